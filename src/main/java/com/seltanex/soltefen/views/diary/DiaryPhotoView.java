/*
 * Shows one rich-content media item as a picture inside a RelativeLayout inflated from its own
 * layout, with a duration label that is shown for video items and hidden for others. setData sizes
 * the view to the screen width minus 100dp, keeps the item's aspect ratio when both stored
 * dimensions are positive, and asks the shared image loader to fetch a resized picture into the
 * image view.
 */
package com.seltanex.soltefen.views.diary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.soltefen.thcommon.util.ViewUtils;

public class DiaryPhotoView extends RelativeLayout {

    @BindView(R.id.diary_photo_IV)
    ImageView mIV;
    @BindView(R.id.diary_photo_durationTV)
    TextView mDurationTV;

    private RichMetaDataModel mData;

    public DiaryPhotoView(Context context) {
        super(context);

        init();
    }

    public DiaryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Both constructors end here: the layout is attached to this view, then ButterKnife fills mIV
     * and mDurationTV, which setData needs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.diary_photo_view, this, true);

        ButterKnife.bind(this);
    }

    public void setData(RichMetaDataModel mData) {
        this.mData = mData;

        if (mData.isVideo()) {
            long time = mData.getDduration();
            // The stored duration is scaled by 1000 before going to getDurationFromMill, so a
            // stored 75 becomes 75000.
            time *= 1000;
            mDurationTV.setText(DateHelper.getDurationFromMill(time));
            mDurationTV.setVisibility(View.VISIBLE);
        } else {
            mDurationTV.setVisibility(View.GONE);
        }

        int viewWidth   = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(100);
        // Example: viewWidth 980 and a 4000x3000 picture give ceil(3000 * 980 / 4000) = 735; a
        // zero or negative dimension falls back to a square of viewWidth.
        int viewHeight  = (mData.picture_height <= 0 || mData.picture_width <= 0) ? viewWidth : (int) Math.ceil(mData.picture_height * ((double) (viewWidth) / mData.picture_width));
        int width   = (mData.picture_height <= 0 || mData.picture_width <= 0) ? viewWidth : (int) Math.ceil(mData.picture_height * ((double) (viewWidth) / mData.picture_width));
        ViewUtils.setViewWH(this, viewWidth, viewHeight);

        // width repeats the height formula, so the loader is asked for viewWidth by the scaled
        // height.
        ImageLoaderHelper.getInstance().resize(mData.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), mIV, viewWidth, width);

        setVisibility(View.VISIBLE);
    }
}
