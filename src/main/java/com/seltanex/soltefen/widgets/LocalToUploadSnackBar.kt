/*
 * Shows a long-duration Snackbar whose own text is empty and whose background is transparent, with
 * an inflated custom layout added inside it. That layout's StickyTextView shows an upload message
 * followed by a pink, non-underlined clickable link that runs action. The bar sits 80dp above the
 * bottom with 10dp side margins.
 */
package com.seltanex.soltefen.widgets

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DeviceUtils

object LocalToUploadSnackBar {

    @JvmStatic
    fun show(anchorView: View, action: () -> Unit) {
        val context = anchorView.context
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.toast_local_to_upload, null)


        val textView = layout.findViewById<StickyTextView>(R.id.local_to_upload_text_view)
        // The link text is the go-to-upload string plus two spaces, and the span covers all of it,
        // trailing spaces included.
        val setSpanTxt = SpannableStringBuilder().apply {
            append(context.getString(R.string.snackbar_go_to_upload))
            append("  ")
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#FFFF89B8")
                }
            }
            setSpan(clickSpan, 0, this.length, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // Freezes the builder into an immutable spanned copy before it is appended.
        val endText: SpannedString = SpannedString(setSpanTxt)
        textView.text = context.getString(R.string.snackbar_local_upload)
        textView.appendStick(endText)
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is transparent, so tapping the link leaves no highlight.
        textView.highlightColor = 0

        // The message is empty because all visible text comes from the custom layout.
        val snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_LONG)
        snackbar.setTextColor(Color.WHITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(0)
        // The cast expects the Snackbar view's params to be MarginLayoutParams; the changed params
        // are assigned back so the new margins are used.
        val margin = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        margin.bottomMargin = DeviceUtils.dpToPx(80)
        margin.leftMargin = DeviceUtils.dpToPx(10)
        margin.rightMargin = DeviceUtils.dpToPx(10)
        snackbarLayout.layoutParams = margin
        // Index 0 places the custom layout before the Snackbar's built-in content.
        snackbarLayout.addView(layout, 0)
        snackbar.show()
    }
}
