/*
 * Reacts to a switch according to mode. Modes 0 and 2 treat the target as a KeyboardHolder:
 * checking detaches its keyboard list from the container, and unchecking adds the list back. In
 * both directions the checked state is then saved under the use-default-keyboard preference. Mode
 * 1, and any other value, treat the target as an OptionsPage and reload it; unchecking also
 * empties BitmapCache's static bitmap map.
 */
package app.keyboard;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.modishlauncher.R;

import java.util.HashMap;

import cache.BitmapCache;
import pages.OptionsPage;
import ui.UiComponent;
import util.SettingsEditor;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch and so fixes the type the target is cast to; a target of another type
     * throws ClassCastException on the first toggle.
     */
    public final int mode;
    public final UiComponent target;

    public ToggleListener(UiComponent target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                if (checked) {
                    KeyboardHolder keyboardHolder = (KeyboardHolder) this.target;
                    RecyclerView keyboardList = keyboardHolder.keyboardList;
                    // The list is removed only while the container is its current parent, so a
                    // repeated check leaves things unchanged.
                    if (keyboardList.getParent() == keyboardHolder.container) {
                        keyboardHolder.container.removeView(keyboardList);
                    }
                } else {
                    KeyboardHolder keyboardHolder = (KeyboardHolder) this.target;
                    // Assumes the list is currently detached, because Android's addView throws
                    // IllegalStateException for a view that already has a parent.
                    keyboardHolder.container.addView(keyboardHolder.keyboardList);
                }
                // Saved as a Boolean after the view change, for both the checked and the unchecked
                // state.
                SettingsEditor editor = ((KeyboardHolder) this.target).settingsEditor;
                editor.put(R.string.pref_key__use_default_keyboard, Boolean.valueOf(checked));
                break;
            case 1:
            default:
                OptionsPage page = (OptionsPage) this.target;
                if (checked) {
                    page.reload();
                } else {
                    page.reload();
                    // Clearing the shared map drops every cached bitmap, keyboard previews
                    // included, so later binds find no bitmap and start loading again.
                    HashMap cache = BitmapCache.bitmaps;
                    if (cache != null) {
                        cache.clear();
                    }
                }
                break;
            case 2:
                if (checked) {
                    KeyboardHolder keyboardHolder = (KeyboardHolder) this.target;
                    RecyclerView keyboardList = keyboardHolder.keyboardList;
                    if (keyboardList.getParent() == keyboardHolder.container) {
                        keyboardHolder.container.removeView(keyboardList);
                    }
                } else {
                    KeyboardHolder keyboardHolder = (KeyboardHolder) this.target;
                    keyboardHolder.container.addView(keyboardHolder.keyboardList);
                }
                SettingsEditor editor2 = ((KeyboardHolder) this.target).settingsEditor;
                editor2.put(R.string.pref_key__use_default_keyboard, Boolean.valueOf(checked));
                break;
        }
    }
}
