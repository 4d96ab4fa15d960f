/*
 * Declares a single no-argument callback, refreshDate, for date changes.
 */
package clock;

/** The calendar view, refreshed when the date or time changes. */
public interface DateRefresher {
    void refreshDate();
}
