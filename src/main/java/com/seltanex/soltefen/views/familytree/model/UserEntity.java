/*
 * A family-tree member model that extends User and implements IMember, adding family relation,
 * permission, linked baby, care-value and multi-phone data to the base user fields. It can be
 * built from a User by copying fields, or from a family-feed baby entry; copying a user that has
 * an IM password also writes that password to per-user shared preferences. Many IMember accessors
 * read through to the linked Baby and fall back to null, -1 or 0 when no baby is linked. Equality
 * and hashing both rely on the id string from getMId, so an entity equals any IMember reporting
 * the same id.
 */
package com.seltanex.soltefen.views.familytree.model;

import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.models.base.Role;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserEntity extends User implements IMember, Serializable {
	private boolean adapterSelect;
	public Baby linked_baby;
	public Boolean family;
	public String remark;
	public String permission;
	public String permission_to;
	public String relation;

	public boolean show; // adapter标识
	public Integer families_count;
	public UserLite[] families;

	public User creator ;
	/**
	 * Peer relation held only in memory through setPeerRelation and getPeerRelation; neither
	 * constructor sets it.
	 */
	private String tmpPeerRelation;
	/**
	 * Member list stored by setFamilyMembers and handed out as an array by getFamilyMembers.
	 */
	private List<UserEntity> l_tmpFamily;

	public FamilyAction upload_action;
	public Integer care_value; // 关心值
	public String care_values_url;

	public String[] supported_features;

	public String groupType;

	public List<String> with_user_family_relation_ids;

	public List<String> reserved_phones; //多电话列表：作为主要
	public String relation_id;

	/**
	 * Marked transient, so Java serialization skips it and a deserialized entity reports false
	 * from isPending.
	 */
	public transient boolean pending;

	/**
	 * The message may contain a "{date}" placeholder that getCareAction swaps for the relative
	 * time of updated_at.
	 */
	public static class FamilyAction {
		public Date updated_at;
		public String message;
	}

	public UserEntity() {}

	/**
	 * A null user leaves every field at its default. Fields are assigned directly, so
	 * reference-typed values such as created_at and babies are shared with the source user rather
	 * than duplicated.
	 */
	public UserEntity(User user) {
		if (user == null)
			return;
		this.id = user.id;
		this.email = user.email;
		this.phone = user.phone;
		this.phone_code = user.phone_code;
		this.password_status = user.password_status;
		this.profile_picture = user.profile_picture;
		this.display_name = user.display_name;
		this.name = user.name;
		this.adopted = user.adopted;
		this.appellation = user.appellation;
		this.vip_level = user.vip_level;
		this.incoming_status = user.incoming_status;
		this.outgoing_status = user.outgoing_status;
		this.friend = user.friend;
		this.verified = user.verified;
		this.location = user.location;
		this.translated_location = user.translated_location;
		this.bio = user.bio;
		this.gender = user.gender;
		this.sign_up_type = user.sign_up_type;
		this.credits = user.credits;
		this.country = user.country;
		this.created_at = user.created_at;
		this.counts = user.counts;
		this.brand = user.brand;
		this.nickname = user.nickname;
		this.active = user.active;
		this.babies = user.babies;
		this.bought_growth_event_icon = user.bought_growth_event_icon;
		this.birthday = user.birthday;
		this.im_username = user.im_username;
		this.im_password = user.im_password;
		// Only a non-empty password is stored, so a user without one does not overwrite a
		// previously saved value.
		if (!TextUtils.isEmpty(user.im_password)) {
			SharedPreferenceProvider.getInstance().putUserSPString("im_pwd", user.im_password);
		}
	}

	/**
	 * The argument is dereferenced without a null check. Only the id of the linked baby is set,
	 * not linked_baby itself, so getBabyId resolves through linked_baby_id while the baby-backed
	 * getters return their fallbacks.
	 */
	public UserEntity(FamilyFeedsServerBean.FamilyFeedsBaby user) {
		this.profile_picture = user.profile_picture;
		this.display_name = user.name;
		this.linked_baby_id = user.baby_id;
		this.birthday = user.birthday;
	}

	@Override
	public String getMId() {
		return String.valueOf(this.id);
	}

	@Override
	public String getIMId() {
		return im_username;
	}

	@Override
	public void setIMId(String id) {
		this.im_username = id;
	}

	@Override
	public void setMFamily(boolean family) {
		this.family = family;
	}

	@Override
	public boolean isOurFamily() {
		// An explicit true flag or being the current user always counts as family. An unset flag
		// counts only when a relation exists and the user is not a fan; an explicit false flag is
		// family only for the current user.
		return (family != null && family) || this.isMyself() || (family == null && !TextUtils.isEmpty(getMRelationship()) && !this.isFans());
	}

	@Override
	public boolean isShow() {
		return show;
	}

	@Override
	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public String getMName() {
		// Prefers name, then display_name, then an empty string; an empty name is returned as is
		// rather than falling through.
		return name == null ? (display_name == null ? "" : display_name) : name;
	}

	@Override
	public void setMName(String name) {
		this.name = name;
	}

	@Override
	public void setMNickName(String nickName) {
		this.nickname = nickName;
	}

	@Override
	public String getMNickName() {
		return nickname;
	}

	@Override
	public void setRemarksName(String remarksName) {
		this.remark = remarksName;
	}

	@Override
	public String getRemarksName() {
		return remark;
	}

	@Override
	public Baby getBaby() {
		return linked_baby;
	}

	@Override
	public void setBaby(Baby b) {
		this.linked_baby = b;
	}

	@Override
	public long getBabyId() {
		// A positive stored id wins; otherwise the linked baby's id is used, otherwise -1. For
		// example linked_baby_id 0 with a linked baby of id 42 returns 42.
		return this.linked_baby_id > 0 ? this.linked_baby_id : (getBaby() != null) ? getBaby().getId() : -1;
	}

	@Override
	public String getIMAccount() {
		return im_username;
	}

	@Override
	public void setIMAccount(String im) {
		this.im_username = im;
	}

	@Override
	public String getPermission() {
		return permission;
	}

	@Override
	public String getPermissionTo() {
		return permission_to;
	}

	@Override
	public void setPermission(String pms) {
		this.permission = pms;
	}

	@Override
	public int getTimelineVisibility() {
		// Returns -1 without a linked baby; the matching setter silently does nothing in that
		// case.
		return linked_baby != null ? linked_baby.timeline_visibility : -1;
	}

	@Override
	public void setTimelineVisibility(int timelineVisibility) {
		if(linked_baby != null)
			this.linked_baby.timeline_visibility = timelineVisibility;
	}

	@Override
	public boolean isAdopted() {
		return adopted;
	}

	@Override
	public void setToAdopted() {
		adopted = true;
	}

	@Override
	public String getPeerRelation() {
		return tmpPeerRelation;
	}

	@Override
	public void setPeerRelation(String str) {
		tmpPeerRelation = str;
	}

	@Override
	public boolean isUnsetRelation() {
		return TextUtils.isEmpty(relation);
	}

	@Override
	public void setMBirthday(Long birthday) {
		// Null clears the birthday; any other value is read as epoch milliseconds.
		this.setBirthday(birthday != null ? new Date(birthday) : null);
	}

	@Override
	public Long getMBirthday() {
		return this.getBirthday() != null ? this.getBirthday().getTime() : null;
	}

	@Override
	public String getMDisplayBirthdayYYYYMMDD() {
		return this.getBirthday() != null ? DateHelper.prettifyDate(new Date(getMBirthday())) : null;
	}

	@Override
	public String getMDisplayBirthdayAge() {
		return getMDisplayBirthdayAge(false);
	}

	@Override
	public String getMDisplayBirthdayAgeLite() {
		return getMDisplayBirthdayAge(true);
	}

	public String getMDisplayBirthdayAge(boolean lite) {
		return LocalizationUtils.getAgeStrForBaby(getMBirthday(), lite);
	}

	@Override
	public Date getCreatedDate() {
		return created_at;
	}

	@Override
	public Integer getMAge() {
		// Whole years between now and the birthday, or null when no birthday is set.
		return getMBirthday() != null ? DateHelper.getYears(new Date(), new Date(getMBirthday())) : null;
	}

	@Override
	public long getAccountCreateTime() {
		// A missing creation date yields 0 instead of failing.
		return created_at != null ? created_at.getTime() : 0L;
	}

	@Override
	public void setMPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getMPhone() {
		return this.phone;
	}

	@Override
	public String getPrimePhone() {
		// The first reserved phone is treated as primary. Only a leading "86-" is stripped, so
		// "86-12345" becomes "12345" while other prefixes are kept. With no reserved phones the
		// plain phone field is returned.
		if(reserved_phones != null && reserved_phones.size() > 0) {
			String phoneNo = reserved_phones.get(0);
			if(phoneNo.startsWith("86-")) {
				phoneNo = phoneNo.substring(3);
			}
			return phoneNo;
		}
		return phone;
	}

	@Override
	public List<String> getMultiPhones() {
		// A non-null list is returned unchanged, even when it is empty.
		if(reserved_phones != null) {
			return reserved_phones;
		}

		// Reaching here means the list was null, so a one-element list is built from the plain
		// phone and kept for later calls; with no phone it stays null.
		if(reserved_phones == null || reserved_phones.isEmpty()) {
			if(!TextUtils.isEmpty(getMPhone())) {
				reserved_phones = new ArrayList<>();
				reserved_phones.add(getMPhone());
			}
		}
		return reserved_phones;
	}

	@Override
	public void setMultiPhones(List<String> phones) {
		this.reserved_phones = phones;
	}
	
	@Override
	public void setMPhoneCode(String code) {
		// Null or empty codes are ignored and the old code is kept; every "+" is removed, so "+86"
		// is stored as "86".
		if(!TextUtils.isEmpty(code)) {
			this.phone_code = code.replace("+", "");
		}
	}

	@Override
	public String getMPhoneCode() {
		return phone_code;
	}

	@Override
	public String getMGender() {
		return getDefaultGender(gender);
	}

	@Override
	public void setMGender(String gender) {
		this.gender = gender;
	}

	@Override
	public String getMAvatar() {
		// The stored value is passed through Global to produce a resource URL, while setMAvatar
		// stores the raw value.
		return Global.getTHResourceUrl(profile_picture);
	}

	@Override
	public void setMAvatar(String avatar) {
		this.profile_picture = avatar;
	}

	@Override
	public String getMBG() {
		return getBaby() != null ? getBaby().getBackground() : null;
	}

	@Override
	public void setMBG(String bg) {
		// Without a linked baby the background cannot be stored and the call has no effect.
		if(getBaby() != null) {
			getBaby().background_filePath = bg;
		}
	}

	@Override
	public UserEntity getUserEntity() {
		return this;
	}

	@Override
	public String getMWebUrl() {
		return getBaby() != null ? getBaby().getFullAddress() : null;
	}

	@Override
	public void setMWebUrl(String webUrl) {
		// Like setMBG, this does nothing when no baby is linked.
		if(getBaby() != null) {
			getBaby().setAddress(webUrl);
		}
	}

	@Override
	public boolean hasAvatar() {
		return !TextUtils.isEmpty(profile_picture);
	}

	@Override
	public boolean isMVIP() {
		return getBaby() != null && getBaby().isVipAccount();
	}

	@Override
	public long getMVIPExpiration() {
		return getBaby() != null ? getBaby().vip_expiration : 0;
	}

	@Override
	public boolean isAdmin() {
		// Admin when permission_to names a manager role, or when this entity is the current user.
		return Role.isManager(this.permission_to) || this.isMyself();
	}

	@Override
	public String getMRelationship() {
		return relation;
	}

	@Override
	public void _setRelationPrivate(String str) {
		relation = str;
	}

	@Override
	public IMember[] getFamilyMembers() {
		// Never returns null: an unset or empty list gives an empty array.
		if(l_tmpFamily == null || l_tmpFamily.isEmpty())
			return new IMember[0];
		else {
			return l_tmpFamily.toArray(new IMember[l_tmpFamily.size()]);
		}
	}

	@Override
	public void setFamilyMembers(List<UserEntity> members) {
		this.l_tmpFamily = members;
	}

	@Override
	public Integer getFamilyMembersCount() {
		// A missing count reads as 0.
		return families_count != null ? families_count : 0;
	}

	@Override
	public IMember[] getFamilyMembersLite() {
		// Returns the families array directly, which may be null, unlike getFamilyMembers.
		return families;
	}

	@Override
	public IMember[] getPendingFamilyMembers() {
		// Returns null while the relative getters below return empty arrays, so callers need a
		// null check here.
		return null;
	}

	@Override
	public IMember[] getFather() {
		return new IMember[0];
	}

	@Override
	public IMember[] getMother() {
		return new IMember[0];
	}

	@Override
	public IMember[] getPartner() {
		return new IMember[0];
	}

	@Override
	public IMember[] getChildren() {
		return new IMember[0];
	}

	@Override
	public IMember[] getGrandpa() {
		return new IMember[0];
	}

	@Override
	public IMember[] getGrandma() {
		return new IMember[0];
	}

	@Override
	public IMember[] getPets() {
		return new IMember[0];
	}

	@Override
	public String getMaritalStatus() {
		return null;
	}

	@Override
	public void setMemberState(String state) {}

	@Override
	public String getMemberState() {
		return null;
	}

	@Override
	public boolean isInviteAccepted() {
		return false;
	}

	@Override
	public void setInvitedAccepted(boolean accepted) {

	}

	@Override
	public Integer getCareValue() {
		return care_value;
	}

	@Override
	public String getCareAction() {
		// Returns null with no action or an empty message, and the raw message when no timestamp
		// exists. For example "Uploaded {date}" updated two hours ago becomes "Uploaded " followed
		// by the hour plural for 2.
		if(upload_action != null && !TextUtils.isEmpty(upload_action.message)) {
			if(upload_action.updated_at != null) {
				return upload_action.message.replace("{date}", getDistanceNowTime(upload_action.updated_at.getTime()));
			} else {
				return upload_action.message;
			}
		} else {
			return null;
		}
	}

	@Override
	public String getCareUrl() {
		return care_values_url;
	}

	@Override
	public String[] getSupportedFeatures() {
		return supported_features;
	}

	@Override
	public List<NMoment> getSoltefenMemory() {
		return null;
	}

	@Override
	public IMember getClone() {
		return null;
	}

	@Override
	public String getGroupType() {
		return groupType;
	}

	/**
	 * Buckets the age in seconds: under 60 is "now", under 3600 gives minutes, under 86400 gives
	 * hours, under 172800 gives yesterday, under 1296000 gives days, and anything older is capped
	 * at 15 days. For example 90000 seconds gives yesterday and 200000 seconds gives 2 days. A
	 * future time gives a negative difference and falls into the "now" bucket.
	 */
	public static String getDistanceNowTime(long oldTime) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long secondsDiff = (currentTime-oldTime)/1000;
		if (secondsDiff < 60) {
			return Global.getString(R.string.time_current);
		} else if (secondsDiff < 3600) {
			int min = (int) ((secondsDiff)/60);
			return Global.getQuantityString(R.plurals.date_format_minute, min, min);
		} else if (secondsDiff < 86400) {
			int hour = (int) (secondsDiff/3600);
			return Global.getQuantityString(R.plurals.date_format_hour, hour, hour);
		} else if(secondsDiff < 172800){
			return Global.getString(R.string.yesterday);
		} else if(secondsDiff < 1296000) {
			int day = (int) (secondsDiff/86400);
			return Global.getQuantityString(R.plurals.day_ago_time, day, day);
		} else {
			return Global.getQuantityString(R.plurals.day_ago_time, 15, 15);
		}
	}

	@Override
	public boolean isAdapterSelect() {
		return adapterSelect;
	}

	@Override
	public void setAdapterSelect(boolean select) {
		this.adapterSelect=select;
	}

	@Override
	public boolean notifyEnable() {
		return false;
	}

	@Override
	public boolean isChild() {
		return is_baby == true;
	}

	@Override
	public boolean equals(Object o) {
		// Any IMember is compared by id string alone; other objects fall back to the inherited
		// equals.
		if(o instanceof IMember) {
			return this.getMId().equals(((IMember) o).getMId());
		} else {
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same id string that equals compares, keeping the two consistent for sets and
		// maps.
		return getMId().hashCode();
	}

	@Override
	public boolean isPending() {
		return pending;
	}

	@Override
	public String getRelationId() {
		return relation_id;
	}

	@Override
	public void setRelationId(String id) {
		this.relation_id = id;
	}

	@Override
	public String getCareInviteRelation() {
		return null;
	}
}
