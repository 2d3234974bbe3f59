/*
 * Downloads a moment's photo or video to shared storage and reports the outcome. startDownload
 * picks the video or picture route. Videos are queued with the system DownloadManager, and the
 * receiver that init registers handles their completion broadcasts. Pictures are fetched on an IO
 * thread and handed to notifyByDownloadMedia once progress reaches 100. For videos, the save path,
 * original flag and share flag are stored per moment id when the download is queued, so the
 * completion handler can post them in a MomentDownloadEvent. init must run before a video download
 * for that download's completion to be seen.
 */
package com.seltanex.soltefen.views.album.singleDetail.singleDetailFragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.BaseActivityHelper;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.AndroidQHelper;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.views.album.event.MomentDownloadEvent;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.File;
import java.util.HashMap;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.os.io.IOHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the download state for one activity, which is reached through mActivity and getActivity().
 */
public class FileDownloadHelper extends BaseActivityHelper<ActivitySolteFenInterface> {
    /**
     * Set by init. It is unregistered in onDestroy, which the receiver itself calls once the
     * download table is empty.
     */
    private BroadcastReceiver receiver;

    /**
     * These three caches are keyed by moment id and filled only when a video download is queued
     * successfully. Nothing removes entries, so a later download of the same moment overwrites
     * them. A moment that was never queued through this helper reads back null.
     */
    private final HashMap<String, Boolean> originalStateCache = new HashMap<>();
    private final HashMap<String, String> savePathCache = new HashMap<>();
    private final HashMap<String, Boolean> shareItCache = new HashMap<>();

    /**
     *  视频下载
     *  <Long, NMoment> 表下载ID，Moment
     */
    private HashMap<Long, NMoment> downloadTable;
    /**
     * Created on first use. It maps DownloadManager ids to moments, and completion broadcasts
     * whose id is not a key are ignored.
     */
    public HashMap<Long, NMoment> getDownloadTable() {
        if(downloadTable == null){
            downloadTable = new HashMap<>();
        }
        return downloadTable;
    }

    public FileDownloadHelper(ActivitySolteFenInterface activity) {
        super(activity);
    }

