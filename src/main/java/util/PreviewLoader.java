/*
 * Decodes key.png from the given assets folder on a new background thread and scales it to the
 * loader's width and height. It then puts the bitmap in the shared BitmapCache under the bare key
 * and posts notifyDataSetChanged to the UI thread, so the rows rebind and pick up the cached
 * image. Each execute call starts its own thread.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import app.keyboard.KeyboardAdapter;
import cache.BitmapCache;

/**
 * Loads a keyboard preview, the asset folder/key.png scaled to width x height, off the main
 * thread, stores it in the preview cache and rebinds the adapter's rows.
 */
public final class PreviewLoader {
    public final KeyboardAdapter adapter;
    public final int width, height;
    public final Context context;
    public final Activity activity;
    public final String folder;

    public PreviewLoader(KeyboardAdapter adapter, int width, int height, Context context, Activity activity, String folder, int mode) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.folder = folder;
    }

    public void execute(String key) {
        new Thread(() -> {
            try (InputStream in = context.getAssets().open(folder + "/" + key + ".png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The cache entry is keyed by the key alone, not by folder plus key, so two
                // folders that use the same key share one entry.
                BitmapCache.getInstance().put(key, Bitmap.createScaledBitmap(bitmap, width, height, true));
                activity.runOnUiThread(adapter::notifyDataSetChanged);
            } catch (IOException e) {
                // No preview image for this key: the row keeps its placeholder.
            }
        }).start();
    }
}
