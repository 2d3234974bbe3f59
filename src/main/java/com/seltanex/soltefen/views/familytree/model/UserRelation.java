/*
 * Models one relation between the current user and another person, held in withUser, as an
 * IMember. Most profile getters and setters pass through to withUser and fall back to null, 0, -1,
 * false or a no-op when withUser is null. The IM account, IM id and family list are kept in local
 * fields while withUser is absent. The status string decides validity and acceptance, and equality
 * and hashing follow getMId(), which itself comes from withUser.
 */
package com.seltanex.soltefen.views.familytree.model;

import android.text.TextUtils;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.im.model.CustomLocation;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * clone() uses Object.clone, which makes a shallow copy, so a clone shares withUser, the lists and
 * the location objects with the source; changing a profile value through a clone also changes it
 * for the source.
 */
public class UserRelation implements IMember, Cloneable, Serializable {

    /**
     * Relation id, exposed as a decimal string by getRelationId and set from one by setRelationId.
     */
    public long id;
	/**
	 * isValid treats null, "pending" and "unchecked" as invalid, and isInviteAccepted is true only
	 * for "checked".
	 */
	public String status;//current relation, checked, unchecked, pending
	public String invite_relation;
	public String invitationId;
	public String partner;
	public String reason;
	public String long_reason;
	/** 入口角色 以veiwpoint为角度 谓词provider */
    public String relation;//relation between withUser and current
	/** 备注名 */
	public String name;

	public long userId;
	public long withUserId;
	/** 入口对象 以veiwpoint为角度 主语consumer */
    public UserEntity withUser;//与user有关系的而且受到影响的那个人

    public List<RecentVisitBean> baby_foots;

	public CustomLocation im_location;
	public CustomLocation peer_im_location;
	public String current_baby_message;
	
	public int generation;
	/** 虚拟关系时, 即自己添加自己到关系网, 表示由对方开出的关系, 当前还没有得到对方的认可, 即自己主动添加，而对方还没有同意 */
	public boolean relationNil;
	public String peerRelation;
	public Date created_at;
	
	public List<String> with_user_family_relation_ids;
	
	public boolean show;
	
	public boolean is_baby;

	/*
	 * key:canChat
	 * can build conversation
	 */
	public boolean canChat;
	
	/**判斷以我爲視角，異性方能否查看我的位置信息*/
	public boolean viewLocation;
	
	/**判斷與我建立联系的異性能否查看位置信息*/
	public boolean peerViewLocation;
	
	@Deprecated
	public int family_relations_count;
	/**
	 * Three-state flag: true or false decides isOurFamily directly, apart from the isMyself check,
	 * while null makes it fall back to the relation string and the fans check.
	 */
	public Boolean family;
	/**
	 * When non-empty, replaces withUser's family in getFamilyMembers, and it is set only through
	 * setFamilyMembers.
	 */
	private List<UserEntity> l_tmpFamily;
	/**
	 * Holds the IM account only while withUser is null; after withUser is assigned, the getter
	 * reads withUser and this value is no longer returned.
	 */
	private String tmpIMAccount;
	private String tmpImid;
	/**
	 * Null or empty is reported as "member_state_normal" by getMemberState.
	 */
	private String mMemberState;
	private boolean adapterSelect;

	/**
	 * @return false while the relation is still pending or unchecked.
	 */
	public boolean isValid() {
		if(status == null) {
			return false;
		}
		return !status.equals("pending") && !status.equals("unchecked");
	}

	/**
	 * @return last event taken time for user.
	 */
	public Long getLatestUploadedEventsTime() {
		if(withUser == null || withUser.linked_baby == null
				|| withUser.linked_baby.moments == null || withUser.linked_baby.moments.list == null
				|| withUser.linked_baby.moments.list.isEmpty()) {
			return null;
		}

		// Reads only the first moment in the list, so the result is the latest time only if the
		// list is ordered newest first. The value is multiplied by 1000 in long arithmetic, for
		// example 1600000000 becomes 1600000000000.
		return withUser.linked_baby.moments.list.get(0).taken_at_gmt * 1000L;
	}

	@Override
	public String getMaritalStatus() {
		return null;
	}

