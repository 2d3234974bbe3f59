/*
 * Shows one Mice2020MeFragment full screen inside root_fragment, drawn edge to edge under a white
 * status bar with dark icons. initActivityBaseView sets up the window and insets and creates a new
 * fragment. loadDataOnCreate then either adopts a fragment the manager restored into the container
 * or adds that new one, so initActivityBaseView must have run first. launchActivity passes no
 * extras.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.views.pig2019.timeline.Mice2020MeFragment;

public class Setting2025Activity extends BaseActivityV2 {

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, Setting2025Activity.class);
        context.startActivity(intent);
    }

    @Override
    public int onCreateBase() {
        return R.layout.a_setting_2025;
    }

    private FragmentManager fm;
    Mice2020MeFragment meFragment;

    @Override
    protected void initActivityBaseView() {
        hideActionBar();

        // Content now draws behind the system bars, which is why the root view needs the inset
        // padding below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.WHITE);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        
        View root = findViewById(R.id.root_fragment);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // Insets of the root window are preferred when they exist; the insets passed in are
            // used only as a fallback when the view is not attached yet.
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(v);
            if (rootInsets == null) {
                rootInsets = insets;
            }
            Insets innerPadding = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(innerPadding.left, innerPadding.top, innerPadding.right, innerPadding.bottom);
            // Consuming the insets keeps child views from applying the same bar and cutout padding
            // a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Asks for an inset pass right away so the padding is applied without waiting for the next
        // layout.
        ViewCompat.requestApplyInsets(root);
        
        meFragment = new Mice2020MeFragment();
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void loadDataOnCreate() {
        fm = getSupportFragmentManager();
        // After recreation the restored fragment is kept instead of adding a second one.
        if (fm.findFragmentById(R.id.root_fragment) instanceof Mice2020MeFragment) {
            meFragment = (Mice2020MeFragment) fm.findFragmentById(R.id.root_fragment);
            return;
        }
        // commit is asynchronous, so the fragment is not in the manager yet when this method
        // returns.
        fm.beginTransaction().add(R.id.root_fragment, meFragment).commit();
    }

}
