// Stand-in for com.github.chrisbanes:PhotoView 2.x OnViewDragListener.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
