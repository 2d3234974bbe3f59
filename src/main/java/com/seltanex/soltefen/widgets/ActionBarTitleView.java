/*
 * Builds a horizontal title bar row from the actionbar_title layout, holding a back image and a
 * title text that share one click handler. A click on either goes to the listener set through
 * setBackOnClickListener or, when none is set, calls onBackPressed on the hosting Activity, so the
 * view needs an Activity as its context. Each constructor stores the title and style and then
 * calls init, which inflates the layout, binds the two child views and shows or hides the title.
 * The public setters after that return this so calls can be chained.
 */
package com.seltanex.soltefen.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

public class ActionBarTitleView extends LinearLayout {

    public enum ACTION_BAR_TITLE_STYLE {
        NORMAL_STYLE,
        BLACK_STYLE,
        WHITE_STYLE,
    }

    private TextView actionTitle;
    private ImageView actionBackImg;
    private String title;
    private final ACTION_BAR_TITLE_STYLE state;

    Activity context;
    public OnClickListener mOnClickListener;
    /**
     * Reads mOnClickListener at click time rather than at init, so a listener set after
     * construction still takes effect on both the back image and the title.
     */
    private final OnClickListener mOnBackClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnClickListener!=null)
            {
                mOnClickListener.onClick(v);
            }
            else {
                context.onBackPressed();
            }
            
        }
    };
    private int showActionBack;

    private int showTitle;

    /**
     * Used when the view is inflated from XML. The context is cast to Activity, so inflating it
     * from any other context throws ClassCastException. title is still null here, so init hides
     * the title until setTitle is called.
     */
    public ActionBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = ACTION_BAR_TITLE_STYLE.NORMAL_STYLE;
        init((Activity)context);
    }

    public ActionBarTitleView(Activity activity, String titleString) {
        this(activity, titleString, ACTION_BAR_TITLE_STYLE.NORMAL_STYLE);
    }

    /**
     * title must be assigned before init, because init shows it through setTitleString.
     */
    public ActionBarTitleView(Activity activity, String titleString, ACTION_BAR_TITLE_STYLE state) {
        super(activity, null);
        title = titleString;
        this.state = state;
        init(activity);
    }

    public void setBackOnClickListener(OnClickListener listener)
    {
        mOnClickListener=listener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE. A later setTitleString call
     * overrides it, because that method sets visibility from whether the text is empty.
     */
    public ActionBarTitleView setTitleVisible(int visible)
    {
        showTitle=visible;
        refreshTitle(visible);
        return this;
    }

    public ActionBarTitleView setActionBackVisible(int visible)
    {
        showActionBack=visible;
        refreshActionBack(visible);
        return this;
    }

    private void refreshTitle(int visible)
    {
        actionTitle.setVisibility(visible);
    }

    private void refreshActionBack(int visible)
    {
        actionBackImg.setVisibility(visible);
        if (visible==VISIBLE)
        {
            actionTitle.setPadding(0, 0, DeviceUtils.dpToPx(10), 0);
        }
        else
        {
            actionTitle.setPadding(0, 0, DeviceUtils.dpToPx(10), 0);
        }
    }

    private void init(Activity activity) {

        // inflate and bind
        LayoutInflater.from(activity).inflate(R.layout.actionbar_title,this,true);

        this.setGravity(Gravity.FILL_HORIZONTAL|Gravity.CENTER_VERTICAL);
        this.setBackgroundResource(R.color.transparent);
        this.setOrientation(LinearLayout.HORIZONTAL);

        context=activity;
        // These lookups only resolve because the layout was inflated into this view just above, so
        // they must stay after the inflate call.
        actionTitle = (TextView) findViewById(R.id.actionTitle);
        actionBackImg = (ImageView) findViewById(R.id.actionBackImg);
        setTitleString(title);

        // The title also acts as a back target unless setTitleOnClickListener later replaces its
        // listener.
        actionBackImg.setOnClickListener(mOnBackClickListener);
        actionTitle.setOnClickListener(mOnBackClickListener);
    }

    public ActionBarTitleView setTitle(String titleString)
    {
        setTitleString(titleString);
        return this;
    }

    public void setTitleString(String titleString)
    {
        title=titleString;
        // Null or empty text hides the title with GONE so it takes no space. For example,
        // setTitle("") collapses it and setTitle("Home") shows it again.
        if (TextUtils.isEmpty(title))
            actionTitle.setVisibility(GONE);
        else
        {
            actionTitle.setVisibility(VISIBLE);
            actionTitle.setText(title);
        }
    }

    public ActionBarTitleView setTitleColor(int color)
    {
        // The argument is resolved through ResourceUtils.getColorResource rather than being
        // applied directly as a color.
        actionTitle.setTextColor(ResourceUtils.getColorResource(color));
        return this;
    }

    public ActionBarTitleView setUpDrawable(int drawable)
    {
        actionBackImg.setImageResource(drawable);
        return this;
    }

    public ActionBarTitleView setTitleSize(int size)
    {
        // The size is in sp, so it scales with the user's font size setting.
        actionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ActionBarTitleView setTitleTypeface(Typeface typeface)
    {
        actionTitle.setTypeface(typeface);
        return this;
    }

    public ActionBarTitleView setTitleOnClickListener(OnClickListener listener)
    {
        // Replaces the back handler on the title only; the back image keeps it.
        actionTitle.setOnClickListener(listener);
        return this;
    }

    public ActionBarTitleView setTitleBackground(int colorRes)
    {
        // The drawable comes from ResourceUtils.getDrawableWithColorRes, with colorPrimary passed
        // as its second color resource.
        actionTitle.setBackgroundDrawable(ResourceUtils.getDrawableWithColorRes(colorRes, R.color.colorPrimary));
        return this;
    }

    public ActionBarTitleView setTitleEnabled(boolean enable)
    {
        actionTitle.setEnabled(enable);
        return this;
    }
}
