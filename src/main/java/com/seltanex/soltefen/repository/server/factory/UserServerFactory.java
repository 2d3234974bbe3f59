/*
 * Wraps the user-account endpoints of the service returned by
 * ServerServiceFactory.getUserService(). Each method builds one call from its arguments and either
 * enqueues it with a callback, runs it synchronously with execute(), or, for feedback, returns an
 * RxJava Observable. Asynchronous calls wrap the caller's THDataCallback in a THRetrofitCallback,
 * and some pass null when the reply is ignored. Blocking methods catch every exception and return
 * null or false, so callers must treat those as failure. The only shared state is the
 * notifyToServerRegisterDone flag, which limits the register-done notification to one send.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.client.PushUtils;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.Visa4Shop;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.server.helper.ServerHelper;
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
import com.seltanex.soltefen.repository.server.model.ServerUrls;
import com.seltanex.soltefen.repository.server.model.TimelineMemberSortBean;
import com.soltefen.sentinel.StatisticsProcessor;

import java.util.List;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class UserServerFactory {
    /**
     * Starts as null, and notifyServerRegisterDone sets it to true on its first call. The null
     * check there only passes while it is unset, and nothing in this class resets it.
     */
    public static Boolean notifyToServerRegisterDone;

    /**
     * Blocking call, so it must run off the Android main thread. A network call there throws, and
     * the catch turns that into a logged null. The result is the parsed body, or null on any
     * exception.
     */
    public static AuthUserModel auth(String token, boolean ai_invalid){
        try {
            // A null or empty token takes the tokenless endpoint with an empty string. Any other
            // value sends the token and the ai_invalid flag, so "" and null both route to
            // authWithoutToken("").
            return TextUtils.isEmpty(token) ?
                    ServerServiceFactory.getUserService().authWithoutToken("").execute().body()
                    : ServerServiceFactory.getUserService().auth(token, ai_invalid).execute().body();
        }catch (Exception e){
            // Only the exception message is logged, with no stack trace, and the method then falls
            // through to return null.
            LogHelper.e("retrofit", e.getMessage());
        }
        return null;
    }

    /**
     * Asynchronous form of auth. It always sends PushUtils.getToke() and does not check for an
     * empty token, so it never reaches the tokenless endpoint.
     */
    public static void authAsync(boolean ai_invalid, THDataCallback<AuthUserModel> callback){
        ServerServiceFactory.getUserService().auth(PushUtils.getToke(), ai_invalid).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void authByQRCode(String content, THDataCallback<AuthByQRCodeResult> callback){
        // Sends the scanned QR content together with the current auth token from THNetworkHelper.
        ServerServiceFactory.getUserService().authByQRCode(content, THNetworkHelper.getAuthToken()).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void hello(Callback<ServerUrls> callback){
        // The raw Retrofit callback is passed straight through without a THRetrofitCallback
        // wrapper, so the caller handles the response and failure itself.
        ServerServiceFactory.getUserService().hello().enqueue(callback);
    }

    /**
     * Same as the full overload with registration_token set to null.
     */
    public static void login(String identifier, String phase_code, String password, String sign_up_ref, String captcha, String session, THDataCallback<AuthUserModel> callback){
        login(identifier, phase_code, password, sign_up_ref, captcha, session, null, callback);
    }

    /**
     * The captcha passes through getVerifyCode before sending. The callback wrapper is built with
     * false as its first argument, unlike most methods here.
     */
    public static void login(String identifier, String phase_code, String password, String sign_up_ref, String captcha, String session, String registration_token, THDataCallback<AuthUserModel> callback){
        ServerServiceFactory.getUserService()
                .signIn(
                        identifier,
                        phase_code,
                        password,
                        sign_up_ref,
                        getVerifyCode(captcha),
                        session,
                        registration_token)
                .enqueue(new THRetrofitCallback<AuthUserModel>(false, callback){});
    }

    public static void loginWithSNSAccountAuth(String authToken, String provider, long expiredAt, String captcha, String session, THDataCallback<AuthUserModel> callback){
        // Records a login event to the statistics server before the request is sent. The account
        // region is turned into a string by concatenating it with "".
        THStatisticsUtils.recordEventOnlyToOurServer("A_login_via_others", "" + THNetworkHelper.getAccountRegion(), provider);

        // The argument order differs from this method's parameters: provider comes first and
        // authToken fourth. The expiry is sent as a decimal string, so 1700000000L becomes
        // "1700000000". The last argument is always null.
        ServerServiceFactory.getUserService()
                .loginWithSNSAccountAuth(
                        provider,
                        String.valueOf(expiredAt),
                        captcha,
                        authToken,
                        session,
                        StatisticsProcessor.getInstance().getSignUpFrom(),
                        null)
                .enqueue(new THRetrofitCallback<AuthUserModel>(callback){});
    }

    /**
     * Email sign-up: the phone-related slots are null, and verify_code goes into the eighth
     * position. That is the slot the phone variant fills with captcha.
     */
    public static void registerWithEmail(String email, String password, String session, String verify_code, THDataCallback<AuthUserModel> callback){
        // Read once per call, so the current sign-up source at that moment is sent with the
        // request.
        String from = StatisticsProcessor.getInstance().getSignUpFrom();
        ServerServiceFactory.getUserService()
                .register(
                        email,
                        password,
                        null,
                        null,
                        session,
                        from,
                        null,
                        verify_code,
                        null,
                        null,
                        null,
                        GlobalData.gConnectId)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Phone sign-up through the same register endpoint. Email is null, and the phone number and
     * country code fill the third and fourth slots. Both variants send GlobalData.gConnectId as
     * the final argument.
     */
    public static void registerWithPhone(String identifier, String phone_code, String password, String sign_up_ref, String captcha, String verify_code, String session, String actionId, THDataCallback<AuthUserModel> callback){
        String from = StatisticsProcessor.getInstance().getSignUpFrom();
        ServerServiceFactory.getUserService()
                .register(
                        null,
                        password,
                        identifier,
                        phone_code,
                        sign_up_ref,
                        from,
                        null,
                        captcha,
                        getVerifyCode(verify_code),
                        session,
                        actionId,
                        GlobalData.gConnectId)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Links a third-party account to the signed-in user. As in loginWithSNSAccountAuth, the
     * provider comes first and the expiry is sent as a string.
     */
    public static void connectSNSAccountAuth(String authToken, String provider, long expiredAt, THDataCallback<AuthSNSPlatformModel> callback){
        ServerServiceFactory.getUserService().connectSNSAccountAuth(
                provider,
                String.valueOf(expiredAt),
                authToken)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Blocking. It returns the raw Response so the caller can inspect the status, or null if the
     * call throws. The uid is sent as a string, along with the literal "DELETE".
     */
    public static Response removeSNSAccountAuth(long uid){
        try {
            return ServerServiceFactory.getUserService().removeSNSAccountAuth(String.valueOf(uid), "DELETE").execute();
        }catch (Exception e){
            LogHelper.e("retrofit", e.getMessage());
        }
        return null;
    }

    /**
     * Sends the current and new password together. The reply is an AuthTokenModel rather than a
     * User.
     */
    public static void changePassword(String currentPwd, String pwd, THDataCallback<AuthTokenModel> callback){
        ServerServiceFactory.getUserService().changePassword(currentPwd, pwd).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void setEvaluatedDialogRead(){
        // Fire-and-forget: the wrapper gets a null callback, so no caller is notified of the
        // outcome.
        ServerServiceFactory.getUserService().setEvaluatedDialogRead(true).enqueue(new THRetrofitCallback<>(null));
    }

    /**
     * Checks whether a login identifier exists, with phone_code qualifying phone numbers.
     */
    public static void checkLogin(String login, String phone_code, THDataCallback<EmailCheckModel> callback){
        ServerServiceFactory.getUserService().checkLogin(login, phone_code).enqueue(new THRetrofitCallback<EmailCheckModel>(callback));
    }

    public static void getFeedbackCategories(THDataCallback<FeedbackCategories> callback){
        ServerServiceFactory.getUserService().getFeedbackCategories().enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Returns a cold Observable, so nothing is sent until a caller subscribes. The device UUID is
     * read when this method runs, not at subscription.
     */
    public static Observable<ResponseBody> feedback(long babyId, String text, String email, String category, List<String> paths){
        return ServerServiceFactory.getUserService()
                .feedback(
                        DeviceUtils.getSoltefenDeviceUUID(),
                        text,
                        email,
                        category,
                        babyId<1 ? null : String.valueOf(babyId),
                        paths);
    }

    public static void getFeedback(int page, THDataCallback<FeedbackItemList> callback){
        ServerServiceFactory.getUserService().getFeedback(page).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Blocking twin of getFeedback. Any exception is swallowed without logging, and the method
     * returns null, the same as when the body is empty.
     */
    public static FeedbackItemList getFeedbackDirect(int page){
        FeedbackItemList result = null;
        try {
            result = ServerServiceFactory.getUserService().getFeedback(page).execute().body();
        } catch (Exception e) {
        }
        return result;
    }

    public static void getAutoHelp(THDataCallback<AutoHelpBean> callback){
        ServerServiceFactory.getUserService().getAutoHelp().enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getAutoHelpViaFeedback(THDataCallback<AutoHelpBean> callback){
        ServerServiceFactory.getUserService().getAutoHelpViaFeedback().enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Returns false without a request when no auth token is stored. It returns true once execute()
     * finishes, whatever the HTTP status.
     */
    public static boolean putPushToken(String token){
        try {
            if(!TextUtils.isEmpty(THNetworkHelper.getAuthToken())){
                // The response is discarded, so a server-side rejection still counts as success
                // here.
                ServerServiceFactory.getUserService().putPushToken(token).execute();
                return true;
            }
        }catch (Exception e){
        }
        return false;
    }

    public static void findPassword(String email, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService().findPassword(email).enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Like removeSNSAccountAuth, it returns the raw Response or null. Unlike that method, it
     * swallows exceptions without logging.
     */
    public static Response deleteSubscribe(String token){
        try {
            return ServerServiceFactory.getUserService().deleteSubscribe(token, "DELETE").execute();
        }catch (Exception e){
        }
        return null;
    }

    public static void getUserInfo(THDataCallback<User> callback){
        ServerServiceFactory.getUserService().getUserInfo().enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateAvatar(String avatarPath, THDataCallback<User> callback){
        ServerServiceFactory.getUserService()
                .updateAvatar(ServerHelper.getPartFromPath(avatarPath, "user[profile_picture]"))
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateTimelineMemberSort(List<String> sortList, THDataCallback<User> callback){
        // The order of sortList is wrapped in a TimelineMemberSortBean and sent as the body.
        ServerServiceFactory.getUserService()
                .updateTimelineMemberSort(new TimelineMemberSortBean(sortList))
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Every profile field is sent as given. The picture path goes through the same multipart
     * conversion as updateAvatar.
     */
    public static void updateUserInfo(String fullName, String nickName, String birthday, String gender, String address, String profile_picture, THDataCallback<User> callback){
        ServerServiceFactory.getUserService()
                .updateUserInfo(fullName,
                        nickName,
                        birthday,
                        gender,
                        address,
                        ServerHelper.getPartFromPath(profile_picture, "user[profile_picture]"))
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateUserExtra(String desc, String fellow_time_by_user, THDataCallback<User> callback){
        ServerServiceFactory.getUserService()
                .updateUserExtra(desc, fellow_time_by_user)
                .enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * The boolean is sent as the text "true" or "false" ahead of the phone fields.
     */
    public static void sendVerifyCode(String phone, String phone_code, boolean isForResetPWD, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService()
                .sendVerifyCodes(
                        isForResetPWD? "true" : "false"
                        , phone, phone_code)
                .enqueue(new THRetrofitCallback<ResponseBody>(callback));
    }

    /**
     * Phone-based reset: sends the phone, the code and the new password, with the flag "true".
     */
    public static void resetPassword(String phone, String phone_code, String pwd, String verify_code, THDataCallback<AuthUserModel> callback){
        ServerServiceFactory.getUserService()
                .resetPassword(phone, phone_code, pwd, getVerifyCode(verify_code), "true")
                .enqueue(new THRetrofitCallback<AuthUserModel>(callback));
    }

    /**
     * Password-only reset: the phone and code slots are null and the flag is "false", which is the
     * only difference from the overload above.
     */
    public static void resetPassword(String pwd, THDataCallback<AuthUserModel> callback){
        ServerServiceFactory.getUserService()
                .resetPassword(null, null, pwd, null, "false")
                .enqueue(new THRetrofitCallback<AuthUserModel>(callback));
    }

    public static void verifyPassword(String pwd, THDataCallback<PasswordVerifyResult> callback){
        ServerServiceFactory.getUserService().verifyPassword(pwd).enqueue(new THRetrofitCallback<PasswordVerifyResult>(callback));
    }

    public static void sendEmail(String email, String pwd, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService().sendEmail(email, pwd).enqueue(new THRetrofitCallback<ResponseBody>(callback));
    }

    public static void getEmailActiveStatus(THDataCallback<EmailVerifyResult> callback){
        ServerServiceFactory.getUserService().getEmailActiveStatus().enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getIMAccount(THDataCallback<User> callback){
        // Uses the false-flag wrapper form, the same as login and bindPassword.
        ServerServiceFactory.getUserService().getIMAccount().enqueue(new THRetrofitCallback<User>(false, callback));
    }

    /**
     * synchronized makes the check and set atomic, so concurrent callers cannot both pass the null
     * check. Only the first call in the process sends the request and logs the event.
     */
    public static synchronized void notifyServerRegisterDone(){
        if(notifyToServerRegisterDone != null)
            return;

        // Set before the request is enqueued, so a failed request is not retried by later calls.
        notifyToServerRegisterDone = true;
        ServerServiceFactory.getUserService().notifyServerRegisterDone().enqueue(new THRetrofitCallback<>(null));
        THStatisticsUtils.recordEventOnlyToFB("login_registered_user_enter");
    }

    public static void verifySMSCode(String phone, String phone_code, String verify_code, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService()
                .verifySMSCode(
                        phone,
                        phone_code,
                        getVerifyCode(verify_code))
                .enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getMomentsShares(String media_id, THDataCallback<MomentsShareServerBean> callback){
        ServerServiceFactory.getUserService().getMomentsShares(media_id).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void handleRequest(String to, boolean isAgree, THDataCallback<ResponseBody> callback){
        // The boolean is mapped to the action strings agree or refuse.
        String action_type = isAgree ? "agree" : "refuse";
        ServerServiceFactory.getUserService().handleRequest(to, action_type).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void statistics(String notification_id, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService().statistics(notification_id).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void setMarkedState(boolean state){
        // The state is sent as "true" or "false". The result is ignored, as the callback is null.
        ServerServiceFactory.getUserService().setMarkedState(state ? "true" : "false").enqueue(new THRetrofitCallback<>(null));
    }

    /**
     * isMigrate and the toBid list are passed through unchanged with the password.
     */
    public static void deleteAccount(String password, boolean isMigrate, List<String> toBid, THDataCallback<ResponseBody> callback){
        ServerServiceFactory.getUserService().deleteAccount(password, isMigrate, toBid).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void bindPassword(String email, String password, THDataCallback<User> callback){
        ServerServiceFactory.getUserService().bindPassword(email, password).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void getPublicPostRedPoint(long since, THDataCallback<PublicPostSince> callback) {
        // since is sent as a plain long, and the reply tells the caller about public posts after
        // that value.
        ServerServiceFactory.getUserService().getPublicPostRedPoint(since).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void deleteNotification(String id) {
        ServerServiceFactory.getUserService().deleteNotification(id).enqueue(new THRetrofitCallback<>(null));
    }

    public static void visa4Shop(THDataCallback<Visa4Shop> callback){
        ServerServiceFactory.getUserService().visa4Shop().enqueue(new THRetrofitCallback<>(callback));
    }

    /**
     * Returns its argument unchanged. Every verify code and captcha sent through it, including
     * null, reaches the server as passed.
     */
    private static String getVerifyCode(String vc){
        return vc;
    }
}
