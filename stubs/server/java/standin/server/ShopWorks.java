// Stand-in for the shop server's work endpoints (ShopService): photo books, calendars, photo cards, their templates, the bookshelf.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ShopData.Order;
import standin.server.ShopData.Photo;
import standin.server.ShopData.Product;
import standin.server.ShopData.Template;
import standin.server.ShopData.Variant;
import standin.server.ShopData.Work;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.GSON;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * A work is what the app saves of a photo book (albums), a calendar (calendars) or photo cards
 * (lomo_cards): for one of the user's babies, of a variant of a product of that kind, with its pages
 * as sent. The answer is PMOrderInfo (the work is the customizable the cart and orders refer to).
 * The bookshelf (works) lists a baby's works, twelve a page; works/{id}/preview gives one back as
 * PMBookShelfItemDetail. Calendars are laid out from the photos the shop knows of the baby
 * (baby_contents), one page a month for twelve months after a cover.
 */
final class ShopWorks {
    static final int SHELF_PAGE = 12;
    static final int CALENDAR_PAGES = 13;

    private final StandInServer server;
    private final Store store;
    private final ShopData shop;

    ShopWorks(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.shop = server.store.shop;
    }

    void register() {
        Shop.route(server, "GET", "work_templates", q -> {
            Accounts.user(store, q);
            JsonObject o = new JsonObject();
            o.add("work_templates", GSON.toJsonTree(templates(String.valueOf(q.param("product_id")))));
            return json(200, o);
        });
        Shop.route(server, "GET", "products/{id}/variants", q -> {
            Accounts.user(store, q);
            JsonArray list = new JsonArray();
            for (Template t : templates(q.path("id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("template_id", t.id);
                o.addProperty("template_name", t.name);
                list.add(o);
            }
            return json(200, list);
        });
        Shop.route(server, "POST", "albums", q -> save(q, "album", null));
        Shop.route(server, "PUT", "albums/{id}", q -> save(q, "album", q.path("id")));
        Shop.route(server, "POST", "lomo_cards", q -> save(q, "lomo_card", null));
        Shop.route(server, "PUT", "lomo_cards/{id}", q -> save(q, "lomo_card", q.path("id")));
        Shop.route(server, "POST", "calendars", q -> save(q, "calendar", null));
        Shop.route(server, "PUT", "calendars/{id}", q -> save(q, "calendar", q.path("id")));
        Shop.route(server, "GET", "calendars/magic", this::magic);
        Shop.route(server, "GET", "calendars/layout", this::layout);
        Shop.route(server, "POST", "baby_contents", this::addContent);
        Shop.route(server, "GET", "works", this::shelf);
        Shop.route(server, "GET", "works/{id}/preview", q -> json(200, detail(work(q, q.path("id")))));
        Shop.route(server, "DELETE", "works/{id}", q -> {
            Work w = work(q, q.path("id"));
            shop.works.remove(w.id);
            List<ShopData.Goods> lines = shop.carts.get(w.userId);
            if (lines != null) lines.removeIf(g -> g.customizable_id == w.id);
            return noContent();
        });
        Shop.route(server, "GET", "line_items/{itemId}/preview", this::lineItem);
        Shop.route(server, "GET", "calendars/pages/{name}", q -> new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(pagePng())));
    }

    private static byte[] pagePng;

    /** A calendar page's background: plain white, 300 x 400. */
    private static synchronized byte[] pagePng() {
        if (pagePng == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 300, 400);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            pagePng = out.toByteArray();
        }
        return pagePng;
    }

    private List<Template> templates(String productId) {
        try {
            List<Template> list = shop.templates.get(Long.parseLong(productId));
            return list != null ? list : new ArrayList<>();
        } catch (NumberFormatException e) {
            throw Fail.invalid("product_id is missing");
        }
    }

    private Work work(Req q, String id) {
        Account a = Accounts.user(store, q);
        Work w;
        try {
            w = shop.works.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            w = null;
        }
        if (w == null || w.userId != a.id) throw Fail.notFound("No such work");
        return w;
    }

