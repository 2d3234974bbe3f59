/*
 * Declares the Retrofit endpoints for camera sticker themes and editing materials. The sticker
 * themes can be fetched by author, category, location, custom sign, search or recommendation, and
 * one POST records that a sticker was used. The materials are flat lists of filters, animations,
 * stickers, transitions, music and colors. Retrofit generates the implementation, and each method
 * returns an unstarted Call that the caller must execute or enqueue once. A Long or String query
 * argument is dropped from the URL when it is null, while primitive long and boolean arguments are
 * always sent.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.repository.server.model.StickerCategoryServerBean;
import com.seltanex.soltefen.repository.server.model.StickerStatisticsBean;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBMusicServerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBRecommendServerSticker;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean;
import com.seltanex.soltefen.widgets.BBColorSelector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShortVideoAPIService {
    //拍摄页获取贴纸主题
    @GET("camera_themes/author_themes")
    Call<BBStickerAPI> stickerDesigner(@Query("author_id") long author_id, @Query("taken_at_gmt") Long date, @Query("used_for") String used_for, @Query("height") String height, @Query("weight") String weight, @Query("edit") boolean edit, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * camera_themes.json also backs getBBSticker4Location, getCustomSign and getExampleSign. The
     * variants differ only in which query keys they send, so the variant chosen decides whether
     * height and weight, city and location, or sign reach the server.
     */
    @GET("camera_themes.json")
    Call<BBStickerAPI> getBBSticker(@Query("beta") boolean beta, @Query("category") String categroy, @Query("type") String type, @Query("used_for") String used_for, @Query("height") String height, @Query("weight") String weight, @Query("taken_at_gmt") Long taken_at_gmt, @Query("baby_id") long babyId, @Query("lnglat") String lnglat, @Query("from_app") String from_app, @Query("edit") boolean edit, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * The value in city2 is sent under the key location and businessId under business_id. Unlike
     * getBBSticker, this variant sends no taken_at_gmt or edit.
     */
    @GET("camera_themes.json")
    Call<BBStickerAPI> getBBSticker4Location(@Query("beta") boolean beta, @Query("category") String categroy, @Query("type") String type, @Query("used_for") String used_for, @Query("city") String city, @Query("location") String city2, @Query("business_id") String businessId, @Query("baby_id") long babyId, @Query("lnglat") String lnglat, @Query("from_app") String from_app, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * The int id is substituted into the path. The result is a single BBStickerV2CoreBean rather
     * than the BBStickerAPI wrapper the list calls return.
     */
    @GET("camera_themes/{id}")
    Call<BBStickerV2CoreBean> getBBSticker4LocationUpdate(@Path("id") int id, @Query("beta") boolean beta, @Query("category") String categroy, @Query("type") String type, @Query("used_for") String used_for, @Query("city") String city, @Query("location") String city2, @Query("business_id") String businessId, @Query("baby_id") long babyId, @Query("lnglat") String lnglat, @Query("from_app") String from_app, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * This variant adds type and sign to the category query. A null sign or type leaves that key
     * out of the URL.
     */
    @GET("camera_themes.json")
    Call<BBStickerAPI> getCustomSign(@Query("beta") boolean beta, @Query("category") String categroy, @Query("used_for") String used_for, @Query("taken_at_gmt") Long taken_at_gmt, @Query("baby_id") long babyId, @Query("lnglat") String lnglat, @Query("from_app") String from_app, @Query("edit") boolean edit, @Query("type") String type, @Query("sign") String sign, @Query("fall_in_love_date") String fall_in_love_date);
    @GET("camera_themes/categories")
    Call<StickerCategoryServerBean> getStickerCategory(@Query("used_for") String used_for, @Query("baby_id") long baby_id, @Query("recommend_type") String recommend_type, @Query("edit") boolean edit);
    /**
     * The argument named size is sent as taken_at_gmt, and passing null omits it.
     */
    @GET("camera_themes/search")
    Call<BBStickerAPI> searchSticker(@Query("q") String query, @Query("taken_at_gmt") Long size, @Query("baby_id") long baby_id, @Query("used_for") String used_for, @Query("height") String height, @Query("weight") String weight, @Query("edit") boolean edit, @Query("fall_in_love_date") String fall_in_love_date);

    //示例贴纸
    @GET("camera_themes.json")
    Call<BBStickerAPI> getExampleSign(@Query("category") String category, @Query("type") String type, @Query("sign") String sign);
    //推荐贴纸
    @GET("camera_themes/recommendations")
    Call<BBRecommendServerSticker> recommendationStickers(@Query("baby_id") long baby_id, @Query("type") String type, @Query("recommend_type") String recommend_type, @Query("edit") boolean edit, @Query("location") String location, @Query("city") String city, @Query("lnglat") String lnglat, @Query("used_for") String used_for, @Query("taken_at_gmt") Long taken_at_gmt, @Query("from_app") String from_app, @Query("height") String height, @Query("weight") String weight, @Query("relation") String relation, @Query("sign") String sign, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * This overload is picked when a leading int id is passed, which goes into the path. It has no
     * sign parameter, so sign is never sent through it.
     */
    @GET("camera_themes/recommendations/{id}")
    Call<BBRecommendServerSticker> recommendationStickers(@Path("id") int id, @Query("baby_id") long baby_id, @Query("type") String type, @Query("recommend_type") String recommend_type, @Query("edit") boolean edit, @Query("location") String location, @Query("city") String city, @Query("lnglat") String lnglat, @Query("used_for") String used_for, @Query("taken_at_gmt") Long taken_at_gmt, @Query("from_app") String from_app, @Query("height") String height, @Query("weight") String weight, @Query("relation") String relation, @Query("fall_in_love_date") String fall_in_love_date);
    /**
     * The bean is serialized by the converter configured on the Retrofit instance. The raw
     * ResponseBody that comes back should be closed by whoever reads it.
     */
    @POST("camera_themes/records")
    Call<ResponseBody> callServerUsedSticker(@Body StickerStatisticsBean bean);

    /**
     * The materials calls take no arguments, and the five resource lists share the BBResServerAPI
     * response type.
     */
    @GET("materials/filter")
    Call<BBResServerAPI> getFilters();
    @GET("materials/animation")
    Call<BBResServerAPI> getEffect();
    @GET("materials/general_sticker")
    Call<BBResServerAPI> getGeneralSticker();
    @GET("materials/face_sticker")
    Call<BBResServerAPI> getFaceSticker();
    @GET("materials/transition")
    Call<BBResServerAPI> getTransition();
    @GET("materials/audio?category=Trending")
    Call<BBMusicServerAPI> getMusicTrending();
    @GET("materials/audio?favorites=true")
    Call<BBMusicServerAPI> getMusicFavorites();

    /**
     * The response is deserialized straight into a list of BBColorSelector.BBStickerColor, with no
     * wrapper object.
     */
    @GET("camera_themes/colors")
    Call<ArrayList<BBColorSelector.BBStickerColor>> getStickerColors();
}
