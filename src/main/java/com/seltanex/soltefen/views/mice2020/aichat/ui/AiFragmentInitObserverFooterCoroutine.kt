/*
 * Stores the message's resultAll as footer related questions, keyed by the selected member's baby
 * id as a string.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMessage

internal class AiFragmentInitObserverFooterCoroutine internal constructor(
    private val aiChatMessage: AiChatMessage
) {
    suspend operator fun invoke() {
        val member = MemberProvider.getInstance().getCurrentSelectedMember()
        // Skips saving when no member is selected or the member has no baby.
        if (member?.getBaby() != null) {
            MmkvHelper.saveFooterRelatedQuestion(member.getBaby().id.toString(), aiChatMessage.resultAll)
        }
    }
}
