/*
 * withTag sets the tag and returns the same object, so an event can be created and tagged in one
 * expression.
 */
package app.model;

/** An event posted to the launcher; its tag names the widget it concerns. */
public final class WidgetEvent {
    public String tag;

    public WidgetEvent withTag(String tag) {
        this.tag = tag;
        return this;
    }
}
