/*
 * A chat row whose fixed itemType lets a multi-item adapter choose its layout. Type 0 is the
 * user's own row and type 1 the server's.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class AiChatModel(override val itemType: Int) : MultiItemEntity {

    var question: String = ""
    var answer: String = ""


    companion object {
        const val TYPE_MY_SELF = 0
        const val TYPE_SERVER = 1

        /**
         * Each factory fixes the type, and question and answer start empty.
         */
        fun createServer() = AiChatModel(TYPE_SERVER)
        fun createMine() = AiChatModel(TYPE_MY_SELF)
    }
}
