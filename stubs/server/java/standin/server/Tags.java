// Stand-in for the app server's tag and memory endpoints (repository/server/service/ImageTagService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Flashback;
import standin.server.Album.Moment;
import standin.server.Album.Tag;
import standin.server.Album.TagAttr;
import standin.server.Album.TagRecord;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * A baby's tags (made by name; a name made twice is one tag), the tagging records that put a tag on
 * a moment (or, without a moment, hold a value such as a height), the moments of a tag by page,
 * search, rename/merge/delete, the family's description of a tag (baby_moment_tag_attrs), and the
 * memories ("flashbacks"): the moments taken on today's month and day in earlier years.
 */
final class Tags {
    private final StandInServer server;
    private final Album album;
    private final Store store;

    Tags(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("GET", "moment_tags/all", this::all);
        server.route("GET", "moment_tags/cities", this::cities);
        server.route("GET", "moment_tags/search", this::search);
        server.route("POST", "moment_tags", this::create);
        server.route("DELETE", "moment_tags/{id}", this::deleteTag);
        server.route("GET", "tagging_records", this::momentsByTag);
        server.route("POST", "tagging_records", this::addRecords);
        server.route("DELETE", "tagging_records/{id}", this::deleteRecord);
        server.route("POST", "tagging_records/batches", this::deleteRecords);
        server.route("PUT", "tagging_records/batches", this::modifyRecords);
        server.route("PUT", "tagging_records/merge_tags", this::merge);
        server.route("POST", "baby_moment_tag_attrs", this::changeAttr);
        server.route("GET", "babies/{id}/flashbacks", this::flashbackList);
        server.route("GET", "flashbacks/{id}", this::flashbackGet);
        server.route("PUT", "flashbacks/{id}/touch", this::flashbackTouch);
        server.route("DELETE", "flashbacks/{id}", this::flashbackDelete);
        server.route("DELETE", "flashbacks/{id}/moments", this::flashbackRemoveMoments);
    }

    // ---- tags ----

    private static long baby(Req q) {
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        return babyId;
    }

    private List<Tag> tagsOf(long babyId) {
        List<Tag> list = new ArrayList<>();
        for (Tag t : album.tags.values()) {
            if (t.babyId == babyId) list.add(t);
        }
        list.sort(Comparator.comparingLong((Tag t) -> t.updatedAt).reversed());
        return list;
    }

    /** The baby's tag of that name (case ignored), made when missing. */
    Tag tagNamed(Account me, long babyId, String name) {
        if (name == null || name.trim().isEmpty()) throw Fail.invalid("tag_name is missing");
        for (Tag t : album.tags.values()) {
            if (t.babyId == babyId && t.name.equalsIgnoreCase(name.trim())) return t;
        }
        Tag t = new Tag();
        t.id = album.newId();
        t.babyId = babyId;
        t.name = name.trim();
        t.userId = me.id;
        album.tags.put(t.id, t);
        return t;
    }

    private Tag tag(String id, long babyId) {
        Tag t = id == null ? null : album.tags.get(id);
        if (t == null || (babyId > 0 && t.babyId != babyId)) throw Fail.notFound("No such tag: " + id);
        return t;
    }

    /** Puts the tag a TagEntity names (tag_id, else tag_name) on the moment (or on none); its values go along. */
    TagRecord tag(Account me, long babyId, Moment m, JsonObject entity) {
        String tagId = Album.str(entity, "tag_id");
        if (tagId == null) tagId = Album.str(entity, "id");
        Tag t = tagId != null && album.tags.containsKey(tagId) ? album.tags.get(tagId) : tagNamed(me, babyId, Album.str(entity, "tag_name"));
        if (Album.str(entity, "tag_icon") != null && t.icon == null) t.icon = Album.str(entity, "tag_icon");
        if (Album.str(entity, "tag_flag") != null && t.flag == null) t.flag = Album.str(entity, "tag_flag");
        if (m != null) {
            for (TagRecord r : album.records.values()) {
                if (t.id.equals(r.tagId) && m.id.equals(r.momentId)) return r;
            }
        }
        TagRecord r = new TagRecord();
        r.id = album.newId();
        r.tagId = t.id;
        r.babyId = babyId;
        r.userId = me.id;
        if (m != null) {
            r.momentId = m.id;
            r.takenAt = m.takenAt;
            album.touch(m);
        }
        r.values = Album.strings(entity.get("values"));
        if (entity.has("tag_field_info")) r.fieldInfo = entity.get("tag_field_info");
        album.records.put(r.id, r);
        t.updatedAt = System.currentTimeMillis();
        return r;
    }

