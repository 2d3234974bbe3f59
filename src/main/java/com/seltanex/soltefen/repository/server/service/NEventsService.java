/*
 * Declares the Retrofit endpoints for events. They read an event's page of moments, the newest
 * events for a baby, and feed items, and they apply batch edits to the moments inside one event:
 * star, privacy, taken time, cover, deletion and share links. Each method only describes an HTTP
 * request, and a Retrofit instance built elsewhere turns the interface into calls whose relative
 * paths resolve against its base URL. Call results run when executed or enqueued, and Observable
 * results (RxJava 1) send the request when subscribed. The methods share no state, so any order
 * between them is set by the server alone.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.models.UpdateMomentsPrivacyInTagBean;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NEventsUpdatePage;
import com.seltanex.soltefen.repository.server.model.NewestNEvents;
import com.seltanex.soltefen.views.baby.circle.beans.BabyCircleListServerBean;
import com.seltanex.soltefen.views.babybook.beans.BabyBookHomeTipsBean;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NEventsService {

    @GET("events/friends")
    Observable<BabyCircleListServerBean> getBabyCircleEventsFromServer(@Query("baby_id") String babyId, @Query("page") Integer page);

    /**
     * 首页数据
     */
    @GET("events")
    Call<NewestNEvents> getNewestNEventsPage(@Query("baby_id") String babyId);

    /**
     * three_days is passed through unchanged as a string, and a null value drops it from the
     * query.
     */
    @GET("events/latest")
    Call<NewestNEvents> getNewestEventsWithoutPermissionLimit(@Query("baby_id") String babyId, @Query("three_days") String threeDays);

    /**
     * 首页数据翻页
     */
    @GET("events/{id}")
    Call<NEvents> get(@Path("id") String id);

    /**
     * Same URL as the one-argument get, with paging added. ignore_permission is a primitive
     * boolean, so it is always sent (false when unset), while a null page or pageSize is left out.
     */
    @GET("events/{id}")
    Call<NEvents> get(@Path("id") String id, @Query("page")Integer page, @Query("page_size")Integer pageSize, @Query("ignore_permission") boolean ignore_permission);

    /**
     * 瞬间“全部”页面数据
     */
    @GET("events")
    Call<NewestNEvents> getEventsIndexByDay(@Query("baby_id") String babyId, @Query("v") int version, @Query("before") Integer before);

    /**
     * 瞬间“全部”页面数据翻页
     */
    @GET("events/{id}")
    Call<NEvents> getWithPage(@Path("id") String id, @Query("page")Integer page, @Query("page_size")Integer pageSize);

    /**
     * Form-encoded PUT whose body holds the single event[caption] field.
     */
    @FormUrlEncoded
    @PUT("events/{id}")
    Call<NEventsCaptionModel> updateCaption(@Path("id") String id, @Field("event[caption]") String caption);

    /**
     * 瞬间“批量”照片更新
     */
    @FormUrlEncoded
    @PUT("events/{id}/batches")
    Call<NEvents> updateNEventStar(@Path("id") String id, @Field("moment_ids") String moment_ids, @Field("moment[star]") String star, @Field("moment[reset_others]") String reset_others);
    @PUT("events/{id}/batches")
    Call<NEvents> updateNEventPrivacy(@Path("id") String id, @Body UpdateMomentsPrivacyInTagBean momentsPrivacyInTagBean);

    /**
     * Every moment listed in moment_ids gets the same taken_at_gmt string.
     */
    @FormUrlEncoded
    @PUT("events/{id}/batches")
    Call<NEvents> updateNEventTakeAtGMT(@Path("id") String id, @Field("moment_ids") String moment_ids, @Field("moment[taken_at_gmt]") String takenAt);

    /**
     * Sent as a POST form whose _method field carries the caller's value. select_all and
     * moment_ids go in the query string, not the body, and a null selectAll leaves select_all out.
     */
    @FormUrlEncoded
    @POST("events/{id}/batches")
    Call<NEvents> deleteMomentInEvent(@Path("id") String id, @Field("_method") String value, @Query("select_all") Boolean selectAll, @Query("moment_ids") String inLine);


    /**
     * 瞬间更新封面事件
     */
    @FormUrlEncoded
    @POST("events/{id}/covers")
    Call<NEvents> updateEventCover(@Path("id") String milestoneId, @Field("moment_ids") String momentId);

    /**
     * 瞬间更新封面事件
     */
    @FormUrlEncoded
    @POST("events/{id}/covers")
    Observable<NEvents> updateEventCoverObv(@Path("id") String milestoneId, @Field("moment_ids") String momentId);

    /**
     * moment_ids travels in the query string while platform is a form field in the body.
     */
    @FormUrlEncoded
    @POST("events/{id}/share")
    Call<NEventsShareUrl> getNEventsShareUrl(@Path("id") String id, @Query("moment_ids") String momentIds, @Field("platform") String platform);


    /*                  集团事件                  */

    @PUT("/baby_moment_tag_attrs/batch_update")
    Call<NEvents> updateMomentsPrivacyInTag(@Body UpdateMomentsPrivacyInTagBean momentsPrivacyInTagBean);

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * part of the base URL, unlike the relative events paths above. baby_id is a primitive long
     * and is always sent.
     */
    @FormUrlEncoded
    @PUT("/baby_moment_tag_attrs/batch_update")
    Call<NEvents> updateMomentsTakeAtGMTInTag(@Field("baby_id") long babyId, @Field("moment_ids") String momentIds, @Field("moment[taken_at_gmt]") String takenAt);

    /**
     * Same request as updateMomentsTakeAtGMTInTag, but the reply comes back as an Observable of
     * the raw body. The response is not converted into a model, and the request runs only on
     * subscription.
     */
    @FormUrlEncoded
    @PUT("/baby_moment_tag_attrs/batch_update")
    Observable<ResponseBody> updateMomentsTakeAtGMTInTagRx(@Field("baby_id") long babyId, @Field("moment_ids") String momentIds, @Field("moment[taken_at_gmt]") String takenAt);


    /*                  update_moments                  */

    @GET("events/updates")
    Call<NEventsUpdatePage> getNEventsUpdatePage(@Query("baby_id") String babyId, @Query("include_ts") boolean include_ts, @Query("include_rt") boolean include_rt, @Query("include_ge") boolean include_ge, @Query("since") String since, @Query("etag") String etag, @Query("skip_invisible") String skipInvisible);

    /**
     * Two overloads share the name getInFeed but hit different URLs; this one fetches one feed
     * item by its path id and returns a Call.
     */
    @GET("user_feeds/{user_feed_id}")
    Call<FamilyFeedsServerBean.FamilyFeedsBean> getInFeed(@Path("user_feed_id") String user_feed_id, @Query("ignore_permission") boolean ignore_permission);

    /**
     * ids is a single string placed in one query parameter, so the caller decides how several ids
     * are joined.
     */
    @GET("user_feeds")
    Observable<FamilyFeedsServerBean> getInFeed(@Query("ids") String ids);

    /**
     * The response body is converted into an array of tips beans rather than a wrapper object.
     */
    @GET("events/cuisine")
    Observable<BabyBookHomeTipsBean[]> getBabybookHomeTipsBean(@Query("baby_id") long baby_id);
}
