/*
 * ORMLite row describing one file to upload: the server key, the original and processed local
 * paths with their byte sizes, an uploaded flag and a date, keyed by a generated numeric id.
 */
package com.seltanex.soltefen.repository.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.Date;

@DatabaseTable(tableName = "MultiUploadInfo")
public class MultiUploadProcessBean {
    @DatabaseField
    public String server_file_key;
    @DatabaseField
    public String local_file_path;
    @DatabaseField
    public long local_file_size;
    @DatabaseField
    public String local_process_file_path;
    @DatabaseField
    public long local_process_file_size;
    @DatabaseField
    public boolean is_uploaded;
    /**
     * Assigned by the database on insert, so it stays 0 until the row is created.
     */
    @DatabaseField(generatedId = true)
    public long id;
    @DatabaseField
    public Date upload_date;

    // 已经没有用了  兼容任务ID对应数据库ID
    @DatabaseField
    @Deprecated
    public int task_id;

    public MultiUploadProcessBean() {
    }

    /**
     * Reads both file sizes from disk while building the object; a path that fails the photo check
     * records size 0. is_uploaded starts false and upload_date is the construction time.
     */
    public MultiUploadProcessBean(String serverFileKey, String localFilePath, String localProcessFilePath) {
        this.server_file_key = serverFileKey;
        this.local_file_path = localFilePath;
        this.local_process_file_path = localProcessFilePath;
        if (PhotoTools.Companion.checkPhotoExistsBG(localFilePath)) {
            this.local_file_size = PhotoTools.Companion.getPhotoFileSizeBG(localFilePath);
        }else{
            this.local_file_size = 0l;
        }
        if (PhotoTools.Companion.checkPhotoExistsBG(localProcessFilePath)) {
            this.local_process_file_size = PhotoTools.Companion.getPhotoFileSizeBG(localProcessFilePath);
        }else{
            this.local_process_file_size = 0l;
        }
        this.upload_date = new Date();
    }

}
