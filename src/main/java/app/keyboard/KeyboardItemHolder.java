/*
 * A keyboard list row that stores its keyboard's number as the applied keyboard when tapped, then
 * makes the adapter rebind every row.
 */
package app.keyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.modishlauncher.R;

import recycler.ItemHolder;
import util.PreferenceStore;

/** A keyboard row: preview above label. A tap applies the row's keyboard and rebinds the labels. */
public class KeyboardItemHolder extends ItemHolder {
    public ImageView preview;
    public TextView label;

    public KeyboardItemHolder(LinearLayout itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        // The row must carry an Integer under TAG_KEYBOARD_NUMBER when it is bound. A missing tag
        // throws NullPointerException when it is unboxed.
        PreferenceStore.instance.putInt(R.string.pref_key__applied_keyboard, (Integer) itemView.getTag(R.string.TAG_KEYBOARD_NUMBER));
        // Every row rebinds, so each one is drawn against the newly stored number.
        getBindingAdapter().notifyDataSetChanged();
    }
}
