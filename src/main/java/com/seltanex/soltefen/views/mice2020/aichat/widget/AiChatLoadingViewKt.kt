/*
 * Loads an animated PNG resource into an ImageView, resets it, and sets it on the view after a
 * delay posted to the UI thread.
 */
@file:JvmName("AiChatLoadingViewKt")

package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.soltefen.th_base.thread.ThreadHelper

/**
 * Held at file level and built only on the first call, so later calls reuse that drawable, with
 * its resource and loop limit, whatever gif or isLoop they pass.
 */
var apgDrawable:APNGDrawable? = null
@JvmOverloads
fun ImageView.loadGif(context: Context, gif:Int, isLoop:Boolean,delayStart:Int = 0){
    if (apgDrawable == null) {
        apgDrawable = APNGDrawable(ResourceStreamLoader(context, gif))

        //0无限循环
        apgDrawable?.setLoopLimit(if(isLoop) 0 else 1)
    }

    apgDrawable?.reset()
    ThreadHelper.postOnUIDelayed({
        setImageDrawable(apgDrawable)

    } , delayStart)



}
