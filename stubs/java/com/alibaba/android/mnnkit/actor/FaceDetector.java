// Stand-in for com.alibaba.android.mnnkit.actor.FaceDetector (MNNKit, native; not served): the native detector can't be created, so creation always fails.
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

public class FaceDetector {
    public static final int ERROR_NATIVE_UNAVAILABLE = -1;

    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_VIDEO,
        MOBILE_DETECT_MODE_IMAGE
    }

    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
    }

    private FaceDetector() {
    }

    /**
     * Reports onFailed on a new thread, as the native detector does not load here.
     */
    public static void createInstanceAsync(Context context, FaceDetectorCreateConfig config,
                                           InstanceCreatedListener<FaceDetector> listener) {
        new Thread(() -> listener.onFailed(ERROR_NATIVE_UNAVAILABLE,
                new Error("MNNKit native library is not available"))).start();
    }

    public FaceDetectionReport[] inference(Bitmap bitmap, long detectConfig, int inAngle, int outAngle,
                                           MNNFlipType flipType) {
        return new FaceDetectionReport[0];
    }

    public void release() {
    }
}
