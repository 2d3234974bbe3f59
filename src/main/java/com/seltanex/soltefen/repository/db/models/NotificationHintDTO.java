/*
 * Notification hint that is partly stored in the notification_hint table and partly held only in
 * memory. Fields marked DatabaseField are persisted; hintType, the icon resource, button text,
 * source, close listener and the flags after it are not, so a hint read back from the table lacks
 * them. isVipExpire inspects the stored path to detect a link to the vip buying page.
 */
package com.seltanex.soltefen.repository.db.models;

import android.net.Uri;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;

@DatabaseTable(tableName = "notification_hint")
public class NotificationHintDTO {
    public static final int HINT_TYPE_SERVER = 0;
    public static final int HINT_TYPE_AI_SCAN = 2;
    public static final int HINT_TYPE_UPLOADING = 6;
    public static final int HINT_TYPE_UPLOAD_WAITING = 7;
    public static final int HINT_TYPE_UPLOAD_ERROR = 8;
    public static final int HINT_TYPE_UPLOAD_NO_WIFI = 9;
    public static final int HINT_TYPE_UPLOAD_DONE = 10;
    public static final int HINT_TYPE_BABY_DATA_REMOVE = 11;
    public static final int HINT_TYPE_BABY_DATA_DOWNLOADING = 12;
    public static final int HINT_TYPE_OTHER = -1;
    /**
     * Generated database key, separate from the string id column.
     */
    @DatabaseField(generatedId = true)
    public long _id;

    @DatabaseField
    public String id;
    @DatabaseField
    public String color;
    @DatabaseField
    public String message;
    @DatabaseField
    public String icon;
    @DatabaseField
    public long baby_id;
    @DatabaseField
    public String show_at;
    @DatabaseField
    public boolean is_read;
    @DatabaseField
    public String path;//[{"path", "vip://buying?source=dashboard"}]
    @DatabaseField
    public boolean persistent;

    /**
     * Set from the HINT_TYPE constants; the no-arg constructor leaves it 0, the same value as
     * HINT_TYPE_SERVER.
     */
    public int hintType;
    public int iconResID;
    public String button_name;
    public String source;
    public NotificationHintView.OnClosedListener closedListener;
    public boolean can_close;
    public boolean is_local = false;
    public boolean hideArrow = false;

    public NotificationHintDTO(){}

    public NotificationHintDTO(int type) {
        this.hintType = type;
    }

    public boolean isVipExpire() {
        if(path==null)
            return false;
        Uri uri = Uri.parse(path);
        String host = uri.getHost();
        String host_path = uri.getPath();
        if(!TextUtils.isEmpty(host_path) && '/'==host_path.charAt(0))
            host_path = host_path.substring(1);

        return "vip".equals(host) && "buying".equalsIgnoreCase(host_path);
    }
}
