/*
 * A loading indicator for the AI chat that inflates its layout into itself and, when created,
 * starts the looping ai_text_loading animation on ivLoading through the loadGif extension, then
 * makes that image visible.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.FooterAiChatLoadingBinding

class AiChatLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    val vb: FooterAiChatLoadingBinding

    init {
        vb = FooterAiChatLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        vb.ivLoading.loadGif(context, R.drawable.ai_text_loading, true)
        vb.ivLoading.visibility = View.VISIBLE
    }

}
