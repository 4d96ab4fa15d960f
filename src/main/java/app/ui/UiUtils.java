/*
 * Small static view helpers. parseColor is the path ColorUtils.applyColor takes to turn a prefix
 * and hex digits into a colour int.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class UiUtils {

    public static void setSize(int width, int height, View view) {
        // Replaces any existing params with plain ones, so margins and parent-specific settings
        // are lost.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public static void setText(Context context, int resId, TextView textView) {
        textView.setText(context.getString(resId));
    }

    /** The colour prefix + hex digits, e.g. "#" + "FFFFFF". */
    public static int parseColor(StringBuilder prefix, String hexColor) {
        // Appends into the caller's builder, so each call needs a fresh one; reusing a builder
        // would pile up digits.
        return Color.parseColor(prefix.append(hexColor).toString());
    }
}
