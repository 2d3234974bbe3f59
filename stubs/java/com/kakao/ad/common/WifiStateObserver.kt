// Stand-in for the Kakao Ad SDK's Wi-Fi observer (com.kakao.ad.common.WifiStateObserver): a broadcast receiver on Wi-Fi state changes.
package com.kakao.ad.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners the Wi-Fi state, and whether a Wi-Fi network is connected (null when that
 * cannot be read), each time either changes. The receiver is registered with the first listener.
 */
class WifiStateObserver(context: Context) {
    private val context: Context = context.applicationContext ?: context
    private val listeners = CopyOnWriteArrayList<(WifiStateEvent, Boolean?) -> Unit>()
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = currentEvent()
            val connected = isWifiConnected()
            listeners.forEach { it(event, connected) }
        }
    }

    /**
     * @return the state at the time of the call
     */
    @Synchronized
    fun addListener(onNext: (WifiStateEvent, Boolean?) -> Unit): WifiStateEvent {
        listeners.add(onNext)
        if (!registered) {
            val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(receiver, filter)
            registered = true
        }
        return currentEvent()
    }

    private fun currentEvent(): WifiStateEvent = try {
        when ((context.getSystemService(Context.WIFI_SERVICE) as WifiManager).wifiState) {
            WifiManager.WIFI_STATE_ENABLED -> WifiStateEvent.ENABLED
            WifiManager.WIFI_STATE_DISABLED -> WifiStateEvent.DISABLED
            else -> WifiStateEvent.UNKNOWN
        }
    } catch (e: Exception) {
        WifiStateEvent.UNKNOWN
    }

    private fun isWifiConnected(): Boolean? = try {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    } catch (e: Exception) {
        null
    }
}
