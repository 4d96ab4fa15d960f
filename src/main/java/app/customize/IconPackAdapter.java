/*
 * Binds icon packs to plain text rows. The adapter reads two parallel lists, with name i labelling
 * pack i. A tap hands the pack to the IconPackScreen that is on top at that moment.
 */
package app.customize;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.modishlauncher.Launcher;

import java.util.ArrayList;

import app.model.IconPack;

/** One row per icon pack; a tap chooses the pack on the icon pack screen on top. */
public final class IconPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item count comes from iconPacks, so iconPackNames must hold at least as many entries.
     */
    public final ArrayList<IconPack> iconPacks;
    public final ArrayList<String> iconPackNames;

    public IconPackAdapter(ArrayList<IconPack> iconPacks, ArrayList<String> iconPackNames, int mode) {
        this.iconPacks = iconPacks;
        this.iconPackNames = iconPackNames;
    }

    @Override
    public int getItemCount() {
        return iconPacks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Launcher launcher = Launcher.instance;
        TextView row = new TextView(launcher);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Rows are padded by twice the launcher spacing at the sides and once at the top and
        // bottom.
        row.setPadding(launcher.spacing * 2, launcher.spacing, launcher.spacing * 2, launcher.spacing);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setTypeface(launcher.getAppTypeface());
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(iconPackNames.get(position));
        // The top screen must be an IconPackScreen when the tap happens, or the cast throws
        // ClassCastException. The lambda keeps the position from binding, and a rebind replaces
        // the listener.
        row.setOnClickListener(view -> {
            ((IconPackScreen) Launcher.instance.topScreen()).choose(iconPacks.get(position));
        });
    }
}
