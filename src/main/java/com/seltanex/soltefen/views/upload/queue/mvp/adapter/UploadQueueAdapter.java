/*
 * Shows an upload queue as one flat list of group header rows and image rows, plus one footer row
 * whenever the list is not empty. Each row's kind comes from UploadQueueVHBean.type: item beans
 * draw a square thumbnail through UploadQueueImageView, and every other bean draws a header whose
 * status label is worked out from the THUploadTaskManager states of its sub items. The public mode
 * flags are read at bind time and handed to each holder. Header taps are posted to EventBus rather
 * than handled here, and delete() keeps headers from being left with no items.
 */
package com.seltanex.soltefen.views.upload.queue.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.babybook.event.AlbumEventsChangeEvent;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadQueueActivity;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadQueueImageView;
import com.seltanex.soltefen.views.upload.queue.mvp.events.UploadQueueAddOrMinusEvent;
import com.seltanex.soltefen.views.upload.queue.mvp.events.UploadQueueDeleteModeEvent;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadQueueAdapter extends RecyclerView.Adapter<UploadQueueAdapter.UploadQueueVH>{

    private final static int HEADER = 1;
    private final static int IMG_ITEM = 0;
    private final static int FOOTER = 2;

    private LayoutInflater mLayoutInflater;
    public boolean showHeaderBtn = false;
    public boolean content4Upload = true;
    /**
     * Header and item beans in display order; the footer has no bean and sits at index size().
     */
    private List<UploadQueueVHBean> mAdapterData = new ArrayList<>();
    public boolean isDeleteMode = false;
    public boolean isLocalMode = false;

    public List<UploadQueueVHBean> getAdapterData() {
        return mAdapterData;
    }

    public void setData(List<UploadQueueVHBean> list){
        mAdapterData = list;
        notifyDataSetChanged();
    }

    /**
     * Changes privacy and visible ids on every item bean but not on headers, and does not refresh
     * rows; any exception stops the loop quietly.
     */
    public void setPrivacy(String newPrivacy, String newPeopleStr) {
        if(mAdapterData!=null){
            try {
                for (UploadQueueVHBean vhBean:mAdapterData) {
                    if(vhBean.isItem()){
                        vhBean.moment.setPrivacy(newPrivacy);
                        vhBean.moment.visible_for_ids_str = newPeopleStr;
                    }
                }
            }catch (Throwable e){
            }
        }
    }

    private int currentColor;
    /**
     * Redraws all rows only when the color differs, so setting the same color twice causes no
     * refresh.
     */
    public void setUploadStateColor(int color){
        if(currentColor!=color){
            currentColor = color;
            notifyDataSetChanged();
        }
    }

    @Override
    public UploadQueueVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached from the first parent's context; delete() later casts that same
        // context to UploadQueueActivity.
        if(mLayoutInflater==null){
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = null;
        switch (viewType){
            case HEADER:
                view = mLayoutInflater.inflate(R.layout.item_upload_queue_upload_header, parent, false);
                break;
            case FOOTER:
                view = mLayoutInflater.inflate(R.layout.upload_queue_footer, parent, false);
                break;
            case IMG_ITEM:
            default:
                view = mLayoutInflater.inflate(R.layout.item_upload_queue_img_item, parent, false);
                break;
        }

        return new UploadQueueVH(view, viewType, content4Upload);
    }

    @Override
    public void onBindViewHolder(UploadQueueVH holder, int position) {
        // The footer position equals size(), so the footer has no data to bind.
        if(position < mAdapterData.size())
            holder.setData(mAdapterData.get(position), isLocalMode, isDeleteMode, showHeaderBtn);
    }

    @Override
    public int getItemViewType(int position) {
        if(position < mAdapterData.size()){
            // Every non-item bean uses the header layout, whatever its type value; setData then
            // uses bean.type to choose which parts of that layout to show.
            return mAdapterData.get(position).isItem() ? IMG_ITEM : HEADER;
        }else
            return FOOTER;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty or null list gives 0 rows and no footer.
        return CollectionUtils.isEmpty(mAdapterData) ? 0 : mAdapterData.size() + 1;
    }

    /**
     * Removes one image item and any header that would be left with no items. For example, in
     * [H(A), I1, h(A), I2], where h is a secondary header for baby A, deleting I1 removes H at 0,
     * moves index to 0, finds h at 1 with the same baby name and turns it into HEADER, then
     * removes I1. The result is [h, I2], so the baby title stays visible.
     */
    public void delete(UploadQueueVHBean moment){
        int index = mAdapterData.indexOf(moment);
        //如果list中存在多个header，
        if((index+1)<mAdapterData.size() && index>0){
            UploadQueueVHBean header1 = mAdapterData.get(index-1);
            UploadQueueVHBean header2 = mAdapterData.get(index+1);
            if(!header1.isItem() && !header2.isItem()){
                mAdapterData.remove(header1);
                notifyItemRemoved(index-1);
                // After header1 is gone, the deleted bean has moved down one place, and the later
                // notifyItemRemoved(index) must use the new position.
                index--;
                // Scans for the first header after the deleted bean; only that one can inherit the
                // baby title, and the loop stops at it even when it does not match.
                for(int i = index;i<mAdapterData.size();i++){
                    UploadQueueVHBean pb = mAdapterData.get(i);
                    if(!pb.isItem()){
                        if(header1.type==HEADER && pb.type!=HEADER && pb.getBabyName().equals(header1.getBabyName())){
                            pb.type = HEADER;
                            UploadQueueAdapter.this.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }else if((index+1)==mAdapterData.size() && index>0){
            UploadQueueVHBean temp = mAdapterData.get(index-1);
            if(!temp.isItem()){
                mAdapterData.remove(moment);
                mAdapterData.remove(temp);
                if(mAdapterData.isEmpty()){
                    // When the list is empty, the footer disappears as well, so a full refresh is
                    // used and the activity shows its empty state.
                    notifyDataSetChanged();
                    ((UploadQueueActivity)mLayoutInflater.getContext()).showEmpty();
                }else
                    notifyItemRangeRemoved(index-1, 2);
                return;
            }
        }
        mAdapterData.remove(moment);
        notifyItemRemoved(index);

        try {
            // Tells listeners that the deleted moment's event changed; any failure while posting
            // is swallowed.
            EventBus.getDefault().post(new AlbumEventsChangeEvent(moment.moment.event_id));
        }catch (Throwable e){}
    }

    public void turnDeleteModeOn(boolean flag){
        isDeleteMode = flag;
        notifyDataSetChanged();
    }

    public class UploadQueueVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        UploadQueueVHBean mData;
        View mRoot;
        UploadQueueImageView uploadQueueImageView;
        private boolean isDeleteMode;

        /**
         * Splits the screen into three square thumbnails after 36dp and 16dp of margins and two
         * 4dp gaps. On a 1080px screen where a dp is 3px, that gives (1080 - 108 - 48 - 24) / 3 =
         * 300px.
         */
        final int ivWidth = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(36) - DeviceUtils.dpToPx(16) - DeviceUtils.dpToPx(4) * 2) / 3;
        private final boolean content4Upload;

        UploadQueueVH(View itemView, int type, boolean content4Upload) {
            super(itemView);
            mRoot = itemView;
            this.content4Upload = content4Upload;

            // Only header rows listen for taps on the status label; item rows keep their image
            // view, and footer rows get nothing.
            switch (type){
                case HEADER:
                    mRoot.findViewById(R.id.upload_queue_item_status).setOnClickListener(this);
                    break;
                case IMG_ITEM:
                    uploadQueueImageView = (UploadQueueImageView) mRoot.findViewById(R.id.iv_upload_queue);
                    break;
                default:
                    break;
            }
        }

        /**
         * Binds one bean. Headers get date texts, an optional +/- button and a status label, while
         * items get a sized thumbnail. The flags are copied in because the holder reads
         * isDeleteMode again in onClick.
         */
        public void setData(UploadQueueVHBean bean, boolean isLocalMode, boolean isDeleteMode, boolean showHeaderBtn){
            mData = bean;
            this.isDeleteMode = isDeleteMode;

            if(bean.type!=IMG_ITEM){
                ((TextView)mRoot.findViewById(R.id.upload_queue_item_date_title)).setText(bean.getAge());
                ((TextView)mRoot.findViewById(R.id.upload_queue_item_date_sub_title)).setText(bean.getTime());
                //显示+-按钮（选取事件）
                mRoot.findViewById(R.id.upload_queue_item_header_btn).setVisibility(showHeaderBtn ? View.VISIBLE : View.GONE);
                // The listener is set on every bind, even when the button is hidden.
                mRoot.findViewById(R.id.upload_queue_item_header_btn).setOnClickListener(this);

                // Only a HEADER bean shows the top part with the album owner's name; a secondary
                // header shows just its dates.
                if(bean.type==HEADER){
                    ((TextView)mRoot.findViewById(R.id.upload_queue_item_title)).setText(Global.getString(R.string.upload_to_whos_ablum, bean.getBabyName()));
                    mRoot.findViewById(R.id.upload_queue_item_top_root).setVisibility(View.VISIBLE);
                    mRoot.findViewById(R.id.upload_queue_item_top_fake_bg).setVisibility(View.VISIBLE);
                }else{
                    mRoot.findViewById(R.id.upload_queue_item_top_root).setVisibility(View.GONE);
                    mRoot.findViewById(R.id.upload_queue_item_top_fake_bg).setVisibility(View.GONE);
                }

                if(isDeleteMode){
                    ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.cancel);
                    ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
                }else{
                    // Any state of 100 or more is treated as final and kept; lower states are
                    // rebuilt from the task manager on every bind.
                    if(bean.state<100){
                        // With no pending tasks or no sub items, the state stays 0, which gives
                        // the "select to delete" label and lets a tap start delete mode.
                        bean.state = 0;
                        if(THUploadTaskManager.getInstance().hasUnuploadTask() && !CollectionUtils.isEmpty(bean.sub)){
                            for (UploadQueueVHBean item:bean.sub) {
                                THUploadTask task = THUploadTaskManager.getInstance().getUploadTaskById(item.moment.id);
                                if(task!=null){
                                    switch (task.getState()){
                                        case THUploadTask.UPLOAD_TASK_STATE_DEFAULT:
                                        case THUploadTask.UPLOAD_TASK_STATE_PREPARE:
                                        // A DONE task counts as uploading here, just like DEFAULT,
                                        // PREPARE and UPLOADING.
                                        case THUploadTask.UPLOAD_TASK_STATE_DONE:
                                        case THUploadTask.UPLOAD_TASK_STATE_UPLOADING:
                                            bean.state = 1;
                                            break;
                                        case THUploadTask.UPLOAD_TASK_STATE_WAIT:
                                            bean.state = 3;
                                            break;
                                        case THUploadTask.UPLOAD_TASK_ERROR_NETWORK_ERROR:
                                            bean.state = 2;
                                            break;
                                        default:
                                            // An unknown state that is not an error leaves the
                                            // state as set by earlier sub items.
                                            if(task.isErrorState())
                                                bean.state = 4;
                                            break;
                                    }
                                    // Uploading wins at once; otherwise later sub items overwrite
                                    // the value, so among waiting, network error and failed, the
                                    // last task checked decides.
                                    if(bean.state==1){
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // 0 and any final value other than 200 fall into the default label.
                    switch (bean.state){
                        case 1://uploading
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.label_upload_queue_tab_uploading);
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_green));
                            break;
                        case 2://pending
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.label_upload_queue_state_uploading);
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_blue));
                            break;
                        case 3://已暂停
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.label_upload_queue_upload_paused);
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_orange));
                            break;
                        case 4:
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.label_upload_queue_state_failed);
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_red));
                            break;
                        case 200://全部已完成
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(null);
                            break;
                        default://未开始，删除
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setText(R.string.select_to_delete);
                            ((TextView)mRoot.findViewById(R.id.upload_queue_item_status)).setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
                            break;
                    }
                }
            }else{
                UploadQueueImageView view = (UploadQueueImageView) mRoot.findViewById(R.id.iv_upload_queue);
                // Sets each thumbnail to the computed square size before the image view binds its
                // data.
                ViewHelper.resetLayoutParams(view).setWidth(ivWidth).setHeight(ivWidth).requestLayout();
                view.setData(bean, isLocalMode, isDeleteMode, content4Upload);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.upload_queue_item_status:
                    // In delete mode, the status label works as a cancel button.
                    if(isDeleteMode){
                        EventBus.getDefault().post(new UploadQueueDeleteModeEvent(false));
                    }else{
                        // Delete mode can only be entered from a header whose state is 0, meaning
                        // none of its sub items has an active task.
                        if(mData.state==0){
                            EventBus.getDefault().post(new UploadQueueDeleteModeEvent(true));
                        }

                    }
                    break;
                case R.id.upload_queue_item_header_btn:
                    // Sends the capture time of the header's moment, which names the group the +/-
                    // button belongs to.
                    EventBus.getDefault().post(new UploadQueueAddOrMinusEvent(mData.moment.taken_at_gmt));
                    break;
            }
        }
    }

    /**
     * One row's data: its type (IMG_ITEM, HEADER or another header type), its moment, and, for
     * headers, the item beans under it in sub along with a cached status code in state.
     */
    public static class UploadQueueVHBean {
        public int type;
        public NMoment moment;
        public List<UploadQueueVHBean> sub;
        public int state;

        public UploadQueueVHBean(int type, NMoment moment){
            this.type = type;
            this.moment = moment;
        }

        public boolean isItem(){
            return type == IMG_ITEM;
        }

        public String getAge(){
            return moment.getAgeDateStr();
        }
        public String getTime(){
            return moment.getPhotoDateStr();
        }
        public String getBabyName(){
            IMember b = MemberProvider.getInstance().getMemberByBabyId(moment.baby_id);
            // Returns an empty string when no member matches the baby id.
            return b!=null ? b.getMDisplayName() : "";
        }
    }

}
