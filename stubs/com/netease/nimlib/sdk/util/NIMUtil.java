// Stand-in for the NetEase IM SDK's NIMUtil: tells whether this process is the app's main process.
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class NIMUtil {

    /** True when the process name equals the package name, or when the name cannot be found. */
    public static boolean isMainProcess(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid && info.processName != null) {
                        return info.processName.equals(context.getPackageName());
                    }
                }
            }
        } catch (RuntimeException e) {
            // no process information: treat as main process
        }
        return true;
    }
}
