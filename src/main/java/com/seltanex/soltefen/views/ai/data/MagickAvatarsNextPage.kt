package com.seltanex.soltefen.views.ai.data

import com.seltanex.soltefen.models.NMoment

/**
 * 魔法头像
 */
data class MagickAvatarsNextPage(
    var list: List<NMoment>,
    var totalCount:Int,
    var beautyCount:Int,
    var generating:Boolean,
    var nextPage: Int
)
