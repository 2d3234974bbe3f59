/*
 * Wraps the baby-related calls of the service from ServerServiceFactory.getBabyService(). Most
 * methods enqueue an asynchronous Retrofit call and adapt the caller's THDataCallback through
 * THRetrofitCallback. A few block with execute() and return the result, and getBabyById(long)
 * returns an rx Observable. Before sending, methods turn long ids into strings, replace empty text
 * with null or an empty string, wrap local file paths as multipart parts via
 * ServerHelper.getPartFromPath, and derive the device timezone offset in seconds. Creating a baby
 * and updating the timezone also record a statistics event.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.text.TextUtils;

import com.seltanex.soltefen.blockchain.model.CoinAddressPostBean;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.server.helper.ServerHelper;
import com.seltanex.soltefen.repository.server.model.BabyVideoQuotaModel;
import com.seltanex.soltefen.repository.server.model.PigVipStateBean;
import com.seltanex.soltefen.repository.server.model.ServerDefaultBGs;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipImages;
import com.seltanex.soltefen.views.VideoSpace.models.ConsumeToServerList;
import com.seltanex.soltefen.views.baby.changePrivacy.model.BatchPrivacyRequest;
import com.seltanex.soltefen.views.baby.changePrivacy.model.PrivacyCount;
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import velvenor.freedom.tools.LogHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

@SuppressWarnings("JavaDoc")
public class BabyServerFactory {

    public static void delete(long baby_id, String password, THDataCallback<ResponseBody> cb) {
        // The id is sent as text, and the literal "DELETE" is passed to the service call along
        // with the password.
        ServerServiceFactory.getBabyService().delete(baby_id + "", password,"DELETE").enqueue(new THRetrofitCallback<>(cb));
    }

    public static void getBaby1p9Detail(long baby_id, THDataCallback<com.seltanex.soltefen.views.onePlusNine.Member1p9DetailServerModel> cb) {
        ServerServiceFactory.getBabyService().getBaby1p9Detail(baby_id + "").enqueue(new THRetrofitCallback<>(cb));
    }

    public static void updateBaby1p9Detail(long baby_id, THDataCallback<ResponseBody> cb) {
        ServerServiceFactory.getBabyService().updateBaby1p9Detail(baby_id + "").enqueue(new THRetrofitCallback<>(cb));
    }

    public static void getBabyVip(long baby_id, THDataCallback<BabyVideoQuotaModel> cb) {
        ServerServiceFactory.getBabyService().getBabyVip(baby_id + "").enqueue(new THRetrofitCallback<>(cb));
    }

    public static void googlePayVerify(long product_owner, String product_id, List<String> upgrade_product_id, String transaction_id, String receipt_data, THDataCallback<ResponseBody> cb){
        // The single purchase is added to a fresh ConsumeToServerList, and that list object is
        // what gets posted for verification.
        ConsumeToServerList consumeModel = new ConsumeToServerList();
        consumeModel.addItem(product_owner, product_id, upgrade_product_id, transaction_id, receipt_data);
        ServerServiceFactory.getBabyService().googlePayVerify(consumeModel).enqueue(new THRetrofitCallback<>(cb));
    }

    public static void getVIPPromotion(final long babyId, Boolean freeTry, final THDataCallback<VipDetailStateBean> callback) {
        ServerServiceFactory.getBabyService().getVIPPromotion2(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getVIPImages(final long babyId, final THDataCallback<VipImages> callback) {
        ServerServiceFactory.getBabyService().getVIPImages(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    //设置多个baby选中vip
    public static Response setVIPSelectBaby(String babyIds) {
        // Blocks the calling thread with execute(), so on Android this must not run on the main
        // thread. On an IOException the trace is printed and null is returned, so callers must
        // check for null before reading the response.
        try {
            return ServerServiceFactory.getBabyService().setVIPSelectBaby(babyIds).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //取消已选中vip宝宝
    public static Response setVIPUnSelectBaby(String babyIds) {
        // Same blocking pattern as setVIPSelectBaby: the result is null on an IOException, and
        // babyIds goes out as one string.
        try {
            return ServerServiceFactory.getBabyService().setVIPUnSelectBaby(babyIds).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Observable variant of the lookup, using rxGet. The overload below enqueues get() and reports
     * through a callback instead.
     */
    public static Observable<Baby> getBabyById(long babyId) {
        return ServerServiceFactory.getBabyService().rxGet(babyId);
    }

    public static void getBabyById(long babyId, final THDataCallback<Baby> callback) {
        ServerServiceFactory.getBabyService().get(babyId).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void familySearch(String babyName, THDataCallback<List<FindChildrenServerBean>> callback){
        ServerServiceFactory.getBabyService().familySearch(babyName).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getBabies(THDataCallback<List<Baby>> callback) {
        // Sends the same true flag as the blocking getBabies() below, so both variants issue the
        // same request.
        ServerServiceFactory.getBabyService().getBabies(true).enqueue(new THRetrofitCallback<>(callback));
    }

    public static List<Baby> getBabies() {
        List<Baby> babies = null;
        try {
            // Blocking request. body() is null when the response is not successful, so the method
            // can return null even without an exception.
            Response<List<Baby>> ret = ServerServiceFactory.getBabyService().getBabies(true).execute();
            babies = ret.body();
        } catch (Exception e) {
            LogHelper.e("retrofit", e.getMessage());
        }
        return babies;
    }

    public static void create(Baby baby, THDataCallback<Baby> callback) {

        // The timezone is the default zone's raw offset in milliseconds divided by 1000, with
        // daylight saving ignored. For example, UTC+8 gives 28800000 / 1000 = "28800". Every empty
        // text field is passed as null rather than "", and the local avatar path becomes a part
        // named baby[avatar].
        ServerServiceFactory.getBabyService().create(
                TimeZone.getDefault().getRawOffset() / 1000 + "",
                TextUtils.isEmpty(baby.getGender()) ? null : baby.getGender(),
                TextUtils.isEmpty(baby.getNickname()) ? null : baby.getNickname(),
                TextUtils.isEmpty(baby.getLastName()) ? null : baby.getLastName(),
                TextUtils.isEmpty(baby.getFirstName()) ? null : baby.getFirstName(),
                TextUtils.isEmpty(baby.getAddress()) ? null : baby.getAddress(),
                TextUtils.isEmpty(baby.relation) ? null : baby.relation,
                TextUtils.isEmpty(baby.getBirthdayString()) ? null : baby.getBirthdayString(),
                ServerHelper.getPartFromPath(baby.getLocalAvatar(), "baby[avatar]")
        ).enqueue(new THRetrofitCallback<>(callback));

        // Recorded right after enqueueing and before the server answers, so the event is logged
        // whether or not creation succeeds.
        THStatisticsUtils.recordEventOnlyToOurServer("A_create_baby", baby.relation);
    }

    public static void update(long bid, String firstName, String lastName, String nickname, String gender, String birthday, String avatar, String background, THDataCallback<Baby> callback) {
        // First and last name turn empty into "", while nickname, gender and birthday turn empty
        // into null. This means the two name fields are always passed as strings. Avatar and
        // background go as separate parts named baby[avatar] and baby[background].
        ServerServiceFactory.getBabyService().update(
                bid + "",
                TextUtils.isEmpty(firstName) ? "" : firstName,
                TextUtils.isEmpty(lastName) ? "" : lastName,
                TextUtils.isEmpty(nickname) ? null : nickname,
                TextUtils.isEmpty(gender) ? null : gender,
                TextUtils.isEmpty(birthday) ? null : birthday,
                ServerHelper.getPartFromPath(avatar, "baby[avatar]"),
                ServerHelper.getPartFromPath(background, "baby[background]")
        ).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateAvatar(long bid, String avatar, final THDataCallback<Baby> callback) {
        // Sends only the id and the avatar part. Use update for the other fields.
        ServerServiceFactory.getBabyService().updateAvatar(
                bid + "",
                ServerHelper.getPartFromPath(avatar, "baby[avatar]")
        ).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void updateBackground(long bid, String background, final THDataCallback<Baby> callback) {
        // Sends only the id and the background part, under the same part name that update uses.
        ServerServiceFactory.getBabyService().updateBackground(
                bid + "",
                ServerHelper.getPartFromPath(background, "baby[background]")
        ).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getPigVIPState(Long baby_id, THDataCallback<PigVipStateBean> callback) {
        ServerServiceFactory.getBabyService().getPigVIPState(baby_id).enqueue(new THRetrofitCallback<>(callback));
    }

    public static void getBabyMatch(String nickname, Long birthday, String gender, final THDataCallback<Baby> cb) {
        // Both values stay null unless the inputs below supply them, and a null is passed to
        // getBabyMatch as is.
        String birth = null;
        String gen = null;
        if(birthday != null){
            // The birthday is in epoch milliseconds and is formatted by
            // DateHelper.formatDate2Server.
            birth = DateHelper.formatDate2Server(new Date(birthday));
        }
        // Maps the app's gender names to the server's: "male" becomes "boy" and "female" becomes
        // "girl". Any other value, like a null one, leaves gen null.
        if(null != gender) {
            if("male".equals(gender)) {
                gen = "boy";
            } else if("female".equals(gender)) {
                gen = "girl";
            }
        }

        ServerServiceFactory.getBabyService().getBabyMatch(nickname, birth, gen).enqueue(new THRetrofitCallback<>(cb));
    }

    public static void getBabyDefaultBackgrounds(THDataCallback<List<ServerDefaultBGs>> cb){
        ServerServiceFactory.getBabyService().getBabyDefaultBackgrounds().enqueue(new THRetrofitCallback<>(cb));
    }

    public static void getPrivacyMomentsCount(long baby_id, THDataCallback<PrivacyCount> cb){
        ServerServiceFactory.getBabyService().getPrivacyMomentsCount(baby_id).enqueue(new THRetrofitCallback<>(cb));
    }

    /**
     * The privacy value and the varargs sources are wrapped into one BatchPrivacyRequest. This
     * overload carries no id list.
     */
    public static void batchChangeMomentPrivacy(long baby_id, THDataCallback<ResponseBody> cb, String privacy, String... source){
        ServerServiceFactory.getBabyService()
                .batchChangeMomentPrivacy(baby_id, new BatchPrivacyRequest(privacy, source))
                .enqueue(new THRetrofitCallback<>(cb));
    }

    /**
     * Builds the same request as the overload above, but also carries needChangeIds alongside
     * privacy and sources.
     */
    public static void batchChangeMomentPrivacy(long baby_id, THDataCallback<ResponseBody> cb, String privacy, List<String> needChangeIds, String... sources){
        ServerServiceFactory.getBabyService()
                .batchChangeMomentPrivacy(baby_id, new BatchPrivacyRequest(privacy, needChangeIds, sources))
                .enqueue(new THRetrofitCallback<>(cb));
    }

    public static void timezone(String babyId, THDataCallback<ResponseBody> callback){
        // The event detail has the form "babyId:<id>" and is recorded before the request is made.
        THStatisticsUtils.recordEventOnlyToOurServer("A_update_timezone", String.format("babyId:%s", babyId));
        // Uses the same seconds offset as create. For example, UTC-5 gives -18000000 / 1000 =
        // "-18000". Because the raw offset ignores daylight saving, the value does not change
        // across a daylight-saving switch.
        ServerServiceFactory.getBabyService().timezone(babyId, (TimeZone.getDefault().getRawOffset() / 1000) + "").enqueue(new THRetrofitCallback<>(callback));
    }

    public static void postCoinAddress(long babyId, CoinAddressPostBean bean, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getBabyService().postCoinAddress(babyId, bean).enqueue(new THRetrofitCallback<>(callback));
    }
}
