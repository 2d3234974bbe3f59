package com.seltanex.soltefen.views.ai

import com.seltanex.soltefen.helper.SwitchToUriHelper

/**
 * Where the VIP action of the weekly history dialog leads.
 */
object WeeklyHistoryVipDestination {
    /**
     * The member's VIP hint path when the server gave one, otherwise the VIP purchase page of the
     * baby; null without a baby.
     */
    fun path(babyId: Long, hintPath: String?): String? {
        if (!hintPath.isNullOrBlank()) return hintPath
        if (babyId <= 0L) return null
        return "${SwitchToUriHelper.SCHEME_SOLTEFEN}://${SwitchToUriHelper.HOST_VIP}/${SwitchToUriHelper.HOST_BUYING}?baby_id=$babyId"
    }
}
