/*
 * Renders an AI story notification row. setData fills the shared title and time, then shows one of
 * two layouts: a single-story layout with one cover, subject and message, or a multi-story layout
 * with the message and up to four moment covers filled by bindMultiStoryCovers. The choice depends
 * on whether the model's moment list has two or more entries. Both layouts and all four cover
 * slots are reset on every bind, so a reused holder carries nothing over from its previous item.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.notify.model.NotifyVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class NotifyAIStoryVH extends NotifyBaseVH{
    /**
     * Number of cover slots in the multi-story layout; it must match the four cards and four
     * images listed in bindMultiStoryCovers, or the loops there go out of bounds.
     */
    private static final int MAX_MULTI_STORY_COUNT = 4;

    @BindView(R.id.tv_story_title)
    TextView tvStoryTitle;
    @BindView(R.id.tv_story_content)
    TextView tvStoryContent;
    @BindView(R.id.tv_story_content2)
    TextView tvStoryContent2;
    @BindView(R.id.loSingleStory)
    View loSingleStory;
    @BindView(R.id.loMultiStory)
    View loMultiStory;
    @BindView(R.id.iv_story_cover)
    ImageView ivStoryCover;
    @BindView(R.id.iv_story_cover1)
    ImageView ivStoryCover1;
    @BindView(R.id.iv_story_cover2)
    ImageView ivStoryCover2;
    @BindView(R.id.iv_story_cover3)
    ImageView ivStoryCover3;
    @BindView(R.id.iv_story_cover4)
    ImageView ivStoryCover4;
    @BindView(R.id.cv_story_cover1)
    CardView cvStoryCover1;
    @BindView(R.id.cv_story_cover2)
    CardView cvStoryCover2;
    @BindView(R.id.cv_story_cover3)
    CardView cvStoryCover3;
    @BindView(R.id.cv_story_cover4)
    CardView cvStoryCover4;

    NotifyAIStoryVH(View itemView) {
        super(itemView);
    }

    @Override
    void setData(NotifyAdapter.OnNotifyItemClickListener listener, NotifyVM vm) {
        super.setData(listener, vm);
        if(tvTitle != null && !TextUtils.isEmpty(vm.model.title)){
            tvTitle.setText(vm.model.title);
        }
        if(tvTime != null){
            // The cast to long happens before the multiplication, so a value of 3,000,000 seconds
            // becomes 3,000,000,000 milliseconds instead of overflowing an int.
            tvTime.setText(DateHelper.prettifyDate(new Date((long)vm.model.time*1000), true));
        }

        // Both layouts are hidden first, and exactly one is made visible below.
        loSingleStory.setVisibility(View.GONE);
        loMultiStory.setVisibility(View.GONE);

        List<NMoment> storyMoments = vm.model.getMoments();
        // A null list or a list with a single moment falls to the single-story branch, which uses
        // the model's own picture_url instead of the moments.
        if(storyMoments != null && storyMoments.size() >= 2){
            loMultiStory.setVisibility(View.VISIBLE);
            tvStoryContent2.setText(vm.model.msg);
            bindMultiStoryCovers(storyMoments);
        }else{
            loSingleStory.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().show(vm.model.picture_url, ivStoryCover, R.color.th_photoBG, false, null);
            tvStoryTitle.setText(vm.model.subject);
            tvStoryContent.setText(vm.model.msg);
        }
    }

    private void bindMultiStoryCovers(List<NMoment> storyMoments){
        CardView[] cardViews = new CardView[]{cvStoryCover1, cvStoryCover2, cvStoryCover3, cvStoryCover4};
        ImageView[] coverViews = new ImageView[]{ivStoryCover1, ivStoryCover2, ivStoryCover3, ivStoryCover4};

        for(int i = 0; i < MAX_MULTI_STORY_COUNT; i++){
            cardViews[i].setVisibility(View.GONE);
            coverViews[i].setImageDrawable(null);
        }

        if(storyMoments == null || storyMoments.isEmpty()) return;

        // A copy is reversed so the caller's list keeps its order; with six moments m1..m6 the
        // slots show m6, m5, m4 and m3.
        List<NMoment> orderedMoments = new ArrayList<>(storyMoments);
        Collections.reverse(orderedMoments);

        int count = Math.min(MAX_MULTI_STORY_COUNT, orderedMoments.size());
        for(int i = 0; i < count; i++){
            cardViews[i].setVisibility(View.VISIBLE);
            NMoment moment = orderedMoments.get(i);
            // Index i pairs card i with image i, and each cover gets a small-width and a big-width
            // picture URL from its moment.
            ImageLoaderHelper.getInstance().show(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                    moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG),
                    coverViews[i], R.color.th_photoBG, false, null);
        }
    }
}
