/*
 * Adapts a View touch listener to a GestureDetector built over this same object. Each raw event
 * goes first to onTouchSelect and then to the detector, which calls back into the overrides below.
 * The overrides turn those callbacks into the argument-free abstract hooks, which are the only
 * methods a subclass supplies.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling shared by the widgets: every touch reaches onTouchSelect, a long press
 * onLongPress, and each fling and the double tap its own method, which the subclass maps to a
 * launcher action.
 */
public abstract class TapAction extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public TapAction(Context context) {
        detector = new GestureDetector(context, this);
    }

    public abstract void onFlingUp();

    public abstract void onFlingDown();

    public abstract void onFlingLeft();

    public abstract void onFlingRight();

    public abstract void onDoubleTap();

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
        // Returning true here is what lets the detector go on to report flings, long presses and
        // double taps for this gesture.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        onLongPress();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        onDoubleTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // A fling that arrives without a start event is not handled and reports false.
        if (start == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        // The larger displacement picks the axis, and ties go horizontal: dx 30, dy -30 calls
        // onFlingRight, while dx 10, dy -40 calls onFlingUp, because screen y grows downward.
        if (Math.abs(dy) > Math.abs(dx)) {
            if (dy < 0) {
                onFlingUp();
            } else {
                onFlingDown();
            }
        } else if (dx < 0) {
            onFlingLeft();
        } else {
            onFlingRight();
        }
        return true;
    }
}
