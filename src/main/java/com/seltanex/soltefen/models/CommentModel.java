/*
 * Holds one comment or like on a moment or event, stored in the ORMLite "comments" table and
 * passed between Android components as a Parcelable. It is filled by one of the init overloads:
 * from a CommentLikeModel, from a NotificationV2Model, or as a new like by the signed-in user on
 * an NMoment. Equality and hashing use only id, and the natural order is by created_at, so sorting
 * puts the oldest first. The target item is read through getDataId, which prefers likable_id over
 * commentable_id.
 */
package com.seltanex.soltefen.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;

import java.util.ArrayList;
import java.util.Date;

@DatabaseTable(tableName="comments")
public class CommentModel implements Parcelable,Comparable<CommentModel>{
    /**
     * Paired with likable_id: getDataId reads likable_id first and falls back to this one.
     */
    @DatabaseField
    public String commentable_id;//和likable_id同时起作用
    @DatabaseField
    public String likable_id;
    @DatabaseField
    public String commentable_type;//和likable_type同时起作用
    @DatabaseField
    public String likable_type;
    @DatabaseField
    public String collection_id;

    //commenttype
    public static final String TYPE_COMMENT = "comment";//评论
    /**
     * The type values are matched case-insensitively by isTypeRedLike and isTypeComment.
     */
    public static final String TYPE_LIKE = "like";//喜欢
    public static final String TYPE_RED_LIKE = "red_like";//红心
    //id
    @DatabaseField(id=true)
    public long id;

    @DatabaseField
    public long user_id;

    @DatabaseField
    public String content;

    /**
     * Private, so reads and writes go through getType and setType.
     */
    @DatabaseField
    private String type;

    @DatabaseField
    public String display_name;

    /**
     * Has no DatabaseField annotation and is not written to the Parcel, so it lives only in
     * memory.
     */
    public String gender;

    @DatabaseField
    public String profile_picture;

    @DatabaseField
    public boolean anonymous;

    //名字
    @DatabaseField
    public String reply_name;
    @DatabaseField
    public Date created_at;
    @DatabaseField
    public String notify_to;

    /**
     * Has no DatabaseField annotation and defaults to true; init(CommentLikeModel) copies it from
     * the source model.
     */
    public boolean active = true;
    public ArrayList<ATSCommentModel> ats;
    @DatabaseField
    public String atsJson;

    public CommentModel(){
    }

