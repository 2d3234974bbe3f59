package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.king.zxing.OnCaptureCallback;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.app.THWorker;
import com.seltanex.soltefen.blockchain.piggybank.PiggyBankMainActivity;
import com.seltanex.soltefen.blockchain.piggybank.PiggyBankTxActivity;
import com.seltanex.soltefen.client.CustomFirebaseMessageService;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackHistoryActivity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.im.permission.RelationPermissionSettingActivity;
import com.seltanex.soltefen.views.invite.InviteAfterRegisterActivity;
import com.seltanex.soltefen.views.invite.InviteDoneActivity;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.notification.NMomentTransferActivity;
import com.seltanex.soltefen.views.notification.view.ChatRecentlyViewActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THAlbumWidgetProvider;
import com.soltefen.thcommon.SharedPreferenceProvider;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Family, invitations, notifications and push, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class FamilyTest {
    private final AppHarness app = new AppHarness();

    @Before
    public void signedOut() {
        Global.logout(RuntimeEnvironment.getApplication(), "test"); // the phone as a former user left it
        AppHarness.onWifiWithInternet(true);
    }

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- a new user adds a baby as the sign-up leads on ----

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
        assertTrue(ShadowToast.showedToast(create.getString(R.string.nameNotNull))); // a server error's toast may come after it
        assertTrue(!create.isFinishing());
    }

    // ---- a keeper renames the baby on its profile, opened from the timeline's header ----

    @Test
    public void theBabyIsRenamedOnItsProfile() {
        Mice2020MainActivity home = app.homeWithBaby("rename@example.com", "2024-03-05");
        AppHarness.await(() -> home.findViewById(R.id.mice_timeline_header_name_tv) != null
                && "Mia".contentEquals(((TextView) home.findViewById(R.id.mice_timeline_header_name_tv)).getText())); // the header takes its taps once it shows the baby
        AppHarness.click(home.findViewById(R.id.mice_timeline_header_name_tv));
        Activity profile = app.next(home);
        assertEquals("Mia", ((TextView) profile.findViewById(R.id.member_detail_name_tv)).getText().toString());
        AppHarness.click(profile.findViewById(R.id.member_detail_name_tv));
        Activity edit = app.next(profile);
        AppHarness.click(edit.findViewById(R.id.bigCircle_editmyinfo_name));
        Intent asked = AppHarness.nextIntent(edit);
        Activity input = app.open(asked);
        ((TextView) input.findViewById(R.id.input_activity_ET)).setText("Mila");
        Shadows.shadowOf(input).clickMenuItem(R.id.tv_done);
        Shadows.shadowOf(edit).receiveResult(asked, Shadows.shadowOf(input).getResultCode(), Shadows.shadowOf(input).getResultIntent());
        AppHarness.await(() -> "Mila".equals(get("/babies").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void aBabyAddedOnAnotherPhoneShowsOnItsPageOpenedByItsId() {
        app.homeWithBaby("leo@example.com", "2024-03-05");
        JsonObject leo = app.addBaby(THNetworkHelper.getAuthToken(), "Leo", "2025-01-02"); // this phone has not loaded him yet
        Activity page = app.open(MemberDetailActivity.class, new Intent().putExtra("id", leo.get("user_id").getAsString()));
        AppHarness.await(() -> "Leo".contentEquals(((TextView) page.findViewById(R.id.member_detail_name_tv)).getText()));
    }

    // ---- a parent invites grandpa; his phone's app reads the link's code, he signs up and joins as Grandpa ----

    @Test
    public void anInvitedGrandpaJoinsTheBabysFamilyAsGrandpa() {
        Mice2020MainActivity home = app.homeWithBaby("dad@example.com", "2024-03-05");
        AppHarness.await(() -> !MemberProvider.getInstance().getTimelineShowMembers().isEmpty());
        String babyMember = MemberProvider.getInstance().getTimelineShowMembers().get(0).getMId();
        InviteFamilyGuideActivity.launchActivity(home, babyMember, null, "", "timeline"); // the timeline header's invite hint
        FragmentActivity guide = (FragmentActivity) app.next(home);
        chooseRelation(guide, R.id.invite_family_guide_relation_btn, "Grandpa");
        AppHarness.click(guide.findViewById(R.id.invite_family_guide_send_btn));
        Intent share = AppHarness.nextIntent(guide, i -> i.hasExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_INTENT); // the chooser
        String code = "bebe#" + share.getStringExtra(Intent.EXTRA_TEXT).replaceAll("(?s).*/invite/(\\w+).*", "$1") + "#memo";

        Global.logout(home, "test"); // grandpa's phone: the invitation's page copies the code, then the app is opened
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        app.launch();
        AppHarness.await(() -> code.equals(GlobalData.gConnectId)); // the signed-out app keeps the code for the sign-up
        Activity a = app.signUpWithMail("grandpa" + System.nanoTime() + "@example.com", "secret1");
        GlobalData.gConnectId = null; // the code is used (a new process holds none)
        while (!(a instanceof FamilyRecommendActivity)) a = app.next(a);
        assertTrue(((TextView) a.findViewById(R.id.family_recommend_desc)).getText().toString().contains("Mia")); // the invitation's message
        AppHarness.click(a.findViewById(R.id.family_recommend_invite));
        AppHarness.await(() -> get("/babies").getAsJsonArray().size() == 1);
        JsonObject mia = get("/babies").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Mia", mia.get("name").getAsString());
        assertEquals("Grandpa", mia.has("relation") ? mia.get("relation").getAsString() : null);
    }

    // ---- after the sign-up's face scan, a dad is offered his own parents to invite ----

    @Test
    public void aDadIsOfferedToInviteGrandpaAndGrandmaAfterSigningUp() {
        String token = app.createAccount("papa@example.com", "secret1");
        call("/babies", token, new FormBody.Builder().add("baby[name]", "Mia").add("baby[gender]", "female")
                .add("baby[birthday]", "2024-03-05").add("baby[relation]", "Dad").build());
        app.logInWithMail("papa@example.com", "secret1");
        app.launch();
        AppHarness.await(() -> MemberProvider.getInstance().getCurrentSelectedMember().getBaby() != null);
        SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", -3); // as the face scan leaves it
        Activity invite = app.launch();
        assertEquals(InviteAfterRegisterActivity.class, invite.getClass());
        assertEquals(invite.getString(R.string.relation_grandpa), ((TextView) invite.findViewById(R.id.invite_after_tv3)).getText().toString());
        assertEquals(invite.getString(R.string.relation_grandma), ((TextView) invite.findViewById(R.id.invite_after_tv4)).getText().toString());
    }

    // ---- the invitation's done screen, started from outside a screen (the application), opens ----

    @Test
    public void theInviteDoneScreenOpensFromTheApplication() {
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34; // the manifest's: Robolectric gives 24, which Android lets start without the flag
        InviteDoneActivity.Companion.startActivity(RuntimeEnvironment.getApplication());
        Intent next, last = null;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) last = next;
        assertEquals(InviteDoneActivity.class.getName(), last.getComponent().getClassName());
    }

    // ---- a new user finds a baby by its code on the sign-up's add-baby screen and asks to join ----

    @Test
    public void aNewUserFindsABabyByItsCodeAndAsksItsFamily() {
        JsonObject mum = account("mum");
        JsonObject mia = babyOf(mum);
        CreateMemberActivity create = signUpToAddBaby("aunt");
        AppHarness.click(create.findViewById(R.id.add_baby_for_register_invite_btn));
        FragmentActivity find = (FragmentActivity) app.next(create);
        AppHarness.click(find.findViewById(R.id.a_find_children_guide_btn));
        ((TextView) find.findViewById(R.id.et_search)).setText("Noah"); // no baby is called so: the empty result says it
        AppHarness.click(find.findViewById(R.id.a_find_children_search_btn));
        AppHarness.await(() -> dialogView(find, R.id.find_children_result_empty_tv) != null && dialogView(find, R.id.find_children_result_empty_tv).isShown());
        assertEquals(find.getString(R.string.find_children_result_empty), ((TextView) dialogView(find, R.id.find_children_result_empty_tv)).getText().toString());
        AppHarness.click(dialogView(find, R.id.find_children_result_empty_btn));
        ((TextView) find.findViewById(R.id.et_search)).setText(mia.get("identifier").getAsString());
        AppHarness.click(find.findViewById(R.id.a_find_children_search_btn));
        AppHarness.await(() -> dialogView(find, R.id.find_children_result_avatar_name_tv) != null
                && "Mia".contentEquals(((TextView) dialogView(find, R.id.find_children_result_avatar_name_tv)).getText()));
        AppHarness.click(dialogView(find, R.id.find_children_result_send_btn));
        assertAskedToSeeMia(mum);
    }

    // ---- the Me tab's scanner reads a baby's QR code; the result screen sends the request ----

    @Test
    public void aScannedBabyCodeAsksItsFamily() {
        JsonObject mum = account("mum");
        JsonObject mia = babyOf(mum);
        Mice2020MainActivity home = app.signInToHome("uncle" + System.nanoTime() + "@example.com", "secret1");
        OnCaptureCallback scanner = (OnCaptureCallback) tab(home, 4, R.id.mine_qr_btn);
        scanner.onResultCallback(mia.get("identifier").getAsString()); // the camera's decoder hands on what Mia's QR code holds
        Activity result = app.next((Activity) scanner);
        TextView name = result.findViewById(R.id.find_children_result_avatar_name_tv);
        AppHarness.await(() -> "Mia".contentEquals(name.getText()));
        AppHarness.click(result.findViewById(R.id.find_children_result_send_btn));
        assertAskedToSeeMia(mum);
    }

    @Test
    public void aScannedBabysRequestThatTheServerRefusesIsNotToldAsSent() {
        JsonObject mum = account("mum");
        JsonObject mia = babyOf(mum);
        Mice2020MainActivity home = app.signInToHome("uncle" + System.nanoTime() + "@example.com", "secret1");
        OnCaptureCallback scanner = (OnCaptureCallback) tab(home, 4, R.id.mine_qr_btn);
        scanner.onResultCallback(mia.get("identifier").getAsString());
        Activity result = app.next((Activity) scanner);
        TextView name = result.findViewById(R.id.find_children_result_avatar_name_tv);
        AppHarness.await(() -> "Mia".contentEquals(name.getText()));
        app.call("DELETE", "/babies/" + mia.get("id").getAsString() + "?confirm=secret1", mum.get("auth_token").getAsString(), null); // meanwhile mum removes Mia on her phone
        AppHarness.click(result.findViewById(R.id.find_children_result_send_btn));
        AppHarness.await(() -> ShadowToast.shownToastCount() > 0); // the server's refusal
        AppHarness.awaitNoCalls();
        assertTrue(app.server.store().invitations.isEmpty());
        assertTrue(!ShadowToast.showedToast(result.getString(R.string.success)));
        assertTrue(!result.isFinishing()); // no RESULT_OK for a request never sent: the screen stays to send again
    }

    // ---- the keeper sees a join request on the notifications tab and accepts it ----

    @Test
    public void aJoinRequestOnTheNotificationsTabIsAccepted() {
        String auntToken = account("aunt").get("auth_token").getAsString();
        FragmentActivity accept = requestOpenedFromTheNotificationsTab(auntToken);
        AppHarness.click(accept.findViewById(R.id.request_accept_btn)); // what the aunt is to Mia is not chosen yet
        assertEquals(accept.getString(R.string.relationship_required, "Mia"), ((TextView) accept.findViewById(R.id.request_member_tips)).getText().toString());
        chooseRelation(accept, R.id.invite_member_relation_btn, "Aunt");
        AppHarness.click(accept.findViewById(R.id.request_accept_btn));
        AppHarness.await(() -> call("/babies", auntToken).getAsJsonArray().size() == 1);
    }

    // ---- two join requests and an accepted invitation show their texts on the tab; the requests' row lists both ----

    @Test
    public void twoJoinRequestsAndAnAcceptedInvitationShowOnTheNotificationsTab() {
        JsonObject grandpa = account("grandpa");
        Mice2020MainActivity home = notificationsTab(mia -> {
            askToSee(mia, account("aunt").get("auth_token").getAsString());
            askToSee(mia, account("uncle").get("auth_token").getAsString());
            String invitation = call("/family_invitations", THNetworkHelper.getAuthToken(), new FormBody.Builder() // the keeper invites grandpa
                    .add("family_invitation[invitee_id]", grandpa.getAsJsonObject("user").get("id").getAsString()).build())
                    .getAsJsonObject().get("id").getAsString();
            call("/family_invitations/" + invitation, grandpa.get("auth_token").getAsString(), new FormBody.Builder() // he accepts on his phone
                    .add("_method", "put").add("family_invitation[status]", "accepted").build());
        });
        RecyclerView list = home.findViewById(R.id.RVNotify);
        for (JsonElement notice : get("/notifications").getAsJsonArray()) { // each in a row, scrolled to as the user scrolls
            String msg = notice.getAsJsonObject().get("msg").getAsString();
            AppHarness.await(() -> IntStream.range(0, list.getAdapter().getItemCount()).anyMatch(i -> shows(AppHarness.row(list, i), msg)));
        }
        AppHarness.click(AppHarness.row(list, 0).findViewById(R.id.shadow_view)); // the requests' row, on top
        RecyclerView requests = app.next(home).findViewById(R.id.recycler_view);
        AppHarness.await(() -> requests.getChildCount() == 2);
    }

    // ---- the keeper lets the asking aunt only view the album ----

    @Test
    public void theKeeperAcceptsARequestWithViewOnlyPermission() {
        String auntToken = account("aunt").get("auth_token").getAsString();
        FragmentActivity accept = requestOpenedFromTheNotificationsTab(auntToken);
        chooseRelation(accept, R.id.invite_member_relation_btn, "Aunt");
        AppHarness.click(accept.findViewById(R.id.invite_member_permission_btn));
        Intent asked = AppHarness.nextIntent(accept);
        Activity permission = app.open(asked);
        AppHarness.click(permission.findViewById(R.id.btnCheck2));
        Shadows.shadowOf(accept).receiveResult(asked, Shadows.shadowOf(permission).getResultCode(), Shadows.shadowOf(permission).getResultIntent());
        AppHarness.click(accept.findViewById(R.id.request_accept_btn));
        AppHarness.await(() -> call("/babies", auntToken).getAsJsonArray().size() == 1);
        String mia = call("/babies", auntToken).getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString();
        assertEquals("can_view", call("/family_relations?user_id=" + mia, auntToken).getAsJsonObject()
                .getAsJsonObject("user").get("permission_to").getAsString());
    }

    // ---- the aunt, made an admin of Mia's album, is then set to view only: she is shown as admin no more ----

    @Test
    public void anAdminSetToViewOnlyIsShownAsAdminNoMore() {
        JsonObject aunt = account("aunt");
        String auntToken = aunt.get("auth_token").getAsString();
        FragmentActivity accept = requestOpenedFromTheNotificationsTab(auntToken);
        chooseRelation(accept, R.id.invite_member_relation_btn, "Aunt");
        AppHarness.click(accept.findViewById(R.id.invite_member_permission_btn));
        Intent asked = AppHarness.nextIntent(accept);
        Activity admin = app.open(asked);
        AppHarness.click(admin.findViewById(R.id.swAdmin));
        Shadows.shadowOf(accept).receiveResult(asked, Shadows.shadowOf(admin).getResultCode(), Shadows.shadowOf(admin).getResultIntent());
        AppHarness.click(accept.findViewById(R.id.request_accept_btn));
        AppHarness.await(() -> call("/babies", auntToken).getAsJsonArray().size() == 1);
        String mia = get("/babies").getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString();
        FamilyRelation[] seen = new FamilyRelation[1]; // the aunt as Mia's page shows her
        FamilyServerFactory.getFamilyDetailById(aunt.getAsJsonObject("user").get("id").getAsString(), mia, new THDataCallback<FamilyRelation>() {
            @Override
            public void dataLoadSuccess(int code, FamilyRelation relation) {
                seen[0] = relation;
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
            }
        });
        AppHarness.await(() -> seen[0] != null);
        RelationPermissionSettingActivity.launchActivity(accept, MemberProvider.getInstance().getMemberById(mia), seen[0]);
        Activity permission = app.next(accept);
        Switch isAdmin = permission.findViewById(R.id.swAdmin);
        assertTrue(isAdmin.isChecked());
        AppHarness.click(permission.findViewById(R.id.btnCheck2));
        assertTrue(!isAdmin.isChecked());
    }

    // ---- the aunt's permission screen, made again by a rotation, still sends the choice to the server ----

    @Test
    public void aPermissionScreenMadeAgainStillSendsTheChoice() {
        JsonObject aunt = account("aunt");
        String auntToken = aunt.get("auth_token").getAsString();
        FragmentActivity accept = requestOpenedFromTheNotificationsTab(auntToken);
        chooseRelation(accept, R.id.invite_member_relation_btn, "Aunt");
        AppHarness.click(accept.findViewById(R.id.request_accept_btn));
        AppHarness.await(() -> call("/babies", auntToken).getAsJsonArray().size() == 1);
        String mia = get("/babies").getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString();
        FamilyRelation[] seen = new FamilyRelation[1];
        FamilyServerFactory.getFamilyDetailById(aunt.getAsJsonObject("user").get("id").getAsString(), mia, new THDataCallback<FamilyRelation>() {
            @Override
            public void dataLoadSuccess(int code, FamilyRelation relation) {
                seen[0] = relation;
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
            }
        });
        AppHarness.await(() -> seen[0] != null);
        String before = call("/family_relations?user_id=" + mia, auntToken).getAsJsonObject().getAsJsonObject("user").get("permission_to").getAsString();
        assertTrue(!"can_view".equals(before));
        RelationPermissionSettingActivity.launchActivity(accept, MemberProvider.getInstance().getMemberById(mia), seen[0]);
        ActivityController<RelationPermissionSettingActivity> c =
                Robolectric.buildActivity(RelationPermissionSettingActivity.class, AppHarness.nextIntent(accept)).setup();
        try {
            c.recreate();
            AppHarness.click(c.get().findViewById(R.id.btnCheck2));
            AppHarness.await(() -> "can_view".equals(call("/family_relations?user_id=" + mia, auntToken).getAsJsonObject()
                    .getAsJsonObject("user").get("permission_to").getAsString()));
        } finally {
            c.pause().stop().destroy();
        }
    }

    // ---- push: the token reaches the server; a message as FCM hands it is shown, its tap opens its moment ----

    @Test
    public void aPushIsShownAndItsTapOpensTheMomentItNames() throws Exception {
        app.homeWithBaby("push@example.com", "2024-03-05");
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

    @Test
    public void aReplyPushOfTheFeedbackOpensTheFeedbackOverHome() throws Exception {
        app.homeWithBaby("answered@example.com", "2024-03-05");
        CustomFirebaseMessageService fcm = Robolectric.setupService(CustomFirebaseMessageService.class);
        Bundle data = new Bundle();
        data.putString("payload", URLEncoder.encode("{\"body\":{\"custom\":{\"body\":{\"id\":43,\"category\":\"system\","
                + "\"type\":\"feedback\",\"reply_to_id\":5,\"subject\":\"Support\",\"msg\":\"answered your feedback\"}}}}", "utf-8"));
        fcm.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHarness.await(() -> Shadows.shadowOf(nm).getAllNotifications().size() == 1);
        Intent[] stack = Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntents();
        for (Intent screen : stack) assertTrue(screen.getComponent() != null); // each screen the tap starts names its target
        assertEquals(FeedbackHistoryActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }

    @Test
    public void anAlbumPushOpensTheAlbumOnlyWhenTapped() throws Exception {
        app.homeWithBaby("album@example.com", "2024-03-05");
        CustomFirebaseMessageService fcm = Robolectric.setupService(CustomFirebaseMessageService.class);
        Bundle data = new Bundle();
        data.putString("payload", URLEncoder.encode("{\"body\":{\"custom\":{\"body\":{\"id\":44,\"category\":\"event\","
                + "\"type\":\"new\",\"res_id\":9,\"subject\":\"Grandma\",\"msg\":\"added photos to an album\"}}}}", "utf-8"));
        fcm.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHarness.await(() -> Shadows.shadowOf(nm).getAllNotifications().size() == 1);
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("opened on arrival: " + started, started.getComponent() == null || !started.getComponent().getClassName().endsWith("AlbumSocialActivity"));
        }
        Intent[] stack = Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntents();
        assertEquals(NMomentTransferActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
        assertEquals("9", stack[stack.length - 1].getStringExtra("event_id"));
    }

    // ---- a push's link, tapped while the app is closed, opens the recent visitors ----

    @Test
    public void aPushLinkOpensTheRecentVisitors() throws Exception {
        Mice2020MainActivity home = app.homeWithBaby("visited@example.com", "2024-03-05");
        Bundle push = new Bundle();
        push.putString("payload", "{\"body\":{\"custom\":{\"body\":{\"open_url\":\"soltefen://baby_foots\"}}}}");
        Activity main = app.open(Mice2020MainActivity.class, new Intent().putExtras(push)); // the system opens the app with the push
        Activity visits = nextScreen(main);
        assertEquals(ChatRecentlyViewActivity.class, visits.getClass());
        assertTrue(visits.findViewById(R.id.chat_recently_view_rv).isShown());
    }

    // ---- a push's link to a member, tapped while the app is closed, opens that member's page ----

    @Test
    public void aPushLinkToAMemberOpensItsPage() throws Exception {
        app.homeWithBaby("linked@example.com", "2024-03-05");
        AppHarness.await(() -> !MemberProvider.getInstance().getTimelineShowMembers().isEmpty());
        String babyMember = MemberProvider.getInstance().getTimelineShowMembers().get(0).getMId();
        Bundle push = new Bundle();
        push.putString("payload", "{\"body\":{\"custom\":{\"body\":{\"open_url\":\"soltefen://users/" + babyMember + "\"}}}}");
        Activity main = app.open(Mice2020MainActivity.class, new Intent().putExtras(push));
        Activity page = nextScreen(main);
        assertEquals(MemberDetailActivity.class, page.getClass());
        assertEquals(babyMember, page.getIntent().getStringExtra("id"));
    }

    // ---- the come-back reminder: WorkManager's daily run reminds the user who left the app ----

    @Test
    public void theDailyWorkRemindsAUserWhoLeftTheApp() throws Exception {
        app.homeWithBaby("away@example.com", "2024-03-05"); // the home screen queues the daily work
        app.pressHome();
        assertTrue(!GlobalData.isAppResuming);
        THWorker.Companion.saveLatestBackNoticeTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)); // the app was last opened 13 hours ago
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("th-wakeup").get(); // after WorkManager's queue has handed it to Android
        JobInfo job = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getApplicationContext() // WorkManager's context: the JVM's first app
                .getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // a day on, the job is due: Android starts it
        JobParameters due = Shadow.newInstanceOf(JobParameters.class);
        ReflectionHelpers.setField(due, "jobId", job.getId());
        ReflectionHelpers.setField(due, "extras", job.getExtras());
        Robolectric.setupService(SystemJobService.class).onStartJob(due);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        AppHarness.await(() -> Shadows.shadowOf(nm).getNotification(2) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.back_notification_tips),
                Shadows.shadowOf(nm).getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // ---- the album widget shows a photo of the baby; its icon opens the app ----

    @Test
    public void theAlbumWidgetShowsTheBabyAndItsIconOpensTheApp() {
        String email = "widget" + System.nanoTime() + "@example.com";
        JsonObject mum = account(email);
        JsonObject mia = babyOf(mum);
        call("/moments", mum.get("auth_token").getAsString(), RequestBody.create("{\"baby_id\":\"" + mia.get("id").getAsString()
                + "\",\"moment\":{\"type\":\"picture\",\"taken_at_gmt\":\"2025-07-18T10:00:00Z\",\"picture\":\"standin-oss/1/p.png\","
                + "\"picture_width\":1,\"picture_height\":1}}", MediaType.get("application/json"))); // a photo from the other phone
        app.logInWithMail(email, "secret1");
        app.launch();
        AppHarness.await(() -> NEventsFactory.getInstance().getRandomEventByBabyId(mia.get("id").getAsLong()) != null); // the timeline synced
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        View widget = widgets.getViewFor(widgets.createWidget(THAlbumWidgetProvider.class, R.layout.th_album_widget));
        AppHarness.await(() -> "Mia".contentEquals(((TextView) widget.findViewById(R.id.th_album_widget_name)).getText()));
        assertEquals("1 year 4 months-13 days", ((TextView) widget.findViewById(R.id.th_album_widget_age)).getText().toString()); // born 2024-03-05
        widget.findViewById(R.id.th_album_widget_icon).performClick();
        assertEquals(AppHarness.LAUNCHER, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the baby's crypto piggy bank, opened by a page of the app: a wallet made, its words checked, its addresses kept ----

    @Test
    public void aPiggyBankIsMadeForTheBabyAndItsWordsAreKept() {
        Mice2020MainActivity home = app.homeWithBaby("piggy@example.com", "2024-03-05");
        AppHarness.await(() -> !MemberProvider.getInstance().getTimelineShowMembers().isEmpty());
        long babyId = get("/babies").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        Activity main = app.routeToNative(home, PiggyBankMainActivity.class, "{\"baby_id\": " + babyId + "}");
        assertTrue(((TextView) main.findViewById(R.id.tvTitle)).getText().toString().contains("Mia"));
        AppHarness.click(main.findViewById(R.id.btnStart));
        Activity start = app.next(main);
        AppHarness.click(start.findViewById(R.id.btnStart));
        Activity backup = app.next(start);
        ViewGroup shown = backup.findViewById(R.id.tagFlowLayout);
        String[] words = new String[shown.getChildCount()];
        for (int i = 0; i < words.length; i++) words[i] = ((TextView) shown.getChildAt(i).findViewById(R.id.tvWord)).getText().toString().replaceFirst("^\\d+\\. ", "");
        AppHarness.click(backup.findViewById(R.id.btnNext));
        Activity confirm = app.next(backup);
        ViewGroup shuffled = confirm.findViewById(R.id.tagFlowLayout2);
        int[] at = new int[12]; // each word's place among the shuffled ones (a phrase may hold a word twice)
        java.util.Set<Integer> placed = new java.util.HashSet<>();
        for (int k = 0; k < 12; k++) {
            for (int i = 0; i < shuffled.getChildCount(); i++) {
                if (!placed.contains(i) && words[k].contentEquals(((TextView) shuffled.getChildAt(i).findViewById(R.id.tvWord)).getText())) {
                    at[k] = i;
                    placed.add(i);
                    break;
                }
            }
        }
        java.util.function.IntConsumer tap = k -> AppHarness.click(shuffled.getChildAt(at[k]));
        for (int k = 0; k < 10; k++) tap.accept(k);
        tap.accept(11);
        tap.accept(10); // the last two swapped: refused
        assertTrue(!confirm.findViewById(R.id.btnConfirm).isEnabled());
        tap.accept(11); // taken back and tapped again: the right order
        tap.accept(11);
        AppHarness.click(confirm.findViewById(R.id.btnConfirm));
        AppHarness.await(confirm::isFinishing); // closed on the server's answer, once the main screen was told of the wallet
        JsonElement addresses = get("/babies/" + babyId).getAsJsonObject().get("coin_addresses");
        assertEquals(3, addresses.getAsJsonArray().size());
        assertEquals(View.GONE, main.findViewById(R.id.loEmpty).getVisibility()); // the wallet's coins instead of the start
        AppHarness.click(main.findViewById(R.id.btnStore));
        Activity coins = app.next(main);
        RecyclerView list = coins.findViewById(R.id.RVCoins);
        AppHarness.await(() -> list.getChildCount() == 3);
        AppHarness.click(list.getChildAt(2)); // Ethereum
        Activity receive = app.next(coins);
        assertEquals("Mia", ((TextView) receive.findViewById(R.id.tvName)).getText().toString());
        assertEquals(addresses.getAsJsonArray().get(2).getAsJsonObject().get("address").getAsString(),
                ((TextView) receive.findViewById(R.id.tvAddress)).getText().toString());

        AppHarness.click(home.findViewById(R.id.cow_2021_main_bottom_menu_btn1));
        TextView name = home.findViewById(R.id.mice_timeline_header_name_tv);
        AppHarness.await(() -> "Mia".contentEquals(name.getText())); // the header takes its taps once the timeline has put the baby in
        AppHarness.click(name);
        Activity profile = app.next(home);
        AppHarness.click(profile.findViewById(R.id.member_detail_ab_more));
        Activity more = app.next(profile);
        AppHarness.click(more.findViewById(R.id.item_money_pig));
        Activity recovery = app.next(more);
        TextView plain = recovery.findViewById(R.id.tvMnemonic);
        assertEquals(String.join(" ", words), plain.getText().toString());
        assertTrue(!plain.isShown() && recovery.findViewById(R.id.tvMnemonicBlur).isShown()); // hidden until the eye is tapped
        assertNull(SharedPreferenceProvider.getInstance().getAppSP().getString("unlucky_baby_" + babyId, null)); // kept encrypted, not in plain
    }

    @Test
    public void aPiggyBankTxScreenStartedAgainWithoutItsCoinCloses() {
        Activity tx = app.open(PiggyBankTxActivity.class, new Intent()); // as Android starts it again after the process died
        assertTrue(tx.isFinishing());
    }

    // ---- helpers ----

    /** An account signed up on the server (as on another phone): its auth_token and user. */
    private JsonObject account(String email) {
        if (!email.contains("@")) email = email + System.nanoTime() + "@example.com";
        return call("/users", null, new FormBody.Builder().add("user[email]", email).add("user[password]", "secret1").build()).getAsJsonObject();
    }

    /** Mia's keeper uses the app; the aunt asks on her phone to see Mia; the keeper opens the app again and the request from the notifications tab. */
    private FragmentActivity requestOpenedFromTheNotificationsTab(String auntToken) {
        Mice2020MainActivity home = notificationsTab(mia -> askToSee(mia, auntToken));
        AppHarness.click(home.findViewById(R.id.RVNotify).findViewById(R.id.shadow_view));
        return (FragmentActivity) app.next(home);
    }

    /** Mia's keeper uses the app; on other phones (given Mia's user id) what they do; the keeper opens the app again and its notifications tab. */
    private Mice2020MainActivity notificationsTab(java.util.function.Consumer<String> otherPhones) {
        Mice2020MainActivity home = app.homeWithBaby("mum@example.com", "2024-03-05");
        AppHarness.await(() -> home.findViewById(R.id.mice_timeline_header_name_tv) != null
                && "Mia".contentEquals(((TextView) home.findViewById(R.id.mice_timeline_header_name_tv)).getText()));
        String mia = get("/babies").getAsJsonArray().get(0).getAsJsonObject().get("user_id").getAsString();
        otherPhones.accept(mia);
        Mice2020MainActivity again = (Mice2020MainActivity) app.launch();
        AppHarness.await(() -> { // the home asks for the family's requests 3 s after it shows
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return GlobalData.bbRequest != null && GlobalData.bbRequest.containsKey(mia);
        });
        tab(again, 3, 0);
        return again;
    }

    /** What the asker's find-children screen sends to see Mia. */
    private void askToSee(String mia, String askerToken) {
        call("/family_invitations", askerToken, new FormBody.Builder()
                .add("family_invitation[invitee_id]", mia).add("family_invitation[family]", "true").build());
    }

    /** What the one asking or invited is to Mia, picked in the app's relation list that the button opens. */
    private static void chooseRelation(FragmentActivity a, int button, String relation) {
        AppHarness.click(a.findViewById(button));
        RecyclerView relations = (RecyclerView) dialogView(a, R.id.relation_rv);
        relations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        relations.layout(0, 0, 1080, 1920);
        int i = Arrays.asList(a.getResources().getStringArray(R.array.relationships4Invite)).indexOf(relation);
        AppHarness.click(relations.findViewHolderForAdapterPosition(i).itemView);
    }

    /** A baby Mia that the account adds on its phone; the server's answer. */
    private JsonObject babyOf(JsonObject account) {
        return call("/babies", account.get("auth_token").getAsString(), new FormBody.Builder().add("baby[name]", "Mia")
                .add("baby[gender]", "female").add("baby[birthday]", "2024-03-05").build()).getAsJsonObject();
    }

    /** The request waits on the server for Mia's keeper. */
    private void assertAskedToSeeMia(JsonObject keeper) {
        AppHarness.await(() -> app.server.store().invitations.size() == 1);
        assertEquals(keeper.getAsJsonObject("user").get("id").getAsLong(), (long) app.server.store().invitations.get(0).inviteeUserId);
    }

    /** Taps tab n of the home's bottom menu, then (if not 0) the button of that tab; the screen it opens. */
    private Activity tab(Mice2020MainActivity home, int n, int buttonId) {
        int tabId = n == 3 ? R.id.cow_2021_main_bottom_menu_btn3 : R.id.cow_2021_main_bottom_menu_btn4;
        AppHarness.click(home.findViewById(tabId));
        if (buttonId == 0) return home;
        AppHarness.click(home.findViewById(buttonId));
        return app.next(home);
    }

    /** The next screen of this app that a started (skipping intents to other apps). */
    private Activity nextScreen(Activity a) {
        for (Intent i; ; ) {
            if ((i = AppHarness.nextIntent(a)).getComponent() != null) return app.open(i);
        }
    }

    /** Whether a text under v shows the text. */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A view of the dialog that the screen shows, once shown. */
    private static View dialogView(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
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
        return app.call(form == null ? "GET" : "POST", path, token, form);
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
