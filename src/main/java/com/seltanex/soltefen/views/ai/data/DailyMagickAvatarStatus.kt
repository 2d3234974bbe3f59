package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.models.NMoment

/**
 * Daily magick avatar status payload.
 */
data class DailyMagickAvatarStatus(
    val status: String,
    var leftTryCount: Int,
    val totalTryCount: Int,
    var moments: List<NMoment>
)
