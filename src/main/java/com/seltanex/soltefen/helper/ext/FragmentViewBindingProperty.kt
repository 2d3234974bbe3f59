/*
 * Supplies the fragment's view lifecycle owner to the inherited LifecycleViewBindingProperty,
 * passing the binder function to it unchanged.
 */
package com.seltanex.soltefen.helper.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class FragmentViewBindingProperty<F : Fragment, V : ViewBinding>(
    viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        try {
            // viewLifecycleOwner throws IllegalStateException when no view exists; error()
            // rethrows that same type with a clearer message.
            return thisRef.viewLifecycleOwner
        } catch (exception: IllegalStateException) {
            error("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
