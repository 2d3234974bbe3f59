/*
 * Holds the server's authentication response, and init() spreads it across global app state. In
 * order it sets the auth token and server config, linked accounts and log reporting, then the
 * babies, the user and member statistics, then notification settings and the push subscription.
 * Last, it asks asynchronously for shop settings. A pending third-party registration stops init
 * before any of this.
 */
package com.seltanex.soltefen.repository.server.model;

import android.text.TextUtils;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.client.PushUtils;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.AuthenticationsModel;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.Visa4Shop;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.views.notify.event.ShopEntryRefreshEvent;
import com.raldevio.shop.utils.RaldeVio;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuthUserModel extends BasicModel {
    public String auth_token;
    public User user;
    public ServerUrls config;
    public List<AuthSNSPlatformModel> authentications;
    public Boolean auto_report_log;

    /**
     * When this is non-null, init() returns at once and leaves every global untouched.
     */
    public AuthRegisterInfo auth_registration_info;
    public boolean is_registration;
    public static class AuthRegisterInfo {
        public String auth_registration_token;
        public String provider;
        public String name;
        public String profile_picture;
    }

    public List<Baby> babies;

    public NotificationSettingModel setting;

    public boolean finvitation_with_relation;
    public String moment_map;
    public boolean evaluated_dialog;    //是否已经评价过
    public String vip_detail_show;

    /**
     * Copied to GlobalData.trial_vip at the start of init().
     */
    public VIPFreeTreeParameter trial_vip;

    /**
     * This flag and support_accelerate are copied into GlobalData near the end of init().
     */
    public boolean compress_upload_video;
    public boolean support_accelerate;

    public boolean dumbledore_tab;

    @Override
    public void init() {
        if(auth_registration_info != null) {  //证明是第三方登录，但没有帐号
            return;
        }

        GlobalData.trial_vip = trial_vip;
        // The skip-invite flag is the inverse of finvitation_with_relation, so false from the
        // server means invites are skipped.
        GlobalData.gSkipInviteInRegister = !finvitation_with_relation;
        //第一次注册判断：3分钟内创建的用户
        if(is_registration
                && user.created_at != null
                && System.currentTimeMillis() - user.created_at.getTime() < 3 * 60 * 1000) {
            // The window is 3 * 60 * 1000 = 180000 ms. A user created 120000 ms ago sets the flag;
            // one created 200000 ms ago does not. This code only ever sets the flag to true and
            // never clears it.
            GlobalData.gIsUserRegister = true;
        }

        if(!TextUtils.isEmpty(auth_token))
            THNetworkHelper.setAuthToken(auth_token, "AuthUserModel");
        if(config != null)
            config.init();

        if(authentications != null) {
            new AuthenticationsModel(authentications).saveAuthenticationsModel();
        }
        // A value sent by the server is both stored and applied. Without one, the last stored
        // value is used, and true if nothing was ever stored.
        if(auto_report_log != null) {
            SharedPreferenceProvider.getInstance().putAppSPBoolean("AutoReportLog", auto_report_log);
            Global.autoReportLogs = auto_report_log;
        }
        else {
            Global.autoReportLogs = SharedPreferenceProvider.getInstance().getAppSPBoolean("AutoReportLog", true);
        }

        // Only the exact value "faqs" sets the boolean, and null gives false. The raw string is
        // kept as well.
        GlobalData.gIsTiger2022VIPDetail = "faqs".equals(vip_detail_show);
        GlobalData.gVIPDetailShow = vip_detail_show;

        /**服务器没有返回baby列表且有宝宝时，再取baby列表 */
        if(babies == null && Global.getCurrentUserBabyCount() > 0) {
            // When the response has no baby list but the user has babies, the list is fetched here
            // and then handled as if the server had sent it.
            babies = BabyServerFactory.getBabies();
        }

        // Each baby is initialised before the whole list goes to BabyProvider.
        if(babies != null) {
            for (int i=0; i<babies.size(); i++) {
                babies.get(i).init();
            }
            BabyProvider.getInstance().resetBabiesAndBuddiesFromServer(babies, 3);
        }
        // A null timeline_family_ids is replaced with an empty list before the user is stored. A
        // null user is still passed to setUser.
        if(user != null && user.timeline_family_ids == null) user.timeline_family_ids = new ArrayList<>();
        UserProvider.setUser(user);

        // This looks up the member by the user id just stored, so it must run after
        // UserProvider.setUser. The VIP statistic is updated only when a member is found.
        IMember member = MemberProvider.getInstance().getMemberById(UserProvider.getUserId() + "");
        if(member != null)
            StatisticsProcessor.getInstance().setIsVIPAccount(member.isMVIP());
        StatisticsProcessor.getInstance().setIsFamilyVersion(true);

        /**
         * map type
         */
        if(!TextUtils.isEmpty(moment_map))
            SharedPreferenceProvider.getInstance().putUserSPString("USER_MAP_TYPE", moment_map);

        if(setting != null)
            setting.saveNotificationSettingModel();

        MemberProvider.getInstance().refreshFromServerImmediately(getClass().getSimpleName());
        PushUtils.subscribe();
        // With no config, the stored day count is 0.
        SharedPreferenceProvider.getInstance().putAppSPInt("bind_phone_dialog_notify_days", config != null ? config.bind_phone_dialog_notify_days : 0);

        //如果服务器说用户评价过
        if(evaluated_dialog)
            SharedPreferenceProvider.getInstance().putAppSPBoolean("APP_RATE_FLOAG"+user.id, true);

        GlobalData.gServerSupportUploadAcc = support_accelerate;
        GlobalData.gCompressUploadVideo = compress_upload_video;

        //获取免登陆Shop配置
        UserServerFactory.visa4Shop(new THDataCallback<Visa4Shop>() {
            @Override
            public void dataLoadSuccess(int statusCode, Visa4Shop data) {
                // The shop is initialised only when data is present and enabled is exactly TRUE,
                // so null counts as disabled. Listeners are then told through
                // ShopEntryRefreshEvent.
                if (data != null && Boolean.TRUE.equals(data.getEnabled())) {
                    RaldeVio.init4Soltefen(
                            StringHelper.joinUrl(THNetworkHelper.getAPIServerUrl(false), THNetworkHelper.getServerLocal()),
                            null,
                            data.getHost(),
                            data.getToken(),
                            THNetworkHelper.getCDNByService("aliyun_jp"),
                            DeviceUtils.getAppChannel(),
                            null);
                    EventBus.getDefault().post(new ShopEntryRefreshEvent());
                }
            }

            // A failure is ignored, the shop stays uninitialised and no event is posted.
            @Override
            public void dataLoadFail(int statusCode, ServerError error) {
            }
        });
    }
}
