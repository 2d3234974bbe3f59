/*
 * Static pass-throughs that hand AI chat requests to the service from
 * ServerServiceFactory.getAiService() and return its rx Observable unchanged. The history query is
 * keyed by a baby id and a cursor, while the other five calls all take a ParamQueryChat. Three of
 * those return a raw ResponseBody that the caller must parse itself, and the rest return typed
 * models.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.views.mice2020.aichat.model.AIChatHistoryMessage;
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatGuideModel;
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage;
import com.seltanex.soltefen.views.mice2020.aichat.model.ParamQueryChat;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * ai Chat
 */
public class AiChatServerFactory {
    /**
     * 查询聊天列表历史消息列表
     */
    public static Observable<AIChatHistoryMessage> queryChatHistoryList(String baby_id, int cursor){
        // The cursor is forwarded as given, so the caller decides which page is requested next.
        return ServerServiceFactory.getAiService().queryChatHistoryList(baby_id,cursor);
    }

    /**
     * ai 聊天
     */
    public static Observable<ResponseBody> aiChat(ParamQueryChat param){
        return ServerServiceFactory.getAiService().aiChat(param);
    }

    /**
     * 查询单张guide 里的数据
     */
    public static Observable<ResponseBody> querySingleMilestone(ParamQueryChat param){
        return ServerServiceFactory.getAiService().querySingleMilestone(param);
    }

    /**
     * 查询单张guide 里的推荐问题
     */
    public static Observable<ResponseBody> queryMilestoneQuestions(ParamQueryChat param){
        return ServerServiceFactory.getAiService().queryMilestoneQuestions(param);
    }

    /**
     * 查询guide content
     */
    public static Observable<AiChatGuideModel> queryGuide(ParamQueryChat param){
        return ServerServiceFactory.getAiService().queryGuide(param);
    }

    /**
     * Takes the same ParamQueryChat as the calls above but gets back a decoded
     * AiChatMilestoneMessage instead of raw bytes.
     */
    public static Observable<AiChatMilestoneMessage> queryCompletionsList(ParamQueryChat param){
        return ServerServiceFactory.getAiService().queryCompletionsList(param);
    }

}
