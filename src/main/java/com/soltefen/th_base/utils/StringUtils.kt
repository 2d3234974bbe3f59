package com.soltefen.th_base.utils

import android.view.View
import android.widget.TextView

/**
 * @return whether path is a content:// uri (of the media store, a provider ...)
 */
fun isContentUri(path: String?): Boolean {
    return path?.startsWith("content://", true) == true
}

/**
 * The same check as isContentUri(path), called on the string.
 */
@JvmName("isContentUriExt")
fun String.isContentUri(): Boolean {
    return isContentUri(this)
}

/**
 * @return whether the string is a file:// uri
 */
fun String.isFileUri(): Boolean {
    return startsWith("file://", true)
}

/**
 * Keeps the first maxLength characters and ends the rest with "…". Counts code points, so an emoji
 * (a surrogate pair) is never cut in half. A null string gives "".
 */
fun String?.smartSubstringEnd(maxLength: Int): String {
    if (this == null) return ""
    val count = codePointCount(0, length)
    if (count <= maxLength) return this
    val end = offsetByCodePoints(0, maxLength)
    return substring(0, end) + "…"
}

/**
 * Shows the text, or hides the view (GONE) when the text is null or empty.
 */
fun TextView.setGoneText(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}
