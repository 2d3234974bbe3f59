/*
 * A centered popup for entering a tag name. It prefills the field with defaultText, opens the
 * keyboard, and passes the trimmed text to the onConfirm callback when confirm is tapped. Both
 * setters return the popup for chaining. defaultText must be set before the binding is created,
 * since the prefill is read only in onViewBindingCreated.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.merge

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.seltanex.soltefen.databinding.PopupTagEditNameBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.widgets.popup.CenterPopup

class TagEditNamePopup(context: Context) : CenterPopup<PopupTagEditNameBinding>(context, PopupTagEditNameBinding::inflate) {
    private var mDefaultText: String? = null
    private var onMergeAction: ((TagEditNamePopup, String) -> Unit)? = null

    override fun onViewBindingCreated(binding: PopupTagEditNameBinding) {
        setAutoShowKeyboard(binding.editText, true)
        setKeyboardGravity(Gravity.BOTTOM)
        binding.editText.setText(mDefaultText, TextView.BufferType.EDITABLE)
        // Puts the cursor after the prefilled text, or at the start when there is none.
        binding.editText.setSelection(if (null != mDefaultText) mDefaultText!!.length else 0)

        binding.confirmBtn.setOnClickListener {
            onMergeAction?.invoke(this, binding.editText.text.toString().trim())
        }

        // Confirm is enabled only while the raw text is non-empty, so spaces alone enable it even
        // though the callback then receives an empty trimmed string.
        binding.editText.doAfterTextChanged {
            binding.confirmBtn.isEnabled = null != it && it.toString()?.isNotEmpty() == true
        }
    }

    fun defaultText(text: String): TagEditNamePopup {
        mDefaultText = text
        return this
    }

    fun onConfirm(action: (TagEditNamePopup, String) -> Unit): TagEditNamePopup {
        onMergeAction = action
        return this
    }

    override fun show() {
        // A fixed height of 247dp is applied on every show, before the base class displays the
        // popup.
        height = DeviceUtils.dpToPx(247.0)
        super.show()
    }
}
