/*
 * Lays out and wires one video item of the rich editor's list. The constructor styles the divider
 * and root for diary mode. bindData then works out a display size for the player from the model's
 * original dimensions. It falls back to probing a local file, or to a screen-based square for
 * remote items, and passes the model on to the player. The delete button reports the holder's
 * adapter position to the shared edit listener from the base holder.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.VideoPlayerView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.soltefen.th_base.media.videos.VideoInfoBean;
import com.soltefen.th_base.media.videos.VideoInfoHelper;

/**
 * Fields are filled by the matching ViewBinding class before the constructor body runs, because
 * super(itemView) is where the base holder binds them.
 */
public class RichVideoViewHolder extends RichBaseMediaViewHolder<RichVideoDataModel> {

    @BindView(R.id.rich_media_base_root)
    FrameLayout root;
    @BindView(R.id.videoPlayerView)
    VideoPlayerView videoPlayerView;
    @BindView(R.id.btn_delete_res)
    View btnDeleteRes;
    @BindView(R.id.rich_content_divider)
    View divider;

    /**
     * Content mode 1 drops the root background and turns the divider into a 0.5dp light gray line.
     * The divider starts hidden in every mode.
     */
    public RichVideoViewHolder(int contentMode, View itemView) {
        super(itemView);
        // This listener is replaced by the player view itself in bindData, so it only applies
        // until the first bind.
        videoPlayerView.setOnClickListener(this);
        if(contentMode == RichEditorView.CONTENT_TYPE_DIARY) {
            root.setBackground(null);
            divider.getLayoutParams().height = DeviceUtils.dpToPx(0.5);
            divider.setBackgroundColor( ResourceUtils.getColorResource(R.color.th_gray_light) );
        }
        divider.setVisibility(View.GONE);
    }


    @Override
    public void bindData(RichVideoDataModel _data, boolean isEditMode) {
        super.bindData(_data, isEditMode);
        btnDeleteRes.setVisibility(isEditMode?View.VISIBLE:View.GONE);
        int width = mData.getOriginalWidth();
        int height = mData.getOriginalHeight();
        // A missing dimension comes from the model as 0. Local files are probed for the real size,
        // while remote items get a square of the screen width minus 100dp. For example, 1080px at
        // density 3 gives 1080 - 300 = 780, so 780x780.
        if(width == 0 || height == 0) {
            //本地视频, 自己算
            if(_data.isLocal) {
                VideoInfoBean pictureInfo = VideoInfoHelper.Companion.getVideoInfo(_data.local_res_path);
                if(width==0)
                    width = pictureInfo.getVideoWidth();
                if(height==0)
                    height = pictureInfo.getVideoHeight();
            } else {//非本地视频, 有可能宽高是 0 * 0
                width = DeviceUtils.screenWPixels-DeviceUtils.dpToPx(100);
                height = width;
            }
        }
        // If the local probe also returns 0, no resize happens and the player keeps its previous
        // layout size, which may come from an earlier bind of this recycled holder.
        if(width != 0 && height != 0) {
            int sizeHeight;
            int sizeWidth;
            //宽图
            if(width > height){
                sizeWidth = DeviceUtils.screenWPixels-DeviceUtils.dpToPx(15)*2;
                sizeHeight = (int) ((float) sizeWidth / 4 * 3);
            }else {
                sizeHeight = DeviceUtils.dpToPx(308);
                sizeWidth = (int)((float)sizeHeight / 4 * 3);
            }
            ViewHelper.resetLayoutParams(videoPlayerView)
                    .setWidth(sizeWidth)
                    .setHeight(sizeHeight)
                    .requestLayout();
            videoPlayerView.requestLayout();
        }
        videoPlayerView.setData(_data);
        // setOnClickListener keeps only the last listener, so from here on taps go to the player
        // view and no longer to this holder.
        videoPlayerView.setOnClickListener(videoPlayerView);
    }

    @OnClick(R.id.btn_delete_res)
    void delete(View v) {
        // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
        // attached to an adapter position, and that value is passed on unchanged.
        if(mOnRichEditTextListener != null) {
            this.mOnRichEditTextListener.clickBtnDelete(getAbsoluteAdapterPosition());
        }
    }
}