    private long babyOf(Account a, String babyId) {
        try {
            long id = Long.parseLong(String.valueOf(babyId));
            for (FamilyData.Member m : store.family.babyMembersOf(a.id)) {
                if (m.babyId == id) return id;
            }
        } catch (NumberFormatException ignored) {
        }
        throw Fail.notFound("No such baby: " + babyId);
    }

    /** PhotoAlbumCreateInfo or CalendarCreateInfo: a new work, or the same work changed. */
    private MockResponse save(Req q, String type, String id) {
        Account a = Accounts.user(store, q);
        JsonElement e = q.json();
        if (e == null || !e.isJsonObject()) throw Fail.invalid("A JSON body is needed");
        JsonObject b = e.getAsJsonObject();
        Work w = id != null ? work(q, id) : new Work();
        if (!type.equals(w.type) && id != null) throw Fail.notFound("No such " + type);
        Variant v = shop.variants.get(b.has("variant_id") ? b.get("variant_id").getAsLong() : 0);
        if (v == null || !type.equals(v.product.workType)) throw Fail.invalid("Not a variant of a " + type + " product");
        JsonElement pages = b.get("pages");
        if (pages == null || !pages.isJsonArray() || pages.getAsJsonArray().size() == 0) throw Fail.invalid("The work has no pages");
        int photos = 0;
        for (JsonElement p : pages.getAsJsonArray()) {
            if (p == null || !p.isJsonObject()) throw Fail.invalid("A page is empty");
            JsonObject page = p.getAsJsonObject();
            if (page.has("photos") && page.get("photos").isJsonArray()) photos += page.getAsJsonArray("photos").size();
            else if (page.has("photo_id") && !page.get("photo_id").isJsonNull()) photos++;
        }
        if (photos == 0) throw Fail.invalid("The work has no photos");
        w.babyId = babyOf(a, str(b, "baby_id"));
        w.type = type;
        w.userId = a.id;
        w.productId = v.product.id;
        w.variantId = v.id;
        w.virtual = v.product.config.virtual;
        w.templateId = b.has("work_template_id") && !b.get("work_template_id").isJsonNull() ? b.get("work_template_id").getAsInt() : null;
        w.layoutType = "calendar".equals(type) ? v.product.config.layout_type : str(b, "type");
        w.fromDate = str(b, "from_date");
        w.toDate = str(b, "to_date");
        w.pages = pages.getAsJsonArray();
        w.pagesCount = b.has("pages_count") ? b.get("pages_count").getAsInt() : w.pages.size();
        w.updatedAt = System.currentTimeMillis();
        if (id == null) {
            w.id = store.nextId();
            shop.works.put(w.id, w);
        }
        StandInServer.log("shop " + type + " " + w.id + " of baby " + w.babyId + ": " + w.pages.size() + " pages, " + photos + " photos");
        JsonObject info = new JsonObject();
        info.addProperty("variant_id", w.variantId);
        info.addProperty("customizable_id", w.id);
        JsonObject customize = new JsonObject();
        customize.addProperty("id", w.id);
        info.add("customize_info", customize);
        info.addProperty("url", server.url() + "/shop/works/" + w.id);
        return json(id == null ? 201 : 200, info);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- the bookshelf ----

    private MockResponse shelf(Req q) {
        Account a = Accounts.user(store, q);
        String baby = q.param("baby_id");
        int page = Math.max(1, q.param("page") != null ? Integer.parseInt(q.param("page")) : 1);
        List<Work> mine = new ArrayList<>();
        for (Work w : shop.works.values()) {
            if (w.userId == a.id && (baby == null || baby.isEmpty() || "null".equals(baby) || String.valueOf(w.babyId).equals(baby))) mine.add(0, w);
        }
        JsonArray list = new JsonArray();
        int from = (page - 1) * SHELF_PAGE;
        for (int i = from; i < Math.min(mine.size(), from + SHELF_PAGE); i++) list.add(item(mine.get(i)));
        JsonObject o = new JsonObject();
        o.add("works", list);
        o.addProperty("next_page", from + SHELF_PAGE < mine.size() ? page + 1 : 0);
        return json(200, o);
    }

    /** BookShelfItem. */
    private JsonObject item(Work w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("type", w.type);
        o.addProperty("layout_type", w.layoutType);
        o.addProperty("has_banner", false);
        o.addProperty("created_at", Store.iso(w.createdAt));
        JsonObject preview = new JsonObject();
        Product p = shop.products.get(w.productId);
        preview.addProperty("name", p != null ? p.name : w.type);
        preview.addProperty("from_date", w.fromDate);
        preview.addProperty("to_date", w.toDate);
        preview.addProperty("pages_count", w.pagesCount);
        preview.addProperty("layout", w.layoutType);
        JsonArray images = new JsonArray();
        String cover = firstPicture(w);
        if (cover != null) {
            JsonObject img = new JsonObject();
            img.addProperty("name", "background");
            img.addProperty("url", cover);
            images.add(img);
        }
        preview.add("images", images);
        o.add("preview", preview);
        JsonArray babies = new JsonArray();
        JsonObject baby = new JsonObject();
        baby.addProperty("baby_id", w.babyId);
        babies.add(baby);
        o.add("babies_in_work", babies);
        return o;
    }

    private String firstPicture(Work w) {
        for (JsonElement p : w.pages) {
            JsonObject page = p.getAsJsonObject();
            if (page.has("photos") && page.getAsJsonArray("photos").size() > 0) {
                JsonObject photo = page.getAsJsonArray("photos").get(0).getAsJsonObject();
                if (photo.has("uri")) return photo.get("uri").getAsString();
            } else if (page.has("photo_id")) {
                Photo photo = shop.photos.get(page.get("photo_id").getAsString());
                if (photo != null) return photo.picture;
            }
        }
        return null;
    }

    /** PMBookShelfItemDetail: an album's pages with their photos, or a calendar's layouts. */
    private JsonObject detail(Work w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("baby_id", w.babyId);
        o.addProperty("product_id", w.productId);
        o.addProperty("variant_id", w.variantId);
        o.addProperty("virtual", w.virtual);
        o.addProperty("type", w.type);
        o.addProperty("layout_type", w.layoutType);
        o.addProperty("orientation", "portrait");
        o.addProperty("order_url", server.url() + "/shop/works/" + w.id);
        o.addProperty("updated_at", Store.iso(w.updatedAt));
        if (w.templateId != null) {
            for (Template t : templates(String.valueOf(w.productId))) {
                if (t.id == w.templateId) o.add("work_template", GSON.toJsonTree(t));
            }
        }
        if ("calendar".equals(w.type)) {
            JsonArray layouts = new JsonArray();
            int i = 0;
            for (JsonElement p : w.pages) {
                JsonObject page = p.getAsJsonObject();
                JsonObject layout = layout(w.babyId, i++, page.has("photo_id") ? shop.photos.get(page.get("photo_id").getAsString()) : null);
                if (page.has("template")) layout.add("template", page.get("template"));
                if (page.has("pos")) layout.add("pos", page.get("pos"));
                layouts.add(layout);
            }
            o.add("layouts", layouts);
            return o;
        }
        JsonArray pages = new JsonArray();
        for (JsonElement p : w.pages) {
            JsonObject in = p.getAsJsonObject();
            JsonObject page = new JsonObject();
            page.add("template", in.get("template"));
            page.add("text", in.get("text"));
            JsonArray photos = new JsonArray();
            if (in.has("photos")) {
                for (JsonElement e : in.getAsJsonArray("photos")) {
                    JsonObject ph = e.getAsJsonObject();
                    JsonObject out = new JsonObject();
                    out.addProperty("photo_id", ph.has("photo_id") ? parseLong(ph.get("photo_id").getAsString()) : 0);
                    out.add("url", ph.get("uri"));
                    out.add("pos", ph.get("pos"));
                    out.add("taken_at_in_ms", ph.get("taken_at_gmt"));
                    photos.add(out);
                }
            }
            page.add("photos", photos);
            pages.add(page);
        }
        o.add("pages", pages);
        return o;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The work of a line of one of the user's orders (itemId: the line's customizable id). */
    private MockResponse lineItem(Req q) {
        Account a = Accounts.user(store, q);
        long id = parseLong(q.path("itemId"));
        for (Order o : shop.orders.values()) {
            if (o.userId != a.id) continue;
            for (ShopData.Goods g : o.items) {
                Work w = shop.works.get(g.customizable_id);
                if (g.customizable_id == id && w != null) return json(200, detail(w));
            }
        }
        throw Fail.notFound("No such line item");
    }

    // ---- calendars ----

    /** PMCalendarInfo of page i: the month's background, the photo's place on it, the photo. */
    private JsonObject layout(long babyId, int i, Photo photo) {
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/" + Shop.API + "calendars/pages/" + i + ".png?baby=" + babyId + "&page=" + i);
        o.addProperty("photo_index", i);
        o.addProperty("template", "calendar_normal");
        JsonObject place = new JsonObject();
        place.addProperty("x", 0.1f);
        place.addProperty("y", 0.08f);
        place.addProperty("w", 0.8f);
        place.addProperty("h", 0.55f);
        o.add("placeholder", place);
        if (photo != null) o.add("photo", GSON.toJsonTree(photo));
        return o;
    }

    /** The baby's photos in time order, one a page from the cover on; pages beyond them have none. */
    private MockResponse magic(Req q) {
        Account a = Accounts.user(store, q);
        long baby = babyOf(a, q.param("baby_id"));
        JsonObject o = new JsonObject();
        o.add("layouts", layouts(baby));
        o.addProperty("preview", false);
        return json(200, o);
    }

    private JsonArray layouts(long baby) {
        List<Photo> photos = new ArrayList<>();
        for (Photo p : shop.photos.values()) {
            if (p.babyId == baby) photos.add(p);
        }
        photos.sort((x, y) -> Long.compare(x.taken_at_gmt, y.taken_at_gmt));
        JsonArray layouts = new JsonArray();
        for (int i = 0; i < CALENDAR_PAGES; i++) layouts.add(layout(baby, i, i < photos.size() ? photos.get(i) : null));
        return layouts;
    }

    /** CalendarLayoutInfo of each month from "from" (yyyy-MM-dd). */
    private MockResponse layout(Req q) {
        Account a = Accounts.user(store, q);
        long baby = babyOf(a, q.param("baby_id"));
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(String.valueOf(q.param("from"))));
        } catch (java.text.ParseException e) {
            throw Fail.invalid("from is not a date: " + q.param("from"));
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < CALENDAR_PAGES; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i);
            o.addProperty("name", i == 0 ? "cover" : new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(c.getTime()));
            o.addProperty("url", layout(baby, i, null).get("url").getAsString());
            if (i > 0) c.add(Calendar.MONTH, 1);
            list.add(o);
        }
        return json(200, list);
    }

    /** A photo for the baby's calendars (form: baby_id, moment[...]); the answer is the calendar laid out anew. */
    private MockResponse addContent(Req q) {
        Account a = Accounts.user(store, q);
        long baby = babyOf(a, q.param("baby_id"));
        String picture = q.param("moment[picture]");
        if (picture == null || picture.isEmpty()) throw Fail.invalid("moment[picture] is missing");
        Photo p = new Photo();
        p.id = String.valueOf(store.nextId());
        p.babyId = baby;
        p.type = q.param("moment[type]") != null ? q.param("moment[type]") : "picture";
        p.picture = picture;
        p.content = q.param("moment[content]");
        p.taken_at_gmt = parseLong(String.valueOf(q.param("moment[taken_at_gmt]")));
        p.picture_width = (int) parseLong(String.valueOf(q.param("moment[picture_width]")));
        p.picture_height = (int) parseLong(String.valueOf(q.param("moment[picture_height]")));
        shop.photos.put(p.id, p);
        JsonObject o = new JsonObject();
        o.add("layouts", layouts(baby));
        return json(201, o);
    }
}
