/*
 * Lists tags in a RecyclerView with cover, record count and last-update line, and lets the user
 * open or pick one. It holds the user's tags, or recommended tags when the user has none, and a
 * name filter can replace both with a matching subset. A row click can return the tag to a calling
 * family-tree search screen, or open the tag's detail screen when no moment id is set. Otherwise
 * it posts the chosen tag for that moment over EventBus, creating a recommended tag on the server
 * first.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;
import com.seltanex.soltefen.views.milestone.base.NotifyObserver;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchTagAdapter extends RecyclerView.Adapter implements Filterable{
    /**
     * The user's own tags; the filter searches only this list.
     */
    private final List<NTagServerBean> mData = new ArrayList<>();
    /**
     * Filtered subset, or null when no filter is active. When set, it takes priority over both
     * full lists for binding and counting.
     */
    private List<NTagServerBean> mTmpData = null;
    /**
     * Recommended tags, filled only when the loaded bean has no user tags; they are shown after
     * mData.
     */
    private final List<NTagServerBean> mRecommendData = new ArrayList<>();
	Filter filter;
	String from;
    long babyId;
    String momentId;
    String tagSource;
    boolean showAddBtn;

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setTagSource(String tagSource) {
        this.tagSource = tagSource;
    }

    public void setAddBtnShow(boolean isShow) {
        showAddBtn = isShow;
    }

    public void setDatas(NAllTagServerBean nAllTagBean){
        // A null bean leaves the current lists untouched. Otherwise both lists are reset, and
        // recommended tags are used only when the user tags are empty, so at most one list has
        // entries afterwards.
        if(nAllTagBean == null) return;

        mData.clear();
        mRecommendData.clear();

        if(!CollectionUtils.isEmpty(nAllTagBean.tags)){
            mData.addAll(nAllTagBean.tags);
        }else {
            mRecommendData.addAll(nAllTagBean.getRecommendTags());
        }
        notifyDataSetChanged();
    }

    public void addNextPageData(NAllTagServerBean nAllTagBean){
        if(nAllTagBean == null) return;
		// Sizes are taken before appending, and only mData grows. With 20 user tags and no
		// recommendations, item 18 is refreshed and the new items are reported as inserted from
		// position 19.
		int size = mData.size() - mRecommendData.size();
        int start = size - 1;
        if(nAllTagBean.tags != null){
            mData.addAll(nAllTagBean.tags);
            int index = size - 2;
            notifyItemChanged(index);
            notifyItemRangeInserted(start, nAllTagBean.tags.size());
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_tag_list_item, parent, false);
        return new LocalItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While a filter is active, positions index mTmpData. Otherwise positions past mData fall
        // into mRecommendData; with 3 user tags, position 4 binds recommended item 1.
        if (mTmpData != null){
            ((LocalItemHolder)holder).setData(position, mTmpData.get(position));
        } else {
            if (position <= mData.size() - 1) {
                ((LocalItemHolder) holder).setData(position, mData.get(position));
            } else {
                ((LocalItemHolder) holder).setData(position, mRecommendData.get(position - mData.size()));
            }
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(new NotifyObserver(observer, 1));
    }


    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new Filter() {

                // Runs on the Filter's worker thread. An empty query returns null values, which
                // clears the filter. Otherwise tags in mData whose names contain the trimmed
                // query, ignoring case, are kept and nameless tags are skipped; recommended tags
                // are never searched.
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<NTagServerBean> filterList = new ArrayList<>();
                    if (TextUtils.isEmpty(constraint) || constraint.length() == 0) {
                        results.values = null;
                    } else {
                        String filterString = constraint.toString();
                        filterString = filterString.trim();
                        for (NTagServerBean bean : mData) {
                            String filterableString = bean.tag_name;
                            if(TextUtils.isEmpty(filterableString)) continue;
                            if (filterableString.toLowerCase().contains(filterString.toLowerCase())) {
                                filterList.add(bean);
                            }
                        }

                        results.values = filterList;
                        results.count = filterList.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread: swaps in the result list, or null to show everything
                    // again, then redraws all rows.
                    if (results.values == null)
                        mTmpData = null;
                    else {
                        mTmpData = (List<NTagServerBean>) results.values;
                    }
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    /**
     * Counts the filtered list when present, else user tags plus recommended tags.
     */
    @Override
    public int getItemCount() {
        return mTmpData != null ? mTmpData.size() : mData.size() + mRecommendData.size();
    }

    class LocalItemHolder extends RecyclerView.ViewHolder{
        public ImageView imageIv;
        public TextView eventTitle;
        public TextView mNumTv;
        public TextView mUpdateTv;
        public LocalItemHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.iv_image);
            eventTitle = itemView.findViewById(R.id.tv_title);
            mNumTv = itemView.findViewById(R.id.tv_num);
            mUpdateTv = itemView.findViewById(R.id.local_tag_list_item_tv3);
        }
        private void setData(int position, NTagServerBean data){
            // The plus icon follows showAddBtn on every row.
            itemView.findViewById(R.id.add_tag_plus_ic).setVisibility(showAddBtn ? View.VISIBLE : View.GONE);
            eventTitle.setText(data.tag_name);

            String iconUrl = null;
            // The first cover url is used as the thumbnail; with no covers, showThumb falls back
            // to the default drawable.
            if(data.covers!=null&&data.covers.length>0){
                iconUrl = data.covers[0];
            }
            showThumb(iconUrl);
            int count = data.day_count;
            // The day count picks the text: below 1 shows no moments, exactly 1 the singular
            // string, and 2 or more the plural string with the number.
            if(count < 1){
                mNumTv.setText(R.string.no_moments_yet);
            }else if(count < 2){
                mNumTv.setText(R.string.n_record);
            }else{
                mNumTv.setText(Global.getString(R.string.n_records, count));
            }

            // The update line needs a positive count and a non-null updated_at with a positive
            // time; otherwise it is hidden.
            long time = data.getTag() != null && data.getTag().updated_at !=null ? data.getTag().updated_at.getTime() : 0;
            if(count > 0 && time > 0){
                mUpdateTv.setText(Global.getString(R.string.tag_update_from2, DateHelper.prettifyDate(data.getTag().updated_at)));
                mUpdateTv.setVisibility(View.VISIBLE);
            }else{
                mUpdateTv.setVisibility(View.GONE);
            }
            // Extra bottom space below the last item
            ViewHelper.setMargins(itemView, 0, 0, 0, position == getItemCount() - 1 ? DeviceUtils.dpToPx(50) : 0);
            itemView.findViewById(R.id.local_tag_list_item).setOnClickListener(view -> {
                THStatisticsUtils.recordEvent(babyId, "add_tag_click", "from", SearchTagAdapter.this.from, "name", data.tag_name);
                // When the family-tree search screen was opened with the boolean extra flag set,
                // the tag goes to that screen's callback as a MiceTag and the screen closes,
                // skipping the detail and add paths.
                if (view.getContext() instanceof SearchImageTagForFamilyTreeActivity){
                    SearchImageTagForFamilyTreeActivity activity = (SearchImageTagForFamilyTreeActivity) view.getContext();
                    if (activity.getIntent().getBooleanExtra("flag", false)){
                        if (activity.enterBean!=null&&activity.enterBean.callback!=null){
                            activity.enterBean.callback.onCallback(new MiceTagFlowView.MiceTag(data));
                        }
                        activity.finish();
                        return;
                    }
                }

                /**
                 * 如果 momentId = null， 进入 tag detail
                 * 否则，选择添加
                 */
                if(TextUtils.isEmpty(momentId)) {
                    NTagDetailActivity.launchActivity(view.getContext(), new NTagDetailActivity.EnterBean(data.id, data.l_babyId));
                }else {
                    // A recommended tag does not exist yet, so it is first created on the server
                    // under the tag's baby id, and the returned tag is posted. A failed create is
                    // ignored without feedback.
                    if(data.isRecommendTag()){
                        ImageTagServiceFactory.createTag(data.l_babyId, data.tag_name, new THDataCallback<TagEntityForServer>() {
                            @Override
                            public void dataLoadSuccess(int dataCount, TagEntityForServer bean) {
                                reallyAddTag(data.l_babyId, bean.tag);
                            }
                            @Override
                            public void dataLoadFail(int errorCode, ServerError error) {}
                        });
                    }else if(data!=null){
                        // An existing tag is posted as a TagEntity. One is built from the bean's
                        // id, name and tagging record id when missing, and an entity with no
                        // tag_id gets the bean's id and name written into it.
                        TagEntity entity = data.getTag();
                        if(entity == null){
                            entity = TagEntity.newBuilder()
                                    .tag_id(data.id)
                                    .tag_name(data.tag_name)
                                    .tag_record_id(data.tagging_record != null ? data.tagging_record.tag_record_id : null)
                                    .build();
                        }else if(TextUtils.isEmpty(entity.tag_id)) {
                            entity.tag_id = data.id;
                            entity.tag_name = data.tag_name;
                        }
                        reallyAddTag(data.l_babyId, entity);
                    }
                }
            });
        }

        private void reallyAddTag(long babyId, TagEntity entity){
            // The event carries the adapter's current momentId and tagSource, so both setters must
            // run before a click to tag the right moment.
            EventBus.getDefault().post(new SendSelectedTagEvent(momentId, entity, tagSource));
        }

        private void showThumb(String url){
            // A non-empty url is loaded as a small-width server image; otherwise the default tag
            // cover is shown.
            if(!TextUtils.isEmpty(url)){
                ImageLoaderHelper.getInstance().showV2(null, ImageLoaderHelper.getServerUrl(null, url, ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, imageIv);
            }else{
                imageIv.setImageResource(R.drawable.tag_default_cover);
            }
        }
    }

    /**
     * Returns the filtered list, which is null whenever no filter is applied, not the full data.
     */
    public List<NTagServerBean> getData(){
        return mTmpData;
    }

}
