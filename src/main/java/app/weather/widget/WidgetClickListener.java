/*
 * Turns touch gestures on the weather widgets into app launches and launcher actions. A touch-down
 * inside a widget-specific hit box opens either a package saved in preferences or a system screen
 * found by intent, once something is found to handle it. A long press posts a BIND_VIEW event
 * tagged with the widget kind. Flings and double tap call Launcher.instance.performAction with 1
 * to 5, whatever the mode. Hit tests write the touch coordinates into public fields of the cast
 * layout before comparing them, so those fields change on each touch-down.
 */
package app.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.AppInfo;
import app.model.WidgetEvent;
import util.TapAction;
import util.AppConfig;
import util.IconListUtil;

/**
 * One touch and panel handler shared by the widgets. mode fixes the cast of layout: 0 is
 * ClockView, 1 is BatteryView, 2 is WeekCalendarView, and anything else is ClockWidget. A layout
 * of another type throws ClassCastException in onTouchSelect and onLongPress.
 */
public final class WidgetClickListener extends TapAction {
    /**
     * Bounds for the hit tests, in the same view-local pixels that MotionEvent.getX and getY
     * report.
     */
    public final int width, height;
    public final RelativeLayout layout;
    /**
     * The second constructor context, used for the package manager and for starting intents. The
     * first context only goes to the superclass.
     */
    public final Context context;

    public WidgetClickListener(RelativeLayout view, Context context, int width, int height, Context context1, int mode) {
        super(context);
        this.mode = mode;
        this.layout=view;
        this.width=width;
        this.height=height;
        this.context=context1;

    }

    public final int mode;

