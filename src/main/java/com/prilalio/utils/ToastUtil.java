/*
 * Shows a short toast through the application instance, so callers need no Context.
 */
package com.prilalio.utils;

import android.widget.Toast;

import com.prilalio.App;

/**
 * Toast工具
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
