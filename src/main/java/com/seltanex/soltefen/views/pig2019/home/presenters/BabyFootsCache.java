/*
 * Keeps each baby's recent-visitor list in an in-memory map and in an MMKV store named
 * "BABY_FOOTS", keyed by baby id. getBabyFoots answers from the map when the id is present.
 * Otherwise it first replays any stored JSON to the callback, then asks the server for up to 3
 * entries, and the server reply fills the map, calls back a second time and rewrites the stored
 * copy. The stored copy keeps only visitor_avatar per entry, so beans replayed from MMKV carry
 * less than the server ones.
 */
package com.seltanex.soltefen.views.pig2019.home.presenters;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyFootsCache {
    /**
     * Holds server results per baby id, including a null list; containsKey treats a stored null as
     * a hit, so such an id is not fetched again until clear runs.
     */
    private final HashMap<Long, List<RecentVisitBean>> cache = new HashMap<>();
    private final MMKV mmkv;
    public static BabyFootsCache getInstance() {
        return HolderClass.INSTANCE;
    }
    public BabyFootsCache() {
        // MMKV must be initialized with the application context before mmkvWithID can open the
        // named store.
        MMKV.initialize(SolteFenApplication.getInstance());
        mmkv = MMKV.mmkvWithID("BABY_FOOTS");
    }
    public void getBabyFoots(long babyId, DataCallback<List<RecentVisitBean>> callback) {
        boolean contain = cache.containsKey(babyId);
        if(contain) {
            List<RecentVisitBean> list = cache.get(babyId);
            if(callback != null)
                callback.dataLoadSuccess(list, babyId);
        } else {
            // Stored data is delivered first so the caller can show something at once; the network
            // result then arrives as a later callback on the same object.
            queryFromCache(babyId, callback);
            updateBabyFoots(babyId, callback);
        }
    }
    public void updateBabyFoots(long baby_id , DataCallback<List<RecentVisitBean>> callback) {
        NormalServerFactory.getBabyRecentVisitDataLimit(baby_id, 3, new DataCallback<RecentVisitServerBean>() {
            @Override
            public void dataLoadSuccess(RecentVisitServerBean object, Object... ext) {
                // A null server object stores null under the id, which still counts as cached in
                // getBabyFoots.
                cache.put(baby_id, object != null ? object.list : null);
                if(callback != null)
                    callback.dataLoadSuccess(cache.get(baby_id), baby_id);
                saveToCache(baby_id, object);
            }

            // A failed request leaves the map without the id, so the next getBabyFoots call reads
            // MMKV and queries the server again.
            @Override
            public void dataLoadFail(Object... errMsg) {

            }
        });
    }
    /**
     * Empties only the in-memory map; the MMKV entries stay and are replayed on the next miss.
     */
    public void clear(){
        cache.clear();
    }

    private void queryFromCache(final long babyId, final DataCallback<List<RecentVisitBean>> callback){
        // An id of -1 or a missing callback skips the read, since the parsed list would have
        // nowhere to go.
        if (babyId == -1 || callback == null) return;
        // The key is the id as a decimal string, e.g. babyId 42 becomes "42", matching
        // saveToCache.
        String json = mmkv.getString(babyId+"", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The stored JSON was written from RecentVisitBeanCache objects; a string that
                // fails to parse is swallowed and no callback is made.
                List<RecentVisitBean> recentVisitBeans = Global.getGson().fromJson(json, new TypeToken<List<RecentVisitBean>>() {}.getType());
                if (callback != null) {
                    // Unlike the server path, no baby id is passed as an extra argument here.
                    callback.dataLoadSuccess(recentVisitBeans);
                }
            } catch (Throwable ignored){ }
        }
    }

    private void saveToCache(final long babyId, RecentVisitServerBean object){
        if (object == null || babyId == -1) return;
        ArrayList<RecentVisitBeanCache> list = new ArrayList<>();
        if (object.list != null){
            for (RecentVisitBean recentVisitBean : object.list){
                list.add(new RecentVisitBeanCache(recentVisitBean));
            }
        }
        // A null or empty server list deletes the key instead of storing an empty array, so a
        // later read finds nothing to replay.
        if (list.isEmpty()){
            mmkv.remove(babyId+"");
        } else {
            mmkv.putString(babyId+"", Global.getGson().toJson(list));
        }
    }

    /**
     * The holder creates the shared instance on the first getInstance call; the public constructor
     * still allows separate instances with their own maps.
     */
    private final static class HolderClass {
        private final static BabyFootsCache INSTANCE = new BabyFootsCache();
    }


    public static class RecentVisitBeanCache {
        public String visitor_avatar;
        public RecentVisitBeanCache(RecentVisitBean recentVisitBean) {
            this.visitor_avatar = recentVisitBean.visitor_avatar;
        }
    }
}
