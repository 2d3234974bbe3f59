/*
 * Combines the page visibility hint with the fragment's resumed state. Subclasses get
 * onFragmentResume when both are true and onFragmentPause when either becomes false.
 */
package com.seltanex.soltefen.views.search.result

import com.seltanex.soltefen.base.fragment.BaseFragmentV2

abstract class PagerFragmentV2 : BaseFragmentV2() {

    var isVisibleToUser: Boolean = false
        private set

    var isFragmentResume: Boolean = false
        private set

    /**
     * Tracks onResume and onPause on their own, apart from isFragmentResume, which also needs
     * visibility.
     */
    private var mResume: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        callbackResume()
    }

    /**
     * Calls back only when the combined state changes, so repeated hints or resumes never call
     * twice. For example, becoming visible and then resumed calls onFragmentResume once, from
     * onResume.
     */
    private fun callbackResume() {
        if (isFragmentResume) {
            if (!isVisibleToUser || !mResume) {
                isFragmentResume = false
                onFragmentPause()
            }
        } else {
            if (isVisibleToUser && mResume) {
                isFragmentResume = true
                onFragmentResume()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mResume = true
        callbackResume()
    }

    override fun onPause() {
        super.onPause()
        mResume = false
        callbackResume()
    }

    protected open fun onFragmentResume() {

    }

    protected open fun onFragmentPause() {

    }
}
