/*
 * Shows the upload queue as one flat list in which header rows are mixed with task rows, each
 * entry being an UploadQueueVHBean. A header row shows a member or baby, a date and an uploaded or
 * uploading label. setData supplies the list, and getItemViewType chooses the header or item
 * layout from each bean's showHeader flag. The view holder then fills either its header views or
 * an UploadQueueImageView. Payload updates refresh one task row, or mark one header uploaded.
 * Clicks on a task row retry the task, pause it, or delete it after a confirmation dialog; the
 * task-manager calls run on a background thread, while the list changes on the calling thread.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.beans.THImageUploadTask;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.beans.THVideoUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.soltefen.th_base.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadQueueAdapter extends RecyclerView.Adapter<UploadQueueAdapter.UploadQueueVH> {
    /**
     * View types; onCreateViewHolder treats every type other than HEADER as a task item.
     */
    private static final int HEADER = -1;
    private static final int IMG_ITEM = 1;
    private LayoutInflater mLayoutInflater;
    // Headers and tasks share one list; each entry wraps either a header or a task
    private List<UploadQueueVHBean> mAdapterData = new ArrayList<>();
    private final UploadingPresenter mPresenter;

    public UploadQueueAdapter(UploadingPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must notify the adapter
     * itself.
     */
    public List<UploadQueueVHBean> getAdapterData() {
        return this.mAdapterData;
    }

    @Override
    public UploadQueueVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View v;
        if (viewType == HEADER) {
            v = mLayoutInflater.inflate(R.layout.item_upload_queue_header, parent, false);
        } else {
            v = mLayoutInflater.inflate(R.layout.item_upload_queue_img_item, parent, false);
        }
        // The header flag decides which child views the holder looks up.
        return new UploadQueueVH(v, viewType == HEADER);
    }

    @Override
    public void onBindViewHolder(UploadQueueVH holder, int position) {
        holder.setData(mAdapterData.get(position));
    }

    @Override
    public void onBindViewHolder(UploadQueueVH holder, int position, List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so the row is fully
        // rebound before the payload is applied below.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()) {
            // Only the last payload counts. An Integer, whatever its value, re-applies the task to
            // the image view. A Boolean true sets the header label to uploaded. A false or any
            // other type adds nothing to the full bind.
            Object obj = payloads.get(payloads.size() - 1);
            if (obj instanceof Integer) {
                THUploadTask task = mAdapterData.get(position).task;
                // uploadQueueImageView is null on header holders, so an Integer payload that
                // reaches a header row is ignored.
                if (task != null && holder.uploadQueueImageView != null) {
                    holder.uploadQueueImageView.setData(holder, task);
                }
            } else if (obj instanceof Boolean) {
                if (holder.tvUploadQueueState != null && (boolean) obj) {
                    holder.tvUploadQueueState.setText(Global.getString(R.string.label_upload_queue_tab_uploaded));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mAdapterData.get(position).showHeader) {
            return HEADER;
        } else {
            return IMG_ITEM;
        }
    }

    public void setData(List<UploadQueueVHBean> data) {
        // A null list becomes an empty one; any other list is kept by reference, not copied.
        if (data == null) {
            mAdapterData = new ArrayList<>();
        } else {
            mAdapterData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAdapterData.size();
    }

    /**
     * indexOf finds the bean by equals, which this bean class does not override, so the match is
     * by identity. Example with [H1, A, H2, B]: removing B (index 3) finds H2 directly above it
     * and no row below, so H2 is removed at 2 and taskIndex drops to 2, where B is then removed.
     * Removing A (index 1) also takes H1, because the next row is a header.
     */
    public void removeTask(UploadQueueVHBean task) {
        int taskIndex = mAdapterData.indexOf(task);
        // A task at index 0 has no row above it, so the header check is skipped.
        if (taskIndex > 0) {
            UploadQueueVHBean neighborA = mAdapterData.get(taskIndex - 1);
            boolean lastInGroup = (taskIndex + 1) >= mAdapterData.size() || mAdapterData.get(taskIndex + 1).showHeader;
            // The task is the only one under its header, so the header goes as well
            if (neighborA.showHeader && lastInGroup) {
                mAdapterData.remove(neighborA);
                notifyItemRemoved(taskIndex - 1);
                // Removing the header moves the task down one place, so the task's own removal is
                // reported at the shifted index.
                taskIndex = taskIndex - 1;
            }
        }
        mAdapterData.remove(task);
        notifyItemRemoved(taskIndex);
    }

    static class UploadQueueVHBean {
        public boolean isUploadCompleted = true;
        public long takenAt;
        boolean showHeader = false;
        THUploadTask task;

        /**
         * The header constructor sets showHeader, while the task constructor leaves it false;
         * getItemViewType relies on this flag alone.
         */
        public UploadQueueVHBean(long babyId, long takenAt, boolean isUploadCompleted) {
            super();
            this.showHeader = true;
            // The baby and the member are looked up once here and are not looked up again when the
            // row is bound.
            mBaby = BabyProvider.getInstance().getBabyById(babyId);
            mIMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
            this.isUploadCompleted = isUploadCompleted;
            this.takenAt = takenAt;
        }

        public UploadQueueVHBean(THUploadTask task) {
            this.task = task;
        }

        public Baby getBaby() {
            return mBaby;
        }

        private Baby mBaby;

        public IMember getMember() {
            return mIMember;
        }

        private IMember mIMember;
    }

    public class UploadQueueVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        UploadQueueImageView uploadQueueImageView;
        Context mContext;
        ViewGroup mTopBar;
        ImageView ivUploadQueueAvatar;
        TextView tvUploadQueueName;
        TextView tvUploadQueueDate;
        TextView tvUploadQueueState;
        long uploadDate;
        UploadQueueVHBean mData;

        /**
         * A header holder finds only the header views and an item holder only
         * uploadQueueImageView; the others stay null.
         */
        UploadQueueVH(View itemView, boolean header) {
            super(itemView);
            if (header) {
                mTopBar = itemView.findViewById(R.id.item_upload_queue_top_bar);
                ivUploadQueueAvatar = itemView.findViewById(R.id.iv_upload_queue_avatar);
                tvUploadQueueName = itemView.findViewById(R.id.tv_upload_queue_name);
                tvUploadQueueDate = itemView.findViewById(R.id.tv_upload_queue_date);
                tvUploadQueueState = itemView.findViewById(R.id.tv_upload_queue_state);
            } else {
                uploadQueueImageView = itemView.findViewById(R.id.iv_upload_queue);
            }
            mContext = itemView.getContext();
        }

        public void setData(UploadQueueVHBean data) {
            this.mData = data;
            // A member takes priority over a baby. If neither is found, the header views keep
            // whatever a previous bind set on this recycled holder.
            if (data.showHeader) {
                uploadDate = data.takenAt;
                IMember member = data.getMember();
                if (member != null) {
                    member.showMemberAvatar(ivUploadQueueAvatar);
                    if (member.isMyself()) {
                        tvUploadQueueName.setText(R.string.upload_to_my_ablum);
                    } else {
                        tvUploadQueueName.setText(LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.upload_to_whos_ablum, member.getMDisplayName())));
                    }
                    tvUploadQueueDate.setText(DateHelper.prettifyDate(new Date(uploadDate), false));
                    if (data.isUploadCompleted) {
                        tvUploadQueueState.setText(Global.getString(R.string.label_upload_queue_tab_uploaded));
                    } else {
                        tvUploadQueueState.setText(Global.getString(R.string.label_upload_queue_tab_uploading));
                    }
                } else {
                    Baby baby = data.getBaby();
                    if (baby != null) {
                        ViewHelper.showBabyCircleAvatar(baby, ivUploadQueueAvatar);
                        tvUploadQueueName.setText(baby.getDisplayName());
                        tvUploadQueueDate.setText(DateHelper.prettifyDate(new Date(uploadDate), true));
                        if (data.isUploadCompleted) {
                            tvUploadQueueState.setText(Global.getString(R.string.label_upload_queue_tab_uploaded));
                        } else {
                            tvUploadQueueState.setText(Global.getString(R.string.label_upload_queue_tab_uploading));
                        }
                    }
                }
            } else {
                // onClick reads the task back from the tag set here rather than from mData.
                uploadQueueImageView.setData(this, data.task);
                // onClick reads the task back from this tag
                uploadQueueImageView.setTag(R.id.listview_tag1, data.task);
            }
        }

        @Override
        public void onClick(View v) {
            THUploadTask task = (THUploadTask) uploadQueueImageView.getTag(R.id.listview_tag1);
            if (task == null) {
                return;
            }
            switch (v.getId()) {
                // The id goes into forceRepeatMomentClientIds before the reset is queued. A
                // waiting task is started and any other state is reset, both on a background
                // thread. The rebind right after can run before the manager has changed the task's
                // state.
                case R.id.imgFailed:
                    if (task.getState() == THUploadTask.UPLOAD_TASK_ERROR_SOLTEFEN_SERVER_REPEAT) {
                        GlobalData.forceRepeatMomentClientIds.add(task.id);
                    }
                    if (task.getState() == THUploadTask.UPLOAD_TASK_STATE_WAIT) {
                        ThreadHelper.Companion.runOnBG(() -> THUploadTaskManager.getInstance().startTask(task.id));
                    } else {
                        ThreadHelper.Companion.runOnBG(() -> THUploadTaskManager.getInstance().resetTask(task.id));
                    }
                    setData(this.mData);
                    break;
                case R.id.imgDelete:
                    // The bean is captured at click time, because the holder may be rebound to
                    // another bean before the dialog is confirmed.
                    final UploadQueueVHBean bean = mData;
                    SimpleDialogTwoBtn dlg = new SimpleDialogTwoBtn((ActivitySolteFenInterface) mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThreadHelper.Companion.runOnBG(() -> THUploadTaskManager.getInstance().deleteTask(task.id));
                            // The contains check skips removeTask when the bean has already left
                            // the list, for example after setData replaced it.
                            if (mAdapterData.contains(bean)) {
                                removeTask(bean);
                            }
                        }
                    });
                    dlg.setCancelContent(Global.getString(R.string.cancel));
                    dlg.setConfirmContent(Global.getString(R.string.confirm));
                    // The dialog message is chosen by task subclass; any other task type gets the
                    // diary message.
                    if (task instanceof THVideoUploadTask) {
                        dlg.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_video));
                    } else if (task instanceof THImageUploadTask){
                        dlg.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_photo));
                    }else {
                        dlg.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_diary));
                    }
                    dlg.show();
                    break;
                default:
                    // Any other clicked view pauses the task only in one of these four active
                    // states; in every case the row is then rebound.
                    if (task.getState() == THUploadTask.UPLOAD_TASK_STATE_DEFAULT
                            || task.getState() == THUploadTask.UPLOAD_TASK_STATE_PREPARE
                            || task.getState() == THUploadTask.UPLOAD_TASK_STATE_VIDEO_START
                            || task.getState() == THUploadTask.UPLOAD_TASK_STATE_UPLOADING) {
                        ThreadHelper.Companion.runOnBG(() -> task.pauseTask());
                    }
                    setData(this.mData);
                    break;
            }
        }
    }
}
