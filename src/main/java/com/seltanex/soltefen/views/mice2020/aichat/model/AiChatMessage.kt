/*
 * Every field is nullable except last, which starts false, and resultAll, which starts empty.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

class AiChatMessage {
    var content: String? = null
    var last = false
    var msgId: String? = null
    var type: String? = null
    var resultAll: String = ""
}
