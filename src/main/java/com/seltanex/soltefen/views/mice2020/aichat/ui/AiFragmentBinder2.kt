/*
 * Maps a fragment to a FragmentAiBinding bound to its already created root view.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.seltanex.soltefen.databinding.FragmentAiBinding

class AiFragmentBinder2 : (Fragment) -> ViewBinding {
    /**
     * Throws if called before the fragment's view exists.
     */
    override fun invoke(fragment: Fragment) =
        FragmentAiBinding.bind(fragment.requireView())
}
