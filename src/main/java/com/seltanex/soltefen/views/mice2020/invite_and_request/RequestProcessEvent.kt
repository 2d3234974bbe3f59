/*
 * Event pairing an integer eventType code with one InvitationForFamiHouse.Invitation, both
 * read-only.
 */
package com.seltanex.soltefen.views.mice2020.invite_and_request

import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse

class RequestProcessEvent(val eventType: Int, val invite: InvitationForFamiHouse.Invitation) {
}
