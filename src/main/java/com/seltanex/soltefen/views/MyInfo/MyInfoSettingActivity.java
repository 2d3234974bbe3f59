/*
 * Hosts the advanced settings screen: a fixed container shows the main settings list, and each
 * sub-page is swapped into that same container on top of a back stack entry. The list fragment
 * calls the protected load methods. Each one records a positive page index, reuses or creates that
 * page's fragment, replaces the container's content and sets the title. Back pops the entry and
 * returns the index to 0, meaning the list. The index is written into saved state and read back on
 * recreation, and loadDataOnCreate then pops the restored entry and pushes that page again.
 */
package com.seltanex.soltefen.views.MyInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.views.MyInfo.AccountSecurity.AccountSecurityFragment;
import com.seltanex.soltefen.views.MyInfo.feedback.FeedbackFragment;
import com.seltanex.soltefen.views.common.web.WebSafeBaseActivity;

public class MyInfoSettingActivity extends BaseActivityV2 {

    /**
     * Page indexes stored in currentSelectedFragmentIndex and in saved state. 0, the default int
     * value, means the main list. Restoring only works for values greater than 0, and each value
     * must match exactly one case in loadDataOnCreate's switch.
     */
    public static final int INDEX_DATA = 2;
    private final int INDEX_NOTIFY = 1; //消息设置
    private final int INDEX_ACCOUNT = 3; //账号设置
    private final int INDEX_ABOUT = 5; //关于时光
    private final int INDEX_FEEDBACK = 7;
    private final int INDEX_ALBUM_ORDER = 8;
    private final int INDEX_AGE_DISPLAY = 9;
    /**
     * Set by each fragment-based load method, reset to 0 by onBackPressed, written in
     * onSaveInstanceState and read back in getIntentDataInActivityBase.
     */
    private int currentSelectedFragmentIndex;
    private MyInfoSettingFragment settingFragment;
    /**
     * Sub-page fragments are created on first open and kept in these fields, so opening the same
     * page again reuses the same instance.
     */
    private NotifySettingFragment notifySettingFragment;
    private DataFlowSettingFragment dataFlowSettingFragment;
    private AccountSecurityFragment accountSecurityFragment;
    private AboutFragment aboutFragment;
    private FeedbackFragment feedbackFragment;
    private SettingAlbumOrderFragment albumOrderFragment;
    private SettingAgeDisplayFragment ageDisplayFragment;
    /**
     * Assigned only in loadDataOnCreate. Until then every fragment-based load method is a no-op
     * because of its null check.
     */
    private FragmentManager fm;
    public static final String SAVE_INSTANCE_INDEX = "SAVE_INSTANCE_INDEX";

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // On a fresh launch the bundle is null, so the index stays 0. getInt also yields 0 when
        // the key is absent.
        if (savedInstanceState != null) {
            currentSelectedFragmentIndex = savedInstanceState.getInt(SAVE_INSTANCE_INDEX);
        }
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.th_pageBG);
        setNavBarIconDark();
        setTitle(R.string.settings_advanced_settings);
        // A new instance is created on every creation, but it is only attached when the container
        // is empty.
        settingFragment = new MyInfoSettingFragment();
    }

    @Override
    protected void loadDataOnCreate() {
        fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored a fragment into the
        // container, so adding again would put two fragments in it.
        if (fm.findFragmentById(R.id.myInfo_setting_fragment) == null) {
            fm.beginTransaction().add(R.id.myInfo_setting_fragment, settingFragment).commit();
        }
        // The local copy is required because onBackPressed below resets the field to 0, and the
        // switch must still see the saved value.
        int restoredIndex = currentSelectedFragmentIndex;
        if (restoredIndex > 0) {
            // The restored entry is popped so the switch can push the page again. For example, a
            // saved value of 3 pops the entry and sets the field to 0. loadAccountSecurityFragment
            // then sets the field back to 3 and pushes AccountSecurityFragment.
            if (fm.getBackStackEntryCount() > 0) {
                onBackPressed();
            }
            // A value with no case, such as 4 or 6, pushes nothing and leaves the main list
            // showing.
            switch (restoredIndex) {
                case INDEX_NOTIFY:
                    loadNotifySettingFragment();
                    break;

                case INDEX_ALBUM_ORDER:
                    loadOrderSettingFragment();
                    break;

                case INDEX_AGE_DISPLAY:
                    loadAgeDisplayFragment();
                    break;

                case INDEX_DATA:
                    loadDataFlowSettingFragment();
                    break;

                case INDEX_ACCOUNT:
                    loadAccountSecurityFragment();
                    break;

                case INDEX_ABOUT:
                    loadAboutSettingFragment();
                    break;

                case INDEX_FEEDBACK:
                    loadFeedbackSettingFragment();
                    break;
            }
        }
    }

    /**
     * Shared by every fragment-based page below. replace swaps the container's content.
     * addToBackStack lets back return to the list. executePendingTransactions applies the change
     * now instead of on a later pass. The title is set only after the page is in place.
     */
    protected void loadNotifySettingFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_NOTIFY;
            if (notifySettingFragment == null)
                notifySettingFragment = new NotifySettingFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, notifySettingFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.setting_msg));
        }
    }

    protected void loadDataFlowSettingFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_DATA;
            if (dataFlowSettingFragment == null)
                dataFlowSettingFragment = new DataFlowSettingFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, dataFlowSettingFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.setting_dataFlow));
        }
    }

    protected void loadAccountSecurityFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_ACCOUNT;
            if (accountSecurityFragment == null)
                accountSecurityFragment = new AccountSecurityFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, accountSecurityFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.setting_account));
        }
    }

    /**
     * Opens a separate web activity instead of a fragment. The index and back stack are untouched,
     * so this page is not reopened after recreation.
     */
    protected void loadSafeSettingFragment() {
        String url = THNetworkHelper.getAPIServerUrl(false);
        String p = THNetworkHelper.getServerLocal();
        // The URL is built in three steps with joinUrl: the API server base, then the server-local
        // segment, then the "security/terms" path.
        url = StringHelper.joinUrl(url, p);
        url = StringHelper.joinUrl(url, "security/terms");
        Intent intent = new Intent(this, WebSafeBaseActivity.class);
        // Three extras are passed to WebSafeBaseActivity: the page URL, an action flag set to
        // true, and the page title under "extra".
        intent.putExtra("url", url);
        intent.putExtra("action", true);
        intent.putExtra("extra", Global.getString(R.string.setting_safe));
        startActivity(intent);
    }

    protected void loadOrderSettingFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_ALBUM_ORDER;
            if (albumOrderFragment == null)
                albumOrderFragment = new SettingAlbumOrderFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, albumOrderFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.album_order_setting));
        }
    }

    protected void loadAgeDisplayFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_AGE_DISPLAY;
            if (ageDisplayFragment == null)
                ageDisplayFragment = new SettingAgeDisplayFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, ageDisplayFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.age_display_setting));
        }
    }

    protected void loadAboutSettingFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_ABOUT;
            if (aboutFragment == null)
                aboutFragment = new AboutFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, aboutFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.about));
        }
    }

    protected void loadFeedbackSettingFragment() {
        if (fm != null) {
            currentSelectedFragmentIndex = INDEX_FEEDBACK;
            if (feedbackFragment == null) {
                // Unlike the other pages, this fragment is built through its factory, passing null
                // and false.
                feedbackFragment = FeedbackFragment.newInstance(null, false);
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.myInfo_setting_fragment, feedbackFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            fm.executePendingTransactions();
            setTitle(Global.getString(R.string.feedback));
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStack is asynchronous, so the entry is removed on the fragment manager's next
        // pass. The index goes back to 0 here so that saved state records the list. When nothing
        // is stacked, the default back handling applies.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            currentSelectedFragmentIndex = 0;
            setTitle(Global.getString(R.string.settings_advanced_settings));
        } else super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This value is read back in getIntentDataInActivityBase when the activity is recreated.
        outState.putInt(SAVE_INSTANCE_INDEX, currentSelectedFragmentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * No flags are added to the intent, so callers pass a context that can start an activity
     * directly, such as an Activity.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, MyInfoSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onCreateBase() {
        // The layout must contain the myInfo_setting_fragment container that every transaction
        // above targets.
        return R.layout.myinfo_setting_activity;
    }
}
