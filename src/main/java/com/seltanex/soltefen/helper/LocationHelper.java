/*
 * Turns the device's last known position into a five-part place name and keeps it in the app's
 * shared preferences. The parts are street, district, city, the province-level "caption" and
 * country. getCurrentLocationStr stores a listener in the single static slot and runs
 * getPlaceFromAndroid on a computation thread. That method reads the last network fix, saves its
 * coordinates, tries the Google geocoding web service and falls back to the platform Geocoder. It
 * clears the old names, saves the new ones, then calls the listener on the UI thread with values
 * read back from preferences and empties the slot. The static fields location, myPlace and
 * mLocationListener are shared by every call, so overlapping lookups overwrite one another.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {

    public static final String LOCATION_EN = "en";
    public static final String LOCATION_CN = "zh_CN";
    public static final String LOCATION_TW = "zh_TW";

    /**
     * Locale tag chosen by setLanguage; it stays simplified Chinese until setLanguage is called.
     */
    public static String language = LOCATION_CN;
    /**
     * UNKNOW is the default the place getters return when nothing is stored; TENCENT_UNKNOW is a
     * literal value the save methods refuse to store.
     */
    public static final String UNKNOW = "";
    public static final String TENCENT_UNKNOW = "Unknown";

    //语言
    public static void setLanguage(String gl) {
        // Maps a region code to a locale tag: "CN" gives zh_CN, "TW" gives zh_TW, and any other
        // value, null included, gives en.
        if ("CN".equals(gl))
            language = LOCATION_CN;
        else if ("TW".equals(gl))
            language = LOCATION_TW;
        else
            language = LOCATION_EN;
    }

    /**
     * Callback for a finished lookup; getPlaceFromAndroid calls it on the UI thread with the
     * stored place names and the stored coordinates as strings.
     */
    public static interface LocationListener {
        public abstract void getLocationCaptionAndCityComplete(String country, String caption, String city, String zone, String street, String lat, String lng);
    }

    /**
     * Listener variant that also receives a formatted address; the geocoding methods deliver that
     * address only when the registered listener is of this type.
     */
    public static interface LocationInfoListener extends LocationListener {
        public abstract void getLocationInfo(String formatted_addresses, double lat, double lng);
    }

    /**
     * Last fix read by getGPSPosition; every lookup overwrites it, and it is null when no fix was
     * available.
     */
    private static Location location;

    //获取位置名称数组的索引名称
    //地址/行政区/城市/省份/国家
    public static final int STREET_NAME = 0;
    public static final int ZONE_NAME = 1;
    public static final int CITY_NAME = 2;
    public static final int CAPTION_NAME = 3;
    public static final int COUNTRY_NAME = 4;

    //位置的key值
    public static final String LOCATION_COUNTRY = "location_country";
    public static final String LOCATION_CAPTION = "location_caption";
    public static final String LOCATION_CITY = "location_city";
    public static final String LOCATION_ZONE = "location_zone";
    public static final String LOCATION_STREET = "location_street";
    public static final String GPS_LAT = "gps_lat";
    public static final String GPS_LNG = "gps_lng";

    //位置们
    private static String[] myPlace;
    /**
     * Single listener slot shared by all lookups; a new registration replaces the previous one,
     * and the slot is emptied after a successful callback or when a result has neither caption nor
     * city.
     */
    private static LocationListener mLocationListener;
    private static String provider;

    /**
     * Same lookup as getPlaceFromAndroid but without the zero-sum coordinate check and without
     * saving to preferences; when no fix is available it returns whatever myPlace held from an
     * earlier lookup.
     */
    private static String[] getCurrentLocation(Activity mActivity){
        LocationManager locationManager = (LocationManager) mActivity
                .getSystemService(Context.LOCATION_SERVICE);
        location = getGPSPosition(locationManager);
        double[] xy_location = getLocationInfo(location);
        if(xy_location!=null){
            myPlace = getPlaceByXY(xy_location[0],xy_location[1]);
            if(myPlace==null){
                Geocoder gc = new Geocoder(mActivity);
                myPlace = updateWithNewLocation(gc, xy_location[0], xy_location[1]);
            }
        }
        return myPlace;
    }

    /**
     * Returns at once; the lookup runs on the computation scheduler and its Boolean result is
     * discarded, so callers learn the outcome only through the listener, which is not called when
     * neither a caption nor a city is found.
     */
    public static void getCurrentLocationStr(Context mContext, LocationListener listener){
        mLocationListener = listener;
        Single.just(mContext)
                .map(new Func1<Context, Boolean>() {
                    @Override
                    public Boolean call(Context context) {
                        return getPlaceFromAndroid(context);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * Skips null, empty and "Unknown" values, so after clearLocationPreferences such a field reads
     * back as the empty UNKNOW default; the other four save methods follow the same rule.
     */
    public static void saveLocationCountry(String country){
        if(!TextUtils.isEmpty(country) && !TENCENT_UNKNOW.equals(country)) {
            SharedPreferenceProvider.getInstance().putAppSPString(LOCATION_COUNTRY, country);
        }
    }

    /**
     * Returns "" when no country is stored; the caption, city, zone and street getters behave the
     * same way.
     */
    public static String getLocationCountry(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LOCATION_COUNTRY, UNKNOW);
    }

    public static void saveLocationCaption(String caption){
        if(!TextUtils.isEmpty(caption) && !TENCENT_UNKNOW.equals(caption)) {
            SharedPreferenceProvider.getInstance().putAppSPString(LOCATION_CAPTION, caption);
        }
    }

    public static String getLocationCaption(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LOCATION_CAPTION, UNKNOW);
    }

    public static void saveLocationCity(String city){
        if(!TextUtils.isEmpty(city) && !TENCENT_UNKNOW.equals(city)) {
            SharedPreferenceProvider.getInstance().putAppSPString(LOCATION_CITY, city);
        }
    }

    public static String getLocationCity(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LOCATION_CITY, UNKNOW);
    }

    public static void saveLocationZone(String zone){
        if(!TextUtils.isEmpty(zone) && !TENCENT_UNKNOW.equals(zone)) {
            SharedPreferenceProvider.getInstance().putAppSPString(LOCATION_ZONE, zone);
        }
    }

    public static String getLocationZone(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LOCATION_ZONE, UNKNOW);
    }

    public static void saveLocationStreet(String street){
        if(!TextUtils.isEmpty(street) && !TENCENT_UNKNOW.equals(street)) {
            SharedPreferenceProvider.getInstance().putAppSPString(LOCATION_STREET, street);
        }
    }

    public static String getLocationStreet(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LOCATION_STREET, UNKNOW);
    }

    /**
     * Removes only the five place keys; the stored GPS_LAT and GPS_LNG values are left in place.
     */
    private static void clearLocationPreferences(){
        SharedPreferenceProvider.getInstance().removeAppSP(LOCATION_COUNTRY);
        SharedPreferenceProvider.getInstance().removeAppSP(LOCATION_CAPTION);
        SharedPreferenceProvider.getInstance().removeAppSP(LOCATION_CITY);
        SharedPreferenceProvider.getInstance().removeAppSP(LOCATION_ZONE);
        SharedPreferenceProvider.getInstance().removeAppSP(LOCATION_STREET);
    }

    /**
     * Called on a background thread from getCurrentLocationStr; returns true only when a callback
     * was posted to the UI thread. When no fix is available the whole lookup is skipped and the
     * previous myPlace is saved and reported again.
     */
    private static boolean getPlaceFromAndroid(Context mContext){
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        location = getGPSPosition(locationManager);
        double[] xy_location = getLocationInfo(location);
        if(xy_location!=null){
            // Reset for each fix so the Geocoder fallback below is tried whenever the web lookup
            // gives nothing, instead of reusing an earlier place.
            myPlace = null;
            // The web lookup is skipped whenever latitude plus longitude is 0, for example (0, 0)
            // or (10, -10); only the platform Geocoder is tried then.
            if(xy_location[0]+xy_location[1]!= 0){
                myPlace = getPlaceByXY(xy_location[0], xy_location[1]);
            }
            if(myPlace==null){
                Geocoder gc = new Geocoder(mContext);
                myPlace = updateWithNewLocation(gc, xy_location[0], xy_location[1]);
            }
        }
        // Every producer used here builds an array of length 5, so this test passes for any
        // non-null result.
        if(myPlace!=null && myPlace.length>3){
            // Cleared first so a field missing from the new result reads back as "" instead of the
            // previous place's value.
            clearLocationPreferences();

            if(myPlace[COUNTRY_NAME]!=null) {
                saveLocationCountry(myPlace[COUNTRY_NAME]);
            }
            // caption and city start as "" so the emptiness test below works when the result lacks
            // both.
            String caption = "";
            if(myPlace[CAPTION_NAME]!=null) {
                caption = myPlace[CAPTION_NAME];
                saveLocationCaption(caption);
            }
            String city = "";
            if(myPlace[CITY_NAME]!=null){
                city = myPlace[CITY_NAME];
                saveLocationCity(city);
            }
            if(myPlace[ZONE_NAME]!=null){
                saveLocationZone(myPlace[ZONE_NAME]);
            }
            if(myPlace[STREET_NAME]!=null){
                saveLocationStreet(myPlace[STREET_NAME]);
            }

            // Decided on the raw names, not the saved ones: a caption of "Unknown" with no city
            // still posts the callback, which then reads an empty caption from preferences.
            if(!TextUtils.isEmpty(caption + city)) {
                ThreadHelper.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read only when the runnable runs on the UI thread, so a
                        // registration replaced or cleared in the meantime decides who is
                        // notified, if anyone.
                        if (mLocationListener != null) {
                            mLocationListener.getLocationCaptionAndCityComplete(getLocationCountry(),
                                    getLocationCaption(),
                                    getLocationCity(),
                                    getLocationZone(),
                                    getLocationStreet(),
                                    getLocationLat(),
                                    getLocationLng());
                            // Clearing after the call makes the listener one-shot; a later lookup
                            // needs a new registration.
                            clearListener();
                        }
                    }
                });
                return true;
            }
            else{
                // The listener is dropped without being called when the result has neither caption
                // nor city.
                clearListener();
            }
        }
        return false;
    }

    /**
     * Joins caption and city with no separator, e.g. "Ontario" and "Toronto" give
     * "OntarioToronto"; with nothing stored it returns "".
     */
    public static String getLastLocation(){
        return getLocationCaption()+getLocationCity();
    }

    /**
     * Reads the network provider's cached last fix and makes no new request; any Throwable, such
     * as a SecurityException without location permission, yields null.
     */
    private static Location getGPSPosition(LocationManager locationManager) {
        Location mLoc = null;
        provider = LocationManager.NETWORK_PROVIDER;
        try{
            mLoc = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }catch (Throwable e){}

        return mLoc;
    }

    /**
     * Copies the fix into a {latitude, longitude} array and persists both as decimal strings, e.g.
     * 22.5 is stored as "22.5"; a null fix returns null and leaves the stored coordinates
     * unchanged.
     */
    private static double[] getLocationInfo(Location loc) {
        if (loc != null) {
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();

            double[] locationStatus = new double[2];
            locationStatus[0] = latitude;
            locationStatus[1] = longitude;

            SharedPreferenceProvider.getInstance().putAppSPString(GPS_LAT, locationStatus[0] + "");
            SharedPreferenceProvider.getInstance().putAppSPString(GPS_LNG, locationStatus[1] + "");

            return locationStatus;
        }
        return null;
    }

    /**
     * Unlike the place getters, the coordinate getters return null rather than "" when nothing has
     * been stored.
     */
    public static String getLocationLat(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LocationHelper.GPS_LAT, null);
    }

    public static String getLocationLng(){
        return SharedPreferenceProvider.getInstance().getAppSP().getString(LocationHelper.GPS_LNG, null);
    }

    /**
     * Uses only the first result, with the language and API key taken from string resources. Any
     * failure returns null so callers can fall back, including a network error, bad JSON, an empty
     * results array or an empty address_components array.
     */
    public static String[] getPlaceByXY(double latitude, double longitude) {
        String GOOGLE_MAPS_API_URL = null;
        GOOGLE_MAPS_API_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + latitude
                + ","
                + longitude
                + "&sensor=false&language="+Global.getString(R.string.location_language)+"&key="+Global.getString(R.string.google_api_key);

        try {
            String jsonStr= THNetworkHelper.requestAUrl(GOOGLE_MAPS_API_URL).body().string();
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array = (JSONArray) json.getJSONArray("results");
            if (array.length() > 0) {
                JSONObject oneObj = array.getJSONObject(0);

                // The formatted address is posted to the UI thread before the components are
                // parsed, so it can arrive even when parsing below throws and null is returned.
                if(mLocationListener!=null && mLocationListener instanceof LocationInfoListener){
                    final LocationInfoListener infoListener = (LocationInfoListener) mLocationListener;
                    final String formatted_address = oneObj.optString("formatted_address");
                    final double infoLat = latitude;
                    final double infoLng = longitude;
                    ThreadHelper.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            infoListener.getLocationInfo(formatted_address, infoLat, infoLng);
                        }
                    });
                }

                JSONArray address = oneObj.getJSONArray("address_components");
                if(address.length()>0){
                    String []nameStr = new String[5];
                    for (int i = 0; i < address.length(); i++) {
                        JSONObject oneObj2 = address.getJSONObject(i);
                        // A missing long_name throws and aborts the whole lookup. Each component
                        // is matched on the first entry of its types array only: ["locality",
                        // "political"] fills CITY_NAME, while ["political", "locality"] fills
                        // nothing. A later component of the same type overwrites an earlier one.
                        String name = oneObj2.getString("long_name");
                        //地址/行政区/城市/省份/国家
                        if("route".equals(oneObj2.getJSONArray("types").getString(0))){
                            nameStr[STREET_NAME] = name;
                        }
                        else if("administrative_area_level_3".equals(oneObj2.getJSONArray("types").getString(0))){
                            nameStr[ZONE_NAME] = name;
                        }
                        else if("locality".equals(oneObj2.getJSONArray("types").getString(0))){
                            nameStr[CITY_NAME] = name;
                        }
                        else if("administrative_area_level_1".equals(oneObj2.getJSONArray("types").getString(0))){
                            nameStr[CAPTION_NAME] = name;
                        }
                        else if("country".equals(oneObj2.getJSONArray("types").getString(0))){
                            nameStr[COUNTRY_NAME] = name;
                        }
                    }
                    // Slots for types that never appeared stay null.
                    return nameStr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 另一个可以做反地理编码API
     */
    public static String getPlaceByXYLocationIQ(double latitude, double longitude){
        // Returns one string rather than the five-part array: "road, city" when both are present
        // (e.g. "Main St, Springfield"), otherwise whichever one is present, otherwise
        // display_name; any failure returns null.
        String service = "https://us1.locationiq.com/v1/reverse.php?";
        String accessToken = "YOUR_LOCATIONIQ_KEY";

        String url = service + "key=" + accessToken + "&lat=" + latitude + "&lon=" + longitude + "&format=json";

        JSONObject json;
        String road = null;
        String city = null;
        try {
            String jsonStr= THNetworkHelper.requestAUrl(url).body().string();
            json = new JSONObject(jsonStr);

            try{
                road = json.getJSONObject("address").getString("road");
            }catch (Throwable e){}//避免出现road找不到的异常导致完全无法获取地址的问题
            try{
                city = json.getJSONObject("address").getString("city");
            }catch (Throwable e){}
            if(!TextUtils.isEmpty(road) && !TextUtils.isEmpty(city))
                return road + ", " + city;
            if(TextUtils.isEmpty(road) && !TextUtils.isEmpty(city))
                return city;
            if(TextUtils.isEmpty(city) && !TextUtils.isEmpty(road))
                return road;
            // If display_name is also absent, the JSONException is caught below and null is
            // returned.
            return json.getString("display_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fallback geocoder producing the same five-slot array. optString turns a missing field into
     * "" rather than null, and the save methods then skip it. If address_component is absent, all
     * five slots stay null but the array is still returned. Null comes back only when result is
     * missing or the request or parsing throws.
     */
    public static String[] getPlaceByXYTencent(double latitude, double longitude) {
        String TENCENT_MAP_API_URL = "http://apis.map.qq.com/ws/geocoder/v1/?location="
                +latitude
                + ","
                + longitude
                +"&get_poi=1&key=YOUR_TENCENT_MAP_KEY";

        try {
            String jsonStr= THNetworkHelper.requestAUrl(TENCENT_MAP_API_URL).body().string();

            JSONObject json = new JSONObject(jsonStr);
            JSONObject resultObj = json.optJSONObject("result");
            if(resultObj != null){
                // Unlike getPlaceByXY, the listener is called directly on the calling thread, not
                // posted to the UI thread.
                if(mLocationListener != null && mLocationListener instanceof LocationInfoListener) {
                    String formatted_address = resultObj.optString("formatted_addresses");
                    ((LocationInfoListener) mLocationListener).getLocationInfo(formatted_address, latitude, longitude);
                }

                String []nameStr = new String[5];
                JSONObject addressObj = resultObj.optJSONObject("address_component");
                if(addressObj != null){
                    nameStr[STREET_NAME] = addressObj.optString("street");
                    nameStr[ZONE_NAME]   = addressObj.optString("district");
                    nameStr[CITY_NAME] = addressObj.optString("city");
                    nameStr[CAPTION_NAME] = addressObj.optString("province");
                    nameStr[COUNTRY_NAME] = addressObj.optString("nation");
                }
                return nameStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the web geocoder first, then getPlaceByXYTencent when that returns null; there is no
     * platform Geocoder step and nothing is saved.
     */
    public static String[] getPlaceByLatlng(double latitude, double longitude){
        String []nameStr = getPlaceByXY(latitude, longitude);
        if(nameStr==null){
            nameStr = getPlaceByXYTencent(latitude, longitude);
        }
        return nameStr;
    }

    /**
     * Platform Geocoder fallback asking for at most one address; an IOException or an empty list
     * returns null.
     */
    private static String[] updateWithNewLocation(Geocoder gc, double lat,
                                                double lng) {
        List<Address> addresses = null;

        try {
            addresses = gc.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String[] getNameStr = null;
        if (addresses != null && addresses.size() > 0) {
            try {
                getNameStr = new String[5];
                Address address = addresses.get(0);

                //street,district,city,caption
                if(address.getMaxAddressLineIndex()>=0)
                getNameStr[STREET_NAME] = address.getThoroughfare();
                // The preceding if has no braces, so getMaxAddressLineIndex() >= 0 (it is -1 when
                // the address has no lines) guards only the street slot; these four slots are
                // always assigned, possibly with null.
                getNameStr[ZONE_NAME] = address.getSubLocality();
                getNameStr[CITY_NAME] = address.getLocality();
                getNameStr[CAPTION_NAME] = address.getAdminArea();
                getNameStr[COUNTRY_NAME] = address.getCountryName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return getNameStr;
    }

    /**
     * Replaces any previously registered listener; getCurrentLocationStr writes the same slot.
     */
    public static void setOnGetLocationListener(LocationListener listener){
        mLocationListener = listener;
    }

    public static void clearListener(){
        mLocationListener = null;
    }
}
