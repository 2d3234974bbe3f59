/*
 * Wraps a THVideoView from a layout with a loading overlay, a buffer progress bar and a thumbnail
 * frame, and reports playback to an H3cVideoStateListener. play sets the URL, starts or replays,
 * then installs a play-state listener that toggles the overlay and thumbnail and pauses when the
 * owning fragment is not resumed. queryProgress runs a Timer whose ticks post to the UI thread and
 * forward position/duration to the listener. The timer field is shared by queryProgress, the
 * listener, pause and release; those that cancel it also null it, so a later queryProgress builds
 * a fresh one.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BasePagerFragmentV2
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_video_new.videoview.THVideoView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class H3cVideoView:FrameLayout {
    constructor(context: Context): super(context){
        LayoutInflater.from(getContext()).inflate(R.layout.h3c_video_view,this,true)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.h3c_video_view,this,true)
    }

    /**
     * Binds the controller to the inner player before handing it over; any Throwable from either
     * step is caught and dropped, so the view carries on without reporting it.
     */
    fun setVideoController(controller: BaseVideoController?){
        try {
            if(controller != null){
                controller.setMediaPlayer(findViewById<THVideoView>(R.id.h3c_video_view_vv))
            }
            findViewById<THVideoView>(R.id.h3c_video_view_vv).setVideoController(controller)
        }catch (e:Throwable){

        }
    }

    /**
     * URL from the last setUrl; null before the first call and after release.
     */
    private var currentUrl:String?=null
    /**
     * Position saved by pause; zero, after stop or completion, makes resume replay from the start
     * instead of resuming.
     */
    private var stopPosition = 0L
    var currentFragment: BasePagerFragmentV2?=null

    /**
     * Releases the player only when a different non-empty URL was set before; the first URL, or
     * the same URL again, skips the release.
     */
    fun setUrl(url: String, header: HashMap<String, String>?, width:Int, height:Int){
        if (!TextUtils.isEmpty(currentUrl)
            && currentUrl != url){
            findViewById<THVideoView>(R.id.h3c_video_view_vv).release()
        }
        currentUrl = url
        findViewById<THVideoView>(R.id.h3c_video_view_vv).setUrl(url, header, width, height)
    }

    /**
     * The overlay is shown and the player hidden until a progress tick sees a position above zero;
     * a completed player is replayed, any other state is started.
     */
    fun play(url: String, header: HashMap<String, String>?, width:Int, height:Int){
        findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.VISIBLE
        findViewById<THVideoView>(R.id.h3c_video_view_vv).visibility = View.INVISIBLE
        setUrl(url, header, width, height)
        if(findViewById<THVideoView>(R.id.h3c_video_view_vv).currentPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED){
            findViewById<THVideoView>(R.id.h3c_video_view_vv).replay(true)
        }else{
            findViewById<THVideoView>(R.id.h3c_video_view_vv).start()
        }

        // The state is read again after starting, and if it is still completed the overlay is
        // hidden at once.
        if(findViewById<THVideoView>(R.id.h3c_video_view_vv).currentPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED){
            findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
        }
        stateChangeListener?.videoStateChange(H3c_VIDEO_STATE_PLAYING)
        findViewById<TextView>(R.id.h3c_video_view_loading_tv).text = Global.getString(R.string.status_loading)
        // With latestProgress back at 0, the first tick with any progress above zero hides the
        // overlay.
        latestProgress = 0f
        queryProgress()

        // Each call to play sets a new listener object on the player.
        findViewById<THVideoView>(R.id.h3c_video_view_vv).setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener{
            override fun onPlayStateChanged(playState: Int) {
                //预加载
                var buffedPercent = findViewById<THVideoView>(R.id.h3c_video_view_vv).bufferedPercentage
                // Above 99 counts as fully buffered: 100 hides the overlay, while 60 only moves
                // the bar.
                if (buffedPercent > 99){
                    findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
                }else{
                    findViewById<ProgressBar>(R.id.h3c_video_view_pb).setProgress(buffedPercent,true)
                }

                // In these early states the thumbnail is shown again; queryProgress creates a
                // timer only if none is running.
                if (playState == BaseVideoView.STATE_IDLE
                    || playState == BaseVideoView.STATE_PREPARING
                    || playState == BaseVideoView.STATE_START_ABORT){
                    findViewById<FrameLayout>(R.id.fl_thumb).visibility = View.VISIBLE
                    queryProgress()
                }

                when(playState){
                    BaseVideoView.STATE_ERROR->{
                        findViewById<TextView>(R.id.h3c_video_view_loading_tv).text = Global.getString(R.string.network_error)
                        findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.VISIBLE
                    }
                    BaseVideoView.STATE_BUFFERING->findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.VISIBLE
                    BaseVideoView.STATE_BUFFERED->findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
                    // pause() cancels the timer and reports PAUSE, so a player reaching prepared
                    // or playing inside a fragment that is not resumed is stopped there; with no
                    // fragment set it keeps playing.
                    BaseVideoView.STATE_PREPARED,BaseVideoView.STATE_PLAYING->{
                        // Only pause when attached to a fragment that is not resumed
                        val fragment = currentFragment
                        if (fragment != null
                            && !fragment.isFragmentResume){
                            pause()
                        }
                    }
                    // Completion zeroes stopPosition so a later resume replays; both states stop
                    // the timer and report STOP, even for a plain pause.
                    BaseVideoView.STATE_PAUSED,BaseVideoView.STATE_PLAYBACK_COMPLETED->{
                        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED){
                            stopPosition = 0
                        }
                        timer?.cancel()
                        timer = null
                        stateChangeListener?.videoStateChange(H3C_VIDEO_STATE_STOP)
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }
        })
    }

    fun play(url: String,header: HashMap<String, String>?){
        play(url, header,0, 0)
    }

    /**
     * The only progress timer; null means none is scheduled.
     */
    private var timer:Timer? = null
    /**
     * The lock on this view means a second Timer is created only once the field is null again; the
     * first tick runs at once, then every 900 ms, and each tick touches views only inside the
     * runnable posted to the UI thread.
     */
    private fun queryProgress(){
        synchronized(this){
            timer ?: apply {
                timer = Timer()
                timer?.schedule(object: TimerTask(){
                    override fun run() {
                        ThreadHelper.runOnUI(Runnable {
                            val duration = findViewById<THVideoView>(R.id.h3c_video_view_vv).duration
                            // A duration below 1 skips the tick, so no fraction is computed before
                            // the length is known or against a zero divisor.
                            if (duration < 1){
                                return@Runnable
                            }

                            // Fraction of the video played, e.g. 45,000 ms of 180,000 ms gives
                            // 0.25.
                            val progress = findViewById<THVideoView>(R.id.h3c_video_view_vv).currentPosition.toFloat() / duration

                            //当前进度大于0，去除前方的logo，去掉loading

                            if(progress > 0){
                                findViewById<THVideoView>(R.id.h3c_video_view_vv).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
                                findViewById<FrameLayout>(R.id.fl_thumb).visibility = View.GONE
                            }
                            var buffedPercent = findViewById<THVideoView>(R.id.h3c_video_view_vv).bufferedPercentage
                            if (buffedPercent > 99){
                                findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
                            }else{
                                findViewById<ProgressBar>(R.id.h3c_video_view_pb).setProgress(buffedPercent,true)
                            }
                            //播放进度变化回调
                            stateChangeListener?.videoProgressChange(progress)

                            //进度前进时去掉loading
                            if ( progress > latestProgress){
                                // Hidden only when progress moved since the last tick: 0.25 after
                                // 0.24 hides it, while a stalled 0.25 leaves a buffering overlay
                                // in place.
                                findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
                            }

                            // Kept for the next tick's comparison; play resets it to 0.
                            latestProgress = progress
                        })
                    }
                },0,900L)
            }
        }
    }

    fun getCurrentPlayUrl(): String?{
        return currentUrl
    }

    fun isFullScreen(): Boolean {
        return findViewById<THVideoView>(R.id.h3c_video_view_vv).isFullScreen
    }

    fun isPlaying(): Boolean {
        return findViewById<THVideoView>(R.id.h3c_video_view_vv).isPlaying
    }

    private var currentThumb: ImageView?=null
    /**
     * stopPosition below 1 means no saved position, so the player is hidden and replayed from the
     * start; otherwise it resumes. Either way the timer is restarted.
     */
    fun resume(){
        if (stopPosition < 1){
            findViewById<THVideoView>(R.id.h3c_video_view_vv).visibility = View.INVISIBLE
            findViewById<THVideoView>(R.id.h3c_video_view_vv).replay(true)
        }else {
            findViewById<THVideoView>(R.id.h3c_video_view_vv).resume()
        }
        stateChangeListener?.videoStateChange(H3c_VIDEO_STATE_PLAYING)
        queryProgress()
    }

    /**
     * The timer is cancelled first, so no tick reopens views; the position is read before the
     * player is paused.
     */
    fun pause(){
        timer?.cancel()
        timer = null
        findViewById<LinearLayout>(R.id.h3c_video_view_loading_root).visibility = View.GONE
        stopPosition = findViewById<THVideoView>(R.id.h3c_video_view_vv).currentPosition
        findViewById<THVideoView>(R.id.h3c_video_view_vv).pause()
        stateChangeListener?.videoStateChange(H3c_VIDEO_STATE_PAUSE)
    }

    /**
     * Zeroing after pause means the next resume replays; the listener gets PAUSE, then STOP.
     */
    fun stop(){
        pause()
        stopPosition = 0
        stateChangeListener?.videoStateChange(H3C_VIDEO_STATE_STOP)
    }

    private var latestProgress:Float = 0f
    var stateChangeListener: H3cVideoStateListener?=null

    /**
     * Detaches from the parent, then clears currentUrl, so a later setUrl does not release the
     * player a second time, before stopping and releasing the player.
     */
    fun release(){
        if (this.parent != null){
            (this.parent as ViewGroup).removeView(this)
        }
        currentUrl = null
        stop()
        findViewById<THVideoView>(R.id.h3c_video_view_vv).release()
        timer?.cancel()
        timer = null
    }

    /**
     * A view can have only one parent, so the thumbnail is removed from its old one before it
     * replaces the frame's content and fills it.
     */
    fun addThumbView(thumbView:ImageView) {
        if(thumbView.parent != null && thumbView.parent is ViewGroup) {
            (thumbView.parent as ViewGroup).removeView(thumbView)
        }
        findViewById<FrameLayout>(R.id.fl_thumb).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_thumb).addView(thumbView,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        currentThumb = thumbView
    }
}
