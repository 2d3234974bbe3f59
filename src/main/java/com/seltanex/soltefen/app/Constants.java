/*
 * Holds the app's shared constants: intent and bundle extra keys, share-event and launch-type
 * codes, notification payload field names and values, relation and gender strings, unit conversion
 * factors, message ids, preference keys and configuration values. Nothing here computes anything;
 * every member is a compile-time constant, so the string or number itself is the contract between
 * the code that writes a key and the code that reads it. The nested types only group related
 * values under a second name, such as Constants.Pref or Constants.Family.
 */
package com.seltanex.soltefen.app;

import com.seltanex.soltefen.R;

/**
 * Because every field is static final and initialized with a literal or a resource id, callers
 * read them without an instance. Changing a string value changes what any matching reader finds,
 * while renaming a constant does not.
 */
public class Constants {
    /**
     * Many keys here use their own constant name as the value. Any caller matches the value, so
     * the two can drift apart without breaking anything.
     */
    public static final String FLAG_MOMENT_EDIT = "FLAG_MOMENT_EDIT";

    public static final String APP_INSTALL_TIME = "APP_INSTALL_TIME";

    public static final String SYNC_MARKS_SINCE_MARK = "SYNC_MARKS_SINCE_MARK";
    public static final String CAN_REQUEST_SYNC_MARKS = "CAN_REQUEST_SYNC_MARKS";
    public static final String RESUMEABLE_UPLOAD = "RESUMEABLE_UPLOAD";
    public static final String TRACKING_UPLOADED_MARK = "TRACKING_UPLOADED_MARK";
    /**
     * Unlike its neighbours, this key's value is lowercase and differs from the constant name;
     * comparisons are exact and case-sensitive.
     */
    public static final String KEY_EVENT_SINCE_V2 = "event_since_V2";
    public static final String USER_ALLOW_PRIVACY_POLICY = "USER_ALLOW_PRIVACY_POLICY";
    public static final String KEY_CHECK_PHOTO_SIZE = "check_photo_size";
    public static final String PHOTO_PRINT = "PHOTO_PRINT";
    public static final String KEY_ONLINE_GALLERY_LAST_DAY = "online_gallery_last_day";
    public static final String KEY_ONLINE_GALLERY_TARGET_PHOTO_ID = "online_gallery_target_photo_id";
    public static final String KEY_ONLINE_GALLERY_NEW_ACTIVITY_CLASS_NAME = "online_gallery_start_new_activity";
    public static final String KEY_ONLINE_GALLERY_SELECTED_PHOTO_IDS = "online_gallery_selected_photo_ids";
    public static final String KEY_WHO = "who";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MIN_IMAGE_NUMBER = "min_image_number";
    public static final String KEY_MAX_IMAGE_NUMBER = "max_image_number";
    public static final String KEY_MAX_COUNT_HINT_STRING = "max_count_hint_string";
    public static final String KEY_SELECTED_COUNT_STRING = "selected_count_string";
    public static final String KEY_TAG_SOURCE = "tag_source";
    public static final String KEY_IS_USER_FEED = "is_user_feed";
    public static final String KEY_CALENDAR_PICK_PHOTO_SINGLE = "calendar_single";

    /**
     * The share event codes are not contiguous: 3 and 6 have no constant here. They work as
     * distinct identifiers, not as indices into an array sized by their count.
     */
    public static final int SHARE_EVENT_TYPE_PHOTO = 0;
    public static final int SHARE_EVENT_TYPE_DIARY = 1;
    public static final int SHARE_EVENT_TYPE_PHOTOS_GROUP = 2;
    public static final int SHARE_EVENT_TYPE_TIMECAPSULE = 4;
    public static final int SHARE_EVENT_TYPE_MEDIA = 5;
    public static final int SHARE_EVENT_TYPE_BIRTHDAY_COLLECTION = 7;
    public static final int SHARE_EVENT_TYPE_GROWTH = 8;
    public static final int SHARE_EVENT_TYPE_EVENT = 9;
    public static final int SHARE_EVENT_TYPE_MOMENT = 10;
    public static final int SHARE_EVENT_TYPE_BABY_CIRCLE = 11;
    public static final int SHARE_EVENT_TYPE_FAMILY_FEED = 12;

