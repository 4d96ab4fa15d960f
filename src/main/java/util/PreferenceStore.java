/*
 * Reads and writes one SharedPreferences file, named as the package name plus "_preferences", by
 * first turning each int resource id into its text and using that text as the key. Every write
 * goes through apply, so the value is visible to later reads at once and reaches disk afterwards.
 * The constructor publishes itself in the static instance, so other code reaches the last store
 * built. Forecast values are read in one batch by loadForecast into two arrays, and the per-day
 * getters only return those arrays, so they stay 0 until loadForecast has run.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.modishlauncher.R;

/**
 * The launcher's one settings store, over the app's default SharedPreferences. Keys are string
 * resources; the weather getters read the weather values stored under them.
 */
public final class PreferenceStore implements SettingsEditor {

    /**
     * Assigned by every constructor call, so it is null until the first store is built and then
     * points at the newest one.
     */
    public static PreferenceStore instance;

    public final Context context;
    public final SharedPreferences preferences;
    /** Forecast days 1 to 6, filled by loadForecast; index 0 is unused. */
    public final int[] dayHigh = new int[7], dayLow = new int[7];

    public PreferenceStore(Context context) {
        this.context = context;
        // The file name must stay package name plus "_preferences", because Fixture.preferences
        // opens that same name to read and write what the launcher sees.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        instance = this;
    }

    public String getString(int key, String defaultValue) {
        return preferences.getString(context.getString(key), defaultValue);
    }

    public void putString(int key, String value) {
        preferences.edit().putString(context.getString(key), value).apply();
    }

    /** Colours are stored as hex digits without the leading "#". */
    public void putColor(int key, String hexColor) {
        putString(key, hexColor);
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        return preferences.getBoolean(context.getString(key), defaultValue);
    }

    public void putBoolean(int key, boolean value) {
        preferences.edit().putBoolean(context.getString(key), value).apply();
    }

    public int getInt(int key, int defaultValue) {
        return preferences.getInt(context.getString(key), defaultValue);
    }

    public void putInt(int key, int value) {
        preferences.edit().putInt(context.getString(key), value).apply();
    }

    @Override
    public void put(int key, Object value) {
        // Boolean and Integer keep their own types; anything else, including a Long, a Float or
        // null, is stored as its String.valueOf text, so a null value is stored as the string
        // "null".
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }

    public String getLocation() {
        return getString(R.string.pref_key__temp_location, "");
    }

    public int getTemperature() {
        return getInt(R.string.pref_key__temp_current, 0);
    }

    public String getTemperatureUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public int getAppliedKeyboard() {
        return getInt(R.string.pref_key__applied_keyboard, 1);
    }

    /** Reads the stored high and low of forecast days 1 to 6, in Celsius. */
    public void loadForecast() {
        // The day number is appended straight onto each key text with no separator added here, so
        // the key for day 3 is the high key's text followed by "3".
        String high = context.getString(R.string.pref_key__temp_high);
        String low = context.getString(R.string.pref_key__temp_low);
        for (int day = 1; day <= 6; day++) {
            // A day with nothing stored reads as 0, which is the same value as a slot that was
            // never loaded.
            dayHigh[day] = preferences.getInt(high + day, 0);
            dayLow[day] = preferences.getInt(low + day, 0);
        }
    }

    /**
     * Each getter returns what the last loadForecast call read, not the value currently stored.
     */
    public int getDay1High() { return dayHigh[1]; }
    public int getDay1Low() { return dayLow[1]; }
    public int getDay2High() { return dayHigh[2]; }
    public int getDay2Low() { return dayLow[2]; }
    public int getDay3High() { return dayHigh[3]; }
    public int getDay3Low() { return dayLow[3]; }
    public int getDay4High() { return dayHigh[4]; }
    public int getDay4Low() { return dayLow[4]; }
    public int getDay5High() { return dayHigh[5]; }
    public int getDay5Low() { return dayLow[5]; }
    public int getDay6High() { return dayHigh[6]; }
    public int getDay6Low() { return dayLow[6]; }
}
