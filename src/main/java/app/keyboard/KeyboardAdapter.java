/*
 * Builds the rows of a RecyclerView that lists keyboards by number. Each row is a vertical
 * LinearLayout with a preview ImageView above a label TextView. Binding looks up the preview
 * bitmap in the shared BitmapCache under "<number>_keyboard". When the bitmap is absent, it shows
 * a loading drawable and starts a PreviewLoader. The label marks the applied keyboard, and the row
 * view is tagged with its keyboard number. The constructor's viewType picks the holder class for
 * both creation and binding: 0 uses KeyboardItemHolder and any other value uses SelectionHolder.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cache.BitmapCache;

import com.lw.modishlauncher.Launcher;
import com.lw.modishlauncher.R;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemHolder;
import selection.SelectionHolder;
import util.IconListUtil;
import util.PreferenceStore;
import util.PreviewLoader;

public final class KeyboardAdapter extends ItemAdapter {
    public final Activity activity;
    public final Context context;

    /**
     * Keyboard numbers, one per row in list order. Each number forms both the cache key and the
     * label text.
     */
    public final ArrayList<Integer> keyboards;
    /**
     * Base dimensions that are scaled into row, preview and padding sizes. textColor, fontName and
     * typeface style the label.
     */
    public final int width, height, textColor;
    public final String fontName, folder;
    public final Typeface typeface;
    public final PreferenceStore settings;
    public final BitmapCache bitmapCache;
    /**
     * Fixed for the adapter's lifetime. createViewHolder and bindViewHolder must agree on the
     * holder class, and both switch on this value rather than on a per-item type.
     */
    public final int viewType;

    public KeyboardAdapter(Launcher context, Launcher activity, int width, int height,
                           ArrayList<Integer> keyboards, String folder, String fontName,
                           int textColor, Typeface typeface, PreferenceStore settings, int viewType) {
        this.viewType = viewType;
        this.activity = activity;
        this.context = context;
        this.width = width;
        this.height = height;
        this.keyboards = keyboards;
        this.folder = folder;
        this.fontName = fontName;
        this.textColor = textColor;
        this.typeface = typeface;
        this.settings = settings;
        // The shared cache instance is prepared here, before any bind reads from it.
        this.bitmapCache = BitmapCache.getInstance();
        this.bitmapCache.prepare();
    }

    @Override
    public final int getItemCount() {
        // One row per keyboard number in either mode.
        switch (viewType) {
            case 0 -> {
                return this.keyboards.size();
            }
            default -> {
                return this.keyboards.size();
            }
        }
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder, int position) {
        switch (viewType) {
            case 0 -> {
                KeyboardItemHolder alphabetsHolder = (KeyboardItemHolder) viewHolder;
                // The index comes from the holder's getItemPosition, not from the position
                // argument. A null list or an out-of-range index skips the whole bind, leaving the
                // row's previous preview, label and tag in place.
                int index = alphabetsHolder.getItemPosition();
                ArrayList<Integer> arrayList = this.keyboards;
                if (arrayList != null && index >= 0 && index < arrayList.size()) {
                    // For example, keyboard 3 gives the key "3_keyboard", which is both the cache
                    // lookup and the key handed to the loader.
                    String key = arrayList.get(index) + "_keyboard";
                    Bitmap bitmap = this.bitmapCache.get(key);
                    ImageView imageView = alphabetsHolder.preview;
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // No cached preview yet: show a placeholder and load it in the background
                        imageView.setImageResource(R.drawable.ic_loading);
                        // The loader gets this adapter, the full width and 30% of the height,
                        // which matches the preview view built in createViewHolder. For example, a
                        // height of 1000 gives 300.
                        PreviewLoader loader = new PreviewLoader(this, (this.width * 100) / 100, (this.height * 30) / 100, this.context, this.activity, this.folder, 0);
                        loader.execute(key);
                    }
                    Resources resources = this.context.getResources();
                    PreferenceStore prefs = this.settings;
                    // For example, keyboard 3 while applied reads "<keyboard> 3-<applied>", and
                    // any other keyboard reads just "<keyboard> 3", using the two string
                    // resources.
                    String label = prefs.getAppliedKeyboard() == arrayList.get(index) ? resources.getString(R.string.keyboard) + " " + arrayList.get(index) + "-" + resources.getString(R.string.applied) : resources.getString(R.string.keyboard) + " " + arrayList.get(index);
                    TextView textView = alphabetsHolder.label;
                    textView.setText(label);
                    Object obj = arrayList.get(index);

                    View view = alphabetsHolder.itemView;
                    // The tag is keyed by a resource id, so code holding the row view can read
                    // back which keyboard number it shows.
                    int tagKey = R.string.TAG_KEYBOARD_NUMBER;
                    view.setTag(tagKey, obj);
                }

            }
            default -> {
                // Same binding as mode 0, but written through SelectionHolder's preview and label
                // fields.
                SelectionHolder selectionHolder = (SelectionHolder) viewHolder;
                int index = selectionHolder.getItemPosition();
                ArrayList<Integer> arrayList = this.keyboards;
                if (arrayList != null && index >= 0 && index < arrayList.size()) {
                    String key = arrayList.get(index) + "_keyboard";
                    Bitmap bitmap = this.bitmapCache.get(key);
                    ImageView imageView = selectionHolder.preview;
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // No cached preview yet: show a placeholder and load it in the background
                        imageView.setImageResource(R.drawable.ic_loading);
                        PreviewLoader loader = new PreviewLoader(this, (this.width * 100) / 100, (this.height * 30) / 100, this.context, this.activity, this.folder, 0);
                        loader.execute(key);
                    }
                    Resources resources = this.context.getResources();
                    PreferenceStore prefs = this.settings;
                    String label = prefs.getAppliedKeyboard() == arrayList.get(index) ? resources.getString(R.string.keyboard) + " " + arrayList.get(index) + "-" + resources.getString(R.string.applied) : resources.getString(R.string.keyboard) + " " + arrayList.get(index);
                    TextView textView = selectionHolder.label;
                    textView.setText(label);
                    Object obj = arrayList.get(index);

                    View view = selectionHolder.itemView;
                    int tagKey = R.string.TAG_KEYBOARD_NUMBER;
                    view.setTag(tagKey, obj);
                }

            }
        }
    }

    @Override
    public final ItemHolder createViewHolder(RecyclerView parent, int type) {
        switch (viewType) {
            case 0 -> {
                String font = this.fontName;
                int itemWidth = this.width;
                int itemHeight = this.height;
                LinearLayout linearLayout = new LinearLayout(this.context);
                // The row is full width by 35% of the height, and the preview takes 30%, leaving
                // 5% for the label. For example, a height of 1000 gives a 350 row and a 300
                // preview.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams((itemWidth * 100) / 100, (itemHeight * 35) / 100));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams((itemWidth * 100) / 100, (itemHeight * 30) / 100));
                // The image padding on all sides is 1% of the width; for example, a width of 1080
                // gives 10.
                int padding = itemWidth / 100;
                imageView.setPadding(padding, padding, padding, padding);
                linearLayout.addView(imageView);
                TextView textView = new TextView(this.context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                IconListUtil.styleText(textView, 15, this.textColor, font, this.typeface, 0);
                // The label's left indent is 2% of the width; for example, a width of 1080 gives
                // 21.
                int textPadding = (itemWidth * 2) / 100;
                textView.setPadding(textPadding, 0, 0, 0);
                linearLayout.addView(textView);

                KeyboardItemHolder alphabetsHolder = new KeyboardItemHolder(linearLayout);
                // Child indexes 0 and 1 follow the addView order above, so reordering those calls
                // breaks these casts.
                alphabetsHolder.preview = (ImageView) linearLayout.getChildAt(0);
                alphabetsHolder.label = (TextView) linearLayout.getChildAt(1);
                // The holder itself handles clicks on the whole row.
                linearLayout.setOnClickListener(alphabetsHolder);
                return alphabetsHolder;
            }
            default -> {
                String font = this.fontName;
                int itemWidth = this.width;
                int itemHeight = this.height;
                LinearLayout linearLayout = new LinearLayout(this.context);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams((itemWidth * 100) / 100, (itemHeight * 35) / 100));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams((itemWidth * 100) / 100, (itemHeight * 30) / 100));
                int padding = itemWidth / 100;
                imageView.setPadding(padding, padding, padding, padding);
                linearLayout.addView(imageView);
                TextView textView = new TextView(this.context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                IconListUtil.styleText(textView, 15, this.textColor, font, this.typeface, 0);
                int textPadding = (itemWidth * 2) / 100;
                // Unlike mode 0, the label also gets top padding equal to the image padding.
                textView.setPadding(textPadding, padding, 0, 0);
                linearLayout.addView(textView);

                SelectionHolder selectionHolder = new SelectionHolder(linearLayout);
                selectionHolder.preview = (ImageView) linearLayout.getChildAt(0);
                selectionHolder.label = (TextView) linearLayout.getChildAt(1);
                linearLayout.setOnClickListener(selectionHolder);
                return selectionHolder;
            }
        }
    }
}
