// Stand-in for the Kakao Ad SDK's context holder (com.kakao.ad.network.AppContextHolder): the context given to KakaoAdTracker.init.
package com.kakao.ad.network

import android.content.Context
import android.content.pm.PackageManager

object AppContextHolder {
    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * Throws IllegalStateException before KakaoAdTracker.init.
     */
    fun getContext(): Context = context ?: throw IllegalStateException("KakaoAdTracker is not initialized")

    fun hasPermission(permission: String): Boolean =
        getContext().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
}
