/*
 * Static helpers over the app's Retrofit services, obtained from ServerServiceFactory on every
 * call, for notifications, recent visits, comments, likes, search, templates, family data, photo
 * sync marks and AI portraits. Each helper returns the Call or Observable unexecuted, enqueues it
 * with a THRetrofitCallback that reports to a THDataCallback, or executes it in place and returns
 * the body or null; the last kind must run off Android's main thread. Shared state sits in
 * GlobalData's system-dialog fields, the gSystemHintLoaded and gCopyWriting statics, and user
 * preferences holding the photo-sync cursor.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.BabyDataRemoveModel;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.MomentsToday;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.models.PhotoSyncModelUpdates;
import com.seltanex.soltefen.models.RelationshipModel;
import com.seltanex.soltefen.models.RelationshipsAndInvitations;
import com.seltanex.soltefen.models.event.THSystemDialogEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.helper.ServerHelper;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.NEventsCount;
import com.seltanex.soltefen.repository.server.model.NotificationUnreadModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2ServerModel;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.repository.server.model.SearchResult;
import com.seltanex.soltefen.repository.server.model.SearchResultNew;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.VideoTemplateBean;
import com.seltanex.soltefen.views.ai.data.AiPortraitCreateServerModel;
import com.seltanex.soltefen.views.ai.data.AiPortraitTheme;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.PromptsData;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.ReqPromptsActionData;
import com.seltanex.soltefen.views.pig2019.data.MomentFacesReportData;
import okhttp3.ResponseBody;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;

public class NormalServerFactory {

    public static Observable<NotificationV2ServerModel> getNotificationV2DataFromServer(boolean isTop, long page){
        // The Observable is returned as is, so no request is made until a caller subscribes; only
        // page reaches the service.
        return ServerServiceFactory.getNormalService().getNotificationV2Data(page);
    }

    public static void getAllRecentVisitData(int page, THDataCallback<RecentVisitServerBean> dataCallback){
        ServerServiceFactory.getNormalService().getAllRecentVisitData(page).enqueue(new THRetrofitCallback<>(dataCallback));
    }

    public static Observable<RecentVisitServerBean> getRecentVisitData(long page, int start){
        // Same service method as getBabyRecentVisitData: here the baby id is null and a page is
        // sent, while the baby variant sends a baby id and a null page.
        return ServerServiceFactory.getNormalService().getRecentVisitData(null, page, start);
    }

    public static void getBabyRecentVisitDataLimit(long babyId, int limit, final DataCallback<RecentVisitServerBean> callback){
        // Adapts the code-carrying THDataCallback to a DataCallback that drops the status code; a
        // null callback is allowed and the result is then discarded.
        ServerServiceFactory.getNormalService().getBabyRecentVisitDataLimit(babyId, limit).enqueue(new THRetrofitCallback<RecentVisitServerBean>(new THDataCallback<RecentVisitServerBean>() {
            @Override
            public void dataLoadSuccess(int code, RecentVisitServerBean bean) {
                if (callback != null) callback.dataLoadSuccess(bean);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                if (callback != null) callback.dataLoadFail(serverError);
            }
        }));
    }

    public static void getAIAvatarsList(long babyId, THDataCallback<com.seltanex.soltefen.models.AIAvatarsListModel> callback){
        ServerServiceFactory.getNormalService().getAIAvatarsList(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getRecommendedEmotionStickers(long babyId, THDataCallback<com.seltanex.soltefen.models.EmotionStickersListModel> callback){
        ServerServiceFactory.getNormalService().getRecommendedEmotionStickers(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static Observable<RecentVisitServerBean> getBabyRecentVisitData(long babyId, int start){
        return ServerServiceFactory.getNormalService().getRecentVisitData(babyId, null, start);
    }

    /**
     * Blocking. Returns null on an IOException, and also on an unsuccessful response, because
     * Retrofit's body() is null for non-2xx replies.
     */
    public static NEventsCount getRecentVisitUnreadCount(long page){
        try {
            Call<NEventsCount> call = ServerServiceFactory.getNormalService().getRecentVisitUnreadCount(page);
            Response<NEventsCount> resp = call.execute();
            return resp.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void targetRead(String notification_id){
        // Fire-and-forget: the THRetrofitCallback gets a null target, so the outcome is dropped. A
        // null id is sent as the text "null".
        ServerServiceFactory.getNormalService().targetRead(String.valueOf(notification_id), "").enqueue(new THRetrofitCallback<ResponseBody>(null));
    }

    public static void getUnreadCount(long babyId, String memberId, THDataCallback<NotificationUnreadModel> callback){
        // Falls back to the signed-in user's member record when memberId matches no member.
        IMember m = MemberProvider.getInstance().getMemberById(memberId);
        if(m==null){
            m = MemberProvider.getInstance().getMemberById(""+ UserProvider.getUserId());
        }
        // A missing baby id (below 1) is taken from the member, so a call with babyId 0 for a
        // member whose baby is 42 asks about baby 42.
        if(babyId < 1 && m != null){
            babyId = m.getBabyId();
        }
        Integer since = null;
        // since comes from a per-baby user preference, e.g. key MISTAKE_MOMENTS_COUNT_SINCE_42,
        // defaulting to 0; with no baby id it stays null and is left out of the request.
        if(babyId > 0){
            since = SharedPreferenceProvider.getInstance().getUserSP().getInt("MISTAKE_MOMENTS_COUNT_SINCE_"+babyId, 0);
        }

        String _babyId = babyId+"";
        // The anonymous callback needs an effectively final copy, because babyId was reassigned
        // above.
        long reBabyId = babyId;

        // The baby id is sent only when memberId is non-empty; otherwise null goes to
        // getSystemHint, which then targets "user_feeds".
        getSystemHint(TextUtils.isEmpty(memberId)?null:_babyId, since).enqueue(new THRetrofitCallback<NotificationUnreadModel>(callback){
            @Override
            public void onResponse(Call<NotificationUnreadModel> call, Response<NotificationUnreadModel> response) {
                NotificationUnreadModel myBean = response.body();
                if (myBean != null) {
                    myBean.babyId = reBabyId;
                    //System dialog
                    GlobalData.gTHSystemDialogBean = null;
                    if (myBean.dialog != null) {
                        long ignoreId = SharedPreferenceProvider.getInstance().getAppSP().getLong("SYSTEM_DIALOG_READED_ID", -1L);
                        // A dialog is announced only when its id differs from the persisted
                        // dismissed id and is not yet in the in-memory set, so each dialog id
                        // posts at most one THSystemDialogEvent per process.
                        if (ignoreId != myBean.dialog.id) {
                            if (GlobalData.readedTHSystemDialog == null) {
                                GlobalData.readedTHSystemDialog = new HashSet<>();
                            }
                            if (GlobalData.readedTHSystemDialog.contains(myBean.dialog.id)) {
                                // Even on this early exit the response still goes through
                                // THRetrofitCallback's own handling, so the caller's callback is
                                // served; gTHSystemDialogBean stays null here.
                                super.onResponse(call, response);
                                return;
                            }
                            GlobalData.readedTHSystemDialog.add(myBean.dialog.id);
                            GlobalData.gTHSystemDialogBean = myBean.dialog;
                            EventBus.getDefault().post(new THSystemDialogEvent());
                        }
                    }
                }

                super.onResponse(call, response);
            }
        });
    }

    /**
     * Set only by getHintAndUnreadMsg after its first all-babies response; no shown code resets
     * it, so later all-babies responses skip dialog handling.
     */
    private static boolean gSystemHintLoaded;
    private static Call<NotificationUnreadModel> getSystemHint(String babyId, Integer since){
        String targetId;
        // An empty or "0" baby id means the user-wide feed: e.g. "0" gives targetId "user_feeds",
        // while "42" gives a null targetId and the baby id alone.
        if (TextUtils.isEmpty(babyId)||"0".equals(babyId)) {
            targetId = "user_feeds";
        }else{
            targetId = null;
        }

        return ServerServiceFactory.getNormalService().getNotificationUnread(babyId, targetId, since);
    }

    public static Call<VideoTemplateBean> getLastDayVideoTemp(){
        return ServerServiceFactory.getNormalService().getLastDayVideoTemp();
    }

    public static Call<List<com.seltanex.soltefen.models.VideoTemplateBean>> getVideoTemplates(){
        return ServerServiceFactory.getNormalService().getVideoTemplates(null);
    }

    /**
     * Blocking call: the baby's vipmemorial templates (vipmemorial and vipmemorial_ve), in the
     * server's order; null on an IOException or an unsuccessful response.
     */
    public static List<com.seltanex.soltefen.models.VideoTemplateBean> getVipTemplates(long babyId){
        try {
            Response<List<com.seltanex.soltefen.models.VideoTemplateBean>> resp = ServerServiceFactory.getNormalService().getVideoTemplates(babyId).execute();
            if (!resp.isSuccessful() || resp.body() == null) {
                return null;
            }
            // An empty list, not null, is returned when the server sends templates but none are in
            // the two vip categories.
            List<com.seltanex.soltefen.models.VideoTemplateBean> result = new ArrayList<>();
            for (com.seltanex.soltefen.models.VideoTemplateBean bean : resp.body()) {
                if ("vipmemorial".equals(bean.getCategory()) || "vipmemorial_ve".equals(bean.getCategory())) {
                    result.add(bean);
                }
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Call<ResponseBody> uploadMvData(String tempId){
        return ServerServiceFactory.getNormalService().uploadMakeMvTemp(tempId);
    }

    public static void getHintAndUnreadMsg(final long babyId, final DataCallback<NotificationUnreadModel> callback){
        // A babyId of -1 means all babies and is sent as null, so getSystemHint targets
        // "user_feeds".
        getSystemHint(babyId==-1?null:babyId+"", null).enqueue(new THRetrofitCallback<NotificationUnreadModel>(new THDataCallback<NotificationUnreadModel>() {
            @Override
            public void dataLoadSuccess(int statusCode, NotificationUnreadModel bean) {
                if (bean != null) {
                    bean.babyId = babyId;

                    //非全局请求，或第一次全局请求时才处理系统弹窗
                    boolean isAllBaby = babyId==-1;
                    // Dialogs are handled on every per-baby response but only on the first
                    // all-babies one: the first -1 call sets the flag and handles the dialog, and
                    // every later -1 call skips straight to the callback.
                    if (!(gSystemHintLoaded && isAllBaby)) {
                        if (isAllBaby){
                            gSystemHintLoaded = true;
                        }

                        //System dialog
                        GlobalData.gTHSystemDialogBean = null;
                        if (bean.dialog != null) {
                            long ignoreId = SharedPreferenceProvider.getInstance().getAppSP().getLong("SYSTEM_DIALOG_READED_ID", -1L);
                            if (ignoreId != bean.dialog.id) {
                                if (GlobalData.readedTHSystemDialog == null) {
                                    GlobalData.readedTHSystemDialog = new HashSet<>();
                                }
                                if (GlobalData.readedTHSystemDialog.contains(bean.dialog.id)) {
                                    // This early return still delivers the bean, so callers see
                                    // the unread data even when the dialog is not shown again.
                                    if (callback != null) {
                                        callback.dataLoadSuccess(bean);
                                    }
                                    return;
                                }
                                GlobalData.readedTHSystemDialog.add(bean.dialog.id);
                                GlobalData.gTHSystemDialogBean = bean.dialog;
                                EventBus.getDefault().post(new THSystemDialogEvent());
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.dataLoadSuccess(bean);
                }
            }

            @Override
            public void dataLoadFail(int statusCode, ServerError error) {
            }
        }));
    }

    public static void availableUpdateVersion(THDataCallback<AppUpdateInfo> callback){
        // Without the main activity there is nowhere to start an update flow, so the method
        // returns and callback is never called.
        if(GlobalData.gAppMainActivity==null){
            return;
        }
        AppUpdateManager manager = AppUpdateManagerFactory.create(SolteFenApplication.getInstance());
        manager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            //如果是下载完毕状态，完成更新
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // A download that already finished is installed, and callback is not called on
                // this path.
                manager.completeUpdate();
            } else {
                //如果有新版本,启动更新流程
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // The offered version code is stored before the update type is decided, so it
                    // is saved even when no flow starts.
                    SharedPreferenceProvider.getInstance().getAppSP().putInt("new_version_code", appUpdateInfo.availableVersionCode());
                    Integer updateType = null;
                    //立即更新：优先级高于4，或超过14天未更新
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && appUpdateInfo.updatePriority() > 4
                            || appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.clientVersionStalenessDays() > 14) {
                        updateType = AppUpdateType.IMMEDIATE;
                        // Only the immediate path keeps the manager in GlobalData.
                        GlobalData.gAppUpdateManager = manager;
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                            && appUpdateInfo.clientVersionStalenessDays() != null
                            && appUpdateInfo.clientVersionStalenessDays() > 7) {
                        updateType = AppUpdateType.FLEXIBLE;
                    } else {
                        // Update available but neither flow chosen: callback gets 200 with the
                        // info so the caller can offer it; when a flow does start, callback is not
                        // called.
                        if (callback != null) {
                            callback.dataLoadSuccess(200, appUpdateInfo);
                        }
                    }
                    if (updateType != null) {
                        try {
                            // 988 is the request code the main activity's result will carry; a
                            // failure to start the flow is only printed.
                            manager.startUpdateFlowForResult(appUpdateInfo, updateType, GlobalData.gAppMainActivity, 988);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (callback != null) {
                        // No update available is reported as 400 with null info.
                        callback.dataLoadSuccess(400, null);
                    }
                }
            }
        });
    }

    public static void listComments(int isEventType, String targetId, boolean is2ndComments, THDataCallback<List<CommentModel>> callback){
        // Event targets use the service method without a type; every other type sends its type
        // string. The boolean goes as "true" or "false".
        if("events".equals(ServerHelper.getModelTypeFromInt(isEventType))){
            ServerServiceFactory.getNormalService().listComments(targetId, String.valueOf(is2ndComments))
                    .enqueue(new THRetrofitCallback<List<CommentModel>>(false, callback));
        }else {
            ServerServiceFactory.getNormalService().listComments(ServerHelper.getModelTypeFromInt(isEventType), targetId, String.valueOf(is2ndComments))
                    .enqueue(new THRetrofitCallback<List<CommentModel>>(false, callback));
        }
    }

    public static void postComment(int eventType, String eventId, String content, long replyToId, THDataCallback<CommentModel> myCallback){
        // A replyToId of 0 or less makes a top-level comment and is sent as null.
        ServerServiceFactory.getNormalService().postComment(ServerHelper.getModelTypeFromInt(eventType), eventId, content, replyToId > 0 ? String.valueOf(replyToId) : null).enqueue(new THRetrofitCallback<CommentModel>(myCallback));
        // Recorded right after enqueuing, before the result is known, and always labelled "event"
        // whatever the type.
        THStatisticsUtils.recordEventOnlyToOurServer("album_cmt","event");
    }

    public static Observable<ResponseBody> deleteComment(String commentId){
        return ServerServiceFactory.getNormalService().rxDeleteComment("DELETE", commentId);
    }

    public static void postLike(int eventType, String eventId, String display_name, String type, THDataCallback<LikesModel> callback){
        // Ids in UUID form are skipped outright and callback is never called; deleteLike does the
        // same.
        if (StringHelper.isUUID(eventId)){
            return;
        }
        ServerServiceFactory.getNormalService().postLike(ServerHelper.getModelTypeFromInt(eventType), eventId, display_name, type).enqueue(new THRetrofitCallback<LikesModel>(callback));
        // Like postComment, the statistic is recorded whether or not the request succeeds.
        THStatisticsUtils.recordEventOnlyToOurServer("album_like", ServerHelper.getModelTypeFromInt(eventType));
    }

    public static void deleteLike(int eventType, String eventId, THDataCallback<LikesModel> callback){
        if (StringHelper.isUUID(eventId)){
            return;
        }
        ServerServiceFactory.getNormalService().deleteLike("DELETE", ServerHelper.getModelTypeFromInt(eventType), eventId).enqueue(new THRetrofitCallback<LikesModel>(callback));
    }

    public static HashMap<String, String> getSharCopywritings() {
        // Once loaded, the in-memory map is returned without checking the cache file's age again.
        if (gCopyWriting != null){
            return gCopyWriting;
        }

        File file = new File(IOHelper.getCacheFolder() + "/copywritings");

        // File.lastModified() is 0 for a missing file, so a missing file also fails the age test
        // below.
        long fileTime = file.lastModified();
        long nowTime = Calendar.getInstance().getTimeInMillis();

        String body = null;
        // Refresh when the file is missing, empty, or at least 24 hours old (86,400,000 ms): a
        // file written 25 hours ago is downloaded again.
        if (!file.exists() || fileTime + 24 * 60 * 60 * 1000 <= nowTime || file.length() <= 0){
            //如果文件不存在或者时间超过一天，则去下载文案config
            ThreadHelper.runOnIO(() -> {
                try {
                    Call<ResponseBody> call = ServerServiceFactory.getNormalService().getShareCopywritings();
                    Response<ResponseBody> response = call.execute();
                    String json = IOHelper.getStringFromRetorfitResp(response.body());
                    if (response.body() != null){
                        // The body is written even when it is empty; an empty file then triggers
                        // another download next time through the length check.
                        IOHelper.stringToFile(json, file.getAbsolutePath());
                        if (!TextUtils.isEmpty(json)){
                            gCopyWriting = StringHelper.jsonToMap(json);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
        }else{
            // A fresh cache file is read and parsed on the calling thread.
            body = IOHelper.getStringFromFile(file);
        }

        if (!TextUtils.isEmpty(body)){
            try {
                gCopyWriting = StringHelper.jsonToMap(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return gCopyWriting;
    }
    /**
     * Process-wide cache written by both the calling thread and the IO-thread download.
     */
    private static HashMap<String, String> gCopyWriting;

    /**
     * Blocking, and it pages by calling itself on a background thread until the server reports no
     * more pages.
     */
    public static void getPhotoSyncMarks(){
        if (TextUtils.isEmpty(THNetworkHelper.getAuthToken())){
            return;
        }

        // The preference defaults to true and is switched off once paging reaches the end, so this
        // stops further requests for the current user.
        if (!SharedPreferenceProvider.getInstance().getUserSPBoolean("CAN_REQUEST_SYNC_MARKS", true)){
            return;
        }
        String deviceUUID = DeviceUtils.getSoltefenDeviceUUID();
        // The paging cursor starts at "0" and is advanced to next_since after each page is stored.
        String since = SharedPreferenceProvider.getInstance().getUserSPString("SYNC_MARKS_SINCE_MARK", "0");
        PhotoSyncModelUpdates updates = null;
        try {
            // A failed call leaves updates null and only logs the error.
            updates = ServerServiceFactory.getNormalService().getPhotoSyncMarksBySince(deviceUUID, since).execute().body();
        } catch (Exception e) {
            LogHelper.e("H4c", "SyncPhotoMarksError:"+e.getMessage());
        }

        if (updates == null || updates.getList() == null || updates.getList().isEmpty() || updates.getList().get(0).getData() == null) {
            // With no usable data, requests are disabled only when the server says no page
            // follows; a null reply from a failed call leaves them enabled so the sync is tried
            // again.
            if (updates != null && !updates.isNext()) {
                SharedPreferenceProvider.getInstance().putUserSPBoolean("CAN_REQUEST_SYNC_MARKS", false);
            }
            return;
        }
        try {
            // Only the first list entry is read; its data holds one path per line, and each line
            // becomes one NMomentUploaded record.
            String[] paths = updates.getList().get(0).getData().split("\\n");
            List<NMomentUploaded> nMomentUploadedList = new ArrayList<>();
            for (String s : paths) {
                NMomentUploaded nMomentUploaded = new NMomentUploaded(s);
                nMomentUploadedList.add(nMomentUploaded);
                // When tracking is on, one statistics event is sent per mark, giving its id and
                // path.
                if (SharedPreferenceProvider.getInstance().getUserSP().getBoolean("TRACKING_UPLOADED_MARK", false)){
                    THStatisticsUtils.recordEventOnlyToOurServer("跟踪标记已上传", "3:" + nMomentUploaded.id + "=" + nMomentUploaded.path);
                }
            }
            // All records of a page are stored in one call before the cursor moves, so an
            // exception before this point keeps the old cursor and the page is fetched again.
            NMomentUploadedDaoOfflineDBA.getInstance().addDataList(nMomentUploadedList);
            SharedPreferences.Editor editor = SharedPreferenceProvider.getInstance().getUserSPEditor();
            editor.putString("SYNC_MARKS_SINCE_MARK", updates.getNext_since());
            if (updates.isNext()) {
                // commit() writes synchronously, so the next run, scheduled right after, reads the
                // advanced cursor.
                editor.commit();
                ThreadHelper.runOnBG(() -> NormalServerFactory.getPhotoSyncMarks());
            } else {
                // The last page also disables further requests in the same commit as the final
                // cursor.
                editor.putBoolean("CAN_REQUEST_SYNC_MARKS", false);
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    public static List<RelationshipModel> listRelationshipModel(String life_type, long babyId){
        try {
            // Blocking; the baby id is sent as text. Any exception or unsuccessful response gives
            // null.
            Call<List<RelationshipModel>> newCall = ServerServiceFactory.getNormalService().listRelationshipModel(String.valueOf(babyId), life_type);
            retrofit2.Response<List<RelationshipModel>> response = newCall.execute();
            return response.body();
        }catch (Exception e){

        }
        return null;
    }

    public static RelationshipsAndInvitations getAllFamily(long babyId){
        try {
            int version = 2;
            // Always asks for the "family" type with the true flag and version 2; null on any
            // exception or unsuccessful response.
            Call<RelationshipsAndInvitations> call = ServerServiceFactory.getNormalService().getAllFamily(babyId, "family", true, version);
            Response<RelationshipsAndInvitations> response = call.execute();
            return response.body();
        }catch (Exception e){

        }
        return null;
    }

    public static void adStatistics(String adType, String adId, long babyId) {
        // Fire-and-forget like targetRead: the outcome is dropped.
        ServerServiceFactory.getNormalService().adStatistics(adType, adId, babyId).enqueue(new THRetrofitCallback<ResponseBody>(null));
    }

    @Deprecated
    public static void searchContent(String key, long baby_id, String uploader_id, String type, int page, THDataCallback<SearchResult> dataCallback) {
        Boolean star = null;
        Call<SearchResult> call = null;
        // "star" is a filter, not a type: type "star" sends star=true with a null type, while any
        // other type sends star as null.
        if ("star".equals(type)){
            star = true;
            type = null;
        }
        // With no service the call is skipped and dataCallback never hears back; search does the
        // same.
        if (ServerServiceFactory.getNormalService() != null){
            call = ServerServiceFactory.getNormalService().searchContent(key, baby_id, uploader_id, type, star, page);
            call.enqueue(new THRetrofitCallback<>(false,dataCallback));
        }
    }
    public static void search(String key, long baby_id, String uploader_id, String type,Boolean star,String privacy, Integer page, THDataCallback<SearchResultNew> dataCallback) {
        if (ServerServiceFactory.getNormalService() != null){
            Call<SearchResultNew> call = ServerServiceFactory.getNormalService().search(key, baby_id, uploader_id, type, star,privacy, page);
            call.enqueue(new THRetrofitCallback<>(false,dataCallback));
        }
    }
    public static Call<PromptsData> captionPromptsRandom(CaptionAiSession session) {
        // This and the next three caption helpers return unexecuted Calls, so the caller chooses
        // execute or enqueue and passes the CaptionAiSession through to the service.
        return ServerServiceFactory.getNormalService().captionPromptsRandom(session);
    }

    public static Call<ResponseBody> captionPromptsAction(String promptId, ReqPromptsActionData body, CaptionAiSession session) {
        return ServerServiceFactory.getNormalService().captionPromptsAction(promptId, body, session);
    }

    public static Call<NEventsCaptionModel> captionApplyEvent(String eventId, String caption, CaptionAiSession session) {
        return ServerServiceFactory.getNormalService().captionApplyEvent(eventId, caption, session);
    }

    public static Call<NMoment> captionApplyMoment(String momentId, String content, CaptionAiSession session) {
        return ServerServiceFactory.getNormalService().captionApplyMoment(momentId, content, session);
    }

    public static void getBabyDataRemove(String babyId, THDataCallback<BabyDataRemoveModel> dataCallback) {
        Call<BabyDataRemoveModel> call = ServerServiceFactory.getNormalService().getBabyDataRemove(babyId);
        call.enqueue(new THRetrofitCallback<>(false,dataCallback));
    }

    public static void snapshot(long babyId, THDataCallback<ResponseBody> dataCallback) {
        Call<ResponseBody> call = ServerServiceFactory.getNormalService().snapshot(babyId);
        call.enqueue(new THRetrofitCallback<>(false,dataCallback));
    }

    public static Call<MomentsToday> updateMomentFaces(MomentFacesReportData data){
        return ServerServiceFactory.getNormalService().updateMomentFaces(data);
    }

    public static void getAiPortraitStatus(long babyId, String taskId, THDataCallback<AiPortraitCreateServerModel> callback) {
        // The AI portrait helpers go through the AI tag service, not the normal one.
        ServerServiceFactory.getAiTagService().getAiPortraitStatus(babyId, taskId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void createAiPortrait(long babyId, String momentId, String themeId, String templateId, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getAiTagService().createAiPortrait(babyId, momentId, themeId, templateId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getAiPortraitAllThemes(long babyId, THDataCallback<List<AiPortraitTheme>> callback) {
        ServerServiceFactory.getAiTagService().getAiPortraitAllThemes(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getAiPortraitThemePayment(long babyId, String themeId, THDataCallback<AiPortraitTheme> callback) {
        // The service method takes themeId before babyId, the reverse of this method's parameters.
        ServerServiceFactory.getAiTagService().getAiPortraitThemePayment(themeId, babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static Call<ResponseBody> getMonthlyBestFamilyPortrait(long babyId) {
        return ServerServiceFactory.getAiTagService().getMonthlyBestFamilyPortrait(babyId);
    }

    /**
     * The month goes to the server as "year-month", unpadded like the gallery's, e.g. "2023-3".
     */
    public static Call<ResponseBody> changeMonthlyBestFamilyPortrait(String momentId, int year, int month) {
        return ServerServiceFactory.getAiTagService().changeMonthlyBestFamilyPortrait(momentId, year + "-" + month);
    }
}
