/*
 * Static key-value helpers that store login, IM and countdown values as strings through Sputil in
 * one shared preferences file. Each getter returns an empty string, never null, when its key was
 * never written, because Sputil supplies "" as the default. Every put goes straight to storage, so
 * a value is visible to later reads at once.
 */
package com.prilalio.repository;

import com.prilalio.repository.sp.Sputil;
import com.prilalio.utils.StrUtils;

/**
 * 数据管理
 */

public class DataManager {



    public static void putString(String key, String value) {
        Sputil.putString(key, value);
    }

    public static String getString(String key) {
        return Sputil.getString(key);
    }

    /**
     * The token is stored under the header-style key "x-auth-token"; putToken and getToken must
     * use the same literal.
     */
    public static void putToken(String token) {
        Sputil.putString("x-auth-token", token);
    }
    public static String getToken() {
        return Sputil.getString("x-auth-token");
    }
    public static void putUserId(String id) {
        Sputil.putString("userid", id);
    }
    public static void putUUID(String id) {
        Sputil.putString("uuid", id);
    }
    public static String getUserId() {
        return Sputil.getString("userid");
    }
    public static String getUUid() {
        return Sputil.getString("uuid");
    }


    public static void putIMAccId(String account) {
        Sputil.putString("imAccid", account);
    }

    public static String getIMAccId() {
        return Sputil.getString("imAccid");
    }

    public static void putIMToken(String account) {
        Sputil.putString("imToken", account);
    }
    public static String getIMToken() {
        return Sputil.getString("imToken");
    }

    /**
     * Stores a deadline one minute ahead, not the current time: writing at 1,000,000 ms saves
     * "1060000".
     */
    public static void putRealTimeWishCountdownTime() {
        DataManager.putString("RealTimeWishCountdownTime", String.valueOf(System.currentTimeMillis() + 60 * 1000));
    }
    /**
     * Returns 0 when nothing was stored, because the empty default counts as blank. Any other
     * stored text goes to Long.parseLong, which throws NumberFormatException if it is not a
     * number.
     */
    public static long getRealTimeWishCountdownTime() {
        String countdownTime = DataManager.getString("RealTimeWishCountdownTime");
        if (StrUtils.isBlank(countdownTime)) {
            return 0;
        } else {
            return Long.parseLong(countdownTime);
        }
    }
}
