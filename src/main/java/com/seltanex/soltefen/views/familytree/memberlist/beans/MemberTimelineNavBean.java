/*
 * Holds one entry of a timeline navigation list: a type, a display key, a flag for whether it has
 * data, and, for month entries only, a year and month. getMonth turns these into one sortable
 * integer whose formula depends on the type.
 */
package com.seltanex.soltefen.views.familytree.memberlist.beans;

public class MemberTimelineNavBean {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_BIRTHDAY = 2;
    public static final int TYPE_PRE_BIRTHDAY = 3;
    public static final int TYPE_DATE = 4;

    public int type;
    public String key;
    private int year;
    private int month;
    public boolean hasData;

    public MemberTimelineNavBean(String key, boolean hasData) {
        this(TYPE_NORMAL, key, hasData);
    }

    /**
     * Always builds a TYPE_NORMAL entry. The December check runs last and uses the raw year, so
     * (-1, 12) gives (0, 0) and (-5, 12) gives (-4, 0), replacing the clamp.
     */
    public MemberTimelineNavBean(String key, boolean hasData, int year, int month) {
        this(TYPE_NORMAL, key, hasData);
        if (year == -1) {
            this.year = year + 1;
            this.month = month;
        } else if (year <= -2) {
            this.year = -1;
            this.month = 0;
        }

        // December rolls over into month 0 of the next year, e.g. (2020, 12) becomes (2021, 0).
        // Any other month keeps the negative-year clamp above.
        if (month == 12) {
            this.year = year + 1;
            this.month = 0;
        } else if (year >= 0) {
            this.year = year;
            this.month = month;
        }
    }

    public MemberTimelineNavBean(int type, String key, boolean hasData) {
        this.type = type;
        this.key = key;
        this.hasData = hasData;
    }

    // Sort key for the navigation entry, depending on its type
    public int getMonth() {
        // The year and month are 0 unless the four-argument constructor set them. For example,
        // (2021, 3) gives 202103 for TYPE_DATE and 2021*12+3 = 24255 by default. Today sorts above
        // everything else, and pre-birthday entries go below zero.
        switch (type) {
            case TYPE_BIRTHDAY:
                return 0;
            case TYPE_TODAY:
                return Integer.MAX_VALUE;
            case TYPE_PRE_BIRTHDAY:
                return -month;
            case TYPE_DATE:
                return year * 100 + month;
            default:
                return year * 12 + month;
        }
    }
}
