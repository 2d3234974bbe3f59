package com.seltanex.soltefen.helper;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.URLSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.app.SolteFenApplication;

/**
 * Builds styled text piece by piece: append adds text, and the setters that follow style the text
 * appended last (colour, link, gradient). setUrlColor/setUrlBold set how every link looks.
 * appendImage adds a drawable (align: 0 bottom, 1 baseline, 2 centre), appendSpace an empty gap in
 * px.
 */
public class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mLastStart = 0;
    private int mLastEnd = 0;
    private Integer mUrlColor;
    private boolean mUrlBold = false;

    /** The text is shown as HTML (bold, colours, links in the text). */
    public static void setHtmlContent(TextView textView, String html) {
        if (textView == null) return;
        if (TextUtils.isEmpty(html)) {
            textView.setText(html);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    public SpanUtils append(CharSequence text) {
        mLastStart = mBuilder.length();
        if (text != null) {
            mBuilder.append(text);
        }
        mLastEnd = mBuilder.length();
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        setSpan(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setUrlColor(int color) {
        mUrlColor = color;
        return this;
    }

    public SpanUtils setUrlBold(boolean bold) {
        mUrlBold = bold;
        return this;
    }

    /** The text appended last opens the address when tapped. */
    public SpanUtils setUrl(String url) {
        setSpan(new URLSpan(url) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (mUrlColor != null) ds.setColor(mUrlColor);
                ds.setFakeBoldText(mUrlBold);
                ds.setUnderlineText(false);
            }
        });
        return this;
    }

    /** The text appended last is painted with a left-to-right colour gradient. */
    public SpanUtils appendLinearGradientColor(final int startColor, final int endColor) {
        setSpan(new GradientSpan(startColor, endColor));
        return this;
    }

    public SpanUtils appendSpace(int sizePx) {
        mLastStart = mBuilder.length();
        mBuilder.append(" ");
        mLastEnd = mBuilder.length();
        mBuilder.setSpan(new SpaceSpan(sizePx), mLastStart, mLastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(int drawableRes, int align) {
        Drawable drawable = ContextCompat.getDrawable(SolteFenApplication.getInstance(), drawableRes);
        mLastStart = mBuilder.length();
        mBuilder.append(" ");
        mLastEnd = mBuilder.length();
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            int imageAlign = align == ALIGN_BOTTOM ? ImageSpan.ALIGN_BOTTOM
                    : (align == ALIGN_CENTER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ImageSpan.ALIGN_CENTER : ImageSpan.ALIGN_BASELINE);
            mBuilder.setSpan(new ImageSpan(drawable, imageAlign), mLastStart, mLastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    private void setSpan(Object span) {
        if (mLastEnd > mLastStart) {
            mBuilder.setSpan(span, mLastStart, mLastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull android.graphics.Paint paint, CharSequence text, int start, int end, android.graphics.Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull android.graphics.Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull android.graphics.Paint paint) {
        }
    }

    private static class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final int startColor;
        private final int endColor;

        GradientSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            float width = tp.getTextSize() * 10;
            tp.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.MIRROR));
        }
    }
}
