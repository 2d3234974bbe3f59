package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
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

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * Job 86: the events that the screens report reach the statistics server through the sentinel (Room, then the
 * poster). Its own sandbox (the sentinel instrumented) gives the app a fresh start, with the server addresses that an
 * earlier session saved pointing the statistics at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StatisticsTest.App.class, shadows = AppHarness.RetrofitOnMainThread.class,
        instrumentedPackages = {"retrofit2", "com.soltefen.sentinel"})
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
            SharedPreferenceProvider.getInstance().getBoostSP()
                    .putString(THNetworkHelper.SERVER_URLS, "{\"stats\":[\"" + stats.url() + "\"]}");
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
    public void aLoggedOutStartIsReportedToTheStatisticsServer() {
        assertEquals(LoadingActivity.class, app.launch().getClass());
        JsonObject[] event = new JsonObject[1];
        AppHarness.await(() -> (event[0] = find("mice_main_login")) != null);
        assertEquals("noLogin", event[0].get("eventValue").getAsString());
        assertEquals("android", event[0].get("source").getAsString());
    }

    private static JsonObject find(String eventName) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(App.stats.url() + "/standin/stats").build()).execute()) {
            JsonArray all = JsonParser.parseString(r.body().string()).getAsJsonArray();
            for (JsonElement e : all) {
                JsonObject data = e.getAsJsonObject().getAsJsonObject("datasource");
                if (data != null && data.has("eventName") && eventName.equals(data.get("eventName").getAsString())) return data;
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
