/*
 * Stores a future letter for one baby as an ORMLite row and converts its rich content between the
 * server format, typed editor moments and the JSON kept in content_str. content has no column, so
 * restoreContent, getContent and getMoments rebuild it lazily from content_str, while
 * processSomeData goes the other way after a server load. getContentJson and
 * parseCapsuleServerModelForTimeCapsule both make sure the moment list ends with a text moment
 * before emitting type/id or type/content entries. The other methods pick icons, backgrounds and
 * screens from reveal_case, letter_paper and blocked.
 */
package com.seltanex.soltefen.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.db.dba.TimeCapsuleOfflineDBA;
import com.seltanex.soltefen.repository.db.dba.WhisperDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.CapsuleServerModel;
import com.seltanex.soltefen.views.letter.FutureLetterReadActivity;
import com.seltanex.soltefen.views.letter.FutureLetterWriteActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import velvenor.freedom.tools.LogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

@DatabaseTable(tableName = "time_capsule")
public class TimeCapsule {

    /**
     * Primary key; a new local letter gets a random UUID, which is also copied into client_id.
     */
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String version;

    @DatabaseField
    public String client_id;

    @DatabaseField
    public long baby_id;

    @DatabaseField
    public long user_id;

    @DatabaseField
    public String caption;

    @DatabaseField
    public String profile_picture;

    @DatabaseField
    public String lat;
    @DatabaseField
    public String lng;
    @DatabaseField
    public String location;
    @DatabaseField
    public long taken_at_gmt;

    @DatabaseField
    public Date created_at;

    @DatabaseField
    public Date updated_at;

    @DatabaseField
    public Date reveal_on;

    @DatabaseField
    public String reveal_case;

    @DatabaseField
    public Date reveal_at;

    @DatabaseField
    public String type;

    @DatabaseField
    public String sms_to;

    @DatabaseField
    public String mail_to;

    @DatabaseField
    public String privacy = "myself";

    @DatabaseField
    public String relation;

    @DatabaseField
    public String letter_paper;

    @DatabaseField
    public boolean active;

    @DatabaseField
    public boolean blocked;

    @DatabaseField
    public int reveal_age = -1;

    @DatabaseField
    public Integer reveal_offline_days;

    /**
     * JSON form of content and the value the row actually stores, since content below has no
     * column.
     */
    @DatabaseField
    public String content_str;
    /**
     * Typed moments in memory; null until restored from content_str or set from a server response.
     */
    public CapsuleServerModel content;


    /* 以下字段非服务器字段，添加此字段用于方便数据处理 */
    public boolean fromDB;  //非DB中数据无需保存，标记一下

    /**
     * True for letters that createNewTimeCapsule built on this device.
     */
    @DatabaseField
    public boolean isLocal;

    /**
     * Persisted so that getRevelOnYYYYMMDD still has a formatted date when reveal_on is null.
     */
    @DatabaseField
    private String revealOnStr;//上次获取的封存时间

    public static final String PAPER_TYPE_WHITE = "white";           //白背景
    public static final String PAPER_TYPE_PALE_YELLOW_GRID = "pale_yellow_grid";   //浅黄格子
    public static final String PAPER_TYPE_BLUE_GRID = "blue_grid";             //蓝格
    public static final String PAPER_TYPE_RED_BACKGROUND = "red_background";       //红背景
    public static final String PAPER_TYPE_YELLOW_BACKGROUND = "yellow_background"; //黄背景
    public static final String PAPER_TYPE_CELADON_BACKGROUND = "celadon_background";//青瓷背景


    //注意下面6个是服务端的参数
    public static final String MAIL_TYPE_BIRTHDAY = "birthday";                 //宝贝生日
    public static final String MAIL_TYPE_HIGH_SCHOOL_GRADUATE = "high_school_graduate";  //高中毕业
    public static final String MAIL_TYPE_COLLEGE_GRADUATE = "college_graduate";        //大学毕业
    public static final String MAIL_TYPE_WEDDING = "wedding";                   //婚礼
    public static final String MAIL_TYPE_BECAME_PARENT = "became_parent";       //成为父母
    public static final String MAIL_TYPE_OTHER = "common";                      //其他不好形容的时刻

