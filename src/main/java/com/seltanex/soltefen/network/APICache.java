/*
 * Stores objects as JSON strings in user shared preferences and reads them back by key. save2Cache
 * serializes and writes on a background thread, so a query made right after it may not see the new
 * value.
 */
package com.seltanex.soltefen.network;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.DataCallback;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class APICache {
    public static void save2Cache(String key, Object obj){
        ThreadHelper.runOnBG(()->{
            String json = Global.getGson().toJson(obj);
            SharedPreferenceProvider.getInstance().putUserSPString(key, json);
        });
    }

    public static void query(String key, DataCallback<String> callback){
        if(callback != null){
            String json = SharedPreferenceProvider.getInstance().getUserSPString(key, null);
            callback.dataLoadSuccess(json);
        }
    }
}
