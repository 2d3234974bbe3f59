package com.seltanex.soltefen.views.ai.event

/**
 * Posted when a template cover is tapped; the screens showing templates apply it while resumed.
 */
data class AiPortraitTemplateSelectEvent(
    val themeId: String?,
    val templateId: String?
)
