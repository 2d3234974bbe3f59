/*
 * Uploads a video moment to the server and then creates or links the matching moment record.
 * createTask returns a Runnable that checks preconditions in a fixed order: permission, state,
 * device id, network, login, member rights, duplicates, file, duration and token. It then takes
 * one of two paths. Beauty moments upload up to four files in sequence. Plain videos upload a
 * generated cover frame and then the video itself. Every upload follows the same pattern:
 * uploadToServer, then holdTask, then an error check, and only then a read of serverPath.
 * setProgress maps each step's progress onto one overall bar, and uploadedToNotifyServer merges
 * the collected paths, size and duration into the stored moment before asking the server to create
 * it.
 */
package com.seltanex.soltefen.uploader.beans;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.DeadSystemException;
import android.text.TextUtils;

import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.views.ai.helper.MomentFaceHelper;
import com.seltanex.soltefen.views.chat.provider.LocalUploadMsgProvider;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.media.videos.VideoInfoBean;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.thcommon.util.THPermissionUtils;

import java.io.File;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

/**
 * Adds video-specific state to the image task. width, height, serverPath, tmpServerPath,
 * processedFilePath and uploadToken are not declared here; the runnable fills them and the notify
 * step reads them.
 */
public class THVideoUploadTask extends THImageUploadTask {

    /**
     * Video length in seconds, read from the file's metadata. A value below 1 stops the upload,
     * and the notify step copies it into the moment's duration.
     */
    public long durationS;

    /**
     * Starts as the moment's already-uploaded cover and is replaced by the server path of the
     * uploaded cover frame. setProgress treats null as "cover not yet done", and several failure
     * paths reset it to null so that a retry uploads the cover again.
     */
    public String thumbPhotoPath;
    /**
     * Set true only after the cover upload returned with the state at VIDEO_START and its server
     * path was not a video path.
     */
    private boolean isCoverUploaded;

    /**
     * Fraction of a compression step. When it is above zero, setProgress reserves half the bar for
     * it; for example, compress 0.4 and upload 0.5 give 0.1 + 0.2 + 0.2 = 0.5.
     */
    private double compressProgress = -1;

    /**
     * Tags the task as "video" for statistics; the rest of the setup comes from the image task's
     * constructor.
     */
    public THVideoUploadTask(UploadFileInterface data) {
        super(data);
        type4Statistics = "video";
    }

