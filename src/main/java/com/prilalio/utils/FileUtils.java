/*
 * Resolves app cache directories, preferring external storage, creates named subfolders inside
 * them, and opens the system share chooser for plain text.
 */
package com.prilalio.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir serves as the fallback.
        if (dir == null) dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }

    public static String getCachePath(Context context, String name) {
        File dir = new File(getAppCacheDir(context), name);
        // mkdirs also returns false when the folder already exists, which is the usual case on
        // later calls.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 下载目录，以分隔符结尾
     */
    public static String getDownloadPath(Context context) {
        return getCachePath(context, "download") + File.separator;
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
