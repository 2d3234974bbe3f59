/*
 * Draws a timeline marker around the descendant view with id timeline_recommend_dot. Before the
 * children draw, a divider line runs from the dot's center to the bottom of the layout. After
 * them, a white ring is drawn whose stroke pulses between 3 and 5 dp. The pulse runs only while
 * the view is attached, shown, visible on screen, its lifecycle owner is resumed and system
 * animators are enabled. A pre-draw listener and the owner's resume and pause callbacks recheck
 * these conditions, and detaching undoes what attaching set up.
 */
package com.seltanex.soltefen.views.pig2019.timeline.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.seltanex.soltefen.R

class PhotoDiscoveryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Multiplier from dp to pixels, so a stroke width of density draws a 1 dp divider.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rects are reused across frames so drawing and visibility checks allocate nothing.
     */
    private val dotBounds = Rect()
    private val visibleBounds = Rect()
    /**
     * Current ring stroke in dp. The animator writes values from 3 to 5, and stopAnimation puts it
     * back to 3.
     */
    private var strokeDp = 3f
    private var animator: ValueAnimator? = null
    private var owner: LifecycleOwner? = null

    /**
     * Runs before every draw of the view tree, so scrolling off screen or hiding an ancestor stops
     * the pulse on the next frame. Returning true lets the draw go ahead.
     */
    private val visibilityListener = ViewTreeObserver.OnPreDrawListener {
        updateAnimation()
        true
    }

    override fun dispatchDraw(canvas: Canvas) {
        val dot = findViewById<View>(R.id.timeline_recommend_dot)
        dotBounds.set(0, 0, dot.width, dot.height)
        // Turns the dot's local bounds into this layout's coordinates, however deeply the dot is
        // nested.
        offsetDescendantRectToMyCoords(dot, dotBounds)

        val centerX = dotBounds.exactCenterX()
        val centerY = dotBounds.exactCenterY()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = ContextCompat.getColor(context, R.color.timeline_divider_color)
        // The line is drawn before the children, so they paint over it.
        canvas.drawLine(centerX, centerY, centerX, height.toFloat(), paint)

        // The ring is drawn after the children so it sits on top and covers the line's end at the
        // center.
        super.dispatchDraw(canvas)

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(centerX, centerY, 4.5f * density, paint)
        paint.style = Paint.Style.STROKE
        paint.color = 0xFFFFE24C.toInt()
        paint.strokeWidth = strokeDp * density
        // The stroke straddles the 4.5 dp radius, so the ring reaches 6 dp from the center at 3 dp
        // stroke and 7 dp at 5 dp.
        canvas.drawCircle(centerX, centerY, 4.5f * density, paint)
    }

    private fun updateAnimation() {
        // This is null when no lifecycle owner was found, which keeps canAnimate false.
        val state = owner?.lifecycle?.currentState
        val canAnimate = isAttachedToWindow &&
            windowVisibility == VISIBLE &&
            isShown &&
            state?.isAtLeast(Lifecycle.State.RESUMED) == true &&
            getGlobalVisibleRect(visibleBounds) &&
            (Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled())

        if (canAnimate) {
            // This runs on every pre-draw, and the null check keeps the one running animator
            // instead of restarting it each frame.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(3f, 5f).apply {
                    duration = 1000
                    // The curve eases in and out. With REVERSE and a 1000 ms duration, a full
                    // 3→5→3 cycle takes 2 s.
                    interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        strokeDp = it.animatedValue as Float
                        invalidate()
                    }
                    start()
                }
            }
        } else {
            stopAnimation()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        animator = null
        // Invalidating only on a real change stops the per-frame call from the pre-draw listener
        // from scheduling endless redraws while the pulse is off.
        if (strokeDp != 3f) {
            strokeDp = 3f
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner is looked up on attach because it is found through ancestors in the attached
        // tree.
        owner = findViewTreeLifecycleOwner()
        owner?.lifecycle?.addObserver(this)
        viewTreeObserver.addOnPreDrawListener(visibilityListener)
    }

    override fun onResume(owner: LifecycleOwner) = updateAnimation()

    override fun onPause(owner: LifecycleOwner) = stopAnimation()

    override fun onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow so neither the tree nor the lifecycle keeps a
        // reference to this view.
        viewTreeObserver.removeOnPreDrawListener(visibilityListener)
        owner?.lifecycle?.removeObserver(this)
        owner = null
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
