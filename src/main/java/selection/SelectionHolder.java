/*
 * Adds nothing to KeyboardItemHolder; it only passes the row layout to the superclass.
 */
package selection;

import android.widget.LinearLayout;

import app.keyboard.KeyboardItemHolder;

/** The keyboard row of KeyboardAdapter's second variant; it applies the keyboard tapped. */
public final class SelectionHolder extends KeyboardItemHolder {

    public SelectionHolder(LinearLayout itemView) {
        super(itemView);
    }
}
