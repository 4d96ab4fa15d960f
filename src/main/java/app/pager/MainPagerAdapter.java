/*
 * Builds and serves the page views for a ViewPager on several screens: the launcher's home pager,
 * two settings layouts, an icon pack picker and an icon style editor. Each constructor records a
 * mode and a host, then fills a page list with fully built views. For the style screen that list
 * is the static BaseScreen.pages; for the others it is the host's own list. instantiateItem() then
 * looks up the view for a position, attaches it to the pager and returns it as its own key, and
 * destroyItem() detaches it without discarding it. For the launcher, createPage() picks each
 * position's content from the side layout's settings. Building its weather page also stores
 * widgets on the side layout and registers them with Launcher.widgetRegistry.
 */
package app.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;
import com.lw.modishlauncher.utils.WrapContentGridLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import app.anim.AnimatedWeatherView;
import app.applist.AppListContainer;
import app.base.BaseScreen;
import app.common.ConsumeClickListener;
import util.PreferenceStore;
import app.common.ViewHelper;
import app.common.WidgetRegistry;
import app.container.PageContainer;
import app.control.IconPaddingSeekBar;
import app.customize.IconPackAdapter;
import app.customize.IconPackScreen;
import app.customize.IconStyleScreen;
import app.launcher.layout.LauncherSideLayout;
import app.launcher.layout.LayoutClickListener;
import app.listener.ColorSelectListener;
import app.listener.ScreenCallback;
import app.panel.PanelPage;
import app.preview.ColorGridView;
import app.preview.IconPreviewView;
import app.settings.SettingsPage;
import app.settings.SettingsScreen;
import app.settings.TextSizeCheckedListener;
import app.settings.TextSizePage;
import app.ui.UiUtils;
import app.weather.widget.ArcWeatherView;
import app.weather.widget.DualArcWeatherView;
import app.weather.widget.GaugeView;
import app.weather.widget.RingIconView;
import app.weather.widget.WeatherTextView;
import app.weather.widget.WeatherWidget;
import app.weather.widget.WeekView;
import app.widget.StatusView;
import app.widget.WidgetTouchListener;
import util.ColorUtils;

/**
 * Supplies the pages for several screens; mode picks the host type. Each constructor clears the
 * host's page list and refills it, so page views are built once and reused. getCount() returns
 * columnCount for the launcher and a fixed 2 for every other mode, and every non-launcher
 * constructor adds exactly two pages to match.
 */
public final class MainPagerAdapter extends PagerAdapter {
    // Selects which screen this adapter serves; each constructor sets its own value.
    public final int mode;
    /**
     * The launcher or screen that owns the page list. instantiateItem() casts it to the type that
     * matches mode, so a host of another type fails with ClassCastException.
     */
    public final Object host;

    /**
     * Builds the launcher's pages by calling createPage for positions 0 to columnCount - 1 in
     * order. The sideLayout fields that createPage reads (appListType, appListPageIndex,
     * homePageIndex and the two unused indexes) must already be set when this adapter is created.
     */
    public MainPagerAdapter(Launcher launcher) {
        this.mode = 0;
        this.host = launcher;
        // Without clearing, new pages would be appended after any old ones, and the positions
        // instantiateItem reads would still point at the old views.
        launcher.pages.clear();
        for (int columnCount = 0; columnCount < launcher.sideLayout.columnCount; columnCount++) {
            launcher.pages.add(createPage(columnCount));
            // lastPageIndex is overwritten on each pass, so after the loop it is columnCount - 1,
            // for example 4 for five columns. With no columns the loop never runs and
            // lastPageIndex keeps its earlier value.
            launcher.lastPageIndex = columnCount;
        }
    }

