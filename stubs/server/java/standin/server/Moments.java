// Stand-in for the app server's moment endpoints (repository/server/service/NMomentService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Event;
import standin.server.Album.Moment;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * Creating a moment (POST moments with NMomentCreateBean; again with the same client_id gives the
 * same moment), reading, the several updates of PUT moments/{id} (hidden, position, rotation,
 * content, privacy/star/time, beauty edit), deleting to the recycle bin and recovering, batch
 * move/copy to another baby, duplicates (same bytes), map moments, the newest moments, share
 * links, and the time-capsule contents of baby_contents.
 */
final class Moments {
    private final StandInServer server;
    private final Album album;
    private final Store store;

    Moments(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("GET", "moments/updates_for_map", this::mapMoments);
        server.route("GET", "moments/latest", this::latest);
        server.route("GET", "moments/discards", this::discards);
        server.route("GET", "moments/duplicates", this::duplicates);
        server.route("PUT", "moments/finish", this::finish);
        server.route("PUT", "moments/update_lnglat", this::updateLnglatByTime);
        server.route("PUT", "moments/update_faces", this::updateFaces);
        server.route("POST", "moments/batch_move", q -> batch(q, false));
        server.route("POST", "moments/batch_copy", q -> batch(q, true));
        server.route("DELETE", "moments/batch_destroy", this::batchDestroy);
        server.route("POST", "moments", this::create);
        server.route("GET", "synced_local_paths/updates", this::syncedPaths);
        server.route("GET", "moments/{id}", this::get);
        server.route("PUT", "moments/{id}", this::update);
        server.route("DELETE", "moments/{id}", this::delete);
        server.route("POST", "moments/{id}/revert", this::revert);
        server.route("POST", "moments/{id}/share", q -> share(q, "moments"));
        server.route("POST", "baby_contents", this::createBabyContent);
        server.route("POST", "baby_contents/{id}/share", q -> share(q, "baby_contents"));
        server.route("GET", "recycle_bins/{babyId}", this::recycleBin);
        server.route("PUT", "recycle_bins/{babyId}", this::recover);
        server.route("GET", "babies/{babyId}/privacy_moments_count", this::privacyCount);
        server.route("POST", "babies/{babyId}/batch_moments_privacy", this::batchPrivacy);
    }

    // ---- create ----

