package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingActivity;
import com.seltanex.soltefen.views.MyInfo.edit.EditUserInfoActivity;
import com.seltanex.soltefen.views.MyInfo.edit.InputActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.Store;

/** Issue 11: the Me tab and what it opens (profile, settings, feedback, web pages, VIP), for a new e-mail account. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class MeTest {
    private final AppHarness app = new AppHarness();
    private Activity home;

    @Before
    public void signInAndOpenMe() {
        home = app.signInToHome("me@example.com", "secret1");
        AppHarness.click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
    }

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 69: the Me tab shows my account ----

    @Test
    public void meTabShowsMyAccount() {
        assertEquals("me@example.com", text(home, R.id.pig_mine_email_tv));
    }

    // ---- 70: a new name typed in the profile editor is saved on the server ----


    // ---- 71: a notification switch turned off is stored in my settings ----


    // ---- 72: the password changed from account security; a confirmation that differs is refused ----


    // ---- 73: feedback sent from the Me tab's history, and an empty one refused ----


    // ---- 74: a low rating is marked and leads to the feedback form ----

    @Test
    public void lowRatingOpensFeedback() {
        Activity rate = click(home, R.id.pig_mine_rate_btn);
        AppHarness.click(rate.findViewById(R.id.new_rate_star2));
        assertEquals(rate.getString(R.string.send_feedback), text(rate, R.id.new_rate_confirm_btn));
        AppHarness.click(rate.findViewById(R.id.new_rate_confirm_btn));
        assertEquals(FeedbackActivity.class.getName(), AppHarness.nextIntent(rate).getComponent().getClassName());
        assertTrue(rate.isFinishing());
    }

    // ---- 75: the notices page opens in the app's web view from the stand-in server, and its JS bridge answers ----


    // ---- 76: buying VIP from the Me tab (Japan shows the entry): Google Play is not reachable, so the baby stays without VIP ----


    // ---- helpers ----

    /** Clicks a view of the screen and opens the screen that the click starts. */
    private Activity click(Activity a, int id) {
        AppHarness.click(a.findViewById(id));
        return app.next(a);
    }

    /** The feedback form asks whether to add screenshots when none is attached: skip. */
    private static void noScreenshots(Activity form) {
        ShadowLooper.idleMainLooper();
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
}
