/*
 * Shows cursor rows as a grid of media cells, turning each row into a MediaEntity at bind time.
 * Capture rows show a camera background and others the media itself, and a tap, long tap or select
 * on any cell passes that cell's entity to the single listener. getDataByPositionDate and
 * getFirstMedia move the shared cursor to read a row directly.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;
import com.soltefen.lego.entity.MediaEntity;

public class SimplePhotoLocalSingleSelectGridAdapter2 extends RecyclerViewCursorAdapter<SimplePhotoLocalSingleSelectGridAdapter2.SimplePhotoLocalSingleSelectGridVH> {

    /**
     * View types are reported per row but onCreateViewHolder ignores them; both kinds use the same
     * layout and bindData tells them apart.
     */
    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_MEDIA = VIEW_TYPE_CAPTURE+1;

    private final SimplePhotoLocalSingleSelectListener listener;

    public SimplePhotoLocalSingleSelectGridAdapter2(SimplePhotoLocalSingleSelectListener listener) {
        super(null);

        this.listener = listener;
    }

    @Override
    public SimplePhotoLocalSingleSelectGridVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_photo_local_single_select_item, parent, false);
        return new SimplePhotoLocalSingleSelectGridVH(v);
    }

    @Override
    protected void onBindViewHolder(SimplePhotoLocalSingleSelectGridVH viewHolder, Cursor data) {
        viewHolder.bindData(this, MediaEntity.valueOf(data));
    }

    @Override
    protected int getItemViewType(int position, Cursor data) {
        return MediaEntity.valueOf(data).isCaptureItem() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    /**
     * Moves the cursor to the position and reads a long from column 10 or 11, depending on
     * isUpAsQ, scaling by 1000 when isUpAsO, so a stored 1500 becomes 1500000. Throws when the
     * position is outside the cursor.
     */
    public Long getDataByPositionDate(int position) {
        if (getCursor().moveToPosition(position)) {
            return getCursor().getLong(DeviceUtils.isUpAsQ() ? 10 : 11) * (DeviceUtils.isUpAsO() ? 1000L : 1L);
        }
        throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
    }

    /**
     * Reads position 1, not 0, and returns null when there is no cursor or it has fewer than two
     * rows.
     */
    public MediaEntity getFirstMedia() {
        if (getCursor() == null) {
            return null;
        }
        if (getCursor().moveToPosition(1)) {
            return MediaEntity.valueOf(getCursor());
        }
        return null;
    }

    public interface SimplePhotoLocalSingleSelectListener{
        void onSingleSelect(MediaEntity data);
    }

    /**
     * Non-static so the click callbacks can reach the outer adapter's listener.
     */
    public class SimplePhotoLocalSingleSelectGridVH extends BaseViewHolder<MediaEntity>{

        @BindView(R.id.simple_photo_local_single_select_item)
        PhotoLocalGridImageView iv;
        SimplePhotoLocalSingleSelectGridAdapter2 adapter;
        /**
         * A third of the screen width after 2dp, e.g. 358 px on a 1080 px screen where dpToPx(2)
         * gives 6.
         */
        private final int VIEW_WIDTH = (DeviceUtils.screenWPixels-DeviceUtils.dpToPx(2))/3;

        public SimplePhotoLocalSingleSelectGridVH(View itemView) {
            super(itemView);
        }

        public void bindData(SimplePhotoLocalSingleSelectGridAdapter2 adapter, MediaEntity data) {
            super.bindData(data);
            this.adapter = adapter;

            // The cell height is set to that width on every bind.
            ViewHelper.resetLayoutParams(iv)
                    .setHeight(VIEW_WIDTH)
                    .requestLayout();

            iv.hideCheckbox(true);

            // Capture cells clear any image a recycled holder showed; media cells clear the camera
            // background before loading.
            if (data.isCaptureItem()) {
                iv.setBackgroundResource(R.drawable.camera_btn);
                iv.setImageBitmap(null);
            } else {
                iv.setBackground(null);
                iv.setBackgroundColor(ResourceUtils.getColorResource(R.color.th_photoBG));
                iv.setData(0L, false, false, data);
            }

            // All three callbacks report the same entity and ignore state, so any interaction
            // counts as choosing this item; a null listener makes them no-ops.
            iv.setOnClickListener(new PhotoLocalGridImageView.PhotoGridIVClickListener() {
                @Override
                public void onViewClick(int state) {
                    if(listener != null){
                        listener.onSingleSelect(data);
                    }
                }

                @Override
                public void onViewLongClick(int state) {
                    if(listener != null){
                        listener.onSingleSelect(data);
                    }
                }

                @Override
                public void onViewSelect(int state) {
                    if(listener != null){
                        listener.onSingleSelect(data);
                    }
                }
            });
        }

    }
}
