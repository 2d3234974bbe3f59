// Stand-in for the app server's event (timeline day) endpoints (repository/server/service/NEventsService) and the batch updates of baby_moment_tag_attrs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Event;
import standin.server.Album.Moment;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * The timeline: the newest events of a baby (NewestNEvents {list, next}), the events changed since
 * a time (NEventsUpdatePage, the app's sync: updated_at_in_ts is the cursor), one event with its
 * moments by page, its caption, covers, share link and the batch changes of its moments (star,
 * time, privacy, delete). An event the viewer can see no moment of is not listed; in the updates
 * it comes with active=false so that the app drops it.
 */
final class Events {
    private final StandInServer server;
    private final Album album;
    private final Store store;

    Events(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("GET", "events", this::newest);
        server.route("GET", "events/latest", this::newest);
        server.route("GET", "events/updates", this::updates);
        server.route("GET", "events/{id}", this::get);
        server.route("PUT", "events/{id}", this::caption);
        server.route("PUT", "events/{id}/batches", this::batches);
        server.route("DELETE", "events/{id}/batches", this::deleteMoments);
        server.route("POST", "events/{id}/covers", this::covers);
        server.route("POST", "events/{id}/share", this::share);
        server.route("GET", "shares/{id}", this::shared);
        server.route("PUT", "baby_moment_tag_attrs/batch_update", this::batchUpdate);
    }

    /** Events of the baby with a moment the viewer may see, newest day first. */
    private List<Event> eventsOf(long babyId, Account viewer) {
        List<Event> list = new ArrayList<>();
        for (Event e : album.events.values()) {
            if (e.babyId != babyId) continue;
            for (Moment m : album.momentsOf(e)) {
                if (Album.visible(m, viewer)) {
                    list.add(e);
                    break;
                }
            }
        }
        list.sort(Comparator.comparing((Event e) -> e.day).reversed());
        return list;
    }

    /**
     * getNewestNEventsPage / getEventsIndexByDay (before: epoch seconds, or a count of days since
     * 1970) / getNewestEventsWithoutPermissionLimit (three_days: only the last three days).
     */
    private MockResponse newest(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        List<Event> list = eventsOf(babyId, me);
        String before = q.param("before");
        if (before != null) {
            long b = Album.parseLong(before, 0);
            String day = Album.day(b > 100000000L ? b : b * 86400);
            list.removeIf(e -> e.day.compareTo(day) >= 0);
        }
        if (q.bool("three_days")) {
            String from = Album.day(System.currentTimeMillis() / 1000 - 2 * 86400);
            list.removeIf(e -> e.day.compareTo(from) < 0);
        }
        JsonArray arr = new JsonArray();
        for (Event e : list.subList(0, Math.min(list.size(), Album.PAGE_SIZE))) arr.add(album.eventJson(e, me, false));
        JsonObject o = new JsonObject();
        o.add("list", arr);
        o.addProperty("next", list.size() > Album.PAGE_SIZE);
        return json(200, o);
    }

    /** getNEventsUpdatePage: the events changed after since (seconds), oldest change first, 50 a page. */
    private MockResponse updates(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        Double sinceValue = Album.parseDouble(q.param("since"));
        double since = sinceValue == null ? 0 : sinceValue;
        List<Event> list = new ArrayList<>();
        for (Event e : album.events.values()) {
            if (e.babyId == babyId && e.updatedAt / 1000.0 > since) list.add(e);
        }
        list.sort(Comparator.comparingLong(e -> e.updatedAt));
        List<Event> page = list.subList(0, Math.min(list.size(), 50));
        JsonArray arr = new JsonArray();
        for (Event e : page) arr.add(album.eventJson(e, me, true));
        JsonObject o = new JsonObject();
        o.add("list", arr);
        o.addProperty("next", list.size() > page.size());
        if (!page.isEmpty()) o.addProperty("since", page.get(page.size() - 1).updatedAt / 1000.0);
        return json(200, o);
    }

    private Event event(String id) {
        Event e = album.events.get(id);
        if (e == null) throw Fail.notFound("No such event: " + id);
        return e;
    }

    /** get / getWithPage: the event with its moments, page_size a page when page is given. */
    private MockResponse get(Req q) {
        Account me = Accounts.user(store, q);
        Event e = event(q.path("id"));
        Account viewer = q.bool("ignore_permission") ? null : me;
        JsonObject o = album.eventJson(e, viewer, true);
        if (q.param("page") != null) {
            int page = Math.max(1, (int) Album.parseLong(q.param("page"), 1));
            int size = (int) Album.parseLong(q.param("page_size"), Album.PAGE_SIZE);
            JsonArray all = o.getAsJsonArray("moments");
            JsonArray part = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) part.add(all.get(i));
            o.add("moments", part);
            o.add("next_page", Album.nextPage(all.size(), page, size));
        }
        return Album.jsonWithNulls(200, o);
    }

    /** updateCaption: NEventsCaptionModel {id, caption}. */
    private MockResponse caption(Req q) {
        Accounts.user(store, q);
        Event e = event(q.path("id"));
        e.caption = q.param("event[caption]");
        e.updatedAt = album.stamp();
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("caption", e.caption);
        o.addProperty("updated_at", Store.iso(e.updatedAt));
        return json(200, o);
    }

    /** The event's moments named by ids, or all of them with select_all. */
    private List<Moment> chosen(Event e, List<String> ids, boolean all) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.momentsOf(e)) {
            if (all || ids.contains(m.id) || (m.clientId != null && ids.contains(m.clientId))) list.add(m);
        }
        return list;
    }

    /**
     * updateNEventStar (moment[star], moment[reset_others]: the others lose their star),
     * updateNEventTakeAtGMT (moment[taken_at_gmt]), updateNEventPrivacy (JSON
     * UpdateMomentsPrivacyInTagBean). Answers the event as it is afterwards.
     */
    private MockResponse batches(Req q) {
        Account me = Accounts.user(store, q);
        Event e = event(q.path("id"));
        if (!q.fields.isEmpty()) {
            List<Moment> list = chosen(e, Album.ids(q.field("moment_ids")), false);
            String star = q.field("moment[star]");
            if (star != null) {
                boolean on = "true".equals(star) || "1".equals(star);
                if ("true".equals(q.field("moment[reset_others]")) || "1".equals(q.field("moment[reset_others]"))) {
                    for (Moment m : album.momentsOf(e)) {
                        if (!list.contains(m) && Boolean.TRUE.equals(m.star)) {
                            m.star = false;
                            album.touch(m);
                        }
                    }
                }
                for (Moment m : list) {
                    m.star = on;
                    album.touch(m);
                }
            }
            String taken = q.field("moment[taken_at_gmt]");
            if (taken != null) {
                long t = Album.seconds(taken);
                for (Moment m : list) {
                    m.takenAt = t;
                    album.place(m);
                }
            }
        } else {
            applyBean(Album.bodyObject(q), e, me);
        }
        return json(200, album.eventJson(e, me, true));
    }

    /** An UpdateMomentsPrivacyInTagBean on the moments it names (of the event, or of its baby_id). */
    private Event applyBean(JsonObject body, Event e, Account me) {
        if (body == null) throw Fail.invalid("The body is missing");
        JsonObject mo = Album.obj(body, "moment");
        if (mo == null) throw Fail.invalid("moment is missing");
        List<String> ids = Album.ids(Album.str(body, "moment_ids"));
        boolean all = "true".equals(Album.str(body, "select_all"));
        List<Moment> list;
        if (e != null) {
            list = chosen(e, ids, all);
        } else {
            list = new ArrayList<>();
            for (String id : ids) list.add(album.liveMoment(id));
        }
        Moments moments = new Moments(album);
        Event first = null;
        for (Moment m : list) {
            boolean moved = moments.updateFromBean(m, mo, me);
            if (moved) album.place(m);
            else album.touch(m);
            if (first == null) first = album.events.get(m.eventId);
        }
        return first;
    }

    /** deleteMomentInEvent (POST with _method=DELETE): moment_ids or select_all to the recycle bin. */
    private MockResponse deleteMoments(Req q) {
        Account me = Accounts.user(store, q);
        Event e = event(q.path("id"));
        for (Moment m : chosen(e, Album.ids(q.param("moment_ids")), q.bool("select_all"))) {
            album.moveToBin(m, me);
        }
        e.updatedAt = album.stamp();
        return json(200, album.eventJson(e, me, true));
    }

    /** updateEventCover: moment_ids become the event's covers, in that order. */
    private MockResponse covers(Req q) {
        Account me = Accounts.user(store, q);
        Event e = event(q.path("id"));
        List<Moment> list = chosen(e, Album.ids(q.param("moment_ids")), false);
        if (list.isEmpty()) throw Fail.invalid("None of moment_ids is in this event");
        e.coverIds.clear();
        for (String id : Album.ids(q.param("moment_ids"))) {
            for (Moment m : list) {
                if ((id.equals(m.id) || id.equals(m.clientId)) && !e.coverIds.contains(m.id)) e.coverIds.add(m.id);
            }
        }
        e.updatedAt = album.stamp();
        return json(200, album.eventJson(e, me, true));
    }

    /**
     * getNEventsShareUrl: the chosen moments (when none is chosen, all but the private ones) kept as
     * a share; NEventsShareUrl {url} of a page of this server that shows them.
     */
    private MockResponse share(Req q) {
        Accounts.user(store, q);
        Event e = event(q.path("id"));
        List<String> ids = Album.ids(q.param("moment_ids"));
        Album.Share s = new Album.Share();
        s.id = album.newId();
        s.title = e.caption != null ? e.caption : e.day;
        for (Moment m : chosen(e, ids, ids.isEmpty())) {
            if (!ids.isEmpty() || !"myself".equals(m.privacy)) s.momentIds.add(m.id);
        }
        album.shares.put(s.id, s);
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/standin/share/shares/" + s.id);
        o.addProperty("platform", q.param("platform"));
        return json(200, o);
    }

    /** getMomentsShares: MomentsShareServerBean {title, moments (MapMoment)} of a share; its deleted moments left out. */
    private MockResponse shared(Req q) {
        Album.Share s = album.shares.get(q.path("id"));
        if (s == null) throw Fail.notFound("No such share: " + q.path("id"));
        JsonArray list = new JsonArray();
        for (String id : s.momentIds) {
            Moment m = album.moments.get(id);
            if (m != null && m.deletedAt == null) list.add(album.momentJson(m, null));
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", s.title);
        o.add("moments", list);
        return json(200, o);
    }

    /**
     * updateMomentsPrivacyInTag (JSON UpdateMomentsPrivacyInTagBean), updateMomentsTakeAtGMTInTag
     * (baby_id, moment_ids, moment[taken_at_gmt]), ImageTagService.updatePrivacy (moment[privacy],
     * moment[visible_for_ids]): moments by id across events. Answers the first moment's event.
     */
    private MockResponse batchUpdate(Req q) {
        Account me = Accounts.user(store, q);
        Event first = null;
        if (!q.fields.isEmpty()) {
            long babyId = Album.parseLong(q.field("baby_id"), -1);
            for (String id : Album.ids(q.field("moment_ids"))) {
                Moment m = album.liveMoment(id);
                if (babyId > 0 && m.babyId != babyId) throw Fail.invalid("Moment " + id + " is not baby " + babyId + "'s");
                boolean moved = false;
                if (q.field("moment[taken_at_gmt]") != null) {
                    long t = Album.seconds(q.field("moment[taken_at_gmt]"));
                    moved = !Album.day(t).equals(Album.day(m.takenAt));
                    m.takenAt = t;
                }
                if (q.field("moment[privacy]") != null) m.privacy = q.field("moment[privacy]");
                if (q.field("moment[visible_for_ids]") != null) m.visibleForIds = Album.ids(q.field("moment[visible_for_ids]"));
                if (moved) album.place(m);
                else album.touch(m);
                if (first == null) first = album.events.get(m.eventId);
            }
        } else {
            first = applyBean(Album.bodyObject(q), null, me);
        }
        return json(200, first != null ? album.eventJson(first, me, true) : new JsonObject());
    }
}
