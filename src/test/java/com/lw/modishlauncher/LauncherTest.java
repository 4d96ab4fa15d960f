/*
 * Starts the real Launcher under Robolectric and checks its start state and home page: the pager's
 * size and start page, and app slots filled in label order. It also covers launches by click and
 * by a dispatched screen tap, and the clock, date and battery widgets fed by broadcasts. The
 * remaining tests cover the settings ring's drawing, the theme colour applied on resume, and the
 * clock's ticking, which stops once it is detached. Broadcasts and posted work reach the views
 * only after the main looper is idled.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launcher.layout.LauncherSideLayout;
import app.weather.widget.ClockView;
import app.weather.widget.ClockWidget;
import app.weather.widget.HomeLabelWidget;
import app.weather.widget.RingIconView;

/** The launcher's start and its home page. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsOnTheHomePageOfThreePagesWithSixAppSlots() {
        for (String app : Fixture.APPS) {
            Fixture.installApp(app);
        }
        Launcher launcher = Fixture.start();
        LauncherSideLayout side = launcher.sideLayout;

        assertEquals(3, launcher.viewPager.getAdapter().getCount());
        // The pager opens on the middle of its three pages, the home layout, with the secondary
        // layout at index 0.
        assertEquals(1, launcher.viewPager.getCurrentItem());
        assertSame(side.secondaryLayout, launcher.pages.get(0));
        assertSame(side.rootLayout, launcher.pages.get(1));
        for (View slot : Arrays.asList(side.appSlot0, side.appSlot1, side.appSlot2, side.appSlot3, side.appSlot4, side.appSlot5)) {
            assertSame(side.rootLayout, slot.getParent());
        }
        // Four apps fill slots 0 to 3; hasItem leaves slots 4 and 5 empty.
        assertEquals(Arrays.asList("alpha"), Fixture.texts(side.appSlot0));
        assertEquals(Arrays.asList("bravo"), Fixture.texts(side.appSlot1));
        assertEquals(Arrays.asList("charlie"), Fixture.texts(side.appSlot2));
        assertEquals(Arrays.asList("delta"), Fixture.texts(side.appSlot3));
        assertTrue(Fixture.texts(side.appSlot4).isEmpty());
        assertTrue(Fixture.texts(side.appSlot5).isEmpty());
    }

    @Test
    public void tappingAnAppSlotLaunchesItsApp() {
        ComponentName bravo = Fixture.installApp("com.example.bravo");
        // bravo is installed first and echo last, yet the slots follow label order, so bravo lands
        // in slot 1 and echo in slot 4.
        for (String app : new String[] {"alpha", "charlie", "delta", "foxtrot"}) {
            Fixture.installApp("com.example." + app);
        }
        ComponentName echo = Fixture.installApp("com.example.echo");
        Launcher launcher = Fixture.start();

        ((View) Fixture.find(launcher.sideLayout.appSlot1, "bravo").getParent()).performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(bravo, started.getComponent());

        // The right-middle slot (list position 4) takes a tap on the screen: the settings ring
        // stands between the columns, clear of it.
        View echoIcon = (View) Fixture.find(launcher.sideLayout.appSlot4, "echo").getParent();
        int[] at = new int[2];
        // The tap uses the window coordinates of the icon's centre, so it passes through the decor
        // view's normal hit testing instead of going straight to the icon.
        echoIcon.getLocationInWindow(at);
        Fixture.tap(launcher.getWindow().getDecorView(), at[0] + echoIcon.getWidth() / 2, at[1] + echoIcon.getHeight() / 2);
        assertEquals(echo, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void homeWidgetsShowTheTimeDateAndBattery() {
        Fixture.sendBattery(76, BatteryManager.BATTERY_STATUS_CHARGING);
        Launcher launcher = Fixture.start();
        LauncherSideLayout side = launcher.sideLayout;
        // Idling for 400 ms lets delayed start-up work run before the widgets are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The expected time follows the device's 12-hour or 24-hour setting, using the same
        // patterns for each case.
        String time = DateFormat.format(DateFormat.is24HourFormat(launcher) ? "HH:mm" : "hh:mm aa", new Date()).toString();
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(time, ((ClockWidget) Launcher.widgetRegistry.clockWidget).timeText);
        assertEquals("Home", Fixture.first(side.rootLayout, HomeLabelWidget.class).label);
        // The month is compared in English and upper case, and the day of the month as two digits
        // in the default locale, so the fifth shows as "05".
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()).toUpperCase(), side.calendarView.monthName);
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()), side.calendarView.dayOfMonth);
        // The seven slots always run from Sunday to Saturday.
        assertEquals("Sun", side.calendarView.dayLabel1);
        assertEquals("Sat", side.calendarView.dayLabel7);

        assertEquals(76f, side.batteryView.batteryLevel, 0f);
        // The charging status selects the charging icon, and a later discharging broadcast
        // switches back to the plain battery icon; both are checked by identity.
        assertSame(side.batteryView.chargingIcon, side.batteryView.currentIcon);
        Fixture.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40f, side.batteryView.batteryLevel, 0f);
        assertSame(side.batteryView.batteryIcon, side.batteryView.currentIcon);
    }

    @Test
    public void theSettingsRingDrawsAllFourRings() {
        RingIconView ring = Fixture.first(Fixture.start().sideLayout.rootLayout, RingIconView.class);
        List<Float> radii = new ArrayList<>();
        // A Canvas subclass records the radius of every oval and circle, so the ring's geometry is
        // checked without reading pixels.
        ring.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override public void drawOval(RectF oval, Paint paint) { radii.add(oval.width() / 2); }
            @Override public void drawCircle(float x, float y, float radius, Paint paint) { radii.add(radius); }
        });

        // The ring is 288 wide at width 1080: outer 424, wide translucent 61, 78, inner hairline 55.
        assertEquals(Arrays.asList(424f, 61f, 78f, 55f), radii);
    }

    @Test
    public void resumeGivesRegisteredViewsTheThemeColour() {
        Launcher launcher = Fixture.start();
        // Both views are first given a different colour, so onResume has something to overwrite.
        launcher.sideLayout.appSlot0.setColor("FF0000");
        launcher.sideLayout.weekView.setHexColor("FF0000");

        launcher.onResume();

        assertEquals(launcher.getThemeColor(), launcher.sideLayout.appSlot0.mColor);
        assertEquals(launcher.getThemeColor(), launcher.sideLayout.weekView.color);
    }

    @Test
    public void clockHandsTickEverySecondUntilDetached() {
        Launcher launcher = Fixture.start();
        ClockView clock = Fixture.first(launcher.sideLayout.rootLayout, ClockView.class);
        // The pending callback shows that the clock keeps a redraw posted while it is attached.
        assertTrue(clock.handler.hasCallbacks(clock.invalidator));

        // Removing the home layout from the pager detaches the clock, and two seconds of idling
        // runs any tick that was still due.
        launcher.viewPager.removeView(launcher.sideLayout.rootLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(clock.detached);
        assertFalse(clock.handler.hasCallbacks(clock.invalidator));
    }
}
