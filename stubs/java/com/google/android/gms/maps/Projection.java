// Stand-in for com.google.android.gms.maps.Projection (served, but made by Google Play services, absent here): Web Mercator screen points of the stand-in GoogleMap's camera.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        CameraPosition c = map.getCameraPosition();
        double x = x(location.longitude, c.zoom) - x(c.target.longitude, c.zoom) + map.width() / 2.0;
        double y = y(location.latitude, c.zoom) - y(c.target.latitude, c.zoom) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double x = x(c.target.longitude, c.zoom) + point.x - map.width() / 2.0;
        double y = y(c.target.latitude, c.zoom) + point.y - map.height() / 2.0;
        double size = worldSize(c.zoom);
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.width(), h = map.height();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The width of the world in pixels at the zoom: 256 dp at zoom 0, twice as wide a step. */
    static double worldSize(float zoom) {
        return 256 * Resources.getSystem().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    static double x(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double y(double latitude, float zoom) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * worldSize(zoom);
    }
}
