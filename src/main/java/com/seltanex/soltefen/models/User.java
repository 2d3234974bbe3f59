/*
 * Models a user profile and moves it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. Fields they
 * skip, such as verified, lnglat, the family id lists and the cached birthdayDate, fall back to
 * their field defaults after unparceling. Helper methods compare this user with the signed-in user
 * from UserProvider and build display text, pronouns, avatar views, birthday and age, and
 * registration state.
 */
package com.seltanex.soltefen.models;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.im.model.CustomLocation;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class User implements Parcelable, Cloneable {
    public long id;

    public String email;
    public String phone;
    public String phone_code;

    public String password_status;
    public String incoming_status;
    public String outgoing_status;
    public String sign_up_type;//signup type: email or phone
    public String profile_picture;
    public String display_name;
    public String appellation;
    public String vip_level;
    public String gender;
    public String country;
    public String bio;
    public String sign;
    public long credits;
    public boolean profile_completed = true;
    public boolean adopted;
    public boolean is_baby;//user kind is baby
    public boolean active = true;
    public long linked_baby_id = -1;
    public String birthday;
    public String location;
    public String translated_location;
    public List<String> timeline_family_ids;
    public List<String> close_family_ids;
    public boolean verified;//email verified

    public String im_username;
    public String im_password;

    public String brand;
    public Lnglat lnglat;
    public String fallInLoveOn;
    public BabyMomentsModel moments_count;

    public boolean friend;

    public Date created_at;
    public List<Baby> babies;

    public String name;
    @Deprecated
    public String nickname;
    public BigCircleCount counts;
    public boolean bought_growth_event_icon;

    /**
     * transient keeps this out of Java serialization. It is also never parceled.
     */
    public transient CustomLocation cl;
    public CustomLocation im_location;

    /**
     * Holds the social counters. Its parcel constructor and writeToParcel must keep the same
     * six-long order.
     */
    public static class BigCircleCount implements Parcelable{
        public long comments;
        public long likes;
        public long media;
        public long follows;
        public long followed_by;
        public long friends;

        protected BigCircleCount(Parcel in) {
            comments = in.readLong();
            likes = in.readLong();
            media = in.readLong();
            follows = in.readLong();
            followed_by = in.readLong();
            friends = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(comments);
            dest.writeLong(likes);
            dest.writeLong(media);
            dest.writeLong(follows);
            dest.writeLong(followed_by);
            dest.writeLong(friends);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BigCircleCount> CREATOR = new Creator<BigCircleCount>() {
            @Override
            public BigCircleCount createFromParcel(Parcel in) {
                return new BigCircleCount(in);
            }

            @Override
            public BigCircleCount[] newArray(int size) {
                return new BigCircleCount[size];
            }
        };
    }

    public User() {
        super();
    }

    public User(long id) {
        this.id = id;
    }

    /**
     * Builds a user from the signed-in account, keeping only the given display name.
     * UserProvider.getUser() must not be null here. profile_picture receives the already resolved
     * URL from getAvatar, not the raw stored value.
     */
    public User(String display_user_name) {
        super();
        this.display_name = display_user_name;
        this.email = UserProvider.getUser().email;
        this.id = UserProvider.getUserId();
        this.profile_picture = UserProvider.getUser().getAvatar();
        this.password_status = getPasswordStatus();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side without the other corrupts every later field.
     */
    protected User(Parcel in) {
        id = in.readLong();
        email = in.readString();
        phone = in.readString();
        phone_code = in.readString();
        password_status = in.readString();
        profile_picture = in.readString();
        display_name = in.readString();
        appellation = in.readString();
        vip_level = in.readString();
        incoming_status = in.readString();
        outgoing_status = in.readString();
        friend = in.readByte() != 0;
        location = in.readString();
        translated_location = in.readString();
        bio = in.readString();
        gender = in.readString();
        sign_up_type = in.readString();
        credits = in.readLong();
        country = in.readString();
        // The class loader lets the nested BigCircleCount be rebuilt through its CREATOR.
        counts = in.readParcelable(BigCircleCount.class.getClassLoader());
        nickname = in.readString();
        name = in.readString();
        active = in.readByte() != 0;
        // This pairs with writeTypedList in writeToParcel, so both sides must stay typed lists of
        // Baby.
        babies = in.createTypedArrayList(Baby.CREATOR);
        bought_growth_event_icon = in.readByte() != 0;
        // -1 marks a missing creation date
        long createdAt = in.readLong();
        created_at = createdAt != -1 ? new Date(createdAt) : null;
        birthday = in.readString();
        im_username = in.readString();
        im_password = in.readString();
    }

    /**
     * Any change here needs the same change, at the same position, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(phone_code);
        dest.writeString(password_status);
        dest.writeString(profile_picture);
        dest.writeString(display_name);
        dest.writeString(appellation);
        dest.writeString(vip_level);
        dest.writeString(incoming_status);
        dest.writeString(outgoing_status);
        dest.writeByte((byte) (friend ? 1 : 0));
        dest.writeString(location);
        dest.writeString(translated_location);
        dest.writeString(bio);
        dest.writeString(gender);
        dest.writeString(sign_up_type);
        dest.writeLong(credits);
        dest.writeString(country);
        dest.writeParcelable(counts, flags);
        dest.writeString(nickname);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeTypedList(babies);
        dest.writeByte((byte) (bought_growth_event_icon ? 1 : 0));
        dest.writeLong(created_at != null ? created_at.getTime() : -1);
        dest.writeString(birthday);
        dest.writeString(im_username);
        dest.writeString(im_password);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public boolean isMale() {
        return "male".equals(gender);
    }

    public boolean isFemale() {
        return "female".equals(gender);
    }

    /**
     * Matches by id only. isCurrentUser also accepts an email match.
     */
    public boolean isMyself() {
        return id == UserProvider.getUserId();
    }

    /**
     * Returns null when gender is neither "male" nor "female", including when it is null.
     */
    public String getGenderDisplay() {
        if (isMale()) {
            return Global.getString(R.string.male);
        } else if (isFemale()) {
            return Global.getString(R.string.female);
        }
        return null;
    }

    /**
     * Falls back to a neutral string when gender is unknown. For example, gender "male" with
     * capitialize true returns R.string.cap_his.
     */
    public String hisOrHer(boolean capitialize) {
        if (isMale()) {
            return Global.getString(capitialize ? R.string.cap_his : R.string.his);
        } else if (isFemale()) {
            return Global.getString(capitialize ? R.string.cap_her : R.string.her);
        }
        return Global.getString(capitialize ? R.string.cap_sbs : R.string.sbs);
    }

    /**
     * Any gender other than "female", including null, gets the "him" string.
     */
    public String himOrHer() {
        if (isFemale()) {
            return Global.getString(R.string.be_her);
        } else {
            return Global.getString(R.string.be_him);
        }
    }

    public String getEmail() {
        return email;
    }

    /**
     * Uses relation_me3 when the device language is English and relation_self otherwise. Other
     * users get getName().
     */
    public String getSelfOrName() {
        if (id == UserProvider.getUserId()) {
            return Global.getString(DeviceUtils.isEnglish() ? R.string.relation_me3 : R.string.relation_self);
        }
        return getName();
    }

    /**
     * Falls back in order: display name, then phone, then email. The result can be null when all
     * three are empty.
     */
    public String getName() {
        if (!TextUtils.isEmpty(display_name)) {
            return display_name;
        } else if (!TextUtils.isEmpty(phone)) {
            return phone;
        } else {
            return email;
        }
    }

    public String getPasswordStatus() {
        return password_status;
    }

    public String getAvatar() {
        return Global.getTHResourceUrl(profile_picture);
    }

    /**
     * Only the value "none", in any letter case, means no password. For example, "NONE" gives
     * false, while null gives true.
     */
    public boolean havePassword() {
        return !"none".equalsIgnoreCase(password_status);
    }

    public boolean isCurrentUser() {
        // Checks the id first. Then, for a non-empty email, it compares case-insensitively with
        // the signed-in user's email.
        return UserProvider.getUserId() == id || (!TextUtils.isEmpty(email) && email.equalsIgnoreCase(UserProvider.getUser().email));
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isEmailVerified() {
        return !TextUtils.isEmpty(email) && verified;
    }

    /**
     * Caches the parsed birthday. It is filled by getBirthday and setBirthday and is not parceled.
     */
    Date birthdayDate;

    /**
     * Parses the birthday string once and reuses the cached Date afterwards. A failed parse leaves
     * the cache null, so the next call parses again. The default Date is used only when the
     * birthday string is null, and it is then cached, so later calls without a default still
     * return it.
     */
    public Date getBirthday(Date deftDate) {
        if (birthdayDate == null) {
            if (birthday != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    birthdayDate = sdf.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (deftDate != null) {
                birthdayDate = deftDate;
            }
        }
        return birthdayDate;
    }

    public Date getBirthday() {
        return getBirthday(null);
    }

    /**
     * Sets the cached Date and the yyyy-MM-dd string together, keeping the two in sync. A null
     * date clears both.
     */
    public void setBirthday(Date date) {
        birthdayDate = date;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            birthday = sdf.format(date);
        } else {
            birthday = null;
        }
    }

    /**
     * getBirthday() fills birthdayDate first, which is why the next line can read the field
     * directly.
     */
    public Integer getAge(){
        if(getBirthday() == null ){ return null; }
        return DateHelper.getYears(new Date(), birthdayDate);
    }

    /**
     * Only email or phone sign-ups are asked to complete their profile, when the display name or
     * the picture is empty. For example, sign_up_type "email" with no display_name gives true. Any
     * other sign-up type gives false.
     */
    public boolean needImproveUserInfo(){
        return ("email".equals(sign_up_type) || "phone".equals(sign_up_type)) && (TextUtils.isEmpty(display_name) || TextUtils.isEmpty(profile_picture));
    }

    /**
     * Object.clone is shallow, so the clone shares its lists, counts, Dates and nested objects
     * with this user.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }

    /**
     * Clears the background first, so a letter avatar left from an earlier binding of a reused
     * view does not show through. Without an avatar URL, it shows a letter bitmap as the
     * background, with the image cleared. If no usable bitmap exists, it uses the female drawable
     * for female users and the male drawable otherwise.
     */
    public void showAvatar(ImageView iv) {
        if (iv == null) {
            return;
        }
        iv.setBackground(null);
        if (TextUtils.isEmpty(getAvatar())) {
            Bitmap bm = getDefaultAlphaAvatar();
            if (bm == null || bm.isRecycled()) {
                if (isFemale()) {
                    iv.setImageResource(R.drawable.avatar_female);
                } else {
                    iv.setImageResource(R.drawable.avatar_male);
                }
            } else {
                iv.setImageBitmap(null);
                iv.setBackground(new BitmapDrawable(ResourceUtils.getResource(), bm));
            }
        } else {
            ViewHelper.showUserAvatar(getAvatar(), iv);
        }
    }

    /**
     * Returns null when the user has no name to draw a letter from.
     */
    private Bitmap getDefaultAlphaAvatar() {
        if (TextUtils.isEmpty(getName())) {
            return null;
        }
        return ImageHelper.getAlphabetAvatar(getName());
    }

    /**
     * True only while the global register flag is true and the preferences lack this user's key.
     * For example, id 42 checks "IS_REGISTERED_42".
     */
    public boolean isRegisterNow() {
        return GlobalData.gIsUserRegister != null && GlobalData.gIsUserRegister && !SharedPreferenceProvider.getInstance().getAppSP().contains("IS_REGISTERED_" + id);
    }

    public String getPhoneOrEmail() {
        return !TextUtils.isEmpty(phone) ? phone : email;
    }

    /**
     * Returns -1 when created_at is missing or when the day calculation throws anything.
     */
    public int getRegistrationDays() {
        if (created_at == null) {
            return -1;
        }
        try {
            return DateHelper.getDaysInJava8(System.currentTimeMillis(), created_at.getTime());
        } catch (Throwable e) {
            return -1;
        }
    }
}