    @Override
    public Runnable createTask(final ITHUploadTaskListener l) {
        // The parent's createTask is called for its side effects only; its returned Runnable is
        // discarded and replaced by the one below.
        super.createTask(l);

        return new Runnable() {

            @Override
            public void run() {
                try {
                    // Cleared on each run, so a retried task reports the cover as uploaded only if
                    // this run gets that far.
                    isCoverUploaded = false;
                    // Without media read permission the task parks in WAIT, and the next check
                    // returns at once.
                    if(!THPermissionUtils.checkReadMediaPermissions()) {
                        setState(UPLOAD_TASK_STATE_WAIT);
                    }

                    // Returning before setState(DEFAULT) keeps a WAIT or DELETE state from being
                    // overwritten by this run.
                    if(getState() == UPLOAD_TASK_STATE_WAIT || getState() == UPLOAD_TASK_STATE_DELETE){return;}
                    // From here on, each failed precondition sets its own error state and returns
                    // before anything is uploaded.
                    setState(UPLOAD_TASK_STATE_DEFAULT);
                    if(!DeviceUtils.hasTHUUID()){
                        setState(UPLOAD_TASK_ERROR_DEVICE_UUID_MISS);
                        return;
                    }
                    if(!isNetworkForUploadAvailable()){
                        setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                        return;
                    }
                    // An empty auth token is treated as a logged-out user.
                    String t = THNetworkHelper.getAuthToken();
                    if(TextUtils.isEmpty(t)) {
                        setState(UPLOAD_TASK_ERROR_USER_LOGOUT);
                        return;
                    }

                    // The member may be null; both checks below apply only when it is found, so an
                    // unknown baby id passes through them.
                    IMember m = MemberProvider.getInstance().getMemberByBabyId(babyId);
                    if(skipVIPCheck && m != null && m.getBaby() != null && m.getBaby().isNeedMoney()) {
                        setState(622);
                        return;
                    }
                    if(m != null && !m.canUpload()) {
                        setState(UPLOAD_TASK_ERROR_NO_UPLOAD_PERMISSION);
                        return;
                    }

                    // The duplicate key is the MD5 of babyId concatenated with the path as given,
                    // before it is turned into a Uri. Diary tasks skip this check.
                    if(!isInDiaryTask && THUploadTaskManager.getInstance().isDuplicateMoment(
                            StringHelper.MD5(babyId+filePath))){
                        setState(UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD, "V:  Upload video failed=" + babyId + ",filePath=" + filePath);
                        return;
                    }

                    // From here on, filePath holds the content Uri string, so the cache file name,
                    // the key lookup and the notify step's duplicate key all use this form.
                    Uri uri = FileUtils.getContentUri(filePath);
                    if (uri == null || !PhotoTools.Companion.checkPhotoExistsBG(uri.toString())) {
                        setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND, filePath);
                        return;
                    } else
                        filePath = uri.toString();

                    thumbPhotoPath = data.getRealPicture();// 先判断已经上传的美化封面
                    tmpServerPath = ((NMoment) data).getOriginalVideoLocal();// 先判断已经上传的原始视频
                    // Width, height and duration come from the video's metadata, while orientation
                    // is fixed at 0.
                    VideoInfoBean videoInfo = VideoInfoHelper.Companion.getVideoInfo(filePath);
                    width = videoInfo.getVideoWidth();
                    height = videoInfo.getVideoHeight();
                    orientation = 0;
                    durationS = videoInfo.getDurationS();
                    duration4Statistics = durationS;
                    // Durations under one second, including 0, are rejected before a token is
                    // requested.
                    if(durationS < 1) {
                        setState(UPLOAD_TASK_ERROR_VIDEO_DURATION_NULL);
                        return;
                    }

                    // A null token ends the run; the token also takes part in the lookup of a
                    // saved video key further down.
                    uploadToken = UploaderTokenManager.getUploaderToken();
                    if(uploadToken == null) {
                        setState(UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
                        return;
                    }

                    // Beauty moments upload up to four files in a fixed order: original thumbnail,
                    // original video, beauty picture, beauty video. A step is skipped when its
                    // server path is already set, so a retried task resumes at the first missing
                    // file, and setProgress uses the same emptiness tests to pick its slice.
                    if(data.isBeautyNMoment()) {
                        String beautyPhotoUrl = data.getRealPicture();
                        String ori_file = data.getOriginalPhotoLocal();
                        if(TextUtils.isEmpty(beautyPhotoUrl)) {
                            if(!PhotoTools.Companion.checkPhotoExistsBG(ori_file)) {
                                setState(UPLOAD_TASK_ERROR_BEAUTY_VIDEO_O_THUMB_FILE_MISS, ori_file);
                                return;
                            }

                            // The key prefix comes from getUploadServerKey, and serverPath is read
                            // only after isErrorState, so it holds the result of this upload.
                            uploadToServer(ori_file, getUploadServerKey(ori_file));
                            holdTask();
                            if(isErrorState()){return;}
                            // The result is written both to the in-memory moment and through
                            // NMomentFactory, so setProgress moves to the next slice and a later
                            // run skips this step.
                            data.setPicture(serverPath);
                            NMomentFactory.getInstance().updateOriginalPath(data.getId(), serverPath);
                            LogHelper.e("THUPLOADER_TAG", "上传原始缩略图成功:" + serverPath);
                        }
                        // State after the original thumbnail is in place, whether it was uploaded
                        // now or earlier.
                        setState(UPLOAD_TASK_STATE_VIDEO_U1);

                        // Same pattern for the original video. Its server path goes to
                        // setVideoPath and replacePicturePath.
                        String ori_video = ((NMoment)data).getOriginalVideoOnline();
                        String ori_video_l = ((NMoment)data).getOriginalVideoLocal();
                        if(TextUtils.isEmpty(ori_video)) {
                            if(!PhotoTools.Companion.checkPhotoExistsBG(ori_video_l)) {
                                setState(UPLOAD_TASK_ERROR_BEAUTY_VIDEO_O_FILE_MISS, ori_video_l);
                                return;
                            }

                            uploadToServer(ori_video_l, getUploadServerKey(ori_video_l));
                            holdTask();
                            if(isErrorState()){return;}
                            data.setVideoPath(serverPath);
                            NMomentFactory.getInstance().replacePicturePath(data.getId(), serverPath);
                            LogHelper.e("THUPLOADER_TAG", "上传原始视频成功:" + serverPath);
                        }
                        setState(UPLOAD_TASK_STATE_BEAUTY_UPLOADING);

                        // The beauty picture is read from plain fields of the moment, not through
                        // getters.
                        String beauty_photo = ((NMoment) data).beauty_picture;
                        String beauty_photo_l = ((NMoment) data).l_beauty_picture;
                        if(TextUtils.isEmpty(beauty_photo)){
                            if(!PhotoTools.Companion.checkPhotoExistsBG(beauty_photo_l)) {
                                setState(UPLOAD_TASK_ERROR_BEAUTY_VIDEO_B_THUMB_FILE_MISS, beauty_photo_l);
                                return;
                            }
                            uploadToServer(beauty_photo_l, getUploadServerKey(beauty_photo_l));
                            holdTask();
                            if(isErrorState()){return;}
                            ((NMoment) data).beauty_picture = serverPath;
                            NMomentFactory.getInstance().updateBeautyPath(data.getId(), serverPath);
                            LogHelper.e("THUPLOADER_TAG", "上传美化图成功:" + serverPath);
                        }
                        setState(UPLOAD_TASK_STATE_VIDEO_U2);

                        // Last beauty step. Once its server path is set, all four progress slices
                        // are complete.
                        String beauty_video = ((NMoment) data).beauty_video_path;
                        String beauty_video_l = ((NMoment) data).l_beauty_video;
                        if(TextUtils.isEmpty(beauty_video)){
                            if(!PhotoTools.Companion.checkPhotoExistsBG(beauty_video_l)) {
                                setState(614, beauty_video_l);
                                return;
                            }
                            uploadToServer(beauty_video_l, getUploadServerKey(beauty_video_l));
                            holdTask();
                            if(isErrorState()){return;}
                            ((NMoment) data).beauty_video_path = serverPath;
                            NMomentFactory.getInstance().updateBeautyVideoPath(data.getId(), serverPath);
                            LogHelper.e("THUPLOADER_TAG", "上传美化视频成功:" + serverPath);
                        }
                        // All four server paths are set, so the task is marked DONE before
                        // createMoment4NewBBMemo syncs or creates the moment.
                        setState(UPLOAD_TASK_STATE_DONE);

                        createMoment4NewBBMemo();
                    } else {
                        // compressUpload is true when the baby asks for upload without compression
                        // or global compression is off, and in that case the 1080 custom frame is
                        // not tried. A null member or baby makes it false.
                        boolean compressUpload = m != null && m.getBaby() != null && (m.getBaby().upload_without_compress || !GlobalData.gCompressUploadVideo);
                        Bitmap thumbnailBitmap = null;
                        if(!compressUpload)
                            thumbnailBitmap = ImageHelper.createVideoFrame(filePath, ImageHelper.THUMB_VIDEO_CUSTOM, 1080);
                        // Falls back to the kind-2 frame when the custom frame was skipped, null
                        // or recycled.
                        if(null == thumbnailBitmap || thumbnailBitmap.isRecycled())
                            thumbnailBitmap = ImageHelper.createVideoFrame(filePath, 2);

                        if(null == thumbnailBitmap || thumbnailBitmap.isRecycled()) {
                            setState(UPLOAD_TASK_ERROR_VIDEO_THUMBNAIL, filePath);
                        } else {
                            // Any failure while writing the frame is swallowed here. The existence
                            // check below turns a missing file into
                            // UPLOAD_TASK_ERROR_COMPRESS_ERROR.
                            try {
                                String fileName = filePath.startsWith("content://") ? Uri.parse(filePath).getLastPathSegment() : new File(filePath).getName();
                                processedFilePath = SolteFenApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/compress/" + fileName + ".tmp";
                                PhotoTools.Companion.saveBitmapToFile(processedFilePath, thumbnailBitmap, 100);
                            }catch (Throwable e1){
                            }

                            if (PhotoTools.Companion.checkPhotoExistsBG(processedFilePath)) {
                                LogHelper.e("THUPLOADER_TAG", "视频缩略图开始上传");
                                setState(UPLOAD_TASK_STATE_PREPARE);

                                // The cover gets a "picture" key, and face data is read from the
                                // local cover file before its upload starts.
                                String pictureKey = createUploadServerFileName("picture", processedFilePath);
                                setState(UPLOAD_TASK_STATE_UPLOADING);
                                faces = MomentFaceHelper.getFaceDataByLocalPath(processedFilePath);
                                uploadToServer(processedFilePath, pictureKey);
                                holdTask();
                                // A finished cover upload is expected to leave the state at
                                // VIDEO_START. Any other state is recorded, and unless it is an
                                // error, WAIT or DELETE, the task is handed back through
                                // resetTask.
                                if (getState() != UPLOAD_TASK_STATE_VIDEO_START) {
                                    THStatisticsUtils.recordEventOnlyToOurServer("上传缩略图出错", "ST:" + getState() + "=" + tmpServerPath
                                            + "=" + pictureKey + "=" + filePath + "=" + processedFilePath + "=" + thumbPhotoPath + "=" + durationS);
                                    if(!isErrorState() && getState() != UPLOAD_TASK_STATE_WAIT && getState() != UPLOAD_TASK_STATE_DELETE) {
                                        THUploadTaskManager.getInstance().resetTask(id);
                                    }
                                }else {
                                    // A cover whose server path looks like a video ends the task
                                    // with VIDEO_TO_PHOTO, passing the original video's path.
                                    thumbPhotoPath = serverPath;
                                    if(isVideoFilePath(thumbPhotoPath)) {
                                        THStatisticsUtils.recordEventOnlyToOurServer("上传缩略图变视频了", "path:" + tmpServerPath + "=" + pictureKey + "=" + filePath + "=" + processedFilePath + "=" + thumbPhotoPath + "=" + durationS);
                                        setState(UPLOAD_TASK_ERROR_VIDEO_TO_PHOTO, tmpServerPath);
                                    } else {
                                        LogHelper.e("THUPLOADER_TAG", "视频缩略图上传完成");
                                        if (getState() != UPLOAD_TASK_STATE_VIDEO_START) {
                                            THStatisticsUtils.recordEventOnlyToOurServer("A_VIDEO_NEVER", "ST:" + getState() + "=" + tmpServerPath
                                                    + "=" + pictureKey + "=" + filePath + "=" + processedFilePath + "=" + thumbPhotoPath + "=" + durationS);
                                            if(!isErrorState() && getState() != UPLOAD_TASK_STATE_WAIT && getState() != UPLOAD_TASK_STATE_DELETE) {
                                                THUploadTaskManager.getInstance().resetTask(id);
                                            }
                                        }else {
                                            // From here on, only the video remains, and
                                            // setProgress gives it the range 0.1 to 1.0 because
                                            // thumbPhotoPath is now set.
                                            isCoverUploaded = true;
                                            // A key saved earlier for this Uri, token, baby and
                                            // "video" type is reused, so an interrupted upload
                                            // keeps its name. Otherwise a new "video" key is
                                            // created, and an empty key is treated like a token
                                            // failure.
                                            String videoKey = MultiUploadProcessDBA.getInstance().getKeyByLocalPath(filePath, uploadToken, babyId, "video");
                                            if (null == videoKey) {
                                                videoKey = createUploadServerFileName("video", filePath);
                                            }
                                            if(TextUtils.isEmpty(videoKey)) {
                                                setState(UPLOAD_TASK_ERROR_GET_TOKEN_FAIL);
                                                return;
                                            }

                                            // If the original video is already on the server,
                                            // either as a server Uri or equal to the key, the task
                                            // finishes with that path instead of uploading it
                                            // again.
                                            if (isTHServerUri(tmpServerPath)) {
                                                if(tmpServerPath == null || tmpServerPath.contains("DCIM"))
                                                    THStatisticsUtils.recordEventOnlyToOurServer("上传逻辑存在缺陷9", tmpServerPath);
                                                setState(UPLOAD_TASK_STATE_DONE, tmpServerPath);
                                            } else {
                                                if(videoKey.equals(tmpServerPath))
                                                    setState(UPLOAD_TASK_STATE_DONE, tmpServerPath);
                                                else {
                                                    // Progress is reset first so the bar restarts at 0.1
                                                    // for the video part.
                                                    setProgress(0);
                                                    setState(UPLOAD_TASK_STATE_UPLOADING);
                                                    uploadToServer(filePath, videoKey);
                                                    holdTask();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                setState(UPLOAD_TASK_ERROR_COMPRESS_ERROR, "视频缩略图压缩失败" + filePath + "=" + PhotoTools.Companion.checkPhotoExistsBG(filePath));
                            }
                        }

                    }
                }catch (Throwable e){
                    // DeadSystemException is matched by type when isUpAsN holds, or by message
                    // text on any device, and gets its own state. Every other throwable becomes
                    // UPLOAD_TASK_ERROR_CATCH with its text.
                    if((DeviceUtils.isUpAsN() && e instanceof DeadSystemException) || (e.getMessage() != null && e.getMessage().contains("DeadSystemException"))){
                        setState(UPLOAD_TASK_ERROR_DEAD_SYSTEM, e.getMessage());
                    }else{
                        setState(UPLOAD_TASK_ERROR_CATCH, e + "=" + e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * The prefix follows the path's file type, so each beauty step gets a "video" or "picture" key
     * that matches the file being sent.
     */
    @Override
    public String getUploadServerKey(String path) {
        String fileName = isVideoFilePath(path) ? "video" : "picture";
        return createUploadServerFileName(fileName, path);
    }

    /**
     * Maps one upload's progress, from 0 to 1, onto the whole task. For beauty moments, the first
     * empty server path picks the slice: 0–0.1, 0.1–0.5, 0.5–0.6 or 0.6–1.0. For example, prog 0.5
     * during the original video gives 0.1 + 0.4 × 0.5 = 0.3. When all four paths are set, it falls
     * through to the plain formulas.
     */
    @Override
    public void setProgress(double prog) {
        if(data.isBeautyNMoment()) {
            if(TextUtils.isEmpty(data.getRealPicture())) {
                progress = 0.1 * prog;
                return;
            } else if(TextUtils.isEmpty(((NMoment)data).getOriginalVideoOnline())) {
                progress = 0.1 + 0.4 * prog;
                return;
            } else if(TextUtils.isEmpty(((NMoment)data).beauty_picture)) {
                progress = 0.5 + 0.1 * prog;
                return;
            } else if(TextUtils.isEmpty(((NMoment)data).beauty_video_path)) {
                progress = 0.6 + 0.4 * prog;
                return;
            }
        }

        // For plain videos the cover fills the first tenth. For example, prog 0.5 during the video
        // with no compression gives 0.1 + 0.9 × 0.5 = 0.55.
        if(null == thumbPhotoPath)
            progress = 0.1 * prog;
        else if (compressProgress > 0)
            progress = 0.1 + compressProgress * 0.5 + 0.4 * prog;
        else
            progress = 0.1 + 0.9 * prog;
    }

    /**
     * Loads the stored moment by client id, merges the upload results into it, validates them and
     * asks the server to create the moment. The values come from the fields serverPath,
     * thumbPhotoPath, width, height and durationS.
     */
    @Override
    public void uploadedToNotifyServer(String fileServerPath) {
        NMoment oldData = null;
        try{
            oldData = NMomentFactory.getInstance().getDataByClientId(id, false);
            // When isUpAsQ holds, a stored local path that is neither a content Uri nor inside the
            // app's package is replaced with the Uri held in filePath.
            if(DeviceUtils.isUpAsQ()&&null != oldData && null != oldData.local_res_path
                    &&!oldData.local_res_path.startsWith("content:")
                    &&!oldData.local_res_path.contains(SolteFenApplication.getInstance().getPackageName())){
                oldData.local_res_path =filePath;
            }
            // Only moments still flagged local are processed. If none is found and data is not a
            // rich-editor video, the task is simply marked TH_DONE.
            if(null != oldData && oldData.isLocal) {
                if(oldData.isBeautyNMoment()){
                    // Empty server paths are filled from data while stored ones are kept, but
                    // local_res_path is always overwritten.
                    if(TextUtils.isEmpty(oldData.getRealPicture())) oldData.setPicture(data.getRealPicture());
                    if(TextUtils.isEmpty(oldData.video_path)) oldData.video_path = ((NMoment)data).video_path;
                    if(TextUtils.isEmpty(oldData.beauty_picture)) oldData.beauty_picture = ((NMoment)data).beauty_picture;
                    if(TextUtils.isEmpty(oldData.beauty_video_path)) oldData.beauty_video_path = ((NMoment)data).beauty_video_path;
                    oldData.local_res_path = ((NMoment)data).local_res_path;
                    NMomentFactory.getInstance().addOrUpdateDataNoNotify(oldData);

                    // The original video must be a server Uri with a video file type before
                    // creation is attempted.
                    if(!isTHServerUri(oldData.getOriginalVideoOnline()) || !isVideoFilePath(oldData.getOriginalVideoOnline())) {
                        setState(UPLOAD_TASK_ERROR_BEAUTY_VIDEO_UPLOAD_PATH_ERROR, ""+oldData.getOriginalVideoLocal());
                        return;
                    }
                } else {
                    oldData.isSharedMoment = isShareUrl;
                    // A missing cover is taken from serverPath when that is a server photo path.
                    if(TextUtils.isEmpty(thumbPhotoPath) && isTHServerUri(serverPath) && isPhotoFilePath(serverPath)) {
                        thumbPhotoPath = serverPath;
                    }

                    oldData.duration = durationS;
                    // getDduration is checked right after duration is set. A zero stops creation,
                    // and the length is read again from the original local file for the report.
                    if (oldData.getDduration() == 0) {
                        THStatisticsUtils.recordEventOnlyToOurServer("A视频时长为0", "M:" + oldData.id + " L:" + oldData.getDduration() + " R:" + VideoInfoHelper.Companion.getVideoInfo(oldData.getOriginalPhotoLocal()).getDurationS() );
                        setState(UPLOAD_TASK_ERROR_VIDEO_DURATION_NULL, "D2:" + oldData.getDduration());
                        return;
                    }
                    oldData.picture_height = height;
                    oldData.picture_width = width;
                    if(oldData.picture_height == 0 || oldData.picture_width == 0)
                        THStatisticsUtils.recordEventOnlyToOurServer("B视频高宽还是可能为0", "H:"+oldData.picture_height + "=" + height + "W:"+oldData.picture_width + "=" + width + "P:"+oldData.getPicture(null, null) + "=" + oldData.getRealPicture() + "=" + oldData.getOriginalPhotoLocal());

                    // With no stored cover, a server cover is accepted only if it is not a video
                    // path. With a stored cover, a local path in thumbPhotoPath clears it and ends
                    // this call without creating anything.
                    if(TextUtils.isEmpty(oldData.getRealPicture())){
                        //服务器返回的缩略图有可能是视频！！！！！！
                        if(isTHServerUri(thumbPhotoPath)) {
                            if(isVideoFilePath(thumbPhotoPath)) {
                                THStatisticsUtils.recordEventOnlyToOurServer("视频缩略图错误", oldData.getClientId() + "=" + thumbPhotoPath + "=" + serverPath + "=" + oldData.isVideo() + "===RETRY:" + isRetryTimes);
                                setState(UPLOAD_TASK_ERROR_VIDEO_PATH_WRONG, thumbPhotoPath);
                                thumbPhotoPath = null;
                                return;
                            }
                            else
                                oldData.setPicture(thumbPhotoPath);
                        }
                    } else if(!TextUtils.isEmpty(thumbPhotoPath) && !isTHServerUri(thumbPhotoPath)) {
                        thumbPhotoPath = null;
                        return;
                    }

                        // The video path is taken from serverPath only while the stored original
                        // video is not a server Uri. A server photo path is tolerated, and any
                        // other type is reported as unsupported.
                        if(!isTHServerUri(oldData.getOriginalVideoLocal()) && isTHServerUri(serverPath)) {
                            if(isVideoFilePath(serverPath))
                                oldData.setVideoPath(serverPath);
                            else {
                                if(!isPhotoFilePath(serverPath)) {
                                    THStatisticsUtils.recordEventOnlyToOurServer("A视频上传不是MP4", "文件:" + serverPath);
                                    setState(UPLOAD_TASK_ERROR_FILE_FORAMT_NOT_SUPPORT, thumbPhotoPath);
                                    return;
                                }
                            }
                        }

                    // Size and duration are written again after all checks, and the moment is
                    // saved without notifying.
                    oldData.picture_width = width;
                    oldData.picture_height = height;
                    oldData.duration = durationS;
                    NMomentFactory.getInstance().addOrUpdateDataNoNotify(oldData);
                }

                // Creation needs video_path to be a server video path; otherwise the task ends
                // with VID_URI_ERR and a dump of the moment.
                if(isTHServerUri(oldData.video_path) && isVideoFilePath(oldData.video_path)) {
                    // The duplicate check runs again with the stored baby id and the Uri path.
                    // After success the same key is added, so a later task for that baby and file
                    // fails the check.
                    if(!isInDiaryTask && THUploadTaskManager.getInstance().isDuplicateMoment(StringHelper.MD5(oldData.baby_id + filePath))){
                        setState(UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD);
                        return;
                    }

                    // createMomentToServer returns the created moment or null. On success it takes
                    // over the old client id and upload time, and the old record is deleted
                    // locally when it was uploaded in a tag.
                    NMoment newMoment = createMomentToServer(oldData);
                    if(null != newMoment) {
                        THUploadTaskManager.getInstance().addDuplicatesMoment(StringHelper.MD5(newMoment.baby_id + filePath));
                        newMoment.client_id = oldData.client_id;
                        newMoment.upload_at = oldData.upload_at;
                        if(oldData.isUploadedInTag()) {
                            newMoment.client_id = oldData.client_id;
                            NMomentFactory.getInstance().deleteDataById(oldData.id);
                        }
                        // Non-beauty moments keep the Uri as their local resource; the local thumb
                        // and beauty video paths are copied from data.
                        if(!newMoment.isBeautyNMoment()) {
                            newMoment.local_res_path = filePath;
                        }
                        newMoment.l_original_video_thumb = ((NMoment) data).l_original_video_thumb;
                        newMoment.l_beauty_video = ((NMoment)data).l_beauty_video;
                        NMomentFactory.getInstance().updateMomentFromServer(newMoment);

                        // The old local moment is stored offline under the new server id before
                        // the task is marked TH_DONE.
                        NMomentUploadedDaoOfflineDBA.getInstance().addData(newMoment.id, oldData);

                        setState(UPLOAD_TASK_STATE_TH_DONE);
                    }else {

                        // On failure, the cover path is cleared so a retry uploads the cover
                        // again, and the moment is saved. Loss of network takes precedence over
                        // the server-create error.
                        thumbPhotoPath = null;
                        NMomentFactory.getInstance().addOrUpdateDataNoNotify(oldData);

                        if(!isNetworkForUploadAvailable()){
                            setState(UPLOAD_TASK_ERROR_NETWORK_ERROR);
                        }else if(isErrorState() && getState() != UPLOAD_TASK_STATE_ERROR && getState() != UPLOAD_TASK_ERROR_UNKNOW) {
                            if(!isErrorState())
                                setState(UPLOAD_TASK_ERROR_VID_UNKNOWN_ERROR, getState() + "=" + serverPath + "=" + filePath + "=" + "ErrorCode:" + serverErrorCode);
                        }else {
                            setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_CREATE_ERROR, oldData.isVideo()+"=" + oldData.getOriginalPhotoLocal() + "=" + "ErrorCode:" + serverErrorCode);
                        }
                    }
                }else{
                    setState(UPLOAD_TASK_ERROR_VID_URI_ERR, "I:=" + oldData.video_path + "=" + isTHServerUri(oldData.video_path) + "=" + isVideoFilePath(oldData.video_path) + "=" + oldData);
                }

            }else if(null != data && !(data instanceof RichVideoDataModel)) {
                setState(UPLOAD_TASK_STATE_TH_DONE);
            }

        }catch (Throwable e){
            // Any throwable is reported as a server-create error listing the moment's fields, or
            // "x" for each when no moment was loaded.
            setState(UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_CREATE_ERROR, (null != oldData?oldData.isVideo() : "x")+"=" + (null != oldData?oldData.getPicture(null, null) : "x") + "=" + (null != oldData?oldData.video_path : "x") + "=" + (null != oldData?oldData.local_res_path : "x") + (null != oldData?oldData.id:"x")+"XX"+(null != oldData?oldData.client_id:"x")+"XX" + e.toString());
        }
    }

    /**
     * Lets callers tell whether the current run got past the cover upload.
     */
    public boolean isCoverUploaded() {
        return isCoverUploaded;
    }

    /**
     * Besides the parent's cached paths, drops the cover path, so setProgress treats the cover as
     * pending until the next run reloads it from data.
     */
    @Override
    public void clearDBPathCache() {
        super.clearDBPathCache();
        thumbPhotoPath = null;
    }

    /**
     * Hidden moments are beauty edits of a parent. Their beauty keys, size, local paths and edits
     * are synced onto the parent found by client id, and on success the hidden moment is deleted.
     * Every other moment goes through uploadedToNotifyServer.
     */
    @Override
    public void createMoment4NewBBMemo() {
        if(data.isHidden()) {
            boolean result = NMomentFactory.getInstance().syncBeautyPath(NMomentFactory.getInstance().getMomentIdByClientId(data.getParentMomentId()),
                    LocalUploadMsgProvider.getInstance().getMap(data),
                    width,
                    height,
                    ((NMoment)data).getBeautyPhotoOnlineServerKey(),
                    ((NMoment)data).getBeautyVideoOnlineServerKey(),
                    ((NMoment)data).l_beauty_picture,
                    ((NMoment)data).l_beauty_video,
                    data instanceof NMoment ? ((NMoment) data).getEdits() : null);
            if(result) {
                NMomentFactory.getInstance().deleteMoment(data.getId());
                setState(UPLOAD_TASK_STATE_TH_DONE);
            }
            else
                setState(UPLOAD_TASK_ERROR_BEAUTY_UNKNOWN, "video");
        } else {
            uploadedToNotifyServer(serverPath);
        }
    }

}
