/*
 * Horizontal ProgressBar whose progress drawable defaults to an orange resource and can be
 * replaced through the thpb_progressDrawable XML attribute. Both constructors apply the platform
 * horizontal style, then call init to set the chosen drawable.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;

public class THHorizontalProgressBar extends ProgressBar {

    private int bgRes = R.drawable.horizontalpb_orange;

    public THHorizontalProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        init();
    }

    public THHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.THHorizontalProgressBar);
        // Falls back to the orange drawable when the attribute is not given.
        bgRes = a.getResourceId(R.styleable.THHorizontalProgressBar_thpb_progressDrawable, R.drawable.horizontalpb_orange);
        a.recycle();
        init();
    }

    private void init() {
        setProgressDrawable(ResourceUtils.getDrawable(bgRes));
    }
}
