/*
 * Starts the app's SDKs and services in an order split by process and by thread. initApplication
 * first runs the setup every process needs. On the calling thread it then runs main-process-only
 * setup, or, for other processes on Android 9 and later, gives WebView a per-process data
 * directory. It then queues initOnMultiProcessAsync on an IO thread, which repeats the
 * main-process check before running initOnMainProcessAsync. Every step reaches the Context through
 * SolteFenApplication.getInstance(), so the application instance must be set before
 * initApplication runs.
 */
package com.seltanex.soltefen.app;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.fm.openinstall.OpenInstall;
import com.kakao.ad.tracker.KakaoAdTracker;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.client.CustomFirebaseMessageService;
import com.seltanex.soltefen.client.PushUtils;
import com.seltanex.soltefen.helper.coroutine.IOContinuation;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.raldevio.shop.utils.RaldeVio;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.lego.Lego;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.ProcessUtils;
import com.soltefen.th_camera.THCamera;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.notification.NotificationHelper;

import java.util.Map;

public class SolteFenAppHelper {

    public static final String TAG = "SolteFenAppHelper";

    public static void initApplication(){
        // A Throwable from the shared setup is printed and swallowed, so the process-specific and
        // background steps still run.
        try {
            initOnMultiProcess();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (ProcessUtils.isMainProcess(SolteFenApplication.getInstance())) {
            initOnMainProcess();
        } else {
            // Android 9 and later do not allow several processes to share one WebView data
            // directory, so each secondary process gets its own suffix taken from its process
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(SolteFenApplication.getInstance());
                WebView.setDataDirectorySuffix(processName);

            }
        }

        // Queued only after the synchronous steps above, so the background work can rely on
        // SharedPreferenceProvider already being initialized.
        ThreadHelper.runOnIO(
            SolteFenAppHelper::initOnMultiProcessAsync
        );
    }

    private static void initOnMultiProcess() {

        SharedPreferenceProvider.getInstance().init(SolteFenApplication.getInstance());
        CustomFirebaseMessageService.getToken();

        // Guarded so that a tracker already initialized in this process is not set up again.
        if(!KakaoAdTracker.isInitialized()) {
            KakaoAdTracker.getInstance().init(SolteFenApplication.getInstance(), Global.getString(R.string.kakao_ad_track_id));
        }

        // The listener only writes attribution data and errors to the debug log.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init(Global.getString(R.string.apps_flyer_key), conversionDataListener, SolteFenApplication.getInstance());
    }

    private static void initOnMainProcess() {
        Lego.getInstance().init(SolteFenApplication.getInstance(), 0);
        THCamera.INSTANCE.setContext(SolteFenApplication.getInstance());
        StatisticsProcessor.getInstance().preSetContext(SolteFenApplication.getInstance());

        initAI();

		OpenInstall.init(SolteFenApplication.getInstance());
        RaldeVio.init(SolteFenApplication.getInstance());
    }

    private static void initAI() {
        // isEnabled is read after setEnabled(true) and again after init, so the three models load
        // only while the flag holds, and an "ai_disabled" event goes to the app's own statistics
        // server whenever the flag is false after init.
        SolteFenAI.getInstance().setEnabled(true);
        if (SolteFenAI.getInstance().isEnabled())
            SolteFenAI.getInstance().init(SolteFenApplication.getInstance(), "scrfd_500m_kps-opt2", "MobileNet_v3_v11", "mobilefacenet", new IOContinuation<>());
        if (!SolteFenAI.getInstance().isEnabled())
            THStatisticsUtils.recordEventOnlyToOurServer("ai_disabled", "crashTime=0");
    }

    private static void initOnMultiProcessAsync() {
        // The network layer is told whether it runs in the main process.
        THNetworkHelper.init(ProcessUtils.isMainProcess(SolteFenApplication.getInstance()));
        Global.initializeContext(true);

        AndroidThreeTenHelper.init(SolteFenApplication.getInstance());
        NotificationHelper.init(R.drawable.notification_icon);
        LoadedApkHuaWei.hookHuaWeiVerifier(SolteFenApplication.getInstance());

        THNetworkHelper.initStatisticsService();
        CrashHandler.getInstance().init(SolteFenApplication.getInstance());
        if (ProcessUtils.isMainProcess(SolteFenApplication.getInstance()))
            initOnMainProcessAsync();
    }

    private static void initOnMainProcessAsync() {
        PushUtils.initPushService();
        // The install time is written only when the key is missing, so it keeps the first launch's
        // time across later starts.
        if (!SharedPreferenceProvider.getInstance().getBoostSP().contains("APP_INSTALL_TIME")) {
            SharedPreferenceProvider.getInstance().getBoostSP().putLong("APP_INSTALL_TIME", System.currentTimeMillis());
        }
        NormalServerFactory.getSharCopywritings();
    }
}
