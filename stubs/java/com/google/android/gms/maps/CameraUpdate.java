// Stand-in for com.google.android.gms.maps.CameraUpdate (served, but made by Google Play services, absent here): where a camera move puts the stand-in GoogleMap's camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    private final Function<GoogleMap, CameraPosition> target;

    CameraUpdate(Function<GoogleMap, CameraPosition> target) {
        this.target = target;
    }

    CameraPosition apply(GoogleMap map) {
        return target.apply(map);
    }
}
