/*
 * Base for dialogs that open at the bottom of the screen. It binds Butter Knife views on the
 * inflated content, lets the back key or an outside touch cancel the dialog, and uses the
 * BottomDialog theme with a black navigation bar. It reports dismissal once to an optional
 * callback.
 */
package com.seltanex.soltefen.views.mice2020.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.base.BaseDialog;

public abstract class VideoBaseDialog extends BaseDialog {

    @Override
    public void initView(View v) {
        super.initView(v);
        ButterKnife.bind(this, v);

        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gravity is set before the content view is built, so the window opens anchored to the
        // bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.BottomDialog;
    }

    public BBSimpleCallback dismissListener;
    /**
     * Returns this so the listener can be chained onto construction.
     */
    public VideoBaseDialog setDismissListener(BBSimpleCallback l) {
        dismissListener = l;
        return this;
    }

    @Override
    public int getNavBarColorRes() {
        return R.color.black;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener fires with null and is then cleared, so a repeated dismiss does not fire it
        // twice and the dialog drops its reference.
        if(dismissListener != null) {
            dismissListener.onCallback(null);
            dismissListener = null;
        }
    }
}
