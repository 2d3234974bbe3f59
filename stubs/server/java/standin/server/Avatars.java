// Stand-in for the app server's baby avatars: the weekly avatars (AiTagService.getWeeklyBabyAvatarMoments, NMomentService's weekly_baby_avatars updates and history) and the daily magick avatars (daily, click, generate).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Moment;
import standin.server.FamilyData.Baby;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * A baby's photos (live picture moments the viewer sees) have avatars, as a plain stand-in of the
 * generator: the avatar crop is the photo's own picture. A photo taken up to RECENT_WEEKS weeks
 * before it was uploaded gets its avatar at once; older photos wait for the baby's history to be
 * generated (POST weekly_baby_avatars/history, kept per baby). The avatars of one week of the baby's
 * age (week 1: the first 7 days from the birthday) form an avatar week, listed newest week first a
 * page at a time; the updates give the weeks changed after a cursor (the album's change stamps, in
 * ms). The daily magick avatars are the avatars of one day: generating them (FREE_TRIES per baby)
 * gives each its beautified picture (the moment's beauty picture, else its picture) at once; the
 * generations and the clicks are kept, and GET standin/magick_avatars lists them for a person or a
 * test.
 */
final class Avatars {
    static final int RECENT_WEEKS = 4;
    static final int PAGE_WEEKS = 10;
    static final int FREE_TRIES = 3;

    private final StandInServer server;
    private final Album album;
    private final Store store;
    /** baby id → when its history was generated (an album stamp). */
    final Map<Long, Long> historyAt = new HashMap<>();
    /** Ids of the moments whose magick avatar was generated. */
    final Set<String> magicked = new HashSet<>();
    final List<JsonObject> generations = new ArrayList<>();
    final List<JsonObject> clicks = new ArrayList<>();

    Avatars(Album album) {
        this.album = album;
        this.server = album.server;
        this.store = album.store;
    }

    /** Before Moments, whose moments/{id} would take moments/weekly_baby_avatars. */
    void register() {
        server.route("GET", "moments/weekly_baby_avatars", this::weekly);
        server.route("GET", "moments/weekly_baby_avatars/updates", this::updates);
        server.route("POST", "moments/weekly_baby_avatars/history", this::history);
        server.route("GET", "moments/magick_avatars/daily", q -> json(200, daily(q, Accounts.user(store, q))));
        server.route("POST", "moments/magick_avatars/click", this::click);
        server.route("POST", "moments/magick_avatars/generate", this::generate);
        server.route("GET", "standin/magick_avatars", q -> {
            JsonObject o = new JsonObject();
            JsonArray c = new JsonArray();
            clicks.forEach(c::add);
            JsonArray g = new JsonArray();
            generations.forEach(g::add);
            o.add("clicks", c);
            o.add("generations", g);
            return json(200, o);
        });
    }

    private static long babyId(Req q) {
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        if (babyId <= 0) throw Fail.invalid("baby_id is missing");
        return babyId;
    }

    private LocalDate birthday(long babyId) {
        Baby b = store.family.babies.get(babyId);
        FamilyData.Member m = b == null ? null : store.family.members.get(b.memberId);
        if (m == null || m.birthday == null || m.birthday.length() < 10) throw Fail.notFound("No such baby: " + babyId);
        return LocalDate.parse(m.birthday.substring(0, 10));
    }

    /** Taken up to RECENT_WEEKS weeks before its upload. */
    private static boolean recent(Moment m) {
        return m.createdAt - m.takenAt * 1000 <= RECENT_WEEKS * 7 * 86400_000L;
    }

    private boolean made(Moment m) {
        return recent(m) || historyAt.containsKey(m.babyId);
    }

    /** The baby's photos the viewer sees, deleted ones too (their weeks change), oldest first. */
    private List<Moment> photos(long babyId, Account viewer) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : album.moments.values()) {
            if (m.babyId == babyId && "picture".equals(m.type) && m.picture != null && Album.visible(m, viewer)) list.add(m);
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.takenAt).thenComparing(m -> m.createdAt));
        return list;
    }

    /** The baby's avatars by week of age, newest week first; deleted avatars too when withDeleted. */
    private TreeMap<Integer, List<Moment>> weeks(long babyId, Account viewer, boolean withDeleted) {
        LocalDate born = birthday(babyId);
        TreeMap<Integer, List<Moment>> weeks = new TreeMap<>(Comparator.reverseOrder());
        for (Moment m : photos(babyId, viewer)) {
            if (!made(m) || (m.deletedAt != null && !withDeleted)) continue;
            int week = (int) Math.floorDiv(ChronoUnit.DAYS.between(born, LocalDate.parse(Album.day(m.takenAt))), 7) + 1;
            weeks.computeIfAbsent(week, k -> new ArrayList<>()).add(m);
        }
        return weeks;
    }

    /** The moment with its avatar (models.NMoment's avatar_picture, avatar_beauty_picture). */
    private JsonObject avatarJson(Moment m, Account viewer) {
        JsonObject o = album.momentJson(m, viewer);
        o.addProperty("avatar_picture", album.mediaUrl(m.picture));
        if (magicked.contains(m.id)) o.addProperty("avatar_beauty_picture", album.mediaUrl(m.beautyPicture != null ? m.beautyPicture : m.picture));
        return o;
    }

    /** An AvatarWeek of its live avatars; stamp: its last change. */
    private JsonObject weekJson(int week, List<Moment> all, long stamp, Account viewer) {
        JsonArray moments = new JsonArray();
        for (Moment m : all) {
            if (m.deletedAt == null) moments.add(avatarJson(m, viewer));
        }
        JsonObject o = new JsonObject();
        o.addProperty("week", week);
        if (moments.size() >= 3) o.addProperty("layout", week % 2 == 1 ? "3_1_2" : "3_2_1");
        o.add("moments", moments);
        o.addProperty("active", moments.size() > 0);
        o.addProperty("updated_at", Store.iso(stamp));
        o.addProperty("updated_at_in_ts", String.valueOf(stamp));
        return o;
    }

    /** A week's last change: of its moments, or the history that made it. */
    private long stamp(List<Moment> week) {
        long stamp = 0;
        for (Moment m : week) {
            stamp = Math.max(stamp, m.updatedAt);
            if (!recent(m)) stamp = Math.max(stamp, historyAt.get(m.babyId));
        }
        return stamp;
    }

    private int beautyCount(long babyId, Account viewer) {
        int n = 0;
        for (List<Moment> week : weeks(babyId, viewer, false).values()) {
            for (Moment m : week) {
                if (magicked.contains(m.id)) n++;
            }
        }
        return n;
    }

    /** WeeklyMagickAvatars: a page of the weeks with avatars. */
    private MockResponse weekly(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = babyId(q);
        int page = (int) Math.max(1, Album.parseLong(q.param("page"), 1));
        List<Map.Entry<Integer, List<Moment>>> weeks = new ArrayList<>(weeks(babyId, me, false).entrySet());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<Moment>> w : Album.page(weeks, page, PAGE_WEEKS)) {
            list.add(weekJson(w.getKey(), w.getValue(), stamp(w.getValue()), me));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("beauty_count", beautyCount(babyId, me));
        o.add("next_page", Album.nextPage(weeks.size(), page, PAGE_WEEKS));
        return json(200, o);
    }

    /** WeeklyAvatarUpdatesPage: every week changed after since, in one page; a week left empty is inactive. */
    private MockResponse updates(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = babyId(q);
        long since = Album.parseLong(q.param("since"), 0);
        long next = since;
        JsonArray weeks = new JsonArray();
        for (Map.Entry<Integer, List<Moment>> w : weeks(babyId, me, true).entrySet()) {
            long stamp = stamp(w.getValue());
            if (stamp <= since) continue;
            weeks.add(weekJson(w.getKey(), w.getValue(), stamp, me));
            next = Math.max(next, stamp);
        }
        boolean waiting = false;
        for (Moment m : photos(babyId, me)) waiting |= m.deletedAt == null && !made(m);
        JsonObject o = new JsonObject();
        o.add("weeks", weeks);
        o.addProperty("next_since", String.valueOf(next));
        o.addProperty("has_more", false);
        o.addProperty("history_status", waiting ? "available" : "done");
        o.addProperty("beauty_count", beautyCount(babyId, me));
        return json(200, o);
    }

    /** Makes the avatars of the baby's older photos, now and of those uploaded later. */
    private MockResponse history(Req q) {
        Accounts.user(store, q);
        long babyId = babyId(q);
        birthday(babyId);
        historyAt.putIfAbsent(babyId, album.stamp());
        JsonObject o = new JsonObject();
        o.addProperty("history_status", "done");
        return json(200, o);
    }

    /** The avatars of the day of moment_id. */
    private List<Moment> day(Req q, Account viewer) {
        Moment at = album.liveMoment(q.param("moment_id"));
        List<Moment> day = new ArrayList<>();
        for (Moment m : photos(babyId(q), viewer)) {
            if (m.deletedAt == null && made(m) && Album.day(m.takenAt).equals(Album.day(at.takenAt))) day.add(m);
        }
        return day;
    }

    private int triesLeft(long babyId) {
        int used = 0;
        for (JsonObject g : generations) {
            if (g.get("baby_id").getAsLong() == babyId) used++;
        }
        return Math.max(0, FREE_TRIES - used);
    }

    /**
     * DailyMagickAvatarStatus: "generated" once every avatar of the day has its magick picture ("generating" while
     * StandInServer.holdMagickAvatars holds them), else "normal".
     */
    private JsonObject daily(Req q, Account viewer) {
        List<Moment> day = day(q, viewer);
        boolean generated = !day.isEmpty();
        JsonArray moments = new JsonArray();
        for (Moment m : day) {
            generated &= magicked.contains(m.id);
            moments.add(avatarJson(m, viewer));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", generated ? (server.magickAvatarsHeld ? "generating" : "generated") : "normal");
        o.addProperty("left_try_count", triesLeft(babyId(q)));
        o.addProperty("total_try_count", FREE_TRIES);
        o.add("moments", moments);
        return o;
    }

    private MockResponse click(Req q) {
        Account me = Accounts.user(store, q);
        JsonObject c = new JsonObject();
        c.addProperty("baby_id", babyId(q));
        c.addProperty("moment_id", album.liveMoment(q.param("moment_id")).id);
        c.addProperty("type", q.param("type"));
        c.addProperty("user_id", me.id);
        c.addProperty("created_at", Store.iso(System.currentTimeMillis()));
        clicks.add(c);
        return json(200, new JsonObject());
    }

    /** Uses one free try of the baby on the day's avatars that have no magick picture yet (none: nothing to do). */
    private MockResponse generate(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = babyId(q);
        List<Moment> day = day(q, me);
        day.removeIf(m -> magicked.contains(m.id));
        if (day.isEmpty()) return json(200, daily(q, me));
        if (triesLeft(babyId) <= 0) throw Fail.invalid("No free tries left");
        JsonObject g = new JsonObject();
        g.addProperty("baby_id", babyId);
        g.addProperty("moment_id", q.param("moment_id"));
        g.addProperty("day", Album.day(day.get(0).takenAt));
        g.addProperty("user_id", me.id);
        g.addProperty("created_at", Store.iso(System.currentTimeMillis()));
        generations.add(g);
        for (Moment m : day) {
            magicked.add(m.id);
            album.touch(m);
        }
        return json(200, daily(q, me));
    }
}
