/*
 * A rendering run rather than an assertion test. It sets the Fixture state before Fixture.start so
 * the first layout already sees the apps, weather and battery. It then moves the pager through its
 * three pages in the order of the names array and prints the path of each saved screenshot.
 */
package com.lw.modishlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the launcher on a 1080 x 2160 screen (robolectric.properties) with four apps, stored weather and a charging
 * battery, and saves its three pages as target/launcher-weather.png, launcher-home.png and
 * launcher-apps.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        for (String app : Fixture.APPS) {
            Fixture.installApp(app);
        }
        // The unit comes from the "unit" system property and defaults to "C" when the property is
        // not set.
        Fixture.storeWeather(System.getProperty("unit", "C"));
        Fixture.sendBattery(76, BatteryManager.BATTERY_STATUS_CHARGING);
        Launcher launcher = Fixture.start();
        // Idling the main looper for 400 ms lets posted layout and update work run before the
        // first capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String[] names = {"launcher-weather", "launcher-home", "launcher-apps"};
        for (int page = 0; page < names.length; page++) {
            // Passing false to setCurrentItem skips the scroll animation, so the page is already
            // in place when the screenshot is taken.
            launcher.viewPager.setCurrentItem(page, false);
            System.out.println("saved " + Fixture.screenshot(launcher, names[page]).getAbsolutePath());
        }
    }
}
