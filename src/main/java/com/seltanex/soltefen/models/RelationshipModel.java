/*
 * Holds one person's relationship to a baby, filled from JSON by Gson, with display helpers that
 * use the linked user when present and otherwise the relation key's visible label. Equality and
 * hashing both use only the linked user's id, so two models for the same user match whatever their
 * other fields hold.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.server.model.BasicModel;

public class RelationshipModel extends BasicModel {

    public static final String RELATIONSHIP_PATH = "relationships";
    public static final String BABIES_PATH = "babies";

    public static final String RELATIONSHIP_MODEL_FOLLOWERS_TYPE = "follower";
    public static final String RELATIONSHIP_MODEL_FAMILY_TYPE = "family";

    public long id;
    public String relation;

    public Baby baby;
    public User user;

    //relationship 内的permission，表示Follower有没有发布权限
    public String permission = "can_upload";

    public boolean family;

    public boolean editable;
    public boolean deletable;
    //关系定义是否可编辑
    public boolean type_editable;

    public boolean isChecked;

    /**
     * Prefers the user's non-empty display name; if user is null or the name is empty, shows the
     * relation key's visible label instead.
     */
    public String getDisplayName(){
        return user != null && !TextUtils.isEmpty(user.display_name) ? user.display_name : StringHelper.getRelationVisibleByKey(relation);
    }

    public String getRelation(){
        return StringHelper.getRelationVisibleByKey(relation);
    }

    public String getAvatar(){
        return user != null ?  user.getAvatar() : null;
    }

    public String getUserId() {
        return user != null ?  String.valueOf(user.id) : null;
    }

    /**
     * Returns null when Gson throws on bad input, because the exception is caught and ignored.
     */
    public static RelationshipModel getRelationshipModelFromStr(String str){
        RelationshipModel m = null;
        Gson gson = new Gson();
        try {
            m = gson.fromJson(str, RelationshipModel.class);
        } catch (Exception e) { }
        return m;
    }

    public String remark;

    @Override
    public int hashCode() {
        // Kept in step with equals: a model without a user hashes to 0, any other hashes to its
        // user id parsed as an int.
        return TextUtils.isEmpty(getUserId()) ? 0 : Integer.valueOf(getUserId());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RelationshipModel) || getUserId() == null)
            return false;

        RelationshipModel model = (RelationshipModel) obj;
        return model.getUserId() != null && model.getUserId().equalsIgnoreCase(getUserId());
    }
}
