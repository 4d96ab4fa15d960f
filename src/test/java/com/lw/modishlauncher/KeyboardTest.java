/*
 * Opens the keyboard settings page of a started Launcher and checks its list of previews and its
 * use-default switch. The first test waits on the real background preview load: it polls
 * BitmapCache, drains the main looper so the posted adapter refresh runs, and lays out again
 * before it reads the rows. The applied keyboard and the switch are read back both from
 * preferences and from a reopened screen.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseScreen;
import app.keyboard.KeyboardHolder;
import cache.BitmapCache;

/** The keyboard screen: previews, apply, and the use-default switch. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    private static KeyboardHolder openKeyboards(Launcher launcher) {
        SettingsTest.openSettings(launcher);
        Fixture.find(BaseScreen.pages.get(0), "Keyboard").performClick();
        Fixture.layOut(launcher);
        // The keyboard page is the second settings page, and it keeps its KeyboardHolder as the
        // view tag.
        return (KeyboardHolder) BaseScreen.pages.get(1).getTag();
    }

    private static LinearLayout row(KeyboardHolder holder, int position) {
        // Rows come from the layout manager, so only positions that are laid out are found; any
        // other position gives null.
        return (LinearLayout) holder.keyboardList.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void previewsLoadAndATapAppliesThatKeyboard() throws Exception {
        // The cache's static map is nulled before the launcher starts, so this test does not reuse
        // a map that an earlier test filled.
        cache.BitmapCache.bitmaps = null;
        Launcher launcher = Fixture.start();
        KeyboardHolder holder = openKeyboards(launcher);
        RecyclerView list = holder.keyboardList;
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row fits inside the panel's side paddings.
        assertEquals(holder.keyboardList.getWidth(), row(holder, 0).getWidth());
        ImageView preview = (ImageView) row(holder, 0).getChildAt(0);
        assertEquals(R.drawable.ic_loading, shadowOf(preview.getDrawable()).getCreatedFromResId());

        // Polls up to 100 times at 50 ms intervals, about five seconds in all, for the worker
        // thread to cache the first preview, and stops as soon as it appears.
        for (int wait = 0; wait < 100 && BitmapCache.getInstance().get("1_keyboard") == null; wait++) {
            Thread.sleep(50);
        }
        // The adapter refresh was posted to the main looper, so it runs only when the looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
        Fixture.layOut(launcher);
        assertNotNull(BitmapCache.getInstance().get("1_keyboard"));
        assertSame(BitmapCache.getInstance().get("1_keyboard"), ((BitmapDrawable) ((ImageView) row(holder, 0).getChildAt(0)).getDrawable()).getBitmap());
        assertEquals(Arrays.asList("Keyboard 1-Applied"), Fixture.texts(row(holder, 0)));

        // Row 1 is stored as keyboard 2, because row positions count from 0 while keyboard numbers
        // count from 1.
        row(holder, 1).performClick();
        Fixture.layOut(launcher);
        assertEquals(2, Fixture.preferences().getInt("pref_key__applied_keyboard", 0));
        assertEquals(Arrays.asList("Keyboard 1"), Fixture.texts(row(holder, 0)));
        assertEquals(Arrays.asList("Keyboard 2-Applied"), Fixture.texts(row(holder, 1)));

        launcher.onBackPressed();
        assertEquals(1, launcher.screens.size());
        holder = openKeyboards(launcher);
        assertEquals(Arrays.asList("Keyboard 2-Applied"), Fixture.texts(row(holder, 1)));
    }

    @Test
    public void theDefaultKeyboardSwitchHidesTheListAndIsRemembered() {
        Launcher launcher = Fixture.start();
        KeyboardHolder holder = openKeyboards(launcher);
        Switch useDefault = Fixture.first(holder.container, Switch.class);
        assertFalse(useDefault.isChecked());
        assertSame(holder.container, holder.keyboardList.getParent());

        // Turning the switch on detaches the list from its container entirely rather than hiding
        // it.
        useDefault.performClick();
        assertNull(holder.keyboardList.getParent());
        assertTrue(Fixture.preferences().getBoolean("pref_key__use_default_keyboard", false));

        launcher.onBackPressed();
        holder = openKeyboards(launcher);
        useDefault = Fixture.first(holder.container, Switch.class);
        assertTrue(useDefault.isChecked());
        assertNull(holder.keyboardList.getParent());

        useDefault.performClick();
        assertSame(holder.container, holder.keyboardList.getParent());
        assertFalse(Fixture.preferences().getBoolean("pref_key__use_default_keyboard", true));
    }
}
