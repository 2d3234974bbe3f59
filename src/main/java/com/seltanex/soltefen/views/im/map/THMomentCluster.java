/*
 * Base for a map marker that stands for a group of moments and draws its icon from one of two
 * lazily built views: an album cover or a footprint view, picked on each call by CoverStyle.
 * setShowCover pushes the moments to the chosen view, which hands back a finished bitmap through
 * setMarkerIcon for the subclass to apply. setContext must be called before the first
 * setShowCover, because the views are built with that context.
 */
package com.seltanex.soltefen.views.im.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.views.im.map.widget.symbol.CoverClusterView;
import com.seltanex.soltefen.views.im.map.widget.symbol.FootprintClusterView;

import java.util.List;

public abstract class THMomentCluster extends THMapSymbol{
    static final String KEY = "moments_cover";
    protected List<MapMoment> moments;
    private THMomentCluster.CoverStyle showCover = THMomentCluster.CoverStyle.FOOTPRINT;
    private CoverClusterView ccv;
    private FootprintClusterView fcv;
    private Context context;

    void init(THLatLng center, List<MapMoment> moments) {
        this.center = center;
        this.moments = moments;
    }

    void setContext(Context context) {
        this.context = context;
    }

    THMomentCluster.CoverStyle getShowCover() {
        return showCover;
    }

    /**
     * showCover keeps the last style, which click handling reads to choose between opening the
     * album and zooming.
     */
    void setShowCover(Float scale, THMomentCluster.CoverStyle coverStyle) {
        switch (coverStyle) {
            case ALBUM:
                getCcv().setData(scale, moments);
                break;
            case FOOTPRINT:
                getFcv().setData(moments, coverStyle.getZoom(), coverStyle.getMaxZoom());
                break;
        }
        showCover = coverStyle;
    }

    private CoverClusterView getCcv() {
        if (ccv == null) {
            ccv = new CoverClusterView(context);
            ccv.setOnReadyListener(this::setMarkerIcon);
        }
        return ccv;
    }

    private FootprintClusterView getFcv() {
        if (fcv == null) {
            fcv = new FootprintClusterView(context);
            fcv.setOnReadyListener(this::setMarkerIcon);
        }
        return fcv;
    }

    protected abstract void setMarkerIcon(Bitmap icon);

    /**
     * Each constant is a single shared instance, so setZoom and setMaxZoom change state seen by
     * every cluster and map view using that style until the next change.
     */
    public enum CoverStyle {
        ALBUM, FOOTPRINT;
        private float zoom;
        private float maxZoom;

        public float getMaxZoom() {
            return maxZoom;
        }

        public void setMaxZoom(float maxZoom) {
            this.maxZoom = maxZoom;
        }

        public float getZoom() {
            return zoom;
        }

        public void setZoom(float zoom) {
            this.zoom = zoom;
        }
    }

}
