/*
 * Describes one CDN host: isThisCDN matches URLs by prefix against url, and never matches when url
 * is null or empty; needSTS returns this entry only when auth is true.
 */
package com.seltanex.soltefen.repository.server.model

import android.text.TextUtils

class CDNInfo(
    val auth: Boolean?,
    val backup_key: String?,
    val expire: Long?,
    val master_key: String?,
    val type: String?,
    val url: String?
) {

    fun isThisCDN(checkUrl:String): Boolean {
        return if (TextUtils.isEmpty(url))
            false
        else
            checkUrl.startsWith(url!!)
    }

    fun needSTS():CDNInfo? {
        return if(auth == true) {
            this
        }else
            null
    }
}
