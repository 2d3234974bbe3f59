/*
 * Formats nullable dates as display strings, choosing a date-only pattern by UI language or a
 * fixed date-time pattern.
 */
package com.raldevio.shop.utils

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

class PMDateUtils {
    companion object {
        fun formatYMDDate(context: Context, date: Date?): String? {
            if (date == null) {
                return null
            }
            // A Chinese locale gets year-first with dashes. Every other language gets
            // month/day/year with slashes. A null date returns null before the locale is read.
            return if (context.resources.configuration.locale.language.equals(
                    "zh",
                    ignoreCase = true
                )
            ) {
                DateFormat.format("yyyy-MM-dd", date).toString()
            } else {
                DateFormat.format("MM/dd/yyyy", date).toString()
            }
        }

        fun formatYMDHMSDate(date: Date?): CharSequence {
            return DateFormat.format("yyyy-MM-dd HH:mm:ss", date)
        }
    }
}
