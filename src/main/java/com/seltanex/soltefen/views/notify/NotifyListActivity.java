/*
 * Hosts Mice2020NotifyFragment in a screen with a white status bar, dark status icons and a menu
 * item that opens notification settings. On creation it sets the title, clears the launcher badge
 * and all shown notifications, then places a new fragment in the container.
 */
package com.seltanex.soltefen.views.notify;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.views.MyInfo.NotifySettingActivity;
import com.soltefen.thcommon.notification.NotificationHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotifyListActivity extends BaseActivityV2 {

    @Override
    public int onCreateBase() {
        return R.layout.activity_mice_2020_notification;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {

    }

    @Override
    protected void initActivityBaseView() {
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .init();
        // The container is pushed down by action bar plus status bar height so the fragment starts
        // below both bars.
        ViewHelper.resetLayoutParams(findViewById(R.id.fragment_container))
                .setTopMargin(ImmersionBar.getActionBarHeight(this) + ImmersionBar.getStatusBarHeight(this))
                .requestLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notify_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening settings does not consume the event; it still goes to the superclass.
        if (item.getItemId() == R.id.menu_more) {
            NotifySettingActivity.launchActivity(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadDataOnCreate() {
        setTitle(R.string.notifications);
        hideActionBarShadow();
        ShortcutBadger.removeCount(this);
        NotificationHelper.clearAll();

        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of that change being lost if the state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new Mice2020NotifyFragment())
                .commitAllowingStateLoss();
    }
}
