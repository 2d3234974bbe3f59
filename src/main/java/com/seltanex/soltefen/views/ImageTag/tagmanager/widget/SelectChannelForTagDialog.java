/*
 * Bottom sheet offering a local or an online choice for a tag. The two public constructors inflate
 * the layout and bind clicks, and each tap reports the choice to an optional
 * OnChannelSelectedListener before the sheet closes.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltanex.soltefen.R;

public class SelectChannelForTagDialog extends BottomSheetDialog {

    public SelectChannelForTagDialog(Context context) {
        // Theme 0 lets BottomSheetDialog resolve its default bottom sheet theme.
        this(context, 0);
    }

    public SelectChannelForTagDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_upload_for_tag, null);
        setContentView(view);
        initView(view);
    }

    /**
     * Passes the cancel settings to BottomSheetDialog and inflates no layout.
     */
    protected SelectChannelForTagDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.btnCancel, R.id.local_btn, R.id.online_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.local_btn:
                if (listener != null) {
                    listener.localSelected();
                }
                break;
            case R.id.online_btn:
                if (listener != null) {
                    listener.onlineSelected();
                }
                break;
        }
        dismiss();
    }

    public interface OnChannelSelectedListener {
        void localSelected();
        void onlineSelected();
    }

    private OnChannelSelectedListener listener;
    public void setListener(OnChannelSelectedListener l) {
        this.listener = l;
    }

    /**
     * The listener is set before show so it is in place for the first tap.
     */
    public static void showDialog(Context context, OnChannelSelectedListener listener) {
        SelectChannelForTagDialog dialog = new SelectChannelForTagDialog(context);
        dialog.setListener(listener);
        dialog.show();
    }
}
