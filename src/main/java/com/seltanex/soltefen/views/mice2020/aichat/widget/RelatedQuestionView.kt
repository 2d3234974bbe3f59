/*
 * Shows a vertical list of suggested questions inside a card whose layout depends on showType,
 * which is read from XML attributes at inflation. Questions arrive as streamed chunks through
 * addRelatedQuestionData, as a whole string through setRelatedQuestionData, or as a category
 * through setData. Streamed text is appended to the last child TextView, and a new hidden TextView
 * is started at each break. setRelatedQuestionClickListener wires only the children that exist
 * when it runs. A refresh click starts a rotation kept in objectAnimator, which clearRefreshAni
 * and detachment cancel.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.IncludeAiChatRelatedQuestionBinding
import com.seltanex.soltefen.helper.ext.aniRotation
import com.seltanex.soltefen.helper.ext.appendText
import com.seltanex.soltefen.helper.ext.dp2px
import com.seltanex.soltefen.helper.ext.dpInt
import com.seltanex.soltefen.helper.ext.getColor
import com.seltanex.soltefen.helper.ext.getDimensSize
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.getString
import com.seltanex.soltefen.helper.ext.isNextQuestion
import com.seltanex.soltefen.helper.ext.setLastClickTime
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatRelatedQuestion
import com.seltanex.soltefen.views.mice2020.aichat.model.ParentingCategorization
import com.soltefen.th_base.thread.ThreadHelper
import velvenor.freedom.tools.LogHelper

class RelatedQuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    val vb: IncludeAiChatRelatedQuestionBinding
    private var objectAnimator: ObjectAnimator? = null

    /**
     * Callbacks receive the tapped question's full current text, or a refresh request with no
     * arguments.
     */
    interface OnItemQuestionClickListener {
        fun onRelatedItemClick(question:String)
        fun onRelatedRefresh()
    }

    var mContext:Context
    private var questionClickListener: OnItemQuestionClickListener? = null
    private var relatedQuestionList = mutableListOf<AiChatRelatedQuestion>()
    /**
     * Maps a category icon key to its drawable. It is filled only for TYPE_GUIDE in init, so in
     * other modes setData leaves the left image unchanged.
     */
    private val imgMap:MutableMap<String, Int> = HashMap()
    /**
     * Set from the second styleable attribute in init, and read again in addEmptyRelatedQuestion
     * to pick the bottom margin.
     */
    var showType = 0
    companion object {
        const val TYPE_GUIDE = 0
        const val TYPE_REFRESH = 1
        const val TYPE_NORMAL = 2
    }

    private fun initListener(){
        val refreshView = vb.llRefresh
        refreshView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // debounce: ignore repeated clicks within 800 ms
            if (currentTimeMillis - refreshView.getLastClickTime() > 800L || refreshView is Checkable) {
                // The click time is stored on the view itself, so the 800 ms window applies to
                // this view alone.
                refreshView.setLastClickTime(currentTimeMillis)
                THStatisticsUtils.recordEventOnlyToOurServer("robot_recommend_refresh","introduce")
                // Stored before the callback runs, so a clearRefreshAni issued from
                // onRelatedRefresh finds the running animator.
                objectAnimator = vb.ivRefresh.aniRotation(500L)
                questionClickListener?.onRelatedRefresh()
            }
        }
    }

    init {
        mContext = context
        vb = IncludeAiChatRelatedQuestionBinding.inflate(LayoutInflater.from(context),this,true)

        // Attributes are read by index: 0 is whether to show the top row and 1 is the mode,
        // defaulting to hidden and TYPE_GUIDE.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RelatedQuestionView)
        val showTop = typeArray.getBoolean(0, false)
        showType = typeArray.getInt(1, TYPE_GUIDE)
        typeArray.recycle()

        // showTop only lasts for showType values outside the three constants, because each branch
        // below sets llTop again.
        vb.llTop.isVisible = showTop

        initListener()

        when(showType){
            TYPE_GUIDE -> {
                vb.llTop.isVisible = true
                vb.ivLeft.isVisible = true
                vb.llRefresh.isVisible = false
                vb.clRoot.background = null
                imgMap["wikipedia"] = R.drawable.ai_guide_category_wikipedia
                imgMap["growth"] = R.drawable.ai_guide_category_growth
                imgMap["nutrition"] = R.drawable.ai_guide_category_nutrition
                imgMap["culture"] = R.drawable.ai_guide_category_culture
                imgMap["doctor"] = R.drawable.ai_guide_category_doctor
                imgMap["education"] = R.drawable.ai_guide_category_family_education
                imgMap["interest"] = R.drawable.ai_guide_category_interest
                imgMap["target"] = R.drawable.ai_guide_category_target
                imgMap["adolescence"] = R.drawable.ai_guide_category_adolescence
            }
            TYPE_REFRESH -> {
                vb.llRefresh.isVisible = true
                vb.llTop.isVisible = false
                vb.tvType.text = getString(R.string.title_guess_want_ask)
            }
            TYPE_NORMAL -> {
                vb.clRoot.background = null
                vb.llRefresh.isVisible = false
                vb.llTop.isVisible = false
            }
        }
    }

    /**
     * Feeds one streamed chunk and ignores empty chunks. Text is written into the last child only,
     * so a placeholder must already exist, as setRelatedQuestionData provides; with no children
     * the text is dropped.
     */
    fun addRelatedQuestionData(qContent: String, isFooter:Boolean = false) {
        if (TextUtils.isEmpty(qContent)) {
            return
        }
        if (!qContent.isNextQuestion()) {
            tvRelatedAppendText(qContent)
        } else {
            // Newlines are stripped, so a break chunk adds only its other characters to the
            // current question before a new one starts.
            val q = qContent.replace("\n", "")
            if (!TextUtils.isEmpty(q))
                tvRelatedAppendText(q)

            if (vb.llRelatedQu.childCount > 0) {
                val textView = vb.llRelatedQu.getChildAt(vb.llRelatedQu.childCount - 1) as TextView
                // Each placeholder's tag is its index when added; for example, the first gets tag
                // 0 while childCount becomes 1. A new hidden placeholder is appended when the last
                // child's tag differs from the current count.
                if (textView.getTag(R.id.llRelatedQu) != vb.llRelatedQu.childCount) {
                    addEmptyRelatedQuestion(isFooter)
                }
            }

        }
    }

    /**
     * Rebuilds the list from a complete string: it clears the children, adds one placeholder, then
     * replays the string one character at a time through the same rules as addRelatedQuestionData.
     * For example, two characters for which isNextQuestion is true yield three children. An empty
     * or blank string hides the whole view.
     */
    fun setRelatedQuestionData(qContent: String, isFooter: Boolean = false) {
        removeRelatedQuestionView()
        if (!TextUtils.isEmpty(qContent) && !qContent.isBlank()) {
            addEmptyRelatedQuestion(isFooter)
            showRelatedQuestion(true)
            for (index in 0 until qContent.length) {
                val word = qContent[index].toString()
                if (!word.isNextQuestion()) {
                    tvRelatedAppendText(word)
                } else {

                    val q = word.replace("\n", "")
                    if (!TextUtils.isEmpty(q))
                        tvRelatedAppendText(q)
                    if (vb.llRelatedQu.childCount > 0) {
                        val textView = vb.llRelatedQu.getChildAt(vb.llRelatedQu.childCount - 1) as TextView
                        if (textView.getTag(R.id.llRelatedQu) != vb.llRelatedQu.childCount) {
                            addEmptyRelatedQuestion(isFooter)
                        }
                    }

                }
            }
        } else {
            showRelatedQuestion(false)
        }
    }

    /**
     * Shows up to three randomly chosen questions from the category as visible, untagged TextViews
     * in dark text. A null or empty question list leaves the list empty, but the icon and title
     * are still updated.
     */
    fun setData(item:ParentingCategorization){
        removeRelatedQuestionView()
        item.questions?.shuffled()?.take(3)?.let {
            if(it.isNotEmpty()){
                for (i in it){
                    addEmptyRelatedQuestion(i, getColor(R.color.color_333333))
                }
            }
        }

        imgMap[item.icon]?.let {
            vb.ivLeft.setImageResource(it)
        }
        vb.tvType.text = item.category?:""
    }

    /**
     * Writes to the last child only and makes it visible on its first text. Exceptions, such as a
     * last child that is not a TextView, are logged and swallowed.
     */
    private fun tvRelatedAppendText(word: String) {
        try {
            if (vb.llRelatedQu.childCount > 0) {
                val textView = vb.llRelatedQu.getChildAt(vb.llRelatedQu.childCount - 1) as TextView
                if (textView.visibility != View.VISIBLE)
                    textView.visibility = View.VISIBLE

                textView.appendText(word)
            }
        } catch (e: Exception) {
            LogHelper.e("e", e.message)
        }
    }

    /**
     * Each view reports its text at tap time, so a question still streaming reports whatever has
     * arrived so far. Call this after the list is built.
     */
    fun setRelatedQuestionClickListener() {
        for (a in 0 until vb.llRelatedQu.childCount) {
            val textView = vb.llRelatedQu.getChildAt(a) as TextView
            textView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // debounce: ignore repeated clicks within 800 ms
                if (currentTimeMillis - textView.getLastClickTime() > 800L || textView is Checkable) {
                    textView.setLastClickTime(currentTimeMillis)
                    questionClickListener?.onRelatedItemClick(textView.text.toString())
                }
            }
        }
    }

    fun clearRefreshAni(){
        ThreadHelper.runOnUI{
            objectAnimator?.cancel()
            vb.ivRefresh.clearAnimation()
        }
    }

    /**
     * Stops the refresh spin so its animator does not keep running on a detached view.
     */
    override fun onDetachedFromWindow() {
        clearRefreshAni()
        super.onDetachedFromWindow()
    }

    /**
     * Clears both the child views and relatedQuestionList; each method that rebuilds the list
     * calls this first.
     */
    fun removeRelatedQuestionView() {
        vb.llRelatedQu.removeAllViews()
        relatedQuestionList.clear()
    }

    /**
     * Adds a hidden placeholder for streamed text and shows the whole widget. Its tag records its
     * index for the break check, and isFooter selects the non-gray background.
     */
    fun addEmptyRelatedQuestion(isFooter:Boolean = false) {
        showRelatedQuestion(true)
        val textSize = mContext.resources.getDimension(R.dimen.font_size_15)
        val textView = TextView(mContext)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(15.dpInt, 10.0.dp2px(), 15.0.dp2px(), 12.dpInt)
        // TYPE_REFRESH uses a tighter 8 dp gap; other modes use the dp_12 dimension.
        layoutParams.bottomMargin = if (showType == TYPE_REFRESH) 8.dpInt else R.dimen.dp_12.getDimensSize()
        textView.layoutParams = layoutParams
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(getColor(R.color.color_878787))
        textView.background = mContext.getDrawable(if(isFooter)R.drawable.bg_item_ai_chat_related_question else R.drawable.bg_item_ai_chat_related_question_gray)
        textView.textDirection = View.TEXT_DIRECTION_LOCALE
        textView.appendText("")
        textView.setTag(R.id.llRelatedQu, vb.llRelatedQu.childCount)
        // Stays GONE until tvRelatedAppendText writes into it, so a trailing empty placeholder
        // takes no space.
        textView.visibility = View.GONE

        vb.llRelatedQu.addView(textView)
    }

    /**
     * Variant for fixed text: visible at once, always with the gray background and dp_12 margin,
     * and with no tag, so the break check reads its tag as null.
     */
    fun addEmptyRelatedQuestion(text:String, color: Int=getColor(R.color.color_878787)) {
        showRelatedQuestion(true)
        val textSize = mContext.resources.getDimension(R.dimen.font_size_15)
        val textView = TextView(mContext)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(15.dpInt, 10.0.dp2px(), 15.0.dp2px(), 12.dpInt)
        layoutParams.bottomMargin = R.dimen.dp_12.getDimensSize()
        textView.layoutParams = layoutParams
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(color)
        textView.background = mContext.getDrawable(R.drawable.bg_item_ai_chat_related_question_gray)
        textView.textDirection = View.TEXT_DIRECTION_LOCALE
        textView.text = text

        vb.llRelatedQu.addView(textView)
    }

    /**
     * Toggles the whole widget, not just the list; the default argument hides it.
     */
    fun showRelatedQuestion(visible: Boolean = false) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnItemQuestionClickListener(questionClickListener: OnItemQuestionClickListener) {
        this.questionClickListener = questionClickListener
    }

}
