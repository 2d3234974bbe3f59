package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.TextView;

import com.seltanex.soltefen.views.familytree.create.views.CreateMemberActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Issue 10: family, invitations, notifications and push, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class FamilyTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 54: a new user adds a baby as the sign-up leads on ----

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
        // TODO check server
    }

    @Test
    public void aBabyWithoutANameIsRefusedWithTheAppsMessage() {
        CreateMemberActivity create = signUpToAddBaby("noname");
        AppHarness.click(create.findViewById(R.id.btn_create));
        assertEquals(create.getString(R.string.nameNotNull), ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }

    // ---- helpers ----

    private CreateMemberActivity signUpToAddBaby(String name) {
        Activity after = app.signUpWithMail(name + System.nanoTime() + "@example.com", "secret1");
        for (Activity a = after; ; ) {
            a = app.next(a);
            if (a instanceof CreateMemberActivity) return (CreateMemberActivity) a;
        }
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
