/*
 * Appends a milestone message's reply and id to the chat adapter with empty question text,
 * returning the item addQuestion yields.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

fun AiFragment.firstMilestoneItem(it: AiChatMilestoneMessage): ItemAiChatMessage? {
    // The !! assertions throw NullPointerException when message is null.
    return mAdapter.addQuestion(
        "",
        it.message!!.reply,
        it.message!!.id,
        1
    )
}
