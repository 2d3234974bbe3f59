/*
 * Declares one callback that setCurrentMenu invokes with the selected index.
 */
package com.seltanex.soltefen.views.mice2020.home

interface CowMainBottomMenuListener {
    fun onMainBottomMenuSelected(index: Int)
}
