// Stand-in for the shop server's endpoints (com/raldevio/shop/server/service/ShopService, StatisticsService): catalogue, cart, addresses, coupons, orders, payments.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import standin.server.ShopData.Address;
import standin.server.ShopData.Area;
import standin.server.ShopData.Coupon;
import standin.server.ShopData.Discount;
import standin.server.ShopData.Goods;
import standin.server.ShopData.Order;
import standin.server.ShopData.Payment;
import standin.server.ShopData.Product;
import standin.server.ShopData.ShippingMethod;
import standin.server.ShopData.Variant;
import standin.server.ShopData.Work;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.Account;

import static standin.server.StandInServer.GSON;
import static standin.server.StandInServer.json;
import static standin.server.StandInServer.noContent;

/**
 * The shop's API lives under "shop/api/" (the host that user/visa_for_shop hands out, plus the
 * "api/" the shop puts after it); the shop's token is a session of the account ("shop" kind). An
 * error goes out as {"message": ...}, which the shop reads into PMServerErr. An order stays
 * "paying" until it is paid; the payment services (Stripe, WeChat Pay, Alipay, PayPal) are the
 * stand-in's too: they always decline, and only a test marks an order paid (ShopData.Order.state).
 */
final class Shop {
    static final String API = "shop/api/";
    static final String STATISTICS_SECRET = "STATISTICS_SIGNATURE_SECRET";

    private final StandInServer server;
    private final Store store;
    private final ShopData shop;

    Shop(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.shop = server.store.shop;
    }

    /** A route of the shop's API: a Fail goes out as {"message": ...}. */
    static void route(StandInServer server, String method, String path, StandInServer.Handler h) {
        server.route(method, API + path, q -> {
            try {
                return h.handle(q);
            } catch (Fail f) {
                JsonObject o = new JsonObject();
                o.addProperty("message", f.getMessage());
                return json(f.status, o);
            }
        });
    }

    void register() {
        route(server, "GET", "hello", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("stripe_public_key", "pk_test_standin");
            return json(200, o);
        });
        route(server, "GET", "banners", q -> {
            user(q);
            JsonArray a = new JsonArray();
            shop.banners.forEach(a::add);
            return json(200, a);
        });
        route(server, "GET", "my_babies", q -> json(200, Babies.babiesOf(store, user(q))));
        route(server, "GET", "products/list", q -> {
            user(q);
            JsonObject o = new JsonObject();
            o.add("optimization", GSON.toJsonTree(shop.products.values()));
            return json(200, o);
        });
        route(server, "GET", "products", q -> {
            user(q);
            return json(200, GSON.toJsonTree(shop.products.values()));
        });
        route(server, "GET", "products/{id}", q -> {
            user(q);
            return json(200, GSON.toJsonTree(product(q.path("id"))));
        });
        route(server, "GET", "coupons", this::coupons);
        route(server, "GET", "shopping_carts", this::cart);
        route(server, "POST", "shopping_carts", this::addToCart);
        route(server, "POST", "shopping_carts/batch_destroy", this::removeFromCart);
        route(server, "GET", "addresses", q -> json(200, GSON.toJsonTree(addressesOf(user(q).id))));
        route(server, "POST", "addresses", q -> saveAddress(q, null));
        route(server, "PUT", "addresses/{id}", q -> saveAddress(q, address(q, q.path("id"))));
        route(server, "DELETE", "addresses/{id}", q -> {
            shop.addresses.remove(address(q, q.path("id")).id);
            return noContent();
        });
        route(server, "GET", "areas/cn/provinces", q -> areas(shop.provinces));
        route(server, "GET", "areas/cn/provinces/{id}", q -> areas(area(shop.provinces, q.path("id")).children));
        route(server, "GET", "areas/cn/provinces/{province_id}/cities/{city_id}",
                q -> areas(area(area(shop.provinces, q.path("province_id")).children, q.path("city_id")).children));
        route(server, "POST", "orders/build", this::buildOrder);
        route(server, "POST", "orders", this::submitOrder);
        route(server, "GET", "orders", this::orders);
        route(server, "GET", "orders/{id}", q -> json(200, GSON.toJsonTree(order(q))));
        route(server, "PUT", "orders/{id}", this::updateBalance);
        route(server, "DELETE", "orders/{id}", this::deleteOrder);
        route(server, "POST", "orders/{id}/cancel", this::cancelOrder);
        route(server, "POST", "orders/{id}/receipt", q -> {
            Order o = order(q);
            if (!"delivering".equals(o.state)) throw Fail.invalid("Only a delivered order can be received");
            o.state = "completed";
            return json(200, GSON.toJsonTree(o));
        });
        route(server, "POST", "orders/{id}/discounts", this::useDiscount);
        route(server, "DELETE", "orders/{order_id}/discounts/{discount_id}", this::dropDiscount);
        route(server, "POST", "orders/{id}/payment", this::payOrder);
        route(server, "POST", "orders/{id}/do_pay", this::doPay);
        route(server, "POST", "feedbacks", q -> {
            Account a = user(q);
            JsonObject f = new JsonObject();
            f.addProperty("user_id", a.id);
            f.addProperty("content", q.param("feedback[content]"));
            f.addProperty("category", q.param("feedback[category]"));
            shop.feedbacks.add(f);
            return json(201, f);
        });

