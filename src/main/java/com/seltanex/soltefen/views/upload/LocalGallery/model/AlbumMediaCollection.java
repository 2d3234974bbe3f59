/*
 * Runs one LoaderManager loader that queries an album's media and passes the results to
 * AlbumMediaCallbacks. load and reload put the MIME type, album, page 0 and capture flag into a
 * Bundle. onCreateLoader reads that Bundle, records the album and page, and builds an
 * AlbumMediaLoader. In multi-select mode, onLoadFinished turns the cursor into MediaEntity lists
 * with marker entries appended: page 0 goes to onAlbumMediaLoad and later pages go to
 * onAlbumMediaLoadNextPage, and a full page restarts the loader for the next one. onCreate must
 * run first because it supplies the context and the loader manager.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.AlbumMediaLoader;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.lego.store.MimeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

/**
 * Loads the media of an album page by page through a {@link LoaderManager}.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Every request uses this one id, so each new load replaces the previous loader.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";
    /**
     * A page that returns exactly this many rows is taken as a sign that more rows may follow.
     */
    public static final int ALBUM_PAGE_SIZE = 5000;
    private static final String ARGS_PAGE_INDEX = "args_page_index";
    private static final String LOAD_TYPE = "args_load_type";
    private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumMediaCallbacks mCallbacks;
    /**
     * Used only when requesting later pages; the first page takes the flag passed to load or
     * reload.
     */
    private final boolean enableCapture;
    private final boolean isSingleSelect;
    /**
     * Set in onCreateLoader and used both for paging and to skip a repeat load of the same bucket.
     */
    private Album lastAlbum;
    private int mLoadType;
    private int mIndexPage = 0;

    public AlbumMediaCollection(boolean isAppendCapture, int maxSelectable) {
        this.enableCapture = isAppendCapture;
        this.isSingleSelect = (maxSelectable == 1);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The activity is held weakly, so once it is gone no loader is created.
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        mLoadType = args.getInt(LOAD_TYPE, MimeType.ofAll());
        // With maxSelectable 1, a request for all types is narrowed to images only.
        if(isSingleSelect && mLoadType == MimeType.ofAll()) {
            mLoadType = MimeType.ofImage();
        }

        // lastAlbum is assigned before the null check, so a request without an album still sets it
        // to null.
        Album album = lastAlbum = args.getParcelable(ARGS_ALBUM);
        if(album == null) {
            return null;
        }

        int pageIndex = mIndexPage = args.getInt(ARGS_PAGE_INDEX, 0);
        return AlbumMediaLoader.newInstance(context, mLoadType, album, pageIndex, isSingleSelect, args.getBoolean(ARGS_ENABLE_CAPTURE, false));
    }

    /**
     * Set when each request starts and read in processCursorData to log the elapsed time.
     */
    long startTime;
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        // Single-select mode passes the raw cursor straight through and never pages.
        if(isSingleSelect) {
            if (mCallbacks != null) {
                mCallbacks.onAlbumMediaLoadCursor(cursor);
            }
            return;
        }

        if (mCallbacks != null) {
            // The branches differ only in whether the day string is rebuilt from createTime.
            boolean isAndroid10 = DeviceUtils.isUpAsQ();
            if(!isAndroid10) {
                if (mIndexPage == 0) {
                    mCallbacks.onAlbumMediaLoad(processCursorData(cursor,false));
                } else {
                    mCallbacks.onAlbumMediaLoadNextPage(processCursorData(cursor,false));
                }
                // With 12000 rows, pages 0 and 1 return 5000 rows each and trigger the next page;
                // page 2 returns 2000 and stops. If the total is an exact multiple of the page
                // size, one more page is requested and it comes back empty.
                if(cursor.getCount() == ALBUM_PAGE_SIZE) {
                    loadNextPage(mLoadType, lastAlbum, mIndexPage + 1);
                }
            } else {
                if (mIndexPage == 0) {
                    mCallbacks.onAlbumMediaLoad(processCursorData(cursor,true));
                } else {
                    mCallbacks.onAlbumMediaLoadNextPage(processCursorData(cursor,true));
                }
                if(cursor.getCount() == ALBUM_PAGE_SIZE) {
                    loadNextPage(mLoadType, lastAlbum, mIndexPage + 1);
                }
            }
        }
    }

    /**
     * Walks the cursor with moveToNext, so it reads only rows after the cursor's current position.
     * An empty cursor gives an empty list with no markers.
     */
    private List<MediaEntity> processCursorData(Cursor cursor,boolean android_q) {
        List<MediaEntity> result = new ArrayList<>();

        MediaEntity tempEntity;
        while (cursor.moveToNext()){
            tempEntity = MediaEntity.valueOf(cursor);
            if(android_q) {
                // The Q projection has no formatDate column, so the day is made from createTime.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(tempEntity.getCreateTime());
                // Calendar months start at 0, hence the +1. Parts are not zero-padded, so a
                // single-digit month or day gives a single digit.
                tempEntity.setFormatDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                tempEntity.getFormatDate();
            }
            result.add(tempEntity);
        }

        /*添加分割线*/
        if(result.size() > 0) {
            // The marker entries copy the last entity's createTime and formatDate so they fall
            // into that entity's date group.
            MediaEntity lastEntity = result.get(result.size()-1);
            int removeCount = 0;
            // removeCount is always 0, so three entries with id -4 are added, then one with id -3.
            int addCount = 3-removeCount;
            for(int i=0;i<addCount;i++) {
                result.add(MediaEntity.newBuilder().id(-4).createTime(lastEntity.getCreateTime()).formatDate(lastEntity.getFormatDate()).build());
            }
            result.add(MediaEntity.newBuilder().id(-3).createTime(lastEntity.getCreateTime()).formatDate(lastEntity.getFormatDate()).build());
        }
        LogHelper.e("pribevia", "归纳数据完成：共"+result.size()+"条记录,耗时："+(System.currentTimeMillis()-startTime)+"ms");
        return result;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }

        if (mCallbacks != null) {
            mCallbacks.onAlbumMediaReset();
        }
    }

    /**
     * Must be called before load, reload or paging, since those use mLoaderManager without a null
     * check.
     */
    public void onCreate(FragmentActivity activity) {
        mContext = new WeakReference<Context>(activity);
        mLoaderManager = activity.getSupportLoaderManager();
    }

    public void setCallbacks(AlbumMediaCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Destroying the loader drops any pending result; the callbacks stay set for a later load.
     */
    public void onPause() {
        if(this.mLoaderManager != null) {
            this.mLoaderManager.destroyLoader(LOADER_ID);
        }
    }

    /**
     * Clearing the callbacks stops any later results or resets from reaching the caller.
     */
    public void onDestroy() {
        if(this.mLoaderManager != null) {
            this.mLoaderManager.destroyLoader(LOADER_ID);
        }
        if (mCallbacks != null) {
            mCallbacks = null;
        }
    }

    /**
     * The existing loader is destroyed first, because initLoader would otherwise reuse it and
     * ignore the new arguments. If the target has the same bucket id as the last album, the method
     * returns before starting a load.
     */
    public void load(int loadType, Album target, boolean isAppendCapture) {
        if(this.mLoaderManager != null) {
            this.mLoaderManager.destroyLoader(LOADER_ID);
        }

        startTime = System.currentTimeMillis();

        if(lastAlbum != null && target != null && TextUtils.equals(lastAlbum.getBucketId(), target.getBucketId())) {
            return;
        }
        Bundle args = new Bundle();

        args.putInt(LOAD_TYPE, loadType);
        args.putParcelable(ARGS_ALBUM, target);
        args.putInt(ARGS_PAGE_INDEX, 0);
        args.putBoolean(ARGS_ENABLE_CAPTURE, isAppendCapture);
        mLoaderManager.initLoader(LOADER_ID, args, this);
    }

    /**
     * Unlike load, this keeps the loader. It restarts the loader if one exists and initializes one
     * otherwise.
     */
    public void reload(int loadType, Album target, boolean isAppendCapture) {
        startTime = System.currentTimeMillis();

        if(lastAlbum != null && target != null && TextUtils.equals(lastAlbum.getBucketId(), target.getBucketId())) {
            return;
        }
        Bundle args = new Bundle();

        args.putInt(LOAD_TYPE, loadType);
        args.putParcelable(ARGS_ALBUM, target);
        args.putInt(ARGS_PAGE_INDEX, 0);
        args.putBoolean(ARGS_ENABLE_CAPTURE, isAppendCapture);
        Loader<Cursor> loader = mLoaderManager.getLoader(LOADER_ID);
        if(loader != null) {
            mLoaderManager.restartLoader(LOADER_ID, args, this);
        } else {
            mLoaderManager.initLoader(LOADER_ID, args, this);
        }
    }

    /**
     * restartLoader makes the new page index take effect, and onCreateLoader then records it in
     * mIndexPage.
     */
    private void loadNextPage(int loadType, Album target, int indexPage) {
        startTime = System.currentTimeMillis();

        Bundle args = new Bundle();

        args.putInt(LOAD_TYPE, loadType);
        args.putParcelable(ARGS_ALBUM, target);
        args.putInt(ARGS_PAGE_INDEX, indexPage);
        args.putBoolean(ARGS_ENABLE_CAPTURE, enableCapture);
        mLoaderManager.restartLoader(LOADER_ID, args, this);
    }

    /**
     * onAlbumMediaLoadCursor is called only in single-select mode; the list methods are called
     * only in multi-select mode.
     */
    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(List<MediaEntity> media);
        void onAlbumMediaLoadNextPage(List<MediaEntity> media);
        void onAlbumMediaLoadCursor(Cursor cursor);
        void onAlbumMediaReset();
    }
}
