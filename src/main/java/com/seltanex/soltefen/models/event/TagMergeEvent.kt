package com.seltanex.soltefen.models.event

/**
 * 人物合并事件
 */
data class TagMergeEvent(val mergeTagIds: List<String>)
