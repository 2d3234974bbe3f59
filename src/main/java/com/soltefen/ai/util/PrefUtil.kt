package com.soltefen.ai.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The AI's own preferences. Until init is called, reads give the defaults and writes are dropped.
 */
object PrefUtil {
    private const val PREF_NAME = "soltefen_ai"
    private const val KEY_AI_SCAN_FINISH = "ai_scan_finish"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * Whether a scan of the whole album has been finished once.
     */
    @JvmStatic
    fun setAiScanFinish(finish: Boolean) {
        preferences?.edit()?.putBoolean(KEY_AI_SCAN_FINISH, finish)?.apply()
    }

    @JvmStatic
    fun getAiScanFinish(): Boolean {
        return preferences?.getBoolean(KEY_AI_SCAN_FINISH, false) ?: false
    }
}
