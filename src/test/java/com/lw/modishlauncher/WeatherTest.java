/*
 * Tests that the side layout's weather widgets show the values Fixture.storeWeather put in
 * preferences, in Celsius or Fahrenheit, and that each reload path re-reads them. startWithWeather
 * stores the weather, starts the launcher and idles so the first display is done. storeNewWeather
 * overwrites some keys after the page is built, so the new values can only show up through a
 * reload. The last test checks that AnimatedWeatherView progress advances only while the animation
 * preference is on.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.anim.AnimatedWeatherView;
import app.launcher.layout.LauncherSideLayout;
import app.weather.widget.RingIconView;
import app.weather.widget.WeatherTextView;
import app.weather.widget.WeatherWidget;
import app.widget.StatusView;
import util.IconListUtil;

/** The weather page shows the stored weather, and reload brings the latest. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * The weather is stored before start so the first build reads it. The 400 ms idle runs posted
     * updates before the assertions.
     */
    private static Launcher startWithWeather(String unit) {
        Fixture.storeWeather(unit);
        Launcher launcher = Fixture.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return launcher;
    }

    /**
     * Uses commit, which writes synchronously, so the reload that follows reads these values.
     * high_2 = 1 is what the left middle arc's day range will show.
     */
    private static void storeNewWeather() {
        Fixture.preferences().edit().putString("pref_key__temp_location", "Oslo").putString("pref_key__temp_condition", "Snow")
                .putInt("pref_key__temp_current", -3).putInt("pref_key__temp_min", -8).putInt("pref_key__temp_high_2", 1).commit();
    }

    @Test
    public void everyWidgetShowsTheStoredWeatherInCelsius() {
        Launcher launcher = startWithWeather("C");
        LauncherSideLayout side = launcher.sideLayout;
        WeatherWidget minMax = Fixture.first(side.secondaryLayout, WeatherWidget.class);
        WeatherTextView text = Fixture.first(side.secondaryLayout, WeatherTextView.class);

        assertEquals("25°C", side.gaugeView.valueText);
        assertEquals("Min: 12°C", minMax.minText);
        assertEquals("Max: 28°C", minMax.maxText);
        assertEquals("Lisbon", text.location);
        assertEquals("Sunny", text.condition);
        assertEquals("Sunny", Fixture.first(side.secondaryLayout, StatusView.class).condition);
        // Each arc shows its own forecast days: the middle arcs 2 and 5, the dual arcs 1 and 6, or 3 and 4.
        assertEquals(IconListUtil.getDayLabel(2), side.leftMiddleArc.dayLabel);
        assertEquals("22 - 12°C", side.leftMiddleArc.dayRange);
        assertEquals("25 - 15°C", side.rightMiddleArc.nightRange);
        assertEquals(IconListUtil.getDayLabel(1), side.leftTopArc.dayLabel);
        assertEquals("21 - 11°C", side.leftTopArc.dayRange);
        assertEquals("26 - 16°C", side.leftTopArc.nightRange);
        assertEquals("23 - 13°C", side.rightTopArc.dayRange);
        assertEquals("24 - 14°C", side.rightTopArc.nightRange);
    }

    @Test
    public void anyOtherUnitShowsFahrenheit() {
        Launcher launcher = startWithWeather("F");
        LauncherSideLayout side = launcher.sideLayout;

        // 25 °C converts exactly: 25 × 9 / 5 + 32 = 77.
        assertEquals("77°F", side.gaugeView.valueText);
        // Rounded to the nearest degree: 12 °C is 53.6 °F and 22 °C is 71.6 °F.
        assertEquals("Min: 54°F", Fixture.first(side.secondaryLayout, WeatherWidget.class).minText);
        assertEquals("72 - 54°F", side.leftMiddleArc.dayRange);
    }

    @Test
    public void reloadShowsWeatherStoredAfterThePageWasBuilt() {
        Launcher launcher = startWithWeather("C");
        LauncherSideLayout side = launcher.sideLayout;
        storeNewWeather();

        // The reload button is the first child of the first child of the first RingIconView in the
        // secondary layout.
        RelativeLayout reload = (RelativeLayout) Fixture.first(side.secondaryLayout, RingIconView.class).getChildAt(0);
        reload.getChildAt(0).performClick();

        // One click updates the gauge, the min/max widget, the text, the status and the arcs
        // together.
        assertEquals("-3°C", side.gaugeView.valueText);
        assertEquals("Min: -8°C", Fixture.first(side.secondaryLayout, WeatherWidget.class).minText);
        assertEquals("Oslo", Fixture.first(side.secondaryLayout, WeatherTextView.class).location);
        assertEquals("Snow", Fixture.first(side.secondaryLayout, StatusView.class).condition);
        // The low of 12 stays because storeNewWeather changes only the day-2 high, not that day's
        // low.
        assertEquals("1 - 12°C", side.leftMiddleArc.dayRange);
    }

    @Test
    public void onlyATapInsideAnArcsIconAreaReloads() {
        Launcher launcher = startWithWeather("C");
        LauncherSideLayout side = launcher.sideLayout;
        storeNewWeather();
        // The arc was built 432 wide: its icon area is x 144 to 288, within one unit (17) of y 135.
        Fixture.touch(side.leftMiddleArc, MotionEvent.ACTION_DOWN, 60, 135, 0);
        Fixture.touch(side.leftMiddleArc, MotionEvent.ACTION_DOWN, 216, 100, 0);
        assertEquals("22 - 12°C", side.leftMiddleArc.dayRange);

        Fixture.touch(side.leftMiddleArc, MotionEvent.ACTION_DOWN, 216, 135, 0);
        assertEquals("1 - 12°C", side.leftMiddleArc.dayRange);
    }

    @Test
    public void weekViewAndDualArcTapsReloadToo() {
        Launcher launcher = startWithWeather("C");
        LauncherSideLayout side = launcher.sideLayout;
        storeNewWeather();

        // A touch at the week view's circleY is enough to reload.
        Fixture.touch(side.weekView, MotionEvent.ACTION_DOWN, 540, side.weekView.circleY, 0);
        assertEquals("1 - 12°C", side.leftMiddleArc.dayRange);

        // The day-1 high is stored after the first reload, so only the second reload, through the
        // top arc at its centerY, can show "5 - 11°C".
        Fixture.preferences().edit().putInt("pref_key__temp_high_1", 5).commit();
        Fixture.touch(side.leftTopArc, MotionEvent.ACTION_DOWN, 216, side.leftTopArc.centerY, 0);
        assertEquals("5 - 11°C", side.leftTopArc.dayRange);
    }

    @Test
    public void animatedViewsMoveOnlyWhileAnimationIsOn() {
        Fixture.start();
        // widgetRegistry is static on Launcher. It is read again after the second start so that
        // check is on a view built with animation off.
        AnimatedWeatherView moving = Launcher.widgetRegistry.animatedViews.get(0);
        // Drawing into a small bitmap is enough to advance progress while animation is on.
        moving.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertTrue(moving.progress > 0);

        // The preference is set before the second start so the new views are built with animation
        // off.
        Fixture.preferences().edit().putBoolean("pref_key__animation_status", false).commit();
        Fixture.start();
        AnimatedWeatherView view = Launcher.widgetRegistry.animatedViews.get(0);
        assertFalse(view.animated);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // A delta of 0 requires progress to be exactly 0 after the draw.
        assertEquals(0f, view.progress, 0f);
    }
}
