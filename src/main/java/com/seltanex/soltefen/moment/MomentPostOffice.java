/*
 * Records a newly posted moment locally, queues it for upload and keeps small per-user records
 * about uploads. These records are the baby ids uploaded to, the last upload target, and captions
 * keyed by moment id in an MMKV store. As a BroadcastReceiver it restarts every upload task on an
 * IO thread when a token and a network are present. It also builds local collection events, either
 * saved without notification or kept only in memory. The list of baby ids is cached in a static
 * field, which clearUploaderToUser resets together with its stored value.
 */
package com.seltanex.soltefen.moment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.tencent.mmkv.MMKV;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MomentPostOffice extends BroadcastReceiver {

    /**
     * A moment already placed in a tag is written directly; otherwise an event is created around
     * it. The upload task is queued before the uploaded-record copy is written, so a failing copy
     * cannot stop the upload.
     */
    public static void insertSimpleMoment(OfflineDataCacheHelperOrm currentDB, NMomentUploadedHelperOrm uploadedDB, NMoment moment) {
        if(moment.isUploadedInTag()) {
            NMomentFactory.getInstance().addOrUpdateData(currentDB, moment);
        }
        else {
            NEventsFactory.getInstance().createEvent(currentDB, moment, true);
        }
        THUploadTaskManager.getInstance().addMomentTask(moment);

        // Any failure, Errors included, is swallowed here, so the remaining bookkeeping still
        // runs.
        try {
            NMomentUploadedDaoOfflineDBA.getInstance().addData(uploadedDB, moment);
        }catch (Throwable e){};

        addUploadToUser(moment);
        putEventsCaption(moment.id, moment.event_caption);
        // The target flag is written only when the moment has tags: tag_record if it was uploaded
        // in a tag, otherwise timeline.
        if(moment.getTags() != null && moment.getTags().size() > 0) {
            putUploadWithTagFlag(moment.isUploadedInTag() ? "tag_record" : "timeline");
        }
        THUploadTaskManager.getInstance().recordUploadTime(moment, System.currentTimeMillis());
    }


    /**
     * Static cache of the baby ids as strings; null means it has not been loaded from preferences
     * yet.
     */
    private static List<String> uploadToUsersCache;
    public static void addUploadToUser(NMoment moment) {
        // A null moment maps to -1, which addUploader ignores once the cache is loaded.
        addUploader(moment!=null? moment.baby_id : -1);
    }
    public static void addUploader(long babyId) {
        // The cache loads before the id check, so even an ignored id triggers loading. With
        // nothing stored, the loaded list holds the current member's baby id, so whether an id is
        // stored is decided from the stored value.
        if(uploadToUsersCache == null) {
            List<String> sp = getUploadToUsers();
            if(sp != null && sp.size()>0)
                uploadToUsersCache = sp;
            else {
                uploadToUsersCache = new ArrayList<String>();
            }
        }
        if(babyId<1)
            return;
        // Ids are compared as strings, so adding the same id twice leaves the cache unchanged.
        if(!uploadToUsersCache.contains(babyId+""))
            uploadToUsersCache.add(babyId+"");
        // Each id is stored followed by "|", so adding 7 to "12|" gives "12|7|". The presence
        // check matches a whole id between separators.
        String us = SharedPreferenceProvider.getInstance().getUserSPString("UPLOAD_TO_USERS", null);
        if(TextUtils.isEmpty(us) || !("|"+us).contains("|"+babyId+"|"))
            SharedPreferenceProvider.getInstance().putUserSPString("UPLOAD_TO_USERS", (TextUtils.isEmpty(us)?"":us)+babyId+"|");
    }
    /**
     * Drops the cache as well, so the next addUploader reloads it from preferences.
     */
    public static void clearUploaderToUser() {
        uploadToUsersCache = null;
        SharedPreferenceProvider.getInstance().removeUserSP("UPLOAD_TO_USERS");
    }
    /**
     * Splits on "|", so "12|7|" gives ["12", "7"] because split drops trailing empty strings. A
     * value made only of separators splits to nothing and, like a missing value, falls back to a
     * one-item list holding the current member's baby id, so the result is never empty.
     */
    public static List<String> getUploadToUsers() {
        List<String> list = new ArrayList<>();
        String us = SharedPreferenceProvider.getInstance().getUserSPString("UPLOAD_TO_USERS", null);
        if(!TextUtils.isEmpty(us)) {
            String[] ids = us.split("\\|");
            if(ids!=null && ids.length>0) {
                list.addAll(Arrays.asList(ids));
                return list;
            }
        }
        list.add(""+MemberProvider.getInstance().getBabyIdByMemberId
                (MemberProvider.getInstance().getLatestCurrentMemberId()));
        return list;
    }

    public static String getUploadTag() {
        return SharedPreferenceProvider.getInstance().getUserSPString("UPLOAD_IN_TAG", null);
    }
    public static void putUploadWithTagFlag(String tag) {
        SharedPreferenceProvider.getInstance().putUserSPString("UPLOAD_IN_TAG", tag);
    }
    public static void clearUploadWithTagFlag() {
        SharedPreferenceProvider.getInstance().removeUserSP("UPLOAD_IN_TAG");
    }


    /**
     * Null or empty captions are not stored, so an earlier caption under the same moment id is
     * kept.
     */
    public static void putEventsCaption(String momentId, String caption) {
        if(TextUtils.isEmpty(caption))
            return ;

        MMKV mmkv = MMKV.mmkvWithID("EventsCaption");
        mmkv.putString(momentId, caption);
    }
    /**
     * 以moment_event的ID作为key
     */
    public static HashMap<String, String> getAllEventsCaptions() {
        // Each key is a moment client id whose moment is looked up for its event. Captions are
        // skipped when the moment is missing or its event_id is still a UUID, the form of id that
        // createLiteEvent gives to local events.
        HashMap<String, String> map = new HashMap<>();
        MMKV mmkv = MMKV.mmkvWithID("EventsCaption");
        String[] keys = mmkv.allKeys();
        if(keys==null || keys.length<1)
            return null;

        String caption;
        NMoment moment;
        for (String key : keys) {
            moment = NMomentFactory.getInstance().getDataByClientId(key, false);
            if(null != moment && !StringHelper.isUUID(moment.event_id)) {
                caption = mmkv.decodeString(key);
                // Two moments in the same event write to one key, so the caption read last wins.
                map.put(moment.event_id, caption);
            }
        }

        // Returns null instead of an empty map, both when there are no keys and when none qualify,
        // so callers must check for null.
        if(map.size() <= 0)
            map = null;
        return map;
    }
    public static void clearAllEventsCaptions() {
        MMKV mmkv = MMKV.mmkvWithID("EventsCaption");
        mmkv.clearAll();
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        // Runs off the calling thread because it may sleep and it reads preferences.
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                if(!SharedPreferenceProvider.getInstance().isInited()) {//系统启动较早，SP还没有初始化好
                    try {
                        // Waits once for three seconds and then carries on, even if preferences
                        // are still not ready.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Uploads restart only with a non-empty auth token and an available network;
                // otherwise the broadcast does nothing.
                if(!TextUtils.isEmpty(THNetworkHelper.getAuthToken()) && NetworkUtils.isNetAvailable())
                    THUploadTaskManager.getInstance().startAllTask();
            }
        });
    }

    /**
     * Builds a local collection event with a random UUID id, takes months and days from the baby
     * and the taken time, and saves it without notification. createLiteEventInMemory does the same
     * but does not save.
     */
    public static NEvents createLiteEvent(OfflineDataCacheHelperOrm inputDB, long baby_id, long taken_at_gmt, String relation) {
        NEvents event = new NEvents();
        event.id = UUID.randomUUID()+"";
        event.baby_id = baby_id;
        event.taken_at_gmt = taken_at_gmt;
        // Index 0 holds the months and index 1 holds the days.
        int[] monthAndDay = DateHelper.getMonthAndDayByBabyId(baby_id, taken_at_gmt);
        event.months = monthAndDay[0];
        event.days = monthAndDay[1];
        event.relations = relation;
        event.isLocal = true;
        event.layout = "collection";
        NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(inputDB, event);
        return event;
    }

    public static NEvents createLiteEventInMemory(long baby_id, long takenAtGmt, String relation) {
        NEvents event = new NEvents();
        event.id = UUID.randomUUID()+"";
        event.baby_id = baby_id;
        event.taken_at_gmt = takenAtGmt;
        int[] monthAndDay = DateHelper.getMonthAndDayByBabyId(baby_id, takenAtGmt);
        event.months = monthAndDay[0];
        event.days = monthAndDay[1];
        event.relations = relation;
        event.isLocal = true;
        event.layout = "collection";
        return event;
    }
}
