package com.seltanex.soltefen;

import static com.seltanex.soltefen.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.album.albumComment.CommentListActivity;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialFragment;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.familytree.views.MemberDetailMoreActivity;
import com.seltanex.soltefen.views.im.views.map.LocationMomentsActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.onePlusNine.Member1p9DetailActivity;
import com.seltanex.soltefen.views.pig2019.chat.share.ShareMomentsCollectionActivity;
import com.seltanex.soltefen.views.search.result.SearchResultAdapter;
import com.seltanex.soltefen.views.search.result.SearchResultFragment;
import com.seltanex.soltefen.widgets.LiteMenu;
import com.seltanex.soltefen.widgets.ReplySBEditText;
import com.seltanex.soltefen.widgets.ReportContentHelper;
import com.seltanex.soltefen.widgets.NEditCaptionDialog;
import com.seltanex.soltefen.views.pig2019.timeline.album.MiceAlbumFragment;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.MiceCalendarFragment;
import com.seltanex.soltefen.views.pig2019.timeline.drawer.PigTimelineSwitchBabyFragment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.FormBody;

/** The baby's timeline and its moments, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class TimelineTest {
    private AppHarness h;
    private String token;
    private long babyId;
    private long leoBabyId;
    private String miaMember;
    private String first;
    private String newest;

    @Before
    public void signIn() {
        h = new AppHarness();
        AppHarness.onWifiWithInternet(true);
        token = h.createAccount("mia@example.com", "secret1");
        JsonObject baby = h.addBaby(token, "Mia", "2024-01-02");
        babyId = baby.get("id").getAsLong();
        miaMember = baby.get("user_id").getAsString();
        leoBabyId = h.addBaby(token, "Leo", "2025-05-06").get("id").getAsLong(); // the timeline shows both babies
        first = moment("2024-03-01T10:00:00Z", "steps");
        newest = moment("2024-03-05T10:00:00Z", "park");
        h.logInWithMail("mia@example.com", "secret1");
    }

    @After
    public void shutdown() {
        h.shutdown();
    }

    // ---- browse the timeline ----

    @Test
    public void timelineShowsTheBabysDaysOfPhotos() {
        RecyclerView rv = timeline();
        List<String> ages = dayAges(rv).stream().sorted().collect(Collectors.toList());
        assertEquals(List.of("1 month-28 days", "2 months-3 days"), ages); // Mia's age on each day
    }

    // ---- the drawer switches the timeline to the other baby ----

    @Test
    public void theDrawerSwitchesTheTimelineToTheOtherBaby() {
        Mice2020MainActivity main = (Mice2020MainActivity) timeline().getContext();
        h.click(main.findViewById(R.id.btn_switch)); // the timeline's switch-baby button
        RecyclerView babies = fragment(main, PigTimelineSwitchBabyFragment.class).getView().findViewById(R.id.pig_timeline_member_sort_rv);
        View window = main.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        await(() -> { // the phone draws the frames in which the drawer slides in
            window.draw(screen);
            return babies.getChildCount() >= 2 && babies.isShown();
        });
        h.click(row(babies, "Leo").findViewById(R.id.pig_2019_album_member_vh_root));
        TextView name = main.findViewById(R.id.mice_timeline_header_name_tv);
        await(() -> "Leo".contentEquals(name.getText()) && albums(fragment(main, MiceAlbumFragment.class).getView()
                .findViewById(R.id.pig_2019_album_main_rv)).isEmpty()); // Leo's timeline: none of Mia's days
    }

    // ---- the calendar opens the day of a photo ----

    @Test
    public void theCalendarOpensTheDayOfAPhoto() {
        RecyclerView rv = timeline();
        Mice2020MainActivity main = (Mice2020MainActivity) rv.getContext();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1); // the "Calendar" title
        View calendar = fragment(main, MiceCalendarFragment.class).getView();
        View[] cover = new View[1];
        await(() -> (cover[0] = shown(calendar, R.id.iv_calendar_cover)) != null);
        h.click((View) cover[0].getParent());
        assertEquals(AlbumSocialActivity.class, h.next(main).getClass());
    }

    /** The first view with the id that is on screen, under root. */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (!(root instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = shown(((android.view.ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    // ---- the event page, a comment ----

    @Test
    public void aDayOpensItsPageWhereACommentIsPosted() {
        AlbumSocialFragment day = dayPage();
        View bar = day.getView().findViewById(R.id.album_social_cmt_bar);
        await(bar::isShown);
        ((ReplySBEditText) bar.findViewById(R.id.babybook_input_ret)).getEdittext().setText("So proud!");
        h.click(bar.findViewById(R.id.babybook_input_send_btn));
        String eventId = day.getEvent().id;
        await(() -> call("GET", "/events/" + eventId + "/comments", null).toString().contains("So proud!"));
    }

    // ---- a photo's comment reported, its screen made again (a restored process) before the reason is chosen ----

    @Test
    public void aCommentsReportKeepsTheCommentWhenMadeAgain() {
        String comment = call("POST", "/moments/" + newest + "/comments",
                new FormBody.Builder().add("comment[content]", "Too cute").build()).getAsJsonObject().get("id").getAsString();
        NAlbumBigPhotoActivity big = bigPhoto();
        await(() -> big.findViewById(R.id.album_big_photo_cmt_btn).isShown());
        h.click(big.findViewById(R.id.album_big_photo_cmt_btn));
        ActivityController<CommentListActivity> c =
                Robolectric.buildActivity(CommentListActivity.class, AppHarness.nextIntent(big)).setup();
        try {
            RecyclerView comments = c.get().findViewById(R.id.cmts_rv);
            await(() -> comments.getChildCount() == 1);
            comments.getChildAt(0).findViewById(R.id.babybook_cmts_item_root).performLongClick();
            LiteMenu menu = fragment(c.get(), LiteMenu.class);
            ArrayList<View> report = new ArrayList<>();
            await(() -> menu.getView() != null);
            menu.getView().findViewsWithText(report, c.get().getString(R.string.report), View.FIND_VIEWS_WITH_TEXT);
            h.click(report.get(0));
            fragment(c.get(), ReportContentHelper.class);
            c.recreate();
            assertEquals("c_" + comment, fragment(c.get(), ReportContentHelper.class).getContent());
        } finally {
            c.pause().stop().destroy();
        }
    }

    // ---- a photo full screen ----

    @Test
    public void aPhotoOfTheDayOpensFullScreen() {
        NAlbumBigPhotoActivity big = bigPhoto();
        ViewPager pager = big.findViewById(R.id.album_big_photo_vp);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
    }

    // ---- a photo's text changed while the phone is offline: nothing is kept, the text stays ----

    @Test
    public void aPhotosTextChangedOfflineStaysAsItWas() {
        NAlbumBigPhotoActivity big = bigPhoto();
        View desc = big.findViewById(R.id.album_big_photo_desc_tv);
        await(desc::isShown);
        h.click(desc);
        NEditCaptionDialog edit = fragment(big, NEditCaptionDialog.class);
        await(() -> edit.getView() != null);
        ((TextView) edit.getView().findViewById(R.id.txtCaption)).setText("First steps in the park");
        AppHarness.onWifiWithInternet(false);
        h.click(edit.getView().findViewById(R.id.member_delete_ok));
        await(() -> !edit.isAdded());
        h.click(desc); // opened again: the text that the photo still has
        NEditCaptionDialog again = fragment(big, NEditCaptionDialog.class);
        await(() -> again.getView() != null);
        assertEquals("At the park", ((TextView) again.getView().findViewById(R.id.txtCaption)).getText().toString());
    }

    // ---- edit a moment: who may see it ----

    @Test
    public void editingAPhotoChangesWhoSeesIt() {
        Activity edit = fromPhotoMenu(R.string.edit);
        RecyclerView privacy = edit.findViewById(R.id.moment_edit_v2_rv);
        await(() -> privacy.getChildCount() > 1);
        h.click(privacy.getChildAt(1).findViewById(R.id.mission_permission_group_root));
        h.click(edit.findViewById(R.id.moment_edit_v2_done_btn));
        await(edit::isFinishing);
        assertEquals("parents", call("GET", "/moments/" + newest, null).getAsJsonObject().get("privacy").getAsString());
    }

    // ---- a photo saved to the phone ----

    @Test
    public void aPhotoIsSavedToThePhone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage (Robolectric's is removed)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // the user allows the photos
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        Activity download = fromPhotoMenu(R.string.download);
        TextView msg = download.findViewById(R.id.tv_download_msg);
        await(() -> download.getString(R.string.download_success).equals(msg.getText().toString()));
    }

    @Test
    public void aPhotoWhoseFileTheServerLostIsNotReportedSaved() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        NAlbumBigPhotoActivity big = bigPhoto();
        for (String name : new String[] {"steps", "park"}) {
            call("DELETE", "/standin-oss/1/pictures/" + name + ".png", null); // the storage answers 404 for the file
        }
        Activity download = fromPhotoMenu(big, R.string.download);
        TextView button = download.findViewById(R.id.tv_cancel);
        await(() -> download.getString(R.string.retry).equals(button.getText().toString()));
    }

    // ---- a photo copied to the other baby ----

    @Test
    public void aPhotoIsCopiedToTheOtherBaby() {
        Activity sync = fromPhotoMenu(R.string.sync);
        RecyclerView members = sync.findViewById(R.id.RVMembers);
        await(() -> members.getChildCount() == 1);
        h.click(row(members, "Leo"));
        h.click(sync.findViewById(R.id.btnCopy));
        await(() -> call("GET", "/moments/latest?baby_id=" + leoBabyId, null).getAsJsonObject().getAsJsonArray("list").size() == 1);
    }

    // ---- a move that cannot reach the server leaves the photos where they were ----

    @Test
    public void aPhotoWhoseMoveFailsStaysOnThePhone() throws IOException {
        Activity sync = fromPhotoMenu(R.string.sync);
        RecyclerView members = sync.findViewById(R.id.RVMembers);
        await(() -> members.getChildCount() == 1);
        h.click(row(members, "Leo"));
        h.server.shutdown(); // the phone loses the server: the move fails
        h.click(sync.findViewById(R.id.btnMove));
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertNotNull(NMomentFactory.getInstance().getMomentById(first));
            assertNotNull(NMomentFactory.getInstance().getMomentById(newest));
        }
    }

    // ---- a photo shared out through the phone's share sheet ----

    @Test
    public void aPhotoIsSharedThroughThePhonesShareSheet() {
        NAlbumBigPhotoActivity big = bigPhoto();
        h.click(big.findViewById(R.id.babybook_social_shareBtn));
        Intent chooser;
        do chooser = AppHarness.nextIntent(big); while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())); // past permission requests
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType(), send.getType().startsWith("image/"));
    }

    // ---- the Me tab's member order takes a baby off the timeline ----

    @Test
    public void theMemberOrderTakesABabyOffTheTimeline() {
        Activity main = (Activity) timeline().getContext();
        await(() -> main.findViewById(R.id.cow_2021_main_bottom_menu_btn4).isShown());
        h.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn4));
        await(() -> main.findViewById(R.id.pig_member_order_btn) != null && main.findViewById(R.id.pig_member_order_btn).isShown());
        h.click(main.findViewById(R.id.pig_member_order_btn));
        Activity sort = h.next(main);
        RecyclerView rows = sort.findViewById(R.id.pig_timeline_member_sort_rv);
        await(() -> rows.getChildCount() >= 2);
        h.click(row(rows, "Leo"));
        Shadows.shadowOf(sort).clickMenuItem(R.id.menu_save_btn);
        await(() -> call("GET", "/user", null).getAsJsonObject().get("timeline_family_ids").toString().equals("[\"" + miaMember + "\"]"));
    }

    // ---- duplicate photos ----

    @Test
    public void oneOfTwoSamePhotosIsDeleted() {
        Activity more = babyMore();
        h.click(more.findViewById(R.id.item_duplicate_moments));
        Activity dup = h.next(more);
        RecyclerView rv = dup.findViewById(R.id.recycler_view);
        View[] tick = new View[1];
        await(() -> (tick[0] = rv.findViewById(R.id.photo_local_grid_iv_cb)) != null);
        h.click(tick[0]);
        h.click(dup.findViewById(R.id.btn_delete));
        await(() -> !active(first) || !active(newest));
        assertTrue(active(first) || active(newest));
    }

    private boolean active(String moment) {
        return call("GET", "/moments/" + moment, null).getAsJsonObject().get("active").getAsBoolean();
    }

    // ---- all private photos made public at once ----

    @Test
    public void allPrivatePhotosBecomePublic() {
        Activity more = babyMore();
        h.click(more.findViewById(R.id.item_change_privacy));
        Activity change = h.next(more);
        TextView privateNum = change.findViewById(R.id.tvPrivateNum);
        await(() -> privateNum.getText().toString().contains("2"));
        h.click(change.findViewById(R.id.btnPrivateLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.recycler_view);
        await(() -> choices.getChildCount() > 0);
        h.click(row(choices, change.getString(R.string.rdo_visibility_public)));
        h.click(dialog.findViewById(R.id.confirm_button));
        await(() -> call("GET", "/babies/" + babyId + "/privacy_moments_count", null).getAsJsonObject()
                .getAsJsonObject("count").get("public").getAsInt() == 2);
    }

    // ---- recently deleted ----

    @Test
    public void aDeletedPhotoIsRecoveredFromRecentlyDeleted() {
        Activity bin = recentlyDeletedWithThePhotoTicked();
        h.click(bin.findViewById(R.id.btn_delete));
        await(() -> call("GET", "/moments/" + newest, null).getAsJsonObject().get("active").getAsBoolean());
    }

    @Test
    public void aPhotoAlreadyRecoveredElsewhereStaysWithTheServersReason() throws InterruptedException {
        Activity bin = recentlyDeletedWithThePhotoTicked();
        call("PUT", "/recycle_bins/" + babyId, new FormBody.Builder().add("moment_ids", newest).build()); // on another phone
        for (int shown = -1; shown != ShadowToast.shownToastCount(); ) { // THToast drops a toast within 3 s of the last one
            shown = ShadowToast.shownToastCount();
            Thread.sleep(3100);
            ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        int before = ShadowToast.shownToastCount();
        h.click(bin.findViewById(R.id.btn_delete));
        await(() -> ShadowToast.shownToastCount() > before);
        // the app's network layer shows the server's reason; the screen's own "Revert fail" comes within 3 s and is dropped
        assertEquals("No deleted moment " + newest, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) bin.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }


    /** The newest photo deleted (on another phone of the family), then ticked in the baby's "recently deleted". */
    private Activity recentlyDeletedWithThePhotoTicked() {
        Activity more = babyMore();
        call("DELETE", "/moments/" + newest, null);
        h.click(more.findViewById(R.id.item_recently_delete));
        Activity bin = h.next(more);
        RecyclerView deleted = bin.findViewById(R.id.recycler_view);
        await(() -> deleted.getChildCount() == 1);
        Shadows.shadowOf(bin).clickMenuItem(R.id.menu_multi_select);
        ShadowLooper.idleMainLooper();
        h.click(deleted.getChildAt(0)); // in select mode a tap ticks the photo
        return bin;
    }

    // ---- the offline cache emptied while the app holds it open ----

    @Test
    public void theEmptiedOfflineCacheNoLongerHoldsTheTimelinesMoments() throws Exception {
        timeline(); // the baby's moments stored in the offline cache as the timeline shows them
        await(() -> NMomentFactory.getInstance().getMomentById(newest) != null);
        com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm.getHelper().reset();
        assertEquals(null, NMomentFactory.getInstance().getMomentById(newest));
    }

    // ---- search ----

    @Test
    public void searchFindsThePhotoByItsText() {
        Activity main = (Activity) timeline().getContext();
        h.click(main.findViewById(R.id.pig_album_nav_search_bar));
        Activity search = h.next(main);
        TextView input = search.findViewById(R.id.et_search);
        input.setText("park");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = fragment((FragmentActivity) search, SearchResultFragment.class).getView().findViewById(R.id.recycler_view);
        await(() -> found.getAdapter() instanceof SearchResultAdapter && ((SearchResultAdapter) found.getAdapter()).getData().stream()
                .filter(e -> e.getData() != null).map(e -> ((NMoment) e.getData()).id).collect(Collectors.toSet()).equals(Collections.singleton(newest)));
    }

    // ---- the map of the photos with a place; a place lists its photos ----

    @Test
    public void theMapShowsThePhotosOfAPlace() {
        RecyclerView photos = h.next(placeTappedOnTheMap()).findViewById(R.id.location_moments_RV);
        await(() -> photos.getChildCount() == 4); // two days, a photo each
    }

    // ---- a place's photos made again (a rotation) still show ----

    @Test
    public void aPlacesPhotosMadeAgainStillShow() {
        ActivityController<LocationMomentsActivity> c =
                Robolectric.buildActivity(LocationMomentsActivity.class, AppHarness.nextIntent(placeTappedOnTheMap())).setup();
        try {
            c.recreate();
            RecyclerView photos = c.get().findViewById(R.id.location_moments_RV);
            await(() -> photos.getChildCount() == 4);
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** Both photos taken at one place, one of them tagged; the tags tab's map opened and its place tapped: the map. */
    private Activity placeTappedOnTheMap() {
        for (String m : new String[]{first, newest}) { // both taken at one place
            call("PUT", "/moments/" + m, new FormBody.Builder().add("moment[lnglat][lat]", "48.8584").add("moment[lnglat][lng]", "2.2945").build());
        }
        call("POST", "/tagging_records", "{\"baby_id\":" + babyId + ",\"list\":[{\"moment_id\":\"" + newest
                + "\",\"tags\":[{\"tag_name\":\"Paris\"}]}]}"); // the tags tab shows its map with a tag
        Activity main = (Activity) timeline().getContext();
        h.click(main.findViewById(R.id.cow_2021_main_bottom_menu_btn2));
        View[] card = new View[1];
        await(() -> (card[0] = main.findViewById(R.id.tag_list_map_item_root)) != null && card[0].isShown());
        h.click(card[0]);
        h.click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_info_ok)); // the photos' places may be used
        h.click(card[0]);
        Activity map = h.next(main);
        ArrayList<View> place = new ArrayList<>();
        await(() -> {
            map.getWindow().getDecorView().findViewsWithText(place, "moments_cover", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); // its marker
            return !place.isEmpty();
        });
        h.click(place.get(0));
        return map;
    }

    // ---- a link to moments shared out, opened from a push while the app is closed ----

    @Test
    public void aSharedMomentsLinkShowsTheSharedPhotos() {
        String swing = moment("2024-03-05T11:00:00Z", "swing");
        String day = call("GET", "/moments/" + newest, null).getAsJsonObject().get("event_id").getAsString();
        String url = call("POST", "/events/" + day + "/share?moment_ids=" + newest + "," + swing,
                new FormBody.Builder().add("platform", "link").build()).getAsJsonObject().get("url").getAsString();
        Bundle push = new Bundle();
        push.putString("payload", "{\"body\":{\"custom\":{\"body\":{\"open_url\":\"soltefen://shares/"
                + url.substring(url.lastIndexOf('/') + 1) + "?moments_count=2\"}}}}");
        Activity main = h.open(Mice2020MainActivity.class, new Intent().putExtras(push));
        Intent next;
        do next = AppHarness.nextIntent(main); while (next.getComponent() == null
                || !ShareMomentsCollectionActivity.class.getName().equals(next.getComponent().getClassName()));
        RecyclerView grid = h.open(next).findViewById(R.id.share_moments_collection_rv);
        await(() -> grid.getChildCount() == 2);
    }

    // ---- today's memory (the photos of this day in earlier years) opens its page ----

    @Test
    public void todaysMemoryOpensItsPhotos() {
        RecyclerView grid = memory().findViewById(R.id.cow_tag_mv_rv);
        await(() -> grid.getChildCount() >= 3); // its header and the two photos
    }

    // ---- the baby's 1+9 page, which the notices page's script opens ----

    @Test
    public void theOnePlusNinePageCountsTheBabysUploads() {
        Activity home = (Activity) timeline().getContext();
        Activity page = h.routeToNative(home, Member1p9DetailActivity.class, "{\"id\":\"" + miaMember + "\"}");
        TextView photos = page.findViewById(R.id.tvPhotoCount);
        RecyclerView family = page.findViewById(R.id.member_detail_children_rv);
        // Mia's two photos, both uploaded today; and her family, whom the page names as uploaders: two answers, in either order
        await(() -> "2".contentEquals(photos.getText()) && family.getAdapter().getItemCount() > 0);
        assertEquals("1", ((TextView) page.findViewById(R.id.tvTotalCount)).getText().toString()); // one day of uploads
        assertEquals("1 days", ((TextView) page.findViewById(R.id.tvCurMonthCount)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvCurMonthMembers)).getText().toString() // who uploaded: of Mia's family
                .startsWith(page.getString(R.string.vip_1plus9_monthly_stats_members, "")));
    }

    // ---- the memory's video is made of its photos ----

    @Test
    public void todaysMemoryMakesItsVideo() {
        Activity memory = memory();
        View[] header = new View[1];
        await(() -> (header[0] = memory.findViewById(R.id.video_cover_detail_header_animView)) != null);
        h.click(((ViewGroup) header[0]).getChildAt(0));
        TextView title = h.next(memory).findViewById(R.id.ltd_title_tv);
        String today = LocalDate.now(ZoneOffset.UTC).toString().substring(5);
        await(() -> today.equals(title.getText().toString()));
    }

    /** Two photos of this day last year; the timeline's card of today's memory, tapped. */
    private Activity memory() {
        String lastYear = LocalDate.now(ZoneOffset.UTC).minusYears(1).toString();
        moment(lastYear + "T10:00:00Z", "cake");
        moment(lastYear + "T11:00:00Z", "candles");
        Mice2020MainActivity main = (Mice2020MainActivity) h.open(AppHarness.launcherIntent());
        View timeline = fragment(main, MiceAlbumFragment.class).getView();
        View[] card = new View[1];
        await(() -> (card[0] = shown(timeline, R.id.v1)) != null);
        h.click(((ViewGroup) card[0]).getChildAt(0));
        return h.next(main);
    }

    /** The baby's "more" page, opened as the baby's page opens it. */
    private Activity babyMore() {
        timeline();
        IMember mia = MemberProvider.getInstance().getMemberByBabyId(babyId);
        EventBus.getDefault().postSticky(new MemberDetailActivity.MemberDetailEnterBean(mia));
        return h.open(MemberDetailMoreActivity.class, null);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> hits = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty()) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The newest photo full screen, its menu, and the screen that the menu's item opens. */
    private Activity fromPhotoMenu(int item) {
        return fromPhotoMenu(bigPhoto(), item);
    }

    private Activity fromPhotoMenu(NAlbumBigPhotoActivity big, int item) {
        h.click(big.findViewById(R.id.album_big_photo_menu_btn));
        Activity menu = h.next(big);
        RecyclerView items = menu.findViewById(R.id.bottom_menu_rv);
        await(() -> items.getChildCount() > 0);
        h.click(row(items, big.getString(item)).findViewById(R.id.bottom_menu_item_Root));
        return h.next(menu);
    }

    /** The newest day's photo, full screen. */
    private NAlbumBigPhotoActivity bigPhoto() {
        AlbumSocialFragment day = dayPage();
        View[] photo = new View[1];
        await(() -> (photo[0] = day.getView().findViewById(R.id.three_photos_iv)) != null && photo[0].isShown());
        h.click(photo[0]);
        return (NAlbumBigPhotoActivity) h.next(day.requireActivity());
    }

    /** From the timeline, the page of its newest day. */
    private AlbumSocialFragment dayPage() {
        RecyclerView rv = timeline();
        h.click(albums(rv).get(0).findViewById(R.id.member_timeline_album_mal));
        AlbumSocialActivity page = (AlbumSocialActivity) h.next((Activity) rv.getContext());
        return fragment(page, AlbumSocialFragment.class);
    }

    /** Opens the app on its timeline tab; gives the timeline's list once the baby's days are in it, scrolled to its top. */
    private RecyclerView timeline() {
        Mice2020MainActivity main = (Mice2020MainActivity) h.launch();
        RecyclerView rv = fragment(main, MiceAlbumFragment.class).getView().findViewById(R.id.pig_2019_album_main_rv);
        await(() -> dayAges(rv).size() >= 2);
        rv.scrollToPosition(0);
        await(() -> !albums(rv).isEmpty());
        return rv;
    }

    /** The baby's age on each of the list's days of photos, each row scrolled to as the user scrolls. */
    private static List<String> dayAges(RecyclerView rv) {
        List<String> ages = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = AppHarness.row(rv, i);
            if (row.findViewById(R.id.member_timeline_album_mal) != null) {
                ages.add(((TextView) row.findViewById(R.id.member_timeline_event_header_sub_title_tv)).getText().toString());
            }
        }
        return ages;
    }

    /** The rows of the list that show a day's photos. */
    private static List<View> albums(RecyclerView rv) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.member_timeline_album_mal) != null) rows.add(row);
        }
        return rows;
    }

    /** A photo moment of the baby (from another phone), its text "At the <name>". */
    private String moment(String takenAt, String name) {
        return h.photoMoment(token, babyId, name, takenAt, "At the " + name);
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

    private JsonElement call(String method, String path, Object body) {
        return h.call(method, path, token, body);
    }
}
