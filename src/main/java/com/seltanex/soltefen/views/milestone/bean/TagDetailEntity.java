/*
 * Stores a tag's detail as an ORMLite row keyed by baby id and tag id, keeping the tag and one
 * moment as Gson JSON strings that are parsed back lazily on read. init() fills the JSON strings,
 * tag_id and the key from the in-memory objects, so it has to run before the row is persisted.
 * initForSpecial() puts a previous page of moments in front of the current ones, groups them by
 * day and value into sortDatas and builds a HeightAndWeightBean per moment. Picture and video
 * counts grow while grouping and shrink in resetResCount, and equality and hashing use the key
 * once a tag is known.
 */
package com.seltanex.soltefen.views.milestone.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagInstance.height.HeightAndWeightBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.soltefen.th_base.utils.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@DatabaseTable(tableName = "tag_detail")
public class TagDetailEntity extends SortModel{

    //other attr
    public List<NMoment> moments;
    /**
     * Filled by getSortDatasByValue, newest day first.
     */
    public List<SpecialTagEntity> sortDatas;
    public Integer next_page;
    public List<TagEntity.TagAttribute> tag_field_info;
    /**
     * Each initForSpecial call appends to this list; nothing here clears it.
     */
    public List<HeightAndWeightBean> heightDatas;
    public NMoment moment;

    //db attr
    @DatabaseField(id = true)
    public String tag_record_id;
    @DatabaseField
    public String tag_id;
    @DatabaseField
    public long baby_id;
    @DatabaseField
    public long moment_taken_at_gmt;
    /**
     * Gson JSON of moment, written by init and read back by getMoment.
     */
    @DatabaseField
    public String moment_str;
    @DatabaseField
    public long tag_record_updated_at;

    /**
     * Gson JSON of tag, written by init and read back by getTag.
     */
    @DatabaseField
    public String tag_str;

    @DatabaseField
    public int picture_count;

    @DatabaseField
    public int video_count;

    @DatabaseField
    public boolean active;

    /**
     * Not a column; restored from tag_str on demand.
     */
    public TagEntity tag;

    public TagDetailEntity() {}

    public TagDetailEntity(String tag_id, long moment_taken_at_gmt, TagEntity tag) {
        // -1 marks the baby id as unset, and getSortDatasByValue replaces it with a moment's
        // baby_id.
        this(tag_id, moment_taken_at_gmt, -1, tag);
    }

    public TagDetailEntity(String tag_id, long moment_taken_at_gmt, long baby_id, TagEntity tag) {
        this.tag_id = tag_id;
        this.baby_id = baby_id;
        this.tag = tag;
        this.moment_taken_at_gmt = moment_taken_at_gmt;
    }

    public void setTag(TagEntity tag) {
        // Keeps tag_id in step with the tag; a null tag throws NullPointerException.
        this.tag_id = tag.tag_id;
        this.tag = tag;
    }

    public TagEntity getTag() {
        // Parses tag_str only while tag is null; after that the cached object is returned even if
        // tag_str changes.
        if (tag == null && !TextUtils.isEmpty(tag_str)) {
            tag = Global.getGson().fromJson(tag_str, TagEntity.class);
        }
        return tag;
    }

    public NMoment getMoment() {
        if (moment == null && !TextUtils.isEmpty(moment_str)) {
            moment = Global.getGson().fromJson(moment_str, NMoment.class);
        }
        return moment;
    }

    @Override
    public void init() {

        if (tag != null) {
            tag_id = String.valueOf(tag.tag_id);
            tag_str = Global.getGson().toJson(tag);
        }

        if (moment != null) {
            moment_str = Global.getGson().toJson(moment);
        }

        // The first moment's baby_id replaces any value set earlier.
        if (moments != null && moments.size() > 0) {
            baby_id = moments.get(0).baby_id;
        }

        // Runs last so the key uses the baby_id and tag id just set above.
        generateKeyInDB();
    }

    private void generateKeyInDB(){
        this.tag_record_id = baby_id + "_" + getTagId();
    }

