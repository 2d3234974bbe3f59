package com.seltanex.soltefen.views.mice2020.aichat.util

import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader

/**
 * Strict JSON check for one streamed line: the whole text must be a single JSON value, so
 * "[DONE]" or a cut-off chunk is rejected before Gson maps it.
 */
object JsonValidator {

    fun validate(json: String?): Boolean {
        if (json.isNullOrBlank()) return false
        return try {
            val reader = JsonReader(StringReader(json))
            reader.isLenient = false
            TypeAdapters.JSON_ELEMENT.read(reader)
            // Anything after the first value (a second object, stray text) fails the check.
            reader.peek() == JsonToken.END_DOCUMENT
        } catch (e: Exception) {
            false
        }
    }
}
