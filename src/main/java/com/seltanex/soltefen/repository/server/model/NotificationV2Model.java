/*
 * Maps a server notification onto an ORMLite table, where object-valued fields such as moments,
 * with_user, user_feeds and tag cannot be columns. init() flattens those objects into JSON string
 * columns, copies the sender from from_user into flat columns, and derives userFeedIdStr from
 * open_url; call it after the object is filled and before it is saved. The getters getMoments,
 * getWithUser and getUserFeeds work the other way: they rebuild the objects from those strings the
 * first time they are asked for. getIcon and setIconWithImageView pick display icons from category
 * and type.
 */
package com.seltanex.soltefen.repository.server.model;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.im.map.THLatLng;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "NotificationV2Model")
public class NotificationV2Model {
    /**
     * ORMLite's id = true makes this the primary key, so two notifications with the same id share
     * one row.
     */
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public long baby_id;

    @DatabaseField
    public String jobkey;

    @DatabaseField
    public String flag;

    @DatabaseField
    public String category;

    @DatabaseField
    public String type;

    @DatabaseField
    public long from;

    @DatabaseField
    public long to;

    @DatabaseField
    public String who;

    @DatabaseField
    public String subject;

    @DatabaseField
    public String event_id;

    @DatabaseField
    public int pictures;

    @DatabaseField
    public int videos;

    @DatabaseField
    public int texts;

    @DatabaseField
    public boolean show;

    @DatabaseField
    public String relations;

    @DatabaseField
    public String msg;

    @DatabaseField
    public long time;

    @DatabaseField
    public String content;

    @DatabaseField
    public String like_type;

    @DatabaseField
    public long like_id;

    @DatabaseField
    public long res_id;

    @DatabaseField
    public String res_id_str;

    @DatabaseField
    public long comment_id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String picture_url;

    @DatabaseField
    public int picture_width;

    @DatabaseField
    public int picture_height;

    @DatabaseField
    public String image_url;

    @DatabaseField
    public String path;

    @DatabaseField
    public String video_url;

    @DatabaseField
    public String from_relation;

    @DatabaseField
    public String from_profile_picture;

    @DatabaseField
    public String from_user_id;

    @DatabaseField
    public boolean reply;

    @DatabaseField
    public long reply_to_id;

    @DatabaseField
    public String reply_name;

    @DatabaseField
    public int moments_count;

    @DatabaseField
    public String mark;

    /**
     * Holds the tag object serialized by init; restoreJson reads it back only when category is
     * "tag".
     */
    @DatabaseField
    public String json;

    @DatabaseField
    public long vip_expiration;

    @DatabaseField
    public String login_site;

    @DatabaseField
    public String login_location_at;

    @DatabaseField
    public Date reveal_at;

    @DatabaseField
    public boolean read;

    /**
     * JSON of user_feeds, written by init and parsed lazily by getUserFeeds.
     */
    @DatabaseField
    public String feedsStr;

    /**
     * isEvent treats a string longer than one character here as evidence of attached moments.
     */
    @DatabaseField
    public String momentsStr;//用来存储moments

    @DatabaseField
    public String url;

    @DatabaseField
    public String open_url;

    /**
     * Not a database field, so it resets to 0 whenever a row is loaded from the table.
     */
    private int itemType;

    /**
     * Filled by init from open_url: the URI path for "rich_text" notifications, otherwise the
     * "ids" query parameter.
     */
    @DatabaseField
    public String userFeedIdStr;

    @DatabaseField
    public String withUserStr;//用来存储with_user

    public boolean image_displayed_as_circle;

    @DatabaseField
    public boolean external_browser;

    @DatabaseField
    public boolean circle;

    @DatabaseField
    public boolean page;

    /**
     * JSON of attachments; it has no DatabaseField annotation, so it exists only on in-memory
     * instances.
     */
    public String attachment;

    public void init() {
        if(moments!=null && moments.size()>0) {
            momentsStr = new Gson().toJson(moments);
        }

        if(with_user!=null) {
            withUserStr = new Gson().toJson(with_user);
        }

        if(user_feeds!=null && user_feeds.size()>0) {
            feedsStr = new Gson().toJson(user_feeds);
        }

        if(tag!=null) {
            json = new Gson().toJson(tag);
        }

        if(attachments!=null) {
            attachment = new Gson().toJson(attachments);
        }

        if(!TextUtils.isEmpty(open_url)) {
            Uri uri = Uri.parse(open_url);
            // The choice is made on category, while isDiary tests type for the same "rich_text"
            // value.
            if("rich_text".equals(category)){
                userFeedIdStr = uri.getPath();
            }else {
                userFeedIdStr = uri.getQueryParameter("ids");
            }
        }

        // This runs last, so the flat sender columns always reflect from_user when it is present.
        initFrom();
    }

