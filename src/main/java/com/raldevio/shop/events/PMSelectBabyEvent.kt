/*
 * Carries a fragment manager, an optional type and an optional baby id for baby selection.
 */
package com.raldevio.shop.events

import androidx.fragment.app.FragmentManager

class PMSelectBabyEvent(val fm : FragmentManager, val type: String?, val babyId: Long? = null) {
}
