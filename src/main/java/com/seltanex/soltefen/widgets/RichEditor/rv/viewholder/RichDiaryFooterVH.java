/*
 * Renders the footer of a diary entry: the posted-by and posted-at lines, a like button with the
 * list of likers, and a comment list with an empty placeholder. bindData fills the text rows,
 * resets the like and comment views, and then, when the model carries an event id, draws likes and
 * comments from the bound model. A tap on the like button opens a LikePopup, and the chosen type
 * goes to clickLikeBtn. clickLikeBtn edits the model's like list at once, redraws, and sends the
 * request. On success it copies the state into the hosting DiaryActivity's event and posts refresh
 * events; on failure it restores the earlier state. Comment taps and long presses are forwarded as
 * EventBus events.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabybookHomeService;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.babybook.beans.LikesType;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.babybook.helper.LikeHelper;
import com.seltanex.soltefen.views.babybook.widget.CmtsAdapter;
import com.seltanex.soltefen.views.babybook.widget.LikePopup;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.diary.events.ClickCmtsEvent;
import com.seltanex.soltefen.views.diary.events.LongClickCmtsEvent;
import com.seltanex.soltefen.views.diary.events.ReplyCmtsEvent;
import com.seltanex.soltefen.views.familytree.events.FeedOrTimelineLikeAndCmtRefreshEvent;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.like.LikeButton;
import com.seltanex.soltefen.widgets.like.OnLikeListener;
import com.soltefen.th_base.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * clickLikeBtn and showLikeInfo cast mRV's context to DiaryActivity, so this holder is built for a
 * list hosted by that activity.
 */
public class RichDiaryFooterVH extends RichBaseViewHolder<RichFooterDataModel> {
    @BindView(R.id.rich_diary_footer_TV)
    TextView tv;
    @BindView(R.id.rich_diary_footer_TV2)
    TextView tv2;
    @BindView(R.id.babybook_social_like_iv)
    LikeButton mLikeIV;
    @BindView(R.id.babybook_social_cmt_count_tv)
    TextView mCmtTV;
    @BindView(R.id.cmtLikeView)
    CmtLikeView mLikesView;
    @BindView(R.id.diary_author_tv)
    TextView mAuthor;
    @BindView(R.id.babybook_social_shareBtn)
    ViewGroup shareBtn;
    @BindView(R.id.cmts_rv)
    RecyclerView cmtsRV;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Event id copied from the bound model. When it is empty, initData returns and the like and
     * comment views stay as bindData reset them.
     */
    private String mEventId;
    /**
     * The list hosting this holder; its context is the way to the DiaryActivity and its current
     * event.
     */
    RecyclerView mRV;
    LinearLayoutManager mLM;
    CmtsAdapter mAdapter;

