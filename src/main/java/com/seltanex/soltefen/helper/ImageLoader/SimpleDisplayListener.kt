/*
 * Lets a caller run one piece of cleanup whenever a display stops, whatever the outcome, by
 * overriding a single no-argument hook instead of three separate callbacks.
 */
package com.seltanex.soltefen.helper.ImageLoader

import android.graphics.drawable.Drawable
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.ImageFrom

/**
 * DisplayListener that reports error, cancel and completion through onFinish
 */
open class SimpleDisplayListener: DisplayListener {
    /**
     * Overriding this without calling super stops onFinish from running when an error happens.
     */
    override fun onError(cause: ErrorCause) {
        onFinish()
    }

    override fun onCanceled(cause: CancelCause) {
        onFinish()
    }

    override fun onStarted() {
    }

    override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) {
        onFinish()
    }

    open fun onFinish() {
    }
}
