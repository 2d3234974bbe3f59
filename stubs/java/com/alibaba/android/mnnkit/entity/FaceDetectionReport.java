// Stand-in for MNNKit's face detection result (MNNKit, native; not served): a face's box and its key points as x,y pairs.
package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

public class FaceDetectionReport {
    public Rect rect;
    public float[] keyPoints;
}
