/*
 * Receives push messages from the legacy broadcast path and from FCM, parses the JSON found under
 * body.custom.body, shows a notification through Notifier and then tells registered listeners
 * which kind of data changed. Listeners are kept in a static map of soft references keyed by class
 * name and are called in turn by pollingListener with a type code and the parsed body.
 * dealSwitchUri opens the open_url of a push bundle in a web view, and refreshBabies reloads the
 * baby list from the server and announces a switch when no baby was selected.
 */
package com.seltanex.soltefen.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.event.BabySwitchEvent;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.home.event.BabyListRefreshEvent;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.soltefen.sentinel.StatisticsProcessor;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.schedulers.Schedulers;

public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * Keyed by the listener's class name, so only one instance per class is registered; soft
	 * references let unreferenced listeners be collected without being removed here.
	 */
	static HashMap<String, SoftReference<OnReceiveListener>> listeners = new HashMap<>();
	@Override
	public void onReceive(final Context context, Intent intent) 
	{
		if(intent == null || intent.getExtras() == null)
			return;

		THStatisticsUtils.recordEventOnlyToFB("Old_push_msg");
		// Legacy pushes carry their JSON in the "com.parse.Data" extra.
		dealTuisongMessage(context, intent.getExtras().getString("com.parse.Data"));

		ThreadHelper.runOnIO(() ->
				StatisticsProcessor.getInstance().postLaunchStatistics(true, "a_推送", "a_推送"));
	}

	public static void dealSwitchUri(Context context, Bundle sourceData) {
		// 透传的推送消息
		if (sourceData == null) {
			return;
		}

		// The bundle is rebuilt as a RemoteMessage only to read its data map; a missing "body",
		// "custom" or inner "body" object makes a later call throw, which the catch below prints.
		RemoteMessage remoteMessage = new RemoteMessage(sourceData);
		if (remoteMessage.getData().size() > 0) {
			LogHelper.e("处理离线推送的跳转");
			String tmpPayload = remoteMessage.getData().get("payload");
			try {
				JSONObject pushMessageJson = new JSONObject(tmpPayload);
				JSONObject bodyOuter = pushMessageJson.optJSONObject("body");
				JSONObject customOuter = bodyOuter.optJSONObject("custom");
				JSONObject bodyInner = customOuter.optJSONObject("body");

				String openUrl;
				if (bodyInner.has("open_url")) {
					openUrl = bodyInner.getString("open_url");
				} else {
					openUrl = "";
				}

				// 以"main_webview"方式跳转
				if (!TextUtils.isEmpty(openUrl)) {
					SwitchToUriHelper.switchTo(context, openUrl, "main_webview");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses a push JSON string, shows its notification and then notifies listeners; messages
	 * carrying action_subtype are dropped before either step.
	 */
	public static void dealTuisongMessage(Context context, String msgStr){
		// Collects progress markers (V0, VX1 to VX3) so an error report shows how far processing
		// got before a non-JSON failure.
		StringBuilder processMessage = new StringBuilder();
        Global.initializeContext(false);
		processMessage.append("V0:"+context);

		try {
			JSONObject pushMessageJson = new JSONObject(msgStr);
			JSONObject bodyOuter = pushMessageJson.optJSONObject("body");
			JSONObject customOuter = bodyOuter.optJSONObject("custom");
			JSONObject body = customOuter.optJSONObject("body");

			if(body.has("action_subtype")){
				return;
			}

			String flag = null;
			if(body.has("flag")){
				flag = body.getString("flag");
			}

			long id = 0;
			// The id is read only when flag is absent, empty or not "1"; with flag "1" the id
			// stays 0 even if present.
			if(body.has("id") && (TextUtils.isEmpty(flag) || !flag.equalsIgnoreCase("1")))
				id = body.getLong("id");
			boolean external_browser = false;
			if (body.has("external_browser"))
				external_browser = body.getBoolean("external_browser");
			String category = "";
			if(body.has("category"))
				category = body.getString("category");
			long time = 0;
			// Numeric fields use optLong and optInt, which give 0 for values that cannot be
			// converted, while getBoolean for external_browser and page throws a JSONException
			// that ends processing.
			if(body.has("time"))
				time = body.optLong("time");
			String mode = "";
			if(body.has("type"))
				mode = body.getString("type");
			String url = "";
			if(body.has("url"))
				url = body.getString("url");
			String path = "";
			if(body.has("path"))
				path = body.getString("path");
			String who = "";
			if(body.has("who"))
				who = body.getString("who");
			String subject = "";
			if(body.has("subject"))
				subject = body.getString("subject");
			String message = "";
			if(body.has("msg"))
				message = body.getString("msg");
			long baby_id = 0;
			if(body.has("baby_id"))
				baby_id = body.optLong("baby_id");
			long res_id = 0;
			if(body.has("res_id"))
				res_id = body.optLong("res_id");
			String reply_name = "";
			if(body.has("reply_name"))
				reply_name = body.getString("reply_name");
			long reply_to_id = 0;
			if(body.has("reply_to_id"))
				reply_to_id = body.optLong("reply_to_id");
			long comment_id = 0;
			if(body.has("comment_id"))
				comment_id = body.optLong("comment_id");
			int texts = 0;
			if(body.has("texts"))
				texts = body.optInt("texts");
			int pictures = 0;
			if(body.has("pictures"))
				pictures = body.optInt("pictures");
			int videos = 0;
			if(body.has("videos"))
				videos = body.optInt("videos");
			long from = 0;
			if(body.has("from"))
				from = body.optLong("from");
			long to = 0;
			if(body.has("to"))
				to = body.optLong("to");

			String relationships = "";
			if(body.has("relations"))
				relationships = body.getString("relations");
			boolean is_service_page = false;
			if(body.has("page"))
				is_service_page = body.getBoolean("page");

			String open_url = "";
			if(body.has("open_url"))
				open_url = body.getString("open_url");

			processMessage.append("VX1:");
			// The notification is shown before listeners hear of the change; a throw from Notifier
			// skips notifyDataChange.
			new Notifier(processMessage).notify(context,id, category, mode, url, path, baby_id, res_id, reply_to_id, reply_name, comment_id, texts, pictures, videos, from, to, subject, message, who, relationships, time,
					is_service_page, flag, external_browser, open_url);

			processMessage.append("VX2:");
			notifyDataChange(id, category, mode, url, path, baby_id, res_id, reply_to_id, reply_name, comment_id, texts, pictures, videos, from, to, subject, message, who, relationships, time, body);
			processMessage.append("VX3:");
		} catch (JSONException e) {
			LogHelper.e("推送接受处理错误,应该是解析不了:"+e.getMessage());
		} catch (Throwable e) {
			THStatisticsUtils.recordEventOnlyToOurServer("小米推送错误3:", Thread.currentThread().getName()+"==="+e.getMessage()+" === Content:"+processMessage.toString());
		}
	}
	
	/**
	 * Only mode and body decide the listener type: "snapshot" maps to TYPE_BACKUP, "comment" or
	 * "like" to TYPE_COMMENT, and anything else, including an empty mode, to TYPE_NOTIFY_COUNT.
	 */
	private static void notifyDataChange(long notification_id, String category, String mode, String url, String path, long baby_id, long res_id, long reply_to_id, String reply_name, long comment_id, int texts, int pictures, int videos, long from, long to, String subject, String message, String who, String relationships, long time, JSONObject body)
	{
		if("snapshot".equalsIgnoreCase(mode))
		{
			pollingListener(TYPE_BACKUP, body);
		}
		else if("comment".equalsIgnoreCase(mode) || "like".equalsIgnoreCase(mode))
		{
			pollingListener(TYPE_COMMENT, body);
		}
		else
		{
			pollingListener(TYPE_NOTIFY_COUNT, body);
		}
	}
	
	public final static int TYPE_NOTIFY_COUNT = 2;
	public final static int TYPE_BACKUP = 3;
	public final static int TYPE_COMMENT = 6;

	/**
	 * Iterates the map's live values view, so a listener must not register a new class from inside
	 * OnReceiveNews during the same pass; entries whose referent was collected are skipped but
	 * stay in the map.
	 */
	private static void pollingListener(final int type, final Object obj)
	{
		Collection enCollection = listeners.values();
		Iterator it = enCollection.iterator();
		while(it.hasNext())
		{
			SoftReference<OnReceiveListener> sf = (SoftReference<OnReceiveListener>)it.next();
			if(sf != null && sf.get() != null)
			{
				sf.get().OnReceiveNews(type, obj);
			}
		}
	}
	
	/**
	 * Reloads babies from the server unless NotificationManager is still on its first load;
	 * failures are ignored.
	 */
	public static void refreshBabies()
	{
		if(NotificationManager.getInstance().isFirstLoadData())
			return;
		
		BabyServerFactory.getBabies(new THDataCallback<List<Baby>>(){

			@Override
			public void dataLoadSuccess(int tag, List<Baby> data) {
				// Captured before the reset so the code below can tell that no baby was selected
				// before this reload.
				boolean needSwitch = (BabyProvider.getInstance().getCurrentBabyId() == -1);
				BabyProvider.getInstance().resetBabiesAndBuddiesFromServer(data, 1);
				EventBus.getDefault().post(new BabyListRefreshEvent());
				
				if(needSwitch){
					// After a 300 ms delay on the computation scheduler, polls the current baby id
					// up to three times with 200 ms sleeps, so a switch event is posted at most
					// about 900 ms after the load if a baby has become current by then, and not at
					// all otherwise.
					Single.just(0).delay(300, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(new BaseRxSubscriber<Integer>(){
						@Override
						public void onCompleted() {
							int maxTry = 3;
							while(maxTry-- > 0) {
								long curBabyId = BabyProvider.getInstance().getCurrentBabyId();
								if(curBabyId == -1) {
									try {
										Thread.sleep(200);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								else {
									break;
								}
							}
							long curBabyId = BabyProvider.getInstance().getCurrentBabyId();
							if(curBabyId != -1) {
								EventBus.getDefault().post(new BabySwitchEvent(curBabyId));
							}
						}
					});

				}
			}

			@Override
			public void dataLoadFail(int tag, ServerError ex) {

			}

		});
	}
	
	public static void setOnReceiveListener(OnReceiveListener l)
	{
		if(l == null)
			return;
		
		// Registering another instance of the same class replaces the earlier one.
		listeners.put(l.getClass().getName(), new SoftReference<NotificationReceiver.OnReceiveListener>(l));
	}
	
	public static void removeOnReceiveListener(OnReceiveListener l)
	{
		// Removal is by class name, so it also drops a different instance of the same class that
		// registered later.
		listeners.remove(l.getClass().getName());
	}
	
	public interface OnReceiveListener
	{
		void OnReceiveNews(int type, Object data);
	}

    /**
     * URL-decodes the FCM payload as UTF-8, processes it like a legacy push, then reloads
     * notification data; an empty or null payload and any exception reaching this method are
     * reported to the server instead.
     */
    public static void processFCMNotification(String msgStr) {
		try {
			if(TextUtils.isEmpty(msgStr)){
				THStatisticsUtils.recordEventOnlyToOurServer("谷歌推送错误", "消息为空");
			}else{
				msgStr = URLDecoder.decode(msgStr, "utf-8");
				dealTuisongMessage(SolteFenApplication.getInstance(), msgStr);
				NotificationManager.getInstance().loadData(false, null);
				LogHelper.e("谷歌推送处理到: " + msgStr);
			}
		} catch (Exception e) {
			THStatisticsUtils.recordEventOnlyToOurServer("谷歌推送错误", e.getLocalizedMessage() + " === Content:" + msgStr);
		}
	}
}
