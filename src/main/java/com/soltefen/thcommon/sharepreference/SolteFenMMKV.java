/*
 * Implements THSPreference over an MMKV handle plus an optional SharedPreferences mirror. Every
 * read comes only from MMKV. Every write and removal goes to the mirror first, when there is one,
 * and then to MMKV, so THSPreference.checkDiff can compare the two. A null MMKV handle makes reads
 * return zero, false or "", makes writes reach only the mirror, and makes edit throw.
 */
package com.soltefen.thcommon.sharepreference;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class SolteFenMMKV extends THSPreference {

    private final MMKV mmkv;
    /**
     * Null when the one-argument constructor is used, and every mirroring branch checks for that.
     */
    private SharedPreferences mSP;

    public SolteFenMMKV(MMKV mmkv){
        this.mmkv = mmkv;
    }

    public SolteFenMMKV(MMKV mmkv, SharedPreferences sp){
        this.mmkv = mmkv;
        this.mSP = sp;
    }

    @Override
    public SharedPreferences getSP(){
        return this.mSP;
    }

    /**
     * When mmkv is null this returns "" and ignores def. Otherwise MMKV returns def for a missing
     * key.
     */
    @Override
    public String getString(String key, String def) {
        if(mmkv == null){
            return "";
        }
        return mmkv.getString(key, def);
    }

    /**
     * A null value removes the key from both stores through clearKey, and the MMKV write then runs
     * after that removal.
     */
    @Override
    public void putString(String key, String value) {
        if(mSP != null){
            if(value == null){
                clearKey(key);
            }else{
                mSP.edit().putString(key, value).apply();
            }
        }
        if(mmkv == null){
            return;
        }
        mmkv.putString(key, value);
    }

    /**
     * A null default becomes 0, and a null handle gives 0 whatever default was passed.
     */
    @Override
    public Long getLong(String key, Long def) {
        if(mmkv == null){
            return 0L;
        }
        return mmkv.getLong(key, def == null ? 0L : def);
    }

    @Override
    public void putLong(String key, Long value) {
        if(mSP != null){
            if(value == null){
                clearKey(key);
            }else{
                mSP.edit().putLong(key, value).apply();
            }
        }
        if(mmkv == null){
            return;
        }
        // A null value ends up as 0 in MMKV but missing from the mirror. For example, putLong("k",
        // null) first clears "k" from both, then stores 0 in MMKV.
        mmkv.putLong(key, value == null ? 0 : value);
    }


    @Override
    public Integer getInt(String key, Integer def) {
        if(mmkv == null){
            return 0;
        }
        return mmkv.getInt(key, def == null ? 0 : def);
    }

    @Override
    public void putInt(String key, Integer value) {
        if(mSP != null){
            if(value == null){
                clearKey(key);
            }else{
                mSP.edit().putInt(key, value).apply();
            }
        }
        if(mmkv == null){
            return;
        }
        mmkv.putInt(key, value == null ? 0 : value);
    }

    @Override
    public Float getFloat(String key, Float def) {
        if(mmkv == null){
            return 0.0f;
        }
        return mmkv.getFloat(key, def == null ? 0.0f : def);
    }

    @Override
    public void putFloat(String key, Float value) {
        if(mSP != null){
            if(value == null){
                clearKey(key);
            }else{
                mSP.edit().putFloat(key, value).apply();
            }
        }
        if(mmkv == null){
            return;
        }
        mmkv.putFloat(key, value == null ? 0.0f : value);
    }

    @Override
    public Boolean getBoolean(String key, Boolean defValue) {
        if(mmkv == null){
            return false;
        }
        return mmkv.getBoolean(key, defValue == null ? false : defValue);
    }

    /**
     * A null value works the same way as putLong: the key is removed from the mirror while MMKV
     * stores false, so checkDiff would then report "key=false=null".
     */
    @Override
    public void putBoolean(String key, Boolean value) {
        if(mSP != null){
            if(value == null){
                clearKey(key);
            }else{
                mSP.edit().putBoolean(key, value).apply();
            }
        }
        if(mmkv == null){
            return;
        }
        mmkv.putBoolean(key, value == null ? false : value);
    }

    /**
     * Checks MMKV only, so a key that exists only in the mirror gives false.
     */
    @Override
    public boolean contains(String key) {
        if(mmkv == null){
            return false;
        }
        return mmkv.contains(key);
    }

    @Override
    public void clearKey(String key) {
        if(mSP != null){
            mSP.edit().remove(key).apply();
        }
        if(mmkv == null){
            return;
        }
        mmkv.remove(key);
    }

    /**
     * Returns MMKV's own editor, so changes made through it never reach the mirror.
     */
    @Override
    public SharedPreferences.Editor edit() {
        if(mmkv == null){
            throw new NullPointerException("mmkv is null");
        }
        return mmkv.edit();
    }

    /**
     * The mirror is cleared with commit, which writes synchronously, before MMKV is cleared.
     */
    @Override
    public void clearAll() {
        if(mSP != null){
            mSP.edit().clear().commit();
        }
        if(mmkv == null){
            return;
        }
        mmkv.clearAll();
    }
}
