/*
 * Collects an event name, an optional baby id and up to two string parameters, then posts them on
 * an IO thread to the app's own statistics server through StatisticsProcessor. The static record
 * methods build an instance through Builder and call post. Most of them also log the bare event
 * name to AppsFlyer. recordEventOnlyToFirebase logs to Firebase and AppsFlyer only. Server posting
 * follows GlobalData.postStatisticsDataToOurServer, except in recordEventOnlyToOurServer, which
 * always posts.
 */
package com.seltanex.soltefen.helper.statistics;

import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import velvenor.freedom.tools.LogHelper;

public class THStatisticsUtils {
    /**
     * Defaults to true, so an instance built without setPostTo posts to the server.
     */
    private boolean postToOurServer = true;
    /**
     * -1 means no baby. setBabyId never overwrites it with zero or a negative id.
     */
    private long babyId = -1;
    private String eventName = "";
    /**
     * Insertion order matters: post sends only the first two values, in the order they were added,
     * and drops the keys.
     */
    private final LinkedHashMap<String, String> parameter = new LinkedHashMap<>(1);

    private THStatisticsUtils() {}

    public static class Builder {
        public static final int SHARE_FACEBOOK = 0x01;
        /**
         * setPostTo acts only on SHARE_OUR_SERVER. Any other code, SHARE_FACEBOOK included,
         * returns the builder unchanged.
         */
        public static final int SHARE_OUR_SERVER = 3;

        /**
         * Each builder owns one instance, and build returns that same instance, so later builder
         * calls still change it.
         */
        private final THStatisticsUtils data = new THStatisticsUtils();

        public static Builder newInstance() {
            return new Builder();
        }

        public static Builder newInstance(String eventName) {
            return new Builder(eventName);
        }

        public static Builder newInstance(long babyId, String eventName) {
            return new Builder(babyId, eventName);
        }

        private Builder() {}
        private Builder(String eventName) {
            data.eventName = eventName;
        }
        private Builder(long babyId, String eventName) {
            data.babyId = babyId;
            data.eventName = eventName;
        }

        public Builder setBabyId(long babyId) {
            if(babyId > 0) data.babyId = babyId;
            return this;
        }

        public Builder setEventName(String eventName) {
            data.eventName = eventName;
            return this;
        }

        /**
         * Reusing a key replaces its value but keeps its original position. A null key is stored
         * like any other.
         */
        public Builder addParameter(String key, String value) {
            data.parameter.put(key, value);
            return this;
        }

        public Builder setPostTo(int toWhere, boolean postAfterBuild) {
            switch (toWhere) {
                case SHARE_OUR_SERVER:
                    data.postToOurServer = postAfterBuild;
                    break;
            }
            return this;
        }

        public THStatisticsUtils build() {
            return data;
        }
    }

    public void post() {
        // A null or empty event name is dropped before any logging or posting.
        if (TextUtils.isEmpty(eventName)) return;

        Iterator<String> iterator = parameter.values().iterator();
        // This iterator is used up by the log line, so the post creates its own.
        LogHelper.e("THStatistics",  "发送事件:" + eventName + "=" + (parameter.size() > 0 ? iterator.next() : null) + "=" + (parameter.size() > 1 ? iterator.next() : null));

        // The flag and parameters are read when the IO task runs, not when post is called.
        ThreadHelper.runOnIO(() -> {
            if(postToOurServer) {
                try {
                    Iterator<String> iterator1 = parameter.values().iterator();
                    // For example, after only addParameter("from", "google"), this sends babyId,
                    // the event name, "google" and null.
                    StatisticsProcessor.getInstance().postEvent(
                            babyId,
                            eventName,
                            parameter.size() > 0 ? iterator1.next() : null,
                            parameter.size() > 1 ? iterator1.next() : null);
                    LogHelper.e("THStatistics", eventName + " 上报成功！");
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failure is reported as its own event, with the exception message prefixed
                    // by "E1:". A failure of that error event itself is not reported again.
                    if (!"统计出错了".equals(eventName)) {
                        THStatisticsUtils.recordEventOnlyToOurServer("统计出错了", "E1:" + e.getMessage());
                    }
                }
            }
        });
    }

    public static void recordEventOnlyToOurServer(String eventName, String value) {
        recordEventOnlyToOurServer(eventName, value, null);
    }

