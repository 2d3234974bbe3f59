/*
 * Starts shares from the app to other apps by building ACTION_SEND or ACTION_SENDTO intents aimed
 * at a fixed package, a fixed component or the system chooser. dealShare is the central router: it
 * picks a branch by providerTag and shareType, and when no branch reports success it falls back to
 * a chooser carrying either a FileProvider image URI or plain text. shareEvent fetches a share URL
 * for a timeline from the network, resolves a local thumbnail on a computation thread, then calls
 * dealShare on the main thread. All members are static, and the only shared value is the
 * request-code constant.
 */
package com.seltanex.soltefen.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.SharePlatform;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.SystemShareBroadcastReceiver;
import com.seltanex.soltefen.base.activity.ActivitySolteFenInterface;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.model.NEventsShareUrl;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SNSShareHelper {

	/**
	 * Delegates to the full overload with a null callback.
	 */
	public static void sendWebToFBMessenger(Activity ui, String url, String title, String description, String imgUrl) {
		sendWebToFBMessenger(ui, url, title, description, imgUrl, null);
	}
	/**
	 * Empty or null parts become empty strings and are joined with no separator, so title "A", a
	 * null description and url "u" give the text "Au". Any launch failure, such as the package
	 * being absent, is caught and dropped, so the caller gets no signal.
	 */
	public static void sendWebToFBMessenger(Activity ui, String url, String title, String description, String imgUrl, FacebookCallback<Sharer.Result> callback) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);

		intent.setPackage("com.facebook.orca");

		intent.putExtra(Intent.EXTRA_TEXT,
				(TextUtils.isEmpty(title) ? "" : title)
						+ (TextUtils.isEmpty(description) ? "" : description)
						+ (TextUtils.isEmpty(url) ? "" : url));

		intent.setType("text/plain");

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			ui.startActivity(intent);
		}catch (Throwable e){
		}
	}
	/**
	 * Returns true only when the select-chat activity of package jp.naver.line.android resolves
	 * for a text/plain send under MATCH_DEFAULT_ONLY. dealShare calls this before sharetoLine,
	 * which targets the same component.
	 */
	public static boolean haveline(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name));
		intent.setComponent(new ComponentName("jp.naver.line.android",
				"jp.naver.line.android.activity.selectchat.SelectChatActivity"));
		List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfoList != null && resolveInfoList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * PackageManager.getApplicationInfo throws NameNotFoundException when the package is missing,
	 * so the flag is set only when the lookup returns.
	 */
	public static boolean isInstagramInstalled() {

		boolean bInstagram = false;
		try {
			SolteFenApplication.getInstance().getPackageManager().getApplicationInfo("com.instagram.android", 0);
			bInstagram = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bInstagram;
	}
	/**
	 * Returns false without starting anything for a null activity or URI; otherwise the result is
	 * true unless startActivity threw.
	 */
	public static boolean shareImageInstagram(Activity activity, Uri localUri, String content){
		if(activity == null || localUri == null){
			return false;
		}

		boolean bSuccess = true;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM,localUri);

		shareIntent.setPackage("com.instagram.android");
		try {
			activity.startActivity(shareIntent);
		}catch (Throwable e){
			bSuccess = false;
		}

		// Each cleanup step has its own try, so its failure never changes the returned result.
		try{
			shareIntent.removeExtra(Intent.EXTRA_STREAM);
		}catch (Throwable e){
			e.printStackTrace();
		}

		try{
			activity.stopService(shareIntent);
		}catch (Throwable e){
			e.printStackTrace();
		}

		return bSuccess;
	}
	/**
	 * Request code passed to startActivityForResult by the email and LINE paths and by the chooser
	 * fallback in dealShare.
	 */
	public static final int SHARE_VIA_EVERY = 24;

	/**
	 * A null number gives the URI "smsto:" with no recipient. Activities start the SMS screen for
	 * a result; any other context uses a plain startActivity.
	 */
	public static void shareTextToSMS(Context ui, String number, String msg){
		Uri smsToUri = Uri.parse("smsto:" + (number == null ? "" : number));
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", msg);

		if(ui instanceof Activity){
			((Activity) ui).startActivityForResult(intent, 5338);
		}else{
			ui.startActivity(intent);
		}
	}

	/**
	 * Reports the share to OpenInstall under the Copy platform, using the shareCode query
	 * parameter of url. For example, a URL whose query holds shareCode=abc reports "abc". An empty
	 * url or a missing parameter returns before any report is made. The outcome is only logged.
	 */
	public static void shareActionReport(String url) {
		if(TextUtils.isEmpty(url)){
			return;
		}

		Uri uri = Uri.parse(url);
		String shareCode = uri.getQueryParameter("shareCode");
		if (TextUtils.isEmpty(shareCode)) return;

		OpenInstall.reportShare(shareCode, SharePlatform.Copy, (data, error) -> {
			if (error != null) {
				LogHelper.d("OpenInstall", "分享上报失败：" + error);
			} else {
				LogHelper.d("OpenInstall", "分享上报成功");
			}
		});
	}

	public static void shareTextToSystem(Context context, String text) {
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		share.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name));

		// SystemShareBroadcastReceiver is notified of the target chosen in the chooser
		PendingIntent shareResult = PendingIntent.getBroadcast(context, 20, new Intent(context, SystemShareBroadcastReceiver.class),
				PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
		// FLAG_CANCEL_CURRENT on the pending intent above replaces any earlier one with request
		// code 20, and FLAG_MUTABLE lets the system add the chosen component before the broadcast
		// is sent.
		context.startActivity(Intent.createChooser(share, Global.getString(R.string.label_share), shareResult.getIntentSender()));
	}

	/**
	 * Returns false at once when offline (after a toast) or when timelineId is empty. Otherwise it
	 * shows progress and returns true straight away, so true only means the request was started;
	 * the share itself happens in the callbacks.
	 */
	public static boolean shareEvent(final String timelineId, final String providerTag, final ActivitySolteFenInterface ui){
		if(!NetworkUtils.isNetAvailable()){
			THToast.show(R.string.offline_edit_tip);
			return false;
		}

		if(TextUtils.isEmpty(timelineId)){
			return false;
		}

		if(ui != null){
			ui.showDataLoadProgressDialog();
		}

		NEventsFactory.getInstance().getNEventsShareUrl(timelineId, null, providerTag, new THDataCallback<NEventsShareUrl>() {
			@Override
			public void dataLoadSuccess(int statusCode, NEventsShareUrl data) {
				// Off the main thread, loads the event's sub-moments and synchronously fetches the
				// first one's small picture as a file. Its path is stored in topic, or null when
				// there are no moments or no file, and onNext later passes it to dealShare as the
				// local path.
				Single.just(data).map(nEventsShareUrl -> {
						String filePath = null;
					List<NMoment> momenList = NMomentFactory.getInstance().getSubMomentByEventId(timelineId, true);
					if(momenList != null && momenList.size() > 0){
						File thumbFile = ImageLoaderHelper.getInstance().syncGetBmpAsFile(momenList.get(0).getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL));
						if(thumbFile != null && thumbFile.exists()){
							filePath = thumbFile.getPath();
						}
					}
					nEventsShareUrl.topic = filePath;

					return nEventsShareUrl;
					}).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<NEventsShareUrl>(){
						@Override
						public void onNext(NEventsShareUrl func) {
							if(ui != null){
								ui.hideProgressDialog();
							}
							String coverImgUrl = func.topic;
							String shareResUrl = func.url;
							String shareTitle = func.app_message_title;
							String shareDescription = func.app_message_description;
							if(!TextUtils.isEmpty(shareResUrl)){
								// Maps the response onto dealShare's arguments: the URL serves as
								// both imgUrl and resUrl, the title as shareContent and the cover
								// path as localPath. shareType 2 skips the Instagram branch, which
								// needs 0, and sends text in the fallback.
								dealShare(null, (Activity) ui, ui, 2, providerTag, shareResUrl, shareTitle, shareDescription, coverImgUrl, shareResUrl);
							}else{
								THToast.show(R.string.prompt_share_failed);
							}
						}

						@Override
						public void onError(Throwable e) {
							if(ui != null){
								ui.hideProgressDialog();
							}
						}
					});
			}

			@Override
			public void dataLoadFail(int errorCode, ServerError error) {
				THToast.show(R.string.prompt_share_failed);
				if(ui != null){
					ui.hideProgressDialog();
				}
			}
		});

		return true;
	}

	/**
	 * Tags are matched case-insensitively, and each branch sets isSuccess only once it has
	 * actually launched something. A missing Instagram (with shareType 0) or Facebook app ends
	 * with a toast and no fallback. Unmatched tags go straight to the fallback.
	 */
	public static void dealShare(ShareDialog shareDialog, Activity activity, ActivitySolteFenInterface uiInterface, int shareType, String providerTag,  String imgUrl, String shareContent, String description, String localPath, String resUrl){
		boolean isSuccess = false;
		String realContent = "";

		THToast.show(R.string.status_waiting);
		// Description wins over shareContent: "T" and "D" give "D". The text fallback later
		// replaces this value.
		realContent = TextUtils.isEmpty(description) ? shareContent : description;
		Intent intent;
		// The Instagram branch runs only for shareType 0; other types with this tag reach the
		// fallback.
		if("SHARE_INSTAGRAM".equalsIgnoreCase(providerTag) && shareType == 0) {//指定应用分享Instagram
			if (DeviceUtils.isInstagramInstalled()) {
				// The local file must exist; otherwise isSuccess stays false and the chooser
				// fallback runs.
				if (SNSShareHelper.isInstagramInstalled() && PhotoTools.Companion.checkPhotoExistsBG(localPath)) {
					isSuccess = SNSShareHelper.shareImageInstagram(activity, Uri.fromFile(new File(localPath)), realContent + resUrl);
				}
			} else {
				THToast.show(R.string.prompt_exception_Instagram);
				return;
			}
		} else if ("facebook".equalsIgnoreCase(providerTag)) {
			if (DeviceUtils.isFacebookInstalled()) {
				if (shareDialog == null) {
					if (activity == null) {
						return;
					}
					shareDialog = new ShareDialog(activity);
				}
				// With neither resUrl nor imgUrl, the local file is shared as a photo; otherwise a
				// link is shared.
				if (TextUtils.isEmpty(resUrl) && TextUtils.isEmpty(imgUrl)) {
					if(!TextUtils.isEmpty(localPath)){
						SharePhoto photo = new SharePhoto.Builder()
								.setImageUrl(Uri.fromFile(new File(localPath)))
								.build();
						SharePhotoContent content = new SharePhotoContent.Builder()
								.addPhoto(photo)
								.build();

						// When native mode cannot show the content, isSuccess stays false and the
						// fallback runs.
						if (shareDialog.canShow(content, ShareDialog.Mode.NATIVE)){
							shareDialog.show(content, ShareDialog.Mode.NATIVE);
							isSuccess = true;
						}
					}
				} else {
					// resUrl takes precedence over imgUrl: an empty resUrl with imgUrl "i" shares
					// the link "i".
					String shareShowResUrl = resUrl;
					if(TextUtils.isEmpty(resUrl)){
						if(!TextUtils.isEmpty(imgUrl)){
							shareShowResUrl = imgUrl;
						}else{
							shareShowResUrl = null;
						}
					}
					if(!TextUtils.isEmpty(shareShowResUrl) && activity != null){
						ShareLinkContent linkContent = new ShareLinkContent.Builder()
								.setContentUrl(Uri.parse(shareShowResUrl))
								.build();
						if (shareDialog.canShow(linkContent, ShareDialog.Mode.NATIVE)) {
							shareDialog.show(linkContent, ShareDialog.Mode.NATIVE);
							isSuccess = true;
						}
					}
				}
			} else {
				THToast.show(R.string.prompt_exception_Facebook);
				return;
			}
		}else if ("message".equalsIgnoreCase(providerTag)) {
			/**
			 * share to Facebook Messenger
			 */
			if (DeviceUtils.isFacebookMessageInstalled()) {
				// Sends shareContent together with localPath as a JPEG stream to package
				// com.facebook.orca.
				if (TextUtils.isEmpty(resUrl)){
					intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);

					intent.setPackage("com.facebook.orca");

					intent.putExtra(Intent.EXTRA_TEXT, shareContent);

					intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(localPath));

					intent.setType("image/jpeg");

					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					activity.startActivity(intent);
					// Set only when the intent was started. When resUrl is set, the chooser is used.
					isSuccess = true;
				}

			}
		}else if("LINE".equalsIgnoreCase(providerTag)){//指定应用分享Line
			// sharetoLine reports success only when its launch did not throw.
			if(SNSShareHelper.haveline(activity)){
				isSuccess = sharetoLine(shareType, shareContent, resUrl, localPath, activity);

			}
		}else if("EMAIL".equalsIgnoreCase(providerTag)){//通过邮件分享
			// The message/rfc822 type limits the targets to mail handlers. The body is
			// shareContent, a space, then resUrl.
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("message/rfc822");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name));
			if(!TextUtils.isEmpty(localPath)){
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
			}
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent + " " + resUrl);

			// For shareType 0 an attachment is required; an empty localPath shows a loading toast
			// and returns without reaching the fallback.
			if(shareType == 0){
				if(TextUtils.isEmpty(localPath)){
					THToast.show(R.string.status_loading);
					return;
				}
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(localPath)));
			}
			try {
				activity.startActivityForResult(shareIntent, SHARE_VIA_EVERY);
				isSuccess = true;
			}catch (Exception e){
				LogHelper.e("EXCEPTION SHARE EMAIL", e.getMessage());
			}
		}

		if (!isSuccess){
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			if(shareType == 0){
				if(TextUtils.isEmpty(localPath)){
					THToast.show(R.string.status_loading);
					return;
				}
				String stype = FileUtils.getMimeType(localPath);
				sendIntent.setType(TextUtils.isEmpty(stype) ? "image/*" : stype);
				// The content URI lets the receiving app read the file. localPath must lie in a
				// directory exposed for this authority, or getUriForFile throws outside the try
				// below.
				sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.seltanex.soltefen.bbmemo.provider", new File(localPath)));
			}else{
				if(!TextUtils.isEmpty(resUrl)){
					// shareContent "Hi" with resUrl "u" gives "Hi u".
					realContent = shareContent + " " + resUrl;
				}else{
					realContent = shareContent;
				}
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, realContent);
			}
			try {
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name));
				// Launch failures are caught and ignored.
				activity.startActivityForResult(Intent.createChooser(sendIntent, Global.getString(R.string.label_share)), SHARE_VIA_EVERY);
			}catch (Exception e){}
		}
	}

	private static boolean sharetoLine(int type, String contentRes, String urlRes, String picRes, Activity ui){
		boolean success = false;
		String realUrl = contentRes + urlRes;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, Global.getString(R.string.app_name));
		if(type == 0){
			String stypes = FileUtils.getMimeType(picRes);
			intent.setType(TextUtils.isEmpty(stypes) ? "image/*" : stypes);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picRes)));
		}else{
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_TEXT, realUrl);

		intent.setComponent(new ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity"));
		try{
			ui.startActivityForResult(intent,  SHARE_VIA_EVERY);
			success = true;
		}catch (Exception e){
			LogHelper.e("EXCEPTION SHARE SHARE_LINE", e.getMessage());
		}
		return success;
	}

}
