/*
 * Builds and sends the sticker, filter, color and recommendation requests of the media-process
 * service, and caches what comes back. Most requests first resolve the member into an audience
 * string ("pet", "child" or "adult") and collect current location, weather unit, stored height and
 * weight, and the user's fall-in-love date, then enqueue with a wrapper that forwards to the
 * caller's callback before caching the response. Sticker categories are cached in a synchronized
 * in-memory map keyed by audience and mirrored as JSON in app preferences. Per-category sticker
 * history is stored in preferences with the newest entry first. The two recommendationStickers
 * overloads run synchronously, so they must be called off the main thread.
 */
package com.seltanex.soltefen.repository.server.factory;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.APICache;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.StickerCategory;
import com.seltanex.soltefen.repository.server.model.StickerCategoryServerBean;
import com.seltanex.soltefen.repository.server.model.StickerStatisticsBean;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBRecommendServerSticker;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean;
import com.seltanex.soltefen.widgets.BBColorSelector;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_camera.callback.BBC1PCallback;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MediaProcessFactory {
    /**
     * Mutable global flag passed as the first argument of every sticker request here; changing it
     * affects all later calls.
     */
    public static boolean isBeta = false;

    /**
     * Each returned item is tagged with the "filters" category before the caller sees it.
     */
    public static void getFilters(THDataCallback<BBResServerAPI> callback){
        ServerServiceFactory.getMediaProcessService().getFilters().enqueue(new THRetrofitCallback<>(new THDataCallback<BBResServerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBResServerAPI bean) {
                if(bean!=null && bean.getList()!=null) {
                    for(BBResServerBean tmp:bean.getList()){
                        tmp.setL_category("filters");
                    }
                }
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                // Saved only after the caller's callback returns, and saved even when the bean is
                // null.
                APICache.save2Cache("api_filters", bean);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(code, serverError);
            }
        }));
    }
    /**
     * Returns without invoking the callback when there is no member or its baby id is -1, so
     * callers must not wait on a reply in that case.
     */
    public static void getBBSticker(String category, Long creationTime, final IMember member, boolean paid, THDataCallback<BBStickerAPI> callback){
        if(member==null || member.getBabyId()==-1)
            return;
        String longAndLat = null;
        // Location is sent as "lng,lat" only when the device location is valid; otherwise the
        // server gets null.
        if(THLocation.isLocationValid()){
            longAndLat = (THLocation.getCurrentLng()+","+THLocation.getCurrentLat());
        }
        String weather = null;
        // The weather unit is sent only for the weather category, which is matched ignoring case.
        if("weather".equalsIgnoreCase(category)){
            weather = getWeatherUnit();
        }
        ServerServiceFactory.getMediaProcessService().
                getBBSticker(isBeta, category, weather, getUsed4(member.getMId()), null, null,
                        DateHelper.getOneDayZeroTime(creationTime)/1000L, member.getBabyId(),
                        longAndLat, "bebecam", paid, getFallInLoveDate()).enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean==null)
                    return;
                // Sign stickers are cached per relationship, e.g. "bb_sticker_sign_" followed by
                // the member's relationship, while other categories share one key per category.
                // This check is case-sensitive, unlike the weather check above.
                if("sign".equals(category))
                    bean.cacheIt("bb_sticker_"+category+"_"+member.getMRelationship());
                else
                    bean.cacheIt("bb_sticker_"+category);
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }

    /**
     * The value is stored before the request so that getHeightValue4PostServer reads it back with
     * the unit appended. For example a stored "85" is sent as "85", a comma, then the user's
     * height unit.
     */
    public static void getHeightSticker(String value, Long creationTime, IMember member, boolean paid, THDataCallback<BBStickerAPI> callback){
        if(member==null || member.getBabyId()==-1L)
            return;
        saveHeightValue(member.getMId(), value);
        ServerServiceFactory.getMediaProcessService().
                getBBSticker(isBeta, "height", null, getUsed4(member.getMId()),
                        getHeightValue4PostServer(member.getMId()), null,
                        DateHelper.getOneDayZeroTime(creationTime)/1000L, member.getBabyId(),
                        null, "bebecam", paid, getFallInLoveDate()).enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean!=null)
                    bean.cacheIt("bb_sticker_height");
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }

    /**
     * Mirrors getHeightSticker, but saves and sends the weight value in the weight slot and leaves
     * height null.
     */
    public static void getWeightSticker(String value, Long creationTime, IMember member, boolean paid, THDataCallback<BBStickerAPI> callback){
        if(member==null || member.getBabyId()==-1L)
            return;
        saveWeightValue(member.getMId(), value);
        ServerServiceFactory.getMediaProcessService().
                getBBSticker(isBeta, "weight", null, getUsed4(member.getMId()),
                        null, getWeightValue4PostServer(member.getMId()),
                        DateHelper.getOneDayZeroTime(creationTime)/1000L, member.getBabyId(),
                        null, "bebecam", paid, getFallInLoveDate()).enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean!=null)
                    bean.cacheIt("bb_sticker_weight");
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }

    /**
     * Sends the coordinates, city, name and business id of the chosen POI instead of the device
     * location, so poi and poi.latLng must be non-null.
     */
    public static void getLocationSticker(String type, THPoi poi, IMember member, THDataCallback<BBStickerAPI> callback){
        if(member==null || member.getBabyId()==-1L)
            return;
        ServerServiceFactory.getMediaProcessService().
                getBBSticker4Location(isBeta, "location", type, getUsed4(member.getMId()),
                poi.city, poi.name, poi.businessId, member.getBabyId(),
                poi.latLng.lng+","+poi.latLng.lat, "bebecam", getFallInLoveDate())
                .enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean!=null)
                    bean.cacheIt("bb_sticker_location");
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }

    /**
     * Asks the server to rebuild one existing location sticker for a new POI. The single core bean
     * it returns is passed through without caching.
     */
    public static void updateLocationSticker(int sticker_id, String type, THPoi poi, IMember member, THDataCallback<BBStickerV2CoreBean> callback){
        if(member==null || member.getBabyId()==-1L)
            return;
        ServerServiceFactory.getMediaProcessService().
                getBBSticker4LocationUpdate(sticker_id, isBeta, "location", type, getUsed4(member.getMId()),
                        poi.city, poi.name, poi.businessId, member.getBabyId(),
                        poi.latLng.lng+","+poi.latLng.lat, "bebecam", getFallInLoveDate())
                .enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerV2CoreBean>() {
                    @Override
                    public void dataLoadSuccess(int code, BBStickerV2CoreBean bean) {
                        if(callback!=null)
                            callback.dataLoadSuccess(code, bean);
                    }

                    @Override
                    public void dataLoadFail(int error, ServerError serverError) {
                        if(callback!=null)
                            callback.dataLoadFail(error, serverError);
                    }
                }));
    }

    /**
     * Requests a sign sticker rendered with the user's text. The result is cached under a key that
     * includes that text, so each distinct text gets its own entry.
     */
    public static void getCustomSign(Long creationTime, final IMember member, String text, boolean paid, THDataCallback<BBStickerAPI> callback){
        if(member==null || member.getBabyId()==-1)
            return;
        String longAndLat = null;
        if(THLocation.isLocationValid()){
            longAndLat = (THLocation.getCurrentLng()+","+THLocation.getCurrentLat());
        }

        ServerServiceFactory.getMediaProcessService().
                getCustomSign(isBeta, "sign", getUsed4(member.getMId()),
                        DateHelper.getOneDayZeroTime(creationTime)/1000L, member.getBabyId(),
                        longAndLat, "bebecam", paid, "creation", text, getFallInLoveDate())
                .enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean!=null)
                    bean.cacheIt("bb_sticker_sign_name_"+text);
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }
    /**
     * Needs no member, location or payment flag. It writes to the same per-text cache key as
     * getCustomSign, so either call overwrites the other's entry for equal text.
     */
    public static void getExampleSign(String text, THDataCallback<BBStickerAPI> callback){
        ServerServiceFactory.getMediaProcessService().
                getExampleSign("sign", "creation", text)
                .enqueue(new THRetrofitCallback<>(new THDataCallback<BBStickerAPI>() {
            @Override
            public void dataLoadSuccess(int code, BBStickerAPI bean) {
                if(callback!=null)
                    callback.dataLoadSuccess(code, bean);
                if(bean!=null)
                    bean.cacheIt("bb_sticker_sign_name_"+text);
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                if(callback!=null)
                    callback.dataLoadFail(error, serverError);
            }
        }));
    }
    /**
     * Wraps one sticker in a list so that single and batch usage reports share one request path.
     */
    public static void callServerUsedMarkSticker(long baby_id, BBStickerV2CoreBean sticker, String category){
        ArrayList<BBStickerV2CoreBean> array = new ArrayList<>();
        array.add(sticker);
        callServerUsedMarkStickers(baby_id, array, category);
    }
    public static void callServerUsedMarkStickers(long baby_id, List<BBStickerV2CoreBean> stickers, String category){
        if(stickers==null || stickers.isEmpty())
            return;
        // Fire-and-forget usage report: no callback is attached, so neither the result nor a
        // failure reaches the caller.
        ServerServiceFactory.getMediaProcessService().callServerUsedSticker(new StickerStatisticsBean(baby_id, category, stickers)).enqueue(new THRetrofitCallback<>(null));
    }

    /**
     * Category lists keyed by audience string. The map is created lazily and read and written only
     * under the class lock.
     */
    private static HashMap<String, StickerCategoryServerBean> mStickerCategoryCache;
    /**
     * Finds the stickers of the category whose key equals the given one ignoring case. Returns
     * null when the audience, its category array or a matching key is absent.
     */
    public static synchronized BBStickerAPI getStickersInMemoryCache(String used4, String category){
        if(mStickerCategoryCache!=null){
            StickerCategoryServerBean categories = mStickerCategoryCache.get(used4);
            if(categories!=null){
                StickerCategory[] stickers = categories.getCategories();
                if(stickers != null){
                    for(StickerCategory tmp:stickers){
                        if(tmp.getKey().equalsIgnoreCase(category)){
                            return tmp.getL_stickers();
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Only replaces the stickers of a category that is already cached; when the audience or
     * category is absent nothing is stored.
     */
    public static synchronized void putStickersInMemoryCache(String used4, String category, BBStickerAPI api){
        if(mStickerCategoryCache!=null){
            StickerCategoryServerBean categories = mStickerCategoryCache.get(used4);
            if(categories!=null){
                StickerCategory[] stickers = categories.getCategories();
                if(stickers != null){
                    for(StickerCategory tmp:stickers){
                        if(tmp.getKey().equalsIgnoreCase(category)){
                            tmp.setL_stickers(api);
                            return;
                        }
                    }
                }
            }
        }
    }
    /**
     * Answers from memory first, then from the preference JSON. A preference hit is promoted into
     * memory, but only when it holds at least one category.
     */
    public static synchronized void getStickerCategoryFromCache(String used4, THDataCallback<StickerCategoryServerBean> callback){
        if(mStickerCategoryCache!=null && mStickerCategoryCache.get(used4)!=null){
            callback.dataLoadSuccess(200, mStickerCategoryCache.get(used4));
            return;
        }
        try {
            String temp = SharedPreferenceProvider.getInstance().getAppSPString("STICKER_CATEGORY_" + used4, null);
            if (!TextUtils.isEmpty(temp)) {
                StickerCategoryServerBean categories = Global.getGson().fromJson(temp, StickerCategoryServerBean.class);
                if (categories != null && categories.getCategories() != null && categories.getCategories().length > 0) {
                    // The callback runs before the memory map is filled, and while the class lock
                    // is held.
                    callback.dataLoadSuccess(200, categories);

                    if (mStickerCategoryCache == null)
                        mStickerCategoryCache = new HashMap<>();
                    mStickerCategoryCache.put(used4, categories);
                }
            }
        }catch (Exception e){
        }
    }
    public static void getStickerCategory(String used4, long baby_id, boolean paid, THDataCallback<StickerCategoryServerBean> callback){
        // Always requests the "trending" variant. Unlike the other methods here, callback must be
        // non-null.
        ServerServiceFactory.getMediaProcessService().getStickerCategory(used4, baby_id, "trending", paid).enqueue(new THRetrofitCallback<>(new THDataCallback<StickerCategoryServerBean>() {
            @Override
            public void dataLoadSuccess(int code, StickerCategoryServerBean o) {
                callback.dataLoadSuccess(code, o);
                // Cache updates run on a background thread after the caller has been answered, so
                // an immediate getStickerCategoryFromCache may still see older data.
                ThreadHelper.runOnBG(() -> {
                    if (o != null) {
                        synchronized (MediaProcessFactory.class) {
                            if (mStickerCategoryCache == null)
                                mStickerCategoryCache = new HashMap<>();
                            mStickerCategoryCache.put(used4, o);
                        }
                        SharedPreferenceProvider.getInstance().putAppSPString("STICKER_CATEGORY_" + used4, Global.getGson().toJson(o));
                    } else {
                        synchronized (MediaProcessFactory.class) {
                            if (mStickerCategoryCache != null)
                                mStickerCategoryCache.remove(used4);
                        }
                        SharedPreferenceProvider.getInstance().removeAppSP("STICKER_CATEGORY_" + used4);
                    }
                });
            }

            @Override
            public void dataLoadFail(int error, ServerError serverError) {
                callback.dataLoadFail(error, serverError);
            }
        }));
    }

    /**
     * Records a used sticker in the history for its category and member id. The work runs on the
     * RxJava io scheduler, so it returns before the write happens.
     */
    public static void syncStickerHistory(BBStickerV2CoreBean e, String mid){
        if(e == null)
            return;

        Single.just(e).map(new Func1<BBStickerV2CoreBean, Object>() {
            @Override
            public Object call(BBStickerV2CoreBean o) {
                // Works on a copy, so the history entry stays independent of the caller's object.
                BBStickerV2CoreBean e = o.copy();
                String category = e.getCategory();
                // A null category maps to an empty string, giving keys such as "sticker_history__"
                // followed by the member id.
                if(category == null)
                    category = "";
                String sp_key = "sticker_history_"+category+"_"+mid;
                String temp = SharedPreferenceProvider.getInstance().getAppSPString(sp_key, null);
                List<BBStickerV2CoreBean> stickers = null;
                if(!TextUtils.isEmpty(temp)) {
                    try{
                        stickers = Global.getGson().fromJson(temp, new TypeToken<List<BBStickerV2CoreBean>>() {
                        }.getType());
                    }catch (Exception ex){}

                    // Drop an older entry of the same sticker, then keep the history short
                    try{
                        // If parsing failed, stickers is null here and the exception is swallowed;
                        // the list is then rebuilt from scratch below.
                        Iterator<BBStickerV2CoreBean> iterator = stickers.iterator();
                        while(iterator.hasNext()){
                            if(iterator.next().getFId() == e.getFId()){
                                iterator.remove();
                                break;
                            }
                        }
                        // With eleven or more remaining entries this keeps the first eleven,
                        // giving at most twelve after the new one is prepended. With fewer,
                        // subList throws and the catch leaves the list as it was.
                        stickers = stickers.subList(0, 11);
                    }catch (Exception e2){}
                }
                if(stickers == null){
                    stickers = new ArrayList<>();
                }
                // The newest sticker goes to index 0, so readers see most-recent-first order.
                stickers.add(0, e);
                SharedPreferenceProvider.getInstance().putAppSPString(sp_key, Global.getGson().toJson(stickers));
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
    /**
     * Reads the history on a background thread and delivers it on the UI thread. The callback
     * fires only for a non-empty, parseable list; otherwise it is never called.
     */
    public static void getStickerHistoryByCategory(String category, String mid, BBC1PCallback<List<BBStickerV2CoreBean>> callback){
        ThreadHelper.runOnBG(() -> {
            String sp_key = "sticker_history_" + category + "_" + mid;
            String temp = SharedPreferenceProvider.getInstance().getAppSPString(sp_key, null);
            List<BBStickerV2CoreBean> stickers = null;
            if (!TextUtils.isEmpty(temp)) {
                try {
                    stickers = Global.getGson().fromJson(temp, new TypeToken<List<BBStickerV2CoreBean>>() {
                    }.getType());
                    if (stickers != null && !stickers.isEmpty()) {
                        final List<BBStickerV2CoreBean> finalStickers = stickers;
                        ThreadHelper.runOnUI(() -> {
                            callback.onBBC1PCallback(finalStickers);
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Blocking call through execute(). Returns null for a missing member, a member who is not a
     * child or is a pet, or any exception, including a location or network failure. isFTL selects
     * "first_time" instead of "trending".
     */
    public static BBRecommendServerSticker recommendationStickers(long baby_id, boolean isFTL){
        try {
            BBRecommendServerSticker recommend = null;
            IMember member = MemberProvider.getInstance().getMemberByBabyId(baby_id);
            if(member == null || !member.isChild() || member.isPet())
                return recommend;

            String city = null;
            // The POI name falls back to the city name when empty, so the server always gets a
            // place label if a city is known.
            String poiName = THLocation.curLocation.poi;
            if(TextUtils.isEmpty(poiName))
                poiName = THLocation.curLocation.city;
            city = THLocation.curLocation.city;

            String latLng = null;
            if(THLocation.isLocationValid())
                latLng = (THLocation.getCurrentLng()+","+THLocation.getCurrentLat());

            Response<BBRecommendServerSticker> res = ServerServiceFactory.getMediaProcessService().recommendationStickers(baby_id, getWeatherUnit(),
                    isFTL ? "first_time":"trending", false,
                    poiName, city, latLng, getUsed4(member.getMId()), System.currentTimeMillis() / 1000L,
                    "bebecam",
                    getHeightValue4PostServer(member.getMId()),
                    getWeightValue4PostServer(member.getMId()), member.getPeerRelation(), UserProvider.getUser().sign, getFallInLoveDate()).execute();
            // The body is null when the response carries no body, so callers see null for both an
            // error and an empty reply.
            recommend = res.body();
            return recommend;
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking variant that asks about one recommendation id and always uses "trending". Unlike
     * the other overload it skips the child and pet check and tolerates a null current location.
     */
    public static BBRecommendServerSticker recommendationStickers(long baby_id, int recommend_id){
        try {
            BBRecommendServerSticker recommend = null;
            IMember member = MemberProvider.getInstance().getMemberByBabyId(baby_id);

            String city = null, poiName = null, latLng = null;
            if(THLocation.curLocation!=null) {
                poiName = THLocation.curLocation.poi;
                city = THLocation.curLocation.city;
                if(TextUtils.isEmpty(poiName))
                    poiName = THLocation.curLocation.city;

                if(THLocation.isLocationValid())
                    latLng = (THLocation.getCurrentLng()+","+THLocation.getCurrentLat());
            }
            Response<BBRecommendServerSticker> res = ServerServiceFactory.getMediaProcessService().recommendationStickers(recommend_id, baby_id, getWeatherUnit(),
                    "trending", false,
                    poiName, city, latLng, getUsed4(member.getMId()), System.currentTimeMillis() / 1000L,
                    "bebecam",
                    getHeightValue4PostServer(member.getMId()),
                    getWeightValue4PostServer(member.getMId()), member.getPeerRelation(), getFallInLoveDate()).execute();
            recommend = res.body();
            return recommend;
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards the color list first, then stores it as JSON under "bb_colors_cache" in the
     * background; a null list removes the stored copy.
     */
    public static void getStickerColors(THDataCallback<ArrayList<BBColorSelector.BBStickerColor>> callback){
        ServerServiceFactory.getMediaProcessService().getStickerColors()
                .enqueue(new THRetrofitCallback<>(new THDataCallback<ArrayList<BBColorSelector.BBStickerColor>>() {
                    @Override
                    public void dataLoadSuccess(int code, ArrayList<BBColorSelector.BBStickerColor> o) {
                        callback.dataLoadSuccess(code, o);
                        ThreadHelper.runOnBG(() -> {
                            if(o!=null){
                                SharedPreferenceProvider.getInstance().putAppSPString("bb_colors_cache", Global.getGson().toJson(o));
                            }else{
                                SharedPreferenceProvider.getInstance().removeAppSP("bb_colors_cache");
                            }
                        });
                    }

                    @Override
                    public void dataLoadFail(int error, ServerError serverError) {
                        callback.dataLoadFail(error, serverError);
                    }
                }));
    }

    /**
     * Returns the stored value with the user's height unit appended after a comma, or null when
     * nothing has been stored for this member id.
     */
    public static String getHeightValue4PostServer(String mId){
        String temp = SharedPreferenceProvider.getInstance().getUserSPString("height_value_"+mId, null);
        if(!TextUtils.isEmpty(temp)) {
            temp += ("," + StringHelper.getUserHeightUnit());
            return temp;
        }
        return null;
    }
    /**
     * Same shape as the height version, using the stored weight and the user's weight unit.
     */
    public static String getWeightValue4PostServer(String mId){
        String temp = SharedPreferenceProvider.getInstance().getUserSPString("weight_value_"+mId, null);
        if(!TextUtils.isEmpty(temp)) {
            temp += ("," + StringHelper.getUserWeightUnit());
            return temp;
        }
        return null;
    }
    /**
     * Values are kept in user-scoped preferences keyed per member id, so each member has its own
     * last height and weight.
     */
    private static void saveHeightValue(String mId, String value){
        SharedPreferenceProvider.getInstance().putUserSPString("height_value_"+mId, value);
    }
    private static void saveWeightValue(String mId, String value){
        SharedPreferenceProvider.getInstance().putUserSPString("weight_value_"+mId, value);
    }
    /**
     * Looks up the member entry of the signed-in user, not of the baby, and returns its
     * fall-in-love date or null when any link is missing.
     */
    public static String getFallInLoveDate(){
        IMember member = MemberProvider.getInstance().getMemberById(""+ UserProvider.getUserId());
        if(member!=null && member.getUserEntity()!=null && member.getUserEntity().fallInLoveOn!=null)
            return member.getUserEntity().fallInLoveOn;
        else
            return null;
    }

    /**
     * Pet is checked before child, so a member marked as both yields "pet". An unknown member id
     * falls through to "adult".
     */
    public static String getUsed4(String mId){
        IMember member = MemberProvider.getInstance().getMemberById(mId);
        if(member!= null && member.isPet())
            return "pet";
        else if(member!=null && member.isChild())
            return "child";
        else
            return "adult";
    }
    /**
     * The TEMPER_UNIT preference defaults to false, so fahrenheit is sent until it is set to true.
     */
    public static String getWeatherUnit(){
        return SharedPreferenceProvider.getInstance().getAppSPBoolean("TEMPER_UNIT", false)?"celsius":"fahrenheit";
    }
}
