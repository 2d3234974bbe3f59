/*
 * Holds one page of search results with a total count, a nullable next page and the entries.
 */
package com.seltanex.soltefen.views.search.data

data class GroupedSearchEntity(
        val total: Int,
        val next_page: Int?,
        val data: MutableList<SearchEntity>
)
