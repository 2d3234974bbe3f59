/*
 * A grid cell for one failed upload: it shows the task's file thumbnail and a text reason chosen
 * from the task's state code. A null task shows a placeholder image with the failure content and
 * text hidden. The click listener passed to setData goes on both the delete and failed icons, and
 * getData returns the task last set.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.uploader.beans.THUploadTask;

public class UploadErrorQueueImageView extends LinearLayout {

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
    LinearLayout layoutUploadedFailedContent;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.v_mask)
    View vMask;

    private THUploadTask mTask;

    public UploadErrorQueueImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated straight into this LinearLayout (attach is true), and its views
        // are then bound by id.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.iv_upload_queue, this, true);
        ButterKnife.bind(this, v);
        setGravity(Gravity.CENTER_VERTICAL);
        // The state text gets 5dp of side padding and 30dp of bottom padding.
        tvUploadState.setPadding(DeviceUtils.dpToPx(5), 0, DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(30));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole canvas is filled with a default Paint (opaque black fill). Child views are
        // drawn after onDraw, so they appear over it.
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRect(rect, paint);
    }

    public THUploadTask getData() {
        return mTask;
    }

    /**
     * A null task changes only the visible views; mTask and the icon listeners keep their earlier
     * values.
     */
    public void setData(final OnClickListener clickListener, THUploadTask task) {
        if (task == null) {
            ivUploadThumbnail.setImageResource(R.drawable.photo_template_disable);
            layoutUploadedFailedContent.setVisibility(GONE);
            tvUploadState.setVisibility(GONE);
        } else {
            ImageLoaderHelper.getInstance().show(task.filePath, ivUploadThumbnail);
            layoutUploadedFailedContent.setVisibility(VISIBLE);
            tvUploadState.setVisibility(VISIBLE);

            mTask = task;
            // One listener serves both icons, so it must tell them apart by the clicked view.
            imgDelete.setOnClickListener(clickListener);
            imgFailed.setOnClickListener(clickListener);
            setProcessState();
        }
    }

    /**
     * Needs mTask to be set, so call it only after a non-null setData.
     */
    public void setProcessState() {
        switch (mTask.getState()) {
            case 622:
                tvUploadState.setText(Global.getString(R.string.vip_state_over2));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_FILE_FORAMT_NOT_SUPPORT:
                tvUploadState.setText(Global.getString(R.string.file_format_not_support));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_VIDEO_DURATION_NULL:
                tvUploadState.setText(Global.getString(R.string.videoDurationNull));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_VIDEO_THUMBNAIL:
                tvUploadState.setText(Global.getString(R.string.video_thumbnail_fail));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_SPACE_OVERFLOW:
                tvUploadState.setText(Global.getString(R.string.system_download_error_insufficient_space));
                break;
            // Both "file not found" codes share one message, as do the two duplicate-upload codes
            // further down.
            case THUploadTask.UPLOAD_TASK_ERROR_ALI_FILE_NOT_FOUND:
            case THUploadTask.UPLOAD_TASK_ERROR_FILE_NOT_FOUND:
                tvUploadState.setText(Global.getString(R.string.uploading_state_file_not_found));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_SSL_HANDSHAKE_TIME_OUT:
                tvUploadState.setText(Global.getString(R.string.serverUnreachable));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_TIMEOUT:
                tvUploadState.setText(Global.getString(R.string.timeout));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_BABY_DELETED:
                tvUploadState.setText(Global.getString(R.string.baby_deleted_when_uploading));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR:
                tvUploadState.setText(Global.getString(R.string.uploading_state_wait_network));
                break;
            case THUploadTask.UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT:
            case THUploadTask.UPLOAD_TASK_ERROR_SAME_LOCAL_PATH_UPLOAD:
                tvUploadState.setText(Global.getString(R.string.label_upload_queue_tab_uploadsame));
                break;
            // Unknown codes show the failure label, a colon and the raw number, for example
            // "<label>:7" for state 7.
            default: {
                tvUploadState.setText(Global.getString(R.string.label_upload_queue_state_failed) + ":" + mTask.getState());
            }
        }
    }
}