    @Override
    public final void onTouchSelect(MotionEvent motionEvent) {
        switch (mode) {
            case 1:
                // Only ACTION_DOWN is acted on; other actions pass through with no effect.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    BatteryView view = (BatteryView) layout;
                    view.margin = motionEvent.getX();
                    final float det_y = motionEvent.getY();
                    // The box is the middle third across and lies between height / 20 and height /
                    // 8 down. Width 300 and height 400 accept x in (100, 200) and y in (20, 50),
                    // bounds excluded.
                    if (view.margin>(width/3) && view.margin<(width -(width/3)) && det_y>(height/20) && det_y<(height/8)){
                        // When the flag is set, the saved package takes precedence over the system
                        // screen.
                        if (AppConfig.getInstance().preferences.getBoolean(R.string.pref_key__is_default_battery_changed,false)){
                            IconListUtil.openPackage(AppConfig.getInstance().preferences.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        }else {
                            Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            // NEW_TASK lets the intent start from a context that is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Starting only when resolveActivity finds a handler avoids
                            // ActivityNotFoundException on devices without that screen.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    WeekCalendarView view = (WeekCalendarView) layout;
                    // The touch x and y are written into the calendar view's glyphOffset and unit
                    // fields, then read back for the test.
                    view.glyphOffset = motionEvent.getX();
                    view.unit = motionEvent.getY();
                    // The box is the middle half across and runs from height / 3 to height / 2 + 2
                    // * ringWidth down. Width 400 and height 300 with ringWidth 10 accept x in
                    // (100, 300) and y in (100, 170).
                    if (view.glyphOffset>(width/4) && view.glyphOffset<(width -(width/4)) && view.unit>(height/3) && view.unit<(height/2+view.ringWidth*2)) {
                        if (AppConfig.getInstance().preferences.getBoolean( R.string.pref_key__is_default_calender_changed,false)) {
                            IconListUtil.openPackage(AppConfig.getInstance().preferences.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            // Insertion order is kept: the first installed package here is passed
                            // to launchApp, and the loop stops there.
                            LinkedHashMap<String, String> calendarApps = new LinkedHashMap<>();
                            calendarApps.put("com.google.android.calendar", "Calendar");
                            calendarApps.put("com.android.calendar", "Calendar");
                            calendarApps.put("com.samsung.android.calendar", "Calendar");
                            calendarApps.put("com.bbk.calendar", "Calendar");
                            calendarApps.put("com.xiaomi.calendar", "Calendar");
                            try {
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                // If no candidate is installed, the loop runs out and nothing
                                // opens.
                                for (Map.Entry<String, String> entry : calendarApps.entrySet()) {
                                    String packageName = entry.getKey();
                                    try {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed, which skips to the next
                                        // candidate.
                                        packageManager.getPackageInfo(packageName, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.packageName = packageName;
                                    appInfo.isShortcut = false;
                                    IconListUtil.launchApp(appInfo, null);
                                    break;
                                }
                            } catch (Exception e) {
                                // calendar lookup failures are ignored
                            }
                        }
                    }
                    // This box is also tested on each calendar touch-down. Its y range ends at
                    // height / 8, which never exceeds the calendar box's lower bound of height /
                    // 3, so one touch fires at most one of the two.
                    if (view.glyphOffset>(width/3) && view.glyphOffset<(width-(width/3)) && view.unit>(height/20) && view.unit<(height/8)) {
                        Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                            context.startActivity(intent);
                        }
                    }
                }
                break;
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ClockView view = (ClockView) layout;
                    view.touchX = motionEvent.getX();
                    final float det_y = motionEvent.getY();
                    // The clock accepts a touch anywhere strictly inside width × height.
                    if (view.touchX > 0 && view.touchX < width && det_y > 0 && det_y < height) {
                        if (AppConfig.getInstance().preferences.getBoolean( R.string.pref_key__is_default_clock_changed,false)){
                            IconListUtil.openPackage(AppConfig.getInstance().preferences.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        }else {
                            // SHOW_ALARMS is the standard action for showing the alarm list.
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ClockWidget view = (ClockWidget) layout;
                    // This branch stores x in the ClockWidget's scale field.
                    view.scale = motionEvent.getX();
                    final float det_y = motionEvent.getY();
                    if (view.scale > 0 && view.scale < width && det_y > 0 && det_y < height) {
                        if (AppConfig.getInstance().preferences.getBoolean( R.string.pref_key__is_default_clock_changed,false)){
                            IconListUtil.openPackage(AppConfig.getInstance().preferences.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        }else {
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onLongPress() {
        // The tag names the widget kind, and ClockView and ClockWidget share 'CLOCK'.
        switch (mode) {
            case 1:
                BatteryView view = (BatteryView) layout;
                IconListUtil.postEvent(new WidgetEvent().withTag("BATTERY"), "BIND_VIEW");
                break;
            case 2:
                WeekCalendarView view1 = (WeekCalendarView) layout;
                IconListUtil.postEvent(new WidgetEvent().withTag("CALENDER"), "BIND_VIEW");
                break;
            case 0:
                ClockView view2 = (ClockView) layout;
                IconListUtil.postEvent(new WidgetEvent().withTag("CLOCK"), "BIND_VIEW");
                break;
            default:
                ClockWidget view3 = (ClockWidget) layout;
                IconListUtil.postEvent(new WidgetEvent().withTag("CLOCK"), "BIND_VIEW");
        }
    }

    @Override
    public final void onFlingUp() {
        // Every mode, listed or not, sends action 1 for an upward fling.
        switch (mode) {
            case 1:
                Launcher.instance.performAction(1);
                break;
            case 2:
                Launcher.instance.performAction(1);
                break;
            case 3:
                Launcher.instance.performAction(1);
                break;
            default:
                Launcher.instance.performAction(1);
                break;
        }
    }

    @Override
    public final void onFlingDown() {
        // Every mode sends action 2 for a downward fling.
        switch (mode) {
            case 1:
                Launcher.instance.performAction(2);
                break;
            case 2:
                Launcher.instance.performAction(2);
                break;
            case 3:
                Launcher.instance.performAction(2);
                break;
            default:
                Launcher.instance.performAction(2);
                break;
        }
    }

    @Override
    public final void onFlingLeft() {
        // Every mode sends action 3 for a left fling.
        switch (mode) {
            case 1:
                Launcher.instance.performAction(3);
                break;
            case 2:
                Launcher.instance.performAction(3);
                break;
            case 3:
                Launcher.instance.performAction(3);
                break;
            default:
                Launcher.instance.performAction(3);
                break;
        }
    }

    @Override
    public final void onFlingRight() {
        // Every mode sends action 4 for a right fling.
        switch (mode) {
            case 1:
                Launcher.instance.performAction(4);
                break;
            case 2:
                Launcher.instance.performAction(4);
                break;
            case 3:
                Launcher.instance.performAction(4);
                break;
            default:
                Launcher.instance.performAction(4);
                break;
        }
    }

    @Override
    public final void onDoubleTap() {
        // Every mode sends action 5 for a double tap.
        switch (mode) {
            case 1:
                Launcher.instance.performAction(5);
                break;
            case 2:
                Launcher.instance.performAction(5);
                break;
            case 3:
                Launcher.instance.performAction(5);
                break;
            default:
                Launcher.instance.performAction(5);
                break;
        }
    }
}
