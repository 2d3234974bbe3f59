/*
 * Uploads one photo for a moment and then creates that moment on the app server. The Runnable from
 * createTask checks permissions, network, login, membership and duplicates, and reads size and
 * orientation. For an edited (beauty) moment it uploads the original and then the beauty file one
 * at a time. Otherwise it compresses, optionally rotates and uploads a single file. When the
 * upload finishes, uploadedToNotifyServer uses the fields filled here (width, height, orientation,
 * processedFilePath, serverPath) to call createMomentToServer. That call goes ahead only in
 * UPLOAD_TASK_STATE_DONE and turns each server or network failure into a specific error state.
 */
package com.seltanex.soltefen.uploader.beans;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.db.helper.EventUUIDMappingHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.ai.helper.MomentFaceHelper;
import com.seltanex.soltefen.views.chat.provider.LocalUploadMsgProvider;
import com.seltanex.soltefen.views.upload.LocalGallery.loader.MediaUtils;
import com.soltefen.ai.util.PathUtil;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import retrofit2.Response;

/**
 * 上传图片任务
 *
 */
public class THImageUploadTask extends THUploadTask {

    /**
     * Tags this task's statistics events with the media type "picture".
     */
    public THImageUploadTask(UploadFileInterface data) {
        super(data);
        type4Statistics = "picture";
    }

    /**
     * Stays -1 until createTask measures the source file; a path that cannot be read keeps -1, and
     * File.length gives 0 for a missing file. It is copied onto the local moment before creation.
     */
    public long picture_raw_file_size = -1;
    public float latitude;
    public float longitude;
    /**
     * Copied into data.parentId just before the create request.
     */
    public String parentMomentId;//添加子Moment
    /**
     * Reset to false on every createTask call and sent as data.isSharedMoment.
     */
    public boolean isShareUrl;
    /**
     * When true, both duplicate checks (before upload and before create) are skipped.
     */
    public boolean isInDiaryTask;

    //处理后生成的数据
    public String processedFilePath;
    /**
     * The picture path data already carries; if it is a server URI whose key exists, the file
     * upload is skipped.
     */
    public String tmpServerPath;
    /**
     * Rotation read from data or the file; set to 0 once a processed file exists, because width
     * and height have been adjusted by then.
     */
    public int orientation;
    /**
     * Taken only from an NMoment, otherwise 0; applied to the compressed bitmap when it is not a
     * multiple of 360.
     */
    public int orientation_manual;
    public int width;
    public int height;
    /**
     * True only after the compression branch has already swapped width and height;
     * uploadedToNotifyServer then skips its own swap so the swap is not applied twice.
     */
    private boolean confirmPhotoOritation;
    /**
     * Set after a successful create, so a later uploadedToNotifyServer call only marks TH_DONE
     * instead of creating the moment again.
     */
    private boolean duplicateFlag = false;

    /**
     * Reset to 0 on each create attempt and set from the server's error code; it goes into error
     * details and logs.
     */
    public int serverErrorCode;

