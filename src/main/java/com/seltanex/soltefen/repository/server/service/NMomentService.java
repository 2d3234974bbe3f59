/*
 * Declares the Retrofit endpoints for single moments and batches of them. These cover fetching,
 * creating, finishing, editing position, rotation, content, privacy and beauty edits, deleting and
 * restoring, share links, map and weekly avatar updates, duplicates and the recycle bin. The one
 * default method builds the Authorization header from a captured session and then delegates to its
 * annotated overload. Call results run on execute or enqueue, and Observable results run on
 * subscription.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentCreateBean;
import com.seltanex.soltefen.moment.models.MomentBeautyEditBean;
import com.seltanex.soltefen.moment.models.UpdateMomentsPrivacyInTagBean;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.repository.server.model.MomentsFinishData;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.NMomentNextpage;
import com.seltanex.soltefen.views.baby.duplicate.model.DuplicatesPhotoResponse;
import com.seltanex.soltefen.views.ai.data.WeeklyAvatarUpdatesPage;
import com.seltanex.soltefen.views.baby.revert.model.RecyledBin;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NMomentService {

    /**
     * The baby's weekly avatar changes after the since cursor ("0" for all), one page per call.
     */
    @GET("moments/weekly_baby_avatars/updates")
    Observable<WeeklyAvatarUpdatesPage> getWeeklyBabyAvatarUpdates(@Query("baby_id") long babyId, @Query("since") String since);

    /**
     * The caller supplies the whole Authorization header value; the default overload below fills
     * it in from a session.
     */
    @POST("moments/weekly_baby_avatars/history")
    Observable<ResponseBody> generateWeeklyBabyAvatarHistory(@Query("baby_id") long babyId, @Header("Authorization") String authorization);

    /**
     * Asks the server to generate the earlier weeks, authorized with the captured session's token.
     */
    default Observable<ResponseBody> generateWeeklyBabyAvatarHistory(long babyId, CaptionAiSession session) {
        // Prefixes the session token with "token ", so a token abc123 is sent as Authorization:
        // token abc123. A null session throws NullPointerException before any request is built.
        return generateWeeklyBabyAvatarHistory(babyId, "token " + session.getToken());
    }

    /**
     * since and from are both plain strings, and either one left null is dropped from the query.
     */
    @GET("moments/updates_for_map")
    Call<MapMomentsServerModel> getMapMoments(@Query("baby_id") long babyId, @Query("since") String since, @Query("from") String from);

    /**
     * ignore_permission is a boxed Boolean here, so null omits it, unlike the event calls that use
     * a primitive.
     */
    @GET("moments/{id}")
    Call<NMoment> getMoment(@Path("id") String momentId, @Query("ignore_permission") Boolean ignore_permission);
    /**
     * The parameter named module is sent as the version query value.
     */
    @GET("moments/{id}")
    Call<NMoment> getMoment(@Path("id") String momentId, @Query("version") String module, @Query("ignore_permission") Boolean ignore_permission);

    /**
     * The three flags are boxed Booleans, so passing null leaves each of them out of the request;
     * since is dropped the same way.
     */
    @GET("moments/latest")
    Call<NMomentNextpage> getNewestMoments(@Query("baby_id") long babyId,
                                           @Query("with_rich_text") Boolean with_rich_text,
                                           @Query("with_upload_action") Boolean with_upload_action, @Query("since") String since);

    /**
     * page is always sent because it is a primitive int, while a null limit is left out.
     */
    @GET("moments/discards")
    Observable<NMomentNextpage> discards(@Query("baby_id") long babyId, @Query("page") int page, @Query("limit") Integer limit);

    @GET("moments/duplicates")
    Observable<DuplicatesPhotoResponse> getDuplicatePhoto(@Query("baby_id") long babyId, @Query("page") int page);

    /**
     * The finish data goes as the converted request body, and the reply is returned unparsed.
     */
    @PUT("moments/finish")
    Call<ResponseBody> finish(@Body MomentsFinishData data);

    /**
     * The bean is sent as the converted body, and the server's reply is converted into an NMoment.
     */
    @POST("moments")
    Call<NMoment> create(@Body NMomentCreateBean data);

    /**
     * Form PUT that sets only moment[hidden]; the reply is returned as a raw body.
     */
    @FormUrlEncoded
    @PUT("moments/{id}")
    Call<ResponseBody> hide(@Path("id") String momentId, @Field("moment[hidden]") boolean hidden);
    /**
     * Deletion is a POST form whose _method field carries the caller's value, the same pattern the
     * comment and like calls use.
     */
    @FormUrlEncoded
    @POST("moments/{id}")
    Call<ResponseBody> delete(@Path("id") String momentId, @Field("_method") String value);

    /**
     * Both coordinates are primitive doubles, so they are always sent together.
     */
    @FormUrlEncoded
    @PUT("moments/{id}")
    Call<NMoment> updateMomentPosition(@Path("id") String id, @Field("moment[lnglat][lat]") double lat, @Field("moment[lnglat][lng]") double lng);
    /**
     * Width and height are strings the caller has already formatted, and a null one is dropped
     * from the form.
     */
    @FormUrlEncoded
    @PUT("moments/{id}")
    Call<NMoment> updateMomentRotate(@Path("id") String id, @Field("moment[picture_width]") String picture_width, @Field("moment[picture_height]") String picture_height);

    /**
     * Same PUT URL as the form-based moment edits, but the bean goes as a converted body, so this
     * method cannot be form-encoded.
     */
    @PUT("moments/{id}")
    Call<NMoment> update(@Path("id") String momentId, @Body UpdateMomentsPrivacyInTagBean momentsPrivacyInTagBean);

    /**
     * There is no id in the path; the moment is chosen by its taken_at_gmt, given here as a long
     * rather than the strings used elsewhere.
     */
    @FormUrlEncoded
    @PUT("moments/update_lnglat")
    Call<NMoment> updateMomentPositionByGMT(@Field("moment[taken_at_gmt]") long takenAt, @Field("moment[lnglat][lat]") double lat, @Field("moment[lnglat][lng]") double lng);
    @FormUrlEncoded
    @PUT("moments/{id}")
    Call<NMoment> updateMomentContent(@Path("id") String momentId, @Field("moment[content]") String momentContent);

    /**
     * Same request shape as update: a body-based PUT on the moment URL.
     */
    @PUT("moments/{id}")
    Call<NMoment> updateRichTextMoment(@Path("id") String momentId, @Body UpdateMomentsPrivacyInTagBean momentsPrivacyInTagBean);

    @POST("moments/{id}/revert")
    Call<NMoment> restoreBeauty(@Path("id") String momentId);

    /**
     * Combines a msg_id query value with the beauty edit bean as the converted body; a null msgId
     * is left out of the URL.
     */
    @PUT("moments/{id}")
    Call<NMoment> changeBeautyUrl(@Path("id") String momentId, @Query("msg_id") String msgId, @Body MomentBeautyEditBean data);

    /**
     * Every value is a string field of one form posted to baby_contents, and any null argument is
     * left out of the body. The reply is converted into RichMetaDataModel, not NMoment.
     */
    @FormUrlEncoded
    @POST("baby_contents")
    Call<RichMetaDataModel> createMomentForTimeCapsule(@Field("baby_id") String babyId,
                                                       @Field("moment[client_id]") String client_id,
                                                       @Field("moment[type]") String type,
                                                       @Field("moment[taken_at_gmt]") String taken_at_gmt,
                                                       @Field("moment[content]") String content,
                                                       @Field("moment[video]") String video,
                                                       @Field("moment[audio]") String audio,
                                                       @Field("moment[duration]") String duration,
                                                       @Field("moment[picture]") String picture,
                                                       @Field("moment[picture_width]") String picture_width,
                                                       @Field("moment[picture_height]") String picture_height,
                                                       @Field("moment[picture_raw_file_size]") String picture_raw_file_size,
                                                       @Field("moment[service]") String service);

    /**
     * share_gift is a primitive boolean and is always sent. This form matches getShareUrl below,
     * only against baby_contents instead of moments.
     */
    @FormUrlEncoded
    @POST("baby_contents/{momentId}/share")
    Call<NEventsShareUrl> getBCShareUrl(@Path("momentId") String momentId, @Field("share_gift") boolean share_gift, @Field("platform") String platform, @Field("theme") String theme);

    @FormUrlEncoded
    @POST("moments/{id}/share")
    Call<NEventsShareUrl> getShareUrl(@Path("id") String momentId, @Field("share_gift") boolean share_gift, @Field("platform") String platform, @Field("theme") String theme);

    /*                  批量 照片操作                  */

    @POST("moments/batch_move")
    Call<ResponseBody> moveMoments(@Query("ids") String ids, @Query("to") String toTagId);

    /**
     * Same parameters as the move call, sent as query values on a POST with no body.
     */
    @POST("moments/batch_copy")
    Call<ResponseBody> copyMoments(@Query("ids") String ids, @Query("to") String toTagId);

    /**
     * Uses a real DELETE with query parameters, unlike the single-moment delete that posts a
     * _method field.
     */
    @DELETE("moments/batch_destroy")
    Call<ResponseBody> deleteMoment(@Query("baby_id") long babyId, @Query("ids") String ids);

    @DELETE("flashbacks/{id}/moments")
    Call<ResponseBody> deleteMomentInMemory(@Path("id") long memoryId, @Query("ids") String ids);
    /**
     * babyId is a string path segment, and a null page is left out of the query.
     */
    @GET("recycle_bins/{babyId}")
    Observable<RecyledBin> listRecycleBin(@Path("babyId") String babyId, @Query("page") Integer page);

    /**
     * Form PUT to the same recycle bin URL that lists it; moment_ids selects the entries to
     * recover.
     */
    @FormUrlEncoded
    @PUT("recycle_bins/{babyId}")
    Call<ResponseBody> recoverDeleted(@Path("babyId") String babyId, @Field("moment_ids") String moment_ids);
}
