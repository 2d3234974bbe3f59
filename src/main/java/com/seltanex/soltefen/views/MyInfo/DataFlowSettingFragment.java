/*
 * Runs the data-usage settings screen: a Wi-Fi-only upload switch, a video autoplay switch, an
 * upload token reset, and a cache clear that shows the measured cache size. Switch states are
 * loaded before their listeners are attached, so only later changes reach setUploadWifiOnly and
 * setVideoAutoPlay. Tapping a row just flips its switch, which then runs that listener. The Wi-Fi
 * choice is saved locally, applied to the upload queue and sent to the server on an RxJava IO
 * thread, and pauseUploadQueueHandler restores the row's button state. Clearing the cache wipes
 * cached files, per-user sync data, notification data and the launch image, mostly in background
 * tasks.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.coroutine.IOContinuation;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.PauseUploadForSwitchWifiRunnable;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.SettingServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.mice2020.launch.LaunchImageHelper;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Collection;

import velvenor.freedom.os.io.IOHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DataFlowSettingFragment extends FragmentBase implements View.OnClickListener {
    private LinearLayout wifiOnlyBtn, autoPlayBtn, clearCacheBtn;
    private TextView clearCacheTV;
    private Switch wifiOnlyIV, autoPlayIV;
    private NotificationSettingModel settings;
    private long cacheSize = -1;

    @Override
    protected void initActivityBaseView() {
        wifiOnlyBtn = findLinearLayoutById(R.id.myinfo_datafow_wifiOnlyBtn, this);
        autoPlayBtn = findLinearLayoutById(R.id.myinfo_datafow_autoPlayBtn, this);
        clearCacheBtn = findLinearLayoutById(R.id.myinfo_datafow_clearCacheBtn, this);
        wifiOnlyIV = (Switch) getView().findViewById(R.id.myinfo_datafow_wifiOnlyIV);
        autoPlayIV = (Switch) getView().findViewById(R.id.myinfo_datafow_autoPlayIV);
        clearCacheTV = findTextViewById(R.id.myinfo_datafow_clearCacheTV);
        findTextViewById(R.id.myinfo_upload_token_clear, this);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void loadDataOnCreate() {
        wifiOnlyIV.setChecked(Global.getUploadWifi());
        wifiOnlyIV.setOnCheckedChangeListener((buttonView, isChecked) -> setUploadWifiOnly(isChecked));
        autoPlayIV.setChecked(Global.onlyUseWifiPlayVideo());
        autoPlayIV.setOnCheckedChangeListener((buttonView, isChecked) -> setVideoAutoPlay(isChecked));
        // Folder size is measured off the main thread. cacheSize stays -1 until this finishes, and
        // the clear-cache tap reads it.
        ThreadHelper.runOnIO(() -> {
            cacheSize = IOHelper.getCacheFolderSize();
            if (mActivity != null) {
                ThreadHelper.runOnUI(() -> {
                    // This posts only if mActivity was non-null when checked, and the size label
                    // stays hidden until the measurement is done.
                    clearCacheTV.setText(" (" + StringHelper.formatFileSize(cacheSize) + ")");
                    clearCacheTV.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    @Override
    public int onCreateBase() {
        return R.layout.myinfo_dataflow_fragment;
    }

    private void setUploadWifiOnly(boolean flag) {
        // When offline, the switch goes back to the stored value. The listener is detached during
        // the revert so setChecked does not call back into this method, and it is attached again
        // afterwards.
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_error);
            wifiOnlyIV.setOnCheckedChangeListener(null);
            wifiOnlyIV.setChecked(Global.getUploadWifi());
            wifiOnlyIV.setOnCheckedChangeListener((buttonView, isChecked) -> setUploadWifiOnly(isChecked));
            return;
        }

        // The row stays in its waiting state until pauseUploadQueueHandler handles a message, and
        // that handler is passed to the pause runnable below.
        ViewHelper.setButtonWaitingState(wifiOnlyBtn);
        Observable.just(flag).doOnNext(result -> {
            Global.setUploadWifi(result);
            // run() is called directly, so the pause work happens on this IO thread, after the
            // local setting is saved and before the server update.
            new PauseUploadForSwitchWifiRunnable(pauseUploadQueueHandler).run();
            SettingServerFactory.putSetting4UploadWifiOnly(result);
        }).subscribeOn(Schedulers.io()).subscribe(new BaseRxSubscriber());
    }

    /**
     * Any message, whatever its content, returns the Wi-Fi row to its normal state.
     */
    private final Handler pauseUploadQueueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ViewHelper.setButtonNormalState(wifiOnlyBtn);
        }
    };

    private void setVideoAutoPlay(boolean flag) {
        // Only the preference is written here, because the switch already shows the new value.
        SharedPreferenceProvider.getInstance().putAppSPBoolean("VIDEO_AUTO_PLAY", flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myinfo_datafow_autoPlayBtn:
                // Flipping the switch fires its change listener, which saves the setting. The
                // Wi-Fi row at the end of this switch works the same way.
                autoPlayIV.setChecked(!autoPlayIV.isChecked());
                break;
            case R.id.myinfo_upload_token_clear:
                // With uploads still pending, the user must confirm in a non-cancelable dialog.
                // With none pending, the token is reset at once.
                if (THUploadTaskManager.getInstance().hasUnuploadTask()) {
                    THTwoDialog.Builder builder = new THTwoDialog.Builder()
                            .setTitle(Global.getString(R.string.tips))
                            .setContent(Global.getString(R.string.resetUploadTokenTips))
                            .setCancelable(false);
                    builder.setConfirmClickListener((dialog, view) -> resetUploadToken());
                    builder.show(getFragmentManager());
                } else
                    resetUploadToken();
                break;
            case R.id.myinfo_datafow_clearCacheBtn:
                THToast.show(R.string.more_clear_cache_settingDone);
                // Files are deleted unless the measured size is zero. A tap before
                // measurement finishes still deletes them.
                if (cacheSize != 0) {
                    clearCacheTV.setText("");
                    ThreadHelper.runOnIO(() -> IOHelper.clearAllCache(false));
                }

                // This task runs apart from the file deletion. It clears upload times, removes the
                // event_since_V2 key of each direct-line family member, deletes data tied to the
                // user id, and posts a TimelineMemberChangeEvent for the current member. This
                // method does not wait for it or for the notification task.
                ThreadHelper.runOnIO(() -> {
                    NMomentFactory.getInstance().clearUploadTime();
                    Collection<IMember> memberCollection = MemberProvider.getInstance().getMyDirectLineFamily();
                    if (memberCollection != null) {
                        //清除所有baby的更新时间
                        for (IMember m_temp : memberCollection) {
                            SharedPreferenceProvider.getInstance().removeUserSP("event_since_V2" + m_temp.getBabyId());
                        }
                    }
                    GlobalData.deleteDataAboutUserId();
                    EventBus.getDefault().post(new TimelineMemberChangeEvent(MemberProvider.getInstance().getLatestCurrentMemberId()));
                    THToast.show(R.string.more_clear_cache_settingDone);
                });

                ThreadHelper.runOnIO(()->{
                    NotificationManager.getInstance().clearAllData();
                });

                //清理启动页
                LaunchImageHelper.deleteLaunchImage();
                clearAI();
                clearPAG();
                break;
            case R.id.myinfo_datafow_wifiOnlyBtn:
                wifiOnlyIV.setChecked(!wifiOnlyIV.isChecked());
                break;
        }
    }

    // Not called: resets the face detection data and reloads the models
    private void resetAIModels() {
        // init runs last, after the scan is stopped and the data cleared, and
        // MiceFaceDetectHelper's crash time is set to 0 between the two steps.
        SolteFenAI.getInstance().setEnabled(true).listener(null).stopScan().clear(requireContext());
        MiceFaceDetectHelper.setCrashTime(0);
        SolteFenAI.getInstance().init(SolteFenApplication.getInstance(), "scrfd_500m_kps-opt2", "MobileNet_v3_v11", "mobilefacenet", new IOContinuation<>());
    }

    private void resetUploadToken() {
        // The success toast appears at once. The token is deleted later on an IO thread, and the
        // result of that deletion is not checked.
        THToast.show(R.string.prompt_update_successfully);
        ThreadHelper.runOnIO(UploadTokenFile::deleteToken);
    }

    private void clearPAG() {

    }

    private void clearAI() {
    }
}
