/*
 * Shows eight notification switches and keeps them in step with a locally saved
 * NotificationSettingModel and the server. On start the saved model is read on an io thread and
 * drawn into the switches on the main thread, and then the server copy is requested; a reply
 * replaces the model, is saved in the background and is drawn again. Tapping a row or a switch
 * flips it, and onSwitchChanged writes the change either to shared preferences or to the model
 * plus a server call. mNeedUpload is the shared gate that keeps switch changes made from code from
 * being sent back as edits.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.SettingServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifySettingFragment extends FragmentBase {

    /**
     * Null until the local read or the server reply arrives; onSwitchChanged does not check it
     * because mNeedUpload only turns true after refreshSetting has seen a non-null model.
     */
    private NotificationSettingModel settings;
    @BindView(R.id.swtUploadReminder)
    Switch uploadReminderBtn;
    @BindView(R.id.swtNewMomentMobile)
    Switch momentMobileBtn;
    @BindView(R.id.swtNewCaptionMobile)
    Switch captionMobileBtn;
    @BindView(R.id.swtNewCommentMobile)
    Switch commentMobileBtn;
    @BindView(R.id.swtNewLikeMobile)
    Switch likeMobileBtn;
    @BindView(R.id.swtThisDayMobile)
    Switch thisDayMobileBtn;
    @BindView(R.id.swtRecentVisit)
    Switch recentVisitBtn;
    @BindView(R.id.swtMilestone)
    Switch milestoneBtn;
    /**
     * False while switches are being set from code or while paused, so the resulting
     * onCheckedChanged calls are logged but not uploaded.
     */
    private boolean mNeedUpload = false;

    private final THDataCallback<NotificationSettingModel> notifySettingHandler = new THDataCallback<NotificationSettingModel>() {
        @Override
        public void dataLoadSuccess(int code, NotificationSettingModel obj) {
            // The server reply becomes the model, and authentications is cleared before it is
            // persisted; saving runs off the main thread while the redraw goes ahead without
            // waiting for it.
            settings = obj;
            settings.authentications = null;

            ThreadHelper.runOnBG(()->{
                settings.saveNotificationSettingModel();
            });
            refreshSetting();
        }

        @Override
        public void dataLoadFail(int code, ServerError error) {

        }
    };

    private final THDataCallback<NotificationSettingModel> editHandler = new THDataCallback<NotificationSettingModel>() {
        @Override
        public void dataLoadSuccess(int code, NotificationSettingModel obj) {
            // The reply object is not used: settings already holds the value onSwitchChanged
            // wrote, so that edited model is what gets saved and redrawn.
            settings.authentications = null;

            ThreadHelper.runOnBG(()->{
                settings.saveNotificationSettingModel();
            });
            refreshSetting();
        }

        @Override
        public void dataLoadFail(int code, ServerError error) {

        }
    };

    @OnClick({R.id.ll_setting_upload_reminder, R.id.ll_setting_upload_new_moment, R.id.ll_setting_new_caption, R.id.ll_setting_new_comment, R.id.ll_setting_new_like, R.id.ll_setting_this_day, R.id.ll_setting_recent_visit, R.id.ll_setting_milestone})
    public void onViewClicked(View view) {
        // Rows do nothing until a model has loaded.
        if(settings == null) {
            return;
        }
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Each row toggles its own switch; the toggle fires onSwitchChanged through the
        // checked-change listener, which does the saving.
        switch (view.getId()) {
            case R.id.ll_setting_upload_reminder:
                uploadReminderBtn.toggle();
                break;
            case R.id.ll_setting_upload_new_moment:
                momentMobileBtn.toggle();
                break;
            case R.id.ll_setting_new_caption:
                captionMobileBtn.toggle();
                break;
            case R.id.ll_setting_new_comment:
                commentMobileBtn.toggle();
                break;
            case R.id.ll_setting_new_like:
                likeMobileBtn.toggle();
                break;
            case R.id.ll_setting_this_day:
                thisDayMobileBtn.toggle();
                break;
            case R.id.ll_setting_recent_visit:
                recentVisitBtn.toggle();
                break;
            case R.id.ll_setting_milestone:
                milestoneBtn.toggle();
                break;
        }
    }

    @OnCheckedChanged({R.id.swtUploadReminder, R.id.swtNewMomentMobile, R.id.swtNewCaptionMobile, R.id.swtNewCommentMobile, R.id.swtNewLikeMobile, R.id.swtThisDayMobile, R.id.swtRecentVisit, R.id.swtMilestone})
    void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        LogHelper.e("id:" + buttonView.getId() + "====>check:" + isChecked + "====>needNetwork:" + mNeedUpload);
        // Skips changes made by refreshSetting and any made after onPause.
        if (!mNeedUpload) return;
        switch (buttonView.getId()) {
            case R.id.swtUploadReminder:
                // The upload reminder lives only in app shared preferences and is never sent to
                // the server; every other case writes the model field and then calls
                // SettingServerFactory with editHandler.
                SharedPreferenceProvider.getInstance().putAppSPBoolean("notify_upload_reminder", isChecked);
                break;
            case R.id.swtNewMomentMobile:
                // For example, turning this switch off sets push_upload to false and sends false
                // through putSetting4MailUpload; the edited model is saved once editHandler hears
                // back.
                settings.push_upload = isChecked;
                SettingServerFactory.putSetting4MailUpload(settings.push_upload, editHandler);
                break;
            case R.id.swtNewCaptionMobile:
                settings.push_new_caption = isChecked;
                SettingServerFactory.putSetting4PushNewCaption(settings.push_new_caption, editHandler);
                break;
            case R.id.swtNewCommentMobile:
                settings.push_comment = isChecked;
                SettingServerFactory.putSetting4PushComment(settings.push_comment, editHandler);
                break;
            case R.id.swtNewLikeMobile:
                settings.push_like = isChecked;
                SettingServerFactory.putSetting4PushLike(settings.push_like, editHandler);

                break;
            case R.id.swtThisDayMobile:
                settings.push_yesteryear_moment = isChecked;
                SettingServerFactory.putSetting4PushThisDay(settings.push_yesteryear_moment, editHandler);

                break;
            case R.id.swtRecentVisit:
                settings.push_baby_foot = isChecked;
                SettingServerFactory.putSetting4PushBabyFoot(settings.push_baby_foot, editHandler);

                break;
            case R.id.swtMilestone:
                settings.push_milestone = isChecked;
                SettingServerFactory.putSetting4PushMilestone(settings.push_milestone, editHandler);
                break;
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    public int onCreateBase() {
        return R.layout.myinfo_notifysetting_fragment;
    }

    @Override
    protected void initActivityBaseView() {
    }

    @Override
    protected void loadDataOnCreate() {
        // Single.just(0) only gives map a thread to run on: the disk read happens on io, and map
        // returns null because the result travels through the settings field.
        Single.just(0)
                .map(integer -> {
                    settings = NotificationSettingModel.getNotificationSettingModel();
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The read may finish after the fragment has left its activity, in which
                        // case nothing is drawn or fetched.
                        if(getActivity() == null) {
                            return;
                        }

                        refreshSetting();

                        // The server request starts only after the local copy is shown, so saved
                        // values appear first and server values replace them when
                        // notifySettingHandler runs.
                        SettingServerFactory.getSettings(notifySettingHandler);
                    }
                });
    }

    private void refreshSetting() {
        if (settings == null) {
            return;
        }
        // Closing the gate first stops each setChecked below from sending its value back to the
        // server; the gate reopens only after all eight switches are set.
        mNeedUpload = false;

        // Defaults to on when the preference has never been written.
        setNotiSettingState(uploadReminderBtn, SharedPreferenceProvider.getInstance().getAppSPBoolean("notify_upload_reminder", true));
        setNotiSettingState(momentMobileBtn, settings.push_upload);
        setNotiSettingState(captionMobileBtn, settings.push_new_caption);
        setNotiSettingState(commentMobileBtn, settings.push_comment);
        setNotiSettingState(likeMobileBtn, settings.push_like);
        setNotiSettingState(thisDayMobileBtn, settings.push_yesteryear_moment);
        setNotiSettingState(recentVisitBtn, settings.push_baby_foot);
        setNotiSettingState(milestoneBtn, settings.push_milestone);
        mNeedUpload = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The gate stays closed after resuming until the next refreshSetting, which comes with the
        // next server reply or reload.
        mNeedUpload = false;
    }

    public void setNotiSettingState(Switch btn, boolean isOn) {
        // Switch fields are null after unbinding, so a late reply does not touch released views;
        // the tag keeps the last value set from code.
        if (btn != null) {
            btn.setTag(isOn);
            btn.setChecked(isOn);
        }
    }
}
