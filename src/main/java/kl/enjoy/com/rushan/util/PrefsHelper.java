/*
 * Wraps one named SharedPreferences file behind a lazily created singleton so any code can read
 * and write typed values without holding a Context. init must run first, because it fills the
 * prefs and editor fields that every put, get and remove uses, and both are null before that. Each
 * write goes through the one cached editor and is committed with apply(), which updates memory at
 * once and writes to disk in the background.
 */
package kl.enjoy.com.rushan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

/**
 * 应用SharedPeference帮助类
 */

public class PrefsHelper {
    private static PrefsHelper instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 使用前先初始化SharedPreferences
     */
    public void init(Context context, String prefsName) {
        // Calling init again points both fields at the newly named file, so later reads and writes
        // go there.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public void putFloat(String key, float value) {
        // apply() returns at once, and a read right after still sees the value because the
        // in-memory copy is updated first.
        editor.putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putString(String key, @Nullable String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * 默认返回默认值:-1
     *
     * @param key preference's name
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * 默认返回为-1
     *
     * @param key preference's name
     */
    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    /**
     * 默认返回值为false
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }


    public void remove(String key) {
        editor.remove(key).apply();
    }

}
