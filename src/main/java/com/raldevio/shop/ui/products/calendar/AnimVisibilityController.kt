/*
 * Shows and hides one view, playing an optional enter animation on show and an optional exit
 * animation on hide, or switching visibility directly when that animation is absent. The `visible`
 * field records the requested state as soon as show or hide is called. The view's real visibility
 * changes in one shared listener: the view becomes visible when the enter animation starts, and
 * takes the hide visibility when the exit animation ends. Callers can follow both animations
 * through a raw listener or through OnPMAnimationListener start/end callbacks.
 */
package com.raldevio.shop.ui.products.calendar

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

class AnimVisibilityController {
    private lateinit var view: View
    /**
     * Applied to the view when it is hidden; GONE unless setVisibilityWhenHide passes another
     * value.
     */
    private var visibilityWhenHide = View.GONE
    private var animationIn: Animation? = null
    private var animationOut: Animation? = null
    private var onAnimationedAdded: Animation.AnimationListener? = null
    /**
     * Requested state, VISIBLE or GONE, set before any animation runs; show and hide return early
     * when it already matches.
     */
    var visible = View.GONE
    private var stopAnimation = true

    constructor(view: View, inResId: Int, outResId: Int){
        this.view = view

        // A resource id of 0 or below leaves that animation null, so the matching transition
        // switches visibility without animating.
        if (inResId > 0)
            animationIn = AnimationUtils.loadAnimation(this.view.context, inResId)
        if (outResId > 0)
            animationOut = AnimationUtils.loadAnimation(this.view.context, outResId)

        stopAnimation = true

        // onAnimationed is already set here because property initializers run before a secondary
        // constructor body.
        bindListener()
    }

    constructor(view: View, inAnim: Animation?, outAnim: Animation?){
        this.view = view
        this.animationIn = inAnim
        this.animationOut = outAnim

        this.stopAnimation = true

        bindListener()
    }

    fun setStopAnimation(stopAnimation: Boolean) {
        this.stopAnimation = stopAnimation
    }

    fun setView(view: View): AnimVisibilityController {
        this.view = view
        return this
    }

    fun addAnimationListener(onAnimationed: Animation.AnimationListener?) {
        onAnimationedAdded = onAnimationed
    }

    fun addAnimationInListener(onAnimationedIn: OnPMAnimationListener?) {
        this.onAnimationedIn = onAnimationedIn
    }
    fun addAnimationOutListener(onAnimationedOut: OnPMAnimationListener?) {
        this.onAnimationedOut = onAnimationedOut
    }


    private var onAnimationedIn: OnPMAnimationListener? = null
    private var onAnimationedOut: OnPMAnimationListener? = null
    private val onAnimationed = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // The enter animation makes the view visible at its start so it is drawn while
            // animating; any other animation marks the state GONE.
            if (animation === animationIn)
                view.visibility = View.VISIBLE
            else
                visible = View.GONE

            if (onAnimationedAdded != null)
                onAnimationedAdded!!.onAnimationStart(animation)

            if (animation === animationIn && onAnimationedIn != null) {
                onAnimationedIn!!.onAnimationStart()
            }

            if (animation === animationOut && onAnimationedOut != null)
                onAnimationedOut!!.onAnimationStart()
        }

        override fun onAnimationRepeat(animation: Animation) {
            if (onAnimationedAdded != null)
                onAnimationedAdded!!.onAnimationRepeat(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            // The exit animation hides the view only when it finishes, so the view stays on screen
            // while the animation plays.
            if (animation === animationOut)
                view.visibility = visibilityWhenHide
            else
                visible = View.VISIBLE

            if (onAnimationedAdded != null)
                onAnimationedAdded!!.onAnimationEnd(animation)

            if (animation === animationIn && onAnimationedIn != null)
                onAnimationedIn!!.onAnimationEnd()

            if (animation === animationOut && onAnimationedOut != null) {
                onAnimationedOut!!.onAnimationEnd()
            }

            // When stopAnimation is true, which is the default, the finished animation is detached
            // from the view.
            if (stopAnimation)
                view.clearAnimation()
        }
    }

    fun show() {
        if (visible == View.VISIBLE)
            return

        visible = View.VISIBLE

        if (animationIn != null) {
            view.startAnimation(animationIn)
        } else {
            view.visibility = View.VISIBLE
        }

    }

    fun hide() {
        if (visible == View.GONE)
            return

        visible = View.GONE

        if (animationOut != null) {
            view.startAnimation(animationOut)
        } else {
            view.visibility = visibilityWhenHide
        }
    }


    /**
     * Cancels and resets both animations and hides at once, without the early return that hide
     * uses.
     */
    fun hideImmediately() {
        if (animationIn != null) {
            animationIn!!.cancel()
            animationIn!!.reset()
        }
        if (animationOut != null) {
            animationOut!!.cancel()
            animationOut!!.reset()
        }
        view.visibility = visibilityWhenHide
        visible = View.GONE
    }

    fun setVisibilityWhenHide(visibility: Int) {
        visibilityWhenHide = visibility
    }


    /**
     * The same listener serves both animations and tells them apart by identity against
     * animationIn and animationOut.
     */
    private fun bindListener() {
        if (null != animationIn)
            animationIn!!.setAnimationListener(onAnimationed)
        if (null != animationOut)
            animationOut!!.setAnimationListener(onAnimationed)
    }

    interface OnPMAnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}
