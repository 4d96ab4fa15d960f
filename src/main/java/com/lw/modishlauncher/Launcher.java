/*
 * Runs the launcher's home screen. onCreate publishes the activity and a widget registry through
 * static fields, reads the display size, loads preferences and the app list, builds the three-page
 * pager, and registers for time, date and battery broadcasts. Broadcasts and onResume route to the
 * registry, which updates the widgets. Settings screens are kept in the screens list with the
 * newest last; topScreen reads that list and Back goes to its last entry. A long press on a
 * weather widget ends in a chooser, and handleIconTap later reads the app picked there from
 * preferences.
 */
package com.lw.modishlauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.applist.AppListContainer;
import app.base.BaseScreen;
import app.common.WidgetRegistry;
import app.customize.IconStyle;
import app.launcher.layout.LauncherSideLayout;
import app.model.WidgetEvent;
import app.pager.MainPagerAdapter;
import util.AppConfig;
import util.IconListUtil;
import util.PreferenceStore;

/**
 * The home-screen activity: a pager over the weather page (0), the home page (1) and the app
 * list (2), with settings screens shown over it and closed with Back.
 */
public final class Launcher extends Activity {

    /**
     * Set at the start of onCreate. The settings pages, panels, icon helpers and grid layout
     * manager reach the activity through this field, so none of them may be built before then.
     */
    public static Launcher instance;
    /**
     * Created in onCreate before the receiver is registered, because onReceive calls it at once
     * for the sticky battery broadcast.
     */
    public static WidgetRegistry widgetRegistry;

