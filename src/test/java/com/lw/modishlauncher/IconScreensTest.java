package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseScreen;
import app.control.IconPaddingSeekBar;
import app.customize.IconPackScreen;
import app.customize.IconStyleScreen;
import app.preview.ColorGridView;

/** The icon pack and icon style screens. */
@RunWith(RobolectricTestRunner.class)
public class IconScreensTest {

    private static Launcher openEntry(String entry) {
        Fixture.installApp("com.example.alpha");
        Fixture.installApp("com.example.bravo");
        Launcher launcher = Fixture.start();
        SettingsTest.openSettings(launcher);
        Fixture.find(BaseScreen.pages.get(0), entry).performClick();
        Fixture.layOut(launcher);
        return launcher;
    }

    private static ImageView homeIcon(Launcher launcher) {
        return Fixture.first(launcher.sideLayout.appSlot0, ImageView.class);
    }

    @Test
    public void choosingAnIconPackStoresItAndRedrawsThePreview() {
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Theme");
        shadowOf(Fixture.context().getPackageManager()).addActivityIfNotPresent(pack);
        shadowOf(Fixture.context().getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter(IconPackScreen.THEME_ACTION));
        Launcher launcher = openEntry("Icon pack");
        IconPackScreen screen = (IconPackScreen) launcher.screens.get(1);
        View list = BaseScreen.pages.get(0);
        assertEquals("System icons", Fixture.texts(list).get(0));
        assertEquals(2, Fixture.texts(list).size());
        Drawable before = screen.previewIcons.get(0);

        ((View) Fixture.find(list, Fixture.texts(list).get(1))).performClick();

        assertEquals("com.example.pack", Fixture.preferences().getString("pref_key__iconpack_xml_name", ""));
        assertEquals(2, screen.previewIcons.size());
        assertNotSame(before, screen.previewIcons.get(0));
    }

    @Test
    public void theColourSwitchesStoreTheirStateAndClearThePreviewCache() {
        Launcher launcher = openEntry("Icon pack");
        IconPackScreen screen = (IconPackScreen) launcher.screens.get(1);
        com.bumptech.glide.c_2.c = new HashMap<>();
        com.bumptech.glide.c_2.c.put("1_keyboard", null);
        Switch white = (Switch) Fixture.find(screen.container, "Colour on white icons");

        Drawable before = screen.previewIcons.get(0);

        white.performClick();

        assertFalse(Fixture.preferences().getBoolean("pref_key__is_color_set_on_white_icon", true));
        assertNotSame(before, screen.previewIcons.get(0));
        assertTrue(com.bumptech.glide.c_2.c.isEmpty());
        assertTrue(Fixture.preferences().getBoolean("pref_key__is_color_set_on_line_icon", false));
    }

    @Test
    public void aColourTapStoresTheColourAndTheHomeIconsFollow() {
        Launcher launcher = openEntry("Icon style");
        assertTrue(launcher.screens.get(1) instanceof IconStyleScreen);
        ColorGridView grid = Fixture.first(BaseScreen.pages.get(0), ColorGridView.class);

        // The second square of the first row: x past one cell and two gaps.
        float x = grid.spacing * 2 + grid.cell * 1.5f;
        long now = SystemClock.uptimeMillis();
        Fixture.touch(grid, MotionEvent.ACTION_DOWN, x, grid.spacing + grid.cell / 2, now);
        Fixture.touch(grid, MotionEvent.ACTION_UP, x, grid.spacing + grid.cell / 2, now + 50);

        assertEquals("F44336", Fixture.preferences().getString("pref_key__white_icon_color", ""));
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.MULTIPLY), homeIcon(launcher).getColorFilter());
    }

    @Test
    public void thePaddingBarStoresThePaddingAndTheHomeIconsFollow() {
        Launcher launcher = openEntry("Icon style");
        IconPaddingSeekBar bar = Fixture.first(BaseScreen.pages.get(1), IconPaddingSeekBar.class);
        int before = homeIcon(launcher).getPaddingLeft();

        bar.setProgress(20);

        assertEquals(20, Fixture.preferences().getInt("pref_key__icon_padding", 0));
        ImageView icon = homeIcon(launcher);
        assertEquals(0, before);
        assertEquals(icon.getLayoutParams().height * 20 / 100, icon.getPaddingLeft());
    }
}
