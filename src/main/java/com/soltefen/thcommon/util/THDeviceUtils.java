/*
 * Reports whether the running device's API level is at or above a given Android release, so
 * callers can choose between code paths by platform version.
 */
package com.soltefen.thcommon.util;

import android.os.Build;

public class THDeviceUtils {
    public static boolean isUpAs14(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
    public static boolean isUpAs13(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isUpAsQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isUpAsP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
