/*
 * Builds a full-screen page that holds a vertical list of tappable text rows. createView picks the
 * rows by variant, and addEntry styles each row and appends it. A tap either moves the pager of
 * the screen on top at that moment to its second page, or opens a new screen whose
 * MainPagerAdapter is built with that screen and the value 1.
 */
package app.settings;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import app.common.ConsumeClickListener;
import app.customize.IconPackScreen;
import app.customize.IconStyleScreen;
import app.pager.MainPagerAdapter;

/**
 * A list of settings entries. Variant 0 is the settings list: text size (the next page), icon
 * pack, icon style and keyboard. Variant 1 heads the keyboard screen and leads to its panel.
 */
public final class SettingsPage {
    public final int variant;

    public SettingsPage(int variant) {
        this.variant = variant;
    }

    public View createView() {
        Launcher launcher = Launcher.instance;
        RelativeLayout root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // A view with a click listener is clickable and consumes touches, so taps on the page's
        // empty area stop here and do not reach the views beneath.
        root.setOnClickListener(new ConsumeClickListener());
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        // Three spacings on each side and a tenth of the screen height on top; at 1080 x 1920 that
        // is 60 px on the sides and 192 px on top.
        list.setPadding(launcher.spacing * 3, launcher.screenHeight / 10, launcher.spacing * 3, 0);
        root.addView(list);
        if (variant == 0) {
            // The lambda reads topScreen at tap time, so the pager that moves belongs to whatever
            // screen is shown then.
            addEntry(list, R.string.text_size, view -> launcher.topScreen().pager.setCurrentItem(1));
            addEntry(list, R.string.icon_pack, view -> {
                IconPackScreen screen = new IconPackScreen(launcher);
                screen.show(new MainPagerAdapter(screen, 1));
            });
            addEntry(list, R.string.icon_style, view -> {
                IconStyleScreen screen = new IconStyleScreen(launcher);
                screen.show(new MainPagerAdapter(screen, 1));
            });
            addEntry(list, R.string.keyboard, view -> {
                SettingsScreen screen = new SettingsScreen(launcher);
                screen.show(new MainPagerAdapter(screen, 1));
            });
        } else {
            addEntry(list, R.string.keyboard, view -> launcher.topScreen().pager.setCurrentItem(1));
        }
        return root;
    }

    public void addEntry(LinearLayout list, int label, View.OnClickListener listener) {
        Launcher launcher = Launcher.instance;
        TextView entry = new TextView(launcher);
        entry.setText(label);
        // sideLayout.textColor holds hex digits without "#"; a malformed value makes parseColor
        // throw IllegalArgumentException.
        entry.setTextColor(Color.parseColor("#" + launcher.sideLayout.textColor));
        entry.setTypeface(launcher.getAppTypeface());
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        entry.setPadding(0, launcher.spacing, 0, launcher.spacing);
        entry.setOnClickListener(listener);
        list.addView(entry);
    }
}
