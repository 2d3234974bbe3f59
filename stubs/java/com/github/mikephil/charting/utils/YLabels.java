// Stand-in for com.github.mikephil.charting.utils.YLabels (MPAndroidChart 1.x; not served): where and in which colour the y labels are drawn.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class YLabels {

    public enum YLabelPosition {
        LEFT
    }

    private YLabelPosition position = YLabelPosition.LEFT;
    private int textColor = Color.BLACK;

    public YLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YLabelPosition position) {
        this.position = position;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
