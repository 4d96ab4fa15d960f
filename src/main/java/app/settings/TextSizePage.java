/*
 * Holds the values the text size page reads. init() fills them from Launcher.instance and the
 * stored preference, so it must run after the launcher and its side layout exist.
 */
package app.settings;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import util.PreferenceStore;

/**
 * The text size page's settings, read by init(). MainPagerAdapter builds the page itself.
 * Colours are hex digits without "#"; textSize is 0 small, 2 medium, anything else large.
 */
public final class TextSizePage {
    public Launcher launcher;
    public int screenHeight, width, padding, textSize;
    public String backgroundColor, dividerColor, textColor, disabledColor;
    public Typeface font;
    /**
     * TextSizeCheckedListener restyles this view, so it must be set before any size is checked.
     */
    public TextView previewText;

    public TextSizePage(int pageId) {
    }

    public void init() {
        launcher = Launcher.instance;
        screenHeight = launcher.screenHeight;
        width = launcher.screenWidth;
        padding = launcher.spacing;
        backgroundColor = "000000";
        dividerColor = launcher.getThemeColor();
        textColor = launcher.sideLayout.textColor;
        disabledColor = "808080";
        font = launcher.getAppTypeface();
        // Defaults to 0 (small) when nothing is stored; TextSizeCheckedListener writes 0, 2 or 4
        // under this key.
        textSize = PreferenceStore.instance.getInt(R.string.pref_key__text_size, 0);
    }
}
