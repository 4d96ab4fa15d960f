/*
 * Builds a scrolling grid of the launcher's home apps and adds it to the given layout. Each cell
 * is a quarter of the screen width, and every icon view is made by IconListUtil from one shared
 * spec.
 */
package app.applist;

import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lw.modishlauncher.Launcher;

import app.launcher.config.IconConfig;
import util.IconListUtil;

/** Fills the layout with the launchable apps, four to a row; a tap launches one. */
public final class AppListContainer {
    public final GridLayout grid;

    public AppListContainer(RelativeLayout layout) {
        Launcher launcher = Launcher.instance;
        // A 1080 pixel wide screen gives 270 pixel cells, square because the spec uses the same
        // value for both sides.
        int cell = launcher.screenWidth / 4;
        ScrollView scrollView = new ScrollView(launcher);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        grid = new GridLayout(launcher);
        grid.setColumnCount(4);
        // The grid sits inside the scroll view, so a list longer than the screen scrolls instead
        // of being clipped.
        scrollView.addView(grid);
        layout.addView(scrollView);
        IconConfig spec = launcher.sideLayout.createIconSpec(cell, cell, 0, 0);
        // Icons follow the order of launcher.homeApps.
        for (int position = 0; position < launcher.homeApps.size(); position++) {
            grid.addView(IconListUtil.createIconView(launcher.homeApps, position, spec));
        }
    }
}
