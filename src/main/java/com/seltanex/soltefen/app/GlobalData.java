/*
 * Holds process-wide mutable state in static fields that screens and services read and write
 * directly, plus a few helpers around them. Lazily built collections such as the feed id cache,
 * the preview moments and the sticker colors start as null and are created on first add.
 * setStickerColor saves sticker colors and resetStickerColor applies them back under the same key.
 * The upload-group time and one gallery-date check live in SharedPreferenceProvider rather than
 * memory, and deleteDataAboutUserId wipes the database and cache stores tied to the current user.
 */
package com.seltanex.soltefen.app;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.EventUUIDMappingDBA;
import com.seltanex.soltefen.repository.db.dba.MapMomentOfflineDBA;
import com.seltanex.soltefen.repository.db.dba.NotificationHintDBA;
import com.seltanex.soltefen.repository.db.dba.WhisperDBA;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.THSystemDialogBean;
import com.seltanex.soltefen.repository.server.model.VIPFreeTreeParameter;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithEventBase;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.seltanex.soltefen.views.home.MainHome.ad.db.ADDBA;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean;
import com.seltanex.soltefen.views.mice2020.camera.process.db.SVideoUploadCacheORM;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.seltanex.soltefen.views.pig2019.timeline.adapters.BabyBookMultifunctionBarModel;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GlobalData {

	public static String firstCreateBabyAvatarPath;
	public static boolean postStatisticsDataToOurServer = true;

	/**
	 * Maps a sticker key ("E_", or "R_" joined to a category) to the last color string saved, and
	 * stays null until setStickerColor first runs.
	 */
	private static HashMap<String, String> userCustomStickerColors;

	public static List<InvitationForFamiHouse.Invitation> g_member_application_loading;

	// one specific user id is always treated as affected, others only when the app preference is set
	public static boolean isGalleryDateErrorUser(){
		return UserProvider.getUserId() == 536927875 ||
				SharedPreferenceProvider.getInstance().getAppSPBoolean("USE_TAKEN_DATE_4_PIC", false);
	}

	/**
	 * Null until addFeedIdCache first runs, so readers must check for null; as a set it keeps each
	 * feed id only once.
	 */
	public static HashSet<String> feedIdCache;
	public static void addFeedIdCache(String feedId) {
		if(feedIdCache == null)
			feedIdCache = new HashSet<>();
		feedIdCache.add(feedId);
	}

	/**
	 * Created eagerly, unlike feedIdCache, so it is not null unless reassigned.
	 */
	public static HashSet<String> forceRepeatMomentClientIds = new HashSet<>();


	public static NMoment gMediaEditMoment;

	public static List<NMoment> take2Preview;
	public static NMoment gLatestTakeMoment;
	/**
	 * Appends to take2Preview, creating it on first use, and records the same moment as
	 * gLatestTakeMoment; repeated moments are kept because it is a list.
	 */
	public static void addTake2Preview(NMoment moment) {
		if(take2Preview == null)
			take2Preview = new ArrayList<>();
		take2Preview.add(moment);
		gLatestTakeMoment = moment;

	}

	public static TimelineItemWithEventBase updateEventInAlbumSocial;

	public static String gConnectId;
	public static List<String> localAIMediaList = new ArrayList<>();
	// event caption
	public static Pair<String, String> updateEventsCaptionCache;

	// user background
	public static Pair<String, String> userBGCache;


	public static boolean isReportedOfflineShow = false;

	public static boolean isUpdateingData = false;
	/**
	 * Switched by the foreground and background callbacks registered in
	 * SolteFenApplication.onCreate, and false until the first foreground event.
	 */
	public static boolean isAppResuming = false;

	public static boolean gFlag4Clipboard = false;

	public static boolean isFromMyselfTimeAIGuide = false;

	public static List<String> valid_features = new ArrayList<>();
	public static HashMap<String, List<NMoment>> gHeightOrWeightTagAttach;
	public static HashMap<String, Integer> processedVideo;

	public static HashMap<String, List<InvitationForFamiHouse.Invitation>> bbRequest;

	public static HashMap<String, String> gViewAccMap;
	public static Boolean isGoogleMapFirstLoad;

	public static HashSet<String> gChangeUploadTypeTask;

	public static Byte gIsFromRegisterByFamily;

	public static String gIgnorePermissionDataId;


	public static THSystemDialogBean gTHSystemDialogBean;
	public static HashSet<Long> readedTHSystemDialog;

	public static VIPFreeTreeParameter trial_vip;

	public static String gVIPDetailShow;
	public static boolean gIsTiger2022VIPDetail = false;

	public static Mice2020MainActivity gAppMainActivity;
	public static boolean gIsMainActivityLaunched = false;

	/**
	 * Boxed Boolean fields like this one stay null until assigned, so unboxing them without a null
	 * check throws NullPointerException.
	 */
	public static Boolean gIsUserRegister;
	/** The moment a notification opens the new-upload viewer at; null opens the first. */
	public static Integer gNotifyMomentIndex;
	public static boolean gCompressUploadVideo;

	public static HashMap<String, Long> gChatUploadStateCache;

	public static IMember gRegisterLastCreateMember;
	public static CreateMemberActivity gCreateMemberActivity;
	public static FindChildrenActivity gFindChildrenActivity;

	public static HashSet<Integer> stickerDownloadCache = new HashSet<>();

	public static Integer gNeedUploadAccTimes;

	//服务器支持分段上传，前端始终和服务器配合实现分段上传
	public static Boolean gServerSupportUploadAcc;

	//监测是否从聊天页面push跳转的
	public static String chatMemberIdFromPush;

	public static Boolean gSkipInviteInRegister;

	public static Integer stickerRecommendationId = null;

	public static BabyBookMultifunctionBarModel gAIRecommend;

	public static String gSVideoPrepare2SharePath;

	public static String gDefaultToUploaderMemberId;

	public static AppUpdateManager gAppUpdateManager;

	public static Boolean gSkipAIConfirm;

	public static Boolean gFirstStickerRecommend = null;

	public static HashMap<String, Bitmap> localCustomAvatarMap;

	/**
	 * Copies a saved color onto coreBean only when one exists under the key and starts with "#";
	 * otherwise the bean keeps its own default. In edit mode the key is just "E_", one entry for
	 * every category; otherwise it is "R_" joined to the category, so category 3 gives "R_3".
	 * coreBean must not be null once any color has been saved.
	 */
	public static void resetStickerColor(boolean isEdit, BBStickerV2CoreBean coreBean){
		if(userCustomStickerColors != null){
			String sharedId = isEdit ? "E_" : "R_"+coreBean.getCategory();
			String color = userCustomStickerColors.get(sharedId);
			if(color != null && color.startsWith("#"))
				coreBean.setDefault_color(color);
		}
	}
	/**
	 * Saves coreBean's current default color under the same key resetStickerColor reads, replacing
	 * any earlier value; a null bean is ignored, and a stored null color is never applied back.
	 */
	public static void setStickerColor(boolean isEdit, BBStickerV2CoreBean coreBean){
		if(coreBean == null)
			return;
		if(userCustomStickerColors == null)
			userCustomStickerColors = new HashMap<>();
		String sharedId = isEdit ? "E_" : "R_"+coreBean.getCategory();
		userCustomStickerColors.put(sharedId, coreBean.getDefault_color());
	}

	/**
	 * Returns the saved upload-group time in epoch milliseconds, or 1 when refreshUploadDate has
	 * never run.
	 */
	public static long getUploadDate() {
		return SharedPreferenceProvider.getInstance().getUserSPLong("UPLOAD_GROUP_DATE", 1);
	}

	/**
	 * Stores the current wall-clock time, which the next getUploadDate call returns.
	 */
	public static void refreshUploadDate() {
		SharedPreferenceProvider.getInstance().putUserSPLong("UPLOAD_GROUP_DATE", System.currentTimeMillis());
	}

	public static String gEventsDeleteId;

	/**
	 * Clears each store in turn with no error handling, so an exception from one call leaves every
	 * later store uncleared; the ad cache is cleared through a new ADDBA instance by passing
	 * "ad_cache".
	 */
	public static void deleteDataAboutUserId(){
		NEventsFactory.getInstance().deleteAllData();
		NMomentFactory.getInstance().deleteAllData();
		WhisperDBA.getInstance().deleteAllData();
		EventUUIDMappingDBA.getInstance().deleteAllData();
		NotificationHintDBA.getInstance().deleteAllData();
		new ADDBA().deleteAllData("ad_cache");
		MapMomentOfflineDBA.getInstance().deleteAllData();
		Global.clearCurrentUserBabyCount();
		NotificationManager.getInstance().clearAllData();
		SVideoUploadCacheORM.INSTANCE.deleteAll();
	}


}
