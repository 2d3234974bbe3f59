/*
 * Runs a QR scanning screen: once camera permission is granted it builds a CaptureHelper over the
 * surface and viewfinder views. Decoded text arrives either from the camera through
 * onResultCallback(String) or from a gallery image decoded on an IO thread. Both sources meet in
 * the private onResultCallback, which either hands the text back as the "id" result when opened
 * from "FindChildrenActivity" or opens QRResultActivity. The helper is created late, so lifecycle,
 * touch and torch code each allow for its absence, and an init flag lets onResume resume it only
 * after a restart. A horizontal member list and an EventBus subscription share the screen, and the
 * subscription finishes it on a web login success event.
 */
package com.seltanex.soltefen.views.baby;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.CodeUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.AppCompatBaseActivity;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.auth.login.Scan2LoginWebSuccess;
import com.seltanex.soltefen.views.cow2021.others.QRResultActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.SinglePhotoSelectActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnCaptureCallback so the helper built in loadDataOnCreate can deliver decoded camera
 * text to this activity.
 */
public class DealInvitationsQRCodeActivity extends BaseActivityV2 implements OnCaptureCallback {

    /**
     * Null until camera permission is granted in loadDataOnCreate, and stays null if permission is
     * refused; each later use either checks for null or catches the failure.
     */
    private CaptureHelper mCaptureHelper;

    @BindView(R.id.scan_qr_rv)
    RecyclerView mRV;

    private SurfaceView surfaceView;

    private ViewfinderView viewfinderView;

    /**
     * Request code used by launchActivity, so callers can match this screen's result in their own
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN_QR_CODE_BABY_ID = 1;

    /**
     * Caller tag read from the "from" extra; it is logged with analytics, decides how a scan
     * result is delivered, and is passed on to QRResultActivity.
     */
    private String mFrom;

