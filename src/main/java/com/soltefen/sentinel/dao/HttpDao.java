package com.soltefen.sentinel.dao;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for the Sentinel uploader. Each element of the body is one JSON message line.
 */
public interface HttpDao {
    @POST("sentinel/upload")
    Call<ResponseBody> videoUpload(@Body String[] messages);
}
