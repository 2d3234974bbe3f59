// Stand-in for com.king.zxing.CaptureHelper (ZXingLite 1.x; not served): runs the camera preview on a SurfaceView and decodes its frames with zxing core.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** the extra that carries the text when the callback leaves the result to the helper */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraManager cameraManager = new CameraManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep;
    private boolean vibrate;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;
    private boolean continuousScan;

    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean hasSurface;
    private boolean resumed;
    private boolean scanning;
    private float lastPinchDistance;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Decode the whole frame rather than only the part under the viewfinder's square. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    /** Also try each frame turned by 90 degrees, for barcodes standing upright. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** Keep scanning after a result instead of stopping at the first one. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void onCreate() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
    }

    public void onResume() {
        resumed = true;
        if (decodeThread == null) {
            decodeThread = new HandlerThread("CaptureHelper");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        if (hasSurface || surfaceView.getHolder().getSurface().isValid()) {
            hasSurface = true;
            startCamera();
        }
    }

    public void onPause() {
        resumed = false;
        scanning = false;
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        onPause();
        surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /** Two fingers pinching apart or together zoom the camera in or out. */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2 || !cameraManager.isOpen()) {
            return false;
        }
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastPinchDistance = distance;
                return true;
            case MotionEvent.ACTION_MOVE:
                float step = 10 * activity.getResources().getDisplayMetrics().density;
                if (Math.abs(distance - lastPinchDistance) >= step) {
                    cameraManager.zoomBy(distance > lastPinchDistance ? 1 : -1);
                    lastPinchDistance = distance;
                }
                return true;
            default:
                return false;
        }
    }

    private void startCamera() {
        if (!resumed) {
            return;
        }
        if (!cameraManager.isOpen()) {
            try {
                cameraManager.openDriver(surfaceView.getHolder());
                cameraManager.startPreview();
            } catch (IOException | RuntimeException e) {
                cameraManager.closeDriver();
                return;
            }
        }
        scanning = true;
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = cameraManager.getPreviewSize();
        if (!scanning || data == null || size == null || decodeHandler == null) {
            return;
        }
        decodeHandler.post(() -> {
            final String text = decode(data, size.width, size.height);
            mainHandler.post(() -> {
                if (!scanning) {
                    return;
                }
                if (text == null) {
                    cameraManager.requestPreviewFrame(this);
                } else {
                    onResult(text);
                }
            });
        });
    }

    private String decode(byte[] data, int width, int height) {
        String text = decode(source(data, width, height));
        if (text == null && supportVerticalCode) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            text = decode(source(rotated, height, width));
        }
        return text;
    }

    /** The whole frame, or the centred square that the viewfinder shows. */
    private LuminanceSource source(byte[] data, int width, int height) {
        if (fullScreenScan || viewfinderView == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int side = Math.min(width, height) * 5 / 8;
        return new PlanarYUVLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side, false);
    }

    private String decode(LuminanceSource source) {
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onResult(String text) {
        if (playBeep) {
            try {
                ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                mainHandler.postDelayed(tone::release, 300);
            } catch (RuntimeException ignored) {
                // no audio output
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        scanning = continuousScan;
        boolean handled = onCaptureCallback != null && onCaptureCallback.onResultCallback(text);
        if (!handled) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
            activity.finish();
            return;
        }
        if (continuousScan) {
            cameraManager.requestPreviewFrame(this);
        }
    }
}
