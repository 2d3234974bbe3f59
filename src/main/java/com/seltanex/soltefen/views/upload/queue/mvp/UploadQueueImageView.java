/*
 * A list row that shows one upload-queue entry: a thumbnail, a duration badge for video or audio,
 * and an overlay giving the state of the moment's upload task. Clicks on it retry, pause, delete
 * or open the item in the full-screen viewer. The adapter calls setData with a bean holding an
 * NMoment; setData resets the row, looks up the live task in THUploadTaskManager by the moment id
 * and chooses the overlay from that task's state, keeping the task and bean in mTask and mData.
 * onClick acts on those fields and, after a retry or a pause, calls setData again 500 ms later so
 * the row shows the task's new state. Deletes and caption edits go through NMomentFactory on
 * background threads and are announced on the default EventBus.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.views.upload.queue.mvp.adapter.UploadQueueAdapter;
import com.seltanex.soltefen.views.upload.queue.mvp.events.MomentCaptionChangeEvent;
import com.seltanex.soltefen.views.upload.queue.mvp.events.UploadQueueDeleteEvent;
import com.seltanex.soltefen.views.upload.queue.mvp.events.ViewUploadedPicEvent;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.videos.VideoInfoBean;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are reused for different beans, so each setData call has to reset every widget that an
 * earlier bind may have changed.
 */
