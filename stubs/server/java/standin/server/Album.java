// Stand-in for the app server's album data: moments, the events (days) they form, comments, likes, tags, time capsules and the uploaded media.
package standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

/**
 * The album's state and its JSON, shared by the handlers of its areas (Storage, Avatars, Moments,
 * Events, Social, Tags, Letters, Places), which it registers. A moment belongs to a baby (the family member
 * id the app sends) and to the account that uploaded it. The moments of one baby taken on one UTC
 * day form an event, whose id stays the same while the day has moments. Deleted moments stay in
 * the recycle bin until recovered. Every change stamps the moment and its event with a time that
 * only grows, which the app's "since" paging reads back. Everything is in memory, like Store.
 */
final class Album {
    static final String STORAGE_PREFIX = "standin-oss";
    static final int PAGE_SIZE = 20;

    final StandInServer server;
    final Store store;

    /** The uploaded media by storage key (STORAGE_PREFIX/...). */
    final Map<String, Store.StoredFile> objects = new LinkedHashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, String> eventIdByDay = new HashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, TagRecord> records = new LinkedHashMap<>();
    final Map<String, TagAttr> tagAttrs = new LinkedHashMap<>();
    final Map<String, Letter> letters = new LinkedHashMap<>();
    final Map<String, Flashback> flashbacks = new LinkedHashMap<>();
    final Map<String, Boolean> hiddenLocationGroups = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<JsonObject> snapshots = new ArrayList<>();
    final List<JsonObject> finishes = new ArrayList<>();
    /** The marks of files uploaded from a phone, in upload order: {device id, account id, "id|baby_id|user_id|taken_at|path|size"}. */
    final List<String[]> syncedPaths = new ArrayList<>();
    private long lastStamp;

    Album(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        new Storage(this).register();
        new Avatars(this).register();
        new Moments(this).register();
        new Events(this).register();
        new Social(this).register();
        new Tags(this).register();
        new Letters(this).register();
        new Places(this).register();
    }

    // ---- entities ----

    static final class Moment {
        String id;
        String clientId;
        long babyId;
        long userId;
        String type = "picture";
        /** Seconds, as the app sends it. */
        long takenAt;
        String privacy = "private";
        List<String> visibleForIds = new ArrayList<>();
        String content;
        String picture;
        String video;
        String audio;
        long duration;
        int pictureWidth;
        int pictureHeight;
        long pictureRawFileSize;
        String beautyPicture;
        String beautyVideo;
        int beautyPictureWidth;
        int beautyPictureHeight;
        JsonElement fields;
        JsonElement edits;
        JsonElement shortVideoMeta;
        String service;
        String source;
        String parentId;
        String fodderIds;
        String faces;
        boolean shared;
        boolean hidden;
        Boolean star;
        Double lat;
        Double lng;
        String eventId;
        final long createdAt = System.currentTimeMillis();
        long updatedAt;
        Long deletedAt;
        Long deletedBy;
    }

    static final class Event {
        String id;
        long babyId;
        String day;
        String caption;
        final List<String> coverIds = new ArrayList<>();
        final long createdAt = System.currentTimeMillis();
        long updatedAt;
    }

    static final class Comment {
        long id;
        String targetType;
        String targetId;
        long userId;
        String content;
        String replyToId;
        String notifyTo;
        List<String> ats = new ArrayList<>();
        final long createdAt = System.currentTimeMillis();
    }

    static final class Like {
        long id;
        String targetType;
        String targetId;
        long userId;
        String displayName;
        String likeType;
        final long createdAt = System.currentTimeMillis();
    }

    static final class Tag {
        String id;
        long babyId;
        String name;
        String desc;
        String icon;
        String flag;
        long userId;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = System.currentTimeMillis();
    }

    /** A tag on one moment (or on no moment, for a record such as a height), with its values. */
    static final class TagRecord {
        String id;
        String tagId;
        long babyId;
        String momentId;
        long takenAt;
        long userId;
        List<String> values = new ArrayList<>();
        JsonElement fieldInfo;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = System.currentTimeMillis();
    }

    /** baby_moment_tag_attrs: what a baby's family says about one of its tags. */
    static final class TagAttr {
        String id;
        long babyId;
        String tagId;
        String type;
        String tagDesc;
        final Map<String, String> dayDesc = new LinkedHashMap<>();
    }

