/*
 * A layout that shows a photo with a horizontal wipe. show() resets to a loading state and loads
 * the origin image into iv2, plus the beauty image into iv1 when a beauty URL is given. When the
 * origin image loads, preDoAnim sizes the zone to the photo's aspect ratio and doAnim animates the
 * zone's width between 0 and the screen width. When the wipe finishes, the caller's callback runs,
 * one line view slides off by its own width, and hide() drops the animator. viewAnim is shared
 * state: each new run cancels the previous one. If the load fails, or the bitmap is missing or
 * recycled, the callback gets null and the view is set to GONE.
 */
package com.seltanex.soltefen.views.mice2020.beautify

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.listener.THAnimatorListener
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener
import com.seltanex.soltefen.helper.ViewHelper

import kotlin.math.abs

class ShowOriginPhotoAnimView: RelativeLayout {
    /**
     * Wipe length in milliseconds. The line slide's duration is also scaled from it.
     */
    val animDuration = 300L
    /**
     * Current wipe animator. doAnim replaces it on each run, and hide() clears it.
     */
    var viewAnim: ValueAnimator?=null

    lateinit var show_origin_photo_anim_bg: View
    lateinit var show_origin_photo_anim_iv1: ImageView
    lateinit var show_origin_photo_anim_iv2: ImageView
    lateinit var show_origin_photo_anim_line: View
    lateinit var show_origin_photo_anim_line2: View
    lateinit var show_origin_photo_anim_pb: View
    lateinit var show_origin_photo_anim_zone: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view. This
     * must run before any lateinit field is used.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.show_origin_photo_anim_view, this, true)
        show_origin_photo_anim_bg=findViewById(R.id.show_origin_photo_anim_bg)
        show_origin_photo_anim_iv1=findViewById(R.id.show_origin_photo_anim_iv1)
        show_origin_photo_anim_iv2=findViewById(R.id.show_origin_photo_anim_iv2)
        show_origin_photo_anim_line=findViewById(R.id.show_origin_photo_anim_line)
        show_origin_photo_anim_line2=findViewById(R.id.show_origin_photo_anim_line2)
        show_origin_photo_anim_pb=findViewById(R.id.show_origin_photo_anim_pb)
        show_origin_photo_anim_zone=findViewById(R.id.show_origin_photo_anim_zone)
    }

    /**
     * Sets zone and bg alpha to 0 so they stay invisible until doAnim sets them back to 1. The
     * listener is cleared before cancel so the old listener does not run on cancel.
     */
    fun showLoading() {
        setBackgroundColor(Color.TRANSPARENT)
        show_origin_photo_anim_iv1.setImageBitmap(null)
        show_origin_photo_anim_iv2.setImageBitmap(null)
        show_origin_photo_anim_zone.alpha=0F
        show_origin_photo_anim_bg.alpha=0F
        show_origin_photo_anim_pb.visibility=View.VISIBLE
        visibility=View.VISIBLE

        animate().setListener(null)
        animate().cancel()
    }

    /**
     * The wipe starts only after the origin image loads successfully. With showOrigin, the beauty
     * load starts right away, alongside the origin load. Otherwise, it starts only after the
     * origin load succeeds.
     */
    fun show(showOrigin: Boolean, originUrl: String, beautyUrl: String?, bgColor: Int, animListener: BBSimpleCallback<Any>?) {
        showLoading()

        show_origin_photo_anim_bg.setBackgroundColor(bgColor)

        if(showOrigin && beautyUrl!=null) {
            showBeautyPhoto(showOrigin, originUrl, beautyUrl, bgColor, animListener)
        }

        // The origin image is fitted to 1.05 times the screen height. For example, a screen height
        // of 2000 gives 2100.
        ImageLoaderHelper.getInstance().showFitWithScreenAndRotate(null, originUrl, show_origin_photo_anim_iv2, (DeviceUtils.screenHPixels * 1.05).toInt(), 0, object :ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                if(!showOrigin){
                    if(beautyUrl!=null) {
                        showBeautyPhoto(showOrigin, originUrl, beautyUrl, bgColor, animListener)
                    }
                }
                preDoAnim(bmp, showOrigin, animListener)
            }

            // On failure, no animation runs; the caller gets null and the view is hidden.
            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {
                animListener?.onCallback(null)
                visibility = View.GONE
            }
        })
    }

    private fun showBeautyPhoto(showOrigin: Boolean, originUrl: String, beautyUrl: String, bgColor: Int, animListener: BBSimpleCallback<Any>?) {
        ImageLoaderHelper.getInstance().show(beautyUrl, show_origin_photo_anim_iv1, object :ImageLoaderListener {
            override fun OnImageLoaderSuccess(imgUrl: String?, bmp: Bitmap?) {
                // This restores a solid background after showLoading made it transparent. If the
                // beauty load fails, the background stays transparent.
                setBackgroundColor(bgColor)
            }

            override fun OnImageLoaderFail(imgUrl: String?, errorCode: Int) {

            }
        })
    }

    private fun preDoAnim(bmp: Bitmap?, showOrigin: Boolean, animListener: BBSimpleCallback<Any>?) {
        if(bmp==null || bmp.isRecycled){
            animListener?.onCallback(null)
            visibility = View.GONE
            return
        }

        show_origin_photo_anim_pb.visibility=View.GONE

        // Scales the screen width by the bitmap's aspect ratio, with integer division. For
        // example, a screen width of 1080 and a 1000×1500 bitmap give 1080*1500/1000 = 1620.
        val originHeight = DeviceUtils.screenWPixels * bmp.height / bmp.width
        ViewHelper.resetLayoutParams(show_origin_photo_anim_zone)
            .setHeight(originHeight)
            .requestLayout()
        ViewHelper.resetLayoutParams(show_origin_photo_anim_iv2)
            .setWidth(DeviceUtils.screenWPixels)
            .requestLayout()

        doAnim(showOrigin, animListener)
    }

    private fun doAnim(showOrigin: Boolean, animListener: BBSimpleCallback<Any>?) {
        // Removing the old animator's update listeners stops it from resizing the zone once a new
        // animator takes over.
        viewAnim?.removeAllUpdateListeners()
        viewAnim?.cancel()

        // With showOrigin, the zone grows from 0 to the screen width (for example 1080) and line
        // is shown. Otherwise it shrinks from the screen width to 0 and line2 is shown.
        if(showOrigin) {
            show_origin_photo_anim_line.visibility=View.VISIBLE
            show_origin_photo_anim_line2.visibility=View.GONE
            viewAnim = ValueAnimator.ofInt(0, DeviceUtils.screenWPixels)
        }else{
            show_origin_photo_anim_line.visibility=View.GONE
            show_origin_photo_anim_line2.visibility=View.VISIBLE
            viewAnim = ValueAnimator.ofInt(DeviceUtils.screenWPixels, 0)
        }

        viewAnim?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            // Each frame sets the zone's width to the current animated value.
            val offsetX = animatedValue as Int
            ViewHelper.resetLayoutParams(show_origin_photo_anim_zone)
                .setWidth(offsetX)
                .requestLayout()
        }
        viewAnim?.addListener(object : THAnimatorListener() {
            override fun onAnimationFinish(animation: Animator?) {
                super.onAnimationFinish(animation)
                // The caller is notified before the line slide starts, not after it ends.
                animListener?.onCallback(null)

                showFinalAnim(showOrigin)
            }
        })

        // Makes zone and bg opaque just before the start, undoing the zero alpha set by
        // showLoading.
        show_origin_photo_anim_zone.alpha=1F
        show_origin_photo_anim_bg.alpha=1F

        // Cancels leftover line slides and resets their translation, so each run starts from
        // position 0.
        show_origin_photo_anim_line.animate().setListener(null)
        show_origin_photo_anim_line2.animate().setListener(null)
        show_origin_photo_anim_line.animate().cancel()
        show_origin_photo_anim_line2.animate().cancel()
        show_origin_photo_anim_line.setTranslationX(0F)
        show_origin_photo_anim_line2.setTranslationX(0F)
        viewAnim?.setDuration(animDuration)?.start()
    }

    private fun showFinalAnim(showOrigin: Boolean) {
        val animView = if(showOrigin) show_origin_photo_anim_line else show_origin_photo_anim_line2

        // line's width is used in both branches. The sign moves line right or line2 left.
        val targetTranslationX = show_origin_photo_anim_line.width * (if(showOrigin) 1 else -1).toFloat()
        // The duration scales with the distance relative to the screen width. For example, width
        // 20, screen 1080 and 300 ms give 20*0.9*300/1080 = 5 ms.
        val targetTranslationXDuration = (abs(targetTranslationX.toDouble()) * 0.9 * animDuration / DeviceUtils.screenWPixels).toLong()
        animView.animate().translationX(targetTranslationX)
            .setInterpolator(LinearInterpolator())
            .setDuration(targetTranslationXDuration)
            .setListener(object : THAnimatorListener() {
                override fun onAnimationFinish(animation: Animator?) {
                    super.onAnimationFinish(animation)

                    hide()
                }
            })
            .start()
    }

    /**
     * Stops and releases the wipe animator. It leaves visibility and any line slide untouched.
     */
    fun hide() {
        viewAnim?.removeAllUpdateListeners()
        viewAnim?.cancel()
        viewAnim = null
    }
}
