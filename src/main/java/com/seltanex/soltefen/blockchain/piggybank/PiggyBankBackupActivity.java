/*
 * Shows the stored twelve-word mnemonic as numbered tags and moves on to the backup confirmation
 * screen. The launcher posts its EnterBean as a sticky EventBus event, and the activity removes it
 * while reading intent data, so each bean is used once. Without a bean, or with a bad mnemonic,
 * the screen finishes at once. The activity stays registered on EventBus until destroyed and
 * closes itself when a PiggyBankCreatedEvent arrives.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.event.PiggyBankCreatedEvent;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.widgets.THToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiggyBankBackupActivity extends BaseActivityV2 {

    /**
     * Null when no sticky EnterBean was waiting, in which case loadDataOnCreate finishes the
     * activity.
     */
    private EnterBean mEnterBean;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    LayoutInflater mInflater;

    public static void launchActivity(Context context, EnterBean bean) {
        Intent intent = new Intent(context, PiggyBankBackupActivity.class);
        // Posting before startActivity makes the bean available when the new activity reads it.
        EventBus.getDefault().postSticky(bean);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent returns the bean and clears it, or returns null if none was posted, so
        // a later launch cannot pick up a stale bean.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        // Paired with the unregister in onDestroy. EventBus rejects registering the same object
        // twice.
        EventBus.getDefault().register(this);
        setTitle(R.string.piggybank_backup);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void loadDataOnCreate() {
        if (mEnterBean == null) {
            finish();
            return;
        }

        String mnemonic = PiggyProvider.getInstance().getMnemonic();
        String[] words;
        // Only text that splits on single spaces into exactly twelve parts passes. For example, a
        // double space inside adds an empty part and fails the check.
        if (TextUtils.isEmpty(mnemonic) || (words = mnemonic.split(" ")) == null || words.length != 12) {
            THToast.show("Mnemonic Error");
            finish();
            return;
        } else {
            List<String> wordList = new ArrayList<>();
            for (int i = 0; i < 12; i ++) {
                // Each tag reads "1. word" through "12. word".
                wordList.add((i + 1) + ". " + words[i]);
            }

            tagFlowLayout.setAdapter(new TagAdapter<String>(wordList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against the flow layout without attaching, so the layout's params
                    // are used when TagAdapter adds the view.
                    ViewGroup tvItem = (ViewGroup)mInflater.inflate(R.layout.layout_piggy_word, tagFlowLayout, false);
                    ((TextView)tvItem.findViewById(R.id.tvWord)).setText(s);
                    return tvItem;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnNext)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                PiggyBankBackupConfirmActivity.launchActivity(this,
                        new PiggyBankBackupConfirmActivity.EnterBean().setMember(mEnterBean.member));
                break;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_backup_activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PiggyBankCreatedEvent event) {
        finish();
    }

    public static class EnterBean {
        public IMember member;

        /**
         * Returns this so the bean can be built and filled in one expression, as onClick does.
         */
        public EnterBean setMember(IMember member) {
            this.member = member;
            return this;
        }
    }
}
