/*
 * Adds reload to UiComponent, which declares no methods of its own.
 */
package pages;

import ui.UiComponent;

/** A page of options that redraws itself from the stored settings. */
public interface OptionsPage extends UiComponent {
    void reload();
}
