/*
 * Extension helpers that start ObjectAnimator property animations on a View: vertical and
 * horizontal slides, an endless spin and a background color fade. Most run for 400 ms. The ones
 * that read the view's own size wrap the animator in post, so they run only after the view has
 * been laid out.
 */
package com.seltanex.soltefen.helper.ext

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils

fun View.translationY( startHeight: Float, endHeight: Float){
    val translationY = ObjectAnimator.ofFloat(
        this,
        "translationY",
        startHeight, endHeight
    )
    translationY.duration = 400
    translationY.interpolator = DecelerateInterpolator()
    translationY.start()
}

fun View.translationYGone( startHeight: Float, endHeight: Float){
    // The view is made visible first so the slide can be seen, and it ends INVISIBLE, not GONE, so
    // it keeps its layout space.
    visibility = View.VISIBLE
    val translationY = ObjectAnimator.ofFloat(
        this,
        "translationY",
        startHeight, endHeight
    )
    translationY.duration = 400
    translationY.interpolator = DecelerateInterpolator()
    translationY.start()
    translationY.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

    })
}

fun View.translationY( startHeight: Float, endHeight: Float,duration:Long){
    val translationY = ObjectAnimator.ofFloat(
        this,
        "translationY",
        startHeight, endHeight
    )
    translationY.duration = duration
    translationY.interpolator = DecelerateInterpolator()
    translationY.start()
}

fun View.aniRotation( duration:Long ):ObjectAnimator{
    // Ending at 359 rather than 360 keeps each restart from showing the 0° angle twice. With
    // repeatCount -1 (infinite) it never stops on its own, so the caller must cancel the returned
    // animator.
    val aniAngle = ObjectAnimator.ofFloat(this, "rotation", 0f, 359f)
    aniAngle.interpolator = LinearInterpolator()
    aniAngle.repeatMode = ObjectAnimator.RESTART
    aniAngle.duration = duration
    aniAngle.repeatCount = -1 // 无限次
    aniAngle.start()
    return aniAngle
}

fun View.translationY( endHeight: Float){
    post {
        // The view's own height is the start offset, so it slides from one full height below its
        // place to endHeight.
        val translationY = ObjectAnimator.ofFloat(
            this,
            "translationY",
            height.toFloat(), endHeight
        )
        translationY.duration = 400
        translationY.interpolator = DecelerateInterpolator()
        translationY.start()
    }
}

fun View.translationX(width: Float,fold:Boolean){
    post {
        LogUtils.d("translationX   fullWidth : ${this.width.toFloat()}  width: $width  cWidth: ${this.width.toFloat() - width}    ")
        // With fold the view moves from 0 to width; without it, from its full width back to 0.
        // Example: a view 300 wide with width 100 gives 0→100 or 300→0. No interpolator is set, so
        // the ObjectAnimator default applies.
        val translationY = ObjectAnimator.ofFloat(
            this,
            "translationX",
            if( fold ) 0f else this.width.toFloat(), if( fold ) width else 0f
        )
        translationY.duration = 400
        translationY.start()
    }
}


fun View.backgroundColor(startColor:Int,endColor:Int){
    // startColor and endColor are resolved through ColorUtils.getColor. ArgbEvaluator blends each
    // channel separately instead of interpolating the packed int as one number.
    val backgroundColor = ObjectAnimator.ofInt(
        this,
        "backgroundColor",
        ColorUtils.getColor(startColor), ColorUtils.getColor(endColor)
    )
    backgroundColor.duration = 400
    backgroundColor.setEvaluator(ArgbEvaluator())
    backgroundColor.start()
}
