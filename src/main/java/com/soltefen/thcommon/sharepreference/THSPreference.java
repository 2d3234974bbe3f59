/*
 * Defines the typed key-value API that the providers return, where getters take a default and the
 * boxed value types allow null. Subclasses can expose a secondary SharedPreferences through getSP.
 * checkDiff reads one boolean key from both the store and that SharedPreferences and reports
 * through a callback when they disagree.
 */
package com.soltefen.thcommon.sharepreference;

import android.content.SharedPreferences;

public abstract class THSPreference {

    /**
     * Returning null means there is no secondary store, and checkDiff then does nothing.
     */
    public abstract SharedPreferences getSP();

    public abstract String getString(String key, String def);

    public abstract void putString(String key ,String value);

    public abstract Long getLong(String key,Long def);

    public abstract void putLong(String key ,Long value);

    public abstract Integer getInt(String key,Integer def);

    public abstract void putInt(String key ,Integer value);

    public abstract Float getFloat(String key,Float def);

    public abstract void putFloat(String key ,Float value);

    public abstract Boolean getBoolean(String key, Boolean defValue);

    public abstract void putBoolean(String key ,Boolean value);

    public abstract boolean contains(String key);

    public abstract void clearKey(String key);

    public abstract void clearAll();

    public abstract SharedPreferences.Editor edit();


    /**目前只检测布尔值*/
    public void checkDiff(String category, String key, int version, THSPDiffCallback callback) {
        // Runs only when a secondary store exists, a callback is given and version is 0, so any
        // other version skips the check.
        if(getSP() == null || callback == null || version != 0){
            return;
        }
        // null stands for a key that is absent, so a missing key and a stored false count as
        // different.
        Boolean mbool = null;
        if(contains(key)){
            mbool = getBoolean(key, false);
        }
        Boolean sbool = null;
        if(getSP().contains(key)){
            sbool = getSP().getBoolean(key, false);
        }

        // For example, true in the store and absent in the secondary store gives the detail
        // "key=true=null".
        if(!isBooleanSame(mbool, sbool)){
            callback.diffStatistics(category,key + "=" + mbool + "=" + sbool);
        }
    }

    public boolean isBooleanSame(Boolean b1, Boolean b2){
        // Reference equality covers both-null and the shared Boolean constants. Past the two
        // one-null checks, both values are non-null, so unboxing them is safe.
        if(b1 == b2){
            return true;
        }

        if(b1 == null && b2 != null){
            return false;
        }

        if(b1 != null && b2 == null){
            return false;
        }

        if(b1.booleanValue() != b2.booleanValue()){
            return false;
        }
        return true;
    }

    /**
     * Receives the category that was passed in and a detail string in the form
     * key=storeValue=secondaryValue.
     */
    public interface THSPDiffCallback{
        void diffStatistics(String category, String detail);
    }


}
