// Stand-in for the app server's comment, like, search, share and snapshot endpoints (repository/server/service/NormalService, the parts about moments).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Comment;
import standin.server.Album.Event;
import standin.server.Album.Like;
import standin.server.Album.Moment;
import standin.server.Album.Tag;
import standin.server.Album.TagRecord;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * Comments and likes on anything the app names by type and id ("moments", "events",
 * "baby_moment_tag_attrs" ...; moments and events must exist), the comments of an event with those
 * of its moments ("comments/all"), the search over a baby's moments (content, event caption, tag
 * names), share links with the page of this server they point at, and snapshot requests.
 */
final class Social {
    private final StandInServer server;
    private final Album album;
    private final Store store;

    Social(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("GET", "events/{id}/comments/all", q -> listAll(q, "events"));
        server.route("GET", "baby_moment_tag_attrs/{id}/comments/all", q -> listAll(q, "baby_moment_tag_attrs"));
        server.route("GET", "lab75/search", this::search);
        server.route("POST", "snapshot", this::snapshot);
        // getLastDayVideoTemp: the catalogue of MV templates (.pag files); this server offers none
        server.route("GET", "materials/videos_template", q -> {
            Accounts.user(store, q);
            return json(200, new JsonArray());
        });
        server.route("DELETE", "comments/{id}", this::deleteComment);
        server.route("GET", "standin/share/{type}/{id}", this::sharePage);
        for (String type : TYPES) {
            server.route("GET", type + "/{id}/comments", q -> list(q, type));
            server.route("POST", type + "/{id}/comments", q -> postComment(q, type));
            server.route("POST", type + "/{id}/likes", q -> postLike(q, type));
            server.route("DELETE", type + "/{id}/likes", q -> deleteLike(q, type));
            server.route("GET", type + "/{id}/likes", q -> listLikes(q, type));
            server.route("POST", type + "/{id}/share", q -> shareLink(q, type));
        }
    }

    /** What the app comments on, likes and shares by "{type}/{id}" (ServerHelper.getModelTypeFromInt). */
    static final String[] TYPES = {"moments", "events", "baby_moment_tag_attrs", "baby_contents", "time_capsules"};

    /** A target the app names: a moment or an event must exist (a moment also by client id). */
    private String target(String type, String id) {
        if ("moments".equals(type)) return album.liveMoment(id).id;
        if ("events".equals(type) && !album.events.containsKey(id)) throw Fail.notFound("No such event: " + id);
        if ("time_capsules".equals(type) && (!album.letters.containsKey(id) || !album.letters.get(id).active)) {
            throw Fail.notFound("No such time capsule: " + id);
        }
        return id;
    }

    // ---- comments ----

    private MockResponse list(Req q, String type) {
        Account me = Accounts.user(store, q);
        String id = target(type, q.path("id"));
        return json(200, comments(type, id, q.param("include_like") != null, me));
    }

