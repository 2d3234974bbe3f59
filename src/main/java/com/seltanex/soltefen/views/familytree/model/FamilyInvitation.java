/*
 * Carries one invitation record and turns it into a `UserRelation` for display.
 */
package com.seltanex.soltefen.views.familytree.model;

import java.util.Date;

public class FamilyInvitation {
    /*
    * id : xxx
    * family:true
    * status:
    * relation:
    * invitation_message :{gender:1,avatar:{400x400 :invite message},profile:{first_name:}}
    * invitee :{display_name:Happy}
    */
    public String id;
    public Boolean family;
    public String status;
    public String relation;
    public MemberInvitationBean invitation_message;
    public Date updatedAt;
    public Date createdAt;
    public UserEntity invitee;

    /**
     * Copies id, invitee, relation, status and creation time. `family`, `invitation_message` and
     * `updatedAt` are not carried over to the relation.
     */
    public UserRelation convert(){
        UserRelation userRelation = new UserRelation();
        userRelation.invitationId = id;
        userRelation.withUser = invitee;
        userRelation.relation = relation;
        userRelation.status = status;
        userRelation.created_at = createdAt;
        return userRelation;
    }
}
