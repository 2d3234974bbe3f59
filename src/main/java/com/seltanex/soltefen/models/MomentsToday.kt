/*
 * Wraps a list of NMoment items in a single value object.
 */
package com.seltanex.soltefen.models

data class MomentsToday(
    val list: List<NMoment>
)
