/*
 * Wraps preference reads and writes: two app-wide boolean switches, a user-scoped JSON list of
 * clicked questions kept free of duplicates, and a user-scoped string per baby id. Nothing is
 * cached here, so each getter reads from SharedPreferenceProvider again.
 */
package com.seltanex.soltefen.helper

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.views.mice2020.aichat.model.FeedbackQuestion
import com.soltefen.thcommon.SharedPreferenceProvider
import velvenor.freedom.tools.LogHelper

object MmkvHelper {
    @JvmStatic
    fun getIsOpenAi() = SharedPreferenceProvider.getInstance().getAppSPBoolean("isOpenAi", false)

    @JvmStatic
    fun setIsOpenAi(isOpenAi: Boolean) {
        SharedPreferenceProvider.getInstance().putAppSPBoolean("isOpenAi", isOpenAi)
    }

    @JvmStatic
    fun setShowAiChatGuide(isShow: Boolean) {
        SharedPreferenceProvider.getInstance().putAppSPBoolean("showAiChatGuide", isShow)
    }

    @JvmStatic
    fun getShowAiChatGuide() =
        SharedPreferenceProvider.getInstance().getAppSPBoolean("showAiChatGuide", false)

    /**
     * Reads the whole stored list and returns early if an equal question is already there (== uses
     * equals). Otherwise it appends the question and rewrites the full JSON.
     */
    fun saveClickedMoreQuestion(question: FeedbackQuestion) {
        val getClickedMoreQuestion = getClickedMoreQuestion()
        for (mQuestion in getClickedMoreQuestion) {
            if (mQuestion == question) {
                return
            }
        }
        getClickedMoreQuestion.add(question)
        val json = GsonUtils.toJson(getClickedMoreQuestion)
        SharedPreferenceProvider.getInstance()
            .putUserSPString("key_clicked_more_question", json)
    }

    /**
     * Empty or unparsable JSON yields a new empty list. The list is mutable so that
     * saveClickedMoreQuestion can append to it.
     */
    fun getClickedMoreQuestion(): MutableList<FeedbackQuestion> {
        val json = SharedPreferenceProvider.getInstance()
            .getUserSPString("key_clicked_more_question", "")
        return if (TextUtils.isEmpty(json)) {
            ArrayList()
        } else {
            try {
                GsonUtils.fromJson(
                    json,
                    object : TypeToken<MutableList<FeedbackQuestion>>() {}.type
                )
            } catch (e: Exception) {
                LogHelper.e(e.message)
                ArrayList()
            }
        }
    }

    /**
     * Overwrites any earlier question for that baby id, and getFooterRelatedQuestion returns an
     * empty string when none was saved.
     */
    fun saveFooterRelatedQuestion(babyId: String, question: String) {
        SharedPreferenceProvider.getInstance()
            .putUserSPString("RelatedQuestion" + babyId, question)
    }

    fun getFooterRelatedQuestion(babyId: String): String {
        return SharedPreferenceProvider.getInstance()
            .getUserSPString("RelatedQuestion" + babyId, "")
    }
}
