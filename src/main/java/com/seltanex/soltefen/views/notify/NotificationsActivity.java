/*
 * Shows Mice2020NotifyFragment in the root_fragment container of a_setting_2025, drawn edge to
 * edge behind white system bars with dark icons. An insets listener turns the system bar and
 * cutout insets into padding on the root. launchActivity adds FLAG_ACTIVITY_SINGLE_TOP, so if an
 * instance is already at the top of the task it receives the intent and no new copy is created.
 */
package com.seltanex.soltefen.views.notify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

public class NotificationsActivity  extends BaseActivityV2 {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        // With decor fitting turned off, content draws under the system bars, so the listener
        // below has to supply the padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(),false);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(getWindow(),  getWindow().getDecorView()).setAppearanceLightNavigationBars(true);
        View root = findViewById(R.id.root_fragment);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insetsCompat) -> {
            // The root window insets are preferred, and the insets passed to the listener are the
            // fallback when the view is not yet attached.
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(v);
            if (rootWindowInsets == null) {
                rootWindowInsets = insetsCompat;
            }
            Insets insets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // Top padding stays 0, so content runs under the status bar. Left, right and bottom
            // padding clear the navigation bar and any cutout.
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            // Returning CONSUMED stops the insets from reaching child views, so they are not
            // applied a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Asks for an insets pass so the listener runs even if insets were dispatched before it
        // was set.
        ViewCompat.requestApplyInsets(root);
    }

    @Override
    protected void loadDataOnCreate() {
        // The fragment is added only when the container is empty, so a restored fragment is not
        // duplicated on recreation.
        if(getSupportFragmentManager().findFragmentById(R.id.root_fragment) == null){
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root_fragment, new Mice2020NotifyFragment())
                    .commit();
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    public int onCreateBase() {
        return R.layout.a_setting_2025;
    }
}
