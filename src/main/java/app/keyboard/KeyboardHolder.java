/*
 * Panel that holds a container layout and the keyboard RecyclerView that ToggleListener detaches
 * from and re-adds to it; a dismiss request calls dismiss() and then returns false.
 */
package app.keyboard;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import panel.BasePanel;
import util.Dismissible;

public final class KeyboardHolder extends BasePanel implements Dismissible {
    public LinearLayout container;
    public RecyclerView keyboardList;

    public KeyboardHolder(int panelId) {
        super(panelId);
    }

    @Override
    public final boolean onDismissRequest() {
        dismiss();
        return false;
    }
}
