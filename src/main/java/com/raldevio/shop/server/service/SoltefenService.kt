/*
 * A single Retrofit endpoint that fetches one PMBaby by its id from babies/{id}.
 */
package com.raldevio.shop.server.service

import com.raldevio.shop.beans.PMBaby
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SoltefenService {
    @GET("babies/{id}")
    fun  getBaby(@Path("id") babyId: Long): Call<PMBaby>
}
