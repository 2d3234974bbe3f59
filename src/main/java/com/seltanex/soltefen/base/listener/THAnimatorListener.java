/*
 * Adapter for Animator.AnimatorListener with empty callbacks in which both a normal end and a
 * cancellation funnel into onAnimationFinish, so subclasses override one method to run cleanup
 * however the animation stops.
 */
package com.seltanex.soltefen.base.listener;

import android.animation.Animator;

public class THAnimatorListener implements Animator.AnimatorListener
{
    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        onAnimationFinish(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        onAnimationFinish(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    public void onAnimationFinish(Animator animation)
    {

    }
}
