/*
 * Maps the baby profile, VIP and payment, privacy and piggy-bank address endpoints onto Retrofit
 * methods with relative paths that resolve against the Retrofit base URL. Most methods return a
 * Call for the caller to execute or enqueue, and rxGet returns an observable of the same
 * babies/{id} resource as get. Several methods share one URL and verb and differ only in which
 * parts they send.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.blockchain.model.CoinAddressPostBean;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.server.model.BabyVideoQuotaModel;
import com.seltanex.soltefen.repository.server.model.PigVipStateBean;
import com.seltanex.soltefen.repository.server.model.ServerDefaultBGs;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipImages;
import com.seltanex.soltefen.views.VideoSpace.models.ConsumeToServerList;
import com.seltanex.soltefen.views.baby.changePrivacy.model.BatchPrivacyRequest;
import com.seltanex.soltefen.views.baby.changePrivacy.model.PrivacyCount;
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession;
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;

import rx.Observable;

public interface BabyService {
    /**
     * needBabyFriend is a primitive boolean, so baby_friend is always appended as true or false.
     */
    @GET("babies")
    Call<List<Baby>> getBabies(@Query("baby_friend") boolean needBabyFriend);

    @GET("babies/{id}")
    Call<Baby> get(@Path("id") long babyId);

    @GET("babies/{id}")
    Observable<Baby> rxGet(@Path("id") long babyId);

    /**
     * Retrofit leaves any null name, birthday or gender out of the query string instead of sending
     * it empty.
     */
    @GET("babies/baby_match")
    Call<Baby> getBabyMatch(@Query("name") String name, @Query("birthday") String birthday, @Query("gender") String gender);

    @POST("snapshot")
    @FormUrlEncoded
    Call<ResponseBody> postSnapshot(@Field("baby_id") String baby_id);

    @FormUrlEncoded
    @PUT("babies/{id}/time_zone")
    Call<ResponseBody> timezone(@Path("id") String id,
                                @Field("baby[utc_offset]") String utcOffset);

    /**
     * This goes out as an HTTP POST to babies/{id}. Nothing marks it as a delete except the
     * caller's _method and confirm form fields.
     */
    @FormUrlEncoded
    @POST("babies/{id}")
    Call<ResponseBody> delete(@Path("id")String id, @Field("confirm") String confirm, @Field("_method") String _method);

    @GET("babies/backgrounds")
    Call<List<ServerDefaultBGs>> getBabyDefaultBackgrounds();

    /**
     * Each String becomes its own named part, and Retrofit skips null ones, so optional fields can
     * be passed as null. avatar is a prebuilt MultipartBody.Part that must carry its own part name
     * and headers. A null avatar is skipped as well.
     */
    @Multipart
    @POST("babies")
    Call<Baby> create(@Part("baby[utc_offset]") String utcOffset,
                      @Part("baby[gender]") String gender,
                      @Part("baby[name]") String name,
                      @Part("baby[last_name]") String lastName,
                      @Part("baby[first_name]") String first_name,
                      @Part("baby[address]") String address,
                      @Part("baby[relation]") String relation,
                      @Part("baby[birthday]") String birthday,
                      @Part MultipartBody.Part avatar
            );

    /**
     * update, updateBackground and updateAvatar all PUT to babies/{id}. Passing null for avatar or
     * background leaves that file out, so update can change text fields without uploading images
     * again.
     */
    @Multipart
    @PUT("babies/{id}")
    Call<Baby> update(@Path("id") String babyId,
                      @Part("baby[first_name]") String first_name,
                      @Part("baby[last_name]") String lastName,
                      @Part("baby[name]") String name,
                      @Part("baby[gender]") String gender,
                      @Part("baby[birthday]") String birthday,
                      @Part MultipartBody.Part avatar,
                      @Part MultipartBody.Part background);

    @Multipart
    @PUT("babies/{id}")
    Call<Baby> updateBackground(@Path("id") String babyId,
                      @Part MultipartBody.Part background);

    @Multipart
    @PUT("babies/{id}")
    Call<Baby> updateAvatar(@Path("id") String babyId,
                      @Part MultipartBody.Part avatar);

    /**
     * Sets the baby's AI feature switches, body {"baby": {field: value}}; the session rides along
     * as the request's tag.
     */
    @PUT("babies/{id}")
    Call<Baby> updateAIFeatureSettings(@Path("id") String babyId, @Body Map<String, Object> body,
                      @Tag CaptionAiSession session);

    /**
     * Path ids are a String here and a long in get. Retrofit writes the value's string form into
     * the path either way, and a null String fails the call with IllegalArgumentException before
     * anything is sent.
     */
    @GET("babies/{id}/vip")
    Call<BabyVideoQuotaModel> getBabyVip(@Path("id") String babyId);

    /**
     * The baby's 1+9 (one owner plus nine members) detail.
     */
    @GET("babies/{id}/one_plus_nine")
    Call<com.seltanex.soltefen.views.onePlusNine.Member1p9DetailServerModel> getBaby1p9Detail(@Path("id") String babyId);

    /**
     * Asks the server to recount the baby's 1+9 detail.
     */
    @POST("babies/{id}/one_plus_nine")
    Call<ResponseBody> updateBaby1p9Detail(@Path("id") String babyId);

    /**
     * The baby id goes in the id query parameter, not in the path as with the babies/{id} calls.
     */
    @GET("discovery/family_search")
    Call<List<FindChildrenServerBean>> familySearch(@Query("id") String babyId);

    /**
     * babyId is a boxed Long, so a null value drops baby_id from the query entirely.
     */
    @GET("vips/babies")
    Call<PigVipStateBean> getPigVIPState(@Query("baby_id") Long babyId);
    /**
     * trial=true is fixed in the URL template and is always sent, whatever baby id fills the path.
     */
    @GET("vips/{baby_id}/images?trial=true")
    Call<VipImages> getVIPImages(@Path("baby_id") Long babyId);
    @GET("vips/{baby_id}/detail")
    Call<VipDetailStateBean> getVIPPromotion2(@Path("baby_id") Long babyId);
    /**
     * The id fills the payments path, and the reason travels as the form field
     * payment[refund_reason].
     */
    @FormUrlEncoded
    @POST("payments/{id}/refund")
    Call<ResponseBody> refundVIP(@Path("id") Long id, @Field("payment[refund_reason]") String refund_reason);
    /**
     * The converter factory serializes the consumption list as the request body rather than as
     * form fields.
     */
    @POST("vips/google_pay/verify")
    Call<ResponseBody> googlePayVerify(@Body ConsumeToServerList body);
    /**
     * baby_ids is one string field with no list form, so several babies must already be combined
     * into that single value. setVIPUnSelectBaby takes the same shape.
     */
    @FormUrlEncoded
    @POST("vips/connect")
    Call<ResponseBody> setVIPSelectBaby(@Field("baby_ids") String vip_pig_baby_ids);
    @FormUrlEncoded
    @POST("vips/disconnect")
    Call<ResponseBody> setVIPUnSelectBaby(@Field("baby_ids") String baby_ids);

    /**
     * 隐私权设置
     */
    @GET("babies/{id}/privacy_moments_count")
    Call<PrivacyCount> getPrivacyMomentsCount(@Path("id") long baby_id);
    @POST("babies/{id}/batch_moments_privacy")
    Call<ResponseBody> batchChangeMomentPrivacy(@Path("id") long baby_id, @Body BatchPrivacyRequest body);

    /**
     * The piggy bank's addresses are saved on the baby as baby[coin_addresses].
     */
    @PUT("babies/{id}")
    Call<ResponseBody> postCoinAddress(@Path("id") long baby_id, @Body CoinAddressPostBean body);
}
