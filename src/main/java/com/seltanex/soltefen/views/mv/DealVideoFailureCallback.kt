/*
 * Sets the given failed flag to true, so callbacks that share it skip their work.
 */
package com.seltanex.soltefen.views.mv

import kotlin.jvm.internal.Ref

class DealVideoFailureCallback(private val failed: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        failed.element = true
    }
}
