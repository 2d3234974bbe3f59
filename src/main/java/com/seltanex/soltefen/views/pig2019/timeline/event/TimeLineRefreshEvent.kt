/*
 * Holds one mutable flag copied from the constructor, false by default.
 */
package com.seltanex.soltefen.views.pig2019.timeline.event

class TimeLineRefreshEvent(isToForegroundRefresh: Boolean = false) {
    var isToForegroundRefresh = isToForegroundRefresh
}
