/*
 * Describes one portrait theme: its name, description, payment and purchase flags, product id, and
 * the list of templates it offers.
 */
package com.seltanex.soltefen.views.ai.data

data class AiPortraitTheme(
    val id: String,
    val name: String,
    val description: String,
    val requiresPayment: Boolean,
    val productId: String,
    val boughtAiPortrait: Boolean,
    val templates: List<AiPortraitTemplate>
)
