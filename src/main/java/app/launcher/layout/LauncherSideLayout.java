/*
 * Builds the launcher's home screen as a tree of absolutely placed views whose sizes and positions
 * are all derived from the screen width, height and spacing held by Launcher.instance. The
 * constructor seeds icon-related preferences, and getHomeView then creates a root RelativeLayout
 * holding battery, calendar, label, clock, two bottom pointer panels with buttons, six app slots
 * in two mirrored columns, and a ring holding the settings icon. Each view is either stored on a
 * widgetRegistry field or passed to its addUpdatableView, so outside code can reach it after the
 * build. App slots pull their icons from Launcher.instance.homeApps by index, and createIconSpec
 * supplies a fresh IconConfig for each slot.
 */
package app.launcher.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.util.List;

import app.weather.widget.ArcArrowView;
import app.weather.widget.ArcChevronView;
import app.weather.widget.ArcCheckView;
import app.weather.widget.ArcWeatherView;
import app.weather.widget.BatteryView;
import app.weather.widget.ClockWidget;
import app.weather.widget.DualArcWeatherView;
import app.weather.widget.GaugeView;
import app.weather.widget.HomeLabelWidget;
import app.weather.widget.PointerView;
import app.weather.widget.RingIconView;
import app.weather.widget.WeekCalendarView;
import app.weather.widget.WeekView;
import app.weather.widget.WidgetClickListener;
import app.weather.widget.ClockView;

import app.launcher.button.TileButton;
import util.ColorUtils;

import util.AppConfig;
import app.launcher.config.IconConfig;
import util.IconListUtil;
import util.PreferenceStore;

public final class LauncherSideLayout {

    /**
     * The activity passed to the constructor; every view built in getHomeView is created with it.
     */
    public final Context context;
    /**
     * Preference store written by the constructor; nothing else here reads or writes it.
     */
    public final PreferenceStore prefs;

    /**
     * Replaced by a new root on each getHomeView call and returned from it.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout secondaryLayout;
    /**
     * Fixed theme and layout values held as public final literals, so each instance carries the
     * same values.
     */
    public final String accentColor = "01FDD7";

    public DualArcWeatherView leftTopArc;
    public DualArcWeatherView rightTopArc;
    public ArcWeatherView leftMiddleArc;
    public ArcWeatherView rightMiddleArc;
    public DualArcWeatherView leftBottomArc;
    public DualArcWeatherView rightBottomArc;
    public final int appListPageIndex = 2;
    public final int columnCount = 3;
    public final int homePageIndex = 1;
    public final int iconSize = 46;

    public final String fontPath;
    public final String textColor = "FFFFFF";
    public final String highlightColor = "01FDD7";
    public final String appListType = "THEME_APP_LIST_TYPE_SIDE";
    public final int padding = 15;
    public final int strokeWidth = 2;
    public final float ratio = 0.1F;
    public final int labelSize = 20;
    public final int firstUnusedPageIndex = -1;
    public final int secondUnusedPageIndex = -1;
    public final String defaultLabel;
    public final int fillColor = -1;
    public final int shadowOffset = 33;
    public final int barWidth = 100;
    public final int barHeight = 100;
    public final int innerMargin = 55;
    public final int outerMargin = 55;
    public final int dialSize = 100;

    public ArcCheckView appSlot0;
    public ArcChevronView appSlot1;
    public ArcArrowView appSlot2;
    public ArcCheckView appSlot3;
    public ArcChevronView appSlot4;
    public ArcArrowView appSlot5;

    public WeekView weekView;
    public GaugeView gaugeView;

    public BatteryView batteryView;
    public WeekCalendarView calendarView;

    /**
     * Created in getHomeView and null before the first call. Left variants start two of their own
     * widths to the left, right variants two widths to the right, and all six run 300 ms after a
     * 100 ms delay.
     */
    public TranslateAnimation slideInLeftA, slideInLeftB, slideInLeftC;
    public TranslateAnimation slideInRightA, slideInRightB, slideInRightC;
    /**
     * Starts two of its own heights below its place and runs 200 ms after a 250 ms delay.
     */
    public TranslateAnimation slideUp;

