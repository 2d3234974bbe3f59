// Stand-in for com.google.android.gms.maps.model.Marker (served, but drawn by Google Play services, absent here): a marker of the stand-in GoogleMap, shown as an image in the map's view.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {
    private final MarkerOptions options;
    private final ImageView view;

    public Marker(MarkerOptions options, ImageView view) {
        this.options = options;
        this.view = view;
        view.setContentDescription(options.getTitle());
        view.setZ(options.getZIndex());
        view.setVisibility(options.isVisible() ? View.VISIBLE : View.GONE);
        setIcon(options.getIcon());
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageBitmap(BitmapDescriptorFactory.bitmapOf(icon));
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public ImageView view() {
        return view;
    }

    public float anchorU() {
        return options.getAnchorU();
    }

    public float anchorV() {
        return options.getAnchorV();
    }
}
