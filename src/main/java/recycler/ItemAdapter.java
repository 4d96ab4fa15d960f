/*
 * onCreateViewHolder casts the parent to RecyclerView, which holds because RecyclerView passes
 * itself as the parent. onBindViewHolder casts each holder back to ItemHolder, which holds because
 * every holder comes from the subclass's createViewHolder.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose rows are ItemHolders, created and bound by the subclass. */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract ItemHolder createViewHolder(RecyclerView parent, int type);

    public abstract void bindViewHolder(ItemHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createViewHolder((RecyclerView) parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemHolder) holder, position);
    }
}
