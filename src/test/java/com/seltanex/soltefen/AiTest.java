package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Issue 9: the AI features, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class AiTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 53: the chat assistant of the home's AI tab answers from the question and the baby's history ----

    @Test
    public void theChatTabAnswersEachQuestionFromItsWordsAndTheEarlierOnes() {
        Mice2020MainActivity home = homeWithBaby("chat@example.com", "Mia", LocalDate.now().minusMonths(8));
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        AppHarness.await(() -> home.findViewById(R.id.etContent) != null && home.findViewById(R.id.etContent).isShown());
        ask(home, "How much sleep does she need?");
        AppHarness.await(() -> answers(home).size() == 1 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About how, much, sleep, does, she, need for Mia at 8 months: this is your first question.",
                answers(home).get(0));

        ask(home, "Is daytime sleep enough?");
        AppHarness.await(() -> answers(home).size() == 2 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About daytime, sleep, enough for Mia at 8 months: this follows on from"
                + " \"How much sleep does she need?\" (sleep).", answers(home).get(1));
    }

    /** An account with a baby of that birthday, both made on the server, logged in on this phone: its home. */
    private Mice2020MainActivity homeWithBaby(String email, String baby, LocalDate birthday) {
        String token = post("/users", new FormBody.Builder().add("user[email]", email).add("user[password]", "secret1"), null)
                .optString("auth_token");
        post("/babies", new FormBody.Builder().add("baby[name]", baby).add("baby[gender]", "female")
                .add("baby[birthday]", birthday.toString()).add("baby[relation]", "mother"), token);
        app.logInWithMail(email, "secret1");
        return (Mice2020MainActivity) app.open(AppHarness.launcherIntent()); // its first screen: the home itself
    }

    private JSONObject post(String path, FormBody.Builder form, String token) {
        Request.Builder r = new Request.Builder().url(app.server.url() + path).post(form.build());
        if (token != null) r.header("Authorization", "token " + token);
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            assertTrue(res.toString(), res.isSuccessful());
            return new JSONObject(res.body().string());
        } catch (IOException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static void ask(Mice2020MainActivity home, String question) {
        ((TextView) home.findViewById(R.id.etContent)).setText(question);
        AppHarness.await(() -> home.findViewById(R.id.ivSend).isShown());
        AppHarness.click(home.findViewById(R.id.ivSend));
    }

    /** The answers the chat list shows, top to bottom. */
    private static List<String> answers(Mice2020MainActivity home) {
        List<String> out = new ArrayList<>();
        collect(home.findViewById(R.id.rvList), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.twAnswer && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
