/*
 * Builds a bottom-sheet menu of save, share, cancel and an optional custom action, and reports the
 * chosen action to one registered listener. Each button click sets a flag, calls the matching
 * listener method and then dismisses the sheet. The dismiss listener calls onCancel only when no
 * button was clicked, so touching outside or pressing back is reported once as a cancel. show
 * resets that flag, so the same instance can be shown again.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.BaseBottomSheetDialog;

public class LastTheDayMoreDialog implements View.OnClickListener {

    private final BottomSheetDialog dialog;
    private final TextView btnSaveDisk, btnSaveTimeline, btnShareFamily, btnCancel;
    private final View saveTimelineLine, shareLine;
    /**
     * Set by every click and reset in show; it stops the dismiss listener from reporting a second
     * cancel after a button has already reported its action.
     */
    private boolean hadClickBtn = false;

    private final IMember mMember;

    private OnDialogItemClickListener onDialogItemClickListener;

    /**
     * Runs the three-argument constructor first, so passing false hides the share button even when
     * the member's canUpload check made it visible.
     */
    public LastTheDayMoreDialog(Context context, IMember member, String customBtn, boolean shareToFamily){
        this(context, member, customBtn);

        if(!shareToFamily) {
            btnShareFamily.setVisibility(View.GONE);
        }
    }

    public LastTheDayMoreDialog(Context context, IMember member, String customBtn){
        mMember = member;
        View view = LayoutInflater.from(context).inflate(R.layout.last_the_day_more_bottom_sheet_dialog, null, false);

        // A null or empty label leaves the custom button and its divider as the layout defines
        // them; only a non-empty label wires the button to onCustomBtn1Click.
        if(!TextUtils.isEmpty(customBtn)){
            ((TextView)view.findViewById(R.id.sheet_dialog_menu1_tv)).setText(customBtn);
            view.findViewById(R.id.sheet_dialog_menu1_tv).setOnClickListener(this);
            view.findViewById(R.id.sheet_dialog_menu1_tv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sheet_dialog_menu1_div).setVisibility(View.VISIBLE);
        }

        btnSaveDisk = view.findViewById(R.id.btnSaveDisk);
        btnSaveDisk.setOnClickListener(this);

        btnSaveTimeline = view.findViewById(R.id.btnSaveTimeline);
        btnSaveTimeline.setOnClickListener(this);

        btnShareFamily = view.findViewById(R.id.btnShareFamily);
        btnShareFamily.setOnClickListener(this);

        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        saveTimelineLine = view.findViewById(R.id.saveTimelineLine);
        shareLine = view.findViewById(R.id.shareLine);

        // Timeline and share options, with their dividers, are made visible only for members that
        // can upload; otherwise they keep the layout's visibility.
        if(member.canUpload()) {
            btnSaveTimeline.setVisibility(View.VISIBLE);
            saveTimelineLine.setVisibility(View.VISIBLE);
            btnShareFamily.setVisibility(View.VISIBLE);
            shareLine.setVisibility(View.VISIBLE);
        }

        dialog = new BaseBottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Dismissing without pressing any button counts as a cancel
        dialog.setOnDismissListener(dialogInterface -> {
            if(onDialogItemClickListener!=null && !hadClickBtn)
                onDialogItemClickListener.onCancel();
        });
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    /**
     * Clears the click flag first, so a click during an earlier showing cannot suppress the cancel
     * report for this one.
     */
    public void show(){
        hadClickBtn = false;
        if(dialog != null)
            dialog.show();
    }

    public void dismiss(){
        if(dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onClick(View view) {

        // Set before the listener call so the dismiss below does not also fire onCancel; for
        // btnCancel, onCancel therefore runs once, not twice.
        hadClickBtn = true;

        switch (view.getId()){
            case R.id.btnSaveDisk:
                if(onDialogItemClickListener != null)
                    onDialogItemClickListener.saveLocal();
                break;
            case R.id.btnSaveTimeline:
                if(onDialogItemClickListener != null)
                    onDialogItemClickListener.saveTimeline();
                break;
            case R.id.btnShareFamily:
                if(onDialogItemClickListener != null)
                    onDialogItemClickListener.shareFamily();
                break;
            case R.id.btnCancel:
                if(onDialogItemClickListener != null)
                    onDialogItemClickListener.onCancel();
                break;
            case R.id.sheet_dialog_menu1_tv:
                if(onDialogItemClickListener != null)
                    onDialogItemClickListener.onCustomBtn1Click();
                break;
        }
        // Dismisses for every clicked view, including ids not matched above, which get no listener
        // call.
        dialog.dismiss();
    }

    public interface OnDialogItemClickListener{
        void onCancel();
        void saveLocal();
        void saveTimeline();
        void shareFamily();
        void onCustomBtn1Click();
    }
}
