/*
 * Holds one moment (a photo, video, audio clip, text or rich-text diary entry) as a record that
 * ORMLite stores in the "moments" table and Gson fills from server JSON. Several in-memory
 * structures are mirrored into string columns so they persist: tags go to tag_str, visible member
 * ids to visible_for_ids_str, faces to faces_str, rich-text parts to fields_str and edit metadata
 * to edits_str. init() runs once after loading to normalize the timestamp, derive age months and
 * days and write those mirrors, while getters parse the strings back lazily. Tag operations change
 * only local state for moments whose id is a UUID and otherwise call the tag service first,
 * updating local state and the stored moment on success. Media getters choose between beautified
 * and original files and between a local path and a server URL.
 */
package com.seltanex.soltefen.models;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pribevia.calendar.impl.ICalendarPhoto;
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
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.base.Lnglat;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.moment.upload.impl.UploadFileInterface;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.dba.WhisperDBA;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.repository.server.model.CapsuleServerModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.AddNewTagEvent;
import com.seltanex.soltefen.views.milestone.event.BatchDelMomentsInTagEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichImageDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.ai.database.entity.AIFaceEntity;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;
import com.soltefen.thcommon.util.THImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import velvenor.freedom.os.io.FileUtils;
import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Identity is the id column; constructors, factory methods and change() keep client_id alongside
 * it, and for locally created moments both hold the same UUID string.
 */
@DatabaseTable(tableName = "moments")
public class NMoment extends BasicModel implements Cloneable, Comparable<NMoment>, UploadFileInterface, ICalendarPhoto, Serializable{
    /**
     * Privacy values stored in the privacy column; getPrivacyDisplay passes them to PrivacyAdapter
     * for display.
     */
    public static final String PRIVACY_PUBLIC   = "public";
    public static final String PRIVACY_PRIVATE  = "private";
    public static final String PRIVACY_PARENTS  = "parents";
    public static final String PRIVACY_MYSELF   = "myself";
    public static final String PRIVACY_CUSTOM   = "custom";
    public static final String PRIVACY_NULL_SELECTED = "null";

    public static final int MAX_DESCRIPTION_LENGTH  = 255;
    /**
     * Primary key; a UUID string for moments created on this device (see createSimpleMoment and
     * fitAIUltraFast), which the tag methods test with StringHelper.isUUID to skip server calls.
     */
    @DatabaseField(id = true)
    public  String  id;
    @DatabaseField
    public  String  client_id;
    /**
     * Indexed because moments are looked up per baby; also the key for the age math in
     * setDateToMoment and for the member and admin checks.
     */
    @DatabaseField(index = true)
    public  long    baby_id;
    @DatabaseField
    public  long    user_id;
    @DatabaseField
    public  String  relation;
    @DatabaseField
    public  boolean baby_avatar;
    @DatabaseField
    public  boolean isModify;
    @Deprecated
    @DatabaseField
    public  boolean isNeedSync;
    @DatabaseField
    public  String  original_id;
    @DatabaseField
    public  boolean cover;
    @DatabaseField
    public  int     days;
    @DatabaseField
    public  int     months;
    /**
     * timestamp
     */
    @DatabaseField
    public  long    taken_at_gmt;
    /**
     * Defaults to private; the deprecated String setter maps null or empty to private as well, so
     * a new moment never starts without a value.
     */
    @DatabaseField
    private String  privacy = PRIVACY_PRIVATE;
    /**
     * Comma-joined form of visible_for_ids for the database, e.g. ids ["7","9"] are stored as
     * "7,9"; init() builds it and getVisibleFoIds and getCustomPrivacyMemberIds split it again.
     */
    @DatabaseField
    public  String  visible_for_ids_str;
    public  List<String> visible_for_ids;

    @DatabaseField
    public  boolean active  = true;
    @DatabaseField
    public  String  content;
    /**
     * JSON of the tags list; every local tag change (addTag, removeTag, modifyTag) reserializes
     * the whole list here so the stored column follows the in-memory list.
     */
    @DatabaseField
    public String tag_str;
    @DatabaseField
    public  String  parentId;

    /**
     * Decides which media getters and rich-text handling apply; the isVideo, isAudio, isPicture
     * and isText checks call equals on it, so it has to be set before they run.
     */
    @DatabaseField
    public  String  type = "picture";
    @DatabaseField
    public  String  event_id;
    @DatabaseField
    public  int comments_count;
    @DatabaseField
    public  boolean red_like;
    @DatabaseField
    public  int red_likes_count;
    @DatabaseField
    public  boolean isSharedMoment;
    @DatabaseField
    public  String  source;
    @DatabaseField
    public  String  domain;
    @DatabaseField
    public  String  service;
    /**
     * Starts as "wait_for_upload"; init() clears that value (case-insensitively) to null, while
     * setState is synchronized so upload code can change it from another thread.
     */
    @DatabaseField
    public  String  state = "wait_for_upload";
    /**
     * Server key or local path of the main image; read through getPicture and
     * getOriginalPhotoOnline rather than directly, and exposed raw only by getRealPicture.
     */
    @DatabaseField (columnName = "picture")
    private String  picture;
    @DatabaseField
    public  long    picture_file_size;
    @DatabaseField
    public  long    picture_raw_file_size;
    @DatabaseField
    public  int     picture_width;
    @DatabaseField
    public  int     picture_height;
    @DatabaseField
    public  String  video_path;
    @DatabaseField
    public  String  audio_path;
    @DatabaseField
    public  String  local_res_path;
    @DatabaseField
    public  String  local_res_path_2;
    @DatabaseField
    public  String  mark_path;
    @DatabaseField
    public  String  format;
    @DatabaseField
    public  long    duration;
    /**
     * These two flags have no column, so they survive only in memory and through change().
     */
    public  boolean error_video;
    public  boolean isErrorVideoUploading;
    @DatabaseField
    public  int     likes_count;
    @DatabaseField
    public  Date    created_at;
    @DatabaseField
    public  Date    updated_at;
    @DatabaseField
    public  long    upload_at;
    @DatabaseField
    public  int     orientation;
    @DatabaseField
    public  int     orientation_manual;
    @DatabaseField
    public  boolean isLocal;
    @SerializedName("like")
    @DatabaseField
    public  Boolean isLike;
    @DatabaseField
    public  Boolean star;
    @DatabaseField
    public  String  like_type;
    /**
     * Serialized rich-text body: a JSON object with "version" and a "moments" array whose entries
     * carry either an "id" of a stored media item or a text "content".
     */
    @DatabaseField
    public  String  fields_str;
    @DatabaseField
    public  String  fields_version;
    /**
     * Parsed rich-text parts; not persisted, rebuilt from fields_str by initRichText.
     */
    public  CapsuleServerModel fields;
    @DatabaseField
    @Deprecated
    public  boolean teacher_upload;
    private String  videoTimeFormat;
    public  boolean hasEditedSeparated;
    public  String  dotTime;
    public  boolean hasEditPrivacy;
    public  boolean l_isFakeMoment;
    private Boolean isUploadMarked;
    public  boolean isForceCreate;
    public  String  fodder_ids;
    @DatabaseField
    @Deprecated
    public  String  from;
    /**
     * Gson reads this list from "tagging_records"; it is not a column, so after a database load it
     * stays null until getTags parses tag_str.
     */
    @SerializedName("tagging_records")
    public List<TagEntity> tags;
    @DatabaseField
    public  String  original_video_path;
    @DatabaseField
    public  double  latitude;
    @DatabaseField
    public  double  longitude;
    /**
     * Cached location built lazily by getLatlng from latitude and longitude.
     */
    public  Lnglat  lnglat;
    public  String  address;
    @DatabaseField
    public  String  event_caption;
    public List<NMoment> childMoments;
    public  String  feedAddress;
    /**
     * Face entries as string lists; hasBabyFaces treats entry[0] == "1" as a child's face.
     * Persisted through faces_str.
     */
    public List<List<String>> faces;
    @DatabaseField
    public String faces_str;
    @DatabaseField
    public boolean l_hidden;
    /**
     * Parsed from edits_str on first getEdits call.
     */
    public ShortVideoEditMeta edits;
    @DatabaseField
    public String edits_str;

