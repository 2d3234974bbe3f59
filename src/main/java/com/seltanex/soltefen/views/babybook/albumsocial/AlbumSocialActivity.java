package com.seltanex.soltefen.views.babybook.albumsocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalTimelineHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.album.event.AlbumSocialContentRefreshFromeServerEvent;
import com.seltanex.soltefen.views.album.event.ScrollToLoadEvent;
import com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.EventCoverSettingView;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvenor.freedom.os.io.FileUtils;

/**
 * The page of one event (its moments, likes and comments), one AlbumSocialFragment per event. When
 * the event was opened from the timeline, the neighbouring events can be swiped to. The enter bean
 * travels as a sticky event.
 * Moments are picked for a batch action in multi-select mode: a bar on top shows the count and
 * selects all, a bar below holds the actions (date, delete, download, privacy, print, sync), run by
 * the page shown. In set-cover mode up to three picked moments become the event's cover.
 */
public class AlbumSocialActivity extends BaseActivityV2 implements EventCoverSettingView.EventCoverSettingListener {

    private static final int MENU_SELECT = 1;
    private static final int MENU_SET_COVER = 2;

    @BindView(R.id.simple_fragment_framework_root)
    CoordinatorLayout mRoot;
    @BindView(R.id.simple_fragment_framework_vp)
    ViewPager2 mVP;

    private AlbumSocialEnterBean mEnterBean;
    private AlbumSocialVPAdapter mAdapter;

    // multi-select bars, inflated from their stubs on first use
    private View mMultiBar;
    private TextView mMultiTitleTV;
    private TextView mSelectAllBtn;
    private View mMultiBottomBar;
    private TextView mPrivacyTV;
    private View mPrivacyArrow;
    private boolean isMultiSelectMode;

    // set-cover mode
    public EventCoverSettingView mSetCoverMenu;
    private boolean isSetCoverMode;

    // picked pictures waiting to be handed to the system print service, one at a time
    private final LinkedList<NMoment> mPrintQueue = new LinkedList<>();

    public static void launchActivity(Context context, AlbumSocialEnterBean bean) {
        if (context == null || bean == null) return;
        EventBus.getDefault().postSticky(bean);
        Intent intent = new Intent(context, AlbumSocialActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public AlbumSocialEnterBean getEnterBean() {
        return mEnterBean;
    }

    /**
     * The page's fragment now shown, or null before the pages are set up or while it is not created.
     */
    public AlbumSocialFragment getCurrentFragment() {
        return mAdapter == null ? null : mAdapter.getCurrentFragment();
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mEnterBean = EventBus.getDefault().removeStickyEvent(AlbumSocialEnterBean.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.album_social_activity;
    }

    @Override
    protected void initActivityBaseView() {
        if (mEnterBean == null || mEnterBean.isInputDataError()) {
            finish();
            return;
        }
        mAdapter = new AlbumSocialVPAdapter(this);
        mVP.setAdapter(mAdapter);
        mVP.setOffscreenPageLimit(1);
        if (mEnterBean.getTimelineAllEvents() != null && mEnterBean.timelineAllDataIndex > 0) {
            mVP.setCurrentItem(mEnterBean.timelineAllDataIndex, false);
        }
        mVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mEnterBean.setCurrentDataIndex(position);
                refreshTopLayout(position);
            }
        });
    }

    @Override
    protected void loadDataOnCreate() {
        if (mEnterBean != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The title bar follows the page shown: the title shows as much as the page's header is
     * collapsed (its top mask).
     */
    public void refreshTopLayout(int index) {
        if (mVP == null || index != mVP.getCurrentItem() || mAdapter == null) return;
        AlbumSocialFragment fragment = mAdapter.getCurrentFragment();
        if (fragment != null && tvBaseTitle != null) {
            tvBaseTitle.setAlpha(fragment.getLastTopMaskAlpha());
        }
    }

    /**
     * The date of the page at index (year, age of the baby), shown while that page is the one seen.
     */
    public void setTitle(int index, String year, String age) {
        if (mVP == null || index != mVP.getCurrentItem()) return;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(year)) sb.append(year);
        if (!TextUtils.isEmpty(age)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(age);
        }
        if (tvBaseTitle != null) {
            tvBaseTitle.setText(sb.toString());
        } else {
            super.setTitle(sb.toString());
        }
    }

    /**
     * Leaves (or enters) the mode where moments are picked for a batch action: paging is locked
     * while picking, the page shows its grid with selection marks and the bars come up. Leaving
     * clears the selection.
     */
    public void showMultiSelectMode(boolean show) {
        if (mVP != null) {
            mVP.setUserInputEnabled(!show);
        }
        if (!show && isSetCoverMode) {
            showSetCoverMode(false);
            return;
        }
        isMultiSelectMode = show;
        AlbumSocialFragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (!show) {
                fragment.clearSelectItem();
            }
            fragment.showMultiSelectMode(show);
        }
        if (show) {
            initMultiBars();
            mMultiBar.setVisibility(View.VISIBLE);
            mMultiBottomBar.setVisibility(View.VISIBLE);
            setMultiBarText(0);
            isSelectedAll(false);
            checkHasMeUploadInMultiSelected();
        } else {
            if (mMultiBar != null) mMultiBar.setVisibility(View.GONE);
            if (mMultiBottomBar != null) mMultiBottomBar.setVisibility(View.GONE);
        }
    }

