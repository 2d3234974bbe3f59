package com.soltefen.th_base.utils

/**
 * @return whether path is a content:// uri (of the media store, a provider ...)
 */
fun isContentUri(path: String?): Boolean {
    return path?.startsWith("content://", true) == true
}

/**
 * The receiver form of isContentUri(path).
 */
@JvmName("isContentUriExt")
fun String.isContentUri(): Boolean = isContentUri(this)

/**
 * @return whether the string is a file:// uri
 */
fun String.isFileUri(): Boolean {
    return startsWith("file://", true)
}

/**
 * Keeps at most maxLength characters (a surrogate pair counts once) and marks a cut with "...".
 */
fun String.smartSubstringEnd(maxLength: Int): String {
    if (maxLength <= 0 || codePointCount(0, length) <= maxLength) {
        return this
    }
    return substring(0, offsetByCodePoints(0, maxLength)) + "..."
}