    /** create: NMomentCreateBean {baby_id, is_baby_avatar, event_caption, domain, moment{...}}. */
    private MockResponse create(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject body = Album.bodyObject(q);
        if (body == null) throw Fail.invalid("The moment is missing");
        JsonObject mo = Album.obj(body, "moment");
        if (mo == null) throw Fail.invalid("moment is missing");
        long babyId = Album.parseLong(Album.str(body, "baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        Moment before = madeBefore(mo, babyId);
        if (before != null) return json(200, album.momentJson(before, me));
        Moment m = newMoment(mo, babyId, me, null);
        String caption = Album.str(body, "event_caption");
        Event e = album.events.get(m.eventId);
        if (caption != null && !caption.isEmpty() && e != null) e.caption = caption;
        JsonArray tagging = Album.arr(mo, "tagging_record");
        if (tagging != null) {
            for (JsonElement t : tagging) {
                if (t.isJsonObject()) new Tags(album).tag(me, babyId, m, t.getAsJsonObject());
            }
        }
        String localPath = Album.str(mo, "local_path");
        if (localPath != null && !localPath.isEmpty() && q.header("Device-Id") != null) {
            album.syncedPaths.add(new String[]{q.header("Device-Id"), String.valueOf(me.id),
                    m.id + "|" + babyId + "|" + me.id + "|" + m.takenAt + "|" + localPath + "|" + m.pictureRawFileSize});
        }
        StandInServer.log("moment " + m.id + " (" + m.type + ") for baby " + babyId + " by account " + me.id);
        return json(201, album.momentJson(m, me));
    }

    /**
     * getPhotoSyncMarksBySince: PhotoSyncModelUpdates {list: [{data}], next, next_since} of the files this
     * account uploaded from the phone device_id after since (a count of marks); data has one line a file.
     */
    private MockResponse syncedPaths(Req q) {
        Account me = Accounts.user(store, q);
        String device = q.param("device_id");
        int since = (int) Math.max(0, Album.parseLong(q.param("since"), 0));
        StringBuilder data = new StringBuilder();
        int end = album.syncedPaths.size();
        for (int i = Math.min(since, end); i < end; i++) {
            String[] mark = album.syncedPaths.get(i);
            if (mark[0].equals(device) && mark[1].equals(String.valueOf(me.id))) {
                data.append(data.length() > 0 ? "\n" : "").append(mark[2]);
            }
        }
        JsonArray list = new JsonArray();
        if (data.length() > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("data", data.toString());
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("next", false);
        o.addProperty("next_since", String.valueOf(end));
        return json(200, o);
    }

    /** The fields of NMomentCreateBean.Body present in o. */
    private void apply(Moment m, JsonObject o, Account me) {
        if (o.has("type")) m.type = Album.str(o, "type");
        if (o.has("taken_at_gmt")) m.takenAt = Album.seconds(Album.str(o, "taken_at_gmt"));
        if (m.takenAt == 0) m.takenAt = System.currentTimeMillis() / 1000;
        if (o.has("privacy") && Album.str(o, "privacy") != null) m.privacy = Album.str(o, "privacy");
        if (o.has("visible_for_ids")) m.visibleForIds = Album.strings(o.get("visible_for_ids"));
        if (o.has("content")) m.content = Album.str(o, "content");
        if (o.has("video")) m.video = Album.str(o, "video");
        if (o.has("audio")) m.audio = Album.str(o, "audio");
        if (o.has("duration")) m.duration = Album.parseLong(Album.str(o, "duration"), 0);
        if (o.has("picture")) m.picture = Album.str(o, "picture");
        if (o.has("picture_width")) m.pictureWidth = (int) Album.parseLong(Album.str(o, "picture_width"), 0);
        if (o.has("picture_height")) m.pictureHeight = (int) Album.parseLong(Album.str(o, "picture_height"), 0);
        if (o.has("picture_raw_file_size")) m.pictureRawFileSize = Album.parseLong(Album.str(o, "picture_raw_file_size"), 0);
        if (o.has("beauty_picture")) m.beautyPicture = Album.str(o, "beauty_picture");
        if (o.has("beauty_video")) m.beautyVideo = Album.str(o, "beauty_video");
        if (o.has("beauty_picture_width")) m.beautyPictureWidth = (int) Album.parseLong(Album.str(o, "beauty_picture_width"), 0);
        if (o.has("beauty_picture_height")) m.beautyPictureHeight = (int) Album.parseLong(Album.str(o, "beauty_picture_height"), 0);
        if (o.has("fields")) m.fields = o.get("fields").isJsonPrimitive() ? Album.jsonOf(o.get("fields").getAsString()) : o.get("fields");
        if (o.has("edits")) m.edits = o.get("edits");
        if (o.has("short_video_meta")) m.shortVideoMeta = o.get("short_video_meta");
        if (o.has("service")) m.service = Album.str(o, "service");
        if (o.has("source")) m.source = Album.str(o, "source");
        if (o.has("parent_id")) m.parentId = Album.str(o, "parent_id");
        if (o.has("fodder_ids")) m.fodderIds = Album.str(o, "fodder_ids");
        if (o.has("faces")) m.faces = Album.str(o, "faces");
        if (o.has("shared")) m.shared = "true".equals(Album.str(o, "shared"));
        if (o.has("hidden")) m.hidden = "true".equals(Album.str(o, "hidden"));
        if (o.has("star") && Album.str(o, "star") != null) m.star = "true".equals(Album.str(o, "star")) || "1".equals(Album.str(o, "star"));
        JsonObject ll = Album.obj(o, "lnglat");
        if (ll != null) {
            m.lat = Album.parseDouble(Album.str(ll, "lat"));
            m.lng = Album.parseDouble(Album.str(ll, "lng"));
        }
        if ("custom".equals(m.privacy) && m.visibleForIds.isEmpty()) m.visibleForIds.add(String.valueOf(me.id));
    }

    // ---- read ----

    /** getMoment: also a moment in the recycle bin (active=false), for its owner's family to see. */
    private MockResponse get(Req q) {
        Account me = Accounts.user(store, q);
        Moment m = album.moment(q.path("id"));
        if (m == null) throw Fail.notFound("No such moment: " + q.path("id"));
        if (!q.bool("ignore_permission") && !Album.visible(m, me)) throw new Fail(403, 1009, "forbidden", "This moment is private");
        return json(200, album.momentJson(m, me));
    }

    /** getNewestMoments: NMomentNextpage {list, next, since} of the moments changed after since. */
    private MockResponse latest(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        double since = Album.parseDouble(q.param("since")) == null ? 0 : Album.parseDouble(q.param("since"));
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && m.updatedAt / 1000.0 > since && Album.visible(m, me)) list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> m.updatedAt));
        List<Moment> page = list.subList(0, Math.min(list.size(), 100));
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        page.forEach(m -> arr.add(album.momentJson(m, me)));
        o.add("list", arr);
        o.addProperty("next", list.size() > page.size());
        o.addProperty("since", page.isEmpty() ? since : page.get(page.size() - 1).updatedAt / 1000.0);
        return json(200, o);
    }

