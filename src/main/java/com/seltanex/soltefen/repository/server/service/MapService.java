/*
 * POI search sends lnglat and keyword as query parameters and omits either one when it is null.
 * The group location toggle POSTs the primitive hide_location flag as the form field
 * family_group[hide_location].
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MapService {
    @GET("camera_themes/poi_search")
    Call<List<THPoi>> searchPoi(@Query("lnglat") String lnglat,  @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("family_groups/{id}/hide_location")
    Call<ResponseBody> modifyGroupHideLocation(@Path("id") String id, @Field("family_group[hide_location]") boolean hide_location);
}
