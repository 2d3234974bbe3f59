/*
 * Models one event made of moments: Gson fills it from server JSON, ORMLite stores it in the
 * events table, and list and calendar views display it. init must run after deserialization. It
 * scales the timestamp to milliseconds, fills in baby_id and the age fields, copies the counters,
 * and flattens layout_detail into layoutDetailIds and comment_likes into comment_likes_str. It can
 * also write the event and its moments to the database on an IO thread. The cover, caption, tag
 * and date getters keep caches on the object. The callback-based getters often deliver twice: once
 * from cache, then again on the main thread after a background load.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;
import android.util.Log;

import com.pribevia.calendar.impl.ICalendarDiary;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.models.event.EventAsyncInitFinish;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.repository.server.model.LikesModel;
import com.seltanex.soltefen.repository.server.model.NEventsCountModel;
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.familytree.model.FamilyFeedsServerBean;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.views.ai.data.AiStoryServerModel;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Persisted to the events table with id as primary key; ordered by taken_at_gmt, and its diary id
 * for the calendar is the event id.
 */
@DatabaseTable(tableName = "events")
public class NEvents extends BasicModel implements Comparable<NEvents> , ICalendarDiary {

    /**
     * Values matched against the layout field by the isCollection, isSinglePicture, isSingleVideo
     * and related checks; isDiary also accepts the plain value "text".
     */
    public static final String LAYOUT_COLLECTION = "collection";
    public static final String LAYOUT_DIARY = "rich_text";
    public static final String LAYOUT_PHOTO = "picture";
    public static final String LAYOUT_VIDEO = "video";
    public static final String LAYOUT_PGRAPHY = "pgraphy_birthday";
    public static final String LAYOUT_VIP_VIDEO = "vip_video";

    /**
     * Comma-joined ids of up to three cover moments; set only by the database branch of
     * getCoverMoments, and returned by getTimelineCoverTag only when layoutDetailIds is empty.
     */
    private String timelineCoverTag;
    /**
     * Gson reads the server key "like" into this field; setIsLike keeps it in step with
     * likes_count and the likes list.
     */
    @SerializedName("like")
    @DatabaseField
    public boolean isLike;
    /**
     * Kind of like the current user gave; set by setIsLike, refreshed by resetCommentLike from the
     * current user's entry in likes, and cleared on unlike.
     */
    @DatabaseField
    public String like_type;

    /**
     * Primary key; init also copies it into moments that lack an event_id, and setIsLike uses it
     * as event and collection id of the local like.
     */
    @DatabaseField(id = true)
    public String id;

    public String uploader_id;

    @DatabaseField
    public long baby_id;

    /**
     * init treats values below 100000000000 as seconds and multiplies them by 1000; compareTo and
     * every age and date getter read it as milliseconds.
     */
    @DatabaseField
    public long taken_at_gmt; //with milsec

    /**
     * months and days are the age at taken_at_gmt computed by resetMAD; they keep their previous
     * values when no birthday can be found.
     */
    @DatabaseField
    public int months;

    @DatabaseField
    public int days;

    @DatabaseField
    public String layout;

    /**
     * Persisted comma-joined ids of the layout_detail moments, for example "m1,m2"; it stands in
     * for layout_detail after a database load, where the list itself is not stored.
     */
    @DatabaseField
    public String layoutDetailIds;
    /**
     * Not persisted; when present, init rebuilds layoutDetailIds from it and getCoverMoments and
     * getCalendarCover take cover moments from it first.
     */
    public List<NMoment> layout_detail;
    public List<NMoment> moments;

    /**
     * Last cover found by getCalendarCover, delivered at once on the next call before a fresh
     * lookup.
     */
    public NMoment calendarCoverMoment;
    public int indexInTimeline;

    @DatabaseField
    public String caption;

    @DatabaseField
    public String relations;

    @DatabaseField
    public int texts_count;

    @DatabaseField
    public int pictures_count;

    @DatabaseField
    public int videos_count;

    @DatabaseField
    public int audios_count;

    @DatabaseField
    public int stars_count;

    @DatabaseField
    public int likes_count;

    @DatabaseField
    public int comments_count;

    /**
     * JSON form of comment_likes so the mixed comment and like entries survive storage;
     * initCommentLikes parses it back when comment_likes is null.
     */
    @DatabaseField
    public String comment_likes_str;
    /**
     * Mixed entries that initCommentLikes splits by type into comments and likes, and that
     * resetCommentLike rebuilds from those two lists.
     */
    public List<CommentLikeModel> comment_likes;
    public List<CommentModel> comments;
    public List<LikesModel> likes;
    public List<String> highlights;

    @DatabaseField
    public boolean active = true;

    @DatabaseField
    public Date created_at;

    @DatabaseField
    public Date updated_at;

    @DatabaseField
    public boolean isLocal;

    @DatabaseField
    public boolean red_like;

    @DatabaseField
    public int red_likes_count;

    /**
     * Server counters object; init copies each value into the flat persisted *_count fields.
     */
    public NEventsCountModel counts;

