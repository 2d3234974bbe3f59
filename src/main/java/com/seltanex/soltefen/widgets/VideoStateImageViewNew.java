/*
 * Shows one search album thumbnail in a VirgoImageView with a duration label and "more" text.
 * setData remembers the moment's video duration so showOrHideVideoIcon can later hide the label or
 * restore it without the moment.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.home.list.views.MainAlbumLayoutHelper;

public class VideoStateImageViewNew extends FrameLayout{
    @BindView(R.id.imageView)
    public VirgoImageView imageView;
    @BindView(R.id.album_layout_more_tv)
    public TextView moreTV;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;

    /**
     * Duration of the last bound moment; null for photos or a null moment.
     */
    private String videoDuration = null;

    public VideoStateImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.a_search_album_image_item_new, this, true);
        ButterKnife.bind(this);
    }

    public boolean setData(NMoment moment, final MainAlbumLayoutHelper.AlbumRect rect, boolean needRect) {
        // Reset first so a photo bound after a video does not keep the old duration.
        videoDuration = null;

        if(moment == null) {
            // A null moment clears the image and never touches rect, so rect may be null only in
            // this case.
            imageView.show(null);
        }else{
            if (moment.isVideo()) {
                videoDuration = moment.getVideoTimeFormat();
            }
            setTag(R.id.item_view_tag_a, moment.getSelectedId());
            showPhoto(moment, rect.getRect(), needRect);
        }

        setDuration(videoDuration);

        return false;
    }

    private void showPhoto(NMoment moment, Rect rect, boolean needRect) {
        int imgSize = ImageLoaderHelper.IMG_WIDTH_BIG;
        // needRect picks the loader: true sends the local path or the big-width picture to
        // VirgoImageView.show, false loads through ImageLoaderHelper at middle width.
        if(needRect) {
            if(moment.isLocal()) {
                imageView.show(moment.local_res_path);
            } else {
                String path = moment.getPicture(null, imgSize);
                imageView.show(path);
            }
        }else {
            ImageLoaderHelper.getInstance().show(moment.isLocal() ? moment.local_res_path : moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), imageView);
        }
    }

    public void setDuration(String videoDuration) {
        ViewHelper.setTextEmptyWillGone(tvDuration, videoDuration);
    }

    public void showMoreText(String content) {
        ViewHelper.setTextEmptyWillGone(moreTV, content);
    }

    public void smallDuration() {
        // Shrinks the label to 80% in both axes; scaling is a draw-time transform, so its layout
        // size is unchanged.
        tvDuration.setScaleX(0.8f);
        tvDuration.setScaleY(0.8f);
    }

    public void smallDurationNoMargin() {
        smallDuration();
        // Also zeroes the left and top margins so the shrunken label has no offset from its
        // parent's edges.
        ViewHelper.resetLayoutParams(tvDuration)
                .setLeftMargin(0)
                .setTopMargin(0)
                .requestLayout();
    }

    public Drawable getDrawable() {
        return imageView != null ? imageView.getDrawable() : null;
    }

    public void showOrHideVideoIcon(boolean show) {
        // Passing false hides the label; true restores the stored duration, which is null for
        // photos.
        setDuration(show ? videoDuration : null);
    }

}
