/*
 * Looks up an app's icon in an icon pack's appfilter XML and falls back to the app's own icon.
 * stored() builds the pack named in the preferences.
 */
package app.model;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.lw.modishlauncher.R;

import org.xmlpull.v1.XmlPullParser;

import util.PreferenceStore;

/**
 * An icon pack: an installed app whose "appfilter" XML maps app components to its drawables.
 * The empty package name stands for the system icons, the apps' own.
 */
public final class IconPack {
    public final String packageName;

    public IconPack(String packageName) {
        this.packageName = packageName;
    }

    /** The pack stored as chosen; a pack no longer installed draws the apps' own icons. */
    public static IconPack stored() {
        // The pack name defaults to empty when nothing is stored, which means the system icons.
        return new IconPack(PreferenceStore.instance.getString(R.string.pref_key__iconpack_xml_name, ""));
    }

    /** The app's icon as this pack draws it, or the app's own icon where the pack has none. */
    public Drawable iconFor(PackageManager packageManager, ResolveInfo app) {
        if (!packageName.isEmpty()) {
            try {
                Resources resources = packageManager.getResourcesForApplication(packageName);
                // getIdentifier returns 0 when the pack has no appfilter. The parser then stays
                // null, the loop is skipped and the app's own icon is used.
                int filter = resources.getIdentifier("appfilter", "xml", packageName);
                // This is the key that appfilter entries are matched against, for example
                // ComponentInfo{com.example/com.example.Main}.
                String component = "ComponentInfo{" + app.activityInfo.packageName + "/" + app.activityInfo.name + "}";
                XmlPullParser parser = filter == 0 ? null : resources.getXml(filter);
                // Every start tag is scanned until the end of the document. The first entry that
                // matches and names a drawable the pack holds wins, and a match with an unknown
                // drawable lets the scan go on.
                while (parser != null && parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && component.equals(parser.getAttributeValue(null, "component"))) {
                        int drawable = resources.getIdentifier(parser.getAttributeValue(null, "drawable"), "drawable", packageName);
                        if (drawable != 0) {
                            return resources.getDrawable(drawable, null);
                        }
                    }
                }
            } catch (Exception e) {
                // A pack that cannot be read draws no icons of its own.
            }
        }
        return app.loadIcon(packageManager);
    }
}
