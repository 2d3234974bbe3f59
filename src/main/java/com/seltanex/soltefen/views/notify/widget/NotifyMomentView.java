/*
 * Notification card that shows a capped grid of moment thumbnails in three columns, with the age
 * and tags of the first moment above it. setData copies the moments and refills the shared
 * showList that the adapter reads from. It then updates the header from the first moment and
 * refreshes the grid, and each cell holder binds its image and, in the last capped cell, a "+N"
 * count of moments left out. Clicks on the overlay reach the parent listener only if the first
 * moment's baby is known to MemberProvider, and tag clicks open the tag detail screen for that
 * baby.
 */
package com.seltanex.soltefen.views.notify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotifyMomentView extends FrameLayout {

    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.RVMoments)
    RecyclerView RVMoments;
    @BindView(R.id.vTags)
    MiceTagFlowView vTags;

    /**
     * First shown moment, set by setData and read by the click check and the tag click handler.
     */
    private NMoment mFirst;
    /**
     * Largest number of cells shown; the default of 9 fills three rows of the three-column grid. A
     * change takes effect on the next setData, and the holder also reads this value to place the
     * "+N" cell.
     */
    private int collapseSize = 9;
    private final List<NMoment> moments = new ArrayList<>();
    /**
     * Leading part of moments that is actually displayed. The adapter holds this same list
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private final List<NMoment> showList = new ArrayList<>();
    /**
     * Total given by the caller, which may be larger than the passed list; it is used only for the
     * "+N" label.
     */
    private int momentCount;
    private NotifyMomentAdapter adapter;
    private OnParentClickListener onParentClickListener;
    private boolean showDateThanAge=false;



    @OnClick(R.id.rv_click_view)
    void rvClick(View view){
        // When a first moment exists but no member is linked to its baby, the click is refused
        // with a toast. With no first moment, the click still goes to the listener.
        if(null != mFirst
                && MemberProvider.getInstance().getMemberByBabyId(mFirst.baby_id) == null){
            THToast.show(R.string.toast_no_permissio);
            return;
        }
        if(null != onParentClickListener)
            onParentClickListener.parentClick(view);
    }

    public NotifyMomentView(Context context) {
        super(context);
        initView();
    }

    public NotifyMomentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_notify_moment, this, true);
        ButterKnife.bind(this);
        adapter = new NotifyMomentAdapter();
        // The adapter keeps a reference to showList, so later setData calls only need
        // notifyDataSetChanged.
        adapter.setData(showList);
        RVMoments.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RVMoments.setAdapter(adapter);
        vTags.setShowAddTagBtn(false);
        vTags.setGrayMode(true);
        // Tag taps are ignored until setData has set a first moment, whose baby id is passed along
        // with the tag id.
        vTags.setTagClickListener(mTag ->{
            if(null == mTag || null == mFirst){
                return;
            }
            NTagDetailActivity.launchActivity(getContext(), new NTagDetailActivity.EnterBean(mTag.getId(), mFirst.baby_id));
        });
    }

    public void setCollapseSize(int collapseSize) {
        this.collapseSize = collapseSize;
    }

    public void setShowDateThanAge(boolean showDateThanAge) {
        this.showDateThanAge = showDateThanAge;
    }

    /**
     * Example: collapseSize 9, count 15 and a list of 12 give 9 shown cells, and the ninth cell
     * reads "+6" (15 - 9).
     */
    public void setData(int count, List<NMoment> data){
        this.momentCount = count;
        moments.clear();
        showList.clear();
        if(data != null)
            moments.addAll(data);

        if (moments.size() > collapseSize) {
            showList.addAll(moments.subList(0, collapseSize));
        } else {
            showList.addAll(moments);
        }
        // The assignment inside the condition sets mFirst. When nothing is shown or the first item
        // is null, the age and tags are left as they were and only the grid refreshes.
        if (showList.isEmpty() || (mFirst = showList.get(0)) == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        IMember member = MemberProvider.getInstance().getMemberByBabyId(mFirst.getBabyId());
        if (member!=null && member.getMBirthday()!=null) {//有关联用户且有生日时，显示拍摄时的年龄
            tvAge.setText(LocalizationUtils.getAgeStr(member.getMBirthday(), new Date(mFirst.taken_at_gmt),false));
        } else {
            // Without a linked member or a birthday, the age falls back to the months and days
            // stored on the moment.
            tvAge.setText(DateHelper.ymddayFromMD(mFirst.months, mFirst.days));
        }
        vTags.setTags(mFirst.tags);

        adapter.notifyDataSetChanged();
    }

    /**
     * Every cell uses the same grid item layout and a NotifyMomentVH holder, and the item count
     * follows the shared showList.
     */
    public class NotifyMomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<NMoment> list;

        public NotifyMomentAdapter() {
        }

        public void setData(List<NMoment> list){
            this.list=list;
        }

        private View inflate(ViewGroup parent, int r){
            return LayoutInflater.from(parent.getContext()).inflate(r, parent, false);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotifyMomentVH(inflate(parent, R.layout.item_notify_moment_grid));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NotifyMomentVH)holder).setData(position);
        }
    }

    public class NotifyMomentVH extends RecyclerView.ViewHolder{

        @BindView(R.id.ivMoment)
        VideoStateImageView ivMoment;

        @BindView(R.id.tvMoreCount)
        TextView tvMoreCount;

        private int position;

        protected NMoment moment;

        public NotifyMomentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(int position){
            this.position=position;
            // Reads from moments by position; showList holds the first items of moments in order,
            // so the index matches the displayed cell.
            moment = moments.get(position);
            if(moment!=null) {
                ImageLoaderHelper.getInstance()
                        .show(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL),
                                ivMoment, R.drawable.rect_r5_grey31, null);
                // Videos get a duration label from the moment's seconds converted to milliseconds.
                // Other moments clear the label, so a reused holder shows no old label.
                if (moment.isVideo())
                    ivMoment.setVideoStateI(DateHelper.getDurationFromMill(moment.getDduration()*1000L));
                else
                    ivMoment.setVideoStateI(null);
            }else
                ivMoment.setImageDrawable(null);

            // Hidden first so a reused cell never keeps an old "+N". It is shown only on the cell
            // at index collapseSize-1, and only when the count is larger than the number of shown
            // cells.
            tvMoreCount.setVisibility(View.GONE);
            //显示更多
            if(position==collapseSize-1){
                int size = momentCount-showList.size();
                if(size>0) {
                    tvMoreCount.setText("+" + size);
                    tvMoreCount.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    public interface OnParentClickListener{
         public void parentClick(View view);
    }

    public void setOnParentClickListener(OnParentClickListener onParentClickListener){
        this.onParentClickListener=onParentClickListener;
    }

}
