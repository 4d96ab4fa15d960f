/*
 * Robolectric tests that drive the launcher's settings screen through Fixture. openSettings clicks
 * the settings icon in the side layout, which pushes a BaseScreen whose pager becomes the root's
 * second child. The pages come from the static BaseScreen.pages list: page 0 is the menu and page
 * 1 is the text size page. The tests check that back closes the screen, that the size radio
 * buttons are exclusive, that the choice is stored under "pref_key__text_size", and that the
 * choice is still checked after the screen is closed and reopened.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseScreen;
import app.weather.widget.RingIconView;

/** The settings screen and its text size page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks the ImageView inside the first RingIconView under the side layout's root. The tests
     * only reach settings if that first ring icon is the settings one.
     */
    static void openSettings(Launcher launcher) {
        Fixture.first(Fixture.first(launcher.sideLayout.rootLayout, RingIconView.class), ImageView.class).performClick();
    }

    @Test
    public void theSettingsIconOpensTheListAndBackClosesIt() {
        Launcher launcher = Fixture.start();
        openSettings(launcher);

        BaseScreen screen = launcher.screens.get(0);
        // The pager is expected at index 1, above child 0, which stays the launcher's own content.
        assertEquals(screen.pager, launcher.root.getChildAt(1));
        // Fixture.texts returns the menu labels in order, so this also fixes the order of the
        // entries.
        assertEquals(Arrays.asList("Text size", "Icon pack", "Icon style", "Keyboard"), Fixture.texts(BaseScreen.pages.get(0)));
        Fixture.find(BaseScreen.pages.get(0), "Text size").performClick();
        // Choosing "Text size" moves the same pager to page 1 instead of opening a second screen.
        assertEquals(1, screen.pager.getCurrentItem());

        launcher.onBackPressed();
        // Back must both pop the screen list and remove the pager, leaving the root with a single
        // child.
        assertTrue(launcher.screens.isEmpty());
        assertEquals(1, launcher.root.getChildCount());
    }

    @Test
    public void choosingMediumChecksOnlyItStoresItAndEnlargesTheSample() {
        Launcher launcher = Fixture.start();
        openSettings(launcher);
        // BaseScreen.pages is static, so it is read right after openSettings, while it holds the
        // pages of this screen.
        View sizePage = BaseScreen.pages.get(1);
        RadioButton small = (RadioButton) Fixture.find(sizePage, "Small");
        RadioButton medium = (RadioButton) Fixture.find(sizePage, "Medium");
        RadioButton large = (RadioButton) Fixture.find(sizePage, "Large");
        TextView sample = (TextView) Fixture.find(sizePage, launcher.getString(R.string.sample_text));
        // The starting size is recorded so the Medium click can be compared against it; Small is
        // the default on a fresh start.
        float smallSize = sample.getTextSize();
        assertTrue(small.isChecked());

        medium.performClick();

        assertFalse(small.isChecked());
        assertTrue(medium.isChecked());
        assertFalse(large.isChecked());
        // Medium is stored as 2 and Large as 4. The default of -1 makes a missing key fail the
        // check.
        assertEquals(2, Fixture.preferences().getInt("pref_key__text_size", -1));
        assertTrue(sample.getTextSize() > smallSize);

        large.performClick();
        assertEquals(4, Fixture.preferences().getInt("pref_key__text_size", -1));
        medium.performClick();
        launcher.onBackPressed();
        openSettings(launcher);
        // The buttons are looked up again on the reopened screen, so the check covers what is
        // shown after reopening, not the old view objects.
        assertTrue(((RadioButton) Fixture.find(BaseScreen.pages.get(1), "Medium")).isChecked());
        assertFalse(((RadioButton) Fixture.find(BaseScreen.pages.get(1), "Large")).isChecked());
    }
}
