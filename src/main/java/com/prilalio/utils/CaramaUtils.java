package com.prilalio.utils;

import android.os.Environment;

/**
 * 拍照相关的工具。
 */
public class CaramaUtils {

    private CaramaUtils() {
    }

    /** True when external storage is mounted and writable (a photo can be saved there). */
    public static boolean isExistExternalStore() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
