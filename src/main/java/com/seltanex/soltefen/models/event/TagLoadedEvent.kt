package com.seltanex.soltefen.models.event

import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity

/**
 * 智能标签事件
 */
data class TagLoadedEvent(val eventId: String, val tagEntities: List<TagEntity>?)
