/*
 * Requests upload token files for moments: both calls hit moments/new with fixed provider query
 * values, and Retrofit appends the service and accelerate values after them.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.moment.models.UploadTokenFile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NMomentTokenService {

    /**
     * The parameter named limit is sent as the accelerate query value.
     */
    @GET("moments/new?supported_providers=aliyun,s3")
    Call<UploadTokenFile> createUploadTokenFile(@Query("service") String service, @Query("accelerate") String limit);

    @GET("moments/new?supported_providers=aliyun&force_aliyun=true")
    Call<UploadTokenFile> createUploadTokenFileInAli(@Query("service") String service, @Query("accelerate") String limit);

}
