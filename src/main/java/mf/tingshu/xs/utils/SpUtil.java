/*
 * Wraps the SharedPreferences file "FreeListenBook" behind a lazily created singleton with typed
 * getters and setters. Every setter goes through one shared Editor and calls commit, which writes
 * to disk synchronously on the calling thread, so each change is saved before the method returns.
 */
package mf.tingshu.xs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import mf.tingshu.xs.AppApplication;

public class SpUtil {
    private static final String PREF_NAME = "FreeListenBook";


    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private static SpUtil instance;

    public static final String IS_STORE_ENTER_SEX="is_store_enter_sex";
    public static final String IS_LOGIN="is_login";

    private SpUtil() {
        prefs = AppApplication.getAppContext().getSharedPreferences(
                PREF_NAME, Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    public static SpUtil getInstance() {
        if (null == instance) {
            synchronized (SpUtil.class) {
                if (null == instance) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }


    public String getString(String tag) {
        // A missing key and a stored empty string both return "".
        return prefs.getString(tag, "");
    }

    public void putString(String tag, String value) {
        editor.putString(tag, value);
        editor.commit();
    }

    public void putInt(String tag, int value) {
        editor.putInt(tag, value);
        editor.commit();
    }

    public void putLong(String tag, long value) {
        editor.putLong(tag, value);
        editor.commit();
    }
    public void putFloat(String tag, float value) {
        editor.putFloat(tag, value);
        editor.commit();
    }

    public void putBoolean(String tag, boolean value) {
        editor.putBoolean(tag, value);
        editor.commit();
    }

    public int getInt(String tag, int defaultVal) {
        // Each key must be read with the type it was written with; reading an int key as another
        // type throws ClassCastException.
        return prefs.getInt(tag, defaultVal);
    }

    public Long getLong(String tag, long defaultVal) {
        // Returns a boxed Long, unboxed from the primitive read.
        return prefs.getLong(tag, defaultVal);
    }

    public float getFloat(String tag, float defaultVal) {
        return prefs.getFloat(tag, defaultVal);
    }

    public boolean getBoolean(String tag, boolean defaultVal) {
        return prefs.getBoolean(tag, defaultVal);
    }


    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }

}
