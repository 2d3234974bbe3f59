package com.soltefen.th_base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File

object ProcessUtils {

    /**
     * @return the name of the current process: from Application.getProcessName on API 28+, else
     * from the running processes or /proc/self/cmdline; null when none of them answers
     */
    @JvmStatic
    fun getProcessName(context: Context?): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name = Application.getProcessName()
            if (!name.isNullOrEmpty()) return name
        }
        val pid = Process.myPid()
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.forEach {
            if (it.pid == pid) return it.processName
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.ifEmpty { null }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * The main process is the one named after the package. An unknown name counts as main.
     */
    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        if (context == null) return true
        val name = getProcessName(context) ?: return true
        return name == context.packageName
    }
}
