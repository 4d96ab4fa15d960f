package cache;

import android.graphics.Bitmap;

import com.bumptech.glide.c_2;

import java.util.HashMap;

/** The shared keyboard preview cache; its bitmaps live in c_2.c, which a reset may clear. */
public final class BitmapCache {
    public static BitmapCache instance;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void prepare() {
        if (c_2.c == null) {
            c_2.c = new HashMap<String, Bitmap>();
        }
    }

    public Bitmap get(String key) {
        return (Bitmap) c_2.c.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        c_2.c.put(key, bitmap);
    }
}
