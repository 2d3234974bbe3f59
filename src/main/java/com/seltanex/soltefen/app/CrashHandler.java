package com.seltanex.soltefen.app;

import android.content.Context;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;

/**
 * Records an uncaught exception (class, message, first frames) to the statistics server, then
 * lets the system's handler end the process as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) return;
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            StringBuilder sb = new StringBuilder(String.valueOf(e));
            StackTraceElement[] trace = e.getStackTrace();
            for (int i = 0; i < trace.length && i < 8; i++) {
                sb.append("\n at ").append(trace[i]);
            }
            THStatisticsUtils.recordEventOnlyToOurServer("A_crash", t.getName(), sb.toString());
        } catch (Throwable ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
