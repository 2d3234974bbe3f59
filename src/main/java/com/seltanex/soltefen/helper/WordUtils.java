package com.seltanex.soltefen.helper;

/**
 * Word helpers for display text.
 */
public class WordUtils {

    /**
     * Upper-cases the first letter of every word (words are split by whitespace); the other
     * letters stay as they are. "monthly plan" becomes "Monthly Plan". Null stays null.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.length());
        boolean startOfWord = true;
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            if (Character.isWhitespace(cp)) {
                startOfWord = true;
                sb.appendCodePoint(cp);
            } else if (startOfWord) {
                sb.appendCodePoint(Character.toTitleCase(cp));
                startOfWord = false;
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
