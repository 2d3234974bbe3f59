package com.seltanex.soltefen.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.databinding.DialogSimpleTwoBtnBinding;

/**
 * Confirm dialog: optional title, a message, Cancel and a confirm button. Confirm runs the
 * listener given to the constructor (which dismisses if it wants); Cancel runs the cancel
 * listener, or cancels the dialog when none was set.
 */
public class SimpleDialogTwoBtn extends Dialog {

    private final DialogSimpleTwoBtnBinding binding;
    private final TextView titleTV;
    private final TextView confirmBtn;
    private final TextView cancelBtn;
    private View.OnClickListener mCancelListener;
    private boolean fullScreen;

    public SimpleDialogTwoBtn(ActivitySolteFenInterface activity, View.OnClickListener confirmListener) {
        super((Activity) activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogSimpleTwoBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleTV = binding.getRoot().findViewById(R.id.tvDlgTitle);
        confirmBtn = binding.getRoot().findViewById(R.id.btnDlgConfirm);
        cancelBtn = binding.getRoot().findViewById(R.id.btnDlgCancel);
        if (titleTV != null) titleTV.setVisibility(View.GONE);
        if (confirmBtn != null) confirmBtn.setOnClickListener(confirmListener);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(v -> {
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                } else {
                    cancel();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleTV == null) {
            super.setTitle(title);
            return;
        }
        titleTV.setText(title);
        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setDefMsgContent(CharSequence msg) {
        binding.tvDlgMsg.setText(msg);
    }

    public void setConfirmContent(CharSequence text) {
        if (confirmBtn != null) confirmBtn.setText(text);
    }

    public void setCancelContent(CharSequence text) {
        if (cancelBtn != null) cancelBtn.setText(text);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    /** The dialog takes the whole screen width. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (fullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
