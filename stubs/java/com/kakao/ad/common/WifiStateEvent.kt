// Stand-in for the Kakao Ad SDK's Wi-Fi state (com.kakao.ad.common.WifiStateEvent).
package com.kakao.ad.common

/**
 * The Wi-Fi radio state, from WifiManager.
 */
enum class WifiStateEvent {
    ENABLED,
    DISABLED,
    UNKNOWN
}
