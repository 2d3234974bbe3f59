package com.soltefen.th_camera.callback;

/**
 * A swipe across the camera preview; isNext tells its direction.
 */
public interface BBCFlipListener {
    void onFlip(boolean isNext);
}
