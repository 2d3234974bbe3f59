/*
 * Collects coarse network details and reports sampled image-load timings. initNetworkListener
 * re-runs queryNetworkParams whenever a default network becomes available. That asynchronous
 * request fills the shared static networkParams, which postSingle later reads. Until the first
 * successful response networkParams stays null, and stats are sent with null isp, province and
 * city.
 */
package com.seltanex.soltefen.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.soltefen.sentinel.StatisticsProcessor;

import okhttp3.Response;

public class THMomentLoadMonitor {

    /**
     * Holds the three location fields copied from the lookup response.
     */
    public static class NetworkParams {
        public String isp;
        public String province;
        public String city;

        public NetworkParams(String isp, String province, String city) {
            this.isp = isp;
            this.province = province;
            this.city = city;
        }
    }

    public static NetworkParams networkParams;

    public static void initNetworkListener() {
        ConnectivityManager cm = (ConnectivityManager) SolteFenApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // Registration errors are swallowed; without this callback the params refresh only
                // through direct calls to queryNetworkParams.
                cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        queryNetworkParams();
                    }

                    @Override
                    public void onLost(Network network) {

                    }
                });
            } catch (Throwable ignore) {
            }
        }
    }

    public static void queryNetworkParams() {
        THNetworkHelper.requestAUrl("http://ip-api.com/json/", new DataCallback<Response>() {
            @Override
            public void dataLoadSuccess(Response response, Object... replace) {
                if (response != null) {
                    try {
                        // A missing isp, regionName or city field throws, and the previous
                        // networkParams stays in place.
                        JsonObject jsonObject = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        THMomentLoadMonitor.networkParams = new NetworkParams(jsonObject.get("isp").getAsString(), jsonObject.get("regionName").getAsString(), jsonObject.get("city").getAsString());
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void dataLoadFail(Object... replace) {

            }
        });
    }

    public static void postSingle(String source, String fileUrl, float sizeB, long millis, int networkType) {
        // Sampling: returns early unless the random value is at most 0.01, so about one call in a
        // hundred is reported.
        if (Math.random() > 0.01) {
            return;
        }
        // Keeps the first non-empty segment, e.g. "/images/a.jpg" yields "images"; if there is no
        // non-empty segment, path stays null.
        String[] pathArray = fileUrl.split("/");
        String path = null;
        for (String split : pathArray) {
            if (!TextUtils.isEmpty(split)) {
                path = split;
                break;
            }
        }
        String isp = null;
        String province = null;
        String city = null;
        if (networkParams != null) {
            isp = networkParams.isp;
            province = networkParams.province;
            city = networkParams.city;
        }

        // 0 maps to cellular, -1 to none, and any other value to wifi.
        String network = networkType == 0 ? "cellular" : (networkType == -1 ? "none" : "wifi");

        // Size is sent in whole kilobytes, truncated: 2048.9 bytes becomes 2.
        StatisticsProcessor.getInstance().postImgLoadStats(millis, (int) (sizeB / 1024), network, null, source, path, 1, isp, province, city);
    }
}