    /**
     * Launcher.instance must already be set: the default label is read from it here, and
     * getHomeView reads the screen size and spacing from it.
     */
    public LauncherSideLayout(Launcher activity, Launcher uiController, PreferenceStore store) {
        // Only the call happens; its returned value is not kept.
        AppConfig.getInstance();
        fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
        defaultLabel = Launcher.instance.getDefaultLabel();
        this.context = activity;
        this.prefs = store;

        // These writes run on every construction and overwrite any earlier values for the same
        // keys, turning on the white-icon and line-icon color flags and setting both colors to
        // "ffffff".
        prefs.putString(R.string.pref_key__app_name, activity.getString(R.string.app_name));
        prefs.putString(R.string.pref_key__iconpack_xml_name, "");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Each call builds a whole new tree, reassigns the slot, battery, calendar and animation
     * fields, and registers the new views with widgetRegistry again. It reads screenWidth,
     * screenHeight and spacing from Launcher.instance, so those must already hold real values.
     * Examples below use a 1080 x 2340 screen with spacing written as s.
     */
    public final RelativeLayout getHomeView() {
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));

        slideInLeftA = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInLeftA.setDuration(300L); slideInLeftA.setStartOffset(100L);

        slideInRightA = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInRightA.setDuration(300L); slideInRightA.setStartOffset(100L);

        slideInLeftB = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInLeftB.setDuration(300L); slideInLeftB.setStartOffset(100L);

        slideInLeftC = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInLeftC.setDuration(300L); slideInLeftC.setStartOffset(100L);

        slideInRightB = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInRightB.setDuration(300L); slideInRightB.setStartOffset(100L);

        slideInRightC = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInRightC.setDuration(300L); slideInRightC.setStartOffset(100L);

        slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(200L); slideUp.setStartOffset(250L);

        int screenWidth = Launcher.instance.screenWidth;
        int screenHeight = Launcher.instance.screenHeight;
        int spacing = Launcher.instance.spacing;
        // Vertical position of the battery view: 1170 + 270 + s/2 on a 1080 x 2340 screen, which
        // is s/2 below the calendar placed further down.
        int topMargin = screenHeight / 2 + screenWidth / 4 + spacing / 2;

