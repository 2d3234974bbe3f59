/*
 * Shows one notification event as a card with an age or date line, a caption, a three-column grid
 * of moment thumbnails, location and tags taken from the first shown moment, and a like button.
 * setData copies the event's moments into moments and keeps the first collapseSize of them in
 * showList, which the adapter displays; each cell reads its moment back from moments by position.
 * Liking updates the event and the button at once, posts the change to the server, and on success
 * rewrites cached notifications, while a failure restores the earlier state. setCollapseSize and
 * setShowDateThanAge are read inside setData, so they must be called before it to take effect. The
 * tag, comment and like handlers read mEvent, which only setData assigns.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.NotificationV2DBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.album.event.FeedSocialEvent;
import com.seltanex.soltefen.views.album.feed.FeedAlbumSocialAdapterRefreshEvent;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyEventView extends FrameLayout {
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.RVMoments)
    RecyclerView RVMoments;
    @BindView(R.id.vTags)
    MiceTagFlowView vTags;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.social_divide)
    View socialDivide;
    @BindView(R.id.like_button)
    LikeButton likeButton;
    @BindView(R.id.babybook_social_cmt_tv)
    TextView tvCmt;
    @BindView(R.id.social_layout)
    ViewGroup socialLayout;

    /**
     * Maximum number of cells shown. The default of 9 fills three rows of the three-column grid.
     * It is also read when cells bind, to find the cell that shows the hidden count.
     */
    private int collapseSize = 9;
    private NotifyMomentAdapter adapter;
    /**
     * Holds every moment of the current event. showList holds the prefix that is displayed, and
     * the adapter keeps a reference to showList, so both lists are cleared and refilled in place
     * rather than replaced.
     */
    private final List<NMoment> moments = new ArrayList<>();
    private final List<NMoment> showList = new ArrayList<>();
    private boolean showDateThanAge = false;
    private NEvents mEvent;
    private OnParentClickListener onParentClickListener;

    /**
     * Holds the list given to setData by reference, so changes made to showList appear after
     * notifyDataSetChanged.
     */
    public class NotifyMomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<NMoment> list;

        public void setData(List<NMoment> list){
            this.list = list;
        }

        private View inflate(ViewGroup parent, int layoutId){
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        @Override
        public int getItemCount() {
            // list must be set before the first layout pass; initView sets it to showList right
            // after creating the adapter.
            return list.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotifyMomentVH(inflate(parent, R.layout.item_notify_moment_grid));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((NotifyMomentVH)holder).setData(position);
        }
    }

    public class NotifyMomentVH extends RecyclerView.ViewHolder{
        @BindView(R.id.ivMoment)
        VideoStateImageView ivMoment;
        @BindView(R.id.tvMoreCount)
        TextView tvMoreCount;
        private int position;
        protected NMoment moment;

        public NotifyMomentVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Looks the moment up in moments, not showList. Since showList is a copy of the first
         * entries of moments, the same position gives the same element. A null entry clears the
         * image and skips the video badge.
         */
        void setData(int position){
            this.position = position;
            moment = moments.get(position);
            if(moment != null) {
                ImageLoaderHelper.getInstance().show(
                        moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                        ivMoment,
                        R.drawable.rect_r5_grey31, null);
                if(moment.isVideo()) {
                    // The duration is multiplied by 1000 before the helper, which takes
                    // milliseconds, so getDduration is treated as seconds; for example 65 becomes
                    // 65000.
                    ivMoment.setVideoStateI(DateHelper.getDurationFromMill(1000L * moment.getDduration()));
                } else {
                    ivMoment.setVideoStateI(null);
                }
            } else {
                ivMoment.setImageDrawable(null);
            }

            // the last visible cell shows how many moments are hidden
            tvMoreCount.setVisibility(View.GONE);
            // Example: with 12 moments and a collapseSize of 9, showList has 9 items, so the cell
            // at index 8 shows "+3". The counter is hidden first because recycled cells may still
            // show it from an earlier bind.
            if(position == collapseSize - 1){
                int size = moments.size() - showList.size();
                if(size > 0) {
                    tvMoreCount.setText("+" + size);
                    tvMoreCount.setVisibility(View.VISIBLE);
                }
            }

            // Each cell bind also refreshes the like button from mEvent, so the button matches the
            // event after every grid refresh.
            bindSocial(mEvent);
        }
    }

    @OnClick(R.id.rv_click_view)
    void rvClick(View v){
        if(onParentClickListener != null) onParentClickListener.parentClick(v);
    }

    @OnClick(R.id.babybook_social_cmtBtn)
    void cmtClick(View v){
        // The event is posted as sticky before the parent callback runs, so a subscriber that
        // registers afterwards still receives it.
        EventBus.getDefault().postSticky(new FeedSocialEvent(mEvent.id, mEvent));
        if(onParentClickListener != null) onParentClickListener.parentClick(v);
    }

    public NotifyEventView(@NonNull Context context) {
        super(context);
        initView();
    }

    public NotifyEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // The layout is inflated into this FrameLayout before ButterKnife.bind, because binding
        // looks up the views among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_notify_event, this, true);
        ButterKnife.bind(this);
        adapter = new NotifyMomentAdapter();
        adapter.setData(showList);
        RVMoments.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RVMoments.setAdapter(adapter);

        vTags.setShowAddTagBtn(false);
        vTags.setGrayMode(true);
        // Tapping a tag opens its detail screen with the tag's id and the current event's baby id;
        // null tags are ignored.
        vTags.setTagClickListener(tag -> {
            if(tag != null) {
                NTagDetailActivity.launchActivity(getContext(), new NTagDetailActivity.EnterBean(tag.getId(), mEvent.baby_id));
            }
        });

        likeButton.setText(Global.getString(R.string.like));
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                ImageView icon = likeButton.getIcon();
                // The popup is placed at the like icon's position in window coordinates.
                int location[] = new int[2];
                icon.getLocationInWindow(location);
                LikesType selectedType = LikeHelper.toLikeType(mEvent.like_type);
                new LikePopup(likeButton.getContext())
                        .selected(selectedType)
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            // Choosing the type that is already selected removes the like, and any
                            // other type likes with that type. For example, if the event is liked
                            // as type A, picking A again calls like(false, A), and picking B calls
                            // like(true, B).
                            like(selectedType != type, type);
                            return null;
                        }).show(location[0], location[1]);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                ImageView icon = likeButton.getIcon();
                int location[] = new int[2];
                icon.getLocationInWindow(location);
                // With nothing selected in the popup, any type that is picked calls like(true,
                // type).
                new LikePopup(likeButton.getContext())
                        .selected(null)
                        .onClick((type, popup) -> {
                            popup.dismiss();
                            like(true, type);
                            return null;
                        }).show(location[0], location[1]);
            }
        });
    }

    public void setCollapseSize(int size){
        this.collapseSize = size;
    }

    public void setShowDateThanAge(boolean agree){
        showDateThanAge = agree;
    }

    /**
     * Fills the whole card from the event and then refreshes the grid; this is the only place
     * mEvent is assigned.
     */
    public void setData(NEvents event){
        this.mEvent = event;
        if(showDateThanAge){
            tvAge.setText(DateHelper.prettifyDate(new Date(event.taken_at_gmt)));
        }else {
            // Without a known birthday for the baby, the age falls back to the months and days
            // stored on the event.
            IMember member = MemberProvider.getInstance().getMemberByBabyId(event.getBabyId());
            if(member != null && member.getMBirthday() != null){
                tvAge.setText(LocalizationUtils.getAgeStr(member.getMBirthday(), new Date(event.taken_at_gmt), false));
            }else{
                tvAge.setText(DateHelper.ymddayFromMD(event.months, event.days));
            }
        }
        if(TextUtils.isEmpty(event.caption)){
            tvContent.setVisibility(GONE);
        }else{
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(event.caption);
        }

        //显示封面icon
        if(event.moments == null || event.moments.isEmpty()) {
            // Source order for the grid: event.moments if it has entries, otherwise layout_detail,
            // otherwise getCoverMoments().
            if (event.layout_detail == null || event.layout_detail.isEmpty()) {
                moments.clear();
                moments.addAll(event.getCoverMoments());
            } else {
                moments.clear();
                moments.addAll(event.layout_detail);
            }
        }else{
            moments.clear();
            moments.addAll(event.moments);
        }
        showList.clear();
        int size = moments.size();
        // Example: 5 moments with a collapseSize of 9 shows all 5 and no counter, while 20 shows
        // the first 9, and the last of them shows "+11".
        if(size > collapseSize){
            showList.addAll(moments.subList(0, collapseSize));
        }else{
            showList.addAll(moments);
        }
        // Location and tags come only from the first shown moment. An empty grid or a null first
        // moment hides the location and clears the tags.
        NMoment fisrt = showList.isEmpty() ? null : showList.get(0);
        if(fisrt != null) {
            if (TextUtils.isEmpty(fisrt.address)) {
                tvLocation.setVisibility(GONE);
            } else {
                tvLocation.setVisibility(VISIBLE);
                tvLocation.setText(fisrt.address);
            }
            vTags.setTags(fisrt.tags);
        }else{
            tvLocation.setVisibility(GONE);
            vTags.setTags(null);
        }
        event.resetCommentLike();
        // This runs before notifyDataSetChanged, so the button is correct even when the grid has
        // no cells to bind.
        bindSocial(event);
        adapter.notifyDataSetChanged();
    }

    private void bindSocial(NEvents events){
        // The button is first reset to unliked without animation, then set to liked only if one of
        // the likes has the current user's id. A null or empty list leaves it unliked.
        List<LikesModel> likeList = events.getLikes();
        likeButton.setLiked(false, false);
        if(likeList != null && !likeList.isEmpty()){
            for (LikesModel m : likeList){
                if(UserProvider.getUserId() == m.user_id) {
                    likeButton.setLiked(true, false);
                    break;
                }
            }
        }
    }

    public void hideLine(){
        socialDivide.setVisibility(GONE);
    }

    public void showLine(){
        socialDivide.setVisibility(VISIBLE);
    }

    private void like(boolean like, LikesType type){
        // Without a network connection the method shows a toast and returns before changing any
        // state.
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.prompt_network_off);
            return;
        }

        // The event, its like flag and its type are captured so the failure path can restore the
        // event that was changed, even if mEvent has been reassigned since.
        final NEvents event = mEvent;
        final boolean wasLiked = mEvent.getIsLike();
        final String wasType = mEvent.like_type;
        // The change is applied to the event and the button before the request, so the user sees
        // it at once; dataLoadFail undoes it.
        mEvent.setIsLike(like, true, type.getValue());
        likeButton.setLiked(like, true);
        if(like){
            mEvent.like_type = type.getValue();
        }else {
            mEvent.like_type = null;
        }
        mEvent.resetCommentLike();
        NEventsFactory.getInstance().postEventLikeOrDislike(mEvent.user_upload_id, like, 12, type.getValue(), new THDataCallback<LikesModel>() {
            @Override
            public void dataLoadSuccess(int code, LikesModel likesModel) {
                EventBus.getDefault().post(new FeedAlbumSocialAdapterRefreshEvent());
                // sync the current user's feed entry in cached notifications
                List<NotificationV2Model> list = NotificationV2DBA.getInstance().getNotificationByFeedId(mEvent.id);
                for (NotificationV2Model v : list){
                    if(v != null){
                        List<FamilyFeedsServerBean.FamilyFeedsBean> fList = v.getUserFeeds();
                        if (fList != null) {
                            FamilyFeedsServerBean.FamilyFeedsBean feed = null;
                            for(FamilyFeedsServerBean.FamilyFeedsBean b : fList){
                                // The user id is compared as a string, because the feed entry
                                // keeps user_id as text.
                                if(TextUtils.equals(b.user_id, String.valueOf(UserProvider.getUserId()))){
                                    feed = b;
                                    break;
                                }
                            }
                            if(feed != null){
                                feed.like_type = like ? type.getValue() : null;
                                feed.likes = mEvent.getLikes();
                                feed.comment_likes = mEvent.comment_likes;
                                feed.comment_likes_str = mEvent.comment_likes_str;
                                feed.likes_count = mEvent.likes_count;
                                feed.isLike = mEvent.isLike;
                            }
                        }
                        // The entry list is serialized back into feedsStr, which is the form saved
                        // by updateNotification.
                        v.feedsStr = new Gson().toJson(fList);
                        NotificationV2DBA.getInstance().updateNotification(v);
                    }
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                  THToast.show(R.string.request_failed);
                  // The button returns to its previous state, without animation, and the event
                  // gets back its like flag, type, count and likes.
                  likeButton.setLiked(wasLiked, false);
                  event.setIsLike(wasLiked, true, wasType);
                  event.resetCommentLike();
            }
        });
    }

    /**
     * Receives clicks on the grid overlay and on the comment button; it may be null, and then
     * those clicks only do their own work.
     */
    public void setOnParentClickListener(OnParentClickListener listener){
        onParentClickListener = listener;
    }

    public interface OnParentClickListener{
        void parentClick(View v);
    }
}
