package com.seltanex.soltefen.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.blockchain.model.CoinAddress;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.repository.server.model.BabyVideoQuotaModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A baby (or a pet, "buddy") as the server sends it: profile, the user's relation and permission,
 * VIP state and storage. Times in vip_expiration are in seconds; birthday is "yyyy-MM-dd".
 */
public class Baby implements Parcelable {

    public static final String TYPE_BUDDY = "buddy";

    public long id = -1;
    public String name;
    public String nickname;
    public String first_name;
    public String last_name;
    public String display_name;
    public String gender;
    public String birthday;
    public String avatar;
    public String avatar_rounded;
    public String local_avatar;
    public String location;
    public String address;
    public String crown;
    public long user_id;
    public String relation;
    public String relation_type;
    public String permission;
    public String type;
    /** The baby's code, shown and put in the QR code that invites to the baby. */
    public String identifier;
    /** The piggy bank's coin addresses of the baby (kept as the server sends them). */
    public List<CoinAddress> coin_addresses;

    public Integer days;
    public Integer months;
    public Integer friend_visibility;
    public Integer timeline_visibility;
    public Integer invited_red_packets_count;

    public long vip_expiration;
    public Date vip_start_at;
    public Date vip_end_at;
    public boolean vip_disconected;
    public long deleted_before;
    public boolean can_bind;

    public long quota_used;
    public long video_quota;
    public long vip_video_space;
    public long total_video_space;
    public long space_used;
    public long total_space;
    public boolean space_overflow;
    public boolean near_space_overflow;
    public boolean be_recommend;
    public boolean hideExpireEvents;
    public boolean upload_without_compress;

    public Boolean allow_ai_caption;
    public Boolean allow_baby_sticker;
    public Boolean allow_ai_yesteryear;
    public Boolean allow_baby_avatar_timeline;
    public Boolean allow_ai_story;

    public Background background;
    public VIP vip;
    public BabyConfig config;
    public BabyMomentsModel moments;

    public String current_baby_message;
    public boolean older_baby;
    public long hidden_before;
    /** A background picked on this device, not yet uploaded. */
    public String background_filePath;

    public static class Background {
        public String original;
        public String raw;
    }

    /** The texts of the VIP notices the server wants shown for this baby. */
    public static class VIP implements Serializable {
        public String btn_backup_show;
        public String btn_renew_show;
        public int remove_date;
        public String btn_renew_show_for_tag;
        public String tips;
        public String tips_for_tag;
        public String btn_backup_show_for_tag;
    }

    public Baby() {
    }

    public Baby(long id) {
        this.id = id;
    }