    private void initMultiBars() {
        if (mMultiBar != null) return;
        mMultiBar = ((ViewStub) findViewById(R.id.album_social_multi_bar_vs)).inflate();
        mMultiTitleTV = mMultiBar.findViewById(R.id.album_social_multi_bar_title_tv);
        mSelectAllBtn = mMultiBar.findViewById(R.id.album_social_multi_bar_select_all_btn);
        mMultiBar.findViewById(R.id.album_social_multi_bar_cancel_btn).setOnClickListener(v -> showMultiSelectMode(false));
        mSelectAllBtn.setOnClickListener(v -> {
            AlbumSocialFragment fragment = getCurrentFragment();
            if (fragment != null) fragment.clickSelectAll();
        });

        mMultiBottomBar = ((ViewStub) findViewById(R.id.album_social_multi_bottom_bar_vs)).inflate();
        mPrivacyTV = mMultiBottomBar.findViewById(R.id.album_social_multi_bottom_bar_privacy_ps);
        mPrivacyArrow = mMultiBottomBar.findViewById(R.id.album_social_multi_bottom_bar_privacy_ps_arrow);
        View.OnClickListener actions = this::clickMultiBottomBar;
        int[] ids = {R.id.album_social_multi_bottom_bar_date_btn, R.id.album_social_multi_bottom_bar_delete_btn,
                R.id.album_social_multi_bottom_bar_download_btn, R.id.album_social_multi_bottom_bar_download_lite_btn,
                R.id.album_social_multi_bottom_bar_print_btn, R.id.album_social_multi_bottom_bar_privacy_ps,
                R.id.album_social_multi_bottom_bar_privacy_ps_arrow, R.id.album_social_multi_bottom_bar_sync_btn,
                R.id.album_social_multi_bottom_bar_sync_lite_btn};
        for (int id : ids) {
            View v = mMultiBottomBar.findViewById(id);
            if (v != null) v.setOnClickListener(actions);
        }
        // Printing needs a print service on the device; starring has no batch action here.
        mMultiBottomBar.findViewById(R.id.album_social_multi_bottom_bar_print_btn)
                .setVisibility(FileUtils.hasPrintService(this) ? View.VISIBLE : View.GONE);
        mMultiBottomBar.findViewById(R.id.album_social_multi_bottom_bar_star_btn).setVisibility(View.GONE);
    }

    private void clickMultiBottomBar(View v) {
        AlbumSocialFragment fragment = getCurrentFragment();
        if (fragment == null) return;
        int id = v.getId();
        if (id == R.id.album_social_multi_bottom_bar_date_btn) {
            fragment.clickDate();
        } else if (id == R.id.album_social_multi_bottom_bar_delete_btn) {
            fragment.clickDelete();
        } else if (id == R.id.album_social_multi_bottom_bar_download_btn || id == R.id.album_social_multi_bottom_bar_download_lite_btn) {
            fragment.clickDownload();
        } else if (id == R.id.album_social_multi_bottom_bar_print_btn) {
            fragment.clickPrint();
        } else if (id == R.id.album_social_multi_bottom_bar_privacy_ps || id == R.id.album_social_multi_bottom_bar_privacy_ps_arrow) {
            fragment.clickPrivacy();
        } else if (id == R.id.album_social_multi_bottom_bar_sync_btn || id == R.id.album_social_multi_bottom_bar_sync_lite_btn) {
            fragment.clickSync();
        }
    }

    /**
     * The top bar's title: how many moments are picked.
     */
    public void setMultiBarText(int count) {
        if (mMultiTitleTV == null) return;
        // France uses the plurals resource, every other locale the plain format string.
        if (DeviceUtils.isFrance()) {
            mMultiTitleTV.setText(Global.getQuantityString(R.plurals.selected_count, count, count));
        } else {
            mMultiTitleTV.setText(Global.getString(R.string.selected_count, count));
        }
    }

