/*
 * Presents the album photo detail screen. The constructor registers the presenter with its view,
 * and setData keeps the enter bean and asks it to prepare moments. Each success sets the view's
 * title and hides the progress dialog, and a failure shows the load-failed state. The per-photo
 * action methods have empty bodies, so calling them changes nothing.
 */
package com.seltanex.soltefen.views.familytree.album.presenters;

import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.familytree.album.beans.AlbumPhotoDetailEnterBean;
import com.seltanex.soltefen.views.familytree.album.contract.AlbumPhotoDetailContract;

import java.util.List;

public class AlbumPhotoDetailPresenters extends BaseUIHelper<AlbumPhotoDetailContract.View> implements AlbumPhotoDetailContract.Presenter {

    private AlbumPhotoDetailEnterBean mData;

    public AlbumPhotoDetailPresenters(AlbumPhotoDetailContract.View view) {
        super(view);
        // Registering here means the view holds its presenter from construction on, before any
        // setData call.
        view.setPresenter(this);
    }

    @Override
    public void setData(final AlbumPhotoDetailEnterBean data) {
        mData = data;

        data.prepareData(new DataCallback<List<NMoment>>() {
            @Override
            public void dataLoadSuccess(List<NMoment> nMoments, Object... info) {
                // Checked on each callback because results arrive asynchronously and may come
                // twice, possibly after the view is gone.
                if (getUI() != null) {
                    // In the bean shown, both title getters return null.
                    getUI().setTitle(data.getMainTitle(),data.getSubTitle());
                    getUI().hideProgressDialog();
                }
            }

            @Override
            public void dataLoadFail(Object... info) {
                if (getUI() != null) {
                    getUI().loadFailed(null);
                }
            }
        });
    }

    @Override
    public void like(NMoment m) {

    }

    @Override
    public void comment(NMoment m) {

    }

    @Override
    public void star(NMoment m) {

    }

    @Override
    public void edit(NMoment m) {

    }

    @Override
    public void destory() {

    }

    @Override
    public void share(NMoment m) {

    }

    @Override
    public void delete(NMoment m) {

    }

    @Override
    public void setCover(NMoment m) {

    }

    @Override
    public void download(NMoment m) {

    }

    @Override
    public void addTag(NMoment m) {

    }

    @Override
    public void editCaption(String caption, NMoment m) {

    }
}
