/*
 * A one-method contract for storing a setting whose value type is chosen at runtime.
 */
package util;

/** Writes one setting under a string-resource key; PreferenceStore is the editor. */
public interface SettingsEditor {
    void put(int key, Object value);
}
