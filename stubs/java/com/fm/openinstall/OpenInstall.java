// Stand-in for com.fm.openinstall.OpenInstall (OpenInstall SDK, a hosted service; not served): no service behind it, so no install or wake-up data ever arrives.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.listener.ResultCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public class OpenInstall {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Answers at once with empty install data, as for an install that came from no link. */
    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(new AppData("", ""));
        }
    }

    /** No link service: an intent never carries wake-up data, so the adapter is not called. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }

    public static void reportShare(String shareCode, SharePlatform platform, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onResult(null, new Error(-1, "OpenInstall service not available"));
        }
    }
}
