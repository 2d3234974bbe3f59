// Stand-in for the app server's AI portrait endpoints (repository/server/service/AiTagService, ai_services/ai_portrait/*) and for the Japanese bucket ("alijp") its portraits are kept in.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import standin.server.Album.Moment;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * AI portraits: a catalogue of themes made here at start like a database seed (AiPortraitTheme), each
 * with its templates (9:16 pictures drawn here in the theme's colour); two are free, one is paid with
 * a Google Play product. generate keeps a task for a baby's moment, theme and template; the
 * generator's stand-in makes its portrait at once: the moment's own picture, stored again under
 * the bucket key "alijp/portraits/{task id}.png" (the app saves a portrait as a moment of service
 * aliyun_jp whose picture is the part of the URL from "alijp" on). themes/recommend gives a task's
 * state (AiPortraitCreateServerModel): the one asked for by task_id, else the baby's latest, else
 * "normal" with the first free theme and the baby's newest photo. A paid theme is bought only by a
 * verified purchase, which this server has none of: its payment answer stays unpaid, generate
 * refuses it and google_pay/verify refuses every purchase.
 */
final class AiPortraits {
    static final String BUCKET = "alijp";

    static final class Theme {
        final String id;
        final String name;
        final String description;
        final String productId;
        final int color;
        final List<String> templates = new ArrayList<>();

        Theme(String id, String name, String description, String productId, int color, int templates) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.productId = productId;
            this.color = color;
            for (int i = 1; i <= templates; i++) this.templates.add(id + "-" + i);
        }

        boolean paid() {
            return !productId.isEmpty();
        }
    }

    static final class Task {
        String id;
        long babyId;
        String momentId;
        Theme theme;
        String templateId;
        String status;
        String resultKey;
    }

    private final StandInServer server;
    private final Store store;
    final Map<String, Theme> themes = new LinkedHashMap<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    /** "baby id/theme id" of the paid themes bought: only a verified purchase adds one. */
    final Set<String> bought = new HashSet<>();

    AiPortraits(StandInServer server) {
        this.server = server;
        this.store = server.store;
        for (Theme t : new Theme[]{
                new Theme("little-astronaut", "Little astronaut", "Your baby floats among the stars", "", 0x1E3A8A, 3),
                new Theme("fairy-tale", "Fairy tale", "Your baby in a storybook forest", "", 0x2F855A, 3),
                new Theme("royal-portrait", "Royal portrait", "Your baby as a painted royal", "ai_portrait_royal", 0xB7791F, 10)}) {
            themes.put(t.id, t);
        }
    }

    void register() {
        String base = "ai_services/ai_portrait/";
        server.route("GET", base + "themes", q -> {
            Accounts.user(store, q);
            JsonArray list = new JsonArray();
            for (Theme t : themes.values()) list.add(themeJson(t, babyId(q)));
            return json(200, list);
        });
        server.route("GET", base + "themes/{id}/payment", q -> {
            Accounts.user(store, q);
            return json(200, themeJson(theme(q.path("id")), babyId(q)));
        });
        server.route("GET", base + "themes/recommend", this::recommend);
        server.route("POST", base + "generate", this::generate);
        server.route("POST", base + "google_pay/verify", q -> {
            Accounts.user(store, q);
            throw new Fail(402, 1010, "billing", "This server can't verify purchases: no AI portrait theme was bought");
        });
        server.route("GET", "standin/ai_portrait/templates/{file}", q -> {
            String file = q.path("file");
            String id = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
            Theme t = themes.get(id.contains("-") ? id.substring(0, id.lastIndexOf('-')) : id);
            if (t == null || !t.templates.contains(id)) throw Fail.notFound("No such template");
            return png(t.color);
        });
        server.route("GET", BUCKET + "/{key...}", q -> {
            String key = q.path("key");
            int bang = key.lastIndexOf('!'); // the size style the app adds
            if (bang > key.lastIndexOf('/')) key = key.substring(0, bang);
            Store.StoredFile f = server.album.objects.get(BUCKET + "/" + key);
            if (f == null) throw Fail.notFound("No such object");
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", f.contentType)
                    .setBody(new Buffer().write(f.bytes));
        });
    }

    private static long babyId(Req q) {
        long id = Album.parseLong(q.param("baby_id"), 0);
        if (id <= 0) throw Fail.invalid("baby_id is required");
        return id;
    }

    private Theme theme(String id) {
        Theme t = id == null ? null : themes.get(id);
        if (t == null) throw Fail.notFound("No such theme: " + id);
        return t;
    }

    private JsonObject themeJson(Theme t, long babyId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("description", t.description);
        o.addProperty("requires_payment", t.paid());
        o.addProperty("product_id", t.productId);
        o.addProperty("bought_ai_portrait", bought.contains(babyId + "/" + t.id));
        JsonArray templates = new JsonArray();
        for (String id : t.templates) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("picture", server.url() + "/standin/ai_portrait/templates/" + id + ".png");
            p.addProperty("picture_ratio", "9:16");
            templates.add(p);
        }
        o.add("templates", templates);
        return o;
    }

    /** createAiPortrait: form baby_id, moment_id, theme_id, template_id; the portrait is made at once. */
    private MockResponse generate(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = babyId(q);
        Moment m = server.album.liveMoment(q.param("moment_id"));
        if (m.babyId != babyId || !Album.visible(m, me)) throw Fail.notFound("No such photo of the baby");
        Theme t = theme(q.param("theme_id"));
        String templateId = q.param("template_id");
        if (templateId == null || !t.templates.contains(templateId)) throw Fail.invalid("Choose a template of the theme");
        if (t.paid() && !bought.contains(babyId + "/" + t.id)) {
            throw new Fail(402, 1010, "billing", "This theme has to be bought first");
        }
        Store.StoredFile picture = m.picture == null ? null : server.album.objects.get(m.picture.replaceFirst("^https?://[^/]+/", ""));
        if (picture == null) throw Fail.invalid("The moment has no picture");
        Task task = new Task();
        task.id = Long.toString(store.nextId());
        task.babyId = babyId;
        task.momentId = m.id;
        task.theme = t;
        task.templateId = templateId;
        // the generator's stand-in: the portrait is the photo itself, kept in the bucket
        task.resultKey = BUCKET + "/portraits/" + task.id + ".png";
        server.album.objects.put(task.resultKey, new Store.StoredFile(task.id + ".png", picture.contentType, picture.bytes));
        task.status = "generated";
        tasks.put(task.id, task);
        JsonObject o = new JsonObject();
        o.addProperty("task_id", task.id);
        o.addProperty("status", task.status);
        return json(200, o);
    }

    /** getAiPortraitStatus: baby_id, task_id (optional). */
    private MockResponse recommend(Req q) {
        Account me = Accounts.user(store, q);
        long babyId = babyId(q);
        String taskId = q.param("task_id");
        Task task = null;
        if (taskId != null && !taskId.isEmpty()) {
            task = tasks.get(taskId);
            if (task == null || task.babyId != babyId) throw Fail.notFound("No such task");
        } else {
            for (Task t : tasks.values()) {
                if (t.babyId == babyId) task = t;
            }
        }
        JsonObject o = new JsonObject();
        if (task == null) {
            o.addProperty("status", "normal");
            for (Theme t : themes.values()) {
                if (!t.paid()) {
                    o.add("theme", themeJson(t, babyId));
                    break;
                }
            }
            Moment newest = null;
            for (Moment m : server.album.moments.values()) {
                if (m.babyId == babyId && m.deletedAt == null && "picture".equals(m.type) && m.picture != null
                        && Album.visible(m, me) && (newest == null || m.takenAt > newest.takenAt)) newest = m;
            }
            if (newest != null) o.add("moment", momentJson(newest));
            return json(200, o);
        }
        String url = server.album.mediaUrl(task.resultKey);
        o.addProperty("status", task.status);
        o.addProperty("task_id", task.id);
        o.addProperty("template_id", task.templateId);
        o.addProperty("provider", "standin");
        o.addProperty("generated_url", url);
        o.add("theme", themeJson(task.theme, babyId));
        Moment m = server.album.moment(task.momentId);
        if (m != null) o.add("moment", momentJson(m));
        JsonObject share = new JsonObject();
        share.addProperty("title", task.theme.name);
        share.addProperty("description", task.theme.description);
        share.addProperty("url", url);
        share.addProperty("image", url);
        o.add("share", share);
        return json(200, o);
    }

    private JsonObject momentJson(Moment m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("picture_url", server.album.mediaUrl(m.picture));
        return o;
    }

    /** A template's picture: 90x160 in the theme's colour. */
    private static MockResponse png(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }
}
