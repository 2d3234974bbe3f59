/*
 * A single search result carrying two date strings and an optional BasicModel payload.
 */
package com.seltanex.soltefen.views.search.data

import com.seltanex.soltefen.repository.server.model.BasicModel

/**
 * group defaults to the two date strings joined by one space, so "a" and "b" give "a b"; spanIndex
 * is mutable and starts at 0.
 */
data class SearchEntity(
        val ageDateStr: String,
        val photoDateStr: String,
        val data: BasicModel?,
        var spanIndex: Int = 0,
        val group: String = "$ageDateStr $photoDateStr"
)
