/*
 * Singleton over SpUtil holding player and reading preferences: read background value, sleep-timer
 * switch, type and minutes, player mode, flow-dialog state and date, and a playback progress. Each
 * getter reads straight from SpUtil with its default, and each setter writes straight through.
 * setEnabled and setTimingEnabled both forward to setTimingOpen, so all three write the same key.
 */
package mf.tingshu.xs.model.store;

import mf.tingshu.xs.utils.SpUtil;

public class ReaderPrefs {

    public static final String KEY_READ_BG = "shared_read_bg";

    public final static String KEY_TIMING_IS_OPEN = "shared_timing_is_open";

    public final static String KEY_TIMING_TYPE = "shared_timing_type";

    public final static String KEY_TIMING_TIME = "shared_timing_time";

    public static final String KEY_FLOW_DIALOG = "shared_flow_dialog";

    public static final String KEY_FLOW_TIME = "shared_flow_time";

    public static final String KEY_PLAYER_MODE = "shared_player_mode";

    public static final String KEY_PROGRESS = "shared_progress";


    private SpUtil prefs;

    private static volatile ReaderPrefs instance;

    public static ReaderPrefs getInstance() {
        if (instance == null) {
            synchronized (ReaderPrefs.class) {
                if (instance == null) {
                    instance = new ReaderPrefs();
                }
            }
        }
        return instance;
    }

    private ReaderPrefs() {
        prefs = SpUtil.getInstance();
    }

    public void setReadBg(float readBg) {
        prefs.putFloat(KEY_READ_BG,readBg);
    }

    public float getReadBg() {
        // Defaults to 1.0f when never set.
        return prefs.getFloat(KEY_READ_BG, 1.0f);
    }

    public void setTimingOpen(boolean isOpen) {
        prefs.putBoolean(KEY_TIMING_IS_OPEN, isOpen);
    }

    /**
     * Alias of setTimingOpen.
     */
    public void setEnabled(boolean isOpen) {
        setTimingOpen(isOpen);
    }

    /**
     * Alias of setTimingOpen.
     */
    public void setTimingEnabled(boolean isOpen) {
        setTimingOpen(isOpen);
    }

    public boolean isTimingOpen() {
        // The timer is off by default.
        return prefs.getBoolean(KEY_TIMING_IS_OPEN, false);
    }

    public void setType(int type) {
        // Read back through getTimingType, default 0.
        prefs.putInt(ReaderPrefs.KEY_TIMING_TYPE, type);
    }

    public int getTimingType() {
        return prefs.getInt(ReaderPrefs.KEY_TIMING_TYPE, 0);
    }

    /**
     * Stored under KEY_TIMING_TIME and read back through getTimingTime, default 0.
     */
    public void setMinutes(int time) {
        prefs.putInt(KEY_TIMING_TIME, time);
    }

    public int getTimingTime() {
        return prefs.getInt(KEY_TIMING_TIME, 0);
    }

    public void setPlayerMode(int mode) {
        prefs.putInt(KEY_PLAYER_MODE, mode);
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getPlayerMode() {
        return prefs.getInt(KEY_PLAYER_MODE, 0);
    }

    /**
     * Stored under KEY_FLOW_DIALOG and read back through getFlowDialog, default 0.
     */
    public void setFlowState(int isShow) {
        prefs.putInt(KEY_FLOW_DIALOG, isShow);
    }

    public int getFlowDialog() {
        return prefs.getInt(KEY_FLOW_DIALOG, 0);
    }

    /**
     * Kept as a string under KEY_FLOW_TIME and returned unchanged by getFlowTime.
     */
    public void setFlowTipDate(String time) {
        prefs.putString(KEY_FLOW_TIME,time);
    }

    public String getFlowTime() {
        return prefs.getString(KEY_FLOW_TIME);
    }

    /**
     * Position in ms that MediaService seeks to once a chapter is prepared; nothing writes it yet.
     */
    public int getProgress() {
        return prefs.getInt(KEY_PROGRESS, 0);
    }
}
