package com.seltanex.soltefen.views.pig2019.data

/**
 * Groups a list of Faces entries under a single baby id.
 */
data class MomentFacesReportData(val baby_id: Long, val list: List<Faces>) {

}
