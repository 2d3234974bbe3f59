package com.seltanex.soltefen.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height in px below every item of the list.
 */
public class RVBottomDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RVBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
