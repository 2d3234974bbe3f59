// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (served, but it needs Google Play services, absent here): a descriptor that keeps its bitmap for the stand-in Marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Map;
import java.util.WeakHashMap;

public final class BitmapDescriptorFactory {
    private static final Map<BitmapDescriptor, Bitmap> BITMAPS = new WeakHashMap<>();

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        BitmapDescriptor d = new BitmapDescriptor(ObjectWrapper.wrap(image));
        synchronized (BITMAPS) {
            BITMAPS.put(d, image);
        }
        return d;
    }

    static Bitmap bitmapOf(BitmapDescriptor d) {
        synchronized (BITMAPS) {
            return d == null ? null : BITMAPS.get(d);
        }
    }
}
