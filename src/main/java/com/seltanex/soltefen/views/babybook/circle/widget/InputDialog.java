package com.seltanex.soltefen.views.babybook.circle.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.widgets.SimpleTextWatcher;

/**
 * A small dialog with a title, an optional message and one text field. OK reports the trimmed
 * text to the listener and closes; Cancel only closes.
 */
public class InputDialog extends BaseDialog {

    public interface OnInputListener {
        void onInput(String text);
    }

    private String mTitle;
    private String mContent;
    private String mHint;
    private String mDefaultText;
    private boolean mShowKeyboard = true;
    private boolean mMustInput = false;
    private OnInputListener mListener;

    private EditText etMsg;
    private TextView tvOk;

    public static InputDialog showDialog(FragmentManager fm, String title, String content, OnInputListener listener) {
        return showDialog(fm, title, content, null, null, true, false, listener);
    }

    /**
     * @param showKeyboard opens the soft keyboard on the field at once
     * @param mustInput OK stays disabled while the field is blank
     */
    public static InputDialog showDialog(FragmentManager fm, String title, String content, String hint, String defaultText,
                                         boolean showKeyboard, boolean mustInput, OnInputListener listener) {
        InputDialog dialog = new InputDialog();
        dialog.mTitle = title;
        dialog.mContent = content;
        dialog.mHint = hint;
        dialog.mDefaultText = defaultText;
        dialog.mShowKeyboard = showKeyboard;
        dialog.mMustInput = mustInput;
        dialog.mListener = listener;
        dialog.show(fm);
        return dialog;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.bb_circle_dialog_input;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void customSetting(Dialog dialog) {
        super.customSetting(dialog);
        if (mShowKeyboard && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setCustomWidthAndHeight(DeviceUtils.screenWPixels - DeviceUtils.dpToPx(60), null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        etMsg = view.findViewById(R.id.et_msg);
        tvOk = view.findViewById(R.id.tv_ok);

        tvTitle.setText(mTitle);
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        tvContent.setText(mContent);
        tvContent.setVisibility(TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mContent.trim()) ? View.GONE : View.VISIBLE);
        etMsg.setHint(mHint);
        if (!TextUtils.isEmpty(mDefaultText)) {
            etMsg.setText(mDefaultText);
            etMsg.setSelection(mDefaultText.length());
        }
        etMsg.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshOk();
            }
        });
        refreshOk();

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            hideKeyboard();
            dismissAllowingStateLoss();
        });
        tvOk.setOnClickListener(v -> {
            String text = etMsg.getText().toString().trim();
            if (mMustInput && TextUtils.isEmpty(text)) {
                return;
            }
            hideKeyboard();
            if (mListener != null) {
                mListener.onInput(text);
            }
            dismissAllowingStateLoss();
        });
        if (mShowKeyboard) {
            etMsg.requestFocus();
        }
    }

    private void refreshOk() {
        boolean enabled = !mMustInput || !TextUtils.isEmpty(etMsg.getText().toString().trim());
        tvOk.setEnabled(enabled);
        tvOk.setAlpha(enabled ? 1f : 0.4f);
    }

    private void hideKeyboard() {
        if (etMsg == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) etMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
        }
    }
}
