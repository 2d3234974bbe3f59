/*
 * Modal dialog showing diary upload progress as a percentage in text and on a horizontal bar, with
 * a secondary-progress sweep that repeatedly runs from zero to the current progress. The caller
 * sets the data and the cancel controller, shows the dialog, feeds updateProgress and ends with
 * finishUpload. Back needs a second press within two seconds. On that second press the controller
 * is asked to cancel, and the dialog is reset and closed only if it agrees.
 */
package com.seltanex.soltefen.views.diary;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.widgets.DialogBaseForSolteFen;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;
import com.seltanex.soltefen.widgets.THToast;

import velvenor.freedom.tools.LogHelper;

public class UploadDiaryDialog extends DialogBaseForSolteFen {
    @BindView(R.id.upload_diary_diary_tv)
    TextView tvProgress;
    @BindView(R.id.upload_diary_pb)
    THHorizontalProgressBar pb;
    private NMoment mData;

    /**
     * Set while cancelUpload is being asked, so further back presses during that call are ignored.
     */
    private boolean processBacking = false;
    /**
     * Time of the last back press that showed the prompt; starting at zero makes the first press
     * always prompt.
     */
    private long pressBackTime;

    public UploadDiaryDialog(Context context) {
        super(context, R.style.theme_dialog_transparent2);
    }
    public void setUploadCancelController(UploadCancelController mUploadCancelController) {
        this.mUploadCancelController = mUploadCancelController;
    }
    /**
     * Optional; when it is absent, back presses never close the dialog.
     */
    UploadCancelController mUploadCancelController;

    public interface UploadCancelController{
        boolean cancelUpload();
    }

    public void setData(NMoment m){
        mData = m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_diary_dialog);
        ButterKnife.bind(this);
        // The views exist only after binding, so updateProgress calls made before onCreate are
        // dropped by its null check.
        tvProgress.setText(Global.getString(R.string.dialog_diary_sending, 0));
        pb.setProgress(0);
        refreshUI();
    }

    public void finishUpload(){
        stopSecondAnim();
        // The stop flag is set before this update, so a sweep started here runs one cycle and does
        // not restart.
        updateProgress(100);
        dismiss();
    }

    public void updateProgress(int progress){
        if(tvProgress != null){
            tvProgress.setText(Global.getString(R.string.dialog_diary_sending, progress));
            pb.setProgress(progress);
            // Only the first update starts the sweep; later ones just move the bar the sweep reads
            // on each restart.
            if(animator == null)
                startSecondAnim();
        }
    }

    ValueAnimator animator;
    public void startSecondAnim() {
        // The sweep targets the primary progress at this moment, e.g. progress 40 sweeps the
        // secondary bar 0 to 40 over 800 ms.
        animator = ValueAnimator.ofInt(0, pb.getProgress());
        animator.setDuration(800);
        animator.addUpdateListener(valueAnimator -> pb.setSecondaryProgress((Integer) valueAnimator.getAnimatedValue()));
        animator.addListener(new THAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restart the sweep up to the current progress until stopped
                if(!toStopAnim) {
                    LogHelper.e("progress ： " + pb.getProgress());
                    // Re-reading progress makes each loop reach the latest value, e.g. a first
                    // sweep to 40, the next to 75.
                    animator.setIntValues(0, pb.getProgress());
                    animation.start();
                }
            }
        });
        animator.start();
    }
    boolean toStopAnim;
    /**
     * Only raises the flag: the current cycle finishes and is not restarted, and nothing here
     * clears the flag again.
     */
    private void stopSecondAnim(){
        toStopAnim = true;
    }

    @Override
    public void show() {
        // refreshUI resets the display to 0 only once data is set and the views are bound.
        refreshUI();
        super.show();
    }

    private void refreshUI(){
        if(tvProgress != null && mData != null){
            tvProgress.setText(Global.getString(R.string.dialog_diary_sending, 0));
            pb.setProgress(0);
        }
    }

    @Override
    public void onBackPressed() {
        // The sweep is stopped on every back press, including the first one that only shows the
        // prompt.
        stopSecondAnim();
        if(processBacking)
            return;

        // Example: first press at time t shows the prompt; a press at t+1500 ms tries to cancel,
        // while one at t+2500 ms prompts again and resets the timer.
        if(System.currentTimeMillis()-pressBackTime < 2000){
            processBacking = true;
            if(mUploadCancelController != null && mUploadCancelController.cancelUpload()) {
                updateProgress(0);
                dismiss();
            }
            else {
                // The cancel was refused or there is no controller: the dialog stays open and
                // later back presses may try again.
                processBacking = false;
            }
        }else{
            THToast.show(R.string.prompt_cancel_upload_letter);
            pressBackTime = System.currentTimeMillis();
        }
    }
}
