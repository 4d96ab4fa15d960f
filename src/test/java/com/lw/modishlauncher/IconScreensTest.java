/*
 * Drives the icon pack and icon style screens of a started Launcher and checks that each choice is
 * stored in preferences and shows at once on the first home app slot. An icon pack is faked by
 * installing a package that answers the theme action and registering a Resources object for it in
 * the shadow package manager. Its overrides serve a one-entry appfilter and a solid-colour
 * drawable. The tests read screen internals directly through public fields such as previewIcons
 * and container.
 */
package com.lw.modishlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.base.BaseScreen;
import app.control.IconPaddingSeekBar;
import app.customize.IconPackScreen;
import app.customize.IconStyleScreen;
import app.preview.ColorGridView;

/** The icon pack and icon style screens. */
@RunWith(RobolectricTestRunner.class)
public class IconScreensTest {

    /**
     * Installs two apps, opens settings, clicks the entry by its visible text on the first
     * settings page, and then lays out again so the newly shown screen has real sizes.
     */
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
        // Slot 0 holds alpha, the first label in sorted order, which is the one app the fake
        // appfilter maps.
        return Fixture.first(launcher.sideLayout.appSlot0, ImageView.class);
    }

    /** Installs an icon pack whose appfilter draws alpha's icon as a solid colour. */
    private static void installPack(String packageName, int colour) {
        Fixture.install(packageName, new IntentFilter(IconPackScreen.THEME_ACTION));
        Resources own = Fixture.context().getResources();
        ShadowPackageManager.resources.put(packageName, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pack) {
                // Ids are positions in the list, so "appfilter" maps to 1, "alpha_icon" maps to 2,
                // and any other name maps to -1.
                return Arrays.asList("", "appfilter", "alpha_icon").indexOf(name);
            }

            @Override
            public XmlResourceParser getXml(int id) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    // The single item maps alpha's component, package plus ".Main" as Fixture
                    // installs it, to the drawable name "alpha_icon"; bravo has no entry.
                    parser.setInput(new StringReader("<resources><item component=\"ComponentInfo{com.example.alpha/com.example.alpha.Main}\" drawable=\"alpha_icon\"/></resources>"));
                } catch (XmlPullParserException e) {
                    throw new AssertionError(e);
                }
                // XmlResourceParser extends XmlPullParser, so a dynamic proxy can present the
                // plain pull parser under that type by forwarding each call through reflection.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                        (proxy, method, args) -> method.invoke(parser, args));
            }

            @Override
            public Drawable getDrawable(int id, Theme theme) {
                // Every drawable id gives the pack's single colour, so the tests tell the packs
                // apart by colour alone.
                return new ColorDrawable(colour);
            }
        });
    }

    @Test
    public void theChosenIconPackDrawsThePreviewAndTheHomeIcons() {
        installPack("com.example.red", Color.RED);
        installPack("com.example.blue", Color.BLUE);
        Launcher launcher = openEntry("Icon pack");
        IconPackScreen screen = (IconPackScreen) launcher.screens.get(1);
        View list = BaseScreen.pages.get(0);
        // There are three rows: the system option first, then one row for each fake pack.
        assertEquals("System icons", Fixture.texts(list).get(0));
        assertEquals(3, Fixture.texts(list).size());

        Fixture.find(list, "red").performClick();
        // The stored value is the pack's package name, not its label.
        assertEquals("com.example.red", Fixture.preferences().getString("pref_key__iconpack_xml_name", ""));
        assertEquals(Color.RED, ((ColorDrawable) screen.previewIcons.get(0)).getColor());
        assertEquals(Color.RED, ((ColorDrawable) homeIcon(launcher).getDrawable()).getColor());

        Fixture.find(list, "blue").performClick();
        assertEquals(Color.BLUE, ((ColorDrawable) homeIcon(launcher).getDrawable()).getColor());

        Fixture.find(list, "System icons").performClick();
        assertFalse(homeIcon(launcher).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void theColourSwitchTintsTheHomeIconsAtOnceAndClearsThePreviewCache() {
        Launcher launcher = openEntry("Icon pack");
        IconPackScreen screen = (IconPackScreen) launcher.screens.get(1);
        // The cache map is replaced and seeded with one entry so the test can see the switch clear
        // it; a null value is enough, because only emptiness is checked.
        cache.BitmapCache.bitmaps = new HashMap<>();
        cache.BitmapCache.bitmaps.put("1_keyboard", null);
        // The container holds only the switch's text, so find returns the Switch itself, which is
        // a TextView subclass.
        assertEquals(Arrays.asList("Colour on white icons"), Fixture.texts(screen.container));
        Switch white = (Switch) Fixture.find(screen.container, "Colour on white icons");
        Drawable before = screen.previewIcons.get(0);
        // With the default setting, the home icon already carries a tint; the first click removes
        // it and the second click brings it back.
        assertNotNull(homeIcon(launcher).getColorFilter());

        white.performClick();

        assertFalse(Fixture.preferences().getBoolean("pref_key__is_color_set_on_white_icon", true));
        // A different object at index 0 shows that the preview icons were rebuilt rather than
        // changed in place.
        assertNotSame(before, screen.previewIcons.get(0));
        assertNull(homeIcon(launcher).getColorFilter());
        assertTrue(cache.BitmapCache.bitmaps.isEmpty());

        white.performClick();
        assertNotNull(homeIcon(launcher).getColorFilter());
    }

    @Test
    public void aColourTapStoresTheColourAndTheHomeIconsFollow() {
        Launcher launcher = openEntry("Icon style");
        assertTrue(launcher.screens.get(1) instanceof IconStyleScreen);
        ColorGridView grid = Fixture.first(BaseScreen.pages.get(0), ColorGridView.class);

        // The second square of the first row: x past one cell and two gaps.
        float x = grid.spacing * 2 + grid.cell * 1.5f;
        long now = SystemClock.uptimeMillis();
        // Raw down and up events are used because the grid picks a colour from the touch position;
        // with spacing 10 and cell 40, the tap lands at x 80, y 30.
        Fixture.touch(grid, MotionEvent.ACTION_DOWN, x, grid.spacing + grid.cell / 2, now);
        Fixture.touch(grid, MotionEvent.ACTION_UP, x, grid.spacing + grid.cell / 2, now + 50);

        // The colour is stored without "#", the form that putColor expects, so the next check adds
        // the "#" back before parsing.
        assertEquals("F44336", Fixture.preferences().getString("pref_key__white_icon_color", ""));
        // PorterDuffColorFilter equality compares colour and mode, so this checks for a MULTIPLY
        // tint of exactly that colour.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.MULTIPLY), homeIcon(launcher).getColorFilter());
    }

    @Test
    public void thePaddingBarStoresThePaddingAndTheHomeIconsFollow() {
        Launcher launcher = openEntry("Icon style");
        IconPaddingSeekBar bar = Fixture.first(BaseScreen.pages.get(1), IconPaddingSeekBar.class);
        int before = homeIcon(launcher).getPaddingLeft();

        // setProgress calls the bar's change listener with fromUser false, and that call alone is
        // enough to store the value and refresh the icons.
        bar.setProgress(20);

        assertEquals(20, Fixture.preferences().getInt("pref_key__icon_padding", 0));
        ImageView icon = homeIcon(launcher);
        assertEquals(0, before);
        // The padding is a percentage of the icon's layout height: at height 150 and progress 20
        // it is 150 * 20 / 100 = 30, with integer division rounding down.
        assertEquals(icon.getLayoutParams().height * 20 / 100, icon.getPaddingLeft());
    }
}
