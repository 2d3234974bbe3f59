/*
 * Shows a moment's tags in a gray flow view with no add button and opens tag details on tap.
 * bindData records the moment id on the view and clears old tags when the view is reused for a
 * different moment. It then loads the tags asynchronously and draws them only if the view still
 * shows that moment, posting a TagLoadedEvent with the result.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.event.TagLoadedEvent;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialBean;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFlowView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlbumSocialAdapterTagVH extends BaseAlbumSocialVH {
    @BindView(R.id.album_social_adapter_tagFLowView)
    MiceTagFlowView tagFlowView;

    /**
     * The list that refreshTags compares against; a null or empty load resets it to null.
     */
    private ArrayList<TagEntity> lastTag;

    public AlbumSocialAdapterTagVH(View itemView) {
        super(itemView);

        tagFlowView.setShowAddTagBtn(false);
        tagFlowView.setGrayMode(true);
        tagFlowView.setTagClickListener(tag -> {
            if(tag!=null) {
                // The detail screen gets the tapped tag's id and the baby id of the moment bound
                // at the time of the tap.
                NTagDetailActivity.launchActivity(itemView.getContext(), new NTagDetailActivity.EnterBean(tag.getId(), mData.getEvents().getBabyId()));
            }
        });
    }

    @Override
    public void bindData(AlbumSocialBean data) {
        super.bindData(data);

        tagFlowView.setBabyId(data.getEvents().getBabyId());
        NEvents events = mData.getEvents();
        // The view tag keyed by item_view_tag_a holds the id of the last bound moment. A different
        // id means the holder was reused, so the previous moment's tags are cleared before the
        // load starts.
        if(!events.id.equals(tagFlowView.getTag(R.id.item_view_tag_a)))
            refreshTags(null);
        tagFlowView.setTag(R.id.item_view_tag_a,events.id);
        events.getTags(new DataCallback<ArrayList<TagEntity>>() {
            @Override
            public void dataLoadSuccess(ArrayList<TagEntity> arrayList, Object... objects) {
                // ignore results for a moment this view no longer shows
                if(!events.id.equals(tagFlowView.getTag(R.id.item_view_tag_a)))
                    return;
                refreshTags(arrayList);

                EventBus.getDefault().post(new TagLoadedEvent(events.id,arrayList));
            }

            // On failure the tags already shown for this moment stay on screen.
            @Override
            public void dataLoadFail(Object... objects) {

            }
        });
    }

    /**
     * A null or empty list clears the view. Otherwise the list is compared with lastTag by tag_id
     * at each index: [a, b] against [a, c] differs at index 1 and redraws, and a difference in
     * size redraws without any comparison.
     */
    private void refreshTags(ArrayList<TagEntity> list) {
        if(list==null||list.isEmpty()){
            lastTag = null;
            tagFlowView.setTags(null);
        }else{
            boolean needRefresh = true;
            if(lastTag!=null&&lastTag.size()==list.size()){
                needRefresh = false;
                for(int i=0;i<lastTag.size();i++){
                    if(!TextUtils.equals(lastTag.get(i).tag_id,list.get(i).tag_id)){
                        needRefresh = true;
                        break;
                    }
                }
            }
            if(needRefresh){
                tagFlowView.setTags(list);
            }
        }
    }
}
