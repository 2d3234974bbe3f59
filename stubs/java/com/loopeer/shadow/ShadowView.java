// Stand-in for com.loopeer.shadow.ShadowView (loopeer ShadowView; not served): a FrameLayout that holds its child; the drawn shadow is left out.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {

    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
