/*
 * Bundles a nullable title, content, image string and Boolean callback, plus a dismissMS value
 * defaulting to 3000.
 */
package com.seltanex.soltefen.views.mice2020.events

import com.seltanex.soltefen.base.BBSimpleCallback

class ShowGlobalPopMsg(
        val title: String?,
        val content: String?,
        val img: String?,
        val callback: BBSimpleCallback<Boolean>?,
        val dismissMS: Long = 3000) {
}
