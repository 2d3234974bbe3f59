/*
 * Media attached to an FAQ entry: source, whether it is video, and its width and height.
 */
package com.seltanex.soltefen.views.VideoSpace.models

data class VIPTiger2022FAQMedia(
    val src:String?,
    val video:Boolean,
    val width:Int,
    val height: Int
)
