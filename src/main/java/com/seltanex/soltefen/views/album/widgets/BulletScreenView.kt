/*
 * Shows a list of comment and like rows one by one in a vertical column that rises from near the
 * bottom of the screen. Each row fades in while the view's top padding is animated down by that
 * row's height, so the row appears to fly upward. Older rows fade out as new ones arrive.
 * setDataAndStart runs the whole sequence in one coroutine guarded by job, and release must be
 * called before it can start again. desc and paddingOffset are read inside that coroutine, so they
 * must be set before the sequence starts.
 */
package com.seltanex.soltefen.views.album.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemBulletScreenChildBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.models.CommentModel
import com.seltanex.soltefen.views.babybook.helper.LikeHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs

class BulletScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIM_DURATION = 700L
        /**
         * Each row gets 2100 ms before the next one starts.
         */
        private const val ANIM_INTERVAL = ANIM_DURATION * 3
    }

    init {
        orientation = VERTICAL
    }

    /**
     * When true, rows are shown in reverse list order.
     */
    private var isDesc: Boolean = false

    /**
     * Subtracted from screen height when computing the starting top padding.
     */
    private var paddingOffset: Int = 0

    fun desc(desc: Boolean): BulletScreenView {
        isDesc = desc
        return this
    }

    fun paddingOffset(offset: Int): BulletScreenView {
        paddingOffset = offset
        return this
    }

    /**
     * Top padding baseline for the next row. After each row it drops by that row's measured
     * height, so later rows start from where the previous one ended.
     */
    private var offset = 0

    /**
     * A non-null job makes setDataAndStart a no-op until release clears it.
     */
    private var job: Job? = null

    fun setDataAndStart(commentModels: List<CommentModel>) {
        post {
            if (job != null) return@post
            // If no lifecycle owner is found, job stays null and nothing starts.
            job = this.findViewTreeLifecycleOwner()?.launch {
                offset = 0
                visibility = View.VISIBLE
                // 渐显
                for (model in if (isDesc) commentModels.reversed() else commentModels) {
                    val icon = getIconByModel(model)
                    val content = getContentByModel(model)
                    // All rows are added first, invisible, so they are laid out and measured
                    // before their animations read measuredHeight.
                    addView(Child(context).icon(icon).content(content).apply {
                        alpha = 0f
                    })
                }
                // 等待渲染完成
                delay(ANIM_DURATION * 3 / 4)
                // Example: with a screen height of 2000, paddingOffset 100 and 30dp equal to 90px,
                // the starting padding is 1810.
                offset = DeviceUtils.screenHPixels - paddingOffset - DeviceUtils.dpToPx(30)
                if (DeviceUtils.isFoldScreen()) {
                    offset -= DeviceUtils.dpToPx(50)
                }
                for ((index, view) in children.withIndex()) {
                    view.animate().setDuration(ANIM_DURATION).alpha(1f).start()
                    ValueAnimator.ofInt(0, view.measuredHeight).apply {
                        duration = ANIM_DURATION
                        addUpdateListener {
                            val paddingTop: Int = it.animatedValue as Int
                            setPadding(0, offset - paddingTop, 0, 0)
                            // The last animated value equals the end value, so the baseline shifts
                            // once per row. For example, with offset 1810 and a row height 100,
                            // the padding goes from 1810 to 1710 and offset becomes 1710.
                            if (paddingTop == view.measuredHeight) {
                                offset -= view.measuredHeight
                            }
                        }
                        start()
                    }
                    // Keeps a short window of rows. When row 2 appears, row 0 fades out.
                    if (index >= 2) {
                        getChildAt(index - 2).animate().setDuration(ANIM_DURATION).alpha(0f).start()
                    }

                    delay(ANIM_INTERVAL)
                }
                // Fades out the last two rows in turn; if there is only one child, the index -1 is
                // skipped.
                for (i in childCount - 2 until childCount) {
                    if (i < 0) continue
                    getChildAt(i).animate().setDuration(ANIM_DURATION).alpha(0f).start()
                    delay(ANIM_INTERVAL)
                }
            }
        }
    }

    private fun getContentByModel(model: CommentModel): CharSequence {
        // The separator comes from resources, and the name and content swap sides in RTL.
        return if (model.isTypeComment) {
            if (DeviceUtils.isRtl()) {
                "${model.content}${context.getString(R.string.symbol_content_split)}${model.display_name}"
            } else {
                "${model.display_name}${context.getString(R.string.symbol_content_split)}${model.content}"
            }
        } else {
            LikeHelper.buildLikeString(context, model)
        }
    }

    private fun getIconByModel(model: CommentModel): Int {
        return if (model.isTypeComment) {
            R.drawable.icon_timeline_comment
        } else {
            LikeHelper.buildLikeIcon(model.type)
        }
    }

    /**
     * Returns the view to its empty, hidden state, which lets setDataAndStart run again.
     */
    fun release() {
        job?.cancel()
        job = null
        removeAllViews()
        visibility = GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMSpec = getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT)
        val heightMSpec = getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT)
        var marginBottom = 0
        for (view in children) {
            measureChild(view, widthMSpec, heightMSpec)
            marginBottom += view.measuredHeight
        }
        // The height is the sum of the child heights plus the top padding. For example, rows of
        // 100 and 120 with padding 1710 give 1930, so the view grows with the padding.
        marginBottom += abs(paddingTop)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), marginBottom)
    }

    /**
     * 单条评论或点赞配置
     *
     * 显示动画
     * 1.从屏底 addView 显示单条数据
     * 2.使用 ValueAnimator 向上飞入
     * 3.3 个item 淡出
     */
    class Child @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

        /**
         * Inflates the row layout into this container. The binding below wraps this inflated view.
         */
        private val view = LayoutInflater.from(context).inflate(R.layout.item_bullet_screen_child, this, true)
        private val binding: ItemBulletScreenChildBinding by lazy {
            ItemBulletScreenChildBinding.bind(view)
        }

        fun content(text: CharSequence): Child {
            binding.textView.text = text
            return this
        }

        fun icon(@DrawableRes resId: Int): Child {
            binding.iconImageView.setImageResource(resId)
            return this
        }
    }
}
