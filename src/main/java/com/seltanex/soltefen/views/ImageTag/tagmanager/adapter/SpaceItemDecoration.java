/*
 * Adds spacing around RecyclerView items laid out by a LinearLayoutManager. A positive left inset
 * wins, then a positive right inset. Only when both are zero or negative are the topBottom and
 * leftRight fields applied, and in a horizontal list the last item also gets right spacing.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both start at -1 and are read only in the fallback branches of getItemOffsets.
     */
    private int topBottom = -1;
    private int leftRight = -1;
    private int onlyLeft;
    private int onlyRight;

    /**
     * @param onlyLeft onlyLeft的权限要高于leftRight，也就是说 onlyLeft>0就不设置leftRight的间距
     * @param onlyRight 同onlyLeft
     */
    public SpaceItemDecoration(int onlyLeft, int onlyRight) {
        this.onlyLeft = onlyLeft;
        this.onlyRight = onlyRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();

        if (manager.getOrientation() == RecyclerView.VERTICAL) {
            if (onlyLeft > 0){
                outRect.left = onlyLeft;
            }else if (onlyRight > 0){
                outRect.right = onlyRight;
            }else {
                // The vertical fallback sets bottom, left and right but leaves top at zero.
                outRect.bottom = topBottom;
                outRect.left = leftRight;
                outRect.right = leftRight;
            }
        } else {
            if (onlyLeft > 0){
                outRect.left = onlyLeft;
            }else if (onlyRight > 0){
                outRect.right = onlyRight;
            }else {
                //如果是最后一个
                int pos = parent.getChildAdapterPosition(view);
                if (pos == manager.getItemCount() - 1){
                    outRect.right = leftRight;
                }
                outRect.top = topBottom;
                outRect.left = leftRight;
                outRect.bottom = topBottom;
            }
        }
    }
}
