package com.seltanex.soltefen.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. A subclass names its layout (getLayoutInflate) and whether the screen
 * behind stays undimmed (removeDimAmount); initView finds its views, then processData fills them.
 * setCustomWidthAndHeight sizes the window (null keeps wrap_content).
 */
public abstract class BaseDialog extends DialogFragment {

    public interface DialogBtnClickListener {
        void onBtnClicked(BaseDialog dialog, View view);
    }

    private DialogBtnClickListener mDialogClickListener;
    private Integer mCustomWidth;
    private Integer mCustomHeight;

    public abstract int getLayoutInflate();

    public boolean removeDimAmount() {
        return false;
    }

    /**
     * Reads arguments and starts loading; runs before initView.
     */
    public void initData(Bundle savedInstanceState) {
    }

    public void initView(View view) {
    }

    public void processData() {
    }

    /**
     * Called with the dialog before it is shown; subclasses change cancel rules etc. here.
     */
    public void customSetting(Dialog dialog) {
    }

    /**
     * The navigation bar colour while the dialog is shown; 0 leaves the window's own.
     */
    public int getNavBarColorRes() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            customSetting(dialog);
        }
        return inflater.inflate(getLayoutInflate(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initView(view);
        processData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mCustomWidth != null ? mCustomWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = mCustomHeight != null ? mCustomHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (removeDimAmount()) {
            lp.dimAmount = 0f;
        }
        window.setAttributes(lp);
        int navColorRes = getNavBarColorRes();
        if (navColorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(ContextCompat.getColor(dialog.getContext(), navColorRes));
        }
    }

    public void setCustomWidthAndHeight(Integer width, Integer height) {
        mCustomWidth = width;
        mCustomHeight = height;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && isResumed()) {
            dialog.getWindow().setLayout(width != null ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height != null ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The dialog window fills the screen; false gives back wrap_content.
     */
    public void setFullScreen(boolean fullScreen) {
        Integer size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : null;
        setCustomWidthAndHeight(size, size);
    }

    /**
     * Neither the back key nor a tap outside closes the dialog; only its own buttons do.
     */
    public void disableCancel() {
        setCancelable(false);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public DialogBtnClickListener getDialogClickListener() {
        return mDialogClickListener;
    }

    public void setDialogClickListener(DialogBtnClickListener listener) {
        mDialogClickListener = listener;
    }
}
