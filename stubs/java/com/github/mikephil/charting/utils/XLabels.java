// Stand-in for com.github.mikephil.charting.utils.XLabels (MPAndroidChart 1.x; not served): where and in which colour the x labels are drawn.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private XLabelPosition position = XLabelPosition.BOTTOM;
    private int textColor = Color.BLACK;

    public XLabelPosition getPosition() {
        return position;
    }

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
