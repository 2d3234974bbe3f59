/*
 * Chooses the lifecycle that scopes a DialogFragment's binding: the fragment itself when it is
 * shown as a dialog, otherwise its view lifecycle.
 */
package com.seltanex.soltefen.helper.ext

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class DialogFragmentViewBindingProperty <in F : DialogFragment, out V : ViewBinding> (
    viewBinder: (F) -> V,
) : LifecycleViewBindingProperty<F, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = when {
        thisRef.showsDialog -> {
            thisRef
        }
        else -> {
            try {
                thisRef.viewLifecycleOwner
            } catch (ex: IllegalStateException) {
                // Rethrown as IllegalStateException through error, with a message naming the
                // missing or destroyed view.
                error("Fragment doesn't have view associated with it or the view has been destroyed")
            }
        }
    }
}
