/*
 * Reads and writes booleans and strings in the private "yue" SharedPreferences, keyed by the names
 * of the SpKey constants. Access goes through a single lazily built instance.
 */
package com.prilalia.yue.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilalia.yue.F;

/**
 * SharedPreferences 存取
 */
public class PropertiesUtil {
    private static PropertiesUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    /**
     * Stored keys are the constant names, so renaming a constant loses the value saved under it.
     */
    public enum SpKey {needLogin, APP_Version, Sign_Board, ForumsRedPoint, HX_UserName, HX_Password}

    private PropertiesUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("yue", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent calls build only one instance. The instance is also rebuilt
     * whenever its stored context is not the same object as F.APPLICATION.
     */
    public static synchronized PropertiesUtil getInstance() {
        if (instance == null || instance.context != F.APPLICATION) {
            instance = new PropertiesUtil(F.APPLICATION);
        }
        return instance;
    }

    public void setBoolean(SpKey key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk later, so a following get
        // already sees the new value.
        sp.edit().putBoolean(key.name(), value).apply();
    }

    public boolean getBoolean(SpKey key, boolean defValue) {
        return sp.getBoolean(key.name(), defValue);
    }

    public void setString(SpKey key, String value) {
        sp.edit().putString(key.name(), value).apply();
    }

    public String getString(SpKey key, String defValue) {
        return sp.getString(key.name(), defValue);
    }
}
