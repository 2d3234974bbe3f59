package com.soltefen.th_camera

import android.content.Context

/**
 * The camera library's hold on the application context, set once at start-up; parts that work
 * without a view (such as filtering a bitmap) take their context from here.
 */
object THCamera {
    var context: Context? = null
        set(value) {
            field = value?.applicationContext ?: value
        }
}
