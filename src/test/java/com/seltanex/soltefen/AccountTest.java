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
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.auth.login.LoginVerifyActivity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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

/** Signing up, in and out by e-mail and phone, password reset, profile, account deletion, web log-in by QR. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging",
                "com.seltanex.soltefen.widgets.THToast"}) // its one-toast-in-3-s on the looper's clock
public class AccountTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- e-mail sign-up; a new user is asked for the baby next ----

    @Test
    public void signingUpByMailKeepsTheAccountOnTheServerAndTheLoginInTheApp() {
        app.signUpWithMail("mia.mom@example.com", "secret1");
        assertEquals("mia.mom@example.com", UserProvider.getUser().email);
        assertEquals(200, call("GET", "/user", THNetworkHelper.getAuthToken(), null).code);
        assertEquals(CreateMemberActivity.class, app.launch().getClass());
    }

    // ---- log out from the Me tab's settings, then log in again ----

    @Test
    public void loggingOutEndsTheSessionAndTheUserLogsInAgain() {
        Mice2020MainActivity home = app.signInToHome("leo.dad@example.com", "secret1");
        String token = THNetworkHelper.getAuthToken();
        FragmentActivity settings = (FragmentActivity) meTabButton(home, R.id.pig_mine_setting_btn);
        click(settings.findViewById(R.id.myInfo_setting_logOutBtn));
        confirm(settings);
        assertEquals(LoadingActivity.class, app.next(settings).getClass());
        assertFalse(THNetworkHelper.isLogin());
        assertEquals(401, call("GET", "/user", token, null).code);

        app.logInWithMail("leo.dad@example.com", "secret1");
        assertEquals(Mice2020MainActivity.class, app.launch().getClass());
    }

    // ---- phone and SMS code; a wrong code gets the code's own message ----

    @Test
    public void signingUpByPhoneTakesTheSmsCodeAndRefusesAWrongOne() {
        Activity welcome = app.launch();
        click(welcome.findViewById(R.id.loading_sign_up_phone_btn));
        Activity phone = app.next(welcome);
        ((TextView) phone.findViewById(R.id.etPhone)).setText("13800138000");
        click(phone.findViewById(R.id.btnPhoneLogin));
        LoginVerifyActivity verify = (LoginVerifyActivity) app.next(phone);
        TextView code = verify.findViewById(R.id.etFake);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the app's word that the SMS went out
        String sent = JsonParser.parseString(call("GET", "/standin/sms?phone=13800138000", null, null).body)
                .getAsJsonObject().get("code").getAsString();

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the user reads the SMS (the app shows one toast in 3 s)
        code.setText(sent.equals("0000") ? "1111" : "0000");
        // the refusal as the app shows it: its network layer's toast of the server's reason (the screen's own
        // "验证失败:" for the same answer comes within THToast's 3 s and is dropped, as on a phone)
        await(() -> "The verification code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(THNetworkHelper.isLogin());

        code.setText(sent);
        await(() -> verify.isFinishing() && THNetworkHelper.isLogin());
        assertEquals("13800138000", UserProvider.getUser().phone);
    }

    // ---- the SMS code page made again (a rotation) still names the phone and takes the code ----

    @Test
    public void theSmsCodePageRotatedStillTakesTheCode() {
        Activity welcome = app.launch();
        click(welcome.findViewById(R.id.loading_sign_up_phone_btn));
        Activity phone = app.next(welcome);
        ((TextView) phone.findViewById(R.id.etPhone)).setText("13900139000");
        click(phone.findViewById(R.id.btnPhoneLogin));
        ActivityController<LoginVerifyActivity> c = Robolectric.buildActivity(LoginVerifyActivity.class, AppHarness.nextIntent(phone)).setup();
        await(() -> sent() == 1);
        c.recreate();
        LoginVerifyActivity verify = c.get();
        assertTrue(((TextView) verify.findViewById(R.id.tv_confirmation_desc)).getText().toString().contains("13900139000"));
        await(() -> sent() == 2); // the page made again sends a new code
        String code = JsonParser.parseString(call("GET", "/standin/sms?phone=13900139000", null, null).body)
                .getAsJsonObject().get("code").getAsString();
        ((TextView) verify.findViewById(R.id.etFake)).setText(code);
        await(() -> verify.isFinishing() && THNetworkHelper.isLogin());
        c.pause().stop().destroy();
        assertEquals("13900139000", UserProvider.getUser().phone);
    }

    /** The number of SMS the stand-in server has sent. */
    private int sent() {
        return JsonParser.parseString(call("GET", "/standin/sms", null, null).body).getAsJsonObject().getAsJsonArray("sms").size();
    }

    // ---- a forgotten password, asked for on the log-in screen, set again by the mailed link ----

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

    // ---- the profile completed from the invite guide: name and photo ----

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

    // ---- delete the account from the Me tab's account security, the baby's data with it, ending on the welcome screen ----

    @Test
    public void deletingTheAccountWithItsPasswordEndsOnTheWelcomeScreen() {
        String made = app.createAccount("gone@example.com", "secret1"); // with a baby and her photo, from another phone
        long babyId = app.addBaby(made, "Mia", "2024-01-02").get("id").getAsLong();
        String photo = app.photoMoment(made, babyId, "first", "2024-03-05T10:00:00Z");
        app.logInWithMail("gone@example.com", "secret1");
        Mice2020MainActivity home = (Mice2020MainActivity) app.launch();
        // the delete screen offers the baby's data from my members as it resumes: they come with the log-in's refresh
        await(() -> MemberProvider.getInstance().getTimelineShowAllMembers().stream().anyMatch(m -> m.getBabyId() == babyId));
        String token = THNetworkHelper.getAuthToken();
        Activity security = meTabButton(home, R.id.pig_mine_account_btn);
        click(security.findViewById(R.id.myinfo_accountS_deleteAccountBtn));
        FragmentActivity delete = (FragmentActivity) app.next(security);
        ((TextView) delete.findViewById(R.id.delete_account_et)).setText("We use another album now");
        View clear = delete.findViewById(R.id.check_box); // the baby's data goes too
        clear.setPressed(true); // a finger's tap
        click(clear);
        clear.setPressed(false);
        click(delete.findViewById(R.id.delete_account_btn));
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.tag_delete_et)).setText("secret1");
        click(password.findViewById(R.id.tag_delete_btn));
        assertEquals(LoadingActivity.class, app.next(delete).getClass());
        assertFalse(THNetworkHelper.isLogin());
        assertEquals(401, call("GET", "/user", token, null).code);
        assertEquals(401, call("POST", "/users/sign_in", null, new FormBody.Builder()
                .add("user[login]", "gone@example.com").add("user[password]", "secret1").build()).code);
        assertEquals(404, call("GET", "/moments/" + photo, app.createAccount("onlooker@example.com", "secret1"), null).code);
    }

    // ---- a web page's QR code scanned on the Me tab lets the browser in ----

    @Test
    public void aScannedWebQrCodeLogsTheBrowserIn() {
        Mice2020MainActivity home = app.signInToHome("web@example.com", "secret1");
        String key = JsonParser.parseString(call("POST", "/standin/qr", null, RequestBody.create(new byte[0])).body)
                .getAsJsonObject().get("key").getAsString(); // what the web page shows as its QR code
        OnCaptureCallback scanner = (OnCaptureCallback) meTabButton(home, R.id.mine_qr_btn);
        scanner.onResultCallback(key); // the camera's decoder hands the text on
        Activity result = app.next((Activity) scanner);
        Activity confirmWeb = app.next(result);
        click(confirmWeb.findViewById(R.id.scan_login_btn));
        await(confirmWeb::isFinishing);
        JsonObject qr = JsonParser.parseString(call("GET", "/standin/qr?key=" + key, null, null).body).getAsJsonObject();
        assertEquals("done", qr.get("status").getAsString());
    }

    // ---- helpers ----

    /** Opens the Me tab of the home screen, taps one of its buttons and opens the screen it starts. */
    private Activity meTabButton(Mice2020MainActivity home, int buttonId) {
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
