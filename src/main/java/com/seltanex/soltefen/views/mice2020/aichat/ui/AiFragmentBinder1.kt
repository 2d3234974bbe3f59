/*
 * Turns a fragment into a FragmentAiBinding over its existing root view.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.seltanex.soltefen.databinding.FragmentAiBinding

class AiFragmentBinder1 : (Fragment) -> ViewBinding {
    /**
     * requireView throws if the fragment's view is not yet created.
     */
    override fun invoke(fragment: Fragment) = FragmentAiBinding.bind(fragment.requireView())
}
