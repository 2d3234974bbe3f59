package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.repository.db.dba.DiaryDraftDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ImageTag.tagDetails.NTagDetailActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.ImageTagDialog;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.home.MainHome.event.UploadTaskFinishEvent;
import com.seltanex.soltefen.views.diary.UploadDiaryActivity;
import com.seltanex.soltefen.views.letter.FutureLetterListActivity;
import com.seltanex.soltefen.views.letter.FutureLetterReadActivity;
import com.seltanex.soltefen.views.letter.FutureLetterWriteActivity;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;


/** Future letters, the diary, tags, height and weight, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class RecordsTest {
    private final AppHarness app = new AppHarness();
    private Mice2020MainActivity main;
    private long babyId;

    private String token;

    /**
     * A user whose account (of 2023: the baby's page offers future letters to accounts made before 15 March 2024)
     * and baby were made on another phone logs in through the app and lands on the home tabs.
     */
    @Before
    public void logInWithABaby() {
        AppHarness.onWifiWithInternet(true);
        token = app.createAccount("mia@example.com", "secret1");
        babyId = app.addBaby(token, "Mia", "2024-01-02").get("id").getAsLong();
        app.server.store().byEmail("mia@example.com").createdAt = 1685000000000L;
        app.logInWithMail("mia@example.com", "secret1");
        main = (Mice2020MainActivity) app.launch();
        // Mia's timeline, loaded: its add button shows then (the home retries its first load each second till the
        // log-in's family refresh has made her the selected member)
        AppHarness.await(() -> MemberProvider.getInstance().getCurrentSelectedMember().getBabyId() == babyId
                && main.findViewById(R.id.mice_timeline_add_btn) != null && main.findViewById(R.id.mice_timeline_add_btn).isShown());
    }

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- read future letters: the list, an opened letter, a sealed one ----

    @Test
    public void futureLettersAreListedAndAnOpenOneIsRead() {
        letter("a", "2025-06-01", "For your first birthday");
        letter("b", "2042-01-02", "For your graduation");
        main = (Mice2020MainActivity) app.launch(); // the app opened again: it fetches the letters
        AppHarness.await(() -> TimeCapsuleHelper.INSTANCE.getTimeCapsuleCount(babyId) == 2); // synced with the timeline
        Activity list = letters();
        assertEquals(FutureLetterListActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        AppHarness.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3); // header and two letters
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rest(3_000); // the app shows at most one message in 3 s
        AppHarness.click(rv.findViewHolderForAdapterPosition(1).itemView); // the sealed one gives a message,
        AppHarness.click(rv.findViewHolderForAdapterPosition(2).itemView); // the open one opens, in either order
        assertEquals(list.getString(R.string.toast_time_capsule_read_by_seal), ShadowToast.getTextOfLatestToast());
        FutureLetterReadActivity read = (FutureLetterReadActivity) nextScreen(list);
        assertTrue(withText(read.richEditorView, "For your first birthday") != null);
    }

    /** The baby's page, opened from the timeline's header, and its future letters entry tapped. */
    private Activity letters() {
        View[] name = new View[1];
        AppHarness.await(() -> (name[0] = main.findViewById(R.id.mice_timeline_header_name_tv)) != null && name[0].isShown());
        AppHarness.click(name[0]);
        Activity member = nextScreen(main);
        AppHarness.click(member.findViewById(R.id.layoutFutureLetter));
        return nextScreen(member);
    }

    private void letter(String clientId, String revealOn, String text) {
        JsonObject moment = new JsonObject();
        moment.addProperty("type", "text");
        moment.addProperty("content", text);
        JsonObject content = new JsonObject();
        content.addProperty("version", "1.0.0");
        content.add("moments", new com.google.gson.JsonArray());
        content.getAsJsonArray("moments").add(moment);
        JsonObject tc = new JsonObject();
        tc.addProperty("client_id", clientId);
        tc.addProperty("reveal_on", revealOn);
        tc.addProperty("reveal_case", "common");
        tc.addProperty("privacy", "myself");
        tc.add("content", content);
        JsonObject body = new JsonObject();
        body.add("time_capsule", tc);
        call("POST", "/babies/" + babyId + "/time_capsules", body.toString());
    }

    // ---- write a future letter: the guide, a kind, the letter, its date (asked for) and send; the server keeps it ----

    @Test
    public void aFutureLetterIsWrittenAndSent() {
        Activity guide = letters(); // no letters yet: the guide
        AppHarness.click(guide.findViewById(R.id.btn_write));
        Activity kind = nextScreen(guide);
        AppHarness.click(kind.findViewById(R.id.ll_type_2));
        AppHarness.click(kind.findViewById(R.id.btn_write));
        FutureLetterWriteActivity write = (FutureLetterWriteActivity) nextScreen(kind);
        firstOf(write.richEditorView, EditText.class).setText("Dear Mia, today you took your first steps");
        AppHarness.await(() -> write.getWindow().getDecorView().findViewById(R.id.textView2) != null);
        AppHarness.click(write.getWindow().getDecorView().findViewById(R.id.textView2)); // next
        Activity send = nextScreen(write);
        rest(3_000); // the app shows at most one message in 3 s
        AppHarness.click(send.findViewById(R.id.btn_send)); // no date yet
        assertEquals(send.getString(R.string.toast_time_capsule_receive_date_tip), ShadowToast.getTextOfLatestToast());
        AppHarness.click(send.findViewById(R.id.tv_date));
        DateSelectDialog date = (DateSelectDialog) ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) date.findViewById(R.id.datePicker)).updateDate(2042, 0, 2);
        AppHarness.click(date.getTvConfirm());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the send button takes one tap in half a second
        AppHarness.click(send.findViewById(R.id.btn_send));
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.simple_two_dialog_h_btn2);
        AppHarness.click(confirm.isShown() ? confirm : ShadowDialog.getLatestDialog().findViewById(R.id.simple_two_dialog_v_btn2));
        AppHarness.await(() -> String.valueOf(call("GET", "/babies/" + babyId + "/time_capsules/updates?since=0", null))
                .contains("today you took your first steps"));
    }

    // ---- a photo of the timeline beautified (turned); the server keeps it as the photo's beauty picture ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide decodes the photo as a phone does
    @Config(shadows = AppHarness.AdvertisingId.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
    public void aPhotoIsBeautifiedAndKept() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // the user allows the photos
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        String swing = photo("swing", "2024-03-01T10:00:00Z");
        main = (Mice2020MainActivity) app.launch(); // the app opened again: the photo is on the timeline
        View[] shown = new View[1];
        AppHarness.await(() -> (shown[0] = main.findViewById(R.id.member_timeline_album_mal)) != null && shown[0].isShown());
        AppHarness.click(shown[0]);
        Activity day = nextScreen(main);
        AppHarness.await(() -> (shown[0] = day.findViewById(R.id.three_photos_iv)) != null && shown[0].isShown());
        AppHarness.click(shown[0]);
        Activity big = nextScreen(day);
        AppHarness.click(big.findViewById(R.id.album_big_photo_effect_btn));
        Activity beautify = nextScreen(big);
        ImageView photo = firstOf(beautify.findViewById(R.id.beauty_4_photo_iv), ImageView.class);
        AppHarness.await(() -> photo.getDrawable() != null); // the photo, loaded
        AppHarness.click(beautify.findViewById(R.id.beauty_4_photo_rotate_btn));
        AppHarness.click(beautify.findViewById(R.id.beauty_4_photo_sure_btn));
        AppHarness.await(() -> call("GET", "/moments/" + swing, null).getAsJsonObject().has("beauty_picture"));
    }

    // ---- a wide photo whose last edit cropped it square, opened in its beauty view: it is still cropped square ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide decodes the photo as a phone does
    @Config(shadows = AppHarness.AdvertisingId.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
    public void aCroppedPhotoOpensCroppedInItsBeautyView() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // the user allows the photos
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        for (String name : new String[]{"field", "field_square"}) {
            Bitmap picture = Bitmap.createBitmap(name.equals("field") ? 40 : 30, 30, Bitmap.Config.ARGB_8888); // 4:3, and cut square
            picture.eraseColor(Color.BLUE);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            call("PUT", "/standin-oss/1/pictures/" + name + ".png", RequestBody.create(png.toByteArray(), MediaType.get("image/png")));
        }
        JsonObject mo = new JsonObject();
        mo.addProperty("client_id", java.util.UUID.randomUUID().toString());
        mo.addProperty("type", "picture");
        mo.addProperty("taken_at_gmt", "2024-03-01T10:00:00Z");
        mo.addProperty("picture", "standin-oss/1/pictures/field.png");
        mo.addProperty("picture_width", 40);
        mo.addProperty("picture_height", 30);
        mo.addProperty("beauty_picture", "standin-oss/1/pictures/field_square.png");
        mo.add("edits", com.google.gson.JsonParser.parseString( // as the beauty view keeps a square crop
                "{\"width\":40,\"height\":30,\"rotate\":0,\"flip\":false,\"crop\":{\"width\":30.0,\"height\":30.0,\"x\":5.0,\"y\":0.0}}"));
        JsonObject body = new JsonObject();
        body.addProperty("baby_id", String.valueOf(babyId));
        body.add("moment", mo);
        call("POST", "/moments", body.toString());
        main = (Mice2020MainActivity) app.launch(); // the app opened again: the photo is on the timeline
        View[] shown = new View[1];
        AppHarness.await(() -> (shown[0] = main.findViewById(R.id.member_timeline_album_mal)) != null && shown[0].isShown());
        AppHarness.click(shown[0]);
        Activity day = nextScreen(main);
        AppHarness.await(() -> (shown[0] = day.findViewById(R.id.three_photos_iv)) != null && shown[0].isShown());
        AppHarness.click(shown[0]);
        Activity big = nextScreen(day);
        AppHarness.click(big.findViewById(R.id.album_big_photo_effect_btn));
        Activity beautify = nextScreen(big);
        ImageView photo = firstOf(beautify.findViewById(R.id.beauty_4_photo_iv), ImageView.class);
        AppHarness.await(() -> photo.getDrawable() != null); // the photo, loaded
        assertTrue(beautify.findViewById(R.id.beauty_4_photo_11_btn).isSelected()); // the square crop, chosen
        assertEquals(30, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth()); // and applied
    }

    // ---- a photo taken with the app's camera (the timeline's add button), with a counting sticker (its number
    // asked first; none is refused) and a filter of the server's catalogue; the server keeps it with both, and
    // counts the sticker's use ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the camera's picture is decoded and cut as on a phone
    @Config(shadows = AppHarness.AdvertisingId.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
    public void aPhotoIsTakenWithTheCamera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, // the user allows the camera, the place and the photos
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        AppHarness.click(main.findViewById(R.id.mice_timeline_add_btn));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv));
        Activity camera = nextScreen(main);
        View shutter = camera.findViewById(R.id.mice_camera_record_btn);
        View stickerBtn = camera.findViewById(R.id.mice_camera_sticker_btn), filterBtn = camera.findViewById(R.id.mice_camera_filter_btn);
        AppHarness.await(() -> shutter.isShown() && shutter.getAlpha() == 1f && stickerBtn.hasOnClickListeners() && filterBtn.hasOnClickListeners());
        AppHarness.click(stickerBtn);
        Activity stickers = nextScreen(camera);
        pick(() -> stickers.getWindow().getDecorView(), "Day", R.id.ivCover); // a counting sticker: its number first
        Intent asked = AppHarness.nextIntent(camera);
        Activity count = app.open(asked);
        ((EditText) count.findViewById(R.id.sticker_edit_count_et)).setText("0");
        rest(3_000); // the app shows at most one message in 3 s
        AppHarness.click(count.findViewById(R.id.sticker_edit_done_btn));
        assertEquals(count.getString(R.string.please_input_count), ShadowToast.getTextOfLatestToast());
        ((EditText) count.findViewById(R.id.sticker_edit_count_et)).setText("3");
        AppHarness.click(count.findViewById(R.id.sticker_edit_done_btn));
        Shadows.shadowOf(camera).receiveResult(asked, Shadows.shadowOf(count).getResultCode(), Shadows.shadowOf(count).getResultIntent());
        AppHarness.await(() -> stickers.isFinishing() && camera.findViewById(R.id.bb_sticker_close_btn) != null); // on the preview
        AppHarness.click(filterBtn);
        AppHarness.await(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mono") != null); // the second filter shows beside the first
        pick(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sepia", R.id.filter_item_root);
        TextView filterName = camera.findViewById(R.id.mice_camera_filter_name_tv);
        AppHarness.await(() -> "Sepia".contentEquals(filterName.getText())); // downloaded and applied
        AppHarness.click(shutter);
        AppHarness.await(() -> call("GET", "/moments/latest?baby_id=" + babyId, null).toString().contains("\"stickers\""));
        JsonObject moment = call("GET", "/moments/latest?baby_id=" + babyId, null).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(moment.get("picture").isJsonPrimitive() && moment.get("beauty_picture").isJsonPrimitive()); // the photo, and with the sticker
        JsonObject edits = moment.getAsJsonObject("edits");
        JsonObject sticker = edits.getAsJsonArray("stickers").get(0).getAsJsonObject();
        assertEquals(301, sticker.get("id").getAsInt());
        assertEquals("3", sticker.get("count_num").getAsString());
        assertEquals(7, edits.getAsJsonObject("filter").get("eid").getAsInt());
        AppHarness.await(() -> call("GET", "/camera_themes/301", null).getAsJsonObject().get("used_count").getAsInt() == 1);
    }

    /** Taps the view (by id) of the list item that shows text, once it is shown. */
    private static void pick(java.util.function.Supplier<View> root, String text, int id) {
        View[] v = new View[1];
        AppHarness.await(() -> (v[0] = withText(root.get(), text)) != null);
        while (v[0].findViewById(id) == null) v[0] = (View) v[0].getParent();
        AppHarness.click(v[0].findViewById(id));
    }

    // ---- the tags tab lists the baby's three tags under its map; a tag's page lists its moments ----

    @Test
    public void theTagsTabListsTheTagsAndATagOpensOnItsMoments() {
        String park = photo("swing", "2024-03-01T10:00:00Z");
        String beach = photo("castle", "2024-03-05T10:00:00Z");
        String walk = photo("ducks", "2024-03-01T15:00:00Z");
        tag(beach, "Beach");
        tag(park, "Park");
        tag(walk, "Park");
        tag(beach, "Sea");
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn2));
        View[] tag = new View[1];
        RecyclerView tags = main.findViewById(R.id.mice_tag_rv); // its rows scrolled to as the user scrolls
        AppHarness.await(() -> rowWithText(tags, "Sea") != null && rowWithText(tags, "Beach") != null && (tag[0] = rowWithText(tags, "Park")) != null);
        while (tag[0].getId() != R.id.tag_item_root) tag[0] = (View) tag[0].getParent();
        AppHarness.click(tag[0]);
        Activity detail = nextScreen(main);
        assertEquals(NTagDetailActivity.class, detail.getClass());
        until(() -> shownCells(detail.getWindow().getDecorView()) == 2); // its two moments, of one day
    }

    // ---- two uploads that end together load a tag's page again twice; it still shows each moment once ----

    @Test
    public void aTagPageLoadedAgainTwiceShowsEachMomentOnce() {
        tag(photo("swing", "2024-03-01T10:00:00Z"), "Park");
        tag(photo("ducks", "2024-03-01T15:00:00Z"), "Park");
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn2));
        View[] tag = new View[1];
        AppHarness.await(() -> (tag[0] = withText(main.getWindow().getDecorView(), "Park")) != null);
        while (tag[0].getId() != R.id.tag_item_root) tag[0] = (View) tag[0].getParent();
        AppHarness.click(tag[0]);
        NTagDetailActivity detail = (NTagDetailActivity) nextScreen(main);
        View page = detail.getWindow().getDecorView();
        until(() -> shownCells(page) == 2);
        int[] changes = {0};
        detail.mRV.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        List<String> babies = Collections.singletonList(String.valueOf(babyId));
        EventBus.getDefault().post(new UploadTaskFinishEvent(babies)); // each loads the page again
        EventBus.getDefault().post(new UploadTaskFinishEvent(babies));
        until(() -> changes[0] >= 4 && !detail.mRV.isLayoutRequested()); // both answers shown (two changes each)
        assertEquals(2, shownCells(page));
    }

    // ---- a tag's page made again (a rotation) still shows its moments ----

    @Test
    public void aTagPageMadeAgainStillShowsItsMoments() {
        tag(photo("swing", "2024-03-01T10:00:00Z"), "Park");
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn2));
        View[] tag = new View[1];
        AppHarness.await(() -> (tag[0] = withText(main.getWindow().getDecorView(), "Park")) != null);
        while (tag[0].getId() != R.id.tag_item_root) tag[0] = (View) tag[0].getParent();
        AppHarness.click(tag[0]);
        ActivityController<NTagDetailActivity> c = Robolectric.buildActivity(NTagDetailActivity.class,
                AppHarness.nextIntent(main, next -> next.getComponent() != null)).setup();
        try {
            c.recreate();
            until(() -> shownCells(c.get().getWindow().getDecorView()) == 1);
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** The view of the list's row that shows the text, the row scrolled to; null when no row does. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = withText(AppHarness.row(list, i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void tag(String momentId, String name) {
        call("POST", "/tagging_records", "{\"baby_id\":" + babyId + ",\"list\":[{\"moment_id\":\"" + momentId
                + "\",\"tags\":[{\"tag_name\":\"" + name + "\"}]}]}");
    }

    // ---- write a diary: the editor, who sees it, the upload; the server keeps it ----

    @Test
    public void aDiaryIsWrittenAndPosted() {
        AppHarness.click(main.findViewById(R.id.mice_timeline_add_btn));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.diary_tv));
        DiaryActivity diary = (DiaryActivity) nextScreen(main);
        EditText text = firstOf(diary.findViewById(R.id.diary_activity_richEV), EditText.class);
        text.setText("Mia laughed at the rain today");
        AppHarness.click(diary.findViewById(R.id.diary_activity_doneBtn));
        Activity settings = nextScreen(diary);
        AppHarness.click(settings.findViewById(R.id.upload_btn));
        Activity upload = nextScreen(settings);
        assertEquals(UploadDiaryActivity.class, upload.getClass());
        AppHarness.await(() -> call("GET", "/moments/latest?baby_id=" + babyId, null).toString()
                .contains("Mia laughed at the rain today"));
    }

    /** A draft left in Mia's diary stays hers: a diary begun for Leo opens as Leo's. */
    @Test
    public void aDiaryDraftOfOneBabyIsNotOfferedForAnother() {
        long leoId = app.addBaby(token, "Leo", "2025-05-06").get("id").getAsLong();
        // a family list asked for before Leo was added answers first: the last answer wins
        AppHarness.awaitNoCalls();
        MemberProvider.getInstance().refreshFromServerImmediately("test");
        AppHarness.await(() -> MemberProvider.getInstance().getMemberByBabyId(leoId) != null);
        DiaryActivity.writeDiary(main, babyId, false);
        DiaryActivity mias = (DiaryActivity) nextScreen(main);
        firstOf(mias.findViewById(R.id.diary_activity_richEV), EditText.class).setText("Mia laughed at the rain today");
        mias.saveDraft(null);
        AppHarness.await(() -> new DiaryDraftDBA(main).getRichTextDiaryDraft(babyId, UserProvider.getUserId()) != null);
        DiaryActivity.writeDiary(main, leoId, false);
        DiaryActivity leos = (DiaryActivity) nextScreen(main);
        AppHarness.await(() -> leos.mEnterBean.getMoment() != null);
        assertEquals(leoId, leos.mEnterBean.getMoment().baby_id);
    }

    // ---- a new tag from the tags tab; a too long name is refused ----

    @Test
    public void aTagIsCreatedFromTheTagsTab() {
        AppHarness.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn2));
        AppHarness.await(() -> main.findViewById(R.id.mice_tag_ab_add_btn2) != null && main.findViewById(R.id.mice_tag_ab_add_btn2).isShown());
        AppHarness.click(main.findViewById(R.id.mice_tag_ab_add_btn2));
        Activity search = nextScreen(main);
        EditText name = search.findViewById(R.id.txtSearch);
        rest(3_000); // the app shows at most one message in 3 s
        name.setText("The very first day at the zoo");
        AppHarness.click(search.findViewById(R.id.btn_create));
        assertEquals(search.getString(R.string.mission_create_size_too_long), ShadowToast.getTextOfLatestToast());
        name.setText("Zoo");
        AppHarness.click(search.findViewById(R.id.btn_create));
        assertEquals(NTagDetailActivity.class, nextScreen(search).getClass());
        assertTrue(call("GET", "/moment_tags/search?baby_id=" + babyId + "&name=zoo", null).toString().contains("\"Zoo\""));
    }

    // ---- a tag's text attribute keeps the words typed into it, and shows them when opened again ----

    @Test
    public void aTagsTextAttributeIsSavedAsTyped() {
        TagEntity zoo = Global.getGson().fromJson("{\"tag_name\":\"Zoo\",\"tag_field_info\":[{\"columns_name\":\"Animal\",\"columns_type\":\"text\",\"data_type\":\"string\"}]}", TagEntity.class);
        TagEntity[] saved = new TagEntity[1];
        ImageTagDialog.showDialog(main.getSupportFragmentManager(), true, zoo, 0, new ImageTagDialog.OnResultListener() {
            @Override
            public void saveClick(TagEntity tag) {
                saved[0] = tag;
            }
        });
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_attr_value)).setText("lion");
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("lion", saved[0].tag_field_info.get(0).columns_value);
        ImageTagDialog.showDialog(main.getSupportFragmentManager(), false, saved[0], 0, new ImageTagDialog.OnResultListener()); // opened again
        ShadowLooper.idleMainLooper();
        assertEquals("lion", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_attr_value)).getText().toString());
    }

    /** A photo moment of the baby, its picture stored as the app's uploader stores it. */
    private String photo(String name, String takenAt) {
        return app.photoMoment(token, babyId, name, takenAt);
    }

    /** Runs the main looper, its clock going on (lists lay out on later frames), until cond holds. */
    private static void until(BooleanSupplier cond) {
        for (long end = System.currentTimeMillis() + 30_000; !cond.getAsBoolean(); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            rest(10); // while the server's answers arrive
        }
    }

    private static void rest(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }


    // ---- helpers ----

    private static <T extends View> T firstOf(View root, Class<T> type) {
        T[] found = (T[]) new View[1];
        AppHarness.await(() -> (found[0] = find(root, type)) != null);
        return found[0];
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The moment cells a tag's page shows. */
    private static int shownCells(View v) {
        int id = v.getId(), n = (id == R.id.n_tag_detail_album_item_iv1 || id == R.id.n_tag_detail_album_item_iv2
                || id == R.id.n_tag_detail_album_item_iv3) && v.isShown() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += shownCells(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /** The next screen the app opens from a (past any other app's screen it starts). */
    private Activity nextScreen(Activity a) {
        return app.open(AppHarness.nextIntent(a, next -> next.getComponent() != null));
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The server as the user (from another phone). */
    private JsonElement call(String method, String path, Object body) {
        return app.call(method, path, token, body);
    }
}
