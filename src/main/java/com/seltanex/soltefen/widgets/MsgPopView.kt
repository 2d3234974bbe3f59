/*
 * Shows a card that slides down from under the status bar with a title, a subtitle and an optional
 * image, and plays a sound. All the work starts in the constructor: it inflates the layout and
 * adds the card to the given root, then initData fills the views and showAnim runs the entry
 * animation. When the slide-in ends, a click or a delayed timer calls hideAnim, and its tag guard
 * lets only the first call through. The exit animation ends in dismiss, which detaches the card
 * and drops the root, the callback and the sound pool.
 */
package com.seltanex.soltefen.widgets

import android.animation.Animator
import android.app.Activity
import android.media.SoundPool
import android.text.TextUtils
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.listener.THAnimatorListener
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.soltefen.th_base.thread.ThreadHelper

/**
 * Building the popup is enough to show it. root must be non-null and its context must be an
 * Activity, because the status bar height is read through it. dismissMS is the time in
 * milliseconds from the end of the slide-in to the automatic hide.
 */
class MsgPopView(root: ViewGroup?,
                 val title: String?,
                 val subTitle: String?,
                 val imgUrl: String?,
                 callback: BBSimpleCallback<Boolean>?,
                 val dismissMS: Long = 4000,
): CardView(root!!.context) {
    var root: ViewGroup? = null
    /**
     * Only a click on the card calls it, with true; the automatic hide never calls it.
     */
    var callback: BBSimpleCallback<Boolean>? = null
    lateinit var msg_pop_root: View
    lateinit var msg_pop_iv: ImageView
    lateinit var msg_pop_tv: TextView
    lateinit var msg_pop_sub_tv: TextView

    var soundPool: SoundPool? = null

    init {

        this.root = root
        this.callback = callback

        LayoutInflater.from(context).inflate(R.layout.msg_pop_view, this, true)
        msg_pop_iv = findViewById(R.id.msg_pop_iv)
        msg_pop_root = findViewById(R.id.msg_pop_root)
        msg_pop_sub_tv = findViewById(R.id.msg_pop_sub_tv)
        msg_pop_tv = findViewById(R.id.msg_pop_tv)
        elevation = DeviceUtils.dpToPx(18.0).toFloat()
        radius = DeviceUtils.dpToPx(10.0).toFloat()

        val lp: FrameLayout.LayoutParams
        // The top margin puts the card 8 dp below the status bar: with a 72 px status bar and 8 dp
        // converting to 24 px, the margin is 96 px.
        val statusBarHeight = this@MsgPopView.root?.context?.let { ImmersionBar.getStatusBarHeight(it as Activity) }!! + DeviceUtils.dpToPx(8.0)
        if (this@MsgPopView.root is FrameLayout) {
            lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        lp.leftMargin = DeviceUtils.dpToPx(10.0)
        lp.rightMargin = DeviceUtils.dpToPx(10.0)
        lp.topMargin = statusBarHeight
        this@MsgPopView.root?.addView(this@MsgPopView, lp)
        // The card starts 100 dp above its resting place; showAnim brings it down to 0, and
        // hideAnim sends it back to this same offset.
        this.translationY = -DeviceUtils.dpToPx(100.0).toFloat()

        initData()
    }

    private fun initData() {
        msg_pop_tv.text = title
        msg_pop_sub_tv.text = subTitle
        // The image view is made visible only when imgUrl is non-empty; the value diary uses a
        // bundled drawable instead of loading from the image loader.
        if (!TextUtils.isEmpty(imgUrl)) {
            if ("diary"==imgUrl) {
                msg_pop_iv.setImageResource(R.drawable.ic_notify_diary)
            }
            else ImageLoaderHelper.getInstance().show(imgUrl, msg_pop_iv)
            msg_pop_iv.visibility = View.VISIBLE
        }
        showAnim()
        THStatisticsUtils.recordEventOnlyToOurServer("notice_popup", "show")
    }

    private fun showAnim() {
        soundPool = SoundPool.Builder().build()
        val loadSound = soundPool?.load(context, R.raw.like_sound, 1)
        // Playback waits for the load-complete listener, because SoundPool can play a sample only
        // after it has loaded.
        soundPool?.setOnLoadCompleteListener { _, _, _ -> loadSound?.let { soundPool?.play(it, 1f, 1f, 16, 0, 1f) } }
        animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : THAnimatorListener() {
                // The click handler and the auto-hide timer are set up only after the slide-in
                // ends, so the card cannot start hiding in the middle of its entry.
                override fun onAnimationFinish(animation: Animator?) {
                    this@MsgPopView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    super.onAnimationFinish(animation)
                    animation?.removeAllListeners()
                    msg_pop_root.setOnClickListener {
                        hideAnim()
                        callback?.onCallback(true)
                        THStatisticsUtils.recordEventOnlyToOurServer("notice_popup", "click")
                    }
                    // Whichever comes first, this timer or a click, starts the hide; the tag check
                    // in hideAnim turns away the later call.
                    ThreadHelper.postOnUIDelayed({
                        hideAnim()
                    }, dismissMS.toInt())
                }
            })
            .setDuration(800)
            .start()
    }

    private fun hideAnim(){
        // The tag marks a popup that is already hiding, so this runs only once
        if(tag !=null) return
        tag = ""
        animate()
            .translationY(-DeviceUtils.dpToPx(100.0).toFloat())
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : THAnimatorListener() {
                override fun onAnimationFinish(animation: Animator?) {
                    super.onAnimationFinish(animation)
                    animation?.removeAllListeners()
                    dismiss()
                }
            })
            .start()
    }

    /**
     * Stops any running animation, removes the card from its parent and releases the sound pool.
     * Because root and soundPool are set to null, calling it again does nothing further.
     */
    fun dismiss() {
        animate().cancel()
        this.root?.removeView(this@MsgPopView)
        this.root = null
        this.callback = null
        soundPool?.release()
        soundPool=null
    }

    companion object {
        /**
         * Does the same as calling the constructor, which already shows the popup; the returned
         * card lets a caller dismiss it early.
         */
        fun show(
            root: ViewGroup,
            title: String?,
            subTitle: String?,
            imgUrl: String?,
            callback: BBSimpleCallback<Boolean>?,
            dismissMS: Long = 4000,
        ): MsgPopView {
            return MsgPopView(root, title, subTitle, imgUrl, callback, dismissMS)
        }
    }
}
