/*
 * A seek bar for icon padding that stores its value through a ScreenCallback. setIconPaddingValue
 * moves the thumb, and any change is reported to that callback.
 */
package app.control;

import android.content.Context;
import android.widget.SeekBar;

import app.listener.ScreenCallback;

/** Sets the icon padding, 0 to 30 percent of the icon. */
public final class IconPaddingSeekBar extends SeekBar {

    public IconPaddingSeekBar(Context context) {
        super(context);
        // Progress runs from 0 to 30, the padding percentage.
        setMax(30);
    }

    public void setIconPaddingValue(int padding) {
        setProgress(padding);
    }

    /**
     * Set this after setIconPaddingValue, because the callback fires on every change, including
     * changes made in code, and would store the value and reload home.
     */
    public void setOnIconPaddingChange(ScreenCallback callback) {
        setOnSeekBarChangeListener(callback);
    }
}
