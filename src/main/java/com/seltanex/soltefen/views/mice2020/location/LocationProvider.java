/*
 * Static entry point for POI search. query delegates to queryOversea, which only answers an empty
 * key, reporting success with a null list.
 */
package com.seltanex.soltefen.views.mice2020.location;

import android.text.TextUtils;

import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;

import java.util.List;

public class LocationProvider {
    /**
     * Pipe-separated POI type codes; no method in this class reads them.
     */
    private static final String queryPoiTypes = "060100|061000|080101|080103|080104|080105|080110|080400|080600|090101|110100|110202|110205|120201|120302|120303|140100|140400|140500|141200|150500|170100";

    public static void query(final String queryKey, THLatLng curPosition, DataCallback<List<THPoi>> callback) {
        queryOversea(queryKey, curPosition, callback);
    }

    public static void queryOversea(final String queryKey, THLatLng curPosition, DataCallback<List<THPoi>> callback) {
        // TextUtils.isEmpty treats null and "" alike, so both give a null result.
        if(TextUtils.isEmpty(queryKey)) {
            callback.dataLoadSuccess(null);
        }
    }
}
