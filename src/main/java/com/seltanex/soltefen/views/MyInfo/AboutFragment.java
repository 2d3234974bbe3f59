/*
 * Runs the app's about screen, which holds a version label, an update button, links to the privacy
 * and usage terms pages, and a hidden channel label that a tap on the icon reveals.
 * initActivityBaseView finds and wires the views, loadDataOnCreate fills their texts, and
 * onCreateBase names the layout. Every tap goes through onClick, which dispatches on the view id.
 * The update button asks the server for update info and hands a result to Play Core's flexible
 * in-app update flow.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.fragment.FragmentBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;

public class AboutFragment extends FragmentBase implements View.OnClickListener {

    private TextView cannelTV;
    private TextView versionTV;
    private TextView privacyPolicyTV;
    private TextView usePolicyTV;

    @Override
    protected void initActivityBaseView() {
        cannelTV = findTextViewById(R.id.about_cannel);
        versionTV = findTextViewById(R.id.tvVersion);
        privacyPolicyTV = findTextViewById(R.id.tvPrivacyPolicy);
        // Links inside the policy texts become clickable, and the whole view also gets this
        // fragment's click listener.
        privacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyTV.setOnClickListener(this);
        usePolicyTV = findTextViewById(R.id.tvUsePolicy);
        usePolicyTV.setMovementMethod(LinkMovementMethod.getInstance());
        usePolicyTV.setOnClickListener(this);

        findImageViewById(R.id.imgIcon, this);
        getView().findViewById(R.id.btnUpdate).setOnClickListener(this);

        // The badge and the label change together: when a newer version is known, the badge shows
        // and the button reads as update; otherwise the badge is hidden and the button reads as
        // check for update.
        if (DeviceUtils.hasNewAppVersion()) {
            getView().findViewById(R.id.btnUpdate_new).setVisibility(View.VISIBLE);
            findTextViewById(R.id.btnUpdateTV).setText(Global.getString(R.string.btn_update));
        } else {
            getView().findViewById(R.id.btnUpdate_new).setVisibility(View.GONE);
            findTextViewById(R.id.btnUpdateTV).setText(Global.getString(R.string.btn_check_update));
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void loadDataOnCreate() {
        versionTV.setText(Global.getString(R.string.label_aboutus_version, "5.1.6"));
        privacyPolicyTV.setText(R.string.privacy_policy);
    }

    @Override
    public int onCreateBase() {
        return R.layout.about;
    }

    /**
     * Reads the channel name from the app's manifest meta-data and shows it followed by acc or
     * unacc, depending on whether an STS upload token is stored. An empty value, or one equal to
     * the literal checked below, leaves the label hidden. Any lookup failure is only printed.
     */
    private void loadCannel() {
        try {
            ApplicationInfo appInfo = SolteFenApplication.getInstance().getPackageManager().getApplicationInfo(SolteFenApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String msg = appInfo.metaData.getString("UMENG_CHANNEL");
                if (!TextUtils.isEmpty(msg) && !"UMENG_CHANNEL_VALUE".equals(msg)) {
                    cannelTV.setText(msg + " " + (UploadTokenFile.hasSTSToken() ? "acc" : "unacc"));
                    cannelTV.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgIcon:
                loadCannel();
                break;
            case R.id.btnUpdate:
                NormalServerFactory.availableUpdateVersion(new THDataCallback<AppUpdateInfo>() {
                    @Override
                    public void dataLoadSuccess(int httpcode, AppUpdateInfo obj) {
                        // Only code 200 with non-null info starts the flow, and code 400 shows the
                        // no-update message. Other codes and dataLoadFail do nothing.
                        if (httpcode == 200) {
                            if (obj != null) {
                                try {
                                    AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(SolteFenApplication.getInstance());
                                    // The flexible flow runs against the global main activity with
                                    // request code 988. Any throwable it raises is printed and
                                    // ignored.
                                    appUpdateManager.startUpdateFlowForResult(
                                            obj,
                                            AppUpdateType.FLEXIBLE,
                                            GlobalData.gAppMainActivity,
                                            988);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (httpcode == 400) {
                            THToast.show(Global.getString(R.string.dlg_update_about_message_no));
                        }
                    }

                    @Override
                    public void dataLoadFail(int errorCode, ServerError error) {

                    }
                });
                break;
            case R.id.tvPrivacyPolicy:
                // Both policy pages follow one address pattern: the web server base, then the
                // server locale, then privacy or terms. Each opens through the main web view
                // route.
                SwitchToUriHelper.switchTo(v.getContext(),
                        THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/privacy",
                        "main_webview");
                break;
            case R.id.tvUsePolicy:
                SwitchToUriHelper.switchTo(v.getContext(),
                        THNetworkHelper.getWebServerUrl2(false) + "/" + THNetworkHelper.getServerLocal() + "/terms",
                        "main_webview");
                break;
        }
    }
}
