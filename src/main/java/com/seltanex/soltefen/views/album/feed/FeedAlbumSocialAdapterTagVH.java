/*
 * Shows a feed item's tags in a gray tag flow view with no add button. Tapping a tag opens its
 * detail screen for the baby taken from the feed's first layout entry. Tags arrive asynchronously
 * from getTags, and the feed id stored on the view as a tag makes late results for a previous item
 * be dropped.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

import java.util.ArrayList;
import java.util.List;

public class FeedAlbumSocialAdapterTagVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {
    @BindView(R.id.album_social_adapter_tagFLowView)
    MiceTagFlowView tagFlowView;
    @BindView(R.id.album_social_adapter_tag_flow_view_left_divider)
    ViewGroup mLeftDivider;

    /**
     * Set on each bind from the first layout_detail entry, or 0 when there is none. The click
     * listener reads it at tap time, so it always uses the currently bound item.
     */
    private long babyId;

    public FeedAlbumSocialAdapterTagVH(View itemView) {
        super(itemView);

        ViewHelper.resetLayoutParams(itemView).setStartMargin(DeviceUtils.dpToPx(26)).requestLayout();

        mLeftDivider.setVisibility(View.GONE);
        tagFlowView.setShowAddTagBtn(false);
        tagFlowView.setGrayMode(true);

        // A null tag is ignored, so no detail screen opens.
        tagFlowView.setTagClickListener(tag -> {
            if(tag != null) {
                NTagDetailActivity.launchActivity(itemView.getContext(), new NTagDetailActivity.EnterBean(tag.getId(), babyId));
            }
        });
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean data) {
        super.bindData(data);

        // data and its event data must be non-null, as both are used without a check.
        FamilyFeedsServerBean.FamilyFeedsBean feedsBean = data.getEventData();
        // Written before the request starts, so the callback compares against whichever feed is
        // bound when the result arrives.
        tagFlowView.setTag(R.id.item_view_tag_a, feedsBean.id);
        if(feedsBean.layout_detail != null && !feedsBean.layout_detail.isEmpty()) {
            // Only the first layout entry supplies the baby id, even when there are several.
            babyId = feedsBean.layout_detail.get(0).baby_id;

            feedsBean.getTags(new DataCallback<ArrayList<TagEntity>>() {
                @Override
                public void dataLoadSuccess(ArrayList<TagEntity> data, Object... datas) {
                    // Ignore results that arrive after this holder was rebound to another feed
                    if(feedsBean.id.equals(tagFlowView.getTag(R.id.item_view_tag_a))) {
                        refreshTagAdapter(data);
                    }
                }

                @Override
                public void dataLoadFail(Object... datas) {

                }
            });
        } else {
            // With no layout entries, the tags are cleared so a recycled holder does not show the
            // previous feed's tags. Visibility is left unchanged.
            babyId = 0;
            tagFlowView.setTags(new ArrayList<>());
        }
    }

    public void refreshTagAdapter(List<TagEntity> list) {
        // Made visible before the tags are set, since the empty-layout path does not touch
        // visibility.
        tagFlowView.setVisibility(View.VISIBLE);
        tagFlowView.setTags(list);
    }
}