    /**
     * The value keeps its leading slash, so a path built by plain concatenation onto a directory
     * needs no separator of its own.
     */
    public static final String SHARE_COPYWRITINGS_FILENAME = "/copywritings";
    public static final String SHARE_FACEBOOK_MSG = "message";
    public static final String SHARE_FACEBOOK = "facebook";
    public static final String SHARE_TWITTER = "SHARE_TWITTER";
    public static final String SHARE_GOOGLE = "google";
    public static final String SHARE_EMAIL = "EMAIL";
    public static final String SHARE_LINE = "LINE";
    public static final String SHARE_INSTAGRAM = "SHARE_INSTAGRAM";
    /**
     * Each share target is identified by its string value. Some values are lowercase and some are
     * uppercase, so a caller has to compare them exactly as written.
     */
    public static final String SHARE_SYSTEM = "SHARE_SYSTEM";//system
    public static final String SHARE_MORE = "SHARE_MORE";

    /**
     * Multiply kilograms by this factor to get pounds and divide to go back. For example, 3 kg ×
     * 2.2046225 ≈ 6.614 lb. As a float it carries about seven significant digits, which limits
     * round-trip precision.
     */
    public static final float KG_TO_LB = 2.20462250f;
    /**
     * Multiply inches by this factor to get centimetres and divide to go back. For example, 10 in
     * becomes 25.4 cm, and 50 cm / 2.54 ≈ 19.69 in.
     */
    public static final float IN_TO_CM = 2.54f;

    public static final String KEY_ID = "id";
    public static final String KEY_BACK = "back";
    public static final String KEY_BABY_ID = "baby_id";
    /**
     * This constant has the same value as KEY_BABY_ID, so a value stored under either name is read
     * back under the other.
     */
    public static final String NOTIFICATION_BABY_ID = "baby_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_RES_ID = "res_id";
    /**
     * Shares the value "res_id" with KEY_RES_ID, so the two are interchangeable wherever they are
     * used as lookup keys.
     */
    public static final String NOTIFICATION_RES_ID = "res_id";
    public static final String KEY_DAY = "day";
    public static final String KEY_EVENT_ID = "event_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_INDEX = "index";
    public static final String KEY_SHOW_EVENTS = "tag_show_events";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_INVITION = "invition";
    public static final String ACTION_FROM_NOTIFIER = "intent_from_notifier";
    public static final String KEY_FROM = "from";
    public static final String KEY_KEYBOARD_VISIBLE = "keyboard_visible";
    public static final String KEY_KEYBOARD_HEGHT = "keyboard_height";
    public static final String KEY_CAPTION = "caption";
    public static final String KEY_SHOW_CHANGE_BABY = "show_change_baby";
    public static final String KEY_SHOW_CAMERA_BUTTON = "show_camera_button";
    public static final String KEY_SHOW_LOCAL_GALLERY = "show_local_gallery";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ACTION_FROM = "action_from";
    public static final String KEY_ACTION_EXTRA = "extra";
    public static final String KEY_EXTRA_BOOLEAN = "extra_boolean";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_FILENAME = "filename";
    public static final String KEY_TAG = "tag";
    public static final String KEY_HAS_COMMENT = "has_comment";
    public static final String KEY_MOMENT_IDS = "moment_ids";
    public static final String KEY_KEY = "key";

    /**
     * Every unlogged and register code is negative, while LOGIN and ENTER are positive, so a sign
     * test separates the two groups. For example, REGISTER_AI is -3 and -3 < 0. Each code must
     * stay distinct for an equality check to pick exactly one case.
     */
    public static final String LAUNCH_TYPE = "LAUNCH_TYPE";
    public static final int LAUNCH_TYPE_UNLOGIN = -100;
    public static final int LAUNCH_TYPE_REGISTER = -101;
    public static final int LAUNCH_TYPE_REGISTER_AI = -3;
    public static final int LAUNCH_TYPE_REGISTER_BABY = -2;
    public static final int LAUNCH_TYPE_REGISTER_LINK = -4;
    public static final int LAUNCH_TYPE_REGISTER_INVITE = -5;
    public static final int LAUNCH_TYPE_LOGIN = 101;
    public static final int LAUNCH_TYPE_ENTER = 200;

