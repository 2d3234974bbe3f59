// Stand-in for com.loopeer.shadow.ShadowView: a FrameLayout that draws its child over a soft shadow (here: the platform elevation).
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
