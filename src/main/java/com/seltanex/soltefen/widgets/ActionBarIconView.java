package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An icon button in an action bar: a PressImageView, so it dims while pressed.
 */
public class ActionBarIconView extends PressImageView {

    public ActionBarIconView(Context context) {
        super(context);
    }

    public ActionBarIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
