// Stand-in for com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager (SpannedGridLayoutManager; not served): a vertical grid whose items cover several columns and rows, each placed in the first free spot.
package com.arasthel.spannedgridlayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation {
        VERTICAL
    }

    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    private final int spans;
    private SpanSizeLookup spanSizeLookup;
    private final List<Rect> itemRects = new ArrayList<>();
    private int totalHeight;
    private int scroll;

    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        this.spans = spans;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    public int getFirstVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (first == RecyclerView.NO_POSITION || position < first) {
                first = position;
            }
        }
        return first;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /** Places every item: the first free spot (row by row, column by column) where it fits. */
    private void computeRects(int count) {
        itemRects.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = (float) width / spans;
        List<boolean[]> grid = new ArrayList<>();
        List<Float> rowHeights = new ArrayList<>();
        int[][] cells = new int[count][4];
        for (int i = 0; i < count; i++) {
            SpanSize size = spanSizeLookup != null ? spanSizeLookup.getSpanSize(i) : new SpanSize(1, 1);
            int w = Math.max(1, Math.min(spans, size.width)), h = Math.max(1, size.height);
            int row = 0, col = 0;
            search:
            for (row = 0; ; row++) {
                for (col = 0; col + w <= spans; col++) {
                    if (free(grid, row, col, w, h)) {
                        break search;
                    }
                }
            }
            for (int r = row; r < row + h; r++) {
                while (grid.size() <= r) {
                    grid.add(new boolean[spans]);
                    rowHeights.add(cell);
                }
                for (int c = col; c < col + w; c++) {
                    grid.get(r)[c] = true;
                }
                if (size.customHeight > 0) {
                    rowHeights.set(r, Math.max(rowHeights.get(r), size.customHeight / h));
                }
            }
            cells[i] = new int[]{row, col, w, h};
        }
        float[] rowTops = new float[rowHeights.size() + 1];
        for (int r = 0; r < rowHeights.size(); r++) {
            rowTops[r + 1] = rowTops[r] + rowHeights.get(r);
        }
        for (int i = 0; i < count; i++) {
            int[] c = cells[i];
            itemRects.add(new Rect(getPaddingLeft() + Math.round(c[1] * cell), getPaddingTop() + Math.round(rowTops[c[0]]),
                    getPaddingLeft() + Math.round((c[1] + c[2]) * cell), getPaddingTop() + Math.round(rowTops[c[0] + c[3]])));
        }
        totalHeight = Math.round(rowTops[rowHeights.size()]) + getPaddingTop() + getPaddingBottom();
    }

    private static boolean free(List<boolean[]> grid, int row, int col, int w, int h) {
        for (int r = row; r < row + h && r < grid.size(); r++) {
            for (int c = col; c < col + w; c++) {
                if (grid.get(r)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemRects.clear();
            totalHeight = 0;
            scroll = 0;
            return;
        }
        computeRects(state.getItemCount());
        scroll = Math.max(0, Math.min(scroll, totalHeight - getHeight()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int top = scroll, bottom = scroll + getHeight();
        for (int i = 0; i < itemRects.size(); i++) {
            Rect r = itemRects.get(i);
            if (r.bottom <= top || r.top >= bottom) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = r.width();
            lp.height = r.height();
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, r.left, r.top - scroll, r.right, r.bottom - scroll);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        int target = Math.max(0, Math.min(max, scroll + dy));
        int consumed = target - scroll;
        scroll = target;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < itemRects.size()) {
            scroll = itemRects.get(position).top - getPaddingTop();
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scroll;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return totalHeight;
    }
}
