package com.soltefen.ailib

import android.app.Application

/**
 * The AI library's hold on the app. While application is null the library does nothing: no
 * models load, no scan runs and no database opens.
 */
object THAILib {
    @JvmStatic
    var application: Application? = null
}
