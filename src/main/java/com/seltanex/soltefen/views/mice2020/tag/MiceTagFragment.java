/*
 * Shows the tag list of the member currently selected in MemberProvider as a paged RecyclerView,
 * with pull-to-refresh, keyword search, an empty state for accounts without members and a
 * data-removal mask over the list. The adapter is created with the selected member id, views and
 * the EventBus registration are wired in initActivityBaseView, and the first load runs once
 * through firstIdleLoad. Nearly every path, including refresh, the many EventBus events and the
 * first load, ends in setCurrentMember. It updates the header and the empty view, then reloads
 * through reloadData and loadDataByMemberId. loadDataByMemberId shows a cached first page from
 * MMKV, fetches the page from the server and chains later pages through nextPage and the scroll
 * listener. State shared between these paths is the adapter's member id, nextPage and the
 * isFirstLogin retry flag.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.base.listener.DoubleClickListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.BabyDataRemoveModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.models.event.GetTimelineFamilyMembersEvent;
import com.seltanex.soltefen.models.event.TagMergeEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.AddTagContentEvent;
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.FlashbackDeletedEvent;
import com.seltanex.soltefen.views.ImageTag.tagInstance.AddHeightAndWeightEvent;
import com.seltanex.soltefen.views.ImageTag.tagInstance.HeightOrWeightChangeEvent;
import com.seltanex.soltefen.views.ImageTag.taglist.VideoCoverAllListActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.AddNewTagEvent;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.events.MemberAddEvent;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent;
import com.seltanex.soltefen.views.mice2020.ai.MiceFaceDetectHelper;
import com.seltanex.soltefen.views.mice2020.events.DoTagSearch;
import com.seltanex.soltefen.views.mice2020.events.ShowTagSearch;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.milestone.event.AddRemoteMomentsToTagEvent;
import com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent;
import com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent;
import com.seltanex.soltefen.views.milestone.event.ChangeTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelAllMomentInTagEvent;
import com.seltanex.soltefen.views.milestone.event.DelOneDayMomentsInTagEvent;
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveAsyncEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveCloseEvent;
import com.seltanex.soltefen.views.pig2019.timeline.event.remove.BabyDataRemoveEvent;
import com.seltanex.soltefen.views.pig2019.timeline.helper.TimelineMask;
import com.seltanex.soltefen.widgets.EndlessRecyclerOnScrollListener;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.TimelineMaskView;
import com.tencent.mmkv.MMKV;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.thread.ThrottleFirstExecutor;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * initActivityBaseView hands mAdapter to the RecyclerView and reads its member id, so
 * getIntentDataInActivityBase must already have created the adapter by then.
 */
public class MiceTagFragment extends BaseFragmentV2 {

    @BindView(R.id.mice_tag_actionbar)
    ViewGroup mAB;
    @BindView(R.id.mice_tag_rv)
    RecyclerView mRV;
    @BindView(R.id.mice_tag_srl)
    SwipeRefreshLayout mSRL;

    @BindView(R.id.mice_tag_ab_old_btn)
    View growthTimeBtn;
    @BindView(R.id.mice_tag_ab_add_btn2)
    View addBtn2;

    @BindView(R.id.mice_tag_ab_title)
    TextView titleTV;
    @BindView(R.id.mice_tag_ab_title_ic)
    View titleIV;
    @BindView(R.id.mice_tag_ab_iv)
    ImageView ivBabyAvatar;
    @BindView(R.id.tag_member_empty_vs)
    ViewStub emptyVS;
    ViewGroup emptyRoot;
    TextView emptyTV;
    View emptyAddBabyBtn;
    View emptyLinkBabyBtn;
    View emptyRequestSent;

    @BindView(R.id.timeline_mask_view)
    TimelineMaskView timelineMaskView;

    EndlessRecyclerOnScrollListener scrollListener;

    private MiceTagDataAdapter mAdapter;

    /**
     * Page token for the next server page. It is set to null at the start of every load and only
     * filled from the response, so onLoadMore cannot ask for another page while one request is
     * still pending. Null or empty means there is nothing more to page.
     */
    private String nextPage;

    /**
     * Makes sure the initial load in firstIdleLoad runs once, even if loadDataOnCreate is called
     * again.
     */
    private boolean isFirstIdleLoading = true;
    /**
     * Reloads for the member that is already shown go through this executor, built with 5000.
     * Switching to a different member bypasses it.
     */
    private final ThrottleFirstExecutor throttleExecutor = new ThrottleFirstExecutor(5000);

