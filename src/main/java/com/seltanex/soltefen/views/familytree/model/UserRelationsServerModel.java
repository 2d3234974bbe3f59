package com.seltanex.soltefen.views.familytree.model;

import com.seltanex.soltefen.models.User;

import java.util.List;

/**
 * A member's family list from the server: the members, the pending family invitations and, for
 * the signed-in user's own list, the user.
 */
public class UserRelationsServerModel {
    public User user;
    public List<UserRelation> list;
    public List<FamilyInvitation> familyInvitations;
}
