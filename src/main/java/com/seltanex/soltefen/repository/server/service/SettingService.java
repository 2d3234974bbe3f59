/*
 * Reads and changes the user's settings on the single setting resource. Each put method is a
 * form-encoded PUT carrying one setting[...] field, and it returns the settings model converted
 * from the reply.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface SettingService {

    @GET("setting")
    Call<NotificationSettingModel> getSettings();

    /**
     * The values are boxed, so passing null omits the field; this holds for every put below.
     */
    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushLike(@Field("setting[push_like]") Boolean push_like);

    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushComment(@Field("setting[push_comment]") Boolean push_comment);

    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushMilestone(@Field("setting[push_milestone]") Boolean push_milestone);

    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushNewCaption(@Field("setting[push_new_caption]") Boolean push_new_caption);

    /**
     * The field sent is setting[push_yesteryear_moment], whatever the method name suggests.
     */
    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushThisDay(@Field("setting[push_yesteryear_moment]") Boolean push_yesteryear_moment);

    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4MailUpload(@Field("setting[push_upload]") Boolean push_upload);


    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSetting4PushBabyFoot(@Field("setting[push_baby_foot]") Boolean push_baby_foot);


    /**
     * Order and age display are strings, so the caller supplies the exact value the server
     * receives.
     */
    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSettingPhotoOrder(@Field("setting[photo_order_in_day]") String photo_order_in_day);

    @FormUrlEncoded
    @PUT("setting")
    Call<NotificationSettingModel> putSettingAgeDisplay(@Field("setting[age_display]") String age_display);


    /**
     * Unlike the other puts, the reply is returned as a raw body, not the settings model.
     */
    @FormUrlEncoded
    @PUT("setting")
    Call<ResponseBody> putSetting4UploadWifiOnly(@Field("setting[upload_wifi_only]") Boolean uploadWifiOnly);

}