    /**
     * Each failed check sets one state and returns, leaving the later checks and the upload
     * undone. isShareUrl is cleared before super.createTask registers the listener.
     */
    @Override
    public Runnable createTask(final ITHUploadTaskListener listener) {
        isShareUrl = false;
        super.createTask(listener);
        return new Runnable() {

            @Override
            public void run() {
                //检查读取存储空间权限
                if(!THPermissionUtils.checkReadMediaPermissions()){
                    // Missing read permission parks the task in WAIT instead of failing it; the
                    // next check then returns.
                    setState(UPLOAD_TASK_STATE_WAIT);
                }

                if(getState() == UPLOAD_TASK_STATE_WAIT || getState() == UPLOAD_TASK_STATE_DELETE) {
                    return;
                }

                LogHelper.e("THUPLOADER_TAG", "上传图片:" + filePath);
                // Clears whatever state an earlier run left, so the error checks below start from
                // the default state.
                setState(UPLOAD_TASK_STATE_DEFAULT);

                if(!DeviceUtils.hasTHUUID()) {
                    setState(UPLOAD_TASK_ERROR_DEVICE_UUID_MISS);
                    return;
                }
                // skipNetworkCheck lets a caller bypass the upload-network test.
                if (!skipNetworkCheck && !THUploadTask.isNetworkForUploadAvailable()) {
                    setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                    return;
                }

                if(TextUtils.isEmpty(THNetworkHelper.getAuthToken())) {
                    setState(UPLOAD_TASK_ERROR_USER_LOGOUT);
                    return;
                }
                IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                // Uses the raw state 622, the same value set for server error 1026 in
                // createMomentToServer. A null member passes both membership checks.
                if (skipVIPCheck && member != null && member.getBaby() != null && member.getBaby().isNeedMoney()) {
                    setState(622);
                    return;
                }
                if (member != null && !member.canUpload()) {
                    setState(UPLOAD_TASK_ERROR_NO_UPLOAD_PERMISSION);
                    return;
                }

                if(!isInDiaryTask) {
                    // The key is MD5(babyId + filePath), the same form createMomentToServer
                    // registers after a successful create, so the same local file for the same
                    // baby is refused once it has been created.
                    if (THUploadTaskManager.getInstance().isDuplicateMoment(StringHelper.MD5(babyId + filePath))) {
                        setState(UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD, "V: Upload image failed,babyId =" + babyId + ",filePath=" + filePath);
                        return;
                    }
                }
                // The file must both resolve to a content Uri and still exist.
                Uri contentUri = FileUtils.getContentUri(filePath);
                if(contentUri == null || !PhotoTools.Companion.checkPhotoExistsBG(contentUri.toString())){
                    setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, filePath);
                    return;
                }

                // The token is needed for the upload helper, for the key lookup and later for
                // data.service.
                uploadToken = UploaderTokenManager.getUploaderToken();
                if (uploadToken == null) {
                    setState(UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
                    return;
                }
                // Metadata comes from data first; width and height are only taken when data is an
                // NMoment.
                orientation = data.getOrientation();
                orientation_manual = data instanceof NMoment ? ((NMoment) data).orientation_manual : 0;
                tmpServerPath = data.getRealPicture();
                if (data instanceof NMoment) {
                    width = ((NMoment) data).picture_width;
                    height = ((NMoment) data).picture_height;
                }
                // If either dimension is 0, size and orientation are read from the file and a
                // negative orientation is clamped to 0. Example: a 4000x3000 photo reading 90
                // gives width 4000, height 3000, orientation 90.
                if (width == 0 || height == 0) {
                    int[] imageSize = MediaUtils.getImageSize(filePath);
                    orientation = PhotoTools.Companion.getPhotoOrientationBG(filePath);
                    orientation = Math.max(orientation, 0);
                    width = imageSize[0];
                    height = imageSize[1];
                }

                try {
                    String picPath = filePath;
                    if(picPath.startsWith("content://")) {
                        picPath = PathUtil.getRealPathFromURI(SolteFenApplication.getInstance(), Uri.parse(filePath));
                    }
                    if (picPath != null) {
                        File f = new File(picPath);
                        picture_raw_file_size = f.length();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // An edited moment needs two blocking uploads, original then beauty; setProgress
                // maps each to half of the bar.
                if (data.isBeautyNMoment()) {//有美化过的瞬间
                    String remotePath1 = ((NMoment) data).getOriginalPhotoOnline(null);
                    String localPath1 = data.getOriginalPhotoLocal();

                    // The original is uploaded only while it has no online path, so a retry after
                    // the original succeeded goes straight to the beauty file.
                    if (TextUtils.isEmpty(remotePath1)) {
                        if (!PhotoTools.Companion.checkPhotoExistsBG(localPath1)) {
                            setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, localPath1);
                            return;
                        }
                        uploadToServer(localPath1, getUploadServerKey(localPath1));
                        holdTask();
                        if (isErrorState())//上传图片失败
                            return;
                        // Saving the key on data and in storage makes remotePath1 non-empty on a
                        // later run, which skips this upload.
                        data.setPicture(serverPath);
                        NMomentFactory.getInstance().updateOriginalPath(data.getId(), serverPath);
                    }
                    setState(UPLOAD_TASK_STATE_BEAUTY_UPLOADING);
                    String remotePath2 = ((NMoment) data).getBeautyPhotoOnline(null);
                    String localPath2 = ((NMoment) data).getBeautyPhotoLocal();
                    // Hidden moments skip the beauty upload; createMoment4NewBBMemo treats a
                    // hidden moment as the original of the pair.
                    if (TextUtils.isEmpty(remotePath2) && !data.isHidden()) {
                        if (!PhotoTools.Companion.checkPhotoExistsBG(localPath2)) {
                            setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, filePath);
                            return;
                        }
                        uploadToServer(localPath2, getUploadServerKey(localPath2));
                        holdTask();
                        if (isErrorState())//上传图片失败
                            return;
                        ((NMoment) data).beauty_picture = serverPath;
                        NMomentFactory.getInstance().updateBeautyPath(data.getId(), serverPath);
                    }
                    // Both files are online at this point, so the state becomes DONE before the
                    // moment is created or synced.
                    setState(UPLOAD_TASK_STATE_DONE);
                    createMoment4NewBBMemo();
                } else {//无美化过的瞬间
                    confirmPhotoOritation = false;
                    // Already on the server: the key is checked remotely, and a local "DCIM" path
                    // or empty serverPath is replaced by the stored server path. The task is then
                    // marked DONE without uploading again.
                    if(isTHServerUri(tmpServerPath)
                            && getUploadHelper(uploadToken).checkKeyExist(uploadToken, tmpServerPath)){//已经上传过
                        if(TextUtils.isEmpty(serverPath) || serverPath.contains("DCIM"))
                            serverPath = tmpServerPath;
                        if(TextUtils.isEmpty(serverPath) || serverPath.contains("DCIM")) {
                            THStatisticsUtils.recordEventOnlyToOurServer("上传逻辑存在缺陷4X", serverPath);
                        }
                        setState(UPLOAD_TASK_STATE_DONE, tmpServerPath);
                        if(TextUtils.isEmpty(tmpServerPath)){
                            THStatisticsUtils.recordEventOnlyToOurServer("上传逻辑错误Flag", "1:");
                        }
                        // Returns before holdTask, since no upload was started.
                        return;
                    }

                    //不压缩图片
                    boolean noCompress = false;
                    if(member != null && member.getBaby() != null && member.getBaby().upload_without_compress){
                        noCompress = true;
                    }
                    if (skipCompress || noCompress) {
                        processedFilePath = filePath;
                    }
                    else {
                        // The result array is read as [0] compressed path (empty on failure), [1]
                        // value recorded as A_photo_compress, [2] failure detail.
                        String[] files = PhotoTools.Companion.smartCompressPhotoBG(filePath, ImageLoaderHelper.getInstance().syncGetBmp(filePath));
                        if (TextUtils.isEmpty(files[0])) {
                            processedFilePath = null;
                            // Execution does not return here, so the existence check on
                            // processedFilePath below still runs.
                            setState(UPLOAD_TASK_ERROR_COMPRESS_ERROR, files[2]);
                        }
                        else {
                            //压缩后再统一做一次手动旋转
                            if(orientation_manual % 360 != 0){
                                // Rotates the compressed bitmap by the manual angle and saves it
                                // at quality 90 in the external cache "compress" folder under a
                                // millisecond name. files[0] is replaced only if the save
                                // succeeds, otherwise the unrotated file is kept.
                                Bitmap tmp = PhotoTools.Companion.rotateBitmap(orientation_manual, PhotoTools.Companion.getBitmapFromPathBG(files[0],null,0), true);
                                try {
                                    String newFile = SolteFenApplication.getInstance().getExternalCacheDir().getAbsolutePath()+"/compress/"+System.currentTimeMillis()+".tmp";
                                    if(PhotoTools.Companion.saveBitmapToFile(newFile, tmp, 90)){
                                        files[0] = newFile;
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            processedFilePath = files[0];
                            // Example: orientation 90, manual 0 gives 90 % 180 != 0, so 4000x3000
                            // becomes 3000x4000; 90 plus a manual 90 gives 180 and no swap. The
                            // file is then treated as upright, orientation 0.
                            if((orientation + orientation_manual) % 180 != 0){//各转了90度、270度，宽高互换
                                int tmp = width;
                                width = height;
                                height = tmp;
                            }
                            orientation = 0;
                            confirmPhotoOritation = true;
                            THStatisticsUtils.recordEventOnlyToOurServer("A_photo_compress", files[1]);
                        }
                    }
                    // Without a processed file, a photo that still needs rotation fails with
                    // disk-space details, while an unrotated one falls back to uploading the
                    // source file.
                    if (!PhotoTools.Companion.checkPhotoExistsBG(processedFilePath)) {
                        if (orientation != 0) {
                            setState(UPLOAD_TASK_ERROR_COMPRESS_ERROR, filePath + "= orientation:"+orientation+"= pfp:"+ processedFilePath +"= SDCardFreeSpace:" + DeviceUtils.getSDCardFreeSize()
                                    + "= SDCardTotalSize:" + DeviceUtils.getSDCardTotalSize());
                            return;
                        }
                        processedFilePath = filePath;
                    } else {
                        orientation = 0;
                    }

                    // PREPARE, progress 0, then UPLOADING. Face data is looked up from the file
                    // actually uploaded and later sent with the create request.
                    setState(UPLOAD_TASK_STATE_PREPARE);
                    setProgress(0);
                    setState(UPLOAD_TASK_STATE_UPLOADING);
                    faces = MomentFaceHelper.getFaceDataByLocalPath(processedFilePath);
                    // The upload key is reused when one is stored for this path, token and baby;
                    // otherwise a new name is created.
                    uploadToServer(processedFilePath, getUploadServerKey(processedFilePath));
                }
                //阻塞等待服务器返回响应
                holdTask();
            }
        };
    }

    /**
     * Example for an edited moment: p = 0.4 reports 0.2 while the original has no online path, and
     * 0.7 once it does.
     */
    @Override
    public void setProgress(double p) {
        if(data.isBeautyNMoment()) {
            String remotePath1 = ((NMoment) data).getOriginalPhotoOnline(null);
            String localPath2 = ((NMoment) data).getBeautyPhotoLocal();
            boolean needReceivePath2 = TextUtils.isEmpty(localPath2);
            if (TextUtils.isEmpty(remotePath1))
                p = p / 2;
            else
                p = p / 2 + 0.5;
            super.setProgress(p);
        }else{
            super.setProgress(p);
        }
    }

    /**
     * Only this one-argument overload is overridden. A compression error deletes any processed
     * copy at once.
     */
    @Override
    public void setState(int state) {
        super.setState(state);
        if(state == UPLOAD_TASK_ERROR_COMPRESS_ERROR){
            clearCache();
        }
    }

    /**
     * Processed copies are deleted whenever the task is recycled, after the base class has run.
     */
    @Override
    public void recycle() {
        super.recycle();
        clearCache();
    }

    /**
     * Deletes processedFilePath only when it differs from filePath and its path contains
     * DeviceUtils.getPackageName(). The source file itself is not the one deleted, and an
     * unprocessed task deletes nothing.
     */
    public void clearCache(){
        //回收被修改过的图片
        if(!TextUtils.isEmpty(processedFilePath)
                && !TextUtils.isEmpty(filePath)
                && !processedFilePath.equals(filePath)
                && processedFilePath.contains(DeviceUtils.getPackageName())) {
            File fx = new File(processedFilePath);
            if(fx.exists())
                fx.delete();
        }
    }

    /**
     * There are three outcomes. A moment that was already created only finishes. A task in DONE
     * creates the moment. Any other state is logged and may reset the task. currState is read
     * first because later setState calls change getState().
     */
    @Override
    public void uploadedToNotifyServer(String serverPath) {
        int currState = getState();//防止后面判断的时候，状态变了，无法统计最初的状态
        if(duplicateFlag){
            THStatisticsUtils.recordEventOnlyToOurServer("DuplicateFix", ""+currState);
            setState(UPLOAD_TASK_STATE_TH_DONE);
        }
        else if (getState() == UPLOAD_TASK_STATE_DONE) {
            NMoment moment = NMomentFactory.getInstance().getDataByClientId(id, false);
            if (moment != null) {
                // A non-edited moment must carry a server URI here; a local path is an error, not
                // a create.
                if (!isTHServerUri(this.serverPath) && !moment.isBeautyNMoment()) {
                    setState(UPLOAD_TASK_ERROR_PHOTO_PATH, this.serverPath);
                    return;
                }

                // Edited moments take both server paths that createTask wrote onto data.
                if (moment.isBeautyNMoment()) {
                    moment.setPicture(data.getRealPicture());
                    moment.beauty_picture = ((NMoment) data).beauty_picture;
                } else {
                    moment.setPicture(this.serverPath);
                }
                moment.picture_width = width;
                moment.picture_height = height;
                moment.picture_raw_file_size = picture_raw_file_size;
                // Swaps only if compression has not already done so. Example: moment.orientation
                // 270 with width 4000, height 3000 stores 3000x4000.
                if(!confirmPhotoOritation)
                    if(moment.orientation % 180 != 0){//各转了90度、270度，宽高互换
                        moment.picture_width = height;
                        moment.picture_height = width;
                    }
                // Dimensions now reflect the rotation, so the stored orientation is cleared.
                moment.orientation = 0;
                NMoment serverMoment = createMomentToServer(moment);
                if (serverMoment != null) {
                    this.duplicateFlag = true;
                    ImageLoaderHelper.getInstance().preLoad(serverMoment.getPicture(null, DeviceUtils.screenWPixels));

                    //本地id与服务器给moment分配的id替换
                    serverMoment.client_id = moment.client_id;
                    serverMoment.upload_at = moment.upload_at;
                    //本地TAG推荐moment的普通逻辑，需要删除数据库中本地moment
                    if(moment.isUploadedInTag())
                        NMomentFactory.getInstance().deleteDataById(moment.id);

                    // Points the moment at the processed local file; skipped when this task is a
                    // THVideoUploadTask.
                    if(!(this instanceof THVideoUploadTask))
                        NMomentFactory.getInstance().replacePicturePath(moment.id, this.processedFilePath);
                    NMomentFactory.getInstance().updateMomentFromServer(serverMoment);
                    NMomentUploadedDaoOfflineDBA.getInstance().addData(moment.id,serverMoment);
                    setState(UPLOAD_TASK_STATE_TH_DONE);
                } else {
                    // On failure the local moment keeps its changes without notifying listeners. A
                    // specific error already set by createMomentToServer is kept; no error, or a
                    // generic ERROR or UNKNOW, becomes SERVER_CREATE_ERROR with diagnostics.
                    NMomentFactory.getInstance().addOrUpdateDataNoNotify(moment);//状态被修改过
                    if(!isNetworkForUploadAvailable())
                        setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                    else if(!isErrorState() || getState() == UPLOAD_TASK_STATE_ERROR || getState() == UPLOAD_TASK_ERROR_UNKNOW)
                        setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_CREATE_ERROR, moment.isVideo()+"="+moment.getPicture(null, null) + "=" + serverPath + "=" + this.serverPath + "=" + moment.getOriginalPhotoLocal() + "=" + PhotoTools.Companion.checkPhotoExistsBG(moment.getOriginalPhotoLocal())+"=ErrorCode:"+serverErrorCode+"=State4Log:"+currState);
                    LogHelper.e("THUPLOADER_TAG", "创建Moment失败");
                }
            }
        } else {
            // Reached in any state other than DONE; the task is reset only when it is neither
            // uploading nor in an error.
            THStatisticsUtils.recordEventOnlyToOurServer("错误状态还想上传Err1", " S:"+currState+"=P:"+serverPath);
            //上传异常，又想上传moment，直接重置任务
            if(currState != UPLOAD_TASK_STATE_UPLOADING && !isErrorState())
                THUploadTaskManager.getInstance().resetTask(id);
        }
    }

    /**
     * Also drops the stored key for processedFilePath, since non-edited uploads are keyed by that
     * path.
     */
    @Override
    public void clearDBUrlCache() {
        super.clearDBUrlCache();
        MultiUploadProcessDBA.getInstance().deleteByKey(processedFilePath);
    }

    /**
     * Ignores null, empty-id, UUID-id and local moments. START_UPLOAD_MID is written once,
     * END_UPLOAD_MID every time: creating A then B leaves START = A, END = B.
     */
    private void recordMomentIdToServer(NMoment moment) {
        if (moment == null || TextUtils.isEmpty(moment.getId()) || StringHelper.isUUID(moment.getId()) || moment.isLocal)
            return;
        SharedPreferences.Editor editor = SharedPreferenceProvider.getInstance().getUserSPEditor();
        if (TextUtils.isEmpty(SharedPreferenceProvider.getInstance().getUserSPString("START_UPLOAD_MID", null)))
            editor.putString("START_UPLOAD_MID", moment.getId());
        editor.putString("END_UPLOAD_MID", moment.getId());
        editor.apply();
    }
    /**
     * Returns the server's moment, or null after setting an error state. It proceeds only in DONE;
     * a call in any other state logs unless the task is uploading or already failed.
     */
    public NMoment createMomentToServer(final NMoment data) {
        Response<NMoment> response = null;

        int currState = getState();
        if (currState != UPLOAD_TASK_STATE_DONE) {
            if (currState != UPLOAD_TASK_STATE_UPLOADING && !isErrorState()) {
                THStatisticsUtils.recordEventOnlyToOurServer("错误状态还想上传Err2", "S:"+currState+"=P:"+data.getPicture(null, null)+"=VP:"+data.getVideoPath()+"=V:"+data.isVideo());
            }
            return null;
        }

        // A moment with baby id 0 or -1 takes the task's babyId when that one is valid.
        if(data.getBabyId() == 0 || data.getBabyId() == -1) {
            if(babyId != 0 && babyId != -1) {
                THStatisticsUtils.recordEventOnlyToOurServer("A_fix_baby_id_error_ex", null);
                data.baby_id = babyId;
            }
        }

        if (!isNetworkForUploadAvailable()) {
            setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
            return null;
        }
        // logTrace collects step markers so error details show how far the request got.
        serverErrorCode = 0;
        StringBuffer logTrace = new StringBuffer();
        try {
            logTrace.append("0.| ");
            // Client ids in forceRepeatMomentClientIds are sent with isForceCreate set.
            if (GlobalData.forceRepeatMomentClientIds.contains(data.client_id))
                data.isForceCreate = true;
            data.isSharedMoment = isShareUrl;
            data.service = uploadToken != null ? uploadToken.service : null;
            logTrace.append("0.x1| ");
            // Coordinates are read from the source file only when data has none.
            if (data.getLatlng() == null) {
                Lnglat lnglat = ViewHelper.getGPSInfoByFilePath(filePath);
                if (lnglat != null) {
                    data.latitude = lnglat.lat;
                    data.longitude = lnglat.lng;
                }
            }
            logTrace.append("0.x2| ");
            // The 5-second sleep blocks this worker thread; an interrupt lands in the outer catch.
            if (isNeedDelayToCreateMoment)
                Thread.sleep(5 * 1000);
            logTrace.append("0.x3| ");
            if(PhotoTools.Companion.checkPhotoExistsBG(filePath) && data.isPicture()) {
                THStatisticsUtils.recordEventOnlyToOurServer("A_photo_compress_final_file_size",
                        StringHelper.formatFileSize(PhotoTools.Companion.getPhotoFileSizeBG(filePath)),
                        StringHelper.formatFileSize(PhotoTools.Companion.getPhotoFileSizeBG(processedFilePath)));
            }
            // Auto-tagging runs only for moments without tags, and any Throwable is swallowed so
            // tagging never stops the create. The checks run in order and the first match wins;
            // months are 0-based (0 January, 2 March, 4 May).
            try{
                if(!data.hasTags()) {
                    Calendar photoTakenCal = Calendar.getInstance();
                    photoTakenCal.setTime(new Date(data.taken_at_gmt));

                    IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
                    Long birthday = member != null ? member.getMBirthday() : null;
                    Calendar birthCal = null;
                    if(birthday != null){
                        birthCal = Calendar.getInstance();
                        birthCal.setTime(new Date(birthday));
                    }
                    int daysBetween = -1;
                    if(birthday != null)
                        daysBetween = DateHelper.getDatesBetween(birthday, data.taken_at_gmt);

                    String autoTag = null;
                    // Birth tag: same year and month with day-of-month within 2. Example: born
                    // March 10, photo March 12 of that year gives a difference of 2.
                    if(birthCal != null && photoTakenCal.get(Calendar.YEAR) == birthCal.get(Calendar.YEAR)
                            && photoTakenCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
                            && Math.abs(photoTakenCal.get(Calendar.DAY_OF_MONTH) - birthCal.get(Calendar.DAY_OF_MONTH)) < 3 /*三天幅度*/) {
                        autoTag = Global.getString(R.string.birth);
                    } else if(birthCal != null && photoTakenCal.get(Calendar.DAY_OF_MONTH) == birthCal.get(Calendar.DAY_OF_MONTH)
                            && photoTakenCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
                            && photoTakenCal.get(Calendar.YEAR) > birthCal.get(Calendar.YEAR)) {
                        // Birthday tag: same month and day in a later year, with the age in years
                        // passed to StringHelper.getBirthday.
                        if(DeviceUtils.isKorea() && photoTakenCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR) == 1)
                            autoTag = "돌잡이";
                        else
                            autoTag = StringHelper.getBirthday(photoTakenCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR));
                    } else if (daysBetween >= 29 && daysBetween < 35) {
                        if(DeviceUtils.isKorea())
                            autoTag = null;
                        else if(DeviceUtils.isJapan()) {
                            autoTag = null;
                        }
                    } else if(Math.abs(100 - daysBetween) < 3) {
                        autoTag = Global.getString(R.string.one_hundred_day);
                    } else if(photoTakenCal.get(Calendar.MONTH) == 0
                            && photoTakenCal.get(Calendar.DAY_OF_MONTH) == 1) {
                        autoTag = Global.getString(R.string.new_year);
                    } else if(photoTakenCal.get(Calendar.MONTH) == Calendar.DECEMBER
                            && (photoTakenCal.get(Calendar.DAY_OF_MONTH) == 24
                            || photoTakenCal.get(Calendar.DAY_OF_MONTH) == 25)) {
                        autoTag = Global.getString(R.string.christmas);
                    } else if(photoTakenCal.get(Calendar.MONTH) == 4
                            && photoTakenCal.get(Calendar.DAY_OF_MONTH) == 5) {
                        if(DeviceUtils.isKorea())
                            autoTag = "어린이날";
                        else if(DeviceUtils.isJapan() && member != null && member.isChild() && !member.isFemale())
                            autoTag = "こどもの日";
                        else
                            autoTag = null;
                    } else if (photoTakenCal.get(Calendar.MONTH) == 2
                            && photoTakenCal.get(Calendar.DAY_OF_MONTH) == 3){
                        if(DeviceUtils.isJapan() && member != null && member.isChild() && member.isFemale())
                            autoTag = "雛祭り";
                        else
                            autoTag = null;
                    } else if(DeviceUtils.isKorea()) {
                        if(DateHelper.isKoreanLunarNewYear(photoTakenCal))
                            autoTag = "설날";
                        else if(DateHelper.isKoreanMidAutumn(photoTakenCal))
                            autoTag = "추석";
                    }
                    // The tag is added synchronously so it is part of the create request.
                    if(!TextUtils.isEmpty(autoTag)) {
                        THStatisticsUtils.recordEventOnlyToFB("auto_add_tag", "name", autoTag);
                        data.addTagSync(autoTag);
                    }
                }
            }catch (Throwable e){}
            // baby_id is still -1 only if the earlier correction had no valid task babyId to use.
            if (data.baby_id == -1) {
                setState(UPLOAD_TASK_ERROR_BABY_ID_MISS);
                return null;
            }
            // Checked again just before creating, now with the moment's own baby id.
            if(!isInDiaryTask) {
                if(THUploadTaskManager.getInstance().isDuplicateMoment(StringHelper.MD5(data.baby_id + filePath))) {
                    setState(UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD);
                    return null;
                }
            }

            data.parentId = parentMomentId;
            response = NMomentFactory.getInstance().createMomentResponseToServer(data, faces);
            logTrace.append("1.|"+response);
            // 502 and 403 are mapped first. Without a parsed server error, or for a text moment,
            // the result is UNKNOW; otherwise the server's error code picks the state. ftlFlag
            // marks the cases logged in detail below.
            if (response == null || !response.isSuccessful()) {//<200  or  >=300  failed
                logTrace.append(" 3.|"+response);
                boolean ftlFlag = false;
                ServerError serverError = THNetworkHelper.getServerError(response);
                logTrace.append(" 4.|"+response);
                if (response != null && response.code() == 502) {
                    ftlFlag = true;
                    setState(UPLOAD_TASK_ERROR_SOLTEFEN_502);//网关Bad
                } else if (response != null && response.code() == 403) {
                    ftlFlag = true;
                    setState(UPLOAD_TASK_ERROR_SERVER_403, logTrace.toString());
                } else if(serverError == null || data.isText()) {
                    ftlFlag = true;
                    setState(UPLOAD_TASK_ERROR_UNKNOW, "Log699-4:" + serverErrorCode + "丨=丨" + logTrace);
                } else {
                    serverErrorCode = serverError.code;
                    switch (serverError.code) {
                        case 1026:
                            setState(622);
                            break;
                        case 1024:
                            setState(UPLOAD_TASK_ERROR_BABY_DELETED);
                            break;
                        case 1030:
                        case 1032:
                            setState(UPLOAD_TASK_ERROR_NEED_FAMILY);
                            break;
                        case 1043:
                            setState(UPLOAD_TASK_ERROR_PRIVACY_PARAM_ERROR);
                            break;
                        case 1025:
                            setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT);
                            LogHelper.e("判定为重复上传");
                            break;
                        case 1020:
                            // The server already has this file: the picture and video paths are
                            // cleared and the stored upload records for both local paths are
                            // removed.
                            setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_EXISTS, "=P:"+data.getPicture(null, null)+"=V:"+data.getVideoPath()+"=ISV:"+data.isVideo()+"=L:"+data.getOriginalPhotoLocal());
                            data.setPicture("");
                            data.setVideoPath(null);
                            MultiUploadProcessDBA.getInstance().deleteByKey(filePath);
                            MultiUploadProcessDBA.getInstance().deleteByKey(processedFilePath);
                            break;
                        case 1000:
                            setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_FILE_TOO_SMALL, "SIZE:"+PhotoTools.Companion.getPhotoFileSizeBG(data.getPicture(null, null))+"=O:"+PhotoTools.Companion.getPhotoFileSizeBG(filePath)+"=P:"+data.getPicture(null, null));
                            break;
                        default:
                            if (response == null) {
                                ftlFlag = true;
                                setState(UPLOAD_TASK_ERROR_UNKNOW, "Log699-3:" + serverErrorCode);
                            } else if (response.code() == 500) {
                                setState(UPLOAD_TASK_ERROR_SOLTEFEN_500);
                            } else {
                                ftlFlag = true;
                                setState(UPLOAD_TASK_ERROR_UNKNOW, "Log699-1:" + serverErrorCode);
                            }
                            break;
                    }
                }