    public RichDiaryFooterVH(View itemView, RecyclerView rv) {
        super(itemView);
        this.mRV=rv;
        // Both directions go through a popup instead of toggling directly, and the type picked
        // there is what clickLikeBtn receives.
        mLikeIV.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // 点赞的时候
                if (mRV.getContext() instanceof DiaryActivity) {
                    NEvents nEvents = ((DiaryActivity) mRV.getContext()).mEnterBean.getEvent();
                    if (nEvents != null) {
                        LikesType type = LikeHelper.toLikeType(nEvents.like_type);
                        new LikePopup(likeButton.getContext()).selected(type).setOffsetX(-DeviceUtils.dpToPx(30)).setOffsetY(DeviceUtils.dpToPx(4)).onClick((type1, p) -> {
                            p.dismiss();
                            // need is true only when the picked type differs from the event's
                            // current type, so picking the same type again sends an unlike. With
                            // no current type, any pick is a like.
                            clickLikeBtn(type != type1, type1);
                            return null;
                        }).show(likeButton.getIcon());
                    }
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // 取消点赞
                new LikePopup(likeButton.getContext()).selected(null).setOffsetX(-DeviceUtils.dpToPx(30)).setOffsetY(DeviceUtils.dpToPx(4)).onClick((type, p) -> {
                    p.dismiss();
                    // From the unliked state any pick is a new like, so need is passed as true.
                    clickLikeBtn(true, type);
                    return null;
                }).show(likeButton.getIcon());
            }
        });
        cmtsRV.setItemAnimator(new DefaultItemAnimator());
        mLM = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        // stackFromEnd lays the comments out from the bottom of the list.
        mLM.setStackFromEnd(true);
        cmtsRV.setLayoutManager(mLM);
        mAdapter = new CmtsAdapter();
        // A tap on a comment posts ReplyCmtsEvent and a long press posts LongClickCmtsEvent; the
        // long-press listener returns true to consume the press.
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<CommentModel>) (i, model) -> EventBus.getDefault().post(new ReplyCmtsEvent(model)));
        mAdapter.setOnItemLongClickListener((BaseRecyclerAdapter.OnItemLongClickListener<CommentModel>) (i, model) -> {
            EventBus.getDefault().post(new LongClickCmtsEvent(model));
            return true;
        });
        cmtsRV.setAdapter(mAdapter);
        // Keeps the inner comment list from taking focus inside the outer list.
        cmtsRV.setFocusable(false);
        // The share button is hidden once here, and nothing else in this class shows it.
        shareBtn.setVisibility(View.GONE);
    }

    @Override
    public void clearFocus() {

    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void bindData(RichFooterDataModel model, boolean isEditMode) {
        super.bindData(model, isEditMode);

        // If the relation key has no visible label, the current baby's display relation is used.
        // If no baby is current, the model's babyName is used instead. Example: unknown key and no
        // current baby gives the baby's name as the poster.
        String relationStr = StringHelper.getRelationVisibleByKey(model.relation);
        if(TextUtils.isEmpty(relationStr)){
            if(BabyProvider.getInstance().getCurrentBaby()==null){
                relationStr=model.babyName;
            }else {
                relationStr=BabyProvider.getInstance().getCurrentBaby().getDisplayRelation();
            }
        }
        tv.setText(Global.getString(R.string.letter_time_capsule_edit_post_by, LocalizationUtils.getArticleString(StringHelper.getSomebodysStr(mData.babyName), true), relationStr));
        tv2.setText(Global.getString(R.string.letter_post_at,DateHelper.prettifyDate(new Date(mData.postAt))));

        // Like text, like state and comment count are reset first, so a recycled holder doesn't
        // keep the previous entry's numbers when the new entry has none.
        mLikeIV.setText(Global.getString(R.string.like));
        mLikeIV.setLiked(false, false);
        mCmtTV.setText(null);

        // On French devices the relation gets an article from LocalizationUtils after the poster
        // label; elsewhere the plain relation is used.
        if(DeviceUtils.isFrance()){
            mAuthor.setText(Global.getString(R.string.poster)+" "+ LocalizationUtils.getArticleString2(relationStr));
        }else {
            mAuthor.setText(Global.getString(R.string.poster)+" "+relationStr);
        }

        mEventId = model.event_id;
        initData();
    }

    private void initData() {
        if (TextUtils.isEmpty(mEventId)) {
            return;
        }
        // Likes and comments come from the bound model; no request is made here.
        showLikesInfo(mData.mLikeModel, false);
        showCmtsInfo(mData.cmtsModel);
    }

    /**
     * A null info hides the liker strip and leaves the button as bindData reset it. Example: 3
     * likers gives "Like · 3" and a visible strip; an empty or null list gives plain "Like" and
     * hides it. isAnim is true only for the immediate update in clickLikeBtn.
     */
    private void showLikesInfo(BabybookHomeService.BabybookLikesModel info, boolean isAnim) {
        if (info == null) {
            mLikesView.setVisibility(View.GONE);
            return;
        }

        if (info.list != null && info.list.size() > 0) {
            mLikeIV.setText(Global.getString(R.string.like) + " · " + info.list.size());
        } else {
            mLikeIV.setText(Global.getString(R.string.like));
        }
        mLikeIV.setLiked(info.isMeLiked, isAnim);
        if (info.list == null || info.list.isEmpty()) {
            mLikesView.setLikesData(null);
            mLikesView.setVisibility(View.GONE);
        } else {
            mLikesView.setVisibility(View.VISIBLE);
            mLikesView.setLikesData(info.list);
        }
    }

    /**
     * Example: 4 comments sets the count to " · 4", hides the placeholder and hands the list to
     * the adapter. With none, the count stays as bindData cleared it and only the placeholder
     * shows.
     */
    private void showCmtsInfo(List<CommentModel> cmts) {
        if (cmts == null || cmts.isEmpty()) {
            cmtsRV.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            mCmtTV.setText(" · " + cmts.size());

            emptyLayout.setVisibility(View.GONE);
            cmtsRV.setVisibility(View.VISIBLE);
            mAdapter.setData(cmts);
        }
    }

    // 发出去的点赞的请求
    void clickLikeBtn(boolean need, LikesType type) {
        // Returns at once when mData.isSoltefenAdminPost() is true, so such posts can't be liked
        // from here.
        if (mData.isSoltefenAdminPost()) return;

        // Without network nothing changes locally; only a toast is shown.
        if (!NetworkUtils.isNetAvailable()) {
            THToast.show(R.string.prompt_network_off);
            return;
        }

        // wasLiked and prevType capture the state before the immediate change so dataLoadFail can
        // rebuild it. prevType falls back to the chosen type, so a re-added like never gets a null
        // type.
        final boolean wasLiked = mData.mLikeModel != null && mData.mLikeModel.isMeLiked;
        NEvents prevEvents = ((DiaryActivity) mRV.getContext()).mEnterBean.getEvent();
        LikesType oldType = wasLiked && prevEvents != null ? LikeHelper.toLikeType(prevEvents.like_type) : null;
        final LikesType prevType = oldType != null ? oldType : type;
        // The model is changed and redrawn with animation before the server replies.
        showLikeInfo(need, type);
        showLikesInfo(mData.mLikeModel, true);

        // The third argument is 2 when setFeedLikeAndCmtId gave no id and 12 otherwise.
        NEventsFactory.getInstance().postEventLikeOrDislike(mEventId, need,TextUtils.isEmpty(feedLikeAndCmtId) ? 2: 12,type.getValue(),

                new THDataCallback<LikesModel>() {
                    @Override
                    public void dataLoadSuccess(int code, LikesModel likesModel) {
                        // The shown state stays as set before the request. The activity's event is
                        // copied from mData and stored through asyncUpdateLikeState, and two
                        // EventBus events let other screens refresh.
                        mData.mLikeModel.eventId = mEventId;
                        showLikesInfo(mData.mLikeModel, false);
                        if (mRV.getContext() instanceof DiaryActivity) {
                            NEvents nEvents = ((DiaryActivity) mRV.getContext()).mEnterBean.getEvent();
                            if (nEvents != null) {
                                nEvents.likes_count = mData.mLikeModel.getLikeCount();
                                nEvents.isLike = mData.mLikeModel.isMeLiked;
                                nEvents.like_type = type.getValue();
                                nEvents.likes = mData.mLikeModel.list;
                                nEvents.comments = mData.cmtsModel;
                                nEvents.resetCommentLike();
                                NEventsFactory.getInstance().asyncUpdateLikeState(nEvents.id,nEvents.likes_count,nEvents.isLike,type.getValue(),nEvents.comment_likes_str,true);
                            }
                        }
                        EventBus.getDefault().post(new FeedOrTimelineLikeAndCmtRefreshEvent(mData.mLikeModel.isMeLiked,mData.mLikeModel.list,null));
                        EventBus.getDefault().post(new AlbumEventsChangeEvent(mData.event_id));
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError serverError) {
                        THToast.show(R.string.fail);
                        // Undo by restoring the earlier like state. A re-added like carries the
                        // type it had before.
                        showLikeInfo(wasLiked, prevType);
                        showLikesInfo(mData.mLikeModel, false);
                    }
                });

    }

    /**
     * First removes the current user's entry from the like list, stopping at the first match, and
     * clears the event's like_type. Only then, if need is true, it adds a new entry for the user
     * at the head with the chosen type. Changing type therefore replaces the entry. Example:
     * [other, me(old)] with need true becomes [me(new), other].
     */
    private void showLikeInfo(boolean need, LikesType type) {
        DiaryActivity diaryActivity = (DiaryActivity) mRV.getContext();
        NEvents events = diaryActivity.mEnterBean.getEvent();
        if (mData.mLikeModel != null && mData.mLikeModel.list != null && !mData.mLikeModel.list.isEmpty()) {
            for (Iterator<LikesModel> iterator = mData.mLikeModel.list.iterator(); iterator.hasNext(); ) {
                LikesModel likesModel = iterator.next();
                if (likesModel != null && likesModel.user_id == UserProvider.getUserId()) {
                    if (events != null) {
                        events.like_type = null;
                    }
                    iterator.remove();
                    break;
                }
            }
        }

        if (mData.mLikeModel == null) {
            mData.mLikeModel = new BabybookHomeService.BabybookLikesModel();
        }

        mData.mLikeModel.isMeLiked = need;

        if (need) {
            LikesModel likesModel = new LikesModel();
            if (events != null) {
                events.like_type = type.getValue();

                likesModel.event_id = events.id;
                likesModel.collection_id = events.id;
                // Long.parseLong throws NumberFormatException if the event id is not numeric.
                likesModel.id = Long.parseLong(events.id);
            }
            likesModel.user_id = UserProvider.getUserId();
            likesModel.display_name = Global.getString(R.string.relation_self);
            likesModel.type = type.getValue();
            likesModel.created_at = new Date();
            likesModel.profile_picture = UserProvider.getUser().profile_picture;

            if (mData.mLikeModel.list == null) {
                mData.mLikeModel.list = new ArrayList<>();
            }
            mData.mLikeModel.list.add(0, likesModel);
        }
    }

    /**
     * Ignored for posts where isSoltefenAdminPost() is true; otherwise it only posts a
     * ClickCmtsEvent.
     */
    @OnClick(R.id.babybook_social_cmtBtn)
    void clickCmtsBtn() {
        // 点击评论的时候
        if (mData.isSoltefenAdminPost()) return;

        EventBus.getDefault().post(new ClickCmtsEvent());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only its emptiness is read, to choose the request code in clickLikeBtn, so it has to be set
     * before a like is sent.
     */
    private String feedLikeAndCmtId;

    public void setFeedLikeAndCmtId(String feedLikeAndCmtId) {
        this.feedLikeAndCmtId = feedLikeAndCmtId;
    }
}
