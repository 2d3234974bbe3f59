/*
 * Retrofit interface for AI portrait themes, purchase verification, portrait generation and
 * status, the monthly whole-family collection, and magick avatars. The portrait and family calls
 * return Call objects that the caller executes. The magick-avatar calls return RxJava Observables.
 * GET methods send query parameters, and the theme payment call puts the id into the path. Methods
 * marked FormUrlEncoded send their arguments as form fields.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.views.VideoSpace.models.ConsumeToServerList;
import com.seltanex.soltefen.views.ai.data.AiPortraitCreateServerModel;
import com.seltanex.soltefen.views.ai.data.AiPortraitTheme;
import com.seltanex.soltefen.views.ai.data.DailyMagickAvatarStatus;
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AiTagService {
    /**
     * Sends the consumed purchase list as a JSON request body and returns the raw response body
     * undecoded.
     */
    @POST("ai_services/ai_portrait/google_pay/verify")
    Call<ResponseBody> googlePayVerify(@Body ConsumeToServerList model);

    @GET("ai_services/ai_portrait/themes")
    Call<List<AiPortraitTheme>> getAiPortraitAllThemes(@Query("baby_id") long babyId);

    @GET("ai_services/ai_portrait/themes/{id}/payment")
    Call<AiPortraitTheme> getAiPortraitThemePayment(@Path("id") String id, @Query("baby_id") long babyId);

    /**
     * The task id goes as a query parameter next to the baby id, and the reply is parsed as
     * AiPortraitCreateServerModel.
     */
    @GET("ai_services/ai_portrait/themes/recommend")
    Call<AiPortraitCreateServerModel> getAiPortraitStatus(@Query("baby_id") long babyId, @Query("task_id") String taskId);

    /**
     * All four ids are sent as form fields, and the raw body is returned for the caller to parse.
     */
    @FormUrlEncoded
    @POST("ai_services/ai_portrait/generate")
    Call<ResponseBody> createAiPortrait(@Field("baby_id") long baby_id, @Field("moment_id") String moment_id, @Field("theme_id") String theme_id, @Field("template_id") String template_id);


    /**
     * yearMonth is sent under the field name year_month, and its format is not checked here.
     */
    @FormUrlEncoded
    @POST("ai_services/add_moment_to_ai_whole_family")
    Call<ResponseBody> changeMonthlyBestFamilyPortrait(@Field("moment_id") String moment_id, @Field("year_month") String yearMonth);

    @GET("ai_services/whole_family_collection")
    Call<ResponseBody> getMonthlyBestFamilyPortrait(@Query("baby_id") long baby);

    /**
     * One page of the baby's weekly magick avatars; page counts from 1.
     */
    @GET("moments/weekly_baby_avatars")
    Observable<WeeklyMagickAvatars> getWeeklyBabyAvatarMoments(@Query("baby_id") long babyId, @Query("page") int page);

    @GET("moments/magick_avatars/daily")
    Observable<DailyMagickAvatarStatus> getDailyMagickAvatarStatus(@Query("baby_id") long babyId, @Query("moment_id") String momentId);

    /**
     * type is passed through as a free-form form field.
     */
    @FormUrlEncoded
    @POST("moments/magick_avatars/click")
    Observable<ResponseBody> clickMagickAvatar(@Field("baby_id") long babyId, @Field("moment_id") String momentId, @Field("type") String type);

    @FormUrlEncoded
    @POST("moments/magick_avatars/generate")
    Observable<ResponseBody> generateMagickAvatar(@Field("baby_id") long babyId, @Field("moment_id") String momentId);
}
