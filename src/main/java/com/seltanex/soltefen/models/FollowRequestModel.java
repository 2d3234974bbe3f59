/*
 * Model for one follow request, linking the acting user, the target user and up to two babies
 * along with state flags, timestamps and where it came from. After fields are filled, init()
 * prepares the nested baby, and getBabyName() then gives a display name or a generic fallback.
 */
package com.seltanex.soltefen.models;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;

import java.util.Date;

public class FollowRequestModel extends Model {
    /**
     * Possible values for the ref field.
     */
    public static final String REQUESTS_REF_USER= "user";
    public static final String REQUESTS_REF_RECOMMEND= "recommend";
    public static final String REQUESTS_REF_SEARCH= "search";

    public long id;
    public String type;
    public boolean active;
    public boolean family;
    public User user;
    public String ref;
    public Baby baby_friend;
    public Baby baby;
    public User actor;
    public String relation;
    public boolean accepted;
    public Date created_at;
    public Date updated_at;
    /**
     * Default request reason, kept whenever no value replaces it.
     */
    public String request_reason = "什么也没说...";

    /**
     * Only the nested baby needs setup; a missing baby is skipped.
     */
    public void init() {
        if(baby != null) {
            baby.init();
        }
    }

    public String getBabyName() {
        if(baby != null) {
            return baby.getDisplayName();
        }
        // Without a baby, a localized generic label is returned instead.
        return Global.getString(R.string.your_baby);
    }
}