    /** A memory: a baby's moments of one month-day in earlier years, as of the day it was made. */
    static final class Flashback {
        long id;
        long babyId;
        String day;
        final Set<String> removed = new LinkedHashSet<>();
        final long createdAt = System.currentTimeMillis();
        Long touchedAt;
        boolean deleted;
    }

    /** Moments shared out by a link (the app's shares/{id}). */
    static final class Share {
        String id;
        String title;
        final List<String> momentIds = new ArrayList<>();
    }

    static final class Letter {
        String id;
        String clientId;
        long babyId;
        long userId;
        String revealCase;
        String revealAge;
        String revealOn;
        Integer revealOfflineDays;
        String location;
        String lat;
        String lng;
        String weatherText;
        int weatherCode;
        String caption;
        String withWhom;
        JsonElement content;
        String mailType;
        String mailTo;
        String smsTo;
        String privacy = "myself";
        String letterPaper;
        Boolean insurance;
        boolean blocked;
        boolean active = true;
        final long createdAt = System.currentTimeMillis();
        long updatedAt;
    }

    // ---- state helpers ----

    /** A time in ms later than every one handed out before. */
    long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    String newId() {
        return Long.toString(store.nextId());
    }

    static String day(long takenAtSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(takenAtSeconds * 1000));
    }

    /** Puts the moment into the event of its baby and day (made when missing) and stamps both. */
    void place(Moment m) {
        Event old = m.eventId == null ? null : events.get(m.eventId);
        String key = m.babyId + ":" + day(m.takenAt);
        String eventId = eventIdByDay.get(key);
        Event e = eventId == null ? null : events.get(eventId);
        if (e == null) {
            e = new Event();
            e.id = newId();
            e.babyId = m.babyId;
            e.day = day(m.takenAt);
            events.put(e.id, e);
            eventIdByDay.put(key, e.id);
        }
        m.eventId = e.id;
        m.updatedAt = stamp();
        e.updatedAt = stamp();
        if (old != null && old != e) {
            old.coverIds.remove(m.id);
            old.updatedAt = stamp();
        }
    }

    /** Stamps a changed moment and its event. */
    void touch(Moment m) {
        m.updatedAt = stamp();
        Event e = events.get(m.eventId);
        if (e != null) e.updatedAt = stamp();
    }

    Moment moment(String id) {
        Moment m = id == null ? null : moments.get(id);
        if (m == null && id != null) {
            for (Moment c : moments.values()) {
                if (id.equals(c.clientId)) return c;
            }
        }
        return m;
    }

    /** A moment that is not in the recycle bin, else 404. */
    Moment liveMoment(String id) {
        Moment m = moment(id);
        if (m == null || m.deletedAt != null) throw Fail.notFound("No such moment: " + id);
        return m;
    }

    /** The moments of the event that are not deleted, oldest first. */
    List<Moment> momentsOf(Event e) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (e.id.equals(m.eventId) && m.deletedAt == null) list.add(m);
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.takenAt).thenComparing(m -> m.createdAt));
        return list;
    }

    /** The uploader sees every moment; "myself" is the uploader's only; "custom" those listed. */
    static boolean visible(Moment m, Account viewer) {
        if (viewer == null || m.userId == viewer.id) return true;
        if ("myself".equals(m.privacy)) return false;
        if ("custom".equals(m.privacy)) return m.visibleForIds.contains(String.valueOf(viewer.id));
        return true;
    }

    void moveToBin(Moment m, Account by) {
        if (m.deletedAt != null) return;
        m.deletedAt = System.currentTimeMillis();
        m.deletedBy = by.id;
        Event e = events.get(m.eventId);
        if (e != null) e.coverIds.remove(m.id);
        touch(m);
    }

    /** A deleted baby's moments and the days they formed, gone for good. */
    void dropMoments(long babyId) {
        moments.values().removeIf(m -> m.babyId == babyId);
        events.values().removeIf(e -> e.babyId == babyId);
        eventIdByDay.keySet().removeIf(k -> k.startsWith(babyId + ":"));
    }

    /** ids as the app sends them: "1,2,3", maybe with brackets, quotes or spaces. */
    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }

    /** A stored key (or a full URL) as the URL the app loads. */
    String mediaUrl(String key) {
        if (key == null || key.isEmpty()) return null;
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return server.url() + "/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    Account account(long id) {
        return store.accounts.get(id);
    }

    static String displayName(Account a) {
        if (a == null) return null;
        if (a.displayName != null && !a.displayName.isEmpty()) return a.displayName;
        if (a.nickname != null && !a.nickname.isEmpty()) return a.nickname;
        return a.email != null ? a.email : a.phone;
    }

    // ---- JSON ----

    /** The app's models.NMoment. */
    JsonObject momentJson(Moment m, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("client_id", m.clientId);
        o.addProperty("baby_id", m.babyId);
        o.addProperty("user_id", m.userId);
        o.addProperty("event_id", m.eventId);
        o.addProperty("type", m.type);
        o.addProperty("taken_at_gmt", m.takenAt);
        o.addProperty("privacy", m.privacy);
        JsonArray vis = new JsonArray();
        m.visibleForIds.forEach(vis::add);
        o.add("visible_for_ids", vis);
        o.addProperty("content", m.content);
        o.addProperty("picture", mediaUrl(m.picture));
        o.addProperty("video_path", mediaUrl(m.video));
        o.addProperty("audio_path", mediaUrl(m.audio));
        o.addProperty("duration", m.duration);
        o.addProperty("picture_width", m.pictureWidth);
        o.addProperty("picture_height", m.pictureHeight);
        o.addProperty("picture_raw_file_size", m.pictureRawFileSize);
        o.addProperty("beauty_picture", mediaUrl(m.beautyPicture));
        o.addProperty("beauty_video_path", mediaUrl(m.beautyVideo));
        o.addProperty("beauty_picture_width", m.beautyPictureWidth);
        o.addProperty("beauty_picture_height", m.beautyPictureHeight);
        if (m.fields != null) o.add("fields", m.fields);
        if (m.edits != null) o.add("edits", m.edits);
        o.addProperty("service", m.service);
        o.addProperty("source", m.source);
        o.addProperty("parent_id", m.parentId);
        o.addProperty("fodder_ids", m.fodderIds);
        o.addProperty("star", m.star);
        o.addProperty("hidden", m.hidden);
        if (m.lat != null && m.lng != null) {
            JsonObject ll = new JsonObject();
            ll.addProperty("lat", m.lat);
            ll.addProperty("lng", m.lng);
            o.add("lnglat", ll);
            o.addProperty("latitude", m.lat);
            o.addProperty("longitude", m.lng);
        }
        o.addProperty("comments_count", countComments("moments", m.id));
        o.addProperty("likes_count", countLikes("moments", m.id));
        Like mine = viewer == null ? null : likeOf("moments", m.id, viewer.id);
        o.addProperty("like", mine != null);
        if (mine != null) o.addProperty("like_type", mine.likeType);
        JsonArray tagging = new JsonArray();
        for (TagRecord r : records.values()) {
            if (m.id.equals(r.momentId)) tagging.add(recordJson(r));
        }
        o.add("tagging_records", tagging);
        o.addProperty("state", "uploaded");
        o.addProperty("active", m.deletedAt == null);
        o.addProperty("created_at", Store.iso(m.createdAt));
        o.addProperty("updated_at", Store.iso(m.updatedAt));
        if (m.deletedAt != null) {
            o.addProperty("deleted_at", Store.iso(m.deletedAt));
            Account by = m.deletedBy == null ? null : account(m.deletedBy);
            o.addProperty("deleted_by", displayName(by));
        }
        return o;
    }

    /** The app's models.NEvents; with all=true every visible moment, else only layout_detail. */
    JsonObject eventJson(Event e, Account viewer, boolean all) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : momentsOf(e)) {
            if (visible(m, viewer)) list.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("baby_id", e.babyId);
        o.addProperty("taken_at_gmt", list.isEmpty() ? seconds(e.day) : list.get(0).takenAt);
        o.addProperty("caption", e.caption);
        String layout = list.size() == 1 ? list.get(0).type : "collection";
        o.addProperty("layout", layout);
        int texts = 0, pictures = 0, videos = 0, audios = 0, stars = 0;
        Set<Long> uploaders = new LinkedHashSet<>();
        for (Moment m : list) {
            switch (m.type) {
                case "video": videos++; break;
                case "audio": audios++; break;
                case "text":
                case "rich_text": texts++; break;
                default: pictures++;
            }
            if (Boolean.TRUE.equals(m.star)) stars++;
            uploaders.add(m.userId);
        }
        if (!uploaders.isEmpty()) o.addProperty("uploader_id", String.valueOf(uploaders.iterator().next()));
        // covers first, then the others, nine at most
        List<Moment> layoutDetail = new ArrayList<>();
        for (String id : e.coverIds) {
            Moment m = moments.get(id);
            if (m != null && list.contains(m)) layoutDetail.add(m);
        }
        for (Moment m : list) {
            if (layoutDetail.size() >= 9) break;
            if (!layoutDetail.contains(m)) layoutDetail.add(m);
        }
        JsonArray detail = new JsonArray();
        layoutDetail.forEach(m -> detail.add(momentJson(m, viewer)));
        o.add("layout_detail", detail);
        if (all) {
            JsonArray ms = new JsonArray();
            list.forEach(m -> ms.add(momentJson(m, viewer)));
            o.add("moments", ms);
        }
        int comments = countComments("events", e.id);
        int likesCount = countLikes("events", e.id);
        JsonObject counts = new JsonObject();
        counts.addProperty("texts", texts);
        counts.addProperty("pictures", pictures);
        counts.addProperty("videos", videos);
        counts.addProperty("audios", audios);
        counts.addProperty("comments", comments);
        counts.addProperty("stars", stars);
        counts.addProperty("likes", likesCount);
        counts.addProperty("red_likes", 0);
        o.add("counts", counts);
        o.addProperty("texts_count", texts);
        o.addProperty("pictures_count", pictures);
        o.addProperty("videos_count", videos);
        o.addProperty("audios_count", audios);
        o.addProperty("stars_count", stars);
        o.addProperty("comments_count", comments);
        o.addProperty("likes_count", likesCount);
        Like mine = viewer == null ? null : likeOf("events", e.id, viewer.id);
        o.addProperty("like", mine != null);
        if (mine != null) o.addProperty("like_type", mine.likeType);
        o.addProperty("active", !list.isEmpty());
        o.addProperty("created_at", Store.iso(e.createdAt));
        o.addProperty("updated_at", Store.iso(e.updatedAt));
        o.addProperty("updated_at_in_ts", e.updatedAt / 1000.0);
        if (!list.isEmpty()) story(e, list, o);
        return o;
    }

    /**
     * The day's AI story (NEvents.ai_story and its ai_story_title, _content, _cover), made from the
     * moments the viewer sees as a plain stand-in of the writer: the headline names the baby and the
     * day, the story tells the moments' texts at their times (UTC) in order, the cover is the first
     * photo and the picks are the other photos, each scored by its likes.
     */
    private void story(Event e, List<Moment> list, JsonObject o) {
        FamilyData.Baby baby = store.family.babies.get(e.babyId);
        FamilyData.Member member = baby == null ? null : store.family.member(baby.memberId);
        String name = member != null && member.name != null ? member.name : "The baby";
        SimpleDateFormat date = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.ROOT);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        String title = name + "'s day, " + date.format(new Date(list.get(0).takenAt * 1000));
        StringBuilder text = new StringBuilder();
        JsonArray covers = new JsonArray();
        JsonArray picks = new JsonArray();
        for (Moment m : list) {
            if (m.content != null && !m.content.trim().isEmpty()) {
                text.append(text.length() == 0 ? "" : " ").append("At ").append(time.format(new Date(m.takenAt * 1000)))
                        .append(": ").append(m.content.trim()).append(m.content.trim().matches(".*[.!?]$") ? "" : ".");
            }
            if (m.picture == null) continue;
            JsonObject image = new JsonObject();
            image.addProperty("url", mediaUrl(m.picture));
            if (covers.size() == 0) {
                covers.add(image);
                continue;
            }
            image.addProperty("moment_id", m.id);
            image.addProperty("kind", m.type);
            image.addProperty("score", countLikes("moments", m.id));
            picks.add(image);
        }
        if (text.length() == 0) text.append(name).append(" had ").append(list.size()).append(list.size() == 1 ? " moment" : " moments").append(" that day.");
        JsonObject cover = new JsonObject();
        cover.add("images", covers);
        JsonObject story = new JsonObject();
        story.addProperty("title", title);
        story.addProperty("story", text.toString());
        story.add("cover", cover);
        story.add("picks", picks);
        o.add("ai_story", story);
        o.addProperty("ai_story_title", title);
        o.addProperty("ai_story_content", text.toString());
        if (covers.size() > 0) o.addProperty("ai_story_cover", covers.get(0).getAsJsonObject().get("url").getAsString());
    }

    /** The app's models.CommentModel. */
    JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("commentable_id", c.targetId);
        o.addProperty("commentable_type", c.targetType);
        o.addProperty("type", "comment"); // a list with likes tells the two apart by it
        o.addProperty("user_id", c.userId);
        o.addProperty("content", c.content);
        Account a = account(c.userId);
        o.addProperty("display_name", displayName(a));
        if (a != null) {
            o.addProperty("gender", a.gender);
            o.addProperty("profile_picture", a.profilePicture);
        }
        o.addProperty("anonymous", false);
        Comment to = c.replyToId == null ? null : comments.get(c.replyToId);
        if (to != null) {
            o.addProperty("reply_to_id", to.id);
            o.addProperty("reply_name", displayName(account(to.userId)));
        }
        o.addProperty("notify_to", c.notifyTo);
        JsonArray ats = new JsonArray();
        for (String id : c.ats) {
            JsonObject at = new JsonObject();
            at.addProperty("id", id);
            Account who = store.accounts.get(parseLong(id, -1));
            at.addProperty("display_name", displayName(who));
            ats.add(at);
        }
        o.add("ats", ats);
        o.addProperty("active", true);
        o.addProperty("created_at", Store.iso(c.createdAt));
        return o;
    }

    /** The app's repository/server/model/LikesModel. */
    JsonObject likeJson(Like l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("user_id", l.userId);
        o.addProperty("anonymous", false);
        Account a = account(l.userId);
        o.addProperty("display_name", l.displayName != null ? l.displayName : displayName(a));
        if (a != null) o.addProperty("profile_picture", a.profilePicture);
        o.addProperty("type", l.likeType);
        o.addProperty("likable_id", l.targetId);
        o.addProperty("likable_type", l.targetType);
        o.addProperty("active", true);
        o.addProperty("created_at", Store.iso(l.createdAt));
        return o;
    }

    /** A tag as the app's TagEntity (tag_id, tag_name, counts ...). */
    JsonObject tagEntityJson(Tag t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("tag_id", t.id);
        o.addProperty("tag_name", t.name);
        o.addProperty("tag_desc", t.desc);
        o.addProperty("tag_icon", t.icon);
        o.addProperty("tag_flag", t.flag);
        o.addProperty("user_id", String.valueOf(t.userId));
        o.addProperty("active", true);
        o.addProperty("tag_type", 2);
        int[] counts = tagCounts(t);
        o.addProperty("pictures_count", counts[0]);
        o.addProperty("videos_count", counts[1]);
        TagAttr attr = tagAttrs.get(t.babyId + ":" + t.id);
        if (attr != null) {
            o.addProperty("baby_moment_tag_attr_id", attr.id);
            if (attr.tagDesc != null) o.addProperty("tag_desc", attr.tagDesc);
            JsonObject dd = new JsonObject();
            attr.dayDesc.forEach(dd::addProperty);
            o.add("tag_day_desc", dd);
            o.addProperty("baby_moment_tag_attr_likes_count", countLikes("baby_moment_tag_attrs", attr.id));
            o.addProperty("baby_moment_tag_attr_comments_count", countComments("baby_moment_tag_attrs", attr.id));
        }
        o.addProperty("created_at", Store.iso(t.createdAt));
        o.addProperty("updated_at", Store.iso(t.updatedAt));
        return o;
    }

    /** A tagging record as the TagEntity the app keeps in NMoment.tags. */
    JsonObject recordJson(TagRecord r) {
        Tag t = tags.get(r.tagId);
        JsonObject o = t != null ? tagEntityJson(t) : new JsonObject();
        o.addProperty("tag_id", r.tagId);
        o.addProperty("tag_record_id", r.id);
        o.addProperty("moment_id", r.momentId);
        JsonArray values = new JsonArray();
        r.values.forEach(values::add);
        o.add("values", values);
        if (r.fieldInfo != null) o.add("tag_field_info", r.fieldInfo);
        return o;
    }

    /** The app's NTagServerBean. */
    JsonObject tagServerJson(Tag t, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("tag_name", t.name);
        o.addProperty("tag_icon", t.icon);
        o.addProperty("tag_flag", t.flag);
        o.addProperty("active", true);
        int[] counts = tagCounts(t);
        o.addProperty("pictures_count", counts[0]);
        o.addProperty("videos_count", counts[1]);
        o.addProperty("moments_count", counts[0] + counts[1] + counts[2]);
        o.addProperty("records_count", counts[3]);
        o.addProperty("day_count", counts[4]);
        JsonArray covers = new JsonArray();
        List<Moment> ms = taggedMoments(t, viewer);
        for (Moment m : ms) {
            if (covers.size() >= 4) break;
            String url = mediaUrl(m.picture != null ? m.picture : m.video);
            if (url != null) covers.add(url);
        }
        o.add("covers", covers);
        if (!ms.isEmpty()) o.add("latest_moment", latestMomentJson(ms.get(0), counts[0]));
        o.add("tagging_record", tagEntityJson(t));
        o.addProperty("created_at", Store.iso(t.createdAt));
        return o;
    }

    /** NTagServerBean.MapMomentInfo of a tag's latest moment: its place and picture, and the tag's picture count. */
    JsonObject latestMomentJson(Moment latest, int pictures) {
        JsonObject lm = new JsonObject();
        if (latest.lat != null) lm.addProperty("lat", latest.lat);
        if (latest.lng != null) lm.addProperty("lng", latest.lng);
        lm.addProperty("picture_url", mediaUrl(latest.picture));
        lm.addProperty("pictures_count", pictures);
        return lm;
    }

    /** pictures, videos, other moments, records, distinct days. */
    int[] tagCounts(Tag t) {
        int pictures = 0, videos = 0, others = 0, recs = 0;
        Set<String> days = new LinkedHashSet<>();
        for (TagRecord r : records.values()) {
            if (!t.id.equals(r.tagId)) continue;
            recs++;
            Moment m = r.momentId == null ? null : moments.get(r.momentId);
            if (m == null || m.deletedAt != null) continue;
            if ("video".equals(m.type)) videos++;
            else if ("picture".equals(m.type)) pictures++;
            else others++;
            days.add(day(m.takenAt));
        }
        return new int[]{pictures, videos, others, recs, days.size()};
    }

    /** The tag's live moments the viewer may see, newest first. */
    List<Moment> taggedMoments(Tag t, Account viewer) {
        List<Moment> list = new ArrayList<>();
        for (TagRecord r : records.values()) {
            if (!t.id.equals(r.tagId) || r.momentId == null) continue;
            Moment m = moments.get(r.momentId);
            if (m != null && m.deletedAt == null && visible(m, viewer) && !list.contains(m)) list.add(m);
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.takenAt).reversed());
        return list;
    }

    int countComments(String type, String id) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.targetType.equals(type) && c.targetId.equals(id)) n++;
        }
        return n;
    }

    int countLikes(String type, String id) {
        int n = 0;
        for (Like l : likes) {
            if (l.targetType.equals(type) && l.targetId.equals(id)) n++;
        }
        return n;
    }

    Like likeOf(String type, String id, long userId) {
        for (Like l : likes) {
            if (l.targetType.equals(type) && l.targetId.equals(id) && l.userId == userId) return l;
        }
        return null;
    }

    // ---- parsing ----

    static long parseLong(String s, long otherwise) {
        if (s == null) return otherwise;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return otherwise;
            }
        }
    }

    static Double parseDouble(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Seconds from what the app sends: seconds, milliseconds, or an ISO / yyyy-MM-dd date. */
    static long seconds(String s) {
        if (s == null || s.trim().isEmpty()) throw Fail.invalid("A time is missing");
        s = s.trim();
        Double d = parseDouble(s);
        if (d != null) return d > 100000000000L ? (long) (d / 1000) : d.longValue();
        for (String pattern : Arrays.asList("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s).getTime() / 1000;
            } catch (java.text.ParseException ignored) {
            }
        }
        throw Fail.invalid("Not a time: " + s);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** A list of strings from a JSON array or a comma-separated string. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) out.add(x.getAsString());
            }
            return out;
        }
        return ids(e.getAsString());
    }

    /** A JSON text (as the app sends fields/edits) as JSON; anything else as a string. */
    static JsonElement jsonOf(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() || e.isJsonArray() ? e : new com.google.gson.JsonPrimitive(text);
        } catch (RuntimeException ex) {
            return new com.google.gson.JsonPrimitive(text);
        }
    }

    static JsonObject bodyObject(Req q) {
        JsonElement e = q.json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A JSON answer that keeps null members, for models whose reader needs the key present. */
    static MockResponse jsonWithNulls(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new GsonBuilder().serializeNulls().create().toJson(body));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonElement nextPage(int total, int page, int size) {
        return page * size < total ? new com.google.gson.JsonPrimitive(page + 1) : JsonNull.INSTANCE;
    }
}
