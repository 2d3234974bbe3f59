/*
 * A list cell that binds only the base data and draws nothing of its own, so its layout alone
 * decides how it looks.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;

public class AlbumSocialAdapterBottomSpaceVH extends BaseAlbumSocialVH {
    public AlbumSocialAdapterBottomSpaceVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);
    }
}
