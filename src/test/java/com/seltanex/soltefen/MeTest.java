package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
