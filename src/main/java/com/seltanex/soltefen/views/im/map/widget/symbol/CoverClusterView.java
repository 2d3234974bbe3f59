/*
 * Renders a map cluster marker as a bitmap that shows how many moments it holds and, when one of
 * them has a small picture, that picture as a cover. setData fills in the count first. It then
 * either renders at once or waits for the image loader, and the inherited refresh draws the view
 * and hands the bitmap to the OnReadyListener. Set the listener before calling setData, because
 * the render can happen inside that call.
 */
package com.seltanex.soltefen.views.im.map.widget.symbol;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.models.MapMoment;

import java.util.List;

public class CoverClusterView extends MapSymbolView {

    /**
     * Fifty dp in pixels, worked out once when the class loads.
     */
    public static final int pictureSize;

    static {
        pictureSize = DeviceUtils.dpToPx(50);
    }

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvCoverCount)
    TextView tvCoverCount;

    public CoverClusterView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_cluster_cover, this, true);
        // Binding must follow the inflate, because ButterKnife looks the ids up among the children
        // that were just inflated.
        ButterKnife.bind(this);
    }

    /**
     * Renders at the view's natural size, with no scaling.
     */
    public void setData(List<MapMoment> data) {
        setData(null, data);
    }

    /**
     * The count is set at once, but the bitmap reaches the listener only after the image load
     * ends. If no moment has a small picture, refresh is called at once without a cover.
     */
    public void setData(final Float scale, List<MapMoment> datum) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DeviceUtils.dpToPx(20));
        layoutParams.gravity = DeviceUtils.isRtl() ? Gravity.START : Gravity.END;
        tvCoverCount.setLayoutParams(layoutParams);
        // datum must not be null; an empty list shows 0 and renders at once with no cover.
        tvCoverCount.setText(String.valueOf(datum.size()));
        // show the first moment that has a small picture
        for (MapMoment bean : datum) {
            if (!TextUtils.isEmpty(bean.getPicture(ImageLoaderHelper.IMG_WIDTH_SMALL))) {
                String smallPic = bean.getPicture(ImageLoaderHelper.IMG_WIDTH_SMALL);
                ImageLoaderHelper.getInstance().show(smallPic, ivCover, new ImageLoaderListener() {

                    @Override
                    public void OnImageLoaderFail(String imgUrl, int errorReason) {
                        refresh();
                    }

                    @Override
                    public void OnImageLoaderSuccess(String imgUrl, Bitmap resource) {
                        // The bitmap is set here before refresh so that the snapshot drawn from
                        // the view contains the cover.
                        ivCover.setImageBitmap(resource);
                        refresh(scale);
                    }
                });
                // Returning skips the fallback render below, so the render for this call comes
                // from the load callback.
                return;
            }
        }
        refresh(scale);


    }
}
