/*
 * Base holder for the album social list that keeps the screen's contract view, mUI, for its
 * subclasses to call.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;

import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialContract;

public class BaseAlbumSocialVH extends BaseViewHolder<AlbumSocialBean> {

    public AlbumSocialContract.View mUI;

    public BaseAlbumSocialVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AlbumSocialBean bean) {
        super.bindData(bean);

    }

    /**
     * mUI is assigned before delegating, so the subclass bindData overrides, and the click
     * handlers they rely on, see the current view.
     */
    public void bindData(AlbumSocialContract.View ui, AlbumSocialBean bean) {
        mUI = ui;
        bindData(bean);
    }

}
