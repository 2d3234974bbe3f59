/*
 * Bottom popup with debug sign-out choices. Cancel dismisses it. The two sign-out buttons run
 * actions that were registered beforehand through the chainable setters.
 */
package com.seltanex.soltefen.views.MyInfo.weiget

import android.content.Context
import com.seltanex.soltefen.databinding.DialogSignOutDebugBinding
import com.seltanex.soltefen.widgets.popup.BottomPopup

class DebugSignOutPopup(context: Context) :
    BottomPopup<DialogSignOutDebugBinding>(context, DialogSignOutDebugBinding::inflate) {

    /**
     * Both actions stay null until registered, so tapping a button before registration does
     * nothing.
     */
    private var onClickSignOut: (() -> Unit)? = null
    private var onClickSignOutKeepToken: (() -> Unit)? = null

    override fun onViewBindingCreated() {
        binding.apply {
            cancel.setOnClickListener { dismiss() }
            // Neither sign-out handler dismisses the popup itself; only cancel does.
            signOut.setOnClickListener {
                onClickSignOut?.invoke()
            }
            signOutKeepToken.setOnClickListener {
                onClickSignOutKeepToken?.invoke()
            }
        }
    }

    /**
     * Returns this so registrations can be chained, and a second call replaces the earlier action.
     */
    fun clickSignOut(action: () -> Unit): DebugSignOutPopup {
        onClickSignOut = action
        return this
    }

    fun clickSignOutKeepToken(action: () -> Unit): DebugSignOutPopup {
        onClickSignOutKeepToken = action
        return this
    }

}
