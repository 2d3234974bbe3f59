/*
 * Lists the tags of one moment in a RecyclerView, with each row showing a tag's name. setMoment
 * replaces the moment and redraws everything, and the item count is zero while the moment or its
 * tag list is null. Tapping a row opens the tag detail screen for the moment's baby id and that
 * tag. A long press while the network is available asks for confirmation, removes the tag from the
 * moment and redraws the list on success.
 */
package com.seltanex.soltefen.views.album.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.ImageTagDialog;
import com.soltefen.th_base.network.NetworkUtils;

public class HorizontalScrollTagAdapter extends BaseRecycleViewAdapter<TagEntity, HorizontalScrollTagAdapter.ViewHolder> {
    /**
     * The only source of rows. It stays null until setMoment is called, and getItemCount returns
     * zero until then.
     */
    private NMoment moment;

    @Override
    public ViewHolder createNewViewHolder(View view, int resourceType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBaseBindViewHolder(ViewHolder holder, int position) {
        // Positions come from getItemCount, so they always fall within the moment's tag list. The
        // baby id, moment and adapter are handed to the holder so its click handlers can act on
        // them.
        holder.bindData(moment.getTags().get(position), moment.baby_id, moment, this);
    }

    @Override
    public int getItemCount() {
        if(moment != null && moment.getTags() != null) {
            return moment.getTags().size();
        } else {
            return 0;
        }
    }

    public void setMoment(NMoment moment) {
        this.moment = moment;
        // The whole tag list may differ from the previous moment's, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int setLayoutContent(int resourceType) {
        return R.layout.album_big_tag_layout;
    }

    public static class ViewHolder extends BaseViewHolder<TagEntity> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.album_big_tag_tv)
        TextView mTV;

        /**
         * These fields are set again on every bind because holders are recycled between rows.
         */
        long bId;
        NMoment moment;
        HorizontalScrollTagAdapter adapter;
        public void bindData(TagEntity t, long bId, NMoment moment, HorizontalScrollTagAdapter adapter) {
            super.bindData(t);
            this.bId = bId;
            this.moment = moment;
            this.adapter = adapter;
            mTV.setText(t.getName());
        }

        @OnClick(R.id.album_big_tag_root)
        void clickView(View view) {
            NTagDetailActivity.launchActivity(view.getContext(),
                    new NTagDetailActivity.EnterBean(bId, mData));
        }

        @OnLongClick(R.id.album_big_tag_root)
        boolean longClickView(View view) {
            // When offline or without a moment no dialog appears, but the long press is still
            // consumed.
            if(moment != null && NetworkUtils.isNetAvailable()) {
                ImageTagDialog.showDeleteDialog( (( AppCompatActivity ) view.getContext()).getSupportFragmentManager(), Global.getString(R.string.delete_image), Global.getString(R.string.delete_image_msg), new ImageTagDialog.OnResultListener() {
                    @Override
                    public void deleteClick(TagEntity data) {
                        // Removes the tag bound to this row. On success the adapter redraws from
                        // the moment's tag list.
                        moment.removeTagFromMoment(mData, new NMoment.onTagResultListener() {
                            @Override
                            public void onSuccessed() {
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                    }
                });
            }
            // Always consuming the long press stops a normal click from following it.
            return true;
        }
    }
}
