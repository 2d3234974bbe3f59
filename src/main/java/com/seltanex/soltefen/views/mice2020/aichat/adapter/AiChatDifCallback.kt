/*
 * Tells DiffUtil how to compare chat messages: identity is the message id, and sameness of content
 * is a fixed list of fields. With no change payload, every changed row is rebound in full.
 */
package com.seltanex.soltefen.views.mice2020.aichat.adapter

import androidx.recyclerview.widget.DiffUtil
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

class AiChatDifCallback :DiffUtil.ItemCallback<ItemAiChatMessage>() {
    override fun areItemsTheSame(
        oldItem: ItemAiChatMessage,
        newItem: ItemAiChatMessage
    ): Boolean {
        // Two messages with equal ids count as the same row, so the contents check below decides
        // whether it is redrawn.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ItemAiChatMessage,
        newItem: ItemAiChatMessage
    ): Boolean {
        // Only these seven fields are compared; a difference in any other field, such as expand,
        // does not by itself mark the row as changed.
        return oldItem.baby_id == newItem.baby_id
                && oldItem.isHello == newItem.isHello
                && oldItem.created_at == newItem.created_at
                && oldItem.question == newItem.question
                && oldItem.reply == newItem.reply
                && oldItem.isCreateNew == newItem.isCreateNew
                && oldItem.relatedQuestion == newItem.relatedQuestion
    }

    /**
     * Returning null makes RecyclerView rebind a changed row in full rather than through a partial
     * payload update.
     */
    override fun getChangePayload(oldItem: ItemAiChatMessage, newItem: ItemAiChatMessage): Any? {
        return null
    }

}
