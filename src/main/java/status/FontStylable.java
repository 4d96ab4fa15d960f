package status;

/** The battery view, refreshed on each battery broadcast. */
public interface FontStylable {
    void updateBatteryIcon();
}
