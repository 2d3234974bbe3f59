package com.seltanex.soltefen.views.babybook.albumsocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.views.album.event.AlbumSocialContentRefreshFromeServerEvent;
import com.seltanex.soltefen.views.album.event.ScrollToLoadEvent;
import com.seltanex.soltefen.views.album.sync.event.SyncMomentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The page of one event (its moments, likes and comments), one AlbumSocialFragment per event. When
 * the event was opened from the timeline, the neighbouring events can be swiped to. The enter bean
 * travels as a sticky event.
 */
public class AlbumSocialActivity extends BaseActivityV2 {

    @BindView(R.id.simple_fragment_framework_root)
    CoordinatorLayout mRoot;
    @BindView(R.id.simple_fragment_framework_vp)
    ViewPager2 mVP;

    private AlbumSocialEnterBean mEnterBean;
    private AlbumSocialVPAdapter mAdapter;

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
     * while picking.
     */
    public void showMultiSelectMode(boolean show) {
        if (mVP != null) {
            mVP.setUserInputEnabled(!show);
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
