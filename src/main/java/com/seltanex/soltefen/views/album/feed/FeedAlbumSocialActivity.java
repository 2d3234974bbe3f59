/*
 * Shows one album feed item with its photos and comment threads, and lets the user post comments
 * or replies from a bottom comment bar. launchActivity posts the entry data as a sticky EventBus
 * event. getIntentDataInActivityBase removes it, initActivityBaseView builds the list and invite
 * card, and loadDataOnCreate fills the adapter from it. mCmtBean and replySomeone hold the target
 * of the next comment: showCmtBar, replaySb and hideCmtBar set or clear them, and a successful
 * send writes the comment back into enterBean and reloads. A global layout listener moves the
 * invite card with the keyboard, and a shared-element callback maps the returning photo transition
 * onto the matching photo view.
 */
package com.seltanex.soltefen.views.album.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.base.dialog.THTwoDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.album.event.FeedSocialEvent;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithAlbum;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.babybook.widget.ThreePhotosView;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.notify.event.DeleteNotifyEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedAlbumSocialActivity extends BaseActivityV2 implements BabyBookCmtBar.BabyBookCmtBarListener {

    @BindView(R.id.feed_album_social_rv)
    RecyclerView mRV;
    @BindView(R.id.album_social_cmt_root)
    ViewGroup mCmtBarRoot;
    @BindView(R.id.album_social_cmt_bar)
    BabyBookCmtBar mCmtBar;

    private FeedAlbumSocialAdapter mAdapter;
    FeedAlbumSocialEnterBean enterBean;
    FamilyFeedsServerBean.FamilyFeedsBean mCmtBean;
    private CommentModel replySomeone;
    FeedSocialEvent socialEvent;
    IMember currentMember;
    @BindView(R.id.bottom_card_view)
    CardView mCardView;
    @BindView(R.id.bottom_card_title_text_view)
    TextView bottomCardTitleTextView;
    @BindView(R.id.bottom_card_image_view)
    ImageFilterView bottomCardImageView;
    private Bundle mReenterState;

    /**
     * Prefix of a per-baby user preference that records whether the invite card may still be
     * shown. Clicking the card stores false under the prefix plus the baby id.
     */
    public static final String KEY_SHOW_INVITE_PREFIX = "show_invite_";

    @Override
    public int onCreateBase() {
        return R.layout.feed_album_social_layout;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky events means each one is consumed once. If the screen is opened some
        // other way than launchActivity, enterBean stays null.
        enterBean = EventBus.getDefault().removeStickyEvent(FeedAlbumSocialEnterBean.class);
        socialEvent = EventBus.getDefault().removeStickyEvent(FeedSocialEvent.class);
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(Global.getString(R.string.album_social_default_title));

        mRV.setLayoutManager(new LinearLayoutManager(this));
        mRV.setAdapter(mAdapter = new FeedAlbumSocialAdapter());
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The shadow grows with scroll offset measured in action bar heights and is capped
                // at 1. For example, an offset of 28px with a 56px bar gives half the
                // action_bar_shadow dimension.
                float elevation = recyclerView.computeVerticalScrollOffset() / (float) DeviceUtils.getActionBarHeight();
                if (elevation > 1)
                    elevation = 1;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setElevation(ResourceUtils.getDimension(R.dimen.action_bar_shadow) * elevation);
                }
            }
        });

        // Registration is needed for the refresh event handled by onEvent, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        if (UserProvider.getUser() != null) {
            mCmtBar.setAvatar(UserProvider.getUser().getAvatar());
        }
        mCmtBar.setCmtBarListener(this);

        mCardView.setVisibility(View.GONE);
        // The list keeps 50dp of bottom padding while the card is hidden, and 180dp when the card
        // is shown so the last rows stay clear of it.
        mRV.setPadding(0, 0, 0, DeviceUtils.dpToPx(50));
        if (enterBean != null && !CollectionUtils.isEmpty(enterBean.getFeedData())) {
            NEvents momentsEve = enterBean.getFeedData().get(0).getData();
            long babyId = momentsEve.getBabyId();
            boolean showCard = SharedPreferenceProvider.getInstance().getUserSPBoolean(KEY_SHOW_INVITE_PREFIX + babyId, true);
            IMember baby = MemberProvider.getInstance().getMemberByBabyId(babyId);
            // The card shows only when the baby has fewer than two family members and the per-baby
            // flag is still true, which is the default when it was never stored.
            if (baby != null && baby.getFamilyMembersCount() < 2 && showCard) {
                mCardView.setVisibility(View.VISIBLE);
                mRV.setPadding(0, 0, 0, DeviceUtils.dpToPx(180));
                String currentUserPeer = "";
                // The title names the other parent: a peer relation of "mom", in any case, picks
                // the dad label, and any other value picks the mom label.
                if ("mom".equalsIgnoreCase(baby.getPeerRelation())) {
                    currentUserPeer = getString(R.string.relation_dad);
                } else {
                    currentUserPeer = getString(R.string.relation_mom);
                }
                String title = getString(R.string.format_feed_invite_title, baby.getMDisplayName(), currentUserPeer);
                bottomCardTitleTextView.setText(title);
                String backgroundUrl = momentsEve.layout_detail.get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                ImageLoaderHelper.getInstance().tigerShow(backgroundUrl, ImageLoaderHelper.IMG_WIDTH_SMALL, bottomCardImageView, null);
            }
        }
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // mReenterState is filled by onActivityReenter and cleared at once, so only the
                // first mapping after returning uses it.
                if (mReenterState != null) {
                    int currentPosition = mReenterState.getInt("current_position");
                    String currentTransitionName = mReenterState.getString("current_transition_name");
                    mReenterState = null;

                    List<FeedAlbumSocialAdapterItemBean> listData = ((FeedAlbumSocialAdapter)mRV.getAdapter()).getData();
                    if (listData != null) {
                        // Scanning starts at list index 2. A type 4 item lays its moments out
                        // three per row starting at its own position, so moment j sits at row i +
                        // j / 3 in slot j % 3. For example, j = 4 gives row i + 1, slot 1.
                        for (int i = 2, listSize = listData.size(); i < listSize; i++) {
                            FeedAlbumSocialAdapterItemBean itemBean = listData.get(i);
                            if (itemBean.getType() == 4) {
                                List<NMoment> moments = itemBean.getEventData().getMoments();
                                if (moments != null) {
                                    for (int j = 0; j < moments.size(); j++) {
                                        if (moments.get(j).getId().equals(currentTransitionName)) {//j is currentPosition
                                            // each row shows three photos
                                            View view = mRV.getLayoutManager().findViewByPosition(i + j / 3);
                                            if (view != null) {
                                                ThreePhotosView child = view.findViewById(R.id.album_social_adapter_album_tpv);
                                                if (child != null) {
                                                    // The default mapping is replaced by the single
                                                    // photo view, after that view is given the returning
                                                    // transition name.
                                                    names.clear();
                                                    sharedElements.clear();
                                                    ViewCompat.setTransitionName(child.mIVs[j % 3], currentTransitionName);
                                                    names.add(currentTransitionName);
                                                    sharedElements.put(currentTransitionName, child.mIVs[j % 3]);
                                                }
                                            }
                                            // The scan returns at the first matching id. If that
                                            // row is not on screen, names and sharedElements stay
                                            // as the framework passed them.
                                            return;
                                        }
                                    }
                                }
                                // Skips the photo rows of this item, counted as (size - 1) / 3 +
                                // 1. For example, 7 moments give 3 rows.
                                i += (moments == null ? 0 : (moments.size() - 1) / 3 + 1);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        mCmtBar.setCmtBarListener(null);
        EventBus.getDefault().unregister(this);
        enterBean = null;

        if (null != contentView) {
            // Removes the layout listener added in loadDataOnCreate so the view tree no longer
            // calls into this finished activity.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        super.onDestroy();
    }

    @Override
    protected void loadDataOnCreate() {
        // setData returns the member that the invite card clicks and the delete menu rely on.
        currentMember = mAdapter.setData(enterBean);
        //定位到某一条评论上面
        if (socialEvent != null) {
            // Posting defers the search until the list has laid out. The matching item becomes the
            // comment target, its social index is scrolled to with an offset of (screen width -
            // 45dp) / 3, for example (1080 - 135) / 3 = 315px at 3x density, and socialEvent is
            // cleared so later reloads do not jump again.
            mRV.post(() -> {
                List<FeedAlbumSocialAdapterItemBean> items = mAdapter.getData();
                for (FeedAlbumSocialAdapterItemBean bean : items) {
                    if (TextUtils.equals(bean.getEventData().id, socialEvent.id)) {
                        mCmtBean = bean.getEventData();
                        int index = mAdapter.getIndex(socialEvent.id);
                        index = mAdapter.getSocialIndex(index);
                        showCmtBar(index);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRV.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(index, (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(45)) / 3);
                        socialEvent = null;
                        break;
                    }
                }

            });
        }

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // loadDataOnCreate runs again after each posted comment and on refresh events, so the
        // listener is removed before it is added to avoid registering it twice.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The returned extras are copied for the shared-element callback, which reads the
        // current_position and current_transition_name keys.
        mReenterState = new Bundle(data.getExtras());
    }

    @OnClick(R.id.album_social_cmt_close)
    void toCloseCmt(View v) {
        hideCmtBar();
    }

    @OnClick({R.id.bottom_card_share_text_view, R.id.bottom_card_upper_view})
    void onClickCardViews(View v) {
        // Either card click turns the card off for this baby. Only the share text also records a
        // statistic and opens the invite flow, and the card hides after a one-second delay.
        SharedPreferenceProvider.getInstance().putUserSPBoolean(KEY_SHOW_INVITE_PREFIX + currentMember.getBabyId(), false);
        if (v.getId() == R.id.bottom_card_share_text_view) {
            THStatisticsUtils.recordEvent(currentMember.getBabyId(), "album_enter_invite", "from", "mini_feed");
            InviteFamilyGuideActivity.launchActivity(this, currentMember.getMId(), null, "", "feed_album_social");
        }
        ThreadHelper.postOnUIDelayed(() -> mCardView.setVisibility(View.GONE), 1000);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed unless the comment bar reports that it can go back.
        if (mCmtBar.isCanBack())
            super.onBackPressed();
    }

    /**
     * Sets up a reply to one comment. The user's own comments are ignored. A stale reply target is
     * dropped when the bar is empty or has no reply prefix. Repeating the same comment returns
     * without refocusing. When the relation is empty, the target is stored but the bar is not
     * shown.
     */
    public void replaySb(int rvScrollIndex, CommentModel cmt) {
        if (cmt.user_id == UserProvider.getUserId())
            return;
        if (TextUtils.isEmpty(mCmtBar.getText()) || !mCmtBar.hasReplySB())
            replySomeone = null;
        if (replySomeone != null && cmt.id == replySomeone.id)
            return;
        replySomeone = cmt;
        String relation = cmt.getRelationship();
        if (TextUtils.isEmpty(relation))
            return;
        showCmtBar(rvScrollIndex);
        mCmtBar.setReplySB(Global.getString(R.string.replyBaby_to, StringHelper.getMemberInternationalizingRelation(null, null, relation, false)));
    }

    /*
     *
     *  CmtBar
     * */

    @Override
    public void onCmtBarSendBtnClicked(String content) {
        // Without a target feed item that has an upload id there is nothing to comment on, so the
        // bar is closed instead.
        if (mCmtBean == null || TextUtils.isEmpty(mCmtBean.user_upload_id)) {
            hideCmtBar();
            return;
        }

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            THToast.show(R.string.prompt_content_empty);
            return;
        }

        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        showDataLoadProgressDialog();
        // The send button is disabled while the request runs, so a second tap cannot post the same
        // text twice. The failure callback re-enables it.
        mCmtBar.setSendBtnEnable(false);

        NEventsFactory.getInstance().postEventCmts(true, mCmtBean.user_upload_id, content, replySomeone, new THDataCallback<CommentModel>(){
            @Override
            public void dataLoadSuccess(int requestCode, CommentModel data) {
                replySomeone = null;
                mCmtBar.clearContent();
                if (null == enterBean || mCmtBean == null)
                    return;

                TimelineItemWithAlbum eveT;
                // The new comment goes to the head of the matching feed item's comment list in
                // enterBean, comments_count becomes the list length, and the item's notification
                // model is updated in the database. Each feed entry's data is cast to
                // FamilyFeedsBean here.
                for (int i = 0, nSize = enterBean.getFeedData().size(); i < nSize; i++) {
                    eveT = enterBean.getFeedData().get(i);
                    FamilyFeedsServerBean.FamilyFeedsBean eve = (FamilyFeedsServerBean.FamilyFeedsBean) eveT.getData();
                    if (mCmtBean.user_upload_id.equals(eve.user_upload_id)) {
                        if (eve.comments == null)
                            eve.comments = new ArrayList<>();
                        eve.comments.add(0, data);
                        eve.comments_count = eve.comments.size();
                        if (eve.model != null)
                            NotificationV2DBA.getInstance().updateNotification(eve.model);
                        break;
                    }
                }

                hideCmtBar();
                hideProgressDialog();
                // Rebuilds the adapter from the updated enterBean so the new comment appears.
                loadDataOnCreate();
            }

            @Override
            public void dataLoadFail(int requestCode, ServerError error) {
                hideProgressDialog();
                mCmtBar.setSendBtnEnable(true);
                THToast.show(R.string.fail);
            }
        });
    }

    @Override
    public void clearReplay() {
        replySomeone = null;
    }

    public void showCmtBar(int rvScrollIndex) {
        if (mCmtBarRoot.getVisibility() == View.GONE) {
            // The row is scrolled to sit above the bar and keyboard: screen height minus 350dp,
            // the status bar, the action bar and the keyboard. The scroll happens only when the
            // bar is hidden; an open bar just gets the focus request.
            int pos = DeviceUtils.screenHPixels - DeviceUtils.dpToPx(350) - DeviceUtils.statusBarHeight - DeviceUtils.getActionBarHeight() - DeviceUtils.getKeyboardHeight();
            ((LinearLayoutManager) mRV.getLayoutManager()).scrollToPositionWithOffset(rvScrollIndex, pos);
            mCmtBarRoot.setVisibility(View.VISIBLE);
        }
        mCmtBar.requestFocus4Edit(200);
    }

    /**
     * Clearing mCmtBean means a send made with no new target closes the bar instead of posting.
     */
    public void hideCmtBar() {
        mCmtBean = null;
        replySomeone = null;
        mCmtBarRoot.setVisibility(View.GONE);
    }

    /*
     *
     * Keyboard Calculate
     * */
    private int lastDiff = 0;
    private View contentView;
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (contentView != null) {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                // The hidden height is the part of the screen below the visible window frame, such
                // as the area covered by the keyboard. lastDiff skips layouts where that height
                // has not changed.
                int hiddenHeight = getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (lastDiff == hiddenHeight)
                    return;

                lastDiff = hiddenHeight;
                if (hiddenHeight != 0) {
                    // The card is offset vertically by the hidden height, and reset to 0 when
                    // nothing is hidden.
                    mCardView.setTranslationY(hiddenHeight);
                } else {
                    mCardView.setTranslationY(0f);
                }
            }
        }
    };
    /*
     *
     *  EventBus
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedAlbumSocialAdapterRefreshEvent event) {
        // Any adapter refresh event rebuilds the list from enterBean.
        loadDataOnCreate();
    }

    /*
     *
     * Menu Init
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feed_album_social_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemDelete = menu.findItem(R.id.menu_delete);
        try {
            if (enterBean != null) {
                // The user is the uploader when their id, as a string, equals the uploader id.
                // Delete is visible only with a non-empty source id and a member who is an admin
                // or the uploader, and any exception hides it.
                boolean isAuth = TextUtils.equals("" + UserProvider.getUserId(), enterBean.getUploaderId());
                menuItemDelete.setVisible((!TextUtils.isEmpty(enterBean.getSourceId()) && currentMember != null && (currentMember.isAdmin() || isAuth)));
            } else {
                menuItemDelete.setVisible(false);
            }
        } catch (Exception e) {
            menuItemDelete.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // On confirm, the notification is deleted on the server by source id,
            // DeleteNotifyEvent is posted with the model id so other screens can drop it, and this
            // screen closes.
            new THTwoDialog()
                    .setContent(Global.getString(R.string.dialog_delete_notification_content))
                    .setTitle(Global.getString(R.string.dialog_delete_notification_title))
                    .setBtnsTxt(Global.getString(R.string.cancel), Global.getString(R.string.confirm))
                    .setCanCancel(true)
                    .setConfirmClickListener((d, v) -> {
                        d.dismiss();
                        UserServerFactory.deleteNotification(enterBean.getSourceId());
                        EventBus.getDefault().post(new DeleteNotifyEvent(enterBean.getModelId()));
                        finish();
                    })
                    .show(getSupportFragmentManager());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null bean opens nothing. The bean is posted sticky before the start, so
     * getIntentDataInActivityBase can remove it when the activity is created.
     */
    public static void launchActivity(Context context, FeedAlbumSocialEnterBean enterBean) {
        if (enterBean == null)
            return;

        Intent i = new Intent(context, FeedAlbumSocialActivity.class);
        EventBus.getDefault().postSticky(enterBean);
        context.startActivity(i);
    }
}
