/*
 * Declares one no-argument callback, updateBatteryIcon; DelayedRefresh calls a method of the same
 * name on BatteryView.
 */
package status;

/** The battery view, refreshed on each battery broadcast. */
public interface BatteryRefresher {
    void updateBatteryIcon();
}
