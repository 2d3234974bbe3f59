/*
 * Holds the server's endpoint lists and related settings. init() pushes them into the global
 * network, VIP and image-viewer state. Each getter returns the current entry of its list, or a
 * built-in default once the list is null or exhausted. The getNext methods advance a per-list
 * index that is never reset, so failover only moves forward through each array.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.ImageLoader.S3ViewerEncryptHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ServerUrls {
    public String[] api;
    public String[] token;
    public String[] web;
    public String[] stats;
    public String[] log;
    public String[] shop;
    public String[] ai_caption;
    public CDNUrls cdns;
    public String area;
    public int bind_phone_dialog_notify_days;
    public List<String> topics;
    public HashMap<String, String> accelerate_domains;
    public boolean shop_entry;
    public S3ViewCookie cloudfront_cookies;

    public String account_region;

    public String one_step_sdk;
    public String push_service;

    public Date vip_start_time;

    public ArrayList<String> domain_list;

    // 返回当前，或用下一个URL
    private int mServerAPIUrlIndex = 0;

    /**
     * The URL set is installed only when the stored area equals this area or area is null. The VIP
     * start time, acceleration map and viewer cookies are applied in every case.
     */
    public void init() {
        String localArea = SharedPreferenceProvider.getInstance().getBoostSP().getString("UPDATE_AREA_HELLOarea", Global.getString(R.string.url_area));
        if (localArea.equals(area) || area == null)
            THNetworkHelper.setServerUrls(this);
        if (vip_start_time != null)
            Global.setVipStartTime(vip_start_time.getTime());
        GlobalData.gViewAccMap = accelerate_domains;

        S3ViewerEncryptHelper.getInstance().setData(cloudfront_cookies);
    }

    /**
     * Example: with two api entries, index 0 and 1 return entries and index 2 returns
     * DEFAULT_API_URL. A null array always returns the default.
     */
    public String getServerAPIUrl() {
        if (api != null && mServerAPIUrlIndex < api.length)
            return api[mServerAPIUrlIndex];
        return THNetworkHelper.DEFAULT_API_URL;
    }

    /**
     * The index is incremented before reading, so the first call returns api[1], not api[0]. Calls
     * keep moving forward and never wrap to the start.
     */
    public String getNextServerAPIUrl() {
        mServerAPIUrlIndex++;
        return getServerAPIUrl();
    }

    // 返回当前，或用下一个URL
    private int mServerTokenUrlIndex = 0;

    public String getServerTokenUrl() {
        if (token != null && mServerTokenUrlIndex < token.length)
            return token[mServerTokenUrlIndex];
        return THNetworkHelper.DEFAULT_TOKEN_URL;
    }

    public String getNextServerTokenUrl() {
        mServerTokenUrlIndex++;
        return getServerTokenUrl();
    }

    // 返回当前，或用下一个URL
    private int mServerLogUrlIndex = 0;

    /**
     * Unlike the api and token lists, this one falls back to a bundled string resource rather than
     * a network-helper constant.
     */
    public String getServerLogUrl() {
        if (log != null && mServerLogUrlIndex < log.length)
            return log[mServerLogUrlIndex];
        return Global.getString(R.string.url_log);
    }

    public String getNextServerLogUrl() {
        mServerLogUrlIndex++;
        return getServerLogUrl();
    }

    /**
     * Unlike the other lists, stats is returned whole. A null or empty array yields a one-element
     * array holding the bundled statistics URL.
     */
    public String[] getServerStatsUrls() {
        return stats != null && stats.length > 0 ? stats : new String[]{Global.getString(R.string.url_statistics)};
    }

    public String getArea() {
        return area;
    }

    /**
     * Delegates to cdns and returns null when no CDN configuration is present.
     */
    public CDNInfo needSTSUrl(String url) {
        return cdns != null ? cdns.needSTSUrl(url) : null;
    }
}
