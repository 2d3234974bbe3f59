package com.seltanex.soltefen.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seltanex.soltefen.databinding.DialogBaseLayoutBinding;

/**
 * The app's framed dialog (layout dialog_base_layout): a title, the subclass's content (its
 * setContentView goes into the frame's content area) and no, one or two buttons. Setters called
 * before onCreate are kept and applied when the frame is built. With focus-dismiss on, a touch
 * outside the frame closes the dialog.
 */
public class DialogForSolteFen extends Dialog {

    public enum DialogButtonNumber {
        NO_BUTTON, ONE_BUTTON, TWO_BUTTONS
    }

    private DialogBaseLayoutBinding mBinding;
    private DialogButtonNumber mButtonNumber = DialogButtonNumber.TWO_BUTTONS;
    private CharSequence mTitle;
    private boolean mShowTitle = true;
    private CharSequence mConfirmContent;
    private CharSequence mOneBtnContent;
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mOneListener;
    private boolean mCancelDismissDialog = true;
    private boolean mFocusDismiss = true;
    private int mGravity = Gravity.CENTER;
    private Integer mPaddingContent;

    public DialogForSolteFen(Context context) {
        super(context);
    }

    public DialogForSolteFen(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogBaseLayoutBinding.inflate(getLayoutInflater());
        super.setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mGravity);
        }
        mBinding.tvBaseDialogConfirm.setOnClickListener(v -> {
            if (mConfirmListener != null) mConfirmListener.onClick(v);
        });
        mBinding.tvBaseDialogCancel.setOnClickListener(v -> {
            if (mCancelListener != null) mCancelListener.onClick(v);
            if (mCancelDismissDialog) dismiss();
        });
        mBinding.btnBaseDialogOne.setOnClickListener(v -> {
            if (mOneListener != null) mOneListener.onClick(v);
            dismiss();
        });
        applyTitle();
        applyButtons();
        if (mConfirmContent != null) mBinding.tvBaseDialogConfirm.setText(mConfirmContent);
        if (mOneBtnContent != null) mBinding.btnBaseDialogOne.setText(mOneBtnContent);
        if (mPaddingContent != null) {
            mBinding.layouBaseDialogContent.setPadding(mPaddingContent, mPaddingContent, mPaddingContent, mPaddingContent);
        }
    }

    /** The layout goes into the frame's content area. */
    @Override
    public void setContentView(int layoutResID) {
        if (mBinding == null) {
            super.setContentView(layoutResID);
            return;
        }
        mBinding.layouBaseDialogContent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mBinding.layouBaseDialogContent, true);
    }

    @Override
    public void setContentView(View view) {
        if (mBinding == null) {
            super.setContentView(view);
            return;
        }
        mBinding.layouBaseDialogContent.removeAllViews();
        mBinding.layouBaseDialogContent.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        applyTitle();
    }

    public void showTitle(boolean show) {
        mShowTitle = show;
        applyTitle();
    }

    private void applyTitle() {
        if (mBinding == null) return;
        mBinding.tvBaseDialogTitle.setText(mTitle);
        mBinding.tvBaseDialogTitle.setVisibility(mShowTitle && !TextUtils.isEmpty(mTitle) ? View.VISIBLE : View.GONE);
    }

    public void setDialogButtonNumber(DialogButtonNumber number) {
        mButtonNumber = number;
        applyButtons();
    }

    public void setNoButton() {
        setDialogButtonNumber(DialogButtonNumber.NO_BUTTON);
    }

    public void setSingleButton() {
        setDialogButtonNumber(DialogButtonNumber.ONE_BUTTON);
    }

    /** Hides the buttons (the content has its own). */
    public void hideButton() {
        mButtonNumber = DialogButtonNumber.NO_BUTTON;
        if (mBinding != null) {
            mBinding.layoutBaseDialogButton.setVisibility(View.GONE);
        }
    }

    private void applyButtons() {
        if (mBinding == null) return;
        mBinding.layoutBaseDialogButton.setVisibility(mButtonNumber == DialogButtonNumber.NO_BUTTON ? View.GONE : View.VISIBLE);
        mBinding.btnBaseDialogOne.setVisibility(mButtonNumber == DialogButtonNumber.ONE_BUTTON ? View.VISIBLE : View.GONE);
        mBinding.layoutBaseDialogTwoButton.setVisibility(mButtonNumber == DialogButtonNumber.TWO_BUTTONS ? View.VISIBLE : View.GONE);
    }

    public void setConfirmContent(CharSequence text) {
        mConfirmContent = text;
        if (mBinding != null) mBinding.tvBaseDialogConfirm.setText(text);
    }

    public void setOneBtnContent(CharSequence text) {
        mOneBtnContent = text;
        if (mBinding != null) mBinding.btnBaseDialogOne.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setOneListener(View.OnClickListener listener) {
        mOneListener = listener;
    }

    /** Whether Cancel also closes the dialog (after its listener). */
    public void setCancelDismissDialog(boolean dismiss) {
        mCancelDismissDialog = dismiss;
    }

    /** Whether a touch outside the frame closes the dialog. */
    public void setFocusDismiss(boolean focusDismiss) {
        mFocusDismiss = focusDismiss;
        setCanceledOnTouchOutside(focusDismiss);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        if (getWindow() != null) getWindow().setGravity(gravity);
    }

    /** Padding of the content area, in px. */
    public void setPaddingContent(int padding) {
        mPaddingContent = padding;
        if (mBinding != null) mBinding.layouBaseDialogContent.setPadding(padding, padding, padding, padding);
    }

    public TextView getTvConfirm() {
        return mBinding == null ? null : mBinding.tvBaseDialogConfirm;
    }

    public TextView getTvCancel() {
        return mBinding == null ? null : mBinding.tvBaseDialogCancel;
    }

    public int getBtnConfirmId() {
        return com.seltanex.soltefen.R.id.tvBaseDialogConfirm;
    }

    public int getBtnCancelId() {
        return com.seltanex.soltefen.R.id.tvBaseDialogCancel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFocusDismiss && event.getAction() == MotionEvent.ACTION_UP && mBinding != null) {
            View frame = mBinding.layoutBaseDialogMainContent;
            int[] loc = new int[2];
            frame.getLocationOnScreen(loc);
            float x = event.getRawX(), y = event.getRawY();
            if (x < loc[0] || x > loc[0] + frame.getWidth() || y < loc[1] || y > loc[1] + frame.getHeight()) {
                dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
