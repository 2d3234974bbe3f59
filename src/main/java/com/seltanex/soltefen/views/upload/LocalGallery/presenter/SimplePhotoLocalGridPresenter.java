/*
 * Presents a local media grid and an album-folder list by wiring two loaders to a view. The
 * constructor takes the entry bean's preselected paths from a sticky EventBus event, then
 * registers callbacks so that each album cursor becomes a new folder adapter and each media result
 * fills whichever grid adapter the view holds. loadData starts both loads and stores the content
 * type and capture flag, which reloadAlbumFolder reuses when another folder is picked. The view
 * receives this presenter only after both callbacks are in place.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseMVPView;
import com.seltanex.soltefen.base.BaseUIHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.AlbumFolderCursorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.LocalSelectorAdapter;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.SimplePhotoLocalSingleSelectGridAdapter2;
import com.seltanex.soltefen.views.upload.LocalGallery.model.Album;
import com.seltanex.soltefen.views.upload.LocalGallery.model.AlbumCollection;
import com.seltanex.soltefen.views.upload.LocalGallery.model.AlbumMediaCollection;
import com.soltefen.lego.store.MimeType;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class SimplePhotoLocalGridPresenter extends BaseUIHelper<SimplePhotoLocalGridPresenter.View> {

    public interface View extends BaseMVPView<SimplePhotoLocalGridPresenter> {
        RecyclerView.Adapter getAdapter();
        void showEmpty(boolean isEmpty);

        void setAlbumFolderAdapter(AlbumFolderCursorAdapter adapter);
        AlbumFolderCursorAdapter getFolderAdapter();

        void hideLoadingProgress();
        void showDataLoadProgressDialog();
        void checkUploadBtnEnable();

        android.content.Context getContext();
    }

    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private int mContentType = MimeType.ofAll();

    private final List<String> mDefaultSelectList = new ArrayList<>();
    private List<MediaEntity> mData;

    private final AlbumMediaCollection mAlbumMediaCollection;

    private AlbumCollection mAlbumCollection;
    private boolean mEnableCapture;

    public SimplePhotoLocalGridPresenter(View view, AlbumMediaCollection albumMediaCollection, AlbumCollection albumCollection) {
        super(view);

        // Removing the sticky event means a later presenter will not see this entry bean again;
        // the bean is captured by the callbacks below, so its scrollPath is applied on every full
        // media load.
        SimplePhotoLocalGridActivity.SimplePhotoLocalGridEnterBean mEnterBean = EventBus.getDefault().removeStickyEvent(SimplePhotoLocalGridActivity.SimplePhotoLocalGridEnterBean.class);
        if (mEnterBean != null && mEnterBean.defaultSelectedList != null) {
            mDefaultSelectList.addAll(mEnterBean.defaultSelectedList);
        }

        mAlbumMediaCollection = albumMediaCollection;
        if (albumMediaCollection != null) {
            albumMediaCollection.setCallbacks(new AlbumMediaCollection.AlbumMediaCallbacks() {

                @Override
                public void onAlbumMediaLoad(List<MediaEntity> entityList) {
                    // Only a LocalSelectorAdapter takes list results; the view may hold a cursor
                    // adapter instead, and then only the empty state, button and progress are
                    // updated.
                    if (getUI().getAdapter() instanceof LocalSelectorAdapter) {
                        LocalSelectorAdapter adapter = (LocalSelectorAdapter) getUI().getAdapter();
                        adapter.setData(entityList, null, getDefaultSelectList(), mEnterBean != null ? mEnterBean.scrollPath : null);
                        if (getUI().getFolderAdapter() != null) {
                            // Makes the first media of the new list the entry for the all-media
                            // folder, so the folder list follows the grid's current contents.
                            getUI().getFolderAdapter().setAllFolderMedia(adapter.getFirstMedia());
                        }
                    }

                    // A null list counts as empty, the same as a list of size zero.
                    getUI().showEmpty(entityList == null || entityList.size() < 1);
                    getUI().checkUploadBtnEnable();
                    getUI().hideLoadingProgress();
                }

                @Override
                public void onAlbumMediaLoadNextPage(List<MediaEntity> entityList) {
                    if (getUI().getAdapter() instanceof LocalSelectorAdapter) {
                        LocalSelectorAdapter adapter = (LocalSelectorAdapter) getUI().getAdapter();
                        // Adds the page to the existing data rather than replacing it.
                        adapter.setNextPageData(entityList);
                    }
                }

                @Override
                public void onAlbumMediaLoadCursor(Cursor cursor) {
                    // The cursor path is the counterpart of onAlbumMediaLoad for the single-select
                    // cursor grid; unlike the list path, it does not update the empty state or the
                    // upload button.
                    if (getUI().getAdapter() instanceof SimplePhotoLocalSingleSelectGridAdapter2) {
                        SimplePhotoLocalSingleSelectGridAdapter2 adapter = (SimplePhotoLocalSingleSelectGridAdapter2) getUI().getAdapter();
                        adapter.swapCursor(cursor);
                        if (getUI().getFolderAdapter() != null) {
                            getUI().getFolderAdapter().setAllFolderMedia(adapter.getFirstMedia());
                        }
                    }

                    getUI().hideLoadingProgress();
                }

                @Override
                public void onAlbumMediaReset() {
                }
            });
        }

        mAlbumCollection = albumCollection;
        if (albumCollection != null) {
            albumCollection.setCallbacks(new AlbumCollection.AlbumCallbacks() {
                @Override
                public void onAlbumLoad(Cursor cursor) {
                    // Each album load builds a new folder adapter over the returned cursor, so the
                    // popup always shows the newest folder set.
                    AlbumFolderCursorAdapter adapter = new AlbumFolderCursorAdapter(cursor);
                    getUI().setAlbumFolderAdapter(adapter);
                }

                @Override
                public void onAlbumReset() {

                }
            });
        }

        view.setPresenter(this);
    }

    /**
     * Uses the content type and capture flag stored by loadData, so it only gives the intended
     * result after loadData has run.
     */
    public void reloadAlbumFolder(Album album) {
        if (mAlbumMediaCollection != null) {
            mAlbumMediaCollection.reload(mContentType, album,mEnableCapture);
        }
    }

    public void loadData(int contentType, boolean enableCapture) {
        // Both the check and the set happen inside one synchronized block, so of two racing calls
        // only one passes. Once the flag is set, later calls return at once; nothing in this class
        // clears it.
        synchronized (isLoading) {
            if (isLoading.get()) {
                return;
            } else {
                isLoading.set(true);
            }
        }

        mContentType = contentType;
        getUI().showDataLoadProgressDialog();

        // Folder loading starts before media loading, so the folder adapter is usually available
        // for setAllFolderMedia by the time media results arrive.
        mAlbumCollection.loadAlbums(mContentType);

        mEnableCapture = enableCapture;

        // An empty stored bucket id means no folder was chosen, so the grid opens on all media;
        // otherwise it reopens the folder last saved in Global.
        if (TextUtils.isEmpty(Global.getAlbumFolderBucketId())) {
            mAlbumMediaCollection.load(contentType, Album.allOf(), enableCapture);
        } else {
            mAlbumMediaCollection.load(contentType, Album.onlyOf(Global.getAlbumFolderBucketId()), enableCapture);
        }
    }

    public List<String> getDefaultSelectList() {
        return mDefaultSelectList;
    }

    @Override
    public void destory() {
        // The album collection reference is cleared after its onDestroy, while the media
        // collection is final and is only told to destroy.
        mData = null;

        if (mAlbumMediaCollection != null) {
            mAlbumMediaCollection.onDestroy();
        }
        if(mAlbumCollection != null){
            mAlbumCollection.onDestroy();
            mAlbumCollection = null;
        }
    }

}
