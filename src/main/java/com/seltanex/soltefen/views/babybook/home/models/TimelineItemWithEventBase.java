/*
 * Wraps an NEvents bean as a timeline row and derives what the row shows: the creation time used
 * for newest-first sorting, the day, the photo date, the baby's age, the author and an HTML header
 * with clickable user names. Like and comment state is kept consistent in three places: the flag
 * and counters on the bean, a list, and, for beans that are not family feeds, an asynchronous
 * count update through NEventsFactory. Family feed beans hold the like and comment lists
 * themselves, while other events keep them in this item's fields. Feed header keys group
 * consecutive items from one upload so that repeated headers and margins can be collapsed.
 */
package com.seltanex.soltefen.views.babybook.home.models;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TimelineItemWithEventBase extends TimelineItemBaseModel<NEvents> implements Comparable<TimelineItemWithEventBase> {

    /**
     * Cached age text, computed once by getBirthdayAgeStr; an empty string means no age could be
     * derived.
     */
    String mBirthdayAge;
    /**
     * Like list for beans that are not family feeds, which hold no list of their own here.
     */
    private List<LikesModel> tmpLikes;
    /**
     * Comment list for beans that are not family feeds, the counterpart of tmpLikes.
     */
    private List<CommentModel> tmpCmts;

    public String getId() {
        return data != null ? data.id : null;
    }

    /**
     * Prefers created_at, falls back to taken_at_gmt, and returns 0 when neither is set or data is
     * null; compareTo sorts on this value.
     */
    public long getCreateTime() {
        if(data != null && data.created_at != null) {
            return data.created_at.getTime();
        } else if(data != null && data.taken_at_gmt != 0) {
            return data.taken_at_gmt;
        } else {
            return 0l;
        }
    }

    public int getDay() {
        // Returns the third element of the array DateHelper builds from the taken time, or 0 when
        // there is no taken time.
        if(data != null && data.taken_at_gmt != 0) {
            int[] ymd = DateHelper.getDateByYMDHMS(data.taken_at_gmt);
            return ymd[2];
        } else {
            return 0;
        }
    }

    public int getMonth() {
        return data != null ? data.months : -1;
    }

    public boolean isDiary() {
        return data != null && data.isDiary();
    }

    /**
     * A header is shown unless the previous item has the same key: two consecutive feeds with
     * upload_group_id "g1" give true and then false. Items with a null key always show one.
     */
    public boolean showFeedHeader(String lastFeedHeaderKey) {
        return lastFeedHeaderKey == null || !lastFeedHeaderKey.equals(getFeedHeaderKey());
    }

    /**
     * Drops the bottom margin only when the next item shares this item's non-null key, so one
     * upload group is drawn without gaps.
     */
    public boolean hideFeedBottomMargin(String nextFeedHeaderKey) {
        return nextFeedHeaderKey != null && nextFeedHeaderKey.equals(getFeedHeaderKey());
    }

    public String getFeedHeaderKey() {
        return data instanceof FamilyFeedsServerBean.FamilyFeedsBean ? ((FamilyFeedsServerBean.FamilyFeedsBean) data).upload_group_id : null;
    }

    public String getBirthdayAgeStr() {
        if(mBirthdayAge != null) return mBirthdayAge;

        // Set to empty before the lookup so that a failed lookup is cached too and is not repeated
        // on later calls.
        mBirthdayAge = "";

        // Age is only shown for feeds tied to a single baby
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            FamilyFeedsServerBean.FamilyFeedsBaby[] babies = data.user_list;
            // A family feed with no baby list or with several babies gets no age text.
            if(babies == null || babies.length > 1) {
                return mBirthdayAge;
            }
        }

        Date birthday = null;
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean && data.user_list != null && data.user_list.length > 0) {
            birthday = data.user_list[0].getBirthday();
        }

        // Fallback order: the feed's first baby, then the member for the baby id, then the baby
        // from BabyProvider.
        if(birthday == null) {
            IMember member = MemberProvider.getInstance().getMemberByBabyId(data.getBabyId());
            if(member != null && member.getMBirthday() != null) {
                birthday = new Date(member.getMBirthday());
            } else {
                Baby baby = BabyProvider.getInstance().getBabyById(data.getBabyId());
                if(baby != null) {
                    birthday = baby.getBirthday();
                }
            }
        }

        if(birthday != null) {
            // Age is measured at the photo's taken time, not at the current date.
            mBirthdayAge = DateHelper.ymddayFromBirthday(birthday, new Date(data.taken_at_gmt));
        }

        return mBirthdayAge;
    }

    public String getPostDateStr() {
        return getPhotoDateStr();
    }

    /**
     * Returns null when data is null or the taken time is 0.
     */
    public String getPhotoDateStr() {
        String str = null;
        if(data != null && data.taken_at_gmt != 0l) {
            str = DateHelper.prettifyDate(new Date(data.taken_at_gmt));
        }
        return str;
    }

    public String getAuthor() {
        String author = null;
        if(data != null) {
            // Non-family events show a relation string. Family feeds use the uploader's name, then
            // the display name of the member with uploader_id, and otherwise null.
            if(!(data instanceof FamilyFeedsServerBean.FamilyFeedsBean)) {
                return data.getHomeListRelationShowStr();
            } else if(!TextUtils.isEmpty(data.uploader.name)){
                return data.uploader.name;
            } else {
                IMember member = MemberProvider.getInstance().getMemberById(data.uploader_id);
                if(member != null){
                    return member.getMDisplayName();
                }
            }
        }
        return author;
    }

    public String getPosterId() {
        if (data != null && data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            return data.uploader_id;
        }
        return null;
    }

    public String getUploader() {
        return (data != null) ? Global.getString(R.string.album_uploader, getAuthor()) : null;
    }

    /**
     * Returns null unless data is a family feed with a non-empty message.
     */
    public Spanned getFeedHeaderDesc() {
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            String message = ((FamilyFeedsServerBean.FamilyFeedsBean) data).message;
            if(!TextUtils.isEmpty(message)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The message is parsed as HTML first, so name positions are searched in the
                // rendered text.
                builder.append(Html.fromHtml(message));
                try {
                    HashMap<Long, String> manUserInfo = ((FamilyFeedsServerBean.FamilyFeedsBean) data).upload_to_users;
                    if(manUserInfo != null) {
                        // Tracks, per user name, where the next search starts so repeated names get separate spans
                        HashMap<String, Integer> dealedUser = new HashMap<>();
                        // Each name found gets an ununderlined ClickableSpan over its first
                        // occurrence after the earlier match of that name. For ids 1 and 2 both
                        // named "Ann" in "Ann and Ann", spans cover 0–3 and then 8–11.
                        for (Long userId : manUserInfo.keySet()) {
                            if(userId == null) continue;
                            final String userName = manUserInfo.get(userId);
                            if(TextUtils.isEmpty(userName)) continue;
                            int fromIndex = dealedUser.containsKey(userName) ? dealedUser.get(userName) : 0;
                            int index = builder.toString().indexOf(userName, fromIndex);
                            // Names that do not occur in the text are skipped without a span.
                            if (index >= 0) {
                                builder.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                    @Override
                                    public void onClick(View view) {
                                    }
                                }, index, index + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                dealedUser.put(userName, index + userName.length());
                            }
                        }
                    }
                } catch (Throwable e) {
                    // On any failure the builder is still returned, keeping the spans added before
                    // the error.
                    e.printStackTrace();
                }
                return builder;
            }
        }
        return null;
    }

    public boolean isMeLiked() {
        return data.isLike;
    }

    public void setMyLiked(boolean isLiked) {
        data.isLike = isLiked;
    }

    /**
     * A null like is ignored; otherwise the flag, count and list are updated together.
     */
    public void addMyLike(LikesModel lm) {
        if(lm == null) return;

        data.isLike = true;
        data.likes_count++;
        getLikes().add(lm);
    }

    /**
     * The count is decremented even if no matching like is in the list, and at most one entry
     * whose user_id matches the current user is removed.
     */
    public void removeMyLike() {
        data.isLike = false;
        data.likes_count--;
        Iterator<LikesModel> iterator = getLikes().iterator();
        while(iterator.hasNext()) {
            LikesModel item = iterator.next();
            if(item.user_id == UserProvider.getUserId()) {
                iterator.remove();
                break;
            }
        }
    }

    public int getLikeCount() {
        return data.likes_count;
    }

    public int getCmtCount() {
        return data.comments_count;
    }

    /**
     * Never returns null; the empty list is created on first access and stored, so callers can add
     * to it directly.
     */
    public List<LikesModel> getLikes() {
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            if(data.likes == null) {
                data.likes = new ArrayList<>();
            }
            return data.likes;
        } else if(tmpLikes != null) {
            return tmpLikes;
        } else {
            tmpLikes = new ArrayList<>();
            return tmpLikes;
        }
    }

    /**
     * The count becomes the list size, or 0 for null. A null list here makes the next getLikes
     * create a fresh empty one.
     */
    public void setLikes(List<LikesModel> lm) {
        data.likes_count = (lm != null) ? lm.size() : 0;
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            data.likes = lm;
        } else {
            tmpLikes = lm;
            // Non-family events also persist the new count asynchronously.
            NEventsFactory.getInstance().asyncUpdateLikeCount(data.id, data.likes_count);
        }
    }

    public void setCmts(List<CommentModel> cmts) {
        // The same storage split as setLikes, but no count update is sent to NEventsFactory.
        data.comments_count = (cmts == null ? 0 : cmts.size());
        if (data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            data.comments = cmts;
        } else {
            tmpCmts = cmts;
        }
    }

    public List<CommentModel> getCmts() {
        if(data instanceof FamilyFeedsServerBean.FamilyFeedsBean) {
            if(data.comments == null) {
                data.comments = new ArrayList<>();
            }
            return data.comments;
        } else if(tmpCmts != null) {
            return tmpCmts;
        } else {
            tmpCmts = new ArrayList<>();
            return tmpCmts;
        }
    }

    public void addCmts(CommentModel model) {
        addCmts(null, model);
    }

    /**
     * A null index appends the comment; otherwise it is inserted at that position. The count is
     * incremented before the list changes.
     */
    public void addCmts(Integer index, CommentModel model) {
        onlyAddCmtsCount();
        if(index != null) {
            getCmts().add(index, model);
        } else {
            getCmts().add(model);
        }
        // Only non-family events persist the count through NEventsFactory.
        if(!(data instanceof FamilyFeedsServerBean.FamilyFeedsBean)) {
            NEventsFactory.getInstance().asyncUpdateCmtCount(data.id, data.comments_count);
        }
    }

    /**
     * Changes the counter alone, for cases where the comment list is left as it is.
     */
    public void onlyAddCmtsCount() {
        data.comments_count++;
    }

    public void onlyCutCmtsCount() {
        data.comments_count--;
    }

    public Baby getBaby() {
        if(data == null) return null;

        // The baby comes from the member that MemberProvider matches to baby_id; null when there
        // is no member or no data.
        IMember member = MemberProvider.getInstance().getMemberByBabyId(data.baby_id);
        return member != null ? member.getBaby() : null;
    }

    @Override
    public int compareTo(TimelineItemWithEventBase o) {
        if(getCreateTime() > o.getCreateTime()) {
            return -1;
        } else if(getCreateTime() < o.getCreateTime()) {
            return 1;
        } else {
            return 0;
        }
    }
}
