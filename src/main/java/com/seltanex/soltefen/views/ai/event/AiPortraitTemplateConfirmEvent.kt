package com.seltanex.soltefen.views.ai.event

/**
 * Posted by the themes screen when its choice is confirmed; the create screen then starts
 * creation with it.
 */
data class AiPortraitTemplateConfirmEvent(
    val themeId: String?,
    val templateId: String?
)
