/*
 * A text view that joins two strings on one line of a given width. When the joined text would
 * wrap, it keeps the second string whole and cuts the first from its end, putting "..." between
 * the two parts. All widths are measured with the view's own paint.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seltanex.soltefen.helper.DeviceUtils;

public class MiddleEllipsisTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";

    public MiddleEllipsisTextView(Context context) {
        super(context);
    }

    public MiddleEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiddleEllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * mediamPadding is the line width in dp, converted to pixels below; null strings count as
     * empty.
     */
    public void setText(String str1, String str2, int mediamPadding) {
        if ( str1 == null )
            str1 = "";

        if ( str2 == null )
            str2 = "";

        int MaxLineWidth = DeviceUtils.dpToPx(mediamPadding);
        String text2String = str1 + str2;
        // This layout is built only to count how many lines the joined text needs at that width.
        StaticLayout layout = new StaticLayout(text2String, getPaint(),
                MaxLineWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);

        if ( layout.getLineCount() > 1 ) {
            // The first part's budget is the line width minus the widths of str2 and the ellipsis.
            // Example: a 200px line, a 60px str2 and a 15px ellipsis leave 125px for str1.
            String subStr1 = subStringText1(str1, MaxLineWidth - computeTextWidth(str2)
                    - computeTextWidth(ELLIPSIS));
            text2String = subStr1 + ELLIPSIS + str2;
        }

        setText(text2String);
    }

    private int computeTextWidth(String str) {
        Rect targetTextWidthRect = new Rect();
        getPaint().getTextBounds(str , 0, str.length(), targetTextWidthRect);
        return targetTextWidthRect.width();
    }

    private String subStringText1(String text1, int width) {

        if ( text1.length() == 0 )
            return text1;

        String cutText1 = "";

        // Tries the longest prefix first and drops one character at a time, returning the first
        // prefix that fits. If even one character is too wide, the result is an empty string.
        for (int i = text1.length(); i >= 1; i--) {
            cutText1 = text1.substring(0, i);
            int text1len = computeTextWidth(cutText1);
            if ( text1len <= width)
                return cutText1;
        }
        return "";
    }
}
