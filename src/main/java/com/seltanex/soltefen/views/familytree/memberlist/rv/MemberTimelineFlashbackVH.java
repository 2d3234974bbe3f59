package com.seltanex.soltefen.views.familytree.memberlist.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.views.ImageTag.tagDetails.VideoCoverDetailActivity;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem;
import com.seltanex.soltefen.views.cow2021.weight.CowMomentAnimImageView;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.List;

/**
 * Timeline row of the baby's flashback videos: up to three cards side by side in a horizontal
 * scroll. A tap opens the flashback and reports it as seen. With no flashbacks the row takes no
 * space.
 */
public class MemberTimelineFlashbackVH extends BaseViewHolder<List<VideoCoverServerItem>> {

    private final CowMomentAnimImageView[] mViews = new CowMomentAnimImageView[3];

    public MemberTimelineFlashbackVH(View itemView) {
        super(itemView);
        mViews[0] = itemView.findViewById(R.id.v1);
        mViews[1] = itemView.findViewById(R.id.v2);
        mViews[2] = itemView.findViewById(R.id.v3);
        for (CowMomentAnimImageView view : mViews) {
            view.disableAnim(true);
            view.setSubTitle(null);
        }
    }

    @Override
    public void bindData(List<VideoCoverServerItem> flashbacks) {
        super.bindData(flashbacks);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (flashbacks == null || flashbacks.isEmpty()) {
            // An empty row collapses to zero height, like the ad row.
            lp.height = 0;
            itemView.setLayoutParams(lp);
            itemView.setVisibility(View.GONE);
            return;
        }
        lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
        itemView.setVisibility(View.VISIBLE);

        // Slot i shows flashback i; slots past the list are hidden.
        for (int i = 0; i < mViews.length; i++) {
            CowMomentAnimImageView view = mViews[i];
            if (i >= flashbacks.size() || flashbacks.get(i) == null) {
                view.setVisibility(View.GONE);
                view.setOverrideClickListener(null);
                continue;
            }
            VideoCoverServerItem item = flashbacks.get(i);
            view.setVisibility(View.VISIBLE);
            view.setTitle(item.getTitle());
            view.setDesc(item.getSubtitle());
            view.setFlashbackId(item.getId());
            view.updateData(item.getMoments());
            View.OnClickListener open = v -> {
                VideoCoverDetailActivity.Companion.launchActivity(v.getContext(), item);
                // The view is reported on the IO thread, and only for items with an id.
                if (item.getId() != null) {
                    long coverId = item.getId();
                    ThreadHelper.runOnIO(() -> ImageTagServiceFactory.touchVideoCover(coverId));
                }
            };
            view.setOverrideClickListener(open);
            view.setVideoClickListener(open);
        }
    }
}
