/*
 * Thin wrapper over Android SharedPreferences opened in private mode from the App singleton's
 * context. The string put and get both use the fixed "config" file, so they read and write the
 * same store.
 */
package com.prilalio.repository.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilalio.App;

/**
 * sp工具类
 */

public class Sputil {
    public static SharedPreferences.Editor initSP() {
        return initSP(configFile);
    }

    public static final String configFile = "config";

    /**
     * Each call opens the named file and returns a new editor; nothing is cached between calls.
     */
    public static SharedPreferences.Editor initSP(String filName) {
        SharedPreferences sp = initSharedPreferences(filName);
        SharedPreferences.Editor editor = sp.edit();
        return editor;
    }

    public static SharedPreferences initSharedPreferences(String filName) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(filName,
                Context.MODE_PRIVATE);
        return sp;
    }


    /**
     * commit() writes synchronously on the calling thread, so the value is on disk when this
     * returns.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = initSP();
        editor.putString(key, value);
        editor.commit();
    }


    public static String getString(String key) {
        SharedPreferences sharedPreferences = initSharedPreferences(configFile);
        // Missing keys yield "" rather than null.
        return sharedPreferences.getString(key, "");
    }

}
