/*
 * Shows the notification list in a refreshable RecyclerView, reading it from a local store through
 * NotificationManager and redrawing when EventBus events report finished loads, deletions,
 * invitation changes or a scroll-to-top request. requestData and loadFromDB fill the list field
 * that is handed to the adapter. An isFragmentResume flag, set by onResume, onPause and
 * onHiddenChanged, keeps load-finished events from redrawing while the fragment is hidden or
 * paused. The last tapped item is remembered so that on return it can be reread from the database
 * and then replaced or removed. Scrolling adds shadow and elevation to the action bar, and once
 * scrolling stops one muted, looping video plays in the first system-notification row whose cover
 * is mostly visible.
 */
package com.seltanex.soltefen.views.notify;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.fragment.BaseFragmentV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.views.MyInfo.NotifySettingActivity;
import com.seltanex.soltefen.views.home.event.ScrollToTopEvent;
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestProcessEvent;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.views.notify.event.DeleteNotifyEvent;
import com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent;
import com.seltanex.soltefen.views.notify.event.ShopEntryRefreshEvent;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.views.notify.rv.NotifyAdapter;
import com.seltanex.soltefen.views.notify.rv.NotifySystemVH;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class Mice2020NotifyFragment extends BaseFragmentV2 implements NotifyAdapter.OnNotifyItemClickListener {

    @BindView(R.id.action_bar_layout)
    ViewGroup viewGroup;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSRL;
    @BindView(R.id.RVNotify)
    RecyclerView rvNotify;
    @BindView(R.id.layoutEmpty)
    View layoutEmpty;
    @BindView(R.id.view_bar_shadow)
    View viewBarShadow;
    @BindView(R.id.LoTurnOnNotification)
    View LoTurnOnNotification;

    private NotifyAdapter adapter;
    /**
     * Backing list passed to the adapter once in initActivityBaseView; loadFromDB clears and
     * refills this same object rather than replacing it.
     */
    private final List<NotifyVM> list = new ArrayList<>();

    /**
     * Loading, content and error state wrapper around the refresh layout; its retry action reruns
     * requestData with forceLoad set.
     */
    private THLoadingHelper.Holder mHolder;

    /**
     * Single video player reused across rows; it is created lazily in startPlay and moved from row
     * to row.
     */
    private THVideo2022View mVideoView;
    /**
     * Adapter position whose row currently holds the video, or -1 when none does.
     */
    private int mCurPos = -1;
    /**
     * Item the user last tapped; onResume and the DeleteNotifyEvent handler use it to refresh or
     * drop that row, then reset it to null.
     */
    private NotifyVM clickNotification;
    /**
     * True while the fragment is resumed and not hidden; load-finished events are ignored while it
     * is false.
     */
    private boolean isFragmentResume;

    @Override
    public int onCreateBase() {
        return R.layout.a_notify_list;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The bar is sized to status bar plus action bar height and padded at the top by the
        // status bar height, so its content sits below the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewHelper.resetLayoutParams(viewGroup)
                .setHeight(statusBarHeight + ImmersionBar.getActionBarHeight(this))
                .requestLayout();
        viewGroup.setPadding(viewGroup.getPaddingLeft(), statusBarHeight, viewGroup.getPaddingRight(), 0);

        mHolder = THLoadingHelper.getDefault().wrap(mSRL)
                .withRetry(() -> requestData(true, false, false));
        mSRL.setOnRefreshListener(() -> {
            requestData(true, false, false);
            // The spinner is stopped after a fixed two seconds on the main thread, independent of
            // when the load finishes; the null check covers views already unbound by then.
            addRxTask(Observable.just(0).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer o) {
                            if (mSRL != null) {
                                mSRL.setRefreshing(false);
                            }
                        }
                    }));
        });

        adapter = new NotifyAdapter();
        adapter.setOnNotifyItemClickListener(this);
        adapter.setInvitations(GlobalData.bbRequest);
        adapter.setData(list);
        rvNotify.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a negative 15 dp top offset, so consecutive rows overlap by that
                // amount.
                outRect.set(0, -DeviceUtils.dpToPx(15), 0, 0);
            }
        });
        rvNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNotify.setAdapter(adapter);
        rvNotify.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The video is chosen only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                // Shadow alpha is the scroll offset as a fraction of the action bar height, capped
                // at 1; for example a 60 px offset under a 120 px bar gives alpha 0.5.
                float scale = (float) v.computeVerticalScrollOffset()
                        / DeviceUtils.getActionBarHeight();
                if (scale > 1) {
                    scale = 1;
                }
                viewBarShadow.setAlpha(scale);

                LinearLayoutManager layoutManager = (LinearLayoutManager) v.getLayoutManager();
                if (layoutManager != null) {
                    // Elevation follows the same fraction: 0.5 gives half the action_bar_shadow
                    // dimension, and any fraction above 1 gives the full value.
                    float al = (float) v.computeVerticalScrollOffset()
                            / DeviceUtils.getActionBarHeight();
                    if (al > 1) {
                        viewGroup.setElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow));
                    } else {
                        viewGroup.setElevation(DeviceUtils.getDimension(R.dimen.action_bar_shadow) * al);
                    }
                }
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        // The first load neither forces a rebuild nor lets an empty result count as content, and
        // it also starts a fetch through NotificationManager.
        requestData(false, false, false);
    }

    public void reloadNotification() {
        // Nothing is reloaded until a first result has been shown, either as rows or as the
        // visible empty layout.
        if (adapter.getItemCount() == 0 && layoutEmpty.getVisibility() != View.VISIBLE) {
            return;
        }
        requestData(false, false, false);
        reloadInvitations();
    }

    private void reloadInvitations() {
        // Invitations are reset only when the adapter reports they differ from
        // GlobalData.bbRequest, but the list is redrawn either way.
        if (adapter.hasDiffInvitations()) {
            adapter.setInvitations(GlobalData.bbRequest);
        }
        adapter.notifyDataSetChanged();
    }

    private void requestData(boolean forceLoad, boolean canShowContent, boolean replayVideo) {
        // Only the replay path shows the loading state; the same flag makes loadFromDB schedule
        // autoplay after a rebuild.
        if (replayVideo) {
            mHolder.showLoading();
        }
        loadFromDB(forceLoad, canShowContent, replayVideo);
        // The database read is issued before the NotificationManager load; the
        // NotifyLoadFinishEvent handler rereads the database when a load reports it has finished.
        NotificationManager.getInstance().loadData(false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopEntryRefreshEvent event) {
        LogHelper.e("EVENT");
        adapter.reloadShopData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopEvent event) {
        // Only index 2 scrolls this list to the top.
        if (event.index == 2) {
            rvNotify.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestProcessEvent event) {
        // Only positive event types refresh the invitations.
        if (event.getEventType() > 0) {
            reloadInvitations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyLoadFinishEvent event) {
        // Events arriving while hidden or paused are dropped and are not replayed on resume.
        if (!isFragmentResume) {
            return;
        }
        // Empty content is allowed only for a first-page result with no further page: since 0 and
        // next false gives true, any other combination gives false.
        loadFromDB(false, event.since == 0 && !event.next, false);
        reloadInvitations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteNotifyEvent event) {
        // Only a deletion matching the last tapped item is handled; other ids are ignored.
        if (clickNotification == null || adapter == null || adapter.getData() == null) {
            return;
        }
        if (TextUtils.equals(clickNotification.model.id, event.notifyId)) {
            List<NotifyVM> list = adapter.getData();
            int index = list.indexOf(clickNotification);
            // The row is removed from the database and the list only while the tapped item is
            // still in the adapter's data, so the removal index is valid.
            if (index>=0 && index<list.size()) {
                NotificationV2DBA.getInstance().deleteData(clickNotification.model.id);
                list.remove(clickNotification);
                clickNotification = null;
                adapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not pass through onResume or onPause, so the resumed flag and the
        // permission banner are also updated here.
        isFragmentResume = !hidden;
        if (!hidden) {
            checkNotificationPermission();
        }
    }

    private void checkNotificationPermission() {
        // The turn-on banner is shown whenever the system reports notifications disabled for this
        // app.
        NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
        boolean enable = manager.areNotificationsEnabled();
        if (enable) {
            LoTurnOnNotification.setVisibility(View.GONE);
        }else {
            LoTurnOnNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads stored notifications and, unless the newest entry is unchanged, rebuilds the list,
     * page marker, empty layout, invitations and shop data, then redraws; forceLoad skips the
     * unchanged check, canLoadContent lets an empty result count as loaded, and needReplayVideo
     * schedules autoplay.
     */
    private void loadFromDB(boolean forceLoad, boolean canLoadContent, boolean needReplayVideo) {
        NotificationManager.getInstance().getAllNotifications(1, new DataCallback<List<NotifyVM>>() {
            @Override
            public void dataLoadSuccess(List<NotifyVM> model, Object... info) {
                // The callback may arrive after the views are unbound or the fragment is
                // destroyed; nothing is touched then.
                if (layoutEmpty == null || isDestroyed) {
                    return;
                }
                // An empty result leaves the loading state in place unless the caller allows empty
                // content.
                if (!model.isEmpty() || canLoadContent) {
                    mHolder.showContent();
                }
                // Skip the refresh when the newest notification is unchanged
                boolean same = false;
                // A null model on either side also counts as unchanged; with forceLoad, or when
                // either list is empty, the rebuild always runs.
                if (!forceLoad && !model.isEmpty() && !list.isEmpty()) {
                    NotificationV2Model vm1 = model.get(0).model;
                    NotificationV2Model vm2 = list.get(0).model;
                    same = vm1 == null || vm2 == null || TextUtils.equals(vm1.id, vm2.id);
                }
                if (!same) {
                    list.clear();
                    // The page marker is 1 when the result holds at least 20 rows and null
                    // otherwise: 25 rows gives 1, 5 rows gives null.
                    adapter.setCurrentPage(!model.isEmpty() && model.size()>=20?1:null);
                    if (!model.isEmpty()) {
                        list.addAll(model);
                    }
                    // The empty layout shows only when the list stays empty, empty content is
                    // allowed and there is no shop entry; an empty result with canLoadContent
                    // false keeps it hidden.
                    if ((model.isEmpty() && !canLoadContent) || !list.isEmpty() || adapter.hasShopEntry()) {
                        layoutEmpty.setVisibility(View.GONE);
                    } else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                    adapter.setInvitations(GlobalData.bbRequest);
                    adapter.reloadShopData();
                    adapter.notifyDataSetChanged();
                    if (needReplayVideo) {
                        // Autoplay is posted to run two seconds after the redraw is requested.
                        rvNotify.postDelayed(() -> autoPlayVideo(rvNotify), 2000);
                    }
                }
            }

            @Override
            public void dataLoadFail(Object... info) {
                // A failed read switches the wrapper to its error state, whose retry reruns
                // requestData.
                mHolder.showError();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentResume = true;
        checkNotificationPermission();
        // On return from a tapped item, that row is reread from the database by its id.
        if (clickNotification == null || adapter == null || adapter.getData() == null) {
            return;
        }
        List<NotifyVM> list = adapter.getData();
        int index = list.indexOf(clickNotification);
        if (index<0 || index>=list.size()) {
            return;
        }
        NotificationV2Model model = NotificationV2DBA.getInstance().getNotificationById(clickNotification.model.id);
        list.remove(clickNotification);
        clickNotification = null;
        // A stored row replaces the old one at the same index; if none is found, the row is
        // removed.
        if (model != null) {
            list.add(index, new NotifyVM(model));
            adapter.notifyItemChanged(index);
        } else {
            adapter.notifyItemRemoved(index);
        }
    }

    private void autoPlayVideo(@Nullable RecyclerView rv) {
        if (rv == null) {
            return;
        }
        int count = rv.getChildCount();
        // Only the views currently attached to the RecyclerView are checked, in child order.
        for (int i = 0; i < count; i++) {
            View childView = rv.getChildAt(i);
            if (childView != null) {
                if (childView.getTag() != null
                        && childView.getTag() instanceof NotifySystemVH) {
                    NotifySystemVH holder = (NotifySystemVH) childView.getTag();
                    Rect bounds = new Rect();
                    holder.layoutCover.getLocalVisibleRect(bounds);
                    int viewHeight = holder.layoutCover.getHeight();
                    int visibleHeight = bounds.bottom - bounds.top;
                    // A cover counts as visible when at least 80% of its height shows, so a 300 px
                    // cover needs 240 px; the first such holder plays and the scan stops.
                    if (visibleHeight >= viewHeight * 0.8) {
                        startPlay(holder.vm, holder, holder.getAdapterPosition());
                        return;
                    }
                }
                // Any child checked before a match, video row or not, releases the current video
                // and resets mCurPos, so a matching row afterwards restarts playback; if no child
                // matches, no video is left playing.
                releaseVideoView();
            }
        }
    }

    protected void startPlay(NotifyVM vm, NotifySystemVH holder, int position) {
        if (mCurPos == position) {//当前位置的视频已经处于播放状态
            return;
        }

        // A row without a video URL releases any playing video instead.
        if (vm == null || vm.model == null || TextUtils.isEmpty(vm.model.video_url)) {
            releaseVideoView();
            return;
        }

        // The player is built once as a muted, looping view with no control bar and centre-crop
        // scaling; later calls detach it from its previous row before reuse.
        if (mVideoView == null) {
            mVideoView = new THVideo2022View(getContext(), false);
            mVideoView.init();
            mVideoView.hideControlBar(true);
            mVideoView.setLooping(true);
            mVideoView.centerCrop();
            mVideoView.setMute(true);
        } else {
            releaseVideoView();
        }

        holder.startVideo(mVideoView);
        mCurPos = position;
    }

    private void releaseVideoView() {
        if (mVideoView != null) {
            // Pausing and detaching keep the player object alive for reuse; only onDestroyView
            // releases it.
            mVideoView.pause();
            mVideoView.removeFromParent();
        }
        // Resetting to -1 lets the next startPlay run for any position.
        mCurPos = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentResume = false;
        if (mVideoView != null) {
            // Pausing keeps the player attached to its row.
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in initActivityBaseView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mVideoView != null) {
            // The player is detached first, then its resources released, and the field nulled so a
            // rebuilt view creates a new player.
            releaseVideoView();
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    public void onNotifyItemClick(NotifyVM vm) {
        // Only remembers the tap; the row is refreshed when the fragment resumes.
        clickNotification = vm;
    }

    @Override
    public void loadedShopEntryData() {
        // Shop entry data arriving after an empty result hides the empty layout; the null checks
        // cover a callback after unbind.
        if (adapter != null && adapter.hasShopEntry()) {
            if (layoutEmpty != null) {
                layoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.notification_setting_image_view)
    public void onClickSetting(View v) {
        NotifySettingActivity.launchActivity(getActivity());
    }

    @OnClick(R.id.LoTurnOnNotification)
    public void onClickTurnOn(View v) {
        BaseActivityV2 activity = (BaseActivityV2) getActivity();
        if (activity == null) {
            return;
        }
        Intent intent;
        try {
            intent = new Intent();
            // When DeviceUtils.isUpAsO() is true the platform package and channel extras are used;
            // otherwise the app_package and app_uid string extras are set.
            if (DeviceUtils.isUpAsO()) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
        } catch (Exception e) {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        startActivity(intent);
    }

}
