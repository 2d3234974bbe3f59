package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 4: the app's start, logged out and with a saved login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class StartTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 1, 3: a user who is not signed in gets the welcome screen ----

    @Test
    public void aLoggedOutStartShowsTheWelcomeScreenWithItsChoices() {
        Activity welcome = app.launch();
        assertEquals(LoadingActivity.class, welcome.getClass());
        assertEquals(welcome.getString(R.string.btn_register_email_register), text(welcome, R.id.loading_sign_up_mail_btn));
        assertEquals(welcome.getString(R.string.loading_sign_up_with_phone), text(welcome, R.id.loading_sign_up_phone_btn));
        assertEquals(welcome.getString(R.string.btn_register_email_loagin), text(welcome, R.id.loading_log_in_mail_btn));
        assertEquals(welcome.getString(R.string.loading_log_in_with_phone), text(welcome, R.id.loading_log_in_phone_btn));
    }

    // ---- 2: a saved login starts into the home tabs ----

    @Test
    public void aSignedUpUserStartsIntoTheHomeTabs() {
        Mice2020MainActivity home = app.signInToHome("start@example.com", "secret1");
        System.out.println("LANDED " + home.getClass());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
