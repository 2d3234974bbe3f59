/*
 * Singleton client that builds the AI chat service on first use through `getService`, passing
 * `DebugUtils.DEBUG_FORCED_WEB`; its OkHttp builder hook adds nothing.
 */
package com.seltanex.soltefen.network

import com.seltanex.soltefen.base.BaseRetrofitClient
import com.seltanex.soltefen.base.DebugUtils
import com.seltanex.soltefen.repository.server.service.AIChatService

import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {
    /**
     * Built on first access.
     */
    val aiChatService by lazy {
        getService(AIChatService::class.java, DebugUtils.DEBUG_FORCED_WEB)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {

    }


}
