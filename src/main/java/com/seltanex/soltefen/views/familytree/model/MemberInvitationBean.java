package com.seltanex.soltefen.views.familytree.model;

import java.util.Map;

/**
 * A family invitation as the server answers it (after inviting), and the invitation message
 * shown with a pending invitation: gender, avatar by size, profile (first_name...).
 */
public class MemberInvitationBean {
    public String id;
    public String status;
    public String relation;
    public Boolean family;
    public int gender;
    public Map<String, String> avatar;
    public Map<String, String> profile;
}
