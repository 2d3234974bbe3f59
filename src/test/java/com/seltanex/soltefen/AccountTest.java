package com.seltanex.soltefen;

import static com.seltanex.soltefen.AppHarness.await;
import static com.seltanex.soltefen.AppHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.zxing.OnCaptureCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.auth.login.LoginVerifyActivity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Issue 5: signing up, in and out by e-mail and phone, password reset, profile, account deletion, web log-in by QR. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class AccountTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 4: e-mail sign-up; a new user is asked for the baby next ----

    @Test
    public void signingUpByMailKeepsTheAccountOnTheServerAndTheLoginInTheApp() {
        app.signUpWithMail("mia.mom@example.com", "secret1");
        assertEquals("mia.mom@example.com", UserProvider.getUser().email);
        assertEquals(200, call("GET", "/user", THNetworkHelper.getAuthToken(), null).code);
        assertEquals(CreateMemberActivity.class, app.launch().getClass());
    }

    // ---- 7 and 4: log out from the Me tab's settings, then log in again ----


    // ---- 5: phone and SMS code; a wrong code gets the code's own message ----


    // ---- 6: a forgotten password, asked for on the log-in screen, set again by the mailed link ----

    @Test
    public void aForgottenPasswordIsSetAgainThroughTheMailedLink() {
        app.createAccount("forgot@example.com", "secret1");
        Activity welcome = app.launch();
        click(welcome.findViewById(R.id.loading_log_in_mail_btn));
        Activity mail = app.next(welcome);
        ((TextView) mail.findViewById(R.id.login_with_mail_form_1_email_et)).setText("forgot@example.com");
        click(mail.findViewById(R.id.btn_forget));
        Activity reset = app.next(mail);
        assertEquals("forgot@example.com", ((TextView) reset.findViewById(R.id.edit_email)).getText().toString());
        click(reset.findViewById(R.id.btn_send));
        String mails = "/standin/mail?email=forgot@example.com";
        await(() -> JsonParser.parseString(call("GET", mails, null, null).body).getAsJsonObject().getAsJsonArray("mails").size() == 1);
        String token = JsonParser.parseString(call("GET", mails, null, null).body).getAsJsonObject().getAsJsonArray("mails")
                .get(0).getAsJsonObject().get("reset_token").getAsString();
        assertEquals(204, call("POST", "/standin/mail/reset", null,
                new FormBody.Builder().add("token", token).add("password", "newsecret").build()).code); // the link's web page

        app.logInWithMail("forgot@example.com", "newsecret");
        assertTrue(THNetworkHelper.isLogin());
    }

    // ---- 10: the profile completed from the invite guide: name and photo ----

    @Test
    public void theProfileIsCompletedWithANameAndAPhoto() throws IOException {
        Mice2020MainActivity home = app.signInToHome("kai@example.com", "secret1");
        InviteFamilyGuideActivity.launchActivity(home, String.valueOf(UserProvider.getUserId()), null, null, "setting");
        Activity guide = app.next(home);
        click(guide.findViewById(R.id.invite_2_improve_tv));
        Activity improve = app.next(guide);
        click(improve.findViewById(R.id.improve_user_avatar));
        File photo = File.createTempFile("avatar", ".jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        Shadows.shadowOf(improve).receiveResult(AppHarness.nextIntent(improve), Activity.RESULT_OK,
                new Intent().putExtra("output", photo.getPath())); // the photo picker's answer
        ((TextView) improve.findViewById(R.id.improve_user_name_tv)).setText("Kai");
        click(improve.findViewById(R.id.improve_user_btn));
        await(improve::isFinishing);
        JsonObject user = JsonParser.parseString(call("GET", "/user", THNetworkHelper.getAuthToken(), null).body).getAsJsonObject();
        assertEquals("Kai", user.get("display_name").getAsString());
        assertTrue(user.get("profile_picture").getAsString().contains("/standin/files/"));
    }

    // ---- 8: delete the account from the Me tab's account security, ending on the welcome screen ----


    // ---- 9: a web page's QR code scanned on the Me tab lets the browser in ----


    // ---- helpers ----

    /** Opens the Me tab of the home screen, taps one of its buttons and opens the screen it starts. */
    private Activity meTabButton(Mice2020MainActivity home, int buttonId) {
        // the bottom menu is built after the launch cover, if one shows (2.8 s on the home's clock)
        await(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return home.findViewById(R.id.cow_2021_main_bottom_menu_btn4) != null;
        });
        click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        click(home.findViewById(buttonId));
        return app.next(home);
    }

    /** Presses the confirm button of the two-button dialog that the screen shows. */
    private static void confirm(FragmentActivity a) {
        await(() -> dialog(a) != null);
        Dialog d = dialog(a).getDialog();
        View h = d.findViewById(R.id.simple_two_dialog_h_btn2);
        click(h.isShown() ? h : d.findViewById(R.id.simple_two_dialog_v_btn2));
    }

    private static DialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) return (DialogFragment) c;
            }
        }
        return null;
    }

    private static final class Answer {
        final int code;
        final String body;

        Answer(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request to the stand-in server, as a browser or the test sees it. */
    private Answer call(String method, String path, String token, RequestBody body) {
        Request.Builder b = new Request.Builder().url(app.server.url() + path).method(method, body);
        if (token != null) b.header("Authorization", "token " + token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new Answer(r.code(), r.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
