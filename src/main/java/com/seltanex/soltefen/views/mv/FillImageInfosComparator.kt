/*
 * Orders moments by taken_at_gmt in ascending order, so smaller values come first when sorted.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.models.NMoment

import java.util.Comparator

class FillImageInfosComparator : Comparator<NMoment> {
    override fun compare(o1: NMoment, o2: NMoment): Int {
        return compareValues(o1.taken_at_gmt, o2.taken_at_gmt)
    }
}
