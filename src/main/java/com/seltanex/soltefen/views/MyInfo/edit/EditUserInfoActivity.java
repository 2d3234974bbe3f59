/*
 * Shows the signed-in user's avatar, name, birthday and gender, and sends each change to the
 * server. It first draws the cached user from UserProvider, then replaces it with a fresh copy
 * when the network fetch succeeds. The name, gender, birthday and avatar editors all work the same
 * way: they change the shared mUser and its label at once, then call the server. On success the
 * cached user is saved or patched and a MemberUpdateEvent is posted on the EventBus; on failure
 * the old value is put back. Name and nickname text from InputActivity, and the avatar file path,
 * come back through onActivityResult by request code.
 */
package com.seltanex.soltefen.views.MyInfo.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.network.NetworkUtils;
import com.soltefen.th_base.thread.ThreadHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivityV2 {

    @BindView(R.id.bigCircle_editmyinfo_icon)   ImageView mAvatarIV;
    @BindView(R.id.bigCircle_editmyinfo_nameTV) TextView nameET;
    @BindView(R.id.bigCircle_editmyinfo_birthTV)    TextView birthTV;
    @BindView(R.id.bigCircle_editmyinfo_sexTV)  TextView mSexTV;

    /**
     * The one user object that every editor reads and changes. It starts as the cached user, which
     * may be null, and is replaced by the server copy in callback.
     */
    private User mUser;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.myInfo);
        // Clears the never-set-nickname flag on a background thread each time the screen is built.
        ThreadHelper.runOnBG(()->Global.setNeverSetNicknameFlag(false));
    }

    @Override
    protected void loadDataOnCreate() {
        // The cached values are drawn right away. The fetch only runs when the network is up, so
        // offline the screen keeps the cached values.
        mUser = UserProvider.getUser();
        refreshUserInfo();
        if (NetworkUtils.isNetAvailable()) {
            UserServerFactory.getUserInfo(callback);
        }
    }

    /**
     * On success the server user replaces mUser and the labels are redrawn. On failure the
     * activity finishes, so a failed refresh closes the screen even though cached values were
     * already shown.
     */
    private final THDataCallback<User> callback = new THDataCallback<User>() {
        @Override
        public void dataLoadSuccess(int respCode, User u) {
            mUser = u;
            refreshUserInfo();
            hideProgressDialog();
        }

        @Override
        public void dataLoadFail(int respCode, ServerError error) {
            hideProgressDialog();
            finish();
        }
    };

    /**
     * With no user the method returns early, so the labels keep their layout text until the fetch
     * succeeds. A gender that is neither male nor female shows as unknown.
     */
    private void refreshUserInfo() {
        if(mUser == null) {
            return;
        }
        refreshAvatar();
        nameET.setText(mUser.getName());
        birthTV.setText(DateHelper.prettifyDate(mUser.getBirthday(), false));
        if(mUser.isMale()) {
            mSexTV.setText(R.string.male);
        }else if(mUser.isFemale()) {
            mSexTV.setText(R.string.female);
        } else {
            mSexTV.setText(R.string.unknown);
        }
    }

    @OnClick(R.id.bigCircle_editmyinfo_iconRL)
    void clickAvatar() {
        // Every click handler checks the network first and shows a toast instead of opening an
        // editor when offline.
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.network_error);
            return;
        }
        GetMediaActivity.launchToSquareActivity(this, 0);
    }

    @OnClick(R.id.bigCircle_editmyinfo_name)
    void clickName() {
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.network_error);
            return;
        }
        // Request code 20120 also goes in as the "flag" extra, which makes InputActivity cap the
        // text at 20 characters. The current label text is prefilled.
        InputActivity.launchActivity(this, 20120, getString(R.string.name), nameET.getText().toString());
    }

    /**
     * Index 0 is male and index 1 is female; the dialog's which value indexes this array.
     */
    final String[] sexs = new String[] {Global.getString(R.string.male), Global.getString(R.string.female)};
    @OnClick(R.id.bigCircle_editmyinfo_sex)
    void clickSex() {
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.network_error);
            return;
        }
        String currentSex = mSexTV.getText().toString();
        // Index 0 is chosen only when the label equals the male string, ignoring case. An empty,
        // female or unknown label preselects 1; for example, the label "unknown" gives 1.
        int defIndex = (TextUtils.isEmpty(currentSex) || !currentSex.equalsIgnoreCase(Global.getString(R.string.male))) ? 1 : 0;
        new AlertDialog.Builder(this).setSingleChoiceItems(sexs, defIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSexTV.setText(sexs[which]);
                dialog.dismiss();
                String txtTmp =  mSexTV.getText().toString();
                // Turns the chosen label into the server value. Anything other than the localized
                // female string or the literal "Female" becomes "male".
                String sex = (!getString(R.string.female).equals(txtTmp) && !"Female".equals(txtTmp)) ? "male" : "female";
                final String oldGender = mUser.gender;
                mUser.gender = sex;
                // The new gender is set on mUser and the label before the request; the cached user
                // is saved and the event posted only on success, and a failure puts the old one back.
                FamilyServerFactory.updateGender(mUser.id + "", mUser.gender, new THDataCallback<UserRelation>() {
                    @Override
                    public void dataLoadSuccess(int respCode, UserRelation userRelation) {
                        UserProvider.setUser(mUser);
                        EventBus.getDefault().post(new MemberUpdateEvent(userRelation));
                        hideProgressDialog();
                    }

                    @Override
                    public void dataLoadFail(int respCode, ServerError error) {
                        hideProgressDialog();
                        mUser.gender = oldGender;
                        // Restores the label with the same three-way mapping that refreshUserInfo
                        // uses.
                        mSexTV.setText(mUser.isMale() ? R.string.male : mUser.isFemale() ? R.string.female : R.string.unknown);
                        THToast.show(R.string.network_error);
                    }
                });
            }
        }).show();
    }

    /**
     * Created on the first click and reused after that, so its starting date is the birthday at
     * the first open.
     */
    private DateSelectDialog dlgBirthday;
    @OnClick(R.id.bigCircle_editmyinfo_brithday)
    void changeBirthday() {
        if(!NetworkUtils.isNetAvailable()){
            THToast.show(R.string.network_error);
            return;
        }
        if(dlgBirthday == null) {
            Calendar calendar = Calendar.getInstance();
            // Falls back to today when there is no user or no birthday.
            calendar.setTime((mUser == null || mUser.getBirthday() == null) ? new Date() : mUser.getBirthday());

            dlgBirthday = new DateSelectDialog(this, R.style.theme_dialog_transparent2, calendar, onDateSet, false, -1L);
        }
        dlgBirthday.show();
    }

    private final View.OnClickListener onDateSet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label and mUser change before the upload; a failed request puts the old date
            // back on both.
            final Date oldBirthday = mUser.getBirthday();
            // updateBirthday sends this raw birthday field, so it is saved along with the Date,
            // and a failure can restore both.
            final String oldBirthdayText = mUser.birthday;
            mUser.setBirthday(dlgBirthday.getDateSelected());
            birthTV.setText(DateHelper.prettifyDate(mUser.getBirthday()));
            dlgBirthday.dismiss();

            // The waiting dialog cannot be cancelled; it stays until one of the two callbacks
            // hides it.
            showWaitingUncancelDialog();
            FamilyServerFactory.updateBirthday(mUser.id + "", mUser.birthday, new THDataCallback<UserRelation>() {
                @Override
                public void dataLoadSuccess(int respCode, UserRelation userRelation) {
                    UserProvider.setUser(mUser);
                    EventBus.getDefault().post(new MemberUpdateEvent(userRelation));
                    hideProgressDialog();
                }

                @Override
                public void dataLoadFail(int respCode, ServerError error) {
                    hideProgressDialog();
                    mUser.setBirthday(oldBirthday);
                    mUser.birthday = oldBirthdayText;
                    birthTV.setText(DateHelper.prettifyDate(mUser.getBirthday()));
                    THToast.show(R.string.network_error);
                }
            });
        }
    };

    /**
     * Sends the whole user as a UserEntity; only the nickname result uses this. A failure only
     * hides the progress dialog, and mUser keeps the new nickname.
     */
    private void updateUserInfo() {
        FamilyServerFactory.update(new UserEntity(mUser), new THDataCallback<UserRelation>() {
            @Override
            public void dataLoadSuccess(int respCode, UserRelation userRelation) {
                UserProvider.setUser(mUser);
                EventBus.getDefault().post(new MemberUpdateEvent(userRelation));
                hideProgressDialog();
            }

            @Override
            public void dataLoadFail(int respCode, ServerError error) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Avatar result: nothing happens unless the "output" extra names an existing file longer
        // than zero bytes.
        if(requestCode == 8000) {
            if(data != null) {
                String path_output = data.getStringExtra("output");
                if(path_output != null) {
                    File f = new File(path_output);
                    if(f.exists() && f.length()>0) {
                        final String oldAvatar = mUser.profile_picture;
                        mUser.profile_picture = path_output;
                        refreshAvatar();
                        UserServerFactory.updateAvatar(path_output, new THDataCallback<User>() {
                            @Override
                            public void dataLoadSuccess(int respCode, User user) {
                                // Success patches only profile_picture on the cached user and the
                                // avatar of the matching MemberProvider member, then posts the
                                // event with that member.
                                UserProvider.getUser().profile_picture = user.profile_picture;
                                IMember member = MemberProvider.getInstance().getMemberById(user.id + "");
                                member.setMAvatar(user.getAvatar());
                                EventBus.getDefault().post(new MemberUpdateEvent(member));
                            }

                            @Override
                            public void dataLoadFail(int respCode, ServerError error) {
                                mUser.profile_picture = oldAvatar;
                                refreshAvatar();
                                THToast.show(R.string.network_error);
                            }
                        });
                    }
                }
            }
        } else if(requestCode == 20120 && resultCode== RESULT_OK){
            // Name result: an empty string is ignored, so the name cannot be cleared from here.
            String nName = data.getStringExtra("Content");

            if(!TextUtils.isEmpty(nName)){
                final String oldName = mUser.name;
                mUser.name = nName;
                nameET.setText(nName);
                FamilyServerFactory.updateName(mUser.id + "",mUser.name, new THDataCallback<UserRelation>() {
                    @Override
                    public void dataLoadSuccess(int respCode, UserRelation userRelation) {
                        UserProvider.setUser(mUser);
                        EventBus.getDefault().post(new MemberUpdateEvent(userRelation));
                    }

                    @Override
                    public void dataLoadFail(int respCode, ServerError error) {
                        mUser.name = oldName;
                        nameET.setText(mUser.getName());
                        THToast.show(R.string.network_error);
                    }
                });
            }
        }
        else if(requestCode == 20123 && resultCode== RESULT_OK){
            // Nickname result: the new value goes into mUser before the full-user update, and
            // nothing here puts back the old nickname.
            String nName = data.getStringExtra("Content");

            if(!TextUtils.isEmpty(nName)){
                mUser.nickname = nName;
                updateUserInfo();
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the camera placeholder when the avatar is empty; otherwise the user object loads its
     * avatar into the image view.
     */
    private void refreshAvatar() {
        if(TextUtils.isEmpty(mUser.getAvatar()))
            mAvatarIV.setImageResource(R.drawable.avatar_camera_add);
        else
            mUser.showAvatar(mAvatarIV);
    }

    @Override
    public int onCreateBase() {
        return R.layout.edituserinfo_activity;
    }

    /**
     * No extras are passed, so the screen depends only on the cached and fetched user.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }
}
