/*
 * Lays out a member's age and family role in one or two text views, depending on the locale.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.seltanex.soltefen.helper.AppLocalePolicy;

import java.util.Locale;

public final class TimelineProfileMetadata {
    private TimelineProfileMetadata() {
    }

    public static boolean isSingleLine(Locale locale) {
        // Japanese, Korean and, per AppLocalePolicy, Traditional Chinese locales show both values
        // on one line.
        return "ja".equals(locale.getLanguage()) || "ko".equals(locale.getLanguage())
                || AppLocalePolicy.isTraditionalChinese(locale);
    }

    /**
     * Resets personal to a single ellipsized line with an 18sp line height and clears and hides
     * universal, so a reused view starts without two-line leftovers.
     */
    public static void configure(TextView personal, TextView universal) {
        personal.setSingleLine(true);
        personal.setMinLines(1);
        personal.setMaxLines(1);
        TextViewCompat.setLineHeight(personal, Math.round(
                18 * personal.getResources().getDisplayMetrics().scaledDensity));
        personal.setEllipsize(TextUtils.TruncateAt.END);
        universal.setText(null);
        universal.setVisibility(View.GONE);
    }

    public static void bind(TextView personal, TextView universal, String age, String familyRole) {
        configure(personal, universal);
        if (isSingleLine(personal.getResources().getConfiguration().locale)) {
            // Single-line locales join age and role with a middle dot in personal. Other locales
            // put age in personal and role in a visible universal.
            personal.setText(age + " · " + familyRole);
            return;
        }
        personal.setText(age);
        universal.setText(familyRole);
        universal.setVisibility(View.VISIBLE);
    }
}
