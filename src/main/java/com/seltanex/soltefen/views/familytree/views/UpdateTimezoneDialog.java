/*
 * Shows a dialog whose horizontal progress bar counts up by one each second, from a starting value
 * to 119. A background loop posts each step to the UI thread. The loop stops when the dialog is no
 * longer resumed, and the dialog then dismisses itself. The confirm button closes it at any time.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.databinding.MemberUpdateTimezoneDialogBinding;
import com.soltefen.th_base.thread.ThreadHelper;

public class UpdateTimezoneDialog extends BaseDialog {
    public static final String TAG = "UpdateTimezoneDialog";

    private MemberUpdateTimezoneDialogBinding binding;

    /**
     * Set only through showIt before the dialog is shown; it is the first value of the bar and of
     * the counting loop.
     */
    private int initProgress = 0;

    @Override
    public int getLayoutInflate() {
        return R.layout.member_update_timezone_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads binding, so initView must already have run by this point.
        binding.progressHorizontal.setProgressCompat(initProgress,true);

        ThreadHelper.runOnBG(() -> {
            // With initProgress 100, the loop posts 100 through 119, twenty steps over about
            // twenty seconds. A value of 120 or more skips the loop and goes straight to the
            // dismiss step.
            for(int i=initProgress;i<120;i++){
                // The lambda needs an effectively final copy of the loop counter.
                int finalI = i;
                ThreadHelper.runOnUI(() -> {
                    // The update is skipped if the dialog left the resumed state before this post
                    // ran.
                    if(isResumed())
                        binding.progressHorizontal.setProgressCompat(finalI,true);
                });
                Log.d(TAG, String.format("onViewCreated: i=%d",i));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on to its next step.
                    e.printStackTrace();
                }

                // Leaving the resumed state, for example by dismissing, ends the loop at the next
                // second.
                if(!isResumed())
                    break;
            }

            ThreadHelper.runOnUI(() -> {
                // Dismisses only while resumed, so a dialog that is already gone is not dismissed
                // again.
                if(isResumed())
                    dismiss();
            });
        });

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = MemberUpdateTimezoneDialogBinding.bind(view);
        binding.btnConfirm.setOnClickListener((v) -> dismiss());
    }

    /**
     * Creates the dialog, sets the start value and shows it on the given manager, then returns it
     * to the caller.
     */
    public static UpdateTimezoneDialog showIt(FragmentManager fm,int initProgress) {
        UpdateTimezoneDialog dialog = new UpdateTimezoneDialog();
        dialog.setInitProgress(initProgress).show(fm);
        return dialog;
    }

    private UpdateTimezoneDialog setInitProgress(int progress){
        this.initProgress = progress;
        return this;
    }

}
