/*
 * Turns a URI into navigation inside the app. switchTo looks at the scheme: the app's own scheme
 * goes to getSoltefenSchemeIntent, the "-external" and "-web" wrapper schemes unwrap a url
 * parameter, plain http/https open a browser or an in-app web view, and one settings URI opens the
 * system app settings. getSoltefenSchemeIntent branches on the host, then on path segments and
 * query parameters, to build an Intent for the matching activity. Several hosts act directly
 * instead (start home, run an invite flow, fetch a share, post a delayed scroll event) and return
 * null, so callers must read null as "nothing more to start". Some branches also write shared
 * state, the current baby in BabyProvider and fields of GlobalData, before returning.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.MomentsShareServerBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagDetails.VideoCoverDetailActivity;
import com.seltanex.soltefen.views.MyInfo.NewRateActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity;
import com.seltanex.soltefen.views.VideoSpace.VipWebActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.VIPSelectBabyActivity;
import com.seltanex.soltefen.views.album.albumPreview.ImageSource;
import com.seltanex.soltefen.views.common.BigPhoto.BigPhotoShowerActivity;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.views.common.web.WebBaseActivity;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.views.familytree.memberlist.FamilyDetailActivity;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.home.MainHome.event.ToBabyScrollToEvent;
import com.seltanex.soltefen.views.invite.InviteAfterOverflowActivity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.letter.FutureLetterListActivity;
import com.seltanex.soltefen.views.letter.FutureLetterReadActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.notification.NMomentTransferActivity;
import com.seltanex.soltefen.views.notification.view.ChatRecentlyViewActivity;
import com.seltanex.soltefen.views.notify.NotifyListActivity;
import com.seltanex.soltefen.views.pig2019.chat.share.ShareMomentsCollectionActivity;
import com.seltanex.soltefen.views.pig2019.map.THSimpleMapActivity;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadQueueActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless holder of static routing methods. All mutable state it touches lives in providers and
 * GlobalData.
 */
public class SwitchToUriHelper {

    /**
     * Read from a string resource once, when the class is initialized. The web and external
     * schemes below are built from it, so all three follow the same resource.
     */
    public static final String SCHEME_SOLTEFEN = Global.getString(R.string.app_scheme);
    private static final String SCHEME_HTTPS = "https";
    private static final String SCHEME_HTTP = "http";

    /**
     * Wrapper schemes carry the real target in a "url" query parameter; switchTo unwraps it
     * instead of routing on the host.
     */
    public static final String SCHEME_SOLTEFEN_WEB = SCHEME_SOLTEFEN + "-web";
    public static final String SCHEME_SOLTEFEN_EXTERNAL = SCHEME_SOLTEFEN + "-external";
    /**
     * Only matched together with SETTING_NOTIFICATION as the host; any other host under this
     * scheme does nothing.
     */
    public static final String SCHEME_SETTING = "setting";
    public static final String SETTING_NOTIFICATION = "setting_notification";


    /**
     * Convenience overload that parses the string and routes it exactly like the Uri overload.
     */
    public static void switchTo(Context mContext, String uri, String open_in) {
        switchTo(mContext, Uri.parse(uri), open_in);
    }

    /**
     * Starts whatever screen the URI maps to and returns nothing. open_in is only read for
     * http/https URIs, where it picks browser, shop web view or, for any other value including
     * null, the safe web view.
     */
    public static void switchTo(Context mContext, Uri uri, String open_in){
        String scheme = uri.getScheme();
        String host = uri.getHost();

        // Both parts are needed because every branch below dispatches on the scheme, and the
        // app-scheme and settings branches also dispatch on the host. A URI missing either is
        // silently ignored.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return;
        }

