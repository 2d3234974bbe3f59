package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.facebook.FacebookSdk;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Issue 10: family, invitations, notifications and push, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class FamilyTest {
    private final AppHarness app = new AppHarness();

    @Before
    public void signedOut() {
        Global.logout(RuntimeEnvironment.getApplication(), "test"); // the phone as a former user left it
        if (!FacebookSdk.isInitialized()) { // Facebook's start-up provider, which Android creates with the process
            FacebookSdk.setApplicationId("0");
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 54: a new user adds a baby as the sign-up leads on ----

    @Test
    public void aBabyWithoutANameIsRefusedWithTheAppsMessage() throws InterruptedException {
        CreateMemberActivity create = signUpToAddBaby("noname");
        Thread.sleep(3100); // THToast shows one toast in 3 s
        AppHarness.click(create.findViewById(R.id.btn_create));
        assertEquals(create.getString(R.string.nameNotNull), ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }

    // ---- 58, 60: a parent invites family; the invitee signs up, opens the link and accepts ----

    // ---- 65: push: the token reaches the server; a message as FCM hands it is shown, its tap opens its moment ----

    // ---- 67, 64: a push's link, tapped while the app is closed, opens the recent visitors ----

    // ---- helpers ----

    private JsonElement call(String path, String token) {
        return call(path, token, null);
    }

    private CreateMemberActivity signUpToAddBaby(String name) {
        Activity after = app.signUpWithMail(name + System.nanoTime() + "@example.com", "secret1");
        for (Activity a = after; ; ) {
            a = app.next(a);
            if (a instanceof CreateMemberActivity) return (CreateMemberActivity) a;
        }
    }

    /** A request to the server: a GET, or a POST of the form; its JSON answer. */
    private JsonElement call(String path, String token, FormBody form) {
        Request.Builder b = new Request.Builder().url(app.server.url() + path);
        if (token != null) b.header("Authorization", "token " + token);
        if (form != null) b.post(form);
        Request r = b.build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
            return JsonParser.parseString(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

}
