/*
 * Wraps one family member, mostly a UserEntity, behind the IMember interface. Almost every getter
 * reads from user and returns null, 0, -1 or false when user is absent. Most setters are dropped
 * in that case, except the IM id, IM account and peer relation, which are parked in tmp fields.
 * Relation text, remarks name, family and invite flags, group type, relation id and a selection
 * flag live on this object itself. Equality and hashing go by the member id taken from user.
 */
package com.seltanex.soltefen.views.familytree.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.im.model.CustomLocation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FamilyRelation implements IMember, Cloneable, Serializable{

    /**
     * Selection flag kept only on this object, read and written through isAdapterSelect and
     * setAdapterSelect.
     */
    private boolean adapterSelect;
    public String relation;
    public String name;
    public UserEntity user;
    public List<UserEntity> families;       // Optional, if has family
    public List<NMoment> moments;
    public String groupType;
    public boolean show;
    public boolean relation_nil;
    public boolean is_baby;
    public String id;                       // group relation id
    /**
     * Three-state: null means not stated, which isOurFamily handles differently from false.
     */
    public Boolean family;
    public boolean accepted;
    public String partner;
    public String creator_id;

    /**
     * These three tmp fields are used only while user is null; once user is set, getters read user
     * instead and the tmp values are not carried over.
     */
    private String tmpIMAccount;
    private String tmpIMId;
    private String tmpPeerRelation;
    public CustomLocation im_location;
    public CustomLocation peer_im_location;
    public boolean canChat;
    public boolean doNotDisturb;
    public List<UserEntity> pendingFamilies;
    public boolean required_location;
    public boolean viewLocation;
    public boolean peerViewLocation;

    public boolean core_relation;



    /**
     * Reads user and then relation, which must match the order they were written to the Parcel;
     * every other field keeps its default.
     */
    public FamilyRelation(Parcel in) {
        user = in.readParcelable(UserEntity.class.getClassLoader());// 反序列化
        relation = in.readString();
    }

    @Override
    public String getMId() {
        // Null without a user, which makes equals fall back to identity and hashCode return 0.
        return user!=null?user.getMId():null;
    }

    @Override
    public String getIMId() {
        if(user!=null){
            return user.getIMId();
        }else{
            return tmpIMId;
        }
    }

    @Override
    public void setIMId(String imId) {
        // Routes to user when present, otherwise keeps the id in tmpIMId so getIMId can still
        // return it.
        if(user!=null){
            user.setIMId(imId);
        }else{
            tmpIMId = imId;
        }
    }

    @Override
    public void setMFamily(boolean b) {
        family=b;
    }

    @Override
    public String getMName() {
        return user!=null?user.getMName():null;
    }

    @Override
    public boolean isShow() {
        return show;
    }
    @Override
    public void setShow(boolean b) {
        show=b;
    }

    @Override
    public void setMName(String name) {
        // Silently ignored when user is null, unlike setRemarksName, which always stores locally.
        if(user!=null) {
            user.setMName(name);
        }
    }

    @Override
    public void setMNickName(String s) {
        if(user!=null) {
            user.setMNickName(s);
        }
    }

    @Override
    public String getMNickName() {
        return user!=null?user.getMNickName():null;
    }

    @Override
    public void setRemarksName(String name) {
        // The remarks name is this object's own name field, independent of the user's name or
        // nickname.
        this.name=name;
    }

    @Override
    public String getRemarksName() {
        return name;
    }

    @Override
    public Baby getBaby() {
        return user!=null?user.getBaby():null;
    }

    @Override
    public void setBaby(Baby baby) {
        if(user!=null) {
            user.setBaby(baby);
        }
    }

    @Override
    public UserEntity getUserEntity() {
        return user;
    }

    @Override
    public long getBabyId() {
        // -1 stands for no user here, while most other numeric getters fall back to 0.
        return user!=null?user.getBabyId():-1;
    }

    @Override
    public String getIMAccount() {
        return user!=null?user.getIMAccount():tmpIMAccount;
    }

    @Override
    public void setIMAccount(String imAccount) {
        if(user!=null){
            user.setIMAccount(imAccount);
        }else{
            tmpIMAccount=imAccount;
        }
    }

    @Override
    public String getPermission() {
        return user!=null?user.getPermission():null;
    }

    @Override
    public String getPermissionTo() {
        return user!=null?user.getPermissionTo():null;
    }
    @Override
    public void setPermission(String p) {
        if(user!=null) {
            user.setPermission(p);
        }
    }

    @Override
    public int getTimelineVisibility() {
        return user!=null?user.getTimelineVisibility():0;
    }

    @Override
    public void setTimelineVisibility(int t) {
        if(user!=null) {
            user.setTimelineVisibility(t);
        }
    }

    @Override
    public boolean isAdopted() {
        return user!=null && user.isAdopted();
    }

    @Override
    public void setToAdopted() {
        if (user!=null) {
            user.setToAdopted();
        }
    }

    @Override
    public String getPeerRelation() {
        return user!=null?user.getPeerRelation():tmpPeerRelation;
    }

    @Override
    public void setPeerRelation(String peerRelation) {
        if(user!=null){
            user.setPeerRelation(peerRelation);
        }else{
            tmpPeerRelation=peerRelation;
        }
    }

    @Override
    public void setMBirthday(Long l) {
        if(user!=null) {
            user.setMBirthday(l);
        }
    }

    @Override
    public Long getMBirthday() {
        return user!=null?user.getMBirthday():null;
    }

    @Override
    public String getMDisplayBirthdayYYYYMMDD() {
        return user!=null?user.getMDisplayBirthdayYYYYMMDD():null;
    }
    @Override
    public String getMDisplayBirthdayAge() {
        return user!=null?user.getMDisplayBirthdayAge():null;
    }

    @Override
    public String getMDisplayBirthdayAgeLite() {
        return user!=null?user.getMDisplayBirthdayAgeLite():null;
    }

    @Override
    public Date getCreatedDate() {
        return user!=null?user.getCreatedDate():null;
    }

    @Override
    public Integer getMAge() {
        return user != null ? user.getMAge() : null;
    }

    @Override
    public long getAccountCreateTime() {
        return user!=null?user.getAccountCreateTime():0;
    }

    @Override
    public void setMPhone(String phone) {
        if(user!=null) {
            user.setMPhone(phone);
        }
    }

    @Override
    public String getMPhone() {
        return user!=null?user.getMPhone():null;
    }

    @Override
    public String getPhoneOrEmail() {
        return user!=null?user.getPhoneOrEmail():null;
    }

    @Override
    public String getPrimePhone() {
        return user!=null?user.getPrimePhone():null;
    }

    @Override
    public List<String> getMultiPhones() {
        return user!=null?user.getMultiPhones():null;
    }
    @Override
    public void setMultiPhones(List<String> list) {
        if(user!=null) {
            user.setMultiPhones(list);
        }
    }

    @Override
    public void setMPhoneCode(String phone_code) {
        if(user!=null) {
            user.setMPhoneCode(phone_code);
        }
    }

    @Override
    public String getMPhoneCode() {
        return user!=null?user.getMPhoneCode():null;
    }

    @Override
    public String getMaritalStatus() {
        // Reads the partner field directly rather than anything on user.
        return partner;
    }

    @Override
    public String getMGender() {
        // Passes the user's gender, or null when there is no user, through getDefaultGender.
        return getDefaultGender(user != null ? user.getMGender() : null);
    }

    @Override
    public void setMGender(String gender) {
        if(user!=null) {
            user.setMGender(gender);
        }
    }

    @Override
    public String getMAvatar() {
        return user!=null?user.getMAvatar():null;
    }

    @Override
    public void setMAvatar(String avatar) {
        if(user!=null) {
            user.setMAvatar(avatar);
        }
    }

    @Override
    public String getMBG() {
        return user!=null?user.getMBG():null;
    }

    @Override
    public void setMBG(String url) {
        if(user!=null){
            user.setMBG(url);
        }
    }

    @Override
    public String getMWebUrl() {
        return user!=null?user.getMWebUrl():null;
    }

    @Override
    public void setMWebUrl(String url) {
        if(user!=null){
            user.setMWebUrl(url);
        }
    }

    @Override
    public boolean hasAvatar() {
        // TextUtils.isEmpty counts both null and "" as empty, so a missing user also gives false.
        return !TextUtils.isEmpty(getMAvatar());
    }

    @Override
    public boolean isMVIP() {
        return user!=null && user.isMVIP();
    }

    @Override
    public long getMVIPExpiration() {
        return user!=null?user.getMVIPExpiration():0;
    }

    @Override
    public boolean isAdmin() {
        // True for the user's own admin flag or whenever isMyself() holds, even without a user.
        return (user!=null && user.isAdmin()) || isMyself();
    }

    @Override
    public boolean isInviteAccepted() {
        return accepted;
    }

    @Override
    public void setInvitedAccepted(boolean b) {
        accepted=b;
    }

    @Override
    public String getMRelationship() {
        return relation;
    }

    @Override
    public String getMemberState() {
        return user!=null?user.getMemberState():null;
    }

    @Override
    public void setMemberState(String state) {
        if(user!=null) {
            user.setMemberState(state);
        }
    }

    @Override
    public void _setRelationPrivate(String myRelation){
        // Writes the same field that getMRelationship returns and isOurFamily tests.
        this.relation = myRelation;
    }

    @Override
    public IMember[] getFamilyMembers() {
        // Returns null rather than an empty array when families is null or empty. toArray into
        // IMember[] requires each UserEntity to be an IMember.
        if(families!=null && families.size()>0){
            return families.toArray(new IMember[families.size()]);
        }
        return null;
    }

    @Override
    public void setFamilyMembers(List<UserEntity> family) {
        this.families=family;
    }

    @Override
    public Integer getFamilyMembersCount() {
        return user!=null?user.getFamilyMembersCount():0;
    }

    @Override
    public IMember[] getFamilyMembersLite() {
        if(user!=null)
            return user.getFamilyMembersLite();
        return null;
    }
    @Override
    public IMember[] getPendingFamilyMembers() {
        // Marks each pending UserEntity with pending=true on every call, so the list's elements
        // are changed as a side effect; null when there are none.
        if(pendingFamilies!=null && pendingFamilies.size()>0){
            IMember[] ms=new IMember[pendingFamilies.size()];
            for(int i=0;i<pendingFamilies.size();i++){
                pendingFamilies.get(i).pending=true;
                ms[i]=pendingFamilies.get(i);
            }
            return ms;
        }
        return null;
    }
    
    @Override
    public IMember[] getFather() {
        // These relative getters return empty arrays, never null, so callers can loop without
        // checks.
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
    public List<NMoment> getSoltefenMemory() {
        // Always null here, unlike the empty arrays above.
        return null;
    }

    @Override
    public Integer getCareValue() {
        return user!=null?user.getCareValue():null;
    }

    @Override
    public String getCareAction() {
        return user!=null?user.getCareAction():null;
    }

    @Override
    public String getCareInviteRelation() {
        return user!=null?user.getCareInviteRelation():null;
    }

    @Override
    public String getCareUrl() {
        return user!=null?user.getCareUrl():null;
    }

    @Override
    public String[] getSupportedFeatures() {
        return user!=null?user.getSupportedFeatures():null;
    }
    @Override
    public String getGroupType() {
        return groupType;
    }

    @Override
    public IMember getClone() {
        try {
            // Object.clone makes a shallow copy: user and the lists are shared, so setters that
            // delegate to user change the original as well. Null is returned only if the clone
            // call throws.
            return this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected IMember clone() throws CloneNotSupportedException {
        return (IMember) super.clone();
    }


    @Override
    public boolean isOurFamily(){
        // With family TRUE the result is true; with FALSE only isMyself() can make it true; with
        // null, isMyself() or a non-empty relation that is not isFans() does. For example, family
        // null, relation "father" and not a fan gives true.
        return (family!=null && family)
                || isMyself()
                || (family==null && !TextUtils.isEmpty(getMRelationship()) && !isFans());
    }

    @Override
    public boolean isUnsetRelation(){
        return relation_nil;
    }

    @Override
    public boolean isAdapterSelect() {
        return adapterSelect;
    }

    @Override
    public void setAdapterSelect(boolean select) {
        adapterSelect=select;
    }

    @Override
    public boolean isChild() {
        // True from the local is_baby flag alone, or from the user when one is present.
        return is_baby || (user!=null && user.isChild());
    }

    @Override
    public boolean notifyEnable() {
        return canChat;
    }

    @Override
    public boolean equals(Object o) {
        // Matches any IMember with the same non-null member id; if the other id is null, only
        // identity counts. An object without its own id equals another only if that one's id is
        // also null and it is the same instance.
        if(o instanceof IMember){
            String otherId = ((IMember) o).getMId();
            return otherId != null ? otherId.equals(getMId()) : super.equals(o);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and objects without an id all hash
        // to 0.
        String mId = getMId();
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public String getRelationId() {
        return id;
    }

    @Override
    public void setRelationId(String id) {
        this.id = id;
    }
}
