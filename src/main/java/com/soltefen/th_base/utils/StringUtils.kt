package com.soltefen.th_base.utils

/**
 * @return whether path is a content:// uri (of the media store, a provider ...)
 */
fun isContentUri(path: String?): Boolean {
    return path?.startsWith("content://", true) == true
}
