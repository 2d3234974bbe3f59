// Stand-in for the app server's future-letter endpoints (repository/server/service/TimeCapsuleService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Letter;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * Time capsules (letters to a baby's future): made by form fields time_capsule[...] or by the JSON
 * TimeCapsuleCreateBean {time_capsule{...}} (the same client_id again gives the same letter),
 * changed by PATCH (fields present) or PUT (JSON), deleted in batches, listed by the updates since
 * a time (TimecapsulesContainer). Only the author changes or deletes a letter. Before its reveal
 * date, others get a letter without its content.
 */
final class Letters {
    private static final String[] FIELDS = {"reveal_case", "reveal_age", "reveal_on", "reveal_offline_days", "location", "lat", "lng",
            "weather_text", "weather_code", "content", "mail_type", "mail_to", "sms_to", "privacy", "client_id", "insurance",
            "caption", "with_whom", "letter_paper", "blocked"};

    private final StandInServer server;
    private final Album album;
    private final Store store;

    Letters(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    void register() {
        server.route("POST", "babies/{babyId}/time_capsules", this::create);
        server.route("GET", "babies/{babyId}/time_capsules/updates", this::updates);
        server.route("DELETE", "babies/{babyId}/time_capsules/batches", this::batchDelete);
        server.route("GET", "time_capsules/{id}", this::get);
        server.route("PATCH", "time_capsules/{id}", this::update);
        server.route("PUT", "time_capsules/{id}", this::update);
    }

    /** The letter's fields from time_capsule[...] form fields or the JSON time_capsule object. */
    private static JsonObject fields(Req q) {
        if (!q.fields.isEmpty()) {
            JsonObject o = new JsonObject();
            for (String f : FIELDS) {
                String v = q.field("time_capsule[" + f + "]");
                if (v != null) o.addProperty(f, v);
            }
            return o;
        }
        JsonObject body = Album.bodyObject(q);
        JsonObject o = Album.obj(body, "time_capsule");
        if (o == null) throw Fail.invalid("time_capsule is missing");
        return o;
    }

    private void apply(Letter l, JsonObject o) {
        if (o.has("reveal_case")) l.revealCase = Album.str(o, "reveal_case");
        if (o.has("reveal_age")) l.revealAge = Album.str(o, "reveal_age");
        if (o.has("reveal_on")) l.revealOn = Album.str(o, "reveal_on");
        if (o.has("reveal_offline_days")) {
            String d = Album.str(o, "reveal_offline_days");
            l.revealOfflineDays = d == null ? null : (int) Album.parseLong(d, 0);
        }
        if (o.has("location")) l.location = Album.str(o, "location");
        if (o.has("lat")) l.lat = Album.str(o, "lat");
        if (o.has("lng")) l.lng = Album.str(o, "lng");
        if (o.has("weather_text")) l.weatherText = Album.str(o, "weather_text");
        if (o.has("weather_code")) l.weatherCode = (int) Album.parseLong(Album.str(o, "weather_code"), 0);
        if (o.has("content")) {
            l.content = o.get("content").isJsonPrimitive() ? Album.jsonOf(o.get("content").getAsString()) : o.get("content");
        }
        if (o.has("mail_type")) l.mailType = Album.str(o, "mail_type");
        if (o.has("mail_to")) l.mailTo = Album.str(o, "mail_to");
        if (o.has("sms_to")) l.smsTo = Album.str(o, "sms_to");
        if (o.has("privacy") && Album.str(o, "privacy") != null) l.privacy = Album.str(o, "privacy");
        if (o.has("insurance")) l.insurance = "true".equals(Album.str(o, "insurance"));
        if (o.has("caption")) l.caption = Album.str(o, "caption");
        if (o.has("with_whom")) l.withWhom = Album.str(o, "with_whom");
        if (o.has("letter_paper")) l.letterPaper = Album.str(o, "letter_paper");
        if (o.has("blocked")) l.blocked = "true".equals(Album.str(o, "blocked"));
        l.updatedAt = album.stamp();
    }

    /** create (form or JSON). */
    private MockResponse create(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        if (babyId <= 0) throw Fail.invalid("No baby");
        JsonObject o = fields(q);
        String clientId = Album.str(o, "client_id");
        if (clientId != null) {
            for (Letter l : album.letters.values()) {
                if (clientId.equals(l.clientId) && l.babyId == babyId && l.active) return json(200, letterJson(l, me));
            }
        }
        Letter l = new Letter();
        l.id = album.newId();
        l.clientId = clientId;
        l.babyId = babyId;
        l.userId = me.id;
        apply(l, o);
        if (l.content == null) throw Fail.invalid("time_capsule[content] is missing");
        album.letters.put(l.id, l);
        if (l.mailTo != null && !l.mailTo.isEmpty()) {
            store.sendMail(l.mailTo, "A letter for the future",
                    "A letter was sealed for you; it opens " + (l.revealOn != null ? "on " + l.revealOn : "later") + ".", null);
        }
        return json(201, letterJson(l, me));
    }

    private Letter letter(String id) {
        Letter l = album.letters.get(id);
        if (l == null || !l.active) throw Fail.notFound("No such time capsule: " + id);
        return l;
    }

    /** getTimecapsuleById. */
    private MockResponse get(Req q) {
        Account me = Accounts.user(store, q);
        Letter l = letter(q.path("id"));
        if ("myself".equals(l.privacy) && l.userId != me.id) throw new Fail(403, 1009, "forbidden", "This letter is private");
        return json(200, letterJson(l, me));
    }

    /** update (PATCH with the fields present, or PUT with TimeCapsuleCreateBean): the author only. */
    private MockResponse update(Req q) {
        Account me = Accounts.user(store, q);
        Letter l = letter(q.path("id"));
        if (l.userId != me.id) throw new Fail(403, 1009, "forbidden", "Only its author changes a letter");
        apply(l, fields(q));
        return json(200, letterJson(l, me));
    }

    /** batchDelete (POST with _method=DELETE): time_capsule[time_capsule_ids], the author's. */
    private MockResponse batchDelete(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        for (String id : Album.ids(q.param("time_capsule[time_capsule_ids]"))) {
            Letter l = letter(id);
            if (l.babyId != babyId) throw Fail.invalid("Letter " + id + " is not baby " + babyId + "'s");
            if (l.userId != me.id) throw new Fail(403, 1009, "forbidden", "Only its author deletes a letter");
            l.active = false;
            l.updatedAt = album.stamp();
        }
        return noContent();
    }

    /** getTimecapsuleList: TimecapsulesContainer {list, next, updated, etag, next_since}; since and next_since are ms stamps. */
    private MockResponse updates(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.path("babyId"), -1);
        long since = Album.parseLong(q.param("since"), 0);
        List<Letter> list = new ArrayList<>();
        for (Letter l : album.letters.values()) {
            if (l.babyId == babyId && l.updatedAt > since && (!"myself".equals(l.privacy) || l.userId == me.id)) list.add(l);
        }
        list.sort(Comparator.comparingLong(l -> l.updatedAt));
        List<Letter> page = list.subList(0, Math.min(list.size(), 50));
        JsonArray arr = new JsonArray();
        page.forEach(l -> arr.add(letterJson(l, me)));
        long next = page.isEmpty() ? since : page.get(page.size() - 1).updatedAt;
        JsonObject o = new JsonObject();
        o.add("list", arr);
        o.addProperty("next", list.size() > page.size());
        o.addProperty("updated", !page.isEmpty());
        o.addProperty("etag", babyId + "-" + next);
        o.addProperty("next_since", next);
        return json(200, o);
    }