    /**
     * Reuses the cached offline draft for babyId when one exists and flags it fromDB; revealCase
     * is then ignored. Otherwise it builds a new local letter with an empty moment list, the
     * current user, now as created_at and reveal_on, the stored paper preference, and the member's
     * relationship if the member is found. An empty revealCase leaves reveal_case null.
     */
    public static TimeCapsule createNewTimeCapsule(String revealCase, long babyId){
        TimeCapsule tc = TimeCapsuleOfflineDBA.getInstance().getCacheTimeCapsule(babyId);
        if(null == tc) {
            tc = new TimeCapsule();
            tc.id = UUID.randomUUID().toString();
            tc.client_id = tc.id;
            tc.created_at = new Date();
            tc.letter_paper = Global.getWriteLetterPaperType();

            CapsuleServerModel model = new CapsuleServerModel();
            model.moments = new ArrayList<>();
            tc.content = model;

            tc.baby_id = babyId;
            tc.reveal_on = new Date();
            tc.isLocal = true;
            if(!TextUtils.isEmpty(revealCase)){
                tc.reveal_case = revealCase;
            }

            tc.user_id = UserProvider.getUserId();

            IMember m = MemberProvider.getInstance().getMemberByBabyId(babyId);
            if(m != null){
                tc.relation = m.getMRelationship();
            }
        }else{
            tc.fromDB = true;
        }
        return tc;
    }

    /**
     * Maps reveal_case to an icon and uses the gray variant when blocked; null or any other case,
     * including common, falls back to the other icon.
     */
    public int getTypeResource() {
        if(MAIL_TYPE_BIRTHDAY.equals(reveal_case)){
            return blocked ? R.drawable.ic_future_letter_birthday_gray : R.drawable.ic_future_letter_birthday;
        }else if(MAIL_TYPE_BECAME_PARENT.equals(reveal_case)){
            return blocked ? R.drawable.ic_future_letter_parent_gray : R.drawable.ic_future_letter_parent;
        }else if(MAIL_TYPE_WEDDING.equals(reveal_case)){
            return blocked ? R.drawable.ic_future_letter_marry_gray : R.drawable.ic_future_letter_marry;
        }else if(MAIL_TYPE_HIGH_SCHOOL_GRADUATE.equals(reveal_case)){
            return blocked ? R.drawable.ic_future_letter_middle_school_gray : R.drawable.ic_future_letter_middle_school;
        }else if(MAIL_TYPE_COLLEGE_GRADUATE.equals(reveal_case)){
            return blocked ? R.drawable.ic_future_letter_university_gray : R.drawable.ic_future_letter_university;
        }else{
            return blocked ? R.drawable.ic_future_letter_other_gray : R.drawable.ic_future_letter_other;
        }
    }

    /**
     * Blocked letters open in the write screen for editing; all others open in the read screen.
     */
    public void jumpLetter(Context context, long babyId){
        if(blocked) {
            FutureLetterWriteActivity.launchEditActivity(context, this, babyId);
        }else{
            FutureLetterReadActivity.launchActivity(context, this);
        }
    }

    /**
     * Multiplies taken_at_gmt by 1000, so call it once per load; a second call would multiply
     * again. Example: 5 becomes 5000.
     */
    public void init(){
        this.taken_at_gmt *= 1000;
        processSomeData();
    }

    public String getId(){
        return id;
    }

    /**
     * Copies the server version, replaces content with typed moments and refreshes content_str so
     * the saved row matches. Does nothing when content is null.
     */
    public void processSomeData(){
        if(content != null){
            version = content.version;
            content = parseToCapsuleServerModel(content);
            content_str = new Gson().toJson(content);
        }
    }

    /**
     * Rebuilds only when content is null and content_str is not empty, so content already in
     * memory is never overwritten here.
     */
    public void restoreContent(){
        if(content == null && !TextUtils.isEmpty(content_str)){
            Gson gson = new Gson();
            content = gson.fromJson(content_str, CapsuleServerModel.class);
            content = parseToCapsuleServerModel(content);
        }
    }

    /**
     * Returns null only when content is null and content_str is empty.
     */
    public List<RichMetaDataModel> getMoments() {
        if(content == null){
            restoreContent();
            if(content != null)
                return content.moments;
        }else{
            return content.moments;
        }
        return null;
    }

    public IMember getBaby() {
        IMember mT = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        if (mT != null) {
            return mT;
        }
        return null;
    }

    /**
     * Formats reveal_on and caches the text in revealOnStr; with no reveal_on it returns the last
     * cached text, which may be null.
     */
    public String getRevelOnYYYYMMDD(){

        return reveal_on == null ? revealOnStr : (revealOnStr = DateHelper.prettifyDate(reveal_on, false,false));

    }

