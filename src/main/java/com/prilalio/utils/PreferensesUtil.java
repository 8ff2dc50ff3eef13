/*
 * Reads and writes string and boolean values in the app's private "prilalio" preferences file.
 */
package com.prilalio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp工具类
 */
public class PreferensesUtil {
    private final SharedPreferences sp;

    public PreferensesUtil(Context context) {
        sp = context.getSharedPreferences("prilalio", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // commit writes synchronously on the calling thread and returns once the write has
        // finished.
        sp.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
