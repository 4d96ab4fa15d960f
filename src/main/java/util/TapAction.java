package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling shared by the widgets: every touch reaches onTouchSelect, a long press
 * onLongPress, and the five gestures the five actions: fling up openCalendar, fling down
 * openAlarm, fling left openClockSettings, fling right openSearch, double tap openWeather.
 */
public abstract class TapAction extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public TapAction(Context context) {
        detector = new GestureDetector(context, this);
    }

    public abstract void openCalendar();

    public abstract void openAlarm();

    public abstract void openClockSettings();

    public abstract void openSearch();

    public abstract void openWeather();

    public abstract void onLongPress();

    public abstract void onTouchSelect(MotionEvent event);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onTouchSelect(event);
        detector.onTouchEvent(event);
        // The down is always taken, so the rest of the gesture reaches the detector.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        onLongPress();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        openWeather();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dy) > Math.abs(dx)) {
            if (dy < 0) {
                openCalendar();
            } else {
                openAlarm();
            }
        } else if (dx < 0) {
            openClockSettings();
        } else {
            openSearch();
        }
        return true;
    }
}
