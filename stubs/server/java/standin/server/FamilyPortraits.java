// Stand-in for the app server's monthly best family portrait (AiTagService: ai_services/whole_family_collection, ai_services/add_moment_to_ai_whole_family).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

import standin.server.Album.Moment;
import standin.server.FamilyData.Baby;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * The family portrait of each month of a baby (MonthlyBestActivity). The stand-in has no face
 * recognition: every photo of the baby counts as a family photo. The collection is {year: {month:
 * [portrait moment]}} of the months (UTC) that have photos the viewer sees; a month's portrait is
 * the moment its keeper chose, else the month's first photo. add_moment_to_ai_whole_family keeps
 * the keeper's choice for the month (year_month "2024-3") that the moment was taken in.
 */
final class FamilyPortraits {
    private final StandInServer server;
    private final Store store;
    /** "babyId|year-month" → the chosen moment id. */
    final Map<String, String> chosen = new LinkedHashMap<>();

    FamilyPortraits(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "ai_services/whole_family_collection", this::collection);
        server.route("POST", "ai_services/add_moment_to_ai_whole_family", this::choose);
    }

    /** "year-month" (month 1 to 12, unpadded) of a moment's time, UTC. */
    private static String yearMonth(Moment m) {
        ZonedDateTime t = Instant.ofEpochSecond(m.takenAt).atZone(ZoneOffset.UTC);
        return t.getYear() + "-" + t.getMonthValue();
    }

    private static boolean photo(Moment m) {
        return m.deletedAt == null && "picture".equals(m.type) && m.picture != null;
    }

    private Baby baby(long babyId, Account me) {
        Baby b = store.family.babies.get(babyId);
        if (b == null || !store.family.visible(me.id, b.memberId)) throw Fail.notFound("No such baby");
        return b;
    }

    private MockResponse collection(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = Album.parseLong(q.param("baby_id"), -1);
        baby(babyId, me);
        Map<String, Moment> portraits = new TreeMap<>();
        for (Moment m : server.album.moments.values()) {
            if (m.babyId != babyId || !photo(m) || !Album.visible(m, me)) continue;
            String ym = yearMonth(m);
            Moment first = portraits.get(ym);
            if (first == null || m.takenAt < first.takenAt) portraits.put(ym, m);
        }
        JsonObject o = new JsonObject();
        portraits.forEach((ym, first) -> {
            Moment pick = server.album.moments.get(chosen.get(babyId + "|" + ym));
            Moment portrait = pick != null && photo(pick) && ym.equals(yearMonth(pick)) && Album.visible(pick, me) ? pick : first;
            String[] parts = ym.split("-");
            if (!o.has(parts[0])) o.add(parts[0], new JsonObject());
            JsonArray list = new JsonArray();
            list.add(server.album.momentJson(portrait, me));
            o.getAsJsonObject(parts[0]).add(parts[1], list);
        });
        return json(200, o);
    }

    private MockResponse choose(Req q) {
        Account me = Accounts.user(store, q);
        Moment m = server.album.liveMoment(q.param("moment_id"));
        Baby b = baby(m.babyId, me);
        if (!store.family.canManage(me.id, b.memberId)) throw new Fail(403, 1009, "permission", "Only the baby's keepers can choose its portraits");
        String ym = q.param("year_month");
        if (!photo(m) || !yearMonth(m).equals(ym)) throw Fail.invalid("The portrait of " + ym + " is a photo of that month");
        chosen.put(m.babyId + "|" + ym, m.id);
        JsonObject o = new JsonObject();
        o.addProperty("year_month", ym);
        o.add("moment", server.album.momentJson(m, me));
        return json(200, o);
    }
}
