/*
 * Reports whether the device's active network uses a Wi-Fi, cellular or Ethernet transport.
 */
package com.raldevio.shop.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class PMNetworkUtils {
    companion object {
        fun isNetworkAvailable(): Boolean {
            val connectivityManager = RaldeVio.application?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            // Only the transport type is checked, not whether the network has validated internet
            // access. A network offering only other transports, or having no active network or
            // capabilities, gives false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
}
