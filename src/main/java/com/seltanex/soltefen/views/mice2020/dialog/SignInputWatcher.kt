/*
 * Watches the sign text field. On each edit it sends the field's whole current text, not just the
 * changed span, to the dialog, then rechecks whether the user may go on.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SignInputWatcher(private val etSign: EditText, private val dialog: StickerDialog) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The example signs follow the name as typed.
        dialog.refreshSignInputSigns(etSign.text.toString())
        dialog.checkSignInputCanNext()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
