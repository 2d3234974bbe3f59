package com.soltefen.th_base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "THBase"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
