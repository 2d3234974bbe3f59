package com.soltefen.sentinel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Util {
    private static Context context;

    public static void setContext(Context context) {
        if (context != null) {
            Util.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * @return "none" when offline, "wifi", "mobile" or "other" when connected, and "unknown" when
     * the state cannot be read
     */
    public static String getNetWorkType() {
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "unknown";
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE:
                    return "mobile";
                default:
                    return "other";
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * @return the paths of the files directly in folder, or an empty list
     */
    public static List<String> getFilesOfFolder(File folder) {
        List<String> list = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }
}
