/*
 * Keeps one shared video state listener for the big photo screen and drives that screen's playback
 * controls from player state changes. getVideoStateListener records the latest live activity and
 * builds the listener once. The listener handles stop, playing, error and full-screen events
 * through the activity and the fragment's shared playerView. While playing, queryVideoPlayingState
 * updates seek progress and schedules itself again onto the UI thread through queryVPS, and the
 * cycle ends once playback stops or mActivity is cleared. release clears everything, so the next
 * request builds a fresh listener.
 */
package com.seltanex.soltefen.views.album.big.presenters

import android.view.View
import android.widget.SeekBar
import com.google.android.exoplayer2.PlaybackException
import com.h3c.video.PlayerState
import com.h3c.video.views.SimpleTHVideoStateListener
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoVPItemFragment
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.thread.ThrottleLastExecutor

object NAlbumBigPhotoVideoStateListener {
    private var queryVPS: ThrottleLastExecutor? = null
    private var mListener: SimpleTHVideoStateListener? = null
    internal var mActivity: NAlbumBigPhotoActivity? = null

    /**
     * This returns null for a null or destroyed activity. Otherwise it replaces mActivity even
     * when the listener already exists, so the shared listener always acts on the latest activity.
     */
    fun getVideoStateListener(activity: NAlbumBigPhotoActivity?): SimpleTHVideoStateListener? {
        if (activity == null || activity.isDestroyed)
            return null

        mActivity = activity

        // Double-checked creation under the object's lock builds the listener only once.
        if (mListener == null) {
            synchronized(this) {
                if (mListener == null)
                    mListener = createVideoStateListener()
            }
        }
        return mListener
    }

    private fun createVideoStateListener(): SimpleTHVideoStateListener {
        return object : SimpleTHVideoStateListener() {

            override fun onVideoStateChanged(playerState: PlayerState, error: PlaybackException?) {
                super.onVideoStateChanged(playerState, error)
                when (playerState) {
                    PlayerState.THVideoErr -> {
                        THStatisticsUtils.recordEventOnlyToOurServer("video_play_error", error?.message, error?.cause?.message)
                    }

                    PlayerState.THVideoStop -> {
                        // On stop, the player is rewound and paused, the seek bar is zeroed, the
                        // play icon is shown and the screen may turn off again.
                        NAlbumBigPhotoVPItemFragment.playerView.seekTo(0f)
                        NAlbumBigPhotoVPItemFragment.playerView.pause()
                        (mActivity?.findViewById<View>(R.id.album_big_photo_video_control_seek) as? SeekBar)?.progress = 0
                        mActivity?.let {
                            mActivity?.mVideoPlayBtn?.setImageResource(R.drawable.exo_styled_controls_play)
                        }
                        NAlbumBigPhotoVPItemFragment.playerView?.keepScreenOn = false
                    }

                    PlayerState.THVideoPlaying -> {
                        //check playing
                        if (queryVideoPlayingState()) {
                            NAlbumBigPhotoVPItemFragment.playerView?.keepScreenOn = true
                            mActivity?.let {
                                mActivity?.mVideoPlayBtn?.setImageResource(R.drawable.exo_styled_controls_pause)
                            }

                        }
                    }

                    else -> {}
                }
            }

            override fun onVideoFullScreenStateChanged(isFullScreen: Boolean) {
                super.onVideoFullScreenStateChanged(isFullScreen)
                mActivity?.setVideoFullScreenMode(isFullScreen)
            }
        }
    }

    internal fun queryVideoPlayingState(): Boolean {
        val playerView = NAlbumBigPhotoVPItemFragment.playerView
        if (mActivity != null && playerView != null && playerView.isPlaying()) {
            // Progress is a percentage of total length. For example, position 30000 of 120000
            // gives 25.
            val p = (playerView.getPosition().toFloat() / playerView.getTotalPosition() * 100).toInt()
            (mActivity?.findViewById<View>(R.id.album_big_photo_video_control_seek) as SeekBar).progress = p

            // The executor is created once with 500L and reused by every later poll.
            if (queryVPS == null)
                queryVPS = ThrottleLastExecutor(500L)
            // Each scheduled run posts the next query onto the UI thread, where the views are
            // touched.
            queryVPS?.workAsync(Runnable {
                ThreadHelper.runOnUI(Runnable {
                    queryVideoPlayingState()
                })
            })

            return true
        }
        return false
    }

    fun release() {
        // Once mActivity is null, any later queryVideoPlayingState call returns false, which stops
        // the polling cycle.
        mActivity = null
        queryVPS?.release()
        queryVPS = null
        mListener = null
    }
}
