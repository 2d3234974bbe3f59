/*
 * Declares the Retrofit endpoints for the AI chat feature as RxJava 1 observables, which need an
 * Rx call adapter on the Retrofit instance. Every call except related_question and
 * similar_question_chain sends the static isAi: true header. The chat and milestone calls hand
 * back raw streaming bodies for the caller to read piece by piece, while history, completions and
 * guide are decoded into model objects by the configured converter.
 */
package com.seltanex.soltefen.repository.server.service;

import com.seltanex.soltefen.views.mice2020.aichat.model.AIChatHistoryMessage;
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatGuideModel;
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage;
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamQueryChat;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

public interface AiChatServer2 {
    @GET("related_question")
    Observable<ResponseBody> queryRelatedQuestions();

    @Headers({"isAi: true"})
    @POST("chat")
    @Streaming
    Observable<ResponseBody> aiChat(@Body ParamQueryChat param);

    @Headers({"isAi: true"})
    @POST("milestones/questions")
    @Streaming
    Observable<ResponseBody> queryMilestoneQuestions(@Body ParamQueryChat param);

    @Headers({"isAi: true"})
    @POST("milestones")
    @Streaming
    Observable<ResponseBody> querySingleMilestone(@Body ParamQueryChat param);

    @GET("similar_question_chain")
    Observable<ResponseBody> queryChainQuestions();

    @Headers({"isAi: true"})
    @GET("messages")
    Observable<AIChatHistoryMessage> queryChatHistoryList(@Query("baby_id") String baby_id, @Query("page") int page);

    @Headers({"isAi: true"})
    @POST("completions")
    Observable<AiChatMilestoneMessage> queryCompletionsList(@Body ParamQueryChat param);

    @Headers({"isAi: true"})
    @POST("guide")
    Observable<AiChatGuideModel> queryGuide(@Body ParamQueryChat param);
}
