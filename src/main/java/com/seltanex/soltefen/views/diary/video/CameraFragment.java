/*
 * Records a short video from the camera preview and hands the saved file's path back to the
 * hosting activity. The record button toggles between startRecording and stopRecording. Starting
 * builds a fresh muxer with a video encoder, sized from the camera view and oriented by
 * getFileOrientation, and an audio encoder, then prepares and starts it. An
 * OrientationEventListener keeps the latest device angle in fileOrientation, which is read when
 * recording begins. The progress bar and the muxer share one finish listener: while recording it
 * stops the recording, and afterwards it returns the path as RESULT_OK and closes the activity.
 */
package com.seltanex.soltefen.views.diary.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.diary.video.encord.MediaAudioEncoder;
import com.seltanex.soltefen.views.diary.video.encord.MediaEncoder;
import com.seltanex.soltefen.views.diary.video.encord.MediaMuxerWrapper;
import com.seltanex.soltefen.views.diary.video.encord.MediaVideoEncoder;
import com.seltanex.soltefen.views.diary.view.SimpleProgressView;
import com.seltanex.soltefen.widgets.PressImageView;

import java.io.IOException;

import velvenor.freedom.tools.LogHelper;

public class CameraFragment extends FragmentBase {
    private static final boolean DEBUG = true;
    private static final String TAG = "CameraFragment";

    @BindView(R.id.recorder_bottom)
    public RelativeLayout bottomView;
    @BindView(R.id.recorder_close)
    public PressImageView mCloseIv;
    @BindView(R.id.recorder_switch)
    public PressImageView mSwitchIv;
    @BindView(R.id.recorder_btn)
    public PressImageView mRecordIv;
    @BindView(R.id.cameraView)
    public CameraGLView mCameraView;
    @BindView(R.id.recorder_progress)
    public SimpleProgressView mProgressBar;

    private MediaMuxerWrapper mMuxer;

    private final int mRecordMaxTime = 30 * 1000;
    private OrientationEventListener listener;
    int fileOrientation;
    /**
     * Gates stopRecording and the finish listener, and is mirrored onto mCameraView.isRecording.
     */
    boolean isRecording = false;
    private String videoPath;

    public CameraFragment() {
        // need default constructor
    }

