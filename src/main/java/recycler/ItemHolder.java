/*
 * Subclasses supply onClick. getItemPosition returns the adapter position, which is
 * RecyclerView.NO_POSITION (-1) while the row is unbound or removed.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row that handles its own taps. */
public abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public int getItemPosition() {
        return getAdapterPosition();
    }
}
