// Stand-in for com.github.chrisbanes:PhotoView 2.x OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
