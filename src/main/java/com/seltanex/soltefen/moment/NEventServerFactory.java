/*
 * Wraps the event and moment endpoints of ServerServiceFactory.getNEventService() in three call
 * styles. Blocking methods run Retrofit's execute() on the calling thread and return the body or
 * null. Async methods enqueue the call and report through a THDataCallback wrapped in
 * THRetrofitCallback. Rx methods return an Observable that does nothing until subscribed. Shared
 * state lives in GlobalData, which supplies the ignore-permission id and the feed id cache, and in
 * the Baby cached by BabyProvider, which getNEventsUpdatePage updates; several writes also log a
 * statistics event.
 */
package com.seltanex.soltefen.moment;

import android.text.TextUtils;
import android.util.Log;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.models.UpdateMomentsPrivacyInTagBean;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.factory.ServerServiceFactory;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NEventsUpdatePage;
import com.seltanex.soltefen.repository.server.model.NewestNEvents;
import com.seltanex.soltefen.views.baby.circle.beans.BabyCircleListServerBean;
import com.seltanex.soltefen.views.babybook.beans.BabyBookHomeTipsBean;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;

import java.io.IOException;
import java.util.HashSet;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;

/**
 * Has no instance state besides the log tag, so each method depends only on its arguments and the
 * global helpers it calls.
 */
final class NEventServerFactory {
    public static final String TAG="NEventServerFactory";

    /**
     * Returns null for an empty event id without sending anything or logging the statistic.
     * Otherwise any exception is logged and swallowed, so null also means a failed call or an
     * error response, and the statistic is recorded either way.
     */
    public NEvents deleteOnServer(String event_id,String moment_ids, Boolean selectAll) {
        if(TextUtils.isEmpty(event_id)) return null;
        Call<NEvents> call;
        NEvents deleteEvent = null;
        try {
            call = ServerServiceFactory.getNEventService().deleteMomentInEvent(event_id,"DELETE", selectAll,moment_ids);
            Response<NEvents> response = call.execute();
            deleteEvent = response.body();
        } catch (Exception e) {
            LogHelper.e("retrofit",e.getMessage());
            e.printStackTrace();
        }
        THStatisticsUtils.recordEventOnlyToOurServer("moment_delete","event");
        return deleteEvent;
    }

    public void asyncGetEventById(String id,Integer page,Integer size,THDataCallback<NEvents> callback){
        // Ids that StringHelper.isUUID accepts are never sent, and the callback is not invoked at
        // all, so callers must not wait on it for such ids.
        if(StringHelper.isUUID(id))return;
        ServerServiceFactory.getNEventService().getWithPage(id,page,size).enqueue(new THRetrofitCallback<>(false,callback));
    }

    public void asyncGetEventById(String id,THDataCallback<NEvents> callback){
        if(StringHelper.isUUID(id))return;
        ServerServiceFactory.getNEventService().get(id).enqueue(new THRetrofitCallback<>(false,callback));
    }

