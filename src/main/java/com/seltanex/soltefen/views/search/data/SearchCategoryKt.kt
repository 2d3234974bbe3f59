/*
 * Converts a nullable Int code or a String type back to a SearchCategory, returning null when
 * nothing matches.
 */
package com.seltanex.soltefen.views.search.data

fun Int?.toSearchCategory(): SearchCategory? {
    for (searchCategory in SearchCategory.values()) {
        val value = searchCategory.value
        // A null receiver never matches, so it falls through to null.
        if (this != null && value == this) {
            return searchCategory
        }
    }
    return null
}

fun String?.toSearchCategory(): SearchCategory? {
    if (this == null) return null
    for (searchCategory in SearchCategory.values()) {
        // ALL and STAR have null types, so a string never maps to them.
        if (searchCategory.type == this) {
            return searchCategory
        }
    }
    return null
}
