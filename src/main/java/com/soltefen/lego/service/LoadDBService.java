/*
 * Scans external-storage images and videos through MediaStore and builds LegoItem rows stamped
 * with a new version number. The database is replaced only when a digest of per-bucket summaries
 * differs from the stored one. onHandleIntent reads the order type and checks permissions before
 * loadData runs. loadData queries, skips items DBManager reports as damaged, groups items by
 * bucket into VersionBean objects, formats and hashes them, then resets the DB and broadcasts
 * TH_LOAD_DB_COMPLETED. refreshDB starts the service.
 */
package com.soltefen.lego.service;

import android.Manifest;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.soltefen.lego.dao.LegoItemDao;
import com.soltefen.lego.entity.LegoItem;
import com.soltefen.lego.entity.LegoVersion;
import com.soltefen.lego.entity.VersionBean;
import com.soltefen.lego.manager.DBManager;
import com.soltefen.lego.util.LegoLog;
import com.soltefen.lego.util.LegoMediaUtil;
import com.soltefen.lego.util.MD5Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadDBService extends IntentService {

    public static final String TAG = "LoadDBService";
    private static final String TH_ID = MediaStore.Images.Media._ID;
    private static final String TH_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID;
    private static final String TH_BUCKET_DISPLAY_NAME = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

    private static final String TH_DATA = MediaStore.Images.Media.DATA;
    private static final String TH_DISPLAY_NAME = MediaStore.Images.Media.DISPLAY_NAME;
    private static final String TH_MIME_TYPE = MediaStore.Images.Media.MIME_TYPE;
    private static final String TH_DATE_ADDED = MediaStore.Images.Media.DATE_ADDED;
    private static final String TH_DATE_MODIFIED = MediaStore.Images.Media.DATE_MODIFIED;
    private static final String TH_SIZE = MediaStore.Images.Media.SIZE;
    private static final String TH_DATE_TAKEN = MediaStore.Images.Media.DATE_TAKEN;
    private static final String TH_WIDTH = MediaStore.Images.Media.WIDTH;
    private static final String TH_HEIGHT = MediaStore.Images.Media.HEIGHT;
    private static final String TH_LATITUDE = MediaStore.Images.Media.LATITUDE;
    private static final String TH_LONGITUDE = MediaStore.Images.Media.LONGITUDE;
    private static final String TH_ORIENTATION = MediaStore.Images.Media.ORIENTATION;
    private static final String TH_DURATION = MediaStore.Video.Media.DURATION;
    public static final int TH_MEDIA_ID_INDEX = LegoItemDao.Properties.MediaId.ordinal;
    public static final String TH_MEDIA_ID = LegoItemDao.Properties.MediaId.columnName;
    public static final String TH_FORMAT_DATE = "th_format_date";

    /**
     * Action of the broadcast sent after the DB is rebuilt; it carries a hadErrorData extra.
     */
    public static final String TH_LOAD_DB_COMPLETED = "com.soltefen.lego.load_db_completed";

    /**
     * Order type taken from the intent's orderType extra. It is passed to both LegoItem.valueOf
     * and VersionBean.formatList, so it also feeds the digest input.
     */
    private int mDateOrderByType = 0;

    public LoadDBService() {
        // Names the worker thread. IntentService handles intents one at a time on it, so two
        // refresh requests never run loadData at once.
        super("lego-db");
        LegoLog.d("LoadDBService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LegoLog.d("onHandleIntent");
        if (intent != null) {
            // A missing orderType extra falls back to 0.
            mDateOrderByType = intent.getIntExtra("orderType", 0);
        } else {
            mDateOrderByType = 0;
        }
        // Without permission the query cannot read media, so the service stops without touching
        // the DB.
        if (!checkPermission()) {
            stopSelf();
            return;
        }
        // Any exception from loading is only printed, so none escapes the worker thread.
        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkPermission() {
        Log.d(TAG, "android version = " + Build.VERSION.SDK_INT);
        // From API 33 the storage permissions are replaced by per-media ones. Both image and video
        // are required because the query covers both.
        if (Build.VERSION.SDK_INT >= 33) {
            Log.d(TAG, "checkPermission: android 13");
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns true, so width and height are always projected and their indices are never -1.
     */
    private static boolean useWidth() {
        return true;
    }


    /**
     * Latitude and longitude are requested only below Android 10 (Q). Otherwise their indices stay
     * -1 and items get 0.
     */
    private static boolean useLatLng() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }


    private void loadData() {
        // The Files table holds every media type; the selection below narrows it to images and
        // videos.
        final Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] selectionArgs = {
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
        };
        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();
// 指定要查询的列
        List<String> indexArray = new ArrayList<>();
        indexArray.add(TH_ID);
        indexArray.add(TH_BUCKET_ID);
        indexArray.add(TH_BUCKET_DISPLAY_NAME);
        indexArray.add(TH_DATA);
        indexArray.add(TH_DISPLAY_NAME);
        indexArray.add(TH_MIME_TYPE);
        indexArray.add(TH_SIZE);
        if (useWidth()) {
            indexArray.add(TH_WIDTH);
            indexArray.add(TH_HEIGHT);
        }
        indexArray.add(TH_ORIENTATION);
        indexArray.add(TH_DURATION);
        if (useLatLng()) {
            indexArray.add(TH_LATITUDE);
            indexArray.add(TH_LONGITUDE);
        }
        indexArray.add(TH_DATE_ADDED);
        indexArray.add(TH_DATE_MODIFIED);
        indexArray.add(TH_DATE_TAKEN);

        // Indices are looked up from this same list, so they match the projection order whatever
        // optional columns were added. A column not added gives -1.
        String[] projection = indexArray.toArray(new String[0]);

        int _idIndex = indexArray.indexOf(TH_ID);
        int bucketIdIndex = indexArray.indexOf(TH_BUCKET_ID);
        int bucketDisplayNameIndex = indexArray.indexOf(TH_BUCKET_DISPLAY_NAME);
        int dataIndex = indexArray.indexOf(TH_DATA);
        int displayNameIndex = indexArray.indexOf(TH_DISPLAY_NAME);
        int mimeTypeIndex = indexArray.indexOf(TH_MIME_TYPE);
        int sizeIndex = indexArray.indexOf(TH_SIZE);
        int widthIndex = indexArray.indexOf(TH_WIDTH);
        int heightIndex = indexArray.indexOf(TH_HEIGHT);
        int orientationIndex = indexArray.indexOf(TH_ORIENTATION);
        int durationIndex = indexArray.indexOf(TH_DURATION);
        int latitudeIndex = indexArray.indexOf(TH_LATITUDE);
        int longitudeIndex = indexArray.indexOf(TH_LONGITUDE);
        int dateAddedIndex = indexArray.indexOf(TH_DATE_ADDED);
        int dateModifiedIndex = indexArray.indexOf(TH_DATE_MODIFIED);
        int dateTakenIndex = indexArray.indexOf(TH_DATE_TAKEN);

        long time = System.currentTimeMillis();
        LegoVersion lastBean = DBManager.getInstance().getCurrentVersionBean();
        // The new version is one past the stored one, or 0 on the first run. For example, stored
        // version 4 gives 5, which is stamped on every item.
        long version = lastBean == null ? 0 : lastBean.getVersion() + 1;
// 查询文件列表
        Cursor cursor = contentResolver.query(contentUri, projection, "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)", selectionArgs, MediaStore.Images.Media._ID + " DESC");
        List<LegoItem> list = new ArrayList<>();
        // One Calendar and the current year are shared across all rows instead of being built per
        // row.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Media ids DBManager reports as damaged. Rows with these ids are skipped and reach
        // neither the DB nor the digest.
        final Set<Long> dirty = DBManager.getInstance().getAllDamageItem();
        Map<Long, VersionBean> versionBeanMap = new HashMap<>();
        if (cursor != null) {
            LegoLog.d("原始数据：" + cursor.getCount());
            while (cursor.moveToNext()) {
                long legoMediaId = cursor.getLong(_idIndex);
                //过滤dirty
                if (dirty.contains(legoMediaId)) {
                    continue;
                }
                String filePath = cursor.getString(dataIndex);
                long size = cursor.getLong(sizeIndex);
                // A zero size is only logged; the item is still kept.
                if (size == 0) {
                    LegoLog.d("errorsize:" + size);
                }
                // DATE_ADDED and DATE_MODIFIED are seconds in MediaStore and are turned into
                // milliseconds. DATE_TAKEN is already in milliseconds and passes unchanged. Width,
                // height, latitude and longitude fall back to 0 when their column was not
                // projected.
                LegoItem item = LegoItem.valueOf(mDateOrderByType,
                        calendar, year, legoMediaId,
                        cursor.getLong(bucketIdIndex),
                        cursor.getString(bucketDisplayNameIndex),
                        filePath, cursor.getString(displayNameIndex),
                        cursor.getString(mimeTypeIndex), size,
                        widthIndex != -1 ? cursor.getInt(widthIndex) : 0,
                        heightIndex != -1 ? cursor.getInt(heightIndex) : 0,
                        cursor.getInt(orientationIndex),
                        cursor.getInt(durationIndex),
                        latitudeIndex != -1 ? cursor.getFloat(latitudeIndex) : 0,
                        longitudeIndex != -1 ? cursor.getFloat(longitudeIndex) : 0,
                        cursor.getLong(dateAddedIndex) * 1000,
                        cursor.getLong(dateModifiedIndex) * 1000,
                        cursor.getLong(dateTakenIndex),
                        version);

                // Each bucket id gets one VersionBean, created the first time it is seen, and
                // every item of that bucket is folded into it.
                VersionBean versionBean = versionBeanMap.get(item.getBucketId());
                if (versionBean == null) {
                    versionBean = new VersionBean(item.getBucketId());
                    versionBeanMap.put(item.getBucketId(), versionBean);
                }
                versionBean.refresh(item);
                list.add(item);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        List<VersionBean> beanList = new ArrayList<>(versionBeanMap.values());
        // Sorting makes the formatted string independent of HashMap iteration order, so unchanged
        // media gives the same digest.
        Collections.sort(beanList);
        String rawData = VersionBean.formatList(mDateOrderByType, beanList);
        String md5 = MD5Util.md5Str(rawData);
        // An equal digest means no bucket summary changed, so the DB is kept and no broadcast is
        // sent. With no stored version it always rebuilds.
        if (lastBean != null && TextUtils.equals(lastBean.getMd5(), md5)) {
            LegoLog.d("数据一致，忽略");
        } else {
            DBManager.getInstance().resetDB(list, version, rawData, md5);
            Intent intent = new Intent(TH_LOAD_DB_COMPLETED);
            // Passes along LegoMediaUtil's static hadErrorData flag as it stands at this moment.
            intent.putExtra("hadErrorData", LegoMediaUtil.hadErrorData);
            this.sendBroadcast(intent);
            LegoLog.d("数据不一致，刷新数据库");
        }
        LegoLog.d("耗时：" + (System.currentTimeMillis() - time) + "ms===" + list.size());
    }

    /**
     * Starts the service with the given order type. Any exception from startService, such as a
     * refused start while the app is in the background, is only printed.
     */
    public static void refreshDB(Context context, int orderType) {
        try {
            Intent intent = new Intent(context, LoadDBService.class);
            intent.putExtra("orderType", orderType);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
