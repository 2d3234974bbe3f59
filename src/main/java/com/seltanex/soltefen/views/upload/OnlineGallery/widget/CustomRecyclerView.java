package com.seltanex.soltefen.views.upload.OnlineGallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that tells RecyclerViewFastScroll how far it can scroll and how far it has.
 * The range is what is left beyond the visible part, so offset / range runs from 0 to 1.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getVerticalRange() {
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    public int getVerticalOffset() {
        return computeVerticalScrollOffset();
    }

    public int getHorizontalRange() {
        return computeHorizontalScrollRange() - computeHorizontalScrollExtent();
    }

    public int getHorizontalOffset() {
        return computeHorizontalScrollOffset();
    }
}
