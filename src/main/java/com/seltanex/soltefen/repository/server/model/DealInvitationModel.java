package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.Baby;

/**
 * Answer to accepting or refusing an invitation: the baby joined, when one was.
 */
public class DealInvitationModel {
    public Baby baby;
}
