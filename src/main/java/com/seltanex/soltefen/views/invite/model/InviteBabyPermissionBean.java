/*
 * One permission entry for a baby, with name, relation, permission, id and an optional nested
 * babies list. The constructors fill only the fields they are given and leave the rest at their
 * defaults.
 */
package com.seltanex.soltefen.views.invite.model;

import com.seltanex.soltefen.models.IMember;

import java.util.Date;
import java.util.List;

public class InviteBabyPermissionBean {
    public Date birthday;
    public String name, relation, permission;
    public String profile_picture;
    public long id;
    public List<InviteBabyPermissionBean> babies;

    public InviteBabyPermissionBean() {
    }
    public InviteBabyPermissionBean(String permission){
        this.permission =permission;
    }
    public InviteBabyPermissionBean(String permission, List<InviteBabyPermissionBean> shareMembers){
        this(permission);
        this.babies = shareMembers;
    }
    public InviteBabyPermissionBean(List<InviteBabyPermissionBean> shareMembers){
        babies = shareMembers;
    }
    public InviteBabyPermissionBean(IMember member){
        this(member.getPermission());
        try{
            // If reading or converting getIMId throws anything, the id comes from getMId instead;
            // an exception from that second call is not caught.
            id = Long.valueOf(member.getIMId());
        }catch(Throwable t){
            id = Long.valueOf(member.getMId());
        }
    }
}
