/*
 * Turns the fields of one push message into a system notification. notify picks a notification tag
 * from category and mode, and builds the tap intent from open_url or getNotificationIntent,
 * falling back to the main screen. It then stacks that intent above the home screen and an
 * optional detail screen, wraps the stack in a PendingIntent and creates a builder. Finally it
 * chooses an icon resource or avatar URL. loadBitmapAndNotify loads that image off the main
 * thread, and notifyWithIcon posts the notification on the main thread. notifyWithIcon reads the
 * builder and tag fields later, so they must still hold this message's values when the bitmap
 * arrives.
 */
package com.seltanex.soltefen.client;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity;
import com.seltanex.soltefen.views.common.web.WebBaseActivity;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.notification.NMomentTransferActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.thcommon.notification.NotificationHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import velvenor.freedom.tools.LogHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Notifier {

    /**
     * Set to true the first time notifyWithIcon gets past its null-builder check.
     */
    boolean hasDealed = false;
    /**
     * The caller's buffer; progress markers N1 to N20 are appended to it so the path a message
     * took can be read back afterwards.
     */
    private final StringBuilder mSB4Log;
    /**
     * Set by notify and read asynchronously by notifyWithIcon; while it is null, notifyWithIcon
     * does nothing.
     */
    private NotificationCompat.Builder builder;
    /**
     * Tag passed with the fixed id 9990 to NotificationHelper.show, and matched by targetRead's
     * cancel call. The fixed categories share one constant tag each, while other messages get a
     * per-message tag.
     */
    private String notification_id_android;

    public static final String NOTIFICATION_ID_BABY_INVITATION = "NOTIFICATION_ID_BABY_INVITATION";
    public static final String NOTIFICATION_ID_BUDDY_INVITATION = "NOTIFICATION_ID_BUDDY_INVITATION";
    public static final String NOTIFICATION_ID_BUDDY_UPDATE = "NOTIFICATION_ID_BUDDY_UPDATE";
    public static final String NOTIFICATION_ID_FROM_LONG_NO_LOGIN = "NOTIFICATION_ID_FROM_LONG_NO_LOGIN";
    public static final String NOTIFICATION_ID_FROM_SERVER = "NOTIFICATION_ID_FROM_SERVER";
    public static final String NOTIFICATION_ID_FROM_SHOP = "NOTIFICATION_ID_FROM_SHOP";

    public Notifier(StringBuilder sb4Log){
        mSB4Log = sb4Log;
    }

    public void notify(Context context,
                       final long notification_id,
                       final String category,
                       final String mode,
                       final String url,
                       String path,
                       final long baby_id,
                       final long res_id,
                       final long reply,
                       final String reply_name,
                       final long comment_id,
                       final int diary_count,
                       final int photo_count,
                       final int video_count,
                       final long from,
                       final long to,
                       final String subject,
                       String message,
                       final String who,
                       final String relationships,
                       final long time,
                       final boolean page,
                       String flag,
                       boolean external_browser,
                       final String open_url) {
        LogHelper.e("H3c", "收到推送");
        mSB4Log.append("N1:");

        mSB4Log.append("N2:");

        // The buddy request and updateCaption checks come before the generic branches. The
        // literal-first equalsIgnoreCase calls and the isEmpty guard keep a null category safe.
        // Example: category "photo", id 42 falls to the last branch and gives
        // "NOTIFICATION_ID_FROM_SERVER42".
        if("buddy".equalsIgnoreCase(category) && "request".equalsIgnoreCase(mode)){
            notification_id_android = NOTIFICATION_ID_BUDDY_INVITATION;/*好友邀请通知*/
        } else if("buddy".equalsIgnoreCase(category) && "updateCaption".equalsIgnoreCase(mode)) {
            notification_id_android = NOTIFICATION_ID_BUDDY_UPDATE;
        } else if("invitation".equalsIgnoreCase(category)){
            notification_id_android = NOTIFICATION_ID_BABY_INVITATION;/*宝宝邀请通知*/
        } else if("new_photo".equalsIgnoreCase(category)){
            notification_id_android = NOTIFICATION_ID_FROM_LONG_NO_LOGIN;
        } else if(!TextUtils.isEmpty(category) && category.startsWith("shop")){
            notification_id_android = NOTIFICATION_ID_FROM_SHOP;
        } else {
            notification_id_android = NOTIFICATION_ID_FROM_SERVER + notification_id;
        }
        mSB4Log.append("N3:");

        Intent notificationIntent;
        // A non-empty open_url takes precedence, and the payload fields are then ignored for the
        // tap target. Otherwise the id is passed as a string and from_user_id as null.
        if(TextUtils.isEmpty(open_url)) {
            mSB4Log.append("N4:");
            notificationIntent = getNotificationIntent(context, notification_id + "", category, mode, url, path, baby_id, res_id, reply, reply_name, comment_id, diary_count, photo_count, video_count, from, to, subject, null, who ,relationships ,time ,page, flag, external_browser);
        } else {
            mSB4Log.append("N5:");
            notificationIntent = SwitchToUriHelper.getSoltefenSchemeIntent(context, Uri.parse(open_url));
        }
        // getNotificationIntent returns null for unknown categories, so tapping then opens the
        // main activity.
        if(notificationIntent == null){
            notificationIntent = new Intent();
            notificationIntent.setClass(context, Mice2020MainActivity.class);
        }
        mSB4Log.append("N6:");

        if(notificationIntent != null){
            // These extras go on whichever intent was chosen, including the fallback and scheme
            // intents.
            notificationIntent.putExtra("category", category);
            notificationIntent.putExtra("type", mode);
            mSB4Log.append("N7:");

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // The home screen goes under the target unless the target already is the main screen.
            // Intents with no component, such as an ACTION_VIEW browser intent, also get it.
            // CLEAR_TASK with NEW_TASK starts the stack fresh, so Back from the target lands on
            // home.
            if(notificationIntent.getComponent() == null || !Mice2020MainActivity.class.getName().equals(notificationIntent.getComponent().getClassName())){
                Intent homeIntent = new Intent(context, Mice2020MainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                stackBuilder.addNextIntent(homeIntent);
            }
            mSB4Log.append("N8:");

            // A detail screen is inserted only for field-built intents whose category is not
            // "medium". It is added when the message is a reply (reply nonzero) or a comment or
            // like, so Back from the target returns to the moment.
            if(TextUtils.isEmpty(open_url) && !"medium".equalsIgnoreCase(category)){
                boolean needReplySection = reply != 0 || "comment".equalsIgnoreCase(mode) || "like".equalsIgnoreCase(mode);
                if(needReplySection){
                    Intent detailIntent = new Intent();
                    if("event".equalsIgnoreCase(category)){
                        detailIntent.setClass(context, NMomentTransferActivity.class);
                        detailIntent.putExtra("from", "Notifier_1");
                        detailIntent.putExtra("event_id", res_id + "");
                    } else if("photo".equalsIgnoreCase(category) || "video".equalsIgnoreCase(category)){
                        detailIntent.setClass(context, NMomentTransferActivity.class);
                        detailIntent.putExtra("from", "Notifier_2");
                        detailIntent.putExtra("tag", res_id + "");
                    } else if("diary".equalsIgnoreCase(category)){
                        detailIntent.setClass(context, DiaryActivity.class);
                        detailIntent.putExtra("moment_ids", res_id + "");
                    }
                    // Categories other than event, photo, video and diary leave detailIntent
                    // without a class, and nothing is added.
                    if(detailIntent.getComponent() != null){
                        stackBuilder.addNextIntent(detailIntent);
                    }
                }
            }

            // The target is added last, so it is the screen shown on tap.
            stackBuilder.addNextIntent(notificationIntent);

            // The long id is cast to int for the request code, keeping only the low 32 bits, e.g.
            // 4294967297 becomes 1. ONE_SHOT lets the PendingIntent fire only once.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) notification_id, PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_IMMUTABLE);
            mSB4Log.append("N11:");

            // The subject and message from the payload are passed to the builder for the
            // "bebememo_core" channel.
            builder = NotificationHelper.createSpecifyChannelNotificationBuilder("bebememo_core", subject, message).setContentIntent(pendingIntent);
            mSB4Log.append("N12:");

            String avatar_url = null;
            int resid = -1;
            // Like and comment messages use a fixed drawable. Other messages use the baby avatar:
            // a server URL for a positive baby_id not stored locally (e.g. 7 gives
            // ".../babies/7/avatar"), the launcher icon for any other unknown id, and the stored
            // avatar otherwise.
            if("like".equalsIgnoreCase(mode)){
                resid = R.drawable.notice_icon_like;
            } else if("comment".equalsIgnoreCase(mode)){
                resid = R.drawable.notice_icon_comment;
            } else {
                if(baby_id > 0 && BabyProvider.getInstance().getBabyById(baby_id)== null) {//为请求加入宝宝，该宝宝本地并不存在
                    avatar_url = THNetworkHelper.getAPIServerUrl(false) + "/babies/" + baby_id + "/avatar";
                }else if(BabyProvider.getInstance().getBabyById(baby_id) == null) {
                    resid = R.mipmap.ic_launcher;
                }else {
                    avatar_url=BabyProvider.getInstance().getBabyById(baby_id).getAvatar();
                }
            }
            mSB4Log.append("N13:");
            // This returns at once, so N20 is usually logged before the N14 to N17 markers that
            // the load produces.
            loadBitmapAndNotify(resid, avatar_url);
        }
        mSB4Log.append("N20:");
    }

    private void notifyWithIcon(Bitmap bitmap){
        if(builder == null)
            return;

        if(!hasDealed)
            hasDealed = true;

        // The bitmap is scaled to the platform's large-icon size. A null or recycled bitmap leaves
        // the notification without a large icon.
        int width = (int) ResourceUtils.getDimension(android.R.dimen.notification_large_icon_width);
        int height = (int) ResourceUtils.getDimension(android.R.dimen.notification_large_icon_height);
        if(bitmap != null && !bitmap.isRecycled())
            builder.setLargeIcon(ImageHelper.resizeBitmap(width, height, bitmap));
        try {
            Notification notification = builder.build();
            // Lights are always on. Vibrate is added only in vibrate mode and sound only in normal
            // mode; silent mode adds neither.
            notification.defaults = Notification.DEFAULT_LIGHTS;

            //根据手机模式设置通知方式
            AudioManager audioManager = (AudioManager) SolteFenApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_VIBRATE:
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    notification.defaults |= Notification.DEFAULT_SOUND;// 灯光放外面，是因为就算在静音状态下，灯光还是可以亮
                    break;
                case AudioManager.RINGER_MODE_SILENT:
                default:
                    break;
            }
            // Any Throwable from building or showing the notification is caught here, so nothing
            // is posted and no error reaches the Rx subscriber.
            NotificationHelper.show(notification_id_android, 9990, notification);
        } catch(Throwable t) {
        }
    }

    /**
     * Static, so it builds the intent without a Notifier instance. It returns null only for
     * categories matched by no branch. The system and buddy branches can return an intent with no
     * target class.
     */
    public static Intent getNotificationIntent(Context context,
                                               String notification_id,
                                               String category,
                                               final String mode,
                                               final String url,
                                               String path,
                                               final long baby_id,
                                               final long res1_id,
                                               final long reply,
                                               final String reply_name,
                                               final long comment_id,
                                               final int diary_count,
                                               final int photo_count,
                                               final int video_count,
                                               final long from,
                                               final long to,
                                               final String subject,
                                               final String from_user_id,
                                               final String who,
                                               final String relationships,
                                               final long time,
                                               final boolean page,
                                               String flag,
                                               boolean external_browser){
        Intent intent = new Intent();
        String res_id = null;
        String tag_id = null;
        // Event and time_capsule ids travel as tag_id; every other category sends the same number
        // as res_id.
        if("event".equalsIgnoreCase(category) || "time_capsule".equalsIgnoreCase(category)){
            tag_id = res1_id + "";
        } else {
            res_id = res1_id + "";
        }


        // The extra key includes the id, e.g. id "42" adds a boolean "notification_id42",
        // alongside the plain "notification_id" string.
        intent.putExtra("notification_id" + notification_id, true);
        intent.putExtra("notification_id", notification_id);
        intent.putExtra("time", time);

        // The shop URL joins the shop server, the server locale and path.
        if(!TextUtils.isEmpty(category) && category.startsWith("shop")) {
            intent.setClass(context, WebBaseActivity.class);
            String shopUrl = null;
            String serverHeader = "";
            try {
                serverHeader = THNetworkHelper.getShopServerUrl(false);
                String serverEnv = THNetworkHelper.getServerLocal();

                // If building the shop URL throws, shopUrl stays null.
                shopUrl = StringHelper.joinUrl(serverHeader, serverEnv, path);
            } catch (Exception e) {
            }
            intent.putExtra("url", shopUrl);
        } else if("new_photo".equalsIgnoreCase(category)){
            intent.setClass(context, SimplePhotoLocalGridActivity.class);
        } else if("system".equalsIgnoreCase(category)) {
            // "feedback" is compared case-sensitively, unlike the other mode checks.
            if("feedback".equals(mode)) {
                intent.setClass(context, FeedbackHistoryActivity.class);
                intent.putExtra("extra_boolean", true);
            }
            else if(!TextUtils.isEmpty(url) || page) {
                String targetUrl = null;
                // An explicit url wins over page. For page, the URL is built from the API server,
                // the locale, "notifications" and the id; it stays null if that throws.
                if(!TextUtils.isEmpty(url)) {
                    targetUrl = url;
                }
                else if(page) {
                    try {
                        targetUrl = StringHelper.joinUrl(THNetworkHelper.getAPIServerUrl(false), THNetworkHelper.getServerLocal(), "notifications", notification_id);
                    } catch (Exception e) {}
                }

                if(external_browser) {
                    // Replacing the intent drops the notification_id and time extras set above, so
                    // the browser intent carries only the URL.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(targetUrl));
                }
                else {
                    intent.setClass(context, WebSafeBaseActivity.class);
                    intent.putExtra("url", targetUrl);
                }
            }
        } else if("buddy".equalsIgnoreCase(category)) {
            // The main screen is set only if the baby is stored locally and is a buddy. Otherwise
            // the intent keeps only its extras and no class.
            if("accepted".equalsIgnoreCase(mode) || "updateCaption".equalsIgnoreCase(mode)) {
                intent.putExtra("id", baby_id);
                Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
                if(baby != null && baby.isBuddy()) {
                    Global.log4Timeout("TI4OUT-5:" + context);
                    intent.setClass(context, Mice2020MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else if("became".equalsIgnoreCase(mode)){
                Global.log4Timeout("TI4OUT-4:" + context);
                // This changes the current baby when the intent is built, which is when the
                // message arrives, not when it is tapped.
                BabyProvider.getInstance().setCurrentBabyId(baby_id);
                intent.setClass(context, Mice2020MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else if("diary".equalsIgnoreCase(category)){
            intent.setClass(context, DiaryActivity.class);
            intent.putExtra("baby_id", baby_id);
            intent.putExtra("res_id", res_id);
            intent.putExtra("comment_id", comment_id);
        } else if("event".equalsIgnoreCase(category)){
            // Opens the event's album screen when started, through the transfer screen, which
            // loads the event first.
            intent.setClass(context, NMomentTransferActivity.class);
            intent.putExtra("from", "Notifier_4");
            intent.putExtra("event_id", tag_id);
        } else if("photo".equalsIgnoreCase(category) || "video".equalsIgnoreCase(category)){
            boolean needReplySection = reply != 0 || "red_like".equals(mode) || "comment".equalsIgnoreCase(mode);
            intent.setClass(context, NMomentTransferActivity.class);
            intent.putExtra("from", "Notifier_3");
            intent.putExtra("tag", res_id);
        } else {
            // Null tells notify to fall back to the main screen.
            intent = null;
        }
        return intent;
    }

    /**
     * 标记已读
     * @param res_id
     */
    public static void targetRead(Context tmpContext, String res_id, String tag){
        // An empty id returns before the notification is cancelled.
        if(TextUtils.isEmpty(res_id)){
            return;
        }

        try {
            // Server failures are swallowed, so the notification is cancelled whether or not the
            // read mark reached the server.
            NormalServerFactory.targetRead(res_id);
        } catch (Exception e) {
        }
        // Cancels using the same fixed id 9990 that notifyWithIcon posts with, matching by tag.
        NotificationHelper.cancelByIdAndTag(tag, 9990);
    }

    private void loadBitmapAndNotify(int resid, String url){
        // The blocking image load runs on the computation scheduler, and the result is delivered
        // on the main thread. A load error still posts the notification, without an icon.
        Observable.just(0)
                .map(integer -> ImageLoaderHelper.getInstance().syncGetBmp(resid, url))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        mSB4Log.append("N16:");
                        notifyWithIcon(null);
                        mSB4Log.append("N17:");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // N14/N15 mark a posting with an icon, N16/N17 a posting without one.
                        mSB4Log.append(bitmap==null ? "N16:" : "N14:");
                        notifyWithIcon(bitmap);
                        mSB4Log.append(bitmap==null ? "N17:" : "N15:");
                    }
                });
    }
}