    public CommentModel(long p_user_id,String p_display_name){
        user_id = p_user_id;
        display_name = p_display_name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value. Fields not read here, such as created_at, notify_to and
     * collection_id, keep their defaults.
     */
    protected CommentModel(Parcel in) {
        id = in.readLong();
        user_id = in.readLong();
        type = in.readString();
        anonymous = in.readByte() != 0;
        reply_name = in.readString();
        content = in.readString();
        display_name = in.readString();
        profile_picture = in.readString();
        commentable_type = in.readString();
        likable_type = in.readString();
        commentable_id = in.readString();
        likable_id = in.readString();
    }

    /**
     * Uppercases only the first character: "bob" becomes "Bob" and "a" becomes "A". A null or
     * empty name is returned unchanged.
     */
    public String getCmtDisplayName(){
        String result = display_name;
        if(!TextUtils.isEmpty(display_name))
            result = "" + display_name.substring(0,1).toUpperCase() + ((display_name.length()>1)?display_name.substring(1):"");
        return result;
    }

    public String getReply(){
        return reply_name;
    }
    /**
     * True when the signed-in user did not write this comment, so a reply is offered only on other
     * people's comments.
     */
    public boolean getRepliable(){
        return UserProvider.getUserId() != getUserId();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public Date getDateTime(){
        return created_at;
    }

    /**
     * getRelationship and setRelationship read and write display_name, not a separate field.
     */
    public String getRelationship(){
        return display_name;
    }

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public void setRelationship(String relationship){
        display_name = relationship;
    }

    public boolean isTypeRedLike(){
        return CommentModel.TYPE_RED_LIKE.equalsIgnoreCase(getType());
    }

    public boolean isTypeComment(){
        return TYPE_COMMENT.equalsIgnoreCase(getType());
    }

    /**
     * A row counts as an event comment when either the comment type or the like type is "Event",
     * ignoring case.
     */
    public boolean isEventComment(){
        return "Event".equalsIgnoreCase(commentable_type) || "Event".equalsIgnoreCase(likable_type);
    }

    /**
     * Event comments return null, so a reply built from this value carries no target item id.
     */
    public String getDataIdForReply(){
        if(isEventComment())
            return null;
        else
            return getDataId();
    }

    /**
     * Empty strings count as absent, so a likable_id of "" falls through to commentable_id.
     */
    public String getDataId(){
        if(!TextUtils.isEmpty(likable_id))
            return likable_id;
        else if(!TextUtils.isEmpty(commentable_id))
            return commentable_id;
        else
            return null;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null)
            return false;
        if(!(o instanceof CommentModel))
            return false;
        // Two models are equal when their ids match, whatever their other fields hold.
        return id == ((CommentModel)o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits in the same way Long.hashCode does, so it stays
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Copies a server comment or like into this model; the ids go through idToString so that a
     * null stays null.
     */
    public void init(CommentLikeModel p_model){
        id = p_model.getId();
        user_id = p_model.getUser_id();
        display_name = p_model.getDisplay_name();
        anonymous = p_model.getAnonymous();
        profile_picture = p_model.getProfile_picture();
        type = p_model.getType();
        commentable_id = idToString(p_model.getCommentable_id());
        commentable_type = p_model.getCommentable_type();
        // An empty incoming reply name keeps the current reply_name instead of clearing it.
        if(!TextUtils.isEmpty(p_model.getReply_name()))
            reply_name = p_model.getReply_name();
        notify_to = p_model.getNotify_to();
        created_at = p_model.getCreated_at();
        content = p_model.getContent();
        collection_id = idToString(p_model.getCollection_id());
        active = p_model.getActive();
    }

    private static String idToString(Object value){
        // For example, 42 becomes "42" and null stays null rather than becoming the text "null".
        return value == null ? null : String.valueOf(value);
    }

    public void init(NotificationV2Model p_model){
        id = p_model.comment_id;
        // user_id and profile_picture are taken from the notification only when from_user is
        // present; otherwise they keep their earlier values.
        if(p_model.from_user != null) {
            user_id = Long.valueOf(p_model.from_user_id);
            profile_picture = p_model.from_profile_picture;
        }
        display_name = p_model.who;
        if(p_model.reply)
            reply_name = p_model.reply_name;
        // The notification time is in seconds and Date needs milliseconds, so 1500 becomes 1500000
        // ms.
        created_at = new Date(p_model.time * 1000L);
        content = p_model.content;
        type = p_model.type;
    }

    /**
     * Orders by created_at, oldest first; both models need a non-null created_at or getTime
     * throws.
     */
    @Override
    public int compareTo(CommentModel commentModel) {
        if(created_at.getTime() > commentModel.getDateTime().getTime()){
            return 1;
        }else if(created_at.getTime() < commentModel.getDateTime().getTime())
            return -1;
        else
            return 0;
    }

    /**
     * Builds a like by the signed-in user on the given moment, dated now, with the display name
     * taken from the relation_me string resource.
     */
    public void init(NMoment moment){
        active = true;
        likable_id = moment.id;
        collection_id = moment.event_id;
        user_id = UserProvider.getUserId();
        display_name = Global.getString(R.string.relation_me);
        created_at = new Date();
        profile_picture = UserProvider.getUser().profile_picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(user_id);
        dest.writeString(type);
        dest.writeByte((byte) (anonymous ? 1 : 0));
        dest.writeString(reply_name);
        dest.writeString(content);
        dest.writeString(display_name);
        dest.writeString(profile_picture);
        dest.writeString(commentable_type);
        dest.writeString(likable_type);
        dest.writeString(commentable_id);
        dest.writeString(likable_id);
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}
