/*
 * Wraps a lightweight user record (a nullable numeric id, a display name and a picture string) so
 * it can be passed wherever an IMember is expected in the family tree views. Reads of identity,
 * name and avatar come straight from the constructor properties. Nothing is cached, so later
 * changes to the mutable display_name and profile_picture properties show up on the next read.
 * Gender, relationship and member state read as empty strings and age reads as null. The member
 * reports itself as not a child, and its visibility is fixed at shown.
 */
package com.seltanex.soltefen.views.familytree.model

import com.seltanex.soltefen.models.Baby
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import java.util.Date

/**
 * Only the three constructor properties hold state. id is a val and is read only by getMId.
 * display_name backs both getMName and getMNickName, so those two always return the same text.
 * profile_picture is non-null, so getMAvatar can hand it back without a fallback.
 */
class UserLite(val id:Long?, var display_name:String?, var profile_picture:String):IMember {
    override fun getSupportedFeatures(): Array<String?> {
        TODO("Not yet implemented")
    }

    /**
     * Because id is a val, the null check smart-casts it for toString. 42 becomes "42" and -7
     * becomes "-7". A null id yields the empty string, so any two instances without an id report
     * the same id value.
     */
    override fun getMId(): String {
        return if(id!=null) id.toString() else ""
    }

    override fun getMBG(): String {
        TODO("Not yet implemented")
    }

    override fun setMBG(bgUrl: String?) {
        TODO("Not yet implemented")
    }

    override fun getMWebUrl(): String {
        TODO("Not yet implemented")
    }

