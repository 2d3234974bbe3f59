package com.soltefen.th_base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.soltefen.th_base.app.THBaseApplication

/**
 * Connectivity checks against the application's ConnectivityManager. Without an application
 * instance every check answers false.
 */
object NetworkUtils {

    private fun manager(): ConnectivityManager? {
        return THBaseApplication.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * @return whether a network is connected (of any transport)
     */
    @JvmStatic
    fun isNetAvailable(): Boolean {
        val cm = manager() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * @return whether the connected network is Wi-Fi
     */
    @JvmStatic
    fun isWifiAvailable(): Boolean {
        val cm = manager() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            if (caps != null) return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * @return whether the connected network was validated by the system as reaching the internet
     * (API 23+); before that, whether one is connected
     */
    @JvmStatic
    fun isNetAccessInternet(): Boolean {
        val cm = manager() ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        return isNetAvailable()
    }
}
