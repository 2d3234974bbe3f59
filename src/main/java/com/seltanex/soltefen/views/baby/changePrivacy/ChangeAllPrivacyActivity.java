/*
 * Shows how many moments of one baby fall under each of five privacy levels, and lets the user
 * move all moments of one level to another through ChangePrivacyDialog. Counts are fetched once on
 * create into mCount, and every button click is ignored until they arrive. A click records the
 * chosen level in clickPrivacy and opens the reused dialog. The dialog's completion callback moves
 * the changed count between buckets of mCount locally and redraws the five labels through
 * paddingCount, without fetching again.
 */
package com.seltanex.soltefen.views.baby.changePrivacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.baby.changePrivacy.dialog.ChangePrivacyDialog;
import com.seltanex.soltefen.views.baby.changePrivacy.model.PrivacyCount;

/**
 * 批量修改moments隐私
 */
public class ChangeAllPrivacyActivity extends BaseActivityV2 {

    /**
     * Baby id from the "baby_id" extra, or -1 when the extra is absent; it is also saved into the
     * instance state.
     */
    private long mBabyId;
    /**
     * Null until the count request succeeds, and stays null if it fails, which keeps onClick from
     * opening the dialog.
     */
    private PrivacyCount.Count mCount;

    @BindView(R.id.tvPublicNum) TextView tvPublicNum;
    @BindView(R.id.tvPrivateNum) TextView tvPrivateNum;
    @BindView(R.id.tvParentsNum) TextView tvParentsNum;
    @BindView(R.id.tvMyselfNum) TextView tvMyselfNum;
    @BindView(R.id.tvCustomNum) TextView tvCustomNum;

    @OnClick({R.id.btnPrivateLayout, R.id.btnParentsLayout, R.id.btnMyselfLayout, R.id.btnPublicLayout, R.id.btnCustomLayout})
    void onClick(View v) {
        if(mCount == null) {
            return;
        }
        // Each of the five layouts maps to a level string that is passed to the dialog as its
        // current level. An id outside this list falls through and leaves clickPrivacy as it was.
        switch (v.getId()) {
            case R.id.btnPrivateLayout:
                clickPrivacy = "private";
                break;
            case R.id.btnParentsLayout:
                clickPrivacy = "parents";
                break;
            case R.id.btnMyselfLayout:
                clickPrivacy = "myself";
                break;
            case R.id.btnPublicLayout:
                clickPrivacy = "public";
                break;
            case R.id.btnCustomLayout:
                clickPrivacy = "custom";
                break;
        }

        showChangeDialog();
    }

    /**
     * Created on first use and then reused; its baby id, callbacks and current level are set again
     * before each show.
     */
    private ChangePrivacyDialog dialog = null;
    private String clickPrivacy = null;

    private void showChangeDialog() {
        if(dialog == null) {
            dialog = new ChangePrivacyDialog(this);
        }
        dialog.setBabyId(mBabyId)
                .onChangeAllPrivacy(() -> {
                    showDataLoadProgressDialog();
                    return null;
                }, (success, fromPrivacy, toPrivacy)->{
                    dialog.dismiss();
                    hideProgressDialog();

                    // count refers to the same object as mCount, so the updates below change
                    // mCount in place. For example, with public 5 and private 3, moving "public"
                    // to "private" gives changeCount 5, public 0 and private 8.
                    PrivacyCount.Count count = mCount;
                    // On failure both dialogs still close, but the counts and labels stay as they
                    // were.
                    if(success) {
                        int changeCount = 0;
                        // A source string that is not listed leaves changeCount at 0, so the
                        // target bucket below does not change.
                        switch (fromPrivacy) {
                            case "public":
                                changeCount = count.getPublicCount();
                                count.setPublicCount(0);
                                break;
                            case "parents":
                                changeCount = count.getParentsCount();
                                count.setParentsCount(0);
                                break;
                            case "myself":
                                changeCount = count.getMyselfCount();
                                count.setMyselfCount(0);
                                break;
                            case "custom":
                                changeCount = count.getCustomCount();
                                count.setCustomCount(0);
                                break;
                            case "private":
                                changeCount = count.getPrivateCount();
                                count.setPrivateCount(0);
                                break;
                        }

                        // The moved count is then added to the target bucket. When source and
                        // target match, the bucket ends with its original count.
                        switch (toPrivacy) {
                            case "public":
                                count.setPublicCount(count.getPublicCount() + changeCount);
                                break;
                            case "parents":
                                count.setParentsCount(count.getParentsCount() + changeCount);
                                break;
                            case "myself":
                                count.setMyselfCount(count.getMyselfCount() + changeCount);
                                break;
                            case "custom":
                                count.setCustomCount(count.getCustomCount() + changeCount);
                                break;
                            case "private":
                                count.setPrivateCount(count.getPrivateCount() + changeCount);
                                break;
                        }

                        paddingCount();
                    }
                    return null;
                })
                .setCurrentPrivacy(clickPrivacy)
                .show();
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The intent takes priority; the saved state is read only when the intent yields -1 and a
        // saved state exists.
        mBabyId = getIntent().getLongExtra("baby_id", -1);
        if(mBabyId == -1 && savedInstanceState != null) {
            mBabyId = savedInstanceState.getLong("baby_id", -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("baby_id", mBabyId);
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.change_privacy_title);
    }

    @Override
    protected void loadDataOnCreate() {
        // On failure nothing is set, so the labels keep their layout text and the buttons stay
        // inert.
        BabyServerFactory.getPrivacyMomentsCount(mBabyId, new THDataCallback<PrivacyCount>() {
            @Override
            public void dataLoadSuccess(int code, PrivacyCount entity) {
                mCount = entity.getCount();

                paddingCount();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {

            }
        });
    }

    /**
     * Each label formats its count with the same string resource; the method does nothing before
     * the counts have loaded.
     */
    private void paddingCount() {
        if(mCount != null) {
            tvPublicNum.setText(Global.getString(R.string.change_privacy_moments_count, mCount.getPublicCount()));
            tvPrivateNum.setText(Global.getString(R.string.change_privacy_moments_count, mCount.getPrivateCount()));
            tvParentsNum.setText(Global.getString(R.string.change_privacy_moments_count, mCount.getParentsCount()));
            tvMyselfNum.setText(Global.getString(R.string.change_privacy_moments_count, mCount.getMyselfCount()));
            tvCustomNum.setText(Global.getString(R.string.change_privacy_moments_count, mCount.getCustomCount()));
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_member_detail_change_privacy;
    }

    /**
     * Started without expecting a result; the id is read back in getIntentDataInActivityBase.
     */
    public static void launchActivity(Context context, long babyId) {
        Intent intent = new Intent(context, ChangeAllPrivacyActivity.class);
        intent.putExtra("baby_id", babyId);
        context.startActivity(intent);
    }
}