    public Response<NEvents> syncGetEventResponseById(String id){
        // Delegates with null page and size.
        return syncGetEventResponseById(id,null,null);
    }
    public Response<NEvents> syncGetEventResponseById(String id, Integer page, Integer size){
        // Null is returned both for a UUID id and for an IOException, so callers cannot tell the
        // two apart. A non-2xx reply still comes back as a Response, so check isSuccessful before
        // using the body.
        if(StringHelper.isUUID(id)) return null;
        // The flag is true only when the id matches the global ignore-permission id, and it is
        // sent as the last request argument.
        boolean isFromFeeds = id.equals(GlobalData.gIgnorePermissionDataId);
        try {
            // Only IOException is caught; runtime exceptions from building or running the call
            // reach the caller.
            return ServerServiceFactory.getNEventService().get(id,page,size,isFromFeeds).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Response<FamilyFeedsServerBean.FamilyFeedsBean> syncGetEventResponseInFeedById(String id){
        boolean fromFeed = id.equals(GlobalData.gIgnorePermissionDataId);

        try {
            // The id is cached before the request runs, so it stays cached even if execute()
            // throws.
            GlobalData.addFeedIdCache(id);
            return ServerServiceFactory.getNEventService().getInFeed(id,fromFeed).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flag rule and caching as the blocking feed lookup, but with no UUID check, and the
     * result arrives through the callback.
     */
    public void asyncGetFeedEventsById(String id,THDataCallback<FamilyFeedsServerBean.FamilyFeedsBean> callback) {
        boolean fromFeed = id.equals(GlobalData.gIgnorePermissionDataId);
        GlobalData.addFeedIdCache(id);
        ServerServiceFactory.getNEventService().getInFeed(id,fromFeed).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Always sends true for the feed flag, whatever the global ignore-permission id is.
     */
    public void getInFeed(String id,THDataCallback<FamilyFeedsServerBean.FamilyFeedsBean> callback){
        GlobalData.addFeedIdCache(id);
        ServerServiceFactory.getNEventService().getInFeed(id,true).enqueue(new THRetrofitCallback<FamilyFeedsServerBean.FamilyFeedsBean>(callback));
    }

    public NewestNEvents getNewestNEventsPage(long baby_id) {
        // Ids of zero or below return null without a request, so baby_id 0 behaves like a failed
        // call.
        if(baby_id<=0)return null;
        try {
            return ServerServiceFactory.getNEventService().getNewestNEventsPage(String.valueOf(baby_id)).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getNewestNEventsPage(long baby_id,THDataCallback<NewestNEvents> callback) {
        // A non-positive id returns silently and the callback is never called.
        if(baby_id<=0)return;
        ServerServiceFactory.getNEventService().getNewestNEventsPage(String.valueOf(baby_id)).enqueue(new THRetrofitCallback<>(callback));
    }

    public void getEventsIndexByDay(long baby_id,Integer day,THDataCallback<NewestNEvents> callback) {
        if(baby_id<=0)return;
        // A fixed 2 is sent between the baby id and the day.
        ServerServiceFactory.getNEventService().getEventsIndexByDay(String.valueOf(baby_id),2,day).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Despite the sync name, no request is made until the returned Observable is subscribed.
     */
    public Observable<FamilyFeedsServerBean> syncGetEventResponseInFeedByIds(String feedId) {
        return ServerServiceFactory.getNEventService().getInFeed(feedId);
    }

    public void getNewestEventsWithoutPermissionLimit(long baby_id,THDataCallback<NewestNEvents> callback){
        if(baby_id<=0)return;
        // The extra argument is sent as the string "true", not as a boolean.
        ServerServiceFactory.getNEventService().getNewestEventsWithoutPermissionLimit(String.valueOf(baby_id),"true").enqueue(new THRetrofitCallback<NewestNEvents>(callback));
    }

    /**
     * Fetches the update page for a baby, keyed by since and etag, and sends skip_invisible as the
     * string "true" or "false".
     */
    public NEventsUpdatePage getNEventsUpdatePage(long baby_id,boolean skip_invisible,String since,String etag){
        if(baby_id<=0)return null;
        try {
            Log.d(TAG, "getNEventsUpdatePage: since="+since);

            // The three middle booleans are fixed for every caller; only since, etag and
            // skip_invisible vary.
            Call<NEventsUpdatePage> call = ServerServiceFactory.getNEventService().getNEventsUpdatePage(
                    String.valueOf(baby_id),
                    false,
                    true,
                    true,
                    since,etag,String.valueOf(skip_invisible));

            // body() is null for an error response, which skips the Baby update below and returns
            // null.
            NEventsUpdatePage page = call.execute().body();
            if(null!=page && null!=page.moments){
                // The cached Baby's moments are replaced in place, so anything holding that Baby
                // sees the new list. If the Baby is not cached, the page is still returned.
                Baby b = BabyProvider.getInstance().getBabyById(baby_id);
                if(null!=b){
                    b.moments = page.moments;
                }
            }
            return page;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Observable<BabyCircleListServerBean> getBabyCircleEventsFromServer(long babyId, int lastMarkId) {
        return ServerServiceFactory.getNEventService().getBabyCircleEventsFromServer(String.valueOf(babyId), lastMarkId);
    }

    public void getNEventsShareUrl(String nEvents_Id, HashSet<String> selectedIds, String shareToPlatform, THDataCallback<NEventsShareUrl> callback){
        // The selected ids are joined into one string by StringHelper before sending.
        String moments_id_list = StringHelper.getStringFromSet(selectedIds);
        ServerServiceFactory.getNEventService().getNEventsShareUrl(nEvents_Id,moments_id_list,convertPlatform(shareToPlatform)).enqueue(new THRetrofitCallback<NEventsShareUrl>(callback));
        // The statistic is logged right after enqueueing, before the result is known.
        THStatisticsUtils.recordEventOnlyToOurServer("moment_share","event");
    }

    /**
     * Maps a share target to the value the server expects. For example, "SHARE_INSTAGRAM" becomes
     * "instagram", "message" becomes "weibo", and anything unmatched, such as lowercase
     * "instagram", becomes "other". A null platform throws NullPointerException in the string
     * switch.
     */
    private String convertPlatform(String platform) {
        switch (platform){
            case "SHARE_INSTAGRAM":
                return "instagram";
            case "message":
                return "weibo";
            case "facebook":
                return "facebook";
            default:
                return "other";
        }
    }

    public void updateCaption(String caption,String eventId,THDataCallback<NEventsCaptionModel> callback){
        // Argument order flips here: the service takes eventId first, the method takes caption
        // first.
        ServerServiceFactory.getNEventService().updateCaption(eventId,caption).enqueue(new THRetrofitCallback<>(callback));
        THStatisticsUtils.recordEventOnlyToOurServer("timeline_desc_change","event");
    }

    public Observable<NEvents> changeEventCover(String eventId,String moment_ids){
        // The statistic is logged when the Observable is built, so it is counted even if no one
        // subscribes or the call fails.
        THStatisticsUtils.recordEventOnlyToOurServer("moment_cover","event");

        return ServerServiceFactory.getNEventService().updateEventCoverObv(eventId,moment_ids);
    }

    /**
     * Unlike most blocking siblings, IOException propagates to the caller.
     */
    public NEvents changeEventCoverDirect(String eventId,String moment_ids) throws IOException {
        THStatisticsUtils.recordEventOnlyToOurServer("moment_cover","event");

        return ServerServiceFactory.getNEventService().updateEventCover(eventId,moment_ids).execute().body();
    }

    public NEvents updateNEventTakeAtGMT(String eventId, HashSet<String> momentIds, long takeAtLong){
        String moments_id_list = StringHelper.getStringFromSet(momentIds);
        try {
            // The long timestamp is sent as its decimal string, for example 1500000000000 becomes
            // "1500000000000".
            return ServerServiceFactory.getNEventService().updateNEventTakeAtGMT(eventId,moments_id_list,String.valueOf(takeAtLong)).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        THStatisticsUtils.recordEventOnlyToOurServer("moment_edit","event");
        return null;
    }

    public NEvents updateMomentsTakeAtGMTInTag(long baby_id,HashSet<String> momentIds,long takeAtLong){
        String moments_id_list = StringHelper.getStringFromSet(momentIds);
        try {
            // Keyed by baby id rather than event id, and no statistic is logged.
            return ServerServiceFactory.getNEventService().updateMomentsTakeAtGMTInTag(baby_id,moments_id_list,String.valueOf(takeAtLong)).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public NEvents updateNEventPrivacy(String event_id,HashSet<String> ids, String privacy, String visible_for_ids){
        String moments_id_list = StringHelper.getStringFromSet(ids);
        // The bean's first field is null because this request is keyed by the event id in the
        // call, not by a baby id.
        UpdateMomentsPrivacyInTagBean b = new UpdateMomentsPrivacyInTagBean(null,moments_id_list,privacy,visible_for_ids);
        try {
            return ServerServiceFactory.getNEventService().updateNEventPrivacy(event_id,b).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public NEvents updateNEventPrivacy(String event_id,boolean all,HashSet<String> ids, String privacy, String visible_for_ids){
        String moments_id_list = StringHelper.getStringFromSet(ids);
        // Same as the overload above, plus an all flag in the bean that lets the server act on
        // every moment rather than only the listed ids.
        UpdateMomentsPrivacyInTagBean b = new UpdateMomentsPrivacyInTagBean(null,all,moments_id_list,privacy,visible_for_ids);
        try {
            return ServerServiceFactory.getNEventService().updateNEventPrivacy(event_id,b).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public NEvents updateMomentsPrivacyInTag(long baby_id,HashSet<String> momentIds, String privacy, String visible_for_ids){
        String moments_id_list = StringHelper.getStringFromSet(momentIds);
        // The baby id is boxed into the bean and no event id is sent, so the bean alone identifies
        // the moments.
        UpdateMomentsPrivacyInTagBean b = new UpdateMomentsPrivacyInTagBean(Long.valueOf(baby_id),moments_id_list,privacy,visible_for_ids);
        try {
            return ServerServiceFactory.getNEventService().updateMomentsPrivacyInTag(b).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public NEvents updateNEventStar(String eventId, HashSet<String> momentIds, boolean star,boolean reset){
        String moments_id_list = StringHelper.getStringFromSet(momentIds);
        try {
            // star and reset are sent as the strings "true" or "false".
            return ServerServiceFactory.getNEventService().updateNEventStar(eventId,moments_id_list,String.valueOf(star),String.valueOf(reset)).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        THStatisticsUtils.recordEventOnlyToOurServer("moment_star","event");
        return null;
    }

    public void postEventLikeOrDislike(final String eventId, boolean isLike, String type, THDataCallback<LikesModel> callback) {
        // Uses like type 2 by default.
        postEventLikeOrDislike(eventId,isLike,2,type,callback);
    }

    public void postEventLikeOrDislike(final String eventId, boolean isLike,int likeType, String likeTypeStr, THDataCallback<LikesModel> callback) {
        // isLike picks the request. A like posts with an empty third argument and the type string,
        // while an unlike deletes by type and id only, so likeTypeStr is ignored on unlike.
        if (isLike) {
            NormalServerFactory.postLike(likeType, eventId,"", likeTypeStr, callback);
        } else {
            NormalServerFactory.deleteLike(likeType, eventId, callback);
        }
        // The statistic carries the event id and isLike as "true" or "false", and it is logged
        // before either request completes.
        THStatisticsUtils.recordEventOnlyToOurServer("A_like",eventId,"" + isLike);
    }

    public void postEventCmt(String momentId, String content, long commentId,int type, THDataCallback<CommentModel> callback) {
        // The type goes first in NormalServerFactory's argument order, and commentId is passed
        // through unchanged.
        NormalServerFactory.postComment(type,momentId,content,commentId,callback);
    }

    public Observable<BabyBookHomeTipsBean[]> getBabybookHomeTipsBean(long babyId) {
        // Returns an unexecuted Observable, so the request runs only when it is subscribed.
        return ServerServiceFactory.getNEventService().getBabybookHomeTipsBean(babyId);
    }

    public Observable<ResponseBody> updateMomentsTakeAtGMTInTagRx(long babyId, String momentIds, String date){
        // Unlike updateMomentsTakeAtGMTInTag, the caller supplies the ids already joined and the
        // date already formatted as a string.
        return ServerServiceFactory.getNEventService().updateMomentsTakeAtGMTInTagRx(babyId,momentIds,date);
    }
}