    /**
     * Registers a receiver for download-complete broadcasts. It does nothing when there is no
     * activity, and in that case video completions are never reported.
     */
    public void init() {
        if (mActivity == null) return;

        IntentFilter filter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to -1 when the broadcast carries no id.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (getDownloadTable().containsKey(downloadId)) {
                    NMoment moment = getDownloadTable().get(downloadId);
                    if (moment != null) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        // Returning here skips the removal below, so the id stays in the table.
                        if(getActivity() == null) return;
                        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        Cursor cursor = dm.query(query);
                        // An empty cursor, for example when the download is no longer known to
                        // DownloadManager, gives no event and no toast, but the id is still
                        // removed below.
                        if (cursor.moveToFirst()) {
                            int statusIndex = cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int localFilenameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                            int localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                            // Any status other than successful counts as a failure, and the reason
                            // code selects the message. Codes that are not listed are shown raw,
                            // so a reason of 404 is shown as "404-UNKNOWN".
                            int reason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);

                            int status = cursor.getInt(statusIndex);
                            int reasonCode = cursor.getInt(reason);

                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // The path and original flag come from the caches filled when this
                                // id was queued, so they match the file that DownloadManager
                                // wrote.
                                EventBus.getDefault().post(new MomentDownloadEvent(moment.id, savePathCache.get(moment.id), originalStateCache.get(moment.id), shareItCache.get(moment.id)));

                                THToast.show(R.string.prompt_download_finish_video);
                            } else {
                                String errorDesc;
                                switch (reasonCode) {
                                    case DownloadManager.ERROR_CANNOT_RESUME:
                                        //some possibly transient error occurred but we can't resume the download
                                        errorDesc = Global.getString(R.string.system_download_error_cannot_resume);
                                        break;
                                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                        //no external storage device was found. Typically, this is because the SD card is not mounted.
                                        errorDesc = Global.getString(R.string.system_download_error_device_not_found);
                                        break;
                                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                        //the requested destination file already exists.
                                        errorDesc = Global.getString(R.string.system_download_error_file_already_exists);
                                        break;
                                    case DownloadManager.ERROR_FILE_ERROR:
                                        //a storage issue arises which doesn't fit under any other error code.
                                        errorDesc = Global.getString(R.string.system_download_error_file_error);

                                        // Sets a persistent flag. While it is true,
                                        // downloadVideo(String, String, String) stops queuing and
                                        // opens the URL in another app instead. Nothing shown here
                                        // clears it.
                                        SharedPreferenceProvider.getInstance().putAppSPBoolean("ERROR_FILE_ERROR", true);
                                        break;
                                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                        //an error receiving or processing data occurred at the HTTP level
                                        errorDesc = Global.getString(R.string.system_download_error_http_data_error);
                                        break;
                                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                        //there was insufficient storage space. Typically, this is because the SD card is full.
                                        errorDesc = Global.getString(R.string.system_download_error_insufficient_space);
                                        break;
                                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                        //there were too many redirects
                                        errorDesc = Global.getString(R.string.system_download_error_too_many_redirects);
                                        break;
                                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                        //an HTTP code was received that download manager can't handle
                                        errorDesc = Global.getString(R.string.system_download_error_unhandled_http_code);
                                        break;
                                    default:
                                        errorDesc = reasonCode + "-UNKNOWN";
                                        break;
                                }
                                THToast.show(Global.getString(R.string.download_failed) + " : " + errorDesc);
                            }
                        }
                        cursor.close();
                    }
                    // Unregisters the receiver once every tracked id has completed. Later
                    // completions are not received until init runs again.
                    getDownloadTable().remove(downloadId);
                    if (getDownloadTable().isEmpty()) onDestroy();
                }
            }
        };
        if(getActivity() == null) return;
        try{
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts that other apps cannot send.
            // If registration fails, the stack trace is printed and video completions are never
            // seen.
            ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch(Throwable t){t.printStackTrace();}
    }

    /**
     * Does nothing without an activity or a moment. isOriginal selects the original or the beauty
     * variant, and shareIt is passed through to the event.
     */
    public void startDownload(NMoment currentMoment, boolean isOriginal, boolean shareIt) {
        if (mActivity == null)
            return;
        if (currentMoment == null)
            return;
        if (currentMoment.isVideo())
            downloadVideo(currentMoment, isOriginal, shareIt);
        else
            downloadPicture(currentMoment, isOriginal, shareIt);
    }

    public void downloadVideo(NMoment moment, boolean isOriginal, boolean shareIt) {
        if(getActivity() == null) return;

        // The local path is only used to test whether the file already exists. The URL is what
        // gets downloaded.
        String path;
        if (isOriginal)
            path = moment.getOriginalVideoLocal();
        else
            path = moment.getBeautyVideoLocal();

        String url;
        if (isOriginal)
            url = moment.getOriginalVideoOnline();
        else
            url = moment.getBeautyVideoOnline();

        // When the file already exists, nothing is downloaded and the event is posted at once.
        // Only shareIt comes from this call. The path and original flag come from the caches, so
        // they describe the last download queued for this moment, or are null.
        if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
            // if already exists
            EventBus.getDefault().post(new MomentDownloadEvent(moment.id, savePathCache.get(moment.id), originalStateCache.get(moment.id), shareIt));
            THToast.show(R.string.prompt_download_finish_video);
        } else {
            if (TextUtils.isEmpty(url))
                THToast.show(R.string.download_failed);
            else if (!NetworkUtils.isNetAvailable())
                THToast.show(R.string.network_error);
            else {
                // The name is the MD5 of the moment id, so every video download of a moment
                // targets the same file, "<download dir>/<md5>.mp4".
                String displayName = StringHelper.MD5(moment.getId());
                String localPath = AndroidQHelper.getDownloadFileDir() + "/"
                        + displayName + ".mp4";
                // The moment's stored local path is changed before queuing, so the next existence
                // check at the top of this method looks at this target file.
                if (isOriginal)
                    NMomentFactory.getInstance().replacePicturePath(moment.id, localPath);
                else
                    NMomentFactory.getInstance().updateLocalBeautyVideoPath(moment.id, localPath);

                //download
                String babyName;
                Baby baby = BabyProvider.getInstance().getBabyById(moment.baby_id);
                if (baby != null) babyName = baby.getDisplayName();
                else babyName = "";
                // The description is the baby's display name followed by age text built from
                // months and days. If the baby is not found, only the age text is used.
                babyName += DateHelper.ymddayFromMD(moment.months, moment.days);

                // A null result means nothing was queued, either because the URL was opened
                // externally or because an exception occurred. In that case nothing is tracked and
                // the caches are left unchanged.
                Long result = downloadVideo(url, localPath, babyName);
                if (result != null) {
                    getDownloadTable().put(result, moment);

                    savePathCache.put(moment.id, localPath);
                    originalStateCache.put(moment.id, isOriginal);
                    shareItCache.put(moment.id, shareIt);
                }
            }
        }
    }

    /**
     * Builds a request that may use mobile or Wi-Fi, appears in the downloads UI, and notifies
     * when complete. Returns the DownloadManager id, or null when nothing was queued.
     */
    public Long downloadVideo(String downloadUrl, String localPath, String description) {
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);

        request.setTitle(Global.getString(R.string.app_name));
        request.setDescription(description);

        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.allowScanningByMediaScanner();

        try {
            boolean bFileError = SharedPreferenceProvider.getInstance().getAppSP().getBoolean("ERROR_FILE_ERROR", false);
            if (bFileError) {
                // 此前出现过文件错误时，交给外部应用打开下载链接
                THStatisticsUtils.recordEventOnlyToOurServer("下载视频出错", "link:" + downloadUrl + "  _size:" + DeviceUtils.getSDCardFreeSize() + "=" + DeviceUtils.getSDCardTotalSize());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if(getActivity() == null) return null;
                getActivity().startActivity(intent);
            } else {
                // The destination is relative to the public DCIM directory and is made by deleting
                // the DCIM prefix from localPath. For example, if getDCIM() gives "/s/DCIM" and
                // localPath is "/s/DCIM/app/x.mp4", the subpath is "/app/x.mp4".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, localPath.replace(AndroidQHelper.getDCIM(), ""));
                Long result = dm.enqueue(request);
                // The start toast appears only after enqueue succeeds.
                THToast.show(R.string.prompt_download_start_video);
                return result;
            }
        } catch (Exception e) {
            // Covers failures from enqueue or from startActivity, such as no app handling the URL.
            // Both lead to this toast and a null return.
            THToast.show(R.string.io_exception);
        }
        return null;
    }

    /**
     * Unlike videos, pictures are not entered in the download table and are not cached. The event
     * is posted only when the file already exists. A fresh download ends with just a toast.
     */
    private void downloadPicture(final NMoment moment, boolean isOriginal, boolean shareIt) {
        if(getActivity() == null) return;

        String path;
        if (isOriginal)
            path = moment.getOriginalPhotoLocal();
        else
            path = moment.getBeautyPhotoLocal();

        String url;
        if (isOriginal)
            url = moment.getOriginalPhotoOnline(ImageLoaderHelper.IMG_WIDTH_BIG);
        else
            url = moment.getBeautyPhotoOnline(ImageLoaderHelper.IMG_WIDTH_BIG);

        if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
            // if already exists
            if (path.contains(SolteFenApplication.getInstance().getPackageName()))
                IOHelper.notifyByDownloadMedia(path, false, moment.getDownloadFolder(), moment.picture_raw_file_size);

            EventBus.getDefault().post(new MomentDownloadEvent(moment.id, savePathCache.get(moment.id), originalStateCache.get(moment.id), shareIt));
            THToast.show(R.string.prompt_download_finish_video);
        } else {
            if (TextUtils.isEmpty(url))
                THToast.show(R.string.download_failed);
            else if (!NetworkUtils.isNetAvailable())
                THToast.show(R.string.network_error);
            else {
                THToast.show(R.string.status_downloading);
                // The target file name is derived from the moment's source path, which is the
                // picture for photo moments. The file is then placed under the DCIM path.
                String d = moment.isVideo() ? moment.getVideoPath() : moment.getPicture(null, null);
                downloadPicture(url, IOHelper.getDCIMPath(IOHelper.getDownloadFileName(d, null, null), false), moment.picture_raw_file_size);
            }
        }
    }

    private void downloadPicture(final String url, final String localPath, long targetSizeKB) {
        // The download runs on an IO thread. The callback acts only once progress reaches 100. The
        // second argument to notifyByDownloadMedia is true unless the URL ends in ".mp4". The
        // string it returns is shown in the saved message.
        ThreadHelper.runOnIO(() -> {
            FileUtils.downloadFile(url, localPath, (progress, downloadedSizeBytes, totalSizeBytes) -> {
                if (progress >= 100) {
                    String keepSafe = IOHelper.notifyByDownloadMedia(localPath, !url.endsWith(".mp4"), "", targetSizeKB);

                    THToast.show(Global.getString(R.string.save_msg, keepSafe));
                }
            });
        });
    }

    /**
     * Fetches the big-width image as a file. Returns its absolute path if the file exists,
     * otherwise null.
     */
    public String getPath(NMoment moment) {
        File file = ImageLoaderHelper.getInstance().syncGetBmpAsFile(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG));
        if (PhotoTools.Companion.checkPhotoExistsBG(file.getAbsolutePath()))
            return file.getAbsolutePath();
        else
            return null;
    }

    /**
     * May run twice, once from the receiver when the table empties and again from the owner.
     * Unregistering an already unregistered receiver throws IllegalArgumentException, and the
     * empty catch absorbs that.
     */
    @Override
    public void onDestroy() {
        if(mActivity != null && getActivity() != null && receiver != null){
            try{
                ((AppCompatActivity)getActivity()).unregisterReceiver(receiver);
            }catch(Exception e){
            }
        }
        super.onDestroy();
    }

    /**
     * 将图片自动补足到目标大小，结果写回原文件。
     * @param originFile 原始文件
     */
    public static void photoAutoAddFattening(File originFile, long targetSizeKB) throws Throwable {
        PhotoTools.Companion.smartPhotoFattening(originFile, originFile.getAbsolutePath(), targetSizeKB);
    }
}
