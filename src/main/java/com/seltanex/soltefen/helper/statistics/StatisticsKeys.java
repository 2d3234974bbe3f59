/*
 * Holds the event names passed to THStatisticsUtils, one String constant per tracked screen or
 * tap, each spelled the same as its field name. The string value, not the field name, is what the
 * analytics calls receive. Renaming a field therefore only touches callers, while editing a value
 * changes the event that gets reported. isNeedPostToServer is consulted by every recordEvent
 * overload when it decides whether to post to the app's server.
 */
package com.seltanex.soltefen.helper.statistics;

public class StatisticsKeys {
	public static final String app_install = "app_install";
	/**
	 * Sign-up and sign-in keys come in matching pairs: page, done and tap, plus Facebook and
	 * Google tap variants.
	 */
	public static final String sign_up_page = "sign_up_page";          // 注册页
	public static final String sign_in_page = "sign_in_page";          // 登录页
	public static final String sign_up_done = "sign_up_done";             // 注册成功按钮
	public static final String sign_in_done = "sign_in_done";          // 登录成功按钮
	public static final String sign_up_tap = "sign_up_tap";            // 注册跳转页
	public static final String sign_in_tap = "sign_in_tap";            // 登录跳转页
	public static final String sign_in_facebook_tap = "sign_in_facebook_tap";
	public static final String sign_up_facebook_tap = "sign_up_facebook_tap";
	public static final String sign_in_google_tap = "sign_in_google_tap";
	public static final String sign_up_google_tap = "sign_up_google_tap";
	/**
	 * Add-baby keys: the page, its next and got-invite taps, and completion.
	 */
	public static final String add_baby_page = "add_baby_page";
	public static final String add_baby_next_tap = "add_baby_next_tap";
	public static final String add_baby_got_invite_tap = "add_baby_got_invite_tap";
	public static final String add_baby_done = "add_baby_done";
	/**
	 * The family invitation page and its accept and ignore taps.
	 */
	public static final String family_invitation_page = "family_invitation_page";
	public static final String family_invitation_accept_tap = "family_invitation_accept_tap";
	public static final String family_invitation_ignore_tap = "family_invitation_ignore_tap";
	/**
	 * Login keys. login_register_done and login_done are the two that
	 * THStatisticsUtils.userLoginOrRegister sends, each with a from parameter.
	 */
	public static final String login_launch_page = "login_launch_page";
	public static final String login_via_facebook_tap = "login_via_facebook_tap";
	public static final String login_via_google_tap = "login_via_google_tap";
	public static final String login_register_done = "login_register_done";
	public static final String login_done = "login_done";
	public static final String user_register_done = "user_register_done";
	public static final String user_notis_authorized = "user_notis_authorized";
	public static final String video_play_error = "video_play_error";
	/**
	 * Letter keys for saving a draft and for sending.
	 */
	public static final String save_draft = "save_draft";
	public static final String send_letter = "send_letter";
    /**
     * Baby creation page and avatar-added keys.
     */
    public static final String baby_new_page = "baby_new_page";
    public static final String baby_avatar_page_added = "baby_avatar_page_added";
	/**
	 * Detail page views and letter choices: capsule category, letter paper and the insurance web
	 * page.
	 */
	public static final String footprints_detail_page = "footprints_detail_page";
	public static final String choose_capsule_category = "choose_capsule_category";
	public static final String choose_letter_paper = "choose_letter_paper";
	public static final String letter_insurance_webpage = "letter_insurance_webpage";

	//Launch AI
	public static final String ai_scan_start_tap = "ai_scan_start_tap";			//开始扫描
	/**
	 * The remaining AI scan keys cover the result page, the skip and upload taps, the automatic
	 * skip, and the finish counts.
	 */
	public static final String ai_scan_result_page = "ai_scan_result_page";
	public static final String ai_scan_skip_tap = "ai_scan_skip_tap";
	public static final String ai_scan_result_upload_tap = "ai_scan_result_upload_tap";
	public static final String ai_scan_result_skip_tap = "ai_scan_result_skip_tap";
	public static final String ai_finish_upload = "ai_finish_upload";
	public static final String ai_finish_skip_total = "ai_finish_skip_total";
	public static final String ai_scan_stop_tap = "ai_scan_stop_tap";			//停止扫描
	public static final String ai_scan_page = "ai_scan_page";
	public static final String ai_scan_skip_auto = "ai_scan_skip_auto";
	public static final String ai_scan_done = "ai_scan_done";					//一次扫描完成
	public static final String ai_stop_scan = "ai_stop_scan";