    public List<NMoment> initForSpecial(List<NMoment> lastPage) {

        // Parses the tag first because grouping passes this.tag into each entry and getDayDesc
        // reads the field directly.
        getTag();

        if (lastPage != null) {
            if (moments != null) {
                // The previous page goes before the current moments; when there are none, lastPage
                // itself becomes the list, so later changes here also change the caller's list.
                moments.addAll(0, lastPage);
            } else {
                moments = lastPage;
            }
        }

        if (!CollectionUtils.isEmpty(moments)) {

            // Grouping also adds each tagged moment's picture or video to the counts, on top of
            // their current values.
            sortDatas = getSortDatasByValue();

            List<HeightAndWeightBean> heightDatas = new ArrayList<>();

            for (NMoment m : moments) {

                // A moment whose special tag data fails to read is skipped without stopping the
                // loop.
                try {
                    HeightAndWeightBean h = new HeightAndWeightBean();
                    h.id = m.getSpecialTagId();
                    h.baby_id = baby_id;
                    h.value = m.getSpecialTagValue();
                    h.taken_at_gmt = m.getSpecialTagDate();
                    h.init();

                    heightDatas.add(h);
                } catch (Throwable e) {
                }
            }

            // Appends, so beans from earlier calls stay in the list.
            if (this.heightDatas != null) {
                this.heightDatas.addAll(heightDatas);
            } else {
                this.heightDatas = heightDatas;
            }
        }

        return moments;
    }

    /**
     * A positive count on the tag takes precedence; otherwise the locally counted value is used.
     */
    public int getPictureCount() {
        if (getTag() != null && getTag().pictures_count > 0) {
            return getTag().pictures_count;
        }

        return picture_count;
    }

    public int getVideoCount() {
        if (getTag() != null && getTag().videos_count > 0) {
            return getTag().videos_count;
        }

        return video_count;
    }

    private List<SpecialTagEntity> getSortDatasByValue() {

        // Days run newest first. The same day with an equal value compares as 0, so those moments
        // merge into one entry. A different value on the same day never compares equal and is
        // ordered by value, largest first. SortKey has no equals, so only this comparator
        // matches keys.
        Map<SortKey, SpecialTagEntity> treeMap =
                new TreeMap<>((lhs, rhs) -> {

                    // Example: (day 20, 5.0) sorts before (day 19, 9.0), and (day 20, 6.0) sorts
                    // before (day 20, 5.0).
                    if (lhs.days > rhs.days) {
                        return -1;
                    } else if (lhs.days < rhs.days) {
                        return 1;
                    } else {
                        if (lhs.value == rhs.value) {
                            return 0;
                        } else if (lhs.value > rhs.value) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });

        SortKey sameKey;

        for (NMoment m : moments) {

            // Moments without tags are neither grouped nor counted.
            if (CollectionUtils.isEmpty(m.tags)) {
                continue;
            }

            // Non-local moments are initialised before their special tag data is read.
            if (!m.isLocal) {
                m.init();
            }

            if (!TextUtils.isEmpty(m.type)) {

                if (m.isVideo()) {
                    video_count++;
                }

                if (m.isPicture()) {
                    picture_count++;
                }
            }

            // An unset baby id takes the first tagged moment's baby_id.
            if (baby_id <= 0) {
                baby_id = m.baby_id;
            }

            float value = m.getSpecialTagValue();
            //以秒为单位
            long time = m.getSpecialTagDate();
            //毫秒时间戳
            long dt = time * 1000;
            long days = DateHelper.getYearDayKey(dt);
            // The time is stored but the comparator ignores it, so the same value at different
            // times of one day shares a key.
            sameKey = new SortKey(days, value, time);

            SpecialTagEntity moment = treeMap.get(sameKey);

            if (moment == null) {

                List<NMoment> moments = new ArrayList<>();

                // Only moments with a type and a small picture are attached; the others still add
                // their record id.
                if (!TextUtils.isEmpty(m.type) && !TextUtils.isEmpty(m.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL))) {
                    moments.add(m);
                }

                // The entry takes the baby id as it stands now; a later match fills it if it is
                // still below 1.
                moment = new SpecialTagEntity(this.tag, this.baby_id, moments);
                moment.value = String.valueOf(value);
                moment.valueUnit = m.getSpecialTagUnit();
                moment.taken_at_gmt = time;
                // The date is formatted as yyyy-MM-dd in the default time zone and is the key
                // getDayDesc looks up.
                moment.setCurrentDate(simpleFormat(dt));
                moment.setDayDesc(getDayDesc(moment.currentDate));
                moment.addTagRecordId(m.getSpecialTagId());

                treeMap.put(sameKey, moment);

            } else {

                if (!TextUtils.isEmpty(m.type) && !TextUtils.isEmpty(m.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL))) {
                    moment.addMoment(m);
                }

                moment.addTagRecordId(m.getSpecialTagId());
                if (moment.baby_id < 1) {
                    moment.baby_id = baby_id;
                }
            }

            treeMap.put(sameKey, moment);
        }

