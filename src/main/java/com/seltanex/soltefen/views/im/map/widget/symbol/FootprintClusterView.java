/*
 * Renders a footprint cluster marker as a bitmap with the moment count, plus an outer ring that
 * shows only in a narrow band just above the minimum zoom. setData stores the zoom levels and sets
 * the ring's visibility from them. It then calls refresh with no scale, so the OnReadyListener
 * receives the bitmap.
 */
package com.seltanex.soltefen.views.im.map.widget.symbol;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.views.im.helper.MapMomentProvider;

import java.util.List;

public class FootprintClusterView extends MapSymbolView {

    private static final float DEVIATION = 0.2f;

    @BindView(R.id.footprint_moment_size)
    TextView tvMomentSize;
    @BindView(R.id.footprint_out_ring)
    ImageView ivOutRing;

    /**
     * Both are set by setData before handleBackground reads them.
     */
    float curZoom;
    float minZoom;

    public FootprintClusterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_cluster_footprint, this, true);
        ButterKnife.bind(this);
    }

    public void setData(List<MapMoment> data, float curZoom, float minZoom) {
        tvMomentSize.setText(String.valueOf(data.size()));
        this.curZoom = curZoom;
        this.minZoom = minZoom;
        handleBackground(MapMomentProvider.getInstance()
                .getQueryBabyId());
        refresh();
    }

    /**
     * Visibility depends only on the stored zooms. With minZoom 10, a curZoom of 10.15 shows the
     * ring, while 10.25 or 9.9 hides it.
     */
    private void handleBackground(String id) {
        Float curMaxZoom = MapMomentProvider.getInstance().getMemberIdToZoomMap().get(id);
        // the outer ring is shown only close to the minimum zoom
        if(curZoom >=minZoom && curZoom <= minZoom + DEVIATION) {
            ivOutRing.setVisibility(VISIBLE);
        }else {
            ivOutRing.setVisibility(GONE);
        }

    }
}
