/*
 * Builds the body of a time-capsule create request from a TimeCapsule. The constructor copies the
 * capsule's reveal, location, recipient, privacy and content fields into the nested Body held in
 * timeCapsule. On the way it turns the numeric reveal age and the reveal Date into strings.
 */
package com.seltanex.soltefen.models;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TimeCapsuleCreateBean {
    public Body timeCapsule = new Body();

    public class Body {
        String location;
        String lat;
        String lng;
        String reveal_age;
        String reveal_on;
        Integer reveal_offline_days;
        String reveal_case;
        ContentCreateBean content;
        String mail_to;
        String sms_to;
        String privacy;
        String client_id;
        String letter_paper;
        Boolean insurance;
        boolean blocked;
    }

    public static class ContentCreateBean {
        /**
         * New content objects start at version "1.0.0" unless a caller overwrites it.
         */
        public String version = "1.0.0";
        public List<ContentMoment> moments;

        public static class ContentMoment {
            public String type;
            public String id;
            public String content;
        }
    }

    public TimeCapsuleCreateBean(TimeCapsule nTC) {
        String age = null;
        // A negative reveal_age leaves the age null, so -1 gives null while 0 gives "0".
        if(nTC.reveal_age >= 0) {
            age = String.valueOf(nTC.reveal_age);
        }
        String date = null;
        if(nTC.reveal_on != null) {
            // Locale.ENGLISH keeps the digits ASCII on any device locale. The formatter uses the
            // default time zone, so the day written is the local calendar day of the Date.
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(nTC.reveal_on);
        }

        timeCapsule.reveal_case = nTC.reveal_case;
        timeCapsule.reveal_age = age;
        timeCapsule.reveal_on = date;
        timeCapsule.reveal_offline_days = nTC.reveal_offline_days;
        timeCapsule.location = nTC.location;
        timeCapsule.lat = nTC.lat;
        timeCapsule.lng = nTC.lng;

        timeCapsule.content = nTC.getContentJson();
        timeCapsule.mail_to = nTC.mail_to;
        timeCapsule.sms_to = nTC.sms_to;
        timeCapsule.privacy = nTC.privacy;
        timeCapsule.client_id = nTC.client_id;
        timeCapsule.letter_paper = nTC.letter_paper;
        timeCapsule.blocked = nTC.blocked;
    }
}
