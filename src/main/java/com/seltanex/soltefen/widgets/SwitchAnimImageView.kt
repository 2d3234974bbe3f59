/*
 * Stacks two round image views and switches between them by changing only the second view's alpha.
 * Each setPicture(path, showScanAnim) call loads into the view picked by index % 2, then hides,
 * fades in or fades out the second view so that the newly loaded view is the one seen, optionally
 * with a slow zoom. setProtectedPicture sends the next load through a listener-backed call with a
 * placeholder and keeps hasPendingProtectedPicture true until that listener reports success or
 * failure. Of the reset methods, only resetProtectedPicture sets index back to 0.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.seltanex.soltefen.R
import android.graphics.Bitmap
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener

class SwitchAnimImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var switch_anim_iv1: RoundImageView
    lateinit var switch_anim_iv2: RoundImageView

    /**
     * 当前切换到下网图片索引
     */
    private var index = 0

    /**
     * 切换动画时长
     */
    private val ANIM_DURATION = 3000L
    lateinit var switch_anim_tv: TextView
    lateinit var switch_anim_tv_1: TextView
    lateinit var view_anim_tv_bg: View

    /**
     * Holds both image views in a fixed order. The code switches between them by changing the
     * alpha of the second view only.
     */
    private var mIvs: Array<RoundImageView>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.switch_anim_image_view, this, true)
        switch_anim_iv1 = findViewById(R.id.switch_anim_iv1)
        switch_anim_iv2 = findViewById(R.id.switch_anim_iv2)
        switch_anim_tv = findViewById(R.id.switch_anim_tv)
        switch_anim_tv_1 = findViewById(R.id.switch_anim_tv_1)
        view_anim_tv_bg = findViewById(R.id.view_anim_tv_bg)

        mIvs = arrayOf(switch_anim_iv1, switch_anim_iv2)
    }

    fun setPicture(res: Int) {
        if (mIvs == null) return
        mIvs!!.get(0).setImageResource(res)
        mIvs!!.get(1).alpha = 0f
    }

    fun setPicture(path: String) {
        setPicture(path, false)
    }

    /**
     * Shows the thumbnail and then the full picture in the first view and hides the second, like
     * the resource form, so index is left as it is.
     */
    fun setPicture(thumb: String?, path: String?) {
        if (mIvs == null) return
        ImageLoaderHelper.getInstance().show(thumb, path, mIvs!![0], 0, false, null)
        mIvs!![1].alpha = 0f
    }

    fun setPicture(path: String, showScanAnim: Boolean) {
        if (mIvs == null) return

        // Loads into the view that is about to be revealed: index 0 and every even value pick the
        // first view, and odd values pick the second.
        var view = mIvs!![index % mIvs!!.size]

        val request = protectedRequest
        // Only the first load after setProtectedPicture takes this branch, because
        // protectedLoading is set here. Later loads use tigerShow even while the request is still
        // pending.
        if (request != null && protectedLoading == null) {
            // A protected picture shows its placeholder until the full picture has loaded.
            protectedLoading = request
            ImageLoaderHelper.getInstance().show(request.placeholder, path, view, 0, false, request)
        } else ImageLoaderHelper.getInstance().tigerShow(
            path, ImageLoaderHelper.IMG_WIDTH_BIG, view
            , null
        )


        if (showScanAnim) {
            // 缩放动画
            if (index == 0) {
                mIvs!![1].alpha = 0f

                val x = mIvs!![0].animate()
                x.cancel()

                // set start status
                mIvs!![0].setScaleX(1.0f)
                mIvs!![0].setScaleY(1.0f)

                // start your animation
                mIvs!![0].animate().scaleX(1.2f).scaleY(1.2f).setDuration(10000).start()
            } else if (index % mIvs!!.size == 1) { // 淡入第二张
                // Both views' animations are cancelled before the new ones start, so an unfinished
                // fade or zoom does not run against the new one.
                mIvs!![0].animate().cancel()
                mIvs!![1].animate().cancel()
                mIvs!![1].animate().alpha(1f).setDuration(ANIM_DURATION).start()

                mIvs!![1].scaleX = 1.0f
                mIvs!![1].scaleY = 1.0f


                mIvs!![1].animate().scaleX(1.2f).scaleY(1.2f).setDuration(10000).start()
            } else {
                // This is an even index after the first call. The first view already holds the new
                // picture, so fading the second view out over ANIM_DURATION reveals it.
                mIvs!![0].animate().cancel()
                mIvs!![1].animate().cancel()
                mIvs!![1].animate().alpha(0f).setDuration(ANIM_DURATION).start()

                mIvs!![0].setScaleX(1.0f)
                mIvs!![0].setScaleY(1.0f)
                mIvs!![0].animate().scaleX(1.2f).scaleY(1.2f).setDuration(10000).start()
            }
        } else {
            // 渐变动画
            if (index == 0) { // 只显示第一张
                mIvs!![1].alpha = 0f
            } else if (index % mIvs!!.size == 1) { // 淡入第二张
                mIvs!![1].animate().cancel()
                mIvs!![1].animate().alpha(1f).setDuration(ANIM_DURATION).start()
            } else {
                mIvs!![1].animate().cancel()
                mIvs!![1].animate().alpha(0f).setDuration(ANIM_DURATION).start()
            }
        }

        // Grows on every call. Calls with index 0, 1, 2 and 3 load into views 0, 1, 0 and 1 and
        // reveal them in turn.
        index++
    }

    fun setText(txt: String?) {
        switch_anim_tv.text = txt
        // Empty or null text hides the label, the second label and the background together.
        switch_anim_tv.visibility = if (TextUtils.isEmpty(txt)) GONE else VISIBLE
        switch_anim_tv_1.visibility = if (TextUtils.isEmpty(txt)) GONE else VISIBLE
        view_anim_tv_bg.visibility = if (!TextUtils.isEmpty(txt)) VISIBLE else GONE
    }

    /**
     * Drops both bitmaps and stops animations, but keeps index and the second view's alpha, so the
     * next setPicture carries on the alternation.
     */
    fun reset() {
        if (mIvs == null) return

        for (i in mIvs!!.indices) {
            mIvs!![i].setImageBitmap(null)
            mIvs!![i].animate().cancel()
        }
    }

    fun recycle() {
        if (mIvs == null) return

        for (i in mIvs!!.indices) {
            mIvs!![i].animate().cancel()
        }
    }

    /**
     * A protected picture load: pending from the call until the picture loaded or failed.
     */
    private inner class ProtectedRequest(val placeholder: String?) : ImageLoaderListener {
        override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) = done()
        override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) = done()

        private fun done() {
            // The identity checks let a late callback from an older request leave a newer request
            // untouched.
            if (protectedRequest === this) protectedRequest = null
            if (protectedLoading === this) protectedLoading = null
        }
    }

    private var protectedRequest: ProtectedRequest? = null
    private var protectedLoading: ProtectedRequest? = null

    /**
     * Like setPicture(path, showScanAnim), but the placeholder shows while path loads, and the
     * load stays pending until it finished.
     */
    fun setProtectedPicture(placeholder: String?, path: String, showScanAnim: Boolean) {
        protectedRequest = ProtectedRequest(placeholder)
        // Cleared so that the next setPicture starts the protected load even if an earlier request
        // is still marked as loading.
        protectedLoading = null
        setPicture(path, showScanAnim)
    }

    fun hasPendingProtectedPicture(): Boolean = protectedRequest != null

    /**
     * Stops animations and forgets a pending protected load.
     */
    fun recycleProtectedPicture() {
        protectedRequest = null
        protectedLoading = null
        recycle()
    }

    /**
     * Forgets a pending protected load, clears both images and starts again from the first view.
     */
    fun resetProtectedPicture() {
        recycleProtectedPicture()
        reset()
        index = 0
        // With index back at 0, the second view is hidden, which matches what the first load
        // expects.
        mIvs?.get(1)?.alpha = 0f
    }
}