    @DatabaseField
    public String beauty_video_path;
    @DatabaseField
    public String beauty_picture;
    @DatabaseField
    public int beauty_picture_width;
    @DatabaseField
    public int beauty_picture_height;
    @DatabaseField
    public String l_beauty_picture;
    @DatabaseField
    public String l_beauty_video;
    @DatabaseField
    public String l_original_video_thumb;
    @DatabaseField
    public String info4svideo;
    @DatabaseField
    public boolean l_ai_upload;

    @DatabaseField
    public String tag_id;

    public int draftId;
    public String etag;
    public List<String> highlights;
    public List<IMember> uploaders;
    public boolean needExist = true;
    /**
     * Guards init() so it runs once per instance; a second call would, for example, re-derive
     * tag_str and state.
     */
    private boolean inited = false;

    /**
     * Cached result of getPicture4Timeline; change() resets it because the media fields it depends
     * on may have changed.
     */
    private String cTimelinePath;
    /**
     * Cached result of getPhotoDateStr; change() does not reset it, so it keeps the first date
     * computed.
     */
    private String photoDateStr;

    /**
     * Tags waiting to be attached at upload time, keyed by tag name so a second tag with the same
     * name replaces the first.
     */
    private Map<String, TagEntity> needAddTags;

    public NMoment(){
    }
    /**
     * Copy constructor: sets id and client_id first so that the id check inside change() passes,
     * then copies everything else. Lists and nested objects are shared by reference, not
     * duplicated.
     */
    public NMoment(NMoment nMoment) {
        this.id = nMoment.id;
        this.client_id = nMoment.client_id;

        change(nMoment);
    }
    /**
     * Overwrites this moment's fields with another's, but only when getSelectedId() of both
     * matches; a null argument or a different moment is ignored. Reference fields such as
     * childMoments, tags, fields and edits end up shared between the two objects.
     */
    public void change(NMoment nMoment){
        if(nMoment == null || !nMoment.getSelectedId().equals(getSelectedId()))
            return;

        this.baby_id        = nMoment.baby_id;
        this.event_id       = nMoment.event_id;
        this.user_id        = nMoment.user_id;
        this.relation       = nMoment.relation;
        this.baby_avatar    = nMoment.baby_avatar;
        this.isModify       = nMoment.isModify;
        this.isNeedSync     = nMoment.isNeedSync;
        this.original_id    = nMoment.original_id;
        this.error_video    = nMoment.error_video;
        this.isErrorVideoUploading  = nMoment.isErrorVideoUploading;
        this.childMoments   = nMoment.childMoments;
        this.parentId       = nMoment.parentId;

        this.type               = nMoment.type;
        this.content            = nMoment.content;
        this.taken_at_gmt       = nMoment.taken_at_gmt;
        this.months             = nMoment.months;
        this.days               = nMoment.days;
        this.privacy            = nMoment.privacy;
        this.visible_for_ids_str= nMoment.visible_for_ids_str;
        this.visible_for_ids    = nMoment.visible_for_ids;
        this.active             = nMoment.active;
        this.service            = nMoment.service;
        this.state              = nMoment.state;
        this.picture            = nMoment.picture;
        this.picture_file_size  = nMoment.picture_file_size;
        this.picture_width      = nMoment.picture_width;
        this.picture_height     = nMoment.picture_height;
        this.video_path         = nMoment.video_path;
        this.audio_path         = nMoment.audio_path;
        //本地路径不要让远程的覆盖到
        if(!TextUtils.isEmpty(nMoment.local_res_path))
            this.local_res_path = nMoment.local_res_path;
        this.local_res_path_2   = nMoment.local_res_path_2;
        this.format             = nMoment.format;
        this.duration           = nMoment.duration;
        this.videoTimeFormat    = nMoment.videoTimeFormat;
        this.comments_count     = nMoment.comments_count;
        this.likes_count        = nMoment.likes_count;
        this.created_at         = nMoment.created_at;
        this.updated_at         = nMoment.updated_at;
        this.upload_at          = nMoment.upload_at;
        this.orientation        = nMoment.orientation;
        this.orientation_manual = nMoment.orientation_manual;
        this.isLocal            = nMoment.isLocal;
        this.isLike             = nMoment.isLike;
        this.star               = nMoment.star;
        this.client_id          = nMoment.client_id;
        this.fields_str         = nMoment.fields_str;
        this.fields_version     = nMoment.fields_version;
        this.fields             = nMoment.fields;
        this.red_likes_count    = nMoment.red_likes_count;
        this.red_like           = nMoment.red_like;
        this.isSharedMoment     = nMoment.isSharedMoment;
        this.cover              = nMoment.cover;
        this.dotTime            = nMoment.dotTime;
        this.isUploadMarked     = nMoment.isUploadMarked;
        this.isForceCreate      = nMoment.isForceCreate;
        this.fodder_ids         = nMoment.fodder_ids;
        this.tag_str            = nMoment.tag_str;
        this.original_video_path= nMoment.original_video_path;
        this.tags               = nMoment.tags;
        this.latitude           = nMoment.latitude;
        this.longitude          = nMoment.longitude;
        this.lnglat             = nMoment.lnglat;
        this.event_caption      = nMoment.event_caption;
        this.domain             = nMoment.domain;
        this.edits_str          = nMoment.edits_str;
        this.edits              = nMoment.edits;
        this.l_hidden           = nMoment.l_hidden;
        this.beauty_video_path  = nMoment.beauty_video_path;
        this.beauty_picture     = nMoment.beauty_picture;
        this.beauty_picture_width   = nMoment.beauty_picture_width;
        this.beauty_picture_height  = nMoment.beauty_picture_height;
        this.l_beauty_picture   = nMoment.l_beauty_picture;
        this.l_beauty_video     = nMoment.l_beauty_video;

        // Clears the timeline path cache, since picture, video and beauty fields were just
        // replaced and an old cached path could point at the previous media.
        cTimelinePath   = null;
        this.tag_id = nMoment.tag_id;
        this.picture_raw_file_size = nMoment.picture_raw_file_size;
    }

    @Override
    public NMoment clone() throws CloneNotSupportedException {
        return (NMoment) super.clone();
    }

    /**
     * Builds a moment from a gallery entry. The taken time falls back to a date parsed from the
     * path when the entry has none or its legacy path contains "download". Video duration is
     * turned from milliseconds into seconds, e.g. 12500 ms becomes 12, and on Android 10+ video
     * width and height are swapped when the device reports a 90 or 270 degree orientation.
     */
    public static NMoment createByMediaEntity(MediaEntity mediaEntity){
        String url = mediaEntity.getLocalPath();
        long pTime = mediaEntity.getCreateTime();
        String lowVerLocalPath = mediaEntity.getLowVersionLocalPath();
        // A zero create time, or a file in a download folder, likely does not reflect when the
        // media was taken, so the path-derived date is tried; a zero result from it keeps pTime.
        if(pTime == 0 || (lowVerLocalPath!=null&&lowVerLocalPath.toLowerCase().contains("download"))){
            // fall back to the date parsed from the file path
            long androidMTime = ViewHelper.getDateTakenFromPath(url, 0L);
            if(androidMTime != 0){
                pTime = androidMTime;
            }
        }
        Date dateTaken = new Date(pTime);
        NMoment m = NMomentFactory.getInstance().createMoment(-1, url, mediaEntity.getOrientation(), dateTaken, null, mediaEntity.getWidth(), mediaEntity.getHeight(),
                mediaEntity.isVideo() ? Long.valueOf(mediaEntity.getDuration()/1000L) : null);
        m.latitude = mediaEntity.getLatitude();
        m.longitude = mediaEntity.getLongitude();
        //适配安卓10的分区存储，若无法获取，以井字读取方式为准
        if (DeviceUtils.isUpAsQ() && mediaEntity.isVideo()) {
            String scopedPath = FileUtils.getFitFilePath(mediaEntity.getLocalPath());
            if (scopedPath != null) {
                MediaEntity scopedEntity = ImageHelper.getDeviceMediaInfo(Uri.parse(scopedPath));
                if (scopedEntity != null) {
                    int orientation = scopedEntity.getOrientation();
                    //去读视频宽高并校正，同井字
                    int y = orientation % 180;
                    if (y != 0) {
                        int w = m.picture_width;
                        m.picture_width = m.picture_height;
                        m.picture_height = w;
                    }
                }
            }
        }
        return m;
    }