    /** getNAllTags: NAllTagServerBean {tags, city_tags, recommend_tags, growth_time, next_page}. */
    private MockResponse all(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = baby(q);
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        List<Tag> list = tagsOf(babyId);
        JsonArray tags = new JsonArray();
        if (page == 1 && !q.bool("history")) tags.add(footprintMap(babyId, me)); // the list the app shows under its map
        Album.page(list, page, 50).forEach(t -> tags.add(album.tagServerJson(t, me)));
        JsonObject o = new JsonObject();
        o.add("tags", tags);
        o.add("city_tags", cityTags(babyId, me));
        o.add("recommend_tags", new JsonArray());
        o.addProperty("growth_time", false);
        JsonElement next = Album.nextPage(list.size(), page, 50);
        if (!next.isJsonNull()) o.addProperty("next_page", next.getAsString());
        return json(200, o);
    }

    /**
     * The footprint-map tag (tag_flag "footprint_map"), which the app's tags tab takes from the head of the list for
     * its map: the baby's moments with a place, its latest moment the newest of them.
     */
    private JsonObject footprintMap(long babyId, Account me) {
        Moment latest = null;
        int placed = 0, pictures = 0;
        for (Moment m : album.moments.values()) {
            if (m.babyId != babyId || m.lat == null || m.lng == null || m.deletedAt != null || !Album.visible(m, me)) continue;
            placed++;
            if ("picture".equals(m.type)) pictures++;
            if (latest == null || m.takenAt > latest.takenAt) latest = m;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", "footprint_map");
        o.addProperty("tag_name", "Footprint map");
        o.addProperty("tag_flag", "footprint_map");
        o.addProperty("active", true);
        o.addProperty("pictures_count", pictures);
        o.addProperty("moments_count", placed);
        if (latest != null) o.add("latest_moment", album.latestMomentJson(latest, pictures));
        return o;
    }

    /** City tags: the tags the app made with the tag_flag "city" or "location". */
    private JsonArray cityTags(long babyId, Account me) {
        JsonArray out = new JsonArray();
        for (Tag t : tagsOf(babyId)) {
            if ("city".equals(t.flag) || "location".equals(t.flag)) out.add(album.tagServerJson(t, me));
        }
        return out;
    }

    private MockResponse cities(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject o = new JsonObject();
        o.add("tags", new JsonArray());
        o.add("city_tags", cityTags(baby(q), me));
        return json(200, o);
    }

    /** searchTags: the baby's tags whose name contains name. */
    private MockResponse search(Req q) {
        Account me = Accounts.user(store, q);
        String name = q.param("name") == null ? "" : q.param("name").trim().toLowerCase(Locale.ROOT);
        JsonArray tags = new JsonArray();
        for (Tag t : tagsOf(baby(q))) {
            if (t.name.toLowerCase(Locale.ROOT).contains(name)) tags.add(album.tagServerJson(t, me));
        }
        JsonObject o = new JsonObject();
        o.add("tags", tags);
        return json(200, o);
    }

    /** createTagAsync: TagEntityForServer, the tag as TagEntity (id and tag_id). */
    private MockResponse create(Req q) {
        Account me = Accounts.user(store, q);
        Tag t = tagNamed(me, baby(q), q.param("tag[tag_name]"));
        JsonObject o = new JsonObject();
        o.add("tag", album.tagEntityJson(t)); // TagEntityForServer
        return json(201, o);
    }

    /** deleteRecommendTag: the tag and its records. */
    private MockResponse deleteTag(Req q) {
        Accounts.user(store, q);
        Tag t = tag(q.path("id"), Album.parseLong(q.param("baby_id"), -1));
        removeTag(t);
        return noContent();
    }

    private void removeTag(Tag t) {
        for (TagRecord r : new ArrayList<>(album.records.values())) {
            if (t.id.equals(r.tagId)) removeRecord(r);
        }
        album.tags.remove(t.id);
        album.tagAttrs.remove(t.babyId + ":" + t.id);
    }

    private void removeRecord(TagRecord r) {
        album.records.remove(r.id);
        Moment m = r.momentId == null ? null : album.moments.get(r.momentId);
        if (m != null) album.touch(m);
    }

    /** getMomentsByTag: TagDetailEntity {tag, moments, next_page, tag_field_info}, newest first, 30 a page. */
    private MockResponse momentsByTag(Req q) {
        Account me = Accounts.user(store, q);
        Tag t = tag(q.param("tag_id"), baby(q));
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        List<Moment> list = album.taggedMoments(t, me);
        JsonArray moments = new JsonArray();
        Album.page(list, page, 30).forEach(m -> moments.add(album.momentJson(m, me)));
        JsonObject o = new JsonObject();
        o.add("tag", album.tagEntityJson(t));
        o.add("moments", moments);
        o.add("next_page", Album.nextPage(list.size(), page, 30));
        o.addProperty("tag_id", t.id);
        o.addProperty("baby_id", t.babyId);
        JsonArray values = new JsonArray();
        for (TagRecord r : album.records.values()) {
            if (t.id.equals(r.tagId) && r.momentId == null) values.add(album.recordJson(r));
        }
        o.add("records", values);
        for (TagRecord r : album.records.values()) {
            if (t.id.equals(r.tagId) && r.fieldInfo != null) {
                o.add("tag_field_info", r.fieldInfo);
                break;
            }
        }
        return Album.jsonWithNulls(200, o);
    }

    /**
     * addTagToMomentBeans: AddTagForServer {baby_id, privacy, visible_for_ids, and a list of
     * {moment id, taken_at_gmt, tags (TagEntity), type}}; the list and id keys are read leniently.
     * Answers AddTagRspForServer as {tagging_records: [the records made]}.
     */
    private MockResponse addRecords(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject body = Album.bodyObject(q);
        if (body == null) throw Fail.invalid("The body is missing");
        long babyId = Album.parseLong(Album.str(body, "baby_id"), Album.parseLong(Album.str(body, "babyId"), -1));
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        JsonArray out = new JsonArray();
        for (JsonObject item : objectsIn(body)) {
            String momentId = first(item, "moment_id", "momentId", "id");
            Moment m = momentId == null ? null : album.liveMoment(momentId);
            List<JsonObject> entities = objectsIn(item);
            if (entities.isEmpty() && (item.has("tag_id") || item.has("tag_name"))) entities.add(item);
            for (JsonObject entity : entities) {
                TagRecord r = tag(me, babyId, m, entity);
                if (m == null) r.takenAt = Album.parseLong(first(item, "taken_at_gmt", "takenAt"), System.currentTimeMillis() / 1000);
                out.add(album.recordJson(r));
            }
        }
        JsonObject o = new JsonObject();
        o.add("tagging_records", out);
        return json(201, o);
    }

    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            String v = Album.str(o, n);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** The objects of the first array member of o that holds objects. */
    private static List<JsonObject> objectsIn(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("values") || e.getKey().equals("tag_field_info")) continue;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                if (x.isJsonObject()) out.add(x.getAsJsonObject());
            }
            if (!out.isEmpty()) return out;
        }
        return out;
    }

    /** deleteTagInMoment. */
    private MockResponse deleteRecord(Req q) {
        Accounts.user(store, q);
        TagRecord r = album.records.get(q.path("id"));
        if (r == null) throw Fail.notFound("No such tagging record");
        removeRecord(r);
        return noContent();
    }

    /** deleteTag: tagging_record_ids of the tag tag_id go. */
    private MockResponse deleteRecords(Req q) {
        Accounts.user(store, q);
        Tag t = tag(q.param("tag_id"), baby(q));
        for (String id : Album.ids(q.param("tagging_record_ids"))) {
            TagRecord r = album.records.get(id);
            if (r != null && t.id.equals(r.tagId)) removeRecord(r);
        }
        return noContent();
    }

    /** modifyTagBatch: ModifyTagForServer {baby_id, tagging_record_ids, tag}: the records get that tag and its values. */
    private MockResponse modifyRecords(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject body = Album.bodyObject(q);
        JsonObject entity = Album.obj(body, "tag");
        if (entity == null) throw Fail.invalid("tag is missing");
        long babyId = Album.parseLong(first(body, "baby_id", "babyId"), -1);
        String tagId = first(entity, "tag_id", "id");
        Tag t = tagId != null && album.tags.containsKey(tagId) ? album.tags.get(tagId) : tagNamed(me, babyId, Album.str(entity, "tag_name"));
        for (String id : Album.ids(Album.str(body, "tagging_record_ids"))) {
            TagRecord r = album.records.get(id);
            if (r == null) throw Fail.notFound("No tagging record " + id);
            r.tagId = t.id;
            if (entity.has("values")) r.values = Album.strings(entity.get("values"));
            if (entity.has("tag_field_info")) r.fieldInfo = entity.get("tag_field_info");
            r.updatedAt = System.currentTimeMillis();
            Moment m = r.momentId == null ? null : album.moments.get(r.momentId);
            if (m != null) album.touch(m);
        }
        return noContent();
    }

    /** mergeTags: the records of moment_tag_ids[] go to the tag new_tag_name; the merged tags go. */
    private MockResponse merge(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = baby(q);
        List<String> ids = q.params("moment_tag_ids[]");
        if (ids.isEmpty()) throw Fail.invalid("moment_tag_ids[] is missing");
        List<Tag> merged = new ArrayList<>();
        for (String id : ids) merged.add(tag(id, babyId));
        String name = q.param("new_tag_name");
        Tag target = null;
        for (Tag t : merged) {
            if (name == null || t.name.equalsIgnoreCase(name.trim())) target = t;
        }
        if (target == null) {
            for (Tag t : merged) {
                if (t.babyId == babyId) album.tags.remove(t.id);
            }
            target = tagNamed(me, babyId, name);
        }
        if (name != null && !name.trim().isEmpty()) target.name = name.trim();
        for (TagRecord r : new ArrayList<>(album.records.values())) {
            if (ids.contains(r.tagId) && !target.id.equals(r.tagId)) {
                boolean dup = false;
                for (TagRecord o : album.records.values()) {
                    if (target.id.equals(o.tagId) && r.momentId != null && r.momentId.equals(o.momentId)) dup = true;
                }
                if (dup) album.records.remove(r.id);
                else r.tagId = target.id;
            }
        }
        for (Tag t : merged) {
            if (t != target) removeTag(t);
        }
        target.updatedAt = System.currentTimeMillis();
        return noContent();
    }

    /**
     * chageTagDesc / changeTagInfo: baby_moment_tag_attr[baby_id, tag_id, tag_day_desc, type,
     * tag_desc, tag_name]. TagModifyForServer: the attribute, with the tag when with_moment_tag.
     * tag_day_desc is "day:text" pairs or a JSON object; the day's text is kept per day.
     */
    private MockResponse changeAttr(Req q) {
        Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_moment_tag_attr[baby_id]"), -1);
        Tag t = tag(q.param("baby_moment_tag_attr[tag_id]"), babyId);
        TagAttr a = album.tagAttrs.get(babyId + ":" + t.id);
        if (a == null) {
            a = new TagAttr();
            a.id = album.newId();
            a.babyId = babyId;
            a.tagId = t.id;
            album.tagAttrs.put(babyId + ":" + t.id, a);
        }
        String dayDesc = q.param("baby_moment_tag_attr[tag_day_desc]");
        if (dayDesc != null) {
            JsonElement e = Album.jsonOf(dayDesc);
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> d : e.getAsJsonObject().entrySet()) {
                    a.dayDesc.put(d.getKey(), d.getValue().isJsonNull() ? null : d.getValue().getAsString());
                }
            } else {
                int colon = dayDesc.indexOf(':');
                a.dayDesc.put(colon > 0 ? dayDesc.substring(0, colon) : Album.day(System.currentTimeMillis() / 1000),
                        colon > 0 ? dayDesc.substring(colon + 1) : dayDesc);
            }
        }
        if (q.param("baby_moment_tag_attr[type]") != null) a.type = q.param("baby_moment_tag_attr[type]");
        if (q.param("baby_moment_tag_attr[tag_desc]") != null) a.tagDesc = q.param("baby_moment_tag_attr[tag_desc]");
        String name = q.param("baby_moment_tag_attr[tag_name]");
        if (name != null && !name.trim().isEmpty()) t.name = name.trim();
        t.updatedAt = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("baby_id", a.babyId);
        o.addProperty("tag_id", a.tagId);
        o.addProperty("type", a.type);
        o.addProperty("tag_desc", a.tagDesc);
        o.addProperty("tag_name", t.name);
        JsonObject dd = new JsonObject();
        a.dayDesc.forEach(dd::addProperty);
        o.add("tag_day_desc", dd);
        if (q.bool("with_moment_tag")) o.add("moment_tag", album.tagEntityJson(t));
        return json(200, o);
    }

    // ---- flashbacks (memories) ----

    /** getVideoCovers: VideoCoverServerBean {list, next, since}; today's memory is made when earlier years have moments of today's date. */
    private MockResponse flashbackList(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("id"), -1);
        String today = Album.day(System.currentTimeMillis() / 1000);
        String key = babyId + ":" + today;
        if (!album.flashbacks.containsKey(key)) {
            Flashback f = new Flashback();
            f.id = store.nextId();
            f.babyId = babyId;
            f.day = today;
            if (!momentsOf(f, me).isEmpty()) album.flashbacks.put(key, f);
        }
        long since = Album.parseLong(q.param("since"), 0);
        JsonArray list = new JsonArray();
        long last = since;
        for (Flashback f : album.flashbacks.values()) {
            if (f.babyId != babyId || f.deleted || f.createdAt / 1000 <= since) continue;
            if (q.bool("only_today") && !f.day.equals(today)) continue;
            list.add(flashbackJson(f, me));
            last = Math.max(last, f.createdAt / 1000);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("next", false);
        o.addProperty("since", String.valueOf(last));
        return json(200, o);
    }

    private List<Moment> momentsOf(Flashback f, Account viewer) {
        String monthDay = f.day.substring(5);
        String year = f.day.substring(0, 4);
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            String d = Album.day(m.takenAt);
            if (m.babyId == f.babyId && m.deletedAt == null && d.substring(5).equals(monthDay) && d.substring(0, 4).compareTo(year) < 0
                    && !f.removed.contains(m.id) && Album.visible(m, viewer)) list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> m.takenAt));
        return list;
    }

    /** VideoCoverServerItem {id, created_at, type, baby_id, title, subtitle, moments, moments_count}. */
    private JsonObject flashbackJson(Flashback f, Account viewer) {
        List<Moment> ms = momentsOf(f, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("created_at", Store.iso(f.createdAt));
        o.addProperty("type", "on_this_day");
        o.addProperty("baby_id", f.babyId);
        o.addProperty("title", f.day.substring(5));
        if (!ms.isEmpty()) o.addProperty("subtitle", Album.day(ms.get(0).takenAt).substring(0, 4) + "-" + f.day.substring(0, 4));
        JsonArray arr = new JsonArray();
        ms.forEach(m -> arr.add(album.momentJson(m, viewer)));
        o.add("moments", arr);
        JsonObject count = new JsonObject();
        long videos = ms.stream().filter(m -> "video".equals(m.type)).count();
        count.addProperty("pictures_count", ms.size() - videos);
        count.addProperty("videos_count", videos);
        o.add("moments_count", count);
        if (f.touchedAt != null) o.addProperty("touched_at", Store.iso(f.touchedAt));
        return o;
    }

    private Flashback flashback(Req q) {
        long id = Album.parseLong(q.path("id"), -1);
        for (Flashback f : album.flashbacks.values()) {
            if (f.id == id && !f.deleted) return f;
        }
        throw Fail.notFound("No such memory: " + q.path("id"));
    }

    private MockResponse flashbackGet(Req q) {
        Account me = Accounts.user(store, q);
        return json(200, flashbackJson(flashback(q), me));
    }

    /** touchVideoCover: the memory was seen. */
    private MockResponse flashbackTouch(Req q) {
        Account me = Accounts.user(store, q);
        Flashback f = flashback(q);
        f.touchedAt = System.currentTimeMillis();
        return json(200, flashbackJson(f, me));
    }

    private MockResponse flashbackDelete(Req q) {
        Accounts.user(store, q);
        flashback(q).deleted = true;
        return noContent();
    }

    /** deleteMomentInMemory: the moments ids leave the memory (they stay in the album). */
    private MockResponse flashbackRemoveMoments(Req q) {
        Accounts.user(store, q);
        flashback(q).removed.addAll(Album.ids(q.param("ids")));
        return noContent();
    }
}