    /** discards: the baby's moments hidden from the timeline (moment[hidden]=true), by page. */
    private MockResponse discards(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        int limit = (int) Album.parseLong(q.param("limit"), Album.PAGE_SIZE);
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && m.hidden && m.deletedAt == null && Album.visible(m, me)) list.add(m);
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.takenAt).reversed());
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        Album.page(list, page, limit).forEach(m -> arr.add(album.momentJson(m, me)));
        o.add("list", arr);
        o.add("next_page", Album.nextPage(list.size(), page, limit));
        return Album.jsonWithNulls(200, o);
    }

    /** getDuplicatePhoto: DuplicatesPhotoResponse {list, next_page}; moments whose stored bytes are the same, group by group. */
    private MockResponse duplicates(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        Map<String, List<Moment>> groups = new LinkedHashMap<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId != babyId || m.deletedAt != null || !Album.visible(m, me)) continue;
            String key = m.picture != null ? m.picture : m.video;
            Store.StoredFile f = key == null ? null : album.objects.get(key.replaceFirst("^https?://[^/]+/", ""));
            if (f == null) continue;
            groups.computeIfAbsent(Storage.md5(f.bytes), k -> new ArrayList<>()).add(m);
        }
        List<Moment> list = new ArrayList<>();
        for (List<Moment> g : groups.values()) {
            if (g.size() > 1) list.addAll(g);
        }
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        Album.page(list, page, 100).forEach(m -> arr.add(album.momentJson(m, me)));
        o.add("list", arr);
        o.add("next_page", Album.nextPage(list.size(), page, 100));
        return Album.jsonWithNulls(200, o);
    }

    /** getMapMoments: MapMomentsServerModel {moments (MapMoment, with the etag of its file), next, next_since}; since is the stamp cursor. */
    private MockResponse mapMoments(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        long since = Album.parseLong(q.param("since"), 0);
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && m.lat != null && m.updatedAt > since && Album.visible(m, me)) list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> m.updatedAt));
        List<Moment> page = list.subList(0, Math.min(list.size(), 100));
        JsonArray arr = new JsonArray();
        for (Moment m : page) {
            JsonObject o = album.momentJson(m, me);
            o.addProperty("picture_url", album.mediaUrl(m.picture != null ? m.picture : m.beautyPicture));
            o.addProperty("active", m.deletedAt == null);
            String key = m.picture != null ? m.picture : m.video;
            Store.StoredFile f = key == null ? null : album.objects.get(key.replaceFirst("^https?://[^/]+/", ""));
            if (f != null) o.addProperty("etag", Storage.md5(f.bytes)); // the app counts a photo once by it
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("moments", arr);
        o.addProperty("next", list.size() > page.size());
        o.addProperty("next_since", String.valueOf(page.isEmpty() ? since : page.get(page.size() - 1).updatedAt));
        return json(200, o);
    }

    // ---- update ----

    /**
     * The PUT moments/{id} family: form moment[hidden] / moment[lnglat][lat|lng] /
     * moment[picture_width|height] / moment[content]; JSON UpdateMomentsPrivacyInTagBean
     * {moment{content, taken_at_gmt, privacy, visible_for_ids, fields, star}, rotate}; JSON
     * MomentBeautyEditBean {moment{beauty_picture, beauty_video, beauty_picture_width|height, edits}}
     * with ?msg_id.
     */
    private MockResponse update(Req q) {
        Account me = Accounts.user(store, q);
        Moment m = album.liveMoment(q.path("id"));
        boolean moved = false;
        if (!q.fields.isEmpty()) {
            if (q.field("moment[hidden]") != null) m.hidden = q.bool("moment[hidden]");
            Double lat = Album.parseDouble(q.field("moment[lnglat][lat]"));
            Double lng = Album.parseDouble(q.field("moment[lnglat][lng]"));
            if (lat != null && lng != null) {
                m.lat = lat;
                m.lng = lng;
            }
            if (q.field("moment[picture_width]") != null) m.pictureWidth = (int) Album.parseLong(q.field("moment[picture_width]"), m.pictureWidth);
            if (q.field("moment[picture_height]") != null) m.pictureHeight = (int) Album.parseLong(q.field("moment[picture_height]"), m.pictureHeight);
            if (q.field("moment[content]") != null) m.content = q.field("moment[content]");
        } else {
            JsonObject body = Album.bodyObject(q);
            JsonObject mo = Album.obj(body, "moment");
            if (mo == null) throw Fail.invalid("moment is missing");
            moved = updateFromBean(m, mo, me);
            if (mo.has("beauty_picture") || mo.has("beauty_video")) {
                m.beautyPicture = Album.str(mo, "beauty_picture");
                m.beautyVideo = Album.str(mo, "beauty_video");
                m.beautyPictureWidth = (int) Album.parseLong(Album.str(mo, "beauty_picture_width"), m.pictureWidth);
                m.beautyPictureHeight = (int) Album.parseLong(Album.str(mo, "beauty_picture_height"), m.pictureHeight);
                if (mo.has("edits")) m.edits = mo.get("edits");
                if (q.param("msg_id") != null) StandInServer.log("moment " + m.id + " beauty edit for message " + q.param("msg_id"));
            }
            String rotate = Album.str(body, "rotate");
            if (rotate != null && (rotate.equals("90") || rotate.equals("270") || rotate.equals("-90"))) {
                int w = m.pictureWidth;
                m.pictureWidth = m.pictureHeight;
                m.pictureHeight = w;
            }
        }
        if (moved) album.place(m);
        else album.touch(m);
        return json(200, album.momentJson(m, me));
    }

    /** The moment{...} of UpdateMomentsPrivacyInTagBean; true when the moment's day changed. */
    boolean updateFromBean(Moment m, JsonObject mo, Account me) {
        boolean moved = false;
        if (mo.has("content") && Album.str(mo, "content") != null) m.content = Album.str(mo, "content");
        if (mo.has("privacy") && Album.str(mo, "privacy") != null) m.privacy = Album.str(mo, "privacy");
        if (mo.has("visible_for_ids") && !mo.get("visible_for_ids").isJsonNull()) m.visibleForIds = Album.strings(mo.get("visible_for_ids"));
        if (mo.has("fields") && Album.str(mo, "fields") != null) {
            m.fields = mo.get("fields").isJsonPrimitive() ? Album.jsonOf(mo.get("fields").getAsString()) : mo.get("fields");
        }
        if (mo.has("star") && Album.str(mo, "star") != null) m.star = "true".equals(Album.str(mo, "star")) || "1".equals(Album.str(mo, "star"));
        if (mo.has("taken_at_gmt") && Album.str(mo, "taken_at_gmt") != null) {
            long t = Album.seconds(Album.str(mo, "taken_at_gmt"));
            moved = !Album.day(t).equals(Album.day(m.takenAt));
            m.takenAt = t;
        }
        if ("custom".equals(m.privacy) && m.visibleForIds.isEmpty()) m.visibleForIds.add(String.valueOf(me.id));
        return moved;
    }

    /** updateMomentPositionByGMT: the signed-in user's moments taken at that time get the position. */
    private MockResponse updateLnglatByTime(Req q) {
        Account me = Accounts.user(store, q);
        long t = Album.seconds(q.param("moment[taken_at_gmt]"));
        Double lat = Album.parseDouble(q.param("moment[lnglat][lat]"));
        Double lng = Album.parseDouble(q.param("moment[lnglat][lng]"));
        if (lat == null || lng == null) throw Fail.invalid("moment[lnglat] is missing");
        Moment first = null;
        for (Moment m : album.moments.values()) {
            if (m.userId == me.id && m.takenAt == t && m.deletedAt == null) {
                m.lat = lat;
                m.lng = lng;
                album.touch(m);
                if (first == null) first = m;
            }
        }
        if (first == null) throw Fail.notFound("No moment taken at " + t);
        return json(200, album.momentJson(first, me));
    }

    /**
     * updateMomentFaces (NormalService): MomentFacesReportData {baby_id, list: [{moment id, faces}]};
     * the faces text is kept on the moment (not answered back: its form is the detector's).
     * Answers MomentsToday {list} of the moments it reached.
     */
    private MockResponse updateFaces(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject body = Album.bodyObject(q);
        JsonArray list = Album.arr(body, "list");
        if (list == null) throw Fail.invalid("list is missing");
        long babyId = Album.parseLong(Album.str(body, "baby_id"), -1);
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) continue;
            JsonObject f = e.getAsJsonObject();
            String id = Album.str(f, "moment_id") != null ? Album.str(f, "moment_id")
                    : Album.str(f, "momentId") != null ? Album.str(f, "momentId") : Album.str(f, "id");
            Moment m = id == null ? null : album.moment(id);
            if (m == null || m.deletedAt != null || (babyId > 0 && m.babyId != babyId)) continue;
            m.faces = Album.str(f, "faces");
            album.touch(m);
            out.add(album.momentJson(m, me));
        }
        JsonObject o = new JsonObject();
        o.add("list", out);
        return json(200, o);
    }

    /** restoreBeauty: back to the original picture/video. */
    private MockResponse revert(Req q) {
        Account me = Accounts.user(store, q);
        Moment m = album.liveMoment(q.path("id"));
        m.beautyPicture = null;
        m.beautyVideo = null;
        m.beautyPictureWidth = 0;
        m.beautyPictureHeight = 0;
        m.edits = null;
        album.touch(m);
        return json(200, album.momentJson(m, me));
    }

    /** finish: an upload batch is done; captions {event or baby id: caption} are set on the events. */
    private MockResponse finish(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject body = Album.bodyObject(q);
        if (body == null) throw Fail.invalid("The body is missing");
        JsonObject captions = Album.obj(body, "captions");
        if (captions != null) {
            for (Map.Entry<String, JsonElement> c : captions.entrySet()) {
                Event e = album.events.get(c.getKey());
                if (e != null && !c.getValue().isJsonNull()) {
                    e.caption = c.getValue().getAsString();
                    e.updatedAt = album.stamp();
                }
            }
        }
        body.addProperty("user_id", me.id);
        album.finishes.add(body);
        return noContent();
    }

    // ---- delete, recycle bin ----

    /** delete (POST with _method=DELETE): one id or several, comma-separated, to the recycle bin. */
    private MockResponse delete(Req q) {
        Account me = Accounts.user(store, q);
        for (String id : Album.ids(q.path("id"))) {
            album.moveToBin(album.liveMoment(id), me);
        }
        return noContent();
    }

    private MockResponse batchDestroy(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        for (String id : Album.ids(q.param("ids"))) {
            Moment m = album.liveMoment(id);
            if (babyId > 0 && m.babyId != babyId) throw Fail.invalid("Moment " + id + " is not baby " + babyId + "'s");
            album.moveToBin(m, me);
        }
        return noContent();
    }

    /** listRecycleBin: RecyledBin {moments (NMomentDeleted), current_page, next_page}, latest deletion first. */
    /** getPrivacyMomentsCount: {count: {public, private, custom, parents, myself}} of the baby's live moments I uploaded. */
    private MockResponse privacyCount(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        JsonObject count = new JsonObject();
        for (String p : new String[]{"public", "private", "custom", "parents", "myself"}) count.addProperty(p, 0);
        for (Moment m : album.moments.values()) {
            if (m.babyId != babyId || m.deletedAt != null || m.userId != me.id || !count.has(m.privacy)) continue;
            count.addProperty(m.privacy, count.get(m.privacy).getAsInt() + 1);
        }
        JsonObject o = new JsonObject();
        o.add("count", count);
        return json(200, o);
    }

    /** batchChangeMomentPrivacy: JSON {from: [privacy...], to, visible_ids} for the baby's live moments I uploaded. */
    private MockResponse batchPrivacy(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        JsonObject body = Album.bodyObject(q);
        String to = body == null ? null : Album.str(body, "to");
        if (to == null || !Arrays.asList("public", "private", "custom", "parents", "myself").contains(to)) throw Fail.invalid("to is not a privacy");
        List<String> from = Album.strings(body.get("from"));
        List<String> visible = body.has("visible_ids") ? Album.strings(body.get("visible_ids")) : new ArrayList<>();
        int changed = 0;
        for (Moment m : album.moments.values()) {
            if (m.babyId != babyId || m.deletedAt != null || m.userId != me.id || !from.contains(m.privacy)) continue;
            m.privacy = to;
            m.visibleForIds = "custom".equals(to) ? new ArrayList<>(visible) : new ArrayList<>();
            album.touch(m);
            changed++;
        }
        StandInServer.log(changed + " moments of baby " + babyId + " now " + to);
        return noContent();
    }

    private MockResponse recycleBin(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && m.deletedAt != null && Album.visible(m, me)) list.add(m);
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.deletedAt).reversed());
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        Album.page(list, page, Album.PAGE_SIZE).forEach(m -> arr.add(album.momentJson(m, me)));
        o.add("moments", arr);
        o.addProperty("current_page", page);
        o.add("next_page", Album.nextPage(list.size(), page, Album.PAGE_SIZE));
        return Album.jsonWithNulls(200, o);
    }

    /** recoverDeleted: moment_ids back from the bin into their days. */
    private MockResponse recover(Req q) {
        Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        for (String id : Album.ids(q.param("moment_ids"))) {
            Moment m = album.moment(id);
            if (m == null || m.babyId != babyId || m.deletedAt == null) throw Fail.notFound("No deleted moment " + id);
            m.deletedAt = null;
            m.deletedBy = null;
            album.place(m);
        }
        return noContent();
    }

    // ---- move / copy ----

    /** moveMoments / copyMoments: ids to the babies of "to" (a move to the first); a copy is a new moment with the same media. */
    private MockResponse batch(Req q, boolean copy) {
        Account me = Accounts.user(store, q);
        List<String> targets = Album.ids(q.param("to"));
        if (targets.isEmpty()) throw Fail.invalid("to is missing");
        long to = Album.parseLong(targets.get(0), -1);
        for (String id : Album.ids(q.param("ids"))) {
            Moment m = album.liveMoment(id);
            if (copy) {
                for (String t : targets) { // the app sends every chosen baby, comma-separated
                    Moment c = copyOf(m);
                    c.babyId = Album.parseLong(t, -1);
                    c.userId = me.id;
                    album.moments.put(c.id, c);
                    album.place(c);
                }
            } else {
                m.babyId = to;
                album.place(m);
                // tags belong to one baby: a moved moment leaves its old baby's tags
                album.records.values().removeIf(r -> m.id.equals(r.momentId));
            }
        }
        return noContent();
    }

    private Moment copyOf(Moment m) {
        Moment c = new Moment();
        c.id = album.newId();
        c.type = m.type;
        c.takenAt = m.takenAt;
        c.privacy = m.privacy;
        c.visibleForIds = new ArrayList<>(m.visibleForIds);
        c.content = m.content;
        c.picture = m.picture;
        c.video = m.video;
        c.audio = m.audio;
        c.duration = m.duration;
        c.pictureWidth = m.pictureWidth;
        c.pictureHeight = m.pictureHeight;
        c.pictureRawFileSize = m.pictureRawFileSize;
        c.beautyPicture = m.beautyPicture;
        c.beautyVideo = m.beautyVideo;
        c.beautyPictureWidth = m.beautyPictureWidth;
        c.beautyPictureHeight = m.beautyPictureHeight;
        c.fields = m.fields;
        c.edits = m.edits;
        c.shortVideoMeta = m.shortVideoMeta;
        c.service = m.service;
        c.source = m.source;
        c.lat = m.lat;
        c.lng = m.lng;
        return c;
    }

    // ---- baby_contents, share ----

    /** createMomentForTimeCapsule: a moment from form fields moment[...] (RichMetaDataModel is an NMoment). */
    private MockResponse createBabyContent(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        JsonObject mo = new JsonObject();
        for (String f : new String[]{"client_id", "type", "taken_at_gmt", "content", "video", "audio", "duration", "picture",
                "picture_width", "picture_height", "picture_raw_file_size", "service"}) {
            String v = q.param("moment[" + f + "]");
            if (v != null) mo.addProperty(f, v);
        }
        Moment before = madeBefore(mo, babyId);
        if (before != null) return json(200, album.momentJson(before, me));
        return json(201, album.momentJson(newMoment(mo, babyId, me, "myself"), me));
    }

    /** The baby's live moment that mo's client_id made before (the same upload sent again), or null. */
    private Moment madeBefore(JsonObject mo, long babyId) {
        String clientId = Album.str(mo, "client_id");
        if (clientId != null) {
            for (Moment m : album.moments.values()) {
                if (clientId.equals(m.clientId) && m.babyId == babyId && m.deletedAt == null) return m;
            }
        }
        return null;
    }

    /** A new moment of the baby by me from mo's fields (privacy, when given, before them), stored and placed on its day's event. */
    private Moment newMoment(JsonObject mo, long babyId, Account me, String privacy) {
        Moment m = new Moment();
        m.id = album.newId();
        m.clientId = Album.str(mo, "client_id");
        m.babyId = babyId;
        m.userId = me.id;
        if (privacy != null) m.privacy = privacy;
        apply(m, mo, me);
        album.moments.put(m.id, m);
        album.place(m);
        return m;
    }

    /** getShareUrl / getBCShareUrl: NEventsShareUrl {url}, a page of this server that shows the moment. */
    private MockResponse share(Req q, String kind) {
        Accounts.user(store, q);
        Moment m = album.liveMoment(q.path("id"));
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/standin/share/moments/" + m.id);
        o.addProperty("platform", q.param("platform"));
        o.addProperty("theme", q.param("theme"));
        o.addProperty("share_gift", q.bool("share_gift"));
        return json(200, o);
    }
}
