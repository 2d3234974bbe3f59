package com.seltanex.soltefen.views.mice2020.aichat.model

/**
 * The signed-in user as the AI chat server wants it (id, name, sign-up time in ms as text).
 */
class ParamUser {
    var id: Long = 0
    var name: String = ""
    var created_at: String = ""
}
