/*
 * Static entry points for Firebase Cloud Messaging: init enables automatic token generation, and
 * every call is handed to CustomFirebaseMessageService.
 */
package com.seltanex.soltefen.client;

import com.google.firebase.messaging.FirebaseMessaging;

import velvenor.freedom.tools.LogHelper;

public class PushUtils {

    public static void initPushService(){
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        CustomFirebaseMessageService.getToken();
        LogHelper.e("初始化fcm推送服务");
    }

    public static void unsubscribe(){
        CustomFirebaseMessageService.unsubscribe();
    }

    public static void subscribe(){
        CustomFirebaseMessageService.subscribe();
    }

    public static String getToke(){
        return CustomFirebaseMessageService.getToken();
    }

}