    /**
     * Only stored and returned through its setter and getter; nothing else in this class reads it.
     */
    private int loadAllState = 0;
    public void setLoadAllState(int loadAllState) {
        this.loadAllState = loadAllState;
    }
    public int getLoadAllState() {
        return loadAllState;
    }

    /**
     * Update time in seconds; getEventsUpdateSince prefers it over updated_at.
     */
    public Double updated_at_in_ts;

    @DatabaseField
    public Double updated_at_in_db;

    /**
     * change() resets this to false whatever the other event holds.
     */
    public boolean isFakeMoments;

    /**
     * The first entry of user_list takes precedence in getBabyId and supplies the fallback
     * birthday in resetMAD.
     */
    public FamilyFeedsServerBean.FamilyFeedsBaby uploader;
    public String user_upload_id;
    public FamilyFeedsServerBean.FamilyFeedsBaby[] user_list;
    public String event_sort;

    // AI story of the event: the flat title/content/cover fields, and the full story from the server.
    public String ai_story_title;
    public String ai_story_content;
    public String ai_story_cover;
    public AiStoryServerModel ai_story;

    @Deprecated
    public String getUserId() {
        return null;
    }
    /**
     * Copied across by change() along with the other server fields.
     */
    public boolean forceUpdateData = false;

    public NEvents() { }

    /**
     * Guards init so repeated calls do not scale the timestamp twice, append comments and likes
     * again, or schedule another database write.
     */
    private boolean inited;
    public void init(boolean forceSaveDB) {
        if(inited)
            return;
        inited = true;

        // Example: 1500000000 seconds becomes 1500000000000 ms, while a value already in
        // milliseconds is left alone.
        if(taken_at_gmt<100000000000L)
            taken_at_gmt*=1000;
        if(moments!=null)
            for(NMoment m:moments) {
                m.initTimestamp();
            }
        List<NMoment> showData = null;

        // With no baby on the event, baby_id comes from layout_detail if it is non-empty, else
        // from moments; the last moment with a positive baby_id wins, so moments with 0, 7 and 9
        // give 9.
        if(baby_id<=0) {
            if(layout_detail!=null && !layout_detail.isEmpty()) {
                showData = layout_detail;
            } else if(moments!=null) {
                if(!moments.isEmpty()) {
                    showData = moments;
                }
            }

            if(showData!=null) {
                for(NMoment model:showData) {
                    if(model.baby_id>0) {
                        baby_id = model.baby_id;
                    }
                }
            }
        }

        // Must run after baby_id is filled above, because it looks up the birthday by that id
        // before computing months and days.
        resetMAD(baby_id);

        if(counts != null) {
            texts_count = counts.texts;
            pictures_count = counts.pictures;
            videos_count = counts.videos;
            audios_count = counts.audios;
            comments_count = counts.comments;
            stars_count = counts.stars;
            likes_count = counts.likes;
            red_likes_count = counts.red_likes;
        }

        if(layout_detail!=null) {
            layoutDetailIds = null;
            for(NMoment moment:layout_detail) {

                // Moments without a baby inherit the event's baby and id before their own init, so
                // the database update below stores them under this event.
                if(moment.baby_id==0) {
                    moment.baby_id = baby_id;
                }
                moment.init();
                if(TextUtils.isEmpty(moment.event_id)) {
                    moment.event_id = id;
                }
                if(moment.user_id==0 && !TextUtils.isEmpty(getUserId()))
                    moment.user_id = Long.valueOf(getUserId());

                // Each id is appended with a trailing comma, so moments a and b give "a,b," until
                // the trim below.
                layoutDetailIds = (TextUtils.isEmpty(layoutDetailIds)?"":layoutDetailIds) + moment.id + ",";

                // Events whose id is in GlobalData.feedIdCache skip these writes, here and in the
                // whole-event write below.
                if (GlobalData.feedIdCache == null || !GlobalData.feedIdCache.contains(id)) {
                    if (forceSaveDB) {
                        //update to Database
                        NMomentFactory.getInstance().updateMomentFromServer(null, moment, false, taken_at_gmt);
                    }
                }
            }
            // Drops the last trailing comma, turning "a,b," into "a,b"; an empty layout_detail
            // leaves the value null.
            if(!TextUtils.isEmpty(layoutDetailIds) && layoutDetailIds.length()>0) {
                layoutDetailIds = layoutDetailIds.substring(0, layoutDetailIds.length() - 1);
            }
        }

        // Serialized before initCommentLikes runs, so the persisted string matches the list that
        // is split into comments and likes.
        if (comment_likes != null){
            comment_likes_str = new Gson().toJson(comment_likes);
        }
        initCommentLikes(0);

        if (forceSaveDB && (GlobalData.feedIdCache == null || !GlobalData.feedIdCache.contains(id))) {
            // The database work runs on an IO thread with its own helper. Moment failures inside
            // the loop are swallowed so the helper is still closed and the finish event is still
            // posted.
            ThreadHelper.runOnIO(()->{
                OfflineDataCacheHelperOrm dbHelper = OfflineDataCacheHelperOrm.createNewHelper();
                NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(dbHelper, this);

                if(NEvents.this.moments!=null) {
                    try {
                        for (NMoment moment : NEvents.this.moments) {
                            moment.init();
                            NMomentFactory.getInstance().updateMomentFromServer(dbHelper, moment, false, 0);
                        }
                    }catch (Throwable e) {}
                }

                dbHelper.forceClose();
                // Listeners keyed by this event id learn that the background save has ended.
                EventBus.getDefault().post(new EventAsyncInitFinish(id));
            });
        }
    }

