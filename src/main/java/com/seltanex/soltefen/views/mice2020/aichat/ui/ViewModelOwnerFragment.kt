/*
 * Returns the fragment it was built with, as a zero-argument owner producer.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
