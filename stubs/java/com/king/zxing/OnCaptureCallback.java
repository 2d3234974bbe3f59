// Stand-in for com.king.zxing.OnCaptureCallback (ZXingLite 1.x; not served): receives a scanned text; true means the caller handled it.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
