/*
 * A mutable set of drawing settings with public fields, filled by the caller before it is passed
 * to IconListUtil.createIconView. Several cells can share one instance.
 */
package app.launcher.config;

import android.graphics.Typeface;

import app.customize.IconStyle;

/**
 * How IconListUtil.createIconView draws one app icon: a rootHeight x contentHeight box at
 * (width, height), the icon innerWidthPercent x innerHeightPercent of it, the label
 * widthPercent wide.
 */
public final class IconConfig {
    public int rootHeight, contentHeight, padding, width, height;
    public int widthPercent, heightPercent, innerWidthPercent, innerHeightPercent, opacityPercent;
    public boolean labelSetting, shadowEnabled, enabled, clickable;
    public String textColor;
    public Typeface typeface;
    public IconStyle iconStyle;
    public Object tag;
}
