/*
 * Records microphone audio into timestamped .m4a files in a given directory, using one
 * MediaRecorder configured in the constructor. start prepares and starts the recorder, then
 * startMicStatusListener reports a decibel level and reschedules itself on the main thread every
 * SPACE ms while recording. pause cancels that chain and resume restarts it. stop releases the
 * recorder and drops it, so each instance records once; the listener then receives the file path
 * or null.
 */
package velvenor.freedom.media.recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 基于MediaRecorder实现的简单方便的录音工具
 */
public class XAudioRecorder {

    private MediaRecorder recorder;
    private String filePath;
    private String fileDirectory;
    private boolean isRecording;
    private AudioRecordListener mListener;
    private Subscription micSubscription;
    /**
     * Sampling interval in milliseconds; setRecordSpace changes it from the next scheduled sample
     * on.
     */
    private int SPACE = 500;//间隔取样时间
    /**
     *
     * @param audioFileDirectory 音频文件保存路径,注意这里传的是路径
     */
    public XAudioRecorder(String audioFileDirectory) {
        fileDirectory = audioFileDirectory;
        if (!fileDirectory.endsWith("/")) {
            fileDirectory += "/";
        }

        //创建MediaRecorder
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置音频源, 这里使用麦克风输入
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置输出格式为MPEG_4
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码AAC,也是mp4中的,跟上面对应
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录制
     */
    public void start(AudioRecordListener listener) {
        mListener = listener;
        start();
    }
    /**
     * 开始录制
     */
    public void start() {
        File rootDir = new File(fileDirectory);
        // A missing directory is the one start failure that throws; recorder errors below are
        // caught and printed.
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            throw new IllegalArgumentException("[XAudioRecorder] audioFileDirectory is a not valid directory!");
        }
        // Named from the current milliseconds, so two starts in the same millisecond would share a
        // file name.
        String filename = System.currentTimeMillis() + ".m4a";
        filePath = rootDir.getAbsolutePath() + "/" + filename;
        try {
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Set only once starting succeeded, so the level polling begins.
            isRecording = true;
            startMicStatusListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停,录音文件会自动合入最后一次停止的地方
     */
    public void pause() {
        try {
            recorder.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels the pending level sample and ends the polling chain.
        if (null != micSubscription) {
            micSubscription.unsubscribe();
        }
        // Cleared so a sample already running cannot reschedule another.
        isRecording = false;
    }

    /**
     * 从暂停的地方重新开始录制
     */
    public void resume() {
        try {
            recorder.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isRecording is set whether or not recorder.resume threw.
        isRecording = true;
        startMicStatusListener();
    }

    /**
     * 录音结束
     */
    public void stop() {
        boolean stopped = false;
        try {
            recorder.stop();
            stopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally so the recorder is freed even when stop throws.
            if (null != recorder) {
                recorder.release();
                recorder = null;
            }
        }
        isRecording = false;
        // The listener gets the path only when stopping succeeded, else null.
        if (null != mListener) {
            mListener.onAudioRecordStop(stopped ? filePath : null);
        }
    }

    /**
     * 设置取样间隔(毫秒)
     */
    public void setRecordSpace(int spaceMillis) {
        SPACE = spaceMillis;
    }

    /**
     * 获取麦克风输入能量，根据公式分贝 = 20 * log10(振幅)，换算成分贝后返回
     */
    private void startMicStatusListener() {
        // Sampling needs a listener, a live recorder and an active recording; a false check ends
        // the chain.
        if (null != mListener && null != recorder && isRecording) {
            double amplitude = 0;
            try {
                // Scaling example: a raw max amplitude of 10000 becomes 100, giving 20 *
                // log10(100) = 40 dB. A raw value of 100 or less reports 0.
                amplitude = recorder.getMaxAmplitude() / 100.0;
            } catch (Exception e) {
            }

            double db = 0;// 分贝
            if (amplitude > 1) {
                db = (20 * Math.log10(amplitude));
            }
            mListener.onAudioRecordMicStatusChanged(db);

            // The latest subscription is kept so pause can cancel the pending sample.
            micSubscription = Observable.timer(SPACE, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startMicStatusListener();
                        }
                    });
        }
    }

    public interface AudioRecordListener {
        void onAudioRecordStop(String audioFilePath);
        void onAudioRecordMicStatusChanged(double decibelInDb);
    }

}
