package app.pager;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.modishlauncher.Launcher;

import util.TapAction;

/**
 * A page's gestures, with LauncherClickHandler's action codes: calendar 5, alarm 1, clock
 * settings 4, search 2, weather 3; a long press binds an app to the weather widgets.
 */
public class PageTouchListener extends TapAction {
    public PageTouchListener(Object host, Context context, int mode) {
        super(context);
    }

    @Override
    public void openCalendar() {
        Launcher.instance.performAction(5);
    }

    @Override
    public void openAlarm() {
        Launcher.instance.performAction(1);
    }

    @Override
    public void openClockSettings() {
        Launcher.instance.performAction(4);
    }

    @Override
    public void openSearch() {
        Launcher.instance.performAction(2);
    }

    @Override
    public void openWeather() {
        Launcher.instance.performAction(3);
    }

    @Override
    public void onLongPress() {
        Launcher.onWidgetLongPress();
    }

    @Override
    public void onTouchSelect(MotionEvent event) {
    }
}
