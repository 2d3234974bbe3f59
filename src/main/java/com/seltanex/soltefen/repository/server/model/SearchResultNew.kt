/*
 * A page of search results: each Data pairs an optional event or moment with highlight strings;
 * next_page is nullable, total is not.
 */
package com.seltanex.soltefen.repository.server.model

import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment

data class SearchResultNew(
    val datas: List<Data>?,
    val moments: List<NMoment>?,
    val next_page: Int?,
    val total: Int
) {
    data class Data(
        val event: NEvents?,
        val highlights: List<String>?,
        val moment: NMoment?
    )
}
