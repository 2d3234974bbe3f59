/*
 * Searches points of interest matching a keyword near a coordinate, sending the map service
 * longitude before latitude (for example "121.5,31.2") and handing the asynchronous result to the
 * callback.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.views.map.poi.model.THPoi;

import java.util.List;

public class MapServerFactory {

    public static void searchPoi(String key, THLatLng latLng, THDataCallback<List<THPoi>> callback){
        String longAndLat = latLng.lng+","+latLng.lat;
        ServerServiceFactory.getMapService().searchPoi(longAndLat, key).enqueue(new THRetrofitCallback<>(callback));
    }
}
