/*
 * View holder for one clip in the timeline strip. It sizes the card from the clip's duration
 * through a constraint dimension ratio, shows or hides the selection overlay, and passes the image
 * path to the cover view.
 */
package com.seltanex.soltefen.widgets.image2video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolio.imageeditor.model.Info;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.ImageTag.ltd.MVClipCoverView;

public class ClipItemHolder extends RecyclerView.ViewHolder {

    public CardView root;
    public MVClipCoverView clipCoverView;
    public View viewClipSelect;

    private int standard_width_duration = 3 * 1000;//基准时长毫秒
    private int standard_width = 96;//基准时长dp值

    public ClipItemHolder(@NonNull View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.card_view);
        clipCoverView = itemView.findViewById(R.id.image2Video_clip_cover_view);
        viewClipSelect = itemView.findViewById(R.id.view_clip_select);
    }

    public void bindData(Info info, boolean isSelect){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) root.getLayoutParams();
        // Width in the ratio grows linearly with duration against a fixed height of 40, at 96
        // units per 3000 ms. A 4500 ms clip gets width 144 against 40, so longer clips get
        // proportionally wider cards. The layout params object is changed in place.
        layoutParams.dimensionRatio = standard_width * info.duration / standard_width_duration + ":40";
        viewClipSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        clipCoverView.setData(info.path);
    }
}