    public static void recordEventOnlyToOurServer(String eventName, String value1, String value2) {
        // Stays -1 if looking up the current member's baby fails.
        long babyId = -1;
        try {
            babyId = MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().getCurrentSelectedMemberId());
        } catch (Throwable ignored) {}
        // Posts to the server regardless of the global flag. The SHARE_FACEBOOK call changes
        // nothing, since setPostTo ignores that code.
        Builder builder = Builder.newInstance(babyId, eventName)
                .setPostTo(Builder.SHARE_FACEBOOK, false)
                .setPostTo(Builder.SHARE_OUR_SERVER, true);
        // Empty values are skipped, so a value2 given alone is sent as the first value, under the
        // key reason2.
        if (!TextUtils.isEmpty(value1)) {
            builder.addParameter("reason", value1);
        }
        if (!TextUtils.isEmpty(value2)) {
            builder.addParameter("reason2", value2);
        }
        builder.build().post();
        // AppsFlyer logging is skipped when no application instance exists, but the server post
        // has already been queued.
        if (SolteFenApplication.getInstance() != null) {
            AppsFlyerLib.getInstance().logEvent(SolteFenApplication.getInstance(), eventName, new HashMap<>());
        }
    }

    public static void recordDebugEventOnlyToOurServer(String eventName, String value) {
        // no-op
    }

    public static void recordDebugEventOnlyToOurServer(String eventName, String value1, String value2) {
        // no-op
    }

    /**
     * Every recordEventOnlyToFB overload goes through recordEvent with a null baby id. It
     * therefore posts to the app server according to the global flag and logs to AppsFlyer.
     */
    public static void recordEventOnlyToFB(String eventName) {
        // The null key and value still become one parameter entry, so the first value sent is
        // null.
        recordEventOnlyToFB(eventName, null, null);
    }

    public static void recordEventOnlyToFB(String eventName, String paramKey, String paramValue) {
        recordEvent(null, eventName, paramKey, paramValue);
    }

    public static void recordEventOnlyToFB(String eventName, String key1, String value1, String key2, String value2) {
        recordEvent(null, eventName, key1, value1, key2, value2);
    }

    public static void recordEventOnlyToFirebase(String eventName, String key1, String value1) {
        Bundle params = null;
        // With an empty value1, the event is logged to Firebase with a null Bundle, carrying no
        // parameters.
        if (!TextUtils.isEmpty(value1)) {
            params = new Bundle();
            params.putString(key1, value1);
        }
        FirebaseAnalytics.getInstance(SolteFenApplication.getInstance()).logEvent(eventName, params);
        AppsFlyerLib.getInstance().logEvent(SolteFenApplication.getInstance(), eventName, new HashMap<>());
    }

    public static void recordEventOnlyToFB(String eventName, int value) {
        recordEvent(null, eventName, "count", String.valueOf(value));
    }

    public static void recordEvent(String eventName) {
        Builder.newInstance(eventName)
                .setPostTo(Builder.SHARE_OUR_SERVER, GlobalData.postStatisticsDataToOurServer && StatisticsKeys.isNeedPostToServer(eventName))
                .build().post();
        AppsFlyerLib.getInstance().logEvent(SolteFenApplication.getInstance(), eventName, new HashMap<>());
    }

    public static void recordEvent(Long babyId, String eventName) {
        // A null id falls back to the one-argument form, which leaves babyId at -1.
        if(babyId == null) {
            recordEvent(eventName);
        }
        else {
            Builder.newInstance(babyId, eventName)
                    .setPostTo(Builder.SHARE_OUR_SERVER, GlobalData.postStatisticsDataToOurServer && StatisticsKeys.isNeedPostToServer(eventName))
                    .build().post();
            AppsFlyerLib.getInstance().logEvent(SolteFenApplication.getInstance(), eventName, new HashMap<>());
        }
    }

    public static void recordEvent(Long babyId, String eventName, String paramKey, String paramValue) {
        recordEvent(babyId, eventName, paramKey, paramValue, null, null);
    }

    public static void recordEvent(Long babyId,
                                   String eventName,
                                   String key1,
                                   String value1,
                                   String key2,
                                   String value2) {
        // key1 and value1 are added even when null. The second pair is added only when both key2
        // and value2 are non-empty. A null or non-positive id leaves babyId at -1.
        Builder builder = Builder.newInstance()
                .setBabyId(babyId == null ? -1 : babyId)
                .setEventName(eventName)
                .addParameter(key1, value1)
                .setPostTo(Builder.SHARE_OUR_SERVER, GlobalData.postStatisticsDataToOurServer && StatisticsKeys.isNeedPostToServer(eventName));
        if (!TextUtils.isEmpty(key2) && !TextUtils.isEmpty(value2)) {
            builder.addParameter(key2, value2);
        }
        builder.build().post();
        AppsFlyerLib.getInstance().logEvent(SolteFenApplication.getInstance(), eventName, new HashMap<>());
    }

    @Deprecated
    public static void recordPurchase(String productId, float purchase, Currency currency) {
    }

    /**
     * A process-wide flag, so a registration is counted once until clearRegisterRecord resets it.
     */
    private static boolean recordOnceRegister;

    public static void clearRegisterRecord() {
        recordOnceRegister = false;
    }

    public static void userLoginOrRegister(boolean register, final String from) {
        // An empty source records nothing and stores no latest login type.
        if (TextUtils.isEmpty(from)) return;

        if (register) {
            // Registrations after the first return here, so they also skip the preference write
            // below.
            if (recordOnceRegister) return;
            recordOnceRegister = true;
            THStatisticsUtils.recordEvent(null, StatisticsKeys.login_register_done, "from", from);
        } else {
            THStatisticsUtils.recordEvent(null, StatisticsKeys.login_done, "from", from);
        }
        SharedPreferenceProvider.getInstance().putAppSPString("LATEST_LOGIN_TYPE", from);
    }
}
