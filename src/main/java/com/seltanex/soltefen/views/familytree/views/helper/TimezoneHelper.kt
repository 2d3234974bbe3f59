/*
 * Saves and reads, per baby id, the wall-clock milliseconds of the last saveLatestTime call in
 * user preferences.
 */
package com.seltanex.soltefen.views.familytree.views.helper

import com.soltefen.thcommon.SharedPreferenceProvider

object TimezoneHelper {
    private const val KEY_LATEST_TIME = "LATEST_TIME"

    /**
     * Returns -1 when nothing was saved for that baby.
     */
    @JvmStatic
    fun latestTime(babyId: String): Long = SharedPreferenceProvider.getInstance().getUserSPLong("${KEY_LATEST_TIME}_$babyId", -1L)

    @JvmStatic
    fun saveLatestTime(babyId: String) {
        SharedPreferenceProvider.getInstance().putUserSPLong("${KEY_LATEST_TIME}_$babyId", System.currentTimeMillis())
    }
}
