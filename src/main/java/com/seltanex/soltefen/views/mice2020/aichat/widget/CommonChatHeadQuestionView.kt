/*
 * An opening view for a chat that fills its RelatedQuestionView with a fixed set of three numbered
 * questions as soon as it is created, and forwards listener setup to that inner view.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seltanex.soltefen.databinding.CommonItemChatHeadQuestionBinding

//通用的，医生、育儿指导的开场页，放RelatedQuestionView
class CommonChatHeadQuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val vb: CommonItemChatHeadQuestionBinding
    /**
     * The three questions sit in one string, separated by newlines, and are passed as-is to
     * setRelatedQuestionData.
     */
    val qContent: String = "1. 怎样帮助孩子养成良好的卫生习惯？\n2. 孩子在幼儿园里遇到过欺负，该怎么处理？\n3. 如何让孩子在早期接受足够的语言刺激？"

    init {
        vb = CommonItemChatHeadQuestionBinding.inflate(LayoutInflater.from(context), this, true)
        vb.relatedQuestionView.setRelatedQuestionData(qContent)
    }

    fun setOnItemQuestionClickListener(questionClickListener: RelatedQuestionView.OnItemQuestionClickListener) {
        vb.relatedQuestionView.setOnItemQuestionClickListener(questionClickListener)
    }

    fun setRelatedQuestionClickListener(){
        vb.relatedQuestionView.setRelatedQuestionClickListener()
    }

    companion object {
        const val TYPE_DOCTOR = 1
        const val TYPE_ENCYCLOPEDIA = 0
        const val TYPE_FOOD = 2
    }
}
