/*
 * Opens a photo detail screen whose input bean travels as a sticky EventBus event rather than as
 * intent extras. The launch methods post the bean before starting the activity, and the activity
 * removes it while reading intent data. On create it closes at once if no bean arrived; otherwise
 * it shows a progress dialog, builds the presenter, and passes it the bean. The presenter reports
 * errors back through loadFailed, which shows any message and closes the screen.
 */
package com.seltanex.soltefen.views.familytree.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.views.familytree.album.beans.AlbumPhotoDetailEnterBean;
import com.seltanex.soltefen.views.familytree.album.contract.AlbumPhotoDetailContract;
import com.seltanex.soltefen.views.familytree.album.presenters.AlbumPhotoDetailPresenters;
import com.seltanex.soltefen.widgets.THToast;

import org.greenrobot.eventbus.EventBus;

public class AlbumPhotoDetailActivity extends ActivityBase implements AlbumPhotoDetailContract.View {

    private AlbumPhotoDetailEnterBean mEnterBean;

    private AlbumPhotoDetailPresenters mPresenter;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event ensures a later launch cannot pick up this bean a second time.
        mEnterBean = EventBus.getDefault().removeStickyEvent(AlbumPhotoDetailEnterBean.class);
    }

    @Override
    protected void loadDataOnCreate() {
        // The bean is null when no launch method posted one, for example when the activity is
        // recreated after being restarted.
        if(mEnterBean==null) {
            finish();
            return;
        }
        showDataLoadProgressDialog();
        // The presenter registers itself through setPresenter
        new AlbumPhotoDetailPresenters(this);
        // This only works after the constructor above has run, since that is where mPresenter gets
        // assigned.
        mPresenter.setData(mEnterBean);
    }

    @Override
    protected void initActivityBaseView() {

    }

    @Override
    public int onCreateBase() {
        return 0;
    }

    @Override
    public void setPresenter(AlbumPhotoDetailPresenters presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMoreMenu() {

    }

    @Override
    public void setTitle(String mainTitle, String subTitle) {

    }

    @Override
    public void showAllComments() {

    }

    @Override
    public void showEditCaptionDialog(String defaultCover) {

    }

    @Override
    public void showDeleteConfirmDialog() {

    }

    public static void launch(Context context, AlbumPhotoDetailEnterBean bean) {
        Intent intent = new Intent(context, AlbumPhotoDetailActivity.class);
        // The bean is posted before startActivity so it is already waiting when the new activity
        // reads it.
        EventBus.getDefault().postSticky(bean);
        context.startActivity(intent);
    }

    @Override
    public void loadFailed(String err) {
        if(!TextUtils.isEmpty(err))
            THToast.show(err);
        finish();
    }

    public static void launchActivity(final AlbumPhotoDetailEnterBean bean) {
        if(bean==null || bean.getContext()==null)
            return;

        Intent intent = new Intent(bean.getContext(), AlbumPhotoDetailActivity.class);
        EventBus.getDefault().postSticky(bean);
        bean.getContext().startActivity(intent);
        // This is called only after startActivity, because the bean's context is needed to build
        // the intent and to start the activity.
        bean.releaseContext();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