    /**
     * The select-all button offers to deselect once everything is picked.
     */
    public void isSelectedAll(boolean selectedAll) {
        if (mSelectAllBtn == null) return;
        mSelectAllBtn.setText(selectedAll ? R.string.deselectAll : R.string.selectAll);
    }

    /**
     * Whether the picked moments hold one I uploaded: only then can their privacy be changed. The
     * privacy button shows the privacy the picked moments share.
     */
    public boolean checkHasMeUploadInMultiSelected() {
        AlbumSocialFragment fragment = getCurrentFragment();
        NEvents event = fragment == null ? null : fragment.getEvent();
        boolean hasMe = false;
        if (event != null && event.moments != null) {
            HashSet<String> selected = fragment.getSelectedDataIds();
            for (NMoment m : event.moments) {
                if (selected.contains(m.id) && m.user_id == UserProvider.getUserId()) {
                    hasMe = true;
                    break;
                }
            }
        }
        if (mPrivacyTV != null && fragment != null) {
            fragment.setTvPrivacy(mPrivacyTV);
            mPrivacyTV.setEnabled(hasMe);
            mPrivacyTV.setAlpha(hasMe ? 1f : 0.4f);
            if (mPrivacyArrow != null) {
                mPrivacyArrow.setEnabled(hasMe);
                mPrivacyArrow.setAlpha(hasMe ? 1f : 0.4f);
            }
        }
        return hasMe;
    }

    /**
     * Prints the picked pictures (videos are left out) through the system print service, one
     * after another, and leaves multi-select mode.
     */
    public void setPrintQueue(HashSet<String> momentIds) {
        AlbumSocialFragment fragment = getCurrentFragment();
        NEvents event = fragment == null ? null : fragment.getEvent();
        if (event == null || event.moments == null || momentIds == null) return;
        mPrintQueue.clear();
        for (NMoment m : event.moments) {
            if (momentIds.contains(m.id) && m.isPicture()) {
                mPrintQueue.add(m);
            }
        }
        if (mPrintQueue.isEmpty()) {
            THToast.show(R.string.choose_image);
            return;
        }
        showMultiSelectMode(false);
        printNext();
    }

