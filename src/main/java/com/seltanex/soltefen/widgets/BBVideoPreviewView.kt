/*
 * Provides one shared, muted video preview view that can be moved between parent layouts, sized
 * and offset, given rounded corners and played from a local path or through a caching HTTP proxy.
 * Callers obtain it via get(), attach it with addToView, configure it with the chained setters,
 * then call play(). release() ends it and clears the shared instance so the next get() builds a
 * new view. A background thread reports the playback position to the listener every 500 ms and
 * hides the thumbnail and spinner once playback runs. A playback error detaches the view from its
 * parent.
 */
package com.seltanex.soltefen.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.danikula.videocache.HttpProxyCacheServer
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.pig2019.widgets.BBRadiusMaskView
import com.soltefen.th_base.media.videos.VideoInfoHelper
import com.soltefen.th_base.thread.ThreadHelper
import kotlinx.android.synthetic.main.bb_video_preview_view.view.*

@SuppressLint("ViewConstructor")
class BBVideoPreviewView(context: Context) : FrameLayout(context) {
    companion object {
        /**
         * Created lazily with the application context on first read, so get() never sees null.
         * release() sets it back to null.
         */
        private var instance: BBVideoPreviewView? = null
        private get() {
            if (field == null) {
                field = BBVideoPreviewView(SolteFenApplication.getInstance())
            }
            return field
        }

        fun get(): BBVideoPreviewView {
            return instance!!
        }
    }

    private var mediaPlayer: MediaPlayer? = null
    // Written by release() and read by the progress thread's loop, so it is volatile to make the
    // stop visible to that thread.
    @Volatile
    private var isRelease: Boolean = false

    var radiusMaskView: BBRadiusMaskView? = null

    private var stateChangeListener: BBVideoPreviewViewListener? = null

    private val proxy: HttpProxyCacheServer = HttpProxyCacheServer(SolteFenApplication.getInstance())

    // Starts empty. setUrl returns early for the same uri, so passing a uri again does not reload
    // the video.
    private var latestVideoUri: String = ""
    private var thumbUrl: String?=null
    private var isLooping: Boolean = false

