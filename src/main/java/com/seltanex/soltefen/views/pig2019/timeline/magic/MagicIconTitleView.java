/*
 * MagicIndicator pager title that wraps one centered TextView with an icon drawable. It swaps the
 * text's color, pixel size and selected state when the navigator selects or deselects the tab.
 * Colors and both sizes are plain fields that start at 0, so they must be set before the first
 * selection callback, or black zero-size text results. The getContent methods report the text's
 * box centered in this layout so an indicator can be sized to the text. Width comes from the pixel
 * bounds of the longest line and height from font metrics.
 */
package com.seltanex.soltefen.views.pig2019.timeline.magic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 带图标的指示器标题
 */
public class  MagicIconTitleView extends LinearLayout implements IMeasurablePagerTitleView {
    private TextView textView;
    protected float mSelectedTextSize;
    protected float mNormalTextSize;
    protected int mSelectedColor;
    protected int mNormalColor;

    /**
     * The icon is a drawable resource id passed in the first drawable slot of
     * ViewHelper.setTextViewDrawable, with the other slots 0, and 3 dp of compound padding
     * separates it from the text.
     */
    public MagicIconTitleView(Context context, int icon) {
        super(context, null);
        init(context, icon);
    }

    private void init(Context context, int icon) {
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(DeviceUtils.dpToPx(3));
        ViewHelper.setTextViewDrawable(textView, icon, 0, 0,0);
        addView(textView);

        // The 10 dp horizontal padding is on the inner TextView, not on this layout.
        int padding = UIUtil.dip2px(context, 10);
        textView.setPadding(padding, 0, padding, 0);
    }

    /**
     * setSelected also updates the TextView's drawable state, which a selector icon or color can
     * respond to.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(mSelectedColor);
        textView.setSelected(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(mNormalColor);
        textView.setSelected(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
    }

    /**
     * Swipe progress is ignored, so the look changes only at select and deselect, with no blending
     * in between.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The first argument is the normal size and the second the selected size, both in pixels,
     * because the selection callbacks apply them with COMPLEX_UNIT_PX. MagicIndicatorHelper passes
     * dpToPx(15) and dpToPx(17).
     */
    public void setTextSize(float normalTextSize, float activeTextSize){
        this.mNormalTextSize = normalTextSize;
        this.mSelectedTextSize = activeTextSize;
    }

    public void setTypeface(Typeface type) {
        if(textView!=null)  textView.setTypeface(type);
    }

    /**
     * Measures the line with the most characters, not the widest in pixels, and returns the left
     * edge of that text centered on this view, in parent coordinates. Example: getLeft 100, width
     * 200 and a text width of 60 give 100 + 100 - 30 = 170. Empty text measures 0 wide and returns
     * the center.
     */
    @Override
    public int getContentLeft() {

        Rect bound = new Rect();
        String text = "";
        // The strict greater-than keeps the earlier line when two lines have equal length.
        if (textView.getText().toString().contains("\n")) {
            String[] lines = textView.getText().toString().split("\\n");
            for (String line : lines) {
                text = line.length() > text.length() ? line : text;
            }
        } else {
            text = textView.getText().toString();
        }
        textView.getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        // Same measurement as getContentLeft, but adds half the text width. With the same numbers,
        // 100 + 100 + 30 = 230.
        Rect bound = new Rect();
        String text = "";
        if (textView.getText().toString().contains("\n")) {
            String[] lines = textView.getText().toString().split("\\n");
            for (String line : lines) {
                text = line.length() > text.length() ? line : text;
            }
        } else {
            text = textView.getText().toString();
        }
        textView.getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        // With height 48 and a content height of 20 this returns 24 + 10 = 34.
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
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
}