    @Override
    protected AppCompatBaseActivity.PendingTransitionStyle getPendingTransitionStyle() {
        return AppCompatBaseActivity.PendingTransitionStyle.AnimFade;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        this.setStatusAndNavBarTransparent();
        setStatusBarLightColor();
        setNavBarIconDark();

        surfaceView = findViewById(R.id.surfaceView);
        viewfinderView = findViewById(R.id.viewfinderView);
        View ab = findViewById(R.id.scan_qr_ab);
        // Pushes the top bar down by the status bar height, because the status bar is made
        // transparent above and the bar would otherwise sit under it.
        ab.setPadding(0, DeviceUtils.statusBarHeight, 0, 0);

        THStatisticsUtils.recordEventOnlyToFB("qrcode_scan_enter", "from", mFrom);

        mRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The member list is read once here; the adapter keeps that list and is not refreshed
        // anywhere else in this class.
        Adapter adapter = new Adapter(MemberProvider.getInstance().getTimelineShowMembers());
        mRV.setAdapter(adapter);

        // Registered here and unregistered in onDestroy, so onEvent can close the screen for as
        // long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadDataOnCreate() {
        // The helper is built only in the granted branch; on refusal a toast is shown and
        // mCaptureHelper stays null.
        requestPermission(new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean object, Object... info) {
                mCaptureHelper = new CaptureHelper(DealInvitationsQRCodeActivity.this, surfaceView, viewfinderView);
                mCaptureHelper.setOnCaptureCallback(DealInvitationsQRCodeActivity.this);
                // The helper's onCreate runs before its options are set and before its onResume.
                // The onResume call below starts scanning at once, because the activity's own
                // onResume resumes the helper only after a restart.
                mCaptureHelper.onCreate();
                mCaptureHelper.playBeep(true)
                        .vibrate(true)
                        .fullScreenScan(true)//全屏扫码
                        .supportVerticalCode(true)//支持扫垂直条形码
                        .continuousScan(false);//是否连扫

                surfaceView.setVisibility(View.VISIBLE);
                mCaptureHelper.onResume();
            }

            @Override
            public void dataLoadFail(Object... error) {
                THToast.show(R.string.no_permission_camera_content);
            }
        }, Manifest.permission.CAMERA);
    }

    @OnClick(R.id.scan_qr_album)
    void toAlbum() {
        SinglePhotoSelectActivity.launchActivity(this, false);
    }

    @OnClick(R.id.scan_qr_flash)
    void openFlash(View view) {
        // The view's tag holds the torch state, and a non-null tag means on. A first click (tag
        // null) sets the tag to "", shows the on icon and turns the torch on; the next click
        // clears the tag, shows the off icon and turns it off.
        boolean onFlash = false;
        if(view.getTag() != null) {
            onFlash = false;
            ((ImageView)findViewById(R.id.scan_qr_flash)).setImageResource(R.drawable.flash_off);
            view.setTag(null);
        }
        else {
            onFlash = true;
            ((ImageView)findViewById(R.id.scan_qr_flash)).setImageResource(R.drawable.flash_on);
            view.setTag("");
        }
        // Any failure while switching the torch, including a helper that was never created, is
        // caught and only logged, so the icon can change even when the torch does not.
        try {
            mCaptureHelper.getCameraManager().setTorch(onFlash);
        } catch (Throwable e) {
            LogHelper.e("H4c", "E:"+e);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.deal_invitation_qrcode;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Marks that the activity was stopped and restarted, the only case in which onResume must
        // resume the helper itself.
        init = true;
    }
    boolean init;
    @Override
    protected void onResume() {
        super.onResume();
        // On first start the flag is false, so the helper is resumed by the permission callback
        // instead. After onStop has paused the helper, a restart sets the flag and this branch
        // resumes it.
        if (init){
            if (mCaptureHelper != null)
                mCaptureHelper.onResume();
            init = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused on stop rather than on pause, matching the resume that follows onRestart.
        if (mCaptureHelper != null)
            mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null)
            mCaptureHelper.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Scan2LoginWebSuccess event) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the helper only when it exists, and the default handling still decides the
        // return value.
        if (mCaptureHelper != null)
            mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Started for a result so that the "FindChildrenActivity" path can return the scanned id to
     * the caller.
     */
    public static void launchActivity(Activity context, String from) {
        Intent intent = new Intent(context, DealInvitationsQRCodeActivity.class);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, REQUEST_CODE_SCAN_QR_CODE_BABY_ID);
    }

    @Override
    public boolean onResultCallback(String result) {
        return onResultCallback(result, "camera");
    }

    /**
     * Returns true in every case, reporting the text to the capture callback as handled. When
     * mFrom is "FindChildrenActivity", the raw text, which may be null, is set as the "id" extra
     * and the screen finishes. Otherwise the screen stays open and QRResultActivity receives the
     * text, with null replaced by an empty string.
     */
    private boolean onResultCallback(String result, String type) {
        THStatisticsUtils.recordEventOnlyToFB("scan_qr_type", "type", type);
        if("FindChildrenActivity".equals(mFrom)) {
            Intent result1 = new Intent();
            result1.putExtra("id", result);
            setResult(RESULT_OK, result1);

            finish();
        }
        else
        {
            QRResultActivity.Companion.launchActivity(this, mFrom, result == null ? "" : result);
        }

        return true;
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == SinglePhotoSelectActivity.SIMPLE_PHOTO_LOCAL_GRID_REQUEST) {
            if (resultCode == RESULT_OK) {
                String realPath = data.getStringExtra("NEW_PHOTO_LOCAL_GRID_SELECTED_PATH");
                ThreadHelper.runOnIO(()->{
                    String strResult = CodeUtils.parseQRCode(FileUtils.getBBMediaFileByOriginalFilePath(realPath).getAbsolutePath());
                    onResultCallback(strResult, "album");
                });
            }
        }
    }

    /**
     * Shows the members given at construction, one qr_member_item row each, and binds each row
     * through VH.
     */
    class Adapter extends BaseRecycleViewAdapter<IMember, VH> {
        public Adapter(List<IMember> members) {
            this.mData = members;
        }
        @Override
        public VH createNewViewHolder(View itemView, int viewType) {
            return new VH(itemView);
        }
        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.qr_member_item;
        }
        @Override
        public void onBaseBindViewHolder(VH holder, int position) {
            holder.bindData(getDataWithPosition(position));
        }
    }

    /**
     * Each row shows a member avatar. Tapping it opens MemberQRCodeActivity with "scan" as the
     * source and the id read from the holder's mData at click time, or null when mData is null, so
     * a recycled row uses its current data.
     */
    class VH extends BaseViewHolder<IMember> {

        ImageView iv;
        public VH(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.qr_member_item_iv);
            itemView.findViewById(R.id.qr_member_item).setOnClickListener(v -> MemberQRCodeActivity.Companion.launchActivity(itemView.getContext(), mData != null ? mData.getMId() : null, false, "scan"));
        }
        @Override
        public void bindData(IMember memberBean) {
            super.bindData(memberBean);
            memberBean.showMemberAvatar(iv);
        }
    }
}
