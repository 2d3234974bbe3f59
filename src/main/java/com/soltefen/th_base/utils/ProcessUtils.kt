package com.soltefen.th_base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * 当前进程的名字, 以及是否为主进程(进程名等于包名)
 */
object ProcessUtils {

    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /**
     * An unknown process name counts as the main process.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = getProcessName(context) ?: return true
        return name == context.packageName
    }
}