    /**
     * from_user is not persisted, so its values are copied into columns; with a null from_user the
     * earlier column values are kept.
     */
    public void initFrom(){
        if(from_user!=null){
            from_relation = from_user.relation;
            from_profile_picture = from_user.profile_picture;
            from_user_id = from_user.id;
            from_name = from_user.name;
        }
    }

    private void restoreMoment() {
        // This is skipped when moments is already set, so a parse happens at most once per
        // instance unless it fails.
        if(moments==null && !TextUtils.isEmpty(momentsStr)) {
            try {
                moments = new Gson().fromJson(momentsStr, new TypeToken<List<NMoment>>(){}.getType());
                if(moments!=null) {
                    for(NMoment nm : moments) {
                        // A moment with no baby id of its own (zero or negative) takes the
                        // notification's baby_id before its own init runs.
                        if(nm.baby_id<=0)
                            nm.baby_id = baby_id;

                        nm.init();
                    }
                }
            }catch (Throwable throwable) {
                // Parse errors are only printed, which leaves moments null so the next getMoments
                // call tries again.
                throwable.printStackTrace();
            }
        }
    }

    private void restoreWithUser() {
        if(with_user==null) {
            try {
                // withUserStr is not checked for emptiness here; for a null or empty string Gson
                // returns null, and with_user stays null.
                with_user = new Gson().fromJson(withUserStr, new TypeToken<UserEntity>(){}.getType());
            }catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
    public UserEntity getWithUser() {
        if(with_user == null)
            restoreWithUser();

        return with_user;
    }

    private void restoreFeeds() {
        if(user_feeds==null && !TextUtils.isEmpty(feedsStr)) {
            try {
                // Each parsed feed gets init(false) before getUserFeeds hands the list out.
                user_feeds = new Gson().fromJson(feedsStr, new TypeToken<List<FamilyFeedsServerBean.FamilyFeedsBean>>(){}.getType());
                if(user_feeds!=null) {
                    for(FamilyFeedsServerBean.FamilyFeedsBean bean : user_feeds) {
                        bean.init(false);
                    }
                }
            }catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
    public List<FamilyFeedsServerBean.FamilyFeedsBean> getUserFeeds() {
        if(user_feeds == null)
            restoreFeeds();

        return user_feeds;
    }

    private void restoreJson() {
        // Only the "tag" category is handled; for every other category tag is left as it is.
        switch (category) {
            case "tag":
                if(tag==null && !TextUtils.isEmpty(json)) {
                    try {
                        tag = new Gson().fromJson(json, new TypeToken<NTagServerBean>(){}.getType());
                    }catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                break;
        }
    }
    public void setIconWithImageView(ImageView iv) {
        // Clears any listener left from an earlier binding, since this method sets none itself.
        iv.setOnClickListener(null);

        // The checks run in priority order: a category starting with "shop" (for example
        // "shop_order"), then feedback, article or birthday-capsule types with the app icon, then
        // the sender's avatar loaded as a circle with avatar_male as the placeholder, and finally
        // avatar_male alone.
        if (category.startsWith("shop")) {
            iv.setImageResource(R.drawable.notice_icon_shop);
        }else if("feedback".equalsIgnoreCase(type)|| "article".equalsIgnoreCase(type)|| "time_capsule_birthday".equalsIgnoreCase(type)){
            iv.setImageResource(R.mipmap.ic_launcher);
        } else if (!TextUtils.isEmpty(from_profile_picture)) {
            ImageLoaderHelper.getInstance().showCircle(from_profile_picture, iv, R.drawable.avatar_male);
        } else {
            iv.setImageResource(R.drawable.avatar_male);
        }
    }

    /**
     * Not a column; it lives on as momentsStr and is rebuilt on demand by getMoments.
     */
    public List<NMoment> moments;

    public List<NMoment> getMoments() {
        if(moments==null)
            restoreMoment();

        return moments;
    }

    public boolean isDiary() {
        return "rich_text".equals(type);
    }

    public boolean isEvent(){
        // init writes momentsStr only from a non-empty moments list.
        return !isDiary() && momentsStr!=null && momentsStr.length()>1;
    }

    public UserEntity with_user;

    public List<FamilyFeedsServerBean.FamilyFeedsBean> user_feeds;

    public String action;

    public String sender_message;

    public NotificationV2Attachment attachments;

    public NTagServerBean tag;

    /**
     * The only DatabaseField declared after the in-memory fields, so it is stored like the columns
     * above.
     */
    @DatabaseField
    public long login_time_at;

    public String address;

    public THLatLng lnglat;

    public float direction;

    public int unreadMsgCounts;

    public String event;

    public String moment_type;

    public String screenshotUrl;

    public boolean isMessage(){
        // The match on mark ignores case, so "Social" also counts.
        return "social".equalsIgnoreCase(mark);
    }

    public boolean isInviteNotification(){
        return ("invitation_create".equalsIgnoreCase(type) || "checked".equalsIgnoreCase(type));
    }

    /**
     * Returns 0 for any unlisted category, and also for "buddy" whose type is not "update". The
     * category switch is case-sensitive, while every type comparison ignores case.
     */
    public int getIcon() {
        int icon = 0;

        switch (category) {
            case "family":
                icon = R.drawable.bb_icon_family;
                break;

            case "photo":
            case "event":
            case "user_upload":
            case "moment":
            case "baby_content":
            case "update":
                // Like, red-packet and comment types are checked before content shape. The diary
                // icon is chosen next when texts is positive, the type is buddy or content, or the
                // first moment is text or rich text; getMoments may deserialize momentsStr here.
                if("like".equalsIgnoreCase(type))
                    icon = R.drawable.red_like_icon_big;
                else if("red_like".equalsIgnoreCase(type)){
                    icon = R.drawable.icon_red_packet;
                } else if("comment".equalsIgnoreCase(type)) {
                    icon = R.drawable.bb_icon_message;
                } else if(texts>0 || "buddy".equalsIgnoreCase(type) || "content".equalsIgnoreCase(type) ||
                        (getMoments()!=null && getMoments().size()>0 && getMoments().get(0)!=null && (getMoments().get(0).isText()||getMoments().get(0).isRichText()))) {
                    icon = R.drawable.bb_icon_diary;
                } else if("time_capsule_sealing".equalsIgnoreCase(type)|| "time_capsule".equalsIgnoreCase(type)) {
                    icon = R.drawable.bb_icon_timecapsule;
                } else {
                    icon = R.drawable.bb_icon_photo;
                }
                // This overrides the choice above. For example, category "moment" with type
                // "content" first picks the diary icon, but if the first moment is a photo it ends
                // up as the description icon.
                if((("event".equalsIgnoreCase(category) && "caption".equalsIgnoreCase(type)) ||
                        ("moment".equalsIgnoreCase(category) && "content".equalsIgnoreCase(type)))
                        && (getMoments()!=null && getMoments().size()>0 && getMoments().get(0)!=null && !getMoments().get(0).isText() && !getMoments().get(0).isRichText()) )
                    icon = R.drawable.bb_icon_description;
                break;
            case "system":
                if("milestone".equalsIgnoreCase(type))
                    icon = R.drawable.bb_icon_milestone;
                else if("last_moment".equalsIgnoreCase(type))
                    icon = R.drawable.bb_icon_yesteryear;
                else
                    icon = R.drawable.bb_icon_notice;
                break;
            case "vip":
                icon = R.drawable.bb_icon_vip;
                break;
            case "buddy":
                if("update".equalsIgnoreCase(type))
                    icon = R.drawable.bb_icon_birthday;
                break;
            case "tag":
                icon = R.drawable.icon_tag_notify;
                break;
            case "shop":
                icon = R.drawable.bb_icon_shop;
                break;
            default:
                icon = 0;
        }

        return icon;
    }

    public int getItemType() {
        // Plain accessor for the in-memory list item type.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String foot_image_url;

    public String from_name;

    public String profile_picture;

    public From from_user;

    public String event_layout;

    public String date;

    public String layout_type;

    public String action_toast;

    public String action_path;

    public ShareInfo shareInfo;

    public String map_url;

    public String outer_msg;

    public int version_code;

    public List<String> tagging_names;

    /**
     * Sender as sent by the server; initFrom copies its four fields into the flat from_* columns.
     */
    public static class From {
        public String name;
        public String id;
        public String relation;
        public String profile_picture;

        From() {}
    }

    /**
     * Share data kept only in memory; it has no column.
     */
    public static class ShareInfo{
        public String content;
        public String image;
        public String openUrl;
        public String title;
    }
}
