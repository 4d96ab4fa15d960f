/*
 * Holds the launcher's live views and fans events out to them. applyTheme pushes the colour and
 * typeface to every registered view, and refreshWeather makes the weather views re-read the stored
 * weather. onTimeChanged and onBatteryChanged update the single clock, calendar and battery views
 * if they are set and queue a redraw. Views join the two lists through the add methods and are
 * never removed here.
 */
package app.common;

import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;

import app.anim.AnimatedWeatherView;
import clock.DateRefresher;
import clock.WidgetRefresher;
import status.BatteryRefresher;
import theme.ThemeListener;
import ui.Fontable;

/**
 * The launcher's live views: the clock, calendar and battery views get the time and battery
 * broadcasts, the weather views the stored weather, and all of them the theme colour and
 * typeface.
 */
public final class WidgetRegistry {
    /**
     * These may be null until assigned, and the event methods skip them while they are. Whatever
     * is assigned must also be a View, because those methods cast it to one.
     */
    public BatteryRefresher batteryView;
    public DateRefresher calendarView;
    public WidgetRefresher clockWidget;
    public ArrayList<AnimatedWeatherView> animatedViews;
    public final ArrayList<Fontable> updatableViews = new ArrayList<>();
    public final ArrayList<ThemeListener> weatherViews = new ArrayList<>();

    public void addUpdatableView(Fontable view) {
        updatableViews.add(view);
    }

    public void addWeatherView(ThemeListener view) {
        weatherViews.add(view);
    }

    /** Gives every view the colour and typeface, and the weather views the stored weather. */
    public void applyTheme(String hexColor, Typeface typeface) {
        for (Fontable view : updatableViews) {
            view.setColor(hexColor);
            view.setTypeface(typeface);
            view.clearState();
        }
        for (ThemeListener view : weatherViews) {
            view.setHexColor(hexColor);
            view.setTypeface(typeface);
            view.onWeatherChanged();
        }
    }

    /** Re-reads the stored weather into every weather view. */
    public void refreshWeather() {
        for (ThemeListener view : weatherViews) {
            view.onWeatherRefreshed();
        }
        for (Fontable view : updatableViews) {
            view.clearState();
        }
    }

    public void onTimeChanged() {
        if (clockWidget != null) {
            // invalidate only queues a redraw, so the new time shows on the next frame, not at
            // once.
            clockWidget.updateTime();
            ((View) clockWidget).invalidate();
        }
        if (calendarView != null) {
            calendarView.refreshDate();
            ((View) calendarView).invalidate();
        }
    }

    public void onBatteryChanged() {
        if (batteryView != null) {
            // The icon is updated first, so the queued redraw shows the new battery level.
            batteryView.updateBatteryIcon();
            ((View) batteryView).invalidate();
        }
    }
}