    public static MiceTagFragment newInstance() {
        return new MiceTagFragment();
    }
    
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The adapter starts out holding the selected id. Because of that, the first
        // setCurrentMember call from firstIdleLoad sees the same member, unless the id is null. It
        // then takes the throttled reload path instead of clearing the adapter.
        String currentTimelineMemberId = MemberProvider.getInstance().getCurrentSelectedMemberId();

        mAdapter = new MiceTagDataAdapter(currentTimelineMemberId);
    }

    @Override
    protected void initActivityBaseView() {
        // greenrobot EventBus throws when the same subscriber registers twice, so registration is
        // skipped if it already happened.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The action bar is stretched to the status bar height plus the action bar height. The top
        // padding set just below keeps its content under the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int actionBarHeight = ImmersionBar.getActionBarHeight(this);
        ViewHelper.resetLayoutParams(mAB)
                .setHeight(actionBarHeight + statusBarHeight)
                .requestLayout();
        // top 导航
        mAB.setPadding(mAB.getPaddingLeft(), statusBarHeight, mAB.getPaddingRight(), 0);

        ViewHelper.removeRecyclerViewAnim(mRV);

        // Adds 10dp of bottom padding so the last item is not flush with the bottom edge.
        mRV.setPadding(0, 0, 0, DeviceUtils.dpToPx(10));

        mRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mRV.setAdapter(mAdapter);
        // One listener handles two jobs: it fades in the action-bar shadow while scrolling, and it
        // triggers page loads through onLoadMore.
        scrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRV.getLayoutManager(), 3){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(llm != null) {
                    // Elevation grows linearly with scroll distance until the list has moved by
                    // one action bar height, then stays at the full shadow dimension. For example,
                    // with a 56px bar and 28px scrolled, offset is 0.5 and the elevation is half
                    // of action_bar_shadow.
                    float offset = (float)recyclerView.computeVerticalScrollOffset()/DeviceUtils.getActionBarHeight();
                    if(offset > 1)
                        mAB.setElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow));
                    else
                        mAB.setElevation(offset*DeviceUtils.getDimension(R.dimen.action_bar_shadow));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public boolean onLoadMore() {
                // Paging only runs when the last response gave a next page and the adapter has no
                // search results (mSearchingData is null). It returns true only when it actually
                // starts a load.
                if(!TextUtils.isEmpty(nextPage) && mAdapter.mSearchingData == null) {
                    loadDataByMemberId(mAdapter.getMemberId(), nextPage);
                    return true;
                }
                return false;
            }
        };
        mRV.addOnScrollListener(scrollListener);

        // The spinner is cleared after a fixed 3000 ms, whatever the network does. The null check
        // covers a view that is gone by then. Because the member id is unchanged, the reload
        // itself goes through throttleExecutor.
        mSRL.setOnRefreshListener(()->{
            mSRL.setRefreshing(true);
            ThreadHelper.postOnUIDelayed(()->{
                if(mSRL != null) {
                    mSRL.setRefreshing(false);
                }
            }, 3000);
            setCurrentMember(mAdapter.getMemberId());
        });

        // A double tap on the action bar scrolls the list to the top. A single tap opens the
        // drawer of the host activity, which this cast requires to be a Mice2020MainActivity.
        mAB.setOnClickListener(new DoubleClickListener(new DoubleClickListener.DoubleTapCallback() {
            @Override
            public void onDoubleClick(View v) {
                mRV.smoothScrollToPosition(0);
            }

            @Override
            public void onOnceClick(View v) {
                ((Mice2020MainActivity)getActivity()).openDrawer();
            }
        }));

        // Sets the header title from the selected member before any data arrives. With no selected
        // member, getTitle falls back to the memories string.
        titleTV.setText(getTitle(MemberProvider.getInstance().getCurrentSelectedMember(), false));

        // Registers four mask actions. The first opens the VIP policy page when a removal status
        // is present. The second backs up or copies the download link. The third opens feedback.
        // The fourth hides the mask for this member. The first three also mark the AI read for the
        // current member.
        timelineMaskView.onClick(() -> {
            IMember currentBaby = MemberProvider.getInstance().getCurrentSelectedMember();
            if (currentBaby != null) {
                BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = TimelineMask.getInstance().getDataRemove();
                // With a non-empty removal status, the tap opens the VIP policy screen tagged
                // "data_remove" for the baby. Without a status, it only marks the AI read.
                if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
                    VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(requireContext(), currentBaby.getBabyId(), "data_remove");
                } else {
                    MiceFaceDetectHelper.setAIRead(currentBaby.getMId());
                }
            }
            return null;
        }, () -> {
            BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = TimelineMask.getInstance().getDataRemove();
            if (dataRemove != null) {
                // Status "delete_mark" starts a server snapshot through backup(). Any other status
                // copies the download URL to the clipboard as plain text and shows a toast.
                if (TextUtils.equals(dataRemove.getStatus(), "delete_mark")) {
                    backup();
                } else {
                    ClipboardManager myClipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Link", dataRemove.getDownload_url());
                    myClipboard.setPrimaryClip(myClip);
                    THToast.show(R.string.download_url_copied);
                }
            }

            IMember currentBaby = MemberProvider.getInstance().getCurrentSelectedMember();
            if (currentBaby != null) {
                MiceFaceDetectHelper.setAIRead(currentBaby.getMId());
            }
            return null;
        }, () -> {
            FeedbackActivity.launchActivity(requireContext(), "data_remove", 0);
            IMember currentBaby = MemberProvider.getInstance().getCurrentSelectedMember();
            if (currentBaby != null) {
                MiceFaceDetectHelper.setAIRead(currentBaby.getMId());
            }
            return null;
        }, () -> {
            // Saves a per-member hidden flag in TimelineMask. showDataRemoveUI checks this flag
            // through isShow, so the mask stays hidden for this member afterwards. Then it hides
            // the view and tells other listeners through BabyDataRemoveCloseEvent.
            String currentMemberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
            TimelineMask.getInstance().setShow(currentMemberId, false);
            timelineMaskView.setVisibility(View.GONE);
            EventBus.getDefault().post(new BabyDataRemoveCloseEvent());
            return null;
        });
    }

    @Override
    protected void loadDataOnCreate() {
        firstIdleLoad();
    }

    /**
     * Synchronized together with the flag so that overlapping calls still give only one initial
     * setCurrentMember.
     */
    private synchronized void firstIdleLoad() {
        if (!isFirstIdleLoading) return;
        isFirstIdleLoading = false;
        setCurrentMember(mAdapter.getMemberId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same isRegistered check as in initActivityBaseView keeps the unregister call from
        // running for a subscriber that is not registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentShowing() {
        super.onFragmentShowing();

        // The mask is re-evaluated every time the fragment is shown. Only the DataRemove and None
        // states are handled here; any other state leaves the mask view as it was.
        TimelineMask.State state = TimelineMask.getInstance().getState();
        switch (state) {
            case DataRemove:
                showDataRemoveUI();
                break;
            case None:
                if (timelineMaskView != null) timelineMaskView.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyDataRemoveEvent event) {
        showDataRemoveUI();
    }

    /**
     * The mask becomes visible only when all three hold: TimelineMask allows it for the current
     * member, the state is not None, and the removal record has a non-empty status. Otherwise it
     * is set to GONE. A non-empty status other than the two cases below leaves the view visible
     * with whatever content it had.
     */
    private void showDataRemoveUI() {
        if (timelineMaskView == null) return;

        String currentMemberId = MemberProvider.getInstance().getCurrentSelectedMemberId();
        TimelineMask timelineMask = TimelineMask.getInstance();
        boolean show = timelineMask.isShow(currentMemberId);
        TimelineMask.State state = timelineMask.getState();
        BabyDataRemoveModel.WithUser.LinkedBaby.BabyDataRemove dataRemove = timelineMask.getDataRemove();
        if (show && state != TimelineMask.State.None) {
            if (dataRemove != null && !TextUtils.isEmpty(dataRemove.getStatus())) {
                timelineMaskView.setVisibility(View.VISIBLE);

                switch (dataRemove.getStatus()) {
                    case "delete_mark":
                        // Builds the terms link from the web server base URL, the url_add string
                        // resource and a terms path with a part selector. The part between two '#'
                        // marks in the message is linked to it.
                        String termination = THNetworkHelper.getWebServerUrl2(false) + "/" + StringHelper.getString4Res(R.string.url_add) + "/terms?__th_goto_part=termination";
                        String message = dataRemove.getMessage();
                        if (message != null) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
                            // The text between the first two '#' characters becomes the link. The
                            // span is set first, and then both markers are deleted, the end one
                            // first so startIndex stays valid. For "Read #terms# now", start=5 and
                            // end=11, and the span covers 5..11. After the deletions the text is
                            // "Read terms now" and the span covers "terms".
                            int startIndex = message.indexOf("#");
                            int endIndex;
                            if (startIndex != -1) {
                                endIndex = message.indexOf("#", startIndex + 1);
                                ssb.setSpan(new URLSpan(termination) {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // Only the colour is set here. Since super is not called,
                                        // the span does not add the underline URLSpan would
                                        // otherwise draw.
                                        ds.setColor(Global.getColor(R.color.th_link_blue));
                                    }
                                }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                ssb.delete(endIndex, endIndex + 1)
                                        .delete(startIndex, startIndex + 1);
                            }

                            // The description gets LinkMovementMethod so the URLSpan reacts to
                            // taps. Without it the link would be drawn but not be clickable.
                            timelineMaskView
                                    .title(null)
                                    .desc(ssb, LinkMovementMethod.getInstance())
                                    .icon(R.drawable.ic_data_remove_icon)
                                    .btn1Text(Global.getString(R.string.buy_vip))
                                    .btn2Text(Global.getString(R.string.one_click_backup))
                                    .btn3Text(Global.getString(R.string.i_will_feedback))
                                    .show();
                        }
                        break;

                    case "downloading":
                        String url = dataRemove.getDownload_url();
                        if (url != null) {
                            // Only the last url.length() characters of the formatted text are
                            // coloured. For example, a 30-character desc with a 12-character URL
                            // colours 18..30. That marks the URL only when the formatted string
                            // ends with it.
                            String desc = Global.getString(R.string.backup_desc, url);
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(desc)
                                    .setSpan(new ForegroundColorSpan(Global.getColor(R.color.th_link_blue)), desc.length() - url.length(), desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            timelineMaskView
                                    .title(Global.getString(R.string.backup_title))
                                    .icon(R.drawable.ic_data_remove_backup_done)
                                    .desc(ssb)
                                    .btn1Text(Global.getString(R.string.buy_vip))
                                    .btn2Text(Global.getString(R.string.copy_link))
                                    .btn3Text(Global.getString(R.string.i_will_feedback))
                                    .show();
                        }
                        break;

                }
            } else {
                timelineMaskView.setVisibility(View.GONE);
            }
        } else {
            timelineMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no member is selected. Otherwise it shows an uncancellable wait dialog and
     * requests a server snapshot for the baby on the IO thread. On success, after 200 ms on the UI
     * thread, it posts BabyDataRemoveAsyncEvent and closes the dialog. On failure it closes the
     * dialog and shows a load-failed toast.
     */
    private void backup() {
        IMember currentBaby = MemberProvider.getInstance().getCurrentSelectedMember();
        if (currentBaby != null) {
            long currentBabyId = currentBaby.getBabyId();
            showWaitingUncancelDialog();
            ThreadHelper.runOnIO(() -> NormalServerFactory.snapshot(currentBabyId, new THDataCallback<ResponseBody>() {
                @Override
                public void dataLoadSuccess(int code, ResponseBody responseBody) {
                    ThreadHelper.postOnUIDelayed(() -> {
                        EventBus.getDefault().post(new BabyDataRemoveAsyncEvent());
                        hideProgressDialog();
                    }, 200);
                }

                @Override
                public void dataLoadFail(int code, ServerError error) {
                    ThreadHelper.runOnUI(() -> {
                        hideProgressDialog();
                        THToast.show(R.string.prompt_loading_failed);
                    });
                }
            }));
        }
    }

    /**
     * Central refresh path. It compares the new id with the adapter's, stores it, then either
     * shows the empty view and stops, or updates the header and reloads. A different member clears
     * the adapter and loads at once. The same member reloads through throttleExecutor. Either way
     * it then refreshes the growth-time button and the data-removal mask.
     */
    private void setCurrentMember(final String memberId) {
        // A null adapter id always counts as a change, so the first real member after an empty
        // state always gets a direct reload.
        boolean isDiffMember = (mAdapter.getMemberId() == null || !mAdapter.getMemberId().equals(memberId));
        mAdapter.setMemberId(memberId);

        // With no timeline members there is nothing to load, so the method returns right after
        // showing the empty view. No request is made.
        boolean needShowEmptyView = MemberProvider.getInstance().getTimelineShowMembers().size() < 1;
        showEmptyBabyView(needShowEmptyView);
        if(needShowEmptyView) {
            return;
        }

        IMember m = MemberProvider.getInstance().getMemberById(mAdapter.getMemberId());
        if(m != null) {
            titleTV.setText(getTitle(m, false));
            titleIV.setVisibility(View.VISIBLE);

            // Readers cannot add tags, so the add button is hidden. It is made INVISIBLE rather
            // than GONE, so the action bar layout does not shift.
            if(Role.isReader(m.getPermissionTo())) {
                addBtn2.setVisibility(View.INVISIBLE);
            }else{
                addBtn2.setVisibility(View.VISIBLE);
            }
            ivBabyAvatar.setVisibility(View.VISIBLE);
            m.showMemberAvatar(ivBabyAvatar);
        } else {
            ivBabyAvatar.setVisibility(View.GONE);
        }

        // The paging listener is reset before every reload, so paging starts over from page 1.
        scrollListener.reset();
        if (isDiffMember) {
            mAdapter.clearAllData();
            reloadData(m);
        }
        else {
            throttleExecutor.work(() -> {
                reloadData(m);
                return null;
            });
        }

        showGrowthTime();
        showDataRemoveUI();
    }

    /**
     * Always requests page "1". A null member does nothing, which also covers an id that
     * MemberProvider does not know.
     */
    private void reloadData(IMember m) {
        if (m == null) {
            return;
        }

        loadDataByMemberId(m.getMId(), "1");
        refreshHint(m.getMId());
    }

    private String getTitle(IMember baby, boolean isEmpty) {
        // The fallback memories string is used both when there is no member and when the empty
        // view is shown. The result then goes through captureFirstChat.
        String name=(baby==null || isEmpty?Global.getString(R.string.memories):
                baby.getMName());
        return StringHelper.captureFirstChat(name);
    }

    private void refreshHint(String memberId) {
    }

    /**
     * Each call first hides the growth-time button and shows the add button; showGrowthTime
     * restores the growth-time button later in setCurrentMember. The ViewStub is inflated only
     * once: a non-null emptyRoot marks that the stub was already inflated, and getView() must be
     * non-null at that point.
     */
    private void showEmptyBabyView(boolean isEmpty) {
        growthTimeBtn.setVisibility(View.GONE);
        addBtn2.setVisibility(View.VISIBLE);

        if(isEmpty) {
            addBtn2.setVisibility(View.INVISIBLE);
            if(emptyRoot == null) {
                emptyVS.inflate();
                emptyRoot = getView().findViewById(R.id.mice_tag_empty_root);
                emptyRoot.setElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow));
                emptyTV = getView().findViewById(R.id.mice_tag_empty_tv);
                emptyAddBabyBtn = getView().findViewById(R.id.mice_tag_empty_add_btn);
                emptyRequestSent = getView().findViewById(R.id.loRequestSent);
                emptyLinkBabyBtn = getView().findViewById(R.id.mice_tag_empty_link_btn);
            }
            ivBabyAvatar.setVisibility(View.GONE);
            titleTV.setText(getTitle(null, true));
            titleIV.setVisibility(View.VISIBLE);
            // The empty-state text comes from the server copywriting map under "baby.none". Any
            // failure is ignored, and the TextView keeps whatever text it had.
            try {
                emptyTV.setText((CharSequence)(NormalServerFactory.getSharCopywritings().get("baby.none")));
            } catch (Throwable e) {
            }

            // Click listeners are set again on every call to the empty state. Each listener
            // ignores repeated taps through AntiShakeUtils and records a statistics event before
            // opening the screen.
            emptyAddBabyBtn.setVisibility(View.VISIBLE);
            emptyRequestSent.setVisibility(View.GONE);
            emptyAddBabyBtn.setOnClickListener(v -> {
                if(AntiShakeUtils.isInvalidClick(v))
                    return;

                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_baby", "tag");
                CreateMemberActivity.launchActivity(getContext(), false);
            });
            emptyLinkBabyBtn.setOnClickListener(v -> {
                if(AntiShakeUtils.isInvalidClick(v))
                    return;

                THStatisticsUtils.recordEventOnlyToOurServer("A_guide_to_create_family", "album");
                FindChildrenActivity.launchActivity(v.getContext());
            });

            emptyRoot.setVisibility(View.VISIBLE);
            // The list is made INVISIBLE rather than GONE while the empty view covers it, so its
            // layout stays in place for when members appear.
            mRV.setVisibility(View.INVISIBLE);
        } else {
            // Leaving the empty state also resets the title icon rotation and hides the empty
            // view. If the stub was never inflated, only the list needs to be shown again.
            if(emptyRoot != null) {
                titleIV.setRotation(0);
                titleIV.setVisibility(View.VISIBLE);
                emptyRoot.setVisibility(View.GONE);
                mRV.setVisibility(View.VISIBLE);
            } else {
                mRV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.mice_tag_fragment;
    }

    @OnClick({R.id.mice_tag_ab_add_btn2})
    void clickAddTagBtn(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;

        IMember m = MemberProvider.getInstance().getMemberById(mAdapter.getMemberId());
        if(m == null) {
            THToast.show(Global.getString(R.string.fail));
            return;
        }

        if(Role.isReader(m.getPermissionTo())) {
            THToast.show(Global.getString(R.string.no_permission_allow_with_tag, m.getMDisplayName()));
            return;
        }
        SearchImageTagForFamilyTreeActivity.launchActivity(v.getContext(), null, MemberProvider.getInstance().getBabyIdByMemberId(mAdapter.getMemberId()));
    }

    @OnClick(R.id.mice_tag_ab_old_btn)
    void clickOldVideos(View v) {
        // Opens the full video cover list for the member shown in the adapter.
        VideoCoverAllListActivity.Companion.launchActivity(getContext(), mAdapter.getMemberId(), null);
    }

    /**
     * Loads one tag page for a member. nextPage is cleared first so paging waits for this
     * response. A babyId of -1 means the member cannot be resolved yet. In that case isFirstLogin
     * is set so GetTimelineFamilyMembersEvent can retry once members arrive.
     */
    private void loadDataByMemberId(String memberId, String page) {
        nextPage = null;
        long babyId = MemberProvider.getInstance().getBabyIdByMemberId(memberId);
        if (babyId == -1) {
            isFirstLogin = true;
            return;
        }

        if ("1".equals(page))
            mAdapter.setIsLoading(true);
        // For page 1, when the adapter holds 3 items or fewer, the cached result for this member
        // id is read from the "tag_cache" MMKV store on an IO thread and shown while the server
        // request runs.
        if ("1".equals(page) && mAdapter.getItemCount() <= 3) {
            Single.just(memberId)
                    .map(s -> {
                        MMKV mmkv = MMKV.mmkvWithID("tag_cache");
                        String cache = mmkv.getString(s, null);
                        return (!TextUtils.isEmpty(cache)) ? Global.getDateGson().fromJson(cache, NAllTagServerBean.class) : null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                        @Override
                        public void onNext(NAllTagServerBean o) {
                            if (!isDestroyed && o != null) {
                                // The count is checked again because the cache read is
                                // asynchronous. If server data has already filled the adapter
                                // beyond 3 items, the cache does not overwrite it.
                                if (mAdapter.getItemCount() <= 3) {
                                    mAdapter.setData(o.getAllTags());
                                }
                            }
                        }
                    });
        }
        ImageTagServiceFactory.getNAllTags(babyId, page + "", null)
                .subscribeOn(Schedulers.io())
                .map(t -> {
                    // process(babyId) runs on the IO thread, because this map comes after
                    // subscribeOn(io) and before observeOn(main).
                    t.process(babyId);
                    return t;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean result) {
                        // Drops responses for a baby other than the one the adapter shows now.
                        // Such responses come from requests started before a member switch.
                        if(result.getBabyId() != MemberProvider.getInstance().getBabyIdByMemberId(mAdapter.getMemberId())) {
                            return;
                        }

                        if (isDestroyed) {
                            return;
                        }

                        // The growth_time flag from page 1 is saved per member id on a background
                        // thread. showGrowthTime then runs on the UI thread, so the button matches
                        // the saved value.
                        if ("1".equals(page)) {
                            ThreadHelper.runOnBG(() -> {
                                SharedPreferenceProvider.getInstance().putUserSPBoolean("growth_time_" + mAdapter.getMemberId(), result.growth_time);
                                ThreadHelper.runOnUI(() -> {
                                    showGrowthTime();
                                });
                            });

                            // Attach the weight tag to the height tag so both show as one item
                            if (result != null && !CollectionUtils.isEmpty(result.tags)) {
                                NTagServerBean heightTag = null, weightTag = null;
                                // The scan stops as soon as both a height tag and a weight tag are
                                // found. If a kind matches more than once before that, the latest
                                // match is kept.
                                for (NTagServerBean tag : result.tags) {
                                    if (TagUtil.isHeightTagId(tag.id)) {
                                        heightTag = tag;
                                    } else if (TagUtil.isWeightTagId(tag.id)) {
                                        weightTag = tag;
                                    }
                                    if (heightTag != null && weightTag != null) {
                                        break;
                                    }
                                }
                                // The weight tag is removed from the list only when a height tag
                                // exists to hold it. A weight tag without a height tag stays as
                                // its own item.
                                if (heightTag != null && weightTag != null) {
                                    heightTag.weightTag = weightTag;
                                    result.tags.remove(weightTag);
                                }
                            }
                        }

                        // getAllTags is read after the merge, so the adapter never gets the weight
                        // tag twice.
                        List data = null;
                        if (result != null) {
                            data = result.getAllTags();
                        }

                        // Page 1 replaces the adapter data and city tags. The whole result is
                        // cached under the member id when it has recommended tags or regular tags.
                        // Otherwise the cache entry is removed, so an empty account does not later
                        // show an old cached list.
                        if ("1".equals(page)) {
                            mAdapter.setData(data);
                            mAdapter.setCityData(result.city_tags);
                            ThreadHelper.runOnBG(() -> {
                                if (result != null && (result.getRecommendTagsCount() != 0 || (result.tags != null && !result.tags.isEmpty()))) {
                                    MMKV mmkv = MMKV.mmkvWithID("tag_cache");
                                    mmkv.putString(memberId + "", Global.getDateGson().toJson(result));
                                } else {
                                    MMKV mmkv = MMKV.mmkvWithID("tag_cache");
                                    mmkv.remove(memberId + "");
                                }
                            });
                            mRV.scrollToPosition(0);
                        } else {
                            // Later pages are appended. setData is used instead when the adapter
                            // has no list yet. An empty page changes nothing.
                            if (data != null && !data.isEmpty()) {
                                if (mAdapter.mData == null) {
                                    mAdapter.setData(data);
                                } else {
                                    mAdapter.mData.addAll(data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        if (result != null) {
                            nextPage = result.next_page;
                        }
                        // A next_page equal to the page just loaded is treated as the end. For
                        // example, page "3" answering next_page "3" sets nextPage to null, so
                        // onLoadMore stops asking for "3" again. The loading indicator goes off
                        // once no next page remains.
                        if (page.equals(nextPage))
                            nextPage = null;

                        if (TextUtils.isEmpty(nextPage))
                            mAdapter.setIsLoading(false);
                    }
                });
    }

    private void showGrowthTime() {
        if (growthTimeBtn == null) {
            return;
        }

        // Reads the per-member growth_time flag saved on page 1 loads. It defaults to false, so
        // the button stays hidden until a response has set the flag.
        if (SharedPreferenceProvider.getInstance().getUserSPBoolean("growth_time_" + mAdapter.getMemberId(), false)) {
            growthTimeBtn.setVisibility(View.VISIBLE);
        } else {
            growthTimeBtn.setVisibility(View.GONE);
        }
    }

    private void searchTag(String keyword, Boolean hideSoftInput) {
        // hideSoftInput set to true hides the keyboard and puts the adapter into its loading
        // state. The Boolean is unboxed here, so a null value would throw.
        if (hideSoftInput) {
            ((BaseActivityV2) getActivity()).hideSoftInput();
            mAdapter.clearData2Loading();
        }

        long babyId = MemberProvider.getInstance().getBabyIdByMemberId(mAdapter.getMemberId());
        // Searches within the current member's baby. A successful response replaces the list with
        // its tags, or with an empty list when tags is null. An error also shows an empty list
        // plus a toast.
        ImageTagServiceFactory.searchTags(babyId, keyword)
                .subscribeOn(Schedulers.io())
                .map(t -> {
                    t.process(babyId);
                    return t;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NAllTagServerBean>() {
                    @Override
                    public void onNext(NAllTagServerBean o) {
                        mAdapter.setSearchData(o.tags != null ? o.tags : new ArrayList<>());
                        mRV.scrollToPosition(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAdapter.setSearchData(new ArrayList<>());
                        THToast.show(R.string.data_load_failed);
                    }
                });
    }

    /**
     * Set by loadDataByMemberId when the member's baby id cannot be resolved. The next
     * GetTimelineFamilyMembersEvent clears it and retries with the selected member, once.
     */
    private boolean isFirstLogin = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetTimelineFamilyMembersEvent event) {
        if (isFirstLogin) {
            isFirstLogin = false;
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineMemberChangeEvent event) {
        // A TRUE server-sort flag makes the fragment pass a null member. A null flag is handled
        // like false, so the selected member is used.
        Boolean isServerTimelineSortNull = MemberProvider.getInstance().isServerTimelineSortNull();
        if(isServerTimelineSortNull != null && isServerTimelineSortNull) {
            setCurrentMember(null);
        }else {
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }

    /**
     * All of these content-change events reload the member already shown. Since the id does not
     * change, each reload goes through throttleExecutor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddNewTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddHeightAndWeightEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeightOrWeightChangeEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelAllMomentInTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelOneDayMomentsInTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatchDelMomentsInTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatchUpdateMomentsInTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddRemoteMomentsToTagEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadTaskFinishEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlashbackDeletedEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberCacheRefreshEvent event) {
        // Only acts while the empty view is visible. It re-checks whether members now exist so the
        // list can replace the empty state.
        if (emptyRoot != null && emptyRoot.getVisibility() == View.VISIBLE) {
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event) {
        // Only responds when the event's index is 1.
        if(event.index == 1) {
            mRV.scrollToPosition(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineMemberResortEvent event) {
        Boolean isServerTimelineSortNull = MemberProvider.getInstance().isServerTimelineSortNull();
        if(isServerTimelineSortNull != null && isServerTimelineSortNull) {
            setCurrentMember(null);
        }else {
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddEvent event) {
        // Switches to the newly added member. Its id differs from the current one, so the adapter
        // is cleared and reloaded at once.
        setCurrentMember(event.member.getMId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberDeleteEvent event) {
        Boolean isServerTimelineSortNull = MemberProvider.getInstance().isServerTimelineSortNull();
        if(isServerTimelineSortNull != null && isServerTimelineSortNull) {
            setCurrentMember(null);
        }else {
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberUpdateEvent event) {
        Boolean isServerTimelineSortNull = MemberProvider.getInstance().isServerTimelineSortNull();
        if(isServerTimelineSortNull != null && isServerTimelineSortNull) {
            setCurrentMember(null);
        }else {
            setCurrentMember(MemberProvider.getInstance().getCurrentSelectedMemberId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowTagSearch event) {
        // Entering search shows the keyboard and disables pull-to-refresh. Leaving search clears
        // the search results, hides the keyboard and enables refresh again. The list jumps to the
        // top in both cases.
        mAdapter.setIsSearching(event.getShowFlag());
        if (event.getShowFlag()) {
            ((BaseActivityV2) getActivity()).showSoftInput(event.getEt());
            mSRL.setEnabled(false);
        } else {
            mAdapter.setSearchData(null);
            ((BaseActivityV2) getActivity()).hideSoftInput();
            mSRL.setEnabled(true);
        }
        ((LinearLayoutManager) mRV.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoTagSearch event) {
        // Forwards the keyword and the keyboard flag to searchTag.
        searchTag(event.getContent(), event.getHideKeyboard());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagContentEvent event) {
        setCurrentMember(mAdapter.getMemberId());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineReloadEvent event) {
        // Shows the refresh spinner at once but waits 3000 ms before reloading. Both the spinner
        // stop and the reload are skipped if the layout is gone by then.
        mRV.scrollToPosition(0);
        mSRL.setRefreshing(true);
        ThreadHelper.postOnUIDelayed(()->{
            if(mSRL != null) {
                mSRL.setRefreshing(false);
                setCurrentMember(mAdapter.getMemberId());
            }
        }, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagMergeEvent event) {
        // Reloads page 1 directly and skips setCurrentMember. That means no empty-view check, no
        // header update and no throttling.
        reloadData(MemberProvider.getInstance().getMemberById(mAdapter.getMemberId()));
    }

}
