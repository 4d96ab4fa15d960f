/*
 * Launcher.onCreate sets preferences right after creating its store; before that the field is
 * null.
 */
package util;

/** Process-wide configuration: holds the launcher's preference store. */
public final class AppConfig {

    public static AppConfig instance;

    public PreferenceStore preferences;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
