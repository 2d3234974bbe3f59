package com.seltanex.soltefen.models.event

/**
 * 影集互动点赞更新事件
 */
data class AlbumSocialLocalEvent(val fromWhere: String)
