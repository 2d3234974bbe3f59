/*
 * Holds one location fix with its address parts, heading, and a movement status derived from
 * speed. isValid requires both the authorized flag and a fix other than exactly 0,0. setData
 * overwrites the coordinates but keeps earlier address parts when the new ones are empty.
 */
package com.seltanex.soltefen.views.im.model;

import android.text.TextUtils;

import com.seltanex.soltefen.R;

public class CustomLocation {
    public String platform;
    public double lat;//location lat
    public double lng;//location lng
    public String province;//location province
    public String city;//location city
    public String street;//location street
    public String poi;//location label
    public long time;//location timestamp

    public String activity_status; // automotive, running, walking, stationary, unknown
    /**
     * These are transient, so default Java serialization leaves both out.
     */
    public transient String provider;
    public transient Integer battery;
    public float bearing;
    public String coordinate_type;
    public boolean authorized;

    private static final String MOTION_AUTOMOTIVE = "automotive";
    private static final String MOTION_RUNNING = "running";
    private static final String MOTION_WALKING = "walking";
    private static final String MOTION_STATIONARY = "stationary";
    private static final String MOTION_UNKNOWN = "unknown";

    public boolean isValid() {
        return authorized && isLocationValid();
    }

    public boolean isLocationValid() {
        // Only the exact point 0,0 counts as no fix; any other pair passes, however small.
        return !(lat == 0 && lng == 0);
    }

    public void setData(String type, double lat, double lng, float bearing, String province, String city, String street, String poi, String provider, float speed) {
        coordinate_type = type;
        this.lat = lat;
        this.lng = lng;
        this.bearing = bearing;
        if(!TextUtils.isEmpty(province)) {
            this.province = province;
        }
        if(!TextUtils.isEmpty(city)) {
            this.city = city;
        }
        if(!TextUtils.isEmpty(street)) {
            this.street = street;
        }
        // Unlike the address parts, poi and provider are replaced even by null or empty values.
        this.poi = poi;
        this.provider = provider;

        //compute speed status
        float kmph = speed * 3.6f;
        // Thresholds are checked from fastest down. A speed of 2 gives 7.2, which is above 5, so
        // the status is running. A negative speed, or NaN, which fails every comparison, falls
        // through to unknown.
        if (kmph > 20) {
            activity_status = MOTION_AUTOMOTIVE;
        } else if (kmph > 5) {
            activity_status = MOTION_RUNNING;
        } else if (kmph > 3) {
            activity_status = MOTION_WALKING;
        } else if (kmph >= 0) {
            activity_status = MOTION_STATIONARY;
        } else {
            activity_status = MOTION_UNKNOWN;
        }
    }

    public int getStatusIcon2() {
        return R.mipmap.ic_launcher;
    }


}
