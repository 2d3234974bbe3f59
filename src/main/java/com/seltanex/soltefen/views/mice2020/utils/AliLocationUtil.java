/*
 * Returns the device's last known position as a two-element array, latitude first and longitude
 * second, or null when none is available. The GPS provider's cached fix is read only when fine
 * location permission is granted and GPS is enabled. Otherwise, or when GPS has no fix, the
 * network provider's cached fix is tried. Any Throwable is swallowed, so callers get whatever was
 * built before it (null if nothing) and must handle null.
 */
package com.seltanex.soltefen.views.mice2020.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class AliLocationUtil {

    public static double[] getLocation(Context context) {
        double[] ret = null;
        try {
            //1.获取位置管理器
            LocationManager locationManager = (LocationManager)
                    context.getSystemService(Context.LOCATION_SERVICE);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

                    == PackageManager.PERMISSION_GRANTED) {

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        ret = new double[2];
                        ret[0] = location.getLatitude();//纬度
                        ret[1] = location.getLongitude();//经度
                    }
                }
            }

            // This step is also reached when fine location permission is missing; the call may
            // then throw, and the catch turns that into a null result.
            if (ret == null) {
                Location location = locationManager.getLastKnownLocation(
                        LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    ret = new double[2];
                    ret[0] = location.getLatitude();//纬度
                    ret[1] = location.getLongitude();//经度
                }
            }
        } catch (Throwable e) {
        }

        return ret;
    }
}
