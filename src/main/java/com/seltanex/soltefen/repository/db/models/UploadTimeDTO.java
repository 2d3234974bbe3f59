/*
 * ORMLite row recording a time for a baby_id and client_id pair, sortable by that time.
 */
package com.seltanex.soltefen.repository.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "upload_time")
public class UploadTimeDTO implements Comparable<UploadTimeDTO> {
    /**
     * String primary key that neither constructor sets, so it is null until assigned.
     */
    @DatabaseField(generatedId = false, id = true)
    public String id;
    @DatabaseField
    public long baby_id;
    @DatabaseField
    public long time;
    @DatabaseField
    public String client_id;

    public UploadTimeDTO() {

    }

    public UploadTimeDTO(long baby_id, String client_id) {
        // Stamps the current time in milliseconds.
        this(baby_id, client_id, System.currentTimeMillis());
    }

    public UploadTimeDTO(long baby_id, String client_id, long time) {
        this.baby_id = baby_id;
        this.client_id = client_id;
        this.time = time;
    }

    @Override
    public int compareTo(UploadTimeDTO o) {
        return Long.compare(this.time, o.time);
    }
}
