/*
 * Runs the screen that uploads a diary moment taken from a sticky DiaryPostEvent, shows its
 * progress, and reports the outcome. The upload task goes to THUploadTaskManager and this activity
 * listens for its state changes; on TH_DONE, uploadDiaryDone builds the server moment, creates the
 * event, clears the stored draft, copies the moment for other listed members and moves to the done
 * state. mCurrentState moves between posting, done and error, and refreshState redraws icons,
 * title, progress bar and buttons for it. finish posts resultEvent on EventBus, so setResultEvent
 * has to run before finish for the result to travel with it.
 */
package com.seltanex.soltefen.views.diary;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.DiaryDraftDBA;
import com.seltanex.soltefen.uploader.beans.THDiaryUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.diary.events.DiaryPostEvent;
import com.seltanex.soltefen.views.diary.events.DiaryUploadedEvent;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UploadDiaryActivity extends BaseActivityV2 implements ITHUploadTaskListener {

    @BindView(R.id.upload_diary_dialog_pb)
    THHorizontalProgressBar mPV;
    @BindView(R.id.upload_diary_dialog_icon)
    ImageView mStateIconIV;
    @BindView(R.id.upload_diary_dialog_done_icon)
    ImageView mStateDoneIV;
    @BindView(R.id.upload_diary_dialog_icon2)
    ImageView mStateIcon2IV;
    @BindView(R.id.upload_diary_dialog_stateTitleTV)
    TextView mTitleTV;
    @BindView(R.id.upload_diary_dialog_stateTipsTV)
    TextView mTipsTV;
    @BindView(R.id.upload_diary_dialog_btn1)
    TextView mBtn1;
    @BindView(R.id.upload_diary_dialog_doneBtn)
    TextView mDoneBtn;

    /**
     * Cloned moments for other members, keyed by the random id given to each copy task, so the
     * copy listener can find its moment when the task finishes.
     */
    private HashMap<String, NMoment> copyMoments;

    @BindView(R.id.v_line_1)
    View vLine1;
    @BindView(R.id.v_line_2)
    View vLine2;
    @BindView(R.id.v_line_3)
    View vLine3;
    /**
     * The three line views animated in turn by startPostAnim, in the order built in
     * initActivityBaseView.
     */
    List<View> animViews;
    ValueAnimator pbAnim;
    ValueAnimator animator;
    /**
     * Checked in the animators' end listeners so they do not restart; set by the stop methods
     * before they cancel.
     */
    boolean toStopProgressAnim;
    boolean toStopAnim;

    /**
     * btn1 acts only as Retry in the error state, returning to posting and starting a fresh task.
     * The done button follows the state: while posting it hides the tips and retry and disables
     * itself, when done it closes the screen, and in error, where it reads Cancel, it deletes the
     * task and cancels.
     */
    @OnClick({R.id.upload_diary_dialog_btn1, R.id.upload_diary_dialog_doneBtn})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.upload_diary_dialog_btn1:
                if(mCurrentState == STATE_POST_DIARY_ERROR) {
                    mCurrentState = STATE_POST_DIARYING;
                    refreshState();
                    startToPostDiary();
                }

                break;
            case R.id.upload_diary_dialog_doneBtn:
                if(mCurrentState == STATE_POST_DIARYING) {
                    mTipsTV.setVisibility(View.INVISIBLE);
                    mBtn1.setVisibility(View.GONE);
                    mDoneBtn.setText(R.string.done);
                    setBtnEnable(mDoneBtn, false);
                    return;
                }
                else if(mCurrentState == STATE_POST_DONE) {
                    finish();
                    return;
                }
                else if(mCurrentState == STATE_POST_DIARY_ERROR) {
                    uploadDiaryCancel();
                    return;
                }

                break;
        }
    }

    /**
     * Starts in the posting state with a ready result event, so finish can post resultEvent even
     * if no result was set.
     */
    public UploadDiaryActivity() {
        mCurrentState = STATE_POST_DIARYING;
        resultEvent = new DiaryUploadedEvent();
    }

    /**
     * Time of the last back press while posting; a second press within 2000 ms cancels the upload.
     */
    private long pressBackTime;
    public DiaryPostEvent enterBean;
    DiaryUploadedEvent resultEvent;
    /**
     * State codes for mCurrentState; the three values only need to differ.
     */
    private final int STATE_POST_DIARYING = 10;
    private final int STATE_POST_DONE = 20;
    private final int STATE_POST_DIARY_ERROR = 30;
    private int mCurrentState;
    /**
     * Appended after a colon to the title in the error state; null adds nothing there.
     */
    private String mErrorState;//错误码的描述
    /**
     * Replaced on each retry; onDestroy removes this activity's listener from it.
     */
    private THDiaryUploadTask mUploadTask;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent both returns and clears the posted DiaryPostEvent, so a later instance
        // gets null unless a new event is posted, and loadDataOnCreate then cancels.
        enterBean = EventBus.getDefault().removeStickyEvent(DiaryPostEvent.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.upload_diary_activity;
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        setStatucBarColor(R.color.white);
        setNavBarColorRes(R.color.white);

        // The list order is the order in which the lines light up.
        animViews = Arrays.asList(vLine1, vLine2, vLine3);
    }

    @Override
    protected void loadDataOnCreate() {
        // Without a moment there is nothing to upload, so the screen shows a toast, reports
        // RESULT_CANCELED and closes.
        if(enterBean == null || enterBean.moment == null) {
            THToast.show(R.string.upload_failed_and_reback);
            setResultEvent(RESULT_CANCELED);
            finish();
        }
        else {
            refreshState();
            startToPostDiary();
        }
    }

    private void refreshState() {
        switch (mCurrentState) {
            case STATE_POST_DIARYING:
                mStateIconIV.setImageResource(R.drawable.icon_upload_diary);
                mStateDoneIV.setVisibility(View.GONE);

                // Posting starts the bar at 10 so it is not empty before the first progress
                // callback; the title likewise never shows less than 10%.
                mPV.setProgress(10);
                mPV.setVisibility(View.VISIBLE);
                mPV.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.horizontal_pb_diary));
                mTitleTV.setText(R.string.diary_saving);

                mBtn1.setVisibility(View.GONE);
                mDoneBtn.setText(R.string.done);
                setBtnEnable(mDoneBtn, false);

                if(!DeviceUtils.isJapan()) {//日本地区不显示上传动画
                    startPostAnim(0);
                }
                break;
            case STATE_POST_DONE:
                stopPostAnim();
                stopSecondAnim();

                mPV.setProgress(100);
                mPV.setSecondaryProgress(100);
                mTitleTV.setText(R.string.diary_saved);

                mBtn1.setVisibility(View.GONE);
                mDoneBtn.setText(R.string.done);
                setBtnEnable(mDoneBtn, false);

                // After a 1000 ms pause on the main thread, the done state sets RESULT_OK again,
                // with the event_id when the moment has one, using the moment that uploadDiaryDone
                // put in place, and then closes.
                Observable
                        .timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (enterBean.moment != null && !TextUtils.isEmpty(enterBean.moment.event_id)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("event_id", enterBean.moment.event_id);
                                    setResultEvent(RESULT_OK, intent);
                                } else {
                                    setResultEvent(RESULT_OK);
                                }
                                finish();
                            }
                        });
                break;
            case STATE_POST_DIARY_ERROR:
                stopPostAnim();
                stopSecondAnim();

                mStateDoneIV.setVisibility(View.GONE);

                // Example: with mErrorState "[5] x" the title is the saved-error text, a colon, a
                // line break, then "[5] x".
                mTitleTV.setText(Global.getString(R.string.diary_saved_error) + ":\n" + (mErrorState == null ? "" : mErrorState));

                mBtn1.setText(R.string.retry);
                mBtn1.setVisibility(View.VISIBLE);
                mDoneBtn.setText(R.string.cancel);
                setBtnEnable(mDoneBtn, true);
                break;
        }
    }

    /**
     * An earlier task from a failed attempt is marked deleted on a background thread, and a new
     * task is built from the same moment, so a retry starts over. The new task takes the
     * action_from extra (false when absent), and this activity is registered as its listener
     * before the manager receives it.
     */
    private void startToPostDiary() {
        final THDiaryUploadTask oldTask = mUploadTask;
        if(oldTask != null) {
            ThreadHelper.runOnBG(() -> oldTask.setState(THUploadTask.UPLOAD_TASK_STATE_DELETE));
        }
        mUploadTask = new THDiaryUploadTask(enterBean.moment);
        mUploadTask.quickUpload4Statistics = getIntent().getBooleanExtra("action_from", false);
        mUploadTask.addUploadTaskListener(this);

        THUploadTaskManager.getInstance().addDiaryTask(mUploadTask);
    }

    /**
     * Needs at least two entries in toMembers. Each non-null member whose baby id differs from the
     * posted moment's gets a clone retargeted to that baby, with its picture, audio and video
     * items marked local, uploaded as its own task. Example: members for babies 1, 2 and 3 posting
     * to baby 1 give two copy tasks. A failed clone returns at once, so later members get no copy.
     */
    private void copyDiaryToOthers() {
        if (enterBean.toMembers == null || enterBean.toMembers.size() <= 1) {
            return;
        }
        long baby_id = enterBean.moment.baby_id;
        copyMoments = new HashMap<>();
        for (int i = 0 ; i < enterBean.toMembers.size() ; i ++) {
            IMember cpy = enterBean.toMembers.get(i);
            if (cpy != null && cpy.getBabyId() != baby_id) {
                NMoment cpm = null;
                try {
                    cpm = enterBean.moment.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                if (cpm == null) {
                    return;
                }

                cpm.baby_id = cpy.getBabyId();
                for (RichMetaDataModel dm : cpm.fields.moments) {
                    if (dm.isPicture() || dm.isAudio() || dm.isVideo()) {
                        dm.baby_id = cpm.baby_id;
                        dm.isLocal = true;
                    }
                }
                THDiaryUploadTask task = new THDiaryUploadTask(cpm);
                // The random id keys copyMoments, so the listener below can tell the copy tasks
                // apart.
                task.id = UUID.randomUUID().toString();
                task.quickUpload4Statistics = getIntent().getBooleanExtra("action_from", false);
                copyMoments.put(task.id, cpm);
                // Only DONE is handled: the copy's fields are serialized to fields_str, then it is
                // created on the server as rich_text, turned into an event and stored locally, and
                // its baby's last upload time is saved; exceptions are printed and dropped.
                task.createTask(new ITHUploadTaskListener() {
                    @Override
                    public void onTHUploadTaskStateChangedListener(String taskId, double progress, int state, String info) {
                        switch (state) {
                            case THUploadTask.UPLOAD_TASK_STATE_DONE:
                                NMoment cpm = copyMoments.get(taskId);
                                if (cpm == null) return;
                                cpm.fields_str = NMoment.parseCapsuleServerModelForTimeCapsule(cpm.fields);
                                try {
                                    cpm.type = "rich_text";
                                    cpm = NMomentFactory.getInstance().createMomentToServer(cpm, null);
                                    NEventsFactory.getInstance().createEvent(cpm);
                                    NMomentFactory.getInstance().addOrUpdateData(cpm);
                                    Global.saveLastUploadPhotoTime(cpm.getBabyId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }).run();
            }
        }
    }

    /**
     * Fades line index from alpha 0 to 1 over 600 ms, making it visible when the fade starts. At
     * the end it goes to the next line, and after the last one it hides all three and restarts at
     * 0, giving 0, 1, 2, hide, 0 and so on until toStopAnim is set. Each step replaces animator,
     * so stopPostAnim cancels whichever step is running, and a cancel leaves all lines fully
     * shown.
     */
    public void startPostAnim(final int index) {

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(valueAnimator -> {
            float cur = (float) valueAnimator.getAnimatedValue();
            View curView = animViews.get(index);
            curView.setAlpha(cur);
        });
        animator.addListener(new THAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                View curView = animViews.get(index);
                curView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(toStopAnim) return;
                if(index < animViews.size() - 1) {
                    startPostAnim(index + 1);
                } else {
                    for (View animView : animViews) {
                        animView.setVisibility(View.INVISIBLE);
                    }
                    startPostAnim(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                for (View animView : animViews) {
                    animView.setVisibility(View.VISIBLE);
                    animView.setAlpha(1);
                }
            }
        });
        animator.start();
    }

    /**
     * The flag is set before cancel because Android's cancel also calls onAnimationEnd, which
     * would otherwise start the next line.
     */
    private void stopPostAnim() {
        toStopAnim = true;
        if(animator != null) animator.cancel();
    }

    public void startSecondAnim() {
        pbAnim = ValueAnimator.ofInt(0, mPV.getProgress());
        pbAnim.setDuration(800);
        pbAnim.addUpdateListener(valueAnimator -> {
            int p = (int) valueAnimator.getAnimatedValue();
            mPV.setSecondaryProgress(p);
        });
        pbAnim.addListener(new THAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(toStopProgressAnim) return;
                pbAnim.setIntValues(0, mPV.getProgress());
                animation.start();
            }
        });
        pbAnim.start();
    }

    /**
     * Same order as stopPostAnim: the flag first, so the end callback fired by cancel does not
     * restart pbAnim.
     */
    private void stopSecondAnim() {
        toStopProgressAnim = true;
        if(pbAnim != null) pbAnim.cancel();
    }

    /**
     * Returns when the views are not bound. The bar gets the raw value while the title shows at
     * least 10, and only while posting: progress 4 shows 10% over a bar at 4, progress 57 shows
     * 57%.
     */
    private void refreshUploadingProcess(int progressI) {
        if(mTitleTV == null) return;

        mPV.setProgress(progressI);
        if(mCurrentState == STATE_POST_DIARYING) {
            progressI = Math.max(progressI, 10);
            mTitleTV.setText(Global.getString(R.string.diary_saving) + progressI + "%");
        }
    }

    /**
     * Disabled buttons become INVISIBLE rather than GONE, so they keep their place in the layout.
     */
    private void setBtnEnable(TextView b, boolean enable) {
        b.setEnabled(enable);
        b.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Deletes the current task, if any, then reports RESULT_CANCELED; finish posts that result.
     */
    public void uploadDiaryCancel() {
        if(mUploadTask != null)
            mUploadTask.deleteTask();
        setResultEvent(RESULT_CANCELED);
        finish();
    }

    public void setResultEvent(int result) {
        setResultEvent(result, null);
    }

    /**
     * Stores the result both as the activity result and in resultEvent, so onActivityResult
     * callers and EventBus subscribers see the same outcome.
     */
    public void setResultEvent(int result, Intent data) {
        if (data == null) {
            setResult(result);
        } else {
            setResult(result, data);
        }
        resultEvent.result = result;
        resultEvent.intent = data;
    }

    /**
     * resultEvent carries whatever setResultEvent stored last, or its initial fields if nothing
     * was set.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(resultEvent);
    }

    /**
     * Called from the task listener, so screen changes go through runOnUiThread. Does nothing when
     * the moment is not local.
     */
    public void uploadDiaryDone() {
        if(!enterBean.moment.isLocal) return;

        enterBean.moment.fields_str = NMoment.parseCapsuleServerModelForTimeCapsule(enterBean.moment.fields);
        if(enterBean.moment.fields != null && enterBean.moment.fields.moments != null) {
            // Any nested item that still has a UUID id and is not a diary fails the post with the
            // error text "[667]".
            for(NMoment richMomentModel : enterBean.moment.fields.moments) {
                if(richMomentModel != null && StringHelper.isUUID(richMomentModel.id) && !richMomentModel.isDiary()) {
                    mErrorState = "[667]";
                    uploadDiaryFail();
                    return;
                }
            }
        }

        // Errors from createMomentToServer are printed and leave moment null, which takes the
        // failure path below.
        NMoment moment = null;
        try {
            enterBean.moment.type = "rich_text";
            enterBean.moment.setPrivacy(enterBean.mFamilyPrivacy);
            moment = NMomentFactory.getInstance().createMomentToServer(enterBean.moment, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (moment != null) {
            NEventsFactory.getInstance().createEvent(moment);
            NMomentFactory.getInstance().addOrUpdateData(moment);

            // The returned moment replaces the posted one, with its id first copied onto the
            // original object; copyDiaryToOthers then clones this returned moment.
            enterBean.moment.id = moment.id;
            enterBean.moment = moment;

            //删掉草稿箱中保存的数据
            final Long babyId = enterBean.moment.getBabyId();
            final Long userId = enterBean.moment.user_id;

            // Draft removal and the last-upload-time save run on an IO thread with a fresh
            // DiaryDraftDBA that is closed after use; the ids were copied into finals for this
            // Runnable.
            ThreadHelper.runOnIO(new Runnable() {
                @Override
                public void run() {
                    DiaryDraftDBA diaryDraftDBA = new DiaryDraftDBA(SolteFenApplication.getInstance());
                    diaryDraftDBA.deleteDiaryDarftInDB(babyId, userId);
                    Global.saveLastUploadPhotoTime(babyId);
                    diaryDraftDBA.close();
                }
            });

            if (enterBean.moment != null && !TextUtils.isEmpty(enterBean.moment.event_id)) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("event_id", enterBean.moment.event_id);
                setResultEvent(RESULT_OK, dataIntent);
            } else {
                setResultEvent(RESULT_OK);
            }

            // Copies run after this screen's result is set, and their outcomes do not change it.
            copyDiaryToOthers();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCurrentState = STATE_POST_DONE;
                    refreshState();
                }
            });
        } else {
            uploadDiaryFail();
        }
    }

    /**
     * Sets RESULT_CANCELED at once and switches to the error state on the UI thread, where Retry
     * and Cancel appear.
     */
    public void uploadDiaryFail() {
        setResultEvent(RESULT_CANCELED);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentState = STATE_POST_DIARY_ERROR;
                refreshState();
            }
        });
    }

    /**
     * Only detaches this activity from the task; the task itself is not deleted here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mUploadTask != null) {
            mUploadTask.removeUploadTaskListener(this);
            mUploadTask = null;
        }
    }

    /**
     * While posting, a first press shows a toast and a second within 2000 ms cancels: presses at 0
     * and 1500 ms cancel, while presses at 0 and 2500 ms only show the toast twice. When done,
     * back calls performClick on the done button, whose handler finishes in that state; in error
     * it falls back to the default behavior.
     */
    @Override
    public void onBackPressed() {
        if(mCurrentState == STATE_POST_DIARYING) {
            if(System.currentTimeMillis() - pressBackTime < 2000) {
                uploadDiaryCancel();
            }
            else {
                THToast.show(R.string.prompt_cancel_upload_letter);
                pressBackTime = System.currentTimeMillis();
            }
        }
        else if(mCurrentState == STATE_POST_DONE) {
            mDoneBtn.performClick();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, double progress, int state, String info) {
        switch (state){
            case THUploadTask.UPLOAD_TASK_STATE_TH_DONE:
                uploadDiaryDone();
                break;
            case THUploadTask.UPLOAD_TASK_STATE_UPLOADING:
                runOnUiThread(() -> {
                    // Progress is truncated, so 42.7 shows as 42.
                    int progressI = (int) progress;
                    refreshUploadingProcess(progressI);
                });
                break;
            // A deleted task, such as the one a retry replaces, changes nothing on screen.
            case THUploadTask.UPLOAD_TASK_STATE_DELETE:
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_FILE_NOT_FOUND:
                runOnUiThread(() -> {
                    // The file_not_exists text gets info with a leading space, or nothing when
                    // info is empty.
                    mErrorState = Global.getString(R.string.file_not_exists, !TextUtils.isEmpty(info) ? " " + info : "");
                    uploadDiaryFail();
                });
                break;
            // Other states set mErrorState to "[state]" plus info, or to the task's error text for
            // the moment's baby when info is empty, so state 5 with info "x" gives "[5] x". Error
            // states also switch to the error screen; other states only store the text.
            default:
                if(THUploadTask.isErrorState(state) || state == THUploadTask.UPLOAD_TASK_STATE_DELETE) {
                    mErrorState = "[" + state + "]" + (TextUtils.isEmpty(info) ? THUploadTask.getErrorInfo(state, enterBean.moment.getBabyId()) : " " + info);
                    ThreadHelper.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            uploadDiaryFail();
                        }
                    });
                }
                else {
                    mErrorState = "[" + state + "]" + (TextUtils.isEmpty(info) ? THUploadTask.getErrorInfo(state, enterBean.moment.getBabyId()) : " " + info);
                }
                break;
        }
    }
}
