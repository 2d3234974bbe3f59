package com.soltefen.th_base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.soltefen.th_base.app.THBaseApplication

/**
 * 网络状态查询: 读取当前默认网络
 */
class NetworkUtils {
    companion object {

        private fun capabilities(): NetworkCapabilities? {
            val context = THBaseApplication.instance ?: return null
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            val network = cm.activeNetwork ?: return null
            return cm.getNetworkCapabilities(network)
        }

        /**
         * True when a default network is up, whatever its transport.
         */
        @JvmStatic
        fun isNetAvailable(): Boolean {
            val context = THBaseApplication.instance ?: return false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        }

        /**
         * True when the default network is Wi-Fi and connected.
         */
        @JvmStatic
        fun isWifiAvailable(): Boolean {
            val context = THBaseApplication.instance ?: return false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * True when the default network offers internet access (not only a local link).
         */
        @JvmStatic
        fun isNetAccessInternet(): Boolean {
            val caps = capabilities() ?: return isNetAvailable()
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
