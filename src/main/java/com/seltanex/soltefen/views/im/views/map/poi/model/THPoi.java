/*
 * Point-of-interest record whose coordinates come from the current device location or from a
 * moment, left null when neither is available.
 */
package com.seltanex.soltefen.views.im.views.map.poi.model;

import com.google.gson.annotations.SerializedName;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.im.chat.THLocation;
import com.seltanex.soltefen.views.im.map.THLatLng;

public class THPoi {
    public String businessId;
    public String city;
    public String id;
    public String name;
    public String address;
    public String type;
    /**
     * Gson also accepts the keys location and lnglat for this field.
     */
    @SerializedName(value = "latLng", alternate = {"location", "lnglat"})
    public THLatLng latLng;

    public THPoi() {
        if (!THLocation.isLocationValid()) return;

        latLng = new THLatLng(THLocation.getCurrentLat(), THLocation.getCurrentLng());
    }

    public THPoi(NMoment moment) {
        if (moment == null || moment.getLatlng() == null) return;

        latLng = new THLatLng(moment.getLatlng().lat, moment.getLatlng().lng);
    }
}
