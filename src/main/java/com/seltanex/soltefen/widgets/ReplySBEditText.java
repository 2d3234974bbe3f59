/*
 * Wraps a generated edit text in a scroll view whose height can be capped by a max-height
 * attribute, with an optional bold reply label above the text. initView reads styled attributes
 * into nullable fields, builds a relative-layout container holding the edit text and the label,
 * then applies the text size and the label's top margin. setReplySBText shows or hides the label,
 * and a delete key press at the start of the text clears it through onKey. Text-change callbacks
 * from the inner edit text are forwarded to a single outside watcher held by this view.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.lang.reflect.Field;

public class ReplySBEditText extends ScrollView implements TextWatcher, View.OnKeyListener {
    private ReplyEditText mEditText;
    private ReplySBView mReplySBView;

    private ReplySpan mSpan;
    public Integer mMaxHeight;
    private Integer mMinHeight;
    private Integer mHintColor;
    private Integer mTextColor;
    private String mReplySBContent;
    private String mHint;
    /**
     * Field initializers run after the ScrollView constructor and before initView, so getContext
     * is already set; at density 3 this is 9 * 3 + 0.5 = 27.5, truncated to 27 pixels.
     */
    private final int mReplySBViewTopMargin = dp2px(getContext(), 9);
    private TextWatcher mTextWatcher;
    private Integer mETBackgroundRes;
    /**
     * Stays 0 when no attributes are given, and refreshTextSize then passes 0 to both views.
     */
    private float mTextSize = 0;

    public ClearReplayListener clearReplayListener;

    public interface ClearReplayListener{
        void onReplayClear();
    }

    public ReplySBEditText(Context context) {
        super(context);
        initView(null);
    }

    public ReplySBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReplySBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attrs,
                        R.styleable.reply_sb_et);
                mHint = ta.getString(R.styleable.reply_sb_et_rsb_hint);
                // A color equal to the transparent resource counts as unset and becomes null, so
                // an explicit transparent color is never applied.
                mHintColor = ta.getColor(R.styleable.reply_sb_et_rsb_hintColor,
                        ContextCompat.getColor(getContext(), R.color.transparent));
                mHintColor = (mHintColor == ContextCompat.getColor(getContext(), R.color.transparent)) ? null : mHintColor;
                mTextColor = ta.getColor(R.styleable.reply_sb_et_rsb_textColor,
                        ContextCompat.getColor(getContext(), R.color.transparent));
                mTextColor = (mTextColor == ContextCompat.getColor(getContext(), R.color.transparent)) ? null : mTextColor;
                // -1 marks an absent dimension and becomes null; with a null max height onMeasure
                // keeps the parent's height spec.
                mMaxHeight = (int) ta.getDimension(R.styleable.reply_sb_et_rsb_maxHeight, -1);
                mMaxHeight = (mMaxHeight == -1) ? null : mMaxHeight;
                mMinHeight = (int) ta.getDimension(R.styleable.reply_sb_et_rsb_minHeight, -1);
                mMinHeight = (mMinHeight == -1) ? null : mMinHeight;
                // Zero means unset and falls back to 14 or 17 depending on
                // DeviceUtils.isGermany(); a given pixel dimension is divided by three, so 48px
                // becomes 16.
                mTextSize = ta.getDimension(R.styleable.reply_sb_et_rsb_textSize, 0);
                if( mTextSize == 0 ) {
                    if(DeviceUtils.isGermany()) {
                        mTextSize = 14;
                    }else {
                        mTextSize = 17;
                    }
                }else {
                    mTextSize = mTextSize / 3;
                }
                mETBackgroundRes = ta.getColor(R.styleable.reply_sb_et_rsb_background,
                        ContextCompat.getColor(getContext(), R.color.transparent));
            } catch (Exception e) {
                //do nothing;
            } finally {
                // Recycling runs even when reading fails partway, and the fields read before the
                // failure are kept.
                if (ta != null)
                    ta.recycle();
            }
        }

        RelativeLayout container = new RelativeLayout(getContext());
        addView(container);
        mEditText = new ReplyEditText(getContext());
        mEditText.setHint(mHint);
        mEditText.setOnKeyListener(this);
        mEditText.addTextChangedListener(this);
        if (mHintColor != null)
            mEditText.setHintTextColor(mHintColor);
        if (mTextColor != null)
            mEditText.setTextColor(mTextColor);
        if (mMinHeight != null)
            mEditText.setMinHeight(mMinHeight);
        mEditText.setPadding(0, 0, 0, 0);
        mEditText.setBackgroundResource(R.drawable.edittext_resize_bg);

        // Reflection sets TextView's private cursor drawable field; if the field is missing or
        // inaccessible the exception is swallowed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mEditText, R.drawable.edittext_cursor);
        } catch (Exception e) {
        }
        // The container converts these FrameLayout params into its own RelativeLayout params,
        // which the cast in setReplySBText depends on.
        container.addView(mEditText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mReplySBView = new ReplySBView(getContext());
        mReplySBView.setTypeface(null, Typeface.BOLD);
        // The BELOW rule added in setReplySBText finds the label by this id.
        mReplySBView.setId(R.id.listview_tag1);
        mReplySBView.setVisibility(View.GONE);
        // Added without params, the label gets the container's default wrap-content RelativeLayout
        // params, so the cast in setReplySBViewTopMargin succeeds.
        container.addView(mReplySBView);
        // Both children exist by now, so the text size reaches both and the margin setter finds
        // the label's params.
        refreshTextSize();
        refreshReplySBViewTopMargin();
    }

    public void setReplySBViewTopMargin(int topMargin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mReplySBView.getLayoutParams();
        lp.topMargin = topMargin;
        mReplySBView.setLayoutParams(lp);
    }

    private void refreshReplySBViewTopMargin() {
        setReplySBViewTopMargin(mReplySBViewTopMargin);
    }

    public void setTextSize(int text_size) {
        this.mTextSize = text_size;
        refreshTextSize();
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
        this.mEditText.setTextColor(this.mTextColor);
    }

    public void setHintColor(int color) {
        this.mHintColor = color;
        this.mEditText.setHintTextColor(this.mHintColor);
    }

    /**
     * The edit text gets mTextSize converted by DeviceUtils.dpToSp, while the label gets the raw
     * value.
     */
    private void refreshTextSize() {
        if (null != mEditText) {
            mEditText.setTextSize(DeviceUtils.dpToSp(mTextSize, getContext()));
        }
        if (null != mReplySBView) {
            mReplySBView.setTextSize(mTextSize);
        }
    }

    /**
     * Returns early when the new text matches the stored one, with null and empty counted as
     * equal, so null after "" does nothing. An empty value hides the label and notifies
     * clearReplayListener; a non-empty value shows the label and moves the edit text below it.
     */
    public void setReplySBText(String text) {
        //当要设置的内容与已有内容一致,不作改变
        if ((TextUtils.isEmpty(text) && TextUtils.isEmpty(mReplySBContent)) || (!TextUtils.isEmpty(text) && text.equals(mReplySBContent)) ||
                (!TextUtils.isEmpty(mReplySBContent) && mReplySBContent.equals(text)))
            return;
        mReplySBContent = text;
        if (null != mReplySBView) {
            mReplySBView.setText(mReplySBContent);
            if (TextUtils.isEmpty(mReplySBContent)) {
                //删除操作
                boolean replySBViewVisible = mReplySBView.getVisibility() == View.VISIBLE;
                // Visibility is read before hiding because the text is rewritten only when the
                // label was showing.
                mReplySBView.setVisibility(View.GONE);
                if (replySBViewVisible) {
                    String t1 = mEditText.getText().toString();
                    // Only one leading space is dropped, so "  hi" becomes " hi".
                    if (t1.startsWith(" ")) {
                        mEditText.setText(t1.substring(1));
                    } else {
                        mEditText.setText(t1);
                    }
                }

                // Runs on every clear that passes the equality check, even when the label was
                // already hidden.
                if(null != clearReplayListener){
                    clearReplayListener.onReplayClear();
                }

            } else {
                //添加操作
                mReplySBView.setVisibility(View.VISIBLE);
                ReplySBEditText.this.measure(0, 0);
                ReplySBEditText.this.getWidth();
                DeviceUtils.isFrance();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW,R.id.listview_tag1);
                mEditText.setLayoutParams(lp);
                String t = mEditText.getText().toString();
                // Setting the same text again fires this view's TextWatcher callbacks, and the
                // selection then puts the cursor at the end.
                mEditText.setText(t);
                mEditText.setSelection(mEditText.length());
            }
        }
    }

    /**
     * A delay below 1 focuses and shows the keyboard now; otherwise it posts itself with 0 to the
     * UI thread after delayTime.
     */
    public void requestFocus4Edit(int delayTime) {
        if (delayTime < 1) {
            mEditText.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ThreadHelper.postOnUIDelayed(() -> {
                requestFocus4Edit(0);
            }, delayTime);
        }
    }

    public void requestFocusOnly() {
        mEditText.requestFocus();
    }

    public EditText getEdittext() {
        return mEditText;
    }

    /**
     * Clears focus only on the inner edit text, without calling the ScrollView version.
     */
    @Override
    public void clearFocus() {
        mEditText.clearFocus();
    }

    public int etLength() {
        return mEditText.length();
    }

    class ReplySBView extends AppCompatTextView {

        public ReplySBView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            setGravity(Gravity.CENTER_VERTICAL);
            setTextColor(ContextCompat.getColor(getContext(), R.color.reply_text_color));
        }

        /**
         * Zero for empty text, else the paint's measured text width plus left and right padding,
         * e.g. 60 + 10 + 10 = 80.
         */
        public int getViewWidth() {
            if (getText().length() < 1) {
                return 0;
            }
            String textMeasure = getText().toString();
            return (int) getPaint().measureText(textMeasure) + getPaddingLeft() + getPaddingRight();
        }

        /**
         * Uses the tight glyph bounds of the current text plus top and bottom padding, not the
         * line height.
         */
        public int getViewHeight() {
            Rect constrainedBounds = new Rect();
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), constrainedBounds);
            int h = constrainedBounds.height();
            constrainedBounds.width();
            return h + getPaddingTop() + getPaddingBottom();
        }
    }

    /**
     * 首行留出回复标签宽度的缩进
     */
    class ReplySpan implements LeadingMarginSpan.LeadingMarginSpan2 {

        private final ReplySBView mReplySBView;

        public ReplySpan(ReplySBView v) {
            this.mReplySBView = v;
        }

        /**
         * Gives the label's width as the indent only when the layout asks for the first-line
         * margin.
         */
        @Override
        public int getLeadingMargin(boolean first) {
            if (null != mReplySBView && first)
                return mReplySBView.getViewWidth();
            else
                return 0;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return 0;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        }
    }

    class ReplyEditText extends AppCompatEditText {

        public ReplyEditText(Context context) {
            super(context);
        }
    }

    /**
     * Holds one watcher, so a second call replaces the first instead of adding to it.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        this.mTextWatcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != mTextWatcher)
            mTextWatcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != mTextWatcher)
            mTextWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The span is created once and removed from the edited text on each change before the
        // outside watcher sees it.
        if (null == mSpan)
            mSpan = new ReplySpan(mReplySBView);
        s.removeSpan(mSpan);
        if (null != mTextWatcher)
            mTextWatcher.afterTextChanged(s);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // When mMaxHeight is null, unboxing throws, the trace is printed and the parent's spec
            // is used; otherwise content is measured at most mMaxHeight pixels tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 9 dp at density 1.5 gives 13.5 + 0.5
        // = 14.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // A delete key down with the cursor at index 0 while the label shows clears the label;
        // both paths return false, so the edit text still handles the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL && mEditText.getSelectionStart() == 0 && mReplySBView.getVisibility() == View.VISIBLE) {
            setReplySBText(null);
            return false;
        }
        return false;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public int length() {
        return mEditText.length();
    }

    public boolean hasReplySB() {
        // True only when the label is visible, which setReplySBText sets for non-empty text.
        return (mReplySBView != null && mReplySBView.getVisibility() == View.VISIBLE);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        // Clears the stored watcher whatever argument is passed.
        this.mTextWatcher = null;
    }
}
