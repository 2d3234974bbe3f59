/*
 * Feeds a three-column grid of square photo cells whose first cell is a plus cell. The other cells
 * show items from mData, each wrapped in a Bean holding either a local MediaEntity or a saved
 * NMoment. addData appends beans and refreshes, and removeData drops one bean and records a moment
 * bean's id in removeMoment. Each ViewHolder keeps the adapter given at bind time so its delete
 * tap can call removeData, and a cell tap posts a ClickEvent on the default EventBus.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.Tiger2022ImageLoaderError;
import com.soltefen.th_base.media.photos.Tiger2022ImageLoaderListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

public class HeightAndWeightFamilyRecordAdapter extends BaseRecycleViewAdapter<HeightAndWeightFamilyRecordAdapter.Bean, HeightAndWeightFamilyRecordAdapter.ViewHolder> {

    /**
     * Ids of moment beans removed through removeData. It stays null until the first such removal,
     * and removed local media are never recorded here.
     */
    public HashSet<String> removeMoment;
    int viewWidth;

    public HeightAndWeightFamilyRecordAdapter() {
        super();

        // The cell side is the screen width minus two 16 dp gaps and two 2 dp gaps, split three
        // ways. On a 1080 px screen at 3 px per dp this gives (1080 - 96 - 12) / 3 = 324 px.
        viewWidth = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(16)*2 -DeviceUtils.dpToPx(2)*2)/3;
    }

    @Override
    public ViewHolder createNewViewHolder(View rootView, int viewType) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBaseBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the plus cell and binds null; position n shows item n - 1, so position 3
        // shows the third item.
        holder.bindData(position == 0 ? null:getDataWithPosition(position-1), viewWidth, this);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the plus cell, so an empty list still shows one cell.
        return super.getItemCount() + 1;
    }

    /*
    * Add MediaEntity data
    * */
    public void addData(LinkedHashSet<MediaEntity> data) {
        if(mData == null) {
            mData = new ArrayList<>();
        }

        if(data != null) {
            // Beans are appended in the set's iteration order after any existing items, and
            // duplicates are not checked; a null set only triggers the refresh.
            for (MediaEntity d : data) {
                mData.add(new Bean(d));
            }
        }
        this.notifyDataSetChanged();
    }

    /*
    * Add Moment data
    * */
    public void addData(List<NMoment> data) {
        if(mData == null) {
            mData = new ArrayList<>();
        }

        if(data != null) {
            for (NMoment d : data) {
                mData.add(new Bean(d));
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void removeData(Bean data) {
        super.removeData(data);
        // A full refresh keeps every cell's offset-by-one mapping to mData correct after the list
        // shrinks.
        this.notifyDataSetChanged();

        if(data.moment != null) {
            if(removeMoment == null) {
                removeMoment = new HashSet<>();
            }
            removeMoment.add(data.moment.getId());
        }
    }

    @Override
    public int setLayoutContent(int type) {
        return R.layout.height_weight_family_record_item;
    }

    public class Bean {
        public MediaEntity entity;
        public NMoment moment;
        public Bean(MediaEntity mediaEntity) {
            entity = mediaEntity;
        }

        public Bean(NMoment nMoment) {
            moment = nMoment;
        }
        /**
         * A local entity takes precedence, and its path is returned whatever the width; a moment
         * resolves a picture for the given width; a bean with neither returns null.
         */
        public String getPhotoPath(int width) {
            if(entity != null)
                return entity.getLocalPath();
            else if(moment != null)
                return moment.getPicture(null, width);
            return null;
        }
    }

    public class ViewHolder extends BaseViewHolder<Bean>{
        @BindView(R.id.height_weight_family_record_item_root)
        ViewGroup mRoot;
        @BindView(R.id.height_weight_family_record_item_plus)
        View plusView;
        @BindView(R.id.height_weight_family_record_item_iv)
        ImageView photoIV;
        @BindView(R.id.height_weight_family_record_item_delete)
        ImageView deleteIV;

        HeightAndWeightFamilyRecordAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Bean data, int viewWidth, HeightAndWeightFamilyRecordAdapter heightAndWeightFamilyRecordAdapter) {
            super.bindData(data);
            adapter = heightAndWeightFamilyRecordAdapter;

            // Forces the root to a viewWidth by viewWidth square on every bind.
            ViewHelper.resetLayoutParams(mRoot).setHeight(viewWidth).setWidth(viewWidth).requestLayout();

            // A null item means the plus cell: the plus marker is shown, the delete icon is hidden
            // and any old bitmap is cleared, since a recycled holder may still show a photo.
            plusView.setVisibility(data == null ? View.VISIBLE:View.GONE);
            deleteIV.setVisibility(data == null ? View.GONE:View.VISIBLE);

            if(data == null) {
                photoIV.setImageBitmap(null);
            } else {
                ImageLoaderHelper.getInstance().tigerShow(data.getPhotoPath(ImageLoaderHelper.IMG_WIDTH_SMALL), ImageLoaderHelper.IMG_WIDTH_SMALL, photoIV, new Tiger2022ImageLoaderListener(){
                    @Override
                    public void OnImageLoaderSuccess(String imagePath, Drawable rst) {}
                    @Override
                    public void OnImageLoaderFail(String imagePath, Tiger2022ImageLoaderError reason) {
                        LogHelper.e("H4c", "E:");
                    }
                });
            }
        }

        @OnClick(R.id.height_weight_family_record_item_root)
        void clickRoot(View v) {
            // Here mData resolves to a Bean, the type that removeData also accepts; the photo view
            // travels with the event.
            EventBus.getDefault().post(new ClickEvent(mData, photoIV));
        }

        @OnClick(R.id.height_weight_family_record_item_delete)
        void clickDeleteBtn(View v) {
            // Goes through the adapter captured in bindData, so a delete works only after the
            // holder has been bound.
            adapter.removeData(mData);
        }
    }

    /**
     * Posted on a cell tap. It carries the tapped bean and, with the two-argument constructor, the
     * photo view.
     */
    public class ClickEvent {
        public Bean bean;
        public View clickView;
        public ClickEvent(Bean b) {
            bean = b;
        }
        public ClickEvent(Bean b, View v) {
            bean = b;
            clickView = v;
        }
    }
}