    private void printNext() {
        NMoment moment = mPrintQueue.poll();
        if (moment == null) {
            hideProgressDialog();
            return;
        }
        showDataLoadProgressDialog();
        THStatisticsUtils.recordEventOnlyToOurServer("print_it", moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
        moment.getBitmap(new DataCallback<Bitmap>() {
            @Override
            public void dataLoadSuccess(Bitmap bmp, Object... obj) {
                ThreadHelper.runOnUI(() -> {
                    if (isFinishing()) return;
                    IMember uploader = MemberProvider.getInstance().getMemberByBabyId(moment.baby_id);
                    FileUtils.print(bmp, uploader != null ? uploader.getMDisplayName() + " " + moment.getAgeDateStr() : "", AlbumSocialActivity.this);
                    printNext();
                });
            }

            @Override
            public void dataLoadFail(Object... obj) {
                ThreadHelper.runOnUI(() -> printNext());
            }
        });
    }

    public boolean isSetCoverMode() {
        return isSetCoverMode;
    }

    /**
     * Enters (or leaves) the mode where up to three moments are picked as the event's cover. The
     * cover panel starts with the covers the event has.
     */
    public void showSetCoverMode(boolean show) {
        AlbumSocialFragment fragment = getCurrentFragment();
        if (fragment == null || isSetCoverMode == show) return;
        // A running multi-select is left first: its bars give way to the cover panel.
        if (show && isMultiSelectMode) {
            showMultiSelectMode(false);
        }
        isSetCoverMode = show;
        if (mVP != null) {
            mVP.setUserInputEnabled(!show);
        }
        if (show) {
            if (mSetCoverMenu == null) {
                View root = ((ViewStub) findViewById(R.id.event_cover_settingView_vs)).inflate();
                mSetCoverMenu = root.findViewById(R.id.event_cover_settingView);
                mSetCoverMenu.setListener(this);
            }
            mSetCoverMenu.clearData();
            mSetCoverMenu.setVisibility(View.VISIBLE);
            HashMap<String, NMoment> covers = new HashMap<>();
            NEvents event = fragment.getEvent();
            List<NMoment> coverMoments = event == null ? null : event.getCoverMoments();
            if (coverMoments != null) {
                for (NMoment m : coverMoments) {
                    if (m == null || covers.size() >= 3) continue;
                    covers.put(m.id, m);
                    mSetCoverMenu.setData(m, true);
                }
            }
            fragment.setDefaultSelectItem(covers);
            fragment.showSetCoverMode(true);
        } else {
            if (mSetCoverMenu != null) {
                mSetCoverMenu.clearData();
                mSetCoverMenu.setVisibility(View.GONE);
            }
            fragment.clearSelectItem();
            fragment.showSetCoverMode(false);
            fragment.showMultiSelectMode(false);
        }
    }

    @Override
    public void onEventCoverSettingConfirm(List<NMoment> covers) {
        AlbumSocialFragment fragment = getCurrentFragment();
        NEvents event = fragment == null ? null : fragment.getEvent();
        if (event == null || covers == null || covers.isEmpty()) return;
        // The panel clears its list right after this call, so the ids are read now.
        List<String> ids = new ArrayList<>();
        for (NMoment m : covers) {
            // Moments still uploading have no server id yet.
            if (StringHelper.isUUID(m.id)) {
                THToast.show(R.string.has_uploading_moment);
                return;
            }
            ids.add(m.id);
        }
        String layoutIds = TextUtils.join(",", ids);
        showDataLoadProgressDialog();
        NEventsFactory.getInstance().changeEventCover(event.id, layoutIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NEvents>() {
                    @Override
                    public void onNext(NEvents newEvent) {
                        hideProgressDialog();
                        event.layoutDetailIds = layoutIds;
                        event.resetCover();
                        EventBus.getDefault().post(new AlbumEventsChangeEvent(event.id));
                        if (fragment.mPresenter != null) {
                            fragment.mPresenter.loadDataFromServer(event.id, event);
                        }
                        THToast.show(R.string.prompt_update_successfully);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        THToast.show(R.string.prompt_modify_fail);
                    }
                });
    }

    @Override
    public void onEventCoverSettingDismiss() {
        showSetCoverMode(false);
    }

    @Override
    public void onCoverRemove(NMoment remove) {
        AlbumSocialFragment fragment = getCurrentFragment();
        if (fragment != null && remove != null) {
            fragment.changeMultiMomentState(remove, false);
        }
    }

    /**
     * Picking moments and setting the cover are offered to those who may edit the event, once the
     * baby is uploaded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEnterBean != null && mEnterBean.canEditCaption() && LocalTimelineHelper.currentBabyIsUploaded()) {
            menu.add(Menu.NONE, MENU_SELECT, Menu.NONE, R.string.select).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(Menu.NONE, MENU_SET_COVER, Menu.NONE, R.string.photo_album_change_cover).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SELECT) {
            showMultiSelectMode(true);
            return true;
        } else if (item.getItemId() == MENU_SET_COVER) {
            showSetCoverMode(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the picking modes before it leaves the page.
        if (isSetCoverMode) {
            showSetCoverMode(false);
        } else if (isMultiSelectMode) {
            showMultiSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The privacy picked for the selection comes back as a sticky bean.
        if (requestCode == PigUploadPermissionActivity.REQUEST_COED && resultCode == RESULT_OK) {
            PigUploadPermissionActivity.EnterBean bean = EventBus.getDefault().removeStickyEvent(PigUploadPermissionActivity.EnterBean.class);
            AlbumSocialFragment fragment = getCurrentFragment();
            if (bean != null && fragment != null) {
                fragment.changePrivacyTo(bean);
            }
        }
    }

    /**
     * The page's header asks to lock paging while it is dragged.
     */
    public void setVPScrollable(boolean scrollable) {
        if (mVP != null) {
            mVP.setUserInputEnabled(scrollable);
        }
    }

    /**
     * Enters or leaves the tag-adding mode of the page shown.
     */
    public void showAddTagMode(boolean isAddTag) {
        AlbumSocialFragment fragment = mAdapter == null ? null : mAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.showAddTagMode(isAddTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToLoadEvent event) {
        List<NEvents> all = mEnterBean == null ? null : mEnterBean.getTimelineAllEvents();
        if (all == null || event == null || event.eventId == null) return;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) != null && event.eventId.equals(all.get(i).id)) {
                mVP.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncMomentEvent event) {
        // Moments moved to another baby leave this event: it is loaded again.
        if (event != null && event.move) {
            EventBus.getDefault().post(new AlbumSocialContentRefreshFromeServerEvent());
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAdapter != null) {
            mAdapter.recycle();
        }
        super.onDestroy();
    }
}
