// Stand-in for com.seeta.sdk.FaceRecognizer (SeetaFace6, native; not served): extracts no feature; similarity of two features is computed.
package com.seeta.sdk;

public class FaceRecognizer {
    private static final int FEATURE_SIZE = 1024;

    private final SeetaModelSetting setting;

    public FaceRecognizer(SeetaModelSetting setting) {
        this.setting = setting;
    }

    public int GetExtractFeatureSize() {
        return FEATURE_SIZE;
    }

    /**
     * Without the native model no feature is extracted: features is left as it is.
     *
     * @return false
     */
    public boolean Extract(SeetaImageData image, SeetaPointF[] points, float[] features) {
        return false;
    }

    /**
     * The cosine of the angle between the two features: 1 for the same direction, 0 when either
     * is all zeros.
     */
    public float CalculateSimilarity(float[] features1, float[] features2) {
        double dot = 0;
        double norm1 = 0;
        double norm2 = 0;
        int n = Math.min(features1.length, features2.length);
        for (int i = 0; i < n; i++) {
            dot += features1[i] * features2[i];
            norm1 += features1[i] * features1[i];
            norm2 += features2[i] * features2[i];
        }
        if (norm1 == 0 || norm2 == 0) {
            return 0f;
        }
        return (float) (dot / (Math.sqrt(norm1) * Math.sqrt(norm2)));
    }

    public void dispose() {
    }
}
