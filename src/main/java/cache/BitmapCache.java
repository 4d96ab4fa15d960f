/*
 * A lazily created singleton in front of a static map. prepare() creates the map once and must run
 * before get or put, which go straight to the map. get returns null for a missing key, and put
 * replaces any existing entry.
 */
package cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/** The shared keyboard preview cache; its bitmaps live in the static map, which a reset may clear. */
public final class BitmapCache {
    public static BitmapCache instance;
    /** The cached previews by key; null until the first prepare(). */
    public static HashMap<String, Bitmap> bitmaps;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void prepare() {
        if (bitmaps == null) {
            bitmaps = new HashMap<>();
        }
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
