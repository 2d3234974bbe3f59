/*
 * Plays an APNG drawable resource in this ImageView. The drawable is built and reset at once, and
 * only attaching it to the view is posted to the UI thread after delayStart, which defaults to
 * zero.
 */
package com.seltanex.soltefen.helper.ext

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.soltefen.th_base.thread.ThreadHelper

@SuppressLint("CheckResult")
fun ImageView.loadLocalGif(context: Context, gif: Int, isLoop: Boolean, delayStart: Int = 0) {
    val drawable: APNGDrawable = APNGDrawable(ResourceStreamLoader(context, gif))
    // isLoop chooses 0 for looping playback, otherwise 1 for a single pass.
    drawable.setLoopLimit(if (isLoop) 0 else 1)
    drawable.reset()

    ThreadHelper.postOnUIDelayed({
        this@loadLocalGif.setImageDrawable(drawable)
    }, delayStart)
}
