/*
 * Mutable holder for one star flag, which defaults to false.
 */
package com.seltanex.soltefen.views.album.event

class MomentStarEvent(var isStar: Boolean = false) {

}
