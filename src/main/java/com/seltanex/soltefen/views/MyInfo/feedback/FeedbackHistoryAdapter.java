/*
 * Shows a feedback conversation in a RecyclerView, using a server-reply layout for items whose
 * reply flag is set and a user layout otherwise. The adapter keeps a single list that is re-sorted
 * by FeedbackItem's natural order after each change, then redrawn with notifyDataSetChanged. Each
 * ViewHolder fills the avatar, text, date and up to three attachment thumbnails. A reply in the
 * "reward_praise" category instead shows a five-star rating card whose button hands the chosen
 * count to RateHelper. Thumbnail taps go to ImageClickListener. refreshBottom replaces the tail of
 * the list when a newer page ends with a known item.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.FeedbackItem;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.views.mice2020.helper.RateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.ViewHolder> {
    /**
     * Passed to every holder on bind; when null, image taps do nothing.
     */
    private final ImageClickListener mListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_content_root)
        ViewGroup mRoot;
        @BindView(R.id.feedback_item_avatar)
        ImageView mAvatar;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.sign)
        TextView mSign;
        @BindView(R.id.images_layout)
        View mImagesLayout;
        @BindViews({R.id.image_1, R.id.image_2, R.id.image_3})
        List<ImageView> mImageViews;
        @BindViews({R.id.image_p1, R.id.image_p2, R.id.image_p3})
        List<View> mPlays;
        /**
         * Null when the inflated layout has no quiz root; stars is then never created and the
         * rating card is never shown.
         */
        ViewGroup marketScoreRoot;
        ImageView[] stars;
        /**
         * Current star rating, where 0 means none; bind never resets it, so a recycled holder
         * keeps its last count.
         */
        private int quizCount = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through FeedbackHistoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            marketScoreRoot = itemView.findViewById(R.id.feedback_quiz_root);
            if(marketScoreRoot != null)
                stars = new ImageView[]{itemView.findViewById(R.id.feedback_quiz_star_1),
                    itemView.findViewById(R.id.feedback_quiz_star_2),
                    itemView.findViewById(R.id.feedback_quiz_star_3),
                        itemView.findViewById(R.id.feedback_quiz_star_4),
                        itemView.findViewById(R.id.feedback_quiz_star_5)};
        }

        public void bind(final FeedbackItem feedbackItem, final ImageClickListener listener){
            // Visibility is reset first because a recycled holder may have last shown a rating
            // card.
            if(marketScoreRoot != null)
                marketScoreRoot.setVisibility(View.GONE);
            mRoot.setVisibility(View.VISIBLE);
                // User items show the current member's avatar; replies show the launcher icon.
                if(!feedbackItem.reply){
                    MemberProvider.getInstance().getMe().showMemberAvatar(mAvatar);
                }else{
                    mAvatar.setImageResource(R.mipmap.ic_launcher);
                    //app内打分

                    if("reward_praise".equals(feedbackItem.category) && marketScoreRoot != null){
                        marketScoreRoot.setVisibility(View.VISIBLE);
                        mRoot.setVisibility(View.GONE);
                        ((TextView)itemView.findViewById(R.id.feedback_quiz_content)).setText(feedbackItem.content);
                        ((TextView)itemView.findViewById(R.id.feedback_quiz_btn)).setText(R.string.five_stars);
                        // Star listeners are set again on every bind, replacing the ones from an
                        // earlier bind.
                        for(int i = 0; i < stars.length; i ++){
                            stars[i].setOnClickListener(v -> {
                                // The tapped star is matched by identity to give a count from 1 to
                                // 5.
                                if(v == stars[0]){
                                    quizCount = 1;
                                }else
                                if(v == stars[1]){
                                    quizCount = 2;
                                }else
                                if(v == stars[2]){
                                    quizCount = 3;
                                }else
                                if(v == stars[3]){
                                    quizCount = 4;
                                }else
                                if(v == stars[4]){
                                    quizCount = 5;
                                }else{
                                    quizCount = 0;
                                }
                                // Example: tapping the third star sets quizCount to 3, so stars 0
                                // to 2 animate to selected and stars 3 and 4 reset to unselected.
                                for(int j = 0; j < stars.length; j ++){
                                    if(j < quizCount)
                                        starAnim(j, stars[j]);
                                    else
                                        stars[j].setImageResource(R.drawable.rate_star_unselected);
                                }
                            });
                        }
                        itemView.findViewById(R.id.feedback_quiz_btn).setOnClickListener(v -> {
                            // With no star chosen, the star row shakes instead of moving on.
                            if(quizCount < 1){
                                itemView.findViewById(R.id.feedback_quiz_star_root).startAnimation(ViewHelper.shakeAnimation());
                            }else{
                                RateHelper.Companion.jumpWithRate(itemView.getContext(), quizCount, "feedback");
                            }
                        });
                    }
                }
            mContent.setText(feedbackItem.content);
            mSign.setText(DateHelper.prettifyDate(feedbackItem.created_at, true));

            // A null or empty attachment list hides the whole image strip.
            if(feedbackItem.attachments == null || feedbackItem.attachments.size() == 0){
                mImagesLayout.setVisibility(View.GONE);
            }else{
                mImagesLayout.setVisibility(View.VISIBLE);
                // The loop always visits three slots, so mImageViews and mPlays must each hold
                // three views here.
                for(int i = 0; i < 3; i++){
                    final ImageView imageView = mImageViews.get(i);

                    if(i < feedbackItem.getAttachments().size()) {
                        final String url = feedbackItem.getAttachments().get(i);
                        imageView.setVisibility(View.VISIBLE);

                        // The url becomes the view's transition name and is stored under the
                        // imageTag key.
                        ViewCompat.setTransitionName(imageView, url);
                        imageView.setTag(R.id.imageTag, url);
                        // The play icon stays hidden until the thumbnail loads, then shows only if
                        // the url is a video path.
                        mPlays.get(i).setVisibility(View.GONE);
                        // A final copy of i, captured by the load callback and the click handler.
                        final int position = i;
                        // Loads the small-width server version of the attachment.
                        ImageLoaderHelper.getInstance().show(ImageLoaderHelper.getServerUrl(null, url, ImageLoaderHelper.IMG_WIDTH_SMALL), imageView, new ImageLoaderListener() {
                            @Override
                            public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                                mPlays.get(position).setVisibility(THUploadTask.isVideoFilePath(url) ? View.VISIBLE : View.GONE);
                            }

                            @Override
                            public void OnImageLoaderFail(String imgUrl, int errorCode) {
                            }
                        });
                        imageView.setOnClickListener(v -> {
                            if(listener != null)
                                listener.onImageClick(getAdapterPosition(), mImageViews, feedbackItem.getAttachments(), position);
                        });
                    }else{
                        // Unused slots become INVISIBLE rather than GONE and keep their space;
                        // with two attachments, slot 2 stays blank.
                        mPlays.get(i).setVisibility(View.GONE);
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        //rate
        private void starAnim(int order, ImageView image){
            image.animate().cancel();
            final Animation animation = AnimationUtils.loadAnimation(image.getContext(), R.anim.scale_and_back);
            image.postDelayed(() -> {
                image.setImageResource(R.drawable.rate_star_selected);
                image.startAnimation(animation);
            }, order * 50);
        }
    }

    /**
     * Receives the row position, the row's image views, all attachment urls, and the tapped index.
     */
    interface ImageClickListener {
        void onImageClick(int position, List<ImageView> imageViewList, List<String> imageUrlList, int index);
    }

    /**
     * getItemViewType returns 0 for replies and 1 for user items; onCreateViewHolder picks the
     * layout from these values.
     */
    private static final int VIEW_TYPE_USER = 1;
    private static final int VIEW_TYPE_SERVER = 0;

    private final List<FeedbackItem> mFeedbackList = new ArrayList<>();

    FeedbackHistoryAdapter(ImageClickListener listener){
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated against the parent for layout params but not attached, which RecyclerView
        // requires.
        if (viewType == VIEW_TYPE_SERVER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedback_history_item_view_server, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feedback_history_item_view_user, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mFeedbackList.get(position), mListener);
    }

    @Override
    public int getItemViewType(int position) {
        return mFeedbackList.get(position).reply ? VIEW_TYPE_SERVER : VIEW_TYPE_USER;
    }

    @Override
    public int getItemCount() {
        return mFeedbackList.size();
    }

    /**
     * Appends the items and sorts the whole list; duplicates are not filtered out.
     */
    void addFeedbacks(List<FeedbackItem> list){
        mFeedbackList.addAll(list);
        Collections.sort(mFeedbackList);
        notifyDataSetChanged();
    }

    void addFeedbacks(FeedbackItem item){
        mFeedbackList.add(item);
        Collections.sort(mFeedbackList);
        notifyDataSetChanged();
    }

    public void clearData(){
        mFeedbackList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true only when the list was changed and redrawn.
     */
    public boolean refreshBottom(List<FeedbackItem> bottomList) {
        List<FeedbackItem> mList = mFeedbackList;

        if(bottomList == null || bottomList.isEmpty())
            return false;
        // A single item with id 0 is treated as a placeholder, and the new page replaces it
        // wholesale.
        if(mList.size() == 1 && mList.get(0).id == 0) {
            mList.clear();
            mList.addAll(bottomList);
            Collections.sort(mList);
            notifyDataSetChanged();
            return true;
        }
        // The new page's last item is the anchor; the search for it runs from the end of the
        // current list.
        FeedbackItem lastItem = bottomList.get(bottomList.size() - 1);
        int index = -1;
        for(int i = mList.size() - 1; i >= 0; i--){
            FeedbackItem item = mList.get(i);
            if(item.id == lastItem.id){
                index = i;
                break;
            }
        }
        // If the anchor is not in the list, nothing changes.
        if(index == -1) return false;
        // Example: with 10 items and the anchor at index 7, count is 3; a 5-item page replaces
        // those 3 items, and the list is then re-sorted.
        int count = mList.size() - index;
        // When count equals the page size, the tail is treated as unchanged and false is returned.
        if(count != bottomList.size()) {
            List<FeedbackItem> features = mList.subList(index, index + count);
            mList.removeAll(features);
            mList.addAll(bottomList);
            Collections.sort(mList);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
