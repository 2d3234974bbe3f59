package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleCallback;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.auth.login.LoginWithMailActivity;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * Shared by the app's tests: the stand-in server in-process with the app pointed at it, the app started as the
 * launcher starts it, the screens it opens, and a new account signed up through the app's own e-mail screen.
 * A test class using it runs with
 * {@code @Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
 *         instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})}
 * so that the server's answers reach the app on the main thread, as on a phone, and push (Firebase messaging, which
 * has no project configuration here) answers as on a phone without Google Play services.
 */
public final class AppHarness {
    public static final String LAUNCHER = "com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity";

    /** The manifest's providers are made once a process; a Robolectric sandbox keeps its classes from test to test. */
    private static boolean processStarted;

    /**
     * Animators run as with the phone's "animations off" setting (duration scale 0): each animation frame moves the main
     * looper's clock, so an endless animation (the avatar header's carousel, whose next switch falls within the last
     * one's frames) would keep one idle of the looper running for ever. Set again once each activity is created, since
     * AndroidUtilCode's lifecycle callback turns a scale of 0 back to 1 there (as on a phone); a static field, as the
     * monitor holds its callbacks weakly.
     */
    private static final ActivityLifecycleCallback ANIMATIONS_OFF = (activity, stage) -> {
        if (stage == Stage.CREATED) ValueAnimator.setDurationScale(0);
    };

