/*
 * Takes a time-capsule letter handed over as a sticky EventBus event, collects an optional
 * recipient email and a required reveal date, then uploads it. upload() queues a THDiaryUploadTask
 * with this activity as its listener. Progress callbacks drive the progress bar, and the done
 * state triggers onTimeCapsuleUploadDone, which creates or updates the capsule on the server. The
 * btnType field holds the screen state, which setBtnType changes; it decides which views show,
 * what the send button does and whether back works. The capsule's blocked flag switches the
 * wording and behaviour between saving a draft and sending.
 */
package com.seltanex.soltefen.views.letter.upload;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.TimeCapsuleServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THDiaryUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.letter.FutureLetterListActivity;
import com.seltanex.soltefen.views.letter.beans.EventBus.PostTimeCapsuleEvent;
import com.seltanex.soltefen.views.letter.event.LetterBackHomeEvent;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Listens to its own upload task, so state callbacks for the queued letter arrive in
 * onTHUploadTaskStateChangedListener.
 */
public class LetterUploadActivity extends ActivityBase implements ITHUploadTaskListener {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_email)
    BLEditText etEmail;
    @BindView(R.id.btn_send)
    BLTextView btnSend;
    @BindView(R.id.btn_save_draft)
    TextView btnSaveDraft;
    @BindView(R.id.tv_loading_tip)
    TextView tvLoadingTip;
    @BindView(R.id.seek_usage)
    SeekBar seekUsage;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.ll_send_success)
    LinearLayout llSendSuccess;
    @BindView(R.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R.id.tv_receiver_email)
    TextView tvReceiverEmail;
    @BindView(R.id.tv_receiver_at)
    TextView tvReceiverAt;
    @BindView(R.id.tv_header)
    TextView tvHeader;

    /**
     * The capsule being processed; baby_id, mail_to, sms_to, reveal_on and blocked are all changed
     * in place on this object before it is uploaded.
     */
    private TimeCapsule tc;
    private IMember currentMember;
    /**
     * Stays null until a date is picked in the dialog, and sending is refused while it is null.
     */
    private Date receiveAt;
    private DateSelectDialog dlgTakenAt;
    /**
     * Last percentage shown; it is reset to 0 for each upload and used to drop progress callbacks
     * that would move the bar backwards.
     */
    private int curProgress;
    /**
     * Only setBtnType should change this, because the click and back handlers branch on it.
     */
    private int btnType = 0; //input, uploading, success, fail

    /**
     * Holds only the latest task; a new upload gives the previous one state 400 before replacing
     * it.
     */
    private THDiaryUploadTask mUploadTask;
    /**
     * Null whenever no send animation is running, because stopAnim clears it and startAnim then
     * builds a fresh drawable.
     */
    private APNGDrawable sendLoadingDrawable;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event consumes it, so a later instance cannot pick up a stale
        // capsule; a null result means the screen was opened without launchActivity.
        TimeCapsule sticky = EventBus.getDefault().removeStickyEvent(TimeCapsule.class);
        if (sticky == null) {
            finish();
        } else {
            tc = sticky;
            // This member supplies the baby id for the upload, the detail in upload error text and
            // the id passed to the date dialog.
            currentMember = MemberProvider.getInstance().getMemberByBabyId(tc.baby_id);
        }
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(null);
        hideActionBarShadow();
        // The string resource contains markup, so it is rendered through Html.fromHtml rather than
        // shown as raw text.
        tvReceiverEmail.setText(Html.fromHtml(Global.getString(R.string.label_time_capsule_receive_email_tip)));
    }

    @Override
    protected void loadDataOnCreate() {
        // finish() in getIntentDataInActivityBase does not stop this method from running, so a
        // missing capsule must be caught again here before tc is used.
        if (tc == null) {
            THToast.show(R.string.data_load_failed);
            finish();
            return;
        }

        // A blocked capsule skips the input form and starts uploading at once. Otherwise the email
        // field is prefilled with the last address used for this baby, and a failed lookup leaves
        // it empty.
        if (tc.blocked) {
            setBtnType(1, null);
            upload();
        } else {
            TimeCapsuleHelper.INSTANCE.getHistoryMailTo(tc.baby_id, new THDataCallback<TimeCapsule>() {
                @Override
                public void dataLoadSuccess(int requestCode, TimeCapsule object) {
                    etEmail.setText(object.mail_to);
                }

                @Override
                public void dataLoadFail(int requestCode, ServerError error) {
                }
            });
        }
    }

    private void upload() {
        upload(currentMember);
    }

    private void upload(IMember baby) {
        //upload to server
        tc.baby_id = baby.getBabyId();
        tc.mail_to = null;
        tc.sms_to = null;
        String email = etEmail.getText().toString().replaceAll(" ", "");
        if (!TextUtils.isEmpty(email)) {
            tc.mail_to = email;
        }

        // Starting at 0 lets the first real callback win the increase check; showProgress still
        // displays at least 10%.
        curProgress = 0;
        showProgress(0);

        ThreadHelper.runOnIO(()->{
            if (mUploadTask != null) {
                // Gives the superseded task state 400 so that a retry does not leave two tasks for
                // the same capsule running side by side.
                mUploadTask.setState(400);
            }
            //mark text sections and sections with local files as local before uploading
            if (tc.getContent() != null
                    && tc.getContent().moments != null) {
                // Text sections are always flagged local, other sections only when they carry a
                // local_res_path; sections matching neither keep their current isLocal value.
                for (RichMetaDataModel model : tc.getContent().moments) {
                    if ("text".equals(model.type)) {
                        model.isLocal = true;
                    } else if (!TextUtils.isEmpty(model.local_res_path)){
                        model.isLocal = true;
                    }
                }
            }
            mUploadTask = new THDiaryUploadTask(tc);
            // The listener is attached before the task is handed to the manager, so no early state
            // change is missed.
            mUploadTask.addUploadTaskListener(this);
            THUploadTaskManager.getInstance().addDiaryTask(mUploadTask);
        });
    }

    /**
     * Runs after the file upload step finishes. The server request runs on the IO scheduler and
     * its result is handled on the main thread.
     */
    private void onTimeCapsuleUploadDone() {
        Single.just(tc)
                .map(timeCapsule -> {
                    tc.processSomeData();

                    // A non-empty id that is not UUID-shaped goes to update; an empty or
                    // UUID-shaped id goes to create.
                    if (!TextUtils.isEmpty(tc.id) && !StringHelper.isUUID(tc.id))
                        return TimeCapsuleServerFactory.updateTimeCapsuleToServer(tc);
                    else
                        return TimeCapsuleServerFactory.createTimeCapsuleToServer(tc);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<TimeCapsule>(){
                    @Override
                    public void onNext(TimeCapsule data) {
                        if (data != null) {
                            // The returned object gets the local capsule's type before being
                            // broadcast to other screens.
                            data.type = tc.type;
                            EventBus.getDefault().post(new PostTimeCapsuleEvent(data));
                            TimeCapsuleHelper.INSTANCE.loadDataByBabyId(tc.baby_id, false, true);

                            showProgress(100);
                            setBtnType(2, null);

                            // The local draft copy is saved only after the server step succeeds
                            // and the success state is shown.
                            TimeCapsuleHelper.INSTANCE.saveLocalDraft(tc, true);
                        } else {
                            // A null server result counts as failure and shows the generic failed
                            // text.
                            setBtnType(3, Global.getString(R.string.upload_timecapsule_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The throwable's message becomes the tip under the failure image, and it
                        // may be null.
                        setBtnType(3, e.getMessage());
                    }
                });
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, final double progress, final int state, final String taskInfo) {
        switch (state) {
            case THUploadTask.UPLOAD_TASK_STATE_UPLOADING: // uploading
                // Progress is shown only if it rises: with curProgress at 40, a callback of 35 is
                // dropped and one of 55 updates the bar.
                Single.just((int)progress)
                        .map(new Func1<Integer, Object>() {
                            @Override
                            public Object call(Integer aDouble) {
                                if (progress > curProgress) {
                                    showProgress((int)progress);
                                }
                                return null;
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<>());
                break;
            case THUploadTask.UPLOAD_TASK_STATE_TH_DONE: // finished
                // The task reaching its done state only means the files are sent; the capsule
                // record itself is written to the server next.
                onTimeCapsuleUploadDone();
                break;
            default:
                // Only error states change the screen; any other state falls through silently. The
                // text joins the generic failure message with detail for the current baby.
                if (THUploadTask.isErrorState(state)) {
                    final String errorStr =
                            Global.getString(R.string.upload_timecapsule_failed) + ":\n"
                                    + THUploadTask.getErrorInfo(state, currentMember.getBabyId());
                    ThreadHelper.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            setBtnType(3, errorStr);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Must run on the main thread. The label shows at least 10%, so 0 or 3 display as "10%" and
     * 100 displays as "100%".
     */
    private void showProgress(int progress) {
        curProgress = progress;
        seekUsage.setProgress(progress);

        if (tc.blocked) {
            tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_saving_progress, Math.max(progress, 10) + "%"));
        } else {
            tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_sending_progress, Math.max(progress, 10) + "%"));
        }
    }

    private void startAnim() {
        // Stopping first discards any running drawable, so each start plays a newly built
        // animation from its first frame.
        stopAnim();
        if (sendLoadingDrawable == null) {
            sendLoadingDrawable = new APNGDrawable(new ResourceStreamLoader(this,
                    R.drawable.img_send_future_letter_loading));
            sendLoadingDrawable.setLoopLimit(-1);
        }
        sendLoadingDrawable.reset();
        sendLoadingDrawable.start();
        ivAnim.setImageDrawable(sendLoadingDrawable);
    }

    private void stopAnim() {
        if (sendLoadingDrawable != null) {
            sendLoadingDrawable.stop();
            sendLoadingDrawable = null;
        }
    }

    /**
     * Type 0 only records the state. Types 1 to 3 swap the input form for the progress panel and
     * show progress, success or failure. When sending rather than saving, the back button is
     * hidden here and shown again only on success or failure.
     */
    private void setBtnType(int type, String error) {
        btnType = type;

        if (!tc.blocked) {
            hideBackBtn();
        }

        if (type == 1) { //show progress
            clInput.setVisibility(View.INVISIBLE);
            llSendSuccess.setVisibility(View.VISIBLE);

            btnSend.setVisibility(View.INVISIBLE);
            btnSaveDraft.setVisibility(View.INVISIBLE);
            tvLoadingTip.setVisibility(View.INVISIBLE);
            seekUsage.setVisibility(View.VISIBLE);
            ivError.setVisibility(View.GONE);
            ivSuccess.setVisibility(View.GONE);

            // Drafts get a static image, while sends get the looping animation.
            if (tc.blocked) {
                ivAnim.setImageResource(R.drawable.img_save_future_letter_draft);
                // The empty argument fills the percentage slot until the first showProgress call
                // writes a number.
                tvLoading.setText(Global.getString(R.string.label_time_capsule_saving_progress, ""));
            } else {
                startAnim();
                tvLoading.setText(Global.getString(R.string.label_time_capsule_sending_progress, ""));
            }
        } else if (type == 2) { //send success
            stopAnim();
            seekUsage.setVisibility(View.INVISIBLE);
            ivAnim.setImageResource(R.drawable.img_send_future_letter_successed);
            // Alpha is set to 0 before the view becomes visible, so the icon does not flash at
            // full opacity before the fade starts.
            ivSuccess.setAlpha(0f);
            ivSuccess.setVisibility(View.VISIBLE);
            AnimatorSet aniSetSuccess = new AnimatorSet();
            aniSetSuccess.setDuration(500);
            // The icon fades in while scaling up to 1.6 and back to 1 over 500 ms.
            aniSetSuccess.playTogether(ObjectAnimator.ofFloat(ivSuccess,"alpha",0,1),
                    ObjectAnimator.ofFloat(ivSuccess,"scaleX",1f,1.6f, 1f),
                    ObjectAnimator.ofFloat(ivSuccess,"scaleY",1f,1.6f, 1f));
            aniSetSuccess.start();

            if (tc.blocked) {
                tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_save_success));
            } else {
                tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_send_success));
            }
            tvLoadingTip.setVisibility(View.VISIBLE);
            tvLoadingTip.setText(R.string.label_time_capsule_send_mail_success_tip);
            btnSend.setVisibility(View.VISIBLE);
            btnSend.setText(R.string.btn_time_capsule_send_success);
            showBackBtn();
        } else if (type == 3) { //send fail
            stopAnim();
            seekUsage.setVisibility(View.INVISIBLE);
            ivAnim.setImageResource(R.drawable.img_send_future_letter_failed);
            // Uses the same fade-and-pop animation as the success branch, applied to the error
            // icon.
            ivError.setAlpha(0f);
            ivError.setVisibility(View.VISIBLE);
            AnimatorSet aniSetSuccess = new AnimatorSet();
            aniSetSuccess.setDuration(500);
            aniSetSuccess.playTogether(ObjectAnimator.ofFloat(ivError,"alpha",0,1),
                    ObjectAnimator.ofFloat(ivError,"scaleX",1f,1.6f, 1f),
                    ObjectAnimator.ofFloat(ivError,"scaleY",1f,1.6f, 1f));
            aniSetSuccess.start();

            if (tc.blocked)
                tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_save_failed));
            else
                tvLoading.setText(ResourceUtils.getString(R.string.label_time_capsule_send_failed));
            tvLoadingTip.setVisibility(View.VISIBLE);
            tvLoadingTip.setText(error);
            btnSend.setVisibility(View.VISIBLE);
            // The send button becomes a retry button here, because onClick restarts the upload
            // when btnType is 3.
            btnSend.setText(R.string.btn_time_capsule_send_fail);
            showBackBtn();
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_letter_upload;
    }

    /**
     * Returns silently when the capsule or its baby is missing. The capsule is posted sticky
     * before the activity starts, since that is the only way the activity receives it. Request
     * code 108 is used when the context is an Activity.
     */
    public static void launchActivity(Context context, TimeCapsule tc) {
        if (tc == null || tc.getBaby() == null)
            return;

        EventBus.getDefault().postSticky(tc);
        Intent i = new Intent(context, LetterUploadActivity.class);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(i, 108);
        else
            context.startActivity(i);
    }

    @OnClick({R.id.btn_send, R.id.tv_date, R.id.btn_save_draft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_draft:
                // Setting blocked switches labels to the saving wording and keeps the back button
                // usable during the upload.
                tc.blocked = true;
                THStatisticsUtils.recordEvent(tc.baby_id, "save_draft", "from", "next_page");

                setBtnType(1, null);
                upload();
                break;
            case R.id.btn_send:
            {
                // Rapid repeated taps are discarded before any state is read.
                if (AntiShakeUtils.isInvalidClick(view)) return;
                if (tc != null) {
                    THStatisticsUtils.recordEvent(tc.baby_id, "send_letter");
                }
                // In the input state, a non-empty email must be valid, a date is required and
                // confirming the dialog starts the upload. Success returns home, failure retries,
                // and a click while uploading (type 1) does nothing.
                if (btnType == 0) {
                    String email = etEmail.getText().toString().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(email)) {
                        //check email address
                        if (!StringHelper.isEmail(email)) {
                            THToast.show(R.string.prompt_email_empty_enter);
                            return;
                        }
                        // upload() rebuilds mail_to from the field again, so this assignment only
                        // matters as the validated value.
                        tc.mail_to = email;
                    }

                    if (receiveAt == null) {
                        THToast.show(R.string.toast_time_capsule_receive_date_tip);
                        return;
                    }
                    tc.reveal_on = receiveAt;

                    THTwoDialog dialog = new THTwoDialog();
                    dialog.setTitle(Global.getString(R.string.label_time_capsule_send_dialog_title))
                            .setContent(Global.getString(R.string.label_time_capsule_send_dialog_content))
                            .setContentGravity(Gravity.START)
                            .setBtnsTxt(Global.getString(R.string.cancel), Global.getString(R.string.confirm))
                            .setBtnColor(0, Global.getColor(R.color.th_gray_dark))
                            .setBtnColor(1, Global.getColor(R.color.th_gray_dark))
                            .setConfirmClickListener((dialog1, which) -> {
                                setBtnType(1, null);
                                upload();
                            }).setCanCancel(true)
                            .show(getSupportFragmentManager());
                } else if (btnType == 2) {
                    EventBus.getDefault().post(new LetterBackHomeEvent());
                    finish();
                } else if (btnType == 3) {
                    setBtnType(1, null);
                    upload();
                }
                break;
            }
            case R.id.tv_date:
            {
                // The picker opens on today when no date has been chosen, otherwise on the chosen
                // date.
                showCalendarDialog((receiveAt == null) ? new Date() : receiveAt);
                break;
            }
        }
    }

    private void showCalendarDialog(Date date){
        // The dialog is built once, so the date passed in matters only on the first call; later
        // calls reuse it with its own current selection.
        if(dlgTakenAt == null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dlgTakenAt = new DateSelectDialog(this, R.style.theme_dialog_transparent2, calendar, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlgTakenAt.dismiss();
                    receiveAt = dlgTakenAt.getDateSelected();
                    tvDate.setText(DateHelper.prettifyDate(receiveAt));
                }
            }, currentMember.getBabyId());
            // Dates before the current moment cannot be picked.
            dlgTakenAt.setMinTime(System.currentTimeMillis());
        }
        dlgTakenAt.show();
    }

    @Override
    public void onBackPressed() {
        // Success opens the letter list before closing, and failure simply closes. While a
        // non-draft letter is uploading (type 1, not blocked), back is ignored.
        if (btnType == 2) {
            FutureLetterListActivity.Companion.launchActivity(this, tc.baby_id);
            super.onBackPressed();
        } else if (btnType == 3) {
            super.onBackPressed();
        } else if (btnType == 0 || tc.blocked) {
            super.onBackPressed();
        }
    }
}
