package com.seltanex.soltefen.widgets.border.drawable;

import pers.zy.borderlib.drawable.GradientBorderDrawable;

/**
 * Collects the border and background gradient colours, the border width and corner radius in
 * pixels, and the gradient direction (steps of 45 degrees clockwise from left-to-right) for a
 * GradientBorderDrawable.
 */
public class GradientBorderBuilder {
    private int[] borderColors;
    private int[] bgColors;
    private float borderWidth;
    private float radius;
    private int borderAngle;

    public GradientBorderBuilder setBorderColors(int[] borderColors) {
        this.borderColors = borderColors;
        return this;
    }

    public GradientBorderBuilder setBgColors(int[] bgColors) {
        this.bgColors = bgColors;
        return this;
    }

    public GradientBorderBuilder setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public GradientBorderBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public GradientBorderBuilder setBorderAngle(int borderAngle) {
        this.borderAngle = borderAngle;
        return this;
    }

    public GradientBorderDrawable build() {
        return new GradientBorderDrawable(borderColors, bgColors, borderWidth, radius, borderAngle);
    }
}
