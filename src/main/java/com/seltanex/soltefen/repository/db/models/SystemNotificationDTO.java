package com.seltanex.soltefen.repository.db.models;

/**
 * A system alert that may come with the hints (NotificationUnreadModel.alert): its message and the
 * page it opens.
 */
public class SystemNotificationDTO {
    public String id;
    public String message;
    public String path;
}
