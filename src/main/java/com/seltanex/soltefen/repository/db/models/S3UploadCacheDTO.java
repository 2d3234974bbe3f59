package com.seltanex.soltefen.repository.db.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An S3 upload in progress: the transfer task id, by the server path of the file, so an upload
 * that was broken off can be resumed by the same task.
 */
@DatabaseTable(tableName = "s3_upload_cache")
public class S3UploadCacheDTO {
    @DatabaseField(id = true)
    public Integer id;
    @DatabaseField(index = true)
    public String server_path;

    public S3UploadCacheDTO() {
    }

    public S3UploadCacheDTO(Integer id, String serverPath) {
        this.id = id;
        this.server_path = serverPath;
    }
}
