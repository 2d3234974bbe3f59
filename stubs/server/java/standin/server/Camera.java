// Stand-in for the app server's camera catalogue (repository/server/service/ShortVideoAPIService): sticker themes, filters, sticker colours.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.json;

/**
 * The camera's catalogue, made here at start like a database seed: sticker categories and the themes
 * (stickers) of each (BBStickerV2CoreBean: PNG stickers drawn here in one colour, placed per aspect
 * ratio in the app's 375-wide units; a counter sticker of type "mark" carries a number the user
 * gives), the filters (BBResServerBean: a zip of a folder with the config.json of one fragment
 * shader) and the colours a sticker can take. The app reports each
 * sticker the user chooses or takes a photo with (camera_themes/records, StickerStatisticsBean):
 * kept, and a "use" counts in the theme's used_count. Recommendations are the themes marked for a
 * recommend type ("first_time", "trending"); the seed marks none.
 */
final class Camera {
    static final class Category {
        final String key;
        final String name;
        final boolean isDefault;

        Category(String key, String name, boolean isDefault) {
            this.key = key;
            this.name = name;
            this.isDefault = isDefault;
        }
    }

    static final class Theme {
        final int id;
        final String name;
        final String category;
        final int color;
        /** For a "counter" sticker: "mark" (a number the user gives), "countup" or "countdown" (from a date). */
        String type;
        String recommendType;
        int usedCount;

        Theme(int id, String name, String category, int color) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.color = color;
        }