    /** The app's models.TimeCapsule. */
    private JsonObject letterJson(Letter l, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("version", "1.0.0");
        o.addProperty("client_id", l.clientId);
        o.addProperty("baby_id", l.babyId);
        o.addProperty("user_id", l.userId);
        Account author = album.account(l.userId);
        if (author != null) o.addProperty("profile_picture", author.profilePicture);
        o.addProperty("caption", l.caption);
        o.addProperty("with_whom", l.withWhom);
        o.addProperty("lat", l.lat);
        o.addProperty("lng", l.lng);
        o.addProperty("location", l.location);
        o.addProperty("weather_text", l.weatherText);
        o.addProperty("weather_code", l.weatherCode);
        o.addProperty("taken_at_gmt", l.createdAt / 1000);
        o.addProperty("created_at", Store.iso(l.createdAt));
        o.addProperty("updated_at", Store.iso(l.updatedAt));
        Long revealAt = null;
        if (l.revealOn != null && !l.revealOn.isEmpty()) {
            revealAt = Album.seconds(l.revealOn) * 1000;
            o.addProperty("reveal_on", Store.iso(revealAt));
            o.addProperty("reveal_at", Store.iso(revealAt));
        }
        o.addProperty("reveal_case", l.revealCase);
        if (l.revealAge != null) o.addProperty("reveal_age", Album.parseLong(l.revealAge, -1));
        o.addProperty("reveal_offline_days", l.revealOfflineDays);
        o.addProperty("type", "letter");
        o.addProperty("mail_type", l.mailType);
        o.addProperty("mail_to", l.mailTo);
        o.addProperty("sms_to", l.smsTo);
        o.addProperty("privacy", l.privacy);
        o.addProperty("letter_paper", l.letterPaper);
        o.addProperty("insurance", l.insurance);
        o.addProperty("active", l.active);
        o.addProperty("blocked", l.blocked);
        boolean sealed = revealAt != null && revealAt > System.currentTimeMillis();
        if (viewer.id == l.userId || !sealed) {
            if (l.content != null) o.add("content", l.content);
        }
        o.addProperty("comments_count", album.countComments("time_capsules", l.id));
        o.addProperty("likes_count", album.countLikes("time_capsules", l.id));
        return o;
    }
}
