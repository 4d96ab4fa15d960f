package app.launcher.data;

public final class AppConstants {
    /** The app's private files folder, set when the launcher starts. */
    public static String appDataPath;
}
