/*
 * Runs the app's home screen and decides on create whether the user belongs here at all. Users who
 * are not logged in, have pending family applications, or are in certain registration states are
 * sent to another activity, and this one finishes. Otherwise LAUNCH_TYPE is stored as entered, an
 * optional launch cover is shown, and then the bottom menu and content controllers are built and
 * permissions are requested. A start-side drawer swaps between a baby-switch fragment and a
 * member-sort fragment, and the date nav bar relays scroll input to the timeline over EventBus.
 * Many EventBus subscribers connect timeline and shop events to this activity's views, while
 * static flags and GlobalData fields carry state across instances.
 */
package com.seltanex.soltefen.views.mice2020.home;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.AppStateTracker;
import com.seltanex.soltefen.app.Constants;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.THWorker;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.DebugUtils;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.base.listener.THAnimatorListener;
import com.seltanex.soltefen.client.NotificationReceiver;
import com.seltanex.soltefen.helper.CodecHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.InviteCodeHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.MmkvHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.ext.FlowExtKt;
import com.seltanex.soltefen.helper.ext.ViewExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.BabyDataRemoveModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionActivity;
import com.seltanex.soltefen.views.cow2021.beans.AIScanFinishEvent;
import com.seltanex.soltefen.views.cow2021.dialogs.CowUpload4NewUserDialog;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.invite.InviteAfterRegisterActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.mice2020.aichat.model.AiChatMilestoneMessage;
import com.seltanex.soltefen.views.mice2020.aichat.vm.AIViewModel;
import com.seltanex.soltefen.views.mice2020.events.CloseDrawerEvent;
import com.seltanex.soltefen.views.mice2020.events.GetLocationPermissionEvent;
import com.seltanex.soltefen.views.mice2020.events.ShowGlobalPopMsg;
import com.seltanex.soltefen.views.mice2020.home.presenters.Mice2020MainPresenter;
import com.seltanex.soltefen.views.mice2020.launch.LaunchImage;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.views.notification.RedPointHelper;
import com.seltanex.soltefen.views.notify.event.ShopEntryRefreshEvent;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;
import com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.MiceCalendarFragment;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.event.OpenNavBarEvent;
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineMemberSortFragment;
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineSwitchBabyFragment;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.NotifyTimelineScrollToPressEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshHeaderAIEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.RefreshUploadBtnEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.ScrollDateBarPositionEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.TimeLineRefreshEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveCloseEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveEvent;
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineMask;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineScrollViewModel;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.seltanex.soltefen.views.pig2019.widgets.TimelineDrawerLayout;
import com.seltanex.soltefen.views.upload.OnlineGallery.OnlineGalleryActivity;
import com.seltanex.soltefen.widgets.BabySelectDialog;
import com.seltanex.soltefen.widgets.MsgPopView;
import com.seltanex.soltefen.widgets.THToast;
import com.noober.background.view.BLView;
import com.raldevio.shop.beans.PMBaby;
import com.raldevio.shop.events.PMBabySelectedEvent;
import com.raldevio.shop.events.PMFeedbackEvent;
import com.raldevio.shop.events.PMLogEvent;
import com.raldevio.shop.events.PMSelectBabyEvent;
import com.raldevio.shop.events.PMSelectImgsEvent;
import com.raldevio.shop.utils.RaldeVio;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.lego.service.LoadDBService;
import com.soltefen.sentinel.StatisticsPoster;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleLastExecutor;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Mice2020MainActivity extends BaseActivityV2 implements PigAlbumNavBar.DateDragBarTextProvider, AppStateTracker.AppStateObserver {

    /**
     * Static, so it lasts for the whole process. Every redirect branch in loadDataOnCreate sets it
     * to false, and nothing shown sets it back to true. Its value is logged as "direct" with the
     * A_mice_main_home event.
     */
    private static boolean isDirectEnter = true;

    /**
     * Tab indices used by the bottom menu and content controllers. Selecting index 0 shows the
     * date nav bar; every other index hides it.
     */
    public static final int TAB_TIMELINE_INDEX = 0;
    public static final int TAB_TAG_INDEX = 1;
    public static final int TAB_AI_CHAT = 2;
    public static final int TAB_NOTIFY_INDEX = 3;
    public static final int TAB_SETTING_INDEX = 4;
    /**
     * When the "index" extra holds this value, setEnterTab selects tab 0 after a delay instead of
     * selecting the index itself.
     */
    public static final int LAUNCH_TO_MSG = 999;
    /**
     * Request code for the in-app update flow started in onResume and matched in onActivityResult.
     */
    public static final int APP_UPDATE_INTENT = 988;

    @BindView(R.id.mice_2020_root)
    ConstraintLayout root;

    @BindView(R.id.mice_nav_bg)
    View navBG;

    @BindView(R.id.view_bar_shadow)
    BLView tabDivider;

    /**
     * Stays null until the completions flow collected in initActivityBaseView delivers a message
     * with a non-empty reply.
     */
    public AiChatMilestoneMessage getAiChatMilestoneMsg() {
        return aiChatMilestoneMsg;
    }

    /**
     * Written by the completions collector just before the AI chat tab animation starts.
     */
    public AiChatMilestoneMessage aiChatMilestoneMsg;

    @BindView(R.id.iv_blur)
    public ImageView ivBlur;

    @Override
    public int onCreateBase() {
        return R.layout.mice_2020_main_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedState) {
        // Applies the theme and publishes this instance as GlobalData.gAppMainActivity, which
        // onDestroy clears. Any push extras are then handed to NotificationReceiver for routing.
        setTheme(R.style.pig_base_theme);
        GlobalData.gAppMainActivity = this;
        if (getIntent() != null) {
            NotificationReceiver.dealSwitchUri(this, getIntent().getExtras());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras are always routed first. Tab selection and the wake-up query run only for
        // intents that do not carry the launcher category.
        super.onNewIntent(intent);
        if (intent != null) {
            NotificationReceiver.dealSwitchUri(this, intent.getExtras());
        }
        // A launcher-category intent just brings the existing task forward, so the user's current
        // tab is kept.
        if (intent != null && intent.getCategories() != null && intent.getCategories().size() > 0 && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
            return;
        }
        setEnterTab(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void initActivityBaseView() {
        // The AI view model must exist before the completions flow is collected at the end of this
        // method.
        viewModel = new ViewModelProvider(this).get(AIViewModel.class);
        // The guard keeps EventBus from throwing on a second register call for the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.hideActionBar();
        StatusUtil.setStatusBarTrans(getWindow());
        this.setNavBarIconDark();
        // Every nav-data emission from the activity-scoped TimelineScrollViewModel is passed to
        // mNavBar.refreshData through setNavData.
        new ViewModelProvider(this).get(TimelineScrollViewModel.class).getNavDataObserve.observe(this, datas -> setNavData(datas));

        ConstraintLayout root = this.root;
        if (root != null) {
            // A one-shot layout listener. It removes itself on the first global layout and then
            // records the full-screen height, which is only measurable once the root has been laid
            // out.
            ViewTreeObserver vto = root.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Mice2020MainActivity.this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        DeviceUtils.initFullScreenHeight(Mice2020MainActivity.this);
                    }
                });
            }
        }
        // Closing the drawer always puts the baby-switch fragment back. Any state change creates
        // that fragment lazily if it is null, which is the case on first use and after
        // toBabySortFragment cleared it.
        mainDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                toBabyViewFragment();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                if (babyFragment == null) {
                    babyFragment = new PigTimelineSwitchBabyFragment();
                    // commitAllowingStateLoss lets the swap happen even if a drawer state change
                    // arrives after the instance state was saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawer, babyFragment).commitAllowingStateLoss();
                }
            }
        });
        // A finger lifted while the drawer is open and the sort fragment is the one shown closes
        // the drawer. If the sort order changed, a save dialog appears first. Returning false lets
        // the drawer still handle the touch itself.
        mainDrawerLayout.setOnTouchListener((v, event) -> {
            if (mainDrawerLayout.isDrawerOpen(Gravity.START) && event.getAction() == MotionEvent.ACTION_UP && (getSupportFragmentManager().findFragmentById(R.id.layout_drawer) == sortFragment)) {
                if (sortFragment.checkSortChange()) {
                    showConfirmDlg();
                } else {
                    // Exceptions thrown while closing are swallowed, so the touch handler cannot
                    // crash the activity.
                    try {
                        closeDrawer();
                    } catch (Throwable e) {

                    }
                }
            }
            return false;
        });
        mNavBar.init();
        // The nav bar's drag position, given as a rate, and its pressed state are sent as events
        // for the timeline fragments to scroll with.
        mNavBar.setScrollTimelineListener(new PigAlbumNavBar.ScrollTimelineListener() {
            @Override
            public void notifyScrollTo(float rate) {
                EventBus.getDefault().post(new NotifyTimelineScrollToEvent(rate));
            }

            @Override
            public void onScrollStateChange(boolean b) {
                EventBus.getDefault().post(new NotifyTimelineScrollToPressEvent(b));
            }
        });
        // The nav bar asks getDateDragBarText for its bubble label, and that method reads it from
        // the visible timeline sub-fragment.
        mNavBar.setDateDragBarTextProvider(this);
        // Each emitted message with a non-empty reply is kept as aiChatMilestoneMsg and starts the
        // AI chat tab animation. The lambda returns null as its suspend result.
        FlowExtKt.collect(viewModel.getCompletionsList(), this, (msg, continuation) -> {
            //  显示问答结果
            if (msg != null && msg.getMessage() != null) {
                String answer = msg.getMessage().getReply();
                if (answer != null && !TextUtils.isEmpty(answer)) {
                    Mice2020MainActivity.this.aiChatMilestoneMsg = msg;
                    Mice2020MainActivity.this.bottomMenuController.startAiChatAnim();
                }
            }

            return null;
        });
    }

    /**
     * Static, so the launch cover appears at most once per process, even if the activity is
     * recreated.
     */
    private static boolean showedLaunchPage = false;

    /**
     * Set when GlobalData.gIsUserRegister was present at create time. delayInitBottomMenu reads it
     * to decide on the trial VIP offer.
     */
    private boolean isFromRegister;

    /**
     * Stays null until delayInitBottomMenu runs, which can be up to 2800 ms after create. Callers
     * therefore check it for null first.
     */
    public CowMainBottomMenuController bottomMenuController;
    private CowMainContentController contentController;

    @Override
    protected void loadDataOnCreate() {
        // The presenter must exist before the IO task below, because showLaunchPage asks it for a
        // birthday member.
        if (mPresenter == null) {
            mPresenter = new Mice2020MainPresenter(this);
        }

        AppStateTracker.registerAppStateObserver(this);
        // After 2 seconds the global clipboard flag is set to true.
        ThreadHelper.postOnUIDelayed(() -> GlobalData.gFlag4Clipboard = true, 2000);
        THStatisticsUtils.recordEventOnlyToFB("A_mice_main_enter");

        // Finishes onboarding activities left open by earlier screens and clears their references.
        // Failures are ignored, so cleanup can never block entry.
        try {
            if (GlobalData.gCreateMemberActivity != null) {
                GlobalData.gCreateMemberActivity.finish();
                GlobalData.gCreateMemberActivity = null;
            }
        } catch (Throwable throwable) {
        }

        try {
            if (GlobalData.gFindChildrenActivity != null) {
                GlobalData.gFindChildrenActivity.finish();
                GlobalData.gFindChildrenActivity = null;
            }
        } catch (Throwable throwable) {
        }

        // OpenInstall wakeup
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        boolean isLogin = THNetworkHelper.isLogin();
        boolean haveUser = UserProvider.hasUser();
        User user = UserProvider.getUser();
        boolean havePassword = user.havePassword();

        // The timeline members other than the user. The list is used only for the add-baby
        // redirect check below.
        List<IMember> members = MemberProvider.getInstance().getTimelineShowAllMembers().stream()
                .filter(member -> !member.isMyself()).collect(Collectors.toList());

        // If any of login, user, or password is missing, the reason is logged: "noLogin" when not
        // logged in, "noUser" when logged in without a user, and "noPwd" otherwise. The user is
        // then sent to LoadingActivity. Only a non-empty DebugUtils.DEBUG_TOKEN lets execution go
        // on past this point.
        if (!isLogin || !haveUser || !havePassword) {
            isDirectEnter = false;
            THStatisticsUtils.recordEventOnlyToOurServer("mice_main_login", isLogin ? (haveUser ? "noPwd" : "noUser") : "noLogin");
            if (TextUtils.isEmpty(DebugUtils.DEBUG_TOKEN)) {
                LoadingActivity.launchActivity(Mice2020MainActivity.this);
                finish();
                return;
            }
        } else {
            // Pending member applications redirect to FamilyRecommendActivity with one
            // RecommendModel per invitation, marked "register" or "normal". The global is cleared
            // first, so the next entry does not redirect again.
            if (GlobalData.g_member_application_loading != null && !GlobalData.g_member_application_loading.isEmpty()) {
                isDirectEnter = false;
                FamilyRecommendActivity.EnterBean enterBean = new FamilyRecommendActivity.EnterBean(user.isRegisterNow() ? "register" : "normal");
                enterBean.data = new ArrayList<>();
                for (InvitationForFamiHouse.Invitation bean : GlobalData.g_member_application_loading) {
                    enterBean.data.add(new RecommendModel(bean));
                }
                GlobalData.g_member_application_loading = null;
                FamilyRecommendActivity.launchActivity(this, enterBean);
                finish();
                return;
            }

            // LAUNCH_TYPE is read again from the boost preferences before each check, with a
            // default of 0.
            int launchType = SharedPreferenceProvider.getInstance().getBoostSP().getInt("LAUNCH_TYPE", 0);
            if (launchType < -100 && members.isEmpty()) {
                isDirectEnter = false;
                THStatisticsUtils.recordEventOnlyToFB("A_mice_main_baby");
                THStatisticsUtils.recordEventOnlyToFB("registered_go", "type", "add_baby");
                CreateMemberActivity.launchActivity(this, true);
                finish();
                return;
            }

            launchType = SharedPreferenceProvider.getInstance().getBoostSP().getInt("LAUNCH_TYPE", 0);
            // Right after registering a baby, a baby id above 1 with AI enabled sends the user to
            // a full face-detection scan. With AI disabled, execution falls through to the normal
            // home entry.
            if (launchType == Constants.LAUNCH_TYPE_REGISTER_BABY && MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId()) > 1) {
                if (SolteFenAI.getInstance().isEnabled()) {
                    THStatisticsUtils.recordEventOnlyToFB("A_mice_main_ai");
                    isDirectEnter = false;
                    FaceDetectionActivity.launchActivity(Mice2020MainActivity.this, MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId()), FaceDetectionActivity.SCAN_MODE_FULL, "register");
                    finish();
                    return;
                }
            }
        }
        // This check runs on every path that got this far, including the debug-token path.
        int launchType = SharedPreferenceProvider.getInstance().getBoostSP().getInt("LAUNCH_TYPE", 0);
        if (launchType == Constants.LAUNCH_TYPE_REGISTER_AI) {
            isDirectEnter = false;
            InviteAfterRegisterActivity.Companion.launchActivity(Mice2020MainActivity.this);
            finish();
            return;
        }


        launchType = SharedPreferenceProvider.getInstance().getBoostSP().getInt("LAUNCH_TYPE", 0);
        // Any negative launch type logs registration as done and runs the H.265 check. Errors from
        // that check are ignored.
        if (launchType < 0) {
            THStatisticsUtils.recordEvent("user_register_done");
            try {
                CodecHelper.checkH265(true);
            } catch (Throwable e) {
            }
        }
        // Storing LAUNCH_TYPE_ENTER means the registration branches above do not fire on later
        // launches.
        SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", Constants.LAUNCH_TYPE_ENTER);
        THStatisticsUtils.recordEventOnlyToFB("A_mice_main_home", "direct", isDirectEnter + "");

        if (GlobalData.gIsUserRegister != null) {
            isFromRegister=true;
            GlobalData.gIsUserRegister=null;
        }

        // From now on onResume does its logged-in work, and OpenInstall wake-up data is processed
        // immediately instead of being stored.
        isLogined = true;

        // showLaunchPage runs on the IO thread because it checks files, and it posts its own UI
        // work. Each delay below counts from this post. With a cover shown, the order is bottom
        // menu at 2800 ms, fade-out at 3300, nav bar reset at 3500, and permissions at 5000.
        // Without one, the menu is built at once and permissions come at 1000 ms.
        ThreadHelper.runOnIO(() -> {
            //显示Launch，优化体验
            if (showLaunchPage()) {
                ThreadHelper.postOnUIDelayed(Mice2020MainActivity.this::delayInitBottomMenu, 2800);
                ThreadHelper.postOnUIDelayed(Mice2020MainActivity.this::hideLaunchPage, 3300);
                ThreadHelper.postOnUIDelayed(Mice2020MainActivity.this::resetNav, 3500);
                ThreadHelper.postOnUIDelayed(Mice2020MainActivity.this::tryRequestStoragePermission, 5000);
            } else {
                ThreadHelper.runOnUI(Mice2020MainActivity.this::delayInitBottomMenu);
                ThreadHelper.postOnUIDelayed(Mice2020MainActivity.this::tryRequestStoragePermission, 1000);
            }
        });
        // Cancels every WorkManager request of the app, including any earlier "th-wakeup". It then
        // enqueues a daily unique periodic THWorker under that name with the KEEP policy.
        if (DeviceUtils.isUpAsN()) {
            PeriodicWorkRequest wakeupWork =
                    new PeriodicWorkRequest.Builder(THWorker.class, 1, TimeUnit.DAYS)
                            .build();
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.cancelAllWork();
            workManager.enqueueUniquePeriodicWork("th-wakeup", ExistingPeriodicWorkPolicy.KEEP, wakeupWork);
        }
    }

    private void resetNav() {
        // Restores a white, non-fullscreen navigation bar after setNavTransparent made it
        // transparent for the launch cover.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .fullScreen(false)
                .init();
    }

    /**
     * The touch listener compares sortFragment's identity with the drawer's current fragment to
     * tell which one is showing. Both fields are set to null in onDestroy.
     */
    PigTimelineSwitchBabyFragment babyFragment;
    PigTimelineMemberSortFragment sortFragment;

    private boolean isLogined = false;

    /**
     * Builds the bottom menu, then the content controller, then selects the entry tab. setEnterTab
     * must come after contentController is assigned, because the selection listener calls
     * contentController.setContent.
     */
    public void delayInitBottomMenu() {

        bottomMenuController = new CowMainBottomMenuController(this);
        boolean isOpenAi = MmkvHelper.getIsOpenAi();
        bottomMenuController.showAiChatTab(isOpenAi);
        // Each selection stops the AI chat animation. The tab divider is hidden only on the AI tab
        // while AI is enabled, and that case also clears the AI red dot. Every other tab shows the
        // divider.
        bottomMenuController.setMenuSelectedListener(newSelectIndex -> {
            bottomMenuController.stopAiChatAnim();
            if (newSelectIndex == TAB_TIMELINE_INDEX) {
                mNavBar.setVisibility(View.VISIBLE);
            } else {
                mNavBar.setVisibility(View.GONE);

                if (newSelectIndex == TAB_AI_CHAT) {
                    if (MmkvHelper.getIsOpenAi()) {
                        bottomMenuController.showAiChatRedDot(false);
                        tabDivider.setVisibility(View.GONE);
                    } else {
                        tabDivider.setVisibility(View.VISIBLE);
                    }

                } else {
                    tabDivider.setVisibility(View.VISIBLE);
                }
            }
            contentController.setContent(newSelectIndex);
        });


        contentController = new CowMainContentController(this);
        setEnterTab(getIntent());
        // Presenter initialisation goes to ThreadHelper.runOnIdle with a 1000 argument, so it
        // stays out of the first frames.
        ThreadHelper.runOnIdle(() -> {
            mPresenter.init();
        }, 1000);
        refreshMenu3UnreadState();

        // 注册用户免费体验VIP
        try {
            // A user who registered directly, not through a family, and whose trial VIP applies
            // after AI is shown the VIP detail page once. It is opened for the first timeline
            // member that is not MVIP. Any error is logged instead of thrown.
            if (isFromRegister) {
                if (GlobalData.gIsFromRegisterByFamily == null) {
                    if (GlobalData.trial_vip != null && GlobalData.trial_vip.afterAI()) {

                        List<IMember> memberList = MemberProvider.getInstance().getTimelineShowMembers();
                        if (!CollectionUtils.isEmpty(memberList)) {
                            for (IMember member : memberList) {
                                if (member.isMVIP()) continue;
                                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, member.getBabyId(), "ai");
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            THStatisticsUtils.recordEventOnlyToOurServer("NUser_freeTry_error", throwable.getMessage());
        }
        // 夜间深色模式统计
        try {
            // Dark-mode usage is logged only between 20:00 and 05:59 local time. For example, hour
            // 20 or 5 is logged, while hour 19 or 6 is not. The value is 1 when the UI night mode
            // is on and 0 otherwise.
            if (DeviceUtils.isUpAs11()) {
                Instant instant = Instant.ofEpochMilli(System.currentTimeMillis());
                ZonedDateTime zoneDateTime = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
                LocalDateTime localDateTime = zoneDateTime.toLocalDateTime();
                int hour = localDateTime.getHour();
                if (hour > 19 || hour < 6) {
                    THStatisticsUtils.recordEventOnlyToOurServer("dark_mode", ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 1 : 0) + "");
                }
            }
        } catch (Throwable e) {
        }
    }


    private void showAIScanningDebugView() {
        // Shows the AI state debug view, if the layout has one and the activity is still alive.
        if (!isDestroyed() && findViewById(R.id.mice_2020_ai_state_debug) != null) {
            findViewById(R.id.mice_2020_ai_state_debug).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A throttle executor that onDestroy releases and sets to null.
     */
    ThrottleLastExecutor mAIScanningDebugQuery;

    private void updateAIScanningDebugView() {
        // Posted to the UI thread so it can be called from any thread. The debug view is visible
        // exactly while the AI reports that it is scanning.
        runOnUiThread(() -> {
            if (!isDestroyed() && findViewById(R.id.mice_2020_ai_state_debug) != null) {
                findViewById(R.id.mice_2020_ai_state_debug)
                        .setVisibility(SolteFenAI.getInstance().isScanning() ?
                                View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets the AI state debug view to GONE.
     */
    public void showAIScanning() {

        findViewById(R.id.mice_2020_ai_state_debug).setVisibility(View.GONE);


    }

    /**
     * Reads the "index" extra, defaulting to 0. An ordinary index, such as 3, is selected
     * immediately and the method returns false. LAUNCH_TO_MSG returns true and selects tab 0
     * later. The delay is 1000 ms, or 3000 + 1000 ms when the member id had to be taken from
     * GlobalData.chatMemberIdFromPush. That global is cleared, so it is used only once.
     */
    private boolean setEnterTab(Intent intent) {
        int defaultIndex = intent.getIntExtra("index", 0);
        if (defaultIndex == LAUNCH_TO_MSG) {
            String memberIdFromPush = intent.getStringExtra("id");
            if (TextUtils.isEmpty(memberIdFromPush) && !TextUtils.isEmpty(GlobalData.chatMemberIdFromPush)) {
                memberIdFromPush = GlobalData.chatMemberIdFromPush;
                GlobalData.chatMemberIdFromPush = null;
                ThreadHelper.postOnUIDelayed(() -> {
                    ThreadHelper.postOnUIDelayed(() -> {
                        setCurrentVPIndex(0, true);
                    }, 1000);
                }, 3000);
            } else {
                ThreadHelper.postOnUIDelayed(() -> {
                    setCurrentVPIndex(0, true);
                }, 1000);
            }
            return true;
        } else {
            setCurrentVPIndex(defaultIndex, true);
        }
        return false;
    }

    /**
     * Forwards the index to the bottom menu. Before delayInitBottomMenu runs this does nothing.
     * clearAllStack does not affect the result.
     */
    public void setCurrentVPIndex(int currentIndex, boolean clearAllStack) {


        if (bottomMenuController != null)
            bottomMenuController.setCurrentMenu(currentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the app state observer again on every resume. Errors from the database refresh
        // are printed rather than thrown.
        AppStateTracker.registerAppStateObserver(this);
        try {
            LoadDBService.refreshDB(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLogined) {

            // The first resume after create skips the notification load. Every later resume
            // reloads it.
            if (firstIgnoreNotificationFlag) {
                firstIgnoreNotificationFlag = false;
            } else {
                NotificationManager.getInstance().loadData(false, null);
            }
            if (contentController == null) {
                Pig2019InviteMsgHelper.getInstance().refresh(this);
            }
            // A three-state flag: null means not yet checked. The first check records the current
            // grant. A later change from denied to granted posts GetLocationPermissionEvent once.
            // For example, false and then granted posts the event and stores true.
            if (checkLocationPermissionChangeFlag == null) {
                checkLocationPermissionChangeFlag = hasLocationPermission();
            } else if (!checkLocationPermissionChangeFlag && hasLocationPermission()) {
                checkLocationPermissionChangeFlag = true;
                EventBus.getDefault().post(new GetLocationPermissionEvent());
            }
            // With permission, a location is requested only while THLocation has none cached.
            if (checkLocationPermissionChangeFlag) {
                if (THLocation.mCurrentLocation == null) {
                    THLocation.getLocation(this, false);
                }
            }
            DeviceUtils.resumeCheckNotificationEnabled(this);
            //线上更新重启检测
            if (GlobalData.gAppUpdateManager != null) {
                // Only an update the app itself has already started is resumed, as an immediate
                // flow under APP_UPDATE_INTENT. If starting it throws, the update manager is
                // dropped and no further resume attempts are made.
                GlobalData.gAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            GlobalData.gAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, Mice2020MainActivity.this, APP_UPDATE_INTENT);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            GlobalData.gAppUpdateManager = null;
                        }
                    }
                });
            }
            // While permission tag 112 is granted, AIScanFinishEvent is posted 100 ms after each
            // resume.
            if (checkPermission(112)) {
                ThreadHelper.postOnUIDelayed(() -> EventBus.getDefault().post(new AIScanFinishEvent()), 100);
            }
            if (MemberProvider.getInstance().isAdminOfMember()) {
                loadFamilyInvitations();
            }
        }
    }

    private void hideAIScanningDebugView() {
        showAIScanning();
    }

    /**
     * Shows a new sort fragment and locks the drawer open, so it cannot be swiped shut. Closing
     * then goes through the touch listener and, when the order changed, the save dialog.
     */
    public void toBabySortFragment() {
        babyFragment = null;
        sortFragment = new PigTimelineMemberSortFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawer, sortFragment).commit();
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    /**
     * Reuses the existing baby fragment when there is one, and unlocks the drawer so swiping works
     * again.
     */
    public void toBabyViewFragment() {
        sortFragment = null;
        if (babyFragment == null) {
            babyFragment = new PigTimelineSwitchBabyFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_drawer, babyFragment).commit();
        mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Because this runs from a delayed post, it checks first that the activity still exists. The
     * notification request follows only when tag 112 is granted; a denial ends the chain.
     */
    private void tryRequestStoragePermission() {
        if (!isDestroyed()) {
            requestPermissionByTag(112, new DataCallback<Boolean>() {
                @Override
                public void dataLoadSuccess(Boolean aBoolean, Object... objects) {
                    if (aBoolean) {
                        tryRequestNotificationPermission();
                    }
                }

                @Override
                public void dataLoadFail(Object... objects) {

                }
            });
        }
    }

    private void tryRequestNotificationPermission() {
        // On newer systems, when notifications are off and the app has never asked, tag 123 is
        // requested. The flag is saved on both success and failure, so the request happens at most
        // once per app preferences.
        if (DeviceUtils.isUpAs13()) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                    !SharedPreferenceProvider.getInstance().getAppSPBoolean("notification_permission_requested", false)) {
                requestPermissionByTag(123, new DataCallback<Boolean>() {
                    @Override
                    public void dataLoadSuccess(Boolean aBoolean, Object... objects) {
                        saveRequested();
                    }

                    @Override
                    public void dataLoadFail(Object... objects) {
                        saveRequested();
                    }

                    private void saveRequested() {
                        SharedPreferenceProvider.getInstance().putAppSPBoolean("notification_permission_requested", true);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Flushes pending statistics and detaches this instance from EventBus, the presenter, the
        // AI listener, the app state tracker, and the GlobalData references.
        super.onDestroy();
        StatisticsPoster.INSTANCE.send(true);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.destory();
        }
        if (mAIScanningDebugQuery != null) {
            mAIScanningDebugQuery.release();
            mAIScanningDebugQuery = null;
        }
        babyFragment = null;
        sortFragment = null;
        GlobalData.gAppMainActivity = null;
        GlobalData.gIsMainActivityLaunched = false;
        SolteFenAI.getInstance().listener(null);
        AppStateTracker.unRegisterAppStateObserver(this);
    }

    /**
     * Time of the last back press that showed the quit toast. reallyOnBackPressed compares new
     * presses against it.
     */
    private long backToQuit = 0;
    /**
     * True until the first back press of this instance shows the upload dialog.
     */
    private boolean backTipsAI = true;

    @Override
    public void onBackPressed() {
        // The first back press shows the upload dialog instead of acting. Its callback marks AI as
        // read when the current baby has uploaded data, and it always posts RefreshHeaderAIEvent.
        // It continues the back action only when isNoMore is false.
        if (backTipsAI) {
            backTipsAI = false;
            CowUpload4NewUserDialog.showIt(getSupportFragmentManager(), "to_home", isNoMore -> {
                String currentMemberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
                if (currentMemberId != null && LocalTimelineHelper.currentBabyIsUploaded()) {
                    MiceFaceDetectHelper.setAIRead(currentMemberId);
                }
                if (!isNoMore) {
                    ThreadHelper.runOnUI(()-> reallyOnBackPressed());
                }
                EventBus.getDefault().post(new RefreshHeaderAIEvent());
            });
        } else {
            reallyOnBackPressed();
        }
    }

    /**
     * Syncs statistics, then needs two presses within 1500 ms. For example, a press at 0 ms shows
     * the toast, one at 1000 ms opens the home screen, and one at 2000 ms would show the toast
     * again. The activity is not finished; the home intent puts it in the background.
     */
    private void reallyOnBackPressed() {
        Global.syncStatistics();
        if (System.currentTimeMillis() - backToQuit > 1500) {
            backToQuit = System.currentTimeMillis();
            THToast.show(R.string.prompt_back_to_quit2);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    public void refreshMenu3UnreadState() {
        // The fourth menu shows an unread badge if there is a newer app version, if
        // SETTING_INVITE_SHOW equals 1, or if feedback is unread.
        if (bottomMenuController != null)
            bottomMenuController.showMenu4Unread(DeviceUtils.hasNewAppVersion()
                    || SharedPreferenceProvider.getInstance().getUserSPInt("SETTING_INVITE_SHOW", 0) == 1
                    || SharedPreferenceProvider.getInstance().getUserSPBoolean("FEEDBACK_UNREAD", false)
            );
    }

    public static Intent getLaunchIntent(Context context, boolean clearAllStack, int defaultIndex) {
        Intent intent = new Intent(context, Mice2020MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are added.
        if (clearAllStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("index", defaultIndex);
        return intent;
    }

    public static void launchActivity(Context context, boolean clearAllStack, int defaultIndex) {
        context.startActivity(getLaunchIntent(context, clearAllStack, defaultIndex));
    }

    @BindView(R.id.mice_2020_launch_vs)
    ViewStub launchVS;
    @BindView(R.id.mice_2020_launch_birthday_vs)
    ViewStub launchBirthdayVS;
    /**
     * Holds whichever launch stub was inflated first, birthday or photo. Once it is set, neither
     * stub is inflated again, so the other layout's views are not created.
     */
    ViewGroup launchRoot;

    /**
     * Runs off the UI thread and returns true only when a cover will show, so the caller knows to
     * schedule hideLaunchPage. A birthday member takes priority over the saved photo. A photo is
     * used only if the file exists and its LaunchImage belongs to the latest current member;
     * otherwise the photo root is inflated hidden.
     */
    public boolean showLaunchPage() {
        if (showedLaunchPage) {
            return false;
        }
        // The flag is set before any outcome, so a failed or skipped cover is not retried in this
        // process.
        showedLaunchPage = true;

        String path = SharedPreferenceProvider.getInstance().getUserSPString("LAUNCH_PHOTO_PATH", null);
        IMember member = mPresenter.getBabyBirthdayMember();
        if (member != null) {
            runOnUiThread(() -> {
                setNavTransparent();
                if (launchRoot == null) {
                    launchBirthdayVS.inflate();
                    launchRoot = findViewById(R.id.launch_birthday_root);
                }
                try {
                    ImageView avatarIV = findViewById(R.id.launch_birthday_avatar_iv);
                    TextView nameTV = findViewById(R.id.launch_birthday_name_tv);
                    TextView ageTV = findViewById(R.id.launch_birthday_age_tv);
                    ImageLoaderHelper.getInstance().show(member.getMAvatar(), avatarIV);
                    nameTV.setText(member.getMDisplayName());
                    ageTV.setText(member.getMDisplayBirthdayAge());
                    launchRoot.setVisibility(View.VISIBLE);
                } catch (Throwable throwable) {
                    if (launchRoot != null) {
                        launchRoot.setVisibility(View.GONE);
                    }
                }
            });
            return true;
        }
        if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
            // 校验 Launch 封面是否属于当前成员
            String curMemberId = MemberProvider.getInstance().getLatestCurrentMemberId();

            LaunchImage bean = LaunchImage.getLaunchImageByPath(path);
            if (bean == null || !TextUtils.equals(curMemberId, bean.getMemberId())) {
                runOnUiThread(()->{
                    if (this.launchRoot == null) {
                        launchVS.inflate();
                        this.launchRoot = findViewById(R.id.launch_photo_root);
                    }
                    this.launchRoot.setVisibility(View.GONE);
                });
                return false;
            }

            runOnUiThread(() -> {
                setNavTransparent();
                if (launchRoot == null) {
                    launchVS.inflate();
                    launchRoot = findViewById(R.id.launch_photo_root);
                }
                try {
                    TextView nameTV = findViewById(R.id.launch_photo_name_tv);
                    TextView ageTV = findViewById(R.id.launch_photo_age_tv);
                    String nickName = bean.getBabyName();
                    String age = bean.getAge();
                    File file = new File(path);
                    // Files not named "launchV2…" store the age as a day value with a ".jpg"
                    // suffix. That suffix is removed, the rest is parsed as a long, and DateHelper
                    // formats it as a date. A value that does not parse lands in the catch and
                    // hides the cover.
                    if (!file.getName().startsWith("launchV2")) {
                        String day = age.replaceAll("\\.jpg", "");
                        age = DateHelper.getYYYYMMDDFormat(Long.parseLong(day));
                    }

                    nameTV.setText(nickName);
                    ageTV.setText(age);
                    launchRoot.setVisibility(View.VISIBLE);
                    // The photo starts fully transparent, then fades in and zooms to 1.1 over 3000
                    // ms. This fills the roughly 3300 ms before hideLaunchPage runs.
                    findViewById(R.id.launch_photo_iv).setAlpha(0f);
                    ImageLoaderHelper.getInstance().show(path, (ImageView) findViewById(R.id.launch_photo_iv), new ImageLoaderListener() {
                        @Override
                        public void OnImageLoaderFail(String imgUrl, int errorCode) {
                            // A photo that fails to load is deleted, so it is not offered again,
                            // and the cover is hidden at once.
                            new File(path).delete();
                            launchRoot.animate().setListener(null);
                            launchRoot.setVisibility(View.GONE);
                        }

                        @Override
                        public void OnImageLoaderSuccess(String imgUrl, Bitmap bitmap) {
                        }
                    });
                    findViewById(R.id.launch_photo_iv).animate()
                            .alpha(1f).scaleX(1.1f).scaleY(1.1f)
                            .setDuration(3000)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();

                    // A non-empty name slides up from a 35 dp offset over 1000 ms. The animator
                    // reads its start value when it first runs, after this offset has been set.
                    if (nameTV.getText().length() > 0) {
                        nameTV.setVisibility(View.VISIBLE);
                        nameTV.animate().translationY(0.0f).setDuration(1000).start();
                        nameTV.setTranslationY(DeviceUtils.dpToPx(35));
                    } else {
                        nameTV.setVisibility(View.GONE);
                    }
                } catch (Throwable throwable) {
                    if (launchRoot != null) {
                        launchRoot.setVisibility(View.GONE);
                    }
                }
            });
            return true;

        } else {
            // With no usable photo, any cover inflated earlier is hidden.
            if (launchRoot != null) {
                runOnUiThread(() -> launchRoot.setVisibility(View.GONE));
            }
        }
        return false;
    }

    private void setNavTransparent() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    private void hideLaunchPage() {
        // Returns early when no cover was inflated. The listener is cleared when the fade ends, so
        // later animations on the root do not hide it again.
        if (launchRoot == null) {
            return;
        }
        launchRoot.animate()
                .alpha(0f)
                .setListener(new THAnimatorListener() {
                    @Override
                    public void onAnimationFinish(Animator animation) {
                        super.onAnimationFinish(animation);
                        launchRoot.animate().setListener(null);
                        launchRoot.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void showConfirmDlg() {
        // The dialog cannot be cancelled. Confirming saves the new order through sortDone(null)
        // and then closes the drawer.
        new THTwoDialog.Builder()
                .setTitle(Global.getString(R.string.save))
                .setContent(Global.getString(R.string.label_mice_sort_change_dialog_content))
                .setCancelable(false)
                .setConfirmClickListener((dialog, whichButton) -> {
                    if (sortFragment != null) {
                        sortFragment.sortDone(null);
                    }
                    closeDrawer();
                })
                .show(getSupportFragmentManager());
    }

    public void openDrawer() {
        mainDrawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        mainDrawerLayout.closeDrawer(Gravity.START);
    }

    @BindView(R.id.main_drawer_layout)
    TimelineDrawerLayout mainDrawerLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps the update flow's result to an event: cancelled, accepted, or error.
        if (requestCode == APP_UPDATE_INTENT) {
            if (resultCode == RESULT_CANCELED) {
                THStatisticsUtils.recordEventOnlyToFB("APP_UPDATE_EVENT", "event", "cancel");
            } else if (resultCode == RESULT_OK) {
                THStatisticsUtils.recordEventOnlyToFB("APP_UPDATE_EVENT", "event", "ok");
            } else if (resultCode == RESULT_FIRST_USER) {
                THStatisticsUtils.recordEventOnlyToFB("APP_UPDATE_EVENT", "event", "error");
            }
        }
    }


    @BindView(R.id.shop_tips_root)
    View shopTips;

    /*
    * 积分商城Tab出现的通知
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopEntryRefreshEvent event) {
        if (!RaldeVio.INSTANCE.hasInitialized()) {
            return;
        } else {
            if (SharedPreferenceProvider.getInstance().getAppSPBoolean("shopTipsShowed", false)) {
                return;
            }
            if (!MmkvHelper.getIsOpenAi()) {
                // AI 关闭时调整提示位置
                ViewHelper.resetLayoutParams(shopTips)
                        .setEndMargin((DeviceUtils.screenWPixels * 3 / 8) - DeviceUtils.dpToPx(70))
                        .requestLayout();
            }
            shopTips.setVisibility(View.VISIBLE);
            SharedPreferenceProvider.getInstance().putAppSPBoolean("shopTipsShowed", true);
        }
    }

    public void hideShopEntryTips() {
        shopTips.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowGlobalPopMsg event) {
        // The popup goes into the root's parent 1800 ms after the event, using the title, content,
        // image, callback, and dismiss time from the event.
        ThreadHelper.postOnUIDelayed(() -> {
            MsgPopView.Companion.show((ViewGroup) findViewById(R.id.mice_2020_root_parent),
                    event.getTitle(), event.getContent(), event.getImg(), event.getCallback(), event.getDismissMS());
        }, 1800);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveEvent event) {
        // The nav bar is hidden when the timeline mask is showing for the current member and a
        // data-removal status exists. Otherwise it is shown, but showOrHideNavBar still limits it
        // to the timeline tab.
        BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove babyDataRemove = TimelineMask.getInstance().getDataRemove();
        String memberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        boolean show = true;
        if (TimelineMask.getInstance().isShow(memberId) && babyDataRemove != null && !TextUtils.isEmpty(babyDataRemove.getStatus())) {
            show = false;
        }
        showOrHideNavBar(show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveCloseEvent event) {
        showOrHideNavBar(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDrawerEvent event) {
        closeDrawer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollDateBarPositionEvent event) {
        mNavBar.scrollDateBar(event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUploadBtnEvent event) {
        // The last member id removes duplicates: a repeated event for the same member does not
        // refresh the nav bar again.
        if (mNavBar != null && !TextUtils.equals(lastMemberId, event.memberId)) {
            lastMemberId = event.memberId;
            mNavBar.refreshMember(event.memberId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenNavBarEvent event) {
        mNavBar.openDrawer();
    }

    /**
     * Copies the baby's fields into the shop's PMBaby and posts it as the selection. VIP values
     * are copied only when the baby has a vip object.
     */
    private void onPMSelectBabyEvent(Baby baby) {
        if (baby == null) return;
        PMBaby pmBaby = new PMBaby();
        pmBaby.setId(baby.id);
        pmBaby.setName(baby.getDisplayName());
        pmBaby.setBabyAvatar(baby.getAvatar());

        pmBaby.setGender(baby.gender);
        pmBaby.setBirthday(baby.birthday);
        pmBaby.setBabyAvatarRounded(baby.avatar_rounded);
        pmBaby.setLocation(baby.location);
        pmBaby.setQuota_used(baby.quota_used);
        pmBaby.setUser_id(baby.user_id);
        pmBaby.setDays(baby.days);
        pmBaby.setVip_video_space(baby.vip_video_space);
        pmBaby.setNear_space_overflow(baby.near_space_overflow);
        pmBaby.setFriend_visibility(baby.friend_visibility);
        pmBaby.setBe_recommend(baby.be_recommend);
        pmBaby.setHideExpireEvents(baby.hideExpireEvents);
        pmBaby.setSpace_used(baby.space_used);
        pmBaby.setTotal_video_space(baby.total_video_space);
        pmBaby.setInvited_red_packets_count(baby.invited_red_packets_count);
        pmBaby.setVideo_quota(baby.getVideoQuota());
        pmBaby.setMonths(baby.months);
        pmBaby.setCrown(baby.crown);
        pmBaby.setUpload_without_compress(baby.upload_without_compress);
        pmBaby.setTimeline_visibility(baby.timeline_visibility);
        pmBaby.setVip_expiration(baby.vip_expiration);
        pmBaby.setSpace_overflow(baby.space_overflow);
        pmBaby.setTotal_space(baby.total_space);
        pmBaby.setAddress(baby.address);
        pmBaby.setBackgroundValue(baby.background.original, baby.background.raw);
        if (baby.vip != null) {
            pmBaby.setVipValue(baby.vip.btn_backup_show, baby.vip.btn_renew_show, baby.vip.remove_date + "", baby.vip.btn_renew_show_for_tag, baby.vip.tips, baby.vip.tips_for_tag, baby.vip.btn_backup_show_for_tag);
        }
        EventBus.getDefault().post(new PMBabySelectedEvent(pmBaby));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMSelectBabyEvent event) {
        // With a baby id, the baby is looked up directly, and an unknown member or missing baby is
        // ignored without notice. Without an id, the user picks one in a dialog.
        if (event.getBabyId() != null) {
            IMember member = MemberProvider.getInstance().getMemberByBabyId(event.getBabyId());
            if (member == null || member.getBaby() == null) return;
            onPMSelectBabyEvent(member.getBaby());
        } else {
            BabySelectDialog.showDialog(event.getFm(), baby -> onPMSelectBabyEvent(baby));
        }
    }

    /**
     * Sent to the online gallery as the last scrolled day.
     */
    private int mOnlineGalleryScrollDay = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMSelectImgsEvent event) {
        //跳转到选择图片
        Intent intent = new Intent(Mice2020MainActivity.this, OnlineGalleryActivity.class);
        intent.putExtra("FOR_SHOP", event.getFromWhere());
        intent.putExtra("baby_id", (long) event.getThBabyId());
        intent.putExtra("min_image_number", event.getMinImageCount());
        intent.putExtra("max_image_number", event.getMaxImageCount());
        intent.putExtra("online_gallery_last_day", mOnlineGalleryScrollDay);
        int count = event.getMaxImageCount();
        // A maximum of exactly one image opens the gallery calendar in single-pick mode.
        if (count == 1)
            intent.putExtra("calendar_single", true);
        else
            intent.putExtra("calendar_single", false);
        intent.putStringArrayListExtra("online_gallery_selected_photo_ids", event.getSelectedIds());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMLogEvent event) {
        THStatisticsUtils.recordEventOnlyToOurServer(event.getName(), event.getValue1(), event.getValue2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberCacheRefreshEvent event) {
        // 挑战AI需要通知用户刷新数据
        if (MmkvHelper.getIsOpenAi()) {
            viewModel.queryCompletionsList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PMFeedbackEvent event) {
        FeedbackActivity.launchActivity(this, "shop", 0);
    }

    public void setNavData(LinkedHashMap<Integer, List<Integer>> data) {
        mNavBar.refreshData(data);
    }

    /**
     * Null until the first logged-in resume; after that it holds whether location permission was
     * last seen as granted.
     */
    private Boolean checkLocationPermissionChangeFlag;

    @Override
    public String getDateDragBarText() {
        // Returns the label of the visible album or calendar sub-fragment's scroll model. It
        // returns null before the content exists or for any other fragment type.
        if (contentController != null && contentController.getTimelineFragment() != null) {
            Fragment fr = contentController.getTimelineFragment().getCurrentFragment();
            if (fr != null) {
                TimelineScrollViewModel viewModel = null;
                if (fr instanceof MiceAlbumFragment) {
                    viewModel = ((MiceAlbumFragment) fr).scrollViewModel;
                } else if (fr instanceof MiceCalendarFragment) {
                    viewModel = ((MiceCalendarFragment) fr).scrollViewModel;
                }
                if (viewModel != null)
                    return viewModel.getDateDragBarText();
            }
        }
        return null;
    }

    @Override
    public void setStatusBarDarkTheme() {
        // Light status bar appearance means dark icons, used on light content.
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
    }

    @Override
    public void setStatusBarLightColor() {
        // Light icons are applied only while the timeline tab is current; other tabs keep their
        // appearance.
        if (contentController == null || contentController.getCurrentIndex() != TAB_TIMELINE_INDEX)
            return;
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
    }

    /**
     * The member id of the last RefreshUploadBtnEvent that was applied to the nav bar.
     */
    private String lastMemberId;

    @BindView(R.id.pig_2019_album_nav_bar)
    public PigAlbumNavBar mNavBar;


    @BindView(R.id.layout_drawer)
    FrameLayout startDrawer;

    public void refreshUnreadMsgCount() {
        if (bottomMenuController != null)
            bottomMenuController.refreshUnreadMsgCount();
    }

    public void showBlur(float percent) {
        // The first call, made while the blur is hidden, pauses video and blurs a snapshot of the
        // content's first child. observeOn comes before map, so the blur itself runs on the main
        // thread. The image is shown at alpha 1, and percent is not used on this call. Later calls
        // only set the alpha to percent.
        if (ivBlur.getVisibility() == View.GONE) {
            pauseVideo();
            try {
                Observable.just(((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(view -> {
                            return ViewExtKt.blurBitmap(view);
                        })
                        .subscribe(new BaseRxSubscriber<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                Glide.with(Mice2020MainActivity.this)
                                        .load(bitmap)
                                        .into(ivBlur);
                                ivBlur.setVisibility(View.VISIBLE);
                                ivBlur.setAlpha(1f);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ivBlur.setAlpha(percent);
            ivBlur.setVisibility(View.VISIBLE);
        }
    }

    public void hideBlur() {
        // Video resumes before the blur is hidden, which mirrors the pause in showBlur.
        resumeVideo();
        ivBlur.setVisibility(View.GONE);
    }

    public void pauseVideo() {
        // Only the album sub-fragment plays video, so the calendar fragment is left alone.
        if (contentController != null && contentController.getTimelineFragment() != null) {
            Fragment fr = contentController.getTimelineFragment().getCurrentFragment();
            if (fr != null && fr instanceof MiceAlbumFragment) {
                ((MiceAlbumFragment) fr).pauseVideo();
            }
        }
    }

    public void resumeVideo() {
        if (contentController != null && contentController.getTimelineFragment() != null) {
            Fragment fr = contentController.getTimelineFragment().getCurrentFragment();
            if (fr != null && fr instanceof MiceAlbumFragment) {
                ((MiceAlbumFragment) fr).resumeVideo();
            }
        }
    }

    public void showOrHideNavBar(boolean isShow) {
        // The nav bar appears only when asked to and while the timeline tab is current; every
        // other case hides it.
        if (isShow && getCurrentPageIndex() == TAB_TIMELINE_INDEX) {
            mNavBar.setVisibility(View.VISIBLE);
        } else {
            mNavBar.setVisibility(View.GONE);
        }
    }

    public int getCurrentPageIndex() {
        // Dereferences bottomMenuController directly, so it must be called only after
        // delayInitBottomMenu has run.
        return bottomMenuController.getCurrentMenuIndex();
    }

    @Override
    public void onObserver(boolean isForeground) {
        // Each return to the foreground with a user refreshes the timeline and fetches the current
        // member's family relation. The first success only updates the cache. Later successes also
        // reload members from the server and post MemberUpdateEvent. The upload button is then set
        // per relation: for the user's own member it shows only if the server timeline sort is
        // non-empty, and for other members it follows canUpload.
        if (isForeground && Global.hasUser()) {
            EventBus.getDefault().post(new TimeLineRefreshEvent(true));
            FamilyServerFactory.getFamilyDetailById(MemberProvider.getInstance().getCurrentSelectedMemberId(), new THDataCallback<FamilyRelation>() {
                @Override
                public void dataLoadSuccess(int nResponseCode, FamilyRelation relation) {
                    IMember member = MemberProvider.getInstance().getMemberById(MemberProvider.getInstance().getCurrentSelectedMemberId());
                    if (member == null) {
                        return;
                    }
                    member.setRemarksName(relation.getRemarksName());
                    member.setMFamily(relation.family);
                    MemberProvider.getInstance().updateMemberCache(member);
                    if (firstIgnoreFamilyRelationFlag) {
                        firstIgnoreFamilyRelationFlag = false;
                    } else {
                        MemberProvider.getInstance().refreshFromServer("member_datail", new DataCallback() {
                            @Override
                            public void dataLoadSuccess(Object o, Object... objects) {
                                EventBus.getDefault().post(new MemberUpdateEvent(relation));
                            }

                            @Override
                            public void dataLoadFail(Object... objects) {
                            }
                        });
                    }

                    invalidateOptionsMenu();
                    if (relation != null) {
                        RedPointHelper.getInstance().removeBadge(relation.getBabyId());
                        String memberId = relation.getMId();
                        if (relation.isMyself()) {
                            if (!CollectionUtils.isEmpty(MemberProvider.getInstance().getServerTimelineSort()))
                                EventBus.getDefault().post(new RefreshUploadBtnEvent(memberId, true));
                            else {
                                // 如果服务器timelineSort数据为空，即add baby 阶段，不显示“Upload”
                                EventBus.getDefault().post(new RefreshUploadBtnEvent(null, false));
                            }
                        } else if (relation.canUpload()) {
                            EventBus.getDefault().post(new RefreshUploadBtnEvent(relation.getMId(), true));
                        } else {
                            EventBus.getDefault().post(new RefreshUploadBtnEvent(relation.getMId(), false));
                        }
                    } else {
                        EventBus.getDefault().post(new RefreshUploadBtnEvent(null, false));
                    }
                }

                @Override
                public void dataLoadFail(int nResponseCode, ServerError error) {
                }
            });
        }
    }

    /**
     * The first onResume skips the notification load.
     */
    private boolean firstIgnoreNotificationFlag = true;
    /**
     * The first foreground relation fetch skips the member refresh from the server.
     */
    private boolean firstIgnoreFamilyRelationFlag = true;

    private void loadFamilyInvitations() {
        // If the presenter is not ready, a single attempt is scheduled after 3000 ms through
        // loadInvitations, which does not check again.
        if (mPresenter == null) {
            ThreadHelper.postOnUIDelayed(this::loadInvitations, 3000);
        } else {
            loadInvitations();
        }
    }

    private void loadInvitations() {
        // A non-empty result opens the recommendation screen. In every case the unread count is
        // refreshed on the UI thread when the menu exists.
        mPresenter.loadFamilyInvitations(data -> {
            if (!data.data.isEmpty()) {
                FamilyRecommendActivity.launchActivity(this, data);
            }
            ThreadHelper.runOnUI(() -> {
                if (bottomMenuController != null) {
                    bottomMenuController.refreshUnreadMsgCount();
                }
            });
            return null;
        });
    }

    /**
     * Before login, wake-up data is stored in InviteCodeHelper.wakeupData to be handled later.
     * After login, it is processed at once with the "wakeup" source.
     */
    private final AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            if (isLogined) {
                InviteCodeHelper.processOpeninstallData(Mice2020MainActivity.this, appData.getData(), "wakeup");
            } else {
                InviteCodeHelper.wakeupData = appData.getData();
            }
        }
    };

    public void hideOrShowTabLayout(boolean isHide) {
        // Hides or shows the bottom menu bar. It does nothing while the bound view is absent.
        if (llBottomMenu != null) {
            llBottomMenu.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    @BindView(R.id.cow_2021_main_bottom_root)
    LinearLayout llBottomMenu;

    private Mice2020MainPresenter mPresenter;
    private AIViewModel viewModel;
}
