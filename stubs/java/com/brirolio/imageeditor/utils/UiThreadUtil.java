// Stand-in for com.brirolio.imageeditor.utils.UiThreadUtil (the image editor's video renderer, cut away from this program): runs work on the main thread.
package com.brirolio.imageeditor.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UiThreadUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }
}
