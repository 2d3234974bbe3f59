/*
 * Retrofit interface with three parameterless suspend GET calls: related questions, a
 * similar-question chain and chat. Each returns an ApiResponse wrapping an AiChatModel.
 */
package com.seltanex.soltefen.repository.server.service

import com.seltanex.soltefen.repository.model.ApiResponse
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatModel
import retrofit2.http.GET

interface AIChatService{

    //获取相关问题
    @GET("/v1/related_question")
    suspend fun queryRelatedQuestions(): ApiResponse<AiChatModel>

    //获取相似问题链
    @GET("/v1/similar_question_chain")
    suspend fun queryChainQuestions(): ApiResponse<AiChatModel>

    //聊天
    @GET("/v1/chat")
    suspend fun queryChatList(): ApiResponse<AiChatModel>
}
