/*
 * Lists babies in a RecyclerView and lets the user pick up to a fixed number of them by id. The
 * adapter owns one HashSet of selected ids and passes that same set to every holder at bind time.
 * A click on any row therefore edits the shared selection directly, and getSelectedBabySet returns
 * it live. Babies with a VIP account always show as selected and clicks never toggle them. A list
 * of exactly one baby starts with that baby selected.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.views.VideoSpace.dataModel.eventbus.VIPSelectBabyEvent;
import com.seltanex.soltefen.widgets.THToast;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VIPSelectBabyAdapter extends BaseRecycleViewAdapter<Baby,VIPSelectBabyAdapter.VIPSelectBabyVH>{

    /**
     * Ids of the selected babies, shared by reference with every bound holder.
     */
    private final HashSet<Long> selectedBabySet = new HashSet<>();
    private final int mMaxSelectCount;

    public VIPSelectBabyAdapter(List<Baby> data,final int maxSelectCount) {
        super();
        setData(data);
        this.mMaxSelectCount = maxSelectCount;
        // With exactly one baby, its id is preselected and a VIPSelectBabyEvent carrying 1 is
        // posted on the default EventBus so subscribers learn of the preset choice. No event is
        // posted for a null list or for any other size.
        if(data != null && data.size() == 1){
            selectedBabySet.add(data.get(0).id);
            EventBus.getDefault().post(new VIPSelectBabyEvent(1));
        }
    }

    @Override
    public int setLayoutContent(int viewType) {
        return R.layout.item_vip_select_baby;
    }

    @Override
    public VIPSelectBabyVH createNewViewHolder(View itemView, int viewType) {
        return new VIPSelectBabyVH(itemView);
    }

    @Override
    public void onBaseBindViewHolder(VIPSelectBabyVH holder, int position) {
        // Passing the set and the limit on every bind keeps recycled holders pointing at the
        // current selection.
        holder.bindData(getDataWithPosition(position),selectedBabySet,mMaxSelectCount);
    }

    /**
     * Returns the live set rather than a copy. Changes made through it show in the rows on their
     * next bind.
     */
    public HashSet<Long> getSelectedBabySet() {
        return selectedBabySet;
    }

    public static class VIPSelectBabyVH extends BaseViewHolder<Baby> {

        @BindView(R.id.vip_select_baby_item_avatar)
        ImageView mAvatar;
        @BindView(R.id.item_vip_select_baby_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_vip_select_baby_crown)
        View mCrown;
        @BindView(R.id.item_vip_select_baby_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_vip_select_baby_cb)
        ImageView mCB;

        int mMaxSelectCount;
        HashSet<Long> mSelectMap;

        public VIPSelectBabyVH(View itemView) {
            super(itemView);
        }

        public void bindData(final Baby data,final HashSet<Long> selectedBabySet,final int maxSelectCount){
            super.bindData(data);
            mSelectMap = selectedBabySet;
            this.mMaxSelectCount = maxSelectCount;
            ViewHelper.showBabyCircleAvatar(mData, mAvatar);
            mNameTv.setText(mData.getDisplayName());
            // VIP rows show the crown and the expiry text. Other rows hide the crown and show an
            // age worked out from the birthday against the current date.
            if(mData.isVipAccount()){
                mCrown.setVisibility(View.VISIBLE);
                mTimeTv.setText(Global.getString(R.string.vip_expiration_date) + ":" + mData.getVipTime());
            }else {
                mCrown.setVisibility(View.GONE);
                mTimeTv.setText(DateHelper.ymddayFromBirthday(mData.getBirthday(), new Date()));
            }
            refreshCBState();
        }

        /**
         * VIP status is checked first, then membership in the shared set, so a VIP row reads as
         * selected whether or not its id is stored.
         */
        private void refreshCBState(){
            if(mData.isVipAccount()){
                mCB.setImageResource(R.drawable.chk_selected);
            }else if(mSelectMap.contains(mData.id)){
                mCB.setImageResource(R.drawable.chk_selected);
            }else {
                mCB.setImageResource(R.drawable.chk_unselect_hollow);
            }
        }

        @OnClick(R.id.vip_select_baby_item_root)
        void itemClick(){
            // Clicks are ignored before the first bind and on VIP rows. For example, with a limit
            // of 2 and two ids stored, tapping a stored row removes its id, while tapping an
            // unstored row shows the overflow toast and returns without adding or redrawing.
            if(mData != null && mSelectMap != null && !mData.isVipAccount()){
                if(mSelectMap.contains(mData.id)){
                    mSelectMap.remove(mData.id);
                }else if(mSelectMap.size() >= mMaxSelectCount){
                    THToast.show(R.string.vip_select_overflow);
                    return;
                }else {
                    mSelectMap.add(mData.id);
                }
                refreshCBState();
            }
        }
    }
}
