package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.RemoteMessage;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.client.CustomFirebaseMessageService;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.notification.NMomentTransferActivity;
import com.seltanex.soltefen.views.notification.view.ChatRecentlyViewActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
    public void aNewUserAddsABabyAfterSigningUp() throws IOException {
        CreateMemberActivity create = signUpToAddBaby("mia");
        ((TextView) create.findViewById(R.id.txtName)).setText("mia");
        AppHarness.click(create.findViewById(R.id.tvBirthday));
        DateSelectDialog date = (DateSelectDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2024, 2, 5);
        AppHarness.click(date.getTvConfirm());
        AppHarness.click(create.findViewById(R.id.layoutGirl));
        pickAvatar(create);
        AppHarness.click(create.findViewById(R.id.btn_create));
        AppHarness.await(create::isFinishing);
        JsonObject baby = get("/babies").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Mia", baby.get("name").getAsString());
        assertEquals("female", baby.get("gender").getAsString());
        assertTrue(baby.get("birthday").getAsString().startsWith("2024-03-05"));
    }

    @Test
    public void aBabyWithoutANameIsRefusedWithTheAppsMessage() throws InterruptedException {
        CreateMemberActivity create = signUpToAddBaby("noname");
        Thread.sleep(3100); // THToast shows one toast in 3 s
        AppHarness.click(create.findViewById(R.id.btn_create));
        assertEquals(create.getString(R.string.nameNotNull), ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }

    // ---- 65: push: the token reaches the server; a message as FCM hands it is shown, its tap opens its moment ----

    @Test
    public void aPushIsShownAndItsTapOpensTheMomentItNames() throws Exception {
        homeWithBaby("push");
        CustomFirebaseMessageService fcm = Robolectric.setupService(CustomFirebaseMessageService.class);
        fcm.onNewToken("fcm-1");
        assertEquals("google_fcm-1", app.server.store().sessions.get(THNetworkHelper.getAuthToken()).deviceToken);
        Bundle data = new Bundle();
        data.putString("payload", URLEncoder.encode("{\"body\":{\"custom\":{\"body\":{\"id\":42,\"category\":\"photo\","
                + "\"type\":\"comment\",\"res_id\":7,\"subject\":\"Grandma\",\"msg\":\"commented on a photo\"}}}}", "utf-8"));
        fcm.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHarness.await(() -> Shadows.shadowOf(nm).getAllNotifications().size() == 1);
        Notification shown = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Grandma", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent[] stack = Shadows.shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(NMomentTransferActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
        assertEquals("7", stack[stack.length - 1].getStringExtra("tag"));
    }

    // ---- 67, 64: a push's link, tapped while the app is closed, opens the recent visitors ----

    @Test
    public void aPushLinkOpensTheRecentVisitors() throws Exception {
        Mice2020MainActivity home = homeWithBaby("visited");
        Bundle push = new Bundle();
        push.putString("payload", "{\"body\":{\"custom\":{\"body\":{\"open_url\":\"soltefen://baby_foots\"}}}}");
        Activity main = app.open(Mice2020MainActivity.class, new Intent().putExtras(push)); // the system opens the app with the push
        Activity visits = nextScreen(main);
        assertEquals(ChatRecentlyViewActivity.class, visits.getClass());
        assertTrue(visits.findViewById(R.id.chat_recently_view_rv).isShown());
    }

    // ---- helpers ----

    /** A user with an account and a baby made on the server (as on another phone), logged in here, on the home tabs. */
    private Mice2020MainActivity homeWithBaby(String name) {
        String email = name + System.nanoTime() + "@example.com";
        String token = account(email).get("auth_token").getAsString();
        call("/babies", token, new FormBody.Builder().add("baby[name]", "Mia").add("baby[gender]", "female").add("baby[birthday]", "2024-03-05").build());
        app.logInWithMail(email, "secret1");
        return (Mice2020MainActivity) app.launch();
    }

    /** An account signed up on the server (as on another phone): its auth_token and user. */
    private JsonObject account(String email) {
        if (!email.contains("@")) email = email + System.nanoTime() + "@example.com";
        return call("/users", null, new FormBody.Builder().add("user[email]", email).add("user[password]", "secret1").build()).getAsJsonObject();
    }

    /** The next screen of this app that a started (skipping intents to other apps). */
    private Activity nextScreen(Activity a) {
        for (Intent i; ; ) {
            if ((i = AppHarness.nextIntent(a)).getComponent() != null) return app.open(i);
        }
    }

    private JsonElement get(String path) {
        return call(path, THNetworkHelper.getAuthToken());
    }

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
    private JsonElement call(String path, String token, RequestBody form) {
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

    /** The avatar: the device's photo picker hands back a picture, the app's square crop hands back its file. */
    private static void pickAvatar(Activity create) throws IOException {
        AppHarness.click(create.findViewById(R.id.avatar_iv));
        Intent gallery = AppHarness.nextIntent(create);
        Shadows.shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = AppHarness.nextIntent(create);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Shadows.shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("bitmap", file.getPath()));
        ShadowLooper.idleMainLooper();
    }
}