    public static final String EMPTY_STRING = "";

    /**
     * These are field names read from notification payloads. NOTIFICATION_TYPE and
     * NOTIFICATION_FROM have the same values as KEY_TYPE and KEY_FROM.
     */
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION_CATEGORY = "category";
    public static final String NOTIFICATION_TYPE = "type";
    public static final String NOTIFICATION_FROM = "from";
    public static final String NOTIFICATION_RELATIONSHIPS = "relations";
    public static final String NOTIFICATION_CATEGORY_MOMENT = "moment";
    public static final String NOTIFICATION_CATEGORY_DIARY = "diary";
    public static final String NOTIFICATION_CATEGORY_PHOTO = "photo";
    public static final String NOTIFICATION_CATEGORY_BUDDY = "buddy";
    public static final String NOTIFICATION_CATEGORY_FAMILY = "family";
    public static final String NOTIFICATION_CATEGORY_VIDEO = "video";
    public static final String NOTIFICATION_CATEGORY_SYSTEM = "system";
    public static final String NOTIFICATION_CATEGORY_EVENT = "event";
    /**
     * The category value "update" is also the value of NOTIFICATION_TYPE_UPDATE. The two are told
     * apart only by the field they are read from.
     */
    public static final String NOTIFICATION_CATEGORY_PHOTO_UPLOAD = "update";
    public static final String NOTIFICATION_CATEGORY_BIGCIRCLE = "medium";
    public static final String NOTIFICATION_CATEGORY_TAG = "tag";

    public static final String NOTIFICATION_CATEGORY_RED_LIKE = "red_like";
    public static final String NOTIFICATION_CATEGORY_SHOP = "shop";
    public static final String NOTIFICATION_CATEGORY_NEWPHOTO = "new_photo";
    public static final String NOTIFICATION_CATEGORY_VIP = "vip";
    public static final String NOTIFICATION_CATEGORY_INVITATION = "invitation";
    public static final String NOTIFICATION_CATEGORY_BABY = "baby";
    public static final String NOTIFICATION_CATEGORY_BABY_CONTENT = "baby_content";
    public static final String NOTIFICATION_CATEGORY_TIMECAPSULE = "time_capsule";
    public static final String NOTIFICATION_CATEGORY_USER_FEED = "user_upload";

