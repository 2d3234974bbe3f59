/*
 * Screen for editing one family member's name, avatar, gender, birthday and relation.
 * launchActivity hands the member over through a sticky EventBus event, and the activity takes
 * getClone() of that member on startup, or finishes if none is waiting. Name, avatar, gender and
 * birthday edits are written to the member and the screen first and then sent through
 * FamilyServerFactory. On success each posts a MemberUpdateEvent, and on failure the old value is
 * restored. A relation edit instead waits for the server behind a blocking dialog. While
 * registered, from initActivityBaseView to onDestroy, the activity also applies relation changes
 * from MemberUpdateEvent to its label.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.ActivityBaseHelper;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.MyInfo.edit.InputActivity;
import com.seltanex.soltefen.views.babybook.circle.widget.InputDialog;
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberEditActivity extends BaseActivityV2 {

    public static void launchActivity(Context context, IMember member){
        Intent intent = new Intent(context, MemberEditActivity.class);
        // The event is posted as sticky before the activity starts, so it is still there when
        // getIntentDataInActivityBase reads it; EventBus keeps only the latest sticky event per
        // class.
        EventBus.getDefault().postSticky(new MemberEditEnterBean(member));
        context.startActivity(intent);
    }

    /**
     * Carries the member from launchActivity to the new screen through the sticky event.
     */
    public static class MemberEditEnterBean{
        public IMember member;
        public MemberEditEnterBean(IMember member){
            this.member = member;
        }
    }

    @BindView(R.id.bigCircle_editmyinfo_icon)
    ImageView mAvatarIV;
    @BindView(R.id.bigCircle_editmyinfo_nameTV)
    TextView mNameET;
    @BindView(R.id.bigCircle_editmyinfo_sexTV)
    TextView mSexTV;
    @BindView(R.id.bigCircle_editmyinfo_birthTV)
    TextView mBirthdayTV;
    @BindView(R.id.bigCircle_editmyinfo_relationTV)
    TextView mRelationshipTV;

    /**
     * Comes from getClone() of the passed member; every edit on this screen is applied to this
     * object.
     */
    private IMember mMember;
    /**
     * Set once a non-empty picked image file is returned, and cleared if its upload fails; while
     * set, refreshAvatar shows this local file instead of the member's own avatar.
     */
    String localAvatarPath;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        MemberEditEnterBean bean = EventBus.getDefault().getStickyEvent(MemberEditEnterBean.class);
        if(bean!=null) {
            mMember = bean.member.getClone();
            // Removing the sticky event prevents a later launch from reusing this member.
            EventBus.getDefault().removeStickyEvent(MemberEditEnterBean.class);
        }
        // With no member to edit, the screen closes; the refresh methods below check for null for
        // this case.
        if(mMember==null){
            finish();
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.member_edit_activity;
    }

    @Override
    protected void initActivityBaseView() {
        // Also receives the MemberUpdateEvents this screen posts itself.
        EventBus.getDefault().register(this);

        hideActionBarShadow();
        setTitle(R.string.edit_info);
    }

    @Override
    protected void loadDataOnCreate() {
        refreshAvatar();
        refreshBirthday();
        refreshGender();
        refreshRelation();
        refreshName();
    }

    private void refreshName(){
        if(mMember==null)
            return;
        mNameET.setText(mMember.getMName());
    }

    /**
     * A non-null local path takes priority over the member's avatar, so a pending or finished
     * upload stays on screen.
     */
    private void refreshAvatar() {
        if(localAvatarPath == null) {
            if(mMember!=null) {
                mMember.showMemberAvatar(mAvatarIV);
            }
        }else{
            ImageLoaderHelper.getInstance().showCircle(localAvatarPath, mAvatarIV);
        }
    }

    private void refreshRelation(){
        if(mRelationshipTV!=null && mMember!=null)
            mRelationshipTV.setText(mMember.getDisplayRelation());
    }

    private void refreshGender() {
        if (mMember != null) {
            // Children get the boy and girl labels and everyone else gets male and female;
            // anything not female is shown as male.
            if (mMember.isChild()) {
                if (mMember.isFemale())
                    mSexTV.setText(R.string.girl);
                else
                    mSexTV.setText(R.string.boy);
            } else {
                if (mMember.isFemale())
                    mSexTV.setText(R.string.female);
                else
                    mSexTV.setText(R.string.male);
            }
        }
    }

    private void refreshBirthday() {
        if(mMember!=null) {
            mBirthdayTV.setText(mMember.getMDisplayBirthdayYYYYMMDD());
        }
    }


    /**
     * Index 0 is male and index 1 is female in both arrays; clickSex relies on this order for
     * preselection and for mapping the chosen index back to a label.
     */
    final String[] sexs = new String[]{
            Global.getString(R.string.male),
            Global.getString(R.string.female)
    };
    final String[] childSexs = new String[]{
            Global.getString(R.string.boy),
            Global.getString(R.string.girl)
    };

    @OnClick(R.id.bigCircle_editmyinfo_nameTV)
    void clickName() {
        // The name typed there comes back in onActivityResult under request code 20120, and the
        // current name is passed along as the starting text.
        InputActivity.launchActivity(this, 20120, getString(R.string.name), mMember.getMName());
    }

    @OnClick(R.id.bigCircle_editmyinfo_icon)
    void addAvatar(){
        // The picked image comes back through onActivityResult, where only request code 8000 is
        // handled as a new avatar.
        GetMediaActivity.launchToSquareActivity(this, 2);
    }

    /**
     * Kept between clicks so reopening shows the last selection; it is reset to null only when the
     * unknown-date option is chosen.
     */
    DateSelectDialog dlgBirthday;
    @OnClick(R.id.bigCircle_editmyinfo_birthTV)
    void changeBirthday() {
        ActivityBaseHelper.hideSoftInput(this, mNameET);

        if(dlgBirthday == null){
            // With no stored birthday, the picker starts at today.
            long birthdayLong = System.currentTimeMillis();
            if(mMember!=null && mMember.getMBirthday()!=null)
                birthdayLong = mMember.getMBirthday();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(birthdayLong));

            dlgBirthday = new DateSelectDialog(this, R.style.theme_dialog_transparent2,
                    calendar,
                    v -> {
                        // Choosing unknown date closes and drops the dialog without changing the
                        // birthday, so the next open builds a new dialog from the member's
                        // birthday.
                        if (v.getId() == R.id.unknown_date_tv) {
                            dlgBirthday.dismiss();
                            dlgBirthday = null;
                            return;
                        }
                        long newB = dlgBirthday.getDateSelected().getTime();
                        if(mMember!=null) {
                            // Picking the same millisecond value already stored just closes the
                            // dialog, and no request is sent.
                            if(mMember.getMBirthday()!=null && mMember.getMBirthday() == newB) {
                                dlgBirthday.dismiss();
                                return;
                            }
                            // If the date is illegal, the dialog stays open so another date can be
                            // picked.
                            if(!mMember.checkBirthdayLegality(newB)) {
                                THToast.show(R.string.user_birthday_illegal);
                                return;
                            }
                            // The old value is kept so the failure callback can put it back and
                            // redraw.
                            final Long oldB = mMember.getMBirthday();
                            mMember.setMBirthday(newB);
                            refreshBirthday();
                            // The English locale keeps the digits ASCII whatever the device
                            // language, giving text such as 2015-03-07.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String bDateUtc = format.format(dlgBirthday.getDateSelected());
                            FamilyServerFactory.updateBirthday(mMember.getMId(), bDateUtc, new THDataCallback<UserRelation>() {
                                @Override
                                public void dataLoadSuccess(int requestId, UserRelation bean) {
                                    EventBus.getDefault().post(new MemberUpdateEvent(bean));
                                }

                                @Override
                                public void dataLoadFail(int requestId, ServerError error) {
                                    THToast.show(R.string.prompt_modify_fail);
                                    mMember.setMBirthday(oldB);
                                    refreshBirthday();
                                }
                            });
                        }
                        // This is also reached when there is no member, in which case the dialog
                        // simply closes.
                        dlgBirthday.dismiss();
                    }, false, -1);
        }
        dlgBirthday.show();
    }

    @OnClick(R.id.bigCircle_editmyinfo_relationTV)
    void clickRelation(){
        // Pets get a free-text relation input, while everyone else picks from the relation list.
        if(mMember.isPet()){
            showCustomRelationDialog();
        }else {
            editRelation();
        }
    }

    @OnClick(R.id.bigCircle_editmyinfo_sexTV)
    void clickSex() {
        String currentSex = mSexTV.getText().toString();
        int position;
        // Empty text preselects index 1. Only text equal to the male or boy string, ignoring case,
        // preselects 0.
        if(TextUtils.isEmpty(currentSex))
            position = 1;
        else if(currentSex.equalsIgnoreCase(Global.getString(R.string.male))
                || currentSex.equalsIgnoreCase(Global.getString(R.string.boy)))
            position = 0;
        else
            position = 1;

        // The list shown follows isChild(), and the same choice picks the label written back in
        // onClick.
        new AlertDialog.Builder(this).setSingleChoiceItems(mMember.isChild() ? childSexs : sexs, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSexTV.setText(mMember.isChild() ? childSexs[which] : sexs[which]);
                dialog.dismiss();
                String newSex = mSexTV.getText().toString();

                // The server always receives "female" or "male". The female or girl label, or the
                // literal "Female", maps to "female", and anything else maps to "male"; choosing
                // boy, for example, sends "male".
                if (getString(R.string.female).equals(newSex) ||
                        getString(R.string.girl).equals(newSex) ||
                        "Female".equals(newSex))
                    newSex = "female";
                else
                    newSex = "male";

                // The label is already set above, so only the failure path needs refreshGender,
                // which redraws it from the restored gender.
                final String oldSex = mMember.getMGender();
                mMember.setMGender(newSex);
                FamilyServerFactory.updateGender(mMember.getMId(), newSex,
                        new THDataCallback<UserRelation>() {
                            @Override
                            public void dataLoadSuccess(int requestId, UserRelation bean) {
                                EventBus.getDefault().post(new MemberUpdateEvent(bean));
                            }

                            @Override
                            public void dataLoadFail(int requestId, ServerError error) {
                                THToast.show(R.string.prompt_modify_fail);
                                mMember.setMGender(oldSex);
                                refreshGender();
                            }
                        });
            }
        }).show();
    }

    private void editRelation(){
        // The current relation text serves both as the initially selected entry and as an argument
        // to the dialog.
        String currentRelationText = LocalizationUtils.getSettingRelationTitle(mMember, null);
        String title = Global.getString(R.string.dlg_choose_relation, mMember.getMName(), Global.getString(R.string.relation_me));
        NewSelectRelationDialog.showDialog(getSupportFragmentManager(), currentRelationText, title, currentRelationText, mMember.getMGender(), mMember.getMRelationship(), relation -> updateUserRelation(relation));
    }

    private void showCustomRelationDialog(){
        String currentRelationText = LocalizationUtils.getSettingRelationTitle(mMember, null);

        InputDialog.showDialog(getSupportFragmentManager(), currentRelationText, null, relation -> updateUserRelation(relation));
    }

    private void updateUserRelation(String selectedRelation){
        // Unlike the other edits, the relation is not applied in advance; the member and label
        // change only when the server returns a non-null relation.
        showWaitingUncancelDialog();
        FamilyServerFactory.updateRelation(mMember.getMId(), null, selectedRelation, null,
                new THDataCallback<UserRelation>() {
                    @Override
                    public void dataLoadSuccess(int requestId, UserRelation bean) {
                        if(bean!=null) {
                            mMember.setMRelationship(bean.getMRelationship());
                            // This post also reaches this screen's own onEvent, which sets the
                            // same relation again.
                            EventBus.getDefault().post(new MemberUpdateEvent(bean));
                            mRelationshipTV.setText(mMember.getDisplayRelation());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void dataLoadFail(int requestId, ServerError error) {
                        THToast.show(R.string.prompt_modify_fail);
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first switch filters on request code: 8000 may start an avatar upload and then
        // continues, 20120 goes straight to the result-code switch, and any other code returns.
        switch (requestCode) {
            case 8000:
                if(data!=null) {
                    // The picked path comes in the "output" extra, and the file must exist and be
                    // non-empty before it is used.
                    final String url = data.getStringExtra("output");
                    if(url !=null) {
                        File file = new File(url);
                        if(file.exists() && file.length()>0) {
                            localAvatarPath = url;
                            refreshAvatar();
                            // The local preview is shown before the upload; on failure, clearing
                            // localAvatarPath makes refreshAvatar fall back to the member's stored
                            // avatar.
                            FamilyServerFactory.updateAvatar(mMember.getMId(), localAvatarPath,
                                    new THDataCallback<UserRelation>() {
                                        @Override
                                        public void dataLoadSuccess(int requestId, UserRelation bean) {
                                            EventBus.getDefault().post(new MemberUpdateEvent(bean));
                                            // Any exception from this lookup and reset is ignored;
                                            // the update event has already been posted by this
                                            // point.
                                            try {
                                                MemberProvider.getInstance().getMemberById(bean.getMId()).clearFaceFeature();
                                            }catch (Exception e){
                                            }
                                        }

                                        @Override
                                        public void dataLoadFail(int requestId, ServerError error) {
                                            THToast.show(R.string.prompt_modify_fail);
                                            localAvatarPath = null;
                                            refreshAvatar();
                                        }
                                    });
                        }
                    }
                }
                break;
            case 20120:
                break;
            default:
                return;
        }
        // This is reached for request code 8000 as well as 20120, so any OK result that carries a
        // non-empty "Content" extra is treated as a new name.
        switch(resultCode){
            case Activity.RESULT_OK:
                String name = data.getStringExtra("Content");
                if(!TextUtils.isEmpty(name)){
                    // As with gender, the name is shown right away, and the old value is kept so a
                    // failed update can restore it.
                    final String oldName = mMember.getMName();
                    mMember.setMName(name);
                    refreshName();
                    FamilyServerFactory.updateName(mMember.getMId(), name, new THDataCallback<UserRelation>() {
                        @Override
                        public void dataLoadSuccess(int requestId, UserRelation bean) {
                            EventBus.getDefault().post(new MemberUpdateEvent(bean));
                        }

                        @Override
                        public void dataLoadFail(int requestId, ServerError error) {
                            THToast.show(R.string.prompt_modify_fail);
                            mMember.setMName(oldName);
                            refreshName();
                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MemberUpdateEvent event){
        // Members are matched by id, and only the relation is copied from the event; the event's
        // other fields are ignored here.
        boolean isUpdateThis = mMember.getMId().equals(event.member.getMId());
        if (isUpdateThis) {
            mMember.setMRelationship(event.member.getMRelationship());
            mRelationshipTV.setText(mMember.getDisplayRelation());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Pressing Enter in the name field opens the birthday picker and consumes the key instead
        // of passing it on.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && getCurrentFocus() == mNameET){
            changeBirthday();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
