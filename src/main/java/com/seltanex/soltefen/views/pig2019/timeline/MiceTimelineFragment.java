/*
 * Hosts the timeline screen: a collapsing app bar over a ViewPager with an album page and a
 * calendar page, plus the header, the upload button and a full-screen mask about data removal.
 * Scroll offsets from the AppBarLayout drive the bar's colors, the avatar-or-switch toggle and the
 * title-or-tabs toggle through scrollABStateChange. EventBus events posted elsewhere, and some
 * posted here, refresh the header, badges, app-bar position and the null-baby layout. Data-removal
 * state is fetched from the server, stored in the TimelineMask singleton, and shown both as a hint
 * and through timelineMaskView. Events are registered in initActivityBaseView and unregistered in
 * onDestroyView.
 */
package com.seltanex.soltefen.views.pig2019.timeline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.base.listener.DoubleClickListener;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.ext.ViewExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.BabyDataRemoveModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.mice2020.events.ShowGlobalPopMsg;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent;
import com.seltanex.soltefen.views.mice2020.launch.LaunchImageHelper;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.views.notify.event.NotifyBadgeEvent;
import com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent;
import com.seltanex.soltefen.views.pig2019.events.ChatBadgeEvent;
import com.seltanex.soltefen.views.pig2019.events.RefreshMainBadgeEvent;
import com.seltanex.soltefen.views.pig2019.events.ServerHintLoadEvent;
import com.seltanex.soltefen.views.pig2019.events.SpaceFullLongBeforeEvent;
import com.seltanex.soltefen.views.pig2019.events.ToggleTimelineScrollerEvent;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.MiceTimelineMemberHeaderVH;
import com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment;
import com.seltanex.soltefen.views.pig2019.timeline.album.event.RefreshAlbumHeaderEvent;
import com.seltanex.soltefen.views.pig2019.timeline.album.event.ShowBarAvatarEvent;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.MiceCalendarFragment;
import com.seltanex.soltefen.views.pig2019.timeline.event.GetRecyclerTimeEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshUploadBtnEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.SaveLaunchImageEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.ShowAppbarTopEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimeLineAppbarStateEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveAsyncEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveCloseEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveHintClickEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveLoadEvent;
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineMask;
import com.seltanex.soltefen.views.pig2019.timeline.magic.MagicIndicatorHelper;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel;
import com.seltanex.soltefen.views.pig2019.timeline.widget.AppBarStateChangeListener;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.seltanex.soltefen.views.pig2019.widgets.THHintManager;
import com.seltanex.soltefen.views.pig2019.widgets.UploadEnterDialog;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.widgets.FreeUserMaskView;
import com.seltanex.soltefen.widgets.LocalToUploadSnackBar;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.TimelineMaskView;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.th_base.utils.ColorGradientUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiceTimelineFragment extends BaseFragmentV2 {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.coordinatorRootLayout)
    CoordinatorLayout coordinatorRootLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.mice_ab_root)
    ViewGroup mABRoot;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.list_magic_indicator)
    MagicIndicator listMagicIndicator;
    @BindView(R.id.iv_toolbar_baby_avatar)
    ImageView ivToolbarBabyAvatar;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.mice_timeline_add_btn)
    View mABAddBtn;
    @BindView(R.id.view_bar_shadow)
    View viewBarShadow;
    @BindView(R.id.ll_top_bat)
    ViewGroup llTopBar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.free_user_mask_view)
    FreeUserMaskView freeUserMaskView;
    @BindView(R.id.stick_header_layout)
    ViewGroup clAlbumHeader;
    @BindView(R.id.mice_timeline_header_info_root)
    ViewGroup timeHeaderInfoRoot;
    @BindView(R.id.timeline_mask_view)
    TimelineMaskView timelineMaskView;
    /**
     * Set by the RefreshUploadBtnEvent handler when no baby can be shown; scrollABStateChange and
     * the ShowBarAvatarEvent handler read it to force the bar into its fully collapsed look.
     */
    public boolean isNullBaby = false;
    /**
     * Absolute app-bar offset in pixels from the last scrollABStateChange call; a single tap on
     * the bar reaches the header only while this is under 25dp.
     */
    public int scrollABS = 0;
    /**
     * Created in initActivityBaseView and also held in mFragments; null before that call.
     */
    private MiceAlbumFragment miceAlbumFragment;
    private MiceCalendarFragment miceCalendarFragment;
    /**
     * Member whose avatar is currently loaded into ivToolbarBabyAvatar; it is also passed to the
     * local-upload grid and to statistics, so it stays null until the first ShowBarAvatarEvent
     * finds a member.
     */
    private String memberId;
    private TimelineScrollViewModel scrollViewModel;

    /**
     * Index 0 is the timeline title and index 1 the calendar title, matching the order the
     * fragments are added to mFragments and the "Timeline"/"Calendar" value that onPageSelected
     * records.
     */
    private final String[] mTitles = new String[]{
            Global.getString(R.string.timeline),
            Global.getString(R.string.calendar)
    };

    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Bar background gradient: goes from transparent to white as scrollABStateChange passes a
     * factor from 0 up to 1.
     */
    private final ColorGradientUtils mColorGradientUtil = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.transparent),
            ResourceUtils.getColorResource(R.color.white));
    /**
     * Tint for the switch button: goes from white to dark gray over the same factor, so the icon
     * stays visible against the whitening bar.
     */
    private final ColorGradientUtils mColorGradientUtil2 = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.white),
            ResourceUtils.getColorResource(R.color.th_gray_dark));
    /**
     * Guards the launch-image save so it runs at most once per fragment instance, even if it
     * fails.
     */
    private boolean isLaunchImageSaved = false;
    /**
     * One hint object, reused for every data-removal hint, so removeOtherHint can drop the
     * previous copy before a new one is added.
     */
    private final NotificationHintDTO dataRemoveHint = new NotificationHintDTO();

    /**
     * Only valid after initActivityBaseView has filled mFragments; before that the list is empty
     * and get throws.
     */
    public Fragment getCurrentFragment() {
        return mFragments.get(viewPager.getCurrentItem());
    }

    public MiceAlbumFragment getMiceAlbumFragment() {
        return miceAlbumFragment;
    }

    /**
     * The upload dialog opens in both branches. Rejected clicks (anti-shake or no selected member)
     * return before the statistic and the haptic feedback.
     */
    @OnClick(R.id.mice_timeline_add_btn)
    void clickFAB(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;

        IMember m = MemberProvider.getInstance().getCurrentSelectedMember();
        if (m == null)
            return;

        THStatisticsUtils.recordEvent("upload_timeline_add");
        // Offers the free trial only if a trial is configured and neither the baby nor the current
        // user is an MVIP; the dialog is still opened, 1000 ms later, after the trial activity is
        // launched.
        if (GlobalData.trial_vip != null && !m.isMVIP() && !MemberProvider.getInstance().getMe().isMVIP()) {
            VIPFreeTrialActivity.Companion.launchActivity(getContext(), m.getBabyId(), "timeline");
            ThreadHelper.postOnUIDelayed( () -> showUploadDialog(m), 1000);
        } else {
            showUploadDialog(m);
        }

        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * Video is paused while the dialog is open and resumed on dismiss. The blur is taken from the
     * decor view after a post, on the UI thread (drawing the views on another thread races the
     * main thread's layout of them). The dialog is shown at once, and the blurred image is set
     * once ready.
     */
    private void showUploadDialog(IMember m) {
        // Null until initActivityBaseView creates the album page.
        if(miceAlbumFragment != null) {
            miceAlbumFragment.stopScroll();
        }
        ((Mice2020MainActivity) getActivity()).pauseVideo();
        UploadEnterDialog dialog = new UploadEnterDialog(m);
        dialog.setOnDismissListener(() -> ((Mice2020MainActivity) getActivity()).resumeVideo());
        View v = getActivity().getWindow().getDecorView();
        v.post(() -> {
            ThreadHelper.runOnUI(() -> {
                Bitmap bitmap = ViewExtKt.blurBitmap(v);
                ThreadHelper.runOnUI(() -> {
                    dialog.setBlurImg(bitmap);
                });
            });
        });
        dialog.show(getChildFragmentManager(), "MiceTimeLineFragment");
    }

    @OnClick({
            R.id.iv_home_avatar, R.id.tv_album_title
    })
    public void onDrawerOpenClick(View v) {
        ((Mice2020MainActivity) getActivity()).openDrawer();
    }

    /**
     * The bundle is empty; no arguments are read back in getIntentDataInActivityBase.
     */
    public static MiceTimelineFragment newInstance() {
        MiceTimelineFragment fragment = new MiceTimelineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int onCreateBase() {
        // Layout inflated by the base class; the @BindView fields refer to views in it.
        return R.layout.pig_2019_album_fragment;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
        // The check stops a second register call, which EventBus rejects, if this method runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs the null-baby branch once with a null member id, so the screen starts in the empty
        // layout until a real RefreshUploadBtnEvent arrives; lastMemberId is also null, so no
        // scroll happens here.
        onEvent(new RefreshUploadBtnEvent(null, false));

        // Scoped to the activity, so other fragments of the same activity share the tab index
        // stored here. Must be set before initAdapter, which calls it without a null check.
        scrollViewModel = new ViewModelProvider(getActivity()).get(TimelineScrollViewModel.class);
        scrollViewModel.getNavDataObserve.observe(this, nodeServerBeanMap -> {

        });

        int statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(getContext());
        // Grows the action bar by the status bar height and pads its content down by the same
        // amount, so the bar draws behind the status bar.
        ViewHelper.resetLayoutParams(mABRoot)
                .setHeight(DeviceUtils.getActionBarHeight() + statusBarHeight)
                .requestLayout();
        mABRoot.setPadding(0, statusBarHeight, 0, 0);

        mABRoot.setOnClickListener(new DoubleClickListener(new DoubleClickListener.DoubleTapCallback() {
            @Override
            public void onDoubleClick(View view) {
                // Double tap returns the album list to the top.
                miceAlbumFragment.scrollToTop();
            }
            @Override
            public void onOnceClick(View view) {
                // headerVH exists only after a RefreshAlbumHeaderEvent or MemberUpdateEvent has
                // bound the header; the 25dp limit keeps single taps from reaching the header once
                // the bar has scrolled.
                if(headerVH != null && scrollABS < DeviceUtils.dpToPx(25)) {
                    headerVH.clickBG(view);
                }
            }
        }));
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            private State lastState;
            private int lastCollapsedHeight;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (llTopBar == null)
                    return;

                // After a collapse, if the top bar's height has changed, the bar is re-offset by
                // the new height to stay collapsed and the tabs are shown. lastCollapsedHeight is
                // reset to 0 so the next callback takes the else branch; in this case no state
                // event is posted.
                if (lastState == State.COLLAPSED && lastCollapsedHeight != 0 && llTopBar.getHeight() != lastCollapsedHeight) {
                    scrollAppbarLayout(-llTopBar.getHeight());
                    tvAlbumTitle.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.VISIBLE);
                    lastCollapsedHeight = 0;
                } else {
                    lastState = state;
                    // Height is recorded only on COLLAPSED; it is the reference compared against
                    // in the branch above.
                    if (state == State.COLLAPSED) {
                        lastCollapsedHeight = llTopBar.getHeight();
                    }
                    EventBus.getDefault().post(new TimeLineAppbarStateEvent(state));
                }
            }

            @Override
            public void onOriginalOffsetChange(AppBarLayout appBarLayout, int verticalOffset) {
                scrollABStateChange(verticalOffset);
            }
        });

        // Page 0 is the album and page 1 the calendar; both indicators and the adapter read this
        // list and mTitles in the same order.
        miceAlbumFragment = MiceAlbumFragment.newInstance();
        miceCalendarFragment = MiceCalendarFragment.newInstance();
        mFragments.add(miceAlbumFragment);
        mFragments.add(miceCalendarFragment);
        MagicIndicatorHelper.initTopMagic(getContext(), mTitles, magicIndicator, viewPager);
        MagicIndicatorHelper.initCenterMagic(getContext(), mTitles, listMagicIndicator, viewPager);
        initAdapter();

        // By their bodies, the first three callbacks handle the buy-VIP, backup/copy-link and
        // feedback actions whose texts showDataRemoveUI sets, and the fourth closes the mask.
        timelineMaskView.onClick(()-> {
            IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
            if (member != null) {
                BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = TimelineMask.getInstance().getDataRemove();
                // With an active data-removal record, opens the VIP policy page tagged
                // "data_remove"; otherwise it only marks the member's AI as read.
                if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
                    VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(requireContext(),
                            member.getBabyId(),
                            "data_remove");
                }else{
                    MiceFaceDetectHelper.setAIRead(member.getMId());
                }
            }
            return null;
        }, () -> {
            BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = TimelineMask.getInstance().getDataRemove();
            if (dataRemove != null) {
                // "delete_mark" starts a server backup; any other status has a download URL, which
                // goes to the clipboard. In both cases the member's AI is then marked read.
                if (TextUtils.equals(dataRemove.getStatus(), "delete_mark")) {
                    backup();
                } else {
                    ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Link", dataRemove.getDownload_url()));
                    THToast.show(R.string.download_url_copied);
                }
            }
            IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
            if (member != null) {
                MiceFaceDetectHelper.setAIRead(member.getMId());
            }
            return null;
        }, () -> {
            FeedbackActivity.launchActivity(requireContext(), "data_remove", 0);
            IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
            if (member != null) {
                MiceFaceDetectHelper.setAIRead(member.getMId());
            }
            return null;
        }, () -> {
            // Hides the mask only for the current member id, then posts BabyDataRemoveCloseEvent,
            // which this fragment also handles to post BabyDataRemoveEvent and re-check the mask.
            String mid = MemberProvider.getInstance().getCurrentSelectedMemberId();
            TimelineMask.getInstance().setShow(mid, false);
            timelineMaskView.setVisibility(View.GONE);
            EventBus.getDefault().post(new BabyDataRemoveCloseEvent());
            return null;
        });
    }

    /**
     * Asks the server for a snapshot of the current baby's data. Nothing happens, and no dialog is
     * shown, when no member is selected.
     */
    private void backup() {
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (member != null) {
            long babyId = member.getBabyId();
            // Non-cancelable wait dialog; both callbacks hide it, so it cannot be left open by
            // either outcome.
            showWaitingUncancelDialog();
            ThreadHelper.runOnIO(() ->
                    NormalServerFactory.snapshot(babyId, new THDataCallback<ResponseBody>() {
                        @Override
                        public void dataLoadSuccess(int code, ResponseBody responseBody) {
                            // After 200 ms on the UI thread, reloads the removal state with force
                            // set, which switches the mask from "delete_mark" to whatever status
                            // the server now reports.
                            ThreadHelper.postOnUIDelayed(() -> {
                                asyncLoadBabyRemove(true);
                                hideProgressDialog();
                            }, 200);
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError serverError) {
                            ThreadHelper.runOnUI(() -> {
                                hideProgressDialog();
                                THToast.show(R.string.prompt_loading_failed);
                            });
                        }
                    }));
        }
    }

    /**
     * Maps the app-bar offset onto bar looks. range is the header-info height plus 26dp. Example:
     * a 300px header and 78px for 26dp give a range of 378. An offset of -189 gives abs 189 and
     * factor 0.5, so the background is halfway to white and the status bar stays light. At abs 300
     * the factor is about 0.79 (above 0.75), so the status bar switches to dark. At abs 378 or
     * more the bar is fully white.
     */
    private void scrollABStateChange(int verticalOffset) {
        // Skipped while the top bar is hidden, so offsets reported then do not change the colors.
        if (llTopBar == null || llTopBar.getVisibility() == View.GONE)
            return;

        int abs = Math.abs(verticalOffset);
        scrollABS = abs;
        int range = timeHeaderInfoRoot.getHeight() + DeviceUtils.dpToPx(26);
        // A null baby always gets the fully collapsed look whatever the offset; the shadow,
        // however, is left unchanged in that case.
        if ((range != 0 && abs >= range) || isNullBaby) {
            // Calls the handler directly instead of posting, so the avatar toggle changes in the
            // same frame as the colors.
            onEvent(new ShowBarAvatarEvent(true));
            mABRoot.setBackgroundColor(Color.WHITE);

            btnSwitch.setColorFilter(mColorGradientUtil2.getColor(1.0f));
            if(!isNullBaby)
                viewBarShadow.setAlpha(1.0f);

            ((Mice2020MainActivity) getActivity()).setStatusBarDarkTheme();
        } else {
            onEvent(new ShowBarAvatarEvent(false));
            float factor = Float.valueOf(abs) / range;
            mABRoot.setBackgroundColor(mColorGradientUtil.getColor(factor));

            btnSwitch.setColorFilter(mColorGradientUtil2.getColor(factor));
            viewBarShadow.setAlpha(factor);

            if (factor > 0.75) {
                ((Mice2020MainActivity) getActivity()).setStatusBarDarkTheme();
            } else {
                ((Mice2020MainActivity) getActivity()).setStatusBarLightColor();
            }
        }
        // Swaps the album title for the tab indicator once the bar has scrolled past the album
        // header minus 60dp. A zero header height (not laid out yet) or a null baby always keeps
        // the title.
        int headerHeight = clAlbumHeader.getHeight() - DeviceUtils.dpToPx(60);
        if ((!isNullBaby && headerHeight != 0 && abs >= headerHeight)) {
            tvAlbumTitle.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
        } else {
            tvAlbumTitle.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // The adapter returns the same instances held in mFragments instead of creating new ones,
        // so getCurrentFragment and miceAlbumFragment refer to the pages on screen.
        PagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the tab both as the saved default and in the shared view model, then 500
                // ms later posts GetRecyclerTimeEvent with the new index.
                Global.saveDefaultTimelineTabIndex(position);
                if (scrollViewModel != null) {
                    scrollViewModel.setCurrentTabIndex(position);
                }

                THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(memberId),
                        "timeline_calendar_switch_tap", "value", position == 0 ? "Timeline" : "Calendar");
                ThreadHelper.postOnUIDelayed(() -> EventBus.getDefault().post(new GetRecyclerTimeEvent(position)), 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        // The page listener only fires on a later page change, so the starting index is pushed to
        // the view model here by hand.
        scrollViewModel.setCurrentTabIndex(viewPager.getCurrentItem());
    }

    @Override
    protected void loadDataOnCreate() {
        refreshUnreadMsgCount();
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();
        // Re-reads TimelineMask every time the fragment becomes visible, so a state changed while
        // it was hidden is shown.
        showDataRemoveUI();
    }

    public void showLocalToUploadSnackBar(String target) {
        LocalToUploadSnackBar.show(coordinatorRootLayout, () -> {
            // Uses memberId, which the ShowBarAvatarEvent handler keeps in sync with the selected
            // member, and the shared GlobalData.localAIMediaList.
            SimplePhotoLocalGridActivity.launchActivity(requireContext(), memberId, GlobalData.localAIMediaList, "timeline_local", target);
            return null;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBarAvatarEvent event) {
        String mId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        if (!TextUtils.equals(mId, memberId)) {
            IMember member = MemberProvider.getInstance().getMemberById(mId);
            // memberId is updated only when the member is found, so a missing member is looked up
            // again on the next call.
            if (member != null) {
                member.showMemberAvatar(ivToolbarBabyAvatar);
                memberId = mId;
            }
        }
        // The avatar and the switch button are shown one at a time. The switch becomes INVISIBLE
        // rather than GONE, so it keeps its space in the bar.
        if (isNullBaby || !event.showAvatar) {
            ivToolbarBabyAvatar.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.VISIBLE);
        } else {
            ivToolbarBabyAvatar.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created lazily by the header events below and shared with the single-tap handler and
     * RefreshHeaderAIEvent.
     */
    private MiceTimelineMemberHeaderVH headerVH;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAlbumHeaderEvent event) {
        // Returns early when the header view is not bound, for example after the view is
        // destroyed.
        if (clAlbumHeader == null)
            return;

        if (headerVH == null) {
            headerVH = new MiceTimelineMemberHeaderVH(clAlbumHeader);
        }
        headerVH.bindData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMainBadgeEvent event) {
        refreshUnreadMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveLoadEvent event) {
        EventBus.getDefault().post(new BabyDataRemoveEvent());
        asyncLoadBabyRemove(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveCloseEvent event) {
        EventBus.getDefault().post(new BabyDataRemoveEvent());
        showDataRemoveUI();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Pig2019InviteMsgHelper.Pig2019InviteAndRecommendUpdateEvent event) {
        refreshUnreadMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatBadgeEvent event) {
        refreshUnreadMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyBadgeEvent event) {
        refreshUnreadMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyLoadFinishEvent event) {
        refreshUnreadMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event) {
        if (event.index == 0) {
            // Only tab index 0 expands the app bar, and only if it is not already at rest.
            scrollAppbarLayout(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTimelineScrollToEvent event) {
        // A rate of zero or less expands the bar and recomputes its looks for offset 0. Any
        // positive rate collapses the bar by exactly the top bar's height.
        if (event.scrollRate <= 0) {
            scrollAppbarLayout4H3c(0);
            scrollABStateChange(0);
        } else {
            scrollAppbarLayout4H3c(llTopBar.getHeight());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAppbarTopEvent event) {
        scrollAppbarLayout(0);
    }

    /*
    1, 监听到没有宝宝，隐藏添加按钮
    2，监听到切换宝宝，滚动到顶部
     */
    private String lastMemberId;

    /**
     * Switches the whole screen between the empty layout and the normal layout; isNullBaby set
     * here is read by the scroll and avatar code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUploadBtnEvent event) {

        // Counts as null-baby when the event carries no member id or the provider has no members
        // to show on the timeline.
        if (TextUtils.isEmpty(event.memberId) || MemberProvider.getInstance().getTimelineShowMembers().size() == 0) {
            isNullBaby = true;
            // A zero-height top bar removes the header; the 83dp top margin then places the
            // content below the bar.
            ViewGroup.LayoutParams llLayoutParams = llTopBar.getLayoutParams();
            llLayoutParams.height = 0;
            llTopBar.setLayoutParams(llLayoutParams);
            mABAddBtn.setVisibility(View.GONE);
            ((Mice2020MainActivity) getActivity()).showOrHideNavBar(false);

            ((Mice2020MainActivity) getActivity()).setStatusBarDarkTheme();
            ViewHelper.resetLayoutParams(coordinatorLayout)
                    .setTopMargin(DeviceUtils.dpToPx(83))
                    .requestLayout();

            viewPager.setEnabled(false);
        } else {
            isNullBaby = false;
            ViewGroup.LayoutParams llLayoutParams = llTopBar.getLayoutParams();
            llLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llTopBar.setLayoutParams(llLayoutParams);
            // The add button follows event.show only when a baby exists.
            mABAddBtn.setVisibility(event.show ? View.VISIBLE : View.GONE);
            ViewHelper.resetLayoutParams(coordinatorLayout)
                    .setTopMargin(0)
                    .requestLayout();
            viewPager.setEnabled(true);
            ((Mice2020MainActivity) getActivity()).showOrHideNavBar(true);
        }

        // Compared with the previous event's id, so repeated events for the same member leave the
        // scroll position unchanged.
        if (!TextUtils.equals(lastMemberId, event.memberId)) {
            scrollAppbarLayout(0);
            lastMemberId = event.memberId;
        }

        coordinatorLayout.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshHeaderAIEvent event) {
        if (headerVH != null) {
            headerVH.setAI(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberUpdateEvent event) {
        // Unlike the RefreshAlbumHeaderEvent handler, there is no null check on clAlbumHeader
        // here.
        if (headerVH == null) {
            headerVH = new MiceTimelineMemberHeaderVH(clAlbumHeader);
        }
        headerVH.bindData(null);
    }

    /**
     * The activity refresh is skipped when the fragment is not attached to a Mice2020MainActivity;
     * the notification check still runs.
     */
    private void refreshUnreadMsgCount() {
        FragmentActivity activity = getActivity();
        if (activity instanceof Mice2020MainActivity) {
            ((Mice2020MainActivity) activity).refreshUnreadMsgCount();
        }
        debounceQueryUnreadNewUploadMsg();
    }

    /**
     * Built with 10 * 1000 (10000); every badge-related event passes through it. Set to null in
     * onDestroyView.
     */
    private ThrottleFirstExecutor throttleExecutor = new ThrottleFirstExecutor(10 * 1000);

    /**
     * Shows at most one pop-up per run: the newest social "update" notification by another user
     * that is newer than the saved "NotifyPop" time.
     */
    private void debounceQueryUnreadNewUploadMsg() {
        throttleExecutor.workAsync(() -> {
            try{
                List<NotificationV2Model> notificationV2Models = NotificationManager.getInstance().getLastNotifications(20);
                // Stops when there is nothing to check, or when onDestroyView has already cleared
                // the executor.
                if(CollectionUtils.isEmpty(notificationV2Models) || throttleExecutor == null)
                    return null;

                long lastTime = SharedPreferenceProvider.getInstance().getUserSPLong("NotifyPop", 0L);
                // Stops at the first notification whose time is not newer than lastTime, so
                // entries after it are never checked. Example: lastTime 100 and times 130 (own
                // update), 120 (another user), 90. 130 is skipped, 120 is shown and saved. The
                // next run skips 130 and stops at 120.
                for (NotificationV2Model m : notificationV2Models) {
                    if(m.time <= lastTime){
                        return null;
                    } else if (m != null && "update".equals(m.category) && "social".equals(m.mark)) {
                        String imgUrl = null;
                        if (m != null && !CollectionUtils.isEmpty(m.getUserFeeds()) && !CollectionUtils.isEmpty(m.getUserFeeds().get(0).getMoments())) {
                            // Thumbnail from the first moment of the first feed; rich-text
                            // notifications without one pass the "diary" marker instead of a URL.
                            imgUrl = m.getUserFeeds().get(0).getMoments().get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                        } else if ("rich_text".equals(m.type)) {
                            imgUrl = "diary";
                        }

                        long uid = UserProvider.getUserId();
                        if (!CollectionUtils.isEmpty(m.getUserFeeds())) {
                            // The user id is turned into a string to compare against the feed's id
                            // fields; the moments fallback compares the numeric user_id.
                            if (("" + uid).equals(m.getUserFeeds().get(0).getUserId()) || ("" + uid).equals(m.getUserFeeds().get(0).uploader_id)) {
                                //自己的更新不算
                                continue;
                            }
                        } else if (!CollectionUtils.isEmpty(m.moments)) {
                            if (uid == m.moments.get(0).user_id) {
                                //自己的更新不算
                                continue;
                            }
                        }
                        // m.time is in seconds, hence the * 1000L for Date. The callback marks the
                        // notification read and opens open_url only when jump is true and a URL
                        // exists.
                        EventBus.getDefault().post(new ShowGlobalPopMsg(m.msg, DateHelper.prettifyDate(new Date(m.time * 1000L), true), imgUrl, (jump) -> {
                            if (jump && !TextUtils.isEmpty(m.open_url)) {
                                NotificationManager.getInstance().setAllNotificationRead(m.id);
                                SwitchToUriHelper.switchTo(getContext(), m.open_url, "main_webview");
                            }
                        }, 3000));
                        // Saving this time makes later runs skip this notification and every older
                        // one.
                        SharedPreferenceProvider.getInstance().putUserSPLong("NotifyPop", m.time);
                        break;
                    }
                }
            } catch (Throwable e){
            }

            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initActivityBaseView; events posted after this no longer
        // reach the destroyed views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        throttleExecutor = null;
    }

    /**
     * Sets the behavior's offset to y, where 0 means fully expanded and a negative value
     * collapses. When the offset is already 0 the call does nothing, so an expanded bar is never
     * moved by it.
     */
    private void scrollAppbarLayout(int y) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        Object behaviorObj = layoutParams.getBehavior();
        if (behaviorObj instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) behaviorObj;
            int topOffset = behavior.getTopAndBottomOffset();
            if (topOffset != 0) {
                behavior.setTopAndBottomOffset(y);
            }
        }
    }

    /**
     * Unlike scrollAppbarLayout, this always applies, and it negates y. For example, y = 150 sets
     * the offset to -150.
     */
    public void scrollAppbarLayout4H3c(int y) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        Object behaviorObj = layoutParams.getBehavior();
        if (behaviorObj instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) behaviorObj;
            behavior.setTopAndBottomOffset(-y);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveAsyncEvent event) {
        asyncLoadBabyRemove(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        // Waits 2000 ms after a purchase, then reloads the removal state with force set.
        ThreadHelper.postOnUIDelayed(() -> asyncLoadBabyRemove(true), 2000);
    }

    /**
     * Requires a selected member with a relation id; otherwise nothing is loaded. A failed request
     * leaves TimelineMask and the hint unchanged.
     */
    private void asyncLoadBabyRemove(Boolean isForce) {
        IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
        if (member != null) {
            String relationId = member.getRelationId();
            if (!TextUtils.isEmpty(relationId)) {
                ThreadHelper.runOnIO(() -> NormalServerFactory.getBabyDataRemove(relationId, new THDataCallback<BabyDataRemoveModel>() {
                    @Override
                    public void dataLoadSuccess(int code, BabyDataRemoveModel result) {
                        // A non-empty status turns the mask on with state DataRemove and stores
                        // the record; any other result turns it off and clears the record. isForce
                        // is passed through to TimelineMask.setShow.
                        if (result != null) {
                            BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = result.getWith_user().getLinked_baby().getBaby_data_remove();
                            if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
                                TimelineMask.getInstance().setShow(member.getMId(), true, isForce)
                                        .setState(TimelineMask.State.DataRemove)
                                        .setDataRemove(dataRemove);
                                showDataRemoveHint(dataRemove);
                            } else {
                                TimelineMask.getInstance().setShow(member.getMId(), false, isForce)
                                        .setState(TimelineMask.State.None)
                                        .setDataRemove(null);
                                showDataRemoveHint(null);
                            }
                        }
                        // Runs even when the result is null, so the mask view and
                        // BabyDataRemoveEvent listeners re-read whatever TimelineMask now holds.
                        showDataRemoveUI();
                        EventBus.getDefault().post(new BabyDataRemoveEvent());
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                    }
                }));
            }
        }
    }

    /**
     * Maps the removal status to the shared hint: type 11 for "delete_mark", type 12 for
     * "downloading" with the URL appended to the message. Any other status, or no record, removes
     * it.
     */
    private void showDataRemoveHint(BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove) {
        if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
            // Removed first so re-adding the same object never leaves two copies in the hint list.
            THHintManager.getInstance().removeOtherHint(dataRemoveHint);
            dataRemoveHint.color = "#FF725D";
            dataRemoveHint.persistent = true;
            dataRemoveHint.is_local = true;
            dataRemoveHint.icon = null;

            String status = dataRemove.getStatus();
            if(status != null) {
                switch (status) {
                    case "delete_mark":
                        dataRemoveHint.hintType = 11;
                        dataRemoveHint.message = dataRemove.getMessage();
                        THHintManager.getInstance().addCustomHint(dataRemoveHint);
                        break;
                    case "downloading":
                        dataRemoveHint.hintType = 12;
                        dataRemoveHint.message = dataRemove.getMessage() + dataRemove.getDownload_url();
                        THHintManager.getInstance().addCustomHint(dataRemoveHint);
                        break;
                    default:
                        THHintManager.getInstance().removeOtherHint(dataRemoveHint);
                        break;
                }
            }
        } else {
            THHintManager.getInstance().removeOtherHint(dataRemoveHint);
        }
    }

    /**
     * Shows timelineMaskView only when TimelineMask is enabled for the current member, its state
     * is not None, and a record with a status exists; the two known statuses each fill the view's
     * content.
     */
    private void showDataRemoveUI() {
        if (timelineMaskView == null) {
            return;
        }
        TimelineMask mask = TimelineMask.getInstance();
        String mid = MemberProvider.getInstance().getCurrentSelectedMemberId();
        boolean enabled = mask.isShow(mid);
        TimelineMask.State state = mask.getState();
        BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = mask.getDataRemove();
        if (!enabled || state == TimelineMask.State.None) {
            timelineMaskView.setVisibility(View.GONE);
        } else {
            if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
                timelineMaskView.setVisibility(View.VISIBLE);
                String status = dataRemove.getStatus();
                if(status != null) {
                    switch (status) {
                        case "delete_mark":
                            // Link target for the terms page; it is built only for the
                            // "delete_mark" text.
                            String url = THNetworkHelper.getWebServerUrl2(false) + "/" + StringHelper.getString4Res(R.string.url_add) + "/terms?__th_goto_part=termination";
                            String deleteMsg = dataRemove.getMessage();
                            if (deleteMsg != null) {
                                SpannableStringBuilder desc = new SpannableStringBuilder(deleteMsg);
                                // Text between the first two '#' becomes a link. Example: for "See
                                // #terms# now", indexStart is 4 and indexEnd 10, so the span
                                // covers "#terms". The end '#' is deleted first, so indexStart
                                // still points at the right place; after both deletions the text
                                // is "See terms now" and the span covers "terms".
                                int indexStart = deleteMsg.indexOf("#");
                                if (indexStart != -1) {
                                    int indexEnd = deleteMsg.indexOf("#", indexStart + 1);
                                    desc.setSpan(new URLSpan(url) {
                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            // Overriding without calling super leaves only the
                                            // link color, with no underline.
                                            ds.setColor(Global.getColor(R.color.th_link_blue));
                                        }
                                    }, indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    desc.delete(indexEnd, indexEnd + 1)
                                            .delete(indexStart, indexStart + 1);
                                }
                                // The LinkMovementMethod passed with desc is what makes the URL
                                // span respond to taps.
                                timelineMaskView
                                        .title(null)
                                        .desc(desc, LinkMovementMethod.getInstance())
                                        .icon(R.drawable.ic_data_remove_icon)
                                        .btn1Text(Global.getString(R.string.buy_vip))
                                        .btn2Text(Global.getString(R.string.one_click_backup))
                                        .btn3Text(Global.getString(R.string.i_will_feedback))
                                        .show();
                            }
                            return;
                        case "downloading":
                            url = dataRemove.getDownload_url();
                            if (url != null) {
                                // Colors the last url.length() characters, which assumes the
                                // formatted backup_desc ends with the URL. For example, a 40-char
                                // text with a 15-char URL colors characters 25 to 40. No movement
                                // method is passed, so it is not clickable.
                                String desc = Global.getString(R.string.backup_desc, url);
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(desc).setSpan(new ForegroundColorSpan(Global.getColor(R.color.th_link_blue)),
                                        desc.length() - url.length(), desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                timelineMaskView
                                        .title(Global.getString(R.string.backup_title))
                                        .icon(R.drawable.ic_data_remove_backup_done)
                                        .desc(builder)
                                        .btn1Text(Global.getString(R.string.buy_vip))
                                        .btn2Text(Global.getString(R.string.copy_link))
                                        .btn3Text(Global.getString(R.string.i_will_feedback))
                                        .show();
                            }
                            return;
                        default:
                            break;
                    }
                }
            } else {
                timelineMaskView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on an EventBus background thread. The flag is set before the attempt, so a failed save
     * is not retried.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SaveLaunchImageEvent e) {
        if (isLaunchImageSaved) {
            return;
        }
        isLaunchImageSaved = true;
        try {
            LaunchImageHelper.startSaveLaunchImage(getContext());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestProcessEvent event) {
        if (headerVH != null)
            headerVH.bindData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveHintClickEvent event) {
        String mid = MemberProvider.getInstance().getCurrentSelectedMemberId();
        // Turns the mask back on for the current member, reversing the close action, then redraws
        // it and notifies listeners.
        TimelineMask.getInstance().setShow(mid, true);
        showDataRemoveUI();
        EventBus.getDefault().post(new BabyDataRemoveEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerHintLoadEvent event) {
        if(freeUserMaskView != null){
            IMember m = MemberProvider.getInstance().getCurrentSelectedMember();
            // Hides the free-user mask when the selected baby is not the one it was shown for, and
            // posts the event that lets the top bar scroll again.
            if(m != null && m.getBabyId() != freeUserMaskView.getShownBabyId()){
                freeUserMaskView.setVisibility(View.GONE);
                EventBus.getDefault().post(new ToggleTimelineScrollerEvent(true));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceFullLongBeforeEvent event) {
        if(freeUserMaskView != null){
            IMember m = MemberProvider.getInstance().getCurrentSelectedMember();
            // Starts the check only when the event's baby is the selected one.
            if(m != null && m.getBabyId() == event.babyId){
                freeUserMaskView.startCheckShow(event.babyId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleTimelineScrollerEvent event){
        if(llTopBar != null){
            AppBarLayout.LayoutParams expandParams = (AppBarLayout.LayoutParams) llTopBar.getLayoutParams();
            // SCROLL lets the top bar scroll away with the content; flags of 0 pin it. The nav bar
            // is shown or hidden together with this.
            expandParams.setScrollFlags(event.enableScroll ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL : 0);
            llTopBar.setLayoutParams(expandParams);
            ((Mice2020MainActivity) getActivity()).showOrHideNavBar(event.enableScroll);
        }
    }
}