    /**
     * For mode 0 the count is read live from sideLayout.columnCount, but the page list was sized
     * when the adapter was built. Changing columnCount without building a new adapter lets the
     * pager ask for positions the list does not hold.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return ((Launcher) this.host).sideLayout.columnCount;
            default:
                return 2;
        }
    }

    /**
     * Pages are prebuilt, so this only looks up the view at position and adds it to the pager's
     * container. It returns that view itself as the page key, which isViewFromObject then matches
     * by identity. A view is added here and removed in destroyItem, so it must have no other
     * parent when the pager asks for it again.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Object obj = this.host;
        switch (this.mode) {
            case 0:
                Launcher launcher = (Launcher) obj;
                // createPage is declared to return RelativeLayout, so every view it put into
                // launcher.pages passes this cast.
                RelativeLayout launcherPage = (RelativeLayout) launcher.pages.get(position);
                viewGroup.addView(launcherPage);
                // Each time a launcher page is attached it gets a new PageTouchListener, with this
                // adapter as first argument and 1 as last. setOnTouchListener replaces any
                // listener already on the page view itself, but child views such as the dock
                // page's home grid keep their own.
                launcherPage.setOnTouchListener(new PageTouchListener(this, Launcher.instance, 1));
                return launcherPage;
            case 1:
                // Modes 1 and 4 both read the SettingsScreen's own pages list, which the two
                // SettingsScreen constructors fill.
                SettingsScreen settingsScreen = (SettingsScreen) obj;
                RelativeLayout settingsPage = (RelativeLayout) settingsScreen.pages.get(position);
                viewGroup.addView(settingsPage);
                return settingsPage;
            case 2:
                // Modes 2 and 5 ignore host and read the static BaseScreen.pages list. Whichever
                // screen last filled that list supplies these pages.
                View stylePage = (View) BaseScreen.pages.get(position);
                viewGroup.addView(stylePage);
                return stylePage;
            case 3:
                // Mode 3 and the default branch read IconPackScreen.pages. The icon pack
                // constructor adds two RelativeLayouts there, so this cast holds for its pages.
                IconPackScreen packScreen = (IconPackScreen) obj;
                RelativeLayout packPage = (RelativeLayout) packScreen.pages.get(position);
                viewGroup.addView(packPage);
                return packPage;
            case 4:
                SettingsScreen otherSettingsScreen = (SettingsScreen) obj;
                RelativeLayout otherSettingsPage = (RelativeLayout) otherSettingsScreen.pages.get(position);
                viewGroup.addView(otherSettingsPage);
                return otherSettingsPage;
            case 5:
                View otherStylePage = (View) BaseScreen.pages.get(position);
                viewGroup.addView(otherStylePage);
                return otherStylePage;
            default:
                // The default branch is where mode 6, set by the IconPackScreen constructor,
                // lands.
                IconPackScreen otherPackScreen = (IconPackScreen) obj;
                RelativeLayout otherPackPage = (RelativeLayout) otherPackScreen.pages.get(position);
                viewGroup.addView(otherPackPage);
                return otherPackPage;
        }
    }

    /**
     * Every mode uses the same identity test. This works because instantiateItem returns the page
     * view itself as the key object.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.mode) {
            case 0:
                return view == obj;
            case 1:
                return view == obj;
            case 2:
                return view == obj;
            case 3:
                return view == obj;
            case 4:
                return view == obj;
            case 5:
                return view == obj;
            default:
                return view == obj;
        }
    }

    /**
     * Picks one launcher position's content in priority order: dock app-list page, side app-list
     * page, home view, weather page at position 0, null at the two unused indexes, and otherwise a
     * white page. The app-list checks come first. So if the app-list index equals homePageIndex,
     * the home view goes inside the dock page (dock type), or an empty side container takes its
     * place (side type). The host must be a Launcher, or the first cast throws ClassCastException.
     */
    public final RelativeLayout createPage(int position) {
        Launcher context = (Launcher) this.host;
        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // equals is called on appListType, so it must not be null here or a NullPointerException
        // is thrown before any page is built.
        if (context.sideLayout.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && context.sideLayout.appListPageIndex == position) {
            // Inflating with a null root drops the layout_* attributes on the layout's root
            // element. The pager gives the view layout params when it adds it.
            RelativeLayout dockPage = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
            RelativeLayout dockSeat = (RelativeLayout) dockPage.findViewById(R.id.dockSeat);
            // The dock seat is forced to dockHeight, the same value passed to setPanelHeight below
            // for the collapsed panel.
            dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.dockHeight));
            ImageView arrowView = new ImageView(Launcher.instance);
            // The arrow is spacing * 2 square and sits spacing * 3 below the top of the seat,
            // centred horizontally. For example, spacing 12 gives a 24 px arrow placed 36 px down.
            int arrowSize = Launcher.instance.spacing * 2;
            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
            arrowParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
            arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            arrowView.setLayoutParams(arrowParams);
            arrowView.setImageResource(R.drawable.arrow_down);
            // Rotating the arrow_down drawable by 180 degrees flips it to point the opposite way.
            arrowView.setRotation(180.0f);
            dockSeat.addView(arrowView);
            // slidingPanel and allAppsLayout are stored on the launcher, so building a dock page
            // rebinds them to this page's views.
            context.slidingPanel = (SlidingUpPanelLayout) dockPage.findViewById(R.id.sliding_layout_base);
            context.slidingPanel.setPanelHeight(context.dockHeight);
            context.slidingPanel.setShadowHeight(0);
            SlidingUpPanelLayout slidingUpPanelLayout = context.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            context.allAppsLayout = (RelativeLayout) dockPage.findViewById(R.id.slidingLayoutAllApps);
            // The all-apps layout starts fully transparent. The DockSlideListener created below
            // receives the launcher and the dock seat, and is attached to the panel before the
            // page is returned.
            context.allAppsLayout.setAlpha(0.0f);
            ViewGroup homeBase = (RelativeLayout) dockPage.findViewById(R.id.fragmentHomeBase);
            SlidingUpPanelLayout listenerPanel = context.slidingPanel;
            DockSlideListener slideListener = new DockSlideListener(context, dockSeat);
            // The slide listener is added to the panel through its listener API
            listenerPanel.addPanelSlideListener(slideListener);
            // AppListContainer wraps allAppsLayout, so in dock mode the app list lives inside the
            // sliding panel, while in side mode it gets a page of its own.
            context.appListContainer = new AppListContainer(context.allAppsLayout);
            // In dock mode the home grid from getHomeView is nested under fragmentHomeBase here
            // rather than returned as a page of its own.
            View gridView = context.sideLayout.getHomeView();
            homeBase.addView(gridView);
            // This touch listener gets 0 as its last argument, while pages attached in
            // instantiateItem() get 1.
            gridView.setOnTouchListener(new PageTouchListener(context, Launcher.instance, 0));
            return dockPage;
        } else if (context.sideLayout.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && context.sideLayout.appListPageIndex == position) {
            // The side app-list page is an empty, full-size RelativeLayout handed to a new
            // AppListContainer; nothing else is added to it here.
            RelativeLayout sidePage = new RelativeLayout(Launcher.instance);
            UiUtils.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, sidePage);
            context.appListContainer = new AppListContainer(sidePage);
            return sidePage;
        } else {
            LauncherSideLayout sideLayout = context.sideLayout;
            // At the home position the side layout's home view is returned directly as the page,
            // with no wrapper and no touch listener set here.
            if (sideLayout.homePageIndex == position) {
                return sideLayout.getHomeView();
            }
            // The weather page is built only for position 0, and only when that position is
            // neither an app-list page nor the home page. The worked numbers below assume a 1080 x
            // 2160 screen.
            if (position == 0) {
                LauncherSideLayout weatherLayout = ((Launcher) this.host).sideLayout;
                int width = Launcher.instance.screenWidth;
                int height = Launcher.instance.screenHeight;
                String themeColor = Launcher.instance.getThemeColor();
                int unit = Launcher.instance.spacing;
                Context layoutContext = weatherLayout.context;
                // secondaryLayout is kept on the side layout and is also the returned page. It
                // covers the full screen with a transparent background.
                weatherLayout.secondaryLayout = new RelativeLayout(layoutContext);

                RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(width, height);
                weatherLayout.secondaryLayout.setLayoutParams(pageParams);
                weatherLayout.secondaryLayout.setBackgroundColor(Color.TRANSPARENT);

                // arcHeight is screenWidth / 4, which is 270. The six arcs form two columns around
                // the screen midline. The left column starts at x = width / 10 (108), and the top
                // row begins arcHeight above screenHeight / 2 (1080 - 270 = 810).
                int arcHeight = Launcher.instance.screenWidth / 4;
                // leftTopArc is width * 2 / 5 wide. That is always the same integer as the width *
                // 4 / 10 used by the other arcs (432 here). Its last constructor argument is 0,
                // while leftBottomArc passes 1.
                weatherLayout.leftTopArc = new DualArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 2 / 5, arcHeight, Launcher.instance.getAppTypeface(), 0, weatherLayout.prefs, 0);
                RelativeLayout.LayoutParams leftTopParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 2 / 5, arcHeight);
                weatherLayout.leftTopArc.setLayoutParams(leftTopParams);
                weatherLayout.leftTopArc.setX(Launcher.instance.screenWidth / 10);
                // y = 810, so with its 270 px height this arc ends exactly at the midline, 1080.
                weatherLayout.leftTopArc.setY(Launcher.instance.screenHeight / 2 - arcHeight);
                // Every background colour in this block has alpha 00, so the arcs and the gauge
                // sit on a fully transparent background whatever the RGB digits are.
                weatherLayout.leftTopArc.setBackgroundColor(Color.parseColor("#003AA253"));
                // Registration differs by kind. Arcs, the gauge, weekView, weatherWidget and
                // weatherTextView go through addWeatherView; the ring and status views go through
                // addUpdatableView; the two animated views go into animatedViews.
                Launcher.widgetRegistry.addWeatherView(weatherLayout.leftTopArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.leftTopArc);

                weatherLayout.leftBottomArc = new DualArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 4 / 10, arcHeight, Launcher.instance.getAppTypeface(), 0, weatherLayout.prefs, 1);
                RelativeLayout.LayoutParams leftBottomParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, arcHeight);
                weatherLayout.leftBottomArc.setLayoutParams(leftBottomParams);
                weatherLayout.leftBottomArc.setX(Launcher.instance.screenWidth / 10);
                // y = 810 + 270 = 1080, directly below leftTopArc.
                weatherLayout.leftBottomArc.setY((Launcher.instance.screenHeight / 2 - arcHeight) + Launcher.instance.screenWidth / 4);
                weatherLayout.leftBottomArc.setBackgroundColor(Color.parseColor("#002B26CB"));
                Launcher.widgetRegistry.addWeatherView(weatherLayout.leftBottomArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.leftBottomArc);

                weatherLayout.leftMiddleArc = new ArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 4 / 10, arcHeight, Launcher.instance.getAppTypeface(), 0, weatherLayout.prefs);
                RelativeLayout.LayoutParams leftMiddleParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, arcHeight);
                weatherLayout.leftMiddleArc.setLayoutParams(leftMiddleParams);
                weatherLayout.leftMiddleArc.setX(Launcher.instance.screenWidth / 10);
                // y = 810 + 270 / 2 = 945, so leftMiddleArc overlaps the top and bottom arcs by
                // half an arc each.
                weatherLayout.leftMiddleArc.setY((Launcher.instance.screenHeight / 2 - arcHeight) + Launcher.instance.screenWidth / 8);
                weatherLayout.leftMiddleArc.setBackgroundColor(Color.parseColor("#0026A0CB"));
                Launcher.widgetRegistry.addWeatherView(weatherLayout.leftMiddleArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.leftMiddleArc);

                // The right column mirrors the left: the same sizes, 1 instead of 0 as the
                // direction argument, and a 180 degree rotation. Its x comes from
                // ColorUtils.calculateOffset with the width, 4, 10 and width / 10.
                weatherLayout.rightMiddleArc = new ArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 4 / 10, arcHeight, Launcher.instance.getAppTypeface(), 1, weatherLayout.prefs);
                RelativeLayout.LayoutParams rightMiddleParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, arcHeight);
                weatherLayout.rightMiddleArc.setLayoutParams(rightMiddleParams);
                int rightMiddleWidth = Launcher.instance.screenWidth;
                weatherLayout.rightMiddleArc.setX(ColorUtils.calculateOffset(rightMiddleWidth, 4, 10, rightMiddleWidth / 10));
                // y = 945, the same row as leftMiddleArc.
                weatherLayout.rightMiddleArc.setY((Launcher.instance.screenHeight / 2 - arcHeight) + Launcher.instance.screenWidth / 8);
                weatherLayout.rightMiddleArc.setBackgroundColor(Color.parseColor("#0026A0CB"));
                weatherLayout.rightMiddleArc.setRotation(180.0f);
                Launcher.widgetRegistry.addWeatherView(weatherLayout.rightMiddleArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.rightMiddleArc);

                weatherLayout.rightTopArc = new DualArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 4 / 10, arcHeight, Launcher.instance.getAppTypeface(), 1, weatherLayout.prefs, 1);
                RelativeLayout.LayoutParams rightTopParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, arcHeight);
                weatherLayout.rightTopArc.setLayoutParams(rightTopParams);
                int rightTopWidth = Launcher.instance.screenWidth;
                weatherLayout.rightTopArc.setX(ColorUtils.calculateOffset(rightTopWidth, 4, 10, rightTopWidth / 10));
                // y = 810, level with leftTopArc. Unlike leftTopArc, its last constructor argument
                // is 1.
                weatherLayout.rightTopArc.setY(Launcher.instance.screenHeight / 2 - arcHeight);
                weatherLayout.rightTopArc.setBackgroundColor(Color.parseColor("#002B26CB"));
                weatherLayout.rightTopArc.setRotation(180.0f);
                Launcher.widgetRegistry.addWeatherView(weatherLayout.rightTopArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.rightTopArc);

                weatherLayout.rightBottomArc = new DualArcWeatherView(weatherLayout.context, Launcher.instance.getThemeColor(), Launcher.instance.screenWidth * 4 / 10, arcHeight, Launcher.instance.getAppTypeface(), 1, weatherLayout.prefs, 0);
                RelativeLayout.LayoutParams rightBottomParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 4 / 10, arcHeight);
                weatherLayout.rightBottomArc.setLayoutParams(rightBottomParams);
                int rightBottomWidth = Launcher.instance.screenWidth;
                // x = 432 + 108 = 540 for width 1080, computed inline rather than through
                // ColorUtils.calculateOffset.
                weatherLayout.rightBottomArc.setX(rightBottomWidth * 4 / 10 + rightBottomWidth / 10);
                // y = 810 + 270 = 1080, level with leftBottomArc. Its last argument is 0, the
                // reverse of leftBottomArc's 1.
                weatherLayout.rightBottomArc.setY((Launcher.instance.screenHeight / 2 - arcHeight) + arcHeight);
                weatherLayout.rightBottomArc.setBackgroundColor(Color.parseColor("#003AA253"));
                weatherLayout.rightBottomArc.setRotation(180.0f);
                Launcher.widgetRegistry.addWeatherView(weatherLayout.rightBottomArc);
                weatherLayout.secondaryLayout.addView(weatherLayout.rightBottomArc);

                int ringBaseWidth = Launcher.instance.screenWidth;
                // The ring is width * 4 / 15 wide (288) and width / 4 tall (270). Its x comes from
                // calculateOffset(width, 4, 15, width / 10), and its y is width / 8 + 810 = 945,
                // the same row as the middle arcs.
                int ringWidth = (ringBaseWidth * 4) / 15;
                int ringHeight = ringBaseWidth / 4;
                RingIconView ringIconView = new RingIconView(ringWidth, ringHeight, layoutContext, Launcher.instance.getThemeColor());
                ringIconView.setLayoutParams(new RelativeLayout.LayoutParams(ringWidth, ringHeight));
                int ringOffsetWidth = Launcher.instance.screenWidth;
                ringIconView.setX(ColorUtils.calculateOffset(ringOffsetWidth, 4, 15, ringOffsetWidth / 10));
                int ringTop = Launcher.instance.screenHeight / 2 - Launcher.instance.screenWidth / 4;
                ringIconView.setY(Launcher.instance.screenWidth / 8 + ringTop);
                ringIconView.setBackgroundColor(Color.TRANSPARENT);
                Launcher.widgetRegistry.addUpdatableView(ringIconView);
                weatherLayout.secondaryLayout.addView(ringIconView);

                // The reload layout is width / 4 square (270), as tall as the ring. It is added to
                // the ring view as a child, which means RingIconView is a ViewGroup.
                int reloadSize = Launcher.instance.screenWidth / 4;
                RelativeLayout reloadLayout = new RelativeLayout(layoutContext);
                RelativeLayout.LayoutParams reloadParams = new RelativeLayout.LayoutParams(reloadSize, reloadSize);
                reloadLayout.setLayoutParams(reloadParams);
                // The rule is added after setLayoutParams on the same params object, so it still
                // applies at the next layout, centring the reload layout inside the ring view.
                reloadParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ringIconView.addView(reloadLayout);

                ImageView reloadView = new ImageView(layoutContext);
                reloadView.setLayoutParams(new RelativeLayout.LayoutParams(reloadSize, reloadSize));
                reloadView.setImageResource(R.drawable.ic_reload);
                reloadView.setColorFilter(Color.WHITE);
                reloadLayout.addView(reloadView);
                int reloadPadding = Launcher.instance.spacing * 4;
                // Padding of spacing * 4 on every side shrinks the drawn icon inside its 270 px
                // square. For example, spacing 12 leaves 270 - 96 = 174 px for the image.
                reloadView.setPadding(reloadPadding, reloadPadding, reloadPadding, reloadPadding);
                reloadView.setOnClickListener(new LayoutClickListener(3));

                Context gaugeContext = weatherLayout.context;
                int gaugeWidth = Launcher.instance.screenWidth;
                // The gauge is full width and half as tall, 1080 x 540.
                int gaugeHeight = gaugeWidth / 2;
                Typeface gaugeTypeface = Launcher.instance.getAppTypeface();
                GaugeView gaugeView = new GaugeView(gaugeContext);
                gaugeView.valueText = "";
                gaugeView.unitLabel = "";
                gaugeView.attached = false;
                PreferenceStore preferences = weatherLayout.prefs;
                gaugeView.data = preferences;
                // The drawing fields are filled only when width or height is nonzero. Both are
                // zero only when screenWidth is 0, and then the paints, path and bounds stay
                // unset.
                if (gaugeWidth != 0 || gaugeHeight != 0) {
                    gaugeView.width = gaugeWidth;
                    gaugeView.height = gaugeHeight;
                    // lineWidth is width / 35, which is 30 for 1080 since 30.86 is truncated.
                    // centerX becomes the gauge height (540) and centerY becomes -270.
                    int lineWidth = gaugeWidth / 35;
                    gaugeView.radius = lineWidth;
                    gaugeView.colorHex = themeColor;
                    gaugeView.typeface = gaugeTypeface;
                    gaugeView.centerX = gaugeHeight;
                    gaugeView.centerY = -gaugeHeight / 2;
                    // Because gaugeHeight is width / 2, the first branch is taken for any positive
                    // width, giving outerRadius = 540 - 30 = 510. The else branch needs a width of
                    // 0 or less.
                    if (gaugeWidth > gaugeHeight) {
                        gaugeView.outerRadius = gaugeHeight - lineWidth;
                    } else {
                        gaugeView.outerRadius = gaugeHeight / 2 - lineWidth;
                    }
                    int radius = gaugeView.outerRadius;
                    // The tick insets are a quarter and a sixth of the radius (127 and 85 for
                    // 510). The arc stroke is 1.5 line widths (45).
                    gaugeView.majorTickInset = radius / 4;
                    gaugeView.minorTickInset = radius / 6;
                    gaugeView.arcStrokeWidth = lineWidth * 3 / 2;
                    gaugeView.arcBounds = new RectF();
                    gaugeView.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    gaugeView.arcPath = new Path();
                    gaugeView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                }
                // WidgetTouchListener gets the view, its context, its size and a final number: 1
                // for the gauge, 3 for the weather widget and 2 for the text view.
                gaugeView.setOnTouchListener(new WidgetTouchListener(gaugeView, gaugeContext, gaugeWidth, gaugeHeight, 1));
                weatherLayout.gaugeView = gaugeView;
                int gaugeLayoutWidth = Launcher.instance.screenWidth;
                int gaugeLayoutHeight = gaugeLayoutWidth / 2;
                RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(gaugeLayoutWidth, gaugeLayoutHeight);
                weatherLayout.gaugeView.setLayoutParams(gaugeParams);
                weatherLayout.gaugeView.setX(0.0f);
                // y = width / 4 + height / 2 = 270 + 1080 = 1350, directly below the bottom arcs,
                // which end at 1080 + 270.
                weatherLayout.gaugeView.setY(Launcher.instance.screenWidth / 4 + Launcher.instance.screenHeight / 2);
                weatherLayout.gaugeView.setBackgroundColor(Color.parseColor("#00CB26AA"));
                Launcher.widgetRegistry.addWeatherView(weatherLayout.gaugeView);
                weatherLayout.secondaryLayout.addView(weatherLayout.gaugeView);

                // The status block is sized from screen height: 32% for its width (691 for 2160),
                // 78% for its y (1684), and half its width for its height (345).
                int statusWidth = height * 32 / 100;
                int statusY = height * 78 / 100;
                RelativeLayout statusLayout = new RelativeLayout(layoutContext);
                int statusHeight = statusWidth / 2;
                RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(statusWidth, statusHeight);
                statusLayout.setLayoutParams(statusParams);
                // The rule is added after setLayoutParams on the same params object, so it still
                // applies. setX(unit) is called before any layout, while the view's left is 0, so
                // it becomes a translation of unit on top of the centred position.
                statusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                statusLayout.setX(unit);
                statusLayout.setY(statusY);
                statusLayout.setBackgroundColor(Color.TRANSPARENT);

                StatusView statusView = new StatusView(weatherLayout.context, statusWidth, statusHeight, Launcher.instance.getThemeColor());
                statusView.setLayoutParams(new RelativeLayout.LayoutParams(statusWidth, statusHeight));
                statusView.setBackgroundColor(Color.TRANSPARENT);
                statusLayout.addView(statusView);
                Launcher.widgetRegistry.addUpdatableView(statusView);

                // The animation flag defaults to true when the preference is absent, and the same
                // value goes to both animated views.
                boolean animationEnabled = preferences.getBoolean(R.string.pref_key__animation_status, true);
                float statusSize = statusWidth;

                // The first animated view fills the status layout exactly, 691 x 345, and passes
                // statusSize for both of its float size arguments.
                AnimatedWeatherView firstAnimatedView = new AnimatedWeatherView(weatherLayout.context, statusWidth, statusHeight, animationEnabled, statusSize, statusSize, 0);
                firstAnimatedView.setLayoutParams(new RelativeLayout.LayoutParams(statusWidth, statusHeight));
                firstAnimatedView.setBackgroundColor(Color.TRANSPARENT);
                statusLayout.addView(firstAnimatedView);
                WidgetRegistry firstRegistry = Launcher.widgetRegistry;
                // animatedViews is created lazily. Each addition repeats the null check, so either
                // view can be the one that creates the list.
                if (firstRegistry.animatedViews == null) {
                    firstRegistry.animatedViews = new ArrayList<>();
                }
                firstRegistry.animatedViews.add(firstAnimatedView);

                // The second animated view is statusWidth square (691 x 691) inside a 345 px tall
                // parent. It passes statusHeight instead of statusSize as its sixth argument, and
                // 1 as its last.
                AnimatedWeatherView secondAnimatedView = new AnimatedWeatherView(weatherLayout.context, statusWidth, statusWidth, animationEnabled, statusSize, statusHeight, 1);
                secondAnimatedView.setLayoutParams(new RelativeLayout.LayoutParams(statusWidth, statusWidth));
                secondAnimatedView.setBackgroundColor(Color.TRANSPARENT);
                statusLayout.addView(secondAnimatedView);
                WidgetRegistry secondRegistry = Launcher.widgetRegistry;
                if (secondRegistry.animatedViews == null) {
                    secondRegistry.animatedViews = new ArrayList<>();
                }
                secondRegistry.animatedViews.add(secondAnimatedView);
                weatherLayout.secondaryLayout.addView(statusLayout);

                Context widgetContext = weatherLayout.context;
                // The widget is height / 14 tall (154 for 2160). No setY is called, so it sits at
                // y 0 at the top of the page.
                int widgetHeight = height / 14;
                Typeface widgetTypeface = Launcher.instance.getAppTypeface();
                WeatherWidget weatherWidget = new WeatherWidget(widgetContext);
                weatherWidget.weatherLabel = "";
                weatherWidget.minLabel = "";
                weatherWidget.maxLabel = "";
                weatherWidget.unitSymbol = "";
                weatherWidget.minText = "";
                weatherWidget.maxText = "";
                weatherWidget.attached = false;
                weatherWidget.context = widgetContext;
                weatherWidget.prefs = preferences;
                // Derived values: unit is width / 60 (18), slant is three units (54), rightX is
                // width / 3 (360), leftX is width * 2 / 3 (720), and baseline is two thirds of the
                // height (102). The label strings are loaded only inside this branch, so with a
                // zero size they stay empty.
                if (width != 0 || widgetHeight != 0) {
                    weatherWidget.width = width;
                    weatherWidget.height = widgetHeight;
                    int widgetUnit = weatherWidget.unit = width / 60;
                    weatherWidget.colorHex = themeColor;
                    weatherWidget.typeface = widgetTypeface;
                    weatherWidget.slant = widgetUnit * 3;
                    weatherWidget.rightX = width / 3;
                    weatherWidget.leftX = width * 2 / 3;
                    weatherWidget.baseline = widgetHeight * 2 / 3;
                    weatherWidget.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    weatherWidget.path = new Path();
                    (weatherWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.CENTER);
                    // FILL_AND_STROKE draws each glyph with both its fill and its outline, which
                    // thickens the text compared with FILL alone.
                    weatherWidget.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    weatherWidget.weatherLabel = widgetContext.getResources().getString(R.string.weather);
                    weatherWidget.minLabel = widgetContext.getResources().getString(R.string.min);
                    weatherWidget.maxLabel = widgetContext.getResources().getString(R.string.max);
                }
                weatherWidget.setOnTouchListener(new WidgetTouchListener(weatherWidget, widgetContext, width, widgetHeight, 3));
                weatherWidget.setLayoutParams(new RelativeLayout.LayoutParams(width, widgetHeight));
                weatherWidget.setBackgroundColor(Color.TRANSPARENT);
                weatherLayout.secondaryLayout.addView(weatherWidget);
                Launcher.widgetRegistry.addWeatherView(weatherWidget);

                // For height 2160 the week view starts at 216 - spacing and is 216 + spacing
                // tall, so it always ends at 432. The text view below starts three
                // units lower (y = 3 * unit + 432).
                int weekOffset = height / 10;
                Context weekContext = weatherLayout.context;
                int weekHeight = weekOffset + Launcher.instance.spacing;
                Typeface weekTypeface = Launcher.instance.getAppTypeface();
                weatherLayout.weekView = new WeekView(width, weekHeight, weekContext, weekTypeface, themeColor);
                int weekLayoutHeight = Launcher.instance.spacing + weekOffset;
                weatherLayout.weekView.setLayoutParams(new RelativeLayout.LayoutParams(width, weekLayoutHeight));
                weatherLayout.weekView.setY(weekOffset - Launcher.instance.spacing);
                weatherLayout.weekView.setBackgroundColor(Color.TRANSPARENT);
                Launcher.widgetRegistry.addWeatherView(weatherLayout.weekView);
                weatherLayout.secondaryLayout.addView(weatherLayout.weekView);

                Context textContext = weatherLayout.context;
                // The text view is two thirds of the width (720) by a quarter of it (270).
                // paddingX is 720 / 60 = 12, paddingY is 270 / 3 = 90, and the text size is
                // paddingX * 5 = 60 px.
                int textWidth = width * 2 / 3;
                int textHeight = width / 4;
                Typeface textTypeface = Launcher.instance.getAppTypeface();
                WeatherTextView weatherTextView = new WeatherTextView(textContext);
                weatherTextView.location = "";
                weatherTextView.condition = "";
                weatherTextView.attached = false;
                weatherTextView.prefs = preferences;
                if (textWidth != 0 || textHeight != 0) {
                    weatherTextView.viewWidth = textWidth;
                    weatherTextView.viewHeight = textHeight;
                    weatherTextView.paddingX = textWidth / 60;
                    weatherTextView.typeface = textTypeface;
                    weatherTextView.paddingY = textHeight / 3;
                    weatherTextView.path = new Path();
                    (weatherTextView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setTextAlign(Paint.Align.CENTER);
                    weatherTextView.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    weatherTextView.textPaint.setColor(Color.WHITE);
                    weatherTextView.textPaint.setTextSize(weatherTextView.paddingX * 5);
                }
                weatherTextView.setOnTouchListener(new WidgetTouchListener(weatherTextView, textContext, textWidth, textHeight, 2));
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(textWidth, textHeight);
                weatherTextView.setLayoutParams(textParams);
                // Adding the rule after setLayoutParams still takes effect, because the rule
                // changes the same params object the view already holds.
                textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                weatherTextView.setY(unit * 3 + height / 5);
                weatherTextView.setBackgroundColor(Color.TRANSPARENT);
                weatherLayout.secondaryLayout.addView(weatherTextView);
                Launcher.widgetRegistry.addWeatherView(weatherTextView);
                return weatherLayout.secondaryLayout;
            }
            LauncherSideLayout pageLayout = ((Launcher) this.host).sideLayout;
            if (pageLayout.firstUnusedPageIndex == position) {
                // The two unused indexes return null instead of a view, so launcher.pages holds
                // null entries at those positions.
                return null;
            }
            if (pageLayout.secondUnusedPageIndex == position) {
                return null;
            }
            // Any remaining position gets a plain white page with no content.
            RelativeLayout blankPage = new RelativeLayout(Launcher.instance);
            blankPage.setBackgroundColor(Color.WHITE);
            return blankPage;
        }
    }

    /**
     * Every mode only detaches the view. The page stays in the host's list, so instantiateItem can
     * add the same view again later.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        switch (this.mode) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            case 2:
                viewGroup.removeView((View) obj);
                return;
            case 3:
                viewGroup.removeView((View) obj);
                return;
            case 4:
                viewGroup.removeView((View) obj);
                return;
            case 5:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    /**
     * Builds two settings pages: the view from SettingsPage(0) first, then a text-size picker
     * assembled inline around TextSizePage(3).
     */
    public MainPagerAdapter(SettingsScreen screen) {
        this.mode = 1;
        this.host = screen;
        screen.pages.clear();
        screen.pages.add((RelativeLayout) new SettingsPage(0).createView());
        TextSizePage sizePage = new TextSizePage(3);
        // init() must run before any sizePage field is read, since launcher, the colours, padding,
        // width, font and textSize all come from the page object.
        sizePage.init();
        RelativeLayout root = new RelativeLayout(sizePage.launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(sizePage.launcher);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        // The stored colours have no '#', so one is prepended before parsing. A malformed value
        // makes Color.parseColor throw IllegalArgumentException while the adapter is being built.
        content.setBackgroundColor(Color.parseColor("#" + sizePage.backgroundColor));

        Launcher context = sizePage.launcher;
        // Setting any click listener makes the content layout clickable, so taps on its empty
        // areas are taken here rather than passed to views behind it.
        content.setOnClickListener(new ConsumeClickListener());
        RelativeLayout header = new RelativeLayout(context);
        // The header is 15% of screenHeight tall, which is 324 px for 2160.
        header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (sizePage.screenHeight * 15) / 100));
        header.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout headerColumn = new LinearLayout(context);
        headerColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.addView(headerColumn);
        int headerPadding = sizePage.padding;
        header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
        headerColumn.setOrientation(LinearLayout.VERTICAL);
        sizePage.previewText = new TextView(context);
        sizePage.previewText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        headerColumn.addView(sizePage.previewText);
        // The preview padding is padding times 2, 3, 2 and 2 for left, top, right and bottom.
        sizePage.previewText.setPadding(sizePage.padding * 2, sizePage.padding * 3, sizePage.padding * 2, sizePage.padding * 2);
        UiUtils.setText(context, R.string.sample_text, sizePage.previewText);
        // 10dp of extra spacing with a 0.8 multiplier.
        sizePage.previewText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, context.getResources().getDisplayMetrics()), 0.8f);
        sizePage.previewText.setGravity(Gravity.CENTER);
        ViewHelper.styleText(sizePage.previewText, 22, sizePage.textSize, sizePage.textColor, sizePage.font, 0);
        // Integer.MAX_VALUE lines lets the sample text wrap onto as many lines as it needs.
        sizePage.previewText.setMaxLines(Integer.MAX_VALUE);

        RelativeLayout divider = new RelativeLayout(context);
        // The divider is padding / 6 tall. The rule added below pins it to the header's bottom.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(sizePage.width, sizePage.padding / 6);
        divider.setLayoutParams(dividerParams);
        // The divider gets a top margin of padding * 3. Once ALIGN_PARENT_BOTTOM is added below,
        // it sits at the bottom of the header.
        dividerParams.setMargins(0, sizePage.padding * 3, 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + sizePage.dividerColor));
        header.addView(divider);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The header goes in at index 0 and the options layout at index 1 below, so the header
        // stays on top in the vertical content layout.
        content.addView(header, 0);
        RelativeLayout optionsLayout = new RelativeLayout(sizePage.launcher);
        RelativeLayout.LayoutParams optionsParams = new RelativeLayout.LayoutParams(sizePage.width, RelativeLayout.LayoutParams.MATCH_PARENT);
        optionsLayout.setBackgroundColor(Color.TRANSPARENT);
        optionsLayout.setLayoutParams(optionsParams);
        // The options area is sizePage.width wide and scrolls vertically. The scroll view holds a
        // single RelativeLayout because ScrollView accepts only one direct child.
        ScrollView scrollView = new ScrollView(sizePage.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(sizePage.width, LinearLayout.LayoutParams.MATCH_PARENT));
        optionsLayout.addView(scrollView);

        RelativeLayout scrollContent = new RelativeLayout(sizePage.launcher);
        scrollContent.setLayoutParams(new RelativeLayout.LayoutParams(sizePage.width, RelativeLayout.LayoutParams.MATCH_PARENT));
        scrollContent.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(scrollContent);
        RadioGroup radioGroup = new RadioGroup(sizePage.launcher);
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        // The radio group is shifted right by padding * 3 through its translation.
        radioGroup.setX(sizePage.padding * 3);
        scrollContent.addView(radioGroup);

        AppCompatRadioButton smallButton = new AppCompatRadioButton(sizePage.launcher);
        smallButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        smallButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + sizePage.textColor)));
        smallButton.setChecked(false);
        smallButton.setText(sizePage.launcher.getResources().getString(R.string.small));
        smallButton.setPadding(sizePage.padding, 0, 0, 0);
        ViewHelper.styleText(smallButton, 12, 0, sizePage.textColor, sizePage.font, 0);
        radioGroup.addView(smallButton);

        AppCompatRadioButton mediumButton = new AppCompatRadioButton(sizePage.launcher);
        RadioGroup.LayoutParams mediumParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The medium and large buttons get a 50 px top margin in raw pixels, not converted from
        // dp.
        mediumParams.setMargins(0, 50, 0, 0);
        mediumButton.setLayoutParams(mediumParams);
        mediumButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + sizePage.textColor)));
        mediumButton.setChecked(false);
        mediumButton.setText(sizePage.launcher.getResources().getString(R.string.medium));
        mediumButton.setPadding(sizePage.padding, 0, 0, 0);
        ViewHelper.styleText(mediumButton, 14, 0, sizePage.textColor, sizePage.font, 0);
        radioGroup.addView(mediumButton);

        AppCompatRadioButton largeButton = new AppCompatRadioButton(sizePage.launcher);
        RadioGroup.LayoutParams largeParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        largeParams.setMargins(0, 50, 0, 0);
        largeButton.setLayoutParams(largeParams);
        largeButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + sizePage.textColor)));
        largeButton.setChecked(false);
        largeButton.setText(sizePage.launcher.getResources().getString(R.string.large));
        largeButton.setPadding(sizePage.padding, 0, 0, 0);
        ViewHelper.styleText(largeButton, 16, 0, sizePage.textColor, sizePage.font, 0);
        radioGroup.addView(largeButton);

        // Initial check state: textSize 0 checks small, 2 checks medium, and any other value
        // checks large. This runs before the listeners are attached, so these setChecked calls do
        // not reach TextSizeCheckedListener.
        if (sizePage.textSize == 0) {
            smallButton.setChecked(true);
        } else if (sizePage.textSize == 2) {
            mediumButton.setChecked(true);
        } else {
            largeButton.setChecked(true);
        }
        // Each listener gets the page, the other two buttons and its own index: 0, 1 or 2.
        smallButton.setOnCheckedChangeListener(new TextSizeCheckedListener(sizePage, largeButton, mediumButton, 0));
        mediumButton.setOnCheckedChangeListener(new TextSizeCheckedListener(sizePage, smallButton, largeButton, 1));
        largeButton.setOnCheckedChangeListener(new TextSizeCheckedListener(sizePage, smallButton, mediumButton, 2));

        // The negative attribute matches a button that is not enabled, which gets disabledColor;
        // enabled buttons get textColor. ColorStateList uses the first state set that matches.
        ColorStateList colorStateList = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                {android.R.attr.state_enabled}},
                new int[]{UiUtils.parseColor(new StringBuilder("#"), sizePage.disabledColor),
                        UiUtils.parseColor(new StringBuilder("#"), sizePage.textColor)});

        // All three buttons receive the same list through setSupportButtonTintList, after the
        // setButtonTintList calls made above.
        largeButton.setSupportButtonTintList(colorStateList);
        smallButton.setSupportButtonTintList(colorStateList);
        mediumButton.setSupportButtonTintList(colorStateList);

        content.addView(optionsLayout, 1);
        // root becomes the second page, after the SettingsPage(0) view added at the start.
        screen.pages.add(root);
    }

    /**
     * Second settings layout: a settings page and a panel page, two pages to match getCount().
     */
    public MainPagerAdapter(SettingsScreen screen, int variant) {
        // Both pages come from createView() and are cast to RelativeLayout, so either factory
        // returning another view type throws ClassCastException here.
        this.mode = 4;
        this.host = screen;
        screen.pages.clear();
        screen.pages.add((RelativeLayout) new SettingsPage(1).createView());
        screen.pages.add((RelativeLayout) new PanelPage(0).createView());
    }

    public MainPagerAdapter(IconPackScreen packScreen, int variant) {
        this.mode = 6;
        this.host = packScreen;
        packScreen.pages.clear();
        // pages is the screen's own list, so every add below goes straight into packScreen.pages,
        // which instantiateItem reads.
        ArrayList pages = packScreen.pages;
        Launcher context = packScreen.launcher;
        RelativeLayout listPage = new RelativeLayout(context);
        listPage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(packScreen.launcher, null);
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerParams.gravity = Gravity.CENTER_HORIZONTAL;
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setPadding(0, 0, 0, 0);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        listPage.addView(recyclerView);
        WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(1);
        wrapContentGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(wrapContentGridLayoutManager);
        ArrayList iconPacks = packScreen.iconPacks;
        ArrayList iconPackNames = packScreen.iconPackNames;
        recyclerView.setAdapter(new IconPackAdapter(iconPacks, iconPackNames, 1));
        pages.add(listPage);
        Launcher previewContext = packScreen.launcher;
        RelativeLayout previewPage = new RelativeLayout(previewContext);
        previewPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The preview page has a 20 px top padding, in raw pixels.
        previewPage.setPadding(0, 20, 0, 0);

        Launcher containerContext = packScreen.launcher;
        // container is stored on packScreen. It gets the preview at index 0 and the view from
        // createOptionsView at index 1, stacked vertically and centred horizontally.
        packScreen.container = new LinearLayout(containerContext);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(packScreen.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        packScreen.container.setLayoutParams(containerParams);
        packScreen.container.setOrientation(LinearLayout.VERTICAL);
        packScreen.container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout linearLayout = packScreen.container;
        // The preview is 90% of the screen width, a cell is a quarter of that, and the height is
        // three cells plus a quarter cell. For width 1080 that gives 972, 243, and 60 + 729 = 789.
        int previewWidth = (packScreen.width * 90) / 100;
        int previewCell = previewWidth / 4;
        int previewHeight = (previewCell / 4) + (previewCell * 3);
        Launcher iconContext = packScreen.launcher;
        ArrayList previewIcons = packScreen.previewIcons;
        packScreen.preview = new IconPreviewView(iconContext, previewWidth, previewHeight, previewIcons);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        packScreen.preview.setLayoutParams(previewParams);
        previewParams.setMargins(0, 0, 0, 0);
        packScreen.preview.setBackgroundColor(Color.TRANSPARENT);
        previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout.addView(packScreen.preview, 0);
        packScreen.container.addView(packScreen.createOptionsView(), 1);
        previewPage.addView(packScreen.container);
        pages.add(previewPage);
    }

    /**
     * Icon style host: a colour grid page and an icon padding page. BaseScreen.pages is a static
     * list, and instantiateItem() in modes 2 and 5 reads from it, so clearing it here replaces
     * whatever pages it held.
     */
    public MainPagerAdapter(IconStyleScreen styleScreen, int variant) {
        this.mode = 5;
        this.host = styleScreen;
        ArrayList pages = BaseScreen.pages;
        pages.clear();
        // Both style pages are PageContainers built with the launcher, the screen's touch handler
        // and 1.
        PageContainer colorPage = new PageContainer(styleScreen.launcher, styleScreen.touchHandler, 1);
        colorPage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        colorPage.setBackgroundColor(Color.TRANSPARENT);
        ScrollView scrollView = new ScrollView(styleScreen.launcher);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // fillViewport stretches the column to at least the scroll view's height, even when the
        // grid is shorter.
        scrollView.setFillViewport(true);
        colorPage.addView(scrollView);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout colorColumn = new LinearLayout(styleScreen.launcher);
        colorColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        colorColumn.setOrientation(LinearLayout.VERTICAL);
        colorColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        // A top padding of (height - gridWidth) / 2 centres a gridWidth-tall block vertically. For
        // example, height 2000 and gridWidth 1000 give 500. If gridWidth exceeds height, the
        // padding is negative.
        colorColumn.setPadding(0, (styleScreen.height - styleScreen.gridWidth) / 2, 0, 0);
        colorColumn.setBackgroundColor(Color.TRANSPARENT);
        scrollView.addView(colorColumn);
        float gridWidth = styleScreen.gridWidth;
        float spacing = 0.02F * gridWidth;
        // rows uses integer division, so a partial last row is not counted: 45 colours give 6.
        int rows = styleScreen.style.colors.size() / 7;
        ColorGridView colorGrid = new ColorGridView(styleScreen.launcher, styleScreen.style, styleScreen.gridWidth);
        // Height fits the color rows with spacing between and around them
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(styleScreen.gridWidth,
                (int) (spacing * (rows + 2) + (rows + 1) * ((gridWidth - 8 * spacing) / 7)));
        // Spacing is 2% of gridWidth and each cell is (gridWidth - 8 spacings) / 7. For gridWidth
        // 1000 and 42 colours that is 20 and 120, so the height is 20 * 8 + 7 * 120 = 1000, a
        // square. The formula uses rows + 1 cells and rows + 2 spacings.
        colorGrid.setLayoutParams(gridParams);
        gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        colorGrid.setBackgroundColor(Color.TRANSPARENT);
        colorColumn.addView(colorGrid);
        colorGrid.setOnColorSelectListener(new ColorSelectListener(styleScreen, 14));
        pages.add(colorPage);

        PageContainer paddingPage = new PageContainer(styleScreen.launcher, styleScreen.touchHandler, 1);
        paddingPage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The margin is 20 dp converted to pixels. The bar is the screen width minus both margins,
        // and 16% of that tall. A 1080 px screen at density 3 gives a 60 px margin and a 960 x 153
        // bar.
        int margin = ViewHelper.dpToPx(20.0F);
        int barWidth = Launcher.instance.screenWidth - margin * 2;
        IconPaddingSeekBar paddingBar = new IconPaddingSeekBar(styleScreen.launcher);
        ViewGroup.MarginLayoutParams barParams = new RelativeLayout.LayoutParams(barWidth, barWidth * 16 / 100);
        // The left margin equals the one subtracted for the width, so the bar also ends one margin
        // from the right edge. Its top margin is 20 dp.
        barParams.setMargins(margin, ViewHelper.intDpToPx(20), 0, 0);
        paddingBar.setLayoutParams(barParams);
        paddingPage.addView(paddingBar);
        // The initial padding value is set before the change callback is attached, so that
        // callback is not yet registered when the value is applied.
        paddingBar.setIconPaddingValue(styleScreen.style.iconPadding);
        paddingBar.setOnIconPaddingChange(new ScreenCallback(styleScreen, 5));
        pages.add(paddingPage);
    }
}