    /**
     * The BIRTHDAY and UPDATE type constants both hold "update", so an equality test against
     * either one matches the same payloads.
     */
    public static final String NOTIFICATION_TYPE_BIRTHDAY = "update";
    public static final String NOTIFICATION_TYPE_UPDATE = "update";
    public static final String NOTIFICATION_TYPE_ACCEPTED = "accepted";
    public static final String NOTIFICATION_TYPE_MOMENT = "moment";
    public static final String NOTIFICATION_TYPE_DIARY = "rich_text";
    public static final String NOTIFICATION_TYPE_CAPTION = "caption";
    public static final String NOTIFICATION_TYPE_UPDATE_CAPTION = "updateCaption";
    public static final String NOTIFICATION_TYPE_COMMENT = "comment";
    public static final String NOTIFICATION_TYPE_LIKE = "like";
    public static final String NOTIFICATION_TYPE_REQUEST = "request";
    public static final String NOTIFICATION_TYPE_REQUEST_ACCEPTED = "request_accepted";
    public static final String NOTIFICATION_TYPE_NEW_FRIEND = "accepted_for_friend";
    /**
     * The type value "red_like" is identical to NOTIFICATION_CATEGORY_RED_LIKE. Which one applies
     * depends on whether the category or the type field is being compared.
     */
    public static final String NOTIFICATION_TYPE_RED_LIKE = "red_like";
    public static final String NOTIFICATION_TYPE_OPERATION = "operation";
    public static final String NOTIFICATION_TYPE_FEEDBACK = "feedback";
    public static final String NOTIFICATION_TYPE_SHOP = "shop";
    public static final String NOTIFICATION_TYPE_BACKUP = "snapshot";
    public static final String NOTIFICATION_TYPE_NEW_TIMECAPSULE = "time_capsule_sealing";
    public static final String NOTIFICATION_TYPE_TIME_CAPSULE_BIRTHDAY = "time_capsule_birthday";
    public static final String NOTIFICATION_TYPE_LOCATION_AUTH = "location_auth";
    public static final String NOTIFICATION_TYPE_REMIND_MAIL_TO = "remind_mail_to";
    public static final String NOTIFICATION_TYPE_REVEAL_ON = "reveal_on";
    /**
     * These three are field names for counts of texts, pictures and videos inside a payload. They
     * are not type values, even though they sit among the type constants.
     */
    public static final String NOTIFICATION_DIARY_COUNT = "texts";
    public static final String NOTIFICATION_PHOTO_COUNT = "pictures";
    public static final String NOTIFICATION_VIDEO_COUNT = "videos";
    public static final String NOTIFICATION_TYPE_NEW_MEMBER_CREATE = "member_create";
    public static final String NOTIFICATION_TYPE_NEW_MEMBER_JOIN = "member_join";
    public static final String NOTIFICATION_TYPE_NEW_INVITATION_CREATE = "invitation_create";
    public static final String NOTIFICATION_TYPE_BABY_FOOT = "baby_foot";
    public static final String NOTIFICATION_TYPE_BEAUTY = "beauty";
    public static final String NOTIFICATION_TYPE_NEW_TAG_RECORD = "new_tag_record";
    public static final String NOTIFICATION_TYPE_HEIGHT_TAG_RECORDS = "height";
    public static final String NOTIFICATION_TYPE_WIDTH_TAG_RECORDS = "weight";
    public static final String NOTIFICATION_TYPE_PAGE = "page";
    public static final String NOTIFICATION_TYPE_CONTENT = "content";
    public static final String NOTIFICATION_TYPE_BABY_WEEKLY = "baby_weekly";
    public static final String NOTIFICATION_TYPE_NEW_TAG_RECORDS = "new_tag_records";
    /**
     * The value "checked" shares nothing with the constant name, so a search for the payload
     * string has to use the value.
     */
    public static final String NOTIFICATION_TYPE_NEW_MEMBER_INVITE_CHECKED = "checked";
    public static final String NOTIFICATION_TYPE_WHO = "who";
    public static final String NOTIFICATION_TYPE_BECAME = "became";
    public static final String NOTIFICATION_TYPE_MILESTONE = "milestone";
    public static final String NOTIFICATION_TYPE_LAST_MOMENT = "last_moment";
    public static final String NOTIFICATION_TYPE_NEW_INVITATION_ACCEPTED = "invitation_accepted";
    public static final String NOTIFICATION_TYPE_ARTICLE = "article";

    /**
     * These are more payload field names, for message text, time, subject, path, recipient, links
     * and reply and comment identifiers.
     */
    public static final String NOTIFICATION_MESSAGE = "msg";
    public static final String NOTIFICATION_TIME = "time";
    public static final String NOTIFICATION_SUBJECT = "subject";
    public static final String NOTIFICATION_PATH = "path";
    public static final String NOTIFICATION_TO = "to";
    public static final String NOTIFICATION_URL = "url";
    public static final String NOTIFICATION_REPLY_TO_ID = "reply_to_id";
    public static final String NOTIFICATION_REPLY_NAME = "reply_name";
    public static final String NOTIFICATION_OPEN_URL = "open_url";
    public static final String NOTIFICATION_COMMENT_ID = "comment_id";

    public static final String FRIEND = "friend";
    public static final String RELATIVE = "relative";
    /**
     * RELATION_MOM and RELATION_DAD hold the same strings as Family.MOM and Family.DAD, so
     * comparisons using either set agree.
     */
    public static final String RELATION_MOM = "mom";
    public static final String RELATION_DAD = "dad";

