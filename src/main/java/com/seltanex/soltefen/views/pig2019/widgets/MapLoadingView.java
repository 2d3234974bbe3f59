/*
 * Loading spinner for maps: inflates its layout into itself, binds the image through ButterKnife
 * and builds one endlessly repeating rotation, which show starts and hide ends while switching the
 * view between visible and gone. If the animator was never built, show and hide change nothing.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;

public class MapLoadingView extends LinearLayout {
    @BindView(R.id.iv_map_loading)
    ImageView ivLoading;
    @BindView(R.id.map_loading_root)
    ViewGroup vRoot;

    private ObjectAnimator rotate;

    public MapLoadingView(Context context) {
        super(context);
        init(context);
    }

    public MapLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters: inflating first puts the child views in place for bind to find, and binding
     * fills ivLoading before initAnim targets it.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_map_loading, this, true);
        ButterKnife.bind(this);
        initAnim();
    }

    private void initAnim(){
        // Turns 0 to 360 degrees in 1000 ms; with the linear interpolator that is one full turn
        // per second at constant speed, and RESTART jumps back from 360 to 0, the same pose.
        rotate = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f).setDuration(1000L);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.RESTART);
    }

    public void show(){
        if(rotate != null){
            rotate.start();
            setVisibility(View.VISIBLE);
        }
    }

    public void hide(){
        if(rotate != null){
            // end() moves the image to its final value of 360 degrees.
            rotate.end();
            setVisibility(View.GONE);
        }
    }

    private boolean isShow(){
        return getVisibility() == View.VISIBLE;
    }
}
