/*
 * Runs an AI photo scan that looks for a family member's child faces in the device's photos, with
 * animated progress. After setup, the start tap asks for photo permission, plays the intro
 * animation, clears stored AI data and then starts the scan one second later. The shared
 * aiListener feeds scanedFiles and babyFiles and updates the progress text. Either the scan
 * finishing or a stop tap reaches toResult, which runs only once per attempt, guarded by
 * isProcessed. From there the page opens the result page or shows an empty state, and
 * onActivityResult decides whether to close or reset.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.VideoSpace.VipWebTrialActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.PressTextView;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.ai.database.entity.AIFaceEntity;
import com.soltefen.ai.listener.SimpleAIListener;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class FaceDetectionActivity extends BaseActivityV2 {
    public static final String TAG = "FaceDetectionActivity";
    /**
     * Request code that launchActivity uses when the caller is an Activity.
     */
    public static final int FACE_DETECTION_ACTIVITY = 1001;

    /**
     * Values of the "type" extra. Only SCAN_MODE_FULL changes behaviour: it sets endTime to 0
     * instead of reading a saved value.
     */
    public static final int SCAN_MODE_GO_ON = 0;
    public static final int SCAN_MODE_FULL = 1;

    @BindView(R.id.facedetection_main_title) TextView mainTitle;
    @BindViews({R.id.facedetection_iv1, R.id.facedetection_iv2, R.id.facedetection_iv3, R.id.facedetection_iv4, R.id.facedetection_iv5}) ImageView[] mIvs;
    @BindView(R.id.facedetection_radarIV) ImageView mRadarIv;
    @BindView(R.id.facedetection_scanning_progress1) TextView mPg1;
    @BindView(R.id.facedetection_scanning_progress2) TextView mPg2;
    @BindView(R.id.facedetection_no_photo_tips_tv) TextView emptyTV;
    @BindView(R.id.tv_scan_empty_iv) View emptyView;
    @BindView(R.id.facedetection_startBtn) TextView mStartBtn;
    @BindView(R.id.facedetection_stopBtn)
    PressTextView mStopBtn;
    @BindView(R.id.facedetection_manuallyUploadBtn)
    PressTextView mManuallyUploadBtn;


    /**
     * True only when toResult was reached by scan completion rather than by the stop button.
     * onActivityResult then treats any reply as a finished import.
     */
    private boolean isScanningFinish;
    /**
     * Set just before the AI scan really starts. onDestroy uses it to know whether a running scan
     * must be stopped.
     */
    private boolean scanStarted;

    private String mFrom;

    private long mBabyId;
    /**
     * Stays 0 unless the member has a positive birthday. It is passed to the scan and compared
     * with now to auto-skip unborn babies.
     */
    private long birthdayTimeMillis = 0;

    private int mScanMode = SCAN_MODE_GO_ON;
    /**
     * Lower bound used only for the day count in the empty-state message. It is 0 for a full scan.
     */
    private long endTime = 0;
    private IMember member;

    /**
     * Every entity reported by onProgress goes here, and child faces also go into babyFiles. Both
     * are cleared in onStart, so they only hold the current scan.
     */
    private final ArrayList<AIFaceEntity> scanedFiles = new ArrayList<>();
    private final ArrayList<AIFaceEntity> babyFiles = new ArrayList<>();

    private final SimpleAIListener aiListener = new SimpleAIListener() {
        @Override
        public void onStart() {
            scanedFiles.clear();
            babyFiles.clear();
        }

        @Override
        public void onProgress(final AIFaceEntity entity, final boolean isChild, int index, int childFaceSize,
                               int faceSize, int total) {
            // Progress is dropped while isResuming is false, so those entities are not counted in
            // either list.
            if (!isResuming) return;

            scanedFiles.add(entity);
            if (isChild) {
                babyFiles.add(entity);
                findAnim(entity.getUriString());
            }
            // Percent is index over total, e.g. index 25 of total 200 gives 0.125 * 100 =
            // "12.50%".
            mPg1.setText(String.format("%s %.2f%%", Global.getString(R.string.scanning), (float) index / total * 100));
            mPg2.setText(Html.fromHtml(
                    Global.getString(R.string.scanning_result, babyFiles.size(), member.getMDisplayName())));
        }

        @Override
        public void onCompleted(int faceSize, int childFaceSize, int totalSize, Set<AIFaceEntity> childFiles) {
            if (!isResuming) return;

            // totalSize divided by itself prints 100.00% for any positive totalSize. toNextPag(0)
            // then marks the scan as completed rather than user-stopped.
            mPg1.setText(String.format("%s %.2f%%", Global.getString(R.string.scanning), (float) totalSize / totalSize * 100));
            toNextPag(0);
        }
    };
    /**
     * Round-robin cursor over the five thumbnail views in mIvs.
     */
    private int mFindAnimIndex = 0;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        keepScreen();

        // -1 when the extra is missing. The member lookup may then return null, which makes
        // loadDataOnCreate close the page.
        mBabyId = getIntent().getLongExtra("baby_id", -1);
        member = MemberProvider.getInstance().getMemberByBabyId(mBabyId);

        mFrom = getIntent().getStringExtra("from");
        mScanMode = getIntent().getIntExtra("type", SCAN_MODE_GO_ON);
    }

    @Override
    protected void initActivityBaseView() {
        if (SolteFenAI.getInstance().isEnabled()) {
            // Detaches any earlier listener and stops a scan that may still be running before this
            // page takes over.
            SolteFenAI.getInstance().listener(null).stopScan();
        }

        hideActionBar();

        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_page", "from", mFrom);

        if (member != null) {
            mainTitle.setText(Global.getString(R.string.upload_for_sb));

            if (PhotoTools.Companion.checkPhotoExistsBG(GlobalData.firstCreateBabyAvatarPath)) {
                ImageLoaderHelper.getInstance().showCircle(GlobalData.firstCreateBabyAvatarPath, findViewById(R.id.facedetection_avatar_iv));
            } else {
                member.showMemberAvatar(findViewById(R.id.facedetection_avatar_iv));
            }

            Long dateMillis = member.getMBirthday();
            // 只使用大于0的生日时间戳
            if (dateMillis != null && dateMillis > 0) {
                birthdayTimeMillis = dateMillis;
            }
        } else {
            mainTitle.setText(Global.getString(R.string.upload_meida_file));
        }

        // The skip button and the follow-up pages exist only in the register flow with a known
        // member. Every other case shows a plain back button instead.
        if (isFromRegister() && member != null) {
            findViewById(R.id.face_detection_skip_btn).setOnClickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }

                THStatisticsUtils.recordEvent(mBabyId, "ai_scan_skip_tap", "from", mFrom);
                toNext();
            });

            // The branches are checked in order and only the first match runs. The two trial pages
            // are opened on top without finishing this page. Only the future-birthday case skips
            // straight on.
            if (!member.getBaby().isVipAccount() && member.getBaby().older_baby) {
                //region 老宝宝
                VipWebTrialActivity.Companion.launchActivity(this, member.getBabyId(), "create_baby_older");
                //endregion
            } else if (GlobalData.trial_vip != null && GlobalData.trial_vip.afterCreateBaby()) {
                //region 新用户送VIP
                VIPFreeTrialActivity.Companion.launchActivity(this, member.getBabyId(), "create_baby");
                //endregion
            } else if (birthdayTimeMillis > System.currentTimeMillis()) {
                // A birthday later than now means the baby is not born yet, so scanning is
                // skipped. With no birthday the value is 0 and never reaches this branch.
                THStatisticsUtils.recordEvent(mBabyId, "ai_scan_skip_auto", "from", mFrom);
                toNext();
            }
        } else {
            findViewById(R.id.face_detection_back_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.face_detection_back_btn).setOnClickListener(v -> {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                finish();
            });
            findViewById(R.id.face_detection_skip_btn).setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadDataOnCreate() {
        // Without a member nothing can be scanned. The page closes before any text that reads the
        // member's name is set.
        if (member == null) {
            finish();
            return;
        }

        String author = LocalizationUtils.getArticleString(member.getMDisplayName(), true);

        mPg1.setText(null);
        // Resets both progress lines. This is also called from onActivityResult to show the
        // pre-scan text again after a reset.
        mPg2.setText(Global.getString(R.string.ai_photo_tips, author));

        // 标记已展示过扫描
        SharedPreferenceProvider.getInstance().putUserSPBoolean("REGISTER_AI_SCAN_SHOWED", true);
    }

    /**
     * Collapses the six decorative views one after another, with start delays from 0 to 650 ms,
     * and shrinks the radar and avatar. It then swaps the start button for the stop button.
     */
    private void scanAnim() {
        findViewById(R.id.ai_anim_iv2).animate().alpha(0).scaleX(0).scaleY(0).start();
        findViewById(R.id.ai_anim_iv4).animate().alpha(0).scaleX(0).scaleY(0).setStartDelay(150).start();
        findViewById(R.id.ai_anim_iv6).animate().alpha(0).scaleX(0).scaleY(0).setStartDelay(200).start();
        findViewById(R.id.ai_anim_iv3).animate().alpha(0).scaleX(0).scaleY(0).setStartDelay(500).start();
        findViewById(R.id.ai_anim_iv1).animate().alpha(0).scaleX(0).scaleY(0).setStartDelay(600).start();
        findViewById(R.id.ai_anim_iv5).animate().alpha(0).scaleX(0).scaleY(0).setStartDelay(650).start();
        findViewById(R.id.facedetection_radarIV2).animate().scaleX(0.85f).scaleY(0.85f).setStartDelay(300).setDuration(400).start();
        findViewById(R.id.facedetection_avatar_iv).animate().scaleX(0.55f).scaleY(0.55f).setStartDelay(300).setDuration(400).start();

        mStartBtn.setVisibility(View.GONE);
        mStopBtn.setVisibility(View.VISIBLE);

        findViewById(R.id.face_detection_skip_btn).setVisibility(View.GONE);

        // Clearing runs on the IO thread while startScan is posted one second later on the UI
        // thread.
        ThreadHelper.runOnIO(() -> SolteFenAI.getInstance().clear(this));
        ThreadHelper.postOnUIDelayed(this::startScan, 1000);
    }

    private boolean isFromRegister() {
        return "register".equals(mFrom);
    }

    private void startScan() {
        // Posted a second after the start tap, so the page may be gone by then.
        if (isDestroyed()) return;
        if (isFromRegister()) {
            SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -3);
        }

        // The radar overlay starts fully transparent, then fades in while rotating.
        findViewById(R.id.facedetection_radarIV3).setAlpha(0);
        findViewById(R.id.facedetection_radarIV3).setVisibility(View.VISIBLE);
        findViewById(R.id.facedetection_radarIV3).animate().alpha(1).start();
        findViewById(R.id.facedetection_radarIV3).startAnimation(AnimationUtils.loadAnimation(FaceDetectionActivity.this, R.anim.rotate_center));

        // 标记有可能导致Java Crash的操作开始
        SharedPreferenceProvider.getInstance().putAppSPBoolean("GOOGLE_API_WILL_CRASH", true);

        // A non-full scan reads a saved value for the member. Per this file it only affects the
        // empty-state message.
        endTime = fullScan() ? 0 : MiceFaceDetectHelper.getAIRead(member.getMId());

        // The stop button is enabled even if the scan below does not start, so the user can still
        // leave through toResult.
        mStopBtn.setEnabled(true);

        // 未记录崩溃时间时才开始扫描
        if (MiceFaceDetectHelper.getCrashTime() == 0 && SolteFenAI.getInstance().isEnabled()) {
            MiceFaceDetectHelper.setCrashTime(System.currentTimeMillis());
            scanStarted = true;
            SolteFenAI.getInstance().listener(aiListener).scan(this, birthdayTimeMillis);
        }

        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_start_tap", "from", mFrom);
    }

    /**
     * Created lazily on the first child face and completed and nulled in toResult.
     */
    private PublishSubject<String> mFindAnimSubject;

    /**
     * Thumbnails are fed through the subject with throttleFirst(500 ms). At most one animation
     * starts per half-second window and the other paths in that window are dropped. Nothing is
     * shown after toResult.
     */
    public void findAnim(final String path) {
        if (path != null && !isProcessed) {
            if (mFindAnimSubject == null) {
                mFindAnimSubject = PublishSubject.create();
                mFindAnimSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                reallyShowAnim(s);
                            }
                        });
            }
            mFindAnimSubject.onNext(path);
        }
    }

    private void reallyShowAnim(final String path) {
        // The cursor cycles through the views as 0,1,2,3,4,0,..., so a sixth face reuses the first
        // view.
        final ImageView view = mIvs[mFindAnimIndex++ % mIvs.length];
        ImageLoaderHelper.getInstance().showV2(null, path, null, ImageLoaderHelper.IMG_WIDTH_SMALL, view);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        // Final scale is random in [0.8, 1.0), so thumbnails pop to slightly different sizes.
        final float scale = (float) (0.8 + new Random().nextFloat() * 0.2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, scale);

        AnimatorSet set = new AnimatorSet();
        // AnimatorSet.setDuration applies to every child. Fade-in and scale run together for 700
        // ms, then fade-out runs 700 ms after, about 1400 ms in total.
        set.setDuration(700);

        set.play(fadeIn).with(scaleX).with(scaleY);
        set.play(fadeOut).after(fadeIn);
        set.start();
    }

    private boolean fullScan() {
        return mScanMode == SCAN_MODE_FULL;
    }

    /**
     * Remembers that the partial-access prompt was already shown. A second start tap then scans
     * with whatever access was granted.
     */
    private boolean visualShown;
    @OnClick(R.id.facedetection_startBtn)
    void startBtnClick() {
        if (visualShown) {
            // 主动选择之后，再回到页面
            THStatisticsUtils.recordEvent(mBabyId, "ai_scan_visual_reselect", "from", mFrom);
        }

        // Full access scans at once. Partial photo access shows an allow-all prompt on the first
        // tap and scans on the next. Denial or failure skips the page through toNext.
        this.requestPermissionByTag(112, new DataCallback<Boolean>() {
            @Override
            public void dataLoadSuccess(Boolean data, Object... args) {
                if (data) {
                    // 获取权限成功
                    scanAnim();
                } else if (ContextCompat.checkSelfPermission(FaceDetectionActivity.this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                        == PackageManager.PERMISSION_GRANTED) {
                    // 选择照片
                    if (visualShown) {
                        scanAnim();
                    } else {
                        visualShown = true;
                        onVisualSelect();
                    }
                } else {
                    Log.d(TAG, "request write storage denied");
                    // 跳过
                    toNext();
                }
            }

            @Override
            public void dataLoadFail(Object... args) {

                toNext();

            }
        });
    }

    void onVisualSelect() {
        // Switches the tips and the start button text to ask for full photo access. The button
        // still calls startBtnClick.
        String author = LocalizationUtils.getArticleString(member.getMDisplayName(), true);
        mPg2.setText(Html.fromHtml(
                Global.getString(R.string.ai_photo_tips_14, author),
                Html.FROM_HTML_MODE_LEGACY));
        mStartBtn.setText(R.string.permission_photo_allow_all);
        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_visual_select", "from", mFrom);
    }

    @OnClick(R.id.facedetection_stopBtn)
    void stopScanning() {
        // Passing a null listener before stopping means aiListener gets no further progress or
        // completion callbacks.
        SolteFenAI.getInstance().listener(null).stopScan();

        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_stop_tap", "from", mFrom);
        toNextPag(1);
    }

    /**
     * isByUser is 0 for scan completion and 1 for the stop button. It is sent as a string to
     * statistics.
     */
    void toNextPag(int isByUser) {
        THStatisticsUtils.recordEventOnlyToOurServer("ai_stop_scan", mFrom, isByUser + "");
        // Only the stop button passes true, so a completed scan marks isScanningFinish.
        toResult(isByUser == 1);
    }

    @OnClick(R.id.facedetection_manuallyUploadBtn)
    void manuallyUpload() {
        // From "normal" this just closes. Otherwise the local gallery opens on top and RESULT_OK
        // is set, but this page stays open.
        if ("normal".equals(mFrom)) {
            finish();
        } else {
            SimplePhotoLocalGridActivity.launchActivity(this, member.getMId(), "ai", null);
            setResult(RESULT_OK);
        }
    }

    /**
     * One-shot guard for toResult. onActivityResult clears it to allow another attempt.
     */
    private boolean isProcessed;

    @Override
    public void onBackPressed() {
        // In the register flow, back acts as a stop tap and leads to the result or empty state
        // instead of closing.
        if (isFromRegister()) {
            stopScanning();
        } else {
            super.onBackPressed();
        }
    }

    void toResult(boolean isByUser) {
        // Completion and stop can both arrive. Only the first call proceeds, and none proceeds
        // after the page is destroyed.
        if (isProcessed || this.isDestroyed()) return;
        isProcessed = true;

        mRadarIv.clearAnimation();

        isScanningFinish = !isByUser;

        // 扫描大功告成了，我们需要取消这个标志位
        SharedPreferenceProvider.getInstance().putAppSPBoolean("GOOGLE_API_WILL_CRASH", false);

        // Completing the subject ends the throttled subscription. Nulling it lets findAnim build a
        // fresh one if isProcessed is reset later.
        if (mFindAnimSubject != null) {
            mFindAnimSubject.onCompleted();
            mFindAnimSubject = null;
        }

        // Counts are bucketed by tens with integer division, e.g. 37 gives 37/10*10+1 = 31 and 5
        // gives 1.
        THStatisticsUtils.recordEvent(mBabyId, "ai_scan_done", "total", String.valueOf(scanedFiles.size() / 10 * 10 + 1), "count", String.valueOf(babyFiles.size() / 10 * 10 + 1));

        if (findViewById(R.id.ai_anim_iv1) != null) {
            findViewById(R.id.ai_anim_iv1).animate().cancel();
        }
        if (findViewById(R.id.ai_anim_iv2) != null) {
            findViewById(R.id.ai_anim_iv2).animate().cancel();
        }
        if (findViewById(R.id.ai_anim_iv3) != null) {
            findViewById(R.id.ai_anim_iv3).animate().cancel();
        }
        if (findViewById(R.id.ai_anim_iv4) != null) {
            findViewById(R.id.ai_anim_iv4).animate().cancel();
        }
        if (findViewById(R.id.ai_anim_iv5) != null) {
            findViewById(R.id.ai_anim_iv5).animate().cancel();
        }
        if (findViewById(R.id.ai_anim_iv6) != null) {
            findViewById(R.id.ai_anim_iv6).animate().cancel();
        }
        if (mIvs != null) {
            for (ImageView iv : mIvs) {
                iv.animate().cancel();
            }
        }

        // 扫描结束（也可能是被终止），清除崩溃时间戳
        MiceFaceDetectHelper.setCrashTime(0);

        // Any child face opens the result page. Otherwise the radar, progress and stop views are
        // replaced with the empty state and the manual upload button.
        if (babyFiles.size() > 0) {
            toResultPage();
        } else {
            THStatisticsUtils.recordEventOnlyToFB("A_AI_scan_result_null", "from", mFrom);

            emptyTV.setVisibility(View.VISIBLE);
            findViewById(R.id.facedetection_radarIV3).clearAnimation();
            findViewById(R.id.facedetection_radarIV3).setVisibility(View.GONE);

            mPg1.setVisibility(View.GONE);
            mPg2.setVisibility(View.GONE);

            mPg1.setText(null);
            mPg2.setText(null);
            mStopBtn.setVisibility(View.GONE);
            mManuallyUploadBtn.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            findViewById(R.id.facedetection_avatar_iv).setVisibility(View.VISIBLE);

            // Register flow gets a generic message. Otherwise the message depends on whether no
            // photo was scanned at all (a day count from endTime to now, plus one) or photos were
            // scanned but had no child faces.
            if (isFromRegister()) {
                emptyTV.setText(Global.getString(R.string.prompt_not_found_pictures));
            } else {
                if (scanedFiles.isEmpty()) {
                    emptyTV.setText(Global.getString(R.string.no_face_with_date, DateHelper.getDatesBetween(endTime, System.currentTimeMillis()) + 1, member != null ? member.getMDisplayName() : ""));
                } else {
                    emptyTV.setText(Global.getString(R.string.no_ai_photo_tips, member != null ? LocalizationUtils.getArticleString(member.getMDisplayName(), true) : ""));
                }
            }
            findViewById(R.id.facedetection_radarIV).setVisibility(View.INVISIBLE);
            findViewById(R.id.facedetection_radarIV2).setVisibility(View.INVISIBLE);

            // The register flow has no back button, so skip is shown again as the way out of the
            // empty state.
            if (isFromRegister()) {
                findViewById(R.id.face_detection_skip_btn).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies from the result page: 88 is the skip path and closes with RESULT_OK. A completed
        // scan or RESULT_OK counts as an import. RESULT_CANCELED closes without a result. Anything
        // else clears isProcessed and restores the pre-scan text.
        if (requestCode == FaceDetectionResultActivity.FACE_DETECTION_RESULT_ACTIVITY) {
            if (resultCode == 88) {
                THStatisticsUtils.recordEventOnlyToFB("ai_finish_skip_total", scanedFiles.size() / 10 * 10 + 1);

                // 跳过，直接关闭页面
                setResult(RESULT_OK);
                finish();
            } else {
                if (isScanningFinish || resultCode == RESULT_OK) {
                    // With no data the metric is 0 rather than a bucket value.
                    THStatisticsUtils.recordEventOnlyToFB("ai_finish_upload", data != null ? (data.getIntExtra("check_photo_size", 0) / 10 * 10 + 1) : 0);

                    // 导入成功，直接关闭页面
                    setResult(RESULT_OK);
                    finish();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // 用户直接返回，不再重新扫描结果
                    finish();
                } else {
                    // 其他情况重置状态，重新准备扫描
                    isProcessed = false;
                    loadDataOnCreate();
                }
            }
        } else if (requestCode == 9101) {
            // For request 9101 only RESULT_OK closes the page. Other results leave it as it is.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void toNext() {
        // The register flow hands off to the main page before closing. Every caller gets
        // RESULT_OK.
        if (isFromRegister()) {
            SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -3);

            // 跳过时也通过Global启动主页
            Global.faceDetachLaunchMain(this, 0);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan that started but never reached toResult is still running, so it is stopped and
        // the crash time is reset here.
        if (scanStarted && !isProcessed) {
            SolteFenAI.getInstance().listener(null).stopScan();
            MiceFaceDetectHelper.setCrashTime(0);
        }
        // Drops the avatar path read in initActivityBaseView so a later visit falls back to the
        // member avatar.
        GlobalData.firstCreateBabyAvatarPath = null;
    }

    public static void launchActivity(Context cxt, long babyId, int type, String from) {
        Intent intent = new Intent(cxt, FaceDetectionActivity.class);
        intent.putExtra("baby_id", babyId);
        intent.putExtra("from", from);
        intent.putExtra("type", type);

        // An Activity caller gets the reply under FACE_DETECTION_ACTIVITY. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK and gets no result back.
        if (cxt instanceof Activity) {
            ((Activity) cxt).startActivityForResult(intent, FACE_DETECTION_ACTIVITY);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        }
    }

    private void toResultPage() {
        // onActivityResult expects its reply under
        // FaceDetectionResultActivity.FACE_DETECTION_RESULT_ACTIVITY.
        FaceDetectionResultActivity.launchActivity(this, member.getBabyId(), false, mFrom);
    }

    @Override
    public int onCreateBase() {
        return R.layout.facedetection_activity;
    }
}
