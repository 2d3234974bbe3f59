// Stand-in for the statistics server that com/soltefen/sentinel/StatisticsProcessor posts to (its StatisticsService).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import standin.server.StandInServer.Fail;

import static standin.server.StandInServer.json;

/**
 * datasource/app keeps each record of the posted batch ({"data":[{"name", "datasource":{...}}]}), app/active answers
 * which app brought the install (none here), and standin/stats lists what was kept, newest last, for a person or a test.
 */
final class Statistics {
    private final StandInServer server;
    private final Store store;

    Statistics(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "datasource/app", q -> {
            JsonElement body = JsonParser.parseString(new String(q.body, StandardCharsets.UTF_8));
            if (!body.isJsonObject() || !body.getAsJsonObject().has("data") || !body.getAsJsonObject().get("data").isJsonArray()) {
                throw new Fail(422, 1001, "invalid", "A batch needs its data list");
            }
            JsonArray data = body.getAsJsonObject().getAsJsonArray("data");
            synchronized (store) {
                for (JsonElement record : data) store.statistics.add(record.getAsJsonObject());
            }
            JsonObject o = new JsonObject();
            o.addProperty("received", data.size());
            return json(200, o);
        });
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
