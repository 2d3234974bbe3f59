/*
 * Yields the ViewModelStore of the lazily resolved owner, resolving the Lazy on first invoke.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
