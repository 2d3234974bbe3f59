/*
 * Holds one tag's measured value as a string, with its unit, date string, time in seconds and baby
 * id, plus the moments and tag record ids attached to it. The moment list and the record id set
 * are created on first add. getHeightOrWeightValue parses the stored value, optionally scales it
 * for a target unit and formats it for display.
 */
package com.seltanex.soltefen.views.milestone.bean;

import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class SpecialTagEntity{

    public TagEntity tag;
    public List<NMoment> moments;
    public long baby_id;
    public HashSet<String> tagRecordIds;
    public String value;
    public String valueUnit;
    public String currentDate;
    public long taken_at_gmt;//Seconds
    @Deprecated
    public String dayDesc;

    public SpecialTagEntity(TagEntity tag, long babyId, List<NMoment> moments){
        this.tag = tag;
        this.baby_id = babyId;
        this.moments = moments;
    }

    public void setCurrentDate(String date){
        currentDate = date;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public String getTagId(){
        return tag != null ? tag.tag_id : null;
    }

    public long getBabyId() {
        // When no positive id is set, takes the first moment's baby_id and caches it; a null first
        // moment caches -1, so the lookup runs again on the next call.
        if (baby_id <= 0 && moments != null && moments.size() > 0) {
            baby_id = moments.get(0) != null ? moments.get(0).baby_id : -1;
        }
        return baby_id;
    }

    public void addTagRecordId(String tagRecordId){
        // The HashSet drops duplicate record ids.
        if(tagRecordIds == null)
            tagRecordIds = new HashSet();
        tagRecordIds.add(tagRecordId);
    }

    public void addMoment(NMoment moment){
        if(moments == null){
            moments = new ArrayList<>();
        }
        moments.add(moment);
    }

    public String getHeightOrWeightValue(String newUnit) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.UK);
        nf.setMaximumFractionDigits(2);
        double doubleValue = 0.0D;
        try {
            // A null or non-numeric value throws, is caught, leaves 0 and so yields an empty
            // string.
            doubleValue = Double.valueOf(value);
            if ("inch".equals(newUnit)) {
                // Example: value "100" with "inch" becomes 39.37, with "lb" 220.46; any other unit
                // leaves the number unchanged.
                doubleValue *= 0.3937;
            } else if ("lb".equals(newUnit)) {
                doubleValue *= 2.2046;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A result of exactly 0 also returns an empty string; other results are formatted with
        // Locale.UK grouping and at most two fraction digits.
        return doubleValue != 0 ? nf.format(StringHelper.valueToDouble(doubleValue + "")) : "";
    }
}
