/*
 * Draws colored gaps between the items of a horizontal RecyclerView. getItemOffsets reserves space
 * right of each item, with outer margins at the two ends, and onDraw paints dividerColor
 * rectangles into that space. Nothing is painted when dividerColor is white or the adapter is
 * empty.
 */
package com.seltanex.soltefen.helper.divline

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDecoration(
    private val dividerWidth: Int = 2,
    private val dividerColor: Int = Color.WHITE,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * 画笔
     */
    private val dividerPaint :Paint by lazy {
        Paint()
    }

    /**
     * Reading dividerPaint here creates the lazy paint at construction and sets its color once.
     */
    init {
        dividerPaint.color = dividerColor
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount

        /** 没有数据、或者分割线颜色为白色的不进行处理 */
        if (itemCount == 0) return
        if (dividerColor == Color.WHITE)   return


        /** 横向遍历所有Item的数据，绘制所需的矩形区域，达到分割线的效果 */
        for (childIndex in 0 until childCount ) {
            val view = parent.getChildAt(childIndex)
            if( childIndex == 0 ) {
                //第一个添加左边边距
                if( marginLeft > 0 )
                    c.drawRect( (view.left-marginLeft) *1f, view.top * 1f , view.left * 1f, view.bottom * 1f, dividerPaint)
            }
            // The last child gets a marginRight-wide strip instead of a divider; when marginRight
            // is 0 it falls back to a dividerWidth strip.
            if( childIndex == childCount - 1 && marginRight > 0 ) {
                //最後一個添加右邊邊距
                c.drawRect( view.right * 1f, view.top * 1f , (view.right+marginRight) * 1f, view.bottom * 1f, dividerPaint)
            }else{
                c.drawRect( view.right * 1f, view.top * 1f , (view.right+dividerWidth) * 1f, view.bottom * 1f, dividerPaint)
            }

        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemCount == 0) return
        //上下左右添加分隔頭

        outRect.top = 0
        outRect.bottom = 0

        // Example with three items, dividerWidth 2 and both margins 8: the (left,right) offsets
        // are (8,2), (0,2), (0,8); a single item gets (8,8).
        if(itemPosition == 0) {
            if( itemCount == 1 ){
                // 最後一個添加右邊邊距
                outRect.right = marginRight
            }else{
                outRect.right = dividerWidth
            }
            outRect.left = marginLeft
        }else if(itemPosition == itemCount - 1) {
            outRect.left = 0
            outRect.right = marginRight
        } else {
            outRect.left = 0
            outRect.right = dividerWidth
        }
    }
}
