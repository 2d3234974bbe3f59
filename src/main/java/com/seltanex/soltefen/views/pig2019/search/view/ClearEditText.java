package com.seltanex.soltefen.views.pig2019.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.R;

/**
 * EditText with a clear button at its end, shown while there is text and focus; tapping it runs
 * clearText().
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        initClear(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClear(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClear(context);
    }

    private void initClear(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.close_black);
        if (mClearDrawable != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        updateClearIcon();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) return;
        boolean show = hasFocus() && !TextUtils.isEmpty(getText());
        Drawable[] ds = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(ds[0], ds[1], show ? mClearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mClearDrawable != null && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            boolean onIcon = rtl ? x < getPaddingStart() + mClearDrawable.getIntrinsicWidth()
                    : x > getWidth() - getPaddingEnd() - mClearDrawable.getIntrinsicWidth();
            if (onIcon) {
                clearText();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Empties the field. */
    public void clearText() {
        setText("");
    }
}
