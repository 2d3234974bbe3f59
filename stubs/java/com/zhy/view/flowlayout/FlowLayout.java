// Stand-in for com.zhy.view.flowlayout.FlowLayout (hongyangAndroid FlowLayout; not served): lays children out left to right, wrapping into rows, as the app's own tag FlowLayout does with no line limit.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.seltanex.soltefen.views.ImageTag.tagmanager.view.tagFlowView.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
