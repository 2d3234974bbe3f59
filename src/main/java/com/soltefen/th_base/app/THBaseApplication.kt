/*
 * An application base class that stores itself statically on creation, then initializes
 * AppStatusHelper.
 */
package com.soltefen.th_base.app

import androidx.multidex.MultiDexApplication

open class THBaseApplication : MultiDexApplication() {
    companion object {
        /**
         * Null until onCreate has run.
         */
        var instance: THBaseApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppStatusHelper.init()
    }

}
