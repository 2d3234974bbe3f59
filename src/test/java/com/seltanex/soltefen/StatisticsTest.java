package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * An event that the app records on its start reaches the statistics server through the sentinel
 * (its Room table, then the poster). The app starts in a sandbox of its own (its own instrumentation: the statistics
 * start once a process), after a session that saved the server's answer with the statistics host, its own server.
 * The sentinel's classes stay uninstrumented: instrumented, they would read Robolectric's clock, which stands still.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StatisticsTest.App.class, shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging", "com.seltanex.soltefen.helper.statistics"})
public class StatisticsTest {

    /** The app, started after a session saved the server's answer with its statistics host. */
    public static class App extends SolteFenApplication {
        static final StandInServer stats = new StandInServer();

        @Override
        public void onCreate() {
            try {
                stats.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            SharedPreferenceProvider.getInstance().init(this);
            SharedPreferenceProvider.getInstance().getBoostSP().putString(THNetworkHelper.SERVER_URLS, "{\"stats\":[\"" + stats.url() + "\"]}");
            super.onCreate();
        }
    }

    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() throws IOException {
        app.shutdown();
        App.stats.shutdown();
    }

    @Test
    public void theLoggedOutStartIsReportedToTheStatisticsServer() {
        Activity loading = app.launch(); // the launcher records mice_main_login
        assertEquals(LoadingActivity.class, loading.getClass());
        // the poster sends one batch in 15 s at most: the start's first (the event may come just after it), what waits
        // then goes with the app's next event
        for (long end = System.currentTimeMillis() + 30_000; recorded(null) == null && System.currentTimeMillis() < end; ) idle();
        long first = System.currentTimeMillis();
        JsonObject event = recorded("mice_main_login");
        if (event == null) {
            while (System.currentTimeMillis() - first < 16_000) idle();
            AppHarness.click(loading.findViewById(R.id.loading_sign_up_mail_btn));
            for (long end = System.currentTimeMillis() + 30_000; event == null && System.currentTimeMillis() < end; idle()) {
                event = recorded("mice_main_login");
            }
        }
        assertNotNull("not at the statistics server", event);
        assertEquals("noLogin", event.get("eventValue").getAsString());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The statistics server's record of the event (of any, for null), or null. */
    private static JsonObject recorded(String eventName) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(App.stats.url() + "/standin/stats").build()).execute()) {
            for (JsonElement e : JsonParser.parseString(r.body().string()).getAsJsonArray()) {
                JsonObject data = e.getAsJsonObject().getAsJsonObject("datasource");
                if (data != null && (eventName == null || data.has("eventName") && eventName.equals(data.get("eventName").getAsString()))) return data;
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
