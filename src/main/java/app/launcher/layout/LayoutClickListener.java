/*
 * Every tap, whatever its action number, goes to the shared registry, which refreshes the weather
 * views and clears the updatable views' state.
 */
package app.launcher.layout;

import android.view.View;

import com.lw.modishlauncher.Launcher;

/** The weather page's reload icon (3): re-reads the stored weather into the weather views. */
public final class LayoutClickListener implements View.OnClickListener {
    public final int action;

    public LayoutClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Launcher.widgetRegistry.refreshWeather();
    }
}
