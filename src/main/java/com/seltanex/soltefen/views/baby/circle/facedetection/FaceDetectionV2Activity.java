/*
 * Guides the user into an AI photo scan for one baby. The screen reads the baby id and entry
 * source from the intent, shows an animated robot and a title with the baby's name, and on the
 * start button asks for photo access before opening the result screen. When the screen is entered
 * from registration, back is blocked, skipping leads on through toNext, and at creation it may
 * open a VIP trial page or skip on its own when the birthday is in the future. onActivityResult
 * decides whether the screen closes and what result it reports. The screen closes at once when no
 * member matches the id.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.FeatureConfig;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.VideoSpace.VipWebTrialActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

public class FaceDetectionV2Activity extends BaseActivityV2 {

    /**
     * Request code used when the caller is an Activity, so the caller gets this screen's result.
     */
    public static final int FACE_DETECTION_ACTIVITY = 1001;
    public static final String TAG = "FaceDetectionActivity";

    @BindView(R.id.btnBack)
    View btnBack;

    @BindView(R.id.btnSkip)
    View btnSkip;

    @BindView(R.id.ivAnim)
    ImageView ivAnim;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnStart)
    TextView btnStart;

    private long mBabyId;
    private IMember member;
    /**
     * Stays 0 unless the member has a positive birthday; 0 is never later than the current time,
     * so it never triggers the automatic skip.
     */
    private long birthdayTimeMillis = 0;
    private String mFrom;

    /**
     * Set once partial media access has led to onVisualSelect; after that, a tap with partial
     * access moves on to the result page.
     */
    private boolean visualShown = false;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // A missing extra gives -1; member comes from that id, and loadDataOnCreate closes the
        // screen when member is null.
        mBabyId = getIntent().getLongExtra("baby_id", -1);
        member = MemberProvider.getInstance().getMemberByBabyId(mBabyId);
        mFrom = getIntent().getStringExtra("from");

    }

    @Override
    public int onCreateBase() {
        return R.layout.face_detection_v2_activity;
    }

    @Override
    protected void initActivityBaseView() {
        View view = findViewById(R.id.root);
        ResourceExtKt.insetsFull(view);

        hideActionBar();

        THStatisticsUtils.recordEvent(mBabyId,"ai_scan_page","from",mFrom);

        // Without a member, the title keeps its layout text, and loadDataOnCreate will close the
        // screen.
        if (member != null) {
            tvTitle.setText(Global.getString(R.string.register_ai_scan_guide, member.getMDisplayName()));
            Long birthday = member.getMBirthday();
            if (birthday != null && birthday > 0) {
                birthdayTimeMillis = birthday;
            }
        }
        // The skip handler is wired only on the registration path; the other path shows back and
        // hides skip.
        if (isFromRegister() && member != null) {
            btnSkip.setOnClickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;
                THStatisticsUtils.recordEvent(mBabyId, "ai_scan_skip_tap", "from", mFrom);
                toNext();
            });
            //老宝宝强制进老宝宝vip试用页
            if (!member.getBaby().isVipAccount() && FeatureConfig.isOldBaby(member)) {
                // These branches are checked in order and only one runs: a non-VIP older baby
                // first, then a trial configured for after baby creation, then a future birthday.
                // The first two open a trial page on top of this one; only the last leaves through
                // toNext.
                VipWebTrialActivity.Companion.launchActivity(this, member.getBabyId(),  "create_baby_older");
            } else if (GlobalData.trial_vip != null && GlobalData.trial_vip.afterCreateBaby()) {
                VIPFreeTrialActivity.Companion.launchActivity(this, member.getBabyId(),  "create_baby");
            } else if (birthdayTimeMillis > System.currentTimeMillis()) { // 生日时间还未到
                THStatisticsUtils.recordEvent(mBabyId, "ai_scan_skip_auto", "from", mFrom);
                toNext();
            }
        } else {
            // Outside registration, back simply closes the screen and reports no result.
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) return;
                finish();
            });
            btnSkip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        // Later steps such as onVisualSelect and toNextPage dereference member, so a null member
        // must end the screen here.
        if (member == null) {
            finish();
            return;
        }
        startAnim();
    }

    /**
     * Exact match only; a null or different source counts as not coming from registration.
     */
    private boolean isFromRegister() {
        return "register".equals(mFrom);
    }

    private APNGDrawable animDrawable;
    private void startAnim() {
        // stopAnim also sets the field to null, so the check below builds a new drawable on every
        // call.
        stopAnim();
        if (animDrawable == null) {
            animDrawable = new APNGDrawable(new ResourceStreamLoader(this, R.drawable.anim_ai_scan_robot));
            animDrawable.setLoopLimit(-1);
        }
        // Resetting before start makes the animation play from its first frame.
        animDrawable.reset();
        animDrawable.start();
        ivAnim.setImageDrawable(animDrawable);
    }

    private void stopAnim() {
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
        }
    }

    @OnClick(R.id.btnStart)
    void startBtnClick() {
        THStatisticsUtils.recordEvent(mBabyId,"ai_scan_start_tap","from",mFrom);
        if (visualShown) { // 如果已经选择过图片了
            THStatisticsUtils.recordEvent(mBabyId,"ai_scan_visual_reselect","from",mFrom);
        }
        // A grant opens the result page. With only selected-photo access, the first tap updates
        // the title and button through onVisualSelect, and the next tap continues. With neither,
        // the screen goes on through toNext.
        requestPermissionByTag(112, new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean isGranted, Object... info) {
                // 普通授权
                if(isGranted) {
                    toNextPage();
                    return;
                }

                // 针对Android14的Selected Permission
                if (ContextCompat.checkSelfPermission(FaceDetectionV2Activity.this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED) {
                    // 如果已经滑出过，可以了
                    if (visualShown) {
                        toNextPage();
                    } else {
                        // Marked first so that the next tap under partial access goes straight to
                        // the result page.
                        visualShown = true;
                        onVisualSelect();
                    }
                } else {
                    Log.d(TAG, "request write storage denied");
                    // Denial still counts as done: toNext reports RESULT_OK and, during
                    // registration, also opens the main screen.
                    toNext();
                }
            }

            @Override
            public void dataLoadFail(Object... info) {
                // A failed request takes the same way out as a denial.
                toNext();
            }
        });
    }

    // 授权后更新页面
    void onVisualSelect() {
        // Replaces the title with the partial-access tips and relabels the button to ask for
        // access to all photos.
        String kidName = LocalizationUtils.getArticleString(member.getMDisplayName(), true);
        tvTitle.setText(Html.fromHtml(Global.getString(R.string.ai_photo_tips_14, kidName), 0));
        btnStart.setText(R.string.permission_photo_allow_all);
        THStatisticsUtils.recordEvent(mBabyId,"ai_scan_visual_select","from",mFrom);
    }

    @Override
    public void onBackPressed() {
        if (isFromRegister()) {
            // 注册流程中屏蔽返回键
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FaceDetectionResultV2Activity.FACE_DETECTION_RESULT_ACTIVITY) {
            // Finishes with RESULT_OK but sends no upload event.
            if (resultCode == 88) { // 主动结束掉
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                THStatisticsUtils.recordEventOnlyToFB("ai_finish_upload",
                        data != null ? data.getIntExtra("check_photo_size", 0) / 10 * 10 + 1 : 0);
                setResult(Activity.RESULT_OK);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Finishes without calling setResult, so the caller sees the default cancelled
                // result. Any other result code leaves this screen open.
                finish();
            }
        } else if (requestCode == 9101
                && resultCode == Activity.RESULT_OK) {
            // This request code closes the screen only on RESULT_OK and sets no result of its own.
            finish();
        }
    }

    /**
     * The screen always reports RESULT_OK and finishes. On the registration path, it first stores
     * a launch type in the boost preferences and then opens the main screen.
     */
    private void toNext() {
        if (isFromRegister()) {
            SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -3);
            Global.faceDetachLaunchMain(this, 0);
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * From an Activity the screen starts for a result under FACE_DETECTION_ACTIVITY. Other
     * contexts need FLAG_ACTIVITY_NEW_TASK and get no result back.
     */
    public static void launchActivity(Context context, long babyId, int babyYearAgeToFaceTag, String from) {
        Intent intent = new Intent(context, FaceDetectionV2Activity.class);
        intent.putExtra("baby_id", babyId);
        intent.putExtra("from", from);
        intent.putExtra("type", babyYearAgeToFaceTag);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, FACE_DETECTION_ACTIVITY);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void toNextPage() {
        // Requires a non-null member; it is called only from the permission callback after
        // loadDataOnCreate has checked the member.
        FaceDetectionResultV2Activity.launchActivity(FaceDetectionV2Activity.this,member.getBabyId(),false, mFrom);
    }

}
