/*
 * Pairs the moment used as the cover thumbnail with every moment it stands for.
 */
package com.seltanex.soltefen.views.ai

import com.seltanex.soltefen.models.NMoment

data class BabyAvatarItem(
    val avatar: NMoment? = null,
    val avatars: List<NMoment> = mutableListOf()
)
