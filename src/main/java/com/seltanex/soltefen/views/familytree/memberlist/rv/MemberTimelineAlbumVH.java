/*
 * Shows one album entry of a family member's timeline in a list row and keeps it current while the
 * row is bound. bindData is the entry point: it resets or fills the album grid, caption,
 * likes-and-comments strip and VIP notice, then starts upload-state polling. The cover, the
 * caption and the upload state arrive through callbacks or an Rx subscription, so each one checks
 * that the row still shows the same event id before touching views. Taps are routed through
 * clickAlbum, which goes to the VIP detail screen, the download screen or the album's social
 * screen depending on the view tapped and the VIP state.
 */
package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.IntentHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.album.albumBatch.entity.EnterBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.views.familytree.memberlist.beans.MemberTimelineEvent;
import com.seltanex.soltefen.views.home.MainHome.helper.UploadStatePool;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutNew;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Row holder for album events; it also receives caption results as a NEvents.GetCaptionListener,
 * with itself passed to getCaption in bindData.
 */
public class MemberTimelineAlbumVH extends MemberTimelineEventVH implements NEvents.GetCaptionListener {

    @BindView(R.id.member_timeline_album_mal)
    public MainAlbumLayoutNew mMAL;
    @BindView(R.id.member_timeline_album_mice_count_tv)
    TextView mCountTV2;
    @BindView(R.id.member_timeline_album_caption_tv)
    TextView mCaptionTV;

    @BindView(R.id.member_timeline_album_shadow_1)
    View shadow1;
    @BindView(R.id.member_timeline_album_shadow_2)
    View shadow2;
    @BindView(R.id.member_timeline_album_white_view)
    View mWhiteView;

    @BindView(R.id.member_timeline_album_upload_state_root)
    ViewGroup mUploadStateView;
    @BindView(R.id.member_timeline_album_upload_state_pb)
    ProgressBar mUploadStatePB;
    @BindView(R.id.member_timeline_album_upload_state_iv)
    ImageView mUploadStateIV;
    @BindView(R.id.member_timeline_album_upload_state_tv)
    TextView mUploadStateTV;
    @BindView(R.id.member_timeline_album_upload_state_btn)
    View mUploadStateBtn;

    @BindView(R.id.member_timeline_album_vip_root)
    ViewGroup mVIPView;
    @BindView(R.id.member_timeline_album_vip_tips_tv)
    TextView mVIPTV;
    @BindView(R.id.member_timeline_album_vip_enter_btn)
    TextView mVIPEnterBtn;
    @BindView(R.id.member_timeline_album_vip_upgrade_btn)
    TextView mVIPUpgradeBtn;

    @BindView(R.id.member_timeline_album_cmt_likes_line)
    View likesLineView;
    @BindView(R.id.member_timeline_album_cmt_likes_view)
    CmtLikeView likesView;

    /**
     * The one live upload-state subscription for this row; it is unsubscribed and dropped before a
     * new query starts or when the upload view is hidden.
     */
    private Subscription mUploadStateTask;

    public MemberTimelineAlbumVH(View itemView) {
        super(itemView);

        // Stores the holder on its item view so code holding only the view can get back to this
        // holder.
        itemView.setTag(this);
    }

    /**
     * Builds the media count label from the photo and video counts. For 3 photos and 2 videos it
     * is the photo plural text, then " + ", then the video plural text; with both counts at zero
     * the label is empty. Both shadow views are hidden on each refresh.
     */
    @Override
    protected void refreshMomentsCount(MemberTimelineEvent data) {
        super.refreshMomentsCount(data);
        int photoCount = data.getPhotosCount();
        int videoCount = data.getVideosCount();
        StringBuffer sb = new StringBuffer();
        if(photoCount > 0){
            sb.append(Global.getQuantityString(R.plurals.label_photo_num_normal, photoCount, photoCount));
            // The separator is added only when both kinds are present, so a video-only album shows
            // no leading " + ".
            if (videoCount > 0){
                sb.append(" + ");
            }
        }

        if(videoCount > 0){
            sb.append(Global.getQuantityString(R.plurals.label_video_num_normal, videoCount, videoCount));
        }

        mCountTV2.setText(sb.toString());

        shadow1.setVisibility(View.GONE);
        shadow2.setVisibility(View.GONE);
    }

