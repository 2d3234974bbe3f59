/*
 * Pairs a day number with that day's avatar moments.
 */
package com.seltanex.soltefen.views.ai

import com.seltanex.soltefen.models.NMoment

data class BabyAvatarDaySection(val day: Int, val avatars: List<NMoment>)
