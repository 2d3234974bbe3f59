/*
 * Centered popup showing rules, with a confirm button that only dismisses it. Rules 3 and 4 are
 * parsed as HTML, so markup in those strings shows as formatting.
 */
package com.seltanex.soltefen.views.onePlusNine

import android.content.Context
import android.text.Html
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.Popup1p9RuleBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.widgets.popup.CenterPopup

class Rule1p9Popup(context: Context) : CenterPopup<Popup1p9RuleBinding>(context, Popup1p9RuleBinding::inflate) {

    override fun onViewBindingCreated(binding: Popup1p9RuleBinding) {
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }

        val text3 = ResourceUtils.getString(R.string.vip_1plus9_rule_3)
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines, matching the
        // older single-argument fromHtml.
        binding.tv3.text = Html.fromHtml(text3, Html.FROM_HTML_MODE_LEGACY)
        val text4 = ResourceUtils.getString(R.string.vip_1plus9_rule_4)
        binding.tv4.text = Html.fromHtml(text4, Html.FROM_HTML_MODE_LEGACY)
    }
}
