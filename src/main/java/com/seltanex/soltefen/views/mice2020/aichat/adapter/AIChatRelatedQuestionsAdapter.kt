/*
 * Binds related-question text to rows whose background depends on a single adapter-wide flag,
 * isHead, read every time a row is bound.
 */
package com.seltanex.soltefen.views.mice2020.aichat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatRelatedQuestion

/**
 * isHead is mutable, but changing it restyles only rows bound afterwards; rows already on screen
 * keep their background until they are rebound or notified.
 */
class AIChatRelatedQuestionsAdapter(var isHead: Boolean = false) : BaseQuickAdapter<AiChatRelatedQuestion, BaseViewHolder>(R.layout.item_rv_related_question, null){

    override fun convert(holder: BaseViewHolder, item: AiChatRelatedQuestion) {
        holder.setText(R.id.tvQuestion, item.questionContent)
        holder.setBackgroundResource(R.id.tvQuestion,
            if (isHead) R.drawable.bg_item_ai_chat_related_question_gray else R.drawable.bg_item_ai_chat_related_question)
    }


}
