/*
 * Handles Firebase Cloud Messaging for the app: a new registration token is prefixed, compared
 * with the copy kept in user preferences and sent to the server only when it has changed, while
 * incoming data messages hand their "payload" entry to NotificationReceiver. The prefixed token is
 * also cached in a static field that getToken reads first, falling back to preferences and then to
 * an asynchronous fetch from Firebase.
 */
package com.seltanex.soltefen.client;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import velvenor.freedom.tools.LogHelper;

public class CustomFirebaseMessageService extends FirebaseMessagingService {

    private static final String TAG = "Firebase";
    /**
     * Holds the token with its "google_" prefix; written by sendRegistrationToServer and by the
     * asynchronous fetch in getToken, and read by getToken.
     */
    public static String deviceToken;

    /**
     * Called when a new FCM token is generated.
     */
    @Override
    public void onNewToken(String s) {
        String refreshedToken = s;
        LogHelper.e("Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Sends the token to the server if it differs from the stored one and stores it.
     *
     * @param refreshedToken The new token.
     */
    public void sendRegistrationToServer(String refreshedToken) {
        deviceToken = "google_" + refreshedToken;
        String oldToken = SharedPreferenceProvider.getInstance().getUserSP().getString("google_token", "");
        // Comparing the prefixed values skips the upload when Firebase reports a token that is
        // already stored.
        if(!deviceToken.equals(oldToken)) {
            UserServerFactory.putPushToken(deviceToken);
            SharedPreferenceProvider.getInstance().putUserSPString("google_token", deviceToken);
        }
        subscribe();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogHelper.e("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogHelper.e("Message data payload: " + remoteMessage.getData());
            // Only the "payload" entry is forwarded; a data message without it passes null, which
            // processFCMNotification reports as an empty message.
            NotificationReceiver.processFCMNotification(remoteMessage.getData().get("payload"));
        }else {
            LogHelper.e("Message data is null");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogHelper.e("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    public static void subscribe() {
    }

    public static void unsubscribe() {
        // Runs on an IO thread, and any failure thrown while deleting the token is only printed.
        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                try{
                    FirebaseMessaging.getInstance().deleteToken();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getToken() {
        // When both the static field and preferences are empty, a background fetch is started and
        // this call returns the empty value at once; the fetched token becomes visible to later
        // calls only after the listener stores it.
        if (TextUtils.isEmpty(deviceToken) && TextUtils.isEmpty(deviceToken = SharedPreferenceProvider.getInstance().getUserSPString("google_token", ""))) {
           ThreadHelper.runOnBG(() -> FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        LogHelper.e( "Fetching FCM registration token failed" + task.getException());
                        return;
                    }
                    deviceToken = "google_" + task.getResult();
                    SharedPreferenceProvider.getInstance().putUserSPString("google_token", deviceToken);
                }));
        }
        return deviceToken;
    }
}
