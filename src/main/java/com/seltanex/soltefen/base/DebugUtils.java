package com.seltanex.soltefen.base;

import com.soltefen.thcommon.SharedPreferenceProvider;

/**
 * Switches for debugging, kept in the app preferences so they survive a restart: a forced server
 * ("DEBUG_SERVER"), a login token ("DEBUG_TOKEN") and the super-admin mode ("SUPER_ADMIN_MODE").
 * The GOOGLE_PRODUCT_* values let support re-send one purchase to the server by hand.
 */
public class DebugUtils {

    public static String DEBUG_FORCED_WEB = readAppString("DEBUG_SERVER");
    public static String DEBUG_TOKEN = readAppString("DEBUG_TOKEN");
    public static String DEBUG_WEB_TOKEN_SERVER;

    public static long GOOGLE_PRODUCT_CONFIRM_BABY_ID;
    public static String GOOGLE_PRODUCT_SKU;
    public static String GOOGLE_PRODUCT_TOKEN;
    public static String GOOGLE_PRODUCT_ORDER_ID;

    public static boolean SUPER_ADMIN_MODE() {
        try {
            return SharedPreferenceProvider.getInstance().getAppSPBoolean("SUPER_ADMIN_MODE", false);
        } catch (Throwable e) {
            return false;
        }
    }

    private static String readAppString(String key) {
        try {
            return SharedPreferenceProvider.getInstance().getAppSPString(key, null);
        } catch (Throwable e) {
            return null;
        }
    }
}
