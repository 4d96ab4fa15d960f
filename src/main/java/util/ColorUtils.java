/*
 * Static colour and geometry helpers with no state; applyColor builds its colour string through
 * UiUtils.parseColor.
 */
package util;

import android.graphics.Paint;

import app.ui.UiUtils;

public final class ColorUtils {

    /** Sets the paint to prefix + hex digits, e.g. "#80" + "01FDD7" is half-transparent. */
    public static void applyColor(StringBuilder prefix, String hexColor, Paint paint) {
        paint.setColor(UiUtils.parseColor(prefix, hexColor));
    }

    /** base less value / divisor * factor: the inner ring's radius from stroke and inset. */
    public static int adjust(int value, int divisor, int factor, int base) {
        // The division comes first and truncates: value 30, divisor 4, factor 3 and base 200 give
        // 200 - 7 * 3 = 179.
        return base - value / divisor * factor;
    }

    /**
     * width * numerator / denominator + margin: the right column's x, 432 + 108 = 540 for 4 / 10,
     * and the ring's, 288 + 108 = 396 for 4 / 15, centred between the columns at width 1080.
     */
    public static int calculateOffset(int width, int numerator, int denominator, int margin) {
        // Multiplying before dividing keeps small fractions: 1080 * 4 / 15 = 288, whereas 4 / 15
        // alone would be 0 in integer math.
        return width * numerator / denominator + margin;
    }
}
