/*
 * One listener is attached to each radio button and is given the other two buttons and its own
 * mode. Together they keep exactly one size checked and write that size to the shared page and to
 * preferences.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.modishlauncher.R;

import app.common.ViewHelper;
import util.PreferenceStore;

/**
 * Checking one size (mode 0 small, 1 medium, 2 large) unchecks the other two, stores it as 0, 2
 * or 4 and restyles the sample text.
 */
public final class TextSizeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TextSizePage page;
    public final AppCompatRadioButton first, second;
    public final int mode;

    public TextSizeCheckedListener(TextSizePage page, AppCompatRadioButton first, AppCompatRadioButton second, int mode) {
        this.page = page;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking returns at once, which also keeps the two setChecked(false) calls below from
        // running the other listeners' work.
        if (!checked) {
            return;
        }
        first.setChecked(false);
        second.setChecked(false);
        // Mode 1 stores 2, which is medium. The page's field changes as well, so the restyle below
        // uses the new size.
        page.textSize = mode * 2;
        PreferenceStore.instance.putInt(R.string.pref_key__text_size, page.textSize);
        ViewHelper.styleText(page.previewText, 22, page.textSize, page.textColor, page.font, 0);
    }
}
