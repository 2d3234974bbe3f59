/*
 * Keeps its own record of whether a view should be shown and switches the view, optionally through
 * enter and exit animations loaded from resource ids. Calls to show and hide do nothing when the
 * record already matches; otherwise they update it, then either start the matching animation or
 * set the view's visibility at once. One shared listener makes the view visible when the enter
 * animation starts, and applies the hide visibility when the exit animation ends.
 */
package velvenor.freedom.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * View动画显示隐藏监听
 */
public class AnimVisibilityController {


    private Animation animationOut;
    private Animation animationIn;
    private int visibilityWhenHide = View.GONE;
    private View view;
    /**
     * This is the requested state, not the view's real visibility; it starts as GONE, so the first
     * show() always acts.
     */
    private int visible = View.GONE;

    public AnimVisibilityController setView(View view) {
        this.view = view;
        return this;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Changes only the record, not the view, so a later show or hide may be skipped or may run.
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void show() {
        if (visible == View.VISIBLE) {
            return;
        }
        visible = View.VISIBLE;
        if (animationIn != null) {
            // With an enter animation, the view is made visible in onAnimationStart rather than
            // here.
            view.startAnimation(animationIn);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (visible == View.GONE) {
            return;
        }
        visible = View.GONE;
        if (animationOut != null) {
            // The view stays visible while the exit animation plays; its visibility changes in
            // onAnimationEnd.
            view.startAnimation(animationOut);
        } else {
            view.setVisibility(visibilityWhenHide);
        }
    }

    private boolean stopAnimation = true;

    public AnimVisibilityController(View target, int animIn, int animOut) {
        this.view = target;
        // An id of zero or less leaves that animation null, so that direction switches visibility
        // at once.
        if (animIn > 0) {
            animationIn = AnimationUtils.loadAnimation(target.getContext(), animIn);
        }
        if (animOut > 0) {
            animationOut = AnimationUtils.loadAnimation(target.getContext(), animOut);
        }
        stopAnimation = true;
        bindListener();
    }

    private void bindListener() {
        if (animationIn != null) {
            animationIn.setAnimationListener(onAnimationed);
        }
        if (animationOut != null) {
            animationOut.setAnimationListener(onAnimationed);
        }
    }

    private final Animation.AnimationListener onAnimationed = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == animationIn) {
                view.setVisibility(View.VISIBLE);
            } else {
                visible = View.GONE;
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == animationOut) {
                view.setVisibility(visibilityWhenHide);
            } else {
                visible = View.VISIBLE;
            }
            // stopAnimation is set to true and never to false, so the finished animation is always
            // cleared from the view.
            if (stopAnimation) {
                view.clearAnimation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
}
