/*
 * Starts the real Launcher under Robolectric with fake apps installed. It checks, through the view
 * tree and the shadow activity's queue of started intents, that the app list page shows the labels
 * in sorted order and launches the app that is tapped. It also checks that three home icons either
 * move the pager or open the settings screen.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launcher.button.TileButton;
import app.settings.SettingsScreen;
import app.weather.widget.PointerView;
import app.weather.widget.RingIconView;

/** The app list page and the home page's buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    @Test
    public void theAppListPageListsTheAppsAndATapStartsOne() {
        // The apps are installed out of alphabetical order, so the assertion below shows that the
        // page sorts by label rather than keeping install order.
        Fixture.installApp("com.example.charlie");
        ComponentName alpha = Fixture.installApp("com.example.alpha");
        Fixture.installApp("com.example.bravo");
        Launcher launcher = Fixture.start();

        View appList = launcher.pages.get(launcher.sideLayout.appListPageIndex);
        assertEquals(Arrays.asList("alpha", "bravo", "charlie"), Fixture.texts(appList));
        ((View) Fixture.find(appList, "alpha").getParent()).performClick();

        // The row clicked above is the label's parent, not the label itself; the launch is read
        // back as the next intent the shadow activity recorded.
        assertEquals(alpha, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void eachHomeIconLeadsWhereItSays() {
        Launcher launcher = Fixture.start();
        View home = launcher.sideLayout.rootLayout;
        // The first PointerView in depth order holds the menu tile, and the last one, found by
        // lastPointer, holds the weather tile; each tap is checked only by the pager page it
        // selects.
        PointerView rightPointer = Fixture.first(home, PointerView.class);
        View menu = Fixture.first(Fixture.first(rightPointer, TileButton.class), ImageView.class);
        View weather = Fixture.first(Fixture.first(lastPointer(home), TileButton.class), ImageView.class);
        View settings = Fixture.first(Fixture.first(home, RingIconView.class), ImageView.class);

        menu.performClick();
        assertEquals(2, launcher.viewPager.getCurrentItem());
        weather.performClick();
        assertEquals(0, launcher.viewPager.getCurrentItem());
        settings.performClick();
        assertEquals(1, launcher.screens.size());
        assertTrue(launcher.screens.get(0) instanceof SettingsScreen);
    }

    /**
     * Scans only the direct children of the home RelativeLayout and keeps the last PointerView it
     * sees, or returns null if there is none.
     */
    private static View lastPointer(View home) {
        RelativeLayout root = (RelativeLayout) home;
        View last = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof PointerView) {
                last = root.getChildAt(i);
            }
        }
        return last;
    }
}
