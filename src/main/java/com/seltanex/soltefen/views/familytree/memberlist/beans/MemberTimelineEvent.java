/*
 * Wraps one event record as a timeline row. The constructor picks a diary or album type from the
 * event's layout, and the display getters turn the record into age, date and author text. Those
 * strings are computed on first call and then kept, so they do not follow later edits to the
 * record. The like methods read and change the wrapped record itself.
 */
package com.seltanex.soltefen.views.familytree.memberlist.beans;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.repository.provider.MemberProvider;

import java.util.Date;

public class MemberTimelineEvent extends MemberTimelineBaseModel<NEvents> {

    private String mBirthdayAge;
    private String photoDateStr;
    private String mAuthor;
    public boolean isLatestOne;

    /**
     * The event and its layout must be non-null, because a switch on a null String throws. A
     * layout outside the five listed leaves the content type at 0.
     */
    public MemberTimelineEvent(NEvents event) {
        setData(event);
        switch (event.layout) {
            case "text":
            case "rich_text":
                setContentType(TYPE_DIARY);
                break;

            case "picture":
            case "collection":
            case "video":
                setContentType(TYPE_ALBUM);
                break;
        }
    }

    /**
     * True when there is no record or id, when the id is "0", or when the id starts with a minus
     * sign, such as "-17".
     */
    public boolean isNoSocialFeedItem() {
        return data == null
                || data.id == null
                || "0".equals(data.id)
                || data.id.startsWith("-");
    }

    /**
     * This method needs data to be set, since it reads the baby id before any null check. If there
     * is no member or birthday, it stores "" so that later calls return at once and do not repeat
     * the member lookup.
     */
    public String getBirthdayAgeStr() {
        if(mBirthdayAge != null)
            return mBirthdayAge;
        IMember m = MemberProvider.getInstance().getMemberByBabyId(data.getBabyId());

        if(m != null && m.getMBirthday() != null) {
            mBirthdayAge = LocalizationUtils.getAgeStrForMoment(m.getMBirthday(), new Date(data.taken_at_gmt));
        }
        if(mBirthdayAge == null)
            mBirthdayAge = "";
        return mBirthdayAge;
    }

    public String getPhotoDateStr() {
        if(photoDateStr != null)
            return photoDateStr;
        // A zero timestamp stores nothing, so the method returns null and tries again on the next
        // call.
        if(data != null && data.taken_at_gmt != 0) {
            photoDateStr = DateHelper.prettifyDate(new Date(data.taken_at_gmt));
        }
        return photoDateStr;
    }

    public String getAuthor() {
        if(mAuthor != null)
            return mAuthor;
        if(data != null) {
            mAuthor = data.getHomeListRelationShowStr();
        }
        return mAuthor;
    }

    public int getLikeCount() {
        return data.likes_count;
    }

    public int getCmtCount() {
        return data.comments_count;
    }

    public boolean isMeLiked() {
        return data.isLike;
    }

    /**
     * The count changes on every call, whatever isLike was before, so two likes in a row add 2.
     * Unliking at 0 goes to -1 and is clamped back to 0.
     */
    public void setMeLiked(boolean like) {
        data.isLike = like;
        if(like)
            data.likes_count ++;
        else {
            data.likes_count --;
            if(data.likes_count < 0)
                data.likes_count = 0;
        }
    }

    public int getPhotosCount() {
        return data.pictures_count;
    }

    public int getVideosCount() {
        return data.videos_count;
    }
}
