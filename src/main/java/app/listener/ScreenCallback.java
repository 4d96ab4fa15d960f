/*
 * Reports padding bar moves to the style, the preferences and the home page in that order.
 */
package app.listener;

import android.widget.SeekBar;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import app.customize.IconStyleScreen;
import util.PreferenceStore;

/** Stores the icon padding the bar is moved to and redraws the home icons with it. */
public final class ScreenCallback implements SeekBar.OnSeekBarChangeListener {
    public final IconStyleScreen screen;

    public ScreenCallback(IconStyleScreen screen, int id) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The in-memory style is updated along with the preference, so both agree. fromUser is not
        // checked, so changes made in code are stored and reloaded too, and each step means a full
        // home reload.
        screen.style.iconPadding = progress;
        PreferenceStore.instance.putInt(R.string.pref_key__icon_padding, progress);
        Launcher.instance.reloadHome();
    }

    /**
     * Only finished values matter here, so touch start and stop are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
