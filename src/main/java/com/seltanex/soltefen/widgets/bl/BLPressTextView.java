/*
 * A PressTextView subclass that, once the parent constructor has run, applies a background built
 * by BackgroundFactory from the same XML attributes.
 */
package com.seltanex.soltefen.widgets.bl;

import android.content.Context;
import android.util.AttributeSet;

import com.seltanex.soltefen.widgets.PressTextView;
import com.noober.background.BackgroundFactory;

public class BLPressTextView extends PressTextView {
    public BLPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundFactory.setViewBackground(context, attrs, this);
    }
}
