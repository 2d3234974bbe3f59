package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.model.PigVipStateBean;
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingActivity;
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingFragment;
import com.seltanex.soltefen.views.MyInfo.edit.EditUserInfoActivity;
import com.seltanex.soltefen.views.MyInfo.edit.InputActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPFreeTrialActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig.FamilyMemberStatusListActivity;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.widgets.THToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.Store;
import velvenor.freedom.controller.WaitingCircleView;

/** The Me tab and what it opens (profile, settings, feedback, web pages, VIP), for a new e-mail account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class MeTest {
    private final AppHarness app = new AppHarness();
    private Activity home;

    @Before
    public void signInAndOpenMe() {
        AppHarness.onWifiWithInternet(true);
        home = app.signInToHome("me@example.com", "secret1");
        AppHarness.click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
    }

    @After
    public void shutdown() {
        app.shutdown();
        // what the closing screens posted: the feedback form's send button takes the focus as it closes, and its click
        // (ButterKnife's, which holds further clicks until the main looper runs) must not hold the next test's clicks
        ShadowLooper.idleMainLooper();
    }

    // ---- the Me tab shows my account ----

    @Test
    public void meTabShowsMyAccount() {
        assertEquals("me@example.com", text(home, R.id.pig_mine_email_tv));
    }

    // ---- a new name typed in the profile editor is saved on the server ----

    @Test
    public void profileNameIsSaved() {
        EditUserInfoActivity edit = (EditUserInfoActivity) click(home, R.id.me_setting_info_btn);
        // the editor shows my cached profile at once and puts the server's copy, asked for as it opens, over it when
        // that answers: the name is typed once it has (coming after the new name, it put the old one back on screen)
        AppHarness.awaitNoCalls();
        AppHarness.click(edit.findViewById(R.id.bigCircle_editmyinfo_name));
        Intent asked = nextScreenIntent(edit);
        InputActivity input = (InputActivity) app.open(asked);
        ((TextView) input.findViewById(R.id.input_activity_ET)).setText("Mama Lin");
        Shadows.shadowOf(input).clickMenuItem(R.id.tv_done);
        Shadows.shadowOf(edit).receiveResult(asked, Shadows.shadowOf(input).getResultCode(), Shadows.shadowOf(input).getResultIntent());
        AppHarness.await(() -> "Mama Lin".equals(me().displayName));
        assertEquals("Mama Lin", text(edit, R.id.bigCircle_editmyinfo_nameTV));
    }

    // ---- a new name whose save fails (the server out of reach) is not kept: the editor shows my name again ----

    @Test
    public void profileNameNotSavedIsNotShown() throws Exception {
        EditUserInfoActivity edit = (EditUserInfoActivity) click(home, R.id.me_setting_info_btn);
        AppHarness.awaitNoCalls();
        String name = text(edit, R.id.bigCircle_editmyinfo_nameTV);
        AppHarness.click(edit.findViewById(R.id.bigCircle_editmyinfo_name));
        Intent asked = nextScreenIntent(edit);
        InputActivity input = (InputActivity) app.open(asked);
        ((TextView) input.findViewById(R.id.input_activity_ET)).setText("Mama Lin");
        Shadows.shadowOf(input).clickMenuItem(R.id.tv_done);
        app.server.shutdown();
        Shadows.shadowOf(edit).receiveResult(asked, Shadows.shadowOf(input).getResultCode(), Shadows.shadowOf(input).getResultIntent());
        AppHarness.await(() -> name.equals(text(edit, R.id.bigCircle_editmyinfo_nameTV)));
    }

    // ---- a notification switch turned off is stored in my settings ----

    @Test
    public void notificationSettingIsSaved() {
        MyInfoSettingActivity settings = (MyInfoSettingActivity) click(home, R.id.pig_mine_setting_btn);
        AppHarness.click(settings.findViewById(R.id.myInfo_setting_notifyBtn));
        ShadowLooper.idleMainLooper();
        AppHarness.await(() -> settings.findViewById(R.id.swtNewCommentMobile) != null
                && ((CompoundButton) settings.findViewById(R.id.swtNewCommentMobile)).isChecked()); // my settings have loaded
        AppHarness.click(settings.findViewById(R.id.ll_setting_new_comment));
        AppHarness.await(() -> !serverGet("/setting").get("push_comment").getAsBoolean());
        assertTrue(serverGet("/setting").get("push_like").getAsBoolean());
    }

    // ---- the wifi-only switch, tapped with no network, goes back to the stored setting ----

    @Test
    public void wifiOnlySwitchTappedOfflineShowsTheStoredSetting() {
        MyInfoSettingActivity settings = (MyInfoSettingActivity) click(home, R.id.pig_mine_setting_btn);
        AppHarness.click(settings.findViewById(R.id.myInfo_setting_dataFlowBtn));
        CompoundButton wifiOnly = settings.findViewById(R.id.myinfo_datafow_wifiOnlyIV);
        boolean stored = wifiOnly.isChecked();
        AppHarness.onWifiWithInternet(false);
        AppHarness.click(settings.findViewById(R.id.myinfo_datafow_wifiOnlyBtn));
        assertEquals(stored, wifiOnly.isChecked());
    }

    // ---- settings made again (a rotation) after back from a sub-page show the menu, once ----

    @Test
    public void settingsRecreatedAfterBackShowTheMenuOnce() {
        ActivityController<MyInfoSettingActivity> c = Robolectric.buildActivity(MyInfoSettingActivity.class).setup();
        AppHarness.click(c.get().findViewById(R.id.myInfo_setting_dataFlowBtn));
        c.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        c.recreate();
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.myInfo_setting_fragment) shown.add(f);
        }
        c.pause().stop().destroy();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MyInfoSettingFragment);
    }

    // ---- the password changed from account security; a confirmation that differs is refused ----

    @Test
    public void passwordIsChanged() {
        Activity security = click(home, R.id.pig_mine_account_btn);
        AppHarness.await(() -> security.findViewById(R.id.myinfo_accountS_changePwdBtn).isShown());
        Activity change = click(security, R.id.myinfo_accountS_changePwdBtn);
        ((TextView) change.findViewById(R.id.txtCurrentPassword)).setText("secret1");
        ((TextView) change.findViewById(R.id.txtPassword)).setText("secret22");
        ((TextView) change.findViewById(R.id.txtConfirmPassword)).setText("secret23");
        toastsAllowed();
        AppHarness.click(change.findViewById(R.id.btnDone));
        assertEquals(change.getString(R.string.prompt_password_mismatch), ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.txtConfirmPassword)).setText("secret22");
        AppHarness.click(change.findViewById(R.id.btnDone));
        AppHarness.await(change::isFinishing);
        assertTrue(serverPost("/users/sign_in", new FormBody.Builder().add("user[login]", "me@example.com").add("user[password]", "secret22").build()).has("auth_token"));
    }

    // ---- feedback sent from the Me tab's history, and an empty one refused ----

    @Test
    public void feedbackIsSentAndListed() {
        FeedbackHistoryActivity history = (FeedbackHistoryActivity) click(home, R.id.pig_mine_feedback_btn);
        AppHarness.click(history.findViewById(R.id.btn_new_feedback));
        Intent asked = AppHarness.nextIntent(history);
        FeedbackActivity form = (FeedbackActivity) app.open(asked);

        toastsAllowed();
        AppHarness.click(form.findViewById(R.id.btnSend));
        noScreenshots(form);
        assertEquals(form.getString(R.string.prompt_feedback_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.txtFeedbackContent)).setText("The upload stops at 90%");
        AppHarness.click(form.findViewById(R.id.btnSend));
        noScreenshots(form);
        AppHarness.await(form::isFinishing);
        assertEquals(1, app.server.store().feedbacks.size());
        assertEquals("The upload stops at 90%", app.server.store().feedbacks.get(0).get("content").getAsString());

        Shadows.shadowOf(history).receiveResult(asked, Activity.RESULT_OK, null);
        AppHarness.await(() -> visibleText(history.getWindow().getDecorView(), "The upload stops at 90%"));
    }

    // ---- feedback that cannot be sent (the server out of reach) leaves the form usable: the waiting circle goes ----

    @Test
    public void feedbackNotSentLeavesTheFormUsable() throws Exception {
        FeedbackHistoryActivity history = (FeedbackHistoryActivity) click(home, R.id.pig_mine_feedback_btn);
        AppHarness.click(history.findViewById(R.id.btn_new_feedback));
        FeedbackActivity form = (FeedbackActivity) app.open(AppHarness.nextIntent(history));
        ((TextView) form.findViewById(R.id.txtFeedbackContent)).setText("The upload stops at 90%");
        app.server.shutdown();
        AppHarness.click(form.findViewById(R.id.btnSend));
        noScreenshots(form);
        AppHarness.await(() -> form.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WaitingCircleView));
        assertFalse(form.isFinishing());
    }

    // ---- a low rating is marked and leads to the feedback form ----

    @Test
    public void lowRatingOpensFeedback() {
        Activity rate = click(home, R.id.pig_mine_rate_btn);
        AppHarness.click(rate.findViewById(R.id.new_rate_star2));
        assertEquals(rate.getString(R.string.send_feedback), text(rate, R.id.new_rate_confirm_btn));
        AppHarness.click(rate.findViewById(R.id.new_rate_confirm_btn));
        assertEquals(FeedbackActivity.class.getName(), AppHarness.nextIntent(rate).getComponent().getClassName());
        assertTrue(rate.isFinishing());
    }

    // ---- the notices page opens in the app's web view from the stand-in server, and its JS bridge answers ----

    @Test
    public void noticesPageOpensAndBridgeAnswers() throws Exception {
        WebSafeBaseActivity web = (WebSafeBaseActivity) click(home, R.id.pig_mine_post_btn);
        WebView view = findWebView(web.getWindow().getDecorView());
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.server.url()) && url.contains("notices/notice_list_page.html"));
        Request.Builder get = new Request.Builder().url(url);
        Shadows.shadowOf(view).getLastAdditionalHttpHeaders().forEach(get::header);
        try (Response page = new OkHttpClient().newCall(get.build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("AndroidDevice.invoke"));
        }

        web.invoke("{\"id\":\"1\",\"name\":\"getCurrentUser\",\"callback\":\"onUser\",\"params\":[]}");
        AppHarness.await(() -> String.valueOf(Shadows.shadowOf(view).getLastLoadedUrl()).startsWith("javascript:onUser("));
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().contains("\"data\":{\"id\":" + UserProvider.getUserId() + ","));

        web.invoke("{\"id\":\"2\",\"name\":\"noSuchCall\",\"callback\":\"onErr\",\"params\":[]}");
        AppHarness.await(() -> String.valueOf(Shadows.shadowOf(view).getLastLoadedUrl()).startsWith("javascript:onErr("));
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().contains("404"));
    }

    // ---- a page whose address turns back off keeps its screen on back ----

    @Test
    public void pageThatTurnsBackOffKeepsItsScreen() {
        WebSafeBaseActivity web = (WebSafeBaseActivity) click(home, R.id.pig_mine_post_btn);
        WebView view = findWebView(web.getWindow().getDecorView());
        String url = Uri.parse(Shadows.shadowOf(view).getLastLoadedUrl()).buildUpon()
                .appendQueryParameter("th_disable_back", "true").build().toString();
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
        web.onBackPressed();
        assertFalse(web.isFinishing());
    }

    // ---- a plan bought on the VIP page (the Me tab's entry, shown in Japan) goes through Google Play, which answers unpaid: the baby stays without VIP ----

    @Test
    @Config(qualifiers = "ja-rJP", shadows = PlayBilling.class, instrumentedPackages = "com.android.billingclient")
    public void vipBuyStaysUnpaid() {
        long babyId = babyOnServerAndRestart();
        Activity vip = click(home, R.id.pig_mine_vip_btn);
        assertEquals(VIPDetail_PolicyV2_Activity.class, vip.getClass());
        View yearPlan = vip.findViewById(R.id.vip_product_multi2);
        AppHarness.await(() -> yearPlan.isShown() && "$39.99".contentEquals(((TextView) yearPlan.findViewById(R.id.tv_price)).getText()));
        AppHarness.click(yearPlan);
        AppHarness.await(() -> PlayBilling.purchaseDialogs == 1);
        ShadowLooper.idleMainLooper(); // Google Play's answer: closed unpaid
        assertTrue(yearPlan.isShown());
        assertFalse(BabyProvider.getInstance().getBabyById(babyId).isVipAccount());
        assertEquals(0, serverGet("/vips/babies?baby_id=" + babyId).getAsJsonArray("binded").size());
    }

    // ---- a free trial offered by the server opens from the Me tab's VIP entry (shown in Japan); without Google Play's prices, trying buys nothing ----

    @Test
    @Config(qualifiers = "ja-rJP")
    public void vipTrialOpensAndStaysUnpaid() {
        me().vipTrialLocation = 1;
        long babyId = babyOnServerAndRestart();
        AppHarness.await(() -> GlobalData.trial_vip != null); // the offer came with the launch's account refresh
        Activity trial = click(home, R.id.pig_mine_vip_btn);
        assertEquals(VIPFreeTrialActivity.class, trial.getClass());
        AppHarness.click(trial.findViewById(R.id.vip_free_trial_try_btn));
        assertFalse(BabyProvider.getInstance().getBabyById(babyId).isVipAccount());
    }

    // ---- with a VIP membership (given on the server by the test: it verifies no purchase), the VIP page's manage entry binds my baby to it ----

    @Test
    @Config(qualifiers = "ja-rJP")
    public void vipBabyIsBound() {
        me().vipExpiration = System.currentTimeMillis() / 1000 + 365 * 24 * 3600;
        long babyId = babyOnServerAndRestart();
        Activity vip = click(home, R.id.pig_mine_vip_btn);
        AppHarness.await(() -> vip.findViewById(R.id.loManage).isShown());
        Activity manage = click(vip, R.id.loManage);
        RecyclerView unbound = manage.findViewById(R.id.vip_select_baby_rv);
        AppHarness.await(() -> unbound.getChildCount() == 1);
        AppHarness.click(unbound.getChildAt(0).findViewById(R.id.vip_member_detail_item_root));
        AppHarness.click(dialogButton((FragmentActivity) manage, R.id.vip_select_baby_confirm_dialog_confirm_btn));
        AppHarness.await(() -> ((RecyclerView) manage.findViewById(R.id.vip_select_baby_vip_rv)).getChildCount() == 1); // shown among my VIP's babies
        assertEquals(babyId, serverGet("/vips/babies?baby_id=" + babyId).getAsJsonArray("binded").get(0).getAsJsonObject()
                .getAsJsonObject("with_user").getAsJsonObject("linked_baby").get("id").getAsLong());
    }

    // ---- the manage page's confirm button, tapped with no baby picked, asks for one ----

    @Test
    @Config(qualifiers = "ja-rJP")
    public void vipManageConfirmWithNoBabyPickedAsksForOne() {
        me().vipExpiration = System.currentTimeMillis() / 1000 + 365 * 24 * 3600;
        babyOnServerAndRestart();
        Activity vip = click(home, R.id.pig_mine_vip_btn);
        AppHarness.await(() -> vip.findViewById(R.id.loManage).isShown());
        Activity manage = click(vip, R.id.loManage);
        toastsAllowed();
        AppHarness.click(manage.findViewById(R.id.vip_select_baby_confirm_btn));
        ShadowLooper.idleMainLooper();
        assertEquals(manage.getString(R.string.no_selected), ShadowToast.getTextOfLatestToast());
    }

    // ---- the babies' VIP state list made again (a rotation) stays open ----

    @Test
    public void babiesVipStateListRotatedStaysOpen() {
        FamilyMemberStatusListActivity.launchActivity(home, new PigVipStateBean());
        ActivityController<FamilyMemberStatusListActivity> c =
                Robolectric.buildActivity(FamilyMemberStatusListActivity.class, nextScreenIntent(home)).setup();
        c.recreate();
        boolean closed = c.get().isFinishing();
        c.pause().stop().destroy();
        assertFalse(closed);
    }

    // ---- helpers ----

    /** A baby made and put first on my timeline on the server (as by another phone); the app restarted from the launcher has it selected, on the Me tab. */
    private long babyOnServerAndRestart() {
        JsonObject baby = serverPost("/babies", new FormBody.Builder().add("baby[name]", "Mia").build());
        serverCall(new Request.Builder().url(app.server.url() + "/user")
                .put(RequestBody.create("[\"" + baby.get("user_id").getAsString() + "\"]", MediaType.get("application/json"))));
        home = app.launch();
        long babyId = baby.get("id").getAsLong();
        AppHarness.await(() -> MemberProvider.getInstance().getCurrentSelectedMember().getBabyId() == babyId); // my members have loaded
        AppHarness.click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        return babyId;
    }

    /** Clicks a view of the screen and opens the screen that the click starts. */
    private Activity click(Activity a, int id) {
        AppHarness.click(a.findViewById(id));
        return app.open(nextScreenIntent(a));
    }

    /** The next screen of the app started (intents for other apps' screens, which name no component, are passed over). */
    private static Intent nextScreenIntent(Activity a) {
        Intent next;
        while ((next = AppHarness.nextIntent(a)).getComponent() == null) {
            // another app's screen
        }
        return next;
    }

    /** THToast shows one toast in 3 s: the time of the last one (from signing in) is passed, as for a user. */
    private static void toastsAllowed() {
        try {
            java.lang.reflect.Field last = THToast.class.getDeclaredField("latestToastTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The feedback form asks whether to add screenshots when none is attached: skip, once the dialog is drawn. */
    private static void noScreenshots(Activity form) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            View root = f instanceof DialogFragment ? f.getView() : null;
            if (root != null) {
                for (int id : new int[]{R.id.simple_two_dialog_h_btn1, R.id.simple_two_dialog_v_btn1}) {
                    View skip = root.findViewById(id);
                    if (skip != null && skip.isShown()) AppHarness.click(skip);
                }
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A button of a dialog that the screen shows, once drawn. */
    private static View dialogButton(FragmentActivity a, int id) {
        View[] button = new View[1];
        AppHarness.await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                && f.getView() != null && (button[0] = f.getView().findViewById(id)) != null && button[0].isShown()));
        return button[0];
    }

    private Store.Account me() {
        return app.server.store().accounts.get(UserProvider.getUserId());
    }

    private JsonObject serverGet(String path) {
        return serverCall(new Request.Builder().url(app.server.url() + path));
    }

    private JsonObject serverPost(String path, FormBody body) {
        return serverCall(new Request.Builder().url(app.server.url() + path).post(body));
    }

    private static JsonObject serverCall(Request.Builder b) {
        Request r = b.header("Authorization", "token " + THNetworkHelper.getAuthToken()).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(resp.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean visibleText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (visibleText(((android.view.ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Google Play's billing on a phone with the Play Store (Robolectric's has none, where the app's billing client
     * cannot connect): it sells the stand-in server's plans at its prices and answers every purchase unpaid (the
     * purchase dialog closed without paying).
     */
    @Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
    public static class PlayBilling {
        static int purchaseDialogs;
        @RealObject private BillingClient.Builder builder;
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener l) {
            listener = l;
            return builder;
        }

        @Implementation
        protected BillingClient build() {
            return new PlayStore(listener, false);
        }
    }

    /** Google Play; one of a version with ProductDetails (productDetails) also sells one-time products by them. */
    static final class PlayStore extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final boolean productDetails;

        PlayStore(PurchasesUpdatedListener listener, boolean productDetails) {
            this.listener = listener;
            this.productDetails = productDetails;
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
        }

        private static void answer(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override public void startConnection(BillingClientStateListener l) { answer(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK))); }
        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public void endConnection() { }
        @Override public BillingResult isFeatureSupported(String feature) {
            return result(FeatureType.PRODUCT_DETAILS.equals(feature) && !productDetails ? BillingResponseCode.FEATURE_NOT_SUPPORTED : BillingResponseCode.OK);
        }
        @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                boolean year = sku.endsWith("_12m");
                try {
                    list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"" + (year ? "$39.99" : "$4.99")
                            + "\",\"price_amount_micros\":" + (year ? 39990000 : 4990000) + ",\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"" + (year ? "P1Y" : "P1M") + "\"}"));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            }
            answer(() -> l.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
        }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { answer(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>())); }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { answer(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>())); }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) {
            PlayBilling.purchaseDialogs++;
            answer(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }
        /** One-time products (the AI portrait's paid themes) at $4.99, made from Play's JSON as the library makes them. */
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {
            List<ProductDetails> list = new ArrayList<>();
            try {
                java.lang.reflect.Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
                json.setAccessible(true);
                for (Object product : p.zza()) { // the products asked for (the library's minified accessors), each by its id
                    String id = ((QueryProductDetailsParams.Product) product).zza();
                    list.add(json.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"" + id + "\",\"skuDetailsToken\":\"t\","
                            + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\"}}"));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            answer(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), list));
        }
        // not asked by the app's VIP pages
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw new UnsupportedOperationException(); }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { throw new UnsupportedOperationException(); }
    }
}
