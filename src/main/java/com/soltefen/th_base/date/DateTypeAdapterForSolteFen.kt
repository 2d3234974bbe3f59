package com.soltefen.th_base.date

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the server's dates: ISO 8601 strings (with or without fraction and zone, a zone-less one
 * taken as UTC), plain "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" strings (local time), and numbers as
 * epoch seconds (below 1e11) or milliseconds. An empty string gives null. Writes ISO 8601 in UTC
 * with milliseconds.
 */
class DateTypeAdapterForSolteFen : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        if (src == null) return JsonNull.INSTANCE
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return JsonPrimitive(format.format(src))
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        if (!json.isJsonPrimitive) throw JsonParseException("Not a date: $json")
        val primitive = json.asJsonPrimitive
        if (primitive.isNumber) {
            return fromNumber(primitive.asLong)
        }
        val text = primitive.asString.trim()
        if (text.isEmpty()) return null
        text.toLongOrNull()?.let { return fromNumber(it) }
        return parse(text) ?: throw JsonParseException("Unparseable date: $text")
    }

    private fun fromNumber(value: Long): Date {
        return if (value < 100_000_000_000L) Date(value * 1000) else Date(value)
    }

    private fun parse(text: String): Date? {
        var value = text
        var utc = false
        // Fractions longer than milliseconds are cut to three digits for SimpleDateFormat.
        val fraction = Regex("\\.(\\d+)").find(value)
        if (fraction != null) {
            val digits = fraction.groupValues[1].padEnd(3, '0').substring(0, 3)
            value = value.replaceRange(fraction.range, ".$digits")
        }
        if (value.endsWith("Z") || value.endsWith("z")) {
            value = value.substring(0, value.length - 1) + "+00:00"
        }
        // "+0800" becomes "+08:00", the form XXX reads.
        value = value.replace(Regex("([+-]\\d{2})(\\d{2})$"), "$1:$2")
        val patterns = mutableListOf<String>()
        if (value.contains('T')) {
            val zoned = Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(value)
            if (zoned) {
                patterns += "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                patterns += "yyyy-MM-dd'T'HH:mm:ssXXX"
            } else {
                utc = true
                patterns += "yyyy-MM-dd'T'HH:mm:ss.SSS"
                patterns += "yyyy-MM-dd'T'HH:mm:ss"
            }
        } else {
            patterns += "yyyy-MM-dd HH:mm:ss"
            patterns += "yyyy-MM-dd"
        }
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.isLenient = false
            if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
            val position = ParsePosition(0)
            val date = format.parse(value, position)
            if (date != null && position.index == value.length) return date
        }
        return null
    }
}
