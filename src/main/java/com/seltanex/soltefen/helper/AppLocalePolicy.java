package com.seltanex.soltefen.helper;

import java.util.Locale;

/**
 * How the app treats a locale where languages share a code.
 */
public final class AppLocalePolicy {
    private AppLocalePolicy() {
    }

    /**
     * Chinese in Traditional script, or Chinese of the TW / HK / MO regions when no script says
     * otherwise; the same rule as the sticker page's zh-Hant.
     */
    public static boolean isTraditionalChinese(Locale locale) {
        if (locale == null || !"zh".equalsIgnoreCase(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry() == null ? "" : locale.getCountry().toUpperCase(Locale.ROOT);
        return "Hant".equalsIgnoreCase(locale.getScript())
                || (locale.getScript().isEmpty()
                && (country.equals("TW")
                || country.equals("HK")
                || country.equals("MO")));
    }
}
