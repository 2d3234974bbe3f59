/*
 * An ORMLite row in the "likes" table that Gson also fills from JSON. The two init overloads copy
 * a like from CommentLikeModel or from CommentModel.
 */
package com.seltanex.soltefen.repository.server.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.models.CommentLikeModel;
import com.seltanex.soltefen.models.CommentModel;

import java.util.Date;

@DatabaseTable(tableName = "likes")
public class LikesModel {
    /**
     * id is the primary key, so each like id maps to one row.
     */
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public long user_id;
    @DatabaseField
    public boolean anonymous;
    @DatabaseField
    public String display_name;
    @DatabaseField
    public String profile_picture;
    @DatabaseField
    public String type;
    @DatabaseField
    public Date created_at;
    @DatabaseField
    public String collection_id;
    /**
     * The JSON key likable_id fills event_id.
     */
    @SerializedName("likable_id")
    @DatabaseField
    public String event_id;

    /**
     * This field has no DatabaseField, so it is not stored, and rows read from the database start
     * as true.
     */
    public boolean active = true;

    /**
     * Only the exact type "like" counts. Null or any other string gives false.
     */
    public boolean isLike() {
        return "like".equals(type);
    }

    public void init(CommentLikeModel model) {
        id = model.getId();
        user_id = model.getUser_id();
        anonymous = model.getAnonymous();
        display_name = model.getDisplay_name();
        profile_picture = model.getProfile_picture();
        type = model.getType();
        created_at = model.getCreated_at();
        // The likable id is stored in its string form; a null collection id stays null.
        collection_id = model.getCollection_id();
        event_id = String.valueOf(model.getLikable_id());
        active = model.getActive();
    }

    /**
     * Reads public fields directly, where the other overload uses getters, but copies the same
     * values into the same fields.
     */
    public void init(CommentModel model) {
        id = model.id;
        user_id = model.user_id;
        anonymous = model.anonymous;
        display_name = model.display_name;
        profile_picture = model.profile_picture;
        type = model.getType();
        created_at = model.created_at;
        collection_id = model.collection_id;
        event_id = String.valueOf(model.likable_id);
        active = model.active;
    }
}
