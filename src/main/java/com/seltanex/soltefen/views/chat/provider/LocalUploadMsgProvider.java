/*
 * Process-wide store of text messages keyed by baby id and client id. It is held in memory and
 * written as JSON to per-user shared preferences. The map loads lazily on first access; puts and
 * removes change memory only until saveMap writes the whole map on a background thread.
 */
package com.seltanex.soltefen.views.chat.provider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.concurrent.ConcurrentHashMap;

public class LocalUploadMsgProvider {

    private static final String LOCAL_UPLOAD_MSG_CACHE = "LOCAL_UPLOAD_MSG_CACHE";


    private LocalUploadMsgProvider() {

    }

    public static LocalUploadMsgProvider getInstance() {
        return HolderClass.INSTANCE;
    }


    /**
     * INSTANCE is built when this holder class first loads, which happens on the first getInstance
     * call.
     */
    private static final class HolderClass {
        private static final LocalUploadMsgProvider INSTANCE = new LocalUploadMsgProvider();
    }


    private ConcurrentHashMap<String, String> map;


    /**
     * Synchronized so two threads cannot both parse the stored JSON and replace each other's map;
     * a parse that throws or yields null falls back to an empty map.
     */
    private synchronized ConcurrentHashMap<String, String> getMap() {
        if (map == null) {
            try {
                String string = SharedPreferenceProvider.getInstance().getUserSPString(LOCAL_UPLOAD_MSG_CACHE, "");
                map= new Gson().fromJson(string, new TypeToken<ConcurrentHashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
        }

        return map;
    }

    public void putMap(NMoment moment, String msg) {
        // Key format must match getMap(long, String): baby 42 with client "abc" gives "42-abc".
        String key = moment.baby_id + "-" + moment.client_id;
        getMap().put(key, msg);
    }

    /**
     * Expects a key already in the baby-client form.
     */
    public void removeMap(String momentKey) {
        getMap().remove(momentKey);
    }

    public String getMap(UploadFileInterface moment) {
        return getMap(moment.getBabyId(), moment.getClientId());
    }

    public String getMap(long baby_id, String client_id) {
        String key = baby_id + "-" + client_id;
        return getMap().get(key);
    }


    public void saveMap() {
        // The map is read when the background task runs, not when saveMap is called.
        ThreadHelper.runOnBG(() -> SharedPreferenceProvider.getInstance().putUserSPString(LOCAL_UPLOAD_MSG_CACHE, new Gson().toJson(getMap())));
    }

}
