/*
 * Groups the day sections shown under one age, given in whole months, where zero is shown as
 * birth.
 */
package com.seltanex.soltefen.views.ai

data class BabyAvatarMonthSection(
        val months: Int,
        val list: List<BabyAvatarDaySection>
)
