/*
 * Text-only MagicIndicator pager title: a single-line TextView, ellipsized at the end, that
 * switches between the normal and selected color and pixel text size when the navigator selects or
 * deselects its tab. Sizes are set together through setTitleTextSize and colors through their own
 * setters. All of them should be set before the first selection callback, since the fields start
 * at 0. The text box it reports through the getContent methods is what a wrap-content line
 * indicator follows. Width comes from the pixel bounds of the longest line and height from font
 * metrics, both centered on the view.
 */
package com.seltanex.soltefen.views.pig2019.timeline.magic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class MagicTitleView extends TextView implements IMeasurablePagerTitleView {
    protected float mSelectedTextSize;
    protected float mNormalTextSize;
    protected int mSelectedColor;
    protected int mNormalColor;

    public MagicTitleView(Context context) {
        super(context, null);
        init(context);
    }

    /**
     * Gives 10 dp of horizontal padding and no vertical padding, and makes long titles show an end
     * ellipsis instead of wrapping.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Only color and size change. Unlike the icon variant, selected state is not set on the view.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
    }

    /**
     * Swipe progress is ignored, so styles jump at select and deselect.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    /**
     * Picks the line with the most characters and measures it. For example, "ab\ncde" measures
     * "cde". With getLeft 0, width 120 and a text width of 80, the result is 0 + 60 - 40 = 20, in
     * parent coordinates.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = "";
        if (getText().toString().contains("\n")) {
            String[] lines = getText().toString().split("\\n");
            for (String line : lines) {
                text = line.length() > text.length() ? line : text;
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    /**
     * Centered in the view's own coordinates, since getTop is not added. Height 40 and a content
     * height of 20 give 10.
     */
    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    /**
     * Mirrors getContentLeft but adds half the width. The same numbers give 0 + 60 + 40 = 100.
     */
    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = "";
        if (getText().toString().contains("\n")) {
            String[] lines = getText().toString().split("\\n");
            for (String line : lines) {
                text = line.length() > text.length() ? line : text;
            }
        } else {
            text = getText().toString();
        }
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    /**
     * Height 40 and a content height of 20 give 20 + 10 = 30.
     */
    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    /**
     * The first argument is the normal size and the second the selected size, both already in
     * pixels.
     */
    public void setTitleTextSize(float normalTextSize, float activeTextSize){
        this.mNormalTextSize = normalTextSize;
        this.mSelectedTextSize = activeTextSize;
    }
}
