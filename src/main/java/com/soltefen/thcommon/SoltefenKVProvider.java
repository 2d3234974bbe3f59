/*
 * Gives callers one shared object for reading and writing typed key-value pairs in a user set and
 * an app set. Each call goes straight to the matching method of SharedPreferenceProvider's single
 * instance. The class holds no state of its own, so storage and call-order behaviour come entirely
 * from that provider.
 */
package com.soltefen.thcommon;

public class SoltefenKVProvider {
    /**
     * Private so that the holder's INSTANCE is the only object this class creates.
     */
    private SoltefenKVProvider() {
    }

    /**
     * The JVM runs this class's initializer once, on the first access from getInstance, so the
     * instance is built lazily without explicit locking.
     */
    private static final class HolderClass {
        private static final SoltefenKVProvider INSTANCE = new SoltefenKVProvider();
    }

    public static SoltefenKVProvider getInstance() {
        return HolderClass.INSTANCE;
    }

    /**
     * User getters pass key and def through unchanged and return the provider's result as is.
     */
    public String getUserKVString(String key, String def) {
        return SharedPreferenceProvider.getInstance().getUserSPString(key, def);
    }

    public int getUserKVInt(String key, int def) {
        return SharedPreferenceProvider.getInstance().getUserSPInt(key, def);
    }

    public long getUserKVLong(String key, long def) {
        return SharedPreferenceProvider.getInstance().getUserSPLong(key, def);
    }

    public boolean getUserKVBoolean(String key, boolean def) {
        return SharedPreferenceProvider.getInstance().getUserSPBoolean(key, def);
    }

    public void putUserKVString(String key, String value) {
        SharedPreferenceProvider.getInstance().putUserSPString(key, value);
    }

    public void putUserKVInt(String key, int value) {
        SharedPreferenceProvider.getInstance().putUserSPInt(key, value);
    }

    public void putUserKVBoolean(String key, boolean value) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean(key, value);
    }

    public void putUserKVLong(String key, long value) {
        SharedPreferenceProvider.getInstance().putUserSPLong(key, value);
    }

    /**
     * App getters mirror the user ones but call the provider's app-scoped methods.
     */
    public String getAppKVString(String key, String def) {
        return SharedPreferenceProvider.getInstance().getAppSPString(key, def);
    }

    public int getAppKVInt(String key, int def) {
        return SharedPreferenceProvider.getInstance().getAppSPInt(key, def);
    }

    public long getAppKVLong(String key, long def) {
        return SharedPreferenceProvider.getInstance().getAppSPLong(key, def);
    }

    public boolean getAppKVBoolean(String key, boolean def) {
        return SharedPreferenceProvider.getInstance().getAppSPBoolean(key, def);
    }

    public void putAppKVString(String key, String value) {
        SharedPreferenceProvider.getInstance().putAppSPString(key, value);
    }

    public void putAppKVInt(String key, int value) {
        SharedPreferenceProvider.getInstance().putAppSPInt(key, value);
    }

    public void putAppKVBoolean(String key, boolean value) {
        SharedPreferenceProvider.getInstance().putAppSPBoolean(key, value);
    }

    public void putAppKVLong(String key, long value) {
        SharedPreferenceProvider.getInstance().putAppSPLong(key, value);
    }

    /**
     * Removal is offered only for app keys, with no user counterpart in this class.
     */
    public void removeAppKV(String key) {
        SharedPreferenceProvider.getInstance().removeAppSP(key);
    }
}
