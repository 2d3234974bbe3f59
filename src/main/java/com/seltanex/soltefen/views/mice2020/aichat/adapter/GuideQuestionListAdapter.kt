/*
 * Binds each ParentingCategorization in the list to the RelatedQuestionView in the
 * item_rv_guide_question row layout. The listener stored by setOnItemQuestionClickListener is
 * passed to each view while it is bound in convert. It therefore reaches only rows that are bound
 * after it is set.
 */
package com.seltanex.soltefen.views.mice2020.aichat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.views.mice2020.aichat.model.ParentingCategorization
import com.seltanex.soltefen.views.mice2020.aichat.widget.RelatedQuestionView

class GuideQuestionListAdapter(dataList: MutableList<ParentingCategorization>) :
    BaseQuickAdapter<ParentingCategorization, BaseViewHolder>(R.layout.item_rv_guide_question, dataList) {

    private var questionClickListener: RelatedQuestionView.OnItemQuestionClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ParentingCategorization) {
        holder.getView<RelatedQuestionView>(R.id.relatedQuestionView).apply {
            setData(item)
            setRelatedQuestionClickListener()
            // Skipped while the listener is null. Set it before rows bind, or refresh the list, so
            // that every row gets it.
            questionClickListener?.let { setOnItemQuestionClickListener(it) }
        }
    }

    interface OnItemQuestionClickListener {
        fun onRelatedItemClick(question: String)
    }

    fun setOnItemQuestionClickListener(questionClickListener: RelatedQuestionView.OnItemQuestionClickListener) {
        this.questionClickListener = questionClickListener
    }
}
