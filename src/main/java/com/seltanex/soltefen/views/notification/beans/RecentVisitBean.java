package com.seltanex.soltefen.views.notification.beans;

import java.util.Date;

/**
 * One visit to a member's page (baby_foots): who came, when, and the line that tells it.
 */
public class RecentVisitBean {
    public String id;
    public long visitor_id;
    public String visitor_name;
    public String visitor_avatar;
    public long user_id;
    public long baby_id;
    public Message msg;
    public Date updated_at;
    public Date created_at;
    /** Local only: the visit is the first of its day in the list, so the date is shown above it. */
    public transient Boolean l_show_date;

    public static class Message {
        /** The visitor's relation, which the message contains and which is highlighted. */
        public String relation;
        public String message;
    }
}