    override fun setMWebUrl(webUrl: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Gender is not carried by this record. An empty string is returned rather than null, so the
     * non-null String return type holds and callers simply see no gender information.
     */
    override fun getMGender(): String {
        return ""
    }

    override fun setMGender(gender: String?) {
        TODO("Not yet implemented")
    }

    override fun getMPhone(): String {
        TODO("Not yet implemented")
    }

    override fun setMPhone(phone: String?) {
        TODO("Not yet implemented")
    }

    override fun getMPhoneCode(): String {
        TODO("Not yet implemented")
    }

    override fun setMPhoneCode(phoneCode: String?) {
        TODO("Not yet implemented")
    }

    override fun getMultiPhones(): MutableList<String> {
        TODO("Not yet implemented")
    }

    override fun setMultiPhones(phones: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun getSoltefenMemory(): MutableList<NMoment> {
        TODO("Not yet implemented")
    }

    override fun getRelationId(): String {
        TODO("Not yet implemented")
    }

    override fun setRelationId(relationId: String?) {
        TODO("Not yet implemented")
    }

    /**
     * No age is stored for this record. Null is returned through the nullable Int? type, so
     * callers must handle the null case rather than expect a number such as 0.
     */
    override fun getMAge(): Int? {
        return null
    }

    override fun _setRelationPrivate(relationship: String?) {
        TODO("Not yet implemented")
    }

    override fun getPeerRelation(): String {
        TODO("Not yet implemented")
    }

    override fun setPeerRelation(relation: String?) {
        TODO("Not yet implemented")
    }

    override fun getMDisplayBirthdayYYYYMMDD(): String {
        TODO("Not yet implemented")
    }

    override fun getMDisplayBirthdayAge(): String {
        TODO("Not yet implemented")
    }

    override fun getMDisplayBirthdayAgeLite(): String {
        TODO("Not yet implemented")
    }

    override fun notifyEnable(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getUserEntity(): UserEntity {
        TODO("Not yet implemented")
    }

    override fun getBabyId(): Long {
        TODO("Not yet implemented")
    }

    override fun getFamilyMembers(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getFamilyMembersCount(): Int? {
        TODO("Not yet implemented")
    }

    override fun getPendingFamilyMembers(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getPartner(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getChildren(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getFather(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getMother(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getGrandma(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getGrandpa(): Array<IMember> {
        TODO("Not yet implemented")
    }

    override fun getFamilyMembersLite(): Array<IMember?> {
        TODO("Not yet implemented")
    }

    override fun setFamilyMembers(family: MutableList<UserEntity>?) {
        TODO("Not yet implemented")
    }

    override fun getPets(): Array<IMember?> {
        TODO("Not yet implemented")
    }

    /**
     * Returns false on every call, so any logic that branches on child status treats each UserLite
     * as not a child.
     */
    override fun isChild(): Boolean {
        return false
    }

    override fun isAdopted(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isAdmin(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getMaritalStatus(): String {
        TODO("Not yet implemented")
    }

    /**
     * The Elvis fallback turns a null display_name into "", which satisfies the non-null String
     * return. The property is read on every call, so reassigning display_name changes the results
     * of later calls.
     */
    override fun getMName(): String {
        return display_name ?: ""
    }

    override fun setMName(name: String?) {
        TODO("Not yet implemented")
    }

    override fun setMNickName(nickName: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Uses the same expression as getMName, so the name and nickname never differ for this type. A
     * null display_name gives "" for both.
     */
    override fun getMNickName(): String {
        return display_name ?: ""
    }

    override fun isUnsetRelation(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getCreatedDate(): Date {
        TODO("Not yet implemented")
    }

    override fun getIMAccount(): String {
        TODO("Not yet implemented")
    }

    override fun setIMAccount(imAccount: String?) {
        TODO("Not yet implemented")
    }

    override fun getIMId(): String {
        TODO("Not yet implemented")
    }

    override fun setIMId(imId: String?) {
        TODO("Not yet implemented")
    }

    override fun getBaby(): Baby {
        TODO("Not yet implemented")
    }

    override fun setBaby(baby: Baby?) {
        TODO("Not yet implemented")
    }

    override fun getMBirthday(): Long? {
        TODO("Not yet implemented")
    }

    override fun setMBirthday(birthday: Long?) {
        TODO("Not yet implemented")
    }

    override fun getGroupType(): String {
        TODO("Not yet implemented")
    }

    override fun getAccountCreateTime(): Long {
        TODO("Not yet implemented")
    }

    /**
     * profile_picture is declared non-null, so it is returned as is. An empty string passes
     * through unchanged, and reassigning the property changes what later calls return.
     */
    override fun getMAvatar(): String {
        return profile_picture
    }

    override fun setMAvatar(avatar: String?) {
        TODO("Not yet implemented")
    }

    override fun getPermission(): String {
        TODO("Not yet implemented")
    }

    override fun setPermission(permission: String?) {
        TODO("Not yet implemented")
    }

    override fun getPermissionTo(): String {
        TODO("Not yet implemented")
    }

    override fun isOurFamily(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setMFamily(isFamily: Boolean) {
        TODO("Not yet implemented")
    }

    override fun isInviteAccepted(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Relationship is not carried by this record. An empty string rather than null keeps the
     * non-null String contract for callers.
     */
    override fun getMRelationship(): String {
        return ""
    }

    /**
     * Member state is likewise reported as an empty string rather than null.
     */
    override fun getMemberState(): String {
        return ""
    }

    override fun setMemberState(state: String?) {
        TODO("Not yet implemented")
    }

    override fun getTimelineVisibility(): Int {
        TODO("Not yet implemented")
    }

    override fun setTimelineVisibility(count: Int) {
        TODO("Not yet implemented")
    }

    override fun getCareUrl(): String {
        TODO("Not yet implemented")
    }

    override fun getCareValue(): Int? {
        TODO("Not yet implemented")
    }

    override fun getCareInviteRelation(): String {
        TODO("Not yet implemented")
    }

    override fun setInvitedAccepted(accepted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getCareAction(): String {
        TODO("Not yet implemented")
    }

    override fun getRemarksName(): String {
        TODO("Not yet implemented")
    }

    override fun setRemarksName(remarksName: String?) {
        TODO("Not yet implemented")
    }

    override fun isAdapterSelect(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAdapterSelect(isSelect: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Visibility is fixed at true, and no field stores it, so every call returns the same answer.
     */
    override fun isShow(): Boolean {
        return true
    }

    /**
     * The argument is ignored and nothing is stored, so isShow still returns true after
     * setShow(false).
     */
    override fun setShow(show: Boolean) {
    }

    override fun getPhoneOrEmail(): String {
        TODO("Not yet implemented")
    }

    override fun isMVIP(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getMVIPExpiration(): Long {
        TODO("Not yet implemented")
    }

    override fun hasAvatar(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getPrimePhone(): String {
        TODO("Not yet implemented")
    }

    override fun setToAdopted() {
        TODO("Not yet implemented")
    }

    override fun getClone(): IMember {
        TODO("Not yet implemented")
    }
}
