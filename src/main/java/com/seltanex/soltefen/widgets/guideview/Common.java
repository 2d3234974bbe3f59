/*
 * Helpers for guide overlays. componentToView inflates a Component's view and gives it MaskView
 * layout params carrying the component's offsets, anchor and fit position. getViewAbsRect measures
 * a view's rectangle in window coordinates and moves it into a parent's space by subtracting the
 * given margins.
 */
package com.seltanex.soltefen.widgets.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class Common {
    static View componentToView(LayoutInflater inflater, Component component) {
        View view = component.getView(inflater);
        MaskView.LayoutParams params = new MaskView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.offsetX = component.getXOffset();
        params.offsetY = component.getYOffset();
        params.targetAnchor = component.getAnchor();
        params.targetParentPosition = component.getFitPosition();
        view.setLayoutParams(params);
        return view;
    }

    static Rect getViewAbsRect(View view, int leftMargin, int topMargin) {
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取在窗口内的坐标
        Rect r = new Rect();
        // Uses the measured size rather than the laid-out size, so the view must already be
        // measured to get a non-empty rectangle.
        r.set(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        r.offset(-leftMargin, -topMargin);//偏移到父布局的坐标系
        return r;
    }
}
