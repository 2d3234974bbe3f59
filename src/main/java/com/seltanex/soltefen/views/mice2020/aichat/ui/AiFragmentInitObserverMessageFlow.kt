/*
 * Flow collector for chat messages that acts only on non-null messages that are not marked last
 * and have non-empty content, and switches to the UI thread for those.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.text.TextUtils
import com.blankj.utilcode.util.ViewUtils
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal object AiFragmentInitObserverMessageFlow : FlowCollector<AiChatMessage?> {
    override suspend fun emit(value: AiChatMessage?) {
        if (value != null && !value.last && !TextUtils.isEmpty(value.content)) {
            ViewUtils.runOnUiThread {
            }
        }
    }
}
