package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.AuthUserModel;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/** Issue 6: the baby's timeline and its moments, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TimelineTest.ShadowRetrofitPlatform.class}, instrumentedPackages = {"retrofit2"})
public class TimelineTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private StandInServer server;
    private String token;
    private long babyId;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class ShadowRetrofitPlatform {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            return new Handler(Looper.getMainLooper())::post;
        }
    }

    @Before
    public void signIn() throws Exception {
        server = new StandInServer();
        server.start();
        // what androidx.startup's WorkManagerInitializer does on a device (library manifests are not merged here)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        THNetworkHelper.TMP_LOCAL_URL = server.url();
        JsonObject auth = call("POST", "/users", new FormBody.Builder().add("user[email]", "mia" + System.nanoTime() + "@example.com")
                .add("user[password]", "secret1").build()).getAsJsonObject();
        token = auth.get("auth_token").getAsString();
        babyId = call("POST", "/babies", new FormBody.Builder().add("baby[name]", "Mia").add("baby[birthday]", "2024-01-02").build())
                .getAsJsonObject().get("id").getAsLong();
        moment("2024-03-01T10:00:00Z", "First steps");
        moment("2024-03-05T10:00:00Z", "Park");
        boolean[] in = new boolean[1];
        UserServerFactory.login(auth.getAsJsonObject("user").get("email").getAsString(), null, "secret1", null, null, null, new THDataCallback<AuthUserModel>() {
            @Override
            public void dataLoadSuccess(int code, AuthUserModel m) {
                in[0] = true;
            }

            @Override
            public void dataLoadFail(int code, ServerError e) {
                throw new AssertionError(e.error);
            }
        });
        await(() -> in[0]);
    }

    @After
    public void shutdown() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.shutdown();
    }

    // ---- 11: browse the timeline ----

    @Test
    public void timelineListsTheBabysMoments() {
        Mice2020MainActivity main = open(Mice2020MainActivity.class, null);
        MiceAlbumFragment album = fragment(main, MiceAlbumFragment.class);
        RecyclerView rv = album.getView().findViewById(R.id.pig_2019_album_main_rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
    }

    private void moment(String takenAt, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("baby_id", String.valueOf(babyId));
        JsonObject mo = new JsonObject();
        mo.addProperty("type", "text");
        mo.addProperty("taken_at_gmt", takenAt);
        mo.addProperty("content", content);
        body.add("moment", mo);
        call("POST", "/moments", body.toString());
    }

    private <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Object[] found = new Object[1];
        await(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(List<Fragment> list, Class<?> type) {
        for (Fragment f : list) {
            if (type.isInstance(f)) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        Intent i = intent != null ? new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type) : null;
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void await(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private JsonElement call(String method, String path, Object body) {
        RequestBody rb = body instanceof RequestBody ? (RequestBody) body
                : body == null ? null : RequestBody.create((String) body, MediaType.get("application/json"));
        Request.Builder b = new Request.Builder().url(server.url() + path).method(method, rb);
        if (token != null) b.header("Authorization", "token " + token);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body().string();
            assertTrue(method + " " + path + ": " + r.code() + " " + text, r.isSuccessful());
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
