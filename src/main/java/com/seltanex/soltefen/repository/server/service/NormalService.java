/*
 * Declares the Retrofit endpoints for assorted social and account features: comments, likes,
 * follow requests and invitations, share links, notifications, visit records, video templates,
 * stickers, search and AI caption prompts. Many paths take a {type} segment, so one method serves
 * whatever content kind the caller names. The AI caption calls attach a CaptionAiSession with
 * @Tag, which puts the object on the OkHttp request where interceptors can read it; Retrofit does
 * not send it to the server. Call results run on execute or enqueue, and Observable results run on
 * subscription.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.BabyDataRemoveModel;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.MomentsToday;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.models.PhotoSyncModelUpdates;
import com.seltanex.soltefen.models.RelationshipModel;
import com.seltanex.soltefen.models.RelationshipsAndInvitations;
import com.seltanex.soltefen.repository.server.model.DealFollowRequestsModel;
import com.seltanex.soltefen.repository.server.model.DealInvitationModel;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsCaptionModel;
import com.seltanex.soltefen.repository.server.model.NEventsCount;
import com.seltanex.soltefen.repository.server.model.NotificationUnreadModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2ServerModel;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.repository.server.model.SearchResult;
import com.seltanex.soltefen.repository.server.model.SearchResultNew;
import com.seltanex.soltefen.repository.server.model.UrlModel;
import com.seltanex.soltefen.repository.server.model.VideoTemplateBean;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.PromptsData;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data.ReqPromptsActionData;
import com.seltanex.soltefen.views.pig2019.data.MomentFacesReportData;

import java.util.List;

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
import retrofit2.http.Tag;

import rx.Observable;

public interface NormalService {
    
    /**
     * type is inserted as a path segment, so one method lists comments for any content kind;
     * Retrofit URL-encodes both path values.
     */
    @GET("{type}/{id}/comments")
    Call<List<CommentModel>> listComments(@Path("type") String type, @Path("id") String id, @Query("include_like") String includeLike);

    /**
     * Overload with no type segment, fixed to the events all-comments URL.
     */
    @GET("events/{id}/comments/all")
    Call<List<CommentModel>> listComments(@Path("id") String id, @Query("include_like") String includeLike);

    /**
     * Each element of ats becomes its own comment[ats][] form field, so two ids send that field
     * twice. No comment content field is sent.
     */
    @FormUrlEncoded
    @POST("{type}/{id}/comments")
    Observable<CommentModel> postAT(@Path("type") String type, @Path("id") long id, @Field("comment[notify_to]") String notify_to, @Field("comment[ats][]") Long[] ats);

    /**
     * A null reply_to_id leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("{type}/{id}/comments")
    Call<CommentModel> postComment(@Path("type")String type, @Path("id")String id,@Field("comment[content]") String content,@Field("comment[reply_to_id]") String reply_to_id);

    /**
     * _method comes first, ahead of the id, and is sent as a form field on a POST to the comment's
     * URL.
     */
    @FormUrlEncoded
    @POST("comments/{id}")
    Call<ResponseBody> deleteComment(@Field("_method") String _method, @Path("id") String id);
    /**
     * Same request as deleteComment, but returned as an Observable, so it is sent only when
     * subscribed.
     */
    @FormUrlEncoded
    @POST("comments/{id}")
    Observable<ResponseBody> rxDeleteComment(@Field("_method") String _method, @Path("id") String id);

    /**
     * A null likeType leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("{type}/{id}/likes")
    Call<LikesModel> postLike(@Path("type") String type, @Path("id") String id, @Field("like[display_name]") String name, @Field("like_type") String likeType);

    /**
     * Posts to the same URL as postLike and differs only by the _method value supplied as the
     * first argument.
     */
    @FormUrlEncoded
    @POST("{type}/{id}/likes")
    Call<LikesModel> deleteLike(@Field("_method") String _method, @Path("type") String type, @Path("id") String id);

    @GET("{type}/{id}/likes")
    Call<List<LikesModel>> listLikes(@Path("type") String type, @Path("id") String id, @Query("filter") String filter);

    /**
     * Two methods share this URL. This one takes babyId as a string and returns a bare list.
     */
    @GET("babies/{babyid}/followed-by")
    Call<List<RelationshipModel>> listRelationshipModel(@Path("babyid") String babyId, @Query("type") String type);
    /**
     * babyId, include_invitations and version are primitives and are always sent; only type can be
     * dropped, by passing null.
     */
    @GET("babies/{babyid}/followed-by")
    Call<RelationshipsAndInvitations> getAllFamily(@Path("babyid") long babyId,
                                                   @Query("type") String type,
                                                   @Query("include_invitations") boolean include_invitations,
                                                   @Query("v") int version);

    /**
     * deny_reason can be null, which leaves it out of the form.
     */
    @FormUrlEncoded
    @PUT("follow_requests/{id}")
    Call<DealFollowRequestsModel> replyFollowRequest(@Path("id") String id,
                                                     @Field("op") String op,
                                                     @Field("permission") String permission,
                                                     @Field("deny_reason")String deny_reason);

    /**
     * friend_id is a boxed Long, so it is omitted when null.
     */
    @FormUrlEncoded
    @PUT("invitations/{id}")
    Call<DealInvitationModel> replyInvitation(@Path("id") String id,
                                              @Field("op") String op,
                                              @Field("friend_id")Long friend_id,
                                              @Field("relation") String relation);

    @FormUrlEncoded
    @POST("babies/{baby_id}/follow_requests")
    Call<ResponseBody> sendFollowRequest(@Path("baby_id") String babyId,
                                         @Field("ref") String ref,
                                         @Field("request_reason") String requestReason,
                                         @Field("relation") String relation);


    /**
     * Posts only the baby id, and the reply is returned unparsed.
     */
    @FormUrlEncoded
    @POST("snapshot")
    Call<ResponseBody> snapshot(@Field("baby_id") long babyId);

    /*                  Share                   */
    @GET("copywritings")
    Call<ResponseBody> getShareCopywritings();

    /**
     * Unlike the moment and event share calls, which return NEventsShareUrl, this one returns a
     * UrlModel and needs the baby id in the form.
     */
    @FormUrlEncoded
    @POST("{type}/{id}/share")
    Call<UrlModel> getShareLink(@Path("type") String type, @Path("id") String id, @Field("baby_id") long baby_id);


    @GET("synced_local_paths/updates")
    Call<PhotoSyncModelUpdates> getPhotoSyncMarksBySince(@Query("device_id") String deviceId, @Query("since") String since);

    /**
     * The parameter named view is sent as the type field.
     */
    @FormUrlEncoded
    @POST("advertisements/event")
    Call<ResponseBody> adStatistics(@Field("type") String view, @Field("ad_id") String ad_id, @Field("baby_id") long baby_id);

    /**
     * include_circle=false is fixed in the path string and Retrofit appends since after it; since
     * is a primitive long, so it is always sent.
     */
    @GET("notifications/updates?include_circle=false")
    Observable<NotificationV2ServerModel> getNotificationV2Data(@Query("since") long since);

    @GET("notifications?disable_wiki=true")
    Call<List<NotificationV2Model>> getNotifications();

    /**
     * mistake_moments_since is a boxed Integer, so null leaves it out.
     */
    @GET("notifications/news")
    Call<NotificationUnreadModel> getNotificationUnread(@Query("baby_id") String babyId,
                                                        @Query("from") String from,
                                                        @Query("mistake_moments_since") Integer mistake_moments_since);


    /**
     * Clearing is a POST whose _method field is supplied by the caller.
     */
    @FormUrlEncoded
    @POST("notifications/clear")
    Call<ResponseBody> clear(@Field("_method")String method);

    /**
     * The String body goes through whichever converter the Retrofit instance was built with, so
     * its form on the wire depends on that setup.
     */
    @PUT("notifications/{id}")
    Call<ResponseBody> targetRead(@Path("id") String id, @Body String data);

    /**
     * since is a primitive long and is always sent.
     */
    @GET("baby_foots/unread_count")
    Call<NEventsCount> getRecentVisitUnreadCount(@Query("since") long since);


    @GET("family_relations/{id}")
    Call<BabyDataRemoveModel> getBabyDataRemove(@Path("id") String id);

    /**
     * 获取首页底部最新一天的视频的接口
     */
    @GET("materials/videos_template")
    Call<VideoTemplateBean> getLastDayVideoTemp();

    /**
     * The video templates as single items (MV maker, timeline video).
     */
    @GET("materials/videos_template")
    Call<List<com.seltanex.soltefen.models.VideoTemplateBean>> getVideoTemplates(@Query("baby_id") Long babyId);

    /**
     * 统计记录
     */
    @GET("baby_foots")
    Observable<RecentVisitServerBean> getRecentVisitData(@Query("baby_id") Long baby_id, @Query("since") Long since, @Query("page") int page);

    /**
     * The baby's latest visits, at most limit of them.
     */
    @GET("baby_foots")
    Call<RecentVisitServerBean> getBabyRecentVisitDataLimit(@Query("baby_id") long baby_id, @Query("limit") int limit);

    /**
     * The baby's AI avatars (timeline stickers row).
     */
    @GET("ai_avatars")
    Call<com.seltanex.soltefen.models.AIAvatarsListModel> getAIAvatarsList(@Query("baby_id") long baby_id);

    /**
     * The emotion stickers recommended for the baby.
     */
    @GET("emotion_stickers/recommended")
    Call<com.seltanex.soltefen.models.EmotionStickersListModel> getRecommendedEmotionStickers(@Query("baby_id") long baby_id);

    /**
     * 首页访客数据翻页数据
     */
    @GET("baby_foots")
    Call<RecentVisitServerBean> getAllRecentVisitData(@Query("page") int page);


    /**
     * render_type=grouped is fixed in the path. star is boxed and page is primitive, so a null
     * star is dropped while page is always sent.
     */
    @GET("lab75/search?render_type=grouped")
    Call<SearchResult> searchContent(@Query("q") String q, @Query("baby_id") long baby_id, @Query("user_ids") String user_ids, @Query("type") String type, @Query("star") Boolean star, @Query("page") int page);

    /**
     * Same search path without the fixed render_type. It uses user_id instead of user_ids and adds
     * privacy, and here page is boxed and can be left out.
     */
    @GET("lab75/search")
    Call<SearchResultNew> search(@Query("q") String q, @Query("baby_id") long baby_id, @Query("user_id") String user_id, @Query("type") String type, @Query("star") Boolean star, @Query("privacy") String privacy,@Query("page") Integer page);


    /**
     * A prompt for writing an AI caption, picked at random by the server. The AI caption calls
     * carry the session they were started in as their tag.
     */
    @GET("ai_caption_prompts/random")
    Call<PromptsData> captionPromptsRandom(@Tag CaptionAiSession session);

    /**
     * What the user did with a caption written from the prompt (type: "use", "like", "dislike",
     * "cancel").
     */
    @POST("ai_caption_prompts/{id}/action")
    Call<ResponseBody> captionPromptsAction(@Path("id") String promptId, @Body ReqPromptsActionData body, @Tag CaptionAiSession session);

    /**
     * Same PUT and caption field as updateCaption on the events service, with the session added
     * only as a request tag.
     */
    @FormUrlEncoded
    @PUT("events/{id}")
    Call<NEventsCaptionModel> captionApplyEvent(@Path("id") String id, @Field("event[caption]") String caption, @Tag CaptionAiSession session);

    /**
     * Same form PUT as updateMomentContent, plus the session tag, which interceptors can read but
     * Retrofit does not send.
     */
    @FormUrlEncoded
    @PUT("moments/{id}")
    Call<NMoment> captionApplyMoment(@Path("id") String momentId, @Field("moment[content]") String content, @Tag CaptionAiSession session);

    /**
     * PUT with no body and no parameters besides the path id.
     */
    @PUT("materials/{mvId}/add_use_video")
    Call<ResponseBody> uploadMakeMvTemp(@Path("mvId") String mvId);

    /**
     * The face report goes as the converted body, and the reply is converted to MomentsToday.
     */
    @PUT("moments/update_faces")
    Call<MomentsToday> updateMomentFaces(@Body MomentFacesReportData data);
}
