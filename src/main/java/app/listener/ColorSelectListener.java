/*
 * Writes the picked icon colour to the preferences and reloads home. The constructor arguments are
 * not kept.
 */
package app.listener;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import app.customize.IconStyleScreen;
import util.PreferenceStore;

/** Stores the colour picked on the icon style screen and redraws the home icons with it. */
public final class ColorSelectListener {

    public ColorSelectListener(IconStyleScreen screen, int id) {
    }

    public void onColorSelected(String hexColor) {
        // The colour is stored before reloadHome, so the reload draws with it.
        PreferenceStore.instance.putColor(R.string.pref_key__white_icon_color, hexColor);
        Launcher.instance.reloadHome();
    }
}
