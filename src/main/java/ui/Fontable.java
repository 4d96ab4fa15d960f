/*
 * Implemented by StatusView, which invalidates after each setter so the change shows on the next
 * draw.
 */
package ui;

import android.graphics.Typeface;

/** A view that takes the launcher's theme colour and typeface. */
public interface Fontable {
    void setColor(String hexColor);

    void setTypeface(Typeface typeface);

    /** Reloads the view's own state, such as its label. */
    void clearState();
}
