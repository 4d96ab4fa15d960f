/*
 * Static helpers with no state of their own. They reach the activity through Launcher.instance and
 * settings through PreferenceStore.instance, so both must be set before any helper is called.
 * Launcher uses loadApps for its app list, and createIconView turns one entry into a tappable icon
 * tinted by iconColorFilter. The weather tap path runs from WidgetTouchListener through
 * handleIconTap, which opens the package bound by Launcher.onEvent or else asks the widget
 * registry to reload. The other helpers convert or format values for widgets: temperature, day
 * names, month labels and battery level.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.launcher.config.IconConfig;
import app.model.AppInfo;
import app.model.IconPack;
import app.model.WidgetEvent;

/** App, icon, weather and battery helpers shared by the launcher's views. */
public final class IconListUtil {

    /** Stored temperatures are Celsius; every unit but "C" shows them in whole degrees Fahrenheit. */
    public static int convertTemperature(int celsius) {
        // celsius * 9 is exact integer math, then divided as a float: 21 gives 189 / 5 = 37.8,
        // plus 32 is 69.8, which rounds to 70; -40 stays -40.
        return Math.round(celsius * 9 / 5f + 32);
    }

    /** The month name as the calendar arc shows it, in capitals. */
    public static String formatLabel(String label) {
        // Uses the default locale, so the casing follows the device language.
        return label.toUpperCase(Locale.getDefault());
    }

    /** Short weekday name of the day n days from today: 0 today, 1 tomorrow, 7 today again. */
    public static String getDayLabel(int n) {
        Calendar day = Calendar.getInstance();
        // Adding days rolls over month and year ends, so adding 1 on 31 December gives 1 January's
        // weekday.
        day.add(Calendar.DAY_OF_YEAR, n);
        // EEE is the short weekday form, such as Mon, in the device locale.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime());
    }

    /** Battery level in percent from the last battery broadcast, 0 when there is none. */
    public static float getBatteryLevel() {
        // A null receiver registers nothing; the call only returns the sticky battery intent, or
        // null if there is none.
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        // Level over scale as a percent: level 45 of scale 100 gives 45.0, and level 90 of 200
        // also gives 45.0. A missing scale is taken as 100.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    /** A tap on a weather widget opens the weather app a long press bound, else reloads the weather. */
    public static void handleIconTap() {
        PreferenceStore preferences = PreferenceStore.instance;
        // Launcher.onEvent's chooser sets this flag; until then a tap reloads the weather.
        if (preferences.getBoolean(R.string.pref_key__is_default_weather_changed, false)) {
            openPackage(preferences.getString(R.string.pref_key__default_weather_activity_pkg, ""));
        } else {
            Launcher.widgetRegistry.refreshWeather();
        }
    }

    /** The installed launchable apps, by label. */
    public static List<ResolveInfo> loadApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Copied into a new list so the sort does not touch the list the package manager returned.
        List<ResolveInfo> apps = new ArrayList<>(packageManager.queryIntentActivities(intent, 0));
        // DisplayNameComparator orders apps by their loaded labels, so Launcher's homeApps and its
        // chooser are alphabetical.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
        return apps;
    }

    public static boolean hasItem(int position, List list) {
        // True when position indexes into the list, for example 0 to 5 for six apps; 6 gives
        // false.
        return position < list.size();
    }

