package com.soltefen.sentinel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Sentinel log line. parseJsonObject gives the JSON that FlushMessages writes, one object per
 * line, with the time the message was made.
 */
public class Message {
    private final String component;
    private final String schedule;
    private final String ca;
    private final String babyId;
    private final String task;
    private final long time = System.currentTimeMillis();

    public Message(String component, String schedule, String babyId) {
        this(component, schedule, null, babyId, null);
    }

    public Message(String component, String schedule, String ca, String babyId, String task) {
        this.component = component;
        this.schedule = schedule;
        this.ca = ca;
        this.babyId = babyId;
        this.task = task;
    }

    /**
     * @return the message as JSON, leaving out null values, or null when it cannot be built
     */
    public JSONObject parseJsonObject() {
        try {
            JSONObject o = new JSONObject();
            o.putOpt("component", component);
            o.putOpt("schedule", schedule);
            o.putOpt("ca", ca);
            o.putOpt("baby_id", babyId);
            o.putOpt("task", task);
            o.put("time", time);
            return o;
        } catch (JSONException e) {
            return null;
        }
    }
}
