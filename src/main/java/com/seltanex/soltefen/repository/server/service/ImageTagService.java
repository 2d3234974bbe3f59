/*
 * Declares Retrofit calls for moment tags, tagging records, tag attributes with their likes and
 * comments, and flashback video covers. Reads and batch edits mostly return RxJava 1 observables,
 * while single-item operations return Call. addTagToMomentBeans also has a Call twin that can run
 * synchronously. Several removals are sent as POST with form fields rather than as DELETE.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.ModifyTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerBean;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.views.milestone.bean.TagModifyForServer;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ImageTagService {
    //获取所有的祖先标签
    @GET("moment_tags/all")
    Observable<NAllTagServerBean> getNAllTags(@Query("baby_id") long baby_id,
                                             @Query("page") String page,
                                             @Query("history") String history);

    //获取地点标签
    @GET("moment_tags/cities")
    Observable<NAllTagServerBean> getCityTags(@Query("baby_id") long baby_id, @Query("page") String page);

    //搜索标签
    @GET("moment_tags/search")
    Observable<NAllTagServerBean> searchTags(@Query("baby_id") long baby_id, @Query("name") String name);

    //获取祖先标签下所有的Moment
    @GET("tagging_records")
    Observable<TagDetailEntity> getMomentsByTag(@Query("page") int page,
                                                @Query("tag_id") String tag_id,
                                                @Query("baby_id") long baby_id);
    //获取祖先标签下所有的Moment
    @GET("tagging_records")
    Observable<TagDetailEntity> getMomentsByTag(@Query("tag_id") String tag_id,
                                                @Query("baby_id") long baby_id);

    //单张照片批量打标签
    @POST("tagging_records")
    Observable<AddTagRspForServer> addTagToMomentBeans(@Body AddTagForServer body);
    /**
     * Same request as addTagToMomentBeans, but as a Call, so it can be run with execute() on a
     * background thread.
     */
    @POST("tagging_records")
    Call<AddTagRspForServer> addTagToMomentBeansSync(@Body AddTagForServer body);

    //单张照片上删除标签
    @DELETE("tagging_records/{tag_record_id}")
    Observable<Response<String>> deleteTagInMoment(@Path("tag_record_id") String tag_record_id);

    @FormUrlEncoded
    @POST("moment_tags")
    Call<TagEntityForServer> createTagAsync(@Field("baby_id") long baby_id, @Field("tag[tag_name]") String tag_name);

    /**
     * Removes records in a batch by POSTing to the batches URL, with all record ids in one string.
     * Because the result is wrapped in Response, the subscriber can read the status code, and
     * non-2xx replies arrive through onNext instead of onError.
     */
    @FormUrlEncoded
    @POST("tagging_records/batches")
    Observable<Response<String>> deleteTag(@Field("tag_id") String tagId,
                                                            @Field("baby_id") long baby_id,
                                                            @Field("tagging_record_ids") String tag_record_ids);

    /**
     * The batch edit shares the batches URL but uses PUT with a JSON body.
     */
    @PUT("tagging_records/batches")
    Observable<Response<String>> modifyTagBatch(@Body ModifyTagForServer body);

    /**
     * touch, get and delete all address flashbacks/{id}. touch PUTs to a touch sub-path and sends
     * an empty body.
     */
    @PUT("flashbacks/{id}/touch")
    Call<VideoCoverServerItem> touchVideoCover(@Path("id") long id);

    @GET("flashbacks/{id}")
    Call<VideoCoverServerItem> getVideoCover(@Path("id") long id);

    @DELETE("flashbacks/{id}")
    Call<ResponseBody> deleteVideoCover(@Path("id") long id);

    /**
     * since is omitted when null, while only_today is primitive and always sent.
     */
    @GET("babies/{id}/flashbacks")
    Call<VideoCoverServerBean> getVideoCovers(@Path("id") long baby_id, @Query("since") String since, @Query("only_today") boolean only_today);

    /**
     * moment_ids and visible_for_ids are single strings, and a null visible_for_ids drops that
     * field. The reply is left as an untyped Object.
     */
    @FormUrlEncoded
    @PUT("baby_moment_tag_attrs/batch_update")
    Observable<Object> updatePrivacy(@Field("baby_id") long baby_id,
                                     @Field("moment_ids") String moment_ids,
                                     @Field("moment[privacy]") String privacy,
                                     @Field("moment[visible_for_ids]") String ids);

    /**
     * chageTagDesc and changeTagInfo both POST to baby_moment_tag_attrs. This one sends only
     * tag_day_desc, while the other sends type, tag_desc, tag_name and a boxed with_moment_tag
     * that is omitted when null.
     */
    @FormUrlEncoded
    @POST("baby_moment_tag_attrs")
    Call<TagModifyForServer> chageTagDesc(@Field("baby_moment_tag_attr[baby_id]") long baby_id,
                                          @Field("baby_moment_tag_attr[tag_id]") String tag_id,
                                          @Field("baby_moment_tag_attr[tag_day_desc]") String description);

    @FormUrlEncoded
    @POST("baby_moment_tag_attrs")
    Observable<TagModifyForServer> changeTagInfo(@Field("baby_moment_tag_attr[baby_id]") long baby_id,
                                          @Field("baby_moment_tag_attr[tag_id]") String tag_id,
                                          @Field("baby_moment_tag_attr[type]") String type,
                                          @Field("baby_moment_tag_attr[tag_desc]") String tag_desc,
                                          @Field("baby_moment_tag_attr[tag_name]") String tag_name,
                                          @Field("with_moment_tag") Boolean with_moment_tag);

    //获取评论列表
    @GET("baby_moment_tag_attrs/{id}/comments/all")
    Call<List<CommentModel>> listComments(@Path("id") String tag_id,
                                          @Query("include_like") String include_like);

    @FormUrlEncoded
    @POST("baby_moment_tag_attrs/{id}/likes")
    Call<LikesModel> postLike(@Path("id") String id,
                              @Field("like[like_type]") String type);

    /**
     * postLike and deleteLike share the same URL and verb. deleteLike is told apart only by the
     * caller's _method field, and its parameters put the method before the id.
     */
    @FormUrlEncoded
    @POST("baby_moment_tag_attrs/{id}/likes")
    Call<LikesModel> deleteLike(@Field("_method") String method,
                                @Path("id") String id);

    /**
     * reply_to_id is a primitive long, so it is sent on every comment and the caller always picks
     * some value.
     */
    @FormUrlEncoded
    @POST("baby_moment_tag_attrs/{id}/comments")
    Call<CommentModel> postComment(@Path("id") String id,
                                   @Field("comment[content]") String content,
                                   @Field("comment[reply_to_id]") long reply_to_id);

    /**
     * Each id becomes its own moment_tag_ids[] field, so ["3","8"] sends moment_tag_ids[]=3 and
     * moment_tag_ids[]=8, with the brackets URL-encoded. An empty list sends no such field.
     */
    @FormUrlEncoded
    @PUT("tagging_records/merge_tags")
    Observable<ResponseBody> mergeTags(@Field("moment_tag_ids[]") List<String> tag_ids,
                                       @Field("new_tag_name") String new_tag_name,
                                       @Field("baby_id") long baby_id);

    @DELETE("moment_tags/{id}")
    Call<ResponseBody> deleteRecommendTag(@Path("id") String id, @Query("baby_id") long baby_id);
}
