package com.seltanex.soltefen.base.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.seltanex.soltefen.base.activity.sns.SNSBaseActivity;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.th_base.thread.ThreadHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the in-app web pages: a screen that can also share to and sign in with Facebook and
 * Google (SNSBaseActivity) for what the page asks.
 */
public abstract class WebActivityBase extends SNSBaseActivity {

    protected WebView mWebView;
    protected final Gson mGson = new Gson();
    /** The page shown now; relative URLs from the page resolve against it. */
    protected String mCurrentUrl;
    /** Kept up to date by the screen's layout listener. */
    protected boolean isKeyboardShown;

    /**
     * Calls the page's JavaScript function with param as its argument, on the UI thread. The param
     * is placed as written (a JSON object literal), not as a string.
     */
    protected void callJs(final String function, final String param) {
        runOnUiThread(() -> {
            if (mWebView != null) {
                mWebView.loadUrl(String.format("javascript:%s(%s);", function, param));
            }
        });
    }

    /**
     * Answers the page's call with data (as JSON).
     */
    protected void answerInvoke(InvokeInfo info, Object data) {
        callJs(info.callback, mGson.toJson(new InvokeResult(info.id, data)));
    }

    private void answerInvokeError(InvokeInfo info, String msg) {
        InvokeError error = new InvokeError();
        error.id = info.id;
        error.error = msg;
        callJs(info.callback, mGson.toJson(error));
    }

    /**
     * The app's version, the OS and the server locale.
     */
    protected void getAppInfo(InvokeInfo info) {
        Map<String, Object> appInfo = new LinkedHashMap<>();
        appInfo.put("version", DeviceUtils.getAppVersionName());
        appInfo.put("version_code", DeviceUtils.getAppVersionCode());
        appInfo.put("os", "android");
        appInfo.put("locale", THNetworkHelper.getServerLocal());
        answerInvoke(info, appInfo);
    }

    /**
     * The signed-in user's profile (not the account's login or chat credentials); no data when
     * signed out.
     */
    protected void getCurrentUser(InvokeInfo info) {
        if (!UserProvider.hasUser()) {
            answerInvoke(info, null);
            return;
        }
        User user = UserProvider.getUser();
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", user.id);
        profile.put("display_name", user.display_name);
        profile.put("name", user.name);
        profile.put("nickname", user.nickname);
        profile.put("profile_picture", user.profile_picture);
        profile.put("gender", user.gender);
        profile.put("birthday", user.birthday);
        profile.put("country", user.country);
        profile.put("vip_level", user.vip_level);
        answerInvoke(info, profile);
    }

    protected void getBabiesList(InvokeInfo info) {
        answerInvoke(info, new ArrayList<>(BabyProvider.getInstance().getBabies()));
    }

    protected void getCurrentBaby(InvokeInfo info) {
        answerInvoke(info, BabyProvider.getInstance().getCurrentBaby());
    }

    /**
     * The user's relation to the current baby ("mom", "dad", ...).
     */
    protected void getCurrentRelation(InvokeInfo info) {
        Baby baby = BabyProvider.getInstance().getCurrentBaby();
        answerInvoke(info, baby != null ? baby.relation : null);
    }

    /**
     * The device's last known position (lat, lng), once the location permission is granted.
     */
    protected void getGeoLocation(final InvokeInfo info) {
        runOnUiThread(() -> requestPermissionByTag(REQUEST_LOCATION, (granted, parameters) -> {
            if (!Boolean.TRUE.equals(granted)) {
                answerInvokeError(info, "Location permission denied");
                return;
            }
            ThreadHelper.runOnIO(() -> {
                Location location = null;
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (location == null) {
                    answerInvokeError(info, "Location unavailable");
                } else {
                    answerInvoke(info, new Lnglat(location.getLongitude(), location.getLatitude()));
                }
            });
        }));
    }

    /**
     * Opens params[0] (relative to the current page) in a new web screen of the same kind.
     */
    protected void openWebView(InvokeInfo info) {
        String url = (String) info.params[0];
        try {
            url = new URL(new URL(mCurrentUrl), url).toString();
        } catch (MalformedURLException e) {
            // not relative to an http page: opened as given
        }
        Intent intent = new Intent(this, getClass());
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * A call from the page: the app method name, its parameters, and the call id and JS callback
     * the answer goes to.
     */
    public static class InvokeInfo {
        public String id;
        public String name;
        public String callback;
        public Object[] params;
    }

    /**
     * The answer to a call that succeeded.
     */
    public static class InvokeResult {
        public String id;
        public Object data;

        public InvokeResult() {
        }

        public InvokeResult(String id, Object data) {
            this.id = id;
            this.data = data;
        }
    }

    /**
     * The answer to a call that failed.
     */
    public static class InvokeError {
        public String id;
        public String error;
        public String errorCode;
    }

    /**
     * An event the app sends to the page (App.DeviceCallback).
     */
    public static class EventResult {
        public String event;
        public Object data;
    }
}
