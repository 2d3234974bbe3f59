// Stand-in for com.github.chrisbanes:PhotoView 2.x OnScaleChangedListener.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
