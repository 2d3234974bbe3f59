/*
 * Collects parameters for one chat query, with optional user and baby objects.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

class ParamQueryChat {
    //用户对象
    var user: ParamUser? = null
    //Baby对象
    var baby: ParamBaby?=null
    //是否必应
    var required = false
    //问题
    var query: String = ""
    var prompts: String = ""
    /**
     * Streaming stays on unless a caller sets it false.
     */
    var streaming = true
}
