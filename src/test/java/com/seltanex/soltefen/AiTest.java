package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.db.AIChatDatabase;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ai.AiPortraitCreateActivity;
import com.seltanex.soltefen.views.ai.AiPortraitProActivity;
import com.seltanex.soltefen.views.ai.AiPortraitResultActivity;
import com.seltanex.soltefen.views.ai.AiStoryActivity;
import com.seltanex.soltefen.views.ai.BabyAvatarsActivity;
import com.seltanex.soltefen.views.ai.BabyAvatarsDailyActivity;
import com.seltanex.soltefen.views.ai.BabyAvatarsViewerActivity;
import com.seltanex.soltefen.views.ai.MonthlyBestActivity;
import com.seltanex.soltefen.views.ai.data.WeeklyMagickAvatars;
import com.seltanex.soltefen.views.baby.ai_caption.AiCaptionSettingActivity;
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionActivity;
import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage;
import com.seltanex.soltefen.views.mice2020.aichat.ui.AiFragment;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The AI features, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class AiTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- the chat assistant of the home's AI tab answers from the question and the baby's history ----

    @Test
    public void theChatTabAnswersEachQuestionFromItsWordsAndTheEarlierOnes() {
        Mice2020MainActivity home = app.homeWithBaby("chat@example.com", LocalDate.now().minusMonths(8).toString());
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        AppHarness.await(() -> home.findViewById(R.id.etContent) != null && home.findViewById(R.id.etContent).isShown());
        ask(home, "How much sleep does she need?");
        AppHarness.await(() -> answers(home).size() == 1 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About how, much, sleep, does, she, need for Mia at 8 months: this is your first question.",
                answers(home).get(0));

        // the questions that follow it, offered below the answer; the one about sleep tapped
        View footer = aiTab(home).getFooterView();
        List<TextView> related = new ArrayList<>();
        AppHarness.await(() -> related(footer, related).size() == 3 && related.get(2).hasOnClickListeners());
        assertEquals("What else should I know about sleep?", related.get(2).getText().toString());
        related.get(2).performClick();
        AppHarness.await(() -> answers(home).size() == 2 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About what, else, should, know, about, sleep for Mia at 8 months: this follows on from"
                + " \"How much sleep does she need?\" (sleep).", answers(home).get(1));
    }

    /** A baby added today: the tab offers the questions of its age (the guide) instead of a history; one tapped is asked. */
    @Test
    public void aNewBabysChatOffersQuestionsForItsAge() {
        Mice2020MainActivity home = app.homeWithBaby("guide@example.com", LocalDate.now().minusYears(2).toString());
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        List<TextView> offered = new ArrayList<>();
        AppHarness.await(() -> aiTab(home).getHeaderView() != null && related(aiTab(home).getHeaderView(), offered).size() == 3);
        List<String> texts = new ArrayList<>();
        for (TextView t : offered) texts.add(t.getText().toString());
        java.util.Collections.sort(texts);
        assertEquals(List.of("How do I help Mia with first words?", "How do I help Mia with tantrums?",
                "How do I help Mia with walking?"), texts);
        for (TextView t : offered) {
            if (t.getText().toString().contains("walking")) t.performClick();
        }
        AppHarness.await(() -> answers(home).size() == 1 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About how, help, mia, with, walking for Mia at 24 months: this is your first question.", answers(home).get(0));
    }

    /** 25 stored messages: the tab shows the newest 10, and a pull adds the 10 before them, none twice. */
    @Test
    public void aPullOnTheChatAddsTheTenMessagesBeforeTheShownOnes() throws Exception {
        Mice2020MainActivity home = app.homeWithBaby("pages@example.com", LocalDate.now().minusMonths(8).toString());
        String babyId = "" + MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        Thread store = new Thread(() -> { // Room refuses the main thread
            for (int i = 1; i <= 25; i++) {
                AIChatDatabase.Companion.get(home).aiChatDao().insert(new ItemAiChatMessage(0, babyId, false, "" + (1700000000000L + i),
                        "chat", "Question " + i, "Answer " + i, "" + UserProvider.getUserId(), "1", false, null, ItemAiChatMessage.MSG_TYPE_DEF, true));
            }
        });
        store.start();
        store.join();
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        AppHarness.await(() -> aiTab(home).getMAdapter().getData().size() == 10);
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(home.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        AppHarness.await(() -> aiTab(home).getMAdapter().getData().size() > 10);
        List<ItemAiChatMessage> shown = aiTab(home).getMAdapter().getData();
        assertEquals(20, shown.size());
        assertEquals("Question 6", shown.get(0).getQuestion());
    }

    /** Two messages stored for a baby: reading all of the baby's messages gives both; a baby without any gives none. */
    @Test
    public void readingAllOfABabysStoredChatMessagesGivesEachOfThem() throws Exception {
        List<Object> read = new ArrayList<>();
        Thread store = new Thread(() -> { // Room refuses the main thread
            com.seltanex.soltefen.repository.db.dao.AIChatDao dao = AIChatDatabase.Companion.get(RuntimeEnvironment.getApplication()).aiChatDao();
            for (int i = 1; i <= 2; i++) {
                dao.insert(new ItemAiChatMessage(0, "two-messages", false, "" + (1700000000000L + i), "chat", "Question " + i,
                        "Answer " + i, "1", "1", false, null, ItemAiChatMessage.MSG_TYPE_DEF, true));
            }
            read.add(dao.queryAllDataByBabyId("two-messages"));
            read.add(dao.queryAllDataByBabyId("no-messages"));
        });
        store.start();
        store.join();
        assertEquals(2, ((List<?>) read.get(0)).size());
        assertEquals(0, ((List<?>) read.get(1)).size());
    }

    // ---- a new user's first AI scan of the phone, right after adding the baby ----

    @Test
    public void aNewUsersFirstScanOfAPhoneWithoutItsPhotosSaysNoneWereFound() throws IOException {
        Activity create = app.signUpWithMail("scan@example.com", "secret1");
        while (!(create instanceof CreateMemberActivity)) create = app.next(create);
        ((TextView) create.findViewById(R.id.txtName)).setText("Leo");
        AppHarness.click(create.findViewById(R.id.tvBirthday));
        DateSelectDialog date = (DateSelectDialog) ShadowDialog.getLatestDialog();
        LocalDate born = LocalDate.now().minusMonths(3);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        AppHarness.click(date.getTvConfirm());
        AppHarness.click(create.findViewById(R.id.layoutBoy));
        AppHarness.click(create.findViewById(R.id.avatar_iv)); // the avatar: a photo picked, then cropped
        Intent picked = AppHarness.nextIntent(create);
        Shadows.shadowOf(create).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = AppHarness.nextIntent(create);
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Shadows.shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("bitmap", avatar.getPath()));
        AppHarness.click(create.findViewById(R.id.btn_create));
        Activity scan = app.next(app.next(create)); // the home, which sends the new user on to the scan
        assertEquals(FaceDetectionActivity.class, scan.getClass());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION); // the user allows the photos
        AppHarness.click(scan.findViewById(R.id.facedetection_startBtn));
        AppHarness.await(scan.findViewById(R.id.facedetection_manuallyUploadBtn)::isShown); // the scan's end: upload by hand
        assertEquals(scan.getString(R.string.prompt_not_found_pictures),
                ((TextView) scan.findViewById(R.id.facedetection_no_photo_tips_tv)).getText().toString());
        assertTrue(scan.findViewById(R.id.face_detection_skip_btn).isShown());
    }

    // ---- the baby's weekly avatars, opened by a web page; a week's avatars made magick ----

    @Test
    public void theWeeklyAvatarsListTheBabysWeeksAndAWeeksMagickAvatarsAreMadeOnTheServer() {
        LocalDate today = LocalDate.now();
        Mice2020MainActivity home = app.homeWithBaby("avatars@example.com", today.minusDays(30).toString());
        String token = THNetworkHelper.getAuthToken(); // the user's, from another phone
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        String park = app.photoMoment(token, babyId, "park", today.minusDays(10) + "T10:00:00Z"); // week 3 of her age
        app.photoMoment(token, babyId, "swing", today.minusDays(10) + "T11:00:00Z");
        app.photoMoment(token, babyId, "bath", today.minusDays(2) + "T09:00:00Z"); // week 5
        // no settings screen opened: the family's choice is the one the server's baby carries
        Activity weekly = app.routeToNative(home, BabyAvatarsActivity.class, "{\"baby_id\": " + babyId + "}");
        ViewGroup weeks = weekly.findViewById(R.id.rvMonths);
        AppHarness.await(() -> weeks.getChildCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) titles.add(((TextView) weeks.getChildAt(i).findViewById(R.id.member_timeline_event_header_title_tv)).getText().toString());
        assertEquals(List.of(weekly.getString(R.string.baby_avatars_growth_week, 5), weekly.getString(R.string.baby_avatars_growth_week, 3)), titles);

        // week 3 opened as the app opens a group of avatars (BabyAvatarImageAdapter): with its moments, as the server lists them
        WeeklyMagickAvatars listed = THNetworkHelper.gson.fromJson(
                app.call("GET", "/moments/weekly_baby_avatars?baby_id=" + babyId + "&page=1", token, null), WeeklyMagickAvatars.class);
        BabyAvatarsDailyActivity.Companion.launchActivity(weekly, new ArrayList<>(listed.getList().get(1).getMoments()));
        Activity daily = app.next(weekly);
        TextView turn = daily.findViewById(R.id.btnTurn);
        AppHarness.await(() -> turn.getText().toString().equals(daily.getString(R.string.baby_avatars_daily_btn_generate)));
        assertEquals(daily.getString(R.string.baby_avatars_daily_hint_free_tries, 3, 3), ((TextView) daily.findViewById(R.id.tvHint)).getText().toString());
        assertEquals(2, ((RecyclerView) daily.findViewById(R.id.rvGrid)).getAdapter().getItemCount());
        AppHarness.click(turn);
        AppHarness.await(() -> turn.getText().toString().equals(daily.getString(R.string.baby_avatars_daily_btn_pending)));

        // the server keeps the screen's click and the generation: the day's two avatars made magick, one free try used
        AppHarness.await(() -> app.call("GET", "/standin/magick_avatars", null, null).getAsJsonObject().getAsJsonArray("clicks").size() == 1);
        JsonObject day = app.call("GET", "/moments/magick_avatars/daily?baby_id=" + babyId + "&moment_id=" + park, token, null).getAsJsonObject();
        assertEquals("generated", day.get("status").getAsString());
        assertEquals(2, day.get("left_try_count").getAsInt());
    }

    /** A day's avatars opened while the server still makes them magick (begun on another phone): the page waits, then shows them made. */
    @Test
    public void aDaysAvatarsOpenedWhileTheyAreMadeShowWhenTheyAreDone() {
        LocalDate today = LocalDate.now();
        Mice2020MainActivity home = app.homeWithBaby("generating@example.com", today.minusDays(30).toString());
        String token = THNetworkHelper.getAuthToken();
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        String park = app.photoMoment(token, babyId, "park", today.minusDays(10) + "T10:00:00Z");
        app.server.holdMagickAvatars(true);
        app.call("POST", "/moments/magick_avatars/generate?baby_id=" + babyId + "&moment_id=" + park, token, "{}");
        WeeklyMagickAvatars listed = THNetworkHelper.gson.fromJson(
                app.call("GET", "/moments/weekly_baby_avatars?baby_id=" + babyId + "&page=1", token, null), WeeklyMagickAvatars.class);
        BabyAvatarsDailyActivity.Companion.launchActivity(home, new ArrayList<>(listed.getList().get(0).getMoments()));
        Activity daily = app.next(home);
        TextView turn = daily.findViewById(R.id.btnTurn);
        AppHarness.await(() -> turn.getText().toString().equals(daily.getString(R.string.baby_avatars_daily_btn_pending)));
        app.server.holdMagickAvatars(false); // made: the page's next look (15 s on) hides the button
        AppHarness.await(() -> !daily.findViewById(R.id.loBottom).isShown());
    }

    /** A week's avatars full screen, made again by Android (a configuration change): the viewer still shows them. */
    @Test
    public void theWeeklyViewerMadeAgainStillShowsTheWeeksAvatars() {
        LocalDate today = LocalDate.now();
        Mice2020MainActivity home = app.homeWithBaby("again@example.com", today.minusDays(30).toString());
        String token = THNetworkHelper.getAuthToken();
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        app.photoMoment(token, babyId, "park", today.minusDays(10) + "T10:00:00Z");
        Activity weekly = app.routeToNative(home, BabyAvatarsActivity.class, "{\"baby_id\": " + babyId + "}");
        ViewGroup weeks = weekly.findViewById(R.id.rvMonths);
        AppHarness.await(() -> weeks.getChildCount() == 1);
        AppHarness.click(weeks.getChildAt(0).findViewById(R.id.child_switch_photo_card));
        ActivityController<BabyAvatarsViewerActivity> viewer =
                Robolectric.buildActivity(BabyAvatarsViewerActivity.class, AppHarness.nextIntent(weekly)).setup();
        try {
            viewer.recreate();
            assertFalse(viewer.get().isFinishing());
            assertEquals(1, ((ViewPager) viewer.get().findViewById(R.id.vpPhotos)).getAdapter().getCount());
        } finally {
            viewer.pause().stop().destroy();
        }
    }

    /** The family turned the weekly avatars off (the server's baby holds it): the page's call closes the screen, saying so. */
    @Test
    public void weeklyAvatarsTurnedOffOnTheServerSaySo() {
        String token = app.createAccount("off@example.com", "secret1");
        long babyId = app.addBaby(token, "Mia", "2024-09-12").get("id").getAsLong();
        app.call("PUT", "/babies/" + babyId, token, "{\"baby\": {\"allow_baby_avatar_timeline\": false}}");
        app.logInWithMail("off@example.com", "secret1");
        Activity home = app.launch();
        AppHarness.await(() -> MemberProvider.getInstance().getMemberByBabyId(babyId) != null); // the family loaded, as the screen reads it
        Activity weekly = app.routeToNative(home, BabyAvatarsActivity.class, "{\"baby_id\": " + babyId + "}");
        assertTrue(weekly.isFinishing());
        assertEquals(weekly.getString(R.string.bb_weekly_faces_turned_off), ShadowToast.getTextOfLatestToast());
    }

    // ---- an AI portrait, from a page of the app: the baby's photo in a template of a theme, saved and shared ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the portrait is decoded as on a phone
    @Config(instrumentedPackages = "com.seltanex.soltefen.views.ai") // the create screen's clock is the test's: the minute it waits for the portrait passes as the test waits
    public void aPortraitOfTheBabysPhotoIsMadeSavedAndShared() {
        Mice2020MainActivity home = app.homeWithBaby("portrait@example.com", "2024-09-12");
        String token = THNetworkHelper.getAuthToken();
        long babyId = app.call("GET", "/babies", token, null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        String photo = app.photoMoment(token, babyId, "smile", "2025-01-05T10:00:00Z");
        AiPortraitCreateActivity create = (AiPortraitCreateActivity) app.routeToNative(home, AiPortraitCreateActivity.class,
                "{\"baby_id\":" + babyId + ",\"from\":\"notice\"}");
        assertTrue(create.getSupportActionBar().isShowing());
        AppHarness.await(() -> create.findViewById(R.id.ivOrigin).isShown() && create.findViewById(R.id.btnCreate).isEnabled()); // the baby's photo
        assertEquals("Little astronaut", ((TextView) create.findViewById(R.id.tvThemeName)).getText().toString());

        // all themes: create with no template chosen is refused there; a template of another theme chosen
        AppHarness.click(create.findViewById(R.id.tvMore));
        Activity themes = app.next(create);
        RecyclerView list = themes.findViewById(R.id.rvThemes);
        AppHarness.await(() -> list.getAdapter().getItemCount() == 3);
        AppHarness.click(themes.findViewById(R.id.btnCreate));
        assertFalse(themes.findViewById(R.id.btnCreate).isEnabled());
        AppHarness.click(AppHarness.row(AppHarness.row(list, 1).findViewById(R.id.rvTemplates), 1).findViewById(R.id.ivCover));
        AppHarness.click(themes.findViewById(R.id.btnCreate));
        assertTrue(themes.isFinishing());

        Activity result = app.next(create); // made: the result screen
        AppHarness.await(() -> ((ImageView) result.findViewById(R.id.ivPhoto)).getDrawable() != null);
        assertEquals("Fairy tale", ((TextView) result.findViewById(R.id.tvThemeName)).getText().toString());
        String taskId = result.getIntent().getStringExtra("res_id");
        JsonObject task = app.call("GET", "/ai_services/ai_portrait/themes/recommend?baby_id=" + babyId + "&task_id=" + taskId, token, null)
                .getAsJsonObject();
        assertEquals(photo, task.getAsJsonObject("moment").get("id").getAsString());
        assertEquals("fairy-tale-2", task.get("template_id").getAsString());

        AppHarness.click(result.findViewById(R.id.tvSave));
        AppHarness.await(() -> ((AiPortraitResultActivity) result).getServerModel().generatedMomentId != null);
        JsonObject saved = app.call("GET", "/moments/" + ((AiPortraitResultActivity) result).getServerModel().generatedMomentId, token, null).getAsJsonObject();
        assertEquals(task.get("generated_url").getAsString(), saved.get("picture").getAsString());
        AppHarness.click(result.findViewById(R.id.tvShare));
        Intent share = AppHarness.nextIntent(result, i -> i.hasExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Your baby in a storybook forest\n" + task.get("generated_url").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A portrait's result screen whose task the server no longer has: its save makes no photo of the baby. */
    @Test
    public void aPortraitWhoseTaskIsGoneSavesNoPhoto() {
        Mice2020MainActivity home = app.homeWithBaby("gone@example.com", "2024-09-12");
        String token = THNetworkHelper.getAuthToken();
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        Activity result = app.open(AiPortraitResultActivity.Companion.getIntent(home, babyId, "gone", "notice"));
        View save = result.findViewById(R.id.tvSave);
        AppHarness.click(save);
        AppHarness.await(save::isEnabled);
        assertEquals(0, app.call("GET", "/moments/latest?baby_id=" + babyId, token, null).getAsJsonObject().getAsJsonArray("list").size());
    }

    /** A paid theme's template opens its Pro page, whose Google Play purchase closes unpaid: the theme stays unbought, no portrait is made. */
    @Test
    @Config(shadows = PlayWithProductDetails.class, instrumentedPackages = "com.android.billingclient")
    public void aPaidThemeStaysUnpaidAndMakesNoPortrait() {
        Mice2020MainActivity home = app.homeWithBaby("royal@example.com", "2021-03-27");
        String token = THNetworkHelper.getAuthToken();
        long babyId = app.call("GET", "/babies", token, null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        app.photoMoment(token, babyId, "smile", "2025-01-05T10:00:00Z");
        Activity create = app.routeToNative(home, AiPortraitCreateActivity.class, "{\"baby_id\":" + babyId + ",\"from\":\"notice\"}");
        AppHarness.await(() -> create.findViewById(R.id.btnCreate).isEnabled());
        AppHarness.click(create.findViewById(R.id.tvMore));
        Activity themes = app.next(create);
        RecyclerView list = themes.findViewById(R.id.rvThemes);
        AppHarness.await(() -> list.getAdapter().getItemCount() == 3);
        AppHarness.click(AppHarness.row(AppHarness.row(list, 2).findViewById(R.id.rvTemplates), 0).findViewById(R.id.ivCover));
        AppHarness.click(themes.findViewById(R.id.btnCreate));
        Activity pro = app.next(themes);
        assertEquals(AiPortraitProActivity.class, pro.getClass());
        AppHarness.await(() -> "$4.99".contentEquals(((TextView) pro.findViewById(R.id.tvRealPrice)).getText())); // its price, from Google Play
        int dialogs = MeTest.PlayBilling.purchaseDialogs;
        AppHarness.click(pro.findViewById(R.id.btnBuy));
        AppHarness.await(() -> MeTest.PlayBilling.purchaseDialogs == dialogs + 1);
        ShadowLooper.idleMainLooper(); // Google Play's answer: closed unpaid
        assertFalse(app.call("GET", "/ai_services/ai_portrait/themes/royal-portrait/payment?baby_id=" + babyId, token, null)
                .getAsJsonObject().get("bought_ai_portrait").getAsBoolean());
        assertEquals("normal", app.call("GET", "/ai_services/ai_portrait/themes/recommend?baby_id=" + babyId, token, null)
                .getAsJsonObject().get("status").getAsString()); // no portrait was made
    }

    /** Google Play as MeTest's, in a version that sells one-time products (the paid themes) by ProductDetails; every purchase closes unpaid. */
    @Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
    public static class PlayWithProductDetails {
        @RealObject private BillingClient.Builder builder;
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener l) {
            listener = l;
            return builder;
        }

        @Implementation
        protected BillingClient build() {
            return new MeTest.PlayStore(listener, true);
        }
    }

    // ---- a day's AI story (a page's routeToNative): its headline and story from the day's moments; share sends its picture ----

    @Test
    public void aDaysStoryTellsItsMomentsAndSharesItsPicture() throws IOException {
        Mice2020MainActivity home = app.homeWithBaby("story@example.com", "2024-09-12");
        String token = THNetworkHelper.getAuthToken(); // the user's, from another phone
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        app.photoMoment(token, babyId, "park", "2025-03-05T10:00:00Z", "At the park");
        String steps = app.photoMoment(token, babyId, "steps", "2025-03-05T15:30:00Z", "First steps!");
        String day = app.call("GET", "/moments/" + steps, token, null).getAsJsonObject().get("event_id").getAsString();
        Activity story = app.routeToNative(home, AiStoryActivity.class, "{\"event_id\":\"" + day + "\"}");
        TextView text = story.findViewById(R.id.tvStoryDesc);
        AppHarness.await(() -> text.getText().length() > 0);
        assertEquals("Mia's day, 5 March 2025", ((TextView) story.findViewById(R.id.tvStoryHeadline)).getText().toString());
        assertEquals("At 10:00: At the park. At 15:30: First steps!", text.getText().toString());
        assertEquals(2, ((ViewPager2) story.findViewById(R.id.vpStoryImages)).getAdapter().getItemCount()); // both photos

        AppHarness.click(story.findViewById(R.id.tvShare));
        Intent share = AppHarness.nextIntent(story).getParcelableExtra(Intent.EXTRA_INTENT); // the chooser's
        assertEquals("At 10:00: At the park. At 15:30: First steps!", share.getStringExtra(Intent.EXTRA_TEXT));
        try (InputStream picture = story.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(1, BitmapFactory.decodeStream(picture).getWidth()); // the cover photo, as a JPEG
        }
    }

    // ---- the monthly best family portrait (a page's routeToNative): the months with photos; a month's portrait changed ----

    @Test
    public void theMonthlyBestListsTheMonthsWithPhotosAndKeepsAChangedPortrait() {
        Mice2020MainActivity home = app.homeWithBaby("best@example.com", "2024-09-12");
        String token = THNetworkHelper.getAuthToken();
        long babyId = MemberProvider.getInstance().getCurrentSelectedMember().getBabyId();
        String oct1 = app.photoMoment(token, babyId, "oct1", "2024-10-01T10:00:00Z");
        String oct20 = app.photoMoment(token, babyId, "oct20", "2024-10-20T10:00:00Z");
        String dec3 = app.photoMoment(token, babyId, "dec3", "2024-12-03T10:00:00Z");
        String extras = "{\"baby_id\":" + babyId + ",\"from\":\"web\"}";
        MonthlyBestActivity best = (MonthlyBestActivity) app.routeToNative(home, MonthlyBestActivity.class, extras);
        RecyclerView months = best.findViewById(R.id.rvBests);
        AppHarness.await(() -> months.getAdapter().getItemCount() == 2); // no November: no photo
        assertEquals("December", ((TextView) AppHarness.row(months, 0).findViewById(R.id.tvMonth)).getText().toString());
        assertEquals("October", ((TextView) AppHarness.row(months, 1).findViewById(R.id.tvMonth)).getText().toString());
        assertEquals(List.of(dec3, oct1), portraits(best));

        AppHarness.click(AppHarness.row(months, 1).findViewById(R.id.tvChange)); // October's portrait: the photo of the 20th
        Intent asked = AppHarness.nextIntent(best);
        Activity gallery = app.open(asked);
        RecyclerView days = gallery.findViewById(R.id.online_gallery_listview);
        AppHarness.await(() -> days.getAdapter().getItemCount() == 4);
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done)); // none picked yet: one is needed
        assertEquals(gallery.getString(R.string.prompt_upload_photo_not_enough_num, 1), ShadowToast.getTextOfLatestToast());
        AppHarness.click(AppHarness.row(days, 2).findViewById(R.id.online_gallery_image_0));
        AppHarness.click(gallery.findViewById(R.id.online_gallery_done));
        Shadows.shadowOf(best).receiveResult(asked, Shadows.shadowOf(gallery).getResultCode(), Shadows.shadowOf(gallery).getResultIntent());
        assertEquals(List.of(dec3, oct20), portraits(best));
        AppHarness.await(() -> oct20.equals(app.call("GET", "/ai_services/whole_family_collection?baby_id=" + babyId, token, null)
                .getAsJsonObject().getAsJsonObject("2024").getAsJsonArray("10").get(0).getAsJsonObject().get("id").getAsString()));
        MonthlyBestActivity again = (MonthlyBestActivity) app.routeToNative(home, MonthlyBestActivity.class, extras);
        AppHarness.await(() -> again.getMomentAdapter().getItemCount() == 2);
        assertEquals(List.of(dec3, oct20), portraits(again)); // kept by the server
    }

    // ---- the baby's AI settings (a page's routeToNative): a row for each; one switched off is saved ----

    @Test
    public void anAiSettingSwitchedOffIsSavedOnTheBaby() {
        Mice2020MainActivity home = app.homeWithBaby("settings@example.com", "2024-09-12");
        IMember mia = MemberProvider.getInstance().getCurrentSelectedMember();
        Activity settings = app.routeToNative(home, AiCaptionSettingActivity.class, "{\"member_id\":\"" + mia.getMId() + "\"}");
        List<View> rows = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        ViewGroup list = settings.findViewById(R.id.ai_feature_settings_rows);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.ai_caption_setting_label);
            if (label == null) continue; // a divider
            assertTrue(label.isShown() && ((SwitchButton) list.getChildAt(i).findViewById(R.id.ai_caption_setting_switch)).isChecked());
            rows.add(list.getChildAt(i));
            labels.add(label.getText().toString());
        }
        assertEquals(List.of(settings.getString(R.string.bb_ai_caption_title), settings.getString(R.string.bb_ai_features_yesteryear),
                settings.getString(R.string.bb_ai_features_weekly), settings.getString(R.string.bb_ai_features_stickers)), labels);

        AppHarness.click(rows.get(1)); // the yesteryear feature off
        SwitchButton yesteryear = rows.get(1).findViewById(R.id.ai_caption_setting_switch);
        AppHarness.await(() -> MemberProvider.getInstance().getMemberById(mia.getMId()).getBaby().allow_ai_yesteryear == Boolean.FALSE);
        assertTrue(!yesteryear.isChecked() && yesteryear.isEnabled());
        JsonObject baby = app.call("GET", "/babies/" + mia.getBabyId(), THNetworkHelper.getAuthToken(), null).getAsJsonObject();
        assertEquals(false, baby.get("allow_ai_yesteryear").getAsBoolean());
        assertEquals(true, baby.get("allow_ai_caption").getAsBoolean());
    }

    /** The portrait of each month that the monthly best shows, newest month first. */
    private static List<String> portraits(MonthlyBestActivity best) {
        List<String> ids = new ArrayList<>();
        for (MonthlyBestActivity.MonthlyItem month : best.getMomentAdapter().getItems()) ids.add(month.getMoments().get(0).id);
        return ids;
    }


    private static void ask(Mice2020MainActivity home, String question) {
        ((TextView) home.findViewById(R.id.etContent)).setText(question);
        AppHarness.await(() -> home.findViewById(R.id.ivSend).isShown());
        AppHarness.click(home.findViewById(R.id.ivSend));
    }

    private static AiFragment aiTab(Mice2020MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiFragment) return (AiFragment) f;
        }
        throw new AssertionError("no AI tab");
    }

    /** The related questions the footer shows, top to bottom (into out, which it gives). */
    private static List<TextView> related(View footer, List<TextView> out) {
        out.clear();
        ViewGroup list = footer.findViewById(R.id.llRelatedQu);
        if (list == null) return out; // not laid out yet
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) out.add((TextView) list.getChildAt(i));
        }
        return out;
    }

    /** The answers the chat list shows, top to bottom. */
    private static List<String> answers(Mice2020MainActivity home) {
        List<String> out = new ArrayList<>();
        collect(home.findViewById(R.id.rvList), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.twAnswer && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
