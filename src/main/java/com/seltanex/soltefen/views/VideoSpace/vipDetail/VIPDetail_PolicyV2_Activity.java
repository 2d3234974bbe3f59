/*
 * Shows the VIP detail page for one baby. On creation it records page-view statistics, and it
 * hands layout work and activity results to a view helper. Background music is driven by EventBus
 * events: a load event starts asynchronous preparation of a looping MediaPlayer. Toggle and
 * visibility events, together with resume and pause, feed smartMusic, which plays only while the
 * activity is resuming, music is enabled and the mv is visible. The static launcher checks a
 * free-trial page, an invite page and a web page in that order, and opens this activity only when
 * none of them applies.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.VideoSpace.VipWebActivity;
import com.seltanex.soltefen.views.VideoSpace.models.VIPBuyFromEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageLoadMusicEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageMvVisibleEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.event.VipPageToggleMusicEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIP_PolicyV2_DetailView;
import com.seltanex.soltefen.views.invite.InviteAfterOverflowActivity;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPDetail_PolicyV2_Activity extends BaseActivityV2 {

    /**
     * Request code used when the launcher has an Activity to start from; the result comes back
     * through onActivityResult to the view helper.
     */
    public static final int PURCHASE_VIP_PRODUCT = 10010;

    private VIP_PolicyV2_DetailView mViewHelper;
    private long babyId;
    private String actionFrom;

    private MediaPlayer mediaPlayer;
    private boolean musicLoaded;
    private boolean musicEnabled;
    private boolean mvVisible;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // A missing id becomes -1, and that value is passed unchanged to every provider lookup
        // below.
        babyId = getIntent().getLongExtra("id", -1);
        actionFrom = getIntent().getStringExtra("action_from");
    }

    @Override
    protected void initActivityBaseView() {
        // Registered before any event can arrive; the matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);

        postStatistics();
    }

    @Override
    protected void loadDataOnCreate() {
        hideActionBar();
        Baby baby = BabyProvider.getInstance().getBabyById(babyId);

        setTitle(R.string.vip_storage);
        mViewHelper = new VIP_PolicyV2_DetailView(this, baby);
    }

    private void postStatistics() {
        // Stays false when no member or baby is found, so the statistic then reports "no_vip".
        boolean isVip = false;
        IMember m = MemberProvider.getInstance().getMemberByBabyId(babyId);
        if(m != null && m.getBaby() != null) {
            isVip = m.getBaby().isVipAccount();
        }
        THStatisticsUtils.recordEvent(babyId, "vip_page", "status", isVip ? "vip" : "no_vip", "source", actionFrom);

        // Runs on an IO thread, and the VIP state is read inside the lambda, so that lookup also
        // happens off the main thread.
        ThreadHelper.runOnIO(() -> StatisticsProcessor.getInstance().postPaymentShowStatistics(actionFrom, babyId, BabyProvider.getVIPState(babyId)));
    }

    @Override
    public int onCreateBase() {
        return R.layout.vipdetail_policyv2_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mViewHelper is only assigned in loadDataOnCreate; the guard covers a result that arrives
        // before then.
        if(mViewHelper != null) {
            mViewHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipPageLoadMusicEvent vipPageLoadMusicEvent) {
        loadMusic(vipPageLoadMusicEvent.musicUrl);
        // Set after loadMusic returns, but preparation is asynchronous, so the prepared callback
        // still sees true.
        musicEnabled = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipPageToggleMusicEvent vipPageToggleMusicEvent) {
        musicEnabled = vipPageToggleMusicEvent.enableMusic;
        smartMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipPageMvVisibleEvent vipPageMvVisibleEvent) {
        mvVisible = vipPageMvVisibleEvent.mvVisible;
        smartMusic();
    }

    private void loadMusic(String url) {
        // Music loads at most once per activity; later load events are ignored, even with a
        // different URL.
        if (musicLoaded) return;
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Releases any earlier player before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(audioAttributes);
            mediaPlayer.setLooping(true);
            // Once preparation finishes, smartMusic decides whether playback begins. It also
            // governs later pauses and restarts.
            mediaPlayer.setOnPreparedListener(mp -> smartMusic());
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync returns without throwing, so a failed attempt leaves it
            // false and a later load event can try again.
            musicLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void smartMusic() {
        // isResuming comes from the base activity. Example: with music enabled and the mv visible
        // but the activity paused, this pauses.
        if (isResuming && musicEnabled && mvVisible) {
            restartMusic();
        } else {
            pauseMusic();
        }
    }

    private void pauseMusic() {
        // No-op before loadMusic has run or after onDestroy has cleared the player.
        if (mediaPlayer == null) return;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void restartMusic() {
        if (mediaPlayer == null) return;

        // Starts only when not already playing, so repeated events do not re-issue start.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates on resume, so music paused in onPause starts again when the other
        // conditions still hold.
        smartMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so that later pause or restart calls find no player and return.
            mediaPlayer = null;
        }

        if(mViewHelper != null) {
            mViewHelper.destory();
        }
    }

    @Override
    public void setStatusBarLightColor() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void setStatusBarDarkTheme() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Returns false only when the context is null or no member exists for the baby id. Otherwise
     * it opens exactly one screen and returns true.
     */
    public static boolean startVIPDetail_PolicyV2_Activity(Context context, long _baby_id, String action_from) {
        IMember m = MemberProvider.getInstance().getMemberByBabyId(_baby_id);
        if(context != null && m != null) {

            // The free trial wins first when trial data exists and neither this member nor the
            // current user is MVIP.
            if (GlobalData.trial_vip != null && !m.isMVIP() && !MemberProvider.getInstance().getMe().isMVIP()) {
                VIPFreeTrialActivity.Companion.launchActivity(context, _baby_id, action_from);
                return true;
            }

            Baby baby = BabyProvider.getInstance().getBabyById(_baby_id);
            // Invite page for a Japan device when the baby needs money and the family has fewer
            // than 2 members. A launch whose source is "overflow_invite" falls through instead of
            // reopening it.
            if(baby != null && baby.isNeedMoney() && m.getFamilyMembersCount() < 2
                    && !"overflow_invite".equals(action_from) && DeviceUtils.isJapan()) {
                InviteAfterOverflowActivity.Companion.launchActivity(context, _baby_id);
                return true;

            }

            // Web page only when the config says "web" and the baby's vip_expiration is 0.
            if("web".equals(GlobalData.gVIPDetailShow)
                    && baby != null && baby.vip_expiration == 0
            ) {
                VipWebActivity.Companion.launchActivity(context, m.getBabyId(), action_from);
                return true;
            }

            Intent intent = new Intent(context, VIPDetail_PolicyV2_Activity.class);
            intent.putExtra("id", _baby_id);
            intent.putExtra("action_from", action_from);
            // Posted sticky, so a subscriber that registers after this call still receives the
            // source.
            EventBus.getDefault().postSticky(new VIPBuyFromEvent(action_from));
            // startActivityForResult needs an Activity. Other contexts need FLAG_ACTIVITY_NEW_TASK
            // to start an activity at all.
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, PURCHASE_VIP_PRODUCT);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }
}
