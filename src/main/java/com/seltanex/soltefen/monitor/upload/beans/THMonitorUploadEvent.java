/*
 * ORMLite row counting the files in an upload event, keyed by its creation time in milliseconds,
 * so events created in the same millisecond share a key.
 */
package com.seltanex.soltefen.monitor.upload.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "uploadMonitor")
public class THMonitorUploadEvent {

    @DatabaseField(id = true, index = true)
    public long time;       //事件发生时间
    @DatabaseField
    public int file_count;

    public THMonitorUploadEvent(){}

    public THMonitorUploadEvent(int count){
        time = System.currentTimeMillis();
        file_count = count;
    }
}
