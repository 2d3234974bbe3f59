/*
 * Screen shown after a baby is created that invites a family member to follow it. launchActivity
 * packs the member id, avatar path, default relation and source into extras, which
 * getIntentDataInActivityBase reads back. The user picks a relation and a permission level, then
 * sends through Pig2019InviteMsgHelper. A SystemShareClickedEvent from the event bus sets
 * clickShare, and the next onResume then shows a success page with a 24-hour countdown. Two Rx
 * interval subscriptions, one looping the avatar animations and one driving the countdown, are
 * cancelled in onDestroy.
 */
package com.seltanex.soltefen.views.invite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.models.event.SystemShareClickedEvent;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity;
import com.seltanex.soltefen.views.baby.MemberQRCodeActivity;
import com.seltanex.soltefen.views.familytree.create.views.ImproveUserInfoActivity;
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog;
import com.seltanex.soltefen.views.im.permission.RelationPermissionSettingActivity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class InviteFamilyGuideActivity extends BaseActivityV2 {
    @BindView(R.id.invite_family_guide_title_tv)
    TextView title;
    @BindView(R.id.invite_family_guide_permission_btn)
    ViewGroup permissionBtn;
    @BindView(R.id.invite_family_guide_relation_btn)
    TextView relationBtn;
    @BindView(R.id.invite_family_guide_permission_tv2)
    TextView permissionTV2;
    @BindView(R.id.invite_family_guide_permission_tv)
    TextView permissionTV1;
    @BindView(R.id.register_create_baby_img_1_iv)
    ImageView babyIv;
    @BindView(R.id.invite_family_guide_female_root)
    ViewGroup femaleAvatar;
    @BindView(R.id.invite_family_guide_male_root)
    ViewGroup maleAvatar;
    @BindView(R.id.invite_family_guide_heart)
    View heartView;
    @BindView(R.id.invite_family_guide_success_page)
    ViewGroup successPage;
    @BindView(R.id.invite_family_guide_success_splash)
    ImageView successPageAnim;

    /**
     * Set by the share event and cleared by showInviteSuccessPage, so the success page appears
     * once per share.
     */
    private boolean clickShare;
    private View[] animViews;
    /**
     * Grows by one per animation tick and is taken modulo the array length, so the views play in
     * turn.
     */
    private int animViewIndex;
    private Animation[] avatarAnims;
    IMember member;
    String babyAvatarPath;
    String inviteRelation;
    IMember myself;
    String from;
    private Subscription femaleAnim;
    private final Random random = new Random();

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        member = MemberProvider.getInstance().getMemberById(getIntent().getStringExtra("id"));
        babyAvatarPath = getIntent().getStringExtra("path");
        inviteRelation = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.white);
        hideActionBar();
        setNavBarTransparent();

        EventBus.getDefault().register(this);

        // The action bar is hidden and the navigation bar made transparent, so the custom bar is
        // pushed below the status bar by hand.
        ViewHelper.resetLayoutParams(findViewById(R.id.invite_family_guide_ab)).setTopMargin(DeviceUtils.statusBarHeight).requestLayout();

        if ("last_the_day".equals(from))
            tbAbTitle.setText(R.string.on_this_day);

        if (member == null) {
            title.setText(Global.getString(R.string.invite_my_family));
        } else {
            title.setText(LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.invite_sbs_family, LocalizationUtils.getArticleString(member.getMName(), true))));
        }

        // A default relation is chosen only when the extra is exactly empty, opposite to the
        // member's peer relation: a mom gets dad, anything else gets mom. A missing extra leaves
        // inviteRelation null, which clickSendBtn later treats as no relation chosen.
        if ("".equals(inviteRelation)) {
            if (member != null)
                if ("mom".equalsIgnoreCase(member.getPeerRelation())) {
                    relationBtn.setText(R.string.relation_dad);
                    inviteRelation = "dad";
                } else {
                    relationBtn.setText(R.string.relation_mom);
                    inviteRelation = "mom";
                }
        }

        if (GlobalData.trial_vip != null && GlobalData.trial_vip.afterCreateBaby()) {
            VIPFreeTrialActivity.Companion.launchActivity(this, member.getBabyId(), "create_baby");
        }

        if (UserProvider.getUser().needImproveUserInfo()) {
            findViewById(R.id.invite_2_improve_tv).setVisibility(View.VISIBLE);
        }

        // Bottom padding adds the navigation bar height plus 15dp so the menu stays above the
        // system bar.
        findViewById(R.id.invite_guide_bottom_menu_root).setPadding(0, DeviceUtils.dpToPx(10), 0, DeviceUtils.getNavigationBarHeight(this) + DeviceUtils.dpToPx(15));

        findViewById(R.id.invite_family_guide_send_btn).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_twice_anim));

        // In Japan the avatars are hidden and the baby image gets a rounded foreground, and the
        // looping animation is never started.
        if (DeviceUtils.isJapan()) {
            femaleAvatar.setVisibility(View.GONE);
            maleAvatar.setVisibility(View.GONE);
            babyIv.setForeground(ContextCompat.getDrawable(this, R.drawable.round_black_r5));
        } else {
            femaleAvatar.setVisibility(View.VISIBLE);
            maleAvatar.setVisibility(View.VISIBLE);
            babyIv.setForeground(null);
            showAnim();
        }
    }

    private void showAnim() {
        if (animViews == null) {
            animViews = new View[]{femaleAvatar, maleAvatar, heartView};
        }

        // Each avatar starts a full screen width off to its side, the male to the right and the
        // female to the left. The female slides in after 300ms and the male after 1000ms.
        maleAvatar.setTranslationX(DeviceUtils.dpToPx(DeviceUtils.screenWPixels));
        femaleAvatar.setTranslationX(-DeviceUtils.dpToPx(DeviceUtils.screenWPixels));
        femaleAvatar.animate().translationX(0).setStartDelay(300).setDuration(700).start();
        maleAvatar.animate().translationX(0).setStartDelay(1000).setDuration(500).start();

        Animation heartAnim = AnimationUtils.loadAnimation(this, R.anim.scale_twice_anim);
        heartAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The heart is hidden again once its scale animation finishes, until its next
                // turn.
                heartView.setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        avatarAnims = new Animation[]{
                AnimationUtils.loadAnimation(this, R.anim.shake_h_twice_anim),
                AnimationUtils.loadAnimation(this, R.anim.shake_twice_anim)
        };

        // The null check keeps a second call from adding another subscription. The first tick
        // arrives at 2.5s and later ticks come every second. Only ticks 0, 5, 10 and so on animate
        // a view, so one view plays every 5 seconds, cycling female, male, heart.
        if (femaleAnim == null)
            femaleAnim = PublishSubject.interval(2500, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (aLong % 5 == 0) {
                                View view = animViews[animViewIndex++ % animViews.length];
                                // The heart always uses its scale animation. An avatar gets one of
                                // the two shakes, picked by the parity of a random number from 0
                                // to 9.
                                view.startAnimation(view == heartView ? heartAnim : avatarAnims[random.nextInt(10) % 2]);
                            }
                        }
                    });
    }

    @Override
    public int onCreateBase() {
        return R.layout.invite_family_guide_activity;
    }

    @OnClick(R.id.invite_2_improve_tv)
    void toImprove() {
        ImproveUserInfoActivity.launchActivity(this, false);
    }

    @OnClick(R.id.invite_2_code_tv)
    void clickQRCode() {
        MemberQRCodeActivity.Companion.launchActivity(this, member.getMId(), true, "invite");
    }

    /**
     * Both subscriptions are cancelled and cleared here so their ticks stop touching views after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (femaleAnim != null) {
            femaleAnim.unsubscribe();
            femaleAnim = null;
        }
        if (countdownTimer != null) {
            countdownTimer.unsubscribe();
            countdownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the system share sheet after a share click logs the chosen relation and
        // permission, then shows the success page.
        if (clickShare) {
            THStatisticsUtils.recordEventOnlyToFB("login_register_baby_invite_send", "relation", inviteRelation, "permission", defPermission);

            showInviteSuccessPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemShareClickedEvent event) {
        clickShare = true;
    }

    @Override
    protected void loadDataOnCreate() {
        // The entry event is recorded before the member check, so it is logged even when the
        // activity finishes at once.
        THStatisticsUtils.recordEvent(null, "login_register_baby_invite_enter", "from", from);

        myself = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId());
        if (member == null) {
            finish();
            return;
        }

        // The avatar source falls through in order: the global first-created avatar if its file
        // exists, then the path passed in if it exists, otherwise the member's stored avatar.
        if (PhotoTools.Companion.checkPhotoExistsBG(GlobalData.firstCreateBabyAvatarPath)) {
            ImageLoaderHelper.getInstance().show(GlobalData.firstCreateBabyAvatarPath, babyIv);
        } else {
            ImageLoaderHelper.getInstance().show(PhotoTools.Companion.checkPhotoExistsBG(babyAvatarPath) ? babyAvatarPath : member.getMAvatar(), babyIv);
        }

        // Shows the localized label only for a non-empty relation key.
        if (!TextUtils.isEmpty(inviteRelation)) {
            String showRelation = StringHelper.getRelationVisibleByKey(inviteRelation);
            relationBtn.setText(showRelation);
        }

        // A VIP member, or one whose family has more than one member, gets a description naming
        // the member. Otherwise a generic tip is shown.
        String des = (member.isMVIP() || member.getFamilyMembersCount() > 1) ? LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.invite_sbs_family_desc, member.getMDisplayName())) : Global.getString(R.string.register_invite_fhd_tip);
        ((TextView) findViewById(R.id.invite_family_guide_desc_tv)).setText(des);
    }

    private void refreshPermission() {
        // Both labels come from defPermission, so this must run after every change to it.
        permissionTV1.setText(Role.getRole(defPermission));
        permissionTV2.setText(Role.getPermissionDescWithRole(defPermission, member.getMDisplayName()));
    }

    private void inviteFamily(String inviteRelation, DataCallback callback) {
        // The bean carries the permission and a one-item list describing the member with that
        // permission and relation. The boolean passed on is true for every relation except friend.
        InviteBabyPermissionBean babyPermissionBean = new InviteBabyPermissionBean(defPermission, getShareMemberList(defPermission, inviteRelation));
        boolean inviteSuccess = Pig2019InviteMsgHelper.getInstance().inviteBySource(this, UserProvider.getUserId() + "", "SHARE_MORE", !inviteRelation.equals("friend"), babyPermissionBean, getIntent().getStringExtra("from"));
        // The callback runs only when the helper reports success. clickSendBtn passes null, so
        // nothing extra happens there.
        if (inviteSuccess && callback != null)
            callback.dataLoadSuccess(inviteRelation);
    }

    private List<InviteBabyPermissionBean> getShareMemberList(String permission, String relation) {
        List<InviteBabyPermissionBean> babyRelationBeans = new ArrayList<>();
        InviteBabyPermissionBean babyPermissionBean = new InviteBabyPermissionBean(member);
        babyPermissionBean.permission = permission;
        babyPermissionBean.relation = relation;
        babyRelationBeans.add(babyPermissionBean);
        return babyRelationBeans;
    }

    @OnClick(R.id.invite_family_guide_relation_btn)
    void clickRelationBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        String toRelation = Global.getString(R.string.relation_2sb, member.getMDisplayName());
        // The current relation is passed as the preselected choice. The lambda parameter shadows
        // the field, so the field is set through this.
        NewSelectRelationDialog.showDialog(getSupportFragmentManager(), toRelation, null, toRelation, null, inviteRelation, inviteRelation -> {
            // Choosing friend lowers can_manage or can_upload to can_view and refreshes the
            // labels. A friend who already has can_view keeps it.
            if (inviteRelation.equals("friend") && (defPermission.equals("can_manage") || defPermission.equals("can_upload"))) {
                defPermission = "can_view";
                refreshPermission();
            }

            this.inviteRelation = inviteRelation;
            relationBtn.setText(StringHelper.getMemberInternationalizingRelation(null, null, inviteRelation));
        });
    }

    /**
     * Default permission before the user opens the permission settings.
     */
    private String defPermission = "can_upload";

    @OnClick(R.id.invite_family_guide_permission_btn)
    void clickPermissionBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The settings screen is told whether the relation is not friend, and the chosen value
        // comes back through onActivityResult.
        RelationPermissionSettingActivity.launchActivity(this, defPermission, !"friend".equals(inviteRelation));
    }

    @OnClick(R.id.invite_family_guide_send_btn)
    void clickSendBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // With no relation chosen, the relation button shakes and nothing is sent.
        if (inviteRelation == null) {
            relationBtn.startAnimation(ViewHelper.shakeAnimation());
            return;
        }
        inviteFamily(inviteRelation, null);
    }

    @OnClick(R.id.invite_family_guide_skip_btn)
    void clickSkipBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        THStatisticsUtils.recordEventOnlyToFB("login_register_baby_invite_skip", clickInviteBtnCount);
        onBackPressed();
    }

    int clickInviteBtnCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only an OK result from the permission settings screen is handled. Its permission
            // extra replaces defPermission and the labels are refreshed.
            case RelationPermissionSettingActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    defPermission = data.getStringExtra("permission");
                    refreshPermission();
                }
                break;
        }
    }

    private void showInviteSuccessPage() {
        clickShare = false;
        successPage.setVisibility(View.VISIBLE);
        // Scale starts at zero so the splash grows to full size after a 200ms delay over 600ms.
        successPageAnim.setScaleX(0);
        successPageAnim.setScaleY(0);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(successPageAnim, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(successPageAnim, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setStartDelay(200);
        set.setDuration(600);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

        // The first value is shown at once so the label is never blank before the timer
        // subscribes.
        successCountdown.setText(getCountdownTime(countdown));
        // Any earlier countdown is cancelled so repeated shares do not run two timers on the same
        // label.
        if (countdownTimer != null)
            countdownTimer.unsubscribe();
        // The timer ticks immediately and then each second, showing countdown minus the elapsed
        // seconds.
        countdownTimer = PublishSubject.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        successCountdown.setText(getCountdownTime(countdown - aLong));
                    }
                });
    }

    /**
     * 60 × 60 × 24 = 86400 seconds, a full day.
     */
    private final long countdown = 60 * 60 * 24;

    /**
     * Splits seconds into h:mm:ss, padding minutes and seconds to two digits. 86400 gives min
     * 1440, hour 24, then min 0 and sec 0, which is 24:00:00. 86399 gives 23:59:59.
     */
    private String getCountdownTime(long second) {
        long min = second / 60;
        long hour = min / 60;
        hour = hour % 60;
        min = min % 60;
        second = second % 60;
        return hour + ":"
                + (min < 10 ? "0" : "") + min + ":"
                + (second < 10 ? "0" : "") + second;
    }

    @BindView(R.id.invite_family_count_down_tv)
    TextView successCountdown;
    @BindView(R.id.tv_ab_title)
    TextView tbAbTitle;
    private Subscription countdownTimer;

    @OnClick(R.id.invite_family_guide_success_again_btn)
    void clickSuccessAgain() {
        // Hides the success page and leaves the invite screen open for another send.
        successPage.setVisibility(View.GONE);
    }

    @OnClick(R.id.invite_family_guide_success_skip_btn)
    void clickSuccessSkip() {
        finish();
    }

    /**
     * The extras keys here must match those read in getIntentDataInActivityBase: id, type, from
     * and path.
     */
    public static void launchActivity(Context context, String memberId, String localBabyAvatarPath, String defaultRelation, String from) {
        Intent intent = new Intent(context, InviteFamilyGuideActivity.class);
        intent.putExtra("id", memberId);
        intent.putExtra("type", defaultRelation);
        intent.putExtra("from", from);
        intent.putExtra("path", localBabyAvatarPath);
        context.startActivity(intent);
    }
}
