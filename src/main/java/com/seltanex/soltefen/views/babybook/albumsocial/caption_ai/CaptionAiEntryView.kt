/*
 * Builds a small tappable pill badge entirely in code: a rounded background with a 1dp gradient
 * ring, a looping sparkle animation at the start edge, and a bold one-line label. The look depends
 * on which of two ids the view carries. The photo entry gets dark colours and a gradient-shaded
 * label, and the timeline entry is shifted down 2dp. onMeasure sizes the badge around the label's
 * measured text, and onLayout applies the label shader once the label's size is known.
 * playTouchAnimation shows a one-shot effect in the root view's overlay and calls back after
 * 750ms.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.seltanex.soltefen.R
import kotlin.math.ceil

class CaptionAiEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val title: TextView
    /**
     * The View constructor has already read the id from the layout attributes, so both flags are
     * fixed at construction; assigning an id later does not change the variant.
     */
    private val isPhotoEntry = id == R.id.caption_ai_big_entry
    private val isTimelineEntry = id == R.id.caption_ai_timeline_entry

    init {
        title = TextView(context).apply {
            text = context.getString(R.string.bb_ai_caption_entry)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            setTextColor(0xFFFF9E57.toInt())
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            // The label is hidden from accessibility because the container carries the same text
            // as its content description, so the badge is announced as one item.
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        contentDescription = title.text

        addView(View(context).apply {
            val border = GradientDrawable(
                if (isPhotoEntry) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TL_BR,
                if (isPhotoEntry) intArrayOf(0xFF4D3812.toInt(), 0xFF4D4819.toInt())
                else intArrayOf(0xFFFFE6C3.toInt(), 0xFFFFF6C0.toInt())
            ).apply { cornerRadius = dp(12).toFloat() }
            val fill = GradientDrawable().apply {
                setColor(if (isPhotoEntry) 0xFF4D4844.toInt() else 0xE6FFFCEE.toInt())
                cornerRadius = dp(11).toFloat()
            }
            // The fill is inset 1dp over the gradient, leaving a 1dp ring visible; its 11dp radius
            // against the border's 12dp keeps the ring even around the corners.
            background = LayerDrawable(arrayOf(border, InsetDrawable(fill, dp(1))))
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24), Gravity.CENTER_VERTICAL).apply {
            marginStart = dp(1)
            topMargin = if (isTimelineEntry) dp(2) else 0
        })

        val sparkles = LottieAnimationView(context).apply {
            // An asset id of 0 means no resource was found; the animation is then skipped, but the
            // view still takes its 36dp slot.
            CaptionAiHelper.asset(context, "bb_ai_caption_entry", "raw").takeIf { it != 0 }?.let {
                setAnimation(it)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        addView(sparkles, LayoutParams(dp(36), dp(36), Gravity.START or Gravity.CENTER_VERTICAL))
        if (!isTimelineEntry) sparkles.translationY = -dp(2).toFloat()

        addView(
            title,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30), Gravity.CENTER_VERTICAL).apply {
                // The label starts at 32dp, so it overlaps the last 4dp of the 36dp sparkle view.
                marginStart = dp(32)
                marginEnd = dp(if (isPhotoEntry) 6 else 8)
                topMargin = if (isTimelineEntry) dp(2) else 0
            }
        )
        isClickable = true
        isFocusable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val titleWidth = ceil(title.paint.measureText(title.text.toString())).toInt()
        // At density 2 with 60px of text, the photo entry is 60+76=136px wide; any other entry is
        // max(168, 60+80)=168px.
        val fullWidth = if (isPhotoEntry) titleWidth + dp(38)
        else maxOf(dp(84), titleWidth + dp(40))
        val finalWidth = resolveSize(fullWidth, widthMeasureSpec)
        val finalHeight = resolveSize(dp(36), heightMeasureSpec)
        // Forcing EXACTLY specs makes the MATCH_PARENT children fill the resolved size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader needs the label's real size, so it is rebuilt only after a layout that
        // changed bounds and gave the label a width.
        if (isPhotoEntry && changed && title.width > 0) {
            // The gradient runs from 61% of the label's height on the left to 39% on the right, so
            // it slants slightly upward.
            title.paint.shader = LinearGradient(
                0f, title.height * 0.61f, title.width.toFloat(), title.height * 0.39f,
                intArrayOf(0xFFFFC591.toInt(), 0xFFFFB692.toInt(), 0xFFFFBF61.toInt(), 0xFFFFA06F.toInt()),
                floatArrayOf(0f, 0.25f, 0.35f, 1f),
                Shader.TileMode.CLAMP
            )
            // Changing the paint's shader does not redraw the label by itself.
            title.invalidate()
        }
    }

    fun playTouchAnimation(completed: Runnable) {
        clipChildren = false
        clipToPadding = false
        val effect = ImageView(context)
        val touchAsset = CaptionAiHelper.asset(context, "bb_ai_caption_touch", "raw")
        val drawable = if (touchAsset != 0) {
            APNGDrawable(ResourceStreamLoader(context, touchAsset)).apply {
                // The loop limit of 1 plays the effect once, and reset restarts it from the first
                // frame.
                setLoopLimit(1)
                reset()
                start()
            }
        } else {
            null
        }
        effect.setImageDrawable(drawable)
        val host = rootView as? ViewGroup ?: this
        // Centre a 100dp touch effect over this view in the host's overlay
        val local = IntArray(2)
        val hostLocation = IntArray(2)
        getLocationInWindow(local)
        host.getLocationInWindow(hostLocation)
        val left = local[0] - hostLocation[0] + width / 2 - dp(50)
        val top = local[1] - hostLocation[1] + height / 2 - dp(50)
        // Overlay children are not laid out by their host, so the bounds must be set explicitly
        // before the effect is added.
        effect.layout(left, top, left + dp(100), top + dp(100))
        host.overlay.add(effect)
        // The callback runs even when no touch asset exists, after stopping the drawable and
        // removing the effect.
        host.postDelayed({
            drawable?.stop()
            host.overlay.remove(effect)
            completed.run()
        }, 750)
    }

    /**
     * The product is truncated, so at density 1.5, dp(1) gives 1px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
