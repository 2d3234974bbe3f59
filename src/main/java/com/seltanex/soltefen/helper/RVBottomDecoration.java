package com.seltanex.soltefen.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size in px below every item of a list or grid.
 */
public class RVBottomDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public RVBottomDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSpace;
    }
}
