/*
 * Tests that send taps, flings and raw touches to the side layout's widgets through Fixture and
 * read what the launcher started from Robolectric's queue of started activities. Fixture.resolve
 * and installApp register the target activities before Fixture.start, so each test controls which
 * intents can resolve. Several cases show that nothing starts when no activity resolves. The long
 * press tests send a lone ACTION_DOWN and idle one second so the chooser dialog appears. They then
 * pick an item by index and check that a later tap starts that app.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.launcher.layout.LauncherSideLayout;
import app.weather.widget.ClockView;
import app.weather.widget.RingIconView;

/** Widget taps, gestures and the "bind view" chooser. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    /**
     * Each call takes one intent off the queue. It returns null when nothing was started, so
     * assertNull means "no start".
     */
    private static String nextAction(Launcher launcher) {
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return started == null ? null : started.getAction();
    }

    @Test
    public void eachWidgetAreaStartsItsIntent() {
        Fixture.resolve("android.intent.action.POWER_USAGE_SUMMARY", null);
        ComponentName calendar = Fixture.installApp("com.google.android.calendar");
        Fixture.installApp("com.android.calendar");
        Launcher launcher = Fixture.start();
        LauncherSideLayout side = launcher.sideLayout;

        // Battery: the middle third, between height / 20 and height / 8 of the 540-tall view.
        Fixture.tap(side.batteryView, 540, 200);
        // The band runs from 540 / 20 = 27 to 540 / 8 = 67.5. A tap at y 200 falls outside it and
        // starts nothing, while y 40 falls inside.
        assertNull(nextAction(launcher));
        Fixture.tap(side.batteryView, 540, 40);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextAction(launcher));

        // Calendar: the middle half, from height / 3 down; only the first installed calendar opens.
        Fixture.tap(side.calendarView, 540, 300);
        // The first installed calendar package is the one started. The following null check proves
        // the second calendar was not started as well.
        assertEquals(calendar, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertNull(nextAction(launcher));

        // Clock: the alarms screen only starts where some activity shows alarms.
        ClockView clock = Fixture.first(side.rootLayout, ClockView.class);
        // Before SHOW_ALARMS resolves, the same tap must start nothing.
        Fixture.tap(clock, 200, 200);
        assertNull(nextAction(launcher));
        Fixture.resolve("android.intent.action.SHOW_ALARMS", null);
        Fixture.tap(clock, 200, 200);
        assertEquals("android.intent.action.SHOW_ALARMS", nextAction(launcher));
    }

    @Test
    public void eachGestureRunsItsAction() {
        // All four gesture targets are registered before start. Otherwise their intents would not
        // resolve and nothing would be queued.
        Fixture.resolve(Intent.ACTION_VIEW, "content");
        Fixture.resolve("android.intent.action.SHOW_ALARMS", null);
        Fixture.resolve(Settings.ACTION_DATE_SETTINGS, null);
        Fixture.resolve(Intent.ACTION_WEB_SEARCH, null);
        Launcher launcher = Fixture.start();
        View arc = launcher.sideLayout.leftMiddleArc;

        // From these calls, a fling up with dy -200 opens the calendar time URI and a fling down
        // opens the alarms. A fling left with dx -250 opens the date settings and a fling right
        // opens web search.
        Fixture.fling(arc, 216, 200, 0, -200);
        Intent calendar = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, calendar.getAction());
        assertEquals("content://com.android.calendar/time", calendar.getDataString());
        Fixture.fling(arc, 216, 50, 0, 200);
        assertEquals("android.intent.action.SHOW_ALARMS", nextAction(launcher));
        Fixture.fling(arc, 300, 135, -250, 0);
        assertEquals(Settings.ACTION_DATE_SETTINGS, nextAction(launcher));
        Fixture.fling(arc, 100, 135, 250, 0);
        assertEquals(Intent.ACTION_WEB_SEARCH, nextAction(launcher));

        long now = SystemClock.uptimeMillis();
        // Two downs 150 ms apart at the same point make a second tap. The pager is then expected
        // to still be on page 0.
        Fixture.touch(arc, MotionEvent.ACTION_DOWN, 100, 60, now);
        Fixture.touch(arc, MotionEvent.ACTION_UP, 100, 60, now + 50);
        Fixture.touch(arc, MotionEvent.ACTION_DOWN, 100, 60, now + 150);
        assertEquals(0, launcher.viewPager.getCurrentItem());
    }

    @Test
    public void widgetGesturesRunTheirActionCodes() {
        Fixture.resolve("android.intent.action.SHOW_ALARMS", null);
        Launcher launcher = Fixture.start();

        // On the widgets the first gesture, a fling up, runs action 1: the alarms.
        Fixture.fling(launcher.sideLayout.batteryView, 100, 400, 0, -200);

        assertEquals("android.intent.action.SHOW_ALARMS", nextAction(launcher));
    }

    @Test
    public void aLongPressBindsTheChosenAppToTheWidget() {
        Fixture.resolve("android.intent.action.POWER_USAGE_SUMMARY", null);
        Fixture.installApp("com.example.alpha");
        ComponentName bravo = Fixture.installApp("com.example.bravo");
        Launcher launcher = Fixture.start();
        View battery = launcher.sideLayout.batteryView;

        // The ACTION_DOWN has no ACTION_UP, and idling one second lets the long press fire and
        // show the chooser.
        Fixture.touch(battery, MotionEvent.ACTION_DOWN, 100, 300, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // Item 1 is the choice that the later assertion ties to bravo.
        shadowOf(chooser).clickOnItem(1);

        // This is the same spot that started POWER_USAGE_SUMMARY in the widget test. It now starts
        // the bound app instead.
        Fixture.tap(battery, 540, 40);
        assertEquals(bravo, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /**
     * Sends a down, idles one second so the chooser shows, picks item app, then sends the up to
     * end the gesture before the next touch.
     */
    private static void longPressAndChoose(View widget, float x, float y, int app) {
        Fixture.touch(widget, MotionEvent.ACTION_DOWN, x, y, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(app);
        Fixture.touch(widget, MotionEvent.ACTION_UP, x, y, SystemClock.uptimeMillis());
    }

    @Test
    public void aLongPressOnAWeatherWidgetBindsTheChosenWeatherApp() {
        ComponentName alpha = Fixture.installApp("com.example.alpha");
        ComponentName bravo = Fixture.installApp("com.example.bravo");
        Fixture.storeWeather("C");
        Launcher launcher = Fixture.start();
        LauncherSideLayout side = launcher.sideLayout;

        // A forecast arc: the tap in its icon area opens the chosen app.
        longPressAndChoose(side.leftMiddleArc, 216, 135, 0);
        // Binding an app on a weather widget also sets this flag.
        assertTrue(Fixture.preferences().getBoolean("pref_key__is_default_weather_changed", false));
        // Clearing the queue drops anything started during the long press sequence, so the next
        // read is the tap's own start.
        shadowOf(launcher).clearNextStartedActivities();
        Fixture.tap(side.leftMiddleArc, 216, 135);
        assertEquals(alpha, shadowOf(launcher).getNextStartedActivity().getComponent());

        // A second choice, on the gauge, replaces the first.
        longPressAndChoose(side.gaugeView, 100, 300, 1);
        shadowOf(launcher).clearNextStartedActivities();
        Fixture.tap(side.gaugeView, 100, 300);
        assertEquals(bravo, shadowOf(launcher).getNextStartedActivity().getComponent());

        // The reload icon still reloads and opens nothing.
        Fixture.preferences().edit().putInt("pref_key__temp_high_2", 1).commit();
        RelativeLayout reload = (RelativeLayout) Fixture.first(side.secondaryLayout, RingIconView.class).getChildAt(0);
        reload.getChildAt(0).performClick();
        assertEquals("1 - 12°C", side.leftMiddleArc.dayRange);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