    /**
     * There are two pairs of gender spellings, girl/boy and male/female, plus "unknown". These
     * five strings are distinct, so a value in one pair never equals a value in the other.
     */
    public static final String GENDER_GIRL = "girl";
    public static final String GENDER_BOY = "boy";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_UNKNOWN = "unknown";

    public static final String BADGE_USER_CORRELATION = "circle_correlation";

    /**
     * These four strings are separate values of one kind of field. An equality check chooses among
     * them.
     */
    public static final String FUTURE_IMPORTANT_DAY = "important_day";
    public static final String FUTURE_USER_BIRTHDAY = "user_birthday";
    public static final String FUTURE_NO_TITLE = "no_title";
    public static final String FUTURE_USER_CUSTOM = "user_custom";

    //设置单位
    public static final String TAG_WEIGHT_UNIT = "weight_unit";
    /**
     * Holds the key for the height unit, alongside TAG_WEIGHT_UNIT above. Both values are
     * lowercase with an underscore.
     */
    public static final String TAG_HEIGHT_UNIT = "height_unit";
    public static final String TAG_UPLOADED_IN_TAG = "tag_record";

    public static final String PHOTO_AUTO_CHANGE_TIMEOUT = "PHOTO_AUTO_CHANGE_TIMEOUT";

    /**
     * messageId常量表
     */
    public static final int ACTIVITY_ADD_DATA = 309;
    /**
     * The message ids are not consecutive; 309, 321, 322 and 326 only need to stay distinct so
     * that a handler matching by id selects exactly one action.
     */
    public static final int ACTIVITY_TO_TC_WRITE = 321;
    public static final int ACTIVITY_PURCHASE_SUCCESS = 322;
    public static final int ACTIVITY_DELETE_SUCCESS = 326;

    /**
     * Although this is an inner, non-static class, its String field is a compile-time constant and
     * is read as Constants.FieldRelative.RELATIONSHIPS without any instance. Its value equals
     * NOTIFICATION_RELATIONSHIPS.
     */
    public class FieldRelative {
        public static final String RELATIONSHIPS = "relations";
    }

    /**
     * Fields in an interface are implicitly public static final, so each relation string here is a
     * constant just like the class fields. The values are lowercase and use underscores.
     */
    public static interface Family {
        String MOM = "mom";
        String DAD = "dad";

        String FOLLOW = "follow";
        String LOVER = "lover";
        String PARTNER = "partner";

        String WIFE = "wife";
        String HUSBAND = "husband";

        String CHILD = "child";
        String SON = "son";
        String DAUGHTER = "daughter";

        /**
         * Each in-law variant is its base relation value with the suffix "_law" added, such as
         * "child" and "child_law". An exact comparison against one does not match the other.
         */
        String CHILD_LAW = "child_law";
        String SON_LAW = "son_law";
        String DAUGHTER_LAW = "daughter_law";

        String BROTHER = "brother";
        String SIBLING = "sibling";
        String PARENT = "parent";

        String ELDER_BROTHER = "elder_brother";
        String YOUNGER_BROTHER = "younger_brother";
        String SISTER = "sister";

        String ELDER_SISTER = "elder_sister";
        String YOUNGER_SISTER = "younger_sister";

        String GRANDPARENT = "grandparent";
        String GRANDPA = "grandpa";
        String GRANDMA = "grandma";

        String GRANDPARENT_LAW = "grandparent_law";
        String GRANDPA_LAW = "grandpa_law";
        String GRANDMA_LAW = "grandma_law";

        String GRANDCHILD = "grandchild";
        String GRANDSON = "grandson";
        String GRANDDAUGHTER = "granddaughter";

        String GRANDCHILD_LAW = "grandchild_law";
        String GRANDSON_LAW = "grandson_law";
        String GRANDDAUGHTER_LAW = "granddaughter_law";

        String AUNT = "aunt";
        String AUNT_LAW = "aunt_law";
        String UNCLE = "uncle";
        String UNCLE_LAW = "uncle_law";

