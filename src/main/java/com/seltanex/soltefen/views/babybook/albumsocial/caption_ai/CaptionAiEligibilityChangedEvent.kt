package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

/**
 * AI 文案生成资格发生变更时的事件
 */
class CaptionAiEligibilityChangedEvent()