        // StatisticsService: the shop's events, signed with md5("secret:timestamp:user agent")
        server.route("POST", "datasource/app", this::statistics);
        // the payment services' side: what their SDKs do once the app hands them a payment
        server.route("POST", "standin/payments/{trade}/pay", this::settle);
        server.route("GET", "standin/paypal", this::paypal);
    }

    // ---- helpers ----

    private Account user(Req q) {
        return Accounts.user(store, q);
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw Fail.notFound("No such item: " + s);
        }
    }

    private Product product(String id) {
        Product p = shop.products.get(id(id));
        if (p == null) throw Fail.notFound("No such product");
        return p;
    }

    private Address address(Req q, String id) {
        Address a = shop.addresses.get(id(id));
        if (a == null || a.userId != user(q).id) throw Fail.notFound("No such address");
        return a;
    }

    private List<Address> addressesOf(long userId) {
        List<Address> list = new ArrayList<>();
        for (Address a : shop.addresses.values()) {
            if (a.userId == userId) list.add(a);
        }
        return list;
    }

    private Order order(Req q) {
        Order o = shop.orders.get(id(q.path("id") != null ? q.path("id") : q.path("order_id")));
        if (o == null || o.userId != user(q).id) throw Fail.notFound("No such order");
        return o;
    }

    private static Area area(List<Area> list, String code) {
        for (Area a : list) {
            if (String.valueOf(a.code).equals(code)) return a;
        }
        throw Fail.notFound("No such area");
    }

    private static MockResponse areas(List<Area> list) {
        JsonObject o = new JsonObject();
        o.add("areas", GSON.toJsonTree(list));
        return json(200, o);
    }

    private JsonObject body(Req q) {
        JsonElement e = q.json();
        if (e == null || !e.isJsonObject()) throw Fail.invalid("A JSON body is needed");
        return e.getAsJsonObject();
    }

    private static long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    /** A line of goods for variant and work; inactive when the work is missing or not the user's. */
    private Goods goods(long userId, long variantId, long customizableId, int quantity) {
        Variant v = shop.variants.get(variantId);
        if (v == null) throw Fail.notFound("No such product variant: " + variantId);
        if (quantity < 1) throw Fail.invalid("The quantity must be at least 1");
        Goods g = new Goods();
        g.variant_id = variantId;
        g.customizable_id = customizableId;
        g.quantity = quantity;
        g.variant_name = v.name;
        g.description = v.product.description;
        g.cover_url = v.product.image != null ? v.product.image.src : null;
        g.price = v.price;
        g.vip_price = v.vip_price;
        g.active = v.product.valid;
        if (v.product.workType != null) {
            Work w = shop.works.get(customizableId);
            g.active &= w != null && w.userId == userId && w.type.equals(v.product.workType);
        }
        return g;
    }

    // ---- cart ----

    private MockResponse cart(Req q) {
        List<Goods> lines = shop.carts.getOrDefault(user(q).id, new ArrayList<>());
        JsonObject o = new JsonObject();
        o.addProperty("multi_supplier", false);
        JsonArray list = new JsonArray();
        if (!lines.isEmpty()) list.add(group(lines));
        o.add("list", list);
        return json(200, o);
    }

    private static JsonObject group(List<Goods> items) {
        JsonObject g = new JsonObject();
        g.addProperty("supplier_name", ShopData.SUPPLIER);
        JsonArray methods = new JsonArray();
        methods.add(GSON.toJsonTree(new ShippingMethod()));
        g.add("shipping_methods", methods);
        g.add("items", GSON.toJsonTree(items));
        return g;
    }

    /** {"shopping_cart": {variant_id, customizable_id, quantity}}: the same goods again add up. */
    private MockResponse addToCart(Req q) {
        Account a = user(q);
        JsonElement line = body(q).get("shopping_cart");
        if (line == null || !line.isJsonObject()) throw Fail.invalid("shopping_cart is missing");
        JsonObject p = line.getAsJsonObject();
        long quantityField = num(p, "quantity");
        Goods g = goods(a.id, num(p, "variant_id"), num(p, "customizable_id"), quantityField == 0 ? 1 : (int) quantityField);
        if (!g.active) throw Fail.invalid("This item can't be bought: its work is missing");
        List<Goods> lines = shop.carts.computeIfAbsent(a.id, k -> new ArrayList<>());
        for (Goods old : lines) {
            if (old.variant_id == g.variant_id && old.customizable_id == g.customizable_id) {
                old.quantity += g.quantity;
                return json(201, GSON.toJsonTree(old));
            }
        }
        g.shopping_cart_id = store.nextId();
        lines.add(g);
        return json(201, GSON.toJsonTree(g));
    }

    private MockResponse removeFromCart(Req q) {
        Account a = user(q);
        JsonElement ids = body(q).get("ids");
        if (ids == null || !ids.isJsonArray()) throw Fail.invalid("ids is missing");
        List<Long> gone = new ArrayList<>();
        ids.getAsJsonArray().forEach(e -> gone.add(e.getAsLong()));
        List<Goods> lines = shop.carts.get(a.id);
        if (lines != null) lines.removeIf(g -> gone.contains(g.shopping_cart_id));
        return noContent();
    }

    // ---- addresses ----

    /** {"address": PMOrderAddress}; every part is needed, and the first address is the primary one. */
    private MockResponse saveAddress(Req q, Address old) {
        Account a = user(q);
        JsonElement e = body(q).get("address");
        if (e == null || !e.isJsonObject()) throw Fail.invalid("address is missing");
        Address in = GSON.fromJson(e, Address.class);
        if (blank(in.receiver_name)) throw Fail.invalid("The receiver's name is missing");
        if (blank(in.phone)) throw Fail.invalid("The phone number is missing");
        if (blank(in.address)) throw Fail.invalid("The street address is missing");
        Area p = area(shop.provinces, String.valueOf(in.province));
        Area c = area(p.children, String.valueOf(in.city));
        Area d = area(c.children, String.valueOf(in.district));
        Address saved = old != null ? old : new Address();
        if (old == null) {
            saved.id = store.nextId();
            saved.userId = a.id;
            saved.primary = addressesOf(a.id).isEmpty();
            shop.addresses.put(saved.id, saved);
        }
        saved.receiver_name = in.receiver_name.trim();
        saved.phone = in.phone.trim();
        saved.address = in.address.trim();
        saved.province = p.code;
        saved.province_name = p.name;
        saved.city = c.code;
        saved.city_name = c.name;
        saved.district = d.code;
        saved.district_name = d.name;
        if (in.primary && !saved.primary) {
            for (Address other : addressesOf(a.id)) other.primary = other == saved;
        }
        return json(old == null ? 201 : 200, GSON.toJsonTree(saved));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- coupons ----

    private Map<Long, String> couponStates(long userId) {
        Map<Long, String> states = shop.couponStates.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (Long id : shop.coupons.keySet()) states.putIfAbsent(id, "valid");
        return states;
    }

    /** The user's coupons that can still be used. */
    private MockResponse coupons(Req q) {
        Map<Long, String> states = couponStates(user(q).id);
        JsonArray list = new JsonArray();
        for (Coupon c : shop.coupons.values()) {
            if (!"valid".equals(states.get(c.id))) continue;
            JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
            o.addProperty("state", "valid");
            list.add(o);
        }
        return json(200, list);
    }

    /** category "coupon", identifier the coupon id: one coupon an order, if the order reaches its minimum. */
    private MockResponse useDiscount(Req q) {
        Order o = order(q);
        if (o.paid()) throw Fail.invalid("This order is paid already");
        if (!"coupon".equals(q.param("category"))) throw Fail.invalid("Unknown discount: " + q.param("category"));
        Coupon c = shop.coupons.get(id(String.valueOf(q.param("identifier"))));
        Map<Long, String> states = couponStates(o.userId);
        if (c == null || !"valid".equals(states.get(c.id))) throw Fail.notFound("No such coupon, or it is used");
        for (Discount d : o.discounts) {
            if ("coupon".equals(d.category)) throw Fail.invalid("This order has a coupon already");
        }
        if (o.item_total < c.min_consumption) throw Fail.invalid("This coupon needs an order of " + c.min_consumption + " or more");
        Discount d = new Discount();
        d.id = store.nextId();
        d.category = "coupon";
        d.amount = c.max_discount;
        d.couponId = c.id;
        o.discounts.add(d);
        states.put(c.id, "used");
        o.recount();
        return json(200, GSON.toJsonTree(o));
    }

    private MockResponse dropDiscount(Req q) {
        Order o = order(q);
        if (o.paid()) throw Fail.invalid("This order is paid already");
        long id = id(q.path("discount_id"));
        for (Iterator<Discount> it = o.discounts.iterator(); it.hasNext(); ) {
            Discount d = it.next();
            if (d.id != id) continue;
            it.remove();
            if (d.couponId != 0) couponStates(o.userId).put(d.couponId, "valid");
            o.recount();
            return json(200, GSON.toJsonTree(o));
        }
        throw Fail.notFound("No such discount on this order");
    }

    // ---- orders ----

    /** {"list": [PMCreateOrderParams]}: the goods priced, in one supplier group, with the user's addresses. */
    private MockResponse buildOrder(Req q) {
        Account a = user(q);
        JsonElement list = body(q).get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw Fail.invalid("Nothing to order");
        List<Goods> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            Goods g = goods(a.id, num(p, "variant_id"), num(p, "customizable_id"), (int) Math.max(1, num(p, "quantity")));
            g.shopping_cart_id = num(p, "shopping_cart_id");
            items.add(g);
        }
        JsonObject o = new JsonObject();
        JsonArray creator = new JsonArray();
        creator.add(group(items));
        o.add("creator", creator);
        List<Address> addresses = addressesOf(a.id);
        addresses.sort((x, y) -> Boolean.compare(y.primary, x.primary));
        o.add("addresses", GSON.toJsonTree(addresses));
        return json(200, o);
    }

    /**
     * SubmitOrderParamList {shipments: [PMCreateOrderParams], shopping_cart_ids} or OrderShipment
     * {shipments: [Shipment]}: one order, shipped to the address given (a virtual product needs none).
     */
    private MockResponse submitOrder(Req q) {
        Account a = user(q);
        JsonObject b = body(q);
        JsonElement shipments = b.get("shipments");
        if (shipments == null || !shipments.isJsonArray() || shipments.getAsJsonArray().size() == 0) throw Fail.invalid("Nothing to order");
        Order o = new Order();
        o.userId = a.id;
        Address to = null;
        boolean physical = false;
        for (JsonElement e : shipments.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            Goods g = goods(a.id, num(p, "variant_id"), num(p, "customizable_id"), (int) Math.max(1, num(p, "quantity")));
            if (!g.active) throw Fail.invalid(g.variant_name + " can't be bought: its work is missing");
            physical |= !shop.variants.get(g.variant_id).product.config.virtual;
            long addressId = num(p, "address_id");
            if (addressId != 0) to = address(q, String.valueOf(addressId));
            o.items.add(g);
        }
        if (physical && to == null) throw Fail.invalid("Please choose a delivery address");
        o.id = store.nextId();
        o.created_at = Store.iso(System.currentTimeMillis());
        if (to != null) {
            ShopData.Shipment s = new ShopData.Shipment();
            s.id = store.nextId();
            s.order_id = o.id;
            s.receiver_province = to.province;
            s.receiver_city = to.city;
            s.receiver_district = to.district;
            s.receiver_address = to.address;
            s.receiver_full_address = to.province_name + to.city_name + to.district_name + to.address;
            s.receiver_name = to.receiver_name;
            s.receiver_phone = to.phone;
            ShippingMethod m = new ShippingMethod();
            s.shipping_method = m.name;
            s.shipping_cost = m.price;
            s.created_at = o.created_at;
            s.updated_at = o.created_at;
            o.shipment = s;
            o.shipping_total = m.price;
        }
        o.recount();
        shop.orders.put(o.id, o);
        JsonElement cartIds = b.get("shopping_cart_ids");
        List<Goods> lines = shop.carts.get(a.id);
        if (cartIds != null && cartIds.isJsonArray() && lines != null) {
            List<Long> gone = new ArrayList<>();
            cartIds.getAsJsonArray().forEach(e -> gone.add(e.getAsLong()));
            lines.removeIf(g -> gone.contains(g.shopping_cart_id));
        }
        StandInServer.log("shop order " + o.id + " of account " + a.id + ": " + o.total + " " + o.currency);
        return json(201, GSON.toJsonTree(o));
    }

    /** type: a state, or "all" / none for every order; newest first. */
    private MockResponse orders(Req q) {
        Account a = user(q);
        String type = q.param("type");
        List<Order> list = new ArrayList<>();
        for (Order o : shop.orders.values()) {
            if (o.userId == a.id && (type == null || type.isEmpty() || "all".equals(type) || type.equals(o.state))) list.add(0, o);
        }
        return json(200, GSON.toJsonTree(list));
    }

    /** {"order": {use_balance, balance_baby_id}}: the shop holds no balance for anyone, so nothing is taken off. */
    private MockResponse updateBalance(Req q) {
        Order o = order(q);
        if (o.paid()) throw Fail.invalid("This order is paid already");
        JsonElement e = body(q).get("order");
        if (e == null || !e.isJsonObject()) throw Fail.invalid("order is missing");
        JsonObject p = e.getAsJsonObject();
        o.use_balance = p.has("use_balance") && p.get("use_balance").getAsBoolean();
        o.balance_baby_id = num(p, "balance_baby_id");
        o.balance_total = 0;
        o.recount();
        return json(200, GSON.toJsonTree(o));
    }

    private MockResponse deleteOrder(Req q) {
        Order o = order(q);
        if (!"canceled".equals(o.state) && !"completed".equals(o.state)) throw Fail.invalid("Only a canceled or completed order can be deleted");
        shop.orders.remove(o.id);
        return noContent();
    }

    /** An unpaid order is canceled (its coupon comes back); a paid one not yet shipped goes to refunding. */
    private MockResponse cancelOrder(Req q) {
        Order o = order(q);
        if ("paying".equals(o.state)) {
            o.state = "canceled";
            for (Discount d : o.discounts) {
                if (d.couponId != 0) couponStates(o.userId).put(d.couponId, "valid");
            }
        } else if ("preparing".equals(o.state)) {
            o.state = "refunding";
        } else {
            throw Fail.invalid("This order can't be canceled now");
        }
        return json(200, GSON.toJsonTree(o));
    }

    // ---- payments ----

    /**
     * pay_type alipay_secure, weipay_app, stripe or paypal_wap: a payment at that service, and what
     * the app hands to its SDK. "paid" tells whether the order is paid already.
     */
    private MockResponse payOrder(Req q) {
        Order o = order(q);
        JsonObject out = new JsonObject();
        out.addProperty("paid", o.paid());
        if (o.paid()) return json(200, out);
        if ("canceled".equals(o.state)) throw Fail.invalid("This order is canceled");
        String type = q.param("pay_type");
        Payment p = new Payment();
        p.tradeNo = "T" + o.id + "_" + Store.token().substring(0, 12);
        p.orderId = o.id;
        p.payType = type;
        p.amount = o.total;
        String amount = String.format(java.util.Locale.ROOT, "%.2f", o.total);
        if ("alipay_secure".equals(type)) {
            out.addProperty("alipay_secure_params", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + p.tradeNo
                    + "&total_amount=" + amount + "&subject=Order%20" + o.id);
        } else if ("weipay_app".equals(type)) {
            out.addProperty("appid", "wxstandin");
            out.addProperty("partnerid", "standin");
            out.addProperty("prepayid", p.tradeNo);
            out.addProperty("noncestr", Store.token().substring(0, 16));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("sign", md5(p.tradeNo + ":" + amount));
        } else if ("stripe".equals(type)) {
            out.addProperty("client_secret", "pi_" + p.tradeNo + "_secret_" + Store.token().substring(0, 12));
        } else if ("paypal_wap".equals(type)) {
            out.addProperty("url", server.url() + "/standin/paypal?token=" + p.tradeNo);
        } else {
            throw Fail.invalid("Unknown payment type: " + type);
        }
        shop.payments.put(p.tradeNo, p);
        StandInServer.log("payment " + p.tradeNo + " (" + type + ") of order " + o.id + ": " + amount);
        return json(200, out);
    }

    /** PayPal's return: token is the payment; paid only when PayPal settled it. */
    private MockResponse doPay(Req q) {
        Order o = order(q);
        Payment p = shop.payments.get(String.valueOf(q.param("token")));
        if (p == null || p.orderId != o.id) throw Fail.notFound("No such payment");
        if (!"paid".equals(p.status)) throw new Fail(402, 402, "payment", "The payment was not completed");
        return json(200, GSON.toJsonTree(o));
    }

    /** The payment service settles a payment (what its SDK does when the user pays): declined. */
    private MockResponse settle(Req q) {
        Payment p = declined(q.path("trade"));
        JsonObject out = new JsonObject();
        out.addProperty("trade_no", p.tradeNo);
        out.addProperty("status", p.status);
        return json(200, out);
    }

    /**
     * PayPal's payment page (paypal_wap's url, token the payment): it declines the payment and sends the browser
     * back to the shop's cancel address, which the app's PayPal screen takes as not paid.
     */
    private MockResponse paypal(Req q) {
        Payment p = declined(String.valueOf(q.param("token")));
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", server.url() + "/" + API + "orders/" + p.orderId + "/paypal_cancel?token=" + p.tradeNo);
    }

    /** What every payment stand-in answers: a pending payment is declined; its order stays unpaid. */
    private Payment declined(String tradeNo) {
        Payment p = shop.payments.get(tradeNo);
        if (p == null) throw Fail.notFound("No such payment");
        if ("pending".equals(p.status)) {
            p.status = "declined";
            StandInServer.log("payment " + p.tradeNo + ": declined");
        }
        return p;
    }

    /** A paid order leaves the warehouse: tracking number, company, a first tracking step. */
    static void ship(ShopData shop, long orderId) {
        Order o = shop.orders.get(orderId);
        if (o == null || !"preparing".equals(o.state) || o.shipment == null) throw new IllegalStateException("Order " + orderId + " is not paid or has nothing to ship");
        o.state = "delivering";
        o.shipment.shipping_company = "Standin Express";
        o.shipment.tracking_number = "SE" + (100000 + o.id);
        o.shipment.shipped_at = Store.iso(System.currentTimeMillis());
        ShopData.TrackingDetail t = new ShopData.TrackingDetail();
        t.context = "Picked up at the warehouse";
        t.time = o.shipment.shipped_at;
        o.shipment.tracking_details.add(0, t);
    }

    // ---- statistics ----

    private MockResponse statistics(Req q) {
        if (Statistics.signed(q, Statistics.SECRET)) return Statistics.keep(store, q); // the app's own statistics
        if (!Statistics.signed(q, STATISTICS_SECRET)) {
            throw new Fail(403, 403, "signature", "Bad signature");
        }
        JsonElement b = q.json();
        if (b == null || !b.isJsonObject()) throw Fail.invalid("A JSON body is needed");
        shop.statistics.add(b.getAsJsonObject());
        return json(201, new JsonObject());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