        String DAD_LAW_GONGGONG = "dad_law_gonggong";
        String DAD_LAW_YUEFU = "dad_law_yuefu";
        String MOM_LAW_YUEMU = "mom_law_yuemu";
        String MOM_LAW_POPO = "mom_law_popo";

        String PET = "pet";
        String PET_OWNER = "pet_owner";

        String FRIEND = "friend";

        /**
         * SELF, ME and MYSELF are three different strings, so an equality test against one of them
         * matches none of the others.
         */
        String SELF = "self";
        String ME = "me";
        String MYSELF = "myself";

        String CUSTOM = "custom";

        String NONE = "";
    }

    /**
     * These keys name a country's display name and its number inside a stored or passed record.
     * They share the interface-constant rules of Family.
     */
    public static interface CountryCode {
        String KEY_NAME = "countryName";
        String KEY_CODE = "countryNumber";
    }

    /**
     * The preference key strings are matched by value. For example, APP_RATE_FLAG is found only
     * under the exact string "APP_RATE_FLOAG", so editing a value stops any reader from finding
     * data written under the old string.
     */
    public class Pref {
        public static final String CURRENT_BABY_ID = "current_baby";
        public static final String COVER_SELECTION = "COVER_SELECTION";
        public static final String ALBUM_FOLDER_BUCKET_ID = "album_bucket_id";
        public static final String EMAIL = "email";
        public static final String APP_RATE_FLAG = "APP_RATE_FLOAG";
        /**
         * Like NO_VIEW, this value ends with an underscore, which marks it as a prefix to be
         * joined with a further part rather than used as a complete key.
         */
        public static final String BABY_BUDDY_ORDER = "BABY_BUDDY_ORDER_";
        public static final String TIMELINE_DEFAULT_INDEX = "TIMELINE_DEFAULT_INDEX";
        public static final String VIP_START_TIME = "VIP_START_TIME";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String PHONE = "phone";
        public static final String OPEN_FOLDER_FLAG = "OPEN_FOLDER_FLAG";
        public static final String FAMILY_TREE_ONCE_INVITE = "FAMILY_TREE_ONCE_INVITE";
        public static final String WRITE_LETTER_PAPER_TYPE = "WRITE_LETTER_PAPER_TYPE";
        public static final String FUTURE_LETTER_RED_BADGE = "FUTURE_LETTER_RED_BADGE";
        public static final String CLIP_BORAD_LAST_TIMESTAMP = "CLIP_BORAD_LAST_TIMESTAMP";
        public static final String FUTURE_LETTER_SINCE = "FUTURE_LETTER_SINCE";
        public static final String FUTURE_LETTER_GUIDE = "FUTURE_LETTER_GUIDE";
        public static final String USER_BABY_COUNT = "userBabyCount";
        public static final String USER_MAP_TYPE = "USER_MAP_TYPE";
        //以下加前缀，不能直接用
        public static final String NO_VIEW = "NO_VIEW_";
    }

    /**
     * These are application limits and relative URL paths. The password bounds are 6 and 128
     * characters.
     */
    public class Config {
        public static final int MIN_PASSWORD_LENGTH = 6;
        public static final int MAX_PASSWORD_LENGTH = 128;
        /**
         * Holds a generated style resource id taken from R, not a literal. The theme it names is
         * defined in the app's resources.
         */
        public static final int DIALOG_THEME = R.style.theme_dialog_transparent2;
        //隐私条款
        public static final String PRIVACY_URL = "/privacy";
        /**
         * The privacy and terms paths begin with a slash, while the security and help paths below
         * do not. Joining either group to a base URL has to account for that difference.
         */
        public static final String TERMS_URL = "/terms";
        //安全中心
        public static final String SAFE_URL = "security/terms";
        public static final String HELP_ALL_URL = "help_all";

        /**
         * The value begins with "?" and is attached to a URL as the start of a query string
         * carrying the parameter __th_goto_part=termination.
         */
        public static final String DATA_REMOVE_PARAM = "?__th_goto_part=termination";

        public static final int ORIGINAL_AVATAR_SIZE = 200;
        /**
         * The default area value is the lowercase string "global".
         */
        public static final String BASE_AREA_DEFAULT = "global";
    }
}
