/*
 * Maps the gestures detected by TapAction to numbered launcher actions and a long press to the
 * launcher's static long press handler. The host and mode arguments are not kept.
 */
package app.pager;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.modishlauncher.Launcher;

import util.TapAction;

/**
 * A page's gestures, with LauncherClickHandler's actions: fling up the calendar (5), down the
 * alarms (1), left the date and time settings (4), right the search (2), double tap the weather
 * page (3); a long press binds an app to the weather widgets.
 */
public class PageTouchListener extends TapAction {
    public PageTouchListener(Object host, Context context, int mode) {
        super(context);
    }

    @Override
    public void onFlingUp() {
        Launcher.instance.performAction(5);
    }

    @Override
    public void onFlingDown() {
        Launcher.instance.performAction(1);
    }

    @Override
    public void onFlingLeft() {
        Launcher.instance.performAction(4);
    }

    @Override
    public void onFlingRight() {
        Launcher.instance.performAction(2);
    }

    @Override
    public void onDoubleTap() {
        Launcher.instance.performAction(3);
    }

    @Override
    public void onLongPress() {
        Launcher.onWidgetLongPress();
    }

    /**
     * Plain touches are ignored, so only the recognised gestures act.
     */
    @Override
    public void onTouchSelect(MotionEvent event) {
    }
}
