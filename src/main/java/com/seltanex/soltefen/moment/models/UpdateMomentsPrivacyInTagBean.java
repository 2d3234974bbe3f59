/*
 * Builds a request body that sets the privacy of moments, and, depending on the constructor, their
 * time, text, fields, star value or rotation; every constructor creates a fresh nested Moment and
 * splits a comma-separated id string into visible_for_ids.
 */
package com.seltanex.soltefen.moment.models;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 设置标签内动态的权限
 */

public class UpdateMomentsPrivacyInTagBean {
    public Long baby_id;
    public String moment_ids;
    public boolean select_all;
    public Moment moment;
    public String rotate;

    /**
     * Leaves select_all false and rotate null; the next constructor differs only by setting
     * select_all.
     */
    public UpdateMomentsPrivacyInTagBean(Long baby_id, String moment_ids, String privacy, String visible_for_ids) {
        this.moment = new Moment();
        this.baby_id = baby_id;
        this.moment_ids = moment_ids;
        moment.privacy = privacy;
        // An empty or null id string leaves visible_for_ids null; "3,7" becomes ["3","7"] in a
        // fixed-size list from Arrays.asList.
        if (!TextUtils.isEmpty(visible_for_ids))
            moment.visible_for_ids = Arrays.asList(visible_for_ids.split(","));
    }
    public UpdateMomentsPrivacyInTagBean(Long baby_id,boolean select_all, String moment_ids, String privacy, String visible_for_ids) {
        this.moment = new Moment();
        this.baby_id = baby_id;
        this.select_all=select_all;
        this.moment_ids = moment_ids;
        moment.privacy = privacy;
        if (!TextUtils.isEmpty(visible_for_ids))
            moment.visible_for_ids = Arrays.asList(visible_for_ids.split(","));
    }
    /**
     * Fills only the nested Moment; baby_id, moment_ids and rotate stay null and select_all stays
     * false.
     */
    public UpdateMomentsPrivacyInTagBean(String takenAtGmt,String privacy, String visible_for_ids,String content,String fields) {
        this.moment = new Moment();
        moment.taken_at_gmt=takenAtGmt;
        moment.privacy = privacy;
        moment.content=content;
        moment.fields=fields;
        if (!TextUtils.isEmpty(visible_for_ids))
            moment.visible_for_ids = Arrays.asList(visible_for_ids.split(","));
    }
    /**
     * Sets rotate on the outer object and star instead of fields on the Moment.
     */
    public UpdateMomentsPrivacyInTagBean (String rotate, String takenAtGmt, String privacy,String visible_4_ids, String content,String star) {
        this.moment = new Moment();
        this.rotate=rotate;
        moment.taken_at_gmt = takenAtGmt;
        moment.privacy = privacy;
        moment.content=content;
        moment.star=star;
        if (!TextUtils.isEmpty(visible_4_ids))
            moment.visible_for_ids = Arrays.asList(visible_4_ids.split(","));
    }
    /**
     * Any field a constructor does not set stays null.
     */
    public static class Moment {
        public String content;
        public String taken_at_gmt;
        public String privacy;
        public List<String> visible_for_ids;
        public String fields;
        public String star;
    }
}
