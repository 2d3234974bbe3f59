/*
 * Binds each FeedbackQuestion's content to a single text row and hides the row when that content
 * is empty.
 */
package com.seltanex.soltefen.views.mice2020.aichat.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.mice2020.aichat.model.FeedbackQuestion

class AIChatMoreQuestionsAdapter : BaseQuickAdapter<FeedbackQuestion, BaseViewHolder>(R.layout.item_rv_more_question, null){

    override fun convert(holder: BaseViewHolder, item: FeedbackQuestion) {
        // setGone runs before setText, so a null or empty content leaves the row hidden even
        // though toString() still writes text into it.
        holder.setGone(R.id.tvQuestion, TextUtils.isEmpty(item.content))
        holder.setText(R.id.tvQuestion, item.content.toString())
    }
}
