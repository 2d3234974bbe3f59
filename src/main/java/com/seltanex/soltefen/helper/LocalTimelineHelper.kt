/*
 * Stores and reads a per-baby uploaded flag in user-scoped preferences, keyed by baby id. The
 * current-baby variants resolve that id from the selected member.
 */
package com.seltanex.soltefen.helper

import com.seltanex.soltefen.repository.provider.MemberProvider
import com.soltefen.thcommon.SharedPreferenceProvider

// TODO 封装用户跟SP相关的代码
object LocalTimelineHelper {

    @JvmStatic
    fun putUploaded(babyId: Long, isUploaded: Boolean) {
        SharedPreferenceProvider.getInstance().putUserSPBoolean("KEY_UPLOADED_" + babyId, isUploaded)
    }

    @JvmStatic
    fun putCurrentBabyUploaded(isUploaded: Boolean) {
        // With no selected member nothing is written, and currentBabyIsUploaded reports false in
        // that case.
        val member = MemberProvider.getInstance().currentSelectedMember
                ?: return
        putUploaded(member.babyId, isUploaded)
    }

    @JvmStatic
    fun isUploaded(babyId: Long): Boolean {
        // An id that was never written reads as false.
        return SharedPreferenceProvider.getInstance().getUserSPBoolean("KEY_UPLOADED_" + babyId, false)
    }

    @JvmStatic
    fun currentBabyIsUploaded(): Boolean {
        val member = MemberProvider.getInstance().currentSelectedMember
            ?: return false
        return isUploaded(member.babyId)
    }

}
