/*
 * Builds a new child or pet family member from a form (name, gender, birthday, avatar and, for
 * children, the user's relation to them) and registers it on the server. A draft `member` is made
 * from the intent flags, and the form's listeners write into it. The create button then runs
 * `canCreate`, then `checkCreate`, which looks for a local timeline member with the same name, and
 * then `createBaby`. For relations other than dad or mom, `createBaby` first asks the server for a
 * matching baby. A match opens a duplicate panel, where the user can either create anyway or send
 * a family join request instead. Otherwise `createMemberToServer` caches the result, and the
 * screen either continues the registration flow or finishes with `RESULT_OK`.
 */
package com.seltanex.soltefen.views.familytree.create.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Constants;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.ActivityBaseHelper;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.WordUtils;
import com.seltanex.soltefen.helper.statistics.FBStatisticsUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.factory.UserServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.repository.server.model.ServerImage;
import com.seltanex.soltefen.views.VideoSpace.dataModel.pojo.VipDetailStateBean;
import com.seltanex.soltefen.views.VideoSpace.helper.THPurchaseHelper;
import com.seltanex.soltefen.views.familytree.create.event.FinishAddBabyForRegisterActivityEvent;
import com.seltanex.soltefen.views.familytree.events.TimelineMemberResortEvent;
import com.seltanex.soltefen.views.familytree.management.FindChildrenActivity;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.views.mice2020.events.CloseDrawerEvent;
import com.seltanex.soltefen.views.mice2020.events.TimelineMemberChangeEvent;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.LayoutGetGender;
import com.seltanex.soltefen.widgets.LayoutGetRelationship;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.clipPhoto.ClipSquareActivity;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * 创建成员（宝宝或宠物）
 */