        Theme type(String type) {
            this.type = type;
            return this;
        }
    }

    static final class Filter {
        final int id;
        final String name;
        final String group;
        final String fragment;
        final int color;

        Filter(int id, String name, String group, int color, String fragment) {
            this.id = id;
            this.name = name;
            this.group = group;
            this.color = color;
            this.fragment = fragment;
        }
    }

    private static final int RECOMMENDATION_ID = 1;

    private final StandInServer server;
    private final Store store;
    final List<Category> categories = new ArrayList<>();
    final Map<Integer, Theme> themes = new LinkedHashMap<>();
    final Map<Integer, Filter> filters = new LinkedHashMap<>();
    final List<String> colors = new ArrayList<>();
    /** StickerStatisticsBean as posted, with the poster's id. */
    final List<JsonObject> records = new ArrayList<>();

    Camera(StandInServer server) {
        this.server = server;
        this.store = server.store;
        categories.add(new Category("counter", "milestones", true));
        categories.add(new Category("cute", "cute", false));
        categories.add(new Category("festival", "festival", false));
        theme(new Theme(301, "Day", "counter", 0x6FBF73).type("mark"));
        theme(new Theme(101, "Sun", "cute", 0xFFD23C));
        theme(new Theme(102, "Cloud", "cute", 0x9EC9F0));
        theme(new Theme(201, "Balloon", "festival", 0xE8453C));
        filter(new Filter(7, "Sepia", "Classic", 0xB08850, "varying highp vec2 textureCoordinate;uniform sampler2D inputImageTexture;"
                + "void main(){lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);"
                + "gl_FragColor = vec4(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131)), c.a);}"));
        filter(new Filter(8, "Mono", "Classic", 0x808080, "varying highp vec2 textureCoordinate;uniform sampler2D inputImageTexture;"
                + "void main(){lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);"
                + "lowp float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));gl_FragColor = vec4(l, l, l, c.a);}"));
        colors.add("#FFFFFF");
        colors.add("#FFD23C");
        colors.add("#E8453C");
    }

    private void theme(Theme t) {
        themes.put(t.id, t);
    }

    private void filter(Filter f) {
        filters.put(f.id, f);
    }

    void register() {
        server.route("GET", "camera_themes/categories", q -> {
            Accounts.user(store, q);
            JsonArray list = new JsonArray();
            for (Category c : categories) {
                JsonObject o = new JsonObject();
                o.addProperty("key", c.key);
                o.addProperty("name", c.name);
                o.addProperty("default", c.isDefault);
                o.addProperty("need_show_history", true);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("categories", list);
            return json(200, o);
        });
        server.route("GET", "camera_themes.json", q -> {
            Accounts.user(store, q);
            String category = q.param("category");
            JsonArray list = new JsonArray();
            for (Theme t : themes.values()) {
                if (category == null || category.equalsIgnoreCase(t.category)) list.add(theme(q, t));
            }
            return list(list);
        });
        server.route("GET", "camera_themes/search", q -> {
            Accounts.user(store, q);
            String text = q.param("q");
            if (text == null || text.trim().isEmpty()) throw Fail.invalid("q is missing");
            JsonArray list = new JsonArray();
            for (Theme t : themes.values()) {
                if (t.name.toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) list.add(theme(q, t));
            }
            return list(list);
        });
        server.route("GET", "camera_themes/colors", q -> {
            JsonArray list = new JsonArray();
            for (String c : colors) {
                JsonObject o = new JsonObject();
                o.addProperty("key", c);
                list.add(o);
            }
            return json(200, list);
        });
        server.route("GET", "camera_themes/recommendations", q -> recommendation(q, q.param("recommend_type")));
        server.route("GET", "camera_themes/recommendations/{id}", q -> {
            if (!String.valueOf(RECOMMENDATION_ID).equals(q.path("id"))) throw Fail.notFound("No such recommendation");
            return recommendation(q, q.param("recommend_type"));
        });
        server.route("POST", "camera_themes/records", this::record);
        server.route("GET", "camera_themes/{id}", q -> json(200, theme(q, theme(q.path("id")))));
        server.route("GET", "materials/filter", q -> {
            Accounts.user(store, q);
            JsonArray list = new JsonArray();
            for (Filter f : filters.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", f.id);
                o.addProperty("name", f.name);
                o.addProperty("groupName", f.group);
                o.addProperty("category", "filters");
                o.addProperty("icon_url", base(q) + "/standin/camera/filters/" + f.id + ".png");
                o.addProperty("url", base(q) + "/standin/camera/filters/" + f.id + ".zip");
                o.addProperty("resource_url", base(q) + "/standin/camera/filters/" + f.id + ".zip");
                o.addProperty("default", false);
                list.add(o);
            }
            return list(list);
        });
        server.route("GET", "standin/camera/themes/{file}", q -> {
            String file = q.path("file");
            Theme t = file.endsWith(".png") ? themes.get(id(file.substring(0, file.length() - 4))) : null;
            if (t == null) throw Fail.notFound("No such sticker image");
            return png(t.color, 120, 120);
        });
        server.route("GET", "standin/camera/filters/{file}", q -> {
            String file = q.path("file");
            Filter f = file.length() > 4 ? filters.get(id(file.substring(0, file.length() - 4))) : null;
            if (f == null) throw Fail.notFound("No such filter file");
            if (file.endsWith(".png")) return png(f.color, 64, 64);
            if (!file.endsWith(".zip")) throw Fail.notFound("No such filter file");
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/zip").setBody(new Buffer().write(zip(f)));
        });
    }

    /** StickerStatisticsBean {used_for, baby_id, record_type ("choose", "use"), user_id, camera_themes[{id, color ...}]}. */
    private MockResponse record(Req q) {
        Account me = Accounts.user(store, q);
        JsonElement body = q.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("camera_themes")
                || !body.getAsJsonObject().get("camera_themes").isJsonArray()) {
            throw Fail.invalid("camera_themes is missing");
        }
        JsonObject record = body.getAsJsonObject().deepCopy();
        List<Theme> used = new ArrayList<>();
        for (JsonElement e : record.getAsJsonArray("camera_themes")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            Theme t = o == null ? null : themes.get(id(Album.str(o, "id")));
            if (t == null) throw Fail.notFound("No such camera theme");
            used.add(t);
        }
        if ("use".equals(Album.str(record, "record_type"))) {
            for (Theme t : used) t.usedCount++;
        }
        record.addProperty("posted_by", me.id);
        records.add(record);
        JsonObject o = new JsonObject();
        o.addProperty("received", used.size());
        return json(201, o);
    }

    /** BBRecommendServerSticker {list[{for_baby_id, recommendation{id, camera_themes[]}}]}: empty when no theme is marked for the type. */
    private MockResponse recommendation(Req q, String type) {
        Accounts.user(store, q);
        JsonArray themesOfType = new JsonArray();
        for (Theme t : themes.values()) {
            if (t.recommendType != null && t.recommendType.equals(type)) themesOfType.add(theme(q, t));
        }
        JsonArray list = new JsonArray();
        if (themesOfType.size() > 0) {
            JsonObject r = new JsonObject();
            r.addProperty("id", RECOMMENDATION_ID);
            r.add("camera_themes", themesOfType);
            JsonObject item = new JsonObject();
            item.addProperty("for_baby_id", Album.parseLong(q.param("baby_id"), 0));
            item.add("recommendation", r);
            list.add(item);
        }
        return list(list);
    }

    private static MockResponse list(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return json(200, o);
    }

    private Theme theme(String id) {
        Theme t = themes.get(id(id));
        if (t == null) throw Fail.notFound("No such camera theme");
        return t;
    }

    private static int id(String s) {
        return (int) Album.parseLong(s, -1);
    }

    /** A theme as BBStickerV2CoreBean: a 120-unit square PNG, centred a little above the middle of each frame. */
    private JsonObject theme(Req q, Theme t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("category", t.category);
        o.addProperty("category_name", t.category);
        if (t.type != null) o.addProperty("type", t.type);
        o.addProperty("render_type", "png");
        o.addProperty("render_url", base(q) + "/standin/camera/themes/" + t.id + ".png");
        o.addProperty("cover_url", base(q) + "/standin/camera/themes/" + t.id + ".png");
        o.addProperty("used_count", t.usedCount);
        o.addProperty("can_change_color", false);
        JsonObject size = new JsonObject();
        JsonObject position = new JsonObject();
        JsonObject rotate = new JsonObject();
        float[][] frames = {{375, 375}, {375, 500}, {375, 211}, {375, 667}};
        String[] keys = {"1_1", "3_4", "16_9", "9_16"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("width", 120);
            s.addProperty("height", 120);
            size.add(keys[i], s);
            JsonObject p = new JsonObject();
            p.addProperty("x", frames[i][0] / 2);
            p.addProperty("y", frames[i][1] * 2 / 5);
            position.add(keys[i], p);
            rotate.addProperty(keys[i], 0);
        }
        o.add("size", size);
        o.add("position", position);
        o.add("rotate", rotate);
        return o;
    }

    private static String base(Req q) {
        return q.url.scheme() + "://" + q.url.host() + ":" + q.url.port();
    }

    private static MockResponse png(int rgb, int width, int height) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /** The filter's folder, zipped: <name>/config.json {"filters":[{"fragment"}]}. */
    private static byte[] zip(Filter f) {
        JsonObject filter = new JsonObject();
        filter.addProperty("fragment", f.fragment);
        JsonArray list = new JsonArray();
        list.add(filter);
        JsonObject config = new JsonObject();
        config.add("filters", list);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(f.name.toLowerCase(Locale.ROOT) + "/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry(f.name.toLowerCase(Locale.ROOT) + "/config.json"));
            zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
