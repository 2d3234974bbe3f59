/*
 * Draws a row of dot views inside an inflated container and marks one position by enabling its
 * dot. The constructor reads the dot count and a theme number from XML attributes and builds the
 * dots. setTotal rebuilds them for a new count, and setSelection enables the dot at a given index.
 * The theme picks the drawable set on each dot's image; setThemeType only stores it, so the change
 * takes effect at the next rebuild.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltanex.soltefen.R;

public class SwitchPoint extends LinearLayout {

    private final LayoutInflater mLayoutInflater;
    private final LinearLayout mainLayout;

    /**
     * Theme numbers as read from the sp_theme attribute; each selects one dot drawable in
     * inflatePointView.
     */
    private static final int THEME_GREEN = 0;
    private static final int THEME_WHITE = 1;
    private static final int THEME_BLUE_GRAY = 2;
    private static final int THEME_RED_GRAY = 3;
    private static final int THEME_YELLOW_DARK_HOLLOW_GRAY = 4;
    private static final int THEME_RECTANGLE_GRAY = 5;
    private static final int THEME_YELLOW_GRAY = 6;
    private static final int THEME_GRAY_RED_LINE = 7;
    private static final int THEME_RED_BLACK_10 = 8;
    private static final int THEME_PINK = 9;

    private static final int DEFAULT_POINT_SIZE = 4;
    /**
     * Dot count; it is 4 when the sp_total attribute is absent.
     */
    private int total = DEFAULT_POINT_SIZE;
    private int themeType = THEME_GREEN;

    public SwitchPoint(Context context){
        this(context, null);
    }

    public SwitchPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so the mainLayout lookup below finds it among
        // this view's children.
        mLayoutInflater.inflate(R.layout.switch_point_layout, this, true);

        mainLayout = findViewById(R.id.mainLayout);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchPoint);
        total = a.getInt(R.styleable.SwitchPoint_sp_total, DEFAULT_POINT_SIZE);
        themeType = a.getInt(R.styleable.SwitchPoint_sp_theme, THEME_GREEN);
        // The TypedArray is recycled only after both values have been copied into fields.
        a.recycle();

        inflatePointView();
    }

    /**
     * Enables only the child whose index equals position, so a negative or too-large position
     * leaves every dot disabled. Children at index total or beyond are hidden, which matters only
     * if the child count differs from total.
     */
    public void setSelection(int position) {
        if(mainLayout == null)
            return;
        for(int i=0; i<mainLayout.getChildCount(); i++) {
            mainLayout.getChildAt(i).setEnabled(position == i);
            if(i >= total) {
                mainLayout.getChildAt(i).setVisibility(GONE);
            }
            else {
                mainLayout.getChildAt(i).setVisibility(VISIBLE);
            }
            mainLayout.getChildAt(i).requestLayout();
        }
    }

    public void setTotal(int total) {
        this.total = total;
        inflatePointView();
    }

    /**
     * Rebuilds every dot from scratch, so any earlier selection is lost and the first dot is
     * enabled again.
     */
    public void inflatePointView() {
        if(mainLayout == null)
            return;

        mainLayout.removeAllViews();

        int i = 0;
        View v;
        for(; i<total; i++) {
            // Inflated without a parent; its size comes from the WRAP_CONTENT parameters passed to
            // addView.
            v = mLayoutInflater.inflate(R.layout.switch_point_item, null);
            switch (themeType) {
                case THEME_WHITE : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_white_theme);
                    break;
                }
                case THEME_BLUE_GRAY : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_blue_gray_theme);
                    break;
                }
                case THEME_RED_GRAY : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_red_theme);
                    break;
                }
                case THEME_YELLOW_DARK_HOLLOW_GRAY : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_yellow_theme);
                    break;
                }
                case THEME_RECTANGLE_GRAY : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_grey_rectangle_theme);
                    break;
                }
                case THEME_YELLOW_GRAY : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_yellow2_theme);
                    break;
                }
                case THEME_GRAY_RED_LINE : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_red_line_theme);
                    break;
                }
                case THEME_RED_BLACK_10 : {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_red_black_10);
                    break;
                }
                case THEME_PINK: {
                    ((ImageView)v.findViewById(R.id.switchPoint_item_iv)).setImageResource(R.drawable.switch_point_pink);
                    break;
                }
                // Green and any unknown theme number keep the image already set in the item
                // layout.
                case THEME_GREEN :
                default : {
                    break;
                }
            }
            v.setVisibility(View.VISIBLE);
            // Each dot starts disabled, because the enabled state is what marks the selected dot.
            v.setEnabled(false);
            mainLayout.addView(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //默认第一个打开
        if (i > 0) {
            // After the loop i equals total, so a total of zero leaves no dot to enable.
            mainLayout.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * Returns this for chaining but does not rebuild, so call setTotal or inflatePointView
     * afterwards for the new theme to show.
     */
    public SwitchPoint setThemeType(int themeType) {
        this.themeType = themeType;
        return this;
    }
}