    @Override
    public void bindData(MemberTimelineEvent data) {
        super.bindData(data);
        // An inactive or missing event clears the album grid and mAllData and returns before any
        // callback or polling starts, so a recycled row shows nothing stale.
        if(mData.getData() == null || !mData.getData().active) {
            mAllData = null;
            mMAL.setData(null);
            return;
        }

        NEvents events = mData.getData();

        // The event id becomes the album layout's transition name, which clickAlbum passes to the
        // shared-element animation on a root tap.
        ViewHelper.setTransitionName(mMAL, events.id);
        mMAL.setTag(events.id);
        refreshLikeAndComment();

        events.familyVersionGetCoverBean(new THDataCallback<MainAlbumBean>() {
            @Override
            public void dataLoadSuccess(int msgCode, MainAlbumBean mainAlbumBean) {
                // The cover may arrive after the row has been rebound to another event, so a
                // result whose captured id no longer matches the current data is dropped.
                if (mData == null || mData.getData() == null || !TextUtils.equals(mData.getData().id, events.id)) return;
                // The cover tag is compared case-insensitively with the one last stored on the
                // layout. Only a new or different tag clears the layout state, so rebinding the
                // same cover keeps what it already shows.
                boolean changed = mMAL.getTag(R.id.item_view_tag_a) == null || !((String)mMAL.getTag(R.id.item_view_tag_a)).equalsIgnoreCase(events.getTimelineCoverTag());
                mMAL.setTag(R.id.item_view_tag_a, events.getTimelineCoverTag());

                if (changed){
                    mMAL.clearState();
                }
                mMAL.setData(mainAlbumBean, false, getAlbumWidth());
            }

            @Override
            public void dataLoadFail(int msgCode, ServerError serverError) {

            }
        });

        // The caption starts hidden and is shown only if getEventCaption later receives a
        // non-empty caption for this event.
        mCaptionTV.setVisibility(View.GONE);
        events.getCaption(this);

        //删除小白条
        mWhiteView.setVisibility(View.GONE);

        // The VIP notice shows only for events the overflow check flags; otherwise the panel is
        // hidden so a recycled row does not keep it.
        if(checkIsVIPOverflow()){
            showVIPSpaceOverflow();
        }
        else{
            mVIPView.setVisibility(View.GONE);
        }

        // Polling runs last, after mData points at this event, because the query tags and compares
        // against that event's id.
        queryUploadState();
    }

    /**
     * Shows the newest like and the newest comment under the album. With neither present, the line
     * and strip are hidden and both data sets are set to null.
     */
    @Override
    void refreshLikeAndComment(){
        if(mData == null){
            return;
        }
        NEvents events = mData.getData();
        List<LikesModel> likesList = events.getLikes();
        List<CommentModel> cmtList = events.getComments();
        if((likesList == null || likesList.size() == 0) && (cmtList == null || cmtList.size() == 0)){
            likesLineView.setVisibility(View.GONE);
            likesView.setVisibility(View.GONE);
            likesView.setLikesData(null);
            likesView.setCmtData(null);
        }
        else{
            likesLineView.setVisibility(View.VISIBLE);
            likesView.setVisibility(View.VISIBLE);

            if(likesList == null || likesList.size() == 0){
                likesView.setLikesData(null);
            }
            else{
                // The lists are copied before sorting so the event's own lists keep their order.
                List<LikesModel> tempLikesList = new ArrayList<>(likesList);
                // Sorts by created_at, newest first. Likes at times 5, 9 and 7 become 9, 7, 5, and
                // the size check below then keeps only the like at 9.
                tempLikesList.sort((l1, l2)->{
                    if(l1.created_at.getTime() > l2.created_at.getTime()){
                        return -1;
                    }
                    else if(l1.created_at.getTime() < l2.created_at.getTime()){
                        return 1;
                    }
                    return 0;
                });

                if(tempLikesList.size() > 1){
                    ArrayList<LikesModel> tmp = new ArrayList<>();
                    tmp.add(tempLikesList.get(0));
                    tempLikesList = tmp;
                }
                likesView.setLikesData(tempLikesList);
            }
            if(cmtList == null || cmtList.size() == 0){
                likesView.setCmtData(null);
            }
            else{
                // Comments go through the same steps as likes: copy, sort newest first, keep only
                // the first.
                List<CommentModel> tempCmtList = new ArrayList<>(cmtList);
                tempCmtList.sort((c1, c2)->{
                    if(c1.created_at.getTime() > c2.created_at.getTime()){
                        return -1;
                    }
                    else if(c1.created_at.getTime() < c2.created_at.getTime()){
                        return 1;
                    }
                    return 0;
                });

                if(tempCmtList.size() > 1){
                    ArrayList<CommentModel> tmp = new ArrayList<>();
                    tmp.add(tempCmtList.get(0));
                    tempCmtList = tmp;
                }
                likesView.setCmtData(tempCmtList);
            }
        }
    }

    /**
     * Album width in pixels is the screen width less the pixel value of 20dp.
     */
    private int getAlbumWidth(){
        return DeviceUtils.screenWPixels - DeviceUtils.dpToPx(20);
    }

