package dornebex.example.mylibrary.config;

import android.content.Context;

/**
 * Guide state in private prefs. An int is stored under its name in the prefs file of the same
 * name; a string in the named file under the given key.
 */
public class SharedPrefsHelper {

    public static int getInt(Context context, String name, int defValue) {
        // The name is used as both the file and the key, so each int lives alone in its own file.
        // For example, getInt(ctx, "count", 0) reads key "count" of file "count".
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(name, defValue);
    }

    public static void putInt(Context context, String name, int value) {
        // apply() writes to disk in the background. The in-memory value is updated at once, so a
        // getInt right after sees it.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(name, value).apply();
    }

    /**
     * @return the stored string, or null when none was stored
     */
    public static String getStringFrom(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putStringTo(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
