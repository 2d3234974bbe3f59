/*
 * Builds the main settings list shown inside MyInfoSettingActivity and routes each row tap to that
 * activity's page-loading methods. On load, two tips are shown or hidden: one for a newer app
 * version and one until the security page has been opened. Logout first counts moments still
 * waiting to upload on a background thread, then shows one of two confirmation dialogs on the main
 * thread. Confirming either dialog runs a background logout, which closes the activity and starts
 * re-login.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.uploader.THUploadService;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import kotlin.Unit;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInfoSettingFragment extends FragmentBase {
    @BindView(R.id.myInfo_setting_dataFlowBtn)
    ConstraintLayout myInfoSettingDataFlowBtn;
    @BindView(R.id.myInfo_setting_notifyBtn)
    ConstraintLayout myInfoSettingNotifyBtn;
    @BindView(R.id.myInfo_setting_safeTV)
    TextView myInfoSettingSafeTV;
    @BindView(R.id.myInfo_setting_securityBtn)
    ConstraintLayout myInfoSettingSecurityBtn;
    @BindView(R.id.myInfo_setting_aboutBtn)
    ConstraintLayout myInfoSettingAboutBtn;
    @BindView(R.id.myInfo_setting_logOutBtn)
    TextView myInfoSettingLogOutBtn;
    @BindView(R.id.tv_notification_setting)
    TextView mTvNotification;
    @BindView(R.id.myinfo_setting_new_version_tips)
    TextView versionTV;

    /**
     * Created on first use and kept, so its texts and listener are set only once.
     */
    private SimpleDialogTwoBtn dlgLogoutConfirm;

    @Override
    public int onCreateBase() {
        return R.layout.myinfo_setting_fragment;
    }

    @Override
    protected void initActivityBaseView() {
        // Only the label text changes for that region. The row's behavior stays the same.
        if (DeviceUtils.isFrance()) {
            mTvNotification.setText(R.string.setting_msg_notification);
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void loadDataOnCreate() {
        // Visibility is decided once per load, so a tip already hidden stays hidden until the next
        // load.
        versionTV.setVisibility(DeviceUtils.hasNewAppVersion() ? View.VISIBLE : View.GONE);
        // The tip stays visible until Global.setDataSafe is called, which happens when the
        // security row is tapped.
        if (!Global.getDataSafe()) {
            myInfoSettingSafeTV.setVisibility(View.VISIBLE);
        } else {
            myInfoSettingSafeTV.setVisibility(View.GONE);
        }
    }

    private void showLogoutConfirmDialog() {
        // Needs the host activity. If mActivity is null and no dialog exists yet, nothing is
        // shown.
        if (dlgLogoutConfirm == null && mActivity != null) {
            dlgLogoutConfirm = new SimpleDialogTwoBtn((ActivitySolteFenInterface) getActivity(),
                    view -> {
                        // The dialog is dismissed before logout starts, so it does not remain
                        // under the waiting dialog.
                        dlgLogoutConfirm.dismiss();
                        reallyLogout();
                    });
            dlgLogoutConfirm.setDefMsgContent(Global.getString(R.string.dlg_confirm_logout_hasUpload));
            dlgLogoutConfirm.setTitle(Global.getString(R.string.btn_logout));
            dlgLogoutConfirm.setConfirmContent(Global.getString(R.string.btn_logout));
            dlgLogoutConfirm.setCancelable(false);
        }
        if (dlgLogoutConfirm != null) {
            dlgLogoutConfirm.show();
        }
    }

    private void showLogoutDialog() {
        // Unlike the confirm dialog, a new dialog is built on each call and shown through the
        // fragment manager.
        new THTwoDialog.Builder()
                .setTitle(Global.getString(R.string.btn_logout))
                .setContent(Global.getString(R.string.dlg_confirm_logout))
                .setRightBtnTxt(Global.getString(R.string.btn_logout))
                .setCancelable(false)
                .setConfirmClickListener(new BaseDialog.DialogBtnClickListener() {
                    @Override
                    public void onBtnClicked(BaseDialog dialog, View v) {
                        reallyLogout();
                    }
                }).show(getFragmentManager());
    }

    /**
     * Clears the debug token and debug server override from memory and preferences and removes the
     * auth token. It then resets networking, user, uploads, per-user data and member state, and
     * opens the main activity.
     */
    private void signOutKeepToken() {
        DebugUtils.DEBUG_TOKEN = null;
        SharedPreferenceProvider.getInstance().removeAppSP("DEBUG_TOKEN");
        THNetworkHelper.setAuthToken(null, "debugClear");
        THNetworkHelper.DEBUG_SERVER_LOCAL = null;
        SharedPreferenceProvider.getInstance().removeAppSP("DEBUG_SERVER_LOCAL");

        THNetworkHelper.reset();
        UserProvider.setUser(null);
        THUploadService.stop();
        GlobalData.deleteDataAboutUserId();
        MemberProvider.getInstance().logout();
        Mice2020MainActivity.launchActivity(getContext(), true, 0);
    }

    private void reallyLogout() {
        // The waiting dialog is shown on the main thread before the background work starts, and it
        // cannot be cancelled.
        mActivity.showWaitingUncancelDialog();
        ThreadHelper.runOnIO(() -> {
            // The fragment may be detached by the time the IO task runs. In that case logout is
            // skipped.
            if (getActivity() == null) {
                hideProgressDialog();
                return;
            }
            // Logout runs on the IO thread. Hiding the dialog and finishing are posted to the UI
            // thread because views may only be touched there.
            Global.logout(getActivity(), "Setting");
            getActivity().runOnUiThread(() -> {
                hideProgressDialog();
                getActivity().finish();
            });
            // reLogin is called on the IO thread right after the post, so whether it runs before
            // or after the posted finish is not fixed.
            Global.reLogin(getActivity());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.myInfo_setting_dataFlowBtn, R.id.myInfo_setting_notifyBtn, R.id.myInfo_setting_safeTV, R.id.myInfo_setting_securityBtn, R.id.myInfo_setting_orderBtn, R.id.myInfo_age_displayBtn, R.id.myInfo_setting_aboutBtn, R.id.myInfo_setting_logOutBtn})
    public void onViewClicked(View view) {
        // Repeated taps on the same view are filtered out before any routing.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Each cast assumes the host is MyInfoSettingActivity. Any other host would throw
        // ClassCastException.
        switch (view.getId()) {
            case R.id.myInfo_age_displayBtn:
                ((MyInfoSettingActivity) mActivity).loadAgeDisplayFragment();
                break;
            case R.id.myInfo_setting_logOutBtn:
                signOut();
                break;
            case R.id.myInfo_setting_orderBtn:
                ((MyInfoSettingActivity) mActivity).loadOrderSettingFragment();
                break;
            case R.id.myInfo_setting_aboutBtn:
                ((MyInfoSettingActivity) mActivity).loadAboutSettingFragment();
                break;
            case R.id.myInfo_setting_notifyBtn:
                ((MyInfoSettingActivity) mActivity).loadNotifySettingFragment();
                break;
            case R.id.myInfo_setting_dataFlowBtn:
                ((MyInfoSettingActivity) mActivity).loadDataFlowSettingFragment();
                break;
            case R.id.myInfo_setting_securityBtn:
                ((MyInfoSettingActivity) mActivity).loadSafeSettingFragment();
                // Opening the security page marks the data as safe and hides the tip at once,
                // without waiting for the next load.
                Global.setDataSafe();
                myInfoSettingSafeTV.setVisibility(View.GONE);
                break;
        }
    }

    private void signOut() {
        // The pending-upload count is read on the io scheduler and delivered on the main thread,
        // because the result decides which dialog to show.
        Single.just(0)
                .map(integer -> {
                    return NMomentFactory.getInstance().getWaitToUploadMomentsCount();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        // For example, 3 pending moments lead to the dialog that warns about
                        // pending uploads, while 0 leads to the plain logout dialog.
                        if (o > 0) {
                            showLogoutConfirmDialog();
                        } else {
                            showLogoutDialog();
                        }
                    }

                    private Unit signOutKeepTokenAction() {
                        signOutKeepToken();
                        return null;
                    }

                    private Unit reallyLogoutAction() {
                        reallyLogout();
                        return null;
                    }
                });
    }
}