    /**
     * The icon and label of the app at position, in a rootHeight x contentHeight box placed at
     * (width, height). The stored icon pack draws the icon, the stored icon colour tints it and the
     * stored padding insets it; a tap launches the app.
     */
    public static View createIconView(List list, int position, IconConfig spec) {
        Launcher launcher = Launcher.instance;
        // The list must hold ResolveInfo entries, or this cast fails.
        ResolveInfo app = (ResolveInfo) list.get(position);
        LinearLayout root = new LinearLayout(launcher);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The LayoutParams order makes rootHeight the box's width and contentHeight its height;
        // spec.width and spec.height set its position below.
        root.setLayoutParams(new LinearLayout.LayoutParams(spec.rootHeight, spec.contentHeight));
        root.setX(spec.width);
        root.setY(spec.height);
        // opacityPercent 100 gives alpha 1.0, and 50 gives 0.5.
        root.setAlpha(spec.opacityPercent / 100f);
        root.setTag(spec.tag);
        root.setEnabled(spec.enabled);
        root.setClickable(spec.clickable);

        ImageView icon = new ImageView(launcher);
        // An integer percent of the box: contentHeight 200 with innerHeightPercent 60 gives a 120
        // px icon, and the division truncates.
        int iconSize = spec.contentHeight * spec.innerHeightPercent / 100;
        icon.setLayoutParams(new LinearLayout.LayoutParams(spec.rootHeight * spec.innerWidthPercent / 100, iconSize));
        // The padding is a percent of the icon size on every side: iconPadding 10 on 120 px gives
        // 12 px, leaving a 96 px image area.
        int iconPadding = iconSize * spec.iconStyle.iconPadding / 100;
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setImageDrawable(IconPack.stored().iconFor(launcher.getPackageManager(), app));
        // A null result from iconColorFilter clears any tint.
        icon.setColorFilter(iconColorFilter());
        root.addView(icon);

        if (spec.labelSetting) {
            TextView label = new TextView(launcher);
            // The label's width is widthPercent of rootHeight; it stays on one line and ends with
            // an ellipsis when too long.
            label.setLayoutParams(new LinearLayout.LayoutParams(spec.rootHeight * spec.widthPercent / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            // spec.padding also serves as the label's text size in pixels below, and a quarter of
            // it goes above the label; 40 gives 10 px.
            label.setPadding(0, spec.padding / 4, 0, 0);
            label.setText(app.loadLabel(launcher.getPackageManager()));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, spec.padding);
            // textColor holds hex digits without "#"; a bad value makes parseColor throw.
            label.setTextColor(Color.parseColor("#" + spec.textColor));
            label.setTypeface(spec.typeface);
            if (spec.shadowEnabled) {
                // A 2 px blur radius, offset 1 px right and 1 px down, in black.
                label.setShadowLayer(2, 1, 1, Color.BLACK);
            }
            root.addView(label);
        }
        // The explicit package and class name start exactly the activity that was resolved when
        // the view was built.
        root.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app.activityInfo.packageName, app.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launcher.startActivity(intent);
        });
        return root;
    }

    /** The stored icon colour, multiplied over icons while colour on white icons is on; else none. */
    public static ColorFilter iconColorFilter() {
        PreferenceStore preferences = PreferenceStore.instance;
        // Defaults to on, so when nothing is stored every icon gets the filter.
        if (!preferences.getBoolean(R.string.pref_key__is_color_set_on_white_icon, true)) {
            return null;
        }
        // MULTIPLY keeps dark pixels dark and turns white ones into the stored colour; the default
        // ffffff leaves icons unchanged.
        return new PorterDuffColorFilter(Color.parseColor("#" + preferences.getString(R.string.pref_key__white_icon_color, "ffffff")), PorterDuff.Mode.MULTIPLY);
    }

    /** Starts the package's launch activity, if it has one. */
    public static void openPackage(String packageName) {
        // Returns null when the package has no launch activity or is not installed, and then
        // nothing starts.
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    public static void launchApp(AppInfo app, Object extras) {
        // Starts the package's default launch activity, found by package name alone.
        openPackage(app.packageName);
    }

    public static void styleText(TextView textView, int size, int color, String fontName, Typeface typeface, int style) {
        // The size is in sp and the colour is a ready colour int rather than hex digits; style
        // goes with the typeface, for example Typeface.BOLD.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(color);
        textView.setTypeface(typeface, style);
    }

    /** Hands an event to the launcher, which answers BIND_VIEW with an app chooser. */
    public static void postEvent(WidgetEvent event, String name) {
        // onEvent drops any name other than BIND_VIEW, so only that name has an effect.
        Launcher.instance.onEvent(event, name);
    }
}
