/*
 * Wraps a media player in a FrameLayout with a styled player view, a thumbnail image and a loading
 * spinner, and relays playback events to a THVideoStateListener. The player is built either by
 * init on the calling thread or by asyncInit in a coroutine, with the result attached on the main
 * thread. Both share the isInitialized guard, so only the first call builds a player, and
 * asyncInit callers that arrive while a build is running wait in a queue. setUrl loads media and
 * picks the thumbnail, and the control methods delegate to the player. While a new item loads,
 * hidePlayer moves the video frame off-screen so the thumbnail shows until the first frame
 * renders.
 */
package com.h3c.video.views

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.h3c.video.PlayerState
import com.h3c.video.R
import com.h3c.video.THVideo2022
import com.h3c.video.cache.VideoUtil
import com.h3c.video.others.FirstChoiceHuaweiDecoder

import kotlin.ReplaceWith

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class THVideo2022View : FrameLayout {
    var exoPlayer: ExoPlayer? = null
    var useSurfaceView = true
    /**
     * Set when playback reaches STATE_ENDED and cleared when playback starts; onIsPlayingChanged
     * reads it to report THVideoStop rather than THVideoPause.
     */
    var stopFlag = false//用来区分是暂停还是停止
    var videoStateListener: THVideoStateListener? = null
    lateinit var playerView: StyledPlayerView
    lateinit var thumbImageView: ImageView
    private lateinit var progressBar: ProgressBar
    /**
     * Flipped only by the full-screen listener installed in setListeners.
     */
    var isFullScreen = false
        private set
    private lateinit var fullscreenButton: ImageButton
    /**
     * Last URL given to setUrl; a non-empty URL equal to it makes setUrl return at once.
     */
    var playingUrl: String? = null

    /**
     * Lazy so one instance is added in setListeners and the same instance is removed in release.
     */
    private val listener by lazy {
        object : Player.Listener {

            override fun onEvents(player: Player, events: Player.Events) {
                if (events.containsAny(
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_AVAILABLE_COMMANDS_CHANGED
                    )
                ) {
                    videoStateListener?.onUpdatePlayPauseButton()
                }
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                videoStateListener?.onVideoStateChanged(PlayerState.THVideoErr, error)
            }

            /**
             * Any state other than buffering hides the spinner; ENDED also sets stopFlag, so a
             * later isPlaying=false is reported as a stop.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_BUFFERING) {
                    videoStateListener?.onVideoStateChanged(PlayerState.THVideoBuffering, null)
                    progressBar.visibility = View.VISIBLE
                    videoStateListener?.onVideoLoading(true)
                } else {
                    if (playbackState == Player.STATE_ENDED)
                        stopFlag = true
                    progressBar.visibility = View.GONE
                    videoStateListener?.onVideoLoading(false)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                videoStateListener?.onVideoStateChanged(
                    if (isPlaying)
                        PlayerState.THVideoPlaying
                    else if (stopFlag)
                        PlayerState.THVideoStop
                    else
                        PlayerState.THVideoPause,
                    null
                )
                // Each start of playback restarts the progress loop, and clearing stopFlag makes a
                // later pause report THVideoPause.
                if (isPlaying) {
                    stopFlag = false
                    progressBar.visibility = View.GONE
                    progressHandler?.post(progressRunnable)
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // A translationX of 0 means hidePlayer has not moved the frame. After resetPlayer
                // it is 5000, so the thumbnail is hidden and the frame brought back 300 ms later.
                if (playerView.findViewById<View>(R.id.exo_content_frame).translationX == 0f) {
                    if (thumbImageView.visibility == View.VISIBLE)
                        thumbImageView.visibility = View.GONE
                } else {
                    postDelayed({
                        thumbImageView.visibility = View.GONE
                        showPlayer()
                    }, 300)
                }
                videoStateListener?.onVideoLoading(false)
            }
        }
    }
    /**
     * Main-looper handler that drives the progress loop; release sets it to null, after which
     * posts are skipped.
     */
    var progressHandler: Handler? = Handler(Looper.getMainLooper())
    private var lastProgressRefreshTime: Long = 0
    private val progressRunnable = Runnable { onProgressUpdate() }


    constructor(context: Context, useSurfaceView: Boolean = true) : super(context) {
        this.useSurfaceView = useSurfaceView
        loadView()
    }

    constructor(context: Context) : this(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.TigerVideoView)
        // Any non-empty surface_view attribute selects the texture layout; absent or empty keeps
        // the surface layout.
        useSurfaceView = TextUtils.isEmpty(typeArray.getString(R.styleable.TigerVideoView_surface_view))
        typeArray.recycle()
        loadView()
    }

    /**
     * Reports position and duration, then reposts itself 500 ms later while the player is playing.
     * A call within 300 ms of the last report does nothing. Example: last report at 1000, call at
     * 1500, so it reports and schedules the next for about 2000.
     */
    private fun onProgressUpdate() {
        val player = exoPlayer ?: return
        if (player.isPlaying) {
            if (System.currentTimeMillis() - lastProgressRefreshTime > 300) {
                lastProgressRefreshTime = System.currentTimeMillis()
                val position = player.currentPosition
                val duration = player.duration
                videoStateListener?.onVideoProgressChanged(position, duration)
                progressHandler?.postDelayed(
                    progressRunnable,
                    500
                )
            }
        }
    }

    /**
     * Must run before any of the lateinit views are touched, so every constructor calls it; the
     * layout must contain all four ids.
     */
    private fun loadView() {
        LayoutInflater.from(context).inflate(
            if (useSurfaceView) R.layout.th_video_2022_view else R.layout.th_video_2022_texture_view,
            this,
            true
        )
        playerView = this.findViewById(R.id.th_video_2022_playerView)
        fullscreenButton = this.findViewById(R.id.exo_fullscreen)
        thumbImageView = this.findViewById(R.id.th_video_2022_thumbView)
        progressBar = this.findViewById(R.id.th_video_2022_pb)
        fullscreenButton.visibility = View.VISIBLE
    }

    /**
     * 播放 toolbar 播放面板切换监听
     */
    fun controllerVisibilityListener(listener: StyledPlayerView.ControllerVisibilityListener): THVideo2022View {
        playerView.setControllerVisibilityListener(listener)
        return this
    }

    fun controllerHideOnTouch(controllerHideOnTouch: Boolean): THVideo2022View {
        playerView.controllerHideOnTouch = controllerHideOnTouch
        return this
    }

    fun controllerAutoShow(controllerAutoShow: Boolean): THVideo2022View {
        playerView.controllerAutoShow = controllerAutoShow
        return this
    }

    fun playerViewClickListener(listener: OnClickListener): THVideo2022View {
        // videoSurfaceView is nullable, in which case no click listener is set.
        playerView.videoSurfaceView?.setOnClickListener(listener)
        return this
    }

    @Deprecated("建议优先使用asyncInit，避免卡UI线程")
    fun init(): THVideo2022View {
        // The check and set happen under the same lock as asyncInit, so concurrent callers cannot
        // both build a player.
        synchronized(this) {
            if (isInitialized)
                return this
            isInitialized = true
        }
        if (exoPlayer != null)
            return this
        // On devices whose Build.MANUFACTURER matches either name, a custom codec selector is
        // used; both branches read media through the cache-backed factory from VideoUtil.
        exoPlayer = if(Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)) {
            ExoPlayer.Builder(
                context, DefaultRenderersFactory(context).setMediaCodecSelector(
                    FirstChoiceHuaweiDecoder()
                ), DefaultMediaSourceFactory(VideoUtil.getCacheFactory(context))
            )
                .build()
        }
        else {
            ExoPlayer.Builder(
                context,
                DefaultMediaSourceFactory(VideoUtil.getCacheFactory(context))
            )
                .build()
        }
        playerView.player = exoPlayer
        setListeners()
        // Keeps the video frame off-screen until onRenderedFirstFrame brings it back.
        hidePlayer()
        return this
    }

    /**
     * If a build is already running (pending list present), the callback is queued. If
     * initialization has finished, it runs at once. Otherwise this caller creates the pending list
     * and starts the build.
     */
    fun asyncInit(callback: (THVideo2022View)->Unit){
        synchronized(this) {
            if (isInitialized) {
                pendingInitCallbacks?.let {
                    it.add(callback)
                    return
                }
                callback.invoke(this)
                return
            }
            isInitialized = true
            if (exoPlayer == null)
                pendingInitCallbacks = mutableListOf()
        }
        // An existing player is used as it is, with no new listeners attached.
        if (exoPlayer != null) {
            callback.invoke(this)
            return
        }

        // The player is built off the main thread; attaching it to views must then switch to Main.
        GlobalScope.launch {
            exoPlayer = if(Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)) {
                ExoPlayer.Builder(
                    context, DefaultRenderersFactory(context).setMediaCodecSelector(
                        FirstChoiceHuaweiDecoder()
                    ), DefaultMediaSourceFactory(VideoUtil.getCacheFactory(context))
                )
                    .build()
            }
            else {
                ExoPlayer.Builder(
                    context,
                    DefaultMediaSourceFactory(VideoUtil.getCacheFactory(context))
                )
                    .build()
            }
            withContext(Dispatchers.Main){
                playerView.player = exoPlayer
                setListeners()
                hidePlayer()
                callback.invoke(this@THVideo2022View)
                // The list is taken and set to null under the lock, so callers arriving later see
                // null and run their callback directly instead of queueing.
                val pending = synchronized(this@THVideo2022View) {
                    pendingInitCallbacks.also { pendingInitCallbacks = null }
                }
                pending?.forEach { it.invoke(this@THVideo2022View) }
            }
        }
    }

    /**
     * The full-screen toggle casts context to Activity, so the view must live in an Activity.
     */
    fun setListeners() {
        exoPlayer?.addListener(listener)
        playerView.setControllerOnFullScreenModeChangedListener {
            isFullScreen = !isFullScreen
            if (isFullScreen)
                openFullScreen()
            else
                closeFullScreen()
            videoStateListener?.onVideoFullScreenStateChanged(isFullScreen)
        }
    }

    fun volume(volume: Float): THVideo2022View {
        exoPlayer?.volume = volume
        return this
    }

    fun volume(): Float {
        // Returns 0f when there is no player.
        return exoPlayer?.volume ?: 0f
    }

    /**
     * True from the first init or asyncInit until release resets it.
     */
    var isInitialized = false
    /**
     * Non-null only while an asyncInit build is in progress.
     */
    private var pendingInitCallbacks: MutableList<(THVideo2022View) -> Unit>? = null

    fun setUrl(url: String?): THVideo2022View {
        return setUrl(url, null, null)
    }

    fun setUrl(url: String?, thumbnailUrl: String?): THVideo2022View {
        return setUrl(url, thumbnailUrl, null)
    }

    /**
     * An empty URL releases the player. For a new URL, the player is paused and the item swapped.
     * Only when an item was already loaded is it re-prepared at once; a first item stays idle
     * until play() prepares it. Example: setUrl("a") twice returns early the second time, and
     * setUrl(null) followed by setUrl("a") rebuilds the player.
     */
    fun setUrl(url: String?, thumbnailUrl: String? = null, thumbnailBmp: Bitmap? = null): THVideo2022View {
        if (!TextUtils.isEmpty(url) && TextUtils.equals(playingUrl, url)) return this
        playingUrl = url
        if (TextUtils.isEmpty(url)) {
            release()
        } else {
            // A player released by an earlier empty URL is built again.
            if (!isInitialized) init()
            exoPlayer?.pause()
            // Read before setMediaItem, since afterwards there is always a current item.
            val hasMediaItem = exoPlayer?.currentMediaItem != null
            exoPlayer?.setMediaItem(MediaItem.fromUri(url!!))
            if (hasMediaItem) {//说明已经播放过，需要reset
                resetPlayer()
            }
        }
        if(thumbnailBmp!=null && !thumbnailBmp.isRecycled){
            thumbImageView.setImageBitmap(thumbnailBmp)
            thumbImageView.visibility = VISIBLE
        }
        else {
            setThumbnailBmp(null)
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                when {
                    url != null && url.startsWith("content://") -> {
                        GlobalScope.launch {
                            val thumbVideo = THVideo2022.getThumbVideo(context, Uri.parse(url))
                            when {
                                thumbVideo != null && !thumbVideo.isRecycled -> withContext(Dispatchers.Main) {
                                    thumbImageView.setImageBitmap(thumbVideo)
                                    thumbImageView.visibility = VISIBLE
                                }
                            }
                        }
                    }
                    url != null && url.startsWith("http") -> {
                    }
                }
            }
        }
        return this
    }

    /**
     * 设置预览图
     */
    fun setThumbnailBmp(bitmap: Bitmap?): THVideo2022View {
        // The image is shown only when a player exists and is not playing. With no player, the
        // bitmap is set but visibility is unchanged.
        if (bitmap != null && !bitmap.isRecycled) {
            thumbImageView.setImageBitmap(bitmap)
            if (exoPlayer?.isPlaying==false)//未在播放时显示预览图
                thumbImageView.visibility = View.VISIBLE
        } else
            thumbImageView.setImageBitmap(null)
        return this
    }

    fun getThumbnailView(): ImageView {
        return thumbImageView
    }

    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    fun play(): THVideo2022View {
        // IDLE covers a fresh item and the state after stop, so resetPlayer prepares it. ENDED
        // rewinds so play restarts from the beginning.
        when (exoPlayer?.playbackState) {
            Player.STATE_IDLE -> {
                resetPlayer()
            }
            Player.STATE_ENDED -> {
                exoPlayer?.seekTo(0)
            }
        }
        exoPlayer?.play()
        return this
    }

    fun seekTo(position: Float): THVideo2022View {
        // position is taken as a fraction of the duration; for example, 0.5 with a duration of
        // 60000 ms seeks to 30000 ms.
        exoPlayer?.seekTo((position * getTotalPosition()).toLong())
        return this
    }

    fun pause(): THVideo2022View {
        exoPlayer?.pause()
        return this
    }

    fun stop(): THVideo2022View {
        // After stop the state is IDLE, so the next play() goes through resetPlayer.
        exoPlayer?.playWhenReady = false
        exoPlayer?.stop()
        return this
    }

    fun removeFromParent(): THVideo2022View {
        // Any failure while detaching is logged and the view is returned.
        try {
            parent?.let {
                (parent as ViewGroup).removeView(this)
            }
        } catch (e: Throwable) {
            Log.d("H3c",e.message?:"")
        }
        return this
    }

    /**
     * Clears isInitialized so a later setUrl can build a new player. Nulling the handler and the
     * state listener stops further callbacks and progress posts.
     */
    fun release(): THVideo2022View {
        exoPlayer?.removeListener(listener)
        exoPlayer?.release()
        exoPlayer = null
        synchronized(this) { isInitialized = false }
        progressHandler = null
        videoStateListener = null
        return this
    }

    /**
     * Returns true when the back press was used to leave full screen.
     */
    fun onBackKeyPress(): Boolean {
        if (isFullScreen) {
            clickFullScreenBtn()
            return true
        }
        return false
    }

    /**
     * 开启全屏
     */
    private fun openFullScreen() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 关闭全屏
     */
    private fun closeFullScreen() {
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun clickFullScreenBtn(): THVideo2022View {
        // Goes through the controller's own button so its listener keeps isFullScreen and the
        // orientation in step.
        fullscreenButton.performClick()
        return this
    }

    /**
     * 是否循环播放
     */
    fun setLooping(loop: Boolean): THVideo2022View {
        if (loop)
            // REPEAT_MODE_ONE repeats the current item.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        else
            exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        return this
    }

    fun setMute(flag: Boolean): THVideo2022View {
        when {
            flag -> {
                exoPlayer?.volume = 0f
            }
            else -> {
                exoPlayer?.volume = 1f
            }
        }
        return this
    }

    /**
     * The zoom resize mode fills the view by cropping, matching the thumbnail's CENTER_CROP.
     */
    fun centerCrop(): THVideo2022View {
        thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        return this
    }

    @Deprecated("建议使用showControlBar", replaceWith = ReplaceWith("showControlBar"))
    fun hideControlBar(hide: Boolean): THVideo2022View {
        return showControlBar(!hide)
    }

    fun showControlBar(isShow: Boolean): THVideo2022View {
        // With useController false, the player view shows no controls.
        playerView.useController = isShow
        return this
    }

    fun hideControlBar(): THVideo2022View {
        return showControlBar(false)
    }

    fun showControlBar(): THVideo2022View {
        return showControlBar(true)
    }

    fun getControlBar(): ViewGroup? {
        // Returns null when the layout has no exo_controller view.
        return playerView.findViewById<ViewGroup>(R.id.exo_controller)
    }

    fun isPlaying(): Boolean {
        // Also true while loading with playWhenReady set, such as buffering right after play().
        return exoPlayer?.isPlaying == true || (isLoading() && getPlayWhenReady())
    }

    fun isLoading(): Boolean {
        return exoPlayer?.isLoading ?: false
    }

    fun getPlayWhenReady(): Boolean {
        return exoPlayer?.playWhenReady ?: false
    }

    fun getPosition(): Long {
        // Returns -1 when there is no player.
        return exoPlayer?.currentPosition ?: -1
    }

    fun getTotalPosition(): Long {
        // Returns -1 when there is no player.
        return exoPlayer?.duration ?: -1
    }

    /**
     * Hiding comes first, so no stale frame is visible until the first frame of the new item
     * renders.
     */
    private fun resetPlayer() {
        hidePlayer()
        exoPlayer?.prepare()
        exoPlayer?.seekTo(0)
    }

    fun hidePlayer() {
        // The frame is moved rather than made invisible; onRenderedFirstFrame reads translationX
        // as the marker that the frame is hidden.
        playerView.findViewById<View>(R.id.exo_content_frame).translationX = 5000f
    }

    fun showPlayer() {
        playerView.findViewById<View>(R.id.exo_content_frame).translationX = 0f
    }

    fun dispatchPlayPause() {
        exoPlayer?.let { player ->
            val state = player.playbackState
            // An idle or ended player, or one not set to play, is started; otherwise it is paused.
            if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.playWhenReady) {
                dispatchPlay(player)
            } else {
                dispatchPause(player)
            }
        }
    }

    /**
     * Each step runs only if the player currently allows that command, so an unavailable command
     * is skipped.
     */
    private fun dispatchPlay(player: Player) {
        val state = player.playbackState
        if (state == Player.STATE_IDLE) {
            if (player.isCommandAvailable(Player.COMMAND_PREPARE)) {
                player.prepare()
            }
        } else if (state == Player.STATE_ENDED) {
            if (player.isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)) {
                player.seekToDefaultPosition()
            }
        }
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.play()
        }
    }

    private fun dispatchPause(player: Player) {
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.pause()
        }
    }

    fun shouldShowPauseButton(): Boolean {
        // Shows pause only when a player exists, is neither ended nor idle, and has playWhenReady
        // set; hosts call it from onUpdatePlayPauseButton.
        return exoPlayer != null && exoPlayer!!.playbackState != Player.STATE_ENDED && exoPlayer!!.playbackState != Player.STATE_IDLE && exoPlayer!!.playWhenReady
    }
}