    @Override
    public int onCreateBase() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle bundle) {
    }

    @Override
    protected void initActivityBaseView() {
    }

    @Override
    protected void loadDataOnCreate() {
        mCameraView.setVideoSize(640, 480);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        // The bottom bar takes the screen height left under a full-width 4:3 preview, e.g. on
        // 1080x1920 it is 1920 - 1080*4/3 = 1920 - 1440 = 480 px.
        layoutParams.height = DeviceUtils.screenHPixels - (DeviceUtils.screenWPixels * 4) / 3;
        bottomView.setLayoutParams(layoutParams);

        // Thirty seconds in milliseconds, after which the progress bar reports through
        // onRecordFinishListener.
        mProgressBar.setTotalTime(30 * 1000);
        mProgressBar.setOnRecordFinishListener(onRecordFinishListener);

        // Keeps only the raw device angle in degrees; getFileOrientation turns it into a file
        // rotation when recording starts.
        listener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                fileOrientation = orientation;
            }
        };
        listener.enable();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DEBUG) Log.v(TAG, "onResume:");
        mCameraView.onResume();
        if (listener != null) {
            listener.enable();
        }
    }

    @Override
    public void onPause() {
        if (DEBUG) Log.v(TAG, "onPause:");
        // Any recording in progress is ended before the camera view pauses; when not recording
        // this is a no-op.
        stopRecording();
        mCameraView.onPause();
        if (listener != null) {
            listener.disable();
        }
        super.onPause();
    }

    @OnClick({R.id.recorder_close, R.id.recorder_switch, R.id.recorder_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recorder_close:
                getActivity().finish();
                break;

            case R.id.recorder_switch:
                mCameraView.switchCamera();
                break;

            case R.id.recorder_btn:
                if (isRecording) {
                    stopRecording();
                } else {
                    startRecording();
                }
                break;
        }
    }

    /**
     * Once the video encoder is prepared, the camera view receives it, and it is cleared again
     * when that encoder stops.
     */
    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (DEBUG) Log.v(TAG, "onPrepared:encoder=" + encoder);
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (DEBUG) Log.v(TAG, "onStopped:encoder=" + encoder);
            if (encoder instanceof MediaVideoEncoder)
                mCameraView.setVideoEncoder(null);
        }
    };

    /**
     * start recording
     */
    private void startRecording() {
        LogHelper.e("startRecording:");
        try {
            // The encoders are not stored here; they get the muxer and the listener, and only
            // mMuxer is kept.
            mMuxer = new MediaMuxerWrapper(".mp4");
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, mCameraView.getVideoWidth(), mCameraView.getVideoHeight(), getFileOrientation());
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.setmOnRecordFinishListener(onRecordFinishListener);
            mMuxer.prepare();
            mMuxer.startRecording();

            // These flags are set only after prepare and start succeed, so a failure leaves the
            // idle UI unchanged.
            mCameraView.isRecording = true;
            isRecording = true;
            // The path is saved now because mMuxer is nulled on stop, but setCallback still needs
            // it.
            videoPath = mMuxer.getOutputPath();

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.start();
            mCloseIv.setVisibility(View.GONE);
            mSwitchIv.setVisibility(View.GONE);
            mRecordIv.setImageResource(R.drawable.icon_recording);
        } catch (final IOException e) {
            Log.e(TAG, "startCapture:", e);
            // Releases a muxer left over from a failed attempt so the next start begins from null.
            if (mMuxer != null) {
                mMuxer.stopRecording();
                mMuxer = null;
            }
        }
    }

    /**
     * request to stop recording
     */
    private void stopRecording() {
        LogHelper.e("stopRecording:mMuxer=" + mMuxer);
        // The guard makes repeated calls from onPause, the button and the finish listener
        // harmless.
        if (isRecording) {
            if (mMuxer != null) {
                mMuxer.stopRecording();
                mMuxer = null;
            }

            isRecording = false;
            mCameraView.isRecording = false;

            mProgressBar.stop();
            mProgressBar.setVisibility(View.INVISIBLE);
            mCloseIv.setVisibility(View.VISIBLE);
            mSwitchIv.setVisibility(View.VISIBLE);
            mRecordIv.setImageResource(R.drawable.diary_recording_stop);
        }
    }

    /**
     * Adds to the camera's rotation by the sector the device angle falls in. For example,
     * mRotation 90 with angle 270 gives (90 + 270) % 360 = 0. Angles of 45 or less, 315 or more,
     * and exact boundaries such as 135 add nothing.
     */
    private int getFileOrientation(){
        int rotation = mCameraView.mRotation;
        int orientation = fileOrientation;

        if (orientation > 225 && orientation < 315) {
            rotation += 270;
            rotation = rotation % 360;
        } else if (orientation > 135 && orientation < 225) {
            rotation += 180;
            rotation = rotation % 360;
        } else if (orientation > 45 && orientation < 135) {
            rotation += 90;
            rotation = rotation % 360;
        }

        if (CameraGLView.CAMERA_ID == 0) {
            // The result overwrites the raw angle in fileOrientation until the listener next
            // fires.
            fileOrientation = rotation;
        }else {
            fileOrientation = rotation % 360;
        }
        LogHelper.e("fileOrientation： " + fileOrientation);
        return fileOrientation;
    }

    private void setCallback(){
        // The video path goes back under MediaStore.EXTRA_OUTPUT with RESULT_OK, and the activity
        // closes.
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoPath);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * The same instance serves both the progress bar and the muxer. The first call while recording
     * only stops it. A call that arrives after stopping delivers the result.
     */
    private final MediaMuxerWrapper.OnRecordFinishListener onRecordFinishListener = new MediaMuxerWrapper.OnRecordFinishListener() {
        @Override
        public void onRecordFinish() {
            if (isRecording) {
                stopRecording();
            } else {
                setCallback();
            }
        }
    };
}
