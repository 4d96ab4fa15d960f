/*
 * Each panel holds PreferenceStore.instance as its SettingsEditor, read when the panel is
 * constructed, so the store must exist first. dismiss closes whichever screen is on top at call
 * time, and it throws if none is open.
 */
package panel;

import com.lw.modishlauncher.Launcher;

import ui.UiComponent;
import util.PreferenceStore;
import util.SettingsEditor;

/** A settings panel shown on a screen over the launcher; dismiss() closes that screen. */
public class BasePanel implements UiComponent {
    public final int panelId;
    public final SettingsEditor settingsEditor = PreferenceStore.instance;

    public BasePanel(int panelId) {
        this.panelId = panelId;
    }

    public void dismiss() {
        Launcher.instance.topScreen().close();
    }
}
