// Stand-in for com.tencent.mmkv.MMKV (served, but its store is native): each MMKV id is kept in the SharedPreferences of that name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static Context sContext;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /**
     * @return the folder the stores live in
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * @throws IllegalStateException before initialize
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV mmkv = INSTANCES.get(mmapID);
        if (mmkv == null) {
            mmkv = new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
            INSTANCES.put(mmapID, mmkv);
        }
        return mmkv;
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    /**
     * @return the stored string, or null when the key is absent or holds another type
     */
    public String decodeString(String key) {
        Object value = store.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public String[] allKeys() {
        return store.getAll().keySet().toArray(new String[0]);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        store.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public void remove(String key) {
        store.edit().remove(key).apply();
    }

    public SharedPreferences.Editor edit() {
        return store.edit();
    }

    public void clearAll() {
        store.edit().clear().apply();
    }
}
