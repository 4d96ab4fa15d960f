/*
 * Builds the keyboard panel view: a root that consumes background taps and carries a
 * KeyboardHolder as its tag, with a vertical container holding the switch and, when the default
 * keyboard is off, the keyboard list. The list is filled from the numbers at the start of the
 * asset file names, sorted. The holder owns the container and list, and the ToggleListener is
 * given the holder.
 */
package app.panel;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.common.ConsumeClickListener;
import app.keyboard.KeyboardAdapter;
import app.keyboard.KeyboardHolder;
import app.keyboard.ToggleListener;
import util.PreferenceStore;

/**
 * The keyboard panel: a "use default keyboard" switch above the list of keyboards, one for each
 * preview image N_keyboard.png in the assets folder "keyboards". The list shows while the switch
 * is off. Back reaches the panel through the page's tag.
 */
public final class PanelPage {
    public static final String FOLDER = "keyboards";
    public final int panelId;

    public PanelPage(int panelId) {
        this.panelId = panelId;
    }

    public View createView() {
        Launcher launcher = Launcher.instance;
        PreferenceStore preferences = PreferenceStore.instance;
        KeyboardHolder holder = new KeyboardHolder(panelId);
        RelativeLayout root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(new ConsumeClickListener());
        // The holder is set as the tag so that code with only the page view, such as BaseScreen's
        // Back handling, can reach it.
        root.setTag(holder);

        holder.container = new LinearLayout(launcher);
        holder.container.setOrientation(LinearLayout.VERTICAL);
        // The top padding is three times the spacing, so the switch sits below the top edge.
        holder.container.setPadding(launcher.spacing, launcher.spacing * 3, launcher.spacing, 0);
        root.addView(holder.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        Switch toggle = new Switch(launcher);
        toggle.setText(R.string.use_default_keyboard);
        toggle.setTextColor(Color.WHITE);
        toggle.setPadding(0, 0, 0, launcher.spacing);
        holder.container.addView(toggle);

        ArrayList<Integer> keyboards = new ArrayList<>();
        try {
            // Each file name must begin with digits followed by an underscore, such as
            // 3_keyboard.png giving 3. A name with no underscore or no leading number throws an
            // exception that this catch does not handle.
            for (String file : launcher.getAssets().list(FOLDER)) {
                keyboards.add(Integer.valueOf(file.substring(0, file.indexOf('_'))));
            }
        } catch (IOException e) {
            // No keyboard previews are shipped: the list stays empty.
        }
        // The numbers are sorted as integers, so 2 comes before 10.
        Collections.sort(keyboards);
        holder.keyboardList = new RecyclerView(launcher);
        holder.keyboardList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        holder.keyboardList.setLayoutManager(new LinearLayoutManager(launcher));
        // The rows and their previews fit between the container's side paddings.
        holder.keyboardList.setAdapter(new KeyboardAdapter(launcher, launcher, launcher.screenWidth - launcher.spacing * 2, launcher.screenHeight, keyboards,
                FOLDER, launcher.sideLayout.fontPath, Color.WHITE, launcher.getAppTypeface(), preferences, 0));

        // Nothing stored means false, so the list shows by default.
        boolean useDefault = preferences.getBoolean(R.string.pref_key__use_default_keyboard, false);
        toggle.setChecked(useDefault);
        if (!useDefault) {
            holder.container.addView(holder.keyboardList);
        }
        // The listener is attached after setChecked, so setting the starting state does not
        // trigger it.
        toggle.setOnCheckedChangeListener(new ToggleListener(holder, 0));
        return root;
    }
}