        // Values come out in comparator order: newest day first, larger value first within a day.
        return new ArrayList<>(treeMap.values());
    }

    public String simpleFormat(long timeMs) {
        // A new formatter per call, using the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeMs));
    }

    public List<NMoment> getMoments() {
        // Creates and keeps an empty list so callers can add to it.
        if (moments == null) {
            moments = new ArrayList<>();
        }

        return moments;
    }

    public boolean isEmpty() {
        return moments == null || moments.size() == 0;
    }

    public void resetResCount(List<NMoment> deleteMoments) {
        if (moments != null && moments.size() > 0 && deleteMoments != null) {

            for (NMoment m : deleteMoments) {
                // Only moments found through equals are removed and lower the counts; a moment
                // that is both video and picture lowers both.
                if (moments.contains(m)) {
                    moments.remove(m);

                    if (m.isVideo()) {
                        --video_count;
                    }

                    if (m.isPicture()) {
                        --picture_count;
                    }
                }
            }
        }
    }

    public String getDayDesc(String currentDate) {

        if (tag != null && tag.tag_day_desc != null) {
            // Null when the map has no entry for that date.
            return tag.tag_day_desc.get(currentDate);
        }

        return null;
    }

    public String getKeyInDB(){
        // Builds the key on demand if init has not run.
        if (TextUtils.isEmpty(tag_record_id)) {
            generateKeyInDB();
        }

        return tag_record_id;
    }

    public String getTagId(){
        // Prefers the parsed tag's id and falls back to the tag_id column.
        return getTag() != null ? getTag().tag_id : tag_id;
    }

    @Override
    public int hashCode() {
        // Without a tag or a key, identity hashing is used, as in equals.
        if(getTag() == null || TextUtils.isEmpty(getKeyInDB()))
            return super.hashCode();
        return getKeyInDB().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null
                || !(obj instanceof TagDetailEntity)
                || getTag() == null
                || TextUtils.isEmpty(getKeyInDB()))
            return super.equals(obj);
        if(TextUtils.isEmpty(((TagDetailEntity)obj).getKeyInDB()))
            return super.equals(obj);
        // Keys compare ignoring case, so "42_ABC" equals "42_abc".
        return getKeyInDB().equalsIgnoreCase(((TagDetailEntity) obj).getKeyInDB());
    }

    public boolean isLiked() {
        // False when no tag can be parsed.
        return getTag() != null ? getTag().isLike() : false;
    }
    public void setIsLike(boolean isLike) {
        if (getTag() != null){
            getTag().setIsLike(isLike);
        }
    }

    public String getSocialId() {
        return getTag() != null ? getTag().baby_moment_tag_attr_id : null;
    }

    /**
     * An inner non-static class, so each key holds a reference to the enclosing entity.
     */
    private class SortKey {

        public long days;
        public float value;
        public long timeStamp;

        public SortKey(long days, float value, long timeStamp) {

            this.days = days;
            this.value = value;
            this.timeStamp = timeStamp;
        }
    }
}
