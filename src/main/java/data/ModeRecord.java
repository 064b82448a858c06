package data;

/**
 * One game mode: a row of the Modes table.
 */
public class ModeRecord {
    public int id;
    public String name;
    public String description;
    /** Index into ModesAdapter's nine mode icons. */
    public int iconIndex;
    /** Music volume index applied by the mode. */
    public int soundLevel;
    /** 0..100, scaled to the system's 0..255 on apply. */
    public int brightness;
    /** Index of a screen-off timeout; 1000 leaves the timeout as it is. */
    public int screenTimeout;
    public int defaultLevel;
    public boolean soundEnabled;
    public boolean wifiEnabled;
    public boolean bluetoothEnabled;
    public boolean mobileDataEnabled;
    public boolean autoSyncEnabled;
    public boolean vibrationEnabled;

    public ModeRecord() {
    }

    /**
     * Takes a row's columns in table order (see ModesDbHelper).
     */
    public ModeRecord(int id, boolean bluetoothEnabled, int soundLevel, int brightness,
                      boolean mobileDataEnabled, boolean autoSyncEnabled, int screenTimeout,
                      boolean vibrationEnabled, String name, int iconIndex, String description,
                      int defaultLevel, boolean wifiEnabled, boolean soundEnabled) {
        this.id = id;
        this.bluetoothEnabled = bluetoothEnabled;
        this.soundLevel = soundLevel;
        this.brightness = brightness;
        this.mobileDataEnabled = mobileDataEnabled;
        this.autoSyncEnabled = autoSyncEnabled;
        this.screenTimeout = screenTimeout;
        this.vibrationEnabled = vibrationEnabled;
        this.name = name;
        this.iconIndex = iconIndex;
        this.description = description;
        this.defaultLevel = defaultLevel;
        this.wifiEnabled = wifiEnabled;
        this.soundEnabled = soundEnabled;
    }
}
