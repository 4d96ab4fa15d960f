/*
 * Holds the icon colour choices and the icon padding, which is loaded once from the preferences
 * when the object is built.
 */
package app.customize;

import com.lw.modishlauncher.R;

import java.util.ArrayList;
import java.util.Arrays;

import util.PreferenceStore;

/** The icon colours offered on the icon style screen, and the stored icon padding in percent. */
public final class IconStyle {
    /**
     * Twenty-one entries, which fill exactly three rows of seven in ColorGridView. Entries are hex
     * digits without "#".
     */
    public final ArrayList<String> colors = new ArrayList<>(Arrays.asList(
            "FFFFFF", "F44336", "E91E63", "9C27B0", "673AB7", "3F51B5", "2196F3",
            "03A9F4", "00BCD4", "009688", "4CAF50", "8BC34A", "CDDC39", "FFEB3B",
            "FFC107", "FF9800", "FF5722", "795548", "9E9E9E", "607D8B", "01FDD7"));
    /**
     * Kept in step with the stored value by ScreenCallback whenever the padding bar moves.
     */
    public int iconPadding;

    public IconStyle(PreferenceStore preferences) {
        iconPadding = preferences.getInt(R.string.pref_key__icon_padding, 0);
    }
}
