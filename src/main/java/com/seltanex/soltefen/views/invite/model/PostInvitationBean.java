package com.seltanex.soltefen.views.invite.model;

import java.util.List;

/**
 * Body of the family invitation request (family_invitations): who invites whom, as family or
 * friend, with which relation, permission and babies. Fields left null are not sent.
 */
public class PostInvitationBean {

    public String user_id;
    public String phone;
    public String phone_code;
    public String from;
    public InnerFamilyInvitation family_invitation;

    public static class InnerFamilyInvitation {
        public String invitee_id;
        public String relation;
        public String permission;
        public Boolean permission_nil;
        public Boolean family;
        public String family_relation_id;
        public String note;
        public String source;
        public List<InviteBabyPermissionBean> babies;
        public List<InviteBabyPermissionBean> invitee_babies;
    }
}
