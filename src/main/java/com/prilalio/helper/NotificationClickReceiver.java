/*
 * Handles the notification broadcast by opening the package installer for the path in the "file"
 * extra. It does nothing when the extra is missing or the file no longer exists.
 */
package com.prilalio.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 点击“下载完成”通知：安装 AppUpdateService 下载好的 apk（extra "file" 为文件路径）
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("file");
        if (path == null || !new File(path).exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because a receiver's context is not an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.prilalio.fileprovider", new File(path));
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }
}
