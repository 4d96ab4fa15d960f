/*
 * Dispatches on the id given at construction and casts the view to that widget's class, so the id
 * and the view must match. Any id outside 18 to 22 is taken as a WeekView. After the call the view
 * is invalidated so it redraws. Case 19 reposts this same runnable on the clock's handler; a
 * detached clock returns before reposting or redrawing, which ends the loop.
 */
package app.weather.widget;

import android.view.View;

/**
 * The refresh each widget posts 350 ms after it is attached: it reloads that view's data and
 * redraws it. The clock (19) also reposts itself every second until it is detached.
 */
public final class DelayedRefresh implements Runnable {
    public final View view;
    public final int id;

    public DelayedRefresh(View view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 18:
                ((GaugeView) view).refreshText();
                break;
            case 19:
                ClockView clock = (ClockView) view;
                if (clock.detached) {
                    return;
                }
                clock.handler.postDelayed(this, 1000);
                break;
            case 20:
                ((BatteryView) view).updateBatteryIcon();
                break;
            case 21:
                ((WeekCalendarView) view).refreshDate();
                break;
            case 22:
                ((WeatherTextView) view).onWeatherChanged();
                break;
            default:
                ((WeekView) view).updateToday();
                break;
        }
        view.invalidate();
    }
}