    /**
     * Pixel sizes taken from the display metrics and set once in onCreate.
     */
    public int screenWidth, screenHeight, spacing, dockHeight, lastPageIndex;
    public PreferenceStore preferences;
    /** The launchable apps, by label; the home slots show the first six. */
    public List<ResolveInfo> homeApps;
    public IconStyle iconStyle;
    public LauncherSideLayout sideLayout;
    /**
     * reloadHome replaces the entry at the home page index, so this list is indexed like the
     * pager's pages.
     */
    public final ArrayList<View> pages = new ArrayList<>();
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public AppListContainer appListContainer;
    public FrameLayout root;
    public ViewPager viewPager;
    /**
     * Settings screens with the newest last. An empty list means no screen is open, and topScreen
     * must not be called then.
     */
    public final ArrayList<BaseScreen> screens = new ArrayList<>();
    /**
     * Filled by the first getAppTypeface call and null until then.
     */
    public Typeface typeface;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the battery action is checked by name; time tick, time set, time zone and date
            // changes all go to onTimeChanged.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                widgetRegistry.onBatteryChanged();
            } else {
                widgetRegistry.onTimeChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        widgetRegistry = new WidgetRegistry();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 20 px on a 1080-wide screen.
        spacing = screenWidth / 54;
        // An eighth of the screen height, 240 px on a 1920 px screen.
        dockHeight = screenHeight / 8;
        preferences = new PreferenceStore(this);
        // Hands the same store to AppConfig, whose field stays null until this line runs.
        AppConfig.getInstance().preferences = preferences;
        // Loaded once per onCreate; nothing in this class reloads it.
        homeApps = IconListUtil.loadApps(this);
        iconStyle = new IconStyle(preferences);
        sideLayout = new LauncherSideLayout(this, this, preferences);

        root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        // With three pages, a limit of two keeps every page built whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(this));
        // Opens on the side layout's home page index, the same index reloadHome rebuilds.
        viewPager.setCurrentItem(sideLayout.homePageIndex);
        root.addView(viewPager);
        setContentView(root);

        // TIME_TICK is delivered only to receivers registered in code. Registering for the battery
        // action also delivers the current sticky battery state at once.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so a colour or font changed while the activity was paused
        // reaches the widgets when it comes back.
        widgetRegistry.applyTheme(getThemeColor(), getAppTypeface());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, balancing the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no screen open Back does nothing: super is never called, so the launcher activity
        // is never finished by Back.
        if (!screens.isEmpty()) {
            topScreen().onBackPressed();
        }
    }

    /** The screen shown last, on top of the others. */
    public BaseScreen topScreen() {
        // Throws IndexOutOfBoundsException when no screen is open. onBackPressed checks first;
        // other callers must run only while a screen is shown.
        return screens.get(screens.size() - 1);
    }

    public String getThemeColor() {
        return sideLayout.accentColor;
    }

    public Typeface getAppTypeface() {
        if (typeface == null) {
            // Built on the first call and cached; later calls return the cached typeface even if
            // sideLayout.fontPath changes.
            typeface = Typeface.createFromAsset(getAssets(), sideLayout.fontPath);
        }
        return typeface;
    }

    public String getDefaultLabel() {
        return getString(R.string.home);
    }

    /** Whether app icons show their labels. */
    public boolean getLabelSetting() {
        // Returns true unconditionally.
        return true;
    }

    /**
     * Runs a widget action: 1 alarms, 2 search, 3 the weather page, 4 date and time settings,
     * 5 the calendar. An intent starts only if some activity resolves it.
     */
    public void performAction(int action) {
        Intent intent;
        // Case 3 returns before the intent code runs. Any action other than 1 to 4, including 5,
        // opens the calendar at its time URI.
        switch (action) {
            case 1:
                intent = new Intent("android.intent.action.SHOW_ALARMS");
                break;
            case 2:
                intent = new Intent(Intent.ACTION_WEB_SEARCH);
                break;
            case 3:
                viewPager.setCurrentItem(0);
                return;
            case 4:
                intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time"));
                break;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a matching activity, startActivity would throw ActivityNotFoundException; this
        // check turns such an action into a no-op.
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            startActivity(intent);
        }
    }

    /** A long press on a weather widget lets the user bind an app to it. */
    public static void onWidgetLongPress() {
        // The tag WEATHER lower-cases to weather, so the keys written match those handleIconTap
        // reads: pref_key__is_default_weather_changed and pref_key__default_weather_activity_pkg.
        instance.onEvent(new WidgetEvent().withTag("WEATHER"), "BIND_VIEW");
    }

    /**
     * BIND_VIEW shows a chooser of the launchable apps; the choice is stored under
     * pref_key__is_default_[tag]_changed and pref_key__default_[tag]_activity_pkg, which the
     * widget's tap reads.
     */
    public void onEvent(WidgetEvent event, String name) {
        if (!"BIND_VIEW".equals(name)) {
            return;
        }
        // Locale.ROOT keeps the lower-casing the same in every device locale, since the result
        // forms resource names.
        String tag = event.tag.toLowerCase(Locale.ROOT);
        // Labels are built in homeApps order, so the dialog's which index picks the same entry
        // from homeApps.
        CharSequence[] labels = new CharSequence[homeApps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = homeApps.get(i).loadLabel(getPackageManager());
        }
        new AlertDialog.Builder(this).setTitle(R.string.choose_app).setItems(labels, (dialog, which) -> {
            // getIdentifier looks up the key's string resource by name at runtime, because the tag
            // is only known here.
            preferences.putBoolean(getResources().getIdentifier("pref_key__is_default_" + tag + "_changed", "string", getPackageName()), true);
            preferences.putString(getResources().getIdentifier("pref_key__default_" + tag + "_activity_pkg", "string", getPackageName()),
                    homeApps.get(which).activityInfo.packageName);
        }).show();
    }

    /** Rebuilds the home page, so its icons take the stored icon colour and padding. */
    public void reloadHome() {
        // Builds a fresh home view into the pages list at the home index before the pager is
        // reset.
        pages.set(sideLayout.homePageIndex, sideLayout.getHomeView());
        int current = viewPager.getCurrentItem();
        // Setting the same adapter again makes the pager drop and recreate its pages and resets
        // its position, so the page saved above is restored on the next line.
        viewPager.setAdapter(viewPager.getAdapter());
        viewPager.setCurrentItem(current);
    }
}
