/*
 * Maps a home icon's action number to a move: it switches the pager to the app list page, runs
 * launcher action 3, or opens a new settings screen.
 */
package app.launcher.layout;

import android.view.View;

import com.lw.modishlauncher.Launcher;

import app.pager.MainPagerAdapter;
import app.settings.SettingsScreen;

/** The home page's icons: 0 the app list page, 1 the weather page, 2 the settings screen. */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Launcher launcher = Launcher.instance;
        switch (action) {
            case 0:
                // The app list page's index comes from the side layout, so the page can move
                // without changing this class.
                launcher.viewPager.setCurrentItem(launcher.sideLayout.appListPageIndex);
                break;
            case 1:
                launcher.performAction(3);
                break;
            // Any action other than 0 or 1 opens settings.
            default:
                SettingsScreen screen = new SettingsScreen(launcher);
                // Each tap builds a new screen, and show registers it in launcher.screens.
                screen.show(new MainPagerAdapter(screen));
                break;
        }
    }
}