    public String getSelectedId(){
        return TextUtils.isEmpty(client_id)?id:id;
    }

    /**
     * Recomputes months and days from taken_at_gmt, using this moment's baby when baby_id is
     * positive and the currently selected baby otherwise.
     */
    public void setDateToMoment(){
        if(baby_id > 0){
            setDateToMoment(baby_id);
        }else{
            setDateToMoment(BabyProvider.getInstance().getCurrentBabyId());
        }
    }

    /**
     * Formats duration (seconds) into a display string, converting to milliseconds first, e.g. 75
     * becomes 75000 ms for DateHelper. A negative duration gives "--:--". The result is cached, so
     * a later duration change is not reflected until videoTimeFormat is cleared.
     */
    public String getVideoTimeFormat() {
        if(TextUtils.isEmpty(videoTimeFormat)){
            if(duration >= 0){
                videoTimeFormat = DateHelper.getDurationFromMill(duration*1000);
            }else{
                videoTimeFormat = "--:--";
            }
        }
        return videoTimeFormat;
    }

    /**
     * DateHelper returns [months, days] of the baby's age at taken_at_gmt; both fields are
     * overwritten.
     */
    public void setDateToMoment(long baby_id){
        int[] datas = DateHelper.getMonthAndDayByBabyId(baby_id, taken_at_gmt);
        months = datas[0];
        days = datas[1];
    }

    /**
     * Setting the time also refreshes months and days, so age labels stay in step with the date.
     */
    public void setTaken_at_gmt(long taken_at_gmt) {
        this.taken_at_gmt = taken_at_gmt;
        setDateToMoment(baby_id);
    }

    /**
     * Treats values below 100000000000 as seconds and converts them to milliseconds, e.g.
     * 1600000000 becomes 1600000000000; values already in milliseconds are larger and pass
     * unchanged.
     */
    public void initTimestamp(){
        if(taken_at_gmt < 100000000000L){
            taken_at_gmt *= 1000;
        }
    }

    @Deprecated
    public NMoment setPrivacy(String privacy){
        this.privacy = TextUtils.isEmpty(privacy)? PRIVACY_PRIVATE:privacy;

        return this;
    }

    /**
     * A null bean leaves privacy and visible ids unchanged; otherwise both are taken from the
     * bean.
     */
    public NMoment setPrivacy(PigUploadPermissionActivity.EnterBean bean){
        if(bean == null){
            return this;
        }

        this.privacy = bean != null ? bean.getPrivacy() : PRIVACY_PUBLIC;
        this.visible_for_ids_str = bean != null ? bean.getVisible4Ids() : null;
        return this;
    }

    /**
     * Splits visible_for_ids_str into a new mutable list on each call, e.g. "7,9" gives ["7","9"];
     * returns null when the string is empty. Unlike getVisibleFoIds, nothing is cached.
     */
    public List<String> getCustomPrivacyMemberIds(){
        if(!TextUtils.isEmpty(visible_for_ids_str)) {
            List<String> results = new ArrayList<>();
            results.addAll(Arrays.asList(visible_for_ids_str.split(",")));
            return results;
        }
        return null;
    }

    public NMoment setContent(String content){
        this.content = content;
        return this;
    }

    public String  getPrivacy() {
        return privacy;
    }

    /**
     * Creates a new local moment for the current user with id and client_id set to the same random
     * UUID, so the tag methods treat it as not yet on the server.
     */
    public static NMoment createSimpleMoment(){
        NMoment moment = new NMoment();
        moment.id = moment.client_id = ""+UUID.randomUUID();
        moment.user_id = UserProvider.getUserId();
        moment.isLocal = true;
        moment.created_at = moment.updated_at = new Date();
        moment.upload_at = GlobalData.getUploadDate();
        return moment;
    }

    /**
     * One-time normalization after loading or parsing: clears the placeholder upload state,
     * converts second timestamps to milliseconds, derives age when baby and time are known,
     * rebuilds rich text and refreshes the tag, visibility and face string columns.
     */
    @Override
    public void init(){
        if(inited){
            return;
        }
        inited = true;

        if("wait_for_upload".equalsIgnoreCase(state)){
            state = null;
        }

        initTimestamp();
        if(baby_id > 0 && taken_at_gmt > 0) {
            setDateToMoment(baby_id);
        }

        if("rich_text".equals(type)){
            initRichText();
        }

        // An absent or empty tag list writes "" rather than "[]", so getTags later sees an empty
        // string and leaves tags null.
        if(tags != null && tags.size() > 0) {
            tag_str = Global.getGson().toJson(tags);
        } else {
            tag_str = "";
        }

        if(visible_for_ids != null){
            StringBuffer stringBuffer = new StringBuffer();
            for(String str : visible_for_ids){
                stringBuffer.append(str);
                stringBuffer.append(",");
            }
            // Drops the trailing comma; an empty visible_for_ids list leaves the previous string
            // untouched.
            if(stringBuffer.length() > 0) {
                visible_for_ids_str = stringBuffer.substring(0, stringBuffer.length() - 1);
            }
        }
        if (faces != null) {
            faces_str = Global.getGson().toJson(faces);
        }
    }

    /**
     * Brings fields and fields_str into agreement. With only the string, it parses the parts from
     * it. With only the object, it serializes it and parses the result back so every part becomes
     * the typed model loaded from the whisper store. When both exist, nothing changes.
     */
    public void initRichText(){
        if(fields == null){
            if(!TextUtils.isEmpty(fields_str)){
                fields = parseStringToCapsuleServerModel(fields_str);
                fields_version = fields.version;
            }
        }else {
            if(TextUtils.isEmpty(fields_str)){
                fields_version = fields.version;
                if (fields.moments != null) {
                    fields_str = parseCapsuleServerModelForTimeCapsule(fields);
                    fields = parseStringToCapsuleServerModel(fields_str);
                }
            }
        }
    }

    /**
     * Reserializes the edited parts into fields_str and rebuilds the plain content from their
     * text; fields must be non-null.
     */
    public void resetRichText() {
        fields_str = NMoment.parseCapsuleServerModelForTimeCapsule(fields);
        content = getRichTextContent(fields.moments);
    }

    /**
     * Parses fields_str JSON into parts. Entries with an "id" are loaded from WhisperDBA and
     * wrapped as image, video or voice models by type; ids not found there are skipped. Entries
     * without an id become text. Any parse error stops the loop and returns what was built so far,
     * possibly with a null version.
     */
    public static CapsuleServerModel parseStringToCapsuleServerModel(String content_str){
        CapsuleServerModel model = new CapsuleServerModel();
        model.moments = new ArrayList();

        try{
            JSONObject jo = new JSONObject(content_str);
            model.version = jo.getString("version");

            JSONArray ll = jo.getJSONArray("moments");

            for(int i=0; i<ll.length(); i++){
                jo = ll.getJSONObject(i);
                if(jo.has("id")){
                    RichMetaDataModel single = WhisperDBA.getInstance().getWhisperById(jo.getString("id"));
                    if (single != null) {
                        if ("picture".equals(single.type)) {
                            model.moments.add(new RichImageDataModel(single));
                        } else if ("video".equals(single.type)) {
                            model.moments.add(new RichVideoDataModel(single));
                        } else if ("audio".equals(single.type)) {
                            model.moments.add(new RichVoiceDataModel(single));
                        } else {
                            model.moments.add(single);
                        }
                    }
                }else{
                    model.moments.add(new RichTextDataModel(jo.optString("content")));
                }
            }
        }catch (Exception e){

        }
        return model;
    }

