/*
 * Holds one lazily created process-wide provider that hands out three MMKV-backed key-value stores
 * (user, app-wide and boost) and adds typed get and put shortcuts for the user and app stores.
 * init must run first: it records the Application and initializes MMKV, and every store getter
 * fails with a NullPointerException until then. Each store is built on its first request and
 * cached in a field, so later calls return the same object. Only the boost store is also given a
 * private SharedPreferences file, which SolteFenMMKV writes alongside MMKV. clearAppSP also clears
 * the boost store, and clearUserSP also clears one separate SharedPreferences file.
 */
package com.soltefen.thcommon;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.soltefen.thcommon.sharepreference.THSPreference;
import com.soltefen.thcommon.sharepreference.SolteFenMMKV;

import java.util.Objects;

public class SharedPreferenceProvider {

    /**
     * These names are the MMKV IDs, so each one selects its own MMKV data, and renaming one points
     * the store at different, empty data.
     */
    private static final String GLOBE_PREFS_NAME = "SolteFen_Globe";
    private static final String USER_SP_NAME = "SolteFen";
    private static final String AD_SP_NAME = "SolteFen_AD";
    private static final String BOOST_SP_NAME = "SolteFen_Boost";

    /**
     * The three cached stores stay null until their getter first runs, and after that each getter
     * returns the same instance.
     */
    private SolteFenMMKV userSP;
    private SolteFenMMKV appSP;
    private SolteFenMMKV bootSP;
    /**
     * Still null until init runs, so isInited and the Objects.requireNonNull guards in the getters
     * both depend on this field.
     */
    private Application mApplication;

    /**
     * Private so that the holder's single instance is the only one; callers obtain it through
     * getInstance.
     */
    private SharedPreferenceProvider() {

    }

    public static SharedPreferenceProvider getInstance(){
        return HolderClass.INSTANCE;
    }

    /**
     * MMKV.initialize must run before any mmkvWithID call made by the getters, which is why every
     * getter checks that this method has set mApplication.
     */
    public void init(Application application) {
        mApplication = application;
        MMKV.initialize(application);

    }

    public boolean isInited(){
        return mApplication != null;
    }

    /**
     * Unlike the user and app stores, this one also receives the private SharedPreferences file
     * "boost", so its writes go to both that file and MMKV. MULTI_PROCESS_MODE lets more than one
     * process open the same MMKV ID.
     */
    public THSPreference getBoostSP() {
        Objects.requireNonNull(mApplication);
        if (bootSP == null) {
            bootSP = new SolteFenMMKV(MMKV.mmkvWithID(BOOST_SP_NAME, MMKV.MULTI_PROCESS_MODE),
                    mApplication.getSharedPreferences("boost", Context.MODE_PRIVATE));
        }
        return bootSP;
    }

    /**
     * Backed by MMKV only, so SolteFenMMKV skips its SharedPreferences mirroring for this store.
     */
    public THSPreference getUserSP() {
        Objects.requireNonNull(mApplication);
        if (userSP == null) {
            userSP = new SolteFenMMKV(MMKV.mmkvWithID(USER_SP_NAME, MMKV.MULTI_PROCESS_MODE));
        }
        return userSP;
    }

    public THSPreference getAppSP() {
        Objects.requireNonNull(mApplication);
        if (appSP == null) {
            appSP = new SolteFenMMKV(MMKV.mmkvWithID(GLOBE_PREFS_NAME, MMKV.MULTI_PROCESS_MODE));
        }
        return appSP;
    }

    /**
     * Delegates to SolteFenMMKV.edit, which throws when the MMKV handle is null, and the put,
     * remove and clear helpers below all go through this editor.
     */
    public SharedPreferences.Editor getUserSPEditor() {
        return getUserSP().edit();
    }

    /**
     * The put helpers finish with apply, while remove and clear finish with commit.
     */
    public void putUserSPInt(String key, int value) {
        getUserSPEditor().putInt(key, value).apply();
    }

    public void putUserSPLong(String key, long value) {
        getUserSPEditor().putLong(key, value).apply();
    }

    public void putUserSPString(String key, String value) {
        getUserSPEditor().putString(key, value).apply();
    }

    public void putUserSPBoolean(String key, boolean value) {
        getUserSPEditor().putBoolean(key, value).apply();
    }

    public boolean getUserSPBoolean(String key, boolean defValue) {
        return getUserSP().getBoolean(key, defValue);
    }

    public int getUserSPInt(String key, int defValue) {
        return getUserSP().getInt(key, defValue);
    }

    public String getUserSPString(String key, String value) {
        return getUserSP().getString(key, value);
    }

    public long getUserSPLong(String key, long defValue) {
        return getUserSP().getLong(key, defValue);
    }

    public void removeUserSP(String key) {
        getUserSPEditor().remove(key).commit();
    }

    /**
     * Clears the whole user store, then empties an extra private SharedPreferences file by name.
     * It uses mApplication directly, so it depends on init having run rather than on a
     * requireNonNull check.
     */
    public void clearUserSP() {
        getUserSPEditor().clear().commit();
        mApplication.getSharedPreferences("pig_invite_and_recommend_members", Context.MODE_PRIVATE).edit().clear().apply();
    }


    public SharedPreferences.Editor getAppSPEditor() {
        return getAppSP().edit();
    }

    public int getAppSPInt(String key, int defValue) {
        return getAppSP().getInt(key, defValue);
    }

    public long getAppSPLong(String key, long defValue) {
        return getAppSP().getLong(key, defValue);
    }

    public boolean getAppSPBoolean(String key, boolean defValue) {
        return getAppSP().getBoolean(key, defValue);
    }

    public void putAppSPInt(String key, int value) {
        getAppSPEditor().putInt(key, value).apply();
    }

    public void putAppSPLong(String key, long value) {
        getAppSPEditor().putLong(key, value).apply();
    }

    public String getAppSPString(String key, String value) {
        return getAppSP().getString(key, value);
    }

    public void putAppSPString(String key, String value) {
        getAppSPEditor().putString(key, value).apply();
    }

    public void putAppSPBoolean(String key, boolean value) {
        getAppSPEditor().putBoolean(key, value).apply();
    }

    public void removeAppSP(String key) {
        getAppSPEditor().remove(key).commit();
    }

    /**
     * After clearing the app store's MMKV data, it also wipes the boost store, whose clearAll
     * empties both its SharedPreferences file and its MMKV data.
     */
    public void clearAppSP() {
        getAppSPEditor().clear().commit();
        getBoostSP().clearAll();
    }

    /**
     * The JVM creates INSTANCE only when HolderClass is first touched, which happens inside
     * getInstance, and class initialization runs once even when several threads call it.
     */
    private final static class HolderClass {
        private final static SharedPreferenceProvider INSTANCE = new SharedPreferenceProvider();
    }

}
