/*
 * Holds a list of family invitations as plain public fields. Each Invitation stores the ids,
 * relation and permission strings for both sides, the users involved, babies, moments and an
 * optional group summary. A few getters derive display values from these fields: a he/she string
 * from the inviting user's gender, and a member object that holds the permission the other side
 * grants.
 */
package com.seltanex.soltefen.views.invite.beans;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.BabyMomentsModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;

import java.util.Date;
import java.util.List;

public class InvitationForFamiHouse {
    public static final String OP_ACCEPTED = "accepted";
    public static final String OP_REJECTED = "rejected";
    public List<Invitation> family_invitations;

    public static class Invitation {
        public long id;
        public long from_user_id;
        public boolean is_child;
        public String relation;
        public String permission;
        public String peer_relation;
        public String peer_permission;
        public List<String> user_family_relation_ids;

        public boolean family;
        public boolean l_is_read;
        public String message;
        public String source;
        public boolean permission_nil;
        public Date created_at, updated_at;
        public String note;
        public User user, from_user, invitee;
        public List<InviteBabyPermissionBean> invitee_babies;
        public List<NMoment> moments;
        public GroupSummary groupSummary;
        public String reason;
        public List<InviteBabyPermissionBean> babies;
        public String long_message;
        public boolean only_share_babies;

        public boolean isFamily() {
            return family;
        }

        /**
         * Returns the babies list, not invitee_babies.
         */
        public List<InviteBabyPermissionBean> getAuthorizedToMeMembers(){
            return babies;
        }

        public String getAlbumPermissionTo() {
            return permission;
        }

        public String getGenderObject() {
            // Gender "female" or "girl" gives cap_she; a null user or any other gender, "male"
            // included, gives cap_he.
            return Global.getString(user!=null&&("female".equals(user.gender)||"girl".equals(user.gender))?R.string.cap_she:R.string.cap_he);
        }

        public String getAlbumPermissionWithMe() {
            // Reads through the cached member so the same defaults apply here.
            return getPermissionWithMeFakeMember().getPermission();
        }

        /**
         * Built on first request and then reused, so later changes to user, peer_permission or
         * family are not picked up.
         */
        private IMember permissionWithMeFakeMember;
        public IMember getPermissionWithMeFakeMember(){
            if(permissionWithMeFakeMember == null){
                permissionWithMeFakeMember = new UserEntity();
                // A missing user counts as "male".
                permissionWithMeFakeMember.setMGender(user!=null?user.gender:"male");
                // Example: peer_permission null with family true gives "can_upload", and with
                // family false gives "can_view_latest"; a non-null peer_permission is used as is.
                permissionWithMeFakeMember.setPermission(peer_permission!=null?peer_permission:(family?"can_upload":"can_view_latest"));
            }
            return permissionWithMeFakeMember;
        }
    }

    /**
     * A non-static inner class, so each instance needs an outer InvitationForFamiHouse.
     */
    public class GroupSummary {
        public List<String> members;
        public BabyMomentsModel moments;
        public int membersCount;
    }
}
