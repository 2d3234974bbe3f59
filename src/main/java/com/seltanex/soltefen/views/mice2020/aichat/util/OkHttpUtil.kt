package com.seltanex.soltefen.views.mice2020.aichat.util

import com.seltanex.soltefen.network.THNetworkHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The HTTP client of the AI chat: the app's client (cookies, user agent, interceptors) with long
 * read times, since answers are streamed.
 */
object OkHttpUtil {
    val okHttpClient: OkHttpClient by lazy {
        THNetworkHelper.getOkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
