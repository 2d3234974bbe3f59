/*
 * Serializable tag model that carries identity, display fields, like and comment counters, and a
 * list of TagAttribute entries. Height and weight readings live in tag_field_info: the first
 * attribute whose name TagUtil recognizes holds the value and unit, and a datetime attribute holds
 * the time in seconds. The getters read and convert those attributes, the setters write them back,
 * and setText and getLatestData build labels from them. Instances come from the Builder, the
 * protected constructor, or the shared placeholder from getDefault.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TagEntity extends BasicModel implements Serializable {

    public static final String TAG_HEIGHT = "height";
    public static final String TAG_WEIGHT = "weight";
    public static final String TAG_RECOMMEND = "recommend";

    /**
     * True when return_uri contains "family" or when relation_name is set; either one alone is
     * enough.
     */
    public boolean isFamilyTag() {
        return !TextUtils.isEmpty(return_uri) && return_uri.contains("family") || !TextUtils.isEmpty(relation_name);
    }

    /**
     * One column of a tag's form. columns_value is stored as text and parsed when it is read.
     */
    public static class TagAttribute extends BasicModel implements Serializable {
        public String columns_name; // 名字
        public String columns_type; // 类型
        public String columns_select; // 选择的value
        public String columns_value; // value
        public String data_type;
        public String data_unit; // 身高 体重的单位
        public boolean have_other;
    }

    //region 标签的基本信息
    public String tag_id;

    public String getFixedTagName() {
        return NTagServerBean.fixedTagName(tag_name);
    }

    public boolean active;
    public int tag_type;// 标签类型 0成长标签 1记录标签 2新增标签

    public String tag_name;
    public String tag_desc;
    public String profile_picture;
    public String user_id;
    public String tag_color;
    public Date created_at;
    public Date updated_at;


    // 唯一标签标识
    public String tag_flag;
    public String tag_icon; // 标签图标
    //图片和video的数量
    public int pictures_count;
    public int videos_count;

    //系统标签 地址
    public String return_uri;
    public String relation_name;
    //百分比
    public float percent;

    public String tag_record_id;

    public List<String> values;

    public List<TagAttribute> tag_field_info; // 标签属性

    public HashMap<String,String> tag_day_desc; //标签描述

    //评论点赞数
    public String baby_moment_tag_attr_id;
    public Boolean baby_moment_tag_attr_is_like;
    public Integer baby_moment_tag_attr_likes_count;
    public Integer baby_moment_tag_attr_comments_count;
    public String privacy;
    public String visible_for_ids_str;
    //endregion




    protected TagEntity() {
        // allow subclass init
    }

    /**
     * Creates the list on the first add, so values stays null until a value is added.
     */
    public void addValue(String value) {
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(value);
    }

    /**
     * A null list stays null; only an existing, non-empty list is emptied.
     */
    public void clearValues() {
        if (values != null && values.size() > 0)
            values.clear();
    }

    /**
     * Clears each attribute value and the day descriptions. It returns before touching
     * tag_day_desc when there are no attributes.
     */
    public void reset() {
        if (tag_field_info == null || tag_field_info.size() == 0) return;
        for (TagAttribute item : tag_field_info) {
            item.columns_value = null;
        }
        if(tag_day_desc!=null){
            tag_day_desc.clear();
        }
    }

    public boolean l_tag_4_modify;

    /**
     * Shared placeholder returned by getDefault; it is created once and then reused.
     */
    static TagEntity defaultTag;

    /**
     * The name is read again from resources on every call, so it follows the current string. The
     * instance itself keeps a null tag_id and tag_type 2.
     */
    public static TagEntity getDefault() {
        if (defaultTag == null) {
            defaultTag = TagEntity.newBuilder().tag_id(null)
                    .tag_name(Global.getString(R.string.add_tag))
                    .tag_type(2).build();
        }
        defaultTag.tag_name = Global.getString(R.string.add_tag);
        return defaultTag;
    }

    /**
     * Copies only the nine builder fields; every other field keeps its default value.
     */
    private TagEntity(Builder builder) {
        tag_id = builder.tag_id;
        active = builder.active;
        tag_type = builder.tag_type;
        tag_name = builder.tag_name;
        tag_desc = builder.tag_desc;
        tag_record_id = builder.tag_record_id ;
        percent = builder.percent;
        values = builder.values;
        user_id = builder.user_id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * relation_name, when it is set, takes priority over tag_name.
     */
    public String getName() {
        if (!TextUtils.isEmpty(relation_name)) return relation_name;
        return tag_name;
    }

    public String getPercent() {
        return StringHelper.toPercent(percent);
    }

    /**
     * An empty name for a height or weight flag is filled from resources and stored in tag_name,
     * so later calls return it directly.
     */
    public String getTagName() {
        if (TextUtils.isEmpty(tag_name)) {
            if ("height".equals(tag_flag)) {
                tag_name = Global.getString(R.string.label_height);

            } else if ("weight".equals(tag_flag)) {
                tag_name = Global.getString(R.string.label_weight);
            }
        }

        return tag_name;
    }

    /**
     * Shows only the name when there is no reading. Otherwise it shows the name, value and unit,
     * converted to the unit TagUtil picks for height or for weight. Exceptions are printed and the
     * text is left as it was.
     */
    public void setText(TextView textView) {
        if (textView == null) return;
        try {
            if (TextUtils.isEmpty(getHeightOrWeightValue(getHeightOrWeightUnit())))
                textView.setText(getTagName());

            else if (TagUtil.isHeightTag(tag_id, getTagName())) {
                String heightUnit = TagUtil.getHeightUnit();
                textView.setText(getTagName() + " " + getHeightOrWeightValue(heightUnit) + " " + heightUnit);

            } else {
                String weightUnit = TagUtil.getWeightUnit();
                textView.setText(getTagName() + " " + getHeightOrWeightValue(weightUnit) + " " + weightUnit);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty return_uri defaults to the normal tag scheme. user_id is set from the baby's member
     * before the check, and the detail screen opens only for uris that contain the tag scheme.
     */
    public void directTo(Context activity,long l_babyId){
        if(TextUtils.isEmpty(return_uri))return_uri = "babybook://tag/normal";
        this.user_id= MemberProvider.getInstance().getMemberIdByBabyId(l_babyId);
        if(return_uri.contains("babybook://tag/")){
            NTagDetailActivity.launchActivity(activity,new NTagDetailActivity.EnterBean(l_babyId,this));
        }
    }

    public void putDayDesc(String key,String value){
        if(tag_day_desc==null)tag_day_desc=new HashMap<>();
        tag_day_desc.put(key,value);
    }

    /**
     * A tag counts as unique when it has any tag_flag.
     */
    public boolean isUnique() {
        return !TextUtils.isEmpty(tag_flag);
    }

    @Deprecated
    public boolean isHeight() {
        return isUnique() && "height".equalsIgnoreCase(tag_flag);
    }

    @Deprecated
    public boolean isWeight() {
        return isUnique() && "weight".equalsIgnoreCase(tag_flag);
    }

    /**
     * Takes the first attribute named as height or weight and treats its value as cm or kg, the
     * units setHeightOrWeightValue stores. It scales by 0.3937 for "inch" and by 2.2046 for "lb".
     * Example: "100" with "inch" gives 39.37, formatted with at most two decimals. A missing or
     * zero value gives an empty string.
     */
    public String getHeightOrWeightValue(String unit) {
        double value = 0;
        // The UK locale keeps the decimal separator a dot, whatever the device locale is.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(java.util.Locale.UK);
        numberFormat.setMaximumFractionDigits(2);

        try {
            if (tag_field_info != null && tag_field_info.size() > 0) {
                for (TagAttribute item : tag_field_info) {
                    if (TagUtil.isHeightTag(item.columns_name) || TagUtil.isWeightTag(item.columns_name)) {
                        if (!TextUtils.isEmpty(item.columns_value)) value = StringHelper.valueToFloat(item.columns_value);
                        break;
                    }
                }
            }

            if ("inch".equals(unit)) value *= 0.3937;
            else if ("lb".equals(unit)) value *= 2.2046;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception keeps whatever value had been reached before it. A result of exactly zero
        // maps to an empty string, not "0".
        return value != 0 ? numberFormat.format(StringHelper.valueToDouble(value + "")) : "";
    }

    /**
     * Returns the data_unit of the same first height or weight attribute that
     * getHeightOrWeightValue reads, or null.
     */
    public String getHeightOrWeightUnit() {
        try {
            if (tag_field_info != null && tag_field_info.size() > 0) {
                for (TagAttribute item : tag_field_info) {
                    if (TagUtil.isHeightTag(item.columns_name) || TagUtil.isWeightTag(item.columns_name))
                        return item.data_unit;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Datetime attributes hold seconds, and the first one found is multiplied by 1000, so "1600"
     * becomes 1600000 ms. A null or non-numeric value throws inside the try, and the method
     * returns 0.
     */
    public long getHeightOrWeightDate() {
        try {
            if (tag_field_info != null && tag_field_info.size() > 0) {
                for (TagAttribute item : tag_field_info) {
                    if ("datetime".equals(item.columns_type))
                        return Long.valueOf(item.columns_value) * 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Height attributes get unit cm and weight attributes get kg. Every attribute that is not of
     * type datetime receives the value as text, for example "72.5".
     */
    public void setHeightOrWeightValue(float value) {
        if (tag_field_info == null) return;
        for (int i = 0; i < tag_field_info.size(); i++) {
            TagAttribute item = tag_field_info.get(i);
            if (TagUtil.isHeightTag(item.columns_name)) {
                item.data_unit = "cm";

            } else if (TagUtil.isWeightTag(item.columns_name)) {
                item.data_unit = "kg";
            }
            if (!"datetime".equals(item.columns_type))
                item.columns_value = value + "";
        }
    }

    /**
     * Stores whole seconds through integer division, so 1500 ms becomes "1".
     */
    public void setHeightOrWeightDate(long time) {
        if (tag_field_info == null) return;
        for (int i = 0; i < tag_field_info.size(); i++) {
            TagAttribute item = tag_field_info.get(i);
            if ("datetime".equals(item.columns_type)) item.columns_value = (time / 1000) + "";
        }
    }

    /**
     * Hashes by tag_id, with every tag that has no id sharing Integer.MAX_VALUE.
     */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(tag_id) ? Integer.MAX_VALUE : tag_id.hashCode();
    }

    /**
     * Tags with the same tag_id, ignoring case, are equal. A tag without a tag_id equals nothing,
     * not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (TextUtils.isEmpty(tag_id)) return false;
        return o instanceof TagEntity && tag_id.equalsIgnoreCase(((TagEntity) o).tag_id);
    }

    public boolean isLike(){
        return baby_moment_tag_attr_is_like!=null&&baby_moment_tag_attr_is_like;
    }

    /**
     * A null count reads as 0.
     */
    public int getTagLikesCount() {
        return baby_moment_tag_attr_likes_count!=null?baby_moment_tag_attr_likes_count:0;
    }
    /**
     * Moves the like count by one in the chosen direction. A null count starts at 1 when liking
     * and at 0 when unliking.
     */
    public void setIsLike(boolean like){
        baby_moment_tag_attr_is_like=like;
        if(like){
            if(baby_moment_tag_attr_likes_count ==null){
                baby_moment_tag_attr_likes_count =1;
            }else{
                baby_moment_tag_attr_likes_count++;
            }
        }else{
            if(baby_moment_tag_attr_likes_count ==null){
                baby_moment_tag_attr_likes_count =0;
            }else{
                baby_moment_tag_attr_likes_count--;
            }
        }

    }
    /**
     * A null count reads as 0.
     */
    public int getTagCmtsCount() {
        return baby_moment_tag_attr_comments_count!=null?baby_moment_tag_attr_comments_count:0;
    }
    public void setTagCmtsCount(int comms){
        baby_moment_tag_attr_comments_count=comms;
    }

    /**
     * Only tags with a flag get a label. TagUtil.isHeightTagId selects the height unit, and every
     * other flagged tag uses the weight unit. When there is no reading, only the name is returned.
     */
    public String getLatestData() {
        if(!TextUtils.isEmpty(tag_flag)) {
            String unit;
            if(TagUtil.isHeightTagId(tag_id)) {
                unit = TagUtil.getHeightUnit();
            } else {
                unit = TagUtil.getWeightUnit();
            }

            if(TextUtils.isEmpty(getHeightOrWeightValue(unit)))
                return getTagName();
            else
                return getTagName() + " " + getHeightOrWeightValue(unit) + " " + unit;
        }
        return null;
    }

    /**
     * Fields left unset build as null, false or zero.
     */
    public static final class Builder {
        private String tag_id;
        private boolean active;
        private int tag_type;
        private String tag_name;
        private String tag_desc;
        private String tag_record_id;
        private float percent;
        private List<String> values;
        private String user_id;

        private Builder() {
        }

        public Builder tag_id(String val) {
            tag_id = val;
            return this;
        }

        public Builder active(boolean val) {
            active = val;
            return this;
        }

        public Builder tag_type(int val) {
            tag_type = val;
            return this;
        }

        public Builder tag_name(String val) {
            tag_name = val;
            return this;
        }

        public Builder tag_desc(String val) {
            tag_desc = val;
            return this;
        }

        public Builder tag_record_id(String val) {
            tag_record_id = val;
            return this;
        }

        public Builder percent(float val) {
            percent = val;
            return this;
        }

        public Builder values(List<String> val) {
            values = val;
            return this;
        }
        public Builder user_id(String user_id) {
            this.user_id=user_id;
            return this;
        }

        public TagEntity build() {
            return new TagEntity(this);
        }
    }
}
