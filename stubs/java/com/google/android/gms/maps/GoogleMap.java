// Stand-in for com.google.android.gms.maps.GoogleMap (served, but its map lives in Google Play services, absent here): the camera (Web Mercator), the listeners and the markers of one MapView, each marker a view of it that a tap reports.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraIdleListener onCameraIdle;
    private OnMarkerClickListener onMarkerClick;
    private OnMapClickListener onMapClick;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public final void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is drawn but the markers, so every style applies. */
    public final boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera is where the update puts it at once; the end of the move and the idle camera are reported next. */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition to = update.apply(this);
        camera = CameraPosition.fromLatLngZoom(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)));
        placeMarkers();
        main.post(() -> {
            if (callback != null) callback.onFinish();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    /** Kept; the stand-in map has no ground to tap, only its markers. */
    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    /** A marker is an image in the map's view, described by its title. */
    public final Marker addMarker(MarkerOptions options) {
        ImageView icon = new ImageView(view.getContext());
        Marker marker = new Marker(options, icon);
        icon.setOnClickListener(v -> {
            if (onMarkerClick != null) onMarkerClick.onMarkerClick(marker);
        });
        view.addView(icon);
        markers.add(marker);
        placeMarkers();
        return marker;
    }

    /** Each marker's image at its place on screen, its anchor on the place. */
    void placeMarkers() {
        Projection p = getProjection();
        markers.removeIf(m -> m.view().getParent() == null);
        for (Marker m : markers) {
            android.graphics.Point at = p.toScreenLocation(m.getPosition());
            m.view().setTranslationX(at.x - m.anchorU() * m.view().getWidth());
            m.view().setTranslationY(at.y - m.anchorV() * m.view().getHeight());
        }
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    /** The camera on the middle of the bounds at the largest zoom that shows them inside the padding. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        double dx = Projection.x(bounds.northeast.longitude, 0) - Projection.x(bounds.southwest.longitude, 0);
        if (dx < 0) dx += Projection.worldSize(0);
        double dy = Projection.y(bounds.southwest.latitude, 0) - Projection.y(bounds.northeast.latitude, 0);
        double w = width() - 2.0 * padding, h = height() - 2.0 * padding;
        float zoom = camera.zoom;
        if (w > 0 && h > 0) {
            zoom = (float) Math.min(dx > 0 ? log2(w / dx) : maxZoom, dy > 0 ? log2(h / dy) : maxZoom);
        }
        return CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
