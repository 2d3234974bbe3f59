// Stand-in for com.github.chrisbanes:PhotoView 2.x OnViewTapListener.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
