package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldevio.shop.beans.PMOrder;
import com.raldevio.shop.ui.bookShelf.PMBookShelfActivity;
import com.raldevio.shop.ui.adapters.PMCartAdapter;
import com.raldevio.shop.ui.cart.PMCartActivity;
import com.raldevio.shop.ui.coupons.PMCouponsActivity;
import com.raldevio.shop.ui.orders.PMPayOrderActivity;
import com.raldevio.shop.ui.orders.PMPaymentResultActivity;
import com.raldevio.shop.ui.products.album.PMAlbumPreviewActivity;
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper;
import com.raldevio.shop.ui.web.PMWebActivity;
import com.raldevio.shop.utils.RaldeVio;
import com.raldevio.shop.wxapi.WXPayEntryActivity;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.BabySelectDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shop, from the app's start: a new account with one baby signs in, the app asks user/visa_for_shop and
 * enables the shop (RaldeVio.init4Soltefen, ShopEntryRefreshEvent), the notifications tab shows the shop's row
 * (NotifyShopVH), which opens the shop's web pages (PMWebActivity). The pages run no script here: where a page would
 * follow one of the shop's soltefen-shop: links, the test hands that link to the page's WebViewClient, as the WebView
 * does. Payments go through WeChat Pay, whose SDK is played by ShadowWXAPIFactory, and PayPal's page; the payment
 * stand-ins decline them all, so the test itself marks an order paid at the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, ShopTest.ShadowWXAPIFactory.class},
        instrumentedPackages = {"retrofit2", "com.tencent.mm.opensdk.openapi"})
public class ShopTest {
    private static AppHarness app;
    private long babyId;
    private Activity home;

    /**
     * WeChat's SDK: WeChat pays the order at the payment stand-in, which declines,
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
                    String status = call("POST", "standin/payments/" + resp.prepayId + "/pay", null, "{}").getAsJsonObject().get("status").getAsString();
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

    /** A new account with one baby, signed in through the app's log-in call; then the app started from its launcher. */
    @Before
    public void signInAndStart() {
        app = new AppHarness();
        String email = "shop" + System.nanoTime() + "@example.com";
        String token = call("POST", "users", null, new FormBody.Builder().add("user[email]", email).add("user[password]", "secret1").build())
                .getAsJsonObject().get("auth_token").getAsString();
        babyId = call("POST", "babies", token, new FormBody.Builder().add("baby[name]", "Mia").add("baby[birthday]", "2024-01-02").build())
                .getAsJsonObject().get("id").getAsLong();
        boolean[] in = new boolean[1];
        UserServerFactory.login(email, null, "secret1", null, null, null, new THDataCallback<AuthUserModel>() {
            @Override
            public void dataLoadSuccess(int code, AuthUserModel m) {
                in[0] = true;
            }

            @Override
            public void dataLoadFail(int code, ServerError e) {
                throw new AssertionError(e.error);
            }
        });
        // the app asked user/visa_for_shop and enabled the shop at the host that the server gave
        AppHarness.await(() -> in[0] && RaldeVio.hasInitialized() && RaldeVio.getShopHost().startsWith(app.server.url()));
        home = app.open(AppHarness.launcherIntent()); // a signed-in user stays on the launcher, the home
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // what the home started on its way (no shop)
        assertEquals(Mice2020MainActivity.class, home.getClass());
        Locale.setDefault(Locale.CHINA); // WeChat Pay and Alipay are offered in China
    }

    @After
    public void shutdown() {
        Locale.setDefault(Locale.US);
        app.shutdown();
    }

    // ---- the shop's row in the notifications tab, its home and a product page ----