    /** listComments "all": the event's (or tag attribute's) comments and those of its moments, oldest first. */
    private MockResponse listAll(Req q, String type) {
        Account me = Accounts.user(store, q);
        String id = target(type, q.path("id"));
        JsonArray out = comments(type, id, "true".equals(q.param("include_like")), me);
        if ("events".equals(type)) {
            for (Moment m : album.momentsOf(album.events.get(id))) {
                if (Album.visible(m, me)) comments("moments", m.id, false, me).forEach(out::add);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort(Comparator.comparing(e -> e.getAsJsonObject().get("created_at").getAsString()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return json(200, result);
    }

    private JsonArray comments(String type, String id, boolean withLikes, Account me) {
        JsonArray out = new JsonArray();
        for (Comment c : album.comments.values()) {
            if (c.targetType.equals(type) && c.targetId.equals(id)) out.add(album.commentJson(c));
        }
        if (withLikes) {
            for (Like l : album.likes) {
                if (l.targetType.equals(type) && l.targetId.equals(id)) {
                    JsonObject o = album.likeJson(l);
                    o.addProperty("commentable_id", id);
                    o.addProperty("commentable_type", type);
                    o.addProperty("type", "like");
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** postComment (comment[content], comment[reply_to_id]) and postAT (comment[notify_to], comment[ats][]). */
    private MockResponse postComment(Req q, String type) {
        Account me = Accounts.user(store, q);
        Comment c = new Comment();
        c.targetType = type;
        c.targetId = target(type, q.path("id"));
        c.userId = me.id;
        c.content = q.param("comment[content]");
        c.notifyTo = q.param("comment[notify_to]");
        c.ats = q.params("comment[ats][]");
        String replyTo = q.param("comment[reply_to_id]");
        if (replyTo != null && !replyTo.isEmpty() && !"0".equals(replyTo) && !"-1".equals(replyTo)) {
            if (!album.comments.containsKey(replyTo)) throw Fail.notFound("No comment " + replyTo + " to reply to");
            c.replyToId = replyTo;
        }
        if ((c.content == null || c.content.trim().isEmpty()) && c.ats.isEmpty()) throw Fail.invalid("comment[content] is missing");
        c.id = store.nextId();
        album.comments.put(String.valueOf(c.id), c);
        touchTarget(type, c.targetId);
        return json(201, album.commentJson(c));
    }

    /** deleteComment (POST with _method=DELETE): by its author or by the uploader of the moment it is on. */
    private MockResponse deleteComment(Req q) {
        Account me = Accounts.user(store, q);
        Comment c = album.comments.get(q.path("id"));
        if (c == null) throw Fail.notFound("No such comment");
        Moment m = "moments".equals(c.targetType) ? album.moment(c.targetId) : null;
        if (c.userId != me.id && (m == null || m.userId != me.id)) throw new Fail(403, 1009, "forbidden", "Not your comment");
        album.comments.remove(q.path("id"));
        touchTarget(c.targetType, c.targetId);
        return noContent();
    }

    // ---- likes ----

    /** postLike: like[display_name] + like_type, or (tags) like[like_type]; a second like changes the type. */
    private MockResponse postLike(Req q, String type) {
        Account me = Accounts.user(store, q);
        String id = target(type, q.path("id"));
        Like l = album.likeOf(type, id, me.id);
        if (l == null) {
            l = new Like();
            l.id = store.nextId();
            l.targetType = type;
            l.targetId = id;
            l.userId = me.id;
            album.likes.add(l);
        }
        if (q.param("like[display_name]") != null) l.displayName = q.param("like[display_name]");
        String likeType = q.param("like_type") != null ? q.param("like_type") : q.param("like[like_type]");
        if (likeType != null) l.likeType = likeType;
        touchTarget(type, id);
        return json(201, album.likeJson(l));
    }

    /** deleteLike (POST with _method=DELETE): the signed-in user's like, answered as it was. */
    private MockResponse deleteLike(Req q, String type) {
        Account me = Accounts.user(store, q);
        String id = target(type, q.path("id"));
        Like l = album.likeOf(type, id, me.id);
        if (l == null) throw Fail.notFound("Not liked");
        album.likes.remove(l);
        touchTarget(type, id);
        JsonObject o = album.likeJson(l);
        o.addProperty("active", false);
        return json(200, o);
    }

    /** listLikes: filter, when given, keeps the likes of that like_type. */
    private MockResponse listLikes(Req q, String type) {
        Accounts.user(store, q);
        String id = target(type, q.path("id"));
        String filter = q.param("filter");
        JsonArray out = new JsonArray();
        for (Like l : album.likes) {
            if (l.targetType.equals(type) && l.targetId.equals(id)
                    && (filter == null || filter.isEmpty() || "all".equals(filter) || filter.equals(l.likeType))) {
                out.add(album.likeJson(l));
            }
        }
        return json(200, out);
    }

    /** A comment or like counts as a change of the moment or event (the app's sync sees it). */
    private void touchTarget(String type, String id) {
        if ("moments".equals(type)) {
            Moment m = album.moment(id);
            if (m != null) album.touch(m);
        } else if ("events".equals(type)) {
            Event e = album.events.get(id);
            if (e != null) e.updatedAt = album.stamp();
        }
    }

    // ---- share, snapshot ----

    /** getShareLink: UrlModel {url}. */
    private MockResponse shareLink(Req q, String type) {
        Accounts.user(store, q);
        String id = target(type, q.path("id"));
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/standin/share/" + type + "/" + id);
        return json(200, o);
    }

    /** The page a share link opens: the moment's or event's media and text, no sign-in needed. */
    private MockResponse sharePage(Req q) {
        String type = q.path("type");
        String id = q.path("id");
        List<Moment> shown = new ArrayList<>();
        String title;
        if ("moments".equals(type) || "baby_contents".equals(type)) {
            shown.add(album.liveMoment(id));
            title = "Moment";
        } else if ("events".equals(type)) {
            Event e = album.events.get(id);
            if (e == null) throw Fail.notFound("No such event: " + id);
            List<String> only = Album.ids(q.param("moment_ids"));
            for (Moment m : album.momentsOf(e)) {
                if (!"myself".equals(m.privacy) && (only.isEmpty() || only.contains(m.id))) shown.add(m);
            }
            title = e.caption != null ? e.caption : e.day;
        } else if ("shares".equals(type) && album.shares.containsKey(id)) {
            Album.Share s = album.shares.get(id);
            for (String m : s.momentIds) {
                if (album.moments.get(m).deletedAt == null) shown.add(album.moments.get(m));
            }
            title = s.title;
        } else {
            throw Fail.notFound("Nothing to show for " + type);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (Moment m : shown) {
            html.append("<div>");
            if (m.video != null) html.append("<video controls src=\"").append(esc(album.mediaUrl(m.video))).append("\"></video>");
            else if (m.picture != null) html.append("<img src=\"").append(esc(album.mediaUrl(m.picture))).append("\">");
            if (m.content != null) html.append("<p>").append(esc(m.content)).append("</p>");
            html.append("</div>");
        }
        if ("shares".equals(type)) {
            html.append("<a href=\"soltefen://shares/").append(id).append("?moments_count=").append(shown.size()).append("\">Open in the app</a>");
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html.append("</body></html>").toString());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** snapshot: a request to snapshot the baby's album, kept with the time and the asker. */
    private MockResponse snapshot(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        int count = 0;
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && m.deletedAt == null) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId());
        o.addProperty("baby_id", babyId);
        o.addProperty("user_id", me.id);
        o.addProperty("moments_count", count);
        o.addProperty("created_at", Store.iso(System.currentTimeMillis()));
        album.snapshots.add(o);
        return json(201, o);
    }

    // ---- search ----

    /**
     * searchContent (render_type=grouped: SearchResult {total, next_page, data: events with a
     * layout and moments}) and search (SearchResultNew {datas: [{event, moment, highlights}],
     * moments, next_page, total}). q matches moment content, event caption and tag names, case
     * ignored; user_id(s), type, star and privacy filter.
     */
    private MockResponse search(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        String text = q.param("q") == null ? "" : q.param("q").trim().toLowerCase(Locale.ROOT);
        String users = q.param("user_ids") != null ? q.param("user_ids") : q.param("user_id");
        List<String> userIds = Album.ids(users);
        String type = q.param("type");
        String star = q.param("star");
        String privacy = q.param("privacy");
        int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
        boolean grouped = "grouped".equals(q.param("render_type"));

        List<Moment> hits = new ArrayList<>();
        Set<Event> eventHits = new LinkedHashSet<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId != babyId || m.deletedAt != null || !Album.visible(m, me)) continue;
            if (!userIds.isEmpty() && !userIds.contains(String.valueOf(m.userId))) continue;
            if (type != null && !type.isEmpty() && !type.equals(m.type) && !(type.equals("text") && m.type.equals("rich_text"))) continue;
            if ("true".equals(star) && !Boolean.TRUE.equals(m.star)) continue;
            if (privacy != null && !privacy.isEmpty() && !privacy.equals(m.privacy)) continue;
            Event e = album.events.get(m.eventId);
            boolean captionHit = e != null && e.caption != null && e.caption.toLowerCase(Locale.ROOT).contains(text);
            if (text.isEmpty() || matches(m, text)) hits.add(m);
            else if (captionHit) eventHits.add(e);
        }
        hits.sort(Comparator.comparingLong((Moment m) -> m.takenAt).reversed());
        List<Event> events = new ArrayList<>(eventHits);
        events.sort(Comparator.comparing((Event e) -> e.day).reversed());

        JsonObject o = new JsonObject();
        if (grouped) {
            List<JsonObject> data = new ArrayList<>();
            for (Event e : events) data.add(album.eventJson(e, me, false));
            for (Moment m : hits) data.add(withHighlights(album.momentJson(m, me), m, text));
            JsonArray arr = new JsonArray();
            Album.page(data, page, Album.PAGE_SIZE).forEach(arr::add);
            o.addProperty("total", data.size());
            o.add("next_page", Album.nextPage(data.size(), page, Album.PAGE_SIZE));
            o.add("data", arr);
        } else {
            List<JsonObject> datas = new ArrayList<>();
            for (Event e : events) {
                JsonObject d = new JsonObject();
                d.add("event", album.eventJson(e, me, false));
                JsonArray hl = new JsonArray();
                hl.add(e.caption);
                d.add("highlights", hl);
                datas.add(d);
            }
            for (Moment m : hits) {
                JsonObject d = new JsonObject();
                d.add("moment", album.momentJson(m, me));
                d.add("highlights", highlights(m, text));
                datas.add(d);
            }
            JsonArray arr = new JsonArray();
            Album.page(datas, page, Album.PAGE_SIZE).forEach(arr::add);
            JsonArray ms = new JsonArray();
            for (JsonElement d : arr) {
                if (d.getAsJsonObject().has("moment")) ms.add(d.getAsJsonObject().get("moment"));
            }
            o.add("datas", arr);
            o.add("moments", ms);
            o.add("next_page", Album.nextPage(datas.size(), page, Album.PAGE_SIZE));
            o.addProperty("total", datas.size());
        }
        return Album.jsonWithNulls(200, o);
    }

    private boolean matches(Moment m, String text) {
        if (m.content != null && m.content.toLowerCase(Locale.ROOT).contains(text)) return true;
        for (TagRecord r : album.records.values()) {
            Tag t = m.id.equals(r.momentId) ? album.tags.get(r.tagId) : null;
            if (t != null && t.name != null && t.name.toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    private JsonArray highlights(Moment m, String text) {
        JsonArray hl = new JsonArray();
        if (!text.isEmpty() && m.content != null && m.content.toLowerCase(Locale.ROOT).contains(text)) hl.add(m.content);
        return hl;
    }

    private JsonObject withHighlights(JsonObject o, Moment m, String text) {
        o.add("highlights", highlights(m, text));
        return o;
    }
}