    protected Baby(Parcel in) {
        id = in.readLong();
        name = in.readString();
        nickname = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        display_name = in.readString();
        gender = in.readString();
        birthday = in.readString();
        avatar = in.readString();
        avatar_rounded = in.readString();
        local_avatar = in.readString();
        location = in.readString();
        address = in.readString();
        crown = in.readString();
        user_id = in.readLong();
        relation = in.readString();
        relation_type = in.readString();
        permission = in.readString();
        type = in.readString();
        identifier = in.readString();
        vip_expiration = in.readLong();
        vip_disconected = in.readByte() != 0;
        deleted_before = in.readLong();
        hidden_before = in.readLong();
        can_bind = in.readByte() != 0;
        older_baby = in.readByte() != 0;
        quota_used = in.readLong();
        video_quota = in.readLong();
        vip_video_space = in.readLong();
        total_video_space = in.readLong();
        space_used = in.readLong();
        total_space = in.readLong();
        space_overflow = in.readByte() != 0;
        near_space_overflow = in.readByte() != 0;
        upload_without_compress = in.readByte() != 0;
        current_baby_message = in.readString();
        background_filePath = in.readString();
        String bgOriginal = in.readString();
        String bgRaw = in.readString();
        if (bgOriginal != null || bgRaw != null) {
            background = new Background();
            background.original = bgOriginal;
            background.raw = bgRaw;
        }
        ClassLoader loader = Baby.class.getClassLoader();
        coin_addresses = (List<CoinAddress>) in.readValue(loader);
        days = (Integer) in.readValue(loader);
        months = (Integer) in.readValue(loader);
        friend_visibility = (Integer) in.readValue(loader);
        timeline_visibility = (Integer) in.readValue(loader);
        invited_red_packets_count = (Integer) in.readValue(loader);
        vip_start_at = (Date) in.readValue(loader);
        vip_end_at = (Date) in.readValue(loader);
        be_recommend = in.readByte() != 0;
        hideExpireEvents = in.readByte() != 0;
        allow_ai_caption = (Boolean) in.readValue(loader);
        allow_baby_sticker = (Boolean) in.readValue(loader);
        allow_ai_yesteryear = (Boolean) in.readValue(loader);
        allow_baby_avatar_timeline = (Boolean) in.readValue(loader);
        allow_ai_story = (Boolean) in.readValue(loader);
        vip = (VIP) in.readValue(loader);
        config = (BabyConfig) in.readValue(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(display_name);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(avatar);
        dest.writeString(avatar_rounded);
        dest.writeString(local_avatar);
        dest.writeString(location);
        dest.writeString(address);
        dest.writeString(crown);
        dest.writeLong(user_id);
        dest.writeString(relation);
        dest.writeString(relation_type);
        dest.writeString(permission);
        dest.writeString(type);
        dest.writeString(identifier);
        dest.writeLong(vip_expiration);
        dest.writeByte((byte) (vip_disconected ? 1 : 0));
        dest.writeLong(deleted_before);
        dest.writeLong(hidden_before);
        dest.writeByte((byte) (can_bind ? 1 : 0));
        dest.writeByte((byte) (older_baby ? 1 : 0));
        dest.writeLong(quota_used);
        dest.writeLong(video_quota);
        dest.writeLong(vip_video_space);
        dest.writeLong(total_video_space);
        dest.writeLong(space_used);
        dest.writeLong(total_space);
        dest.writeByte((byte) (space_overflow ? 1 : 0));
        dest.writeByte((byte) (near_space_overflow ? 1 : 0));
        dest.writeByte((byte) (upload_without_compress ? 1 : 0));
        dest.writeString(current_baby_message);
        dest.writeString(background_filePath);
        dest.writeString(background == null ? null : background.original);
        dest.writeString(background == null ? null : background.raw);
        dest.writeValue(coin_addresses);
        dest.writeValue(days);
        dest.writeValue(months);
        dest.writeValue(friend_visibility);
        dest.writeValue(timeline_visibility);
        dest.writeValue(invited_red_packets_count);
        dest.writeValue(vip_start_at);
        dest.writeValue(vip_end_at);
        dest.writeByte((byte) (be_recommend ? 1 : 0));
        dest.writeByte((byte) (hideExpireEvents ? 1 : 0));
        dest.writeValue(allow_ai_caption);
        dest.writeValue(allow_baby_sticker);
        dest.writeValue(allow_ai_yesteryear);
        dest.writeValue(allow_baby_avatar_timeline);
        dest.writeValue(allow_ai_story);
        dest.writeValue(vip);
        dest.writeValue(config);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Baby> CREATOR = new Creator<Baby>() {
        @Override
        public Baby createFromParcel(Parcel in) {
            return new Baby(in);
        }

        @Override
        public Baby[] newArray(int size) {
            return new Baby[size];
        }
    };

    /** Called after parsing; a background object always exists. */
    public void init() {
        if (background == null) {
            background = new Background();
        }
    }

    public long getId() {
        return id;
    }

    public long getBabyId() {
        return id;
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(display_name)) return display_name;
        if (!TextUtils.isEmpty(nickname)) return nickname;
        if (!TextUtils.isEmpty(name)) return name;
        String full = (first_name == null ? "" : first_name) + (last_name == null ? "" : last_name);
        return full;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The baby's web address, empty when there is none. */
    public String getFullAddress() {
        return address == null ? "" : address;
    }

    /** The background picked on this device first, else the server's. */
    public String getBackground() {
        if (!TextUtils.isEmpty(background_filePath)) return background_filePath;
        return background == null ? null : background.original;
    }

    public String getGender() {
        return gender;
    }

    public String getRelation() {
        return relation;
    }

    /** The user's relation to the baby as shown to the user. */
    public String getDisplayRelation() {
        return StringHelper.getRelationVisibleByKey(relation);
    }

    public String getAvatar() {
        return avatar;
    }

    /** The photo picked on this device for a baby being created. */
    public String getLocalAvatar() {
        return local_avatar;
    }

    public boolean isBoy() {
        return "male".equals(gender) || "boy".equals(gender);
    }

    public boolean isGirl() {
        return "female".equals(gender) || "girl".equals(gender);
    }

    /**
     * The possessive for the baby's gender ("his"/"her"), the neutral one when it is unknown.
     */
    public String hisOrHer(boolean capitialize) {
        if (isBoy()) {
            return Global.getString(capitialize ? R.string.cap_his : R.string.his);
        } else if (isGirl()) {
            return Global.getString(capitialize ? R.string.cap_her : R.string.her);
        }
        return Global.getString(capitialize ? R.string.cap_sbs : R.string.sbs);
    }

    public boolean isBuddy() {
        return TYPE_BUDDY.equals(type) || "pet".equals(relation);
    }

    public boolean isFamily() {
        return "family".equals(relation_type);
    }

    public boolean isManager() {
        return Role.isManager(permission);
    }

    public String getBirthdayString() {
        return birthday;
    }

    /** The birthday as a date, null when unknown. */
    public Date getBirthday() {
        if (TextUtils.isEmpty(birthday)) return null;
        return DateHelper.parseDate(birthday, "yyyy-MM-dd", null);
    }

    /** Age in whole years today, null without birthday. */
    public Integer getAge() {
        Date b = getBirthday();
        if (b == null) return null;
        Calendar birth = Calendar.getInstance();
        birth.setTime(b);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
        return Math.max(age, 0);
    }

    /** VIP now: an expiration (seconds) after 2016-09-01 that is not past. */
    public boolean isVipAccount() {
        return vip_expiration > 1472688000L && vip_expiration >= System.currentTimeMillis() / 1000;
    }

    public boolean isVip_disconected() {
        return vip_disconected;
    }

    /** Storage full and no VIP: uploading needs a paid plan. */
    public boolean isNeedMoney() {
        return space_overflow && !isVipAccount();
    }

    /** After a purchase: the storage no longer asks for money. */
    public void clearVIPNeedMoneyState() {
        space_overflow = false;
        near_space_overflow = false;
    }

    /** The VIP end date as text (yyyy-MM-dd), empty without one. */
    public String getVipTime() {
        if (vip_expiration <= 0) return "";
        return DateHelper.formatYMDDate(new Date(vip_expiration * 1000));
    }

    /** One line about the VIP state: until when, expired, or the storage used. */
    public String getVIPStateDesc() {
        if (isVipAccount()) {
            return Global.getString(R.string.label_vip_header_vip_expired, getVipTime());
        }
        return StringHelper.formatFileSize(space_used) + " / " + StringHelper.formatFileSize(total_space);
    }

    public long getVideoQuota() {
        return video_quota;
    }

    /** Takes the VIP and video quota the server just answered. */
    public void setVideoQuotaTime(BabyVideoQuotaModel model) {
        if (model == null) return;
        vip_expiration = model.vip_expiration;
        video_quota = model.video_quota;
        total_video_space = model.total_video_space;
        vip_video_space = model.vip_video_space;
    }
}
