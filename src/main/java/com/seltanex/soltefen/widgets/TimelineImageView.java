/*
 * Shows one timeline thumbnail, from either an NMoment or a MediaEntity, sized to a given
 * rectangle, with an optional duration label and "more" text. Each setData overload resizes the
 * view when the rectangle differs from its current size, loads the picture, and tags both this
 * view and the inner click view with the item's id and a path. Callers attach their listener
 * through setOnClickListener, which forwards it to that click view. Both overloads always return
 * false.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.soltefen.lego.entity.MediaEntity;

public class TimelineImageView extends FrameLayout {
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.album_layout_more_tv)
    public TextView moreTV;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;
    @BindView(R.id.album_layout_click)
    View view;

    public TimelineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.a_home_album_image_item_new, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Empty or null text hides the label; any other text sets it and shows it.
     */
    public void setDuration(String videoDuration) {
        if(TextUtils.isEmpty(videoDuration)) {
            tvDuration.setVisibility(GONE);
        } else {
            tvDuration.setText(videoDuration);
            tvDuration.setVisibility(VISIBLE);
        }
    }

    /**
     * Same show or hide rule as setDuration, applied to the "more" text.
     */
    public void showMoreText(String content) {
        if(TextUtils.isEmpty(content)) {
            moreTV.setVisibility(GONE);
        } else {
            moreTV.setText(content);
            moreTV.setVisibility(VISIBLE);
        }
    }

    public boolean setData(NMoment moment, final Rect rect) {
        // A null moment clears the image and hides the duration, leaving size and tags as they
        // were.
        if(moment == null) {
            imageView.setImageBitmap(null);
            setDuration(null);
        }else{
            if (moment.isVideo()) {
                setDuration(moment.getVideoTimeFormat());

                // When either side of a video's picture size is 0, the size is read via
                // getPictureWHinServer from the small picture path and written back into the
                // moment, so later calls skip this step.
                if (moment.picture_height == 0 || moment.picture_width == 0) {
                    int[] wh = ImageLoaderHelper.getInstance().getPictureWHinServer(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL));
                    moment.picture_width = wh[0];
                    moment.picture_height = wh[1];
                }
            } else {
                setDuration(null);
            }

            // The layout is reset only when the rect differs from the current size, which avoids a
            // relayout on each rebind at the same size. rect must be non-null here.
            if(rect.width() != getWidth() || rect.height() != getHeight()) {
                ViewHelper.resetLayoutParams(this)
                            .setHeight(rect.height())
                        .setWidth(rect.width())
                        .requestLayout();
            }

            showPhoto(moment, rect);
            // The selected id goes on both this view and the click view, and the click view also
            // carries the video path under cb_item_tag, so a listener can read them from the
            // clicked view.
            setTag(R.id.item_view_tag_a, moment.getSelectedId());
            view.setTag(R.id.item_view_tag_a, moment.getSelectedId());
            view.setTag(R.id.cb_item_tag, moment.getVideoPath());

            return false;
        }
        return false;
    }

    public boolean setData(MediaEntity entity, final Rect rect) {
        if(entity == null) {
            imageView.setImageBitmap(null);
            setDuration(null);
        }else{
            if (entity.isVideo()) {
                long duration = entity.getDuration();
                // A video with no positive duration shows "--:--" instead of hiding the label;
                // otherwise getDurationFromMill formats the milliseconds.
                String str = "--:--";
                if(duration > 0) {
                    str = DateHelper.getDurationFromMill(duration);
                }
                setDuration(str);
            } else {
                setDuration(null);
            }

            if(rect.width() != getWidth() || rect.height() != getHeight()) {
                ViewHelper.resetLayoutParams(this)
                        .setHeight(rect.height())
                        .setWidth(rect.width())
                        .requestLayout();
            }

            showPhoto(entity);
            // The numeric id is stored as a String to match the String ids tagged by the NMoment
            // overload.
            setTag(R.id.item_view_tag_a, String.valueOf(entity.getId()));
            view.setTag(R.id.item_view_tag_a, String.valueOf(entity.getId()));
            view.setTag(R.id.cb_item_tag, entity.getLocalPath());

            return false;
        }
        return false;
    }

    private void showPhoto(NMoment moment, final Rect rect) {
        int imgSize;
        // Rects wider than half the screen get the big image width and others the middle one; e.g.
        // on a 1080px-wide screen a 600px rect loads big and a 500px rect loads middle.
        if(rect.width() > DeviceUtils.screenWPixels/2)
            imgSize = ImageLoaderHelper.IMG_WIDTH_BIG;
        else imgSize = ImageLoaderHelper.IMG_WIDTH_MIDDLE;
        String path = moment.getPicture4Timeline(imgSize);

        Object tag = imageView.getTag(R.id.tag_first);
        // Records the requested path on the image view under tag_first, writing only when it
        // changed; the load below runs either way.
        if(tag == null || !TextUtils.equals(path, tag.toString()))
            imageView.setTag(R.id.tag_first, path);

        ImageLoaderHelper.getInstance().tigerShow(path, imgSize, imageView, null);
    }

    private void showPhoto(MediaEntity entity) {
        // Entities always load from the local path at middle width, whatever the rect.
        ImageLoaderHelper.getInstance().tigerShow(entity.getLocalPath(), ImageLoaderHelper.IMG_WIDTH_MIDDLE, imageView, null);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }
}
