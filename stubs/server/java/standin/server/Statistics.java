// Stand-in for the statistics server that com/soltefen/sentinel/StatisticsProcessor posts to (its StatisticsService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

import static standin.server.StandInServer.json;

/**
 * datasource/app keeps each record of the posted batch ({"data":[{"name", "datasource":{...}}]}), app/active answers
 * which app brought the install (none here), and standin/stats lists what was kept, newest last, for a person or a test.
 * The shop posts its own statistics to the same path with its own key: Shop's route takes both (keep).
 */
final class Statistics {
    private final StandInServer server;
    private final Store store;

    Statistics(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** The app's key: a batch is signed with md5("key:timestamp:user agent"). */
    static final String SECRET = "YOUR_SIGNATURE_SECRET";

    static boolean signed(Req q, String secret) {
        String ts = q.header("timestamp");
        return ts != null && Shop.md5(secret + ":" + ts + ":" + q.header("User-Agent")).equalsIgnoreCase(String.valueOf(q.header("signature")));
    }

    /** POST datasource/app signed with the app's key. */
    static MockResponse keep(Store store, Req q) {
        JsonElement body = JsonParser.parseString(new String(q.body, StandardCharsets.UTF_8));
        if (!body.isJsonObject() || !body.getAsJsonObject().has("data") || !body.getAsJsonObject().get("data").isJsonArray()) {
            throw new Fail(422, 1001, "invalid", "A batch needs its data list");
        }
        JsonArray data = body.getAsJsonObject().getAsJsonArray("data");
        for (JsonElement record : data) store.statistics.add(record.getAsJsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("received", data.size());
        return json(200, o);
    }

    void register() {
        server.route("GET", "app/active", q -> json(200, new JsonObject()));
        server.route("GET", "standin/stats", q -> {
            JsonArray all = new JsonArray();
            synchronized (store) {
                store.statistics.forEach(all::add);
            }
            return json(200, all);
        });
    }
}
