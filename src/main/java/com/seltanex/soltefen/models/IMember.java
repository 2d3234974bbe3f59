/*
 * Defines a family member record as an interface, plus default logic that turns its raw
 * relationship, name, age, gender, avatar, VIP and permission values into display text, avatar
 * images and rule checks. Implementations supply the plain getters and setters. The default
 * methods combine those values with the logged-in user from UserProvider, the member cache in
 * MemberProvider, localized strings from Global and device region checks. Relationship codes are
 * plain lower-case strings compared with equals, so a code missing from a switch takes that
 * switch's default path. Face features live outside the object, in app shared preferences keyed by
 * member id.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface IMember {
    /**
     * Of these state values, the default methods here only test MEMBER_STATE_WAITING_FOR_INVITE,
     * which changes both the relation label and the avatar.
     */
    String MEMBER_STATE_NORMAL = "member_state_normal";
    String MEMBER_STATE_INVITING = "member_state_inviting";
    String MEMBER_STATE_ACCOUNT_CLAIM = "member_state_claim";
    String MEMBER_STATE_WAITING_FOR_INVITE = "member_state_waiting_for_invite";
    /**
     * Age cutoff in years: getMDisplayName drops the relation label for members aged 14 or younger
     * and shows the name instead.
     */
    int MUST_PHONE_AGE = 14;

    Baby getBaby();

    void setBaby(Baby baby);

    boolean isUnsetRelation();

    /**
     * True only when the member id equals this one fixed id string; getDisplayRelation then shows
     * the name instead of a relation.
     */
    default boolean isAssistant(){
        return "536870969".equals(getMId());
    }

    boolean isOurFamily();

    default boolean isPending() {
        return false;
    }

    String getMemberState();

    void setMemberState(String memberState);

    UserEntity getUserEntity();

    Integer getCareValue();

    String getCareUrl();

    String getMDisplayBirthdayAgeLite();

    String getMDisplayBirthdayYYYYMMDD();

    String getMDisplayBirthdayAge();

    default String getReallyName() {
        return getMName();
    }

    default String getMDisplayName() {
        return getMDisplayName(null, false);
    }

    /**
     * Gives the current user a self or me string, chosen by isNamePriority. Anyone else gets the
     * localized relation, unless the age is known and at most MUST_PHONE_AGE, in which case the
     * name is used. A null age still tries the relation first. Example: age 10 and name "Ana Maria
     * Lopez Garcia" (22 characters, with a space) gives "Ana".
     */
    default String getMDisplayName(String uid, boolean isNamePriority) {
        if (isMyself()) {
            return Global.getString(isNamePriority ? R.string.relation_self : R.string.relation_me);
        } else {
            String relation = getMAge() != null && getMAge() <= MUST_PHONE_AGE ? null : getInternationalizingRelation(uid, getMRelationship());
            if (TextUtils.isEmpty(relation)) {
                relation = getMName();
                // 名字过长时只取第一个空格前的部分
                if (relation != null && relation.contains(" ") && relation.length() > 18) {
                    // Names of 18 characters or fewer stay whole even with spaces, and a long name
                    // with no space is also kept whole.
                    relation = relation.substring(0, relation.indexOf(" "));
                }
            }
            // Can be null when the relation text is empty and the name is null.
            return relation;
        }
    }

    /**
     * 获取国际化的亲属称谓
     *
     * @return
     */
    default String getInternationalizingRelation(String uid, String relation) {
        // Localizes with this member's own age; the three-argument form lets a caller pass another
        // member's age, as getRelitionWithSB does.
        return getInternationalizingRelation(uid, relation, getMAge());
    }

    default String getInternationalizingRelation(String uid, String relation, Integer age) {
        // All localization is left to StringHelper, which gets the uid, the age and the raw
        // relation code.
        return StringHelper.getMemberInternationalizingRelation(uid, age, relation);
    }

    default String getDisplayRelation() {
        return getDisplayRelation(false);
    }

    /**
     * The order of checks sets priority. The assistant's name wins first. A waiting-for-invite
     * wife or husband shows the generic partner string. With isNamePriority, an unset relation
     * shows unset for our family and friend otherwise. Last comes the localized relation.
     */
    default String getDisplayRelation(boolean isNamePriority) {
        if(isAssistant()){
            return getMName();
        }

        if (MEMBER_STATE_WAITING_FOR_INVITE.equals(getMemberState()) && ("wife".equals(getMRelationship()) || "husband".equals(getMRelationship()))) {
            return Global.getString(R.string.relation_partener);
        } else if (isNamePriority && isUnsetRelation()) {
            return Global.getString(isOurFamily() ? R.string.unset : R.string.friend);
        } else {
            String relation = getInternationalizingRelation(null, getMRelationship());
            // Falls back to the raw code, then to an empty string, so these branches never return
            // null.
            if (TextUtils.isEmpty(relation)) {
                relation = getMRelationship();
                if (relation == null) {
                    relation = "";
                }
            }
            return relation;
        }
    }

    default String getDisplayPeerRelation() {
        // Same fallback chain as getDisplayRelation, applied to the peer relation: localized text,
        // then the raw code, then an empty string, with no assistant or state checks.
        String relation = getInternationalizingRelation(null, getPeerRelation());
        if (TextUtils.isEmpty(relation)) {
            relation = getPeerRelation();
            if (relation == null) {
                relation = "";
            }
        }
        return relation;
    }

    /**
     * 关系与备注名组合显示（如果有备注名的话）
     *
     * @return
     */
    default String getMDisplayRelation4Baby() {
        // LocalizationUtils rules are looked up with the raw relation code, while the output is
        // built from the display text.
        String originalRelation = getMRelationship();
        String relation = getDisplayRelation(true);

        String nick = getRemarksName();
        // With no remark name, or when the relation code turns remarks off, the plain display
        // relation is returned.
        if(LocalizationUtils.disableRemark(originalRelation) || TextUtils.isEmpty(nick))
            return relation;

        // Prefix style joins remark and relation. The separator is empty in Japan, Taiwan and Hong
        // Kong and a space elsewhere. The remark comes first in Japan, Korea, Taiwan and Hong
        // Kong. Example: relation "Mom" and remark "Lily" give "Mom Lily" by default, "Lily Mom"
        // in Korea and "LilyMom" in Japan.
        if(LocalizationUtils.showPrefixRemark(originalRelation)) {
            String str = "";
            boolean isJapan = DeviceUtils.isJapan() || DeviceUtils.isTaiwan() || DeviceUtils.isHongKong();
            if(isJapan) {
                str = "";
            } else {
                str = " ";
            }

            if(DeviceUtils.isJapan() || DeviceUtils.isKorea() || DeviceUtils.isTaiwan() || DeviceUtils.isHongKong()) {
                relation = nick.trim() + str + relation.trim();
            } else {
                relation = relation.trim() + str + nick.trim();
            }
        } else {
            // Otherwise the remark replaces the relation entirely.
            relation = nick;
        }
        return relation;
    }

    default String getMDisplayName4Baby(String uid) {
        // Priority: the current user gets the self string, then a non-empty name is used, then the
        // localized relation, which may itself be empty.
        String relationStr = getInternationalizingRelation(uid, getMRelationship());
        String name = getMName();
        if (isMyself()) {
            return Global.getString(R.string.relation_self);
        } else if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return relationStr;
        }
    }

    default String getMDisplayName4Member(String uid) {
        // Same as getMDisplayName4Baby but without the self check, so the current user is shown by
        // name.
        String relationStr = getInternationalizingRelation(uid, getMRelationship());
        String name = getMName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return relationStr;
        }
    }

    /**
     * fans表示无关系
     */
    static boolean isFans(String relation) {
        // Static so a raw code can be tested without a member; only relative and friend count as
        // having no family tie.
        return "relative".equals(relation) || "friend".equals(relation);
    }

    default boolean isFans() {
        return isFans(getMRelationship());
    }

    /**
     * Returns false with no change for an empty or unchanged code. It also returns false, after
     * showing a toast, when a single-holder relation already belongs to someone in
     * getFamilyMembers(). On success it stores the code through _setRelationPrivate and then sets
     * the gender for gendered codes. Codes such as sibling or pet leave the gender as it was.
     */
    default boolean setMRelationship(String relationship) {
        if (TextUtils.isEmpty(relationship) || relationship.equals(getMRelationship())) {
            return false;
        }

        // 这些关系在家庭中只能存在一个
        switch (relationship) {
            case "grandpa":
            case "grandma":
            case "mom":
            case "dad":
            case "wife":
            case "husband":
            case "grandpa_law":
            case "grandma_law":
            case "partner":
                // A null family array skips the uniqueness check, so the relation is accepted.
                IMember[] m = getFamilyMembers();
                if (m != null) {
                    for (IMember item : m) {
                        if (relationship.equals(item.getMRelationship())) {
                            THToast.show(R.string.relation_exist);
                            return false;
                        }
                    }
                }
                break;
            default:
                break;
        }

        _setRelationPrivate(relationship);
        if (!TextUtils.isEmpty(relationship)) {
            switch (relationship) {
                case "partner":
                {
                    // A partner gets the opposite of the logged-in user's gender; any user gender
                    // other than male, including null, makes the partner male.
                    this.setMGender(!"male".equals(UserProvider.getUser().gender) ? "male" : "female");
                }
                break;
                case "sister":
                case "mom":
                case "grandma":
                case "granddaughter":
                case "grandma_law":
                case "granddaughter_law":
                case "daughter":
                case "daughter_law":
                case "wife":
                    this.setMGender("female");
                    break;
                case "dad":
                case "brother":
                case "grandpa":
                case "grandson":
                case "grandson_law":
                case "grandpa_law":
                case "son_law":
                case "husband":
                case "son":
                    this.setMGender("male");
                    break;
            }
        }
        return true;
    }

    default boolean isNeedMoney() {
        // Delegates to the baby record; with no baby, false is returned.
        return getBaby() != null && getBaby().isNeedMoney();
    }

    long getBabyId();

    default void showMemberAvatar(ImageView cril) {
        showMemberAvatar(cril, null);
    }

    /**
     * Picks an avatar in this order: a waiting-for-invite placeholder; with no avatar URL, a
     * letter avatar from the name, then a drawable by relation code, then fallbacks by age and
     * gender; otherwise the URL loaded as a circle. Only the URL branch receives the listener.
     */
    default void showMemberAvatar(ImageView cril, ImageLoaderListener l) {
        // Invited members who have not joined get a plain silhouette even when they have an avatar
        // URL.
        if (MEMBER_STATE_WAITING_FOR_INVITE.equals(getMemberState())) {
            if ("dad".equals(getMRelationship())) {
                cril.setImageResource(R.drawable.avatar_male);
            } else if ("mom".equals(getMRelationship())) {
                cril.setImageResource(R.drawable.avatar_female);
            } else if ("female".equals(getMGender())) {
                cril.setImageResource(R.drawable.avatar_female);
            } else {
                cril.setImageResource(R.drawable.avatar_male);
            }
        } else if (TextUtils.isEmpty(getMAvatar())) {
            // 没有头像时，优先用名字生成字母头像
            String name = getMName();
            // Returns here, so the relation and age rules below apply only to members with no
            // name.
            if (!TextUtils.isEmpty(name)) {
                cril.setImageBitmap(ImageHelper.getAlphabetAvatar(name));
                return;
            }

            if (!TextUtils.isEmpty(getMRelationship())) {
                switch (getMRelationship()) {
                    case "son_law":
                    case "grandpa_law":
                    case "dad":
                    case "brother":
                    case "grandpa":
                    case "husband":
                        cril.setImageResource(R.drawable.avatar_male);
                        return;
                    case "daughter_law":
                    case "sister":
                    case "grandma_law":
                    case "mom":
                    case "wife":
                    case "grandma":
                        cril.setImageResource(R.drawable.avatar_female);
                        return;
                    case "partner":
                    // For partner and sibling only male gives the male drawable; any other gender,
                    // including null, gives the female one.
                    case "sibling":
                        if ("male".equals(getMGender())) {
                            cril.setImageResource(R.drawable.avatar_male);
                        } else {
                            cril.setImageResource(R.drawable.avatar_female);
                        }
                        return;
                    case "pet":
                        cril.setImageResource(R.drawable.family_tree_pet_avatar);
                        return;
                    default:
                        break;
                }
            }

            // Under 18, female or girl gives the girl drawable, male or boy the boy drawable, and
            // an empty or other gender the baby drawable. Adults and members of unknown age with
            // no gender also get the baby drawable.
            if (getMAge() != null && getMAge() < 18) {
                if (TextUtils.isEmpty(getMGender())) {
                    cril.setImageResource(R.drawable.family_tree_baby_avatar);
                } else {
                    switch (getMGender()) {
                        case "female":
                        case "girl":
                            cril.setImageResource(R.drawable.family_tree_girl_avatar);
                            break;
                        case "male":
                        case "boy":
                            cril.setImageResource(R.drawable.family_tree_boy_avatar);
                            break;
                        default:
                            cril.setImageResource(R.drawable.family_tree_baby_avatar);
                            break;
                    }
                }
            } else if (TextUtils.isEmpty(getMGender())) {
                cril.setImageResource(R.drawable.family_tree_baby_avatar);
            } else if ("female".equals(getMGender()) || "girl".equals(getMGender())) {
                cril.setImageResource(R.drawable.avatar_female);
            } else {
                cril.setImageResource(R.drawable.avatar_male);
            }
        } else {
            // The fallback drawable given to the loader depends on isChild(), not on age or
            // gender.
            ImageLoaderHelper.getInstance().showCircle(getMAvatar(), cril,
                    isChild() ? R.drawable.family_tree_baby_avatar : R.drawable.avatar_male, l);
        }
    }

    /**
     * Three states: the active VIP icon; the expired icon when not VIP but the expiration is
     * positive; otherwise all drawables cleared.
     */
    default void showVIPDiamond(TextView v) {
        if (isMVIP()) {
            ViewHelper.setTextViewDrawable(v, 0, 0, R.drawable.timeline_member_vip, 0);
        } else if (getMVIPExpiration() > 0L) {
            ViewHelper.setTextViewDrawable(v, 0, 0, R.drawable.bb_vip_expired, 0);
        } else {
            ViewHelper.setTextViewDrawable(v, 0, 0, 0, 0);
        }
    }

    /**
     * The ImageView form also controls visibility, clearing the bitmap and hiding the view when
     * there is neither VIP nor expiration.
     */
    default void showVIPDiamond(ImageView v) {
        if (isMVIP()) {
            v.setImageResource(R.drawable.timeline_member_vip);
            v.setVisibility(View.VISIBLE);
        } else if (getMVIPExpiration() > 0L) {
            v.setImageResource(R.drawable.bb_vip_expired);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setImageBitmap(null);
            v.setVisibility(View.GONE);
        }
    }

    default void showBG(ImageView iv) {
        String bg;
        // 优先使用本地缓存的背景
        if (GlobalData.userBGCache != null && GlobalData.userBGCache.first.equals(getMId())) {
            // userBGCache.first is compared with this member's id, and .second supplies the
            // background that overrides getMBG().
            bg = GlobalData.userBGCache.second;
        } else {
            bg = getMBG();
        }
        // An empty background shows the bundled user_bg drawable; otherwise the image loads at
        // IMG_WIDTH_BIG.
        if (TextUtils.isEmpty(bg)) {
            iv.setImageResource(R.drawable.user_bg);
        } else {
            ImageLoaderHelper.getInstance().tigerShow(bg, ImageLoaderHelper.IMG_WIDTH_BIG, iv, null);
        }
    }

    boolean isShow();

    void setShow(boolean isShow);

    String getMId();

    String getMName();

    void setMName(String name);

    @Deprecated
    String getMNickName();

    @Deprecated
    void setMNickName(String name);

    String getRemarksName();

    void setRemarksName(String remarksName);

    Integer getMAge();

    String getMAvatar();

    boolean hasAvatar();

    void setMAvatar(String avatar);

    String getMBG();

    void setMBG(String bg);

    String getMWebUrl();

    void setMWebUrl(String webUrl);

    /**
     * 返回 "male" 或 "female"
     *
     * @return
     */
    String getMGender();

    void setMGender(String gender);

    /**
     * 性别为unknown时，根据关系推断性别
     */
    default String getDefaultGender(String gender) {
        // Any gender other than unknown, or an empty relation, is returned as is, so null passes
        // through. For unknown, male and female codes are mapped, and sibling maps to female. Self
        // codes take the logged-in user's gender, partner and lover the opposite of isMale(), and
        // unlisted codes keep unknown.
        if (!"unknown".equals(gender) || TextUtils.isEmpty(getMRelationship())) {
            return gender;
        }

        switch (getMRelationship()) {
            case "son_law":
            case "younger_brother":
            case "dad_law_gonggong":
            case "grandson_law":
            case "grandpa_law":
            case "dad":
            case "son":
            case "grandson":
            case "brother":
            case "dad_law_yuefu":
            case "grandpa":
            case "husband":
            case "elder_brother":
                return "male";
            case "mom_law_popo":
            case "daughter_law":
            case "granddaughter_law":
            case "sister":
            case "grandma_law":
            case "mom":
            case "wife":
            case "grandma":
            case "mom_law_yuemu":
            case "granddaughter":
            case "younger_sister":
            case "daughter":
            case "elder_sister":
            case "sibling":
                return "female";
            case "myself":
            case "me":
            case "self":
                return UserProvider.getUser().gender;
            case "partner":
            case "lover":
                return UserProvider.getUser().isMale() ? "female" : "male";
            default:
                return gender;
        }
    }

    /**
     * Builds family-member text relative to mainMemberId, which defaults to the logged-in user. If
     * that member is cached and is the user, the first-person string is used. If it is cached and
     * someone else, that person is named: raw name when showName, else their display name. If it
     * is not cached, first-person text is used with this member's own age.
     */
    default String getRelitionWithSB(String mainMemberId, boolean showName) {
        if (TextUtils.isEmpty(mainMemberId)) {
            mainMemberId = "" + UserProvider.getUserId();
        }
        IMember mainMember = MemberProvider.getInstance().getMemberById(mainMemberId);
        if (mainMember != null) {
            if (mainMemberId.equals("" + UserProvider.getUserId())) {
                // In the cached branches the relation is localized with the main member's age, not
                // this member's.
                return Global.getString(R.string.my_family_member,
                        getInternationalizingRelation(mainMemberId, getMRelationship(), mainMember.getMAge()));
            }
            return Global.getString(R.string.my_family_member2,
                    StringHelper.getSomebodysStr(showName ? mainMember.getMName() : mainMember.getMDisplayName(mainMemberId, false)),
                    getInternationalizingRelation(mainMemberId, getMRelationship(), mainMember.getMAge()));
        }
        return Global.getString(R.string.my_family_member,
                getInternationalizingRelation(mainMemberId, getMRelationship()));
    }

    default boolean isMyself() {
        // String concatenation turns the numeric user id into text for comparison with getMId(); a
        // null member id gives false.
        return ("" + UserProvider.getUserId()).equals(getMId());
    }

    default boolean isPartner() {
        return "partner".equals(getMRelationship()) || "husband".equals(getMRelationship())
                || "wife".equals(getMRelationship());
    }

    default String getPronoun() {
        return getPronoun(false);
    }

    default boolean isFemale() {
        return getMGender() != null && "female".equals(getMGender());
    }

    /**
     * He/She
     */
    default String getPronoun(boolean has) {
        // Gender is compared ignoring case; has picks the possessive form. Without a male or
        // female gender, the relation code decides. No relation gives the male form, and an
        // unlisted code gives the neutral it or the sbs string.
        if ("male".equalsIgnoreCase(getMGender())) {
            return Global.getString(has ? R.string.cap_his : R.string.cap_he);
        } else if ("female".equalsIgnoreCase(getMGender())) {
            return Global.getString(has ? R.string.cap_her : R.string.cap_she);
        } else {
            if (TextUtils.isEmpty(getMRelationship()))
                return Global.getString(has ? R.string.cap_his : R.string.cap_he);

            switch (getMRelationship()) {
                case "dad":
                case "grandpa":
                case "grandpa_law":
                case "husband":
                case "brother":
                case "dad_law_yuefu":
                case "dad_law_gonggong":
                case "son":
                case "son_law":
                case "grandson":
                case "grandson_law":
                    return Global.getString(has ? R.string.cap_his : R.string.cap_he);
                case "mom":
                case "grandma":
                case "grandma_law":
                case "wife":
                case "sister":
                case "daughter":
                case "daughter_law":
                case "granddaughter":
                case "granddaughter_law":
                case "mom_law_yuemu":
                case "mom_law_popo":
                    return Global.getString(has ? R.string.cap_her : R.string.cap_she);
                default:
                    return Global.getString(has ? R.string.sbs : R.string.cap_it);
            }
        }
    }

    default String getTa() {
        String gender = getMGender();
        // The neutral ta string is used only for an empty gender; any non-empty value other than
        // exactly male gives she.
        if (TextUtils.isEmpty(gender)) {
            return Global.getString(R.string.cap_ta);
        }
        return Global.getString(gender.equals("male") ? R.string.cap_he : R.string.cap_she);
    }

    String getMPhone();

    String getMPhoneCode();

    void setMPhone(String phone);

    void setMPhoneCode(String phoneCode);

    String getPhoneOrEmail();

    default boolean isPet() {
        return "pet".equalsIgnoreCase(getMRelationship());
    }

    /**
     * this is my pet/child.
     *
     * @return
     */
    default boolean isMyChildOrPet() {
        // Any member with a known age counts here unless adopted, and pets count whatever their
        // age.
        return !isAdopted() && (getMAge() != null || isPet());
    }

    /**
     * this is my pet/child.
     *
     * @return
     */
    default boolean isMyChild() {
        return isMyChild(false);
    }

    default boolean isMyChild(boolean son_or_daughter_only) {
        // son_or_daughter_only excludes grandchild codes; empty and unlisted codes give false.
        if (TextUtils.isEmpty(getMRelationship()))
            return false;

        switch (getMRelationship()) {
            case "son":
            case "daughter":
            case "child":
                return true;
            case "grandson":
            case "granddaughter":
            case "grandchild":
                return !son_or_daughter_only;
        }
        return false;
    }

    boolean isChild();

    void setToAdopted();
    /**
     * this is my child and I can add family for it.
     *
     * @return
     */
    default boolean canAddFamilyForChild() {
        // Needs both: a non-adopted member with a known age or a pet, and membership in our
        // family.
        return isMyChildOrPet() && isOurFamily();
    }

    default boolean checkRelationExist(String relation) {
        // relation must not be null, since a switch on a null String throws NullPointerException.
        // Only the five single-holder codes are searched among MemberProvider's direct-line
        // family. Every other code, including the ones listed with empty branches, returns false.
        switch (relation) {
            case "dad":
            case "mom":
            case "husband":
            case "wife":
            case "partner":
                Collection<IMember> members = MemberProvider.getInstance().getMyDirectLineFamily();
                if (members != null) {
                    for (IMember item : members) {
                        if (relation.equals(item.getMRelationship())) {
                            return true;
                        }
                    }
                }

                break;
            case "pet":
            case "son":
            case "daughter":
            case "brother":
            case "sister":
                break;
            default:
                break;
        }
        return false;
    }

    default IMember getExistRelation(String relation) {
        // Unlike checkRelationExist, this searches for any code and returns the first direct-line
        // member holding it, or null. relation must be non-null because equals is called on it.
        Collection<IMember> members = MemberProvider.getInstance().getMyDirectLineFamily();
        if (members != null) {
            for (IMember item : members) {
                if (relation.equals(item.getMRelationship())) {
                    return item;
                }
            }
        }
        return null;
    }

    String getMRelationship();

    String getPeerRelation();

    /**
     * 与Peer的关系
     * @param relation
     */
    void setPeerRelation(String relation);

    void _setRelationPrivate(String relation);

    String getRelationId();

    void setRelationId(String id);

    String getIMAccount();

    void setIMAccount(String account);

    String getIMId();

    void setIMId(String imid);

    boolean isMVIP();

    long getMVIPExpiration();

    boolean isAdmin();

    int getTimelineVisibility();

    void setTimelineVisibility(int visibility);

    Date getCreatedDate();

    IMember getClone();

    Long getMBirthday();

    void setMBirthday(Long birthday);

    /**
     * 检测设置的生日的合法性
     *
     * @param willToSetBirthday
     * @return
     */
    default boolean checkBirthdayLegality(long willToSetBirthday) {
        // An empty relation or a zero timestamp is accepted. For parent and partner codes,
        // DateHelper.getYears from now to the birthday must exceed 14; for grandparent codes it
        // must exceed 28; all other codes pass. Example: a grandma with getYears 30 passes, while
        // 28 fails.
        boolean ret = true;
        if (TextUtils.isEmpty(getMRelationship()) || willToSetBirthday == 0) {
            return true;
        }

        switch (getMRelationship()) {
            case "parent":
            case "partner":
            case "husband":
            case "wife":
            case "dad":
            case "mom":
            {
                ret = DateHelper.getYears(new Date(), new Date(willToSetBirthday)) > 14;//hardcode
            }
            break;

            case "grandparent":
            case "grandpa":
            case "grandma":
            {
                ret = DateHelper.getYears(new Date(), new Date(willToSetBirthday)) > 28;//hardcode
            }
            break;
        }
        return ret;
    }

    String getMaritalStatus();

    String getPermission();

    void setPermission(String permission);

    /**
     * 权限显示字串 【显示获取】
     *
     * @return
     */
    default String getPermissionDesc(boolean is_children) {
        // can_manage returns the admin string at once. The other known codes fill a template with
        // child or mine: can_view adds an 's suffix for children, and the rest use an article. An
        // empty or unknown permission gives an empty string, never null.
        StringBuilder res = new StringBuilder();
        String pTo = getPermission();
        String des = null;

        if (!TextUtils.isEmpty(pTo)) {
            switch (pTo) {
                case "can_manage":
                    des = Global.getString(R.string.admin);
                    return des;
                case "cannot_view":
                    des = Global.getString(R.string.setting_permission_album_sub_desc_4,
                            LocalizationUtils.getArticleString(Global.getString(is_children ? R.string.relation_child : R.string.mine), false));
                    break;
                case "can_view":
                    des = Global.getString(R.string.setting_permission_album_sub_desc_2
                            , Global.getString(is_children ? R.string.relation_child : R.string.mine) + (is_children ? "'s" : ""));
                    break;
                case "can_upload":
                    des = Global.getString(R.string.setting_permission_album_sub_desc_1,
                            LocalizationUtils.getArticleString(Global.getString(is_children ? R.string.relation_child : R.string.mine), false));
                    break;
                case "can_view_latest":
                    des = Global.getString(R.string.setting_permission_album_sub_desc_3,
                            LocalizationUtils.getArticleString(Global.getString(is_children ? R.string.relation_child : R.string.mine), false));
                    break;
            }
        }

        if (!TextUtils.isEmpty(des)) {
            res.append(des);
        }

        return res.toString();
    }

    String getPermissionTo();

    default boolean isOnlyCanView(){
        // Reads getPermissionTo(), not getPermission(), which getPermissionDesc uses.
        return "can_view".equals(getPermissionTo());
    }

    default boolean canUpload(){
        // Both can_manage and can_upload permit uploads; null or any other value gives false.
        return "can_manage".equals(getPermissionTo()) || "can_upload".equals(getPermissionTo());
    }

    boolean isAdapterSelect();

    void setAdapterSelect(boolean selected);

    String getGroupType();

    boolean isInviteAccepted();

    void setInvitedAccepted(boolean accepted);

    boolean notifyEnable();

    IMember[] getFamilyMembers();

    Integer getFamilyMembersCount();

    IMember[] getFamilyMembersLite();

    IMember[] getPendingFamilyMembers();

    String[] getSupportedFeatures();

    IMember[] getFather();

    IMember[] getGrandma();

    IMember[] getGrandpa();

    IMember[] getMother();

    IMember[] getPartner();

    IMember[] getPets();

    IMember[] getChildren();

    List<String> getMultiPhones();

    void setMultiPhones(List<String> multiPhones);

    void setMFamily(boolean isFamily);

    String getPrimePhone();

    List<NMoment> getSoltefenMemory();

    void setFamilyMembers(List<UserEntity> members);

    long getAccountCreateTime();

    boolean isAdopted();

    String getCareInviteRelation();

    String getCareAction();

    default ArrayList<float[]> getFaceFeature() {
        // Features are read as JSON stored under FACE_FEATURE_ plus the member id, then parsed by
        // Gson as a list of float arrays. A missing or empty value returns the new empty list
        // unchanged.
        ArrayList<float[]> features = new ArrayList<>();
        String json = SharedPreferenceProvider.getInstance().getAppSPString("FACE_FEATURE_" + getMId(), null);
        try {
            if (!TextUtils.isEmpty(json)) {
                features = (ArrayList<float[]>) Global.getGson().fromJson(json, new TypeToken<List<float[]>>() {}.getType());
            }
        } catch (Throwable e) {
            // 解析失败时返回空列表
        }
        return features;
    }

    default void clearFaceFeature() {
        // Removes the same key getFaceFeature reads, so a later read finds no JSON and gives an
        // empty list.
        SharedPreferenceProvider.getInstance().removeAppSP("FACE_FEATURE_" + getMId());
    }

}
