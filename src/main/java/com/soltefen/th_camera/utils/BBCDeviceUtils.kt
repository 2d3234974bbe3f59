/*
 * Answers device questions used to pick behaviour: manufacturer and model checks from Build, an
 * OPPO ROM version read through the getprop command, and hardware totals. The two performance
 * tiers combine CPU cores, display width, total RAM, external storage size and API level. The tier
 * checks and getTotalMemory need THBaseApplication.instance to be set.
 */
package com.soltefen.th_camera.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.WindowManager
import com.soltefen.th_base.app.THBaseApplication
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object BBCDeviceUtils {
    /**
     * 获取屏幕的宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Width in pixels of the default display, as WindowManager reports it.
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
    }

    /**
     * 将dp值转换为px值
     *
     * @param dp 数值
     * @return 转化结果
     */
    fun dp2px(context: Context, dp: Int): Int {
        // applyDimension scales by density and toInt truncates, e.g. 10 dp at density 2.75 gives
        // 27.5 and returns 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun isOPPO(): Boolean {
        // Comparison ignores case.
        return android.os.Build.MANUFACTURER.equals("OPPO", true)
    }
    fun isLowOPPO(): Boolean {
        if (BBCDeviceUtils.isOPPO()) {
            var version = getProp("ro.build.version.opporom")

            // A null version, meaning the property read failed, counts as not low.
            if (version != null && version.startsWith("V5")) return true
        }
        return false
    }

    fun isSamsung(): Boolean {
        return android.os.Build.MANUFACTURER.equals("samsung", true)
    }

    fun isHuawei(): Boolean {
        return android.os.Build.MANUFACTURER.equals("HUAWEI", true)
    }

    fun isXiaomi10(): Boolean {
        // Prefix match ignoring case, so any model name starting with "MI 10" also matches.
        return Build.MODEL.startsWith("Mi 10", true)
    }
    /**
     * True for any Huawei device or an OPPO whose ROM version starts with V5.
     */
    fun isStrangeDevice(): Boolean {
        if (isLowOPPO()) {
            return true
        }
        if (isHuawei()) {
            return true
        }
        return false
    }

    //读取属性
    private fun getProp(property: String): String? {
        var bufferedReader: BufferedReader? = null
        try {
            // Runs the shell getprop command as a separate process.
            val process: Process = Runtime.getRuntime().exec("getprop $property")
            bufferedReader = BufferedReader(InputStreamReader(process.getInputStream()), 1024)
            // Only the first output line is taken as the property value.
            return bufferedReader.readLine()
        } catch (ex: IOException) {
            // A failed read returns null.
            return null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getSDCardSize(): Long {
        // Total bytes of the external storage volume.
        return Environment.getExternalStorageDirectory().totalSpace
    }

    fun getNumberOfCPUCores(): Int {
        return Runtime.getRuntime().availableProcessors()
    }
    fun getTotalMemory(): Long {
        // A null application instance makes this cast throw.
        val am = THBaseApplication.instance?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(outInfo)
        // Total RAM in bytes.
        return outInfo.totalMem
    }
    fun isUpAsP(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= 28
    }

    fun isGoogle(): Boolean {
        return android.os.Build.MANUFACTURER.equals("Google", true)
    }
    //判断是否是高性能设备
    fun isHighPerformanceDevice(): Boolean {
        // Integer division down to GiB, e.g. 120,000,000,000 bytes gives 111.
        val sdCardSizeGb = getSDCardSize() / 1024 / 1024 / 1024
        val numberOfCPUCores = getNumberOfCPUCores()
        val totalMemory = getTotalMemory()
        //>64G
        return ((numberOfCPUCores >= 6 && getScreenWidth(THBaseApplication.instance!!) >= 1080 && totalMemory >= lowPerformanceDeviceMemory && sdCardSizeGb > 64 && isUpAsP())
        || isGoogle()
        )
    }
    fun isNormalPerformanceDevice(): Boolean {
        val sdCardSizeGb = getSDCardSize() / 1024 / 1024 / 1024
        val numberOfCPUCores = getNumberOfCPUCores()
        val totalMemory = getTotalMemory()
        //>32G
        return (numberOfCPUCores >= 6 && getScreenWidth(THBaseApplication.instance!!) >= 1080 && totalMemory >= 5 * 1024 * 1024 * 1024f && sdCardSizeGb > 32 && isUpAsP())
    }
    /**
     * 7 * 1024 * 1024 is 7,340,032, which still fits in Int; multiplying by 1024f then gives the
     * Float 7,516,192,768 without Int overflow.
     */
    private val lowPerformanceDeviceMemory: Float
        get() = 7 * 1024 * 1024 * 1024f
}
