/*
 * Contract for list items that report an integer type through itemType.
 */
package com.seltanex.soltefen.views.search.data

interface MultiItemEntity {
    val itemType: Int
}
