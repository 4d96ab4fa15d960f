/*
 * Adds nothing to BaseScreen; SettingsPage builds one and shows it with a MainPagerAdapter.
 */
package app.settings;

import com.lw.modishlauncher.Launcher;

import app.base.BaseScreen;

/** The settings screen: the settings list and the text size page, or the keyboard screen. */
public final class SettingsScreen extends BaseScreen {
    public SettingsScreen(Launcher launcher) {
        super(launcher);
    }
}
