/*
 * Holds a member id and a new privacy value, both plain strings fixed when constructed.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.event

class ChangeMemberPrivacyEvent(val memberId:String, val newPrivacy:String) {
}
