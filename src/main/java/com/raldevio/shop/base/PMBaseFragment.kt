/*
 * Base fragment that creates its view binding from a supplied factory and passes its arguments
 * bundle to an overridable hook in onCreate. It calls loadDataOnCreate once the view exists, and
 * it offers version-aware readers for Serializable values in bundles and intents.
 */
package com.raldevio.shop.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.io.Serializable

abstract class PMBaseFragment<T : ViewBinding>(private val bindingFactory: (LayoutInflater) -> T) : Fragment() {

    private var _binding: T? = null
    /**
     * Throws a NullPointerException if read before onCreateView has stored the binding.
     */
    protected val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be null here, and the hook receives them unchanged.
        arguments.also { bundle->
            getIntentDataInActivityBase(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and no
        // container is passed to the factory.
        _binding= bindingFactory(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataOnCreate()
    }

    open fun getIntentDataInActivityBase(arguments: Bundle?) {}

    abstract fun loadDataOnCreate()

    fun <A : Serializable> Bundle.getSerializableExtraCompat(name: String, clazz: Class<A>): A? {
        // API level 33 and above (above S_V2, which is level 32) use the type-checked getter;
        // older levels use the deprecated one.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            getSerializable(name, clazz)
        else
            @Suppress("DEPRECATION") getSerializable(name) as? A
    }

    fun <A : Serializable> Intent.getSerializableExtraCompat(name: String, clazz: Class<A>): A? {
        // Returns null right away when the intent has no extra under this name.
        return if (hasExtra(name)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                getSerializableExtra(name, clazz)
            else
                @Suppress("DEPRECATION") getSerializableExtra(name) as? A
        } else null
    }
}
