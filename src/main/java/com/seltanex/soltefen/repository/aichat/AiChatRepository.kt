/*
 * Loads the AI chat list from the server and returns it as an ApiResponse.
 */
package com.seltanex.soltefen.repository.aichat

import com.seltanex.soltefen.base.BaseRepository
import com.seltanex.soltefen.network.RetrofitClient
import com.seltanex.soltefen.repository.model.ApiResponse
import com.seltanex.soltefen.repository.server.service.AIChatService
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatModel

class AiChatRepository : BaseRepository(){

    private val mService: AIChatService by lazy { RetrofitClient.aiChatService }

    /**
     * Suspends while executeHttp runs queryChatList on the lazily created service.
     */
    suspend fun isLiveRecentlyState(): ApiResponse<AiChatModel> = executeHttp { mService.queryChatList() }

}
