/*
 * Extends PageTouchListener for weather widgets and changes only onTouchSelect. It reacts to
 * ACTION_DOWN, so each touch triggers the tap once, when it starts, before any move or lift.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.pager.PageTouchListener;
import util.IconListUtil;

/** Gauge, text and min/max widgets: page gestures; a tap opens the bound weather app or reloads. */
public final class WidgetTouchListener extends PageTouchListener {
    public WidgetTouchListener(View view, Context context, int width, int height, int mode) {
        super(view, context, mode);
    }

    @Override
    public void onTouchSelect(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            IconListUtil.handleIconTap();
        }
    }
}
