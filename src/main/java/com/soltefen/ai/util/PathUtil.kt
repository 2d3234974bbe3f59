package com.soltefen.ai.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object PathUtil {

    /**
     * The file path behind uri: its path for a file uri, the media store's DATA column for a
     * content uri.
     *
     * @return the path, or null when it is not known
     */
    @JvmStatic
    fun getRealPathFromURI(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst()) it.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
