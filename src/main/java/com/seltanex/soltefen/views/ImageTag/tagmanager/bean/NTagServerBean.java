/*
 * Tag bean as received, with counters, covers and an optional tagging_record. getTag turns the
 * bean into a TagEntity, reusing tagging_record when one is present. The getLatestData methods
 * read a height or weight reading from that record, or, for the footprint map flag, the moment
 * count and creation time. queryUnUploadedCover swaps covers for a picture from a local moment
 * while uploads are pending, and reports back on the main thread.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Date;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NTagServerBean{
    public boolean active = true;
    public String id;
    public String tag_name;
    public String tag_icon;
    public String tag_flag; // 唯一标签标识
    public int pictures_count;
    public int videos_count;
    public Date created_at;
    public String[] covers;
    public int records_count;
    public int day_count;
    public int moments_count;
    public long l_babyId;
    public MapMomentInfo latest_moment;

    public TagEntity tagging_record;
    public List<TagEntity.TagAttribute> l_tag_field_info;
    public List<NMoment> moments;
    // Set locally on the height tag: the weight tag shown together with it in one item.
    public NTagServerBean weightTag;

    public static class MapMomentInfo{
        public float lat;
        public float lng;
        public String picture_url;
        public int pictures_count;
    }

    public String getFixedTagName() {
        return fixedTagName(tag_name);
    }

    /**
     * Removes every "Japan" and "South Korea" prefix that is followed by a full-width or ASCII
     * comma, so "Japan，Tokyo" becomes "Tokyo". A null name passes through unchanged.
     */
    public static String fixedTagName(String tag_name) {
        if(tag_name != null) {
            tag_name = tag_name.replaceAll("Japan，", "").replaceAll("Japan,", "");
            tag_name = tag_name.replaceAll("South Korea，", "").replaceAll("South Korea,", "");
        }
        return tag_name;
    }

    /**
     * Builds tagging_record from this bean's fields on the first call and keeps it, so later calls
     * and edits share one object. An existing record only receives l_tag_field_info when its own
     * attribute list is null.
     */
    public TagEntity getTag() {
        if(tagging_record == null){
            tagging_record = new TagEntity();
            tagging_record.tag_id = id;
            tagging_record.active = active;
            tagging_record.tag_flag = tag_flag;
            tagging_record.tag_name = tag_name;
            tagging_record.pictures_count = pictures_count;
            tagging_record.videos_count = videos_count;
            tagging_record.created_at = created_at;
            tagging_record.tag_field_info = l_tag_field_info;
        } else if(tagging_record.tag_field_info == null) {
            tagging_record.tag_field_info = l_tag_field_info;
        }
        return tagging_record;
    }

    /**
     * Height and weight tags return the record's value in the record's own stored unit. Footprint
     * map tags return moments_count as text, for example "12". Other flags, or a missing record,
     * give null.
     */
    public String getLatestDataValue() {
        if(TagEntity.TAG_HEIGHT.equals(tag_flag) || TagEntity.TAG_WEIGHT.equals(tag_flag)) {
            if(tagging_record != null) {
                return tagging_record.getHeightOrWeightValue(tagging_record.getHeightOrWeightUnit());
            }
            return null;
        } else if("footprint_map".equals(tag_flag)) {
            return moments_count + "";
        }
        return null;
    }

    /**
     * Only height and weight tags that have a record yield a unit. Every other case returns null.
     */
    public String getLatestDataUnit() {
        if(TagEntity.TAG_HEIGHT.equals(tag_flag) || TagEntity.TAG_WEIGHT.equals(tag_flag)) {
            if(tagging_record != null) {
                return tagging_record.getHeightOrWeightUnit();
            }
            return null;
        } else if("footprint_map".equals(tag_flag)) {
            return null;
        }
        return null;
    }

    /**
     * Returns milliseconds: the record's datetime attribute for height and weight, created_at for
     * the footprint map, and 0 when there is no source.
     */
    public long getLatestDataTime() {
        if(TagEntity.TAG_HEIGHT.equals(tag_flag) || TagEntity.TAG_WEIGHT.equals(tag_flag)) {
            if(tagging_record != null) {
                return tagging_record.getHeightOrWeightDate();
            }
            return 0l;
        } else if("footprint_map".equals(tag_flag)) {
            if(created_at != null) {
                return created_at.getTime();
            }
            return 0l;
        }
        return 0l;
    }

    public boolean isFootprintMap() {
        return "footprint_map".equals(tag_flag);
    }

    public boolean isRecommendTag() {
        return "recommend".equals(tag_flag);
    }

    /**
     * Set before the query starts, so each bean queries at most once, even if that query finds
     * nothing.
     */
    private boolean queriedUnUploadedCover = false;
    public void queryUnUploadedCover(final BBSimpleCallback<NTagServerBean> callback){
        if(queriedUnUploadedCover) return;
        queriedUnUploadedCover = true;
        // The lookup runs on an IO thread and only when the upload manager reports unfinished
        // tasks. It yields the first local moment with this tag id, or null.
        Single.just(id).map(new Func1<String, NMoment>() {
            @Override
            public NMoment call(String s) {
                if(THUploadTaskManager.getInstance().hasUnuploadTask()){
                    List<NMoment> list = NMomentFactory.getInstance().getMomentByTagId(s);
                    if(!CollectionUtils.isEmpty(list)) {
                        return list.get(0);
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<NMoment>() {
            @Override
            public void onNext(NMoment o) {
                // A null moment or callback leaves covers untouched. Otherwise covers becomes a
                // single small picture of the moment before the callback receives this bean.
                if(o != null && callback != null){
                    NTagServerBean.this.covers = new String[1];
                    NTagServerBean.this.covers[0] = o.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL);
                    callback.onCallback(NTagServerBean.this);
                }
            }
        });
    }
}
