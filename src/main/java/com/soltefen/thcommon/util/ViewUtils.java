package com.soltefen.thcommon.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout helpers for views.
 */
public class ViewUtils {

    /**
     * Sets the view's layout width and height (pixels, or MATCH_PARENT / WRAP_CONTENT) and asks
     * for a new layout. A view without layout params gets new ones.
     */
    public static void setViewWH(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * Sets the four margins in pixels; a view whose layout params carry no margins is left alone.
     */
    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Takes every touch away from the list and its items and hands it to target instead (in the
     * target's coordinates when the list sits inside it), so the list area acts as part of target.
     */
    public static void blockRV(RecyclerView rv, View target) {
        if (rv == null) return;
        rv.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
                if (target == null) return;
                MotionEvent event = MotionEvent.obtain(e);
                if (recyclerView.getParent() == target) {
                    event.offsetLocation(recyclerView.getLeft(), recyclerView.getTop());
                }
                target.onTouchEvent(event);
                event.recycle();
            }
        });
    }
}
