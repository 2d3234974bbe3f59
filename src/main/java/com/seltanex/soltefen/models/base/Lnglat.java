package com.seltanex.soltefen.models.base;

import java.io.Serializable;

/**
 * A place as the server stores it: longitude and latitude in degrees.
 */
public class Lnglat implements Serializable {

    public double lng;
    public double lat;

    public Lnglat() {
    }

    public Lnglat(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }
}
