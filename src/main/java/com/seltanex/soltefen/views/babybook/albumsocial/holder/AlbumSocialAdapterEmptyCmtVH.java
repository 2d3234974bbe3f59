/*
 * Shows the placeholder row of the comment area, switching between a loading spinner with tip text
 * and an empty-state view.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class AlbumSocialAdapterEmptyCmtVH extends BaseAlbumSocialVH {
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.pbg)
    AppMainProgressBar progressBar;
    @BindView(R.id.tv_loading_tip)
    TextView tvLoadingTip;

    public AlbumSocialAdapterEmptyCmtVH(View itemView) {
        super(itemView);
    }

    /**
     * Overloads rather than overrides the base bindData. True shows the spinner and tip and hides
     * the empty view, false does the reverse, so exactly one state shows.
     */
    public void bindData(boolean loading){
        if(loading) {
            progressBar.setVisibility(View.VISIBLE);
            tvLoadingTip.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
        }else {
            progressBar.setVisibility(View.GONE);
            tvLoadingTip.setVisibility(View.GONE);

            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
