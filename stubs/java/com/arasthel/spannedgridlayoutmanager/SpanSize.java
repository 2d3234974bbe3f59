// Stand-in for com.arasthel.spannedgridlayoutmanager.SpanSize (SpannedGridLayoutManager; not served): how many columns and rows an item covers, optionally with its height in pixels.
package com.arasthel.spannedgridlayoutmanager;

public class SpanSize {
    final int width;
    final int height;
    /** pixels, or 0 to use height rows of the default row height */
    final float customHeight;

    public SpanSize(int width, int height) {
        this(width, height, 0f);
    }

    public SpanSize(int width, int height, float customHeight) {
        this.width = width;
        this.height = height;
        this.customHeight = customHeight;
    }
}
