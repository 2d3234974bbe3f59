package com.seltanex.soltefen.views.diary.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.seltanex.soltefen.views.diary.video.encord.MediaVideoEncoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview on a GLSurfaceView. Each camera frame is drawn to the screen, turned upright,
 * and, while recording, also into the video encoder's input surface as the sensor gives it.
 */
public class CameraGLView extends GLSurfaceView {
    private static final String TAG = "CameraGLView";

    /**
     * The camera to open: 0 is the back camera, 1 the front one. switchCamera() changes it.
     */
    public static int CAMERA_ID = 0;

    /**
     * While true, frames go to the video encoder too.
     */
    public volatile boolean isRecording = false;
    /**
     * Degrees that turn the camera's frames upright on this display.
     */
    public int mRotation;

    private final CameraSurfaceRenderer mRenderer;
    private Camera mCamera;
    private int mVideoWidth = 640;
    private int mVideoHeight = 480;
    private volatile MediaVideoEncoder mVideoEncoder;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new RecordableConfigChooser());
        mRenderer = new CameraSurfaceRenderer();
        setRenderer(mRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the renderer starts the camera once its surface exists
        if (mRenderer.mSurfaceTexture != null) {
            startPreview(mRenderer.mSurfaceTexture);
        }
    }

    @Override
    public void onPause() {
        stopPreview();
        mVideoEncoder = null;
        super.onPause();
        // the EGL context is gone with the pause: a new texture comes with onSurfaceCreated
        SurfaceTexture surfaceTexture = mRenderer.mSurfaceTexture;
        mRenderer.mSurfaceTexture = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    /**
     * The preview size asked of the camera; the camera picks the nearest it has.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setVideoEncoder(MediaVideoEncoder encoder) {
        mVideoEncoder = encoder;
    }

    /**
     * Opens the other camera, if the device has more than one.
     */
    public void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) return;
        CAMERA_ID = (CAMERA_ID + 1) % count;
        stopPreview();
        if (mRenderer.mSurfaceTexture != null) {
            startPreview(mRenderer.mSurfaceTexture);
        }
    }

    private synchronized void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open(CAMERA_ID);
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            Camera.Size size = closestSize(params.getSupportedPreviewSizes(), mVideoWidth, mVideoHeight);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            params.setRecordingHint(true);
            mCamera.setParameters(params);
            Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
            if (previewSize != null) {
                mVideoWidth = previewSize.width;
                mVideoHeight = previewSize.height;
            }
            mRotation = calcRotation();
            mRenderer.updateMatrix(mRotation, CAMERA_ID != 0);
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview:", e);
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    private synchronized void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            int diff = Math.abs(s.width - width) + Math.abs(s.height - height);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int calcRotation() {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Asks for an EGL config that a MediaCodec input surface accepts too.
     */
    private static class RecordableConfigChooser implements EGLConfigChooser {
        private static final int EGL_OPENGL_ES2_BIT = 4;
        private static final int EGL_RECORDABLE_ANDROID = 0x3142;

        @Override
        public javax.microedition.khronos.egl.EGLConfig chooseConfig(EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display) {
            int[] recordable = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL10.EGL_NONE};
            javax.microedition.khronos.egl.EGLConfig config = choose(egl, display, recordable);
            if (config == null) {
                int[] plain = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
                config = choose(egl, display, plain);
            }
            if (config == null) throw new IllegalArgumentException("no EGL config");
            return config;
        }

        private static javax.microedition.khronos.egl.EGLConfig choose(EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display, int[] attribs) {
            javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[1];
            int[] num = new int[1];
            if (!egl.eglChooseConfig(display, attribs, configs, 1, num) || num[0] <= 0) return null;
            return configs[0];
        }
    }

    /**
     * Draws the camera's external texture: to the screen turned by the view's rotation (mirrored
     * for the front camera), and unturned into the encoder's surface.
     */
    private class CameraSurfaceRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {
        private static final String VERTEX_SHADER =
                "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTexMatrix;\n" +
                "attribute highp vec4 aPosition;\n" +
                "attribute highp vec4 aTextureCoord;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                "}\n";
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
        private final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        private final float[] TEXCOORD = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

        volatile SurfaceTexture mSurfaceTexture;
        private int mTexId;
        private int mProgram;
        private int maPositionLoc, maTextureCoordLoc, muMVPMatrixLoc, muTexMatrixLoc;
        private final FloatBuffer mVertexBuffer = floatBuffer(VERTICES);
        private final FloatBuffer mTexCoordBuffer = floatBuffer(TEXCOORD);
        private final float[] mTexMatrix = new float[16];
        private final float[] mPreviewMatrix = new float[16];
        private final float[] mIdentityMatrix = new float[16];
        private int mViewWidth, mViewHeight;

        private MediaVideoEncoder mSurfaceEncoder;
        private EGLSurface mEncoderSurface;

        CameraSurfaceRenderer() {
            Matrix.setIdentityM(mIdentityMatrix, 0);
            Matrix.setIdentityM(mPreviewMatrix, 0);
        }

        synchronized void updateMatrix(int rotation, boolean mirror) {
            float[] rotate = new float[16];
            Matrix.setRotateM(rotate, 0, -rotation, 0f, 0f, 1f);
            float[] scale = new float[16];
            Matrix.setIdentityM(scale, 0);
            if (mirror) Matrix.scaleM(scale, 0, -1f, 1f, 1f);
            Matrix.multiplyMM(mPreviewMatrix, 0, scale, 0, rotate, 0);
        }

        @Override
        public void onSurfaceCreated(GL10 unused, javax.microedition.khronos.egl.EGLConfig config) {
            // a new EGL context: the old encoder surface went with the old one
            mEncoderSurface = null;
            mSurfaceEncoder = null;

            int[] tex = new int[1];
            GLES20.glGenTextures(1, tex, 0);
            mTexId = tex[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            mProgram = buildProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            maPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
            maTextureCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
            muMVPMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
            muTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");

            final SurfaceTexture surfaceTexture = new SurfaceTexture(mTexId);
            surfaceTexture.setOnFrameAvailableListener(this);
            mSurfaceTexture = surfaceTexture;
            post(() -> startPreview(surfaceTexture));
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            mViewWidth = width;
            mViewHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            SurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture == null) return;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(mTexMatrix);

            float[] preview;
            synchronized (this) {
                preview = mPreviewMatrix.clone();
            }
            GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
            draw(preview);

            MediaVideoEncoder encoder = mVideoEncoder;
            if (encoder != mSurfaceEncoder) {
                releaseEncoderSurface();
                if (encoder != null && encoder.getInputSurface() != null) {
                    mEncoderSurface = createEncoderSurface(encoder.getInputSurface());
                }
                mSurfaceEncoder = encoder;
            }
            if (isRecording && encoder != null && mEncoderSurface != null) {
                EGLDisplay display = EGL14.eglGetCurrentDisplay();
                EGLSurface drawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
                EGLSurface readSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
                EGLContext context = EGL14.eglGetCurrentContext();
                if (EGL14.eglMakeCurrent(display, mEncoderSurface, mEncoderSurface, context)) {
                    GLES20.glViewport(0, 0, encoder.getWidth(), encoder.getHeight());
                    draw(mIdentityMatrix);
                    EGLExt.eglPresentationTimeANDROID(display, mEncoderSurface, System.nanoTime());
                    EGL14.eglSwapBuffers(display, mEncoderSurface);
                    EGL14.eglMakeCurrent(display, drawSurface, readSurface, context);
                    encoder.frameAvailableSoon();
                }
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            requestRender();
        }

        private void draw(float[] mvp) {
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexId);
            GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mvp, 0);
            GLES20.glUniformMatrix4fv(muTexMatrixLoc, 1, false, mTexMatrix, 0);
            GLES20.glEnableVertexAttribArray(maPositionLoc);
            GLES20.glVertexAttribPointer(maPositionLoc, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
            GLES20.glEnableVertexAttribArray(maTextureCoordLoc);
            GLES20.glVertexAttribPointer(maTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, mTexCoordBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(maPositionLoc);
            GLES20.glDisableVertexAttribArray(maTextureCoordLoc);
        }

        /**
         * A window surface on the encoder's input, in the config of the current context.
         */
        private EGLSurface createEncoderSurface(Surface surface) {
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLContext context = EGL14.eglGetCurrentContext();
            int[] configId = new int[1];
            EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0);
            int[] attribs = {EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] num = new int[1];
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, num, 0) || num[0] <= 0) {
                Log.e(TAG, "no EGL config for the encoder surface");
                return null;
            }
            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface,
                    new int[]{EGL14.EGL_NONE}, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                Log.e(TAG, "eglCreateWindowSurface failed: " + EGL14.eglGetError());
                return null;
            }
            return eglSurface;
        }

        private void releaseEncoderSurface() {
            if (mEncoderSurface != null) {
                EGL14.eglDestroySurface(EGL14.eglGetCurrentDisplay(), mEncoderSurface);
                mEncoderSurface = null;
            }
        }

        private int buildProgram(String vertexSource, String fragmentSource) {
            int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vs);
            GLES20.glAttachShader(program, fs);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            }
            return program;
        }

        private int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == GLES20.GL_FALSE) {
                Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            }
            return shader;
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
