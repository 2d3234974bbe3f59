/*
 * Holds an image block of the rich editor list. On bind it shows the delete button only while
 * editing and sizes the image frame to a fixed 4:3 or 3:4 box, chosen from the picture's
 * dimensions. It then loads small and middle-sized images into that box. Tapping the image opens
 * the full-size photo screen with a shared transition name. Tapping delete reports the holder's
 * adapter position to the inherited mOnRichEditTextListener.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.diary.DiaryBigPhotoActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.soltefen.thcommon.util.ViewUtils;

public class RichImageViewHolder extends RichBaseMediaViewHolder<RichImageDataModel> {
    public static final int MAX_THUMB_HEIGHT = DeviceUtils.dpToPx(6500);
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.rich_media_base_root)
    FrameLayout root;
    @BindView(R.id.rich_image_ivFrame)
    ViewGroup ivFrame;
    @BindView(R.id.btn_delete_res)
    View btnDeleteRes;
    @BindView(R.id.rich_content_divider)
    View divider;

    private final int mContentMode;
    public RichImageViewHolder(int contentMode, View itemView) {
        super(itemView);
        mContentMode = contentMode;

        // Instance field initializers run before the constructor body, so listener is already set
        // here even though it is declared further down.
        imageView.setOnClickListener(listener);
        divider.setVisibility(View.GONE);
    }

    private final View.OnClickListener listener = view -> {
        // When the context is not an Activity, the tap is ignored.
        if(view.getContext() instanceof Activity){
            DiaryBigPhotoActivity.launchDiaryBigPhotoActivity((Activity) view.getContext(), mData, (ImageView) view, view.getTransitionName());
        }
    };

    @OnClick(R.id.btn_delete_res)
    void delete(View view) {
        if (mOnRichEditTextListener != null) {
            // The position is RecyclerView.NO_POSITION (-1) if the holder is no longer in the
            // adapter, and the listener has to handle that value.
            mOnRichEditTextListener.clickBtnDelete(getAbsoluteAdapterPosition());
        }
    }

    @Override
    public void bindData(RichImageDataModel data, boolean isEditable) {
        super.bindData(data, isEditable);
        btnDeleteRes.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // If either stored dimension is 0, these stay 0 and are passed on to resize unchanged, and
        // no transition name is set.
        int targetW = 0;
        int targetH = 0;
        if(mData.picture_height == 0 || mData.picture_width == 0){
            //无尺寸定位显示
        }else {
            int width = mData.getOriginalWidth();
            int height = mData.getOriginalHeight();
            // At 90 or 270 degrees, width and height are swapped. A 4000x3000 picture at 90
            // degrees counts as 3000 wide by 4000 high and takes the portrait branch.
            if(mData.orientation%180==90){
                width = mData.getOriginalHeight();
                height = mData.getOriginalWidth();
            }
            imageView.setTransitionName(mData.id);

            // Wider than tall: the box is the screen width minus 15dp on each side, at 4:3. On a
            // 1080px screen at density 3 that is 990 by 742. Square pictures take the portrait
            // branch: 308dp high at 3:4, which at density 3 is 924 by 693.
            if(width > height){
                targetW = DeviceUtils.screenWPixels - DeviceUtils.dpToPx(15)*2;
                targetH = (int)(targetW / 4f * 3);
            }else {
                targetH = DeviceUtils.dpToPx(308);
                targetW = (int)(targetH / 4f * 3);
            }
            ViewUtils.setViewWH(ivFrame, targetW, targetH);
            imageView.requestLayout();
        }

        // The small and middle URLs are both passed, with the computed box size as the target.
        ImageLoaderHelper.getInstance().resize(
                data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), data.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), imageView,
                targetW, targetH, null);
    }
}
