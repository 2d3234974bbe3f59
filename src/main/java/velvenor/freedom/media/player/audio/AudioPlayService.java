/*
 * Plays audio from a path or URL with one MediaPlayer at a time, tracking a simple PlayState and
 * reporting loading, start, progress, pause, completion and errors to a Callback. Both play and
 * seekTo release any existing player, build a new one and prepare it asynchronously. The prepared
 * listener (play) or seek-complete listener (seekTo) starts playback and launches a
 * GetProgressRunnable on an IO thread, which polls the position every 300 ms while the player is
 * playing. When an http source fails, the audio is looked up in a local cache keyed by the MD5 of
 * the URL, downloaded if absent, and played again from disk.
 */
package velvenor.freedom.media.player.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.ImageLoader.S3ViewerEncryptHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AudioPlayService implements PlayServiceImpl {

    /**
     * Null until play or seekTo builds a player; stopPlay releases it and sets it back to null.
     */
    private MediaPlayer mPlayer = null;
    private PlayState mPlayState = PlayState.Idle;
    private Callback callback;

    public AudioPlayService(Callback callback) {
        setCallback (callback);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public PlayState getPlayState() {
        return mPlayState;
    }

    @Override
    public boolean resume() {
        boolean result = false;
        // Resume only acts from Pause with a live player; any other state returns false without a
        // callback.
        if(mPlayState == PlayState.Pause && mPlayer != null) {
            try {
                mPlayer.start ();
                mPlayState = PlayState.Playing;
                // Flag any earlier poller to exit before starting a new one, so only one loop
                // reports progress.
                if (null != getProgressRunnable) {
                    getProgressRunnable.isRunning = false;
                }

                getProgressRunnable = new GetProgressRunnable();
                ThreadHelper.runOnIO(getProgressRunnable);

                result = true;
            }catch (Exception e){
                mPlayState = PlayState.Idle;
                if(null != callback) {
                    callback.playError(e.toString());
                }
            }
        }
        return result;
    }

    @Override
    public boolean play(final String playPath) {
        // Waiting is set before validation; an empty path reverts to Idle and returns false.
        mPlayState = PlayState.Waiting;
        if(TextUtils.isEmpty(playPath)) {
            mPlayState = PlayState.Idle;
            return false;
        }
        if(mPlayer != null) {
            // stop releases the old player and also fires playCompleted(true), so the callback
            // sees a completion before the new track loads.
            stop ();
        }

        mPlayer = new MediaPlayer ();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playStop();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false from onError makes MediaPlayer also call onCompletion, so
                // playStop fires playCompleted(true) after the error.
                playError("error = "+extra+" what = "+what);
                THStatisticsUtils.recordEventOnlyToOurServer("语音播放失败", "what = " + what + " extra = " + extra + " url:" + playPath);
                // For http URLs this retries from a cached or downloaded local copy; other paths
                // end here.
                playErrorCompatibility(playPath);
                return false;
            }
        });
        try {
            // remote files are requested with the S3 cookie header
            mPlayer.setDataSource(SolteFenApplication.getInstance(), Uri.parse(playPath), S3ViewerEncryptHelper.getInstance().getCookieHeader());

            // The listener is registered before prepareAsync so the prepared event cannot be
            // missed.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayState = PlayState.Playing;
                    if(null != callback) {
                        callback.playStart();
                    }
                    mPlayer.start ();

                    if (null != getProgressRunnable) {
                        getProgressRunnable.isRunning = false;
                    }

                    getProgressRunnable = new GetProgressRunnable();
                    ThreadHelper.runOnIO(getProgressRunnable);
                }
            });

            if (null != callback) {
                callback.playLoading();
            }
            // True only means preparation is queued; playback starts in onPrepared, and later
            // failures arrive through onError.
            mPlayer.prepareAsync();

            return true;
        } catch (Exception e) {
            Log.e("velvenor","准备播放失败");
        }
        mPlayState = PlayState.Idle;
        return false;
    }

    private void playStop() {
        mPlayState = PlayState.Idle;
        if(null != callback) {
            callback.playCompleted(true);
        }
    }

    private void playError(String error) {
        mPlayState = PlayState.Idle;
        if(null != callback) {
            callback.playError(error);
        }
    }

    /**
     * Releases the player without touching mPlayState or the callback; seekTo uses it to swap
     * players without a completion event.
     */
    private void stopPlay() {
        if (null != mPlayer) {
            LogHelper.e("velvenor","stopPlayRecord");
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void stop() {
        stopPlay();
        playStop();
    }

    /**
     * The loop ends when isRunning is cleared, mPlayer becomes null, or the player stops playing
     * (pause, completion). mPlayer is read into a local once per check, so the null test and the
     * calls use the same instance.
     */
    private class GetProgressRunnable implements Runnable {
        volatile boolean isRunning = true;

        @Override
        public void run() {
            try {
                MediaPlayer player;
                while (isRunning && (player = mPlayer) != null && player.isPlaying()) {
                    // Milliseconds become seconds, e.g. 12500 ms gives 12.5.
                    double progress = player.getCurrentPosition() / 1000f;
                    if (null != callback) {
                        callback.playingProgress(progress);
                    }
                    try {
                        Thread.sleep (300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IllegalStateException e) {
                //getCurrentPosition() in a wrong state ,maybe stop(), release()
                //nothing to do here
            }
        }
    }

    /**
     * Works like play, but the data source is set without the cookie header, and playback starts
     * only once the seek to millisecond finishes.
     */
    @Override
    public boolean seekTo(final String filePath, final int millisecond) {
        mPlayState = PlayState.Waiting;
        if(TextUtils.isEmpty(filePath)) {
            mPlayState = PlayState.Idle;
            return false;
        }
        if(mPlayer != null) {
            stopPlay();
        }

        mPlayer = new MediaPlayer ();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playStop();
            }
        });
        // Playback and progress polling start here rather than in onPrepared, so audio begins at
        // the requested offset.
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                mPlayState = PlayState.Playing;
                if(null != callback) {
                    callback.playStart();
                }
                mPlayer.start ();

                if (null != getProgressRunnable) {
                    getProgressRunnable.isRunning = false;
                }

                getProgressRunnable = new GetProgressRunnable();
                ThreadHelper.runOnIO(getProgressRunnable);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playError("error = "+extra+" what = "+what);
                THStatisticsUtils.recordEventOnlyToOurServer("语音播放失败", "what = " + what + " extra = " + extra + " url:" + filePath);
                playErrorCompatibility(filePath);
                return false;
            }
        });
        try {
            mPlayer.setDataSource(filePath);

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // From API 26, SEEK_CLOSEST lands on the nearest frame instead of a sync
                    // point; older versions use the plain seek.
                    if (Build.VERSION.SDK_INT >= 26) {
                        mPlayer.seekTo(millisecond, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mPlayer.seekTo(millisecond);
                    }
                }
            });

            if (null != callback) {
                callback.playLoading();
            }
            mPlayer.prepareAsync();

            return true;
        } catch (Exception e) {
            Log.e("velvenor","准备播放失败");
        }
        mPlayState = PlayState.Idle;
        return false;
    }

    @Override
    public void pause() {
        // With no player, pause still fires playPause with position 0 and leaves the state
        // unchanged.
        if (null != mPlayer) {
            mPlayer.pause ();
            mPlayState = PlayState.Pause;
        }
        if(null != callback) {
            callback.playPause (null != mPlayer ? mPlayer.getCurrentPosition () : 0);
        }
    }

    private void playErrorCompatibility(final String playPath) {
        // Local paths return here, so a failing cached copy does not trigger another retry.
        if (TextUtils.isEmpty(playPath) || !playPath.startsWith("http")) {
            return;
        }

        // The same URL always hashes to the same cache file, so one download serves later
        // failures.
        String md5 = StringHelper.MD5(playPath);
        final File localFile = new File(IOHelper.getAudioFilePath(md5));

        if (PhotoTools.Companion.checkPhotoExistsBG(localFile.getAbsolutePath())) {
            play(localFile.getAbsolutePath());
        } else {
            // The download runs on an IO scheduler and the result is played on the main thread,
            // only if the file exists afterwards.
            Single.just(playPath)
                    .map(new Func1<String, File>() {
                        @Override
                        public File call(String s) {
                            FileUtils.downloadFile(s, localFile.getAbsolutePath());
                            return localFile;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<File>() {
                        @Override
                        public void onNext(File file) {
                            if (null != file && PhotoTools.Companion.checkPhotoExistsBG(file.getAbsolutePath())) {
                                play(file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Download failures are only logged; the callback already received the
                            // original error.
                            LogHelper.e("F:"+e);
                        }
                    });
        }
    }

    /**
     * Shared by resume, play and seekTo so each can stop the previous poller.
     */
    private GetProgressRunnable getProgressRunnable;
}
