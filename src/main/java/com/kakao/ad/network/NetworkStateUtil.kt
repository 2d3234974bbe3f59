/*
 * Answers connectivity questions from the platform ConnectivityManager and TelephonyManager, with
 * each read guarded by a runtime permission check. The network-state permission and the Wi-Fi
 * observer are resolved lazily on first access. Reads that lack permission or throw yield null,
 * which the helpers below treat as no connection.
 */
package com.kakao.ad.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.kakao.ad.common.WifiStateEvent
import com.kakao.ad.common.WifiStateObserver

object NetworkStateUtil {
    /**
     * Cached after the first read, so a permission granted later in the process is not seen here.
     */
    private val stateAccessibleLazy = lazy { AppContextHolder.hasPermission("android.permission.ACCESS_NETWORK_STATE") }
    private val wifiStateObserverLazy = lazy { WifiStateObserver(AppContextHolder.getContext()) }

    val wifiStateObserver: WifiStateObserver get() = wifiStateObserverLazy.value
    val isStateAccessible: Boolean get() = stateAccessibleLazy.value
    /**
     * Unlike the network-state check, this one is evaluated again on every read.
     */
    val isPhoneStateAccessible: Boolean get() = AppContextHolder.hasPermission("android.permission.READ_PHONE_STATE")

    val activeNetworkInfo: NetworkInfo? get() = if (isStateAccessible) try { AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE).let { it as ConnectivityManager }.activeNetworkInfo } catch (e: Exception) { null } else null
    val networkOperator: String? get() = if (isPhoneStateAccessible) try { AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE).let { it as TelephonyManager }.networkOperator } catch (e: Exception) { null } else null

    /**
     * The run block returns true from the function itself, so true needs a connected network of
     * type TYPE_WIFI.
     */
    fun isWifiConnected(): Boolean {
        activeNetworkInfo
            ?.takeIf { it.isConnected }
            ?.takeIf { it.type == ConnectivityManager.TYPE_WIFI }
            ?.run { return true }
        return false
    }

    fun getNetworkType(): Int? {
        // Null covers a missing permission, no active network or a network that is not connected.
        return activeNetworkInfo?.takeIf { it.isConnected }?.type
    }

    fun addWifiStateListener(onNext: (WifiStateEvent, Boolean?) -> Unit): WifiStateEvent = wifiStateObserver.addListener(onNext)
}
