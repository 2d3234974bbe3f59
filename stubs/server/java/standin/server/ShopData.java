// Stand-in for the shop server's database: catalogue, carts, addresses, coupons, orders, payments and works, in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's state. Field names are those of the shop's beans (com.raldevio.shop.beans), so the
 * handlers hand these objects to Gson as they are. The catalogue (products, variants, templates,
 * coupons, areas) is the store's own data, made here at start like a database seed; everything
 * else belongs to a user and is made by requests.
 */
public final class ShopData {
    static final String CURRENCY = "USD";
    static final String SUPPLIER = "Soltefen Shop";

    // ---- the catalogue ----

    static final class Image {
        String src;
        int width;
        int height;
    }

    static final class BarInfo {
        boolean show;
        String title;
    }

    static final class Product {
        long id;
        String name;
        String description;
        Image image;
        List<Image> images = new ArrayList<>();
        boolean valid = true;
        Boolean customizable;
        Config config = new Config();
        Map<String, Object> extra;
        /** What the product's works are: "album", "calendar", "lomo_card", or null for plain goods. */
        transient String workType;
        transient final List<Variant> variants = new ArrayList<>();
    }

    static final class Config {
        String prefer_price;
        float normal_price;
        float vip_price;
        String currency = CURRENCY;
        int variant_id;
        boolean virtual;
        boolean custom_buy;
        String default_variant;
        boolean allowAddToShoppingCart;
        String layout_type;
        String maker;
    }

    static final class Variant {
        long id;
        String name;
        float price;
        float vip_price;
        transient Product product;
    }

    /** PMAlbumTemplate / PMCalendarTemplate: the looks a product's works can take. */
    static final class Template {
        int id;
        String name;
        long variant_id;
        boolean virtual;
        boolean has_banner;
        String background;
        Map<String, String> description = new LinkedHashMap<>();
    }

    static final class Coupon {
        long id;
        String currency = CURRENCY;
        float max_discount;
        float min_consumption;
        String valid_from;
        String valid_to;
        Map<String, String> limitation = new LinkedHashMap<>();
    }

    static final class Area {
        int code;
        String name;
        transient final List<Area> children = new ArrayList<>();

        Area(int code, String name, Area... children) {
            this.code = code;
            this.name = name;
            for (Area c : children) this.children.add(c);
        }
    }

    // ---- a user's ----

    /** PMOrderAddress. */
    static final class Address {
        long id;
        String receiver_name;
        String phone;
        int province;
        String province_name;
        int city;
        String city_name;
        int district;
        String district_name;
        String address;
        boolean primary;
        transient long userId;
    }

    /** PMOrderGoods: a line of a cart or an order. */
    static final class Goods {
        long variant_id;
        long customizable_id;
        long shopping_cart_id;
        int quantity;
        String variant_name;
        String description;
        String cover_url;
        float price;
        float vip_price;
        String currency = CURRENCY;
        boolean active = true;
    }

    static final class ShippingMethod {
        String name = "Standard";
        float price = 5f;
        String currency = CURRENCY;
    }

    static final class TrackingDetail {
        String context;
        String time;
    }

    /** PMShipment. */
    static final class Shipment {
        long id;
        long order_id;
        String receiver_country = "CN";
        int receiver_province;
        int receiver_city;
        int receiver_district;
        String receiver_address;
        String receiver_full_address;
        String receiver_name;
        String receiver_phone;
        float shipping_cost;
        String shipped_at;
        String shipping_method;
        String shipping_company;
        String tracking_number;
        String currency = CURRENCY;
        String created_at;
        String updated_at;
        float supplier_shipping_cost;
        int checked;
        List<TrackingDetail> tracking_details = new ArrayList<>();
    }

    static final class Discount {
        long id;
        String category;
        float amount;
        transient long couponId;
    }

    /** PMOrder. state: paying, preparing, producing, delivering, refunding, completed, canceled. */
    public static final class Order {
        long id;
        public String state = "paying";
        float total;
        float item_total;
        float shipping_total;
        float discount_total;
        String currency = CURRENCY;
        List<Goods> items = new ArrayList<>();
        String created_at;
        Shipment shipment;
        List<Discount> discounts = new ArrayList<>();
        boolean can_use_balance;
        long balance_baby_id;
        float balance_total;
        boolean use_balance;
        String supplier_name = SUPPLIER;
        transient long userId;

        void recount() {
            item_total = 0;
            for (Goods g : items) item_total += g.price * g.quantity;
            discount_total = 0;
            for (Discount d : discounts) discount_total += d.amount;
            total = Math.max(0f, item_total + shipping_total - discount_total - balance_total);
        }

        boolean paid() {
            return !"paying".equals(state) && !"canceled".equals(state);
        }
    }

    /** A payment started at a payment service for an order; pending until the service settles it. */
    static final class Payment {
        String tradeNo;
        long orderId;
        String payType;
        float amount;
        String status = "pending";
    }

    /** A work on the bookshelf: a photo book, a calendar or photo cards, as the app saved it. */
    static final class Work {
        long id;
        String type;
        long userId;
        long babyId;
        long productId;
        long variantId;
        boolean virtual;
        Integer templateId;
        String layoutType;
        String fromDate;
        String toDate;
        int pagesCount;
        /** The pages as the app sent them (PhotoAlbumPage[] or the calendar's PageInfo[]). */
        JsonArray pages;
        final long createdAt = System.currentTimeMillis();
        long updatedAt = createdAt;
    }

