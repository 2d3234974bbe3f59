/*
 * Immutable FAQ entry pairing an optional title and answer with optional media.
 */
package com.seltanex.soltefen.views.VideoSpace.models

data class VIPTiger2022FAQBean(
    val title:String?,
    val answer:String?,
    val image:VIPTiger2022FAQMedia?,
)
