package l5;

/** The calendar view, refreshed when the date or time changes. */
public interface WeatherUpdateListener {
    void refreshDate();
}
