/*
 * Row in the imgLoadMonitor table for one image download sample. The row holds the URL's host and
 * first path segment, the network type, the file size and the cost, and it is filled by the
 * four-argument constructor.
 */
package com.seltanex.soltefen.monitor.database.beans;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "imgLoadMonitor")
public class THImgLoadMonitor {

    @DatabaseField(generatedId = true)
    public long id;

    @DatabaseField
    public String host;

    @DatabaseField
    public String node;

    @DatabaseField
    public int network_type;

    @DatabaseField
    public float file_size;

    @DatabaseField
    public long cost;

    @DatabaseField
    public String group_by;

    public THImgLoadMonitor() {
    }

    /**
     * If URL parsing throws, the error is ignored. host and node stay null, or only host is set,
     * while the other three fields are still assigned.
     */
    public THImgLoadMonitor(String url, float fileSize, long cost, int networkType) {
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            // For the path "/abc/x.jpg", split gives ["", "abc", "x.jpg"], so node becomes "abc".
            node = uri.getPath().split("/")[1];
        } catch (Throwable e) {
        }
        this.network_type = networkType;
        this.file_size = fileSize;
        this.cost = cost;
    }
}