    @Test
    public void theNotificationsTabShowsTheShopsRowWhichOpensItsHomeAndProducts() {
        BaseQuickAdapter<?, ?> products = shopRow();
        assertEquals(4, products.getData().size());
        AppHarness.click(home.findViewById(R.id.shop_layout));
        Activity shopHome = app.next(home);
        assertEquals(RaldeVio.getShopWebHost(), Shadows.shadowOf((WebView) shopHome.findViewById(R.id.web_view)).getLastLoadedUrl());
        products.getOnItemClickListener().onItemClick(products, new View(home), 0);
        Activity product = app.next(home);
        assertEquals(RaldeVio.getShopWebHost() + "product/1", Shadows.shadowOf((WebView) product.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- a shop link with a plain percent sign in it opens in the page ----

    @Test
    public void aShopLinkWithAPercentSignOpens() {
        String url = RaldeVio.getShopWebHost() + "product/4?note=100%";
        Activity page = openPage("");
        link(page, url);
        assertEquals(url, Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- a product page's "make" link: the baby picked, a photo book of 37 photos picked in the gallery, saved and put in the cart ----

    @Test
    public void aPhotoBookMadeFromAProductPageIsSavedAndPutInTheCart() {
        String token = com.seltanex.soltefen.network.THNetworkHelper.getAuthToken(); // the user's, from another phone
        for (int i = 0; i < 37; i++) app.photoMoment(token, babyId, "book" + i, String.format("2024-03-%02dT1%d:00:00Z", 1 + i / 3, i % 3));
        Activity page = openPage("product/1");
        pickTheBaby(page, () -> link(page, "soltefen-shop://open?url=" + RaldeVio.getShopWebHost() + "app/product/1/make"));
        Intent make = AppHarness.nextIntent(page);
        assertEquals(1L, make.getLongExtra("product_id", 0));
        assertEquals(11L, make.getLongExtra("variant_id", 0));
        PMAlbumPreviewActivity preview = (PMAlbumPreviewActivity) app.open(make);
        View save = preview.findViewById(R.id.photo_album_preview_save);
        AppHarness.await(() -> ((RecyclerView) preview.findViewById(R.id.photo_album_preview_cover_list)).getAdapter().getItemCount() == 2
                && preview.findViewById(R.id.photo_album_preview_indicator).getVisibility() == View.GONE); // the covers slid in (hiding save), as before a user picks
        AppHarness.click(preview.findViewById(R.id.photo_album_preview_import));
        Activity gallery = app.open(AppHarness.nextIntent(home)); // the home screen opens the app's gallery for the shop
        RecyclerView days = gallery.findViewById(R.id.online_gallery_listview);
        AppHarness.await(() -> days.getAdapter().getItemCount() == 14); // a header, then a row of each of the 13 days
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done)); // none picked: each of the 37 pages takes a photo
        assertEquals(gallery.getString(R.string.prompt_upload_photo_not_enough_num, 37), ShadowToast.getTextOfLatestToast());
        for (int row = 1; row < 14; row++) { // the user scrolls down the days and picks every photo
            for (View p : shownPhotos(AppHarness.row(days, row))) AppHarness.click(p);
        }
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done));
        AppHarness.await(() -> save.getVisibility() == View.VISIBLE); // the 37 photos are laid out on the 37 pages
        save.performClick();
        AppHarness.await(() -> PhotoAlbumDataHelper.Companion.getGAlbumData().ordered());
        JsonObject work = shop("GET", "works?page=1&generated=false&baby_id=" + babyId, null).getAsJsonObject().getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals(37, work.getAsJsonObject("preview").get("pages_count").getAsInt());
        preview.findViewById(R.id.btn_add).performClick();
        AppHarness.await(() -> cart().size() == 1);
        assertEquals(work.get("id").getAsLong(), cart().get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("customizable_id").getAsLong());
    }

    @Test
    public void aPhotoBookOfPhotosTakenTodayGetsThemAllOnItsPages() {
        String token = com.seltanex.soltefen.network.THNetworkHelper.getAuthToken();
        java.time.Instant today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant();
        for (int i = 0; i < 37; i++) app.photoMoment(token, babyId, "today" + i, today.plusSeconds(i).toString());
        Activity page = openPage("product/1");
        pickTheBaby(page, () -> link(page, "soltefen-shop://open?url=" + RaldeVio.getShopWebHost() + "app/product/1/make"));
        PMAlbumPreviewActivity preview = (PMAlbumPreviewActivity) app.open(AppHarness.nextIntent(page));
        AppHarness.await(() -> ((RecyclerView) preview.findViewById(R.id.photo_album_preview_cover_list)).getAdapter().getItemCount() == 2
                && preview.findViewById(R.id.photo_album_preview_indicator).getVisibility() == View.GONE);
        AppHarness.click(preview.findViewById(R.id.photo_album_preview_import));
        Activity gallery = app.open(AppHarness.nextIntent(home));
        RecyclerView rows = gallery.findViewById(R.id.online_gallery_listview);
        AppHarness.await(() -> rows.getAdapter().getItemCount() == 2); // a header, then the day's first row
        AppHarness.click(AppHarness.row(rows, 1).findViewById(R.id.fl_view_all));
        AppHarness.await(() -> rows.getAdapter().getItemCount() == 14); // the day opened: its 37 photos, 3 a row
        for (int row = 1; row < 14; row++) {
            for (View p : shownPhotos(AppHarness.row(rows, row))) AppHarness.click(p);
        }
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done));
        AppHarness.await(() -> preview.findViewById(R.id.photo_album_preview_save).getVisibility() == View.VISIBLE); // each of the 37 pages holds one of them
        for (int i = 0; i < 37; i++) assertEquals(1, PhotoAlbumDataHelper.Companion.getGAlbumData().photosOfPage(i).size());
    }

    // ---- a maker page's photo pick: two of the baby's uploaded photos picked in the app's online gallery ----

    @Test
    public void aMakerPagesPhotoPickGetsTwoOfTheBabysUploadedPhotosFromTheGallery() {
        String token = com.seltanex.soltefen.network.THNetworkHelper.getAuthToken(); // the user's, from another phone
        java.util.Set<String> uploaded = new java.util.HashSet<>(java.util.Arrays.asList(app.photoMoment(token, babyId, "march5", "2024-03-05T10:00:00Z"),
                app.photoMoment(token, babyId, "march6", "2024-03-06T10:00:00Z")));
        Activity product = openPage("product/3");
        link(product, "soltefen-shop://open?url=" + RaldeVio.getShopWebHost() + "app/product/3/make");
        Activity maker = app.next(product); // the photo cards' maker page
        WebView view = maker.findViewById(R.id.web_view);
        PMWebActivity device = (PMWebActivity) Shadows.shadowOf(view).getJavascriptInterface("AndroidDevice"); // what the page's script calls
        String pick = "{\"id\":\"1\",\"name\":\"imagePicker\",\"callback\":\"onPicked\",\"params\":[{\"min\":1,\"max\":2}]}";
        pickTheBaby(maker, () -> device.invoke(pick)); // the make link left no baby chosen: the app asks which one first
        device.invoke(pick);
        Activity gallery = app.open(AppHarness.nextIntent(home)); // the home screen opens the app's gallery for the shop
        RecyclerView days = gallery.findViewById(R.id.online_gallery_listview);
        AppHarness.await(() -> days.getAdapter().getItemCount() == 3); // a header, then a row of each of the 2 days
        java.util.List<View> photos = new java.util.ArrayList<>(shownPhotos(AppHarness.row(days, 1)));
        photos.addAll(shownPhotos(AppHarness.row(days, 2)));
        assertEquals(2, photos.size());
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done)); // none picked: at least one is needed
        assertEquals(gallery.getString(R.string.prompt_upload_photo_not_enough_num, 1), ShadowToast.getTextOfLatestToast());
        for (View p : photos) AppHarness.click(p);
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done));
        String js = Shadows.shadowOf(view).getLastLoadedUrl(); // the app answers the page's script
        assertTrue(js, js.startsWith("javascript:onPicked("));
        java.util.Set<String> picked = new java.util.HashSet<>();
        for (JsonElement img : JsonParser.parseString(js.substring(20, js.length() - 2)).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("images")) {
            picked.add(img.getAsJsonObject().get("identifier").getAsString());
        }
        assertEquals(uploaded, picked);
    }

    /** The photos that a row of the app's online gallery shows. */
    private static java.util.List<View> shownPhotos(View row) {
        java.util.List<View> shown = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.online_gallery_image_0, R.id.online_gallery_image_1, R.id.online_gallery_image_2}) {
            View p = row.findViewById(id);
            if (p != null && p.isShown()) shown.add(p);
        }
        return shown;
    }


    // ---- the shop's cart link: nothing chosen is refused, the chosen goods ordered, a coupon on the order ----

    @Test
    public void theCartOrdersItsGoodsAndACouponLowersTheOrder() {
        long cartId = shop("POST", "shopping_carts", "{\"shopping_cart\":{\"variant_id\":41,\"quantity\":3}}").getAsJsonObject().get("shopping_cart_id").getAsLong();
        Activity page = openPage("");
        link(page, "soltefen-shop://cart");
        PMCartActivity cart = (PMCartActivity) app.next(page);
        AppHarness.await(() -> ((RecyclerView) cart.findViewById(R.id.shop_cart_rv)).getAdapter().getItemCount() > 0);
        cart.findViewById(R.id.btn_create).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(cart.getString(R.string.shopping_cart_prompt_none), ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.select_all).performClick();
        cart.findViewById(R.id.btn_create).performClick();
        Activity orderPage = app.next(cart); // the shop's order form
        assertEquals(RaldeVio.getShopWebHost() + "orders/new?variant_id=41&customizable_id=0&quantity=3&cart_id=" + cartId,
                orderPage.getIntent().getStringExtra("URL"));
        PMPayOrderActivity pay = submit(orderPage, "&shopping_cart_ids=" + cartId, 3);
        PMOrder order = (PMOrder) pay.getIntent().getSerializableExtra("DATA");
        assertEquals(41f, order.getTotal(), 0.001f); // three frames and the postage
        assertEquals(0, cart().size());
        TextView coupons = pay.findViewById(R.id.coupon_count);
        AppHarness.await(() -> coupons.getText().toString().equals(pay.getString(R.string.pay_order_coupon_count, 2)));
        coupons.performClick();
        PMCouponsActivity choose = (PMCouponsActivity) app.next(pay);
        BaseQuickAdapter<?, ?> couponList = (BaseQuickAdapter<?, ?>) ((RecyclerView) choose.findViewById(R.id.shop_coupons_rv)).getAdapter();
        couponList.getOnItemClickListener().onItemClick(couponList, new View(choose), 0);
        AppHarness.await(() -> ((TextView) pay.findViewById(R.id.summary)).getText().toString().contains("36"));
        assertEquals(36f, shop("GET", "orders/" + order.getId(), null).getAsJsonObject().get("total").getAsFloat(), 0.001f);
    }

    // ---- goods deleted in the cart's edit mode: the cart reloads and orders again, the rest chosen together ----

    @Test
    public void goodsDeletedInEditModeLeaveTheCartReadyToOrderTheRest() {
        shop("POST", "shopping_carts", "{\"shopping_cart\":{\"variant_id\":41,\"quantity\":1}}");
        for (int i = 0; i < 2; i++) {
            long work = shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":1,\"pages\":["
                    + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]}]}").getAsJsonObject().get("customizable_id").getAsLong();
            shop("POST", "shopping_carts", "{\"shopping_cart\":{\"variant_id\":11,\"customizable_id\":" + work + ",\"quantity\":1}}");
        }
        Activity page = openPage("");
        link(page, "soltefen-shop://cart");
        PMCartActivity cart = (PMCartActivity) app.next(page);
        RecyclerView goods = cart.findViewById(R.id.shop_cart_rv);
        AppHarness.await(() -> goods.getAdapter().getItemCount() == 4); // the supplier, then the frame and two books
        Shadows.shadowOf(cart).clickMenuItem(R.id.shop_edit);
        AppHarness.row(goods, 1).findViewById(R.id.checkbox_click_root).performClick(); // the frame
        cart.findViewById(R.id.btn_create).performClick(); // "delete" in edit mode
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.await(() -> goods.getAdapter().getItemCount() == 3); // reloaded: the supplier and the two books
        assertEquals(cart.getString(R.string.create_order_title), ((TextView) cart.findViewById(R.id.btn_create)).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.total).getVisibility());
        AppHarness.row(goods, 1).findViewById(R.id.checkbox_click_root).performClick();
        AppHarness.row(goods, 2).findViewById(R.id.checkbox_click_root).performClick(); // the same supplier's
        assertEquals(2, ((PMCartAdapter) goods.getAdapter()).getMSelectedGoods().size());
    }

    // ---- the order page's payment by WeChat Pay, then (abroad) by PayPal's page: both declined, it stays unpaid;
    // once the order is paid at the shop, paying shows it paid ----

    @Test
    public void declinedPaymentsLeaveTheOrderUnpaidAndAPaidOneShowsPaid() throws java.io.IOException {
        PMPayOrderActivity pay = submit(openPage("orders/new"), "", 1);
        long id = ((PMOrder) pay.getIntent().getSerializableExtra("DATA")).getId();
        PMPaymentResultActivity failed = payByWeChat(pay);
        assertEquals(failed.getString(R.string.payment_result_failed), failed.getTitle().toString());
        assertEquals("paying", shop("GET", "orders/" + id, null).getAsJsonObject().get("state").getAsString());
        Locale.setDefault(Locale.US); // abroad the payment screen offers PayPal
        AppHarness.click(failed.findViewById(R.id.btn_view)); // pay again
        pay = (PMPayOrderActivity) nextScreen(failed);
        AppHarness.click(pay.findViewById(R.id.paypal_layout));
        AppHarness.click(pay.findViewById(R.id.btn_buy));
        Intent toPayPal = AppHarness.nextIntent(pay, i -> i.getComponent() != null); // WeChat's own screen may come first
        Activity payPal = app.open(toPayPal);
        String page = Shadows.shadowOf((WebView) payPal.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (Response r = new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(page).build()).execute()) {
            link(payPal, r.header("Location")); // PayPal's page sends the WebView back to the shop
        }
        Shadows.shadowOf(pay).receiveResult(toPayPal, Shadows.shadowOf(payPal).getResultCode(), Shadows.shadowOf(payPal).getResultIntent());
        failed = (PMPaymentResultActivity) nextScreen(pay);
        assertEquals(failed.getString(R.string.payment_result_failed), failed.getTitle().toString());
        assertEquals("paying", shop("GET", "orders/" + id, null).getAsJsonObject().get("state").getAsString());
        synchronized (app.server.store()) {
            app.server.store().shop.orders.get(id).state = "preparing"; // paid at the shop, as no payment stand-in pays
        }
        AppHarness.click(failed.findViewById(R.id.btn_view));
        pay = (PMPayOrderActivity) nextScreen(failed);
        AppHarness.click(pay.findViewById(R.id.paypal_layout));
        AppHarness.click(pay.findViewById(R.id.btn_buy));
        PMPaymentResultActivity paid = (PMPaymentResultActivity) nextScreen(pay);
        assertEquals(paid.getString(R.string.payment_result_success), paid.getTitle().toString());
    }

    // ---- the shop's works link: the bookshelf shows the baby's work ----

    @Test
    public void theBookshelfShowsTheBabysWorks() {
        long work = shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":2,\"pages\":["
                + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]},{\"page\":1,\"photos\":[{\"photo_id\":\"2\",\"uri\":\"b.jpg\"}]}]}")
                .getAsJsonObject().get("customizable_id").getAsLong();
        Activity page = openPage("");
        link(page, "soltefen-shop://works");
        PMBookShelfActivity shelf = (PMBookShelfActivity) app.next(page);
        BaseQuickAdapter<?, ?> works = (BaseQuickAdapter<?, ?>) ((RecyclerView) shelf.findViewById(R.id.recycler_view)).getAdapter();
        AppHarness.await(() -> works.getData().size() == 3); // one work and two blanks: a row of three
        assertEquals(work, ((com.raldevio.shop.beans.BookShelfItem) works.getData().get(0)).getId());
    }

    // ---- the bookshelf's next page comes at the end of its first ----

    @Test
    public void theBookshelfLoadsItsNextPageAtTheEnd() {
        for (int i = 0; i < 13; i++) { // the shelf gives twelve works a page
            shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":2,\"pages\":["
                    + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]},{\"page\":1,\"photos\":[{\"photo_id\":\"2\",\"uri\":\"b.jpg\"}]}]}");
        }
        Activity page = openPage("");
        link(page, "soltefen-shop://works");
        PMBookShelfActivity shelf = (PMBookShelfActivity) app.next(page);
        RecyclerView list = shelf.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> works = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppHarness.await(() -> works.getData().size() >= 12);
        AppHarness.row(list, 11); // scrolled to the first page's end
        AppHarness.await(() -> works.getData().size() == 15); // the thirteenth work and two blanks: a row of three
    }

    // ---- the bookshelf's last work deleted: the shelf shows itself empty, without the work or the edit menu ----

    @Test
    public void theBookshelfsLastWorkDeletedLeavesItEmpty() {
        shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":1,\"pages\":["
                + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]}]}");
        Activity page = openPage("");
        link(page, "soltefen-shop://works");
        PMBookShelfActivity shelf = (PMBookShelfActivity) app.next(page);
        RecyclerView list = shelf.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> works = (BaseQuickAdapter<?, ?>) list.getAdapter();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) shelf.findViewById(R.id.toolbar)).getMenu();
        AppHarness.await(() -> works.getData().size() == 3 && menu.findItem(R.id.edit) != null);
        Shadows.shadowOf(shelf).clickMenuItem(R.id.edit);
        AppHarness.click(AppHarness.row(list, 0).findViewById(R.id.delete));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.await(() -> shelf.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // the menu is rebuilt on the next frame
        assertEquals(0, works.getData().size());
        assertNull(menu.findItem(R.id.edit));
    }

    // ---- an album opened from the bookshelf for its baby: a baby picked later on a shop page opens it no more ----

    @Test
    public void anAlbumOpenedFromTheBookshelfIsNotOpenedAgainByALaterBabyPick() {
        shop("POST", "albums", "{\"baby_id\":\"" + babyId + "\",\"variant_id\":11,\"pages_count\":1,\"pages\":["
                + "{\"page\":0,\"photos\":[{\"photo_id\":\"1\",\"uri\":\"a.jpg\"}]}]}");
        Activity page = openPage("");
        AppHarness.await(() -> !com.seltanex.soltefen.repository.provider.MemberProvider.getInstance().getTimelineShowMembers().isEmpty());
        link(page, "soltefen-shop://open?url=" + RaldeVio.getShopWebHost() + "app/product/3/make"); // a make link leaves no baby chosen
        AppHarness.nextIntent(page); // the photo cards' maker page
        link(page, "soltefen-shop://works");
        PMBookShelfActivity shelf = (PMBookShelfActivity) app.next(page);
        RecyclerView list = shelf.findViewById(R.id.recycler_view);
        AppHarness.await(() -> list.getAdapter().getItemCount() == 3);
        AppHarness.click(AppHarness.row(list, 0)); // the album's baby is chosen, then its preview opens
        assertTrue(AppHarness.nextIntent(shelf).hasExtra("detail"));
        pickTheBaby(page, () -> link(page, "soltefen-shop://open?url=" + RaldeVio.getShopWebHost() + "app/product/1/make"));
        Intent next;
        while (!(next = AppHarness.nextIntent(page)).hasExtra("product_id")) assertFalse(next.hasExtra("detail")); // the book's maker, no album
        AppHarness.awaitNoCalls();
        while ((next = Shadows.shadowOf(page).getNextStartedActivity()) != null) assertFalse(next.hasExtra("detail"));
    }

    // ---- helpers ----

    /** The notifications tab, chosen in the bottom menu, once it shows the shop's row: that row's products. */
    private BaseQuickAdapter<?, ?> shopRow() {
        AppHarness.click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn3));
        AppHarness.await(() -> home.findViewById(R.id.shop_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.shop_recycler_view)).getAdapter() != null);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.shop_recycler_view)).getAdapter();
    }

    /** A shop page opened from the notifications tab's shop row: its home, then the page that its link "path" leads to. */
    private Activity openPage(String path) {
        shopRow();
        AppHarness.click(home.findViewById(R.id.shop_layout));
        Activity page = app.next(home);
        if (path.isEmpty()) return page;
        link(page, RaldeVio.getShopWebHost() + path);
        WebView view = page.findViewById(R.id.web_view);
        assertEquals(RaldeVio.getShopWebHost() + path, Shadows.shadowOf(view).getLastLoadedUrl());
        return page;
    }

    /** Once the family is loaded, what asks for a baby on the page; then the baby picked in the app's baby picker there. */
    private static void pickTheBaby(Activity page, Runnable ask) {
        AppHarness.await(() -> !com.seltanex.soltefen.repository.provider.MemberProvider.getInstance().getTimelineShowMembers().isEmpty());
        ask.run();
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) page).getSupportFragmentManager();
        AppHarness.await(() -> !fm.getFragments().isEmpty());
        BabySelectDialog picker = (BabySelectDialog) fm.getFragments().get(0);
        ListView babies = picker.requireView().findViewById(R.id.baby_select_ll);
        babies.performItemClick(babies.getChildAt(0), 0, 0);
    }

    /** The page follows a link, as its WebView hands it to the page's WebViewClient. */
    private static void link(Activity page, String url) {
        WebView view = page.findViewById(R.id.web_view);
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        ShadowLooper.idleMainLooper();
    }

    /** The order form submits: a new address (the form's own), then its order link; gives the payment screen. */
    private PMPayOrderActivity submit(Activity orderPage, String carts, int quantity) {
        long address = shop("POST", "addresses", "{\"address\":{\"receiver_name\":\"Li Lei\",\"phone\":\"13800000000\",\"province\":11,"
                + "\"city\":1101,\"district\":110101,\"address\":\"1 Main St\"}}").getAsJsonObject().get("id").getAsLong();
        link(orderPage, "soltefen-shop://orders/submit?variant_id=41&customizable_id=0&quantity=" + quantity + carts + "&address_id=" + address);
        return (PMPayOrderActivity) nextScreen(orderPage);
    }

    /** WeChat Pay chosen and the pay button pressed; WeChat comes back to the app; gives the result screen. */
    private PMPaymentResultActivity payByWeChat(PMPayOrderActivity pay) {
        AppHarness.click(pay.findViewById(R.id.wechat_pay_layout));
        AppHarness.click(pay.findViewById(R.id.btn_buy));
        assertEquals(WXPayEntryActivity.class, nextScreen(pay).getClass()); // WeChat comes back to the app
        return (PMPaymentResultActivity) nextScreen(pay);
    }

    /** The next screen that the app opens (an intent without a screen, e.g. to another app, passed over). */
    private Activity nextScreen(Activity a) {
        Intent i;
        do i = AppHarness.nextIntent(a); while (i.getComponent() == null);
        return app.open(i);
    }

    private static com.google.gson.JsonArray cart() {
        return shop("GET", "shopping_carts", null).getAsJsonObject().getAsJsonArray("list");
    }

    private static JsonElement shop(String method, String path, Object body) {
        return call(method, "shop/api/" + path, RaldeVio.getSDKToken(), body);
    }

    private static JsonElement call(String method, String path, String token, Object body) {
        return app.call(method, "/" + path, token, body);
    }
}
