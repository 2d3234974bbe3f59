/*
 * Uploads a rich-text entry item by item. The entry can come from a time capsule, a moment or a
 * plain list of items. The Runnable from createTask takes the item list from whichever source is
 * set. For each media item it runs an image, video or audio child task on the same thread, posts
 * the item to the server, and swaps the list entry for the server's model. Child progress comes
 * back through onTHUploadTaskStateChangedListener and is scaled into an overall percentage with
 * mIndex and mAllCount. deleteTask reaches the running child through mCurrentTask.
 */
package com.seltanex.soltefen.uploader.beans;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.dba.MultiUploadProcessDBA;
import com.seltanex.soltefen.repository.db.dba.WhisperDBA;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.interfaces.ITHUploadTaskListener;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.soltefen.th_base.network.NetworkUtils;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public class THDiaryUploadTask extends THUploadTask implements ITHUploadTaskListener {
    /**
     * Each constructor sets at most one of these three sources; getContent checks them in the
     * order time capsule, moment, list.
     */
    private NMoment mNMoment;
    private TimeCapsule mTimeCapsule;
    private List<RichMetaDataModel> mDiaryData;

    /**
     * The child task run most recently; deleteTask forwards to it, and a failed item reads its
     * state from it.
     */
    private THUploadTask mCurrentTask;
    /**
     * mIndex is the item being uploaded and mAllCount the list size; the progress callback uses
     * both.
     */
    private int mIndex;
    private int mAllCount;

    public THDiaryUploadTask() {
        init();
        quickUpload4Statistics = true;
    }

    public THDiaryUploadTask(TimeCapsule diary) {
        mTimeCapsule = diary;
        init();
        // init runs first, so "time_capsule" replaces the "rich_text" type set by init.
        type4Statistics = "time_capsule";
    }

    public THDiaryUploadTask(NMoment content) {
        mNMoment = content;
        init();
    }

    public THDiaryUploadTask(List<RichMetaDataModel> list) {
        mDiaryData = list;
        init();
    }

    public THDiaryUploadTask(UploadFileInterface uploadFileInterface) {
        super(uploadFileInterface);
        init();
    }

    private void init(){
        type4Statistics = "rich_text";
    }

    @Override
    public Runnable createTask(ITHUploadTaskListener listener) {
        super.createTask(listener);
        return new Runnable() {
            @Override
            public void run() {
                if (getState() == UPLOAD_TASK_STATE_WAIT || getState() == UPLOAD_TASK_STATE_DELETE)
                    return;

                setState(UPLOAD_TASK_STATE_DEFAULT);

                RichMetaDataModel metaDataModel;
                RichMetaDataModel serverRes = null;
                // The list is the source's own list, so items that succeed are replaced in place
                // and the moment, time capsule or caller's list ends up holding the server models.
                List<RichMetaDataModel> content = getContent();
                if (content == null) {
                    setState(UPLOAD_TASK_ERROR_FILE_NOT_FOUND);
                    return;
                }
                mAllCount = content.size();
                mIndex = 0;
                // The loop ends as soon as the state leaves the default, for example after a
                // delete or after the break below.
                while (getState() == UPLOAD_TASK_STATE_DEFAULT && mIndex < content.size()) {
                    metaDataModel = content.get(mIndex);
                    // Text items are neither uploaded nor changed, but they still count toward
                    // progress.
                    if (!metaDataModel.isText()) {
                        if (metaDataModel.isPicture()) {
                            serverRes = uploadImage(metaDataModel);
                        } else if (metaDataModel.isVideo()) {
                            serverRes = uploadVideo(metaDataModel);
                        } else if (metaDataModel.isAudio()) {
                            serverRes = uploadAudio(metaDataModel);
                        } else {
                            // A media type other than picture, video or audio gives null and so
                            // takes the failure branch.
                            serverRes = null;
                        }

                        // After a delete, the item's result is neither stored nor reported as a
                        // failure.
                        if (getState() != UPLOAD_TASK_STATE_DELETE) {
                            if (serverRes != null) {
                                // The local audio and video paths are copied onto the server model
                                // so they are kept.
                                serverRes.audio_path = metaDataModel.audio_path;
                                serverRes.video_path = metaDataModel.video_path;
                                content.set(mIndex, serverRes);
                            } else {
                                // A failure takes over the child task's state and info. With no
                                // child task yet, or a child that ended at 200, it reports 600 with
                                // the item's type and picture.
                                if(null != mCurrentTask && mCurrentTask.getState() != UPLOAD_TASK_STATE_DONE) {
                                    setState(mCurrentTask.getState(), mCurrentTask.getStateInfo());
                                } else {
                                    setState(UPLOAD_TASK_STATE_ERROR, metaDataModel.type + "=" + metaDataModel.getPicture(null, null));
                                }
                                break;
                            }
                        }
                    }
                    mIndex++;
                    // With 4 items, finishing the second gives 100/4 × 2 = 50 percent.
                    notifyUploadProgress(((float)100 / mAllCount) * mIndex);
                }

                if(isErrorState()) {
                    return;
                }

                // A run that left the default state without an error state, such as a deleted one,
                // skips DONE but still reaches TH_DONE.
                if(getState() == UPLOAD_TASK_STATE_DEFAULT)
                    setState(UPLOAD_TASK_STATE_DONE);
                setState(UPLOAD_TASK_STATE_TH_DONE);
            }
        };
    }

    private RichImageDataModel uploadImage(RichMetaDataModel model) {
        // Items that are not local and whose id is not a UUID are already on the server; they are
        // wrapped without uploading.
        if(!model.isLocal() && !StringHelper.isUUID(model.id))
            return new RichImageDataModel(model);

        THImageUploadTask task = new THImageUploadTask(model);
        task.isInDiaryTask = true;
        mCurrentTask = task;
        // The child runs on this thread with this task as its listener, so its progress reaches
        // onTHUploadTaskStateChangedListener before the upload returns.
        task.createTask(THDiaryUploadTask.this).run();
        if (task.getState() != UPLOAD_TASK_STATE_DONE) {
            return null;
        }
        // 将上传后的图片路径换成服务器的路径
        model.setPicture(task.serverPath);
        // uploadToken was set during the child's run; it is read here only after the child reached
        // DONE.
        model.service = task.uploadToken.service;
        model.picture_width = task.width;
        model.picture_height = task.height;
        model.orientation = task.orientation;
        model.picture_raw_file_size = task.picture_raw_file_size;
        RichMetaDataModel serverRes;

        // With the server paths filled in, the item itself is posted to the server as a moment
        // entry.
        Response<RichMetaDataModel> response = uploadWhisper(model);
        if (response != null && response.isSuccessful()) {
            serverRes = processWhisper(response, model);
        } else {
            // The return value is ignored. Returning null with a child in DONE makes the caller
            // set the error state with the item's type and picture.
            catchUploadException(response, model);
            return null;
        }

        if (null == serverRes) {
            return null;
        }
        else {
            return new RichImageDataModel(serverRes);
        }
    }

    private RichVideoDataModel uploadVideo(RichMetaDataModel model) {
        if(!model.isLocal() && !StringHelper.isUUID(model.id))
            return new RichVideoDataModel(model);

        THVideoUploadTask task = new THVideoUploadTask(model);
        task.isInDiaryTask = true;
        mCurrentTask = task;
        task.createTask(THDiaryUploadTask.this).run();
        if(task.getState() != UPLOAD_TASK_STATE_DONE) {
            return null;
        }

        // For video, the thumbnail path becomes the picture and the server path becomes the video
        // path.
        model.setPicture(task.thumbPhotoPath);
        model.setVideoPath(task.serverPath);
        model.service = task.uploadToken.service;

        model.picture_width = task.width;
        model.picture_height = task.height;

        RichMetaDataModel serverRes;

        Response<RichMetaDataModel> response = uploadWhisper(model);
        if(response != null && response.isSuccessful()) {
            serverRes = processWhisper(response, model);
        } else {
            catchUploadException(response, model);
            return null;
        }

        if(null == serverRes) {
            return null;
        }
        else {
            return new RichVideoDataModel(serverRes);
        }
    }

    private RichVoiceDataModel uploadAudio(RichMetaDataModel model) {
        if(!model.isLocal() && !StringHelper.isUUID(model.id))
            return new RichVoiceDataModel(model);

        THAudioUploadTask task = new THAudioUploadTask(model);
        mCurrentTask = task;
        task.createTask(THDiaryUploadTask.this).run();
        if(task.getState() != UPLOAD_TASK_STATE_DONE) {
            return null;
        }

        model.setAudioPath(task.serverPath);
        model.service = task.uploadToken.service;
        RichMetaDataModel serverRes;

        Response<RichMetaDataModel> response = uploadWhisper(model);
        if(response != null && response.isSuccessful()) {
            serverRes = processWhisper(response, model);
        } else {
            catchUploadException(response, model);
            return null;
        }

        if(null == serverRes) {
            return null;
        }
        else {
            return new RichVoiceDataModel(serverRes);
        }
    }

    @Override
    public void onTHUploadTaskStateChangedListener(String taskId, double progress, int state, String stateInfo) {
        // Child progress is taken as a 0–1 fraction of one item's share. With 4 items, mIndex 1
        // and child progress 0.5: 25 + 25 × 0.5 = 37.5. The child's state is ignored and always
        // reported as uploading.
        notifyUploadProgress((float) (((float)100/mAllCount)*mIndex + (((float)1/(mAllCount))*100*progress)));
    }

    private void notifyUploadProgress(float progress) {
        // Listeners are held through soft references; cleared ones are skipped, and a null
        // iterator means there are no listeners.
        Iterator<SoftReference<ITHUploadTaskListener>> iterator = getAllUploadTaskListener();
        if (iterator == null)
            return;
        while (iterator.hasNext()) {
            SoftReference<ITHUploadTaskListener> r = iterator.next();
            if (r != null && r.get() != null) {
                r.get().onTHUploadTaskStateChangedListener(id, progress, UPLOAD_TASK_STATE_UPLOADING, null);
            }
        }
    }

    public Response<RichMetaDataModel> uploadWhisper(RichMetaDataModel model) {
        return NMomentFactory.getInstance().createMomentResponseToServer(model);
    }

    /**
     * Marks the server model as no longer local and keeps the local file paths. It then replaces
     * the local whisper row, found by client_id, with the server's row.
     */
    public RichMetaDataModel processWhisper(Response<RichMetaDataModel> response, RichMetaDataModel model) {
        RichMetaDataModel serverRes = response.body();
        serverRes.isLocal = false;
        serverRes.local_res_path = model.local_res_path;
        serverRes.local_res_path_2 = model.local_res_path_2;

        WhisperDBA.getInstance().deleteWhisper(model.client_id);
        WhisperDBA.getInstance().addWhisper(serverRes);
        return serverRes;
    }

    /**
     * Returns true only for server error code 1020. It returns false when offline or for any other
     * response, including a null one.
     */
    public boolean catchUploadException(Response response, RichMetaDataModel model) {
        if(!NetworkUtils.isNetAvailable()) {
            return false;
        }
        ServerError serverError = THNetworkHelper.getServerError(response);
        if(null != serverError && serverError.code == 1020) {
            // Code 1020 clears the stored server paths and the saved upload keys for both local
            // paths, so a later retry uploads the files again.
            model.setPicture(null);
            model.setVideoPath(null);
            model.setAudioPath(null);
            MultiUploadProcessDBA.getInstance().deleteByKey(model.local_res_path);
            if(!TextUtils.isEmpty(model.local_res_path_2)) {
                MultiUploadProcessDBA.getInstance().deleteByKey(model.local_res_path_2);
            }

            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean deleteTask() {
        if(null != mCurrentTask) {
            mCurrentTask.deleteTask();
        }
        return super.deleteTask();
    }

    private List<RichMetaDataModel> getContent() {
        List<RichMetaDataModel> contents = null;
        if (mTimeCapsule != null) {
            contents = mTimeCapsule.getContent().moments;
            if(null != contents) {
                for (RichMetaDataModel model : contents) {
                    // Each item is given the time capsule's baby_id, which the child tasks then
                    // use.
                    model.baby_id = mTimeCapsule.baby_id;
                }
            }
        } else if (mNMoment != null) {
            contents = mNMoment.fields.moments;
        } else if (mDiaryData != null) {
            contents = mDiaryData;
        }
        return contents;
    }
}
