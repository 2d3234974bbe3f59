/*
 * Two static helpers: the great-circle distance between two latitude/longitude pairs in
 * kilometres, and a relative-time label for a millisecond timestamp built from string and plural
 * resources.
 */
package com.seltanex.soltefen.views.im.helper;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;

import java.util.Calendar;
import java.util.Date;

public class LocationHelper {

    /**
     * Equatorial Earth radius in kilometres, which sets the unit that getDistance returns.
     */
    private static final double EARTH_RADIUS = 6378.137;
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /***
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula giving the central angle in radians; e.g. two equator points one
        // degree of longitude apart give about 0.017453, which times the radius is about 111.32
        // km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;

        return s;
    }

    public static String prettifyDate(long time) {
        // A zero time yields an empty label.
        if (time == 0) {
            return "";
        }
        Date date = new Date(time);
        Calendar dateC = Calendar.getInstance();
        dateC.setTime(date);
        Calendar now = Calendar.getInstance();
        // Same-day times are labelled in minutes or hours, and other times in days from
        // DateHelper.getGapCount.
        if (DateHelper.compareByYMD(date, new Date())) {
            int dateHour = dateC.get(Calendar.HOUR_OF_DAY);
            int dateMinute = dateC.get(Calendar.MINUTE);
            int nowHour = now.get(Calendar.HOUR_OF_DAY);
            int diffMinute = 0;
            if (dateHour == nowHour) {
                int nowMinute = now.get(Calendar.MINUTE);
                diffMinute = (nowMinute - dateMinute);
                if (diffMinute <= 0) {
                    return Global.getString(R.string.time_current);
                }
                return Global.getQuantityString(R.plurals.date_format_minute, diffMinute, diffMinute);
            } else if (dateHour == nowHour - 1 && dateMinute >= now.get(Calendar.MINUTE)) {
                int nowMinute = now.get(Calendar.MINUTE);
                diffMinute = (nowMinute + 60 - dateMinute);
                if (diffMinute <= 0) {
                    return Global.getString(R.string.time_current);
                }
                return Global.getQuantityString(R.plurals.date_format_minute, diffMinute, diffMinute);
            } else {
                int diffHour = (now.get(Calendar.HOUR_OF_DAY) - dateHour);
                // Future times give a non-positive difference and, as in the other branches, show
                // the current-time string.
                if (diffHour <= 0) {
                    return Global.getString(R.string.time_current);
                }
                return Global.getQuantityString(R.plurals.date_format_hour, diffHour, diffHour);
            }
        } else {
            int diffDay = DateHelper.getGapCount(date, new Date());
            if (diffDay <= 0) {
                return Global.getString(R.string.time_current);
            }
            return Global.getQuantityString(R.plurals.day_ago_time, diffDay, diffDay);
        }
    }
}