    @Override
    public void getEventCaption(String id, String caption) {
        // Ignores captions that belong to another event, since the row may have been rebound
        // before the caption arrived.
        if(id != null && id.equals(mData.getData().id)){
            if(!TextUtils.isEmpty(caption)){
                // Turns each literal backslash-n pair in the caption into a real line break.
                mCaptionTV.setText(caption.replace("\\n", "\n"));
                mCaptionTV.setVisibility(View.VISIBLE);
            }
            else{
                mCaptionTV.setVisibility(View.GONE);
            }
        }
    }

    /////////////////////上传状态////////////////////begin
    private void queryUploadState(){
        // Set true when the row's context is an Activity that is finishing.
        boolean isAct = false;
        if(mUploadStateView.getContext() instanceof Activity){
            isAct = ((Activity)mUploadStateView.getContext()).isFinishing();
        }
        // Polls only while the row has data, its activity is not finishing, it has a layout
        // position, and at least one upload task exists; otherwise the upload view is hidden and
        // any subscription cancelled.
        if(mData != null && !isAct && this.getLayoutPosition() >= 0 && THUploadTaskManager.getInstance().getAllTaskCount() >= 1) {
            // Cancels the earlier subscription so only one query per row is in flight.
            clearUploadStateQuery();

            final String tag = mData.getData().id;
            // The event id stored on the upload view is what later results and the delayed re-poll
            // compare against.
            mUploadStateView.setTag(tag);
            // The upload state is looked up on a computation thread and delivered on the main
            // thread, paired with the id it was asked for.
            mUploadStateTask = Observable.just(tag)
                    .map(id -> new Pair<String, UploadStatePool.HomeUploadStateItem>(id, UploadStatePool.getInstance().requestUploadState(id)))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Pair<String, UploadStatePool.HomeUploadStateItem>>() {
                        @Override
                        public void onError(Throwable e) {
                            hideUploadStateView();
                        }

                        @Override
                        public void onNext(Pair<String, UploadStatePool.HomeUploadStateItem> value) {
                            // A missing result, a cleared tag or no state for this event hides the
                            // upload view.
                            if(value == null || mUploadStateView.getTag() == null || value.second == null){
                                hideUploadStateView();
                                return;
                            }

                            String idInThread = value.first;
                            String idInUI = (String)mUploadStateView.getTag();
                            // Applies the state only when the result's id still matches the view's
                            // tag. An error swaps the progress bar for the error icon; otherwise
                            // the bar shows the progress value.
                            if(idInUI.equals(idInThread)){
                                if(value.second.isError){
                                    mUploadStatePB.setVisibility(View.GONE);
                                    mUploadStateIV.setVisibility(View.VISIBLE);
                                }
                                else{
                                    mUploadStatePB.setProgress(value.second.progress);
                                    mUploadStatePB.setVisibility(View.VISIBLE);
                                    mUploadStateIV.setVisibility(View.GONE);
                                }

                                mUploadStateTV.setText(value.second.stateInfo);

                                // The upload button appears only when the event's baby is found
                                // and isNeedMoney returns true.
                                IMember member = MemberProvider.getInstance().getMemberByBabyId(((NEvents)mData.getData()).baby_id);
                                if(member != null && member.getBaby() != null && member.getBaby().isNeedMoney()){
                                    mUploadStateBtn.setVisibility(View.VISIBLE);
                                }
                                else{
                                    mUploadStateBtn.setVisibility(View.GONE);
                                }

                                mUploadStateView.setVisibility(View.VISIBLE);

                                // Re-polls after 1000 ms as long as the row still has a position
                                // and the tag still matches the bound event. A failed check in
                                // queryUploadState hides the view and ends the loop.
                                mUploadStateView.postDelayed(()->{
                                    if(getLayoutPosition() < 0 || mUploadStateView.getTag() == null || mData == null || !mData.getData().id.equals(mUploadStateView.getTag())){
                                        return;
                                    }
                                    queryUploadState();
                                }, 1000);
                            }
                            else{
                                hideUploadStateView();
                            }
                        }
                    });
        }
        else{
            hideUploadStateView();
        }
    }

    /**
     * Hides the upload view and stops its subscription.
     */
    private void hideUploadStateView(){
        mUploadStateView.setVisibility(View.GONE);
        clearUploadStateQuery();
    }

    private void clearUploadStateQuery(){
        // Dropping the reference after unsubscribing makes a second call do nothing.
        if(mUploadStateTask != null){
            mUploadStateTask.unsubscribe();
            mUploadStateTask = null;
        }
    }

    private boolean checkIsVIPOverflow(){
        // True only when the event's member and baby are found, the baby is not a VIP account, and
        // the event's taken_at_gmt is earlier than hidden_before multiplied by 1000.
        IMember member = MemberProvider.getInstance().getMemberByBabyId(((NEvents)mData.getData()).baby_id);
        // The 1000L literal makes the product a long before the comparison.
        return member != null && member.getBaby() != null && !member.getBaby().isVipAccount() && ((NEvents)mData.getData()).taken_at_gmt < member.getBaby().hidden_before * 1000L;
    }

    private void showVIPSpaceOverflow(){
        // Fills the VIP panel from the baby's vip data. The whole panel is hidden when the baby or
        // its vip data is missing; the tips text and each button show only when their string is
        // non-empty.
        Baby baby = null;
        IMember member = MemberProvider.getInstance().getMemberByBabyId(((NEvents)mData.getData()).baby_id);
        if(member != null){
            baby = member.getBaby();
        }

        if(baby == null || baby.vip == null){
            mVIPView.setVisibility(View.GONE);
            return;
        }

        if(TextUtils.isEmpty(baby.vip.tips)){
            mVIPTV.setVisibility(View.GONE);
        }
        else{
            String str = baby.vip.tips;
            if(str.contains("%{remove_date}")){
                // The %{remove_date} placeholder takes vip.remove_date when it is positive and 30
                // otherwise. A remove_date of 0 gives "30"; one of 12 gives "12".
                int removeDate = baby.vip.remove_date > 0 ? baby.vip.remove_date : 30;
                if(removeDate < 1){
                    removeDate = 1;
                }
                str = str.replace("%{remove_date}", removeDate + "");
            }
            mVIPTV.setText(str);
            mVIPTV.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(baby.vip.btn_renew_show)){
            mVIPUpgradeBtn.setVisibility(View.GONE);
        }
        else{
            mVIPUpgradeBtn.setText(baby.vip.btn_renew_show);
            mVIPUpgradeBtn.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(baby.vip.btn_backup_show)){
            mVIPEnterBtn.setVisibility(View.GONE);
        }
        else{
            mVIPEnterBtn.setText(baby.vip.btn_backup_show);
            mVIPEnterBtn.setVisibility(View.VISIBLE);
        }

        mVIPView.setVisibility(View.VISIBLE);
    }
    /////////////////////上传状态////////////////////end

    @OnClick(R.id.member_timeline_album_upload_state_root)
    void clickToUploading(View v){
        // Opens the upload queue screen from a tap on the upload status area.
        IntentHelper.startUploadQueueActivity(v.getContext());
    }

    /**
     * Handles taps on the views whose ids are listed. A tap within the anti-shake check's window
     * is ignored.
     */
    @OnClick({2131364124, 2131364122, 2131364119, 2131364129, 2131364135, 2131364137, 2131364134, 2131362014,
            2131362015, 2131362016})
    void clickAlbum(View v){
        if(AntiShakeUtils.isInvalidClick(v)){
            return;
        }

        // The upload button opens the VIP detail screen with "expire_no_show" whether or not the
        // overflow check holds.
        if(v.getId() == R.id.member_timeline_album_upload_state_btn){
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(v.getContext(), ((NEvents)mData.getData()).baby_id, "expire_no_show");
            return;
        }

        if(checkIsVIPOverflow()){
            int id = v.getId();
            // The panel's own buttons do only their job; any other tap still opens the album.
            if(id == R.id.member_timeline_album_vip_enter_btn){
                EnterBean enterBean = new EnterBean();
                enterBean.launchDownloadMoments(v.getContext(), ((NEvents)mData.getData()).id);
                return;
            }
            else if(id == R.id.member_timeline_album_vip_upgrade_btn){
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(v.getContext(), ((NEvents)mData.getData()).baby_id, "expire_no_show");
                return;
            }
        }
        else if(mData == null || mData.isNoSocialFeedItem()){
            return;
        }

        // A tap on the root view opens the album with a shared-element transition named after the
        // album layout. This casts the view's context to Activity, so the row must live in an
        // Activity.
        if(v.getId() == R.id.member_timeline_album_root){
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext(), v, this.mMAL.getTransitionName());
            Bundle bundle = options.toBundle();
            clickRoot(v.getContext(), false, bundle);
        }
        else {
            clickRoot(v.getContext(), false, null);
        }
    }

    /**
     * Opens the album social screen without a transition bundle.
     */
    @Override
    void clickRoot(Context context, boolean jumpToCommand){
        clickRoot(context, jumpToCommand, null);
    }

    /**
     * Opens the album social screen, with or without a transition bundle.
     */
    void clickRoot(Context context, boolean jumpToCommand, Bundle bundle){
        realTo(context, jumpToCommand, bundle);
    }

    private void realTo(Context context, boolean jumpToCommand, Bundle bundle){
        // Passes the event, whether to open the keyboard, the event's index in the timeline with
        // mAllData, and the optional transition bundle.
        AlbumSocialActivity.launchActivity(context, new AlbumSocialEnterBean(mData.getData()).setShowKeyboard(jumpToCommand).setTimelineAllData(mData.getData().indexInTimeline, mAllData).setBundle(bundle));
    }
}