public class CreateMemberActivity extends BaseActivityV2 {
    /**
     * Hidden while in the registration flow, where back presses are also ignored.
     */
    @BindView(R.id.add_baby_for_register_back_btn)
    View mBackBtn;
    /**
     * Hidden for pets; opens `FindChildrenActivity` so the user can connect to an existing child
     * instead of creating one.
     */
    @BindView(R.id.add_baby_for_register_invite_btn)
    View mInviteBtn;
    @BindView(R.id.gender_layout)
    ViewGroup gendarLayout;
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.layoutGetRelationship)
    LayoutGetRelationship layoutGetRelationship;
    @BindView(R.id.layoutGetGender)
    LayoutGetGender layoutGetGender;
    @BindView(R.id.parent_layout)
    ViewGroup parentLayout;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.btn_create)
    TextView tvCreate;

    /**
     * Draft member built from the intent flags; `initActivityBaseView` reads it, so it must be set
     * before that runs. Name, birthday, gender, avatar and relationship are written into it before
     * it is sent.
     */
    private IMember member;
    /**
     * Stays null until a date is picked in the dialog; a null value blocks creation of a child but
     * not of a pet.
     */
    private Calendar birthday;
    /**
     * Created lazily on the first open and reused afterwards; set back to null when the
     * unknown-date option is tapped, so the next open builds a fresh dialog.
     */
    private DateSelectDialog dlgBirthday;
    /**
     * Set only after the clip screen returns an existing, non-empty file; while it is empty,
     * `canCreate` refuses and shakes the avatar.
     */
    private String avatarSrcPath;//头像原始路径
    private boolean fromRegister;//from register
    private boolean addPet;//否即添加宝宝

    /**
     * Filled by `checkDuplicateBaby` when the server reports a match; the duplicate panel's yes/no
     * buttons read it and only become visible after it is set.
     */
    private Baby dupBaby;

    @BindView(R.id.loDuplicateBaby)
    View loDuplicateBaby;
    @BindView(R.id.tvDupName)
    TextView tvDupName;
    @BindView(R.id.tvDupGender)
    TextView tvDupGender;
    @BindView(R.id.tvDupBirthday)
    TextView tvDupBirthday;
    @BindView(R.id.ivDupAvatar)
    ImageView ivDupAvatar;

    @BindView(R.id.loMoments)
    View loMoments;
    /**
     * Three thumbnail slots for the duplicate's moments, filled in order by `showDuplicateBaby`.
     */
    @BindViews({R.id.ivDupMoment1, R.id.ivDupMoment2, R.id.ivDupMoment3})
    ImageView[] ivDupMoments;

    /**
     * The current user id as a string, used both as the member lookup key and as the creator id
     * sent with the create request.
     */
    private String getUserIdAsString(){
        long userId = UserProvider.getUserId();
        return "" + userId;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The extra keys match those written by `launchActivity`; both default to false, which
        // means a normal (non-register) flow adding a baby.
        fromRegister = getIntent().getBooleanExtra("flag", false);
        addPet = getIntent().getBooleanExtra("action", false);
        UserEntity user = new UserEntity();
        // The user's own member record acts as the parent node the new member is attached under,
        // with relation "pet" or "child".
        IMember fatherTree = MemberProvider.getInstance().getMemberById(getUserIdAsString());
        member = MemberProvider.createMemberByRelation(user, fatherTree, addPet ? "pet" : "child");
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        setNavBarColorRes(R.color.white);
        if (fromRegister) {
            // The global reference is published only in the register flow, but `onDestroy` clears
            // it in every case.
            GlobalData.gCreateMemberActivity = this;
        }

        // Registers for `FinishAddBabyForRegisterActivityEvent`; `onDestroy` unregisters, which
        // keeps this pairing balanced.
        EventBus.getDefault().register(this);

        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replacing the text re-enters this callback, but the second pass sees text that
                // already equals its capitalized form and stops. `setSelection` puts the cursor
                // back at the end because `setText` resets it.
                try {
                    String txt = s.toString();
                    String txtCap = WordUtils.capitalize(txt);
                    if (!txtCap.equals(txt)) {
                        txtName.setText(txtCap);
                        txtName.setSelection(txtName.getText().length());
                    }
                    refreshBottomBtnState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Seeds the relation chooser with the draft member's display relation.
        layoutGetRelationship.setFm(getSupportFragmentManager(), member.getDisplayRelation());

        THStatisticsUtils.recordEvent(null, "baby_new_page", "from", getFrom());
        THStatisticsUtils.recordEvent(null, "add_baby_page", "from", getFrom());
    }

    private String getFrom() {
        return fromRegister ? "register" : "normal";
    }

    @Override
    protected void loadDataOnCreate() {
        // Each refresh reads only the draft member and the fields, so their order here does not
        // matter.
        refreshView();
        refreshGender();
        refreshBirthday();
        refreshAvatar();

        User mUser = UserProvider.getUser();
        // A male user gets "dad" preselected; otherwise the chooser keeps the default it was
        // seeded with.
        if (mUser != null && mUser.isMale()) {
            layoutGetRelationship.setChecked("dad");
        }
    }

    private void refreshView() {
        // Pets hide the back-independent parent controls: invite, gender, parent and relationship
        // sections. Their hints and placeholder avatar also differ.
        mBackBtn.setVisibility(fromRegister ? View.GONE : View.VISIBLE);
        mInviteBtn.setVisibility(addPet ? View.GONE : View.VISIBLE);

        gendarLayout.setVisibility(addPet ? View.GONE : View.VISIBLE);
        parentLayout.setVisibility(addPet ? View.GONE : View.VISIBLE);
        layoutGetRelationship.setVisibility(addPet ? View.GONE : View.VISIBLE);

        txtName.setHint(addPet ? R.string.pet_name : R.string.babys_name);
        avatarIv.setBackgroundResource(addPet ? R.drawable.icon_avatar_pet : R.drawable.add_baby_avatar);
        tvBirthday.setHint(Global.getString(addPet ? R.string.birthday : R.string.baby_birth_hint));
    }

    private void refreshAvatar() {
        // An empty avatar clears the image so the placeholder background set in `refreshView`
        // shows through.
        if (TextUtils.isEmpty(member.getMAvatar())) {
            avatarIv.setImageBitmap(null);
        } else {
            member.showMemberAvatar(avatarIv);
        }
    }

    private void refreshBirthday() {
        // With no birthday chosen, the field keeps its hint text.
        if (birthday != null) {
            ViewHelper.refreshBtnBirthday(birthday, tvBirthday);
        }
    }

    private void refreshGender() {
        // Gender code 3 maps to "male", 4 to "female", and any other code to "unknown". After each
        // change the avatar is redrawn and the button state refreshed.
        layoutGetGender.setChecked(member.getMGender());
        layoutGetGender.setGenderChangeListener(gendarCode -> {
            switch (gendarCode) {
                case 3:
                    member.setMGender("male");
                    break;
                case 4:
                    member.setMGender("female");
                    break;
                default:
                    member.setMGender("unknown");
                    break;
            }
            refreshAvatar();
            refreshBottomBtnState();
        });
    }

    private void changeBirthday() {
        // Hides the keyboard before the picker appears. The first open uses today's date as the
        // initial value, and the dialog object is reused after that.
        ActivityBaseHelper.hideSoftInput(this, txtName);
        if (dlgBirthday == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            dlgBirthday = new DateSelectDialog(this, R.style.theme_dialog_transparent2, calendar, onDateSet, false, -1L);
        }
        dlgBirthday.show();
        // The title comes from a separate string on devices where `DeviceUtils.isFrance()` is
        // true; otherwise it reuses the field hint, which differs for pets and babies.
        if (DeviceUtils.isFrance())
            dlgBirthday.setCustomTitle(getString(R.string.baby_birth_hint_whole));
        else
            dlgBirthday.setCustomTitle(tvBirthday.getHint().toString());
    }

    /**
     * Shared click handler for the picker. The unknown-date option closes and discards the dialog
     * and leaves `birthday` as it was, so an earlier choice survives.
     */
    private final View.OnClickListener onDateSet = view -> {
        if (view.getId() == R.id.unknown_date_tv) {
            dlgBirthday.dismiss();
            dlgBirthday = null;
            return;
        }
        // `birthday` is allocated on the first confirmed date and then overwritten in place on
        // later picks.
        if (birthday == null) {
            birthday = Calendar.getInstance();
        }
        birthday.setTime(dlgBirthday.getDateSelected());
        ViewHelper.refreshBtnBirthday(birthday, tvBirthday);

        refreshBirthday();
        refreshBottomBtnState();
        dlgBirthday.dismiss();
    };

    /**
     * Enables the button in every case; the actual validation happens in `canCreate` when the
     * button is tapped.
     */
    private void refreshBottomBtnState() {
        tvCreate.setEnabled(true);
        tvCreate.setAlpha(1.0f);
    }

    /**
     * Runs the checks in order and returns false at the first one that fails; `needToast` controls
     * only the toasts, while the avatar shake plays either way. A child needs a birthday that
     * passes `member.checkBirthdayLegality`. A child with "unknown" gender is rejected when
     * `DateHelper.getYears(now, birthday)` is zero or more. Both pets and babies need an avatar.
     */
    private boolean canCreate(boolean needToast) {
        if (txtName.length() < 1) {
            if (needToast)
                THToast.show(R.string.nameNotNull);
            return false;
        }
        if (!addPet && (birthday == null || (birthday != null && !member.checkBirthdayLegality(birthday.getTimeInMillis())))) {
            if (needToast)
                THToast.show(R.string.user_birthday_illegal);
            return false;
        }

        //如果是宝宝，并且性别为未知，并且出生时间已超过当前时间
        if (!addPet && "unknown".equals(member.getMGender())
                && birthday != null
                && DateHelper.getYears(new Date(), birthday.getTime()) >= 0) {
            if (needToast)
                THToast.show(R.string.gender_can_not_null);
            return false;
        }
        if (TextUtils.isEmpty(avatarSrcPath)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_h_twice_anim);
            avatarIv.startAnimation(animation);
            if (needToast)
                THToast.show(R.string.my_avatar_tips);
            return false;
        }
        // Pets pass here; a child additionally needs a non-null birthday and non-empty birthday
        // text.
        return addPet || !(birthday == null || TextUtils.isEmpty(tvBirthday.getText().toString()));
    }

    @OnClick({R.id.add_baby_for_register_back_btn, R.id.add_baby_for_register_invite_btn,
            R.id.layoutGetRelationship, R.id.layoutGetGender,
            R.id.avatar_iv, R.id.btn_create, R.id.tvBirthday, R.id.btnDupNo, R.id.btnDupYes,
            R.id.loDuplicateBaby})
    public void onClick(View v) {
        // Drops rapid repeated taps on the same view so a double tap cannot submit twice.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_baby_for_register_back_btn:
                onBackPressed();
                break;
            case R.id.add_baby_for_register_invite_btn:
                THStatisticsUtils.recordEvent("baby_new_page_connect_click");
                THStatisticsUtils.recordEvent(null, "add_baby_got_invite_tap", "from", getFrom());
                FindChildrenActivity.launchActivity(this, getFrom());
                break;
            // Here the relationship and gender areas only hide the keyboard.
            case R.id.layoutGetRelationship:
                ActivityBaseHelper.hideSoftInput(this, v);
                break;
            case R.id.layoutGetGender:
                ActivityBaseHelper.hideSoftInput(this, v);
                break;
            case R.id.avatar_iv:
                toSelectAvatar();
                break;
            case R.id.btn_create:
                if (canCreate(true)) {
                    checkCreate();
                }
                break;
            case R.id.tvBirthday:
                // Clearing focus stops the name field from keeping the keyboard while the date
                // picker is shown.
                txtName.clearFocus();
                changeBirthday();
                break;
            // The user says the match is a different baby, so a new member is created anyway. The
            // relation is chosen by the same visibility test that `createBaby` uses, and `dupBaby`
            // is non-null because this panel is only shown after it is set.
            case R.id.btnDupNo:
                THStatisticsUtils.recordEvent(null, "duplicate_baby_no_tap", "name1", member.getMName(), "name2", dupBaby.getDisplayName());
                showWaitingUncancelDialog();
                createMemberToServer(layoutGetRelationship.getVisibility() == View.VISIBLE ? layoutGetRelationship.getSelected() : null);
                break;
            // The user says the match is their baby. If that baby is already in the local cache
            // the screen simply closes; otherwise a family join request is sent to its owner.
            case R.id.btnDupYes:
                THStatisticsUtils.recordEvent(null, "duplicate_baby_yes_tap", "name1", member.getMName(), "name2", dupBaby.getDisplayName());
                IMember exist = MemberProvider.getInstance().getMemberByBabyId(dupBaby.id);
                if (exist != null) {
                    finish();
                    break;
                }
                applyDuplicateBaby();
                break;
        }
    }

    /**
     * The picked image comes back in `onActivityResult` under `Global.REQUEST_PICK_FROM_GALLERY`
     * and is then sent on to cropping.
     */
    private void toSelectAvatar() {
        THStatisticsUtils.recordEvent(null, "baby_avatar_page_added", "from", fromRegister ? "register" : "normal");
        Global.toSelectPhotosFromGallery(this);
    }

    /**
     * Writes the name and birthday into the draft, then takes the first timeline member whose
     * display name equals the typed name exactly. The comparison is case-sensitive, so "Emma" does
     * not match "emma". With no match, creation goes ahead directly.
     */
    private void checkCreate() {
        String memberName = txtName.getText().toString();
        this.member.setMName(memberName);
        this.member.setMBirthday(birthday != null ? birthday.getTimeInMillis() : null);
        final List<IMember> members = MemberProvider.getInstance().getTimelineShowAllMembers();
        IMember sameMember = null;
        if (members != null && !members.isEmpty()) {
            Optional<IMember> optional = members.stream().filter(member1 -> TextUtils.equals(memberName, member1.getMDisplayName())).findFirst();
            sameMember = optional.isPresent() ? optional.get() : null;
        }

        if (sameMember != null) {
            final IMember existingMember = sameMember;
            // The first callback switches to the existing member instead of creating one; the
            // second continues with `createBaby`.
            SameChildDialog dialog = new SameChildDialog(sameMember, () -> {
                THStatisticsUtils.recordEventOnlyToOurServer("baby_new_page_same_name_cancel", "normal");
                // If the existing member is hidden from the timeline, its id is put first,
                // followed by the shown members. For example, a hidden id A and shown ids B and C
                // give [A, B, C]. That order is saved locally, announced and sent to the server.
                if (MemberProvider.getInstance().getTimelineUnShowMembers().contains(existingMember)) {
                    List<String> ids = new ArrayList<>();
                    ids.add(existingMember.getMId());
                    MemberProvider.getInstance().getTimelineShowMembers().forEach(member2 -> ids.add(member2.getMId()));
                    MemberProvider.getInstance().saveServerTimelineSort(ids);
                    EventBus.getDefault().post(new TimelineMemberResortEvent());
                    UserServerFactory.updateTimelineMemberSort(ids, null);
                }
                EventBus.getDefault().post(new TimelineMemberChangeEvent(existingMember.getMId()));
                EventBus.getDefault().post(new CloseDrawerEvent());
                setResult(RESULT_OK);
                finish();
                return null;
            }, dialog1 -> {
                THStatisticsUtils.recordEventOnlyToOurServer("baby_new_page_same_name_continue", "normal");
                createBaby();
                return null;
            }, false);
            THStatisticsUtils.recordEventOnlyToOurServer("baby_new_page_same_name", "normal");
            dialog.show(getSupportFragmentManager());
        } else {
            createBaby();
        }
    }

    private void createBaby() {
        // For a non-pet relationship, gender decides between "son" and "daughter"; any other
        // gender keeps the current relationship.
        if (!TextUtils.isEmpty(member.getMRelationship()) && !"pet".equalsIgnoreCase(member.getMRelationship())) {
            String mGender = member.getMGender();
            switch (mGender) {
                case "male":
                    member.setMRelationship("son");
                    break;
                case "female":
                    member.setMRelationship("daughter");
                    break;
            }
        }
        hideSoftInput();
        // Blocks a second submit while the request runs; each failure path makes the button
        // clickable again.
        tvCreate.setClickable(false);
        showWaitingUncancelDialog();
        //刷新user性别用于其他地方显示
        improveUserGender();

        // The relation is null when the chooser is hidden, as it is for pets.
        String relation = layoutGetRelationship.getVisibility() == View.VISIBLE ? layoutGetRelationship.getSelected() : null;
        THStatisticsUtils.recordEvent(null, "add_baby_next_tap", "from", getFrom());
        // Only "dad" and "mom" skip the server duplicate check. For example, "grandma" or a null
        // relation goes through `checkDuplicateBaby`, while "mom" creates directly.
        if (!"dad".equals(relation) && !"mom".equals(relation)) {
            checkDuplicateBaby(relation);
        } else {
            createMemberToServer(relation);
        }
    }

    /**
     * Closes this screen when another part of the app posts the finish event.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAddBabyForRegisterActivityEvent event) {
        finish();
    }

    /**
     * 检查重复宝宝
     */
    private void checkDuplicateBaby(final String relation) {
        // Matches on name, birthday and gender. A null result creates the member directly and
        // keeps the progress dialog for that request. A match hides progress and shows the panel.
        // A failure only restores the button, so nothing is created.
        BabyServerFactory.getBabyMatch(member.getMName(), member.getMBirthday(), member.getMGender(),
                new THDataCallback<Baby>() {
                    @Override
                    public void dataLoadSuccess(int code, final Baby baby) {
                        if (baby != null) {
                            hideProgressDialog();
                            dupBaby = baby;
                            showDuplicateBaby(baby);
                        } else {
                            createMemberToServer(relation);
                        }
                    }

                    @Override
                    public void dataLoadFail(int code, ServerError error) {
                        tvCreate.setClickable(true);
                        hideProgressDialog();
                    }
                });
    }

    private void createMemberToServer(final String relation) {
        // Inside this callback, `member` is the server's `UserRelation` result, not the draft
        // field of the same name.
        FamilyServerFactory.create(getUserIdAsString(), member, relation, new THDataCallback<UserRelation>() {
            @Override
            public void dataLoadSuccess(int code, UserRelation member) {
                THStatisticsUtils.recordEvent(member.getBabyId(), "add_baby_done", "from", getFrom(), "relation", relation);
                FBStatisticsUtils.ReportFBEvents(CreateMemberActivity.this, "add_baby_done");

                // `getFrom()` returns "register" exactly when `fromRegister` is true, so this
                // chooses the launch type stored for the next start.
                if (TextUtils.equals("register", getFrom())) {
                    SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", Constants.LAUNCH_TYPE_REGISTER_BABY);
                } else {
                    SharedPreferenceProvider.getInstance().getBoostSP().putInt("LAUNCH_TYPE", Constants.LAUNCH_TYPE_ENTER);
                }

                ImageLoaderHelper.getInstance().preLoad(member.getMAvatar());
                // The cropped avatar path is kept in global data after creation.
                GlobalData.firstCreateBabyAvatarPath = avatarSrcPath;
                // When a trial VIP is set, promotion data for the new baby is fetched. Its product
                // info query and image preloads run on the IO scheduler; a null result or a
                // failure is ignored.
                if (null!= GlobalData.trial_vip){
                    BabyServerFactory.getVIPPromotion(member.getBabyId(), true, new THDataCallback<VipDetailStateBean>() {
                        @Override
                        public void dataLoadSuccess(int code, VipDetailStateBean vipDetailStateBean) {
                            if (null == vipDetailStateBean)
                                return;

                            Single.just(vipDetailStateBean)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new BaseRxSubscriber<VipDetailStateBean>() {
                                        @Override
                                        public void onNext(VipDetailStateBean s) {
                                            new THPurchaseHelper(CreateMemberActivity.this,null,null).queryProductInfo(false,s.getProductSKU(),null);
                                            if (s.images != null) {
                                                for (ServerImage serverImage : s.images) {
                                                    ImageLoaderHelper.getInstance().preLoad(serverImage.src);
                                                }
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {

                        }
                    });
                }

                // The member is cached before it is selected by id, so the selection refers to an
                // entry that already exists; a server refresh follows.
                MemberProvider.getInstance().addMemberToCache(member);
                MemberProvider.getInstance().setCurrentSelectedMemberId(member.getMId());
                //更新member元数据
                MemberProvider.getInstance().refreshFromServer("create_member", null);

                // In the register flow the next step continues; otherwise the caller receives
                // `RESULT_OK`.
                if (fromRegister) {
                    toNextRegister();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                // Records the failure, restores the button and hides progress; the form stays
                // filled so the user can retry.
                THStatisticsUtils.recordEventOnlyToFB("A_debug4_create_error", "from", fromRegister ? "register" : "normal");
                tvCreate.setClickable(true);
                hideProgressDialog();
            }
        });
    }

    /**
     * Stores only the first child created during registration in global data. It then marks the
     * create step as done, closes this screen and opens the main screen.
     */
    private void toNextRegister() {
        //保存信息
        if (GlobalData.gRegisterLastCreateMember == null && member.isChild()) {
            GlobalData.gRegisterLastCreateMember = member;
        }
        SharedPreferenceProvider.getInstance().putUserSPBoolean("SKIP_CREATE_BABY_IN_REGISTER_LOGIC", true);
        //进主程序
        finish();
        Global.fastLaunchPigMainActivity(CreateMemberActivity.this);
    }

    /**
     * Runs only when the relation chooser is visible. "mom", "grandma" and "grandma_law" make the
     * user female; any other selection makes them male. The result is saved through
     * `UserProvider.setUser`.
     */
    private void improveUserGender() {
        User mUser = UserProvider.getUser();
        if (mUser != null && layoutGetRelationship.getVisibility() == View.VISIBLE) {
            String rlt = layoutGetRelationship.getSelected();
            if ("mom".equals(rlt)||"grandma".equals(rlt)||"grandma_law".equals(rlt)) {
                mUser.gender = "female";
            } else {
                mUser.gender = "male";
            }
            UserProvider.setUser(mUser);
        }
    }

    /**
     * Fills the duplicate panel. The gender badge has boy, girl and unknown variants, and the
     * birthday row is shown only when `getBirthdayString()` is non-null.
     */
    private void showDuplicateBaby(Baby dupBaby) {
        THStatisticsUtils.recordEvent(null, "duplicate_baby_page", "name1", member.getMName(), "name2", dupBaby.getDisplayName());

        loDuplicateBaby.setVisibility(View.VISIBLE);

        ImageLoaderHelper.getInstance().show(dupBaby.getAvatar(), ivDupAvatar);
        tvDupName.setText(dupBaby.getDisplayName());
        if (dupBaby.isBoy()) {
            tvDupGender.setText(R.string.boy);
            tvDupGender.setBackgroundResource(R.drawable.bb_blue_btn);
        } else if (dupBaby.isGirl()) {
            tvDupGender.setText(R.string.girl);
            tvDupGender.setBackgroundResource(R.drawable.bb_red_btn);
        } else {
            tvDupGender.setText(R.string.unknown);
            tvDupGender.setBackgroundResource(R.drawable.bb_green_btn);
        }

        if (dupBaby.getBirthdayString() != null) {
            tvDupBirthday.setVisibility(View.VISIBLE);
            tvDupBirthday.setText(ResourceUtils.getString(R.string.birthday) + " " + DateHelper.prettifyDate(dupBaby.getBirthday()));
        } else {
            tvDupBirthday.setVisibility(View.GONE);
        }

        // Every moment slot is hidden first so thumbnails from an earlier match do not linger. Up
        // to three are then shown, each requested at 90dp. For example, a count of 2 shows slots 0
        // and 1 and leaves slot 2 hidden.
        loMoments.setVisibility(View.GONE);
        ivDupMoments[0].setVisibility(View.GONE);
        ivDupMoments[1].setVisibility(View.GONE);
        ivDupMoments[2].setVisibility(View.GONE);
        if (dupBaby.moments != null && dupBaby.moments.list != null){
            int count = dupBaby.moments.list.size();
            if (count > 0){
                loMoments.setVisibility(View.VISIBLE);
                ivDupMoments[0].setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().show(dupBaby.moments.list.get(0).getOriginalPhotoOnline(DeviceUtils.dpToPx(90)), ivDupMoments[0]);
                if (count > 1){
                    ivDupMoments[1].setVisibility(View.VISIBLE);
                    ImageLoaderHelper.getInstance().show(dupBaby.moments.list.get(1).getOriginalPhotoOnline(DeviceUtils.dpToPx(90)), ivDupMoments[1]);
                    if (count > 2){
                        ivDupMoments[2].setVisibility(View.VISIBLE);
                        ImageLoaderHelper.getInstance().show(dupBaby.moments.list.get(2).getOriginalPhotoOnline(DeviceUtils.dpToPx(90)), ivDupMoments[2]);
                    }
                }
            }
        }
    }

    /**
     * Sends a family invitation to the matched baby's owner, with `family` and `permission_nil`
     * set. On success the register flow records a pending request and continues; otherwise the
     * screen closes without a result. On failure the user stays on the panel with a toast.
     */
    private void applyDuplicateBaby() {
        showWaitingUncancelDialog();
        PostInvitationBean request = new PostInvitationBean();
        request.family_invitation = new PostInvitationBean.InnerFamilyInvitation();
        request.family_invitation.invitee_id = String.valueOf(dupBaby.user_id);
        request.family_invitation.permission_nil = true;
        request.family_invitation.family = true;

        FamilyServerFactory.invite(request, new THDataCallback<MemberInvitationBean>() {
            @Override
            public void dataLoadSuccess(int code, MemberInvitationBean bean) {
                hideProgressDialog();
                THToast.show(R.string.request_sent);

                if (fromRegister) {
                    SharedPreferenceProvider.getInstance().putUserSPBoolean("HAS_PENDING_SENT_REQUEST", true);
                    toNextRegister();
                } else {
                    finish();
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                hideProgressDialog();
                THToast.show(R.string.fail);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ignored during registration, so the user cannot leave this step with the back key.
        if (!fromRegister)
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1001 and 301 finish this screen whatever the result; 302 opens the main screen
        // and finishes only on `RESULT_OK`.
        switch (requestCode) {
            case 1001:
                Global.faceDetachLaunchMain(CreateMemberActivity.this, 0);
                finish();
                break;
            case 301:
                finish();
                break;
            case 302:
                if (resultCode == Activity.RESULT_OK) {
                    Global.fastLaunchPigMainActivity(CreateMemberActivity.this);
                    finish();
                }
                break;

            // The selected image's URI is passed as a string to the square crop screen (ratio
            // 1.0), whose result comes back under 10081.
            case Global.REQUEST_PICK_FROM_GALLERY:// photo selected
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Intent intent = new Intent(this, ClipSquareActivity.class);
                        Uri uri = data.getData();
                        if (uri != null) {
                            intent.putExtra("path", uri.toString());
                            intent.putExtra("whRatio", 1.0f);
                            startActivityForResult(intent, 10081);
                        }
                    }
                }
                break;
            case 10081:
                // A cancelled crop (null data) or a missing or empty file leaves the avatar and
                // `avatarSrcPath` unchanged.
                if (data != null) {
                    String bitmapPath = data.getStringExtra("bitmap");
                    if (bitmapPath != null) {
                        File file = new File(bitmapPath);
                        if (file.exists() && file.length() > 0) {
                            avatarSrcPath = bitmapPath;
                            member.setMAvatar(bitmapPath);
                            refreshAvatar();
                        }
                    }
                }
                refreshBottomBtnState();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter in the name field opens the birthday picker instead of reaching the field. The
        // check runs for every key event carrying the Enter code.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && getCurrentFocus() == txtName) {

            changeBirthday();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Defaults to adding a baby rather than a pet.
     */
    public static void launchActivity(Context context, boolean inRegister) {
        launchActivity(context, inRegister, false);
    }

    public static void launchActivity(Context context, boolean inRegister, boolean addPet) {
        Intent intent = new Intent(context, CreateMemberActivity.class);
        intent.putExtra("flag", inRegister);
        intent.putExtra("action", addPet);
        // When started from an `AppCompatActivity`, this screen is opened for result (request
        // 19052) so the caller can receive `RESULT_OK`; other contexts start it without a result.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).startActivityForResult(intent, 19052);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the global reference and unregisters from the event bus, balancing the
        // registration made in `initActivityBaseView`.
        super.onDestroy();
        GlobalData.gCreateMemberActivity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onCreateBase() {
        // The same layout serves both babies and pets; `refreshView` hides the parts that do not
        // apply.
        return R.layout.activity_add_baby_for_register;
    }
}
