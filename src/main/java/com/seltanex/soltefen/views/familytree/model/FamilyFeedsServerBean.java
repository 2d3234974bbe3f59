/*
 * Feed-page payload: a page of feed entries, a next-page value and a location-moment count, plus a
 * nested person/baby record and the feed-entry type built on NEvents. FamilyFeedsBean can be
 * copied from any NEvents through its copy constructor and later refreshed with change(). Its
 * overrides add a lazily created likes list, a fallback list for moments and a like check against
 * the current user id from UserProvider.
 */
package com.seltanex.soltefen.views.familytree.model;

import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FamilyFeedsServerBean {
    public List<FamilyFeedsBean> list;
    /**
     * Boxed, so it can be null, unlike location_moments_count, which defaults to 0.
     */
    public Integer next_page;
    public int location_moments_count;

    public static class FamilyFeedsBaby{
        public long baby_id;
        public String id;
        public String name;
        public String display_name;
        public String gender;
        public String birthday;
        public String profile_picture;
        public String note;
        public String phone;
        public String sign_up_type;
        public boolean is_baby;
        public String relation_with_me;

        /**
         * Parses birthday as yyyy-MM-dd, so "2015-03-08" becomes that date at local midnight;
         * returns null when birthday is null or does not parse, after printing the stack trace.
         */
        public Date getBirthday(){
            if(birthday != null){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    return sdf.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Calls getBirthday twice, parsing the string each time, and hands the current date and
         * the birthday to DateHelper.getYears; null whenever getBirthday yields null.
         */
        public Integer getAge(){
            if( getBirthday() != null )
                return DateHelper.getYears(new Date(), getBirthday());
            else
                return null;
        }
    }

    public static class FamilyFeedsBean extends NEvents {
        public HashMap<Long, String> upload_to_users;
        public String id_str;
        public String message;
        public NotificationV2Model model;
        public String event_caption;
        public String user_id;
        public String upload_group_id;

        public FamilyFeedsBean(){}

        /**
         * Copies the listed NEvents fields one by one; every other field, including likes and
         * comments and this class's own fields, keeps its default until change() or direct
         * assignment sets it.
         */
        public FamilyFeedsBean(NEvents moment) {
            this.id = moment.id;
            this.baby_id = moment.baby_id;
            this.taken_at_gmt = moment.taken_at_gmt;
            this.months = moment.months;
            this.days = moment.days;
            this.layout = moment.layout;
            this.layout_detail = moment.layout_detail;
            this.moments = moment.moments;
            this.caption = moment.caption;
            this.relations = moment.relations;

            this.texts_count = moment.texts_count;
            this.pictures_count = moment.pictures_count;
            this.videos_count = moment.videos_count;
            this.audios_count = moment.audios_count;
            this.comments_count = moment.comments_count;
            this.stars_count = moment.stars_count;
            this.likes_count = moment.likes_count;
            this.active = moment.active;
            this.created_at = moment.created_at;
            this.updated_at = moment.updated_at;
            this.user_upload_id = moment.user_upload_id;
            this.isLocal = moment.isLocal;
            this.isLike = moment.isLike;
            this.red_like = moment.red_like;
            this.red_likes_count = moment.red_likes_count;

            this.updated_at_in_ts = moment.updated_at_in_ts;
            this.counts = moment.counts;
            this.uploader = moment.uploader;
            this.user_list = moment.user_list;
        }

        /**
         * Falls back to layout_detail when moments is null or empty; can still return null if
         * layout_detail is null too.
         */
        public List<NMoment> getMoments() {
            if( moments == null || moments.isEmpty() ) {
                return layout_detail;
            }
            return moments;
        }

        @Override
        public List<LikesModel> getLikes() {
            // Creates and stores an empty list on first use, so callers can iterate or add to it
            // and the additions persist on this bean.
            if(likes == null) {
                likes = new ArrayList<>();
            }
            return likes;
        }

        @Override
        public String getUserId() {
            return user_id;
        }

        @Override
        public boolean getIsLike() {
            // Scans the likes for one whose user_id matches UserProvider's current user id before
            // falling back to the inherited flag.
            List<LikesModel> likes = getLikes();

            for(LikesModel model : likes) {
                if(model.user_id == UserProvider.getUserId() ) {
                    return true;
                }
            }
            return super.getIsLike();
        }

        public void change(FamilyFeedsBean e){
            // Lets NEvents copy its part first, then takes e's comments and likes lists by
            // reference, so both beans share those lists afterwards.
            super.change(e);

            this.comments = e.comments;
            this.likes = e.likes;
        }
    }
}
