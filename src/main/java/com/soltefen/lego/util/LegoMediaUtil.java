/*
 * Holds media helper routines: a timestamp check that accepts or repairs epoch values by their
 * calendar year, an Android Q version test, and a foreground-process check. It also holds a small
 * pair of item lists. The timestamp check records any repair attempt in the static hadErrorData
 * flag. The flag is never reset here.
 */
package com.soltefen.lego.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.soltefen.lego.Lego;
import com.soltefen.lego.entity.LegoItem;

import java.util.Calendar;
import java.util.List;

public class LegoMediaUtil {
    public static boolean hadErrorData = false;

    static public class Data {
        public List<LegoItem> finalData;
        public List<LegoItem> rawData;

        public Data(List<LegoItem> finalData, List<LegoItem> rawData) {
            this.finalData = finalData;
            this.rawData = rawData;
        }
    }

    /**
     * Returns dataTime when its year in the caller's calendar is after 1990 and no later than next
     * year, and returns 0 for zero or unrepairable input. The calendar is left set to the last
     * value tested. Example: 1,600,000,000 read as milliseconds falls in 1970, so it is multiplied
     * to 1,600,000,000,000, which lands in 2020 and is returned.
     */
    public static long isRight(Calendar calendar, int currentYear, long dataTime, boolean allowFix) {
        if (dataTime == 0) {
            return 0;
        }

        calendar.setTimeInMillis(dataTime);
        int date = calendar.get(Calendar.YEAR);
        if (date > 1990 && date <= (currentYear + 1)) {
            return dataTime;
        }

        if (allowFix) {
            long timeNeedFix = dataTime;
            // A year of exactly 1990, or one past currentYear + 1, takes the divide branch.
            if (date < 1990) {
                timeNeedFix = dataTime * 1000;
            } else {
                timeNeedFix = dataTime / 1000;
            }
            LegoMediaUtil.hadErrorData = true;
            // Passing false for allowFix limits the repair to a single scale step, so the
            // recursion stops after one call.
            return isRight(calendar, currentYear, timeNeedFix, false);
        }
        return 0;
    }

    /**
     * 判断 是否为安卓Q
     * @return true Q 以上
     */
    public static boolean isUpAsQ(){
        // SDK level 29 is Android 10 (Q).
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Needs Lego's context to be set. Only a process whose name exactly equals the package name
     * counts, so processes with a ":suffix" never match.
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) Lego.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = Lego.getInstance().getContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
