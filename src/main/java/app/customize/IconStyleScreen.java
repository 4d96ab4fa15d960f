/*
 * Holds what the icon style screen lays out: the launcher's shared IconStyle, the screen height
 * and a grid width of 90% of the screen.
 */
package app.customize;

import com.lw.modishlauncher.Launcher;

import app.base.BaseScreen;
import app.common.ConsumeClickListener;

/** The icon style screen: the icon colour grid, then the icon padding bar. */
public final class IconStyleScreen extends BaseScreen {
    public final IconStyle style;
    public final int height, gridWidth;
    public final ConsumeClickListener touchHandler = new ConsumeClickListener();

    public IconStyleScreen(Launcher launcher) {
        super(launcher);
        // This is the launcher's own IconStyle object, so a padding change made through style is
        // seen by the launcher at once.
        style = launcher.iconStyle;
        height = launcher.screenHeight;
        gridWidth = launcher.screenWidth * 90 / 100;
    }
}
