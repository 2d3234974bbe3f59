/*
 * Builds the whole scene in the constructor. It sets a background drawable and adds six ImageViews
 * at fixed dp sizes, each placed by translation from the top-left corner. Four of them get a pivot
 * and an infinitely reversing rotation animator, and all four are grouped into one AnimatorSet.
 * That set is the only state shared with the attach and detach callbacks, which start and cancel
 * it.
 */
package com.seltanex.soltefen.views.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils

/**
 * A fixed scene of six images, four of which swing back and forth for as long as the view is
 * attached to a window.
 */
class InviteTheme1View constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Shared by init, which fills it, and the window callbacks, which start it on every attach and
     * cancel it on every detach.
     */
    private val animatorSet = AnimatorSet()

    init {
        setBackgroundResource(R.drawable.invite_after_upload_theme_1_bg)

        // Pivots are measured from the image's own top-left corner. Here 5dp,50dp inside an
        // 84x67dp box makes the image swing about a point near its lower-left side.
        val p1 = ImageView(context).apply {
            // Only the four rotating images get a hardware layer; the static p3 and p4 do not.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setImageResource(R.drawable.invite_after_upload_theme_1_p1)
            translationX = DeviceUtils.dpToPx(36).toFloat()
            translationY = DeviceUtils.dpToPx(48).toFloat()
            pivotX = DeviceUtils.dpToPx(5).toFloat()
            pivotY = DeviceUtils.dpToPx(50).toFloat()
        }
        // Children draw in the order they are added, so each later image (p5, p3, p6, p4, then p2)
        // is drawn over the ones before it.
        addView(p1, DeviceUtils.dpToPx(84), DeviceUtils.dpToPx(67))
        val p5 = ImageView(context).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setImageResource(R.drawable.invite_after_upload_theme_1_p5)
            translationX = DeviceUtils.dpToPx(51).toFloat()
            translationY = DeviceUtils.dpToPx(150).toFloat()
            pivotX = DeviceUtils.dpToPx(25).toFloat()
            pivotY = DeviceUtils.dpToPx(60).toFloat()
        }
        addView(p5, DeviceUtils.dpToPx(76), DeviceUtils.dpToPx(61))
        val p3 = ImageView(context).apply {
            setImageResource(R.drawable.invite_after_upload_theme_1_p3)
            translationX = DeviceUtils.dpToPx(30).toFloat()
            translationY = DeviceUtils.dpToPx(180).toFloat()
        }
        addView(p3, DeviceUtils.dpToPx(53), DeviceUtils.dpToPx(71))
        val p6 = ImageView(context).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setImageResource(R.drawable.invite_after_upload_theme_1_p6)
            translationX = DeviceUtils.dpToPx(150).toFloat()
            translationY = DeviceUtils.dpToPx(132).toFloat()
            pivotX = DeviceUtils.dpToPx(67).toFloat()
            pivotY = DeviceUtils.dpToPx(70).toFloat()
            // Starting at -15 matches the first value of p6's animator, so nothing jumps when the
            // animation begins.
            rotation = -15f
        }
        addView(p6, DeviceUtils.dpToPx(84), DeviceUtils.dpToPx(78))
        val p4 = ImageView(context).apply {
            setImageResource(R.drawable.invite_after_upload_theme_1_p4)
            translationX = DeviceUtils.dpToPx(207).toFloat()
            translationY = DeviceUtils.dpToPx(171).toFloat()
        }
        addView(p4, DeviceUtils.dpToPx(61), DeviceUtils.dpToPx(77))
        val p2 = ImageView(context).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setImageResource(R.drawable.invite_after_upload_theme_1_p2)
            translationX = DeviceUtils.dpToPx(135).toFloat()
            translationY = DeviceUtils.dpToPx(68).toFloat()
            pivotX = DeviceUtils.dpToPx(113).toFloat()
            pivotY = DeviceUtils.dpToPx(34).toFloat()
            // Set to 15 to match the start value of p2's animator for the same reason as p6.
            rotation = 15f
        }
        addView(p2, DeviceUtils.dpToPx(116), DeviceUtils.dpToPx(68))

        // With REVERSE and a 2000 ms duration, p1 goes 0→10→0 degrees every 4 seconds, repeating
        // forever.
        val objectAnimator1 = ObjectAnimator.ofFloat(p1, "rotation", 0f, 10f)
        objectAnimator1.duration = 2000
        objectAnimator1.repeatCount = ValueAnimator.INFINITE
        objectAnimator1.repeatMode = ValueAnimator.REVERSE
        val objectAnimator5 = ObjectAnimator.ofFloat(p5, "rotation", 0f, 15f)
        objectAnimator5.duration = 2000
        objectAnimator5.repeatCount = ValueAnimator.INFINITE
        objectAnimator5.repeatMode = ValueAnimator.REVERSE
        // p2 and p6 run from ±15 toward 0 and back, so they mirror each other while p1 and p5
        // swing away from 0.
        val objectAnimator2 = ObjectAnimator.ofFloat(p2, "rotation", 15f, 0f)
        objectAnimator2.duration = 2000
        objectAnimator2.repeatCount = ValueAnimator.INFINITE
        objectAnimator2.repeatMode = ValueAnimator.REVERSE
        val objectAnimator6 = ObjectAnimator.ofFloat(p6, "rotation", -15f, 0f)
        objectAnimator6.duration = 2000
        objectAnimator6.repeatCount = ValueAnimator.INFINITE
        objectAnimator6.repeatMode = ValueAnimator.REVERSE

        // All four animators start together and have the same duration, so they reverse at the
        // same moments and stay in step.
        animatorSet.playTogether(
            objectAnimator1,
            objectAnimator5,
            objectAnimator2,
            objectAnimator6,
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached again restarts the set from the start values.
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        // The set is cancelled before super, so the infinite animators stop once the view leaves
        // the window.
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
