/*
 * Mutable baby details sent with chat queries; numbers start at 0, strings empty.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

class ParamBaby {
    var id: Long = 0
    var vip_expiration: Long = 0
    var birthday: String = ""
    var created_at: String = ""
    var gender: String = ""
    var name: String = ""
    var relation: String = ""

}
