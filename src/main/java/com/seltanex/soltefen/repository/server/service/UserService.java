/*
 * Declares the Retrofit endpoints for the account: profile reads and updates, push token and
 * location, several sign-in and sign-up flows, password and email verification, SMS codes,
 * third-party account links, user search and feedback. Nearly every method returns an unstarted
 * Call, and feedback returns an RxJava 1 Observable. Requests are built from form fields,
 * multipart parts, query keys or a converter-serialized body, chosen per method by its annotation.
 * Null object arguments are left out of forms, queries and multipart bodies, while primitives are
 * always sent.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.Visa4Shop;
import com.seltanex.soltefen.repository.server.model.AuthByQRCodeResult;
import com.seltanex.soltefen.repository.server.model.AuthSNSPlatformModel;
import com.seltanex.soltefen.repository.server.model.AuthTokenModel;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.AutoHelpBean;
import com.seltanex.soltefen.repository.server.model.EmailCheckModel;
import com.seltanex.soltefen.repository.server.model.EmailVerifyResult;
import com.seltanex.soltefen.repository.server.model.FeedbackCategories;
import com.seltanex.soltefen.repository.server.model.FeedbackItemList;
import com.seltanex.soltefen.repository.server.model.MomentsShareServerBean;
import com.seltanex.soltefen.repository.server.model.PasswordVerifyResult;
import com.seltanex.soltefen.repository.server.model.PublicPostSince;
import com.seltanex.soltefen.repository.server.model.SearchUserResult;
import com.seltanex.soltefen.repository.server.model.ServerUrls;
import com.seltanex.soltefen.repository.server.model.TimelineMemberSortBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    //获取用户信息
    @GET("user")
    Call<User> getUserInfo();
    @GET("user/im_account")
    Call<User> getIMAccount();

    /**
     * The push token is sent as the device_token form field of a PUT to session.
     */
    @FormUrlEncoded
    @PUT("session")
    Call<ResponseBody> putPushToken(@Field("device_token") String device_token);
    @PUT("notifications/{id}")
    Call<ResponseBody> statistics(@Path("id") String msgId);
    /**
     * Sign-out is sent as a POST whose form carries the caller-supplied _method value alongside
     * auth_token.
     */
    @FormUrlEncoded
    @POST("users/sign_out")
    Call<ResponseBody> deleteSubscribe(@Field("auth_token") String auth_token, @Field("_method") String _method);
    /**
     * The longitude and latitude are sent as the bracketed keys lnglat[lng] and lnglat[lat].
     */
    @FormUrlEncoded
    @POST("users/set_location")
    Call<ResponseBody> setUserLocation(@Field("id") String id, @Field("location") String location, @Field("lnglat[lng]") String lng, @Field("lnglat[lat]") String lat);
    @FormUrlEncoded
    @POST("users/qr_token")
    Call<AuthByQRCodeResult> authByQRCode(@Field("key") String key, @Field("token") String token);

    @GET("user/visa_for_shop")
    Call<Visa4Shop> visa4Shop();
    /**
     * The plain String is passed through the configured converter as the whole body, with no form
     * encoding, unlike auth below.
     */
    @PUT("user/auth")
    Call<AuthUserModel> authWithoutToken(@Body String deviceToken);
    /**
     * ai_invalid is primitive, so it is always present in the form.
     */
    @FormUrlEncoded
    @PUT("user/auth")
    Call<AuthUserModel> auth(@Field("device_token") String device_token, @Field("ai_invalid") boolean ai_invalid);

    @GET("notices/notice_unread")
    Call<PublicPostSince> getPublicPostRedPoint(@Query("since") long time);

    @DELETE("notifications/clear_updates")
    Call<ResponseBody> deleteNotification(@Query("source_id") String id);
    @GET("shares/{id}")
    Call<MomentsShareServerBean> getMomentsShares(@Path("id") String moments_id);


    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user", hasBody = true)
    Call<ResponseBody> deleteAccount(@Field("user[password]") String password, @Field("clear_data") boolean clear_data, @Field("baby_ids[]") List<String> babyIds);
    /**
     * Each String argument becomes its own multipart part named by its annotation.
     */
    @Multipart
    @PUT("users/password")
    Call<AuthUserModel> resetPassword(@Part("user[phone]") String phone, @Part("user[phone_code]") String phone_code, @Part("user[password]") String password, @Part("verify_code") String verifyCode, @Part("with_phone") String with_phone);

    /**
     * Any null argument is left out of the form, so callers send only the fields they fill.
     */
    @FormUrlEncoded
    @POST("users")
    Call<AuthUserModel> register(@Field("user[email]") String email, @Field("user[password]") String password, @Field("user[phone]") String phone, @Field("user[phone_code]") String phone_code, @Field("user[sign_up_ref]") String sign_up_ref, @Field("user[sign_up_from]") String user_sign_up_from, @Field("user[role]") String role, @Field("device_token") String device_token, @Field("verify_code") String verifyCode, @Field("from") String from, @Field("auth_registration_token") String registrationToken, @Field("connect_id") String connect_id);
    @FormUrlEncoded
    @POST("user")
    Call<User> bindPassword(@Field("user[email]") String email, @Field("user[password]") String password);
    @FormUrlEncoded
    @POST("users/password")
    Call<ResponseBody> findPassword(@Field("email") String email);
    @GET("users/login_available")
    Call<EmailCheckModel> checkLogin(@Query("login") String login, @Query("phone_code") String phone_code);
    @FormUrlEncoded
    @PUT("users")
    Call<AuthTokenModel> changePassword(@Field("current_password") String pass, @Field("password") String newPassword);
    @FormUrlEncoded
    @POST("verify_email/password")
    Call<PasswordVerifyResult> verifyPassword(@Field("current_password") String code);
    @FormUrlEncoded
    @POST("verify_email")
    Call<ResponseBody> sendEmail(@Field("email") String email, @Field("password") String password);
    @FormUrlEncoded
    @POST("verify_codes")
    Call<ResponseBody> sendVerifyCodes(@Field("reset") String flag, @Field("phone") String phone, @Field("phone_code") String phone_code);
    @FormUrlEncoded
    @POST("verify_codes/verify")
    Call<ResponseBody> verifySMSCode(@Field("phone") String phone, @Field("phone_code") String phone_code, @Field("verify_code") String verifyCode);

    @PUT("user")
    Call<User> updateTimelineMemberSort(@Body TimelineMemberSortBean bean);

    /**
     * A MultipartBody.Part carries its own name and headers, which is why the annotation gives no
     * part name.
     */
    @Multipart
    @PATCH("user")
    Call<User> updateAvatar(@Part MultipartBody.Part avatar);
    /**
     * A null file part is skipped, leaving the text fields to go out on their own.
     */
    @Multipart
    @PATCH("user")
    Call<User> updateUserInfo(@Part("user[name]") String name, @Part("user[nickname]") String nickname, @Part("user[birthday]") String birthday, @Part("user[gender]") String gender, @Part("user[location]") String location, @Part MultipartBody.Part file);
    @Multipart
    @PATCH("user")
    Call<User> updateUserExtra(@Part("user[sign]") String sign, @Part("user[fall_in_love_on]") String fall_in_love_on);

    /**
     * The boolean parameter named formal is sent under the key evaluated_dialog.
     */
    @FormUrlEncoded
    @PUT("user")
    Call<ResponseBody> setEvaluatedDialogRead(@Field("evaluated_dialog") boolean formal);

    /**
     * This POST has no body, and the key travels only in the result query parameter.
     */
    @POST("user/marked")
    Call<ResponseBody> setMarkedState(@Query("result") String key);

    //设置下定位信息
    @Multipart
    @PATCH("user")
    Call<User> updateUserLocationInfo(@Part("user[lnglat[lng]]") String lng, @Part("user[lnglat[lat]]") String lat, @Part("user[region]") String region, @Part("user[city]") String city, @Part("user[district]") String district, @Part("user[address]") String street_address);

    /**
     * The provider is sent as a form field of a PUT to user/unbind.
     */
    @FormUrlEncoded
    @PUT("user/unbind")
    Call<ResponseBody> unbindPhone(@Field("provider") String provider);


    /**
     * skip_register is a boxed Boolean, so passing null leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("authentications/sign_in")
    Call<AuthUserModel> loginWithSNSAccountAuth(@Field("provider") String provider, @Field("expires_at") String expires_at, @Field("device_token") String device_token, @Field("access_token") String accessToken, @Field("sign_up_ref") String sign_up_ref, @Field("sign_up_from") String sign_up_from, @Field("skip_register") Boolean skip_register);
    /**
     * Removal goes out as a POST, with the id in the path and the caller-supplied _method in the
     * form.
     */
    @FormUrlEncoded
    @POST("authentications/{id}")
    Call<ResponseBody> removeSNSAccountAuth(@Path("id") String id, @Field("_method") String _method);

    @FormUrlEncoded
    @POST("authentications/connect")
    Call<AuthSNSPlatformModel> connectSNSAccountAuth(@Field("provider") String provider, @Field("expires_at") String expires_at, @Field("access_token") String accessToken);

    @GET("verify_email/status")
    Call<EmailVerifyResult> getEmailActiveStatus();
    @FormUrlEncoded
    @POST("users/sign_in")
    Call<AuthUserModel> signIn(@Field("user[login]") String login, @Field("user[phone_code]") String phone_code, @Field("user[password]") String password, @Field("user[sign_up_ref]") String sign_up_ref, @Field("verify_code") String verifyCode, @Field("device_token") String deviceToken, @Field("auth_registration_token") String registrationToken);
    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped for this call.
     */
    @FormUrlEncoded
    @PUT("/users/{id}/location_pms")
    Call<ResponseBody> handleRequest(@Path("id") String id, @Field("op") String op);

    @GET("hello")
    Call<ServerUrls> hello();
    /**
     * The argument named phone is sent as q. page is primitive and always sent.
     */
    @GET("users/search")
    Call<SearchUserResult> searchUsers(@Query("q") String phone, @Query("page") int page);

    //用户反馈
    @Multipart
    @POST("feedbacks")
    Observable<ResponseBody> feedback(
            @Part("feedback[device_id]") String deviceId,
            @Part("feedback[content]") String content,
            @Part("feedback[reply_to]") String reply_to,
            @Part("feedback[category]") String category,
            @Part("feedback[baby_id]") String baby_id,
            @Part("feedback[attachments][]") List<String> attachments);

    @PUT("user/register_done")
    Call<ResponseBody> notifyServerRegisterDone();

    @GET("feedbacks/helpers")
    Call<AutoHelpBean> getAutoHelp();

    /**
     * initiative=true is fixed in the URL. Otherwise the call matches getAutoHelp.
     */
    @GET("feedbacks/helpers?initiative=true")
    Call<AutoHelpBean> getAutoHelpViaFeedback();

    /**
     * page is primitive, so it is always included in the query.
     */
    @GET("feedbacks")
    Call<FeedbackItemList> getFeedback(@Query("page") int page);

    @GET("feedbacks/categories")
    Call<FeedbackCategories> getFeedbackCategories();
}
