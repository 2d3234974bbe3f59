/*
 * A ProgressBar whose spinner is tinted by multiplying its indeterminate drawable with a color:
 * the app main color at creation, or any color given later.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.seltanex.soltefen.helper.ResourceUtils;

/**
 * 自定义ProgressBar,用于让ProgressBar支持设置不同颜色,采用MultiplyPorterDuffColorFilter
 */
public class AppMainProgressBar extends ProgressBar{
    
    public AppMainProgressBar(Context context) {
        super(context);
        init();
    }

    public AppMainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * 设置ProgressBar的颜色
     *
     * @param color
     */
    public void setProgressBarColor(int color) {
        // Only the indeterminate drawable is tinted, so a determinate progress drawable keeps its
        // own colors. MULTIPLY scales each channel, so a tint can darken the drawable but never
        // lighten it.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }


    /**
     * 初始化,将ProgressBar着色为应用主色(编辑模式下跳过)
     */
    private void init() {
        if (isInEditMode()) {
            return;
        }
        getIndeterminateDrawable().setColorFilter(ResourceUtils.getAppMainColor(), PorterDuff.Mode.MULTIPLY);
    }
}
