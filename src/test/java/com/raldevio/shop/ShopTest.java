package com.raldevio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldevio.shop.beans.PMBaby;
import com.raldevio.shop.beans.PMCreateOrderParams;
import com.raldevio.shop.beans.PMOrder;
import com.raldevio.shop.beans.PMPhoto;
import com.raldevio.shop.beans.PMUser;
import com.raldevio.shop.events.PMBabySelectedEvent;
import com.raldevio.shop.events.PMSelectImgsCallback;
import com.raldevio.shop.ui.PMMainActivity;
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity;
import com.raldevio.shop.ui.cart.PMCartActivity;
import com.raldevio.shop.ui.coupons.PMCouponsActivity;
import com.raldevio.shop.ui.orders.PMCreateOrderActivity;
import com.raldevio.shop.ui.orders.PMDeliveryAddressActivity;
import com.raldevio.shop.ui.orders.PMDeliveryDetailsActivity;
import com.raldevio.shop.ui.orders.PMEditAddressActivity;
import com.raldevio.shop.ui.orders.PMPayOrderActivity;
import com.raldevio.shop.ui.orders.PMPaymentResultActivity;
import com.raldevio.shop.ui.products.PMProductDetailActivity;
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity;
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper;
import com.raldevio.shop.utils.RaldeVio;
import com.raldevio.shop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * The shop's screens against the stand-in server, signed in as a new account with one baby, the shop
 * opened to it by user/visa_for_shop. Payments go through WeChat Pay, whose SDK is played by ShadowWXAPIFactory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShopTest.ShadowWXAPIFactory.class, ShopTest.ShadowRetrofitPlatform.class},
        instrumentedPackages = {"com.tencent.mm.opensdk.openapi", "retrofit2"})
