/*
 * Wraps an owner producer and calls it afresh on each invoke, without caching the result.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
