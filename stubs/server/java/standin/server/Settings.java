// Stand-in for the app server's setting endpoints (repository/server/service/SettingService) and UserService's small per-account calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * setting (NotificationSettingModel per account: each PUT stores the setting[...] fields it
 * carries), PUT user (the timeline member order of TimelineMemberSortBean, or evaluated_dialog),
 * user/marked, users/set_location, user/im_account, and the feedback an account sent (feedbacks,
 * feedbacks/categories, feedbacks/helpers).
 */
final class Settings {
    private static final String[] FLAGS = {"push_comment", "push_comment_like", "push_like", "push_upload", "push_baby_foot",
            "push_milestone", "push_yesteryear_moment", "push_new_caption", "push_buddy_update", "push_buddy_request"};

    private final StandInServer server;
    private final Store store;
    private final FamilyData data;

    Settings(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.data = server.store.family;
    }

    void register() {
        server.route("GET", "setting", q -> json(200, settings(Accounts.user(store, q))));
        server.route("PUT", "setting", this::putSetting);
        server.route("PUT", "user", this::putUser);
        server.route("POST", "user/marked", this::mark);
        server.route("POST", "users/set_location", this::setLocation);
        server.route("GET", "user/im_account", q -> json(200, Accounts.user(store, q).toJson()));
        server.route("GET", "feedbacks", this::feedbacks);
        // getShareCopywritings: the texts the app shows by key (string to string), e.g. the empty timeline of a family without a baby
        server.route("GET", "copywritings", q -> {
            JsonObject texts = new JsonObject();
            texts.addProperty("baby.none", "Add your baby to start the family album");
            return json(200, texts);
        });
        // getAutoHelp (initiative=true when asked from the feedback form): no common issue or alert is known here
        server.route("GET", "feedbacks/helpers", q -> {
            Accounts.user(store, q);
            JsonObject o = new JsonObject();
            o.add("helpers", new JsonArray());
            return json(200, o);
        });
        server.route("GET", "feedbacks/categories", q -> {
            JsonObject categories = new JsonObject();
            categories.addProperty("bug", "Something doesn't work");
            categories.addProperty("suggestion", "Suggestion");
            categories.addProperty("account", "Account and log-in");
            categories.addProperty("other", "Other");
            JsonObject o = new JsonObject();
            o.add("categories", categories);
            return json(200, o);
        });
    }

    /** The account's NotificationSettingModel: every push on, photos oldest first, until changed. */
    private JsonObject settings(Account me) {
        return data.settings.computeIfAbsent(me.id, k -> {
            JsonObject o = new JsonObject();
            for (String f : FLAGS) o.addProperty(f, true);
            o.addProperty("upload_wifi_only", false);
            o.addProperty("photo_order_in_day", "asc");
            o.addProperty("age_display", "default");
            o.add("authentications", new JsonArray());
            return o;
        });
    }

    /** putSetting4...: each setting[key] present is stored, booleans as booleans. */
    private MockResponse putSetting(Req q) {
        JsonObject s = settings(Accounts.user(store, q));
        boolean any = false;
        for (Map.Entry<String, List<String>> e : q.fields.entrySet()) {
            String name = e.getKey();
            if (!name.startsWith("setting[") || !name.endsWith("]") || e.getValue().isEmpty()) continue;
            String key = name.substring("setting[".length(), name.length() - 1);
            String v = e.getValue().get(0);
            if ("true".equals(v) || "false".equals(v)) s.addProperty(key, Boolean.parseBoolean(v));
            else s.addProperty(key, v);
            any = true;
        }
        if (!any) throw Fail.invalid("No setting[...] field");
        return json(200, s);
    }

    /**
     * updateTimelineMemberSort (JSON body: the list of member ids, kept as the account's
     * timeline_family_ids; ids I don't see are dropped) or setEvaluatedDialogRead (form
     * evaluated_dialog, kept as a mark). Answers models.User.
     */
    private MockResponse putUser(Req q) {
        Account me = Accounts.user(store, q);
        String evaluated = q.field("evaluated_dialog");
        if (evaluated != null) {
            data.marks.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add("evaluated_dialog=" + evaluated);
            return json(200, me.toJson());
        }
        List<String> ids = firstStringArray(q.json());
        if (ids == null) throw Fail.invalid("No member order in the body");
        me.timelineFamilyIds.clear();
        for (String id : ids) {
            Long n;
            try {
                n = Long.parseLong(id);
            } catch (NumberFormatException e) {
                continue;
            }
            if (data.exists(n) && data.visible(me.id, n) && !me.timelineFamilyIds.contains(id)) me.timelineFamilyIds.add(id);
        }
        return json(200, me.toJson());
    }

    /** The first array of strings or numbers in the JSON, depth first. */
    private static List<String> firstStringArray(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            List<String> out = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonPrimitive()) return null;
                out.add(x.getAsString());
            }
            return out;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                List<String> found = firstStringArray(x.getValue());
                if (found != null) return found;
            }
        }
        return null;
    }

    /** setMarkedState: the result key is kept for the account. */
    private MockResponse mark(Req q) {
        Account me = Accounts.user(store, q);
        String result = q.param("result");
        if (result == null || result.isEmpty()) throw Fail.invalid("result is missing");
        data.marks.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(result);
        return noContent();
    }

    /** setUserLocation: the location text of my account (id must be mine). */
    private MockResponse setLocation(Req q) {
        Account me = Accounts.user(store, q);
        String id = q.param("id");
        if (id != null && !id.equals(String.valueOf(me.id))) throw new Fail(403, 1009, "permission", "Not your account");
        if (q.param("location") != null) me.location = q.param("location");
        return noContent();
    }

    /** getFeedback: {list, next_page} of the feedback I sent, newest first. */
    private MockResponse feedbacks(Req q) {
        Account me = Accounts.user(store, q);
        int page = q.param("page") != null ? Math.max(1, Integer.parseInt(q.param("page"))) : 1;
        List<JsonObject> mine = new ArrayList<>();
        for (int i = store.feedbacks.size() - 1; i >= 0; i--) {
            JsonObject f = store.feedbacks.get(i);
            if (f.has("user_id") && f.get("user_id").getAsLong() == me.id) mine.add(f);
        }
        JsonArray list = new JsonArray();
        int from = (page - 1) * Notices.PAGE_SIZE;
        for (int i = from; i < Math.min(mine.size(), from + Notices.PAGE_SIZE); i++) list.add(mine.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        if (from + Notices.PAGE_SIZE < mine.size()) o.addProperty("next_page", page + 1);
        return json(200, o);
    }
}
