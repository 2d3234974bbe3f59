/*
 * Converts any object's trimmed string form to an int, returning a default value when the object
 * is null or cannot be parsed.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.loader;

public class ValueOf {
    public static int toInt(Object object, int defaultValue) {
        if (object == null) {
            return defaultValue;
        }
        try {
            String numberStr = object.toString().trim();
            int val;
            // A string with a dot is cut at its last dot, so "90.0" gives 90, while "1.2.3" leaves
            // "1.2", which fails to parse and falls back to the default.
            if (numberStr.contains(".")) {
                val = Integer.valueOf(numberStr.substring(0,
                        numberStr.lastIndexOf(".")));
            } else {
                val = Integer.valueOf(numberStr);
            }

            return val;
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static int toInt(Object object) {
        return toInt(object, 0);
    }
}
