/*
 * Wraps the system NotificationManager behind static calls that create channels, build
 * notifications and post or cancel them. init must run first: it stores the manager and the
 * default small icon and, on Android O and above, registers the core, minor and silent channels.
 * The send methods build through createSpecifyChannelNotificationBuilder, which registers unknown
 * channel IDs on the fly and ends up posting through show. show, the cancel calls and clearAll go
 * through checkContext, so before init they return or log instead of crashing. Content intents are
 * wrapped in PendingIntents whose request codes come from a shared counter.
 */
package com.soltefen.thcommon.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.soltefen.th_base.app.THBaseApplication;
import com.soltefen.thcommon.R;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationHelper {

    /**
     * Both fields are set by init, so until then the icon is 0 and the manager is null.
     */
    private static int mDefaultIcon;
    private static NotificationManager mNotificationManager;
    /**
     * Seeded from the clock and cast to int, so it keeps the low 32 bits and may start out
     * negative. It then counts up by one for each PendingIntent.
     */
    private static final AtomicInteger sRequestCode = new AtomicInteger((int) System.currentTimeMillis());

    //高端渠道
    public static final String CORE_CHANNEL_ID = "bebememo_core";
    //普通渠道
    public static final String MINOR_CHANNEL_ID = "bebememo_minor";
    //静音渠道
    public static final String SILENT_CHANNEL_ID = "bebememo_silent";

    /**
     * The channel names come from string resources, so the user sees them in system settings.
     */
    public static void init(int defaultIcon) {
        mNotificationManager = (NotificationManager) THBaseApplication.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mDefaultIcon = defaultIcon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel primeChannel = new NotificationChannel(CORE_CHANNEL_ID, THBaseApplication.Companion.getInstance().getString(R.string.prime_notification_channel), NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel minorChannel = new NotificationChannel(MINOR_CHANNEL_ID, THBaseApplication.Companion.getInstance().getString(R.string.minor_notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
            // The minor channel keeps default importance but turns off its sound and vibration.
            minorChannel.setSound(null, null);
            minorChannel.setVibrationPattern(null);
            minorChannel.enableVibration(false);

            // The silent channel has high importance, unlike the minor one, but it also has no
            // sound and no vibration.
            NotificationChannel silentChannel = new NotificationChannel(SILENT_CHANNEL_ID, THBaseApplication.Companion.getInstance().getString(R.string.silent_notification_channel), NotificationManager.IMPORTANCE_HIGH);
            silentChannel.setSound(null, null);
            silentChannel.setVibrationPattern(null);
            silentChannel.enableVibration(false);

            mNotificationManager.createNotificationChannels(Arrays.asList(primeChannel, minorChannel,silentChannel));
        }
    }

    /**
     * Sends on the minor channel.
     */
    public static void sendSimpleNotification(String title, String message,
                                              Intent intent) {
        sendSimpleNotification(MINOR_CHANNEL_ID, title, message,intent);
    }

    public static void sendSimpleNotification(String channelId, String title, String message,
                                              Intent intent) {
        // An empty or null message sends nothing here, and createSpecifyChannelNotificationBuilder
        // repeats the same check.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NotificationCompat.Builder builder = createSpecifyChannelNotificationBuilder(channelId, title, message);
        if (builder == null) {
            return;
        }
        insertIntentToNotificationBuilder(builder, intent);
        // The ID is the millisecond clock mod 1000000. For example, 12345678 ms gives 345678. IDs
        // therefore repeat every 1000 seconds, and two sends in the same millisecond share an ID,
        // so the second replaces the first.
        int notificationId = (int)(System.currentTimeMillis() % 1000000);
        show(notificationId, builder.build());
    }

    /**
     * The caller supplies the ID, so sending again with the same ID updates the notification
     * already shown. Anything thrown while building is printed rather than passed to the caller.
     */
    public static void sendTextNotificationToSpecifyChannel(String channelId, int notificationId, String title, String message, Intent resultIntent){
        NotificationCompat.Builder builder = createSpecifyChannelNotificationBuilder(channelId, title, message);
        if (builder == null) {
            return;
        }
        insertIntentToNotificationBuilder(builder, resultIntent);
        try{
            NotificationHelper.show(notificationId, builder.build());
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public static void sendImageNotificationToSpecifyChannel(String channelId, int nid, String title, String message, Bitmap bitmap, Intent resultIntent){
        // A null or recycled bitmap drops the whole notification rather than sending it without an
        // image.
        if(bitmap == null || bitmap.isRecycled()){
            return;
        }

        NotificationCompat.Builder builder = createSpecifyChannelNotificationBuilder(channelId, title, message);
        if(builder == null){
            return;
        }
        builder.setLargeIcon(bitmap);
        // Passing null to bigLargeIcon hides the large icon while the notification is expanded, so
        // the picture is not shown twice.
        builder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon((Bitmap) null));
        insertIntentToNotificationBuilder(builder, resultIntent);
        NotificationHelper.show(nid, builder.build());
    }

    /**
     * Builds its own builder on the given channel without calling addChannel, with sound and
     * vibration turned off. It passes lastCount to ShortcutBadger before posting. A null
     * resultIntent means nothing is posted at all.
     */
    public static void sendChatNotificationToSpecifyChannel(String channelId, int nid, String title, String message, int lastCount, int requestCode, Intent resultIntent){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(THBaseApplication.Companion.getInstance(), channelId)
                .setSmallIcon(mDefaultIcon)
                .setTicker(title)
                .setGroupSummary(false)
                .setGroup("group")
                .setContentTitle(title)
                .setContentText(message)
                .setSound(null)
                .setVibrate(null)
                .setAutoCancel(true);

        if (builder == null) {
            return;
        }

        if (resultIntent == null) {
            return;
        }
        try{
            builder.setContentIntent(PendingIntent.getActivity(
                    THBaseApplication.Companion.getInstance(), 0, resultIntent,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | requestCode));

            Notification notification = builder.build();

            // ShortcutBadger attaches the lastCount badge count to the notification object before
            // it is posted.
            ShortcutBadger.applyNotification(THBaseApplication.Companion.getInstance(), notification, lastCount);
            mNotificationManager.notify(nid, notification);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Throws InvalidParameterException when the application instance or the manager is missing,
     * and each caller catches this to skip its work.
     */
    private static void checkContext() {
        if(THBaseApplication.Companion.getInstance() == null || mNotificationManager == null){
            throw new InvalidParameterException();
        }
    }

    /**
     * A failure here, including a call made before init, is only logged.
     */
    public static void cancelById(int nid) {
        try{
            checkContext();
            mNotificationManager.cancel(nid);
        }catch (Exception ex){
            Log.e("Soltefen", "通知发送失败:" + ex);
        }
    }

    public static void cancelByIdAndTag(String tag, int nid) {
        try{
            checkContext();
            mNotificationManager.cancel(tag, nid);
        }catch (Exception ex){
            Log.e("Soltefen", "通知发送失败:" + ex);
        }
    }

    public static void clearAll() {
        try{
            checkContext();
            mNotificationManager.cancelAll();
        }catch (Exception ex){
            Log.e("Soltefen", "通知发送失败:" + ex);
        }
    }

    /**
     * Returns quietly before init or for an empty ID. On O and above, the three built-in IDs are
     * skipped because init already created them.
     */
    private static void addChannel(String channelId) {
        try{
            checkContext();
        }catch (Exception ex){
            return;
        }

        if(TextUtils.isEmpty(channelId))
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (channelId) {
                case MINOR_CHANNEL_ID:
                case CORE_CHANNEL_ID:
                case SILENT_CHANNEL_ID:
                    break;
                // Any other ID becomes a default-importance channel whose visible name is the ID
                // itself.
                default:
                    NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * When init has not run or the notification is null, this returns without logging, while an
     * error thrown by notify itself is logged.
     */
    public static void show(int nid, Notification notification) {
        try{
            checkContext();
            if (notification == null) {
                return;
            }
        }catch (Exception ex){
            return;
        }

        try{
            mNotificationManager.notify(nid, notification);
        }catch (Exception ex){
            Log.e("Soltefen", "通知发送失败:" + ex);
        }
    }

    /**
     * Same as the two-argument show, except that the tag together with nid identifies the
     * notification, so cancelByIdAndTag must pass the same pair.
     */
    public static void show(String tag, int nid, Notification notification) {
        try{
            checkContext();
            if (notification == null) {
                return;
            }
        }catch (Exception ex){
            return;
        }

        try{
            mNotificationManager.notify(tag, nid, notification);
        }catch (Exception ex){
            Log.e("Soltefen", "通知发送失败:" + ex);
        }
    }

    /**
     * Returns null for an empty message, and every caller checks for that null. Title, ticker and
     * text are set from the arguments, and the notification clears itself when tapped.
     */
    public static NotificationCompat.Builder createSpecifyChannelNotificationBuilder(String channelId, String title, String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        addChannel(channelId);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(THBaseApplication.Companion.getInstance(), channelId);
        notificationBuilder.setSmallIcon(mDefaultIcon);
        notificationBuilder.setTicker(title);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        // A message longer than 50 characters, say 51, gets BigTextStyle so the full text is
        // visible when expanded, while 50 or fewer stays on the normal single line.
        if (message.length() > 50) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        return notificationBuilder;
    }

    /**
     * A null intent leaves the notification with no tap action, and any error from getActivity is
     * swallowed so that the notification is still sent.
     */
    private static void insertIntentToNotificationBuilder(NotificationCompat.Builder builder, Intent resultIntent) {
        if (builder == null) {
            return;
        }
        if (resultIntent == null) {
            return;
        }
        try {
            // PendingIntents with the same request code and an equal intent are treated as one. A
            // fresh code from the counter keeps FLAG_UPDATE_CURRENT from rewriting the extras of
            // an earlier notification's intent.
            builder.setContentIntent(PendingIntent.getActivity(THBaseApplication.Companion.getInstance(), sRequestCode.getAndIncrement(), resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } catch (Throwable throwable) {

        }
    }

}
