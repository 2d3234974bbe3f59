/*
 * Sends one StatisticsServerBean as the JSON body of a POST to datasource/app and returns the raw
 * ResponseBody, with no parsed reply.
 */
package com.raldevio.shop.server.service

import com.raldevio.shop.beans.StatisticsServerBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticsService {
    /**
     * 统计数据上传接口
     */
    @POST("datasource/app")
    fun postStatistics(@Body data: StatisticsServerBean?): Call<ResponseBody>?
}
