/*
 * A plain holder with public mutable fields and no logic. Callers fill it in.
 */
package app.model;

/** An app to launch: its package name, and whether it is a shortcut rather than an app. */
public final class AppInfo {
    public String packageName;
    public boolean isShortcut;
}
