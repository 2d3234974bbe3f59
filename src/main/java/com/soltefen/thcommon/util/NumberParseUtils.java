package com.soltefen.thcommon.util;

/**
 * Lenient number parsing: numbers are taken as they are, strings are parsed after trimming, and
 * anything else (null, bad text) gives the default.
 */
public class NumberParseUtils {

    public static long parseLong(Object value, long defaultValue) {
        if (value == null) return defaultValue;
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            String text = value.toString().trim();
            if (text.contains(".")) return (long) Double.parseDouble(text);
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
