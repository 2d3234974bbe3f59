/*
 * A toolbar subclass that only forwards its code-created and XML-inflated constructors to the
 * AppCompat Toolbar.
 */
package com.seltanex.soltefen.widgets.bar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class ToolbarCustom extends Toolbar {

    public ToolbarCustom(Context context) {
        super(context);
    }

    public ToolbarCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
