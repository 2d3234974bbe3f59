// Stand-in for the app's AI chat server (AiChatServer2, AIChatService, aichat/util/AiHttpUtil): host/v1/{locale}/..., answers built from the question and the stored history.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * The chat assistant: POST chat streams its answer as server-sent events (lines "data: {"text":...}",
 * then "data: [DONE]") and keeps the question and answer in the baby's history; GET messages gives
 * that history a page at a time, newest first (AIChatHistoryMessage); related_question streams
 * follow-up questions made from the last question, one a line; guide gives the question categories
 * (AiChatGuideModel) from the baby's age; milestones/questions, milestones and completions answer
 * from the baby's age in months. An answer names the words of the question, and what the same baby's
 * earlier questions shared with it.
 */
final class Ai {
    static final int PAGE_SIZE = 10;

    private final StandInServer server;
    private final Store store;
    /** baby id → its chat, oldest first. */
    final Map<String, List<JsonObject>> chats = new LinkedHashMap<>();
    private long nextId = 1;

    Ai(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "v1/{loc}/chat", this::chat);
        server.route("GET", "v1/{loc}/chat", q -> history(q, me(q), q.param("baby_id"), 1));
        server.route("POST", "v1/{loc}/related_question", this::related);
        server.route("GET", "v1/{loc}/related_question", this::related);
        server.route("GET", "v1/{loc}/messages", q -> history(q, me(q), q.param("baby_id"), page(q)));
        server.route("POST", "v1/{loc}/guide", this::guide);
        server.route("POST", "v1/{loc}/milestones/questions", q -> stream(milestoneQuestions(body(q))));
        server.route("POST", "v1/{loc}/milestones", q -> stream(milestone(body(q))));
        server.route("POST", "v1/{loc}/completions", this::completions);
    }

    private Account me(Req q) {
        return Accounts.user(store, q);
    }

    private static int page(Req q) {
        String p = q.param("page");
        return p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    private JsonObject body(Req q) {
        me(q);
        JsonElement e = q.json();
        if (e == null || !e.isJsonObject()) throw Fail.invalid("A JSON body is required");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject baby(JsonObject body) {
        JsonElement b = body.get("baby");
        return b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    /** Whole months from the birthday ("yyyy-MM-dd") to now; -1 when unknown. */
    static int months(JsonObject baby) {
        String birthday = str(baby, "birthday");
        if (birthday.length() < 10) return -1;
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday.substring(0, 10));
            return (int) java.time.temporal.ChronoUnit.MONTHS.between(born, java.time.LocalDate.now());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The words of a text that carry its meaning (three letters or more), lower case, in order. */
    static Set<String> words(String text) {
        Set<String> out = new LinkedHashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() >= 3) out.add(w);
        }
        return out;
    }

    // ---- chat ----

    private MockResponse chat(Req q) {
        Account me = me(q);
        JsonObject body = body(q);
        String question = str(body, "query").trim();
        if (question.isEmpty()) throw Fail.invalid("Ask a question");
        JsonObject baby = baby(body);
        String babyId = str(baby, "id");
        List<JsonObject> chat = chats.computeIfAbsent(babyId, k -> new ArrayList<>());
        String answer = answer(question, baby, chat);

        JsonObject item = new JsonObject();
        item.addProperty("id", nextId++);
        item.addProperty("baby_id", babyId);
        item.addProperty("isHello", false);
        item.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
        item.addProperty("kind", "chat");
        item.addProperty("question", question);
        item.addProperty("reply", answer);
        item.addProperty("user_id", String.valueOf(me.id));
        item.addProperty("version", "1");
        item.addProperty("isCreateNew", false);
        item.addProperty("itemType", 0);
        chat.add(item);
        return stream(answer);
    }

    /** The answer to a question: its words, the baby's name and age, and the earlier questions sharing words with it. */
    static String answer(String question, JsonObject baby, List<JsonObject> chat) {
        String name = str(baby, "name").isEmpty() ? "your baby" : str(baby, "name");
        int months = months(baby);
        Set<String> topic = words(question);
        StringBuilder a = new StringBuilder();
        a.append("About ").append(topic.isEmpty() ? "\"" + question + "\"" : String.join(", ", topic)).append(" for ").append(name);
        if (months >= 0) a.append(" at ").append(months).append(months == 1 ? " month" : " months");
        a.append(": ");
        List<String> earlier = new ArrayList<>();
        for (JsonObject m : chat) {
            Set<String> shared = words(str(m, "question"));
            shared.retainAll(topic);
            if (!shared.isEmpty()) earlier.add("\"" + str(m, "question") + "\" (" + String.join(", ", shared) + ")");
        }
        if (earlier.isEmpty()) {
            a.append(chat.isEmpty() ? "this is your first question." : "this is new after your " + chat.size()
                    + (chat.size() == 1 ? " earlier question." : " earlier questions."));
        } else {
            a.append("this follows on from ").append(String.join(" and ", earlier)).append('.');
        }
        return a.toString();
    }

    /** The questions that follow the baby's last one: each of its words asked about again. */
    private MockResponse related(Req q) {
        me(q);
        JsonElement e = q.json();
        JsonObject baby = e != null && e.isJsonObject() ? baby(e.getAsJsonObject()) : new JsonObject();
        List<JsonObject> chat = chats.getOrDefault(str(baby, "id"), new ArrayList<>());
        StringBuilder out = new StringBuilder();
        if (!chat.isEmpty()) {
            int n = 0;
            for (String w : words(str(chat.get(chat.size() - 1), "question"))) {
                if (n++ == 3) break;
                out.append("What else should I know about ").append(w).append("?\n");
            }
        }
        return stream(out.toString());
    }

    private MockResponse history(Req q, Account me, String babyId, int page) {
        if (babyId == null || babyId.isEmpty()) throw Fail.invalid("baby_id is required");
        List<JsonObject> chat = chats.getOrDefault(babyId, new ArrayList<>());
        JsonArray items = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = chat.size() - 1 - from, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) items.add(chat.get(i));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("page", page);
        o.addProperty("pages", (chat.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.addProperty("size", PAGE_SIZE);
        o.addProperty("total", chat.size());
        return json(200, o);
    }

    // ---- guide and milestones ----

    /** The stage of a baby of that many months, and what parents ask at it. */
    private static String[][] stage(int months) {
        if (months < 0 || months < 3) return new String[][]{{"Newborn care", "feeding", "sleep", "crying"}};
        if (months < 12) return new String[][]{{"Infant growth", "solid food", "teething", "crawling"}};
        return new String[][]{{"Toddler days", "first words", "walking", "tantrums"}};
    }

    private MockResponse guide(Req q) {
        JsonObject baby = baby(body(q));
        String name = str(baby, "name").isEmpty() ? "your baby" : str(baby, "name");
        JsonArray categories = new JsonArray();
        for (String[] s : stage(months(baby))) {
            JsonObject c = new JsonObject();
            c.addProperty("category", s[0]);
            c.addProperty("icon", "");
            JsonArray questions = new JsonArray();
            for (int i = 1; i < s.length; i++) questions.add("How do I help " + name + " with " + s[i] + "?");
            c.add("questions", questions);
            categories.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hint", "Ask anything about " + name);
        o.add("parenting_categorization", categories);
        return json(200, o);
    }

    private static String milestone(JsonObject body) {
        JsonObject baby = baby(body);
        int months = months(baby);
        String name = str(baby, "name").isEmpty() ? "Your baby" : str(baby, "name");
        String[] s = stage(months)[0];
        return name + (months >= 0 ? " is " + months + (months == 1 ? " month" : " months") + " old" : "")
                + ": a time of " + s[1] + ", " + s[2] + " and " + s[3] + ".";
    }

    private static String milestoneQuestions(JsonObject body) {
        String[] s = stage(months(baby(body)))[0];
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < s.length; i++) out.append("What is normal for ").append(s[i]).append(" now?\n");
        return out.toString();
    }

    private MockResponse completions(Req q) {
        JsonObject body = body(q);
        JsonObject baby = baby(body);
        int months = Math.max(months(baby), 0);
        JsonObject m = new JsonObject();
        m.addProperty("active", true);
        m.addProperty("baby_id", baby.has("id") ? baby.get("id").getAsLong() : 0);
        m.addProperty("completion_tokens_count", 0);
        m.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
        m.addProperty("days", 0);
        m.addProperty("id", nextId++);
        m.addProperty("kind", "milestone");
        m.addProperty("months", months % 12);
        m.addProperty("prompt_tokens_count", 0);
        m.addProperty("question", str(body, "query"));
        m.addProperty("reply", milestone(body));
        m.addProperty("test", false);
        m.addProperty("tokens_count", 0);
        m.addProperty("total_cost", 0);
        m.addProperty("user_id", me(q).id);
        m.addProperty("years", months / 12);
        JsonObject qm = m.deepCopy();
        qm.addProperty("reply", milestoneQuestions(body));
        JsonObject o = new JsonObject();
        o.add("message", m);
        o.add("question_message", qm);
        return json(200, o);
    }

    /** A text as server-sent events, a word a line, then the end mark. */
    static MockResponse stream(String text) {
        StringBuilder sse = new StringBuilder();
        for (String part : text.split("(?<= )|(?<=\n)")) {
            if (part.isEmpty()) continue;
            JsonObject chunk = new JsonObject();
            chunk.addProperty("text", part);
            chunk.addProperty("isLast", false);
            sse.append("data: ").append(StandInServer.GSON.toJson(chunk)).append("\n\n");
        }
        sse.append("data: [DONE]\n\n");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/event-stream; charset=utf-8")
                .setBody(sse.toString());
    }
}
