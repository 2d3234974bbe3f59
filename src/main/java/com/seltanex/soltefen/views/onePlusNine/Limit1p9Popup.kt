/*
 * Bottom popup that shows an HTML-formatted reason with two buttons: close, or open the VIP detail
 * screen. The reason is read only inside onViewBindingCreated, so it must be set through
 * showReason before that callback runs.
 */
package com.seltanex.soltefen.views.onePlusNine

import android.content.Context
import android.text.Html
import com.seltanex.soltefen.databinding.DialogLimit1p9Binding
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.widgets.popup.BottomPopup
import com.soltefen.th_base.thread.ThreadHelper

class Limit1p9Popup(context: Context) : BottomPopup<DialogLimit1p9Binding>(context, DialogLimit1p9Binding::inflate) {
    /**
     * Stays null until showReason is called.
     */
    private var reason:String? = null

    override fun onViewBindingCreated() {
        binding.tvHint.text = Html.fromHtml(reason, Html.FROM_HTML_MODE_LEGACY)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnBuy.setOnClickListener {
            // Opens the VIP screen for the baby mapped from the currently selected member, with
            // upload_limit as the source tag.
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(
                context,
                MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().currentSelectedMemberId),
                "upload_limit")

            // The popup closes 1000 ms later on the UI thread, using dismiss(false) instead of the
            // plain dismiss used by the close button.
            ThreadHelper.postOnUIDelayed({ dismiss(false) }, 1000)
        }
    }

    /**
     * Returns the popup itself so the call can be chained before showing it.
     */
    fun showReason(reason: String):Limit1p9Popup {
        this.reason = reason
        return this
    }
}
