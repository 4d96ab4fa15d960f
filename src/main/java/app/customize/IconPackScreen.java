/*
 * Builds the icon pack choice: the system icons at index 0, then every installed app that answers
 * THEME_ACTION. It also keeps a preview of up to twelve home app icons drawn with the stored pack.
 * choose and reload both store a preference first and then rebuild the preview, redraw it and
 * reload home, because loadPreview reads the stored values. The preview view must be assigned
 * before either is called.
 */
package app.customize;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.util.ArrayList;

import app.base.BaseScreen;
import app.keyboard.ToggleListener;
import app.model.IconPack;
import pages.OptionsPage;
import util.IconListUtil;
import util.PreferenceStore;

/**
 * Lists the icon packs, the system icons first and then each installed app that answers the
 * launcher theme intent; choosing one stores it and redraws the preview of the home apps' icons.
 */
public final class IconPackScreen extends BaseScreen implements OptionsPage {
    /**
     * The query uses this intent action. Each installed app with an activity that answers it is
     * offered as a pack.
     */
    public static final String THEME_ACTION = "org.adw.launcher.THEMES";

    public final ArrayList<IconPack> iconPacks = new ArrayList<>();
    public final ArrayList<String> iconPackNames = new ArrayList<>();
    public final ArrayList<Drawable> previewIcons = new ArrayList<>();
    public final int width;
    public LinearLayout container;
    public View preview;
    public Switch whiteIconSwitch;

    public IconPackScreen(Launcher launcher) {
        super(launcher);
        width = launcher.screenWidth;
        // The empty package name stands for the system icons and is kept at index 0 in both lists,
        // so the names stay aligned with the packs.
        iconPacks.add(new IconPack(""));
        iconPackNames.add(launcher.getString(R.string.system_icons));
        PackageManager packageManager = launcher.getPackageManager();
        // Packs are listed in the order the package manager returns them.
        for (ResolveInfo pack : packageManager.queryIntentActivities(new Intent(THEME_ACTION), 0)) {
            iconPacks.add(new IconPack(pack.activityInfo.packageName));
            iconPackNames.add(pack.loadLabel(packageManager).toString());
        }
        // The preview is loaded in the constructor, so previewIcons is filled before anything
        // draws it.
        loadPreview();
    }

    /** Stores the pack and redraws the preview and the home page with it. */
    public void choose(IconPack pack) {
        // The pack must be stored before loadPreview, which reads the pack back through
        // IconPack.stored().
        PreferenceStore.instance.putString(R.string.pref_key__iconpack_xml_name, pack.packageName);
        loadPreview();
        preview.invalidate();
        launcher.reloadHome();
    }

    /** The home apps' icons as the stored pack gives them, tinted while colour on white icons is on. */
    public void loadPreview() {
        IconPack pack = IconPack.stored();
        previewIcons.clear();
        // At most twelve icons are loaded: 5 home apps give 5, and 20 give the first 12.
        for (ResolveInfo app : launcher.homeApps.subList(0, Math.min(12, launcher.homeApps.size()))) {
            // mutate gives this icon its own state, so the colour filter does not tint other users
            // of the same drawable.
            Drawable icon = pack.iconFor(launcher.getPackageManager(), app).mutate();
            icon.setColorFilter(IconListUtil.iconColorFilter());
            previewIcons.add(icon);
        }
    }

    /** The switch for colour on white icons. */
    public View createOptionsView() {
        PreferenceStore preferences = PreferenceStore.instance;
        LinearLayout options = new LinearLayout(launcher);
        options.setOrientation(LinearLayout.VERTICAL);
        options.setPadding(launcher.spacing, launcher.spacing, launcher.spacing, 0);
        // The switch starts on when nothing has been stored yet.
        whiteIconSwitch = addSwitch(options, R.string.color_on_white_icons, preferences.getBoolean(R.string.pref_key__is_color_set_on_white_icon, true));
        return options;
    }

    public Switch addSwitch(LinearLayout options, int label, boolean checked) {
        Switch toggle = new Switch(launcher);
        toggle.setText(label);
        toggle.setTextColor(Color.WHITE);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(new ToggleListener(this, 1));
        // Each switch is 90% of the screen width, for example 972 pixels on a 1080 pixel screen.
        options.addView(toggle, new LinearLayout.LayoutParams(width * 90 / 100, LinearLayout.LayoutParams.WRAP_CONTENT));
        return toggle;
    }

    /** Stores the switch and redraws the preview and the home page. */
    @Override
    public void reload() {
        PreferenceStore preferences = PreferenceStore.instance;
        // The switch state is written before loadPreview, so the preview's colour filter follows
        // the new setting.
        preferences.putBoolean(R.string.pref_key__is_color_set_on_white_icon, whiteIconSwitch.isChecked());
        loadPreview();
        preview.invalidate();
        launcher.reloadHome();
    }
}