	@Override
	public IMember[] getPendingFamilyMembers() {
		return null;
	}

	@Override
	public List<NMoment> getSoltefenMemory() {
		return null;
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
    public String getMId() {
		if(withUser != null){
			return withUser.getMId();
		}
        return null;
    }

	@Override
	public String getIMId() {
		if(withUser != null){
			return withUser.getIMId();
		}
		// Falls back to the value stored by setIMId while withUser was null.
		return tmpImid;
	}

	@Override
	public void setIMId(String imid) {
		if(withUser != null){
			// Once withUser exists, the IM id is written there and tmpImid is left as it was.
			withUser.setIMId(imid);
		} else {
			this.tmpImid = imid;
		}
	}

	@Override
	public void setMFamily(boolean isFamily) {
		this.family = isFamily;
	}

	public String getMName() {
		if(withUser != null) {
			return withUser.getMName();
		}
		return null;
    }

	@Override
	public void setMName(String name) {
		// Sets withUser's own name and does nothing without withUser; the local name field is the
		// remark name, changed only through setRemarksName.
		if(withUser != null) {
			withUser.name = name;
		}
    }

	@Override
	public void setMNickName(String nickname) {
		if(withUser != null) {
			withUser.nickname = nickname;
		}
	}

	@Override
	public String getMNickName() {
		if(withUser != null) {
			return withUser.getMNickName();
		}
		return null;
	}

	public void setRemarksName(String name) {
		this.name = name;
    }

	public String getRemarksName() {
		return this.name;
	}

	public Baby getBaby() {
		if(withUser != null) {
			return withUser.getBaby();
		}
		return null;
    }

	@Override
	public void setBaby(Baby baby) {
		if(withUser != null) {
			withUser.setBaby(baby);
		}
	}

	@Override
	public UserEntity getUserEntity() {
		return withUser;
	}

	@Override
	public long getBabyId() {
		// -1 marks that there is no baby id because withUser is missing.
		return withUser != null ? withUser.getBabyId() : -1;
	}

	public String getIMAccount() {
		if(withUser != null) {
			return withUser.getIMAccount();
		}
		return tmpIMAccount;
    }

	@Override
	public void setIMAccount(String imaccount) {
		if(withUser != null) {
			withUser.setIMAccount(imaccount);
		} else {
			tmpIMAccount = imaccount;
		}
	}

	@Override
	public String getPermission() {
		if(withUser != null) {
			return withUser.getPermission();
		}
		return null;
    }

	@Override
	public String getPermissionTo() {
		if(withUser != null) {
			return withUser.getPermissionTo();
		}
		return null;
    }

	@Override
	public void setPermission(String permission) {
		if(withUser != null) {
			withUser.setPermission(permission);
		}
    }

	@Override
	public int getTimelineVisibility() {
		if(withUser != null) {
			return withUser.getTimelineVisibility();
		}
		return 0;
	}

	@Override
	public void setTimelineVisibility(int visibility) {
		if(withUser != null) {
			withUser.setTimelineVisibility(visibility);
		}
	}

	@Override
	public boolean isAdopted() {
		if(withUser != null) {
			return withUser.isAdopted();
		}
		return false;
    }

	@Override
	public void setToAdopted() {
		if(withUser != null) {
			withUser.setToAdopted();
		}
	}

    public String getPeerRelation() {
		return peerRelation;
    }

	@Override
	public void setPeerRelation(String peerRelation) {
		this.peerRelation = peerRelation;
	}

	@Override
	public boolean isUnsetRelation() {
		return relationNil;
	}

	public void setMBirthday(Long birthday) {
		if(withUser != null) {
			withUser.setMBirthday(birthday);
		}
    }

	public Long getMBirthday() {
		if(withUser != null) {
			return withUser.getMBirthday();
		}
		return null;
    }

	public String getMDisplayBirthdayYYYYMMDD() {
		if(withUser != null) {
			return withUser.getMDisplayBirthdayYYYYMMDD();
		}
		return null;
	}

	public String getMDisplayBirthdayAge() {
		if(withUser != null) {
			return withUser.getMDisplayBirthdayAge();
		}
		return null;
	}

	public String getMDisplayBirthdayAgeLite() {
		if(withUser != null) {
			return withUser.getMDisplayBirthdayAgeLite();
		}
		return null;
	}

	public Date getCreatedDate() {
		return this.created_at;
    }

	public Integer getMAge() {
		if(withUser != null) {
			return withUser.getMAge();
		}
		return null;
    }

	/**
	 * The relation's own created_at takes precedence over withUser's account creation time, and
	 * the result is 0 when neither is available.
	 */
	public long getAccountCreateTime() {
		if(created_at != null) {
			return created_at.getTime();
		}
		return withUser!=null? withUser.getAccountCreateTime():0;
	}

	public void setMPhone(String phone) {
		if(withUser != null) {
			withUser.phone = phone;
		}
    }

	public String getMPhone() {
		if(withUser != null) {
			return withUser.getMPhone();
		}
		return null;
    }

	@Override
	public String getPhoneOrEmail() {
		if(withUser != null) {
			return withUser.getPhoneOrEmail();
		}
		return null;
	}

	@Override
	public String getPrimePhone() {
		if(withUser != null) {
			return withUser.getPrimePhone();
		}
		return null;
	}

	@Override
	public List<String> getMultiPhones() {
		if(withUser != null) {
			return withUser.getMultiPhones();
		}
		return null;
	}

	@Override
	public void setMultiPhones(List<String> phones) {
		if(withUser != null) {
			withUser.setMultiPhones(phones);
		}
	}

	@Override
	public void setMPhoneCode(String code) {
		if(withUser != null) {
			withUser.setMPhoneCode(code);
		}
	}

	@Override
	public String getMPhoneCode() {
		if(withUser != null) {
			return withUser.getMPhoneCode();
		}
		return null;
	}

	public void setMGender(String gender) {
		if(withUser != null) {
			withUser.gender = gender;
		}
    }

	public String getMGender() {
		String g=null;
		if(withUser != null) {
			g=	withUser.getMGender();
		}
		// getDefaultGender is called even when withUser is null, so it may receive null.
		return getDefaultGender(g);
    }

	public void setMAvatar(String url) {
		if(withUser != null) {
			withUser.profile_picture = url;
		}
    }

	public String getMAvatar() {
		if(withUser != null) {
			return withUser.getMAvatar();
		}
		return null;
    }

	@Override
	public String getMBG() {
		if(withUser != null) {
			return withUser.getMBG();
		}
		return null;
	}

	public void setMBG(String url) {
		if(withUser != null) {
			withUser.setMBG(url);
		}
    }

	public String getMWebUrl() {
		if(withUser != null) {
			return withUser.getMWebUrl();
		}
		return null;
    }
	
	public void setMWebUrl(String webUrl){
		if(withUser != null) {
			withUser.setMWebUrl(webUrl);
		}
	}
	
	@Override
	public boolean hasAvatar(){
		// Always false without withUser, because getMAvatar then returns null.
		return !TextUtils.isEmpty(getMAvatar());
	}


	public boolean isMVIP() {
		if(withUser != null) {
			return withUser.isMVIP();
		}
		return false;
    }

	public long getMVIPExpiration() {
		if(withUser != null) {
			return withUser.getMVIPExpiration();
		}
		return 0;
    }

	public boolean isAdmin() {
		// A member who is not an admin on withUser can still count as one through isMyself.
		if(withUser != null && withUser.isAdmin()) {
			return true;
		}
		return isMyself();
    }

	@Override
	public boolean isInviteAccepted() {
		return "checked".equals(status);
	}

	@Override
	public void setInvitedAccepted(boolean isAccept) {
		// Passing false leaves status untouched, so an accepted invite is never reverted here.
		if(isAccept){
			this.status = "checked";
		}
	}

	public String getMRelationship() {
		return relation;
    }

	@Override
	public String getMemberState() {
		return TextUtils.isEmpty(mMemberState) ? "member_state_normal" : mMemberState;
	}

	@Override
	public void setMemberState(String memberState) {
		mMemberState = memberState;
	}

	@Override
	public void _setRelationPrivate(String relation) {
		this.relation = relation;
	}

	public IMember[] getFamilyMembers() {
		// An empty local list does not count and falls through to withUser's family. With neither
		// source the result is an empty array, while getFamilyMembersLite returns null in the same
		// case.
		if(l_tmpFamily != null && !l_tmpFamily.isEmpty()) {
			return l_tmpFamily.toArray(new IMember[l_tmpFamily.size()]);
		} else {
			if(withUser != null) {
				return withUser.getFamilyMembers();
			}
			return new IMember[0];
		}
    }

	@Override
	public void setFamilyMembers(List<UserEntity> members) {
		l_tmpFamily = members;
	}

	public Integer getFamilyMembersCount() {
		if(withUser != null) {
			return withUser.getFamilyMembersCount();
		}
		return 0;
    }

	public IMember[] getFamilyMembersLite() {
		if(withUser != null) {
			return withUser.getFamilyMembersLite();
		}
		return null;
    }

	/**
	 * These relative lookups always return a new empty array and never read withUser.
	 */
	public IMember[] getFather() {
		return new IMember[0];
    }

	public IMember[] getMother() {
		return new IMember[0];
    }

	public IMember[] getPartner() {
		return new IMember[0];
    }

	public IMember[] getChildren() {
		return new IMember[0];
    }

	public IMember[] getGrandpa() {
		return new IMember[0];
    }

	public IMember[] getGrandma() {
		return new IMember[0];
    }
	
	public IMember[] getPets() {
		return new IMember[0];
    }
	
	public Integer getCareValue(){
		if(withUser != null) {
			return withUser.getCareValue();
		}
		return null;
	}
	
	public String getCareAction(){
		if(withUser != null) {
			return withUser.getCareAction();
		}
		return null;
	}

	public String getCareInviteRelation(){
		return invite_relation;
	}
	
	public String getCareUrl(){
		if(withUser != null) {
			return withUser.getCareUrl();
		}
		return null;
	}
	
	public String[] getSupportedFeatures(){
		if(withUser != null) {
			return withUser.getSupportedFeatures();
		}
		return null;
	}

	public String getGroupType(){
		if(withUser != null) {
			return withUser.groupType;
		}
		return null;
	}

	/**
	 * Returns null if cloning fails, so callers must handle a null result.
	 */
	public IMember getClone() {
		UserRelation clone = null;
		try {
			clone = clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return clone;
	}
	@Override
	protected UserRelation clone() throws CloneNotSupportedException {
		return (UserRelation) super.clone();
	}

	@Override
	public boolean isOurFamily() {
		// Example: family true gives true; family false with relation "father" gives false unless
		// isMyself; family null with relation "father" gives true unless isFans; family null with
		// an empty relation gives true only through isMyself.
		return (family != null && family) || isMyself() || (family == null && !TextUtils.isEmpty(getMRelationship()) && !isFans());
	}

	@Override
	public boolean isChild() {
		return is_baby || (withUser != null && withUser.isChild());
	}

	@Override
	public boolean isAdapterSelect() {
		return adapterSelect;
	}

	@Override
	public void setAdapterSelect(boolean adapterSelect) {
		this.adapterSelect = adapterSelect;
	}

	/**
	 * Any two IMembers with the same non-null getMId() are equal, whatever their relation id or status.
	 */
	@Override
	public boolean equals(Object other) {
		// Equality ignores id and status, and an IMember of another class with the same mId is
		// also equal. When this mId is null, identity comparison from Object is used.
		if(other instanceof IMember){
			IMember otherMember = (IMember) other;
			String mId = this.getMId();
			return mId != null ? mId.equals(otherMember.getMId()) : super.equals(other);
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same mId that equals compares, which keeps the two consistent. A relation
		// whose withUser is set or replaced after it is placed in a HashSet or HashMap changes its
		// hash.
		String mId = getMId();
		return mId != null ? mId.hashCode() : super.hashCode();
	}

	@Override
	public boolean notifyEnable() {
		return canChat;
	}

	@Override
	public String getRelationId() {
		// An unset id gives "0".
		return String.valueOf(id);
	}

	@Override
	public void setRelationId(String relationId) {
		// Null or empty input is ignored, and non-numeric text throws NumberFormatException from
		// Long.parseLong.
		if(!TextUtils.isEmpty(relationId))
			id = Long.parseLong(relationId);
	}

}
