// Stand-in for com.seeta.sdk.FaceDetector (SeetaFace6, native; not served): without the native detector it finds no face.
package com.seeta.sdk;

public class FaceDetector {
    public enum Property {
        PROPERTY_MIN_FACE_SIZE,
        PROPERTY_THRESHOLD,
        PROPERTY_MAX_IMAGE_WIDTH,
        PROPERTY_MAX_IMAGE_HEIGHT,
        PROPERTY_NUMBER_THREADS
    }

    private final SeetaModelSetting setting;
    private final double[] properties = new double[Property.values().length];

    public FaceDetector(SeetaModelSetting setting) {
        this.setting = setting;
    }

    public void set(Property property, double value) {
        properties[property.ordinal()] = value;
    }

    public double get(Property property) {
        return properties[property.ordinal()];
    }

    public SeetaRect[] Detect(SeetaImageData image) {
        return new SeetaRect[0];
    }

    public void dispose() {
    }
}
