package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.MyInfo.MyInfoSettingActivity;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.auth.login.LoginWithMailActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: on each screen every control that shows has a size,
 * lies on the screen (scrolled to, where it is in a scrolling view) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class PhoneScreenTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    @Test
    public void theWelcomeScreenTheLogInEachHomeTabAndTheSettingsFitAPhoneAndTakeTouches() {
        app.createAccount("phone@example.com", "secret1");
        Activity welcome = app.launch();
        assertEquals(LoadingActivity.class, welcome.getClass());
        checkControls(welcome);
        touch(welcome, welcome.findViewById(R.id.loading_log_in_mail_btn));
        LoginWithMailActivity mail = (LoginWithMailActivity) app.next(welcome);
        checkControls(mail);
        ((TextView) mail.findViewById(R.id.login_with_mail_form_1_email_et)).setText("phone@example.com");
        ((TextView) mail.findViewById(R.id.login_with_mail_form_1_pwd_et)).setText("secret1");
        touch(mail, mail.findViewById(R.id.btn_mail_login));
        AppHarness.await(() -> mail.isFinishing() && THNetworkHelper.isLogin());

        Mice2020MainActivity home = (Mice2020MainActivity) app.launch();
        for (int tab : new int[] {R.id.cow_2021_main_bottom_menu_btn1, R.id.cow_2021_main_bottom_menu_btn2, R.id.bottomMenuAiChat,
                R.id.cow_2021_main_bottom_menu_btn3, R.id.cow_2021_main_bottom_menu_btn4}) {
            touch(home, home.findViewById(tab));
            AppHarness.awaitNoCalls();
            checkControls(home);
        }
        touch(home, home.findViewById(R.id.pig_mine_setting_btn)); // on the Me tab, the last one
        Activity settings = app.next(home);
        assertEquals(MyInfoSettingActivity.class, settings.getClass());
        checkControls(settings);
    }

    /**
     * A tap at the middle of the view, as the screen sends it, once the view takes it (a home tab does once the home has
     * built its menu): down and up, then the main looper runs what they posted.
     */
    private static void touch(Activity a, View view) {
        Rect r = shownRect(view);
        try {
            AppHarness.await(() -> reaches(a, view, r));
        } catch (AssertionError timedOut) {
            assertReached(a, view, r);
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0);
            a.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every control (a clickable view) that shows on the activity's screen has a size, lies on it and takes a touch. */
    private static void checkControls(Activity a) {
        List<View> controls = new ArrayList<>();
        collectControls(a.getWindow().getDecorView(), controls);
        assertTrue("no control on " + a, !controls.isEmpty());
        for (View c : controls) {
            if (!c.isShown()) continue; // hidden by the touch that scrolled another control into view
            assertTrue(describe(c) + ": 0 px on " + a, c.getWidth() > 0 && c.getHeight() > 0);
            c.requestRectangleOnScreen(new Rect(0, 0, c.getWidth(), c.getHeight()), true); // as a user scrolls to it
            ShadowLooper.idleMainLooper();
            assertReached(a, c, shownRect(c));
        }
    }

    private static void collectControls(View v, List<View> controls) {
        if (v.getVisibility() != View.VISIBLE || collapsedByCode(v)) return;
        if (v.isClickable() && v.isEnabled()) controls.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectControls(((ViewGroup) v).getChildAt(i), controls);
        }
    }

    /**
     * Hidden by a size of 0 that code gives it (the timeline's top bar of a user with no baby): a width or height of 0 that
     * is not a share of the room, which a ConstraintLayout or a weight in a LinearLayout gives.
     */
    private static boolean collapsedByCode(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && (lp.width == 0 || lp.height == 0) && !(v.getParent() instanceof ConstraintLayout)
                && !(lp instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) lp).weight > 0);
    }

    /** The part of the view that lies on the screen; fails when none does. */
    private static Rect shownRect(View v) {
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.isEmpty()) fail(describe(v) + ": off the screen");
        return r;
    }

    /** A touch at the middle of r goes to the view (or a view inside it), not to another one that lies over it. */
    private static void assertReached(Activity a, View view, Rect r) {
        if (reaches(a, view, r)) return;
        View target = touchTarget(a, r.centerX(), r.centerY());
        fail(describe(view) + ": a touch at its middle reaches " + (target == null ? "nothing" : describe(target)));
    }

    private static boolean reaches(Activity a, View view, Rect r) {
        for (View t = touchTarget(a, r.centerX(), r.centerY()); t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t == view) return true;
        }
        return false;
    }

    /**
     * The view that takes a touch at (x, y) on the screen, as the screen hands it on: a finger put down there (each
     * ViewGroup keeps the child that took it, its first touch target), then lifted off by a cancel, which clicks nothing.
     */
    private static View touchTarget(Activity a, float x, float y) {
        View v = a.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = v.dispatchTouchEvent(down);
        for (Object target; v instanceof ViewGroup && (target = ReflectionHelpers.getField(v, "mFirstTouchTarget")) != null; ) {
            v = ReflectionHelpers.getField(target, "child");
        }
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        a.getWindow().getDecorView().dispatchTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
        return taken ? v : null;
    }

    private static String describe(View v) {
        String id = "no id";
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) { // none, or made by code
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.getClass().getSimpleName() + " " + id + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
    }
}
