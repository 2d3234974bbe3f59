/*
 * A voice-clip player widget. It shows elapsed and total time, a seek bar, an optional caption and
 * a delete button, and drives a PlayServiceImpl whose callbacks all end in refreshUI. Play, pause
 * and resume go through onClick, which picks an action from the service's play state. While audio
 * plays, the first progress callback starts a 16 ms Rx timer that moves the bar smoothly on its
 * own. stopAnimate must clear that timer before a later progress callback can start a new one from
 * the current position.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import velvenor.freedom.media.player.audio.AudioPlayService;
import velvenor.freedom.media.player.audio.PlayServiceImpl;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoicePlayerView extends LinearLayout implements PlayServiceImpl.Callback{
    @BindView(R.id.btnControl)
    ImageView btnControl;
    @BindView(R.id.voice_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.pgbProgress)
    AppCompatSeekBar pgbProgress;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.rich_vpv_content) TextView contentTV;
    @BindView(R.id.btn_delete_res) View btnDeleteRes;
    /**
     * Created once in init with this view as its callback receiver. Its play state is the single
     * source for button icons and click handling.
     */
    private PlayServiceImpl playService;// 服务监听类
    private RichVoiceDataModel mData;

    public static final int MAX_PROGRESS = 100;
    /**
     * Tick period in milliseconds for the progress animation. It is also the divisor that turns
     * the remaining time into a number of ticks in freshProgress.
     */
    public static final int FRESH_INTERVAL = 16;//1000/60,要刷新就刷新干净，每秒至少60次

    public static final int THEME_YELLOW = 0;
    public static final int THEME_BLUE = 1;
    private int theme = 0;

    /**
     * Current seek-bar maximum. It starts at MAX_PROGRESS, but freshProgress may scale it up, so
     * every progress-to-time conversion divides by this field rather than by MAX_PROGRESS.
     */
    int currentMax = MAX_PROGRESS;

    public VoicePlayerView(Context context) {
        super(context);
        init();
    }

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setClipToPadding(false);
        setClipChildren(false);

        // The theme is read from the RoundImageView styleable's riv_theme attribute and defaults
        // to yellow.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        theme = typedArray.getInt(R.styleable.RoundImageView_riv_theme, THEME_YELLOW);
        typedArray.recycle();
    }

    public interface OnVoiceDeleteListener {
        void delete();
    }

    private OnVoiceDeleteListener onVoiceDeleteListener;

    public void setOnVoiceDeleteListener(OnVoiceDeleteListener onVoiceDeleteListener) {
        this.onVoiceDeleteListener = onVoiceDeleteListener;
    }

    @OnClick(R.id.btn_delete_res)
    void delete(View v) {
        if (onVoiceDeleteListener != null) {
            onVoiceDeleteListener.delete();
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.rich_voice_player_view, this, true);
        ButterKnife.bind(this);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        playService = new AudioPlayService(this);

        pgbProgress.setEnabled(true);
        pgbProgress.setOnSeekBarChangeListener(new SeekBarChangeListener());
        pgbProgress.setMax(currentMax);
    }

    /**
     * Resets the display for a new clip: elapsed time goes to 0:00, the bar to zero, and a
     * negative duration is shown as 0:00. The delete button appears only in edit mode, and the
     * caption is hidden when it is empty. refreshUI then matches the icons to the service's
     * current state.
     */
    public void setData(RichVoiceDataModel data, boolean isEditMode) {
        mData = data;

        tvDuration.setText(DateUtils.formatElapsedTime(0));
        tvTotalDuration.setText(String.format("/ %s", DateUtils.formatElapsedTime(data.duration>=0?data.duration:0)));
        pgbProgress.setProgress(0);

        btnDeleteRes.setVisibility(isEditMode?VISIBLE:GONE);

        if(TextUtils.isEmpty(data.content)) {
            contentTV.setVisibility(GONE);
        }
        else {
            contentTV.setText(data.content);
            contentTV.setVisibility(VISIBLE);
        }
        refreshUI();
    }

    /**
     * Exceptions are swallowed so teardown from detach or visibility callbacks cannot crash the
     * view.
     */
    public void onDestroy() {
        try {
            stopAnimate();
            playService.stop();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    Subscription freshTask;
    /**
     * Only acts when no timer is running, so repeated progress callbacks do not stack timers.
     * Duration and position are treated as seconds. Example: duration 10, totalProgress 2 gives
     * perFreshStep 8*1000/16 = 500 ticks left and currentProgress 20 of 100. Because 80 < 500, max
     * and progress are both multiplied by 500, giving 20000 of 50000. perStepSize is then
     * 30000/500 = 60, so the bar reaches the end after about 500 ticks, roughly 8 s.
     */
    public void freshProgress(double totalProgress) {
        if(freshTask==null) {
            currentMax = MAX_PROGRESS;
            pgbProgress.setMax(currentMax);
            int perFreshStep = (int) ((mData.duration-totalProgress)*1000/FRESH_INTERVAL);
            int currentProgress = (int) (currentMax*(totalProgress/mData.duration));
            // When fewer bar units than ticks remain, integer steps would round to zero. Scaling
            // keeps the bar's proportion unchanged and makes each step at least one unit.
            if(currentMax - currentProgress < perFreshStep) {
                currentMax = currentMax*perFreshStep;
                currentProgress = currentProgress*perFreshStep;
                pgbProgress.setMax(currentMax);
                pgbProgress.setProgress(currentProgress);
            }
            else {
                pgbProgress.setProgress(currentProgress);
            }
            final int perStepSize = (int) ((double)(currentMax-currentProgress)/(double)perFreshStep);
            freshTask = Observable.interval(FRESH_INTERVAL, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Object>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(Object o) {
                    super.onNext(o);

                    // Stops adding once the maximum is reached, so the bar never overshoots.
                    if(pgbProgress.getProgress() < currentMax)
                        pgbProgress.incrementProgressBy(perStepSize);
                }
            });
        }
    }

    private void stopAnimate() {
        if(freshTask!=null && !freshTask.isUnsubscribed()) {
            freshTask.unsubscribe();
            // Nulled so the next freshProgress call rebuilds the timer from a fresh position.
            freshTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onDestroy();

        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Also runs when an ancestor is hidden, so playback stops whenever the widget stops being
        // visible.
        if(visibility !=VISIBLE)
        {
            onDestroy();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @OnClick({R.id.btnControl})
    public void onClick() {
        // A null or Idle state starts playback. Playing or Waiting pauses, and Pause resumes.
        if(playService.getPlayState() == null || playService.getPlayState() == PlayServiceImpl.PlayState.Idle){
            playAudio();
        }else{
            switch (playService.getPlayState()) {
                case Playing:
                case Waiting:
                    pauseAudio();
                    break;
                case Pause:
                    resumeAudio();
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshUIOnThread(){
        ThreadHelper.runOnUI(new Runnable() {
            @Override
            public void run() {
                refreshUI();
            }
        });
    }
    private void refreshUI() {
        // In the Idle state everything resets and elapsed time shows only if a clip is set. In
        // other states the elapsed time is derived from the bar. For example, progress 30000 of
        // 50000 on a 10 s clip shows 0:06.
        if (playService == null || playService.getPlayState() == PlayServiceImpl.PlayState.Idle) {
            stopAnimate();
            pgbProgress.setProgress(0);
            if(mData!=null) {
                tvDuration.setVisibility(VISIBLE);
            }
            else {
                tvDuration.setVisibility(GONE);
            }
            setPlayingBtnState(false);
            tvDuration.setText(DateUtils.formatElapsedTime(0L));
        }else{
            switch (playService.getPlayState()) {
                case Pause:
                    setPlayingBtnState(false);
                    stopAnimate();
                    break;
                case Waiting:
                    setPlayingWait();
                    break;
                case Playing:
                    setPlayingBtnState(true);
                    break;
                default:
                    break;
            }
            long duration = mData.duration * pgbProgress.getProgress() / currentMax;
            tvDuration.setText(DateUtils.formatElapsedTime(mData.duration >= 0 ? duration : 0L));
        }
    }

    private boolean mIsPlaying = false;
    private void setPlayingBtnState(boolean isPlaying){
        // Remembered so setTheme can redraw the matching icon.
        mIsPlaying = isPlaying;
        mProgressBar.setVisibility(GONE);
        if(isPlaying) {
            btnControl.setImageResource(isBlueTheme()?R.drawable.btn_stop_blue:R.drawable.btn_stop);
        }
        else {
            btnControl.setImageResource(isBlueTheme()?R.drawable.btn_play_blue:R.drawable.btn_play);
        }
    }

    private void setPlayingWait(){
        mProgressBar.setVisibility(VISIBLE);
        btnControl.setImageResource(isBlueTheme()?R.drawable.btn_play_blue:R.drawable.btn_play_light);
    }

    /**
     * 播放语音
     */
    private void playAudio() {
        // Ignores a play request while audio is already playing or loading.
        if (playService.getPlayState() != PlayServiceImpl.PlayState.Playing && playService.getPlayState() != PlayServiceImpl.PlayState.Waiting) {
            if (mData != null) {
                String path = mData.getPlayAudioPath();
                if (!TextUtils.isEmpty(path)) {
                    playService.play(path);
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pauseAudio() {
        // In the Waiting state there is nothing to pause yet, so loading is stopped instead.
        if (playService.getPlayState() != PlayServiceImpl.PlayState.Playing) {
            playService.stop();
        } else {
            playService.pause();
        }
    }

    /**
     * 恢复播放
     */
    private void resumeAudio() {
        // If resume reports failure, playback restarts from the path.
        if (playService.getPlayState() != PlayServiceImpl.PlayState.Playing&&!playService.resume()) {
            playAudio();
        }
    }

    /**
     * 播放进度控制
     * @param msec 位置
     */
    private void seekToAudio(int msec) {
        // Seeking is skipped while the service is still loading. Otherwise seekTo is given the
        // path along with the position.
        if(playService.getPlayState() != PlayServiceImpl.PlayState.Waiting) {
            if (mData != null) {
                String path = mData.getPlayAudioPath();
                if(!TextUtils.isEmpty(path)) {
                    playService.seekTo(path, msec);
                }
            }
        }
    }

    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            // 进度文本更新
            if (mData != null && fromUser) {
                long duration = mData.duration * i / currentMax;
                tvDuration.setText(DateUtils.formatElapsedTime(mData.duration >= 0 ? duration : 0L));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Playback is paused while dragging so the timer and the player do not fight the
            // thumb.
            if (playService.getPlayState()==PlayServiceImpl.PlayState.Playing){
                playService.pause();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mData == null) {
                return;
            }
            // Converts bar units to milliseconds. For example, progress 50 of 100 on a 10 s clip
            // gives 5000.
            int msec = (int) (seekBar.getProgress() * (double)(mData.duration*1000)
                    / (double)currentMax);
            seekToAudio(msec);
        }
    }

    @Override
    public void playLoading() {
        // Each state callback simply re-syncs the UI through ThreadHelper.runOnUI.
        refreshUIOnThread();
    }

    @Override
    public void playStart() {
        refreshUIOnThread();
    }

    @Override
    public void playError(String error) {
        refreshUIOnThread();
    }

    @Override
    public void playPause(int position) {
        refreshUIOnThread();
    }

    @Override
    public void playingProgress(final double currentProgress) {
        ThreadHelper.runOnUI(()-> {
            // A zero duration is skipped because freshProgress divides by it.
            if(mData!=null && mData.duration!=0) {
                freshProgress(currentProgress);

                refreshUI();
            }
        });

    }

    @Override
    public void playCompleted(boolean force) {
        refreshUIOnThread();
    }

    /**
     * Swaps the seek-bar drawables, button icon and text colours between the blue and yellow sets.
     * The last play state is reused so the icon stays correct.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        pgbProgress.setThumb(ResourceUtils.getDrawable(isBlueTheme()?R.drawable.btn_play_pbbar_diary_blue:R.drawable.btn_play_pbbar_diary));
        pgbProgress.setProgressDrawable(ResourceUtils.getDrawable(isBlueTheme()?R.drawable.upload_pgb_blue:R.drawable.upload_pgb));
        setPlayingBtnState(mIsPlaying);

        contentTV.setTextColor(ResourceUtils.getColorResource(isBlueTheme()?R.color.th_blue:R.color.th_orange));
        tvDuration.setTextColor(ResourceUtils.getColorResource(isBlueTheme()?R.color.th_blue:R.color.th_orange));
    }

    private boolean isBlueTheme() {
        return theme == THEME_BLUE;
    }
}
