// Stand-in for the app maker's logging helper (com.android.common.log.Logger; the tree also named it
// com.android.base.log.Logger, com.android.core.log.Logger and com.android.a.c.a_2). Writes to android.util.Log.
package com.android.common.log;

import android.util.Log;

public final class Logger {
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    /** Logs the class and method that called it. */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.v(stack[1].getClassName(), stack[1].getMethodName());
        }
    }
}
