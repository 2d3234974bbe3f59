/*
 * Shows the event's likes through CmtLikeView and collapses the whole row when there are none.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

import java.util.List;

public class AlbumSocialAdapterLikeVH extends BaseAlbumSocialVH {
    @BindView(R.id.cmtLikeView)
    CmtLikeView cmtLikeView;

    public AlbumSocialAdapterLikeVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
        // getEvents() is used without a null check, so the bean passed in must carry events.
        List<LikesModel> likesModels = data.getEvents().getLikes();

        if (likesModels == null || likesModels.isEmpty()) {
            setRootVisibility(View.GONE);
        } else {
            setRootVisibility(View.VISIBLE);
            cmtLikeView.setLikesData(likesModels);
        }
    }

    /**
     * Sets the height to 0 together with GONE, and restores WRAP_CONTENT when visible. A recycled
     * holder that was collapsed therefore grows back when it is bound again with likes.
     */
    private void setRootVisibility(int visibility) {
        ViewHelper.resetLayoutParams(itemView)
                .setHeight(visibility == View.VISIBLE ? RecyclerView.LayoutParams.WRAP_CONTENT : 0)
                .requestLayout();
        itemView.setVisibility(visibility);
    }
}
