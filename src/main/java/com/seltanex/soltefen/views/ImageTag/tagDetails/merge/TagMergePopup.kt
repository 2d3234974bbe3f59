/*
 * Shows a centered popup that asks for the name of the tag that merged tags become. The caller
 * sets the selected tag count and the merge callback through the chained builders. It must do so
 * before the binding is created, because onViewBindingCreated reads both when it fills in the
 * title and wires the merge button. The callback receives the trimmed text of the field.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.merge

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.PopupTagMergeBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.widgets.popup.CenterPopup

class TagMergePopup(context: Context) : CenterPopup<PopupTagMergeBinding>(
    context,
    PopupTagMergeBinding::inflate
) {

    /**
     * Read only when the binding is created, so it must be set through count() before then or the
     * title shows 0.
     */
    private var count: Int = 0
    private var onMergeAction: ((name:String)->Unit)? = null

    fun count(count: Int) : TagMergePopup{
        this.count = count
        return this
    }

    /**
     * Without this callback a tap on the merge button does nothing.
     */
    fun onMerge(action: (name:String)->Unit): TagMergePopup {
        this.onMergeAction = action
        return this
    }

    override fun onViewBindingCreated(binding: PopupTagMergeBinding) {
        // The keyboard opens for the name field as soon as the popup shows.
        setAutoShowKeyboard(binding.editText, true)
        setKeyboardGravity(Gravity.BOTTOM)

        binding.titleTextView.text = Global.getString(R.string.format_merge_tags_count, count)

        binding.mergeBtn.setOnClickListener {
            onMergeAction?.invoke(binding.editText.text.toString().trim())
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit: a null Editable counts as empty, so the button is disabled
                // until some text is typed.
                binding.mergeBtn.isEnabled = s?.toString()?.isNotEmpty() ?: false
            }
        })
    }

    override fun show() {
        // Fixes the popup height at 247 dp, converted to pixels, before the base class shows it.
        setHeight(
            DeviceUtils.dpToPx(247.0)
        )
        super.show()
    }
}
