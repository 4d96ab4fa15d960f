/*
 * Test helpers shared by the Robolectric suites. They register fake packages and intent handlers
 * in the shadow package manager, write weather and battery state, start the real Launcher and lay
 * it out at its own screen size, and search or drive its view tree. Tests install apps and store
 * state before calling start, which runs the activity through its full setup. The touch helpers
 * dispatch real MotionEvents and then drain the main looper, so posted clicks run before the test
 * asserts.
 */
package com.lw.modishlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs apps, stores weather and battery state, and starts the real Launcher. */
public final class Fixture {
    /**
     * Four package names whose labels, alpha to delta, sort in the same order as they are listed.
     */
    public static final String[] APPS = {"com.example.alpha", "com.example.bravo", "com.example.charlie", "com.example.delta"};

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a launchable app whose label is its last name part, e.g. "alpha". */
    public static ComponentName installApp(String packageName) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return install(packageName, filter);
    }

    /** Installs a package so labelled whose one activity, Main, answers the filter. */
    public static ComponentName install(String packageName, IntentFilter filter) {
        ShadowPackageManager packageManager = shadowOf(context().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the text after the last dot, so "com.example.alpha" shows as "alpha"; a
        // name with no dot keeps its whole text, because lastIndexOf returns -1.
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        packageManager.installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // The activity is always named package plus ".Main", which is the component name that the
        // fake appfilter in IconScreensTest refers to.
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Registers an activity that answers intents with this action (and data scheme, if any). */
    public static ComponentName resolve(String action, String scheme) {
        // All handlers share one package, and each class name comes from the action with its dots
        // turned into underscores, so every action gets its own activity; a second call for the
        // same action reuses that activity and adds another filter.
        ComponentName component = new ComponentName("com.example.handler", "com.example.handler." + action.replace('.', '_'));
        ShadowPackageManager packageManager = shadowOf(context().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // CATEGORY_DEFAULT is needed because implicit intents that start activities only match
        // filters that carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Every text shown under the view, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view under root that shows the text. */
    public static View find(View root, String text) {
        // Only an exact match of the full text counts, and null is returned when nothing matches,
        // so callers that chain performClick fail with a NullPointerException rather than an
        // assertion.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, depth first. */
    public static <T extends View> T first(View root, Class<T> type) {
        // The root is checked before its children, so a root of the requested type wins;
        // subclasses also match, through isInstance.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void touch(View view, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap: down and up at one point, and the click it posts. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, now);
        // The up event follows 50 ms after the down, well under the long-press timeout, so the
        // detector sees a tap.
        touch(view, MotionEvent.ACTION_UP, x, y, now + 50);
        // Idling the main looper runs the click that the view posts after the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A quick drag from (x, y) by (dx, dy). */
    public static void fling(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, now);
        // Three events over 40 ms with a midpoint move give a fast velocity, so the detector
        // reports a fling: a drag with dx 200 is roughly 5000 px/s.
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, now + 20);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy, now + 40);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences preferences() {
        return context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Stores a full weather report; forecast day n has high 20 + n and low 10 + n. */
    public static void storeWeather(String unit) {
        // The keys here are literal strings, not resource ids, so they must equal the texts of the
        // matching key resources for the launcher to find the values.
        SharedPreferences.Editor editor = preferences().edit()
                .putString("pref_key__temp_location", "Lisbon")
                .putString("pref_key__temp_condition", "Sunny")
                .putString("pref_key__temp_unit", unit)
                .putInt("pref_key__temp_current", 25)
                .putInt("pref_key__temp_min", 12)
                .putInt("pref_key__temp_max", 28);
        for (int day = 1; day <= 6; day++) {
            // An underscore comes before each day number, so day 3 stores high 23 under
            // "pref_key__temp_high_3" and low 13 under "pref_key__temp_low_3".
            editor.putInt("pref_key__temp_high_" + day, 20 + day).putInt("pref_key__temp_low_" + day, 10 + day);
        }
        // commit writes synchronously, so the values are in place before the test goes on to start
        // the launcher.
        editor.commit();
    }

    /**
     * The scale is fixed at 100, so the level is a percentage: level 76 means 76 out of 100.
     */
    public static void sendBattery(int level, int status) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
        // The broadcast is sent sticky, so a receiver registered after this call still receives
        // the last battery state.
        context().sendStickyBroadcast(battery);
    }

    public static Launcher start() {
        // setup runs create, start, postCreate, resume and visible, so the returned launcher is
        // already on screen.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // The window is laid out at once, so the widths and window locations that tests read are
        // real values.
        layOut(launcher);
        return launcher;
    }

    public static void layOut(Launcher launcher) {
        View decor = launcher.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(launcher.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(launcher.screenHeight, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, launcher.screenWidth, launcher.screenHeight);
    }

    public static File screenshot(Launcher launcher, String name) throws Exception {
        layOut(launcher);
        Bitmap bitmap = Bitmap.createBitmap(launcher.screenWidth, launcher.screenHeight, Bitmap.Config.ARGB_8888);
        launcher.getWindow().getDecorView().draw(new Canvas(bitmap));
        // The path is relative, so the PNG is written under target in the working directory; that
        // directory must already exist, or the stream throws.
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
