package com.seltanex.soltefen.views.pig2019.data

/**
 * Holds a baby's timeline book pages in a list that can be edited in place.
 */
data class TimelineBookLocalData(val babyId: Long, val pages: MutableList<Page>) {

    data class Page(val title: String, val cover: String, val date: String, val page: Int)

}
