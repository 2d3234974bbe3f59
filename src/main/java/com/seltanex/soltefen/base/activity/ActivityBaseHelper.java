/*
 * Static helpers that Activities call from their lifecycle hooks, plus soft keyboard control and
 * routing of timeline-book links. A link goes through processTimelineBook, which parses it into
 * member, events and optional moment ids and hands them to toTimelineBook. toTimelineBook waits
 * until MemberProvider has initialised, then either asks to send a request for an unknown member
 * or calls jumpToEventsOrWeb. jumpToEventsOrWeb switches the current member if needed and opens
 * either the album social screen or a web detail page.
 */
package com.seltanex.soltefen.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seltanex.soltefen.client.Notifier;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialEnterBean;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.views.pig2019.timeline.timelinebook.TimelineBookSendRequestActivity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.Calendar;
import java.util.List;

import velvenor.freedom.os.helper.ActivityDialogHelper;

import org.greenrobot.eventbus.EventBus;

public class ActivityBaseHelper {

    public static final String PRE_FIX_TIMELINE_BOOK = "babybook://timelinebook/";

    /**
     * The extra may be absent, in which case a null id is passed on to Notifier.targetRead.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        String id = activity.getIntent().getStringExtra("notification_id");
        Notifier.targetRead(activity, id, "NOTIFICATION_ID_FROM_SERVER16842960");
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    /**
     * getCurrentFocus can be null; hideSoftInput then throws on getWindowToken, and that exception
     * is swallowed there, so stopping never fails.
     */
    public static void onStop(Activity activity) {
        if(activity == null) {
            return;
        }
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    public static void onDestroy(Activity activity) {
        // 当Activity Destory的时候也销毁由它打开的窗口以及它的打开的子窗口
        ActivityDialogHelper.removeDialog(activity);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity context, Intent intent, int requestCode, Bundle options) {
        context.startActivityForResult(intent, requestCode, options);
    }

    public static void finishActivity(Activity activity) {
        activity.finishAfterTransition();
    }

    public static void showInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Any failure here, such as a null view, is caught and ignored, so callers need no checks of
     * their own.
     */
    public static void hideSoftInput(Context context, View view) {
        // 隐藏软键盘
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void processTimelineBook(Context context, String data){
        try {
            String pre = PRE_FIX_TIMELINE_BOOK;
            data = data.substring(pre.length());
            String[] ds = data.split("/");
            String memberId = ds[0];
            String eventsId = ds[1];
            String momentId = null;

            if (ds[1].contains("?")) {
                String[] es = eventsId.split("\\?");
                eventsId = es[0];
                momentId = es[1].split("=")[1];
            }
            toTimelineBook(context, memberId, eventsId, momentId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Until the provider is initialised, the same call is posted again on the UI thread every 1000
     * ms, with no limit on retries.
     */
    public static void toTimelineBook(Context context, String memberId, String eventsId, String momentId){
        if(!MemberProvider.getInstance().inited){
            ThreadHelper.postOnUIDelayed(() ->{
                toTimelineBook(context, memberId, eventsId, momentId);
            }, 1000);
            return;
        }
        IMember member = MemberProvider.getInstance().getMemberByIdentifier(memberId);
        // A member id that is not known locally leads to the request screen instead of the
        // timeline.
        if(member == null){
            TimelineBookSendRequestActivity.Companion.launch(context, memberId);
        } else{
            jumpToEventsOrWeb(context, member, eventsId, momentId);
        }
    }

    private static void jumpToEventsOrWeb(Context context, IMember member, String eventsId, String momentId){
        try {
            // A member without an mId stops here silently.
            if (TextUtils.isEmpty(member.getMId())) {
                return;
            }
            // The change event is posted before navigating, so listeners switch to this member
            // first.
            if (!TextUtils.equals(MemberProvider.getInstance().getLatestCurrentMemberId(), member.getMId())) {
                EventBus.getDefault().post(new TimelineMemberChangeEvent(member.getMId()));
            }

            NEvents events = NEventsFactory.getInstance().getEventByIDInDB(eventsId);
            List<NEvents> eventsList = null;
            // This finds the bounds of the local calendar day of the event's taken time. Midnight
            // is the begin, and the next midnight is the end. The Calendar is lenient, so day 31
            // plus one rolls over to the 1st of the next month.
            if(events != null && events.taken_at_gmt > 0){
                Calendar day2 = Calendar.getInstance();
                day2.setTimeInMillis(events.taken_at_gmt);
                day2.set(Calendar.HOUR_OF_DAY, 0);
                day2.set(Calendar.MINUTE, 0);
                day2.set(Calendar.SECOND, 0);
                long day2Begin = day2.getTimeInMillis();
                day2.set(Calendar.DAY_OF_MONTH, day2.get(Calendar.DAY_OF_MONTH) + 1);
                long day2End = day2.getTimeInMillis();
                eventsList = NEventsFactory.getInstance().getEventsByTakenRang(member.getBabyId(), day2Begin, day2End);
            }

            // The web page is chosen unless exactly one event falls on that day and that event is
            // not a diary. An event missing from the database, or one with taken_at_gmt of 0 or
            // less, leaves the list null and so also leads to the web page.
            if(CollectionUtils.isEmpty(eventsList) || eventsList.size() != 1){
                jumpToWeb(context, member.getBabyId(), eventsId);
            } else{
                boolean jumpWeb = false;
                for(NEvents e : eventsList){
                    if(e.isDiary()){
                        jumpWeb = true;
                        break;
                    }
                }
                if(jumpWeb) {
                    jumpToWeb(context, member.getBabyId(), eventsId);
                } else {
                    AlbumSocialActivity.launchActivity(context, new AlbumSocialEnterBean(eventsId));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The URL is built from the web server base, "vh5", the server locale and
     * "timeline_book/detail", with baby_id and event_id appended as query parameters.
     */
    private static void jumpToWeb(Context context, long babyId, String eventsId){
        String url = StringHelper.joinUrl(
                StringHelper.joinUrl(THNetworkHelper.getWebServerUrl(false), "vh5",
                        THNetworkHelper.getServerLocal()),
                "timeline_book/detail");
        url = url + "?baby_id=" + babyId +"&event_id=" +eventsId;
        WebSafeBaseActivity.start(context, url);
    }
}
