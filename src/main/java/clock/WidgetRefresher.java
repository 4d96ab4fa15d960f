/*
 * Declares one no-argument callback, updateTime, run on each minute tick.
 */
package clock;

/** The clock widget, refreshed on each minute tick. */
public interface WidgetRefresher {
    void updateTime();
}
