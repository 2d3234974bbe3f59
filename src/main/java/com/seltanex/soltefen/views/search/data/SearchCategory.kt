/*
 * Search categories, each pairing an integer code with an optional type string.
 */
package com.seltanex.soltefen.views.search.data

enum class SearchCategory(val value: Int, val type: String?) {
    ALL(0, null),
    PICTURE(1, "picture"),
    VIDEO(2, "video"),
    DIARY(3, "rich_text"),
    STAR(4, null)
}
