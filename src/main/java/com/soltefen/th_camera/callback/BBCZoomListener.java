package com.soltefen.th_camera.callback;

/**
 * A pinch on the camera preview, with the zoom ratio it asks for.
 */
public interface BBCZoomListener {
    void onZoom(float zoom);
}
