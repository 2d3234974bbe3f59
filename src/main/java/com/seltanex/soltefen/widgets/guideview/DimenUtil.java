/*
 * Converts between sp, dp and px using the application context's display metrics. sp uses
 * scaledDensity, which includes the user's font scale, and dp uses density. Each method adds 0.5
 * before truncating to int, so positive values round to the nearest integer: 10 dp at density 2.75
 * gives 27.5 + 0.5, which is 28 px.
 */
package com.seltanex.soltefen.widgets.guideview;

import android.content.Context;

public class DimenUtil {

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px: 28 px at density 2.75 gives about 10.18, plus 0.5, truncated to 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