public class UploadQueueImageView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.iv_upload_thumbnail)
    ImageView ivUploadThumbnail;
    @BindView(R.id.pb_circle)
    ProgressBar pbCircle;
    @BindView(R.id.tv_upload_state)
    TextView tvUploadState;
    @BindView(R.id.imgFailed)
    ImageView imgFailed;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    @BindView(R.id.layoutUploadedFailedContent)
    LinearLayout failRoot;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.queue_upload_item_delete_btn)
    View mDeleteBtn;
    @BindView(R.id.queue_upload_debug_1)
    TextView debugTV1;
    @BindView(R.id.queue_upload_debug_2)
    TextView debugTV2;

    private ObjectAnimator objectAnimator;
    /**
     * The task for the bound moment, or null when there is no moment, the moment is already
     * uploaded, or the manager has no task for it; the click handler branches on it.
     */
    private THUploadTask mTask;
    /**
     * The bean bound last; the background duration lookup compares against its moment to tell
     * whether the row has since been rebound.
     */
    private UploadQueueAdapter.UploadQueueVHBean mData;
    /**
     * Kept so the delayed refreshes in onClick rebind with the same flag the adapter passed.
     */
    private boolean content4Upload;

    /**
     * The layout is inflated into this LinearLayout before binding, because the bound fields are
     * looked up among the inflated children.
     */
    public UploadQueueImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.iv_upload_queue, this, true);
        ButterKnife.bind(this);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(UploadQueueAdapter.UploadQueueVHBean data, boolean isLocalMode, boolean isDeleteMode, boolean content4Upload) {
        setOnClickListener(this);
        imgDelete.setOnClickListener(this);
        imgFailed.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);

        // mTask is cleared before the early return, so a row bound to a null or uploaded moment
        // never acts on the previous item's task.
        mTask = null;
        mData = data;
        this.content4Upload = content4Upload;

        NMoment moment = data.moment;
        if(moment == null)
            return;

        mDeleteBtn.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);

        // The local file path and the server's small-width picture are both handed to the loader,
        // along with the moment's manual orientation.
        ImageLoaderHelper.getInstance().tigerShowPlus(moment.local_res_path, moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                ImageLoaderHelper.IMG_WIDTH_SMALL, moment.orientation_manual, ivUploadThumbnail, null);

        // All state widgets are hidden first; the state switch below then shows only the ones the
        // current state needs.
        failRoot.setVisibility(View.GONE);
        pbCircle.setVisibility(GONE);
        tvUploadState.setVisibility(View.GONE);
        debugTV1.setVisibility(GONE);
        debugTV2.setVisibility(GONE);

        if(moment.isVideo()) {
            if(moment.duration > 0) {
                // duration is held in seconds and scaled to milliseconds for the formatter; for
                // example, 75 becomes 75000.
                tvDuration.setText(DateHelper.getDurationFromMill(moment.duration * 1000L));
            }else{
                tvDuration.setText("..:..");
                String path = moment.local_res_path;
                // The view tag records the path whose lookup has already started, so binding the
                // same video again does not queue another IO job.
                if(path != null && !path.equals(tvDuration.getTag())) {
                    tvDuration.setTag(path);

                    ThreadHelper.runOnIO(() -> {
                        VideoInfoBean bean = VideoInfoHelper.Companion.getVideoInfo(path);
                        // The result is written back only if the moment still points at the same
                        // file.
                        if(path.equals(moment.local_res_path)){
                            moment.duration = bean.getDurationS();
                        }
                        ThreadHelper.runOnUI(() -> {
                            // The view is updated only while this row still shows the same moment
                            // object; a row rebound to another item is left alone.
                            if(mData != null && mData.moment == moment && moment.getDduration() > 0){
                                tvDuration.setText(DateHelper.getDurationFromMill(moment.duration * 1000L));
                            }
                        });
                    });
                }
            }

            // Audio moments also reach this branch; they get the audio badge, and a fixed icon
            // replaces the thumbnail that was just requested.
            if("audio".equals(moment.type)) {
                tvDuration.setBackgroundResource(R.drawable.bg_audio_mark);
                ivUploadThumbnail.setImageResource(R.drawable.av_uploading_audio);
            }else {
                tvDuration.setBackgroundResource(R.drawable.bg_video_mark);
            }
            tvDuration.setVisibility(View.VISIBLE);
        }else{
            tvDuration.setVisibility(View.GONE);
        }

        // A non-local moment is finished, so no mask or state text is shown.
        if(!moment.isLocal()) {//上传完成
            vMask.setVisibility(View.GONE);
            return;
        }

        mTask = THUploadTaskManager.getInstance().getUploadTaskById(moment.id);
        // 201: task finished
        if(mTask != null && mTask.getState() != THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
            tvUploadState.setVisibility(VISIBLE);
            vMask.setVisibility(VISIBLE);
            // This is the base padding; failure and paused layouts add 40 dp at the bottom while
            // failRoot is visible.
            tvUploadState.setPadding(DeviceUtils.dpToPx(5),0, DeviceUtils.dpToPx(5), 0);

            switch (mTask.getState()) {
                case THUploadTask.UPLOAD_TASK_STATE_DEFAULT:
                case THUploadTask.UPLOAD_TASK_STATE_PREPARE:
                    tvUploadState.setText(R.string.label_upload_queue_state_uploading);
                    pbCircle.setProgress(0);
                    pbCircle.setVisibility(VISIBLE);
                    break;
                case THUploadTask.UPLOAD_TASK_STATE_WAIT:
                    tvUploadState.setPadding(DeviceUtils.dpToPx(5),0, DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(40));
                    tvUploadState.setText(Global.getString(R.string.label_upload_queue_state_pause));
                    pbCircle.setVisibility(GONE);
                    failRoot.setVisibility(VISIBLE);
                    break;
                case THUploadTask.UPLOAD_TASK_STATE_DELETE://删除
                    tvUploadState.setText(Global.getString(R.string.uploading_state_delete));
                    pbCircle.setVisibility(GONE);
                    break;
                case THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR:
                    tvUploadState.setText(Global.getString(R.string.uploading_state_wait_network));
                    pbCircle.setVisibility(GONE);
                    break;
                case THUploadTask.UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT:
                case THUploadTask.UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD:
                    tvUploadState.setText(Global.getString(R.string.label_upload_queue_tab_uploadsame));
                    tvUploadState.setPadding(DeviceUtils.dpToPx(5),0, DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(40));
                    pbCircle.setVisibility(GONE);
                    failRoot.setVisibility(VISIBLE);
                    break;
                case THUploadTask.UPLOAD_TASK_STATE_DONE:
                    tvUploadState.setText(R.string.status_uploading);
                    pbCircle.setVisibility(GONE);
                    break;
                default:
                    // Any other error state shows the text from getErrorInfo with the failure
                    // controls; every remaining state is shown as upload progress.
                    if(mTask.isErrorState()) {
                        tvUploadState.setPadding(DeviceUtils.dpToPx(5),0, DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(40));
                        failRoot.setVisibility(VISIBLE);
                        tvUploadState.setText(THUploadTask.getErrorInfo(mTask.getState(), Long.valueOf(mTask.babyId)));
                        pbCircle.setVisibility(GONE);
                    }else{
                        // progress is treated as a fraction: 0.4567 is shown as "45.67%" and sets
                        // the bar to 456, because the bar receives progress times 1000.
                        String progress = String.format("%.2f%%", (float) mTask.progress * 100);
                        tvUploadState.setText(progress);
                        pbCircle.setProgress(0);
                        pbCircle.setVisibility(VISIBLE);
                        smoothAnimation((int) (mTask.progress * 1000));
                    }
                    break;
            }
        }else{
            // With no task, or a TH_DONE one, the row counts as finished; when content4Upload is
            // set, clearing isLocal sends later deletes and caption edits down their
            // uploaded-moment paths.
            if(content4Upload){
                moment.isLocal = false;
            }

            vMask.setVisibility(View.GONE);
        }
    }

    /**
     * The older queue adapter binds a bare task and handles the clicks in its holder. A task for a
     * moment is shown as the moment's row; any other task shows only its file.
     */
    public void setData(OnClickListener clickListener, THUploadTask task) {
        if(task.data instanceof NMoment) {
            setData(new UploadQueueAdapter.UploadQueueVHBean(0, (NMoment) task.data), true, false, false);
        }else{
            // A task without a moment sets only the task and the thumbnail; the other widgets keep
            // whatever an earlier bind left.
            mTask = task;
            ImageLoaderHelper.getInstance().show(task.filePath, ivUploadThumbnail);
        }
        // These are set after the delegated setData so that the caller's listener replaces the one
        // this view installed.
        setOnClickListener(clickListener);
        imgDelete.setOnClickListener(clickListener);
        imgFailed.setOnClickListener(clickListener);
    }

    /**
     * The bar is set directly with no animation; callers pass progress already scaled by 1000.
     */
    public void smoothAnimation(final int progress) {
        pbCircle.setProgress(progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from driving a view that has left the window.
        if(objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

    /**
     * Asks for confirmation, then deletes. The context must be an ActivitySolteFenInterface. The
     * task is captured now, so the action uses the task seen when the dialog opened.
     */
    private void deleteItem(Context context, UploadQueueAdapter.UploadQueueVHBean fData) {
        THUploadTask fTask = mTask;
        SimpleDialogTwoBtn btn = new SimpleDialogTwoBtn((ActivitySolteFenInterface) context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local moment with an unfinished task is only cancelled through the manager;
                // everything else is treated as uploaded and needs the network.
                if(fData.moment.isLocal && fTask != null && fTask.getState() != THUploadTask.UPLOAD_TASK_STATE_TH_DONE) {
                    //取消并删除
                    THUploadTaskManager.getInstance().deleteTask(fTask.id);
                } else {
                    if(!NetworkUtils.isNetAvailable()){
                        THToast.show(R.string.prompt_network_off);
                        return;
                    }

                    // A UUID id is a client-side id, so the stored moment is reloaded; if it has
                    // gained a server id, that id is deleted on the server and locally before the
                    // client-id record is removed.
                    if(StringHelper.isUUID(fData.moment.id)){
                        ThreadHelper.runOnBG(() -> {
                            NMoment local = NMomentFactory.getInstance().getMomentById(fData.moment.id);
                            if(local == null){
                                return;
                            }
                            if(!StringHelper.isUUID(local.id)) {
                                NMomentFactory.getInstance().deleteMomentOnServer(local.id, null);
                                NMomentFactory.getInstance().deleteMoment(local.id);
                            }

                            NMomentFactory.getInstance().deleteMoment(fData.moment.id);
                        });
                    } else {
                        //上传成功的，直接本地删除，并且提交到服务器删除
                        NMomentFactory.getInstance().deleteMomentOnServer(fData.moment.id, null);
                        ThreadHelper.runOnBG(() -> NMomentFactory.getInstance().deleteMoment(fData.moment.id));
                    }

                    // Also removes the record of this baby and file in the uploaded-path table.
                    if(!TextUtils.isEmpty(fData.moment.local_res_path)) {
                        ThreadHelper.runOnBG(() -> NMomentUploadedDaoOfflineDBA.getInstance().deleteExistData(fData.moment.baby_id, fData.moment.local_res_path));
                    }
                }

                // The event is posted once the work is queued, not when the background deletes
                // finish.
                EventBus.getDefault().post(new UploadQueueDeleteEvent(fData));
                // When the dialog was opened from another activity, such as the full-screen
                // viewer, that activity is closed; the clicked view's base context has to be an
                // Activity for this cast.
                if(!(((ContextWrapper)v.getContext()).getBaseContext() instanceof UploadQueueActivity)){
                    ((Activity)((ContextWrapper)v.getContext()).getBaseContext()).finish();
                }
            }
        });
        btn.setCancelContent(Global.getString(R.string.cancel));
        btn.setConfirmContent(Global.getString(R.string.confirm));
        // Local moments get the upload-task message; uploaded ones get a message naming a photo or
        // a video.
        if(fData.moment.isLocal)
            btn.setDefMsgContent(Global.getString(R.string.delete_upload_task_confirm));
        else
            btn.setDefMsgContent(Global.getString(R.string.delete_upload_task_confirm2, Global.getString(fData.moment.isVideo() ? R.string.videos : R.string.photo)));
        btn.setTitle(Global.getString(R.string.tips));
        btn.show();
    }

    /**
     * An unchanged caption returns at once. The in-memory moment is updated immediately and
     * storage runs in the background: a local moment only posts the change for its upload, while
     * an uploaded one is sent to the server after a UUID id is resolved to the stored id. Any
     * failure in that server path is swallowed.
     */
    private void changeCaption(String caption, NMoment moment) {
        if(Objects.equals(caption, moment.content)){
            return;
        }
        moment.content = caption;
        ThreadHelper.runOnBG(() -> {
            NMomentFactory.getInstance().updateCaption(moment.id, caption);
            if(moment.isLocal) {
                EventBus.getDefault().post(new MomentCaptionChangeEvent(moment.id, caption));
            } else {
                try {
                    String moment_id = moment.id;
                    if(StringHelper.isUUID(moment_id)){
                        moment_id = NMomentFactory.getInstance().getMomentById(moment_id).id;
                    }
                    NMomentFactory.getInstance().updateMomentContent(moment_id, caption);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated taps caught by AntiShakeUtils are dropped.
        if (AntiShakeUtils.isInvalidClick(v)){
            return;
        }
        switch (v.getId()) {
            case R.id.imgFailed:
                // Without a task the failure icon does nothing.
                if(mTask == null) return;

                int errorCode = mTask.getState();
                // For states in these ranges, the task id is added to
                // GlobalData.forceRepeatMomentClientIds, and the duplicate entry keyed by the MD5
                // of babyId followed by filePath is removed before the task is restarted.
                if(errorCode >= 630 && errorCode <= 640
                        || errorCode >= 670 && errorCode <= 682
                        || errorCode == 602 || errorCode == 603 || errorCode == 604
                ) {
                    GlobalData.forceRepeatMomentClientIds.add(mTask.id);
                    THUploadTaskManager.getInstance().removeDuplicatesMoment(StringHelper.MD5(mTask.babyId + mTask.filePath));
                }

                // 500: paused
                if(mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_WAIT) {
                    THUploadTaskManager.getInstance().startTask(mTask.id);
                } else {
                    THUploadTaskManager.getInstance().resetTask(mTask.id);
                }

                // The row is rebound after 500 ms so it shows the state the task has by then; it
                // uses local mode on and delete mode off.
                v.postDelayed(() -> {
                    setData(mData, true, false, content4Upload);
                }, 500);
                break;
            case R.id.imgDelete:
            case R.id.queue_upload_item_delete_btn:
                deleteItem(v.getContext(), mData);
                break;
            default:
                // Finished or taskless items open the full-screen viewer on this single moment,
                // with delete in the top bar and an editable caption.
                if(mTask == null || mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_TH_DONE){
                    List<IBigPhotoShower> list = new ArrayList<>();
                    // The bean is captured so the viewer's callbacks keep acting on this item even
                    // if the row is rebound while the viewer is open.
                    UploadQueueAdapter.UploadQueueVHBean fd = mData;
                    list.add(new ImageSource(mData.moment));
                    BigPhotoShowerActivity.EnterBean bean = new BigPhotoShowerActivity.EnterBean(0, list);
                    bean.setFrom("uploadQueue");
                    bean.setCanLongClick(false);
                    bean.setShowTopBar(true);
                    bean.setShowCaption(true);
                    bean.setShowTopBarMore(R.drawable.btn_photos_delete);
                    bean.setMoreClickListener((context, shower) -> {
                        deleteItem(context, fd);
                        THStatisticsUtils.recordEventOnlyToOurServer("big_show_delete", null);
                    });
                    bean.setABTitleClickListener((context, shower) -> {
                        THStatisticsUtils.recordEventOnlyToOurServer("big_show_privacy", null);
                    });
                    bean.setCaptionChangeCallback(s -> {
                        changeCaption(s, fd.moment);
                        THStatisticsUtils.recordEventOnlyToOurServer("big_show_caption", null);
                    });
                    bean.setActivityResult((requestCode, resultCode, data, activity) -> {});
                    BigPhotoShowerActivity.launchActivity(v.getContext(), bean, null);
                    EventBus.getDefault().post(new ViewUploadedPicEvent());
                    return;
                }else {
                    // Only active states are paused; paused and error states do nothing here apart
                    // from the refresh below.
                    if (mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_DEFAULT || mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_PREPARE ||
                            mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_VIDEO_START || mTask.getState() == THUploadTask.UPLOAD_TASK_STATE_UPLOADING) {
                        mTask.pauseTask();
                    }
                }

                v.postDelayed(() -> setData(mData, true, false, content4Upload), 500);
                break;
        }
    }

}
