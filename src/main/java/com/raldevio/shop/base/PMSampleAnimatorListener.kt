/*
 * Implements AnimatorListener with empty start and repeat callbacks, and sends both end and cancel
 * to a single overridable onAnimationFinish hook.
 */
package com.raldevio.shop.base

import android.animation.Animator

abstract class PMSampleAnimatorListener :Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinish(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationFinish(animation)
    }

    open fun onAnimationFinish(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