                logTrace.append(" 5.|"+response);
                if(ftlFlag)
                    THStatisticsUtils.recordEventOnlyToOurServer("监控上传错误是否会被Cache2",
                        "="+ (serverError != null ? serverError.code : "NULL")
                                +"="+ data.getClientId()
                                +"="+ serverPath
                                +"="+ data.isVideo()
                                +"="+ data.getPicture(null, null)
                                +"="+ data.getRealPicture()
                                +"="+ data.getVideoPath()
                                +"=TOBaby:"+ data.getBabyId()
                                +"===RETRY:"+ isRetryTimes
                                +"---LOG:"+ logTrace
                                +"---Net:"+NetworkUtils.isNetAvailable()+"="+NetworkUtils.isNetAccessInternet()
                                +"=="+"RES:"+(response == null ? "N" : (response.code()+"="+response.message())));
                return null;
            } else {//>=200 && <300   success
                logTrace.append(" 2.|"+response);

                // Success registers the duplicate key and copies local-only fields (client id,
                // local paths, raw size) onto the server moment. A UUID event id is mapped to the
                // server's event id.
                NMoment moment = response.body();
                THUploadTaskManager.getInstance().addDuplicatesMoment(StringHelper.MD5(moment.baby_id + filePath));
                moment.client_id = data.client_id;
                moment.local_res_path = data.local_res_path;
                moment.l_beauty_picture = data.l_beauty_picture;
                moment.l_beauty_video = data.l_beauty_video;
                moment.picture_raw_file_size = data.picture_raw_file_size;
                if(StringHelper.isUUID(data.event_id)) {
                    EventUUIDMappingHelper.getInstance().addEventUUIDMapping(data.event_id, moment.event_id);
                    NEventsFactory.getInstance().convertUUIDToServerId(data.event_id, moment.event_id);
                }
                recordMomentIdToServer(moment);
                moment.setState("uploaded");
                NMomentUploadedDaoOfflineDBA.getInstance().addData(moment.id,data);
                // Removes this task's id from the force-repeat set.
                GlobalData.forceRepeatMomentClientIds.remove(id);
                logTrace.append(" 6.|"+response);
                return moment;
            }
        } catch (Exception ex) {
            // The exception message is matched by exact text, prefix or substring, first match
            // wins. Example: "Failed to connect to ..." gives TH_SERVER_CANT_CONNECT. An empty
            // message sets no state, so the caller later reports SERVER_CREATE_ERROR.
            String msg = ex.getMessage();
            if(DeviceUtils.isUpAsN() && msg != null && msg.contains("DeadSystemException")) {
                setState(UPLOAD_TASK_ERROR_DEAD_SYSTEM, "" + ex.getMessage() + "=" + logTrace.toString());
            }
            else if (!TextUtils.isEmpty(msg)) {
                if (msg.contains("502")) {
                    setState(UPLOAD_TASK_ERROR_SOLTEFEN_502);
                } else if ("timeout".equals(msg)) {
                    setState(UPLOAD_TASK_ERROR_TIMEOUT, ""+logTrace.toString());
                } else if ("Read timed out".equalsIgnoreCase(msg)) {
                    setState(UPLOAD_TASK_ERROR_ALI_READ_TIME_OUT);
                } else if ("connect timed out".equalsIgnoreCase(msg)) {
                    setState(UPLOAD_TASK_ERROR_ALI_CONNECT_TIMED_OUT);
                } else if ("Connection reset".equals(msg)) {
                    setState(UPLOAD_TASK_ERROR_ALI_CONNECT_RESET);
                } else if (msg.startsWith("SSL handshake timed out") || "Handshake failed".equals(msg)) {
                    setState(UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT, "阿里云4:"+msg);
                } else if(msg.startsWith("Unable to resolve host")){
                    setState(UPLOAD_TASK_ERROR_TH_SERVER_CANT_CONNECT, "阿里云5:"+msg);
                } else if(msg.contains("CertPathValidatorException")){
                    setState(UPLOAD_TASK_ERROR_CERT_PATH_VALIDATOR_EXCEPTION, msg);
                } else if(msg.startsWith("stream was reset:")){
                    setState(UPLOAD_TASK_ERROR_STREAM_WAS_RESET, msg);
                } else if(msg.startsWith("failed to connect to") || msg.startsWith("Failed to connect to")){
                    setState(UPLOAD_TASK_ERROR_TH_SERVER_CANT_CONNECT, msg);
                } else if(msg.startsWith("Connection closed by peer")){
                    setState(UPLOAD_TASK_ERROR_CONNECTION_CLOSE_BY_PEER, msg);
                } else if(msg.startsWith("SSL handshake aborted")){
                    setState(UPLOAD_TASK_ERROR_NETWORK_SSL_HANDSHAKE_ABORTED, msg);
                } else if(msg.startsWith("recvfrom failed")){
                    setState(UPLOAD_TASK_ERROR_RECVFROM_FAILED, msg);
                } else if(msg.startsWith("unexpected end of stream on Connection")){
                    setState(UPLOAD_TASK_ERROR_UNEXPECTED_END, msg);
                } else {
                    setState(UPLOAD_TASK_ERROR_UNKNOW, "Log699-2:" + ex.getMessage() + "===" + ex.getLocalizedMessage() + "==="+ex.getCause()+"==="+ex+"==="+logTrace.toString());
                    THStatisticsUtils.recordEventOnlyToOurServer("监控上传错误是否会被Cache2",
                            "" + ex.getMessage() + "=NULL=" + data.getClientId()
                                    + "=" + serverPath
                                    + "=" + data.isVideo()
                                    + "=" + data.getPicture(null, null)
                                    + "=" + data.getRealPicture()
                                    + "=" + data.getVideoPath()
                                    + "=TOBABY:" + data.getBabyId()
                                    + "===RETRY:" + this.isRetryTimes);
                }
            }
            return null;
        }
    }

    /**
     * Looks up a stored key for this path, token, baby and type "picture", so repeated attempts
     * for the same file use the same server name.
     */
    public String getUploadServerKey(String localPath) {
        String key = MultiUploadProcessDBA.getInstance().getKeyByLocalPath(localPath, uploadToken, babyId, "picture");
        if(key == null)
            key = createUploadServerFileName("picture", localPath);
        return key;
    }

    /**
     * Both local files are marked uploaded first. A hidden original is synced into its parent
     * moment and then deleted locally; a visible edited moment goes through the normal create in
     * uploadedToNotifyServer.
     */
    public void createMoment4NewBBMemo() {
        MultiUploadProcessDBA.getInstance().setTaskToUploaded(((NMoment) data).getBeautyPhotoLocal());
        MultiUploadProcessDBA.getInstance().setTaskToUploaded(data.getOriginalPhotoLocal());

        if (data.isHidden()) {//原始瞬间
            if (NMomentFactory.getInstance().syncBeautyPath(NMomentFactory.getInstance().getMomentIdByClientId(data.getParentMomentId()),
                    LocalUploadMsgProvider.getInstance().getMap(data), width, height, data.getRealPicture(), null,
                    data.getOriginalPhotoLocal(), null, data instanceof NMoment ? ((NMoment) data).getEdits() : null)) {
                NMomentFactory.getInstance().deleteMoment(data.getId());
                setState(UPLOAD_TASK_STATE_TH_DONE);
            } else {
                setState(UPLOAD_TASK_ERROR_BEAUTY_UNKNOWN, "picture");
            }
        } else {//美化瞬间
            this.uploadedToNotifyServer(serverPath);
        }
    }
}