        String batteryColor = Launcher.instance.getThemeColor();
        int batteryWidth = Launcher.instance.screenWidth;
        int batteryHeight = batteryWidth / 2;
        Typeface batteryTypeface = Launcher.instance.getAppTypeface();
        batteryView = new BatteryView(context);
        batteryView.attached = false;
        // The height is half the width, so the guard fails only when screenWidth is 0; in that
        // case none of the sizes, paints or path below are assigned here.
        if (batteryWidth != 0 || batteryHeight != 0) {
            batteryView.width = batteryWidth;
            batteryView.height = batteryHeight;
            // 1080 / 35 truncates to 30, which is then reused as stroke, text size base and label
            // offset base.
            int batteryStroke = batteryWidth / 35;
            batteryView.unit = batteryStroke;
            batteryView.label = batteryColor;
            batteryView.typeface = batteryTypeface;
            // centerX takes the height (540), and centerY is minus half the height (-270).
            batteryView.centerX = batteryHeight;
            batteryView.centerY = -batteryHeight / 2;
            // With the height fixed at half the width, any positive width takes the first branch:
            // 1080 gives 540 - 30 = 510.
            if (batteryWidth > batteryHeight) {
                batteryView.radius = batteryHeight - batteryStroke;
            } else {
                batteryView.radius = batteryHeight / 2 - batteryStroke;
            }
            // From stroke 30 and radius 510 this gives text size 60, label offset 90, side margin
            // 270, hour inset 127 and minute inset 85.
            batteryView.textSize = batteryStroke * 2;
            batteryView.labelOffset = batteryStroke * 3;
            batteryView.sideMargin = batteryWidth / 4;
            batteryView.hourInset = batteryView.radius / 4;
            batteryView.minuteInset = batteryView.radius / 6;
            batteryView.arcBounds = new RectF();
            batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            batteryView.path = new Path();
            batteryView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            batteryView.textPaint.setTextAlign(Paint.Align.CENTER);
            batteryView.textPaint.setColor(Color.WHITE);
            batteryView.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            batteryView.textPaint.setTextSize(batteryView.textSize);
            batteryView.chargingIcon = batteryView.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
            batteryView.batteryIcon = batteryView.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        }
        // The trailing integer passed to each WidgetClickListener differs per widget: 1 here, 2
        // for the calendar and 3 for the clock widget.
        batteryView.setOnTouchListener(new WidgetClickListener(batteryView, context, batteryWidth, batteryHeight, context, 1));
        // The layout size repeats the width and height used for drawing, so the view bounds match
        // its computed geometry.
        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 2));
        batteryView.setX(0);
        batteryView.setY(topMargin);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        // These registry fields are plain assignments, so each getHomeView call replaces the views
        // stored there. The other views go through addUpdatableView() instead.
        Launcher.widgetRegistry.batteryView = batteryView;
        rootLayout.addView(batteryView);

        int calendarHeight = Launcher.instance.screenWidth / 2;
        String calendarColor = Launcher.instance.getThemeColor();
        int calendarWidth = Launcher.instance.screenWidth;
        Typeface calendarTypeface = Launcher.instance.getAppTypeface();
        // Every text field starts as an empty string before the guard, so they are set even when
        // the guarded setup is skipped.
        calendarView = new WeekCalendarView(context);
        calendarView.colorHex = "";
        calendarView.dayOfMonth = "";
        calendarView.dayLabel1 = "";
        calendarView.dayLabel2 = "";
        calendarView.dayLabel3 = "";
        calendarView.dayLabel4 = "";
        calendarView.dayLabel5 = "";
        calendarView.dayLabel6 = "";
        calendarView.dayLabel7 = "";
        calendarView.monthName = "";
        calendarView.today = "";
        calendarView.attached = false;
        // As with the battery, only a screenWidth of 0 skips this, because the height is half the
        // width.
        if (calendarWidth != 0 || calendarHeight != 0) {
            calendarView.size = calendarHeight;
            int calendarStroke = calendarWidth / 35;
            calendarView.strokeWidth = calendarStroke;
            calendarView.colorHex = calendarColor;
            calendarView.typeface = calendarTypeface;
            calendarView.centerX = calendarWidth / 2;
            // Java evaluates -calendarHeight * 3 before dividing by 4: with stroke 30 and height
            // 540 this is 120 + (-1620 / 4) = 120 - 405 = -285.
            calendarView.centerY = calendarStroke * 4 + -calendarHeight * 3 / 4;
            // For any positive width the first branch runs: centerX 540 minus stroke 30 gives
            // radius 510, then ring width 127, text offset 85 and highlight offset 63.
            if (calendarWidth > calendarHeight) {
                calendarView.radius = calendarView.centerX - calendarStroke;
            } else {
                calendarView.radius = calendarHeight / 2 - calendarStroke;
            }
            calendarView.ringWidth = calendarView.radius / 4;
            calendarView.textOffset = calendarView.radius / 6;
            calendarView.highlightOffset = calendarView.radius / 8;
            calendarView.arcRect = new RectF();
            calendarView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            calendarView.arcPath = new Path();
        }
        calendarView.setOnTouchListener(new WidgetClickListener(calendarView, context, calendarWidth, calendarHeight, context, 2));
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, calendarHeight);
        calendarView.setLayoutParams(clockParams);
        calendarView.setX(0);
        // y = 1170 + 270 = 1440. The battery view, added before this, sits at 1440 + s/2 with the
        // same 540 height, so the two overlap almost entirely.
        calendarView.setY(Launcher.instance.screenHeight / 2 + Launcher.instance.screenWidth / 4);
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.calendarView = calendarView;
        rootLayout.addView(calendarView);

        String menuColor = Launcher.instance.getThemeColor();
        int menuWidth = Launcher.instance.screenWidth;
        // The label strip is screenHeight / 14 tall (167 on 2340) and keeps y 0. Its stroke is
        // width / 60, which is 18 at 1080, giving slant 54, left 360, right 720 and baseline 111.
        int menuHeight = Launcher.instance.screenHeight / 14;
        Typeface menuTypeface = Launcher.instance.getAppTypeface();
        // Held only in a local variable; after this method it is reachable through the root layout
        // and the registry.
        HomeLabelWidget menuView = new HomeLabelWidget(context);
        menuView.label = "";
        menuView.attached = false;
        menuView.context = context;
        // True unless both width and height are 0.
        if (menuWidth != 0 || menuHeight != 0) {
            menuView.width = menuWidth;
            menuView.height = menuHeight;
            int menuStroke = menuWidth / 60;
            menuView.unit = menuStroke;
            menuView.colorHex = menuColor;
            menuView.typeface = menuTypeface;
            menuView.slant = menuStroke * 3;
            menuView.left = menuWidth / 3;
            menuView.right = menuWidth * 2 / 3;
            menuView.baseline = menuHeight * 2 / 3;
            menuView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            menuView.path = new Path();
            menuView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            menuView.textPaint.setTextAlign(Paint.Align.CENTER);
            menuView.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The label text is loaded only when the guard passes; otherwise label keeps the
            // value set above.
            menuView.label = context.getResources().getString(R.string.home);
        }
        // Width and height repeat menuWidth and menuHeight; no setX or setY is called, so the
        // strip stays at the top-left of the root.
        menuView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight / 14));
        menuView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(menuView);
        rootLayout.addView(menuView);

        // 1080 * 2 / 5 = 432, and the widget is 3s taller than that square to leave room below the
        // dial.
        int clockSize = Launcher.instance.screenWidth * 2 / 5;
        int clockWidgetHeight = Launcher.instance.spacing * 3 + clockSize;
        String clockColor = Launcher.instance.getThemeColor();
        Typeface clockTypeface = Launcher.instance.getAppTypeface();
        ClockWidget clockWidget = new ClockWidget(context);
        clockWidget.timeText = "";
        clockWidget.timeFormat = "";
        clockWidget.attached = false;
        clockWidget.context = context;
        // Only clockSize guards this setup; baseline below is assigned either way. A clockSize
        // of 432 gives stroke 12 and radius 216 - 12 = 204.
        if (clockSize != 0) {
            clockWidget.width = clockSize;
            clockWidget.height = clockSize;
            int clockStroke = clockSize / 35;
            clockWidget.unit = clockStroke;
            clockWidget.colorHex = clockColor;
            clockWidget.typeface = clockTypeface;
            int clockHalf = clockSize / 2;
            clockWidget.centerX = clockHalf;
            clockWidget.centerY = clockHalf;
            clockWidget.radius = clockHalf - clockStroke;
            clockWidget.arcBounds = new RectF();
            clockWidget.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clockWidget.tickPath = new Path();
            clockWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            clockWidget.textPaint.setTextAlign(Paint.Align.CENTER);
            clockWidget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // Assigned outside the guard, so baseline is set even when clockSize is 0.
        clockWidget.baseline = clockWidgetHeight;
        clockWidget.setOnTouchListener(new WidgetClickListener(clockWidget, context, clockSize, clockSize, context, 3));
        // The CENTER_HORIZONTAL rule is added after setLayoutParams on the same params object;
        // RelativeLayout reads rules at layout time, so the later rule still applies.
        RelativeLayout.LayoutParams clockWidgetParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 2 / 5, clockWidgetHeight);
        clockWidget.setLayoutParams(clockWidgetParams);
        clockWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 2340 / 12 = 195 from the top of the root.
        clockWidget.setY(Launcher.instance.screenHeight / 12);
        clockWidget.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.clockWidget = clockWidget;
        rootLayout.addView(clockWidget);

        // Nested inside clockWidget at its top-left, with the same 432 square as the widget's
        // dial.
        ClockView clock = new ClockView(Launcher.instance.screenWidth * 2 / 5, Launcher.instance.screenWidth * 2 / 5, context, Launcher.instance.getThemeColor());
        clock.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 2 / 5, Launcher.instance.screenWidth * 2 / 5));
        clock.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(clock);
        clockWidget.addView(clock);

        // Each pointer panel is half the screen wide (540) and 20 percent of its height (468),
        // pinned to the root's bottom; this one is moved to x 540, and pointerLeft stays at x 0.
        // Their constructors differ only in the third argument, 1 here and 0 for pointerLeft.
        PointerView pointerRight = new PointerView(Launcher.instance.screenWidth / 2, Launcher.instance.screenHeight * 20 / 100, 1, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams pointerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 2, Launcher.instance.screenHeight * 20 / 100);
        pointerRight.setLayoutParams(pointerParams);
        pointerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointerRight.setX(Launcher.instance.screenWidth / 2);
        pointerRight.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(pointerRight);
        rootLayout.addView(pointerRight);

        // A 135-pixel square button whose x and y are relative to pointerRight, so on screen it
        // sits at x 540 + 270 + s/5.
        TileButton menuButton = new TileButton(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8);
        menuButton.setX(Launcher.instance.screenWidth / 4 + Launcher.instance.spacing / 5);
        menuButton.setY(Launcher.instance.screenHeight / 12);
        menuButton.setLayoutParams(menuParams);
        menuButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(menuButton);
        pointerRight.addView(menuButton);

        ImageView menuIcon = new ImageView(context);
        menuIcon.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8));
        // Padding of s/3 on each side shrinks the drawable inside the 135 square.
        menuIcon.setPadding(Launcher.instance.spacing / 3, Launcher.instance.spacing / 3, Launcher.instance.spacing / 3, Launcher.instance.spacing / 3);
        menuButton.addView(menuIcon);
        menuIcon.setImageResource(R.drawable.menu_dots_button);
        // Each of the three action icons gets its own index: 0 for the menu, 1 for weather, 2 for
        // settings.
        menuIcon.setOnClickListener(new ActionClickListener(0));

        PointerView pointerLeft = new PointerView(Launcher.instance.screenWidth / 2, Launcher.instance.screenHeight * 20 / 100, 0, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams leftPointerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 2, Launcher.instance.screenHeight * 20 / 100);
        pointerLeft.setLayoutParams(leftPointerParams);
        leftPointerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointerLeft.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(pointerLeft);
        rootLayout.addView(pointerLeft);

        // Same 135 square as the menu button, placed inside pointerLeft at x 108 + s/2 and y 195.
        TileButton weatherButton = new TileButton(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8);
        weatherButton.setX(Launcher.instance.screenWidth / 10 + Launcher.instance.spacing / 2);
        weatherButton.setY(Launcher.instance.screenHeight / 12);
        weatherButton.setLayoutParams(weatherParams);
        weatherButton.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(weatherButton);
        pointerLeft.addView(weatherButton);

        ImageView weatherIcon = new ImageView(context);
        weatherIcon.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8));
        // Padding here is the full spacing, three times the menu icon's.
        weatherIcon.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
        weatherButton.addView(weatherIcon);
        weatherIcon.setImageResource(R.drawable.set_weather_icon_white);
        weatherIcon.setOnClickListener(new ActionClickListener(1));

        // Shared by all six slots; a slot's position is its index into this list.
        List iconList = Launcher.instance.homeApps;
        int position = 0;

        // Left-column slots are 432 x 270 at x 108. Slot 0 sits at y 1170 - 270 = 900, slot 1 at
        // 1035 and slot 2 at 1170, so each 270-tall slot overlaps the next by 135.
        appSlot0 = new ArcCheckView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams appParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot0.setLayoutParams(appParams);
        appSlot0.setX(Launcher.instance.screenWidth / 10);
        appSlot0.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4);
        appSlot0.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(appSlot0);
        List list = iconList;
        // The first two values are 135 each, and the last two are stored as width and height: 270
        // / 3 = 90 and 270 / 13 = 20 here.
        IconConfig iconSpec = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 / 3, Launcher.instance.screenWidth / 4 / 13);
        // The icon view is built and added only when hasItem returns true for this position;
        // otherwise the slot stays empty but is still added to the root.
        if (IconListUtil.hasItem(position, list)) {
            View iconHeader = IconListUtil.createIconView(list, position, iconSpec);
            appSlot0.addView(iconHeader);
        }
        rootLayout.addView(appSlot0);

        position = 1;
        appSlot1 = new ArcChevronView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams app2Params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot1.setLayoutParams(app2Params);
        appSlot1.setX(Launcher.instance.screenWidth / 10);
        appSlot1.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4 + Launcher.instance.screenWidth / 8);
        appSlot1.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(appSlot1);
        List list2 = iconList;
        // Same as slot 0 except the stored height: 270 / 4 = 67.
        IconConfig iconSpec2 = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 / 3, Launcher.instance.screenWidth / 4 / 4);
        if (IconListUtil.hasItem(position, list2)) {
            View iconHeader2 = IconListUtil.createIconView(list2, position, iconSpec2);
            appSlot1.addView(iconHeader2);
        }
        rootLayout.addView(appSlot1);

        position = 2;
        appSlot2 = new ArcArrowView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams app3Params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot2.setLayoutParams(app3Params);
        appSlot2.setX(Launcher.instance.screenWidth / 10);
        // The two quarter-width terms cancel, so the y is screenHeight / 2, which is 1170.
        appSlot2.setY(Launcher.instance.screenHeight / 2 + Launcher.instance.screenWidth / 4 - Launcher.instance.screenWidth / 4);
        appSlot2.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(appSlot2);
        List list3 = iconList;
        // 270 * 42 / 100 truncates to 113.
        IconConfig iconSpec3 = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 / 3, Launcher.instance.screenWidth / 4 * 42 / 100);
        if (IconListUtil.hasItem(position, list3)) {
            View iconHeader3 = IconListUtil.createIconView(list3, position, iconSpec3);
            appSlot2.addView(iconHeader3);
        }
        rootLayout.addView(appSlot2);

        // Right column slots are rotated; their inner layout turns the icon back upright
        position = 5;
        // Right-column slots are built from the top down, slot 5 at y 900, slot 4 at 1035 and slot
        // 3 at 1170, each level with a left slot. After the 180-degree turn, the top-right
        // ArcArrowView is the bottom-left one flipped on both axes.
        appSlot5 = new ArcArrowView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams app6Params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot5.setLayoutParams(app6Params);
        // All three right slots pass the same arguments here, so they share one x.
        appSlot5.setX(ColorUtils.calculateOffset(Launcher.instance.screenWidth, 4, 10, Launcher.instance.screenWidth / 10));
        appSlot5.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4);
        appSlot5.setBackgroundColor(Color.TRANSPARENT);
        appSlot5.setRotation(180.0F);
        Launcher.widgetRegistry.addUpdatableView(appSlot5);
        // Same size as the slot, and the icon is added to this inner layout instead of the slot
        // itself.
        RelativeLayout appView6Layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams app6InnerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appView6Layout.setLayoutParams(app6InnerParams);
        appView6Layout.setBackgroundColor(Color.TRANSPARENT);
        appView6Layout.setRotation(-180.0F);
        appSlot5.addView(appView6Layout);
        List list6 = iconList;
        // The stored width is 270 * 75 / 100 = 202 for every right slot, against 90 on the left.
        // The stored heights are 21 here, then 67 and 113, matching the left column's pattern.
        IconConfig iconSpec6 = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 * 75 / 100, Launcher.instance.screenWidth / 4 * 8 / 100);
        if (IconListUtil.hasItem(position, list6)) {
            View iconHeader6 = IconListUtil.createIconView(list6, position, iconSpec6);
            appView6Layout.addView(iconHeader6);
        }
        rootLayout.addView(appSlot5);

        // Slot 4 mirrors slot 1: same view class, same y of 1035, and 67 as the stored height.
        position = 4;
        appSlot4 = new ArcChevronView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams app5Params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot4.setLayoutParams(app5Params);
        appSlot4.setX(ColorUtils.calculateOffset(Launcher.instance.screenWidth, 4, 10, Launcher.instance.screenWidth / 10));
        appSlot4.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4 + Launcher.instance.screenWidth / 8);
        appSlot4.setBackgroundColor(Color.TRANSPARENT);
        appSlot4.setRotation(180.0F);
        Launcher.widgetRegistry.addUpdatableView(appSlot4);
        RelativeLayout appView5Layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams app5InnerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appView5Layout.setLayoutParams(app5InnerParams);
        appView5Layout.setBackgroundColor(Color.TRANSPARENT);
        appView5Layout.setRotation(-180.0F);
        appSlot4.addView(appView5Layout);
        List list5 = iconList;
        IconConfig iconSpec5 = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 * 75 / 100, Launcher.instance.screenWidth / 4 / 4);
        if (IconListUtil.hasItem(position, list5)) {
            View iconHeader5 = IconListUtil.createIconView(list5, position, iconSpec5);
            appView5Layout.addView(iconHeader5);
        }
        rootLayout.addView(appSlot4);

        // Slot 3 mirrors slot 0's view class but sits at the bottom level, y 1170, beside slot 2.
        position = 3;
        appSlot3 = new ArcCheckView(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams app4Params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appSlot3.setLayoutParams(app4Params);
        appSlot3.setX(ColorUtils.calculateOffset(Launcher.instance.screenWidth, 4, 10, Launcher.instance.screenWidth / 10));
        appSlot3.setY(Launcher.instance.screenHeight / 2 + Launcher.instance.screenWidth / 4 - Launcher.instance.screenWidth / 4);
        appSlot3.setBackgroundColor(Color.TRANSPARENT);
        appSlot3.setRotation(180.0F);
        Launcher.widgetRegistry.addUpdatableView(appSlot3);
        RelativeLayout appView4Layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams app4InnerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, Launcher.instance.screenWidth / 4);
        appView4Layout.setLayoutParams(app4InnerParams);
        appView4Layout.setBackgroundColor(Color.TRANSPARENT);
        appView4Layout.setRotation(-180.0F);
        appSlot3.addView(appView4Layout);
        List list4 = iconList;
        IconConfig iconSpec4 = createIconSpec(Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 8, Launcher.instance.screenWidth / 4 * 75 / 100, Launcher.instance.screenWidth / 4 * 42 / 100);
        if (IconListUtil.hasItem(position, list4)) {
            View iconHeader4 = IconListUtil.createIconView(list4, position, iconSpec4);
            appView4Layout.addView(iconHeader4);
        }
        rootLayout.addView(appSlot3);

        // The ring is 288 x 270 (1080 * 4 / 15 by 1080 / 4), placed at the middle slot level y
        // 1035 with its own offset call using 15 in place of 10.
        RingIconView ringView = new RingIconView(Launcher.instance.screenWidth * 4 / 15, Launcher.instance.screenWidth / 4, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 15, Launcher.instance.screenWidth / 4);
        ringView.setLayoutParams(ringParams);
        ringView.setX(ColorUtils.calculateOffset(Launcher.instance.screenWidth, 4, 15, Launcher.instance.screenWidth / 10));
        ringView.setY(Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4 + Launcher.instance.screenWidth / 8);
        ringView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.addUpdatableView(ringView);
        rootLayout.addView(ringView);

        // A 154-pixel square centered in the ring, with padding of 2s on each side around the
        // drawable.
        ImageView settingsIcon = new ImageView(context);
        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 7, Launcher.instance.screenWidth / 7);
        settingsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsIcon.setLayoutParams(settingsParams);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        settingsIcon.setPadding(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
        ringView.addView(settingsIcon);
        settingsIcon.setImageResource(R.drawable.settings);
        settingsIcon.setOnClickListener(new ActionClickListener(2));

        // Every view created above has been added under this root, directly or through a nested
        // parent.
        return rootLayout;
    }

    /**
     * Builds a new IconConfig on each call, so slots never share one. The two leading values go to
     * rootHeight and contentHeight, the last two to width and height, and the rest come from fixed
     * literals or Launcher.instance, which must be set.
     */
    public final IconConfig createIconSpec(int rootHeight, int contentHeight, int width, int height) {
        IconConfig iconSpec = new IconConfig();

        iconSpec.rootHeight = rootHeight;
        iconSpec.contentHeight = contentHeight;

        // Padding follows the launcher's current spacing, not any of this class's own padding
        // fields.
        iconSpec.padding = Launcher.instance.spacing;

        // Outer size is 95 percent and inner size 70 percent in both directions, and opacity is 80
        // percent.
        iconSpec.widthPercent = 95;
        iconSpec.heightPercent = 95;
        iconSpec.innerWidthPercent = 70;
        iconSpec.innerHeightPercent = 70;
        // Label setting, typeface and icon style are read fresh on each call, so a spec reflects
        // the launcher state at the time getHomeView runs.
        iconSpec.labelSetting = Launcher.instance.getLabelSetting();
        iconSpec.textColor = "FFFFFF";
        iconSpec.typeface = Launcher.instance.getAppTypeface();
        iconSpec.iconStyle = Launcher.instance.iconStyle;
        iconSpec.shadowEnabled = false;
        iconSpec.width = width;
        iconSpec.height = height;
        iconSpec.opacityPercent = 80;
        // Every spec made here has no tag, shadows off, and is enabled and clickable.
        iconSpec.tag = null;
        iconSpec.enabled = true;
        iconSpec.clickable = true;

        return iconSpec;
    }

}
