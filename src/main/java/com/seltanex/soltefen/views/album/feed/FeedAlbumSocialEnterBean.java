/*
 * Carries what the album social screen receives on entry: ids, a moment count, the feed items, an
 * optional Bundle and a keyboard flag. Setters return this so calls can be chained. The title,
 * relative date and uploader are all derived from the first feed item. A non-empty default title,
 * rendered as HTML, takes precedence over the title built from the feed message.
 */
package com.seltanex.soltefen.views.album.feed;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.babybook.home.models.TimelineItemWithAlbum;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FeedAlbumSocialEnterBean {
    private final String modelId;
    private String feedId;
    private final String sourceId;
    private final int locationMomentCount;
    private List<TimelineItemWithAlbum> feedData;
    private Bundle bundle;

    /** 打开评论页时是否自动展开输入法 */
    private boolean showKeyboard = false;

    private String defaultTitle;
    public FeedAlbumSocialEnterBean setDefaultTitle(String title) {
        this.defaultTitle = title;
        return this;
    }

    /**
     * Returns null when there is no usable first feed item or its message is empty. Otherwise it
     * returns the rendered message, with each name from upload_to_users covered by a span.
     */
    public Spanned getTitle() {
        if(!TextUtils.isEmpty(defaultTitle)) {
            return Html.fromHtml(defaultTitle);
        }

        // The first item's data must be a FamilyFeedsBean; any other type yields no title.
        if(feedData == null || feedData.isEmpty() || feedData.get(0).getData() == null
                || !(feedData.get(0).getData() instanceof FamilyFeedsServerBean.FamilyFeedsBean)) {
            return null;
        }

        FamilyFeedsServerBean.FamilyFeedsBean feedsBean = (FamilyFeedsServerBean.FamilyFeedsBean)feedData.get(0).getData();
        String message = feedsBean.message;
        if(!TextUtils.isEmpty(message)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The HTML is rendered first, so the name searches below run on the visible text, not
            // on markup.
            builder.append(Html.fromHtml(message));
            // Any exception while adding spans is printed, and the builder is returned with the
            // spans added so far.
            try {
                HashMap<Long, String> toUsers = feedsBean.upload_to_users;
                if(toUsers != null) {
                    // Remembers where to continue searching when the same name occurs more than once
                    HashMap<String, Integer> hashHistory = new HashMap<>();
                    Set<Long> keys = toUsers.keySet();
                    for(Long k : keys) {
                        if(k == null) {
                            continue;
                        }
                        String name = toUsers.get(k);
                        if(TextUtils.isEmpty(name)) {
                            continue;
                        }
                        int startIndex;
                        if(hashHistory.containsKey(name)) {
                            // Resumes after the previous match of the same name. For example, with
                            // the message "X and X" and two users both named "X", the first match
                            // covers [0,1) and the second search starts at 1, finding index 6.
                            startIndex = builder.toString().indexOf(name, hashHistory.get(name));
                        }else {
                            startIndex = builder.toString().indexOf(name);
                        }
                        // A name that does not occur in the message gets no span.
                        if(startIndex < 0) {
                            continue;
                        }
                        builder.setSpan(new ClickableSpan() {
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                ds.setUnderlineText(false);
                                            }
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        },
                                startIndex, startIndex + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Records where the next search for this same name should start.
                        hashHistory.put(name, startIndex + name.length());
                    }
                }
            }catch (Throwable e) {
                e.printStackTrace();
            }
            return builder;
        }else {
            return null;
        }
    }

    /**
     * Uses the first item's created_at when present, otherwise taken_at_gmt. The chosen time goes
     * to DateHelper.getDistanceNowTime, which produces the returned text. It returns null when
     * there is no first item or its data is null.
     */
    public String getDateDesc() {
        if(feedData == null || feedData.isEmpty()) {
            return null;
        }
        NEvents event = feedData.get(0).getData();
        if(event != null) {
            long takenTime;
            if(event.created_at != null) {
                takenTime = event.created_at.getTime();
            }else {
                takenTime = event.taken_at_gmt;
            }

            return DateHelper.getDistanceNowTime(takenTime);
        }
        return null;
    }

    public FeedAlbumSocialEnterBean setFeedData(List<TimelineItemWithAlbum> data) {
        feedData = data;
        return this;
    }

    public List<TimelineItemWithAlbum> getFeedData() {
        return feedData;
    }

    public FeedAlbumSocialEnterBean setBundle(Bundle b) {
        bundle = b;
        return this;
    }
    public boolean isShowKeyboard() {
        return showKeyboard;
    }
    public FeedAlbumSocialEnterBean setShowKeyboard(boolean showk) {
        this.showKeyboard = showk;
        return this;
    }

    /**
     * Looks the uploader up by uploader_id through MemberProvider; null when there is no first
     * item with data.
     */
    public IMember getUploadMember() {
        if(feedData != null && !feedData.isEmpty() && feedData.get(0).getData() != null) {
            return MemberProvider.getInstance().getMemberById(feedData.get(0).getData().uploader_id);
        }
        return null;
    }
    public String getUploaderId() {
        if(feedData != null && !feedData.isEmpty() && feedData.get(0).getData() != null) {
            return feedData.get(0).getData().uploader_id;
        }
        return null;
    }
    public String getFeedId() {
        return feedId;
    }
    public String getSourceId() {
        return sourceId;
    }
    public int getLocationMomentCount() {
        return locationMomentCount;
    }
    public String getModelId() {
        return modelId;
    }

    /**
     * The title becomes defaultTitle, so a non-empty title here replaces the message-based title
     * in getTitle.
     */
    public FeedAlbumSocialEnterBean(String title, String modelId, String feedId, String sourceId, int locationMomentCount, List<TimelineItemWithAlbum> data) {
        this.defaultTitle = title;
        this.modelId = modelId;
        this.feedId = feedId;
        this.sourceId = sourceId;
        this.locationMomentCount = locationMomentCount;
        this.feedData = data;
    }
}