    /**
     * Compares the stored author id with the id of the user currently signed in.
     */
    public boolean isCreator() {
        return user_id == UserProvider.getUserId();
    }

    public Date getCompareTime(){
        return new Date(taken_at_gmt);
    }

    /**
     * Day count between reveal_on and the current time, as computed by DateHelper; 0 when
     * reveal_on is unset.
     */
    public int getCountdown(){
        if(reveal_on != null)
            return DateHelper.getDaysInJava8(reveal_on.getTime(), System.currentTimeMillis());
        else
            return 0;
    }

    /**
     * created_at comes first, then taken_at_gmt; 0 means no known time, which getPostDateStr turns
     * into null.
     */
    public long getCreateTime(){
        if(created_at != null){
            return created_at.getTime();
        }else if(taken_at_gmt != 0){
            return taken_at_gmt;
        }else
            return 0;
    }

    public String getPostDateStr(){
        if(getCreateTime() == 0)
            return null;

        return DateHelper.prettifyDate(new Date(getCreateTime()));
    }

    /**
     * An empty string and null both come back as null.
     */
    public String getReceiveEmail(){
        return TextUtils.isEmpty(mail_to) ? null : mail_to;
    }

    /**
     * Builds the upload body from content. When the list is empty or ends with a non-text moment,
     * it appends an empty text moment to content itself, so the change stays on this object. Media
     * moments with an id become type and id, text moments become type text with their content or
     * an empty string, and any others are logged and dropped. Example: [picture id a] yields
     * [picture a, text ""]. With null content the result has an empty list.
     */
    public TimeCapsuleCreateBean.ContentCreateBean getContentJson(){
        TimeCapsuleCreateBean.ContentCreateBean ccb = new TimeCapsuleCreateBean.ContentCreateBean();
        List<TimeCapsuleCreateBean.ContentCreateBean.ContentMoment> array = new ArrayList<>();
        ccb.moments = array;

        if(content != null) {
            if (content.moments == null) {
                content.moments = new ArrayList<>();
            }

            //当moments的最后一个元素不是文本时，需要添加一个新的text元素作为写文本
            if (content.moments == null || content.moments.size() <= 0 || !"text".equalsIgnoreCase(content.moments.get(content.moments.size() - 1).type)) {

                content.moments.add(new RichTextDataModel());
            }

            for (int i = 0; i < content.moments.size(); i++) {
                RichMetaDataModel model = content.moments.get(i);
                if (!TextUtils.isEmpty(model.id) && !"text".equalsIgnoreCase(model.type)) {
                    try {
                        TimeCapsuleCreateBean.ContentCreateBean.ContentMoment contentMoment = new TimeCapsuleCreateBean.ContentCreateBean.ContentMoment();

                        contentMoment.type = model.type;
                        contentMoment.id = model.id;
                        array.add(contentMoment);
                    } catch (Exception e) {
                        LogHelper.e("velvenor", "新版时光胶囊类型错误 1 ");
                    }
                } else if ("text".equalsIgnoreCase(model.type)) {
                    try {
                        TimeCapsuleCreateBean.ContentCreateBean.ContentMoment contentMoment = new TimeCapsuleCreateBean.ContentCreateBean.ContentMoment();

                        contentMoment.type = "text";
                        if (!TextUtils.isEmpty(model.content)) {
                            contentMoment.content = model.content;
                        } else {
                            contentMoment.content = "";
                        }
                        array.add(contentMoment);
                    } catch (Exception e) {
                        LogHelper.e("velvenor", "新版时光胶囊类型错误 2 ");
                    }
                } else {
                    LogHelper.e("velvenor", "新版时光胶囊类型错误 3 ");
                }
            }
        }

        return ccb;
    }

    /**
     * Gson output of getContentJson, so it changes content in the same way; the result is never
     * null because getContentJson always returns an object.
     */
    public String getContentStr(){
        TimeCapsuleCreateBean.ContentCreateBean ccb = getContentJson();

        String str = "";

        if(ccb != null){
            str = new Gson().toJson(ccb);
        }

        return str;
    }

    /**
     * Restores content from content_str if needed before returning it; null when both are empty.
     */
    public CapsuleServerModel getContent(){
        restoreContent();
        return content;
    }

