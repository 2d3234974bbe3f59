/*
 * Scopes a binding property to an Activity by handing LifecycleViewBindingProperty the Activity
 * itself as its LifecycleOwner.
 */
package com.seltanex.soltefen.helper.ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ActivityViewBindingProperty<in A : ComponentActivity, out V : ViewBinding>(
    viewBinder: (A) -> V
) : LifecycleViewBindingProperty<A, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}
