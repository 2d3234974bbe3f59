/*
 * Holds one height or weight record, turns its time into a Date and orders records by that time.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import java.util.Date;

public class HeightAndWeightBean implements Comparable<HeightAndWeightBean> {
    public String id;
    public long baby_id;
    public float value;
    public long taken_at_gmt;
    private Date recordDate;

    // Converts taken_at_gmt from seconds to milliseconds
    public void init() {
        // The scaling is done in place, so a second call multiplies by 1000 again. Run it before
        // getRecordDate, which caches its first result.
        taken_at_gmt *= 1000;
    }

    public Date getRecordDate() {
        if (recordDate == null) {
            recordDate = new Date(taken_at_gmt);
        }
        return recordDate;
    }

    @Override
    public int compareTo(HeightAndWeightBean contact) {
        // Orders records by time, earliest first; 5000 compared with 7000 gives -1.
        if (taken_at_gmt > contact.taken_at_gmt) {
            return 1;
        } else if (taken_at_gmt == contact.taken_at_gmt) {
            return 0;
        } else {
            return -1;
        }
    }
}
