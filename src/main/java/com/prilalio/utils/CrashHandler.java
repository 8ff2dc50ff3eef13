/*
 * Chains a logging step in front of whatever uncaught-exception handler was installed before. init
 * installs the shared instance process-wide and remembers the previous handler. Each crash's stack
 * trace is then logged and handed on to that handler.
 */
package com.prilalio.utils;

import android.content.Context;

/**
 * 未捕获异常处理：写日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // This must be read before the next line replaces it, or the crash could not be passed on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtil.e("CrashHandler", android.util.Log.getStackTraceString(e));
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
    }
}
