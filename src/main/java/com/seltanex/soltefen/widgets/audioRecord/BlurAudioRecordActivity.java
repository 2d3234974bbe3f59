/*
 * Runs a full-screen audio recorder over a blurred picture of the launching screen and hands the
 * recorded file back to the caller. launchActivity posts the launcher as a sticky event, which
 * loadBlurBG consumes. loadDataOnCreate presses the start button, so recording begins as soon as
 * the screen opens. The button handler moves mIsRecording between stop, recording and pause, while
 * a one-second Rx timer adds to mDuration only while recording. When the recorder reports its
 * stop, the path and duration become the activity result and the screen is closed.
 */
package com.seltanex.soltefen.widgets.audioRecord;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivityBaseBoundActivity;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.ImageTag.upload.event.BlurActivityEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import velvenor.freedom.media.recorder.XAudioRecorder;
import velvenor.freedom.os.io.IOHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BlurAudioRecordActivity extends ActivityBaseBoundActivity implements XAudioRecorder.AudioRecordListener {
    /**
     * Request code that launchActivity passes to startActivityForResult; the caller matches its
     * result against it.
     */
    public static final int BLUR_AUDIO_RECORD = 8002;

    @BindView(R.id.recordWaveView)
    RecordWaveView recordWaveView;
    @BindView(R.id.blur_audio_record_BGIV)
    ImageView bgIV;
    @BindView(R.id.blur_audio_record_doneBtn)
    ImageView doneBtn;
    @BindView(R.id.blur_audio_record_cancelBtn)
    ImageView cancelBtn;
    @BindView(R.id.blur_audio_record_starBtn)
    ImageView starBtn;
    @BindView(R.id.blur_audio_record_timeTV)
    TextView durationTV;

    private final int STATE_STOP = 0;
    private final int STATE_RECORDING = 1;
    private final int STATE_PAUSE = 2;
    private int mIsRecording = STATE_STOP;
    /**
     * Durations are in milliseconds. A normal finish needs at least 3 s, and the timer forces a
     * stop at 30 min.
     */
    private final long MIN_LENGTH = 3 * 1000;
    private final long maxDuration = 30 * 60 * 1000;//最长录制30分钟
    private long mDuration = 0;
    private XAudioRecorder mAudioRecorder;
    private Subscriber mDurationSubscriber;
    private String mFilePath;

    @Override
    public int onCreateBase() {
        if (DeviceUtils.hasNavBar(this)) {
            // Goes full screen only when the device has a navigation bar. The returned id is the
            // layout to inflate.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.activity_blur_audio_record;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        setPrimaryDarkColor(Color.BLACK);
        loadBlurBG();
    }

    @Override
    protected void loadDataOnCreate() {
        starBtn.performClick();
    }

    private void loadBlurBG() {
        // Removing the sticky event consumes it, so the blur comes from the launcher posted by the
        // latest launchActivity call and is not picked up again afterwards.
        BlurActivityEvent event = EventBus.getDefault().removeStickyEvent(BlurActivityEvent.class);
        if (event != null && event.context != null) {
            ImageLoaderHelper.getInstance().showBlur(event.context, bgIV);
        }
    }

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    /**
     * Fades the background in from fully transparent to opaque over 400 ms.
     */
    protected void showShowdown() {
        bgIV.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bgIV, "alpha", 0f, 1f);
        animator.setDuration(400);
        animator.start();
    }

    @OnClick({R.id.blur_audio_record_doneBtn, R.id.blur_audio_record_starBtn, R.id.blur_audio_record_cancelBtn})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.blur_audio_record_cancelBtn:
                onBackPressed();
                break;
            case R.id.blur_audio_record_doneBtn:
                // Finishing is refused while recording. From pause or stop, it goes through the
                // length check in stopRecordClick.
                if (mIsRecording == STATE_RECORDING) {
                    THToast.show(R.string.recordingRefuse);
                } else {
                    stopRecordClick(false);
                }
                break;
            case R.id.blur_audio_record_starBtn:
                // A single button cycles the states: stop starts a fresh recording, recording
                // pauses, and pause resumes the same recorder.
                switch (mIsRecording) {
                    case STATE_STOP:
                        startRecordClick(false);
                        break;
                    case STATE_RECORDING:
                        pauseRecord();
                        break;
                    case STATE_PAUSE:
                        startRecordClick(true);
                        break;
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while recording, so the user has to pause first. Any exception from
        // the base back handling is swallowed.
        if (mIsRecording == STATE_RECORDING) {
            THToast.show(R.string.recordingRefuse);
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
            }
        }
    }

    private void startRecordClick(boolean resume) {
        if (mIsRecording == STATE_RECORDING) {
            return;
        }
        mIsRecording = STATE_RECORDING;
        starBtn.setImageResource(R.drawable.diary_recording_stop);
        doneBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        // Each start builds a new subscriber because pause and stop unsubscribe and drop the old
        // one. Ticks add 1000 ms only in the recording state. Since mDuration grows in whole
        // seconds from 0, it lands exactly on maxDuration, and the forced stop fires at 30:00.
        mDurationSubscriber = new BaseRxSubscriber<Long>() {
            @Override
            public void onNext(Long aVoid) {
                super.onNext(aVoid);
                if (mIsRecording == STATE_RECORDING) {
                    mDuration = mDuration + 1000;
                    refreshDuration(mDuration);
                    if (mDuration == maxDuration) {
                        THToast.show(R.string.record_max_duration);
                        stopRecordClick(true);
                    }
                }
            }
        };
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(mDurationSubscriber);
        // Stop discards the recorder, so each new recording gets a fresh one writing into the
        // cache folder, while a resume reuses the existing one.
        if (mAudioRecorder == null) {
            mAudioRecorder = new XAudioRecorder(IOHelper.getCacheFolder());
            mAudioRecorder.setRecordSpace(30);
        }
        // A fresh start zeroes the counter and registers this activity as the recorder's listener.
        // A resume keeps the time already counted.
        if (!resume) {
            mDuration = 0;
            refreshDuration(mDuration);
            mAudioRecorder.start(this);
        } else {
            mAudioRecorder.resume();
        }
        recordWaveView.startAnim();
    }

    private void pauseRecord() {
        mIsRecording = STATE_PAUSE;
        recordWaveView.stopAnim();
        // Only where isUpAsN holds is the recorder paused and the button turned back into a resume
        // button. Otherwise the button is hidden, leaving done or cancel as the only ways forward.
        if (DeviceUtils.isUpAsN()) {
            if (mAudioRecorder != null) {
                mAudioRecorder.pause();
            }
            starBtn.setImageResource(R.drawable.diary_audio_input_btn);
        } else {
            starBtn.setVisibility(View.GONE);
        }
        doneBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.VISIBLE);
        // Stops the ticks so paused time is not counted.
        if (mDurationSubscriber != null) {
            mDurationSubscriber.unsubscribe();
            mDurationSubscriber = null;
        }
    }

    private void stopRecordClick(boolean force) {
        // Unless forced, a recording under 3 s is refused with a toast, and a stop on an already
        // stopped screen is ignored. Forced calls, from the 30-minute cap and from onDestroy, skip
        // both checks.
        if (!force && mDuration < MIN_LENGTH) {
            THToast.show(R.string.prompt_audio_min_length);
            return;
        }
        if (!force && mIsRecording == STATE_STOP)
            return;
        mIsRecording = STATE_STOP;
        recordWaveView.stopAnim();
        starBtn.setImageResource(R.drawable.diary_audio_input_btn);
        doneBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.VISIBLE);
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            // Nulling the recorder makes the next start build a new one instead of resuming this
            // one.
            mAudioRecorder = null;
        }
        if (mDurationSubscriber != null) {
            mDurationSubscriber.unsubscribe();
            mDurationSubscriber = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordWaveView.onResume(mIsRecording == STATE_RECORDING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordWaveView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forced so that the timer and recorder are released even for short or paused recordings.
        stopRecordClick(true);
    }

    private void refreshDuration(long duration) {
        // Minutes are not wrapped at 60: 75000 ms prints 01:15, and the 30-minute cap prints
        // 30:00.
        durationTV.setText(String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60));
    }

    @Override
    public void onAudioRecordStop(String filePath) {
        // The path is kept in a field that the UI-thread runnable reads. An empty path leaves the
        // result unset, so the caller sees RESULT_CANCELED. Either way, onBackPressed runs next,
        // and it only closes the screen when not recording.
        mFilePath = filePath;
        ThreadHelper.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mFilePath)) {
                    Intent intent = new Intent();
                    intent.putExtra("path", mFilePath);
                    intent.putExtra("duration", mDuration);
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
            }
        });
    }

    @Override
    public void onAudioRecordMicStatusChanged(final double value) {
        // The update is posted to the UI thread and dropped unless recording is in progress. The
        // level is divided by 40 before it reaches the wave view.
        ThreadHelper.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (mIsRecording == STATE_RECORDING) {
                    recordWaveView.setVolume(value / 40);
                }
            }
        });
    }

    public static void launchActivity(Activity activity) {
        Intent intent = new Intent(activity, BlurAudioRecordActivity.class);
        // The sticky event is posted before the start so that the new activity's loadBlurBG finds
        // the launcher to blur.
        EventBus.getDefault().postSticky(new BlurActivityEvent(activity));
        activity.startActivityForResult(intent, BLUR_AUDIO_RECORD);
    }

}
