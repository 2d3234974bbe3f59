/*
 * Notification row for a diary or event moment that also lets the user react to it and jump to its
 * comments. setData shows the moment text and calls bindSocial, which reads the first entry of
 * vm.model's user feeds to tell whether the current user already liked it. Tapping the like button
 * opens a LikePopup, and the picked type goes to like. like updates the button and vm.model at
 * once, posts the change, and on success rewrites the stored notifications for the same event in
 * the database. getEventId supplies the id for both the request and that lookup.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.notify.model.NotifyVM;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Event/Diary
 */
class NotifyDiary2VH extends NotifyBaseVH {

    @BindView(R.id.like_button)
    LikeButton likeButton;
    @BindView(R.id.babybook_social_cmt_tv)
    TextView tvCmt;
    @BindView(R.id.tvDiary)
    TextView tvDiary;

    NotifyDiary2VH(View itemView) {
        super(itemView);

        // Both callbacks open the same popup anchored at the button icon. They differ only in
        // which type is preselected and how a pick maps to adding or removing.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Finds the current user's existing reaction type in the first feed entry, so the
                // popup can mark it and a repeat pick can be recognised.
                LikesType oldType = null;
                List<FamilyFeedsServerBean.FamilyFeedsBean> userFeeds = vm.model.getUserFeeds();
                if (!CollectionUtils.isEmpty(userFeeds) && !CollectionUtils.isEmpty(userFeeds.get(0).likes)) {
                    for (LikesModel l : userFeeds.get(0).likes) {
                        if (l.user_id == UserProvider.getUserId()) {
                            oldType = LikeHelper.toLikeType(l.type);
                            break;
                        }
                    }
                }
                LikesType finalOldType = oldType;
                new LikePopup(likeButton.getContext())
                        .selected(oldType)
                        .setOffsetX(-DeviceUtils.dpToPx(40))
                        .arrowOffsetX(DeviceUtils.dpToPx(10))
                        .setOffsetY(DeviceUtils.dpToPx(4))
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            // Picking the type that is already selected removes the reaction, and
                            // any other pick adds or replaces it. For example, if the old type is
                            // X and X is picked again, isAdd is false; with no old type, any pick
                            // gives isAdd true.
                            like(finalOldType != type, type);
                            return null;
                        })
                        .show(likeButton.getIcon());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                new LikePopup(likeButton.getContext())
                        .selected(null)
                        .setOffsetX(-DeviceUtils.dpToPx(40))
                        .arrowOffsetX(DeviceUtils.dpToPx(10))
                        .setOffsetY(DeviceUtils.dpToPx(4))
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            // From the unliked state, every pick counts as adding.
                            like(true, type);
                            return null;
                        })
                        .show(likeButton.getIcon());
            }
        });
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);

        NMoment moment = getMoment();
        if (moment != null) {
            tvDiary.setText(moment.getRichTextContent2());
        } else {
            // Cleared when no moment is found, so a recycled row does not keep the previous item's
            // text.
            tvDiary.setText(null);
        }
        bindSocial();
    }

    /**
     * Resets the labels and the liked state. It then marks the button liked only when the first
     * feed entry holds a like with the current user's id; later entries are not read.
     */
    private void bindSocial() {
        List<FamilyFeedsServerBean.FamilyFeedsBean> userFeeds = vm.model.getUserFeeds();
        likeButton.setText(Global.getString(R.string.like));
        tvCmt.setText(R.string.comment);

        if (userFeeds == null || userFeeds.isEmpty()) {
            likeButton.setLiked(false, false);
            return;
        }

        FamilyFeedsServerBean.FamilyFeedsBean feedsBean = userFeeds.get(0);
        List<LikesModel> likes = feedsBean.likes;
        List<CommentModel> comments = feedsBean.comments;

        // Reset before scanning, so a recycled row that was liked shows unliked unless a match is
        // found below.
        likeButton.setLiked(false, false);
        if (likes == null || likes.isEmpty()) return;

        //get like info
        for (LikesModel likesModel : likes) {
            if (UserProvider.getUserId() == likesModel.user_id) {
                likeButton.setLiked(true, false);
                return;
            }
        }
    }

    /**
     * The update is optimistic. The button and vm.model change before the request. On failure,
     * dataLoadFail reverts both. Offline, nothing changes and a toast is shown.
     */
    private void like(boolean isAdd, LikesType likesType) {
        // When offline, a toast is shown and the method returns before any state changes, so there
        // is nothing to undo.
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }
        likeButton.setLiked(isAdd, true);

        boolean hadLike = false;
        // What puts vm.model's likes back as they were, should the request fail.
        final List<Runnable> undo = new ArrayList<>();
        // Strips the user's like from each feed entry and records how to put it back. hadLike
        // notes whether a like existed, so the button can be restored on failure. The outer loop
        // stops at the first entry that has no likes.
        if (!CollectionUtils.isEmpty(vm.model.user_feeds)) {
            for (FamilyFeedsServerBean.FamilyFeedsBean item : vm.model.user_feeds) {
                List<LikesModel> likes = item.likes;
                if (CollectionUtils.isEmpty(likes)) {
                    break;
                }
                for (LikesModel l : likes) {
                    if (l.user_id == UserProvider.getUserId()) {
                        // Each removal inside the for-each is followed by break, so the iterator
                        // is never advanced after the list changes.
                        likes.remove(l);
                        undo.add(() -> likes.add(l));
                        hadLike = true;
                        break;
                    }
                }
            }
        }

        final boolean wasLiked = hadLike;
        //创建likesModel
        if (isAdd) {
            // A null feed list is created so the new like has somewhere to go.
            if (vm.model.user_feeds == null) {
                vm.model.user_feeds = new ArrayList<>();
            }
            LikesModel likesModel = new LikesModel();
            likesModel.user_id = UserProvider.getUserId();
            likesModel.profile_picture = UserProvider.getUser().profile_picture;
            likesModel.created_at = new Date();
            likesModel.type = likesType.getValue();
            likesModel.display_name = itemView.getContext().getString(R.string.relation_me3);

            // With no feed entries, a new entry is made to hold the like and its removal is
            // queued. Otherwise the like joins the first entry, which is the same one bindSocial
            // reads.
            if (CollectionUtils.isEmpty(vm.model.user_feeds)) {
                FamilyFeedsServerBean.FamilyFeedsBean item = new FamilyFeedsServerBean.FamilyFeedsBean();
                item.likes = new ArrayList<>();
                item.likes.add(likesModel);
                vm.model.user_feeds.add(item);
                List<FamilyFeedsServerBean.FamilyFeedsBean> feeds = vm.model.user_feeds;
                undo.add(() -> feeds.remove(item));
            } else {
                FamilyFeedsServerBean.FamilyFeedsBean item = vm.model.user_feeds.get(0);
                if (item.likes == null) {
                    item.likes = new ArrayList<>();
                }
                item.likes.add(likesModel);
                undo.add(() -> item.likes.remove(likesModel));
            }
        }

        // On success, vm.model stays as already changed. Only the database copies are updated, and
        // they receive the server's LikesModel r rather than the local one.
        THDataCallback callback = new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int os_code, LikesModel r) {
                long userId = UserProvider.getUserId();
                // Each stored notification whose feed id matches getEventId is rewritten and saved
                // back.
                List<NotificationV2Model> notifications = NotificationV2DBA.getInstance().getNotificationByFeedId(getEventId());
                for (NotificationV2Model notification : notifications) {
                    if (null == notification) continue;
                    List<FamilyFeedsServerBean.FamilyFeedsBean> list = notification.getUserFeeds();
                    // A notification without feeds gets a new entry. When adding, that entry holds
                    // r; when removing, it stays empty.
                    if (CollectionUtils.isEmpty(list)) {
                        list = new ArrayList<>();
                        FamilyFeedsServerBean.FamilyFeedsBean bean = new FamilyFeedsServerBean.FamilyFeedsBean();
                        if (null == bean.likes) {
                            bean.likes = new ArrayList<>();
                        }
                        if (!isAdd) {
                            for (LikesModel like : bean.likes) {
                                if (like.user_id == userId) {
                                    bean.likes.remove(like);
                                    break;
                                }
                            }
                        } else {
                            bean.likes.add(r);
                        }
                        list.add(bean);
                        notification.user_feeds = list;
                    } else {
                        // Otherwise the user's old like is dropped from the first entry and, when
                        // adding, r is appended, so a changed reaction replaces the old one rather
                        // than sitting beside it.
                        FamilyFeedsServerBean.FamilyFeedsBean bean = list.get(0);
                        if (null == bean.likes) {
                            bean.likes = new ArrayList<>();
                        }
                        for (LikesModel like : bean.likes) {
                            if (like.user_id == userId) {
                                bean.likes.remove(like);
                                break;
                            }
                        }
                        if (isAdd) {
                            bean.likes.add(r);
                        }
                    }
                    NotificationV2DBA.getInstance().updateNotification(notification);
                }
            }

            @Override
            public void dataLoadFail(int errorCode, ServerError msg) {
                THToast.show(R.string.request_failed);
                // Restores the button to whether a like existed before the call. It then replays
                // the undo steps in order: removed likes are added back, and the local like or the
                // new entry is removed.
                likeButton.setLiked(wasLiked, false);
                for (Runnable r : undo) r.run();
            }
        };
        // The request is sent after the optimistic update, and the callback above either persists
        // it or reverts it.
        NEventsFactory.getInstance().postEventLikeOrDislike(getEventId(), isAdd, 2, likesType.getValue(), callback);
    }

    /**
     * Prefers event_id. Otherwise it takes the path of open_url, drops one leading slash and keeps
     * the text before the first '&'. For example, the path "/ab12&x=1" gives "ab12". It returns an
     * empty string when the path is empty.
     */
    public String getEventId() {
        if (!TextUtils.isEmpty(vm.model.event_id)) {
            return vm.model.event_id;
        }
        String path = Uri.parse(vm.model.open_url).getPath();
        if (!TextUtils.isEmpty(path) && '/' == path.charAt(0)) {
            path = path.substring(1);
        }
        if (!TextUtils.isEmpty(path)) {
            String[] group = path.split("&");
            return group[0];
        }
        return "";
    }

    @OnClick(R.id.babybook_social_cmtBtn)
    void cmtClick(View view) {
        // The click is ignored when canJump refuses or there is no URL to open.
        if (!canJump() ||
                vm == null ||
                vm.model == null ||
                TextUtils.isEmpty(vm.model.open_url)) {
            return;
        }
        // The listener is told of the click before navigation starts.
        if (mListener != null) {
            mListener.onNotifyItemClick(vm);
        }
        String comment = vm.model.open_url;
        if (comment.contains("?")) {
            comment += "&show_keyboard=true";
        } else {
            comment += "?show_keyboard=true";
        }
        SwitchToUriHelper.switchTo(view.getContext(), Uri.parse(comment), "main_webview");
    }
}
