package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

/**
 * AI 文案生成设置变更事件。
 */
data class BabyAIConfigChanged(val memberId: String, val field: String)
