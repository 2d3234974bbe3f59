/*
 * A footer for the AI chat list with two sections: a horizontal row of suggested follow-up
 * questions fed by mAdapter, and a RelatedQuestionView that most public methods forward to.
 * Clicking a suggested question stores it through MmkvHelper, tells the registered listener, then
 * removes it from the row. Related-question content arrives through setMileStoneData or
 * setRelatedQuestionData, and showRelatedQuestion and setRelatedQuestionData then call
 * refreshUIState, which hides the whole footer once both sections are GONE. The related view's
 * refresh animation is cleared when the footer leaves the window.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.FooterRvAiChatBinding
import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.helper.divline.MoreQuestionsDecoration
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.mice2020.aichat.adapter.AIChatMoreQuestionsAdapter
import com.seltanex.soltefen.views.mice2020.aichat.adapter.AIChatRelatedQuestionsAdapter
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatRelatedQuestion
import com.seltanex.soltefen.views.mice2020.aichat.model.FeedbackQuestion

class AiChatFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    interface OnItemMoreQuestionClickListener {
        fun onItemClick(question: FeedbackQuestion)
    }

    private val vb: FooterRvAiChatBinding
    private var mContext: Context
    private val mAdapter = AIChatMoreQuestionsAdapter()
    private val mRelatedAdapter = AIChatRelatedQuestionsAdapter()
    private var moreQuestionClickListener: OnItemMoreQuestionClickListener? = null
    private var relatedQuestionList: List<AiChatRelatedQuestion> = ArrayList()
    private var objectAnimator: ObjectAnimator? = null

    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val question = adapter.getItem(position) as FeedbackQuestion
            MmkvHelper.saveClickedMoreQuestion(question)
            if (moreQuestionClickListener != null) {
                // The listener runs before removeAt, so this second getItem(position) still
                // returns the clicked question rather than the item that would slide into its
                // slot.
                moreQuestionClickListener!!.onItemClick(adapter.getItem(position) as FeedbackQuestion)
            }
            mAdapter.removeAt(position)
            // adapter is mAdapter, so its data already reflects the removal: clicking the only
            // remaining question leaves data empty and sets the row to GONE.
            vb.llMoreQuestions.visibility = if (adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // Reads the text shown in the clicked row's tvQuestion, writes it into that row's
        // AiChatRelatedQuestion, then logs it under robot_recommend_question, so the model holds
        // the displayed wording.
        mRelatedAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val tvQuestion = view.findViewById<TextView>(R.id.tvQuestion)
            val topicBean = adapter.getItem(i) as AiChatRelatedQuestion
            val questionContent = tvQuestion.text.toString()
            topicBean.questionContent = questionContent
            THStatisticsUtils.recordEventOnlyToOurServer("robot_recommend_question", questionContent)
        }
    }

    fun addRelatedQuestionData(qContent: String) {
        vb.relatedQuestionView.addRelatedQuestionData(qContent, true)
    }

    fun setRelatedQuestionClickListener() {
        vb.relatedQuestionView.setRelatedQuestionClickListener()
    }

    fun removeRelatedQuestionView() {
        vb.relatedQuestionView.removeRelatedQuestionView()
    }

    fun addEmptyRelatedQuestion() {
        vb.relatedQuestionView.addEmptyRelatedQuestion(true)
    }

    fun setMileStoneData(milestoneData: AiChatMilestoneMessage) {
        LogUtils.d("setMileStoneData foot  00")
        // The reply of the milestone's question_message is the related-question content; when it
        // is null, the section's visibility and data stay as they were, yet the click wiring below
        // still runs.
        val qContent = milestoneData.question_message?.reply
        if (qContent != null) {
            LogUtils.d("setMileStoneData foot  11 : $qContent")
            showRelatedQuestion(true)
            vb.relatedQuestionView.setRelatedQuestionData(qContent, true)
        }
        setRelatedQuestionClickListener()
    }

    fun refreshUIState() {
        // Only ever hides: nothing in this class sets the footer back to VISIBLE, so after it
        // collapses a later showRelatedQuestion(true) shows the inner view while the footer itself
        // stays GONE.
        if (vb.llMoreQuestions.visibility == View.GONE && vb.relatedQuestionView.visibility == View.GONE) {
            visibility = View.GONE
        }
    }

    fun clearRefreshAni() {
        vb.relatedQuestionView.clearRefreshAni()
    }

    fun setRelatedQuestionData(qContent: String) {
        vb.relatedQuestionView.setRelatedQuestionData(qContent, true)
        refreshUIState()
    }

    fun setOnItemMoreQuestionClickListener(moreQuestionClickListener: OnItemMoreQuestionClickListener) {
        this.moreQuestionClickListener = moreQuestionClickListener
    }

    fun setOnItemQuestionClickListener(questionClickListener: RelatedQuestionView.OnItemQuestionClickListener) {
        vb.relatedQuestionView.setOnItemQuestionClickListener(questionClickListener)
    }

    override fun onDetachedFromWindow() {
        // Stops the related view's refresh animation first, then lets FrameLayout complete its own
        // detach.
        clearRefreshAni()
        super.onDetachedFromWindow()
    }

    /**
     * Defaults to hiding; callers pass true to show. Hiding can collapse the whole footer through
     * refreshUIState when the suggested-questions row is already GONE.
     */
    fun showRelatedQuestion(visible: Boolean = false) {
        vb.relatedQuestionView.visibility = if (visible) View.VISIBLE else GONE
        refreshUIState()
    }

    companion object {
        const val KEY_CLICKED_MORE_QUESTION = "key_clicked_more_question"
    }

    init {
        mContext = context
        // Inflated with attachToParent true, so the layout becomes this FrameLayout's child; the
        // click handlers set up in initListener read vb when they fire.
        vb = FooterRvAiChatBinding.inflate(LayoutInflater.from(context), this, true)
        vb.rvList.adapter = mAdapter
        vb.rvList.addItemDecoration(MoreQuestionsDecoration())
        // Suggested questions scroll sideways in one row, spaced by MoreQuestionsDecoration.
        vb.rvList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // 初始化监听方法
        initListener()
    }
}