    /**
     * Edits the given model's moments in place and returns its version and moments as a JSON
     * string. The local content_str hides the field, so this object's own fields are not changed.
     */
    public String parseCapsuleServerModelForTimeCapsule(CapsuleServerModel recordServerModel){
        String content_str = null;
        if(recordServerModel.moments == null) {
            recordServerModel.moments = new ArrayList<>();
        }

        //当moments的最后一个元素不是文本时，需要添加一个新的text元素作为写文本
        if(recordServerModel.moments == null || recordServerModel.moments.size() <= 0 || !"text".equalsIgnoreCase(recordServerModel.moments.get(recordServerModel.moments.size()-1).type)){

            recordServerModel.moments.add(new RichTextDataModel());
        }

        JSONArray array = new JSONArray();

        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < recordServerModel.moments.size(); i++){
            RichMetaDataModel model = recordServerModel.moments.get(i);
            // Each media moment with an id runs init, then has taken_at_gmt divided by 1000. It is
            // marked non-local when its id is not a UUID and saved through WhisperDBA before its
            // type and id are emitted.
            if(!TextUtils.isEmpty(model.id) && !"text".equalsIgnoreCase(model.type)){
                model.init();
                model.taken_at_gmt /= 1000;
                sb.append(model.id).append(",");

                if(!StringHelper.isUUID(model.getId())){
                    model.isLocal = false;
                }

                WhisperDBA.getInstance().addWhisper(model);

                JSONObject json = new JSONObject();
                try {
                    json.put("type", model.type);
                    json.put("id", model.id);
                    array.put(json);
                } catch (Exception e) {
                    LogHelper.e("velvenor", "新版时光胶囊类型错误 1 ");
                }
            }else if("text".equalsIgnoreCase(model.type)){
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "text");
                    if(!TextUtils.isEmpty(model.content)){
                        json.put("content", model.content);
                    }else{
                        json.put("content", "");
                    }
                    array.put(json);
                } catch (Exception e) {
                    LogHelper.e("velvenor", "新版时光胶囊类型错误 2 ");
                }
            }else{
                LogHelper.e("velvenor", "新版时光胶囊类型错误 3 ");
            }
        }

        // Returns null if building the final object throws.
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("version", recordServerModel.version);
            jsonObject1.put("moments", array);

            content_str = jsonObject1.toString();
        } catch (Exception e){

        }

        return content_str;
    }

    //服务端的json转换
    public CapsuleServerModel parseToCapsuleServerModel(CapsuleServerModel recordServerModel){
        CapsuleServerModel rsModel = new CapsuleServerModel();

        rsModel.version = recordServerModel.version;
        rsModel.moments = new ArrayList<>();
        if(recordServerModel.moments != null) {
            for (RichMetaDataModel model : recordServerModel.moments) {
                if ("picture".equals(model.type)) {
                    rsModel.moments.add(new RichImageDataModel(model));
                } else if ("video".equals(model.type)) {
                    rsModel.moments.add(new RichVideoDataModel(model));
                } else if ("audio".equals(model.type)) {
                    rsModel.moments.add(new RichVoiceDataModel(model));
                } else if ("text".equals(model.type)) {
                    rsModel.moments.add(new RichTextDataModel(model.content));
                } else {
                    rsModel.moments.add(model);
                }
            }
        }

        return rsModel;
    }

    /**
     * Unknown or null letter_paper, and white itself, give the white background.
     */
    public int getBgResId(){
        if(PAPER_TYPE_PALE_YELLOW_GRID.equals(letter_paper))
            return R.drawable.bg_future_letter_paper_pale_yellow_grid;
        else if(PAPER_TYPE_BLUE_GRID.equals(letter_paper))
            return R.drawable.bg_future_letter_paper_blue_grid;
        else if(PAPER_TYPE_RED_BACKGROUND.equals(letter_paper))
            return R.drawable.bg_future_letter_paper_red_background;
        else if(PAPER_TYPE_YELLOW_BACKGROUND.equals(letter_paper))
            return R.drawable.bg_future_letter_paper_yellow_background;
        else if(PAPER_TYPE_CELADON_BACKGROUND.equals(letter_paper))
            return R.drawable.bg_future_letter_paper_celadon_background;
        else
            return R.drawable.bg_future_letter_paper_white_background;
    }

    /**
     * Drops the in-memory content and reloads it from content_str, so edits made only to content
     * are discarded.
     */
    public void resetContent() {
        content = null;
        getContent();
    }
}
