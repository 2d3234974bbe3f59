package com.soltefen.th_base.utils

import android.view.View
import android.widget.TextView

/**
 * Shows the text, or hides the view (GONE) when the text is null or empty.
 */
fun TextView.setGoneText(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
