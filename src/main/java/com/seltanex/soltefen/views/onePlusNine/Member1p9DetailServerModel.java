/*
 * Holds member detail figures in public fields with no logic. It has totals by content type,
 * upload days and per-month upload, social and per-user counts, plus an optional hint made of text
 * and color strings.
 */
package com.seltanex.soltefen.views.onePlusNine;

import java.util.List;

public class Member1p9DetailServerModel {
    public long babyId;
    public int uploadDaysCount;
    public UploadCountsModel uploadCounts;// 总上传量
    public float compareRate;// 超过的比例
    public long lastUploadedAt;
    public UploadRecords uploadDaysInMonth;
    public UploadCountsModel uploadCountsInMonth;
    public SocialCountsModel socialCountsInMonth;
    public List<UploadUserModel> uploadUsersInMonth;

    public HintModel hint;

    /**
     * Counts by content type; the same shape serves both the overall total and the monthly total.
     */
    public static class UploadCountsModel {
        public int text;
        public int picture;
        public int video;
    }

    public static class UploadRecords {
        public int uploadEventsCount;
        /**
         * The meaning of each element is not fixed here; readers must agree on how the array is
         * indexed.
         */
        public int[] days;
    }

    public static class SocialCountsModel {
        public int likes;
        public int comments;
    }

    public static class UploadUserModel {
        /**
         * The two fields pair a user id with that user's upload count for the month.
         */
        public long user_id;
        public int upload_counts;
    }

    /**
     * These fields are package-private, so only code in this package can read them; the colors are
     * kept as raw strings, not parsed values.
     */
    public static class HintModel {
        String icon;
        String title;
        String title_color;
        String description;
        String description_color;
        String detail_background;
        String detail_border;
    }
}
