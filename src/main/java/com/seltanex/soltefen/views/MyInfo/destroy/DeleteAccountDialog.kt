/*
 * Shows a bottom dialog for the final delete step. It relabels the layout's button, shows the
 * input field and enables the button only while the input is non-empty. Tapping the button passes
 * the typed text to the listener and then dismisses the dialog. showIt creates and shows the
 * dialog in one call and returns it.
 */
package com.seltanex.soltefen.views.MyInfo.destroy

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.views.mice2020.dialog.BottomBaseDialog

public class DeleteAccountDialog(context: Context, val listener: BBSimpleCallback<String>?,) : BottomBaseDialog(context) {
    override fun setContentViewRes(): Int = R.layout.delete_account_dialog

    companion object {
        fun showIt(
            context: Context,
            listener: BBSimpleCallback<String>,
        ): BottomBaseDialog {
            val dialog = DeleteAccountDialog(context, listener)
            dialog.show()

            return dialog
        }
    }
    override fun processData() {
        // If the button or the input field is missing from the layout, processData returns early
        // and wires no listeners.
        val btn = findViewById<TextView>(R.id.tag_delete_btn) ?: return;
        btn.setText(R.string.delete);
        findViewById<TextView>(R.id.tag_delete_content)?.setText(R.string.text_input_password);
        val et = findViewById<TextView>(R.id.tag_delete_et) ?: return;
        et.setVisibility(View.VISIBLE);

        et.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables the button, so the callback cannot be fired with
                // blank input.
                btn.isEnabled = !(s == null || s.isEmpty())
            }
            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }
        });

        btn.setOnClickListener {
            // The listener runs before dismiss. If the field's text is null, null is passed and
            // the caller must handle it.
            this.listener?.onCallback(et.text?.toString())
            dismiss()
        }
    }
}
