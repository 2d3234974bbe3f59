package com.seltanex.soltefen.helper.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Binds the fragment's view through the generated static bind(View) of V. The binding follows the
 * view lifecycle, so read it only between onViewCreated and onDestroyView.
 */
inline fun <reified V : ViewBinding> Fragment.viewBinding(): ViewBindingProperty<Fragment, V> =
    FragmentViewBindingProperty { fragment: Fragment ->
        V::class.java.getMethod("bind", View::class.java).invoke(null, fragment.requireView()) as V
    }
