/*
 * Bottom dialog for choosing a share target, full width with height wrapped to its content.
 * initView binds the "others" button and hides it when disableOthers is set. Clicking the bound
 * button dismisses the dialog.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;

public class SharePlatformSelectDlg extends BaseDialog implements View.OnClickListener {
    private ViewGroup btnOthers;

    private OnPlatformSelectListener mListener;
    /**
     * Read in initView, so it must be set before the dialog is shown to hide the button.
     */
    public boolean disableOthers;
    public void setOnPlatformSelectListener(OnPlatformSelectListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dlg_share_platform_select;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        btnOthers = rootView.findViewById(R.id.btnOthers);
        if (disableOthers) {
            btnOthers.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // clicks.
        btnOthers.setOnClickListener(this);
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height follows the layout, unlike the upload menu's fixed height.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        dismiss();
    }

    /**
     * Shows a dialog with disableOthers false and no listener; callers needing either must create
     * and configure the instance themselves.
     */
    public static void showIt(FragmentManager fm) {
        SharePlatformSelectDlg dlg = new SharePlatformSelectDlg();
        dlg.show(fm);
    }

    /**
     * Receives the chosen platform as a string.
     */
    public interface OnPlatformSelectListener {
        void onPlatformSelect(String platform);
    }
}
