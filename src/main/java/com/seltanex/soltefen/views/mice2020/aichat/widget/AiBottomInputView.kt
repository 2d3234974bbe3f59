/*
 * Provides a compound input bar that keeps its send button disabled until the text box holds
 * non-blank text, and swaps between a send button and a stop button. A send tap passes the text to
 * the registered listener, clears the box, hides the keyboard and shows stop. A stop tap shows
 * send again, then notifies the listener. Each button ignores taps within 800 ms of its own last
 * accepted tap. showStopBtn lets the owner set which button is visible.
 */
package com.seltanex.soltefen.views.mice2020.aichat.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import cn.dreamtobe.kpswitch.util.KeyboardUtil

import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.AiBottomImputViewBinding
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.setLastClickTime

class AiBottomInputView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {
    var mContext: Context = context
    private val vb: AiBottomImputViewBinding

    init {
        // With attachToParent set to true, the inflated layout becomes this FrameLayout's child;
        // vb must be set before initListener uses it.
        vb = AiBottomImputViewBinding.inflate(LayoutInflater.from(context), this, true)

        // 默认禁用发送按钮
        vb.ivSend.isEnabled = false
        initListener()
    }

    private fun initListener() {
        vb.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Whitespace-only text counts as blank, so "  " keeps send disabled.
                    vb.ivSend.isEnabled = !p0.isBlank()
                    vb.ivSend.isClickable = !p0.isBlank()
                }?:run {
                    vb.ivSend.isEnabled = false
                    vb.ivSend.isClickable = false
                    vb.ivSend.setImageResource(R.drawable.ic_ai_send_gray)
                }
            }
        })
        vb.ivSend.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - vb.ivSend.getLastClickTime() > 800L || vb.ivSend is Checkable) {
                vb.ivSend.setLastClickTime(currentTimeMillis)
                // Trailing whitespace is trimmed but leading whitespace is kept; clearing the box
                // afterwards re-runs afterTextChanged, which disables send.
                actionListener?.onClickSend(vb.etContent.getText().trimEnd().toString())
                vb.etContent.setText("")
                KeyboardUtil.hideKeyboard(vb.etContent)

                // 点击发送后，马上显示暂停按钮
                vb.ivStop.visibility = View.VISIBLE
                vb.ivSend.visibility = View.GONE
            }
        }
        vb.ivStop.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - vb.ivStop.getLastClickTime() > 800L || vb.ivStop is Checkable) {
                vb.ivStop.setLastClickTime(currentTimeMillis)
                vb.ivSend.visibility = View.VISIBLE
                vb.ivStop.visibility = View.GONE
                actionListener?.onClickStop()
            }
        }
    }

    private var tapStart = 0L

    /**
     * Keeps exactly one of the two buttons visible; with the default argument, stop is shown.
     */
    fun showStopBtn(show: Boolean = true) {
        vb.ivStop.visibility = if (show) View.VISIBLE else View.GONE
        vb.ivSend.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * If no listener is set, taps still toggle the buttons but nothing is notified.
     */
    var actionListener: ActionListener? = null

    fun setOnActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    interface ActionListener {
        fun onClickSend(content: String)
        fun onClickStop()
        fun onClickVoice(type: InputType)
    }

    enum class InputType(val value: String) {
        Text("text"),
        Audio("audio")
    }
}
