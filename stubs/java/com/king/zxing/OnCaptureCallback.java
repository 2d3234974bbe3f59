// Stand-in for com.king.zxing.OnCaptureCallback (ZXingLite 1.x): receives a scanned code.
package com.king.zxing;

public interface OnCaptureCallback {
    /** @return true when the result was handled (scanning then stops). */
    boolean onResultCallback(String result);
}
