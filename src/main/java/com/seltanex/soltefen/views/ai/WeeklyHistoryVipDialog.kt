package com.seltanex.soltefen.views.ai

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.seltanex.soltefen.databinding.DialogWeeklyHistoryVipBinding

/**
 * Tells a non-VIP member that generating earlier weeks needs VIP; the action button closes the
 * dialog and then runs onAction.
 */
class WeeklyHistoryVipDialog(
    context: Context,
    private val onAction: () -> Unit,
) : Dialog(context) {
    private val binding = DialogWeeklyHistoryVipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.weeklyHistoryVipAction.setOnClickListener {
            dismiss()
            onAction()
        }
    }
}
