package com.seltanex.soltefen.views.pig2019.timeline.motion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent

import org.greenrobot.eventbus.EventBus

/**
 * Runs the child switch motion of one ChildAvatarCarouselView: the carousel follows the motion's
 * tracks, the picker popup fades with the panel track, and the member change is posted at the
 * motion's replacement time.
 */
class ChildSwitchController(private val carousel: ChildAvatarCarouselView) {

    fun interface SelectionFeedback {
        fun render(progress: Float, forward: Boolean)
    }

    private var animator: ValueAnimator? = null
    private var plan: ChildSwitchPlan? = null
    private var target: IMember? = null
    private var replaced = false
    private var popupFinished = false
    private var onPopupFinished: Runnable? = null

    fun isRunning(): Boolean = animator != null

    /**
     * Loads both motions in the background while the picker is open, so start finds them ready.
     */
    fun prepareForSelection() {
        ChildSwitchMotion.preload(carousel.context)
    }

    /**
     * Returns false, and changes nothing, when a motion is running, the member is already the
     * current one or not shown on the timeline, or the motion is not loaded yet.
     */
    fun start(member: IMember, popupRoot: View, panel: View, onPopupFinished: Runnable, feedback: SelectionFeedback): Boolean {
        if (isRunning()) return false
        val source = MemberProvider.getInstance().getCurrentSelectedMemberId() ?: return false
        val targetId = member.mId ?: return false
        if (source == targetId) return false
        val order = MemberProvider.getInstance().getTimelineShowMembers().filterNotNull().map { it.mId }
        if (source !in order || targetId !in order) return false
        val newPlan = ChildSwitchPlan(source, targetId, order)
        var motion: ChildSwitchMotion? = null
        // A motion already loaded is handed over at once on the main thread.
        ChildSwitchMotion.loadAsync(carousel.context, newPlan.steps) { motion = it }
        val active = motion ?: return false

        plan = newPlan
        target = member
        replaced = false
        popupFinished = false
        this.onPopupFinished = onPopupFinished
        carousel.begin(newPlan, active)
        val run = ValueAnimator.ofFloat(0f, active.durationMs.toFloat())
        run.duration = active.durationMs
        run.interpolator = LinearInterpolator()
        run.addUpdateListener {
            val elapsed = (it.animatedValue as Float).toDouble()
            carousel.frame(elapsed)
            val panelOpacity = active.sample(active.panel, "OPACITY", elapsed).coerceIn(0f, 1f)
            popupRoot.alpha = panelOpacity
            if (!replaced) {
                feedback.render((elapsed / active.replacementMs).toFloat().coerceIn(0f, 1f), true)
                if (elapsed >= active.replacementMs) {
                    replace()
                    feedback.render(0f, false)
                }
            }
            if (replaced && panelOpacity <= 0f) finishPopup()
        }
        run.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // A cancel settles the state itself.
                if (canceled) return
                replace()
                finishPopup()
                end()
            }
        })
        animator = run
        run.start()
        return true
    }

    /**
     * Stops the motion where it is: the carousel shows the target when the change was already
     * posted, and the source otherwise.
     */
    fun cancel() {
        val run = animator ?: return
        run.cancel()
        end()
    }

    /**
     * The carousel leaves the window: the motion stops as in cancel.
     */
    fun detach() {
        cancel()
    }

    private fun replace() {
        if (replaced) return
        replaced = true
        EventBus.getDefault().post(TimelineMemberChangeEvent(target?.mId))
    }

    private fun finishPopup() {
        if (popupFinished) return
        popupFinished = true
        onPopupFinished?.run()
    }

    private fun end() {
        val shown = if (replaced) target else plan?.let { MemberProvider.getInstance().getMemberById(it.source) }
        animator = null
        plan = null
        target = null
        onPopupFinished = null
        carousel.finish(shown)
    }

    companion object {
        /**
         * The controller of the first shown ChildAvatarCarouselView under root, made on first
         * use; null when root holds none.
         */
        @JvmStatic
        fun find(root: View): ChildSwitchController? {
            val carousel = findCarousel(root) ?: return null
            return carousel.controller ?: ChildSwitchController(carousel).also { carousel.controller = it }
        }

        private fun findCarousel(view: View): ChildAvatarCarouselView? {
            if (view is ChildAvatarCarouselView) return if (view.isShown) view else null
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findCarousel(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
