/*
 * Invitation record linking an inviter, an invitee and babies, with counts, a code, related
 * moments and the ids that have accepted. A local isChecked flag keeps selection state alongside
 * the fields. init() must run before the baby is used, and getInviteeRelationship() turns the
 * invitee's relation key into visible text.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.StringHelper;

import java.util.Date;
import java.util.List;

public class Invitations {
    /**
     * Operation names for answering an invitation: accept or deny.
     */
    public static final String OP_ACCEPT="accept";
    public static final String OP_DENY ="deny";

    public long id;
    public long baby_id;
    public String name;
    public String profile_picture;
    public String request_id;
    public int view_count;
    public String type;
    public String uid;
    public boolean active;
    public boolean accepted;
    public boolean family;
    public Baby baby;
    public Baby baby_friend;
    public UserForInvition invitor;
    public UserForInvition invitee;
    public Date created_at;
    public Date updated_at;
    public String code;
    public int accepted_count;
    public String message;
    public List<NMoment> moments;
    public String provider;
    public int[] accepted_ids;


    //本地属性
    public boolean isChecked;

    /**
     * Prepares the nested baby when present; other nested objects are left untouched.
     */
    public void init() {
        if(baby != null) {
            baby.init();
        }
    }

    /**
     * A missing invitee or an empty relation both fall back to the localized family label.
     */
    public String getInviteeRelationship() {
        if(invitee == null || TextUtils.isEmpty(this.invitee.relation))
            return Global.getString(R.string.family);
        // Otherwise the stored relation key is mapped to its visible text by StringHelper.
        return StringHelper.getRelationVisibleByKey(invitee.relation);
    }
}
