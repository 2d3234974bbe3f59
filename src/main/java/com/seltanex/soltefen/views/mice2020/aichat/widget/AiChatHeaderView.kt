/*
 * A header for the AI chat list that greets the user and lists guide question categories. Guide
 * data arrives either as an AiChatGuideModel or as JSON through setGuideDataByDB, which parses it
 * and hands it to setGuideData. That fills GuideQuestionListAdapter and renders the hint with the
 * selected baby's nickname in bold colour. Question clicks go to the adapter's listener.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seltanex.soltefen.databinding.HeaderRvAiChatBinding
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.mice2020.aichat.adapter.GuideQuestionListAdapter
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatGuideModel

class AiChatHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val vb: HeaderRvAiChatBinding
    var mContext: Context
    private val mAdapter: GuideQuestionListAdapter
    private var babyNikeName = ""

    fun setGuideData(guideData: AiChatGuideModel) {
        val categroyList = guideData.parenting_categorization
        // A null or empty category list leaves the adapter's current items in place rather than
        // clearing them.
        if (categroyList != null && categroyList.isNotEmpty()) {
            mAdapter.setNewInstance(categroyList.toMutableList())
        }
        val hit = guideData.hint
        if (hit != null) {
            val currentSelectedMember = MemberProvider.getInstance().currentSelectedMember
            // babyNikeName is a field, so without a current member or baby the nickname from an
            // earlier call, or its initial value, is used.
            if (currentSelectedMember != null && currentSelectedMember.baby != null) {
                babyNikeName = currentSelectedMember.baby.nickname
            }
            // The nickname is escaped so it is shown as text rather than parsed as markup
            val sb = hit.replace(KEY_BABY, "<b><font color='#FA6400'>" + TextUtils.htmlEncode(babyNikeName) + "</b>", false)
            // Every "#baby#" in the hint is replaced case-sensitively, e.g. "Hi #baby#" with
            // nickname Tom becomes "Hi " followed by a bold, coloured "Tom"; legacy HTML mode
            // turns the markup into styled text.
            vb.tvHello.text = Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    fun setOnItemQuestionClickListener(questionClickListener: RelatedQuestionView.OnItemQuestionClickListener) {
        mAdapter.setOnItemQuestionClickListener(questionClickListener)
    }

    private fun initListener() {}

    fun setGuideDataByDB(qContent: String) {
        try {
            val guideData = GsonUtils.fromJson(qContent, AiChatGuideModel::class.java)
            // Any failure, including a JSON parse error or a null result hitting !!, is logged and
            // swallowed, so the header keeps its previous content.
            setGuideData(guideData!!)
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    companion object {
        const val KEY_BABY = "#baby#"
    }

    init {
        mContext = context
        mAdapter = GuideQuestionListAdapter(ArrayList())
        vb = HeaderRvAiChatBinding.inflate(LayoutInflater.from(context), this, true)

        // 初始化监听方法
        initListener()

        // 设置列表布局
        vb.rvGuide.adapter = mAdapter
        vb.rvGuide.layoutManager = LinearLayoutManager(mContext)
    }
}
