package com.soltefen.th_base.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTools {
    companion object {
        /**
         * For example 2024-03-05 14:07:09 gives "20240305140709" (local time zone).
         */
        @JvmStatic
        fun formatYYYYMMDDHHMMSS(date: Date): String {
            return SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(date)
        }
    }
}