	/**
	 * Kept apart from the AI scan group's ai_finish_upload.
	 */
	public static final String ai_manual_upload_done = "ai_manual_upload_done";

	/**
	 * The duplicate-baby prompt page and its yes and no taps.
	 */
	public static final String duplicate_baby_page = "duplicate_baby_page";
	public static final String duplicate_baby_yes_tap = "duplicate_baby_yes_tap";
	public static final String duplicate_baby_no_tap = "duplicate_baby_no_tap";

	/**
	 * Tag keys record where photos were added to a tag: from the timeline, from local storage,
	 * single or event edit, and single or multi upload.
	 */
	public static final String tag_add_photo = "tag_add_photo";
	public static final String tag_slected_photos_add_done = "tag_slected_photos_add_done";
	public static final String tag_selected_photos_add_caption = "tag_selected_photos_add_caption";
	public static final String tag_add_photo_from_timeline = "tag_add_photo_from_timeline";
	public static final String tag_add_photo_from_local = "tag_add_photo_from_local";
	public static final String tag_single_edit_photo_add = "tag_single_edit_photo_add";
	public static final String tag_event_edit_photos_add = "tag_event_edit_photos_add";
	public static final String tag_upload_single_photo_add = "tag_upload_single_photo_add";
	public static final String tag_upload_multi_photos_add = "tag_upload_multi_photos_add";
	public static final String tag_detail_page = "tag_detail_page";

	//upload speed page
	public static final String upload_speed_video_wifi = "upload_speed_video_wifi";
	/**
	 * Upload keys: speed by network type, entry points, set clicks, and the photo, mv, diary and
	 * camera add choices.
	 */
	public static final String upload_speed_video_lte = "upload_speed_video_lte";
	public static final String upload_timeline_add = "upload_timeline_add";
    public static final String upload_album_select_click_upload = "upload_album_select_click_upload";
	public static final String upload_self_preview_set_click_upload = "upload_self_preview_set_click_upload";
	public static final String upload_self_preview_entrance = "upload_self_preview_entrance";
	public static final String upload_set_click_sync_others = "upload_set_click_sync_others";
    public static final String upload_set_click_upload = "upload_set_click_upload";
	public static final String upload_add_photos = "upload_add_photos";
	public static final String upload_add_mv = "upload_add_mv";
	public static final String upload_add_diary = "upload_add_diary";
	public static final String upload_add_camera = "upload_add_camera";
	public static final String upload_edit_photos_caption = "upload_edit_photos_caption";

    public static final String foryou_detail_page = "foryou_detail_page";

	/**
	 * Timeline and calendar keys.
	 */
	public static final String timeline_calendar_switch_tap = "timeline_calendar_switch_tap";
	public static final String calendar_click ="calendar_click";
	public static final String calendar_upload ="calendar_upload";
	public static final String timeline_capsule_entry = "timeline_capsule_entry";

	//VIP
	public static final String vip_page = "vip_page";
	/**
	 * VIP keys separate the tap, the purchase and its verification, with a parallel set for
	 * upgrades.
	 */
	public static final String vip_product_tap = "vip_product_tap";
	public static final String vip_purchase_done = "vip_purchase_done";
	public static final String vip_purchase_verify_done = "vip_purchase_verify_done";
	public static final String vip_manage_page = "vip_manage_page";
	public static final String vip_upgrade_page = "vip_upgrade_page";
	public static final String vip_upgrade_done = "vip_upgrade_done";
	public static final String vip_upgrade_verify_done = "vip_upgrade_verify_done";
	public static final String vip_upgrade_tap = "vip_upgrade_tap";


	/**
	 * Takes the event name but returns true for every name, null included. Whether an event goes
	 * to the app's server therefore rests only on GlobalData.postStatisticsDataToOurServer.
	 */
	public static boolean isNeedPostToServer(String eventName) {
		return true;
	}
}
