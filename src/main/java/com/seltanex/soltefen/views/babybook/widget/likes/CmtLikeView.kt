/*
 * Draws a likes block and a comments block from server models. Setters and add/remove calls edit a
 * private copy of the LikesModel or CommentModel list, then rebuild all display rows from that
 * copy and hand them to LikesAdapter or CmtAdapter. Likes become one styled row per type and
 * comments one row each. Style attributes are read in init before the lists and backgrounds are
 * set up.
 */
package com.seltanex.soltefen.views.babybook.widget.likes

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.LayoutCmtLikesBinding
import com.seltanex.soltefen.models.CommentModel
import com.seltanex.soltefen.repository.server.model.LikesModel
import com.seltanex.soltefen.views.babybook.beans.CmtData
import com.seltanex.soltefen.views.babybook.beans.LikesData
import com.seltanex.soltefen.views.babybook.beans.LikesType
import com.seltanex.soltefen.views.babybook.helper.LikeHelper.getLikeStrByType
import com.seltanex.soltefen.views.babybook.helper.LikeHelper.toLikeType

class CmtLikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val likesData: MutableList<LikesModel> by lazy { mutableListOf() }
    private val cmtData: MutableList<CommentModel> by lazy { mutableListOf() }
    private val likeAdapter: LikesAdapter by lazy { LikesAdapter() }
    private val cmtAdapter: CmtAdapter by lazy { CmtAdapter() }
    /**
     * Inflated with attachToRoot true, so the returned View is this layout itself; it exists
     * before init runs because it is declared above it.
     */
    private val inflateView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_cmt_likes, this, true)
    private val binding: LayoutCmtLikesBinding by lazy { LayoutCmtLikesBinding.bind(inflateView) }
    private var likeBgColor: Int = 0xffffff
    private var likeBgRound = 0f
    private var cmtBgRound = 0f
    private var likeTextColor = 0xFF333333.toInt()
    private var cmtTextColor = 0xFF333333.toInt()
    private var cmtBgColor: Int = 0xffffff
    private var showCmt = true

    /**
     * applyStyle must run first, since the color and radius fields are only defaults until it
     * overwrites them from XML.
     */
    init {
        applyStyle(context, attrs)
        binding.likeRecyclerView.apply {
            adapter = likeAdapter.defTextColor(likeTextColor)
            (layoutManager as FlexboxLayoutManager).apply {
                // 主轴方向
                flexDirection = FlexDirection.ROW
                // 当在主轴方向上已经没有多的空间来放置下一个item(单行), 是否允许折叠到下一行
                flexWrap = FlexWrap.WRAP
                // 当flexDirection是ROW或者ROW_REVERSE时, 水平主轴上item的排列方式
                justifyContent = JustifyContent.FLEX_START
            }
        }
        binding.likeBgView.apply {
            this.setRound(likeBgRound)
            this.setBackgroundColor(likeBgColor)
        }
        binding.cmtRecyclerView.apply {
            adapter = cmtAdapter.defTextColor(cmtTextColor)
        }

        binding.cmtBgView.apply {
            setBackgroundColor(cmtBgColor)
            setRound(cmtBgRound)
        }
        // Only the initial state: processCmtData later sets this from whether any comment exists,
        // regardless of showCmt.
        binding.cmtGroup.isVisible = showCmt
    }

    private fun applyStyle(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CmtLikesView).apply {
            likeBgRound = getDimension(R.styleable.CmtLikesView_like_bgRound, 0f)
            likeBgColor = getColor(R.styleable.CmtLikesView_like_bgColor, likeBgColor)
            cmtBgRound = getDimension(R.styleable.CmtLikesView_cmt_bgRound, 0f)
            // When cmt_bgColor is unset, the comment background takes the already resolved like
            // background color, not cmtBgColor's own default.
            cmtBgColor = getColor(R.styleable.CmtLikesView_cmt_bgColor, likeBgColor)
            showCmt = getBoolean(R.styleable.CmtLikesView_showCmt, showCmt)
            likeTextColor = getColor(R.styleable.CmtLikesView_like_textColor, likeTextColor)
            cmtTextColor = getColor(R.styleable.CmtLikesView_cmt_textColor, cmtTextColor)
            // The TypedArray must not be read after recycle, so all attributes are read above.
            recycle()
        }
    }

    /**
     * A null list clears all likes; rows are rebuilt from the whole list on every call.
     */
    fun setLikesData(data: List<LikesModel>?) {
        likesData.clear()
        data?.let { likesData.addAll(it) }
        processLikeData()
    }

    fun setCmtData(data: List<CommentModel>?) {
        cmtData.clear()
        data?.let { cmtData.addAll(it) }
        processCmtData()
    }

    fun addLikesData(data: LikesModel) {
        likesData.add(data)
        processLikeData()
    }

    fun removeLikesData(data: LikesModel) {
        // Removes only the first equal element; if none matches nothing changes, but rows are
        // still rebuilt.
        likesData.remove(data)
        processLikeData()
    }

    fun addCmtData(data: CommentModel) {
        cmtData.add(data)
        processCmtData()
    }

    fun removeCmtData(data: CommentModel) {
        cmtData.remove(data)
        processCmtData()
    }

    /**
     * Each row is name, content separator, content; a null name drops both name and separator, and
     * a comment with both fields null still yields an empty row that counts as visible.
     */
    private fun processCmtData() {
        val newData = mutableListOf<CmtData>()
        cmtData.forEach { cmt ->
            val spanStr = SpannableStringBuilder().apply {
                if (cmt.display_name != null) {
                    val name = cmt.display_name
                    append(name)
                    append(context.getString(R.string.symbol_content_split))
                }
                if (cmt.content != null) {
                    append(cmt.content)
                }
            }
            val cmtStr = SpannedString(spanStr)
            newData.add(CmtData(cmtStr))
        }
        binding.cmtGroup.isVisible = newData.isNotEmpty()
        cmtAdapter.setList(newData)
    }

    /**
     * Groups likes by type string, null counting as "like", then builds one row per group: names
     * joined by the name separator, the content separator, then the type label. Example: A(like),
     * B(null), C(x) give a like row "A, name separator, B, content separator, label" and an x row
     * for C. Rows follow HashMap iteration order.
     */
    private fun processLikeData() {
        val mapData = HashMap<String, MutableList<LikesModel>>()
        likesData.forEach { likes ->
            val likesType = likes.type ?: "like"
            if (null == mapData[likesType]) {
                mapData[likesType] = mutableListOf()
            }
            mapData[likesType]!!.add(likes)
        }
        val likeData = mutableListOf<LikesData>()
        mapData.forEach { (likesStr, list) ->
            val likesType = toLikeType(likesStr) ?: LikesType.Like
            val spanStr = SpannableStringBuilder()
            val symbolSplit = context.getString(R.string.symbol_name_split)
            list.forEach { likes ->
                val name = likes.display_name
                if (name != null) {
                    spanStr.append(name)
                    spanStr.append(symbolSplit)
                }
            }
            // drop the trailing name separator, if any name was added
            if (spanStr.endsWith(symbolSplit)) {
                spanStr.delete(spanStr.length - symbolSplit.length, spanStr.length)
            }
            // Appended even when no name was added, so a group of unnamed likes starts with the
            // separator.
            spanStr.append(context.getString(R.string.symbol_content_split))
            val startSpan = spanStr.length
            val likesTypeStr = getLikeStrByType(context, likesType)
            spanStr.append(likesTypeStr)
            val span = if (likesType == LikesType.Like) {
                ForegroundColorSpan(context.getColor(R.color.like_secondary))
            } else {
                ForegroundColorSpan(context.getColor(R.color.like_primary))
            }
            // getLikeStrByType must return non-null or the !! throws; the span covers exactly the
            // label, like_secondary for Like and like_primary otherwise.
            spanStr.setSpan(
                span,
                startSpan,
                startSpan + likesTypeStr!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            likesData.size
            likeData.add(LikesData(likesType, SpannedString(spanStr)))
        }
        binding.likeGroup.isVisible = likeData.isNotEmpty()
        likeAdapter.setList(likeData)
    }

    /**
     * Returning true claims every touch sequence, so the recycler views and their item click
     * listeners get no touch events; they go to this view's onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
