/*
 * Adds an empty placeholder question to the adapter and returns the item addQuestion yields.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

fun AiFragment.querySingleMilestoneItem(): ItemAiChatMessage? {
    return mAdapter.addQuestion(
        "",
        "",
        0,
        1,
        true,
        true
    )
}
