// Stand-in for com.noober.background.BackgroundFactory (BackgroundLibrary; not served): a background from a view's bl_* layout attributes.
package com.noober.background;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

public class BackgroundFactory {

    /**
     * Reads bl_solid_color, bl_corners_radius, bl_stroke_color and bl_stroke_width (literal
     * values or resource references) and sets the drawable they describe as the view's
     * background. A view without bl_solid_color and bl_stroke_color keeps its background.
     */
    public static void setViewBackground(Context context, AttributeSet attrs, View view) {
        if (attrs == null) {
            return;
        }
        Integer solid = null;
        Integer strokeColor = null;
        float radius = 0;
        float strokeWidth = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            switch (name) {
                case "bl_solid_color":
                    solid = color(context, attrs, i, value);
                    break;
                case "bl_stroke_color":
                    strokeColor = color(context, attrs, i, value);
                    break;
                case "bl_corners_radius":
                    radius = dimension(context, attrs, i, value);
                    break;
                case "bl_stroke_width":
                    strokeWidth = dimension(context, attrs, i, value);
                    break;
                default:
                    break;
            }
        }
        if (solid == null && strokeColor == null) {
            return;
        }
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(radius);
        if (solid != null) {
            builder.setSolidColor(solid);
        }
        if (strokeColor != null) {
            builder.setStrokeColor(strokeColor).setStrokeWidth(strokeWidth);
        }
        view.setBackground(builder.build());
    }

    private static Integer color(Context context, AttributeSet attrs, int index, String value) {
        int res = attrs.getAttributeResourceValue(index, 0);
        try {
            if (res != 0) {
                return context.getResources().getColor(res, context.getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static float dimension(Context context, AttributeSet attrs, int index, String value) {
        int res = attrs.getAttributeResourceValue(index, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        // literal values such as "8dp", "12px", "4.5dip"
        String number = value.replaceAll("[a-z]+$", "");
        String unit = value.substring(number.length());
        try {
            float v = Float.parseFloat(number);
            int u = unit.equals("px") ? TypedValue.COMPLEX_UNIT_PX
                    : unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
            return TypedValue.applyDimension(u, v, context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
