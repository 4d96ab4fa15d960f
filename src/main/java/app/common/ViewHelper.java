/*
 * Converts dp to pixels with the launcher's display metrics and styles text views with a size, hex
 * colour and typeface.
 */
package app.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.lw.modishlauncher.Launcher;

public final class ViewHelper {

    /**
     * The int cast truncates: 1.5 dp at density 2.625 gives 3.9375 and returns 3.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Launcher.instance.getResources().getDisplayMetrics());
    }

    public static int intDpToPx(int dp) {
        return dpToPx(dp);
    }

    /**
     * Text of baseSize sp, enlarged by the stored text size (0 small, 2 medium, 4 large), in the
     * colour given as hex digits without "#".
     */
    public static void styleText(TextView textView, int baseSize, int textSize, String hexColor, Typeface font, int style) {
        // The stored step is added to the base, so base 14 with large (4) gives 18 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSize + textSize);
        // Color.parseColor throws IllegalArgumentException when hexColor is not a valid colour.
        textView.setTextColor(Color.parseColor("#" + hexColor));
        textView.setTypeface(font, style);
    }
}