    public final StandInServer server = new StandInServer();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Retrofit's Android platform: callbacks on the main thread (on the JVM they would come on OkHttp's threads). */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class RetrofitOnMainThread {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            return new Handler(Looper.getMainLooper())::post;
        }
    }

    /** Firebase messaging on a phone without Google Play services: no push token is to be had. */
    @Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
    public static class PushWithoutPlayServices {
        @Implementation
        protected static FirebaseMessaging getInstance() {
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected void setAutoInitEnabled(boolean enable) {
        }

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }

        @Implementation
        protected Task<Void> deleteToken() {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    /**
     * The phone's advertising id, as Play services give it: the app's device id, which the upload engine requires.
     * A test whose job uploads adds it, with instrumentedPackages "com.google.android.gms.ads.identifier".
     */
    @Implements(value = AdvertisingIdClient.class, isInAndroidSdk = false)
    public static class AdvertisingId {
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        }
    }

    /** Creates the manifest's providers as Android does with the process (the host runner uses it too). */
    public static void startProcess() {
        if (!processStarted) { // Robolectric creates none of them
            processStarted = true;
            try {
                Context app = RuntimeEnvironment.getApplication();
                for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                    Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Creates the manifest's providers (WorkManager's and Facebook's start-up among them) as Android does with the
     * process, starts the server and points the app's API, token, web and shop hosts at it; the cached services are
     * dropped. The app starts signed out, its animators off.
     */
    public AppHarness() {
        startProcess();
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(ANIMATIONS_OFF);
        try {
            server.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // the app's start-up sets these hosts again, from the stored ones or its built-in ones (THNetworkHelper.init, on an
        // IO thread that under load runs after this; TMP_LOCAL_URL covers the API host, not the token host): stored here too
        for (String host : new String[] {"api", "token", "web"}) {
            SharedPreferenceProvider.getInstance().getBoostSP().putString(THNetworkHelper.UPDATE_AREA_HELLO + host, server.url());
        }
        SharedPreferenceProvider.getInstance().getBoostSP().putString(THNetworkHelper.UPDATE_AREA_HELLO + "shop", server.url() + "/shop/");
        THNetworkHelper.TMP_LOCAL_URL = server.url();
        THNetworkHelper.DEFAULT_API_URL = server.url();
        THNetworkHelper.DEFAULT_TOKEN_URL = server.url();
        THNetworkHelper.DEFAULT_WEB_URL = server.url();
        THNetworkHelper.DEFAULT_SHOP_URL = server.url() + "/shop/";
        THNetworkHelper.resetNetwork();
        if (THNetworkHelper.isLogin() || UserProvider.hasUser()) {
            Global.logout(RuntimeEnvironment.getApplication(), "test"); // an earlier test of this run left the app signed in
        }
        // THToast shows one toast in 3 s: a new process has shown none yet (an earlier test of this JVM may have). The
        // last one counts as 3 s before the start of either clock THToast may read: the real one, or (in a class that
        // instruments THToast) the main looper's, which starts at 100 ms in each test
        try {
            Field latest = THToast.class.getDeclaredField("latestToastTime");
            latest.setAccessible(true);
            latest.setLong(null, -3000);
            THToast.toastMap.clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the activities it opened, lets out what the app still sends to this test's server, and stops it. */
    public void shutdown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself may already be past these states
            }
        }
        if (!opened.isEmpty()) {
            letLateCallsOut();
        }
        THNetworkHelper.TMP_LOCAL_URL = null;
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /**
     * The app sends some calls 3 s later in real time: the timeline's server queries, which wait out a 3-s window
     * (ThrottleLastExecutor), a new account's sign-up-done notice, which its home posts to the main thread (once per
     * process), and the uploads' finish notice, 3 s after the last upload is done (seconds after its last answer: the
     * task still stores the moment). They go to this test's server and are answered, rather than into the next test,
     * where they would reach that test's server with this test's token or none, get a 401 and log its user out: the
     * main looper runs until the app has had no call, no upload under way and no finish notice due for 3.5 s.
     */
    private static void letLateCallsOut() {
        long quiet = System.currentTimeMillis();
        THUploadTaskManager uploads = THUploadTaskManager.getInstance();
        for (long end = quiet + 10_000, last = quiet + 20_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(); // the notice and the answers come on the main thread
            Dispatcher calls = THNetworkHelper.getOkHttpClient().dispatcher();
            // all uploads done: the manager sends the notice (zeroing its counts) within 3 s, awaited past the 10 s for uploads under way
            boolean finishDue = uploads.getDoneTaskCount() > 0 && uploads.getDoneTaskCount() == uploads.getAllTaskCount();
            if (finishDue) end = Math.min(last, Math.max(end, System.currentTimeMillis() + 3_500));
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || finishDue || uploads
                    .getAllUploadingAndWaitingAndErrorTasks().stream() // an upload under way: not done, paused or failed
                    .anyMatch(t -> t.getState() < THUploadTask.UPLOAD_TASK_STATE_DELETE)) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet >= 3_500) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Robolectric's network is connected but has no capabilities: here the phone's Wi-Fi reaches the internet, or has lost it. */
    public static void onWifiWithInternet(boolean internet) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The home button: every screen of the app is paused and stopped, as Android does when the user leaves it. */
    public void pressHome() {
        for (ActivityController<?> c : opened) c.pause().stop();
    }

    /** The launcher intent, as Android sends it when the app's icon is tapped. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication().getPackageName(), LAUNCHER);
    }

    /**
     * Starts the app from the launcher (as after a restart: what the earlier screens started is dropped) and
     * follows the activities it starts on its way; gives the one it stays on.
     */
    public Activity launch() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by screens of before the restart
        }
        Activity activity = open(launcherIntent());
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) { // not another app's screen
                activity = open(next);
            }
        }
        if (activity instanceof Mice2020MainActivity) awaitTabs((Mice2020MainActivity) activity);
        return activity;
    }

    /** The home's tabs take taps once it has built its bottom menu with the first tab (posted from an IO thread, after the launch cover if one shows). */
    public static void awaitTabs(Mice2020MainActivity home) {
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.mice_2020_main_content) != null);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return open(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        Intent i = intent != null ? new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type) : null;
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Waits for the next activity of the app that it starts (from a, or any other screen) and opens it. */
    public Activity next(Activity a) {
        Intent next;
        while ((next = nextIntent(a)).getComponent() == null) {
            // another app's screen (a share, the store ...)
        }
        return open(next);
    }

    /**
     * A screen that only the app's web pages open: from the home's Me tab, the notices row opens the server's page in
     * the app's web view, whose script calls the bridge's routeToNative with the screen's class and a JSON of its
     * extras (as a page's script would; Robolectric's WebView runs none); gives the screen opened.
     */
    public Activity routeToNative(Activity home, Class<? extends Activity> screen, String extras) {
        click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        click(home.findViewById(R.id.pig_mine_post_btn));
        WebSafeBaseActivity web = (WebSafeBaseActivity) next(home);
        JsonArray params = new JsonArray();
        params.add(screen.getName());
        params.add(extras);
        JsonObject call = new JsonObject();
        call.addProperty("id", "1");
        call.addProperty("name", "routeToNative");
        call.add("params", params);
        web.invoke(call.toString());
        return next(web);
    }

    /**
     * The next activity started, once it is started, without opening it. The home's permission requests are passed over:
     * it posts its request from an IO thread (1 s or 5 s ahead), so under load the request comes at any later step.
     */
    public static Intent nextIntent(Activity a) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    /** The next activity started that is the one wanted; those started before it are passed over (named if it never comes). */
    public static Intent nextIntent(Activity a, java.util.function.Predicate<Intent> wanted) {
        StringBuilder passed = new StringBuilder();
        try {
            while (true) {
                Intent i = AppHarness.nextIntent(a);
                if (wanted.test(i)) return i;
                passed.append(i).append("; ");
            }
        } catch (AssertionError e) {
            throw new AssertionError("not started; before: " + passed, e);
        }
    }

    /** Runs the main looper until the app has no call running or queued: the answers of those before are handled first. */
    public static void awaitNoCalls() {
        Dispatcher calls = THNetworkHelper.getOkHttpClient().dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /**
     * Runs the main looper until cond holds, while the server's answers arrive on OkHttp's threads; its clock goes on
     * 100 ms a turn, so that what the app posts with a delay comes too; fails after 30 s (a new JVM's first screens are slow).
     */
    public static void await(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * The row of a list at its adapter position, once laid out, scrolled to as the user scrolls. A list lays out only the
     * rows that fit on the screen, and a row's photo in a view of wrap_content grows to the screen's size once Glide (on
     * its own threads) has loaded it: read by the list's children, a screen shows all its rows or only the first by timing.
     */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        await(() -> {
            if ((row[0] = list.findViewHolderForAdapterPosition(position)) == null) list.scrollToPosition(position);
            return row[0] != null;
        });
        return row[0].itemView;
    }

    /**
     * Signs up a new account through the app's screens: from the launcher to LoadingActivity, its e-mail sign-up,
     * e-mail and password typed, the terms accepted where shown, the button pressed. Returns once the app has
     * saved the login (token and user) and closed the e-mail screen; gives that screen's last state.
     */
    public LoginWithMailActivity signUpWithMail(String email, String password) {
        Activity loading = launch();
        assertEquals(LoadingActivity.class, loading.getClass());
        click(loading.findViewById(R.id.loading_sign_up_mail_btn));
        LoginWithMailActivity mail = (LoginWithMailActivity) next(loading);
        typeAndSubmit(mail, email, password);
        await(() -> mail.isFinishing() && THNetworkHelper.isLogin() && UserProvider.hasUser());
        return mail;
    }

    /**
     * Logs in through the app's screens: from the launcher to LoadingActivity, its e-mail log-in, e-mail and password
     * typed, the button pressed. Returns once the app has saved the login and closed the e-mail screen.
     */
    public LoginWithMailActivity logInWithMail(String email, String password) {
        Activity loading = launch();
        assertEquals(LoadingActivity.class, loading.getClass());
        click(loading.findViewById(R.id.loading_log_in_mail_btn));
        LoginWithMailActivity mail = (LoginWithMailActivity) next(loading);
        typeAndSubmit(mail, email, password);
        await(() -> mail.isFinishing() && THNetworkHelper.isLogin() && UserProvider.hasUser());
        return mail;
    }

    /**
     * A user with an account on the server (made there, as by another phone) who logs in on this phone: the app
     * restarted from the launcher then lands on the home tabs, which this gives.
     */
    public Mice2020MainActivity signInToHome(String email, String password) {
        createAccount(email, password);
        logInWithMail(email, password);
        Activity home = launch();
        assertEquals(Mice2020MainActivity.class, home.getClass());
        return (Mice2020MainActivity) home;
    }

    /**
     * A user whose account and baby girl Mia (born on birthday, yyyy-mm-dd) were made on the server, as on another
     * phone, logs in on this phone: the app restarted from the launcher lands on the home tabs, which this gives.
     */
    public Mice2020MainActivity homeWithBaby(String email, String birthday) {
        addBaby(createAccount(email, "secret1"), "Mia", birthday);
        logInWithMail(email, "secret1");
        Activity home = launch();
        assertEquals(Mice2020MainActivity.class, home.getClass());
        // the log-in's family refresh answers later: till then the app falls back to the user, who has no baby
        await(() -> MemberProvider.getInstance().getCurrentSelectedMember().getBaby() != null);
        return (Mice2020MainActivity) home;
    }

    /** An account made on the server (as by another phone), not on this one; its auth token. */
    public String createAccount(String email, String password) {
        return post("/users", null, new FormBody.Builder().add("user[email]", email).add("user[password]", password))
                .get("auth_token").getAsString();
    }

    /** A baby girl that the account's user, her mother, adds on another phone (on its timeline); the server's answer. */
    public JsonObject addBaby(String token, String name, String birthday) {
        return post("/babies", token, new FormBody.Builder().add("baby[name]", name).add("baby[gender]", "female")
                .add("baby[birthday]", birthday).add("baby[relation]", "mother"));
    }

    /**
     * A photo of the baby that the user uploaded (as by another phone): its picture stored as the app's uploader stores
     * it, its moment made (with a client id, as every moment the app makes); the moment's id.
     */
    public String photoMoment(String token, long babyId, String name, String takenAt) {
        return photoMoment(token, babyId, name, takenAt, null);
    }

    /** The same with the moment's text (none when null). */
    public String photoMoment(String token, long babyId, String name, String takenAt, String content) {
        String key = "standin-oss/1/pictures/" + name + ".png";
        call("PUT", "/" + key, token, RequestBody.create(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="), MediaType.get("image/png")));
        JsonObject mo = new JsonObject();
        mo.addProperty("client_id", java.util.UUID.randomUUID().toString());
        mo.addProperty("type", "picture");
        mo.addProperty("taken_at_gmt", takenAt);
        mo.addProperty("picture", key);
        if (content != null) mo.addProperty("content", content);
        mo.addProperty("picture_width", 1);
        mo.addProperty("picture_height", 1);
        JsonObject body = new JsonObject();
        body.addProperty("baby_id", String.valueOf(babyId));
        body.add("moment", mo);
        return call("POST", "/moments", token, body.toString()).getAsJsonObject().get("id").getAsString();
    }

    private JsonObject post(String path, String token, FormBody.Builder form) {
        return call("POST", path, token, form.build()).getAsJsonObject();
    }

    /** One request to the stand-in server at path, as the user of the token: body a JSON text, a request body or null; the answer's JSON (null when empty). */
    public JsonElement call(String method, String path, String token, Object body) {
        RequestBody rb = body instanceof RequestBody ? (RequestBody) body
                : body == null ? null : RequestBody.create((String) body, MediaType.get("application/json"));
        Request.Builder b = new Request.Builder().url(server.url() + path).method(method, rb);
        if (token != null) b.header("Authorization", "token " + token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            String text = r.body().string();
            assertTrue(method + " " + path + ": " + r.code() + " " + text, r.isSuccessful());
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** On LoginWithMailActivity: the terms panel accepted when it shows, e-mail and password typed, the button pressed. */
    public static void typeAndSubmit(LoginWithMailActivity mail, String email, String password) {
        if (DeviceUtils.isKorea() && mail.findViewById(R.id.layout_agree_terms).getVisibility() == View.VISIBLE) { // shown for a sign-up in Korea
            click(mail.findViewById(R.id.loAgreeAll));
            click(mail.findViewById(R.id.btn_agree_term));
        }
        ((TextView) mail.findViewById(R.id.login_with_mail_form_1_email_et)).setText(email);
        ((TextView) mail.findViewById(R.id.login_with_mail_form_1_pwd_et)).setText(password);
        assertTrue(mail.findViewById(R.id.btn_mail_login).isEnabled());
        click(mail.findViewById(R.id.btn_mail_login));
    }

    /** A tap: the view's click, then the main looper runs what it posted (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
