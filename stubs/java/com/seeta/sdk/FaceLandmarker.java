// Stand-in for com.seeta.sdk.FaceLandmarker (SeetaFace6, native; not served): without the native model it marks no landmark.
package com.seeta.sdk;

public class FaceLandmarker {
    private final SeetaModelSetting setting;

    public FaceLandmarker(SeetaModelSetting setting) {
        this.setting = setting;
    }

    /**
     * Leaves points as they are.
     */
    public void mark(SeetaImageData image, SeetaRect face, SeetaPointF[] points) {
    }

    public void dispose() {
    }
}