    /** A photo the shop knows of a baby (baby_contents), for the calendars it lays out. */
    static final class Photo {
        String id;
        String type = "picture";
        String picture;
        int picture_width;
        int picture_height;
        String content;
        long taken_at_gmt;
        transient long babyId;
    }

    final Map<Long, Product> products = new LinkedHashMap<>();
    final Map<Long, Variant> variants = new LinkedHashMap<>();
    final Map<Long, List<Template>> templates = new LinkedHashMap<>();
    final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    final List<Area> provinces = new ArrayList<>();
    /** ShopBanner: what the shop home shows above the products; the seed has none. */
    final List<JsonObject> banners = new ArrayList<>();

    /** user -> cart lines (shopping_cart_id is the line's id). */
    final Map<Long, List<Goods>> carts = new LinkedHashMap<>();
    final Map<Long, Address> addresses = new LinkedHashMap<>();
    /** user -> coupon id -> "valid" or "used". */
    final Map<Long, Map<Long, String>> couponStates = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<Long, Work> works = new LinkedHashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> statistics = new ArrayList<>();

    ShopData() {
        Product book = product(1, "Photo book", "37 pages of your baby's photos, hard cover", "album", "bookMaker", 39.9f, 29.9f);
        book.config.variant_id = 4;
        variant(book, 11, "Photo book, standard", 39.9f, 29.9f);
        variant(book, 12, "Photo book, small", 29.9f, 22.9f);
        book.config.default_variant = "11";
        template(book, 101, "album_classic", 11);
        template(book, 102, "album_pastel", 11);

        Product calendar = product(2, "Wall calendar", "A year of your baby, one photo a month", "calendar", "calendarMaker", 19.9f, 14.9f);
        variant(calendar, 21, "Wall calendar", 19.9f, 14.9f);
        calendar.config.default_variant = "21";
        calendar.config.layout_type = "calendar_normal";
        template(calendar, 201, "calendar_normal", 21);

        Product cards = product(3, "Photo cards", "Twenty printed cards", "lomo_card", "lomoMaker", 9.9f, 7.9f);
        variant(cards, 31, "Photo cards", 9.9f, 7.9f);
        cards.config.default_variant = "31";

        Product frame = product(4, "Wooden frame", "A frame for one 6-inch print", null, "ProductBuy", 12.0f, 10.0f);
        variant(frame, 41, "Wooden frame", 12.0f, 10.0f);
        frame.customizable = false;
        frame.config.default_variant = "41";
        frame.config.allowAddToShoppingCart = true;

        Coupon c1 = new Coupon();
        c1.id = 501;
        c1.max_discount = 5f;
        c1.min_consumption = 30f;
        c1.valid_from = "2024-01-01T00:00:00.000Z";
        c1.valid_to = "2099-12-31T23:59:59.000Z";
        c1.limitation.put("description", "5 off orders of 30 or more");
        coupons.put(c1.id, c1);
        Coupon c2 = new Coupon();
        c2.id = 502;
        c2.max_discount = 3f;
        c2.min_consumption = 15f;
        c2.valid_from = c1.valid_from;
        c2.valid_to = c1.valid_to;
        c2.limitation.put("description", "3 off orders of 15 or more");
        coupons.put(c2.id, c2);

        provinces.add(new Area(11, "北京市", new Area(1101, "北京市", new Area(110101, "东城区"), new Area(110102, "西城区"))));
        provinces.add(new Area(31, "上海市", new Area(3101, "上海市", new Area(310101, "黄浦区"), new Area(310104, "徐汇区"))));
        provinces.add(new Area(44, "广东省", new Area(4401, "广州市", new Area(440103, "荔湾区")), new Area(4403, "深圳市", new Area(440303, "罗湖区"))));
    }

    private Product product(long id, String name, String description, String workType, String maker, float price, float vipPrice) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.description = description;
        p.workType = workType;
        p.customizable = workType != null;
        p.config.maker = maker;
        p.config.normal_price = price;
        p.config.vip_price = vipPrice;
        p.config.prefer_price = String.format(java.util.Locale.ROOT, "%.2f", price);
        Map<String, Object> extra = new LinkedHashMap<>();
        Map<String, Object> bottom = new LinkedHashMap<>();
        BarInfo button = new BarInfo();
        button.show = true;
        button.title = workType != null ? "Make it" : "Buy";
        bottom.put("button", button);
        extra.put("bottombar", bottom);
        p.extra = extra;
        products.put(id, p);
        return p;
    }

    private void variant(Product p, long id, String name, float price, float vipPrice) {
        Variant v = new Variant();
        v.id = id;
        v.name = name;
        v.price = price;
        v.vip_price = vipPrice;
        v.product = p;
        p.variants.add(v);
        variants.put(id, v);
    }

    private void template(Product p, int id, String name, long variantId) {
        Template t = new Template();
        t.id = id;
        t.name = name;
        t.variant_id = variantId;
        t.description.put("title", name);
        templates.computeIfAbsent(p.id, k -> new ArrayList<>()).add(t);
    }
}