public class ShopTest {
    static StandInServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private String shopToken;
    private long babyId;
    private final PMBaby baby = new PMBaby();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * WeChat's SDK: WeChat pays the order at the payment stand-in, which answers paid or declined,
     * then returns to the app's WXPayEntryActivity, whose handleIntent hands the PayResp on.
     */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
                if (m.getName().equals("sendReq")) {
                    PayResp resp = new PayResp();
                    resp.prepayId = ((PayReq) args[0]).prepayId;
                    String status = call("POST", server.url() + "/standin/payments/" + resp.prepayId + "/pay", null, "{}").getAsJsonObject().get("status").getAsString();
                    resp.errCode = "paid".equals(status) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
                    Bundle b = new Bundle();
                    resp.toBundle(b);
                    context.startActivity(new Intent(context, WXPayEntryActivity.class).putExtras(b));
                    return true;
                }
                if (m.getName().equals("handleIntent")) {
                    ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                    return true;
                }
                return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? (Object) 0 : null;
            });
        }
    }

    /** Retrofit's Android platform: callbacks on the main thread (on the JVM they would come on OkHttp's threads). */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            return new Handler(Looper.getMainLooper())::post;
        }
    }

    @Before
    public void signIn() throws Exception {
        server = new StandInServer();
        server.start();
        RaldeVio.init(RuntimeEnvironment.getApplication());
        String token = call("POST", server.url() + "/users", null,
                new FormBody.Builder().add("user[email]", "shop" + System.nanoTime() + "@example.com").add("user[password]", "secret1").build())
                .getAsJsonObject().get("auth_token").getAsString();
        babyId = call("POST", server.url() + "/babies", token, new FormBody.Builder().add("baby[name]", "Mia").build())
                .getAsJsonObject().get("id").getAsLong();
        JsonObject visa = call("GET", server.url() + "/user/visa_for_shop", token, null).getAsJsonObject();
        assertTrue(visa.get("enabled").getAsBoolean());
        shopToken = visa.get("token").getAsString();
        RaldeVio.init4Soltefen(server.url(), token, visa.get("host").getAsString(), shopToken, null, "test", null);
        assertTrue(RaldeVio.hasInitialized());
        baby.setId(babyId);
        baby.setName("Mia");
        PMUser.INSTANCE.setThBaby(baby);
    }

    @After
    public void shutdown() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Locale.setDefault(Locale.US);
        server.shutdown();
    }

    // ---- 81: home, product, making one ----

    @Test
    public void homeListsTheProductsAndAProductStartsAPhotoBook() {
        PMMainActivity main = open(PMMainActivity.class, null);
        BaseQuickAdapter<?, ?> products = adapter(main, R.id.shop_rv);
        await(() -> products.getData().size() == 4);
        products.getOnItemClickListener().onItemClick(products, new View(main), 0);
        PMProductDetailActivity detail = open(PMProductDetailActivity.class, next(main));
        await(() -> "Photo book".contentEquals(detail.getTitle()));
        EventBus.getDefault().post(new PMBabySelectedEvent(baby)); // the host's baby picker
        Intent make = next(detail);
        assertEquals(PMAlbumPreviewActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(1L, make.getLongExtra("product_id", 0));
        assertEquals(11L, make.getLongExtra("variant_id", 0));
    }

    // ---- 84: a photo book of 40 photos, saved and put in the cart ----

    @Test
    public void aPhotoBookIsSavedToTheShelfAndAddedToTheCart() throws Exception {
        Intent intent = new Intent().putExtra("baby_id", String.valueOf(babyId)).putExtra("preview_type", 4)
                .putExtra("product_id", 1L).putExtra("variant_id", 11L);
        PMAlbumPreviewActivity preview = open(PMAlbumPreviewActivity.class, intent);
        View save = preview.findViewById(R.id.photo_album_preview_save);
        await(() -> rows(preview, R.id.photo_album_preview_cover_list) == 2); // the product's two covers
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // they slide in; nothing to save yet
        assertEquals(View.GONE, save.getVisibility());
        PMPhoto[] photos = new PMPhoto[40];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new PMPhoto();
            photos[i].setId("p" + i);
            photos[i].setPicture(server.url() + "/shop/api/calendars/pages/" + i + ".png");
            photos[i].setTaken_at_gmt(1700000000000L + i * 86400000L);
        }
        EventBus.getDefault().post(new PMSelectImgsCallback(PMAlbumPreviewActivity.class.getName(), photos)); // the host's photo picker
        await(() -> save.getVisibility() == View.VISIBLE); // the 40 photos are laid out on the 37 pages
        save.performClick();
        await(() -> PhotoAlbumDataHelper.Companion.getGAlbumData().ordered());
        JsonObject work = shop("GET", "works?page=1&generated=false&baby_id=" + babyId, null).getAsJsonObject().getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals(37, work.getAsJsonObject("preview").get("pages_count").getAsInt());
        preview.findViewById(R.id.btn_add).performClick();
        await(() -> shop("GET", "shopping_carts", null).getAsJsonObject().getAsJsonArray("list").size() == 1);
        JsonObject line = shop("GET", "shopping_carts", null).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(work.get("id").getAsLong(), line.get("customizable_id").getAsLong());
    }

    // ---- 82: cart, two addresses, an order, a coupon on it ----

    @Test
    public void cartAddressesOrderAndCoupon() {
        long cartId = shop("POST", "shopping_carts", "{\"shopping_cart\":{\"variant_id\":41,\"quantity\":3}}").getAsJsonObject().get("shopping_cart_id").getAsLong();
        PMCartActivity cart = open(PMCartActivity.class, null);
        await(() -> rows(cart, R.id.shop_cart_rv) > 0 && cart.findViewById(R.id.shop_cart_empty).getVisibility() == View.GONE);

        PMDeliveryAddressActivity list = open(PMDeliveryAddressActivity.class, null);
        for (String name : new String[]{"Li Lei", "Han Meimei"}) {
            list.findViewById(R.id.btn_add).performClick();
            saveAddress(open(PMEditAddressActivity.class, next(list)), name);
        }
        await(() -> adapter(list, R.id.recycler_view).getData().size() == 2);

        ArrayList<PMCreateOrderParams> items = new ArrayList<>();
        PMCreateOrderParams item = new PMCreateOrderParams(41, 0, 3, 0);
        item.setShopping_cart_id(cartId);
        items.add(item);
        PMCreateOrderActivity create = open(PMCreateOrderActivity.class, new Intent().putExtra("DATA", items));
        await(() -> ((TextView) create.findViewById(R.id.total_price)).getText().toString().contains("41"));
        create.findViewById(R.id.btn_submit).performClick();
        Intent pay = next(create);
        PMOrder order = (PMOrder) pay.getSerializableExtra("DATA");
        assertEquals("paying", order.getState());
        assertEquals(41f, order.getTotal(), 0.001f);
        assertEquals(0, shop("GET", "shopping_carts", null).getAsJsonObject().getAsJsonArray("list").size());

        PMPayOrderActivity payOrder = open(PMPayOrderActivity.class, pay);
        TextView coupons = payOrder.findViewById(R.id.coupon_count);
        await(() -> coupons.getText().toString().equals(payOrder.getString(R.string.pay_order_coupon_count, 2)));
        coupons.performClick();
        PMCouponsActivity choose = open(PMCouponsActivity.class, next(payOrder));
        BaseQuickAdapter<?, ?> couponList = adapter(choose, R.id.shop_coupons_rv);
        couponList.getOnItemClickListener().onItemClick(couponList, new View(choose), 0);
        await(() -> ((TextView) payOrder.findViewById(R.id.summary)).getText().toString().contains("36"));
        assertEquals(36f, shop("GET", "orders/" + order.getId(), null).getAsJsonObject().get("total").getAsFloat(), 0.001f);
    }

    @Test
    public void anAddressWithoutANameIsRefusedWithTheShopsMessage() {
        PMEditAddressActivity edit = open(PMEditAddressActivity.class, null);
        ((TextView) edit.findViewById(R.id.phone)).setText("13800000000");
        edit.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(edit.getString(R.string.edit_address_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop("GET", "addresses", null).getAsJsonArray().size());
    }

    // ---- 83: paying by WeChat Pay ----

    @Test
    public void anOrderStaysUnpaidWhenThePaymentIsDeclined() {
        assertEquals("paying", pay(false));
    }

    @Test
    public void anOrderIsPaidWhenThePaymentServiceSettlesIt() {
        server.setPaymentsSucceed(true); // the payment stand-in, set by the test
        assertEquals("preparing", pay(true));
    }

    // ---- 85: bookshelf and delivery ----

    @Test
    public void theBookshelfShowsTheBabysWorksAndAShippedOrderItsDelivery() {
        long work = shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":2,\"pages\":["
                + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]},{\"page\":1,\"photos\":[{\"photo_id\":\"2\",\"uri\":\"b.jpg\"}]}]}")
                .getAsJsonObject().get("customizable_id").getAsLong();
        PMBookShelfActivity shelf = open(PMBookShelfActivity.class, null);
        BaseQuickAdapter<?, ?> works = adapter(shelf, R.id.recycler_view);
        await(() -> works.getData().size() == 3); // one work and two blanks: a row of three
        assertEquals(work, ((com.raldevio.shop.beans.BookShelfItem) works.getData().get(0)).getId());

        server.setPaymentsSucceed(true);
        long order = order();
        JsonObject payment = shop("POST", "orders/" + order + "/payment", new FormBody.Builder().add("pay_type", "alipay_secure").build()).getAsJsonObject();
        String trade = payment.get("alipay_secure_params").getAsString().replaceAll(".*out_trade_no=([^&]+).*", "$1");
        call("POST", server.url() + "/standin/payments/" + trade + "/pay", null, "{}");
        server.shipOrder(order);
        PMOrder shipped = new Gson().fromJson(shop("GET", "orders/" + order, null), PMOrder.class);
        PMDeliveryDetailsActivity details = open(PMDeliveryDetailsActivity.class, new Intent().putExtra("DATA", shipped.getShipment()));
        RecyclerView rows = details.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() == 2); // the header and one tracking step
        View header = rows.getChildAt(0);
        assertEquals(shipped.getShipment().getTracking_number(), ((TextView) header.findViewById(R.id.number)).getText().toString());
        assertEquals("Standin Express", ((TextView) header.findViewById(R.id.company)).getText().toString());
    }

    // ---- helpers ----

    /** Pays a new order by WeChat Pay on PMPayOrderActivity; gives the order's state on the server after the result screen. */
    private String pay(boolean paid) {
        Locale.setDefault(Locale.CHINA); // WeChat Pay and Alipay are offered in China
        long id = order();
        PMOrder order = new Gson().fromJson(shop("GET", "orders/" + id, null), PMOrder.class);
        PMPayOrderActivity pay = open(PMPayOrderActivity.class, new Intent().putExtra("DATA", (Serializable) order));
        pay.findViewById(R.id.wechat_pay_layout).performClick();
        pay.findViewById(R.id.btn_buy).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, next(pay)).create(); // WeChat comes back to the app
        PMPaymentResultActivity result = open(PMPaymentResultActivity.class, next(pay));
        assertEquals(result.getString(paid ? R.string.payment_result_success : R.string.payment_result_failed), result.getTitle().toString());
        return shop("GET", "orders/" + id, null).getAsJsonObject().get("state").getAsString();
    }

    /** An order of one wooden frame to a new address, by the shop's API. */
    private long order() {
        long address = shop("POST", "addresses", "{\"address\":{\"receiver_name\":\"Li Lei\",\"phone\":\"13800000000\",\"province\":11,"
                + "\"city\":1101,\"district\":110101,\"address\":\"1 Main St\"}}").getAsJsonObject().get("id").getAsLong();
        return shop("POST", "orders", "{\"shipments\":[{\"variant_id\":41,\"quantity\":1,\"address_id\":" + address + "}]}")
                .getAsJsonObject().get("id").getAsLong();
    }

    /** Fills the address form: area from the shop's area picker, then saves. */
    private void saveAddress(PMEditAddressActivity edit, String name) {
        ((TextView) edit.findViewById(R.id.name)).setText(name);
        ((TextView) edit.findViewById(R.id.phone)).setText("13800000000");
        ((TextView) edit.findViewById(R.id.address)).setText("1 Main St");
        edit.findViewById(R.id.prefecture).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?, ?> areas = (BaseQuickAdapter<?, ?>) ((RecyclerView) dialog.requireView()).getAdapter();
        Object shown = null;
        for (int level = 0; level < 3; level++) { // province, city, district: the first of each
            Object before = shown;
            await(() -> !areas.getData().isEmpty() && areas.getData().get(0) != before);
            shown = areas.getData().get(0);
            areas.getOnItemClickListener().onItemClick(areas, new View(edit), 0);
        }
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
    }

    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        Intent i = intent != null ? new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type) : null;
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** The next activity that a started, once it is started. */
    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a, int recyclerId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
    }

    private static int rows(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Runs the main looper until cond holds: the shop's answers arrive on OkHttp's threads. */
    private static void await(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private JsonElement shop(String method, String path, Object body) {
        return call(method, server.url() + "/shop/api/" + path, shopToken, body);
    }

    /** One request: body a JSON text or a form; the answer's JSON (null when empty). */
    static JsonElement call(String method, String url, String token, Object body) {
        RequestBody rb = body instanceof RequestBody ? (RequestBody) body
                : body == null ? null : RequestBody.create((String) body, MediaType.get("application/json"));
        Request.Builder b = new Request.Builder().url(url).method(method, rb);
        if (token != null) b.header("Authorization", "token " + token);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body().string();
            assertTrue(method + " " + url + ": " + r.code() + " " + text, r.isSuccessful());
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
