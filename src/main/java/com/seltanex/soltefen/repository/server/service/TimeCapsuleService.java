/*
 * Declares the Retrofit endpoints for creating, reading, updating, batch-deleting and listing time
 * capsules under a baby. Create and update each come in overloads: a form-encoded version with one
 * field per time_capsule[...] key, and a version sending a whole TimeCapsuleCreateBean body. Java
 * selects among them by argument types. The list call returns an RxJava 1 Observable, which needs
 * a matching call adapter on the Retrofit instance that builds this interface.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.models.TimeCapsuleCreateBean;
import com.seltanex.soltefen.views.letter.beans.TimecapsulesContainer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TimeCapsuleService {

    /**
     * Each argument becomes a bracketed time_capsule form key. Null strings are dropped, so only
     * the non-null values reach the server.
     */
    @FormUrlEncoded
    @PATCH("time_capsules/{timecapsule_id}")
    Call<TimeCapsule> update(@Path("timecapsule_id") String timecapsule_id, @Field("time_capsule[caption]") String caption, @Field("time_capsule[location]") String location, @Field("time_capsule[with_whom]") String withWhom, @Field("time_capsule[reveal_on]") String revealOn, @Field("time_capsule[privacy]") String privacy, @Field("time_capsule[reveal_case]") String revealCase, @Field("time_capsule[mail_to]") String mail_to, @Field("time_capsule[content]") String content);
    /**
     * weatherCode is primitive and is always sent, even as 0. The boxed revealOffsetDay and
     * insurance are omitted when null, and revealOffsetDay goes out under the key
     * reveal_offline_days.
     */
    @FormUrlEncoded
    @POST("babies/{baby_id}/time_capsules")
    Call<TimeCapsule> create(@Path("baby_id") long babyId,@Field("time_capsule[reveal_case]") String revealCase, @Field("time_capsule[reveal_age]") String revealAge, @Field("time_capsule[reveal_on]") String revealOn, @Field("time_capsule[reveal_offline_days]") Integer revealOffsetDay, @Field("time_capsule[location]") String location, @Field("time_capsule[lat]") String lat, @Field("time_capsule[lng]") String lng, @Field("time_capsule[weather_text]") String weatherText, @Field("time_capsule[weather_code]") int weatherCode, @Field("time_capsule[content]") String content, @Field("time_capsule[mail_type]") String mailType, @Field("time_capsule[mail_to]") String mailTo, @Field("time_capsule[sms_to]") String smsTo, @Field("time_capsule[privacy]") String privacy, @Field("time_capsule[client_id]") String client_id, @Field("time_capsule[insurance]") Boolean insurance);

    @GET("time_capsules/{timecapsule_id}")
    Call<TimeCapsule> getTimecapsuleById(@Path("timecapsule_id") String timecapsule_id);

    /**
     * Unlike the PATCH overloads, this one uses PUT and sends the whole bean through the converter
     * as the request body.
     */
    @PUT("time_capsules/{timecapsule_id}")
    Call<ResponseBody> update(@Path("timecapsule_id") String timecapsule_id, @Body TimeCapsuleCreateBean timeCapsule);

    /**
     * This two-string overload sends only mail_to in a PATCH to the same path.
     */
    @FormUrlEncoded
    @PATCH("time_capsules/{timecapsule_id}")
    Call<ResponseBody> update(@Path("timecapsule_id") String timecapsule_id, @Field("time_capsule[mail_to]") String mail_to);

    /**
     * This shares its URL with the form-encoded create but sends a converter-serialized body
     * instead of form fields.
     */
    @POST("babies/{baby_id}/time_capsules")
    Call<TimeCapsule> create(@Path("baby_id") long babyId, @Body TimeCapsuleCreateBean createBean);

    /**
     * The request is a POST that also carries a _method form field supplied by the caller. All ids
     * travel together in the single time_capsule_ids string.
     */
    @FormUrlEncoded
    @POST("babies/{babyId}/time_capsules/batches")
    Call<ResponseBody> batchDelete(@Path("babyId") long babyId, @Field("_method") String method, @Field("time_capsule[time_capsule_ids]") String time_capsule_ids);

    /**
     * since is primitive, so it is always present in the query, even when it is 0.
     */
    @GET("babies/{babyId}/time_capsules/updates")
    Observable<TimecapsulesContainer> getTimecapsuleList(@Path("babyId") long babyId, @Query("since") long since);
}
