package com.seltanex.soltefen.views.upload.LocalGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.seltanex.soltefen.views.upload.LocalGallery.loader.AlbumLoader;
import com.soltefen.lego.store.MimeType;

import java.lang.ref.WeakReference;

/**
 * Loads the album folders through a {@link LoaderManager}.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 1;
    private static final String LOAD_TYPE = "args_load_type";

    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumCallbacks mCallbacks;
    private final boolean isSingleSelect;

    public AlbumCollection(int maxSelectable) {
        this.isSingleSelect = (maxSelectable == 1);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        // Same narrowing as AlbumMediaCollection: single-select shows image folders only.
        int loadType = args.getInt(LOAD_TYPE, MimeType.ofAll());
        if (isSingleSelect && loadType == MimeType.ofAll()) {
            loadType = MimeType.ofImage();
        }
        return AlbumLoader.newInstance(context, loadType);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        if (mCallbacks != null) {
            mCallbacks.onAlbumLoad(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        if (mCallbacks != null) {
            mCallbacks.onAlbumReset();
        }
    }

    public void onCreate(FragmentActivity activity) {
        mContext = new WeakReference<Context>(activity);
        mLoaderManager = activity.getSupportLoaderManager();
    }

    public void setCallbacks(AlbumCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

    public void loadAlbums(int loadType) {
        if (mLoaderManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(LOAD_TYPE, loadType);
        mLoaderManager.restartLoader(LOADER_ID, args, this);
    }

    public interface AlbumCallbacks {

        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