    /**
     * Serializes the parts into the fields_str JSON and has side effects on the model. It appends
     * an empty text part when the list is empty or does not end with text, divides each media
     * part's taken_at_gmt by 1000 in place (e.g. 1600000000000 becomes 1600000000), marks non-UUID
     * parts as not local, and saves each media part to WhisperDBA. Returns null if the outer JSON
     * cannot be built.
     */
    public static String parseCapsuleServerModelForTimeCapsule(CapsuleServerModel model){
        if(model.moments == null){
            model.moments = new ArrayList();
        }
        if(model.moments.size() <= 0 || !"text".equalsIgnoreCase(model.moments.get(model.moments.size()-1).type)){
            model.moments.add(new RichTextDataModel());
        }

        JSONArray ja = new JSONArray();
        StringBuilder idSb = new StringBuilder();
        for(int i=0; i<model.moments.size(); i++){
            RichMetaDataModel single = model.moments.get(i);
            // Media parts need an id to be written as a reference; a text part is written with its
            // content instead, and anything else is only logged.
            if(!TextUtils.isEmpty(single.id) && !"text".equalsIgnoreCase(single.type)) {
                single.init();
                single.taken_at_gmt /= 1000;
                idSb.append(single.id);
                idSb.append(",");
                if (!StringHelper.isUUID(single.getId())) {//非本地保存的日记
                    single.isLocal = false;
                }
                WhisperDBA.getInstance().addWhisper(single);

                JSONObject jo = new JSONObject();
                try{
                    jo.put("type", single.type);
                    if (TextUtils.equals(single.type, "picture"))
                        jo.put("picture_raw_file_size", single.picture_raw_file_size);
                    jo.put("id", single.id);
                    // Appended, so an item skipped by the final else branch leaves no null slot.
                    ja.put(jo);
                }catch(Exception e){
                    LogHelper.e("velvenor", "新版时光胶囊类型错误 1 ");
                }

            } else if ("text".equalsIgnoreCase(single.type)) {
                JSONObject jo = new JSONObject();
                try{
                    jo.put("type", "text");
                    if(!TextUtils.isEmpty(single.content)){
                        jo.put("content", single.content);
                    }else{
                        jo.put("content", "");
                    }
                    ja.put(jo	);
                }catch(Exception e){
                    LogHelper.e("velvenor", "新版时光胶囊类型错误 2 ");
                }
            } else {
                LogHelper.e("velvenor", "新版时光胶囊类型错误 3 ");
            }
        }

        String content_str = null;
        try{
            JSONObject jo = new JSONObject();
            jo.put("version", model.version);
            jo.put("moments", ja);
            content_str = jo.toString();
        }catch (Exception e){

        }
        return content_str;
    }

    /**
     * Joins the text parts with newlines and strips leading newlines. For example, contents "",
     * "a", "b" build "\n\na\nb", which becomes "a\nb". Returns null for a null or empty list.
     */
    public String getRichTextContent(List<RichMetaDataModel> list){
        if(list == null || list.size() < 1)
            return null;
        StringBuffer sb = new StringBuffer();

        for(RichMetaDataModel single : list){
            if(single.isText()) {
                sb.append("\n");
                sb.append(single.content);
            }
        }

        while (sb.length() > 0) {
            if (sb.charAt(0) == '\n') {
                sb.delete(0, 1);
            } else {
                break;
            }
        }

        return sb.toString();
    }