    fun removeParentView() {
        bb_video_preview_vv.visibility = GONE
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    fun addToView(parent: ViewGroup, size: Size?, margin: Rect?): BBVideoPreviewView {
        // Already attached to this parent: returns without applying the new size or margin.
        if(this.parent != null && this.parent == parent) {
            return this
        }

        // A view can have only one parent, so it must be detached before addView or addView
        // throws.
        removeParentView()
        val params = if(size != null) {
            ViewGroup.LayoutParams(size.width, size.height)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        parent.addView(this, params)
        if(parent is ConstraintLayout) {
            ConstraintSet().apply {
                connect(this@BBVideoPreviewView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                connect(this@BBVideoPreviewView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, which matches the params
                // chosen above when size is null.
                constrainWidth(this@BBVideoPreviewView.id, size?.width?: -1)
                constrainHeight(this@BBVideoPreviewView.id, size?.height?: -1)
                applyTo(parent)
            }
        }

        // Only positive sides are applied. A zero or negative side is not set here.
        if(margin != null) {
            val viewParams = ViewHelper.resetLayoutParams(this)
            if(margin.left > 0) {
                viewParams.setLeftMargin(margin.left)
            }
            if(margin.top > 0) {
                viewParams.setTopMargin(margin.top)
            }
            if(margin.right > 0) {
                viewParams.setEndMargin(margin.right)
            }
            if(margin.bottom > 0) {
                viewParams.setBottomMargin(margin.bottom)
            }
            viewParams.requestLayout()
        }
        return this
    }

    fun setUrl(uri: String, thumbUrl: String?): BBVideoPreviewView {
        if(uri == latestVideoUri) {
            return this
        }

        latestVideoUri = uri
        this.thumbUrl = thumbUrl
        // Pauses the current video before the source is switched.
        pause()
        // Any uri starting with "http" (https included) plays through the proxy's local URL so the
        // stream can be cached. Only local files get a duration label: durationS is in seconds, so
        // 12 becomes 12000 ms, and null info gives 0.
        if(uri.startsWith("http")) {
            val proxyUrl = proxy.getProxyUrl(uri)
            bb_video_preview_vv.setVideoURI(Uri.parse(proxyUrl))
        } else {
            bb_video_preview_vv.setVideoPath(uri)
            VideoInfoHelper.getVideoInfo(uri).let {
                setDuration(DateHelper.getDurationFromMill((it?.durationS?: 0) * 1000L))
            }
        }
        return this
    }

    fun setDuration(durationStr: String?): BBVideoPreviewView {
        if(TextUtils.isEmpty(durationStr)) {
            bb_video_preview_dv.visibility = GONE
        } else {
            bb_video_preview_dv.text = durationStr
            bb_video_preview_dv.visibility = View.VISIBLE
        }

        return this
    }

    fun addRadius(radius: Int, color: Int): BBVideoPreviewView {
        // The mask is created once and then reused. A radius of 0 or less hides it without
        // removing it.
        if(radius > 0) {
            if(radiusMaskView == null) {
                radiusMaskView = BBRadiusMaskView(context)
                addView(radiusMaskView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            radiusMaskView?.setColorAndRadius(radius, color)
            radiusMaskView?.visibility = View.VISIBLE
        } else {
            radiusMaskView?.visibility = View.GONE
        }

        return this
    }

    fun setVideoLoop(loop: Boolean): BBVideoPreviewView {
        isLooping = loop
        return this
    }

    fun setStateChangeListener(listener: BBVideoPreviewViewListener?): BBVideoPreviewView {
        stateChangeListener = listener
        return this
    }

    fun play() {
        // Already playing: returns so the thumbnail and spinner are not shown again.
        if(bb_video_preview_vv.isPlaying) {
            return
        }
        // An explicit thumbUrl wins. Otherwise a local path is given to the image loader as its
        // own thumbnail. A remote video with no thumbUrl gets null, which hides the thumbnail and
        // the spinner.
        showOrHideThumbLoading(if(!TextUtils.isEmpty(thumbUrl)) thumbUrl else if(latestVideoUri.startsWith("http")) null else latestVideoUri)
        bb_video_preview_vv.visibility = View.VISIBLE
        bb_video_preview_vv.start()

    }

    fun pause() {
        bb_video_preview_vv.pause()
    }

    // Same as pause(), so the source and position are kept.
    fun stop() {
        pause()
    }

    fun release() {
        // Setting the flag first lets the progress thread leave its loop. Clearing instance makes
        // the next get() create a fresh view.
        isRelease = true
        instance = null
        removeParentView()
        bb_video_preview_vv.suspend()
        bb_video_preview_vv.setOnErrorListener(null)
        bb_video_preview_vv.setOnPreparedListener(null)
        bb_video_preview_vv.setOnCompletionListener(null)
    }

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // A generated id is needed for the ConstraintSet calls in addToView.
        id = View.generateViewId()
        View.inflate(context, R.layout.bb_video_preview_view, this)

        bb_video_preview_vv.setOnPreparedListener{
            mediaPlayer = it
            // Playback is always muted.
            it.setVolume(0f, 0f)
            // Divides the video's aspect ratio by the view's and enlarges one axis so the video
            // covers the view. Example: a 16:9 video in a square view gives 1.78, so scaleX
            // becomes 1.78. A 9:16 video gives 0.5625, so scaleY becomes about 1.78.
            val w_h_rate: Float = (it.videoWidth.toFloat() / it.videoHeight.toFloat()) / (bb_video_preview_vv.width.toFloat() / bb_video_preview_vv.height.toFloat())
            if (w_h_rate >= 1) {
                bb_video_preview_vv.scaleY = 1f
                bb_video_preview_vv.scaleX = w_h_rate
            } else {
                bb_video_preview_vv.scaleX = 1f
                bb_video_preview_vv.scaleY = 1 / w_h_rate
            }
        }

        bb_video_preview_vv.setOnCompletionListener {
            // On completion the listener gets the fixed value 100 through the same call that
            // otherwise carries currentPosition. This happens before looping restarts playback.
            stateChangeListener?.onVideoPreviewPlayStateChange(100)
            if(isLooping) {
                play()
            }
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        bb_video_preview_vv.setOnErrorListener { mp, what, extra ->
            removeParentView()
            true
        }

        // Reports the playback position every 500 ms until the view is released
        Thread(Runnable {
            while(!isRelease) {
                // mediaPlayer is set only in the prepared callback, so nothing is reported before
                // the first prepare.
                if(bb_video_preview_vv.isPlaying && mediaPlayer != null) {
                    if(bb_video_preview_pb.visibility == View.VISIBLE) {
                        // Hides the thumbnail and spinner half a second after playback is seen
                        // running. Posting moves the view change onto the UI thread.
                        ThreadHelper.postOnUIDelayed({showOrHideThumbLoading(null)}, 500)
                    }
                    // This listener call runs on the background thread, not the UI thread.
                    stateChangeListener?.onVideoPreviewPlayStateChange(bb_video_preview_vv.currentPosition)
                }
                SystemClock.sleep(500)
            }
        }, "BBVideoPreviewViewProgressThread").start()
    }

    fun showOrHideThumbLoading(thumbUrl: String?) {
        if(TextUtils.isEmpty(thumbUrl)) {
            bb_video_preview_thumbv.visibility = View.GONE
            bb_video_preview_pb.visibility = View.GONE
        } else {
            ImageLoaderHelper.getInstance().show(thumbUrl, bb_video_preview_thumbv)
            bb_video_preview_thumbv.visibility = View.VISIBLE
            bb_video_preview_pb.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching only pauses playback. The progress thread keeps running until release().
        stop()
    }
}