        if (SCHEME_SOLTEFEN.equals(scheme)) {
            // A null intent means the host was unknown or the branch already acted on its own, for
            // example by starting home.
            Intent intent = getSoltefenSchemeIntent(mContext, uri);

            if (intent != null) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the application context; without it startActivity
                // throws.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                mContext.startActivity(intent);
            }
        } else if (SCHEME_SOLTEFEN_EXTERNAL.equals(scheme)) {
            try {
                // A missing url parameter makes Uri.parse fail with a NullPointerException. That,
                // or a browser launch failure, lands in the catch, which reports the raw URI to
                // the statistics server instead of crashing.
                Uri temp = Uri.parse(uri.getQueryParameter("url"));
                openBrowser(mContext, temp);
            } catch (Exception e) {
                THStatisticsUtils.recordEventOnlyToOurServer("打开链接错误", uri.toString());
            }
        } else if (SCHEME_SOLTEFEN_WEB.equals(scheme)) {
            try {
                // getQueryParameter already decodes the value once, and this decodes it a second
                // time with UTF-8, so a target that was percent-encoded twice arrives plain. A
                // missing parameter throws inside decode and is only logged.
                Uri temp = Uri.parse(URLDecoder.decode(uri.getQueryParameter("url"), "utf-8"));
                openSafeWebView(mContext, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
            // The open_in constants are declared further down the class but are compile-time
            // constants, so their position does not matter here.
            if (IN_BROWSER.equals(open_in)) {
                openBrowser(mContext, uri);
            } else if (IN_SHOP_WEB.equals(open_in)) {
                openShopWebView(mContext, uri);
            } else {
                openSafeWebView(mContext, uri);
            }
        } else if (SCHEME_SETTING.equals(scheme) && SETTING_NOTIFICATION.equals(host)) {
            // Opening settings needs BaseActivityV2.openAppSettings, so from any other context
            // this URI is a no-op. The event is recorded just before the settings screen is
            // opened.
            if (mContext instanceof BaseActivityV2) {
                BaseActivityV2 activity = (BaseActivityV2) mContext;
                if (activity != null) {
                    THStatisticsUtils.recordEvent("user_notis_authorized");
                    activity.openAppSettings();
                }
            }
        }
    }


    /**
     * Host constants are compared with uri.getHost and path constants with the
     * leading-slash-stripped path. Several PATH_ constants (uploading, vips, events, shares) are
     * also used as hosts in getSoltefenSchemeIntent, and some host and path constants share the
     * same text.
     */
    private static final String HOST_HOME = "home";
    private static final String HOST_ME = "me";
    private static final String HOST_TAB = "tabs";
    private static final String HOST_TH_BABIES = "babies";
    private static final String HOST_USERS = "users";
    /**
     * These three are open_in values for switchTo, not URI hosts.
     */
    public static final String IN_MAIN_WEB = "main_webview";
    public static final String IN_BROWSER = "browser";
    public static final String IN_SHOP_WEB = "shop_webview";
    private static final String HOST_GROWTH_EVENTS = "growth_events";
    private static final String HOST_TIME_CAPSULES = "time_capsules";
    private static final String HOST_APP_INVITATIONS = "invitations";
    private static final String PATH_SHARES = "shares";
    private static final String PATH_MISTAKES = "mistakes";
    private static final String HOST_MEDIA = "media";
    private static final String HOST_CAMERA = "camera";
    private static final String HOST_MOMENTS = "moments";
    private static final String HOST_FEEDBACK = "feedbacks";
    public static final String HOST_USER_FEED = "user_feeds";
    public static final String HOST_DISK_CLEAR = "host_clear";
    public static final String HOST_VIP = "vip";
    public static final String HOST_BUYING = "buying";
    public static final String PATH_UPLOADING = "uploading";
    private static final String PATH_VIPS = "vips";
    private static final String HOST_TAGGING_RECORD = "tagging_records";
    public static final String PATH_TH_TAG = "tags";
    private static final String PATH_TH_COMMENTS = "comments";
    private static final String PATH_TH_FLASHBACKS = "flashbacks";
    private static final String PATH_TH_GROWTHS = "growth_events";
    private static final String PATH_MESSAGE = "message";
    private static final String PATH_BABY_FRIENDS = "baby_friends";
    public static final String PATH_MEDICAL = "medical";
    public static final String PATH_ACCOUNT_TRANSFER = "account_transfer";
    private static final String PATH_TH_RED_LIKES = "red_likes";
    private static final String PATH_TH_EVENTS = "events";

    private static final String HOST_FAMILY_RELATIONS = "family_relations";

    //家族的邀请
    private static final String HOST_FAMILY_INVITATIONS = "family_invitations";

    private static final String HOST_ACTIVITIES = "activities";

    private static final String PATH_TIME_CAPSULE = "time_capsules";

    private static final String HOST_BABY_FOOTS = "baby_foots";

    private static final String PATH_TH_LIKES = "likes";

    private static final String HOST_THINGS = "things";

    private static final String HOST_CHATS = "chats";

    /**
     * Builds an intent without starting it. The app's own scheme uses the same mapping as
     * switchTo; any other non-empty scheme, the web and external wrappers included, is handed
     * whole to the safe web view. Returns null for a URI without a scheme or an app-scheme host
     * that maps to nothing.
     */
    public static Intent getIntent(Context mContext, Uri uri) {
        String scheme = uri.getScheme();

        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        if (SCHEME_SOLTEFEN.equals(scheme)) {
            return getSoltefenSchemeIntent(mContext, uri);
        } else {
            return getOpenSafeWebViewIntent(mContext, uri);
        }
    }

    /**
     * Parses a path segment as a long and returns 0 when it is not a plain number. For example
     * "123" gives 123, while "abc", "12/x" and null all give 0, which callers treat as "no id".
     */
    private static long getIdFromPath(String path) {
        long id = 0;
        try {
            id = Long.valueOf(path);
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Maps an app-scheme URI to an Intent by host. Returns null for unknown hosts, for branches
     * whose expected path or parameters are missing, and for branches that start something
     * themselves. Callers must be ready to start the result from a context that is an Activity or
     * to add FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent getSoltefenSchemeIntent(Context mContext, Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath();
        String userId = null;
        // getQueryParameter throws UnsupportedOperationException on opaque (non-hierarchical)
        // URIs. These two reads are guarded so such a URI leaves userId and type null instead of
        // aborting.
        try {
            userId = uri.getQueryParameter("user_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = null;
        try {
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(path) && path.charAt(0) == '/') {
            path = path.substring(1);
        }

        if ((HOST_HOME).equals(host)) {
            // An optional baby_id first switches the current baby in BabyProvider, so home opens
            // on that baby. A non-numeric or unknown id is ignored and home opens on whatever baby
            // was current.
            String baby_id = uri.getQueryParameter("baby_id");
            if (!TextUtils.isEmpty(baby_id)) {
                try {
                    Baby baby = BabyProvider.getInstance().getBabyById(Long.valueOf(baby_id));
                    if (null != baby) {
                        BabyProvider.getInstance().setCurrentBabyId(baby.id);
                    }
                } catch (Exception e) {}
            }

            Global.log4Timeout("TI4OUT-X2:" + mContext);

            // Home is started directly, and returning null keeps switchTo from starting a second
            // activity.
            Global.startHome(mContext);
            return null;
        } else if (HOST_ME.equals(host)) {
            Global.startHome(mContext);
            return null;
        } else if (HOST_TAB.equals(host)) {
            // Path "home" maps to tab 0, "tag" to 1 and "me" to 3. Any other or missing path falls
            // back to tab 0. Tab 2 is only reached through the stickers route near the end.
            int tabIndex = 0;
            if (path != null) {

                switch (path) {
                    case "home":
                        tabIndex = 0;
                        break;

                    case "tag":
                        tabIndex = 1;
                        break;

                    case "me":
                        tabIndex = 3;
                        break;
                }
            }

            Intent intent = new Intent(mContext, Mice2020MainActivity.class);
            intent.putExtra("index", tabIndex);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // the pair replaces the whole back stack with the main screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } else if (HOST_GROWTH_EVENTS.equals(host)) {
            // Growth-event links carry no destination of their own here and simply open home.
            Global.startHome(mContext);
            return null;
        } else if (HOST_TIME_CAPSULES.equals(host)) {
            try {
                // The letter id is the text before the first slash: "5/read" gives "5". A path
                // with no slash makes substring(0, -1) throw, and a null path throws too. Either
                // way the catch leaves the branch, and the method ends with null.
                String index = path.substring(0, path.indexOf("/"));
                Intent intent = new Intent(mContext, FutureLetterReadActivity.class);
                intent.putExtra("id", index);
                return intent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (HOST_VIP.equals(host)) {
            //那就默认参数：baby_id 宝贝id
            if (HOST_BUYING.equalsIgnoreCase(path)) {
                // Only the "buying" path (case-insensitive) is handled under the vip host; other
                // paths fall through to null. The baby comes from baby_id, falling back to the
                // current baby when the parameter is missing, non-numeric or unknown.
                String baby_id = uri.getQueryParameter("baby_id");

                Baby baby = null;
                if (!TextUtils.isEmpty(baby_id)) {
                    try {
                        baby = BabyProvider.getInstance().getBabyById(Long.valueOf(baby_id));
                    } catch (Exception e) {
                    }
                }
                if (null == baby) {
                    baby = BabyProvider.getInstance().getCurrentBaby();
                }
                if (null != baby) {
                    String action_from = uri.getQueryParameter("source");
                    // "source" is passed on as action_from and reported to statistics, so it gets
                    // a fixed default when absent.
                    if (TextUtils.isEmpty(action_from)) {
                        action_from = "default";
                    }

                    final Intent intent;
                    IMember m = MemberProvider.getInstance().getMemberByBabyId(baby.id);
                    // The invite screen is chosen only when all four conditions hold: Japan build,
                    // baby needs payment, the member record exists, and it has fewer than two
                    // family members. Otherwise the VIP purchase flow below is used.
                    if (DeviceUtils.isJapan() && baby.isNeedMoney() && m != null && m.getFamilyMembersCount() < 2) {
                        // 日本版 宝宝过期只能 免费用户才会跳到邀请
                        intent = new Intent(mContext, InviteAfterOverflowActivity.class);
                        intent.putExtra("id", baby.id);
                    } else {
                        // The web purchase page is shown only when the global switch says "web"
                        // and the baby has no recorded VIP expiration (0). Every other case gets
                        // the native policy screen.
                        if ("web".equals(GlobalData.gVIPDetailShow) && baby.vip_expiration == 0) {
                            intent = new Intent(mContext, VipWebActivity.class);
                            intent.putExtra("id", baby.id);
                            intent.putExtra("action_from", action_from);
                        } else {
                            intent = new Intent(mContext, VIPDetail_PolicyV2_Activity.class);
                            intent.putExtra("id", baby.id);
                            intent.putExtra("action_from", action_from);
                        }

                        long babyId = baby.id;
                        // action_from is reassigned above, so it is not effectively final. These
                        // copies let the lambda capture the values.
                        String finalAction_from = action_from;
                        // The payment-show statistic is posted off the main thread, and only for
                        // the purchase screens, not for the invite screen.
                        ThreadHelper.runOnIO(()->{
                            StatisticsProcessor.getInstance().postPaymentShowStatistics(finalAction_from, babyId, BabyProvider.getVIPState(babyId));
                        });
                    }

                    return intent;
                }
                return null;
            }
        } else if (HOST_APP_INVITATIONS.equals(host)) {
            String invitation_by = uri.getQueryParameter("by");
            String baby_id = uri.getQueryParameter("baby_id");

            long mBabyId = -1;
            if (StringHelper.isAllNumber(baby_id)) {
                mBabyId = Long.valueOf(baby_id);
            } else {
                mBabyId = BabyProvider.getInstance().getCurrentBabyId();
            }
        } else if ("new_photo".equals(host)) {
            try {
                // Looks up the member for baby_id and stores it in the shared GlobalData field
                // before building the picker intent. A missing or non-numeric baby_id throws here
                // and the branch returns null.
                String baby_id = uri.getQueryParameter("baby_id");
                GlobalData.gDefaultToUploaderMemberId = MemberProvider.getInstance().getMemberIdByBabyId(Long.valueOf(baby_id));
                return SimplePhotoLocalGridActivity.getLaunchActivityIntent(mContext, false, MimeType.ofAll(), 100, null, "switch_uri");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (HOST_THINGS.equals(host)) {
            // Builds an in-app web URL from the web server base, the server locale and
            // "/things/<id>". A non-numeric path still opens the page with id 0.
            if (!TextUtils.isEmpty(path)) {
                long id = getIdFromPath(path);

                return getOpenSafeWebViewIntent(mContext, Uri.parse(StringHelper.joinUrl(StringHelper.joinUrl(THNetworkHelper.getWebServerUrl(false), THNetworkHelper.getServerLocal()), "/things/" + id)));
            }
        } else if (HOST_ACTIVITIES.equals(host)) {
            // Same construction as the things host, but with an "/activities/<id>" path.
            if (!TextUtils.isEmpty(path)) {
                long id = getIdFromPath(path);

                return getOpenSafeWebViewIntent(mContext, Uri.parse(StringHelper.joinUrl(StringHelper.joinUrl(THNetworkHelper.getWebServerUrl(false), THNetworkHelper.getServerLocal()), "/activities/" + id)));
            }
        } else if (HOST_MEDIA.equals(host)) {
            // A media link with any path opens home. The method still falls through to return
            // null, so nothing else is started.
            if (!TextUtils.isEmpty(path)) {
                Global.startHome(mContext);
            }
        } else if (HOST_TH_BABIES.equals(host)) {
            // The first path segment is the baby id: "42/moments/99" gives "42", and a path with
            // no slash is used whole.
            String headerId = path.indexOf("/") >= 0 ? path.substring(0, path.indexOf("/")) : path;

            long id = 0;
            if (!TextUtils.isEmpty(headerId)) {
                id = getIdFromPath(headerId);
            }

            // Without a numeric baby id the link cannot be resolved, so nothing is opened.
            if (id == 0) {
                return null;
            }
            // intent is replaced further down on every path that returns it, so this initial
            // instance only matters until then.
            Intent intent = new Intent();
            intent.putExtra("id", id);

            // These flags are plain substring tests on the whole path, so their order and the
            // exclusions below decide which content type wins.
            boolean isGrowth = path.indexOf(PATH_TH_GROWTHS) >= 0;
            // "growth_events" contains "events", so a growth path would also match the events test
            // without this exclusion.
            boolean isEvent = !isGrowth && path.indexOf(PATH_TH_EVENTS) >= 0;
            boolean isTag = path.indexOf(PATH_TH_TAG) >= 0;
            boolean isComment = path.indexOf(PATH_TH_COMMENTS) >= 0;
            boolean isRedLike = path.indexOf(PATH_TH_RED_LIKES) >= 0;
            // "red_likes" contains "likes", so isLike is also true for red-like paths. Each
            // dispatch below checks isRedLike before isLike so the longer segment is matched
            // first.
            boolean isLike = path.indexOf(PATH_TH_LIKES) >= 0;
            boolean isFlashback = path.indexOf(PATH_TH_FLASHBACKS) >= 0;
            boolean isTimeCapsule = path.indexOf(PATH_TIME_CAPSULE) >= 0;

            // The offsets skip the "<babyId>/<segment>/" prefix of the path
            String dataId = null;
            if (isEvent) {
                if (isComment) {
                    // 8 is the length of "/events/". For "42/events/7/comments", headerId "42"
                    // gives a start of 10 and "/comments" sits at 11, so dataId is "7". The same
                    // slicing is used for the red_likes and likes variants.
                    dataId = path.substring(headerId.length() + 8, path.indexOf("/" + PATH_TH_COMMENTS));
                } else if (isRedLike) {
                    dataId = path.substring(headerId.length() + 8, path.indexOf("/" + PATH_TH_RED_LIKES));
                } else if (isLike) {
                    dataId = path.substring(headerId.length() + 8, path.indexOf("/" + PATH_TH_LIKES));
                } else {
                    // Without a trailing action the id is whatever follows "/events/":
                    // "42/events/7" gives "7". If the segment is missing, dataId stays null.
                    int index = path.indexOf("/" + PATH_TH_EVENTS + "/");
                    if (index >= 0) {
                        dataId = path.substring(index + 8);
                    }
                }

            } else {
                //growth_event
                if (isGrowth) {
                    if (isComment) {
                        // 15 is the length of "/growth_events/". For "42/growth_events/5/comments"
                        // the start is 17 and the end 18, so dataId is "5".
                        dataId = path.substring(headerId.length() + 15, path.indexOf("/" + PATH_TH_COMMENTS));
                    } else if (isRedLike) {
                        dataId = path.substring(headerId.length() + 15, path.indexOf("/" + PATH_TH_RED_LIKES));
                    } else if (isLike) {
                        dataId = path.substring(headerId.length() + 15, path.indexOf("/" + PATH_TH_LIKES));
                    } else {
                        int index = path.indexOf("/" + PATH_TH_GROWTHS + "/");
                        if (index >= 0) {
                            dataId = path.substring(index + 15);
                        }
                    }

                } else if (isTag) {
                    if (isComment) {
                        // 6 is the length of "/tags/", so "42/tags/8/likes" gives "8". With no
                        // action suffix, everything after "/tags/" is the id.
                        dataId = path.substring(headerId.length() + 6, path.indexOf("/" + PATH_TH_COMMENTS));
                    } else if (isRedLike) {
                        dataId = path.substring(headerId.length() + 6, path.indexOf("/" + PATH_TH_RED_LIKES));
                    } else if (isLike) {
                        dataId = path.substring(headerId.length() + 6, path.indexOf("/" + PATH_TH_LIKES));
                    } else {
                        dataId = path.substring(headerId.length() + 6);
                    }
                    String finalDataId = dataId;
                    if (!TextUtils.isEmpty(headerId) && !TextUtils.isEmpty(finalDataId)) {
                        // Option menu and social bar are hidden only when the type parameter is
                        // "medical", compared case-insensitively. If either id is empty, control
                        // goes on to the shared intent selection below.
                        Intent i = NTagDetailActivity.getLaunchIntent(mContext, new NTagDetailActivity.EnterBean(finalDataId, id)
                                .setShowOptionMenu(!PATH_MEDICAL.equalsIgnoreCase(type))
                                .setShowSocialBar(!PATH_MEDICAL.equalsIgnoreCase(type)));
                        return i;
                    }
                } else if (isFlashback) {
                    // 12 is the length of "/flashbacks/". The rest of the path is parsed as a long
                    // video id, so it must be numeric.
                    dataId = path.substring(headerId.length() + 12);

                    if (!TextUtils.isEmpty(headerId) && !TextUtils.isEmpty(dataId)) {
                        return VideoCoverDetailActivity.Companion.getLaunchIntent(mContext, Long.valueOf(dataId), null);
                    }
                } else if (isTimeCapsule) {
                    // 15 is the length of "/time_capsules/". The rest is split on "/":
                    // "3/update_email" opens the letter list for this baby with id "3", and a
                    // single segment "3" opens that letter for reading. Other shapes fall through
                    // to the shared selection.
                    dataId = path.substring(headerId.length() + 15);

                    if (!TextUtils.isEmpty(headerId) && !TextUtils.isEmpty(dataId)) {

                        String []split=dataId.split("/");
                        if(split.length==2){
                            switch (split[1]){
                                case "update_email":
                                    return FutureLetterListActivity.Companion.getIntent(mContext, id, split[0]);
                            }
                        }else if(split.length==1){
                            Intent readLetterIntent = new Intent(mContext, FutureLetterReadActivity.class);
                            readLetterIntent.putExtra("id", dataId);
                            return readLetterIntent;
                        }
                    }
                }

                //moments
                else {
                    // 9 is the length of "/moments/". For "42/moments/99/comments" the start is 11
                    // and "/comments" is at 13, so dataId is "99".
                    if (isComment) {
                        dataId = path.substring(headerId.length() + 9, path.indexOf("/" + PATH_TH_COMMENTS));
                    } else if (isRedLike) {
                        dataId = path.substring(headerId.length() + 9, path.indexOf("/" + PATH_TH_RED_LIKES));
                    } else if (isLike) {
                        dataId = path.substring(headerId.length() + 9, path.indexOf("/" + PATH_TH_LIKES));
                    } else {
                        // Plain moment links take everything after "/moments/"; a path like "42"
                        // alone leaves dataId null.
                        int index = path.indexOf("/" + HOST_MOMENTS + "/");
                        if (index >= 0) {
                            dataId = path.substring(index + 9);
                        }
                    }

                }
            }
            // With ignore_permission=true the resolved id is stored in shared GlobalData state
            // before the destination is chosen, even when dataId is null.
            if ("true".equals(uri.getQueryParameter("ignore_permission"))) {
                GlobalData.gIgnorePermissionDataId = dataId;
            }

            // Comment links win over every other type: the moment screen opens with has_comment
            // set and the keyboard hidden. Event ids are also passed as event_id, with
            // is_user_feed false.
            if (isComment) {
                intent = new Intent(mContext, NMomentTransferActivity.class);
                intent.putExtra("from", "Switch2Uri_1");
                intent.putExtra("tag", dataId);
                intent.putExtra("res_id", dataId);
                intent.putExtra("id", dataId);
                intent.putExtra("has_comment", true);
                intent.putExtra("keyboard_visible", false);
                intent.putExtra("action", true);
                intent.putExtra("source_id", uri.getQueryParameter("source_id"));
                if (isEvent && !TextUtils.isEmpty(dataId)) {
                    intent.putExtra("event_id", dataId);
                    intent.putExtra("is_user_feed", false);
                }
                return intent;
            } else if (isEvent) {
                // An event link whose id could not be sliced out opens home instead of an empty
                // detail screen.
                if (TextUtils.isEmpty(dataId)) {
                    Global.startHome(mContext);
                    return null;
                } else {
                    intent = new Intent(mContext, NMomentTransferActivity.class);
                    intent.putExtra("from", "Switch2Uri_2");
                    intent.putExtra("tag", dataId);
                    intent.putExtra("res_id", dataId);
                    intent.putExtra("id", dataId);
                    // For event links, has_comment mirrors isLike, which is also true for red-like
                    // paths.
                    intent.putExtra("has_comment", isLike);
                    intent.putExtra("keyboard_visible", false);
                    intent.putExtra("ignore_permission", uri.getQueryParameter("ignore_permission"));
                    intent.putExtra("action", true);
                    intent.putExtra("source_id", uri.getQueryParameter("source_id"));

                    if (!TextUtils.isEmpty(dataId) && isEvent) {
                        intent.putExtra("event_id", dataId);
                        intent.putExtra("is_user_feed", false);
                    }
                    return intent;
                }

            } else if (isGrowth) {
                // Growth links without comments open home, like the growth_events host.
                Global.startHome(mContext);
                return null;
            } else {
                // Everything else, plain moments included, opens the moment screen with dataId.
                // dataId may be null here when no segment matched.
                intent = new Intent(mContext, NMomentTransferActivity.class);
                intent.putExtra("from", "Switch2Uri_3");
                intent.putExtra("action", true);
                intent.putExtra("tag", dataId);
                intent.putExtra("res_id", dataId);
                intent.putExtra("id", dataId);
                intent.putExtra("source_id", uri.getQueryParameter("source_id"));
                intent.putExtra("ignore_permission", uri.getQueryParameter("ignore_permission"));
                return intent;
            }
        } else if (HOST_MOMENTS.equals(host)) {
            // "mistakes" opens the upload queue, and an all-digit path is treated as a moment id.
            // Any other path falls through to null.
            if (PATH_MISTAKES.equals(path)) {
                return new Intent(mContext, UploadQueueActivity.class);
            } else if (!TextUtils.isEmpty(path) && StringHelper.isAllNumber(path)) {
                Intent intent = new Intent();
                intent.setClass(mContext, NMomentTransferActivity.class);
                intent.putExtra("from", "Switch2Uri_4");
                intent.putExtra("action", true);
                intent.putExtra("tag", path);
                intent.putExtra("res_id", path);
                intent.putExtra("id", path);
                String source_id=uri.getQueryParameter("source_id");
                intent.putExtra("source_id", source_id);

                String ignore_permission = uri.getQueryParameter("ignore_permission");
                intent.putExtra("ignore_permission", ignore_permission);
                return intent;
            }
        } else if (HOST_FEEDBACK.equals(host)) {
            // Only the exact path "new" opens the feedback form, with the tag parameter as its
            // category. Every other path, including none, opens the feedback history.
            if ("new".equals(path)) {
                Intent intent = new Intent(mContext, FeedbackActivity.class);
                String tag = uri.getQueryParameter("tag");
                if (!TextUtils.isEmpty(tag)) {
                    intent.putExtra("category", tag);
                }
                return intent;
            } else {
                return new Intent(mContext, FeedbackHistoryActivity.class);
            }

        } else if (PATH_UPLOADING.equals(host)) {
            // The host here is the "uploading" constant; path and parameters are ignored.
            return new Intent(mContext, UploadQueueActivity.class);

        } else if (PATH_VIPS.equalsIgnoreCase(host)) {
            // Only "manage" (case-insensitive) is handled; other paths return null.
            if ("manage".equalsIgnoreCase(path)) {
                return new Intent(mContext, VIPSelectBabyActivity.class);
            }

        } else if (PATH_TH_EVENTS.equals(host)||HOST_USER_FEED.equalsIgnoreCase(host)) {
            // The path is the event id, and the literal "moments" instead opens the map for the
            // place ids. With no path, the ids parameter alone selects events. With neither, null
            // is returned.
            String place_ids = uri.getQueryParameter("ids");
            String event_id=path;
            String eventType = uri.getQueryParameter("type");
            boolean has_comment = uri.getBooleanQueryParameter("show_keyboard", false);
            Intent intent;
            if (!TextUtils.isEmpty(event_id)) {
                if (HOST_MOMENTS.equals(event_id)) {
                    intent = THSimpleMapActivity.getLaunchActivity(mContext, place_ids);
                } else {
                    intent = new Intent(mContext, NMomentTransferActivity.class);
                    intent.putExtra("from", "Switch2Uri_5");
                    intent.putExtra("event_id", event_id);
                    // This braceless if guards only the next line. The tag extra is set only for
                    // rich_text events, while the extras after it are set in every case.
                    if("rich_text".equals(eventType))
                    intent.putExtra("tag", event_id);
                    // The same code serves both hosts, and is_user_feed tells the destination
                    // which host the link came from.
                    intent.putExtra("is_user_feed", HOST_USER_FEED.equalsIgnoreCase(host));
                    intent.putExtra("ignore_permission", uri.getQueryParameter("ignore_permission"));
                    intent.putExtra("has_comment", has_comment);
                    intent.putExtra("source_id", uri.getQueryParameter("source_id"));
                }
            } else if (!TextUtils.isEmpty(place_ids)) {
                // The ids string is passed as-is in event_id; the optional message becomes the
                // screen title.
                intent = new Intent(mContext, NMomentTransferActivity.class);
                intent.putExtra("from", "Switch2Uri_6");
                intent.putExtra("event_id", place_ids);
                intent.putExtra("is_user_feed", HOST_USER_FEED.equalsIgnoreCase(host));
                intent.putExtra("ignore_permission", uri.getQueryParameter("ignore_permission"));

                String message = uri.getQueryParameter("message");
                if (!TextUtils.isEmpty(message)) {
                    intent.putExtra("title", message);
                }
                intent.putExtra("source_id", uri.getQueryParameter("source_id"));
            } else {
                return null;
            }
            // When no type parameter is given, has_comment is overwritten by whether the host is
            // user_feeds. This replaces the show_keyboard value set above and also lands on the
            // map intent.
            if (TextUtils.isEmpty(eventType)) {
                intent.putExtra("has_comment", HOST_USER_FEED.equalsIgnoreCase(host));
            }
            return intent;
        } else if (HOST_USERS.equalsIgnoreCase(host)) {
            // The first path segment is the member id: "15/timeline" gives "15". A path containing
            // "timeline" anywhere takes the timeline route.
            String memberId = path.indexOf("/") >= 0 ? path.substring(0, path.indexOf("/")) : path;
            boolean isTimeline = path.indexOf("timeline") >= 0;
            if (!TextUtils.isEmpty(memberId)) {
                if (isTimeline) {
                    MemberProvider.getInstance().getMemberById(memberId);
                    String scrollEventId = uri.getQueryParameter("event_id");
                    uri.getQueryParameter("date");
                    // Only an event_id parameter triggers the scroll; the date parameter is read
                    // but does not affect the result.
                    if (!TextUtils.isEmpty(scrollEventId)) {
                        // Give the home screen time to show before scrolling to the event
                        ThreadHelper.postOnUIDelayed(() -> EventBus.getDefault().post(new ToBabyScrollToEvent(scrollEventId)), 3000);
                    }
                    // The timeline route starts no screen itself and only schedules the scroll
                    // event, so the caller gets null.
                    return null;
                }
                // Without "timeline", the link opens the member's detail screen.
                Intent intent = new Intent(mContext, MemberDetailActivity.class);
                intent.putExtra("id", memberId);
                return intent;
            }
        } else if (HOST_FAMILY_INVITATIONS.equalsIgnoreCase(host)) {
            // Only "new" starts an invite. The member named by user_id is wrapped in a one-element
            // permission bean and the flow is started directly from the current user's id, so the
            // method falls through to null.
            if ("new".equals(path)) {
                String inviteUserId = uri.getQueryParameter("user_id");
                List<InviteBabyPermissionBean> beans = new ArrayList<>();
                beans.add(new InviteBabyPermissionBean(MemberProvider.getInstance().getMemberById(inviteUserId)));
                InviteBabyPermissionBean bean = new InviteBabyPermissionBean(beans);
                Pig2019InviteMsgHelper.getInstance().inviteBySource(mContext, "" + UserProvider.getUserId(), "other", true, bean, "open_url");
            }
        } else if (HOST_TAGGING_RECORD.equals(host)) {

            try{
                // -1 means no baby_id was given. A non-numeric value throws and is caught below,
                // returning null.
                long baby_id=-1;
                if(!TextUtils.isEmpty(uri.getQueryParameter("baby_id"))){
                    baby_id= Long.valueOf(uri.getQueryParameter("baby_id"));

                }
                String tag_id=uri.getQueryParameter("tag_id");
                if(TextUtils.isEmpty(tag_id)){
                    // Open the tag tab only if the baby has a timeline
                    List<String> temp= MemberProvider.getInstance().getServerTimelineSort();
                    // The first timeline member whose baby id matches opens main-screen tab 1 for
                    // that baby, with the back stack replaced. No match, or a null timeline list,
                    // falls through to null.
                    if(temp!=null){
                        for(String id:temp){
                            long memberBabyId=MemberProvider.getInstance().getBabyIdByMemberId(id);
                            if(memberBabyId==baby_id){
                                return new Intent(mContext,Mice2020MainActivity.class).putExtra("index", 1).putExtra("baby_id",baby_id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            }
                        }
                    }
                }
                else{
                    // With a tag_id, the tag detail screen opens directly, with baby_id possibly
                    // -1.
                    return NTagDetailActivity.getLaunchIntent(mContext, new NTagDetailActivity.EnterBean(tag_id, baby_id));
                }
            }catch (Exception e){
                // Number-parse and provider errors end here, and the method returns null.
                e.printStackTrace();
            }

        } else if (SwitchToUriHelper.PATH_SHARES.equalsIgnoreCase(host)){
            // path was reassigned above, so it is not effectively final. This copy lets the
            // anonymous callback below capture it.
            String finalPath = path;
            try {
                String moments_count=uri.getQueryParameter("moments_count");
                // Only a share of exactly one moment, with the network up, is fetched first. Every
                // other case opens the collection screen straight from the path.
                if("1".equalsIgnoreCase(moments_count)&& NetworkUtils.isNetAvailable()){
                    // The request is asynchronous. The callback launches its screen itself with
                    // the captured context, and this method returns null at once.
                    UserServerFactory.getMomentsShares(finalPath, new THDataCallback<MomentsShareServerBean>() {
                        @Override
                        public void dataLoadSuccess(int code, MomentsShareServerBean data) {
                            if(data.moments!=null&&!data.moments.isEmpty()){
                                // A single moment opens the full-screen photo viewer, and any
                                // other non-empty count opens the collection. An empty or missing
                                // list shows the deleted-content toast.
                                if(data.moments.size()==1){
                                    SimpleDateFormat sdf=new SimpleDateFormat(Global.getString( R.string.map_moment_format_time));
                                    List<IBigPhotoShower> objs=new ArrayList<>();
                                    MapMoment bean=data.moments.get(0);
                                    ImageSource imageSource=new ImageSource(bean.id,"",null,bean.getRealPicture(),bean.getVideo_path(),bean.getOriginal_video_path(),"video".equals(bean.type));
                                    imageSource.setTitle(data.title);
                                    // taken_at_gmt is in seconds and Date wants milliseconds: 60
                                    // becomes 60000 ms. The 1000L keeps the multiplication in long
                                    // arithmetic.
                                    imageSource.setDesc(sdf.format(new Date(bean.taken_at_gmt*1000L)));
                                    objs.add(imageSource);
                                    BigPhotoShowerActivity.launchActivity(mContext,new BigPhotoShowerActivity.EnterBean(0,objs).setShowTopBar(true)
                                            .setShowDownloadSingleBtn(true),null) ;

                                }else {
                                    ShareMomentsCollectionActivity.launchActivity(mContext, finalPath);
                                }
                            }else {
                                THToast.show(R.string.prompt_deleted_content2);

                            }
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {
                            // Any request failure shows the same deleted-content toast as an empty
                            // share.
                            THToast.show(R.string.prompt_deleted_content2);
                        }
                    });
                    return null;
                }else {
                    return ShareMomentsCollectionActivity.getIntent(mContext,path);
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
        } else if (HOST_FAMILY_RELATIONS.equals(host)) {
            // Only "setting" is handled. It pairs the user_id read at the top of the method with
            // the with_user_id parameter.
            if ("setting".equals(path)) {
                return FamilyDetailActivity.getLaunchActivityIntent(mContext, userId, uri.getQueryParameter("with_user_id"));
            }
        } else if (HOST_BABY_FOOTS.equals(host)) {
            // Path and parameters are ignored for this host.
            return new Intent(mContext, ChatRecentlyViewActivity.class);
        } else if("give_a_mark".equals(host)){
            // The source string passed to the rating screen is fixed for every link.
            return NewRateActivity.Companion.getIntent(mContext, "timeline_hint");
        }
        else if(HOST_CHATS.equals(host) || HOST_CAMERA.equals(host)){
            // These two hosts share one route: the "message" path opens the notification list.
            if(PATH_MESSAGE.equals(path)){
                return new Intent(mContext, NotifyListActivity.class);
            }
            if(path != null && path.contains("stickers")){
                String []a=path.split("/");
                // The last path segment is the sticker category: "stickers/abc" gives "abc". Any
                // path containing "stickers" takes this route, which opens main-screen tab 2 with
                // the back stack replaced.
                String category = a[a.length - 1];
                Intent intent = new Intent(mContext, Mice2020MainActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("category",category);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        }
        // Reached by unknown hosts and by every branch that neither returned an intent nor ran
        // into one of the returns above.
        return null;
    }

    /**
     * Opens the URI in an external app through ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no app can handle it, and only the external-scheme path in
     * switchTo catches that.
     */
    public static void openBrowser(Context context, Uri uri) {
        // The server locale is appended as a "locale" query parameter, even if the URI already has
        // one.
        uri = uri.buildUpon().appendQueryParameter("locale", THNetworkHelper.getServerLocal()).build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flag is always added because the target runs in another app's task, whatever the
        // caller's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Starts the safe web view for the URI, built by getOpenSafeWebViewIntent, so the locale
     * parameter is appended here too.
     */
    public static void openSafeWebView(Context context, Uri uri) {
        Intent intent = getOpenSafeWebViewIntent(context, uri);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Shared by switchTo, getIntent and the things and activities hosts. It appends the locale
     * parameter, passes the final URL as a string, and turns on the action, title and back extras.
     */
    private static Intent getOpenSafeWebViewIntent(Context context, Uri uri) {
        uri = uri.buildUpon().appendQueryParameter("locale", THNetworkHelper.getServerLocal()).build();

        Intent intent = new Intent();
        intent.setClass(context, WebSafeBaseActivity.class);
        intent.putExtra("url", uri.toString());
        intent.putExtra("action", true);
        intent.putExtra("title", true);
        intent.putExtra("back", true);

        // Adding the flag here makes the intent startable even by callers that never check the
        // context type themselves.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * Unlike the other web paths, the shop web view gets the URI unchanged, with no locale
     * parameter, and opens in WebBaseActivity rather than the safe variant.
     */
    private static void openShopWebView(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setClass(context, WebBaseActivity.class);
        intent.putExtra("url", uri.toString());

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
