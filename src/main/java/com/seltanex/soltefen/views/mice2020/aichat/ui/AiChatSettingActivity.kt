/*
 * Settings screen with a titled toolbar whose navigation button closes it, started through
 * launchActivity from any Context. The base class receives the layout id, and each override
 * reaches the toolbar through the lazily bound vb, so they depend on that layout being inflated
 * first.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.content.Context
import android.content.Intent

import androidx.activity.ComponentActivity

import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseMvvmActivity2
import com.seltanex.soltefen.databinding.ActivityAiChatSettingBinding
import com.seltanex.soltefen.helper.ext.ActivityViewBindingProperty
import com.seltanex.soltefen.helper.ext.findRootView

class AiChatSettingActivity : BaseMvvmActivity2(R.layout.activity_ai_chat_setting) {

    // Binds the layout from the activity's root view
    private val vb by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityAiChatSettingBinding.bind(findRootView(activity))
    }

    companion object {
        @JvmStatic
        fun launchActivity(context: Context) {
            val intent = Intent(context, AiChatSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    override fun setImmersionBar() {
        with(ImmersionBar.with(this)) {
            // Adds status-bar height to the toolbar's top margin so it isn't drawn beneath it.
            titleBarMarginTop(vb.includeToolBar.toolbar)
            statusBarDarkFont(true)
            // init applies the settings chained above; without it none take effect.
            init()
        }
    }

    override fun initViews() {
        vb.includeToolBar.toolbar.setTitle(R.string.gpt_setting)
    }

    override fun initListener() {
        vb.includeToolBar.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }
}