    /**
     * type 0 fills both lists, 1 only likes and 2 only comments. Entries are appended, and any
     * parse or conversion error is printed and dropped.
     */
    private void initCommentLikes(int type){
        try {
            if (comment_likes == null && !TextUtils.isEmpty(comment_likes_str)) {
                comment_likes = new Gson().fromJson(comment_likes_str, new TypeToken<List<CommentLikeModel>>() {
                }.getType());
            }

            if (comment_likes != null) {
                for (CommentLikeModel commentLikeModel : comment_likes) {
                    // Entries of type "comment" become CommentModel items; every other type counts
                    // as a like.
                    if(TextUtils.equals(commentLikeModel.getType(), "comment") && (type==0 || type==2)){
                        if (comments == null){
                            comments = new ArrayList<>();
                        }
                        CommentModel model = new CommentModel();
                        model.init(commentLikeModel);
                        comments.add(model);
                    }else if(!TextUtils.equals(commentLikeModel.getType(), "comment") && (type==0 || type==1)){
                        if (likes == null){
                            likes = new ArrayList<>();
                        }
                        LikesModel model = new LikesModel();
                        model.init(commentLikeModel);
                        likes.add(model);
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds comment_likes from the current comments then likes, in that order, and picks up the
     * current user's like type on the way.
     */
    public void resetCommentLike(){
        List<CommentLikeModel> temp = new ArrayList<>();
        if (comments != null && !comments.isEmpty())
            for (CommentModel commentModel : comments){
                temp.add(CommentLikeModel.create(commentModel));
            }

        if (likes != null && !likes.isEmpty()){
            for (LikesModel likesModel : likes){
                temp.add(CommentLikeModel.create(likesModel));
                if (likesModel.user_id == UserProvider.getUserId()){
                    like_type = likesModel.type;
                }
            }
        }
        if (comment_likes == null){
            comment_likes = new ArrayList<>();
        }
        comment_likes.clear();
        comment_likes.addAll(temp);
        // Keeps the persisted JSON column equal to the rebuilt list.
        comment_likes_str = new Gson().toJson(temp);
    }

    /**
     * Lazily splits comment_likes into likes only the first time; after that the existing list is
     * returned, even if it is empty.
     */
    public List<LikesModel> getLikes(){
        if (likes == null)
            initCommentLikes(1);
        return likes;
    }

    public List<CommentModel> getComments(){
        if (comments == null)
            initCommentLikes(2);
        return comments;
    }

    /**
     * Entry point without arguments always asks for the database save.
     */
    @Override
    public void init(){
        init(true);
    }

    public boolean getIsLike(){
        return isLike;
    }
    public void setIsLike(boolean like) {
        // The one-argument form edits the likes list too, with no like type.
        setIsLike(like, true);
    }
    public void setIsLike(boolean like, boolean fakeLike){
        setIsLike(like, fakeLike, null);
    }
    /**
     * Updates the flag, the counter and optionally the visible likes list for the current user.
     */
    public void setIsLike(boolean like, boolean fakeLike, String type){
        // Count trace: switching from unliked to liked adds 1. Calling with the state it already
        // has first moves the counter back, then the branch below restores it, so the net change
        // is 0.
        if(isLike != like){
            isLike = like;
        }else {
            likes_count += like ? -1 : 1;
        }
        if (like){
            likes_count ++;
            like_type = type;
        }else {
            likes_count--;
            like_type = null;
        }
        if (fakeLike) {
            if (likes == null) {
                likes = new ArrayList<>();
            }
            // Removes the current user's previous entry, at most one, so a new like never appears
            // twice.
            Iterator<LikesModel> iterator = likes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().user_id == UserProvider.getUserId()) {
                    iterator.remove();
                    break;
                }
            }
            if (like) {
                LikesModel likesModel = new LikesModel();
                likesModel.user_id = UserProvider.getUserId();
                likesModel.display_name = Global.getString(R.string.relation_self);
                likesModel.profile_picture = MemberProvider.getInstance().getMemberById(UserProvider.getUserId()+"").getMAvatar();
                likesModel.created_at = new Date();
                likesModel.collection_id = id;
                likesModel.event_id = id;
                likesModel.type = type;
                // The local like goes first in the list, then resetCommentLike refreshes
                // comment_likes and its JSON to include it.
                likes.add(0, likesModel);
                resetCommentLike();
            }
        }
    }

    /**
     * Splits the comma-separated relations, so "mom,dad" gives [mom, dad]; null gives an empty
     * mutable list.
     */
    public List<String> getRelations() {
        if(relations==null) {
            return new ArrayList<String>();
        }

        String[] relationArray = relations.split("\\,");
        return relationArray!=null?Arrays.asList(relationArray):null;
    }

    /**
     * Returns seconds as a double: updated_at_in_ts if set, else updated_at, so 1500000000123 ms
     * gives 1500000000.123, else 0.
     */
    public double getEventsUpdateSince() {
        if(updated_at_in_ts!=null)
            return updated_at_in_ts;
        else if(updated_at!=null)
            return (double)(updated_at.getTime()) / 1000.0D;
        else
            return 0;
    }


    public void setLayout(String layout){
        this.layout = layout;
    }

    public String getLayout() { return layout; }

    /**
     * An album is any collection, single picture or single video layout.
     */
    public boolean isAlbum() {
        return isCollection()
                || isSinglePicture()
                || isSingleVideo();
    }

    public boolean isCollection() {
        return LAYOUT_COLLECTION.equals(getLayout());
    }

    public boolean isSinglePicture() { return LAYOUT_PHOTO.equals(getLayout());}

    public boolean isSingleVideo() {
        return LAYOUT_VIDEO.equals(getLayout());
    }

    public boolean isDiary(){
        return LAYOUT_DIARY.equals(getLayout()) || "text".equals(getLayout());
    }

    /**
     * A diary counts as a guide entry when its relations text contains the app name or either of
     * two fixed names.
     */
    public boolean isDiaryGuide(){
        if(isDiary() && relations!=null && (relations.contains(Global.getString(R.string.app_name)) || relations.contains("Bebememo") || relations.contains("アルばぶ"))){
            return true;
        }else {
            return false;
        }
    }

    public boolean isMilestone() {
        return "milestone".equals(getLayout());
    }

    /**
     * Picks a birthday and stores the age at taken_at_gmt in months and days; with no birthday
     * both fields stay unchanged.
     */
    public void resetMAD(long baby_id){
        Date birthday = null;
        // Ids 0 and -1 mean no baby, so the birthday comes from the member returned for getUserId
        // instead.
        if(baby_id!=0 && baby_id!=-1) {
            Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
            if (baby != null)
                birthday = baby.getBirthday();
        }else{
            IMember user = MemberProvider.getInstance().getMemberById(getUserId());
            if(user!=null && user.getMBirthday()!=null) {
                birthday = new Date(user.getMBirthday());
            }
        }

        // Last fallback is the first user_list entry's birthday in yyyy-MM-dd form; a parse
        // failure is printed and leaves birthday null.
        if (birthday == null && user_list != null && user_list.length > 0 && !TextUtils.isEmpty(user_list[0].birthday)){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                birthday = sdf.parse(user_list[0].birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if(birthday!=null) {
            int[] md;
            if(isMilestone()) {
                // a milestone taken exactly at the birthday is moved 48 hours later
                if(birthday.getTime() == taken_at_gmt) {
                    // 3600 * 1000 * 48 is 172800000 ms, so the event's own timestamp moves two
                    // days later before the age is computed.
                    taken_at_gmt = taken_at_gmt + 3600 * 1000 * 48;
                }
                md = DateHelper.getMD(birthday, new Date(taken_at_gmt));
                md[1] = 0;//Milestone只按月走
            }else {
                md = DateHelper.getMD(birthday, new Date(taken_at_gmt));
            }
            months = md[0];
            days = md[1];
        }
    }

    /**
     * Ascending by taken_at_gmt; equal timestamps compare as 0.
     */
    @Override
    public int compareTo(NEvents another) {
        if(this.taken_at_gmt>another.taken_at_gmt)
            return 1;
        else if(this.taken_at_gmt==another.taken_at_gmt)
            return 0;
        else
            return -1;
    }

    @Override
    public String getDiaryId(){
        return id;
    }

    /**
     * Only the first layout_detail moment is checked; an absent or empty layout_detail gives
     * false.
     */
    public boolean hasFeedTags() {
        boolean ret = false;
        if(layout_detail != null && !layout_detail.isEmpty()){
            NMoment moment = layout_detail.get(0);
            ret = moment.tags != null && !moment.tags.isEmpty();
        }
        return ret;
    }

    /**
     * Caption resolved by getCaption and reused on later calls while it is non-empty.
     */
    private String memoryCaption;
    public interface GetCaptionListener{
        void getEventCaption(String eventId, String caption);
    }
    /**
     * Delivers the caption through the listener, using the first source that applies. First comes
     * a pending update for this id from the global cache, then the remembered caption, then
     * caption. Single pictures and videos then take their first moment's content, and every other
     * layout gets "".
     */
    public void getCaption(GetCaptionListener listener){
        if(listener == null)
            return;
        // The global pending caption is consumed once: it is copied here and the cache is cleared,
        // so only the first matching event call sees it.
        if(GlobalData.updateEventsCaptionCache != null && GlobalData.updateEventsCaptionCache.first.equals(this.id)){
            memoryCaption = GlobalData.updateEventsCaptionCache.second;
            GlobalData.updateEventsCaptionCache = null;
        }

        if (!TextUtils.isEmpty(memoryCaption)){
            listener.getEventCaption(id, memoryCaption);
        }else
        if(!TextUtils.isEmpty(caption)){
            memoryCaption = caption;
            listener.getEventCaption(id, memoryCaption);
        }else {
            if (isSinglePicture() || isSingleVideo()) {
                if (moments != null && !moments.isEmpty()) {
                    memoryCaption = moments.get(0).content;
                    listener.getEventCaption(id, memoryCaption);
                } else {
                    memoryCaption = "";
                    // With no moments loaded, sub-moments are read on a computation thread; the
                    // listener is called later on the main thread with the first one's content or
                    // "".
                    Single.just(id).map(new Func1<String, String>() {
                        @Override
                        public String call(String id) {
                            List<NMoment> subMoment = NMomentFactory.getInstance().getSubMomentByEventId(id, false);
                            return subMoment != null && !subMoment.isEmpty() ? subMoment.get(0).content : "";
                        }
                    }).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRxSubscriber<String>() {
                                @Override
                                public void onNext(String o) {
                                    memoryCaption = o;
                                    if (listener != null) {
                                        listener.getEventCaption(NEvents.this.id, memoryCaption);
                                    }
                                }
                            });
                }
            }else {
                memoryCaption = "";
                listener.getEventCaption(id, memoryCaption);
            }
        }
    }

    /**
     * Prefers the first user_list entry's baby over the stored baby_id.
     */
    public long getBabyId(){
        if (user_list != null && user_list.length > 0)
            return user_list[0].baby_id;
        return baby_id;
    }

    /**
     * Always returns a new list, never null: ids of layout_detail, else the split of
     * layoutDetailIds, else empty.
     */
    public List<String> getLayoutDetails(){
        if(layout_detail!=null && layout_detail.size()>0){
            List<String> details = new ArrayList<>();
            for(NMoment moment:layout_detail) {
                details.add(moment.id);
            }
            return details;
        }else {
            List<String> details = new ArrayList<>();
            if(!TextUtils.isEmpty(layoutDetailIds)) {
                details.addAll(Arrays.asList(layoutDetailIds.split("\\,")));
            }
            return details;
        }
    }

    /**
     * Uses the member found for this baby and its role; with no member it falls back to the baby's
     * own manager flag, and an unknown baby gives false.
     */
    public boolean isUserManager(){
        if (MemberProvider.getInstance().getMemberByBabyId(baby_id) != null){
            return Role.isManager(MemberProvider.getInstance().getMemberByBabyId(baby_id).getPermissionTo());
        }else {
            Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
            return baby != null && baby.isManager();
        }
    }
    /**
     * Any member role other than reader may edit; without a member only a baby marked as manager
     * allows it.
     */
    public boolean canEditIt(){
        if (MemberProvider.getInstance().getMemberByBabyId(baby_id) != null){
            return !Role.isReader(MemberProvider.getInstance().getMemberByBabyId(baby_id).getPermissionTo());
        }else {
            Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
            return baby != null && baby.isManager();
        }
    }

    /**
     * Joined relation labels, built once by getHomeListRelationShowStr and then reused for the
     * life of this object.
     */
    private String mHomeListRelationsShowStr;

    public String getHomeListRelationShowStr() {
        if (mHomeListRelationsShowStr == null) {
            StringBuilder builder = new StringBuilder();
            List<String> rel = this.getRelations();
            if (rel == null || rel.isEmpty()) {
                mHomeListRelationsShowStr = "";
            } else {
                // For [a, b, c] outside Japan and France: i=0 adds ", ", i=1 adds " & ", and i=2
                // adds nothing, giving "A, B & C" with the visible labels. Japan uses "、" between
                // every pair, and France uses " et " before the last item.
                for (int i = 0; i < rel.size(); ++i) {
                    builder.append(StringHelper.getRelationVisibleByKey(rel.get(i)));
                    if (i == rel.size() - 2) {
                        if (DeviceUtils.isJapan()) {
                            builder.append("、");
                        } else if (DeviceUtils.isFrance()) {
                            builder.append(" et ");
                        } else {
                            builder.append(" & ");
                        }
                    } else if (i < rel.size() - 2) {
                        if (DeviceUtils.isJapan()) {
                            builder.append("、");
                        } else {
                            builder.append(", ");
                        }
                    }
                }

                mHomeListRelationsShowStr = builder.toString();
            }

        }
       return mHomeListRelationsShowStr;
    }

    public void recalculatedNEventsCountModel() {
        if (!isAlbum()) return;

    }

    /**
     * May call back twice: once at once with the cached cover, then on the main thread with the
     * result of an IO lookup, which can be null.
     */
    public void getCalendarCover(THDataCallback<NMoment> dataCallback) {
        if (dataCallback == null) {
            return;
        }
        if (calendarCoverMoment != null) {
            dataCallback.dataLoadSuccess(0, calendarCoverMoment);
        }
        rx.Single.just(this.id).map(new Func1<String, NMoment>() {
            @Override
            public NMoment call(String id) {
                NMoment coverMoment = null;
                List<NMoment> list = null;
                // Cover order is the first layout_detail moment, then the moment with the first
                // stored layout id, then the first loaded moment, and last the first sub-moment
                // read from the database.
                if (NEvents.this.layout_detail != null && !NEvents.this.layout_detail.isEmpty()) {
                    list = NEvents.this.layout_detail;
                    if (list != null && !list.isEmpty()) {
                        coverMoment = list.get(0);
                    }
                } else if (getLayoutDetails() != null && !getLayoutDetails().isEmpty()) {
                    List<String> momentIds = getLayoutDetails();
                    coverMoment = NMomentFactory.getInstance().getMomentById(momentIds.get(0));
                } else if (NEvents.this.moments != null && !NEvents.this.moments.isEmpty()) {
                    list = NEvents.this.moments;
                    if (list != null && !list.isEmpty()) {
                        coverMoment = list.get(0);
                    }
                } else {
                    list = NMomentFactory.getInstance().getSubMomentByEventId(id, false);
                    if (list != null && !list.isEmpty()) {
                        coverMoment = list.get(0);
                    }
                }
                return coverMoment;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<NMoment>() {
                    @Override
                    public void onNext(NMoment o) {
                        NEvents.this.calendarCoverMoment = o;
                        if (dataCallback != null) {
                            dataCallback.dataLoadSuccess(0, o);
                        }
                    }
                });
    }

    /**
     * Delivers the cached album bean at once, then builds a fresh one on an IO thread from
     * getCoverMoments and delivers it on the main thread unless nothing changed.
     */
    public void familyVersionGetCoverBean(THDataCallback<MainAlbumBean> dataCallback) {
        if (dataCallback == null) {
            return;
        }
        if (mMainAlbumBean != null) {
            dataCallback.dataLoadSuccess(0, mMainAlbumBean);
        }
        rx.Single.just(this.id)
                .map(new Func1<String, MainAlbumBean>() {
                    @Override
                    public MainAlbumBean call(String eventId) {
                        MainAlbumBean albumBean = new MainAlbumBean(eventId);
                        List<NMoment> list = getCoverMoments();

                        StringBuffer sb = new StringBuffer();
                        if (list != null && !list.isEmpty()) {
                            // The album key joins at most three ids, so m1, m2, m3 and m4 give
                            // "m1,m2,m3"; an empty cover list gives a null key.
                            for (int i = 0; i < list.size() && i < 3; i++) {
                                sb.append(list.get(i).id);
                                sb.append(",");
                            }
                            albumBean.albumKey = sb.substring(0, sb.length() - 1);
                        } else {
                            albumBean.albumKey = null;
                        }
                        albumBean.setData(list, null);
                        return albumBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<MainAlbumBean>() {
                    @Override
                    public void onNext(MainAlbumBean o) {
                        // A rebuilt bean whose non-null key equals the cached one is dropped,
                        // avoiding a second identical callback; null keys always deliver again.
                        if (mMainAlbumBean != null && mMainAlbumBean.albumKey != null && mMainAlbumBean.albumKey.equals(o.albumKey)) {
                            return;
                        }
                        mMainAlbumBean = o;
                        if (dataCallback != null) {
                            dataCallback.dataLoadSuccess(0, o);
                        }
                    }
                });
    }

    /**
     * Returns up to three cover moments, with moments still waiting for upload placed first. Runs
     * database lookups, so callers here invoke it off the main thread.
     */
    public List<NMoment> getCoverMoments() {
        List<NMoment> list = new ArrayList<>();

        List<NMoment> localMoments = null;
        // Un-uploaded moments of this event are read only while the baby has an upload task.
        if (THUploadTaskManager.getInstance().hasBabyUploadingTask(baby_id)){
            localMoments = NMomentFactory.getInstance().getAllUnUploadedMomentsByEventId(id);
        }

        if (localMoments != null && !localMoments.isEmpty()) {
            // More than two local moments are returned as they are, before and without the
            // three-item cap at the end.
            if (localMoments.size() > 2) {
                return localMoments;
            } else {
                for (NMoment moment : localMoments) {
                    list.add(moment);
                }
            }

        }
        //NEvents 已经有layout_detail的情况
        if (layout_detail != null && !layout_detail.isEmpty()) {
            // Two local moments plus four layout_detail moments give six entries, cut to the two
            // local ones and the first layout moment.
            list.addAll(layout_detail);
        } else if (!TextUtils.isEmpty(layoutDetailIds)) {
            String[] ids = layoutDetailIds.split(",");
            for (String id : ids) {
                NMoment moment;
                // UUID-shaped ids are client ids of moments not yet known to the server; other ids
                // are server ids, and those moments also go through the factory's edit-cover
                // check.
                if (StringHelper.isUUID(id)) {
                    moment = NMomentFactory.getInstance().getDataByClientId(id, false);
                } else {
                    moment = NMomentFactory.getInstance().getMomentById(id);
                    NMomentFactory.getInstance().checkMomentEditCover(moment);
                }
                // Missing or inactive moments are left out of the cover.
                if (moment != null && moment.active) {
                    list.add(moment);
                }
            }
        } else {
            // 从数据库读取封面moment，最多记录三个id
            List<NMoment> dbList = NMomentFactory.getInstance().getEventsCoverByEventId(null, this.id, null);
            if(dbList!=null) {
                // The un-uploaded moments listed above are in the database too, so each is added once.
                for (NMoment moment : dbList) {
                    if (!list.contains(moment)) {
                        list.add(moment);
                    }
                }
                // Records the first three database cover ids, such as "m1,m2,m3", for
                // getTimelineCoverTag when no layout ids exist.
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < dbList.size() && i < 3; i++) {
                    ids.append(dbList.get(i).id);
                    ids.append(",");
                }
                if(ids.length()>0) {
                    ids.deleteCharAt(ids.length()-1);
                    timelineCoverTag = ids.toString();
                }
            }
        }

        // Lists of three or fewer are returned as built; longer ones are returned as a view of
        // their first three items.
        return list == null || list.isEmpty() || list.size() <= 3 ? list : list.subList(0, 3);
    }

    /**
     * Null until the database branch of getCoverMoments has run, unless layoutDetailIds is set.
     */
    public String getTimelineCoverTag() {
        return TextUtils.isEmpty(layoutDetailIds) ? timelineCoverTag : layoutDetailIds;
    }

    /**
     * Clears the in-memory cover state and the cached album bean, and asks the events factory to
     * store an empty cover for this id.
     */
    public void resetCover() {
        layout_detail = null;
        layoutDetailIds = null;
        mMainAlbumBean = null;
        NEventsFactory.getInstance().updateEventCover(this.id, "");
    }

    private MainAlbumBean mMainAlbumBean;

    /**
     * True when any loaded moment has tags or when tags were added to the cache.
     */
    public boolean hasTags(){
        boolean ret = false;
        if (moments != null){
            for (NMoment moment : moments){
                if(moment.hasTags()){
                    ret = true;
                    break;
                }
            }
        }
        return ret || (tagsCache!= null && !tagsCache.isEmpty());
    }

    /**
     * Tags keyed by name, so two tags with the same name keep only the last one put.
     */
    private HashMap<String, TagEntity> tagsCache;

    public void clearTagsCache(){
        tagsCache = null;
    }

    /**
     * Delivers cached tags at once on the caller's thread, then rebuilds the cache on an IO thread
     * from moments, or from layout_detail when moments is null.
     */
    public void getTags(final DataCallback<ArrayList<TagEntity>> callback){
        if(tagsCache!=null && !tagsCache.isEmpty() && callback!=null) {
            Log.d("qwewqeqe", "cache:" + tagsCache.size());
            callback.dataLoadSuccess(new ArrayList<>(tagsCache.values()));
        }

        Single.just(callback)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseRxSubscriber<DataCallback<ArrayList<TagEntity>>>() {
                    @Override
                    public void onNext(final DataCallback<ArrayList<TagEntity>> o) {
                        HashMap<String, TagEntity> temp = new HashMap<>();
                        List<NMoment> src = moments == null ? layout_detail : moments;
                        Collection<TagEntity> _tags = null;
                        if(src!= null) {
                            for (NMoment nMoment : src) {
                                List<TagEntity> ts = nMoment.getTags();
                                if (ts != null) {
                                    for (TagEntity t : ts) {
                                        temp.put(t.getName(), t);
                                    }
                                }
                            }
                            _tags = temp.values();
                        }

                        // The callback fires on the UI thread only on the first build or when the
                        // number of tags changed; a same-size set with different tags is stored
                        // without a call.
                        boolean hasChanged = tagsCache == null || temp.size() != tagsCache.size();
                        tagsCache = temp;
                        if (hasChanged && _tags!=null){
                            ArrayList<TagEntity> result = new ArrayList<>(_tags);
                            ThreadHelper.runOnUI(() -> {
                                if(callback!=null)
                                    callback.dataLoadSuccess(result);
                            });
                        }
                    }
                });
    }

    /**
     * Merges tags into the cache by name, creating it if needed; a null list is ignored.
     */
    public void addTags(List<TagEntity> addedTags){
        if (addedTags == null)
            return;
        if (tagsCache == null){
            tagsCache = new HashMap<>();
        }
        for (TagEntity tag : addedTags){
            tagsCache.put(tag.getName(), tag);
        }
    }

    /**
     * Removes the first cached tag whose tag_id matches. The break stops the keySet loop right
     * after removal, since continuing to iterate a HashMap changed this way would throw
     * ConcurrentModificationException.
     */
    public void removeTags(String tagId){
        if (tagsCache != null && !TextUtils.isEmpty(tagId)) {
            for (String key : tagsCache.keySet()){
                if (tagId.equals(tagsCache.get(key).tag_id)){
                    tagsCache.remove(key);
                    break;
                }
            }
        }
    }

    /**
     * Age label at taken_at_gmt, cached after the first call; it stays "" when the baby or its
     * birthday is unknown.
     */
    String mBirthdayAge = null;
    public String getAlbumAgeDate(){
        if (mBirthdayAge != null){
            return mBirthdayAge;
        }
        mBirthdayAge = "";
        Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
        Date birthday = null;
        if (baby != null){
            birthday = baby.getBirthday();
        }

        if (birthday != null){
            mBirthdayAge = DateHelper.ymddayFromBirthday(birthday, new Date(taken_at_gmt));
        }
        return mBirthdayAge;
    }

    /**
     * Copies the server-facing fields from another event onto this one, leaving layout_detail,
     * comments, likes and the AI story fields untouched. The cover ids and album bean are copied
     * only when the rules below allow.
     */
    public void change(NEvents other){
        id = other.id;
        baby_id = other.baby_id;
        taken_at_gmt = other.taken_at_gmt;
        months = other.months;
        days = other.days;
        layout = other.layout;
        moments = other.moments;
        caption = other.caption;
        relations = other.relations;
        stars_count = other.stars_count;
        active = other.active;
        created_at = other.created_at;
        updated_at = other.updated_at;
        isLocal = other.isLocal;
        isLike = other.isLike;
        red_like = other.red_like;
        red_likes_count = other.red_likes_count;
        likes_count = other.likes_count;
        comments_count = other.comments_count;
        counts = other.counts;
        pictures_count = other.pictures_count;
        videos_count = other.videos_count;
        event_sort = other.event_sort;
        forceUpdateData = other.forceUpdateData;
        isFakeMoments = false;
        // Trace with current ids "a,b": an update with "c" and no moments keeps "a,b", one with
        // "c" and moments sets "c", and one with null ids keeps "a,b". With empty current ids and
        // no cached bean, the other's values are taken.
        if(!TextUtils.isEmpty(other.layoutDetailIds) || TextUtils.isEmpty(layoutDetailIds)) {
            if(other.layoutDetailIds==null && mMainAlbumBean!=null) {
                // 保留当前的封面
            }else {
                if((!TextUtils.isEmpty(other.layoutDetailIds) && (other.moments==null || other.moments.isEmpty())) && !TextUtils.isEmpty(layoutDetailIds)) {
                    // 新数据没有moments时保留当前的封面
                }else {
                    layoutDetailIds = other.layoutDetailIds;
                    mMainAlbumBean = other.mMainAlbumBean;
                }
            }
        }
    }

    /**
     * Moments of this event are listed newest first when event_sort is "desc".
     */
    public boolean isDescSortType() {
        return "desc".equals(event_sort);
    }

    /**
     * Counts loaded moments; after release4Album or before loading, it uses the picture and video
     * counters instead.
     */
    public int getSubMomentsCount(){
        if (moments != null){
            return moments.size();
        }else {
            return pictures_count + videos_count;
        }
    }

    public boolean hasFakeMoment(){
        boolean hasFakeMoment = false;
        if (moments != null && !moments.isEmpty()){
            for (NMoment moment : moments){
                if (moment.l_isFakeMoment){
                    hasFakeMoment = true;
                    break;
                }
            }

        }
        return hasFakeMoment;
    }

    /**
     * Larger of the loaded moments and the server counter, so 5 loaded against 3 counted gives 5.
     */
    public int getMomentCount(){
        int count = getMomentServerCount();
        if(moments==null)
            return count;

        if (moments.size() > count){
            return moments.size();
        }else {
            return count;
        }
    }

    public int getMomentServerCount(){
        return videos_count + pictures_count;
    }

    /**
     * Age at taken_at_gmt from the birthday of the member found for this baby, otherwise the plain
     * formatted date, or "" when there is no timestamp.
     */
    public String getAgeDateStr() {
        IMember me = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        Date memberBirthday = null;
        if(me!=null && me.getMBirthday()!=null) {
            memberBirthday = new Date(me.getMBirthday());
        }
        if(memberBirthday!=null) {
            return DateHelper.ymddayFromBirthday(memberBirthday, new Date(taken_at_gmt));
        }else if(taken_at_gmt!=0){
            return DateHelper.formatYMDDate(new Date(taken_at_gmt));
        }else {
            return "";
        }

    }

    private String photoDateStr;
    /**
     * Cached after the first non-zero timestamp; while taken_at_gmt is 0 it returns null and tries
     * again on the next call.
     */
    public String getPhotoDateStr() {
        if (photoDateStr != null) {
            return photoDateStr;
        }
        if(taken_at_gmt!=0) {
            photoDateStr = DateHelper.prettifyDate(new Date(taken_at_gmt));
        }
        return photoDateStr;
    }

    /**
     * Sorts moments in place by taken_at_gmt, newest first when the photo order setting is "desc"
     * and oldest first otherwise.
     */
    public void forceSortMoment() {
        if(moments!=null) {
            if ("desc".equals(NotificationSettingModel.getNotificationSettingModel().photo_order_in_day)) {
                moments.sort((o1, o2) -> (int) (o2.taken_at_gmt - o1.taken_at_gmt));
            } else {
                moments.sort((o1, o2) -> (int) (o1.taken_at_gmt - o2.taken_at_gmt));
            }
        }
    }

    /**
     * Drops loaded moments; counts then fall back to the picture and video counters, and getTags
     * reads layout_detail instead.
     */
    public void release4Album() {
        moments = null;
    }

}
