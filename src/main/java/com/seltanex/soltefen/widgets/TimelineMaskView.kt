/*
 * Shows a panel with an icon, a title, a description, up to three buttons and a close control,
 * each set through chained calls that return this same view. Text setters store their value and
 * update their child at once, hiding it when the value is null. Click actions are only stored; the
 * listeners that run them are installed when the view is attached to a window, and the stored
 * texts are then written again. A later show call can override the visibility a text setter chose,
 * so the last call for a child wins.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.LayoutBabyDataRemoveBinding
import com.seltanex.soltefen.helper.ResourceUtils

class TimelineMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, inflate adds the layout's children to this view and returns this
     * view itself, so the binding below binds against this view's own children.
     */
    private val layout: View = run {
        val layoutId = R.layout.layout_baby_data_remove
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }
    /**
     * Lazy because setters can run before attach and must reach the children on first use.
     */
    private val binding by lazy { LayoutBabyDataRemoveBinding.bind(layout) }

    /**
     * These stored texts exist so notifyUI can write them again on attach; each holds only what
     * its setter last received.
     */
    private var title: CharSequence? = null
    private var desc: CharSequence? = null
    private var btn1Text: CharSequence? = null
    private var btn2Text: CharSequence? = null
    private var btn3Text: CharSequence? = null
    /**
     * Null until the matching onClick setter runs; a click with no action set does nothing.
     */
    private var btnAction1: (() -> Unit)? = null
    private var btnAction2: (() -> Unit)? = null
    private var btnAction3: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each listener reads its action field at click time, not now, so actions set after attach
        // still take effect.
        binding.dataRemoveBtn1.setOnClickListener { btnAction1?.invoke() }
        binding.dataRemoveBtn2.setOnClickListener { btnAction2?.invoke() }
        binding.dataRemoveBtn3.setOnClickListener { btnAction3?.invoke() }
        binding.dataRemoveClose.setOnClickListener { closeAction?.invoke() }

        // Restores the stored texts only; visibility stays as the setters last left it.
        notifyUI()
    }

    /**
     * A null id hides the icon; a non-null id sets the image but does not undo an earlier hide.
     */
    fun icon(resId: Int?): TimelineMaskView {
        resId?.let {
            binding.dataRemoveIcon.setImageResource(it)
        } ?: kotlin.run { binding.dataRemoveIcon.visibility = View.GONE }

        return this
    }

    fun title(title: CharSequence?): TimelineMaskView {
        this.title = title
        binding.dataRemoveTitle.visibility = if (title != null) VISIBLE else GONE
        binding.dataRemoveTitle.text = title

        return this
    }

    @JvmOverloads
    fun desc(desc: CharSequence?, method: MovementMethod? = null): TimelineMaskView {
        this.desc = desc
        binding.dataRemoveDesc.visibility = if (desc != null) VISIBLE else GONE
        binding.dataRemoveDesc.text = desc
        binding.dataRemoveDesc.movementMethod = method
        binding.dataRemoveDesc.highlightColor = ResourceUtils.getColorResource(R.color.transparent)

        return this
    }

    fun btn1Text(btn1Text: CharSequence?): TimelineMaskView {
        this.btn1Text = btn1Text
        binding.dataRemoveBtn1.visibility = if (btn1Text != null) VISIBLE else GONE
        binding.dataRemoveBtn1.text = btn1Text
        return this
    }

    fun btn2Text(btn2Text: CharSequence?): TimelineMaskView {
        this.btn2Text = btn2Text
        binding.dataRemoveBtn2.visibility = if (btn2Text != null) VISIBLE else GONE
        binding.dataRemoveBtn2.text = btn2Text
        return this
    }

    fun btn3Text(btn3Text: CharSequence?): TimelineMaskView {
        this.btn3Text = btn3Text
        binding.dataRemoveBtn3.visibility = if (btn3Text != null) VISIBLE else GONE
        binding.dataRemoveBtn3.text = btn3Text
        return this
    }

    /**
     * All three buttons are set on every call: btnsText("OK") shows button 1 with OK and hides
     * buttons 2 and 3, whose defaults are null.
     */
    fun btnsText(btn1Text: CharSequence? = null, btn2Text: CharSequence? = null, btn3Text: CharSequence? = null): TimelineMaskView {
        this.btn1Text(btn1Text)
        this.btn2Text(btn2Text)
        this.btn3Text(btn3Text)
        return this
    }

    fun showClose(isShow: Boolean = true): TimelineMaskView {
        binding.dataRemoveClose.visibility = if (isShow) VISIBLE else GONE
        return this
    }

    /**
     * Only visibility changes, so showBtn1(true) after btn1Text(null) shows button 1 with no text.
     */
    fun showBtn1(isShow: Boolean = true): TimelineMaskView {
        binding.dataRemoveBtn1.visibility = if (isShow) VISIBLE else GONE
        return this
    }

    fun showBtn2(isShow: Boolean = true): TimelineMaskView {
        binding.dataRemoveBtn2.visibility = if (isShow) VISIBLE else GONE
        return this
    }

    fun showBtn3(isShow: Boolean = true): TimelineMaskView {
        binding.dataRemoveBtn3.visibility = if (isShow) VISIBLE else GONE
        return this
    }

    @JvmOverloads
    fun show(btn1: Boolean = true, btn2: Boolean = true, btn3: Boolean = true, close: Boolean = true): TimelineMaskView {
        this.showBtn1(btn1)
        this.showBtn2(btn2)
        this.showBtn3(btn3)
        this.showClose(close)
        return this
    }

    fun onClickBtn1(action: () -> Unit): TimelineMaskView {
        this.btnAction1 = action
        return this
    }

    fun onClickBtn2(action: () -> Unit): TimelineMaskView {
        this.btnAction2 = action
        return this
    }

    fun onClickBtn3(action: () -> Unit): TimelineMaskView {
        this.btnAction3 = action
        return this
    }

    fun onClickClose(action: () -> Unit): TimelineMaskView {
        this.closeAction = action
        return this
    }

    /**
     * All four actions are required; pass an empty lambda for a control that should do nothing.
     */
    fun onClick(action1: () -> Unit, action2: () -> Unit, action3: () -> Unit, close: () -> Unit): TimelineMaskView {
        this.onClickBtn1(action1)
        this.onClickBtn2(action2)
        this.onClickBtn3(action3)
        this.onClickClose(close)
        return this
    }

    /**
     * Sets text only; a null value clears the child but does not hide it.
     */
    private fun notifyUI() {
        binding.dataRemoveTitle.text = title
        binding.dataRemoveDesc.text = desc
        binding.dataRemoveBtn1.text = btn1Text
        binding.dataRemoveBtn2.text = btn2Text
        binding.dataRemoveBtn3.text = btn3Text
    }
}
