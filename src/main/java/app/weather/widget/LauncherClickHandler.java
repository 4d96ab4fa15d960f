/*
 * Maps gestures on a weather widget to launcher actions and detects taps in an icon area. The
 * fling, double-tap and long-press handlers each switch on mode, but every branch makes the same
 * call, so mode matters only in onTouchSelect. There it picks the host view type that supplies the
 * geometry and the field that receives the touch x.
 */
package app.weather.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.Launcher;
import util.IconListUtil;
import util.TapAction;

public final class LauncherClickHandler extends TapAction {

	/**
	 * Modes 0 and 2 expect an ArcWeatherView host, mode 1 a DualArcWeatherView and any other value
	 * a WeekView. A host of another type makes onTouchSelect throw ClassCastException on the first
	 * ACTION_DOWN.
	 */
	public final int mode;

	public final RelativeLayout host;

	/**
	 * width is fixed at construction and sets the icon-area bounds; it is not reread from the host
	 * later.
	 */
	public final int width;

	public LauncherClickHandler(RelativeLayout host, Context context, int width, int mode) {
		super(context);
		this.mode = mode;
		this.host = host;
		this.width = width;
	}

	/**
	 * A fling up opens the calendar (5), down the alarms (1), left the date and time settings (4)
	 * and right the search (2); a double tap shows the weather page (3).
	 */
	@Override
	public final void onFlingUp() {
		switch (mode) {
			case 0:
				Launcher.instance.performAction(5);
				break;
			case 1:
				Launcher.instance.performAction(5);
				break;
			case 2:
				Launcher.instance.performAction(5);
				break;
			default:
				Launcher.instance.performAction(5);
				break;
		}
	}

	@Override
	public final void onFlingDown() {
		switch (mode) {
			case 0:
				Launcher.instance.performAction(1);
				break;
			case 1:
				Launcher.instance.performAction(1);
				break;
			case 2:
				Launcher.instance.performAction(1);
				break;
			default:
				Launcher.instance.performAction(1);
				break;
		}
	}

	@Override
	public final void onFlingLeft() {
		switch (mode) {
			case 0:
				Launcher.instance.performAction(4);
				break;
			case 1:
				Launcher.instance.performAction(4);
				break;
			case 2:
				Launcher.instance.performAction(4);
				break;
			default:
				Launcher.instance.performAction(4);
		}
	}

	@Override
	public final void onFlingRight() {
		switch (mode) {
			case 0:
				Launcher.instance.performAction(2);
				break;
			case 1:
				Launcher.instance.performAction(2);
				break;
			case 2:
				Launcher.instance.performAction(2);
				break;
			default:
				Launcher.instance.performAction(2);
		}
	}

	@Override
	public final void onDoubleTap() {
		switch (mode) {
			case 0:
				Launcher.instance.performAction(3);
				break;
			case 1:
				Launcher.instance.performAction(3);
				break;
			case 2:
				Launcher.instance.performAction(3);
				break;
			default:
				Launcher.instance.performAction(3);
		}
	}

	/**
	 * Each mode calls the static Launcher.onWidgetLongPress, which receives neither the host nor
	 * the mode.
	 */
	@Override
	public final void onLongPress() {
        switch (mode) {
			case 0: {
                Launcher.onWidgetLongPress();
                break;
            }
			case 1: {
                Launcher.onWidgetLongPress();
                break;
            }
			case 2: {
                Launcher.onWidgetLongPress();
                break;
            }
			default: {
                Launcher.onWidgetLongPress();
                break;
            }
		}
	}

	/**
	 * Only ACTION_DOWN is handled. The touch x is stored on the host on every down, even outside the
	 * icon area.
	 */
	@Override
	public final void onTouchSelect(MotionEvent event) {
        switch (mode) {
            case 0:
                // getAction is compared directly with ACTION_DOWN, so a second finger, which
                // reports ACTION_POINTER_DOWN, is ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ArcWeatherView arcView = (ArcWeatherView) host;
                    arcView.tickX3 = event.getX();
                    float y = event.getY();
                    float x = arcView.tickX3;
                    // The icon area is the middle third with bounds excluded. Width 900 gives x
                    // strictly between 300 and 600, and y must be within the size unit of the centre y.
                    int third = width / 3;
                    if (x > third && x < width - third) {
                        if (y > arcView.centerY - arcView.unit && y < arcView.centerY + arcView.unit) {
                            IconListUtil.handleIconTap();
                        }
                    }
                }
                break;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DualArcWeatherView dualView = (DualArcWeatherView) host;
                    dualView.startX = event.getX();
                    float y = event.getY();
                    float x = dualView.startX;
                    int third = width / 3;
                    if (x > third && x < width - third) {
                        // In this mode the vertical band is centerY plus or minus the host's
                        // height, not its unit. With centerY 150 and height 40, y must lie
                        // strictly between 110 and 190.
                        if (y > dualView.centerY - dualView.height && y < dualView.centerY + dualView.height) {
                            IconListUtil.handleIconTap();
                        }
                    }
                }
                break;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ArcWeatherView arcView = (ArcWeatherView) host;
                    arcView.tickX3 = event.getX();
                    float y = event.getY();
                    float x = arcView.tickX3;
                    int third = width / 3;
                    if (x > third && x < width - third) {
                        if (y > arcView.centerY - arcView.unit && y < arcView.centerY + arcView.unit) {
                            IconListUtil.handleIconTap();
                        }
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    WeekView weekView = (WeekView) host;
                    weekView.textScale = event.getX();
                    float y = event.getY();
                    float x = weekView.textScale;
                    // Here the horizontal band is inset by the week view's startX, not by a third.
                    // With width 900 and startX 60, x must lie strictly between 60 and 840, and y
                    // within one unit of circleY.
                    int marginX = weekView.startX;
                    if (x > marginX && x < width - marginX) {
                        if (y > weekView.circleY - weekView.unit && y < weekView.circleY + weekView.unit) {
                            IconListUtil.handleIconTap();
                        }
                    }
                }
                break;
        }
	}
}
