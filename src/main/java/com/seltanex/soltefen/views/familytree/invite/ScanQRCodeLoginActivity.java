/*
 * Scans a QR code with the camera, or decodes one from an image picked in the gallery, and returns
 * the decoded text to the caller as the "id" extra with RESULT_OK. The launchers post a sticky
 * ScanQRCodeEnterBean on EventBus before starting the screen. getIntentDataInActivityBase removes
 * that bean and takes its member; without one it falls back to the member matching the current
 * user id, and it closes the screen if neither exists. The camera helper is built only once the
 * CAMERA permission is held, and it then follows the activity's resume, stop and destroy calls. A
 * live scan and a gallery decode both end in setCallback, which finishes the screen.
 */
package com.seltanex.soltefen.views.familytree.invite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.widgets.THToast;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanQRCodeLoginActivity extends BaseActivityV2 implements OnCaptureCallback {
    /**
     * Request code launchActivity uses when started from an Activity, so that caller's
     * onActivityResult receives the scanned id under this code.
     */
    public static final int SCAN_BABY_ID_REQUEST = 1011;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private CaptureHelper mCaptureHelper;
    /**
     * Set only by onRestart, so onResume restarts the preview only when coming back from a stopped
     * state; the first start is left to startCamera.
     */
    boolean init;
    /**
     * True while a gallery image is being decoded, which keeps onResume from restarting the
     * preview; it is cleared again only when decoding fails.
     */
    boolean ifBreak;

    /**
     * Sticky EventBus payload carrying the launch arguments; member may be null, and showMyQrCode
     * is written by launchActivity but not read here.
     */
    public static class ScanQRCodeEnterBean {
        public ScanQRCodeEnterBean(IMember m) {
            member = m;
        }
        public IMember member;
        public boolean showMyQrCode = true;
    }
    private ScanQRCodeEnterBean enterBean;
    IMember member;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event also clears it, so a later start without launchActivity gets
        // null here instead of stale arguments.
        enterBean = EventBus.getDefault().removeStickyEvent(ScanQRCodeEnterBean.class);
        if (null != enterBean && null != enterBean.member) {
            member = enterBean.member;
        } else {
            // Fallback key is the current user id turned into a string by concatenation with an
            // empty string.
            member = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId());
        }

        if (member == null) {
            finish();
        }
    }

    @Override
    protected void initActivityBaseView() {
        setStatusBarDarkTheme();
        surfaceView = findViewById(R.id.surfaceView);
        viewfinderView = findViewById(R.id.viewfinderView);

        RxPermissions rxPermissions = new RxPermissions(this);
        // With the permission already held the camera starts at once; otherwise it starts only
        // when the request succeeds, and a refusal leaves the screen without a preview.
        if(rxPermissions.isGranted(Manifest.permission.CAMERA)){
            startCamera();

        }else{
            requestPermission(new DataCallback<Boolean>() {
                @Override
                public void dataLoadSuccess(Boolean aBoolean, Object... info) {
                    startCamera();
                }

                @Override
                public void dataLoadFail(Object... info) {
                    THToast.show(R.string.no_camera_permission_tip);
                }
            }, Manifest.permission.CAMERA);
        }
    }

    private void startCamera() {
        // The helper is created on the main thread 50 ms after this is posted to the surface view,
        // so mCaptureHelper stays null until then; this is why the lifecycle and touch methods all
        // check it for null.
        surfaceView.postDelayed(() -> {
            // 初始化 CaptureHelper
            mCaptureHelper = new CaptureHelper(ScanQRCodeLoginActivity.this, surfaceView, viewfinderView);
            mCaptureHelper.setOnCaptureCallback(ScanQRCodeLoginActivity.this);
            mCaptureHelper.onCreate();
            // Beep and vibrate on a hit, scan the whole preview, accept vertical codes, and stop
            // after the first result, since any result finishes the screen.
            mCaptureHelper.playBeep(true)
                    .vibrate(true)
                    .fullScreenScan(true)
                    .supportVerticalCode(true)
                    .continuousScan(false);
            surfaceView.setVisibility(View.VISIBLE);
            // 启动预览
            mCaptureHelper.onResume();

        }, 50);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        init = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the preview only after a restart, only when no gallery decode is running, and
        // only once the helper exists.
        if(init && !ifBreak && mCaptureHelper != null) {
            // 启动预览
            mCaptureHelper.onResume();
            init = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mCaptureHelper != null){
            // Pausing on stop releases the preview; it resumes through onResume after onRestart
            // has set init.
            mCaptureHelper.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCaptureHelper != null){
            mCaptureHelper.onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mCaptureHelper != null){
            // Touches go to the helper first and are then still passed to the base class.
            mCaptureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Returning true marks the result as handled by this callback.
        setCallback(result);
        return true;
    }

    private void dealResult(final Intent data) {
        // With no path in the extra nothing happens. onActivityResult runs before onResume, so
        // setting ifBreak here keeps the returning onResume from restarting the camera during the
        // decode.
        String path = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
        if (!TextUtils.isEmpty(path)) {
            ifBreak = true;
            showDataLoadProgressDialog();
            // Single.just(0) only triggers the chain: parseCode runs on an io thread and its
            // result arrives on the main thread.
            Single.just(0).subscribeOn(Schedulers.io())
                    .map(integer -> {
                        return CodeUtils.parseCode(path);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<String>() {
                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog is closed, ifBreak is cleared and the preview
                            // restarts so the user can scan live.
                            super.onError(e);
                            hideProgressDialog();
                            ifBreak = false;
                            if (mCaptureHelper != null) {
                                // 启动预览
                                mCaptureHelper.onResume();
                            }
                        }

                        @Override
                        public void onNext(String o) {
                            super.onNext(o);
                            hideProgressDialog();
                            // An empty decode result reaches setCallback, which then shows the QR
                            // error toast.
                            setCallback(o);
                        }
                    });
        }
    }

    private void setCallback(final String data) {
        // A non-empty text becomes the "id" extra with RESULT_OK; an empty or null one gives an
        // error toast instead.
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent();
            intent.putExtra("id", data);
            setResult(RESULT_OK, intent);
        } else {
            THToast.show(R.string.prompt_qrcode_error);
        }
        // Finishes in both branches, so an unreadable code also closes the scanner.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9101: picking a QR code image from the gallery
        if (resultCode == RESULT_OK && requestCode == 9101) {
            dealResult(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void loadDataOnCreate() {
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_scan_qr_code_login;
    }

    public static void launchActivity(Context context) {
        launchActivity(context, null);
    }

    public static void launchActivity(Context context, IMember member) {
        launchActivity(context, member, true);
    }

    /**
     * The bean is posted sticky before the start so the new screen can read it in
     * getIntentDataInActivityBase.
     */
    public static void launchActivity(Context context, IMember member, boolean showMyQrCode){
        Intent intent = new Intent(context, ScanQRCodeLoginActivity.class);
        ScanQRCodeEnterBean enterBean = new ScanQRCodeEnterBean(member);
        enterBean.showMyQrCode = showMyQrCode;
        EventBus.getDefault().postSticky(enterBean);
        // Only an Activity can receive the result; from any other context the screen is started
        // plainly and the scanned id is not delivered.
        if(context instanceof Activity)
            ((Activity)context).startActivityForResult(intent, SCAN_BABY_ID_REQUEST);
        else
            context.startActivity(intent);
    }
}
