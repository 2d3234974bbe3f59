/*
 * Keeps location state in static fields: the newest last-known device fix, a CustomLocation with
 * its coordinates and reverse-geocoded address, and a per-member CustomLocation map restored from
 * JSON in user shared preferences when the class loads. Callers start with getLocation(Activity,
 * boolean), which checks or requests location permissions and then picks the fix. The address
 * lookup runs on a background thread, so getCurrentLat and getCurrentLng reflect a new fix only
 * after that task ends.
 */
package com.seltanex.soltefen.views.im.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.views.im.event.LocationPermissionEvent;
import com.seltanex.soltefen.views.im.model.CustomLocation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class THLocation {

    private static final String RECENT_MEMBER_LOCATION_CACHE = "RECENT_MEMBER_LOCATION_CACHE";
    // 用户定位
    public static Location mCurrentLocation;
    public static CustomLocation serverLocation;
    /**
     * Updated in place by the background task; its authorized flag is set once, when the class
     * loads.
     */
    public static CustomLocation curLocation = new CustomLocation();

    static {
        getMap();
        curLocation.authorized = isCurrentLocAuthorized();
    }

    /**
     * True only when both the app permission flag and the device location setting are on.
     */
    private static boolean isCurrentLocAuthorized() {
        boolean isLocationEnable = DeviceUtils.isLocationEnabled(SolteFenApplication.getInstance());

        return Global.isAppLocPermissionGranted && isLocationEnable;
    }
    // 动态定位

    private static ConcurrentHashMap<String, CustomLocation> map;
    /**
     * Parses the stored JSON only once. A missing key, bad JSON or a null result falls back to an
     * empty map, so callers never get null.
     */
    public static ConcurrentHashMap<String, CustomLocation> getMap() {
        if (map == null) {
            try {
                String jsonString = SharedPreferenceProvider.getInstance().getUserSPString(RECENT_MEMBER_LOCATION_CACHE, null);

                Gson gson = new Gson();
                Type type = new TypeToken<ConcurrentHashMap<String, CustomLocation>>() {
                }.getType();
                map = gson.fromJson(jsonString, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(map == null) {
                map = new ConcurrentHashMap<String, CustomLocation>();
            }
        }

        return map;
    }

    /**
     * Guards against a null id, which ConcurrentHashMap.get would reject.
     */
    public static CustomLocation getMap(String memberId) {
        if(TextUtils.isEmpty(memberId)) {
            return null;
        }

        return getMap().get(memberId);
    }

    /**
     * Keeps the entry with the larger time; e.g. an existing time of 100 and a new time of 100
     * keeps the old entry.
     */
    public static void putMap(final String memberId, CustomLocation cl, final boolean isFormIM) {
        if(TextUtils.isEmpty(memberId) || cl == null)
            return;

        CustomLocation oCl = getMap(memberId);
        if(oCl == null || cl.time > oCl.time) {
            getMap().put(memberId, cl);
        }
    }

    /**
     * Reads the fix at once when both permissions are held. Otherwise, only if needApply, it
     * requests them and on a grant posts the event and then reads. A denial does nothing.
     */
    public static void getLocation(Activity activity, boolean needApply) {
        RxPermissions rxPermissions = new RxPermissions(activity);

        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocation();
        } else {
            if(needApply) {
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new BaseRxSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (Boolean.TRUE.equals(aBoolean)) {
                                    EventBus.getDefault().post(new LocationPermissionEvent(true));
                                    getLocation();
                                }
                            }
                        });
            }
        }
    }

    //地址
    private static void getLocation() {
        LocationManager locationManager = (LocationManager) SolteFenApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are read, so either provider may return null.
        Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // 获取最后时间的定位数据
        if ((gpsLocation != null ? gpsLocation.getTime() : 0) -
                (networkLocation != null ? networkLocation.getTime() : 0) > 0) {
            mCurrentLocation = gpsLocation;
        } else {
            mCurrentLocation = networkLocation;
        }
        // The blocking Geocoder lookup runs off the calling thread; the fix itself was already
        // chosen above.
        ThreadHelper.runOnBG(new Runnable() {
            @Override
            public void run() {
                if (isLocationValid()) {
                    curLocation.lat = mCurrentLocation.getLatitude();
                    curLocation.lng = mCurrentLocation.getLongitude();
                    try {
                        Geocoder geoCoder = new Geocoder(SolteFenApplication.getInstance(), Locale.getDefault());
                        List<Address> addList = geoCoder.getFromLocation(getCurrentLat(), getCurrentLng(), 1);
                        // Province is filled only while it is empty, so a value from an earlier
                        // call is kept; city and street are overwritten each time.
                        if (TextUtils.isEmpty(curLocation.province))
                            curLocation.province = addList.get(0).getAdminArea();   //省
                        if (TextUtils.isEmpty(curLocation.province))
                            curLocation.province = addList.get(0).getSubAdminArea();   //市
                        curLocation.city = addList.get(0).getSubAdminArea();   //市
                        if (TextUtils.isEmpty(curLocation.city))
                            curLocation.city = addList.get(0).getLocality();   //市
                        curLocation.street = addList.get(0).getThoroughfare();//街
                        if (TextUtils.isEmpty(curLocation.street))
                            curLocation.street = addList.get(0).getFeatureName();
                        if (TextUtils.isEmpty(curLocation.street))
                            curLocation.street = addList.get(0).getAddressLine(0);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static boolean isLocationValid() {
        return mCurrentLocation != null;
    }

    /**
     * Returns the copied value, so it trails a new fix until the background task runs.
     */
    public static double getCurrentLat() {
        return curLocation.lat;
    }

    public static double getCurrentLng() {
        return curLocation.lng;
    }

}
