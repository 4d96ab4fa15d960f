package androidx.activity;

import android.view.View;

import app.weather.widget.BatteryView;
import app.weather.widget.ClockView;
import app.weather.widget.GaugeView;
import app.weather.widget.WeatherTextView;
import app.weather.widget.WeekCalendarView;
import app.weather.widget.WeekView;

/**
 * The refresh each widget posts 350 ms after it is attached: it reloads that view's data and
 * redraws it. The clock (19) also reposts itself every second until it is detached.
 */
public final class i_2 implements Runnable {
    public final View view;
    public final int id;

    public i_2(View view, int id) {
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
