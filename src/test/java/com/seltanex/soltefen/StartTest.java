package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.mice2020.aichat.ui.AiFragment;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.mice2020.tag.MiceTagFragment;
import com.seltanex.soltefen.views.notify.Mice2020NotifyFragment;
import com.seltanex.soltefen.views.pig2019.timeline.Mice2020MeFragment;
import com.seltanex.soltefen.views.pig2019.timeline.MiceTimelineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start, logged out and with a saved login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class StartTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- a user who is not signed in gets the welcome screen ----

    @Test
    public void aLoggedOutStartShowsTheWelcomeScreenWithItsChoices() {
        Activity welcome = app.launch();
        assertEquals(LoadingActivity.class, welcome.getClass());
        assertEquals(welcome.getString(R.string.btn_register_email_register), text(welcome, R.id.loading_sign_up_mail_btn));
        assertEquals(welcome.getString(R.string.loading_sign_up_with_phone), text(welcome, R.id.loading_sign_up_phone_btn));
        assertEquals(welcome.getString(R.string.btn_register_email_loagin), text(welcome, R.id.loading_log_in_mail_btn));
        assertEquals(welcome.getString(R.string.loading_log_in_with_phone), text(welcome, R.id.loading_log_in_phone_btn));
    }

    // ---- a saved login starts into the home tabs ----

    @Test
    public void aSavedLoginStartsIntoTheHomeTabsAndEachTabOpens() {
        Mice2020MainActivity home = app.signInToHome("start@example.com", "secret1");
        int[] buttons = {R.id.cow_2021_main_bottom_menu_btn1, R.id.cow_2021_main_bottom_menu_btn2, R.id.bottomMenuAiChat,
                R.id.cow_2021_main_bottom_menu_btn3, R.id.cow_2021_main_bottom_menu_btn4};
        Class<?>[] tabs = {MiceTimelineFragment.class, MiceTagFragment.class, AiFragment.class, Mice2020NotifyFragment.class,
                Mice2020MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppHarness.click(home.findViewById(buttons[i]));
            Class<?> tab = tabs[i];
            AppHarness.await(() -> shown(home) != null && shown(home).getClass() == tab);
        }
    }

    /** The home screen's content fragment that is shown. */
    private static Fragment shown(Mice2020MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().getParent() == home.findViewById(R.id.mice_2020_main_content)) return f;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
