/*
 * Notification and display settings, stored as Gson JSON in user preferences. Loading gives back
 * stored or default values, and saving also applies the Wi-Fi-only upload flag.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.app.Global;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.List;

public class NotificationSettingModel {
    public static final String NOTIFICATION_SETTING = "notification_setting";

    public List<AuthSNSPlatformModel> authentications;

    public boolean push_comment;
    public boolean push_comment_like;
    public boolean push_like;

    public boolean push_upload;
    /**
     * Although private, this field is still written to the JSON by Gson and restored on load.
     */
    private boolean upload_wifi_only = false;
    public boolean push_baby_foot;
    public boolean push_milestone;
    public boolean push_yesteryear_moment;

    public boolean push_new_caption;

    /**亲友团*/
    public boolean push_buddy_update;
    public boolean push_buddy_request;

    public String photo_order_in_day;
    public String age_display;


    /**
     * If the stored string is empty, or if parsing throws or gives null, a new instance is
     * returned with every flag false and every string and list null.
     */
    public static NotificationSettingModel getNotificationSettingModel() {
        NotificationSettingModel model = null;
        try {
            model = Global.getGson().fromJson(SharedPreferenceProvider.getInstance().getUserSP().getString(NOTIFICATION_SETTING, ""), NotificationSettingModel.class);
        } catch (Exception e) {

        }

        if(model == null)
            model = new NotificationSettingModel();

        return model;
    }

    /**
     * Persists the JSON from toString and then applies upload_wifi_only globally, so saving also
     * changes live upload behaviour.
     */
    public void saveNotificationSettingModel() {
        SharedPreferenceProvider.getInstance().putUserSPString(NOTIFICATION_SETTING, toString());
        Global.setUploadWifi(upload_wifi_only);
    }

    @Override
    public String toString() {
        return Global.getGson().toJson(this);
    }
}
