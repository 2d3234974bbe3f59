/*
 * A record in the ORMLite "moments_uploaded" table that ties a moment id to its baby, user, local
 * file path, timestamp and file size. The constructors build it from an NMoment, from a baby id
 * and a file path, or from a pipe-delimited text line. Every file-system check and parse failure
 * is caught, so a failed step leaves the remaining fields at their defaults.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.UUID;

@DatabaseTable(tableName="moments_uploaded")
public class NMomentUploaded {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField(index=true)
    public long baby_id;
    @DatabaseField
    public long user_id;
    @DatabaseField
    public long lastModified;
    @DatabaseField
    public long size;
    @DatabaseField
    public String path;
    @DatabaseField
    public boolean is_sync;

    public NMomentUploaded(){
    }

    public NMomentUploaded(String etag ,NMoment moment){
        // Builds from the moment first and then replaces id with the etag.
        this(moment,0);
        this.id = etag;
    }

    public NMomentUploaded(NMoment moment,int nouse){
        if(null != moment) {
            this.id = moment.id;
            this.baby_id = moment.baby_id;
            this.user_id = moment.user_id;
            this.path = moment.local_res_path;
            // Here lastModified holds the moment's taken_at_gmt, not a time read from the file.
            this.lastModified = moment.taken_at_gmt;
        }
    }

    public NMomentUploaded(NMoment moment) {
        this();
        if(null != moment) {
            this.id = moment.id;
            this.baby_id = moment.baby_id;
            this.user_id = moment.user_id;
            this.path = moment.local_res_path;
            // The text "null" is treated as no path at all.
            if(!TextUtils.isEmpty(path) && path.equals("null"))
                path = null;
            try{
                // Skips content URIs and missing files. With a null path, startsWith throws and
                // the catch leaves lastModified and size at 0.
                if(!path.startsWith("content") && PhotoTools.Companion.checkPhotoExistsBG(path)){
                    this.lastModified = ViewHelper.getDateTakenFromPath(path);
                    this.size = PhotoTools.Companion.getPhotoFileSizeBG(path);
                }
            }catch (Exception ignored){}
        }
    }

    public NMomentUploaded(long baby_id,String path){
        if(!TextUtils.isEmpty(path)){
            try {
                // The fields are set only when the file exists; otherwise every field stays at its
                // default.
                if(PhotoTools.Companion.checkPhotoExistsBG(path)) {
                    this.path = path;
                    this.baby_id = baby_id;
                    this.user_id = UserProvider.getUserId();
                }
            }catch (Exception ignored){}
        }
    }

    /**
     * Parses "id|baby|user|lastModified|path[|size]". For example, "00|12||1600|/a.jpg" gives a
     * random UUID id, baby 12, the current user, lastModified 1600, and size 0.
     */
    public NMomentUploaded(String path) {
        String[] strings = path.split("\\|");
        try {
            if (TextUtils.equals(strings[0], "00")) {
                this.id = UUID.randomUUID().toString();
            } else {
                this.id = strings[0];
            }
            this.baby_id = !TextUtils.isEmpty(strings[1]) ? Long.valueOf(strings[1]) : -1;
            this.user_id = !TextUtils.isEmpty(strings[2]) ? Long.valueOf(strings[2]) : UserProvider.getUserId();
            this.lastModified = Long.valueOf(strings[3]);
            this.path = strings[4];
            // Set only after the first five parts parse, so a malformed line leaves is_sync false.
            this.is_sync = true;
            if (strings.length > 5)
                this.size = Long.valueOf(strings[5]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