    /**
     * Builds a one-line preview: rich text shows a colored label for each picture, video or audio
     * part plus the text with newlines removed, and other moments show content without newlines.
     * Part types outside the switch add nothing.
     */
    public Spannable getRichTextContent2() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        if ("rich_text".equals(type)) {
            initRichText();
            if(fields != null && fields.moments != null){
                for (int i = 0; i < fields.moments.size(); i++) {
                    RichMetaDataModel model = fields.moments.get(i);

                    switch (model.type) {
                        case "picture":
                            sb.append(Global.getString(R.string.label_notification_diary_picture_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.th_brown)),
                                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        case "video":
                            sb.append(Global.getString(R.string.label_notification_diary_video_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.th_brown)),
                                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        case "audio":
                            sb.append(Global.getString(R.string.label_notification_diary_audio_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.th_brown)),
                                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        case "text":
                        case "rich_text":
                            if(!TextUtils.isEmpty(model.content)) {
                                sb.append(model.content.replace("\n", ""));
                            }
                            break;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                sb.append(content.replace("\n", ""));
            }
        }

        return sb;
    }

    /**
     * Orders by taken_at_gmt ascending, so sorting puts earlier moments first.
     */
    @Override
    public int compareTo(NMoment another) {
        if(this.taken_at_gmt > another.taken_at_gmt)
            return 1;
        else if (this.taken_at_gmt < another.taken_at_gmt)
            return -1;
        else
            return 0;
    }

    @Deprecated
    public boolean isPrivate(){
        return privacy.equals(PRIVACY_PRIVATE);
    }
    @Override
    public boolean isVideo(){
        return type.equals("video");
    }
    /**
     * Decides by the MIME type of the path getPicture chooses, which may be a local file or a
     * server URL.
     */
    public boolean isGif() {
        String path = getPicture(null, null);
        String mimeType = FileUtils.getMimeType(path);
        if (null != mimeType && mimeType.endsWith("gif")) {
            return true;
        }
        return false;
    }
    @Override
    public boolean isAudio(){
        return type.equals("audio");
    }

    @Override
    public boolean isPicture() {
        return type.equals("picture");
    }

    @Override
    public boolean isRichText() {
        return "rich_text".equals(type);
    }

    @Override
    public boolean isText(){
        return type.equals("text");
    }
    public boolean isDiary(){
        return isText() || isRichText();
    }

    @Override
    public String getParentMomentId(){
        return parentId;
    }
    /**
     * A moment counts as beautified when it has a local or server beauty picture, or when l_hidden
     * is set.
     */
    @Override
    public boolean  isBeautyNMoment() {
        return !TextUtils.isEmpty(l_beauty_picture) ||  !TextUtils.isEmpty(beauty_picture) || l_hidden;
    }
    @Override
    public synchronized void setState(String state) {
        this.state = state;
    }
    @Deprecated
    public String getLaunchImageContent(){
        Baby baby = BabyProvider.getInstance().getBabyById(baby_id);
        if(baby != null){
            return Global.getString(R.string.prompt_lanch_content, StringHelper.getRelationVisibleByKey(relation), baby.getDisplayName(), DateHelper.ymddayFromMD(months, days));
        }else{
            return "";
        }
    }
    @Override
    public boolean isLocal(){
        return isLocal;
    }
    @Override
    public String getId() {
        return id;
    }
    @Override
    public String getClientId(){
        return client_id;
    }
    @Override
    public String getEventId() {
        return event_id;
    }
    @Override
    public void setVideoPath(String path) {
        this.video_path = path;
    }
    @Override
    public void setAudioPath(String path) {
        this.audio_path = path;
    }
    @Override
    public int getOrientation(){
        return orientation;
    }
    @Override
    public int setOrientation(int orientation){
        this.orientation = orientation;
        return orientation;
    }
    @Override
    public long getBabyId() {
        return baby_id;
    }
    /**
     * Reading the time also rewrites the field: values below 10000000000 are treated as seconds,
     * e.g. 1600000000 is stored back as 1600000000000.
     */
    @Override
    public long getTaken_at_gmt(){
        if(taken_at_gmt < 10000000000L)
            taken_at_gmt *= 1000;
        return taken_at_gmt;
    }
    @Override
    public Date getCreated_at(){
        return created_at;
    }
    @Override
    public long getDduration(){
        return duration;
    }
    @Override
    public void setDduration(long duration) {
        this.duration = duration;
    }

    public int getBeautyWidth() {
        return beauty_picture_width;
    }

    public int getBeautyHeight() {
        return beauty_picture_height;
    }

    /**
     * Stored dimensions may be negative; the absolute value is written back and returned, e.g.
     * -1080 becomes 1080.
     */
    public int getOriginalWidth() {
        if (picture_width < 0) {
            picture_width = -picture_width;
        }
        return picture_width;
    }

    public int getOriginalHeight() {
        if (picture_height < 0) {
            picture_height = -picture_height;
        }
        return picture_height;
    }

    /**
     * Uses the beauty width only when the moment is beautified and that width is positive, and
     * otherwise the original width; getFitHeight follows the same rule.
     */
    public int getFitWidth() {
        if (isBeautyNMoment() && getBeautyWidth() > 0) {
            return getBeautyWidth();
        } else {
            return getOriginalWidth();
        }
    }

    public int getFitHeight() {
        if (isBeautyNMoment() && getBeautyHeight() > 0) {
            return getBeautyHeight();
        } else {
            return getOriginalHeight();
        }
    }

    public boolean isStar(){
        if(this.star==null)
            return false;
        return star;
    }

    public boolean isLike(){
        if(this.isLike==null)
            return false;
        return isLike;
    }

    /**
     * Hashes id, or client_id when id is empty, which matches equals comparing ids; client_id must
     * then be non-null.
     */
    @Override
    public int hashCode() {
        if(TextUtils.isEmpty(id))
            return client_id.hashCode();
        else
            return id.hashCode();
    }
    /**
     * Moments with an id are equal when the ids are equal; without an id the comparison is left to
     * the superclass.
     */
    @Override
    public boolean equals(Object o){
        if(o == null || !(o instanceof NMoment)){
            return false;
        }else {
            if(TextUtils.isEmpty(id))
                return super.equals(o);
            else{
                NMoment p = (NMoment) o;
                return id.equals(p.id);
            }
        }
    }
    public boolean isUserManager(){
        IMember m = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        return m != null && m.isAdmin();
    }
    public boolean isUploader(){
        return user_id == UserProvider.getUserId();
    }
    /**
     * Editing is allowed for an admin member of this moment's baby or for the uploader.
     */
    public boolean canEditByUser(){
        return isUserManager() || isUploader();
    }

    /**
     * Matches either by the list's contains check on TagEntity or by tag_id ignoring case; a null
     * tag or null tag_id never matches.
     */
    public boolean hasTag(TagEntity tagEntity) {
        if (tagEntity == null || tagEntity.tag_id == null) {
            return false;
        }
        if (this.getTags() == null || this.getTags().isEmpty()) {
            return false;
        }
        if (this.getTags().contains(tagEntity)) return true;
        for (TagEntity tag : this.getTags()) {
            if (tagEntity.tag_id.equalsIgnoreCase(tag.tag_id)) return true;
        }
        return false;
    }

    /**
     * Parses tag_str only when tags is null, then keeps the parsed list, so later edits go to that
     * list and must be written back to tag_str.
     */
    public List<TagEntity> getTags(){
        if(tags == null && !TextUtils.isEmpty(tag_str)) {
            tags = Global.getGson().fromJson(tag_str, new TypeToken<List<TagEntity>>() {
            }.getType());
        }
        return tags;
    }

    /**
     * True when a face entry ([child, prob, x, y, r]) is marked as a child's face ("1"). Parses
     * faces_str only while faces is null.
     */
    public boolean hasBabyFaces(){
        if(faces == null && !TextUtils.isEmpty(faces_str)) {
            faces = Global.getGson().fromJson(faces_str, new TypeToken<List<List<String>>>() {
            }.getType());
        }
        if(faces == null) {
            return false;
        }
        for (List<String> face : faces) {
            if (face != null && !face.isEmpty() && "1".equals(face.get(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The special-tag getters read only the first tag, which is the most recently added because
     * addTag inserts at index 0.
     */
    public String getSpecialTagId(){
        if(!CollectionUtils.isEmpty(tags)){
            return tags.get(0).tag_record_id;
        }else{
            return null;
        }
    }

    /**
     * Returns the first "text" attribute whose value parses as a float, e.g. "3.5" gives 3.5;
     * attributes that fail to parse are skipped, and 0 is returned when none fits.
     */
    public float getSpecialTagValue(){
        if(!CollectionUtils.isEmpty(tags)){
            List<TagEntity.TagAttribute> tagAttributes = tags.get(0).tag_field_info;
            if(tagAttributes!=null) {
                for (TagEntity.TagAttribute attribute : tagAttributes) {
                    if ("text".equals(attribute.columns_type)) {
                        try {
                            return Float.valueOf(attribute.columns_value);
                        } catch (Throwable e) {}
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns the unit of the first "text" attribute, or null when the first tag has none.
     */
    public String getSpecialTagUnit(){
        if(!CollectionUtils.isEmpty(tags)){
            List<TagEntity.TagAttribute> tagAttributes = tags.get(0).tag_field_info;
            if(tagAttributes!=null) {
                for (TagEntity.TagAttribute attribute : tagAttributes) {
                    if ("text".equals(attribute.columns_type)) {
                        try {
                            return attribute.data_unit;
                        } catch (Throwable e) {}
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the first "datetime" attribute whose value parses as a long; 0 means no date was
     * found.
     */
    public long getSpecialTagDate(){
        if(!CollectionUtils.isEmpty(tags)){
            List<TagEntity.TagAttribute> tagAttributes = tags.get(0).tag_field_info;
            if(tagAttributes!=null) {
                for (TagEntity.TagAttribute attribute : tagAttributes) {
                    if ("datetime".equals(attribute.columns_type)) {
                        try {
                            return Long.valueOf(attribute.columns_value);
                        } catch (Throwable e) {}
                    }
                }
            }
        }
        return 0;
    }

    public boolean hasTags() {
        List<TagEntity> currentTags = getTags();
        return !(currentTags == null || currentTags.isEmpty());
    }

    /**
     * 添加多个tag可以使用，每次获取，获取回来的是同一个tag实例，只用修改一次，就可以修复多次
     */
    public List<TagEntity> getNotNullTags(){
        tags = getTags();
        if(tags == null){
            tags = new ArrayList<>();
        }
        return tags;
    }

    /**
     * Inserts at the front so the newest tag is the one the special-tag getters read, then
     * reserializes the list. Null is ignored and duplicates are not checked here.
     */
    public void addTag(TagEntity tag) {
        if(tag == null)
            return;
        tags = getTags();
        if(tags == null)
            tags = new ArrayList<>();
        tags.add(0, tag);
        tag_str = Global.getGson().toJson(tags);
    }

    /**
     * 掉保存接口，创建标签
     */
    public void addTag(String tagName) {
        ImageTagServiceFactory.createTag(baby_id, tagName, new THDataCallback<TagEntityForServer>(){
            @Override
            public void dataLoadSuccess(int status, TagEntityForServer data) {
                if(data != null && data.tag != null) {
                    addTag(data.tag);
                }
            }
            @Override
            public void dataLoadFail(int errorStatus, ServerError error) {

            }
        });
    }
    /**
     * 掉保存接口，创建标签
     */
    public void addTagSync(String tagName) {
        TagEntityForServer bean = ImageTagServiceFactory.createTagSync(baby_id, tagName);
        if(bean != null && bean.tag != null) {
            addTag(bean.tag);
        }
    }

    /**
     * 从本地标签列表中删除标签
     * @param index
     */
    public void removeTag(int index) {
        tags = getTags();
        if(tags != null && tags.size() > index){
            tags.remove(index);
            tag_str = Global.getGson().toJson(tags);
        }
    }

    /**
     * 修改本地标签的属性
     * @param index
     * @param tagEntity
     */
    public void modifyTag(int index,TagEntity tagEntity){
        tags.get(index).tag_field_info = tagEntity.tag_field_info;
        tag_str = Global.getGson().toJson(tags);
    }

    /**
     * by id 的唯一性 定位查找
     * @param tagId
     * @return
     */
    public int traverseList(String tagId) {
        if(TextUtils.isEmpty(tagId)){
            return -1;
        }
        if (getTags() == null || tags.size() == 0) {
            return -1;
        }
        for (int i = 0; i < tags.size(); i++) {
            TagEntity currentTag = tags.get(i);
            if (currentTag != null) {
                if(tagId.equalsIgnoreCase(currentTag.tag_id) || tagId.equalsIgnoreCase(currentTag.tag_name)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 修改moment的事件标签数据
     * @param tagEntity
     * @param onTagResultListener
     */
    public void modifyTagForMoment(final TagEntity tagEntity, final onTagResultListener onTagResultListener) {
        if (tagEntity == null) {
            return;
        }
        if(getTags() == null){
            return;
        }
        int position;
        if(TextUtils.isEmpty(tagEntity.tag_id)){
            position = traverseList(tagEntity.tag_name);
        }else{
            position = traverseList(tagEntity.tag_id);
        }
        if(-1 == position){//位置非法
            return;
        }
        if(tagEntity.tag_field_info == null || tagEntity.tag_field_info.size() == 0){
            return;
        }
        if (StringHelper.isUUID(getId())) {
            modifyTag(position,tagEntity);
            if(onTagResultListener!=null){
                onTagResultListener.onSuccessed();
            }
            return;
        }
        if (TextUtils.isEmpty(tags.get(position).tag_record_id)) {
            LogHelper.e("待修改的标签，tag_record_id不能为空");
            return;
        }
        // The caller's entity gets the server record id of the matching local tag so the request
        // refers to that record.
        tagEntity.tag_record_id = tags.get(position).tag_record_id;
        ImageTagServiceFactory.modifyTagInMoment(baby_id, tags.get(position).tag_record_id, tagEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        THToast.show(R.string.prompt_modify_fail);
                        if (onTagResultListener != null) {
                            onTagResultListener.onFailed();
                        }
                    }

                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);

                        // Only 204 counts as success; any other code leaves the local tag
                        // untouched and reports failure.
                        if (response.code() == 204) {
                            modifyTag(position, tagEntity);
                            NMomentFactory.getInstance().updateMomentFromServer(NMoment.this);
                            if (onTagResultListener != null) {
                                onTagResultListener.onSuccessed();
                            }
                        } else {
                            THToast.show(R.string.prompt_modify_fail);
                            if (onTagResultListener != null) {
                                onTagResultListener.onFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 查找标签时，添加到已有的moment中
     *
     * @param tagEntity 添加的标签实体
     */
    public void addTagForMoment(final TagEntity tagEntity, final onTagResultListener onTagResultListener) {
        if (tagEntity == null) {
            return;
        }
        int position;
        if(TextUtils.isEmpty(tagEntity.tag_id)){
            position = traverseList(tagEntity.tag_name);
        }else{
            position = traverseList(tagEntity.tag_id);
        }
        if (position >= 0) {
            THToast.show(R.string.repeat_add_tag_tips);
            return;
        }
        if (TextUtils.isEmpty(getId()) || StringHelper.isUUID(getId())) {
            addTag(tagEntity);
            if (onTagResultListener != null) {
                onTagResultListener.onSuccessed();
            }
            return;
        }
        try {
            // Numeric ids below 10000 are reported as a statistics event; a non-numeric id throws
            // inside the try and is only logged.
            if (getId() != null && Long.valueOf(getId()) < 10000) {
                THStatisticsUtils.recordEventOnlyToOurServer("TAG_MOMENT_ERROR", "ID-1:" + getId());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        List<AddTagForServerBean> moments = new ArrayList<>();
        // This local list shadows the tags field; it holds just the one tag to send.
        List<TagEntity> tags = new ArrayList<>();
        tags.add(tagEntity);
        AddTagForServerBean momentsBean = new AddTagForServerBean(getId(), taken_at_gmt / 1000, tags, type);
        moments.add(momentsBean);
        ImageTagServiceFactory.addTagToMoments(new AddTagForServer(baby_id, moments))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<AddTagRspForServer>() {
                    @Override
                    public void onError(Throwable e) {
                        THToast.show(R.string.prompt_add_fail);

                        if (onTagResultListener != null) {
                            onTagResultListener.onFailed();
                        }
                    }

                    @Override
                    public void onNext(AddTagRspForServer addTagRspForServer) {
                        if (addTagRspForServer != null && addTagRspForServer.tagging_records != null && addTagRspForServer.tagging_records.size() > 0) {
                            if (addTagRspForServer.tagging_records.get(0) != null) {
                                // The first returned record supplies both the record id and the
                                // tag object; it is the server's tag that is added locally, not
                                // the passed entity.
                                tagEntity.tag_record_id = addTagRspForServer.tagging_records.get(0).tag_record_id;
                                TagEntity tag = addTagRspForServer.tagging_records.get(0).tag;
                                tag.tag_record_id = addTagRspForServer.tagging_records.get(0).tag_record_id;
                                addTag(tag);
                            }
                            // Saves the updated moment so tag_str persists; an empty response
                            // skips this and calls neither listener method.
                            NMomentFactory.getInstance().addOrUpdateData(NMoment.this);

                            if (onTagResultListener != null) {
                                onTagResultListener.onSuccessed();
                            }

                            EventBus.getDefault().post(new AddNewTagEvent());

                        }
                    }
                });
    }

    /**
     * 删除标签
     */
    public void removeTagFromMoment(final onTagResultListener mListener) {

        TagEntity tagEntity = null;
        if(getNotNullTags().size() > 0){
            tagEntity = tags.get(0);
        }
        if (tagEntity != null) {
            removeTagFromMoment(tagEntity, mListener);
        }
    }

    /**
     * Finds the tag by id, or by name when the id is empty. A UUID moment drops it locally only; a
     * server moment deletes its record through the service first.
     */
    public void removeTagFromMoment(final TagEntity tagEntity, final onTagResultListener onTagResultListener) {
        if (tagEntity == null) {
            return;
        }
        if(getTags() == null){
            return;
        }

        int position;
        if(TextUtils.isEmpty(tagEntity.tag_id)){
            position = traverseList(tagEntity.tag_name);
        }else{
            position = traverseList(tagEntity.tag_id);
        }
        if(-1 == position){//位置非法
            return;
        }

        if (StringHelper.isUUID(getId())) {
            removeTag(position);
            if(onTagResultListener!=null){
                onTagResultListener.onSuccessed();
            }
            return;
        }
        // A successful response from the delete call removes the tag locally and posts
        // BatchDelMomentsInTagEvent. Any other response is reported as a failure.
        ImageTagServiceFactory.deleteTagInMoment(tags.get(position).tag_record_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        THToast.show(R.string.prompt_deleted_fail);
                        if (onTagResultListener != null) {
                            onTagResultListener.onFailed();
                        }
                    }

                    @Override
                    public void onNext(Response response) {
                        if (response == null || !response.isSuccessful()) {
                            THToast.show(R.string.prompt_deleted_fail);
                            if (onTagResultListener != null) {
                                onTagResultListener.onFailed();
                            }
                            return;
                        }
                        removeTag(position);
                        NMomentFactory.getInstance().updateMomentFromServer(NMoment.this);
                        if (onTagResultListener != null) {
                            onTagResultListener.onSuccessed();
                        }
                        EventBus.getDefault().post(new BatchDelMomentsInTagEvent(NMoment.this));
                    }
                });
    }

    /**
     * Stores the pending map and appends its tags to the current list in memory; tag_str is not
     * rewritten here.
     */
    public void setNeedAddTags(Map<String, TagEntity> need) {
        this.needAddTags = need;
        if(this.needAddTags != null && this.needAddTags.size() > 0){
            tags = getTags();
            if(tags == null){
                tags = new ArrayList<>();
            }
            tags.addAll(needAddTags.values());
        }
    }

    /**
     * Keyed by tag name, so adding a second tag with the same name replaces the first.
     */
    public void addNeedTagForUpload(TagEntity tag){
        if (needAddTags == null) {
            needAddTags = new HashMap<>();
        }
        needAddTags.put(tag.tag_name, tag);
    }

    public void removeNeedTagForUpload(TagEntity tag){
        if (tag != null) {
            if(this.needAddTags != null && this.needAddTags.size() > 0)
                this.needAddTags.remove(tag.tag_name);
        }
    }

    public void clearNeedTags(){
        if (needAddTags != null) {
            needAddTags.clear();
            this.needAddTags = null;
        }
    }

    /**
     * True only when domain equals "tag_record" ignoring case.
     */
    public boolean isUploadedInTag() {
        return !TextUtils.isEmpty(domain) && "tag_record".equalsIgnoreCase(domain);
    }

    /**
     * Detects posts by the app team either by a relation equal to the team label, or by an
     * anonymous rich-text post with no relation whose content holds a fixed marker phrase.
     */
    public boolean isSoltefenAdminPost(){
        if(Global.getString(R.string.soltefen_team).equalsIgnoreCase(relation))
            return true;

        if(user_id == 0 && relation == null && isRichText() && content != null && content.contains("时光小屋能将")){
            return true;
        }

        return false;
    }

    /**
     * Builds the location once when either coordinate is non-zero, passing longitude first; (0,0)
     * counts as no location and returns null.
     */
    public Lnglat getLatlng(){
        if(lnglat == null && (latitude != 0.0 || longitude != 0.0)){
            lnglat = new Lnglat(longitude, latitude);
        }

        return lnglat;
    }

    /**
     * With the member's birthday known it returns the age at the moment's time; otherwise a
     * prettified date, or "" when the time is zero. getTaken_at_gmt normalizes seconds to
     * milliseconds first.
     */
    public String getAgeDateStr(){
        Date birthday = null;
        IMember bm = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        if (null != bm) {
            if (null != bm.getMBirthday()){
                birthday = new Date(bm.getMBirthday());
            }
        }

        if(birthday != null) {
            return DateHelper.ymddayFromBirthday(birthday, new Date(getTaken_at_gmt()));
        }else if(getTaken_at_gmt() != 0){
            return DateHelper.prettifyDate(new Date(getTaken_at_gmt()));
        }
        return "";
    }

    /**
     * Per-baby subfolder name, e.g. baby_id 42 gives "/42" on Android.
     */
    public String getDownloadFolder(){
        return File.separator + baby_id;
    }

    public String getPrivacyDisplay(){
        return PrivacyAdapter.getPrivacyName(getPrivacy(), MemberProvider.getInstance().getMemberIdByBabyId(baby_id));
    }

    @Override
    public String getAudioPath() {
        return Global.getTHResourceUrl(audio_path);
    }

    @Override
    public boolean isHidden() {
        return l_hidden;
    }

    public ShortVideoEditMeta getEdits() {
        if(edits == null && !TextUtils.isEmpty(edits_str)){
            edits = Global.getGson().fromJson(edits_str, ShortVideoEditMeta.class);
        }
        return edits;
    }

    @Deprecated
    public static NMoment createByTHAIFast(long babyId, String relation, AIFaceEntity aiBean){
        Integer i;
        i = aiBean.getDuration();
        long vduration = ((i!=null&&i>0)?i/1000L:0);

        NMoment m = NMomentFactory.getInstance().createMoment(babyId, aiBean.getUriString(), 0, new Date(aiBean.getTaken()),
                relation, 0, 0, aiBean.isVideo() ? Long.valueOf(vduration) : null);
        m.source = "android_scan";
        m.local_res_path_2 = aiBean.getUriString();
        return m;
    }

    /**
     * Builds a lightweight local moment without the factory: no id, user or upload fields are set,
     * so fitAIUltraFast must run on the list afterwards. The media path goes to video_path or
     * picture by type.
     */
    public static NMoment createByAIUltraFast(long babyId, String relation, final AIFaceEntity aiBean){
        Integer i;
        i = aiBean.getDuration();
        long vduration = ((i!=null&&i>0)?i/1000L:0);

        NMoment m = new NMoment();
        m.isLocal = true;
        m.baby_id = babyId;
        m.local_res_path = aiBean.getUriString();
        m.taken_at_gmt = aiBean.getTaken();
        m.relation = relation;
        m.duration = vduration;
        m.type = (aiBean.isVideo() ? "video":"picture");

        if(aiBean.isVideo()) {
            m.video_path = m.local_res_path;
        }else{
            m.picture = m.local_res_path;
        }
        m.source = "android_scan";
        return m;
    }

    /**
     * Fills ids and metadata for a batch from createByAIUltraFast. The whole batch shares one
     * random UUID prefix with the index appended, e.g. "<uuid>_0", "<uuid>_1", and uses the first
     * item's baby for the birthday used by every item. mark_path joins id, baby, user, time and
     * path with "|" and ends with "|0".
     */
    public static void fitAIUltraFast(List<NMoment> data){
        if(data == null || data.isEmpty()){
            return;
        }
        String u = ""+UUID.randomUUID();
        long uid = UserProvider.getUserId();
        long uploadDate = GlobalData.getUploadDate();
        Date nowDate = new Date();
        Baby baby = BabyProvider.getInstance().getBabyById(data.get(0).baby_id);
        Date birthday = null;
        if(baby != null){
            birthday = baby.getBirthday();
        }
        for(int i=0; i<data.size(); i++){
            NMoment m = data.get(i);
            m.id = m.client_id = u+"_"+i;
            m.user_id = uid;
            m.updated_at = nowDate;
            m.created_at = nowDate;
            m.upload_at = uploadDate;
            m.mark_path = m.id+"|"+m.baby_id+"|"+m.user_id+"|"+m.taken_at_gmt+"|"+m.local_res_path+"|0";

            int[] ymd = DateHelper.getYMD(birthday, new Date(m.taken_at_gmt));
            // getYMD returns years, months and days, flattened here into total months, e.g. [1, 3,
            // 12] gives months 15 and days 12.
            m.months = ymd[0]*12+ymd[1];
            m.days = ymd[2];
        }
    }

    /**
     * Beautified moments play the beauty video; each branch prefers an existing local file and
     * falls back to a server URL.
     */
    @Override
    public String getVideoPath() {
        if(isBeautyNMoment()){
            return getBeautyVideo();
        }
        return getOriginalVideo();
    }

    // 获取原图视频本地路径>原图视频远程地址>原图视频路径
    public String getOriginalVideo(){
        String result = getOriginalVideoLocal();
        if(PhotoTools.Companion.checkPhotoExistsBG(result)){
            return result;
        }
        return getOriginalVideoOnline();
    }

    public String getOriginalVideoOnline(){
        String result = ImageLoaderHelper.getServerUrl(service, video_path, null);
        if(TextUtils.isEmpty(result)){
            result = ImageLoaderHelper.getServerUrl(service, original_video_path, null);
        }
        return result;
    }

    public String getOriginalVideoLocal(){
        return local_res_path;
    }

    public String getBeautyVideoOnlineServerKey(){
        return beauty_video_path;
    }

    public String getBeautyVideo(){
        String result = getBeautyVideoLocal();
        if(PhotoTools.Companion.checkPhotoExistsBG(result)){
            return result;
        }
        return getBeautyVideoOnline();
    }

    public String getBeautyVideoOnline(){
        return ImageLoaderHelper.getServerUrl(service, beauty_video_path, null);
    }

    public String getBeautyVideoLocal(){
        return l_beauty_video;
    }

    /**
     * The Boolean is three-state: true forces the beauty image, false forces the original, and
     * null picks beauty only when isBeautyNMoment() is true.
     */
    @Override
    public String getPicture(Boolean isBeautyPictureFirst, Integer limitWidth) {
        if((isBeautyPictureFirst != null && isBeautyPictureFirst.booleanValue())
                || (isBeautyPictureFirst == null && isBeautyNMoment())){
            return getBeautyPhoto(limitWidth);
        }else{
            return getOriginalPhoto(limitWidth);
        }
    }

    /**
     * Unlike the video and beauty getters, this one prefers the server URL and uses the local path
     * only when no URL can be built.
     */
    public String getOriginalPhoto(Integer limitWidth){
        String result = getOriginalPhotoOnline(limitWidth);
        if(TextUtils.isEmpty(result)) {
            result = getOriginalPhotoLocal();
        }
        return result;
    }

    @Override
    public String getRealPicture() {
        return picture;
    }

    /**
     * Builds the print URL from picture with the service prefix when one is set, then a size
     * suffix and the "!xlarge" style.
     */
    public String getPicture4Print() {
        String s;
        if (TextUtils.isEmpty(service)) {
            s = ImageLoaderHelper.getPictureSuffixWith(picture, 0);
        }else{
            s = ImageLoaderHelper.getPictureWithService(service, picture);
            s = ImageLoaderHelper.getPictureSuffixWith(s, 0);
        }
        return Global.getTHResourceUrl(s+"!xlarge");
    }

    @Override
    public void setPicture(String picture){
        this.picture = picture;
    }

    /**
     * Without a picture key, a video falls back to its video_path resource URL and anything else
     * returns null.
     */
    public String getOriginalPhotoOnline(Integer limitWidth){
        if(TextUtils.isEmpty(picture)){
            if(isVideo() && !TextUtils.isEmpty(video_path)){
                return Global.getTHResourceUrl(video_path);
            }
            return null;
        }
        return ImageLoaderHelper.getServerUrl(service, picture, limitWidth);
    }

    @Override
    public String getOriginalPhotoLocal(){
        if(isVideo() && !TextUtils.isEmpty(l_original_video_thumb)){
            return l_original_video_thumb;
        }
        return local_res_path;
    }

    /**
     * Prefers the local beauty file when it exists, else the server URL, which is null when no
     * beauty key is stored.
     */
    public String getBeautyPhoto(Integer limitWidth){
        String result = getBeautyPhotoLocal();
        if(PhotoTools.Companion.checkPhotoExistsBG(result)){
            return result;
        }
        return getBeautyPhotoOnline(limitWidth);
    }

    public String getBeautyPhotoOnlineServerKey() {
        return beauty_picture;
    }

    public String getBeautyPhotoOnline(Integer limitWidth) {
        if(TextUtils.isEmpty(beauty_picture)){
            return null;
        }
        return ImageLoaderHelper.getServerUrl(service, beauty_picture, limitWidth);
    }

    public String getBeautyPhotoLocal() {
        return FileUtils.getDirectFilePathWithQ(l_beauty_picture);
    }

    /** The server keys of the baby-avatar crop of this moment and of its beautified ("magic") version. */
    public String avatarPicture;
    public String avatarBeautyPicture;

    /**
     * The avatar crop's URL without a size style (callers append one), the beautified crop first.
     * Null when the moment has no avatar.
     */
    public String getAvatarPhoto() {
        String key = !TextUtils.isEmpty(avatarBeautyPicture) ? avatarBeautyPicture : avatarPicture;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ImageLoaderHelper.getServerUrl(service, key, null);
    }

    /**
     * The full-size image to render the avatar from: the avatar crop at "!fhd", or the moment's own
     * picture when it has no avatar.
     */
    public String getAvatarPhotoEncrypted() {
        String avatarPhoto = getAvatarPhoto();
        if (!TextUtils.isEmpty(avatarPhoto)) {
            return avatarPhoto + "!fhd";
        }
        return getPicture(false, ImageLoaderHelper.IMG_WIDTH_BIG);
    }

    /**
     * Loads a bitmap in three steps on an IO thread: decode the local file when it exists, else
     * decode the cached file for the big-width picture URL, else, if the network is available,
     * download the picture. Each result is delivered on the UI thread, and listener must be
     * non-null.
     */
    public void getBitmap(DataCallback<Bitmap> listener) {
        ThreadHelper.runOnIO(() -> {
            String path = getOriginalPhotoLocal();
            if (PhotoTools.Companion.checkPhotoExistsBG(path)) {
                Bitmap bm = THImageUtils.decodeFile(path);
                ThreadHelper.runOnUI(() -> {
                    listener.dataLoadSuccess(bm);
                });
            } else {
                ImageLoaderHelper.getInstance().getBmpFileInCache(getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG), new DataCallback<File>() {
                    @Override
                    public void dataLoadSuccess(File file, Object... info) {
                        if (PhotoTools.Companion.checkPhotoExistsBG(file.getAbsolutePath())) {
                            Bitmap bm = THImageUtils.decodeFile(file.getAbsolutePath());
                            ThreadHelper.runOnUI(() -> {
                                listener.dataLoadSuccess(bm);
                            });
                        } else {
                            // A cache hit whose file no longer exists is passed to the failure
                            // path, which tries the network next.
                            dataLoadFail(new Object[]{null});
                        }
                    }

                    @Override
                    public void dataLoadFail(Object... info) {
                        if(NetworkUtils.isNetAvailable()){
                            ImageLoaderHelper.getInstance().asyncGetBmp(getPicture(null, null), new ImageLoaderListener() {
                                @Override
                                public void OnImageLoaderSuccess(String imgUrl, Bitmap bmp) {
                                    ThreadHelper.runOnUI(() -> {
                                        listener.dataLoadSuccess(bmp);
                                    });
                                }

                                @Override
                                public void OnImageLoaderFail(String imgUrl, int errorCode) {
                                    ThreadHelper.runOnUI(() -> {
                                        listener.dataLoadFail();
                                    });
                                }
                            });
                        }else{
                            ThreadHelper.runOnUI(() -> {
                                listener.dataLoadFail();
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * The path is computed once and cached until change() runs, so later calls with a different
     * width still return the first result. Videos with no picture fall back to the video path,
     * then the original photo.
     */
    public String getPicture4Timeline(int screenWdith) {
        if(cTimelinePath == null){
            cTimelinePath = getPicture(null, screenWdith);
            if (TextUtils.isEmpty(cTimelinePath) && isVideo()) {
                cTimelinePath = getVideoPath();
                if (TextUtils.isEmpty(cTimelinePath)) {
                    cTimelinePath = getOriginalPhoto(screenWdith);
                }
            }
        }
        return cTimelinePath;
    }
    @Override
    public String getCalendarId(){
        return event_id;
    }
    @Override
    public String getCalendarPhotoUrl(){
        return getPicture(null, ImageLoaderHelper.IMG_WIDTH_CALENDAR);
    }

    /**
     * Cached after the first non-zero time; with taken_at_gmt zero it returns null and tries again
     * on the next call.
     */
    public String getPhotoDateStr() {
        if(photoDateStr != null){
            return photoDateStr;
        }
        if(taken_at_gmt != 0){
            photoDateStr = DateHelper.prettifyDate(new Date(taken_at_gmt));
        }
        return photoDateStr;
    }

    /**
     * Splits the stored string once and caches the list; later edits to the list reach the string
     * column only through init().
     */
    public List<String> getVisibleFoIds(){
        if(visible_for_ids == null && !TextUtils.isEmpty(visible_for_ids_str)) {
            visible_for_ids = new ArrayList<>();
            visible_for_ids.addAll(Arrays.asList(visible_for_ids_str.split(",")));
        }
        return visible_for_ids;
    }

    /**
     * Callback for the tag add, modify and remove methods; local-only changes call onSuccessed at
     * once, server changes call it after the response.
     */
    public interface onTagResultListener {
        void onSuccessed();

        void onFailed();
    }
}
