/*
 * Lets the user pick an album permission for a member: upload, view only, or admin, with admin
 * stored as "can_manage". The screen runs in one of two modes. When opened with extras it has no
 * model, returns the choice to the caller through setResult, and finishes on the first pick. When
 * opened with two members it takes a ViewModel from a sticky EventBus event and sends each pick to
 * the server after 400 ms of quiet, or only stores it on the target member when that member has no
 * server id. onViewClick updates the fields, redraws through refreshView, and then calls submit.
 */
package com.seltanex.soltefen.views.im.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class RelationPermissionSettingActivity extends BaseActivityV2 {
    /**
     * Passed to startActivityForResult on every launch path that has an activity.
     */
    public static final int REQUEST_CODE = 543;
    /**
     * Owner phrase inserted into the admin tip and both descriptions.
     */
    private String mainStr;
    /**
     * Holds the current choice. refreshView recognizes can_manage, can_upload, can_view,
     * can_view_latest and cannot_view; null or empty leaves the marks untouched.
     */
    private String albumPermission;
    /**
     * Index 0 is the upload mark and index 1 the view-only mark, matching btnCheck1 and btnCheck2.
     */
    @BindViews({R.id.ivCheck1, R.id.ivCheck2})
    ImageView[] ivChecks;
    @BindView(R.id.tvDesc1)
    TextView tvDesc1;
    @BindView(R.id.tvDesc2)
    TextView tvDesc2;
    @BindView(R.id.tvAdminDesc)
    TextView adminTips;
    @BindView(R.id.swAdmin)
    Switch swAdmin;
    /**
     * Mirrors the switch; setup sets it true only for can_manage.
     */
    private boolean isAdmin;
    @BindView(R.id.layoutAdmin)
    View layoutAdmin;
    /**
     * Created on the first server submit and kept for the life of the activity.
     */
    private PublishSubject debounceSubmitPS;
    private ViewModel vm;

    public static void launchActivity(AppCompatActivity context, String permission) {
        launchActivity(context, permission, false);
    }

    /**
     * showAdmin decides whether the admin row shows in extras mode.
     */
    public static void launchActivity(AppCompatActivity activity, String permission, boolean showAdmin) {
        Intent intent = new Intent(activity, RelationPermissionSettingActivity.class);
        intent.putExtra("permission", permission);
        intent.putExtra("showAdmin", showAdmin);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 设置某一个成员访问某一个成员的权限
     */
    public static void launchActivity(Context context, IMember mainMember, IMember targetMember){
        launchActivity(context,false,mainMember, targetMember);
    }

    /**
     * A null mainMember falls back to the current user's member; if that or targetMember is null,
     * nothing opens. The model is sent as a sticky event, and the activity removes it when it
     * reads it. A context that is not an AppCompatActivity gets startActivity, so no result comes
     * back.
     */
    public static void launchActivity (Context context, boolean hidePermissionOpt, IMember mainMember, IMember targetMember){
        if (mainMember == null) {
            mainMember = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId());
        }
        if (mainMember == null || targetMember == null){
            return;
        }
        Intent intent = new Intent(context, RelationPermissionSettingActivity.class);
        ViewModel viewModel = new ViewModel();
        viewModel.mainMember = mainMember;
        viewModel.targetMember = targetMember;
        viewModel.hideAdminOpt = hidePermissionOpt;
        EventBus.getDefault().postSticky(viewModel);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).startActivityForResult(intent, REQUEST_CODE);
        }else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removed on read, so a later launch through the extras path does not reuse an old model. A
        // screen made again (a rotation) takes back the model it kept, see
        // onRetainCustomNonConfigurationInstance.
        vm = savedInstanceState != null ? (ViewModel) getLastCustomNonConfigurationInstance()
                : EventBus.getDefault().removeStickyEvent(ViewModel.class);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return vm;
    }

    @Override
    protected void initActivityBaseView() {
        if (vm == null) {
            albumPermission = getIntent().getStringExtra("permission");
            setTitle(R.string.setting_permission_album_title);
            layoutAdmin.setVisibility(getIntent().getBooleanExtra("showAdmin", false) ? View.VISIBLE : View.GONE);
            mainStr = LocalizationUtils.concatSomethingOfSomebody(R.string.photos, Global.getString(R.string.baby));
        } else { // 用户和成员之间的权限设置
            if (vm.mainMember.isMyself()) { // 我设置权限 我的权限
                setTitle(R.string.setting_permission_with_me);
                layoutAdmin.setVisibility(View.GONE);
                mainStr = Global.getString(R.string.mine);
            } else { // 我设置权限 宝宝的权限
                if (vm.mainMember.isPet()){
                    setTitle(R.string.setting_permission_with_pet);
                }else{
                    setTitle(R.string.setting_permission_with_child);
                }
                // 权限界面只针对我和宝宝的关系才显示 管理员设置
                // 只是自己家人 并且 权限是空的 才 显示 管理员设置
                if (vm.mainMember.isAdmin()
                        && !vm.hideAdminOpt
                        && vm.targetMember.isOurFamily()
                        && TextUtils.isEmpty(vm.targetMember.getMRelationship()))
                {
                    layoutAdmin.setVisibility(View.VISIBLE);
                } else {
                    layoutAdmin.setVisibility(View.GONE);
                }
                mainStr = LocalizationUtils.concatSomethingOfSomebody(R.string.photos, Global.getString(R.string.baby));
            }
        }
        // Every branch above sets mainStr before these three strings use it.
        adminTips.setText(Global.getString(R.string.setting_permission_admin_desc2, mainStr));
        tvDesc1.setText(Global.getString(R.string.setting_permission_album_sub_desc_1, mainStr));
        tvDesc2.setText(Global.getString(R.string.setting_permission_album_sub_desc_2, mainStr));
        if (vm != null) {
            // In model mode the target member's stored permission overrides any extra.
            albumPermission = vm.targetMember.getPermission();
        }
        isAdmin = "can_manage".equals(albumPermission);
        refreshView();
    }

    /**
     * Maps the permission to a mark index. can_manage and can_upload share index 0, and an unknown
     * string changes no marks.
     */
    private void refreshView() {
        swAdmin.setChecked(isAdmin);
        if (!TextUtils.isEmpty(albumPermission)) {
            switch (albumPermission) {
                case "can_manage":
                case "can_upload":
                    setAlbumCheck(0);
                    break;
                case "can_view":
                    setAlbumCheck(1);
                    break;
                case "can_view_latest":
                    setAlbumCheck(2);
                    break;
                case "cannot_view":
                    setAlbumCheck(3);
                    break;
            }
        }

        if (isAdmin) {
            ivChecks[0].setAlpha(0.4f);
        } else {
            ivChecks[0].setAlpha(1.0f);
        }
    }

    /**
     * The guard reads as (isAdmin && index > 0) || index > 2. With admin on, only index 0 gets
     * through. Index 3 (cannot_view) always returns and keeps the old marks. Index 2 passes but
     * matches neither of the two marks, so both end up unchecked.
     */
    private void setAlbumCheck(int index) { // 0-2 是照片 3是 "不能观看"
        if (isAdmin && index > 0 || index > 2) {// 管理 查看 查看最新
            return;
        }
        for (int i = 0; i < ivChecks.length; i++) {
            toggle(ivChecks[i], i == index);
        }
    }

    private void toggle(ImageView iv, boolean isCheck) {
        if (isCheck) {
            iv.setImageResource(R.drawable.chk_check_bb);
            iv.setColorFilter(ResourceUtils.getColorResource(R.color.th_green));
        } else {
            iv.setImageResource(R.drawable.chk_unselected_blue);
            iv.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray));
        }
    }

    /**
     * Has three outcomes. With no model, the choice goes back to the caller and the screen closes.
     * For a member without a server id, the choice is stored on that member only. Otherwise it
     * goes to the server through the debounce.
     */
    private void submit() {
        if (vm == null) {
            Intent intent = new Intent();
            intent.putExtra("permission", albumPermission);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        if (is4FakeSetPermission()) {
            vm.targetMember.setPermission(albumPermission);
            return;
        }
        if (debounceSubmitPS == null) {
            debounceSubmitPS = PublishSubject.create();
            // The subscriber reads albumPermission when it fires, so after rapid taps only the
            // value current 400 ms after the last tap is sent. The emitted Boolean itself is
            // ignored.
            debounceSubmitPS.debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean rm) {
                            // The main member's id is sent as null when that member is the user.
                            // On success, the returned relation is posted as a MemberUpdateEvent.
                            FamilyServerFactory.modifyRelationPermission(vm.mainMember.isMyself() ? null : vm.mainMember.getMId(),
                                    vm.targetMember.getMId(), albumPermission, new THDataCallback<UserRelation>() {
                                        @Override
                                        public void dataLoadSuccess(int code, UserRelation userRelation) {
                                            EventBus.getDefault().post(new MemberUpdateEvent(userRelation));
                                        }

                                        @Override
                                        public void dataLoadFail(int code, ServerError serverError) {

                                        }
                                    });
                        }
                    });
        }
        debounceSubmitPS.onNext(false);
    }


    @OnClick({R.id.btnCheck1, R.id.btnCheck2,
            R.id.swAdmin, R.id.permission_admin_btn})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCheck1:
                albumPermission = "can_upload";
                // Upload alone ends admin, so the switch goes off with it.
                isAdmin = false;
                refreshView();
                submit();
                // is4FakeSetPermission is also true when there is no model, so extras mode records
                // this event too, always as baby, because isSet4Myself needs a model.
                if (is4FakeSetPermission()) {
                    THStatisticsUtils.recordEventOnlyToOurServer("family_add_family_page_change_album_permission"
                            , isSet4Myself() ? "myself" : "baby", albumPermission);
                }
                break;
            case R.id.btnCheck2:
                albumPermission = "can_view";
                // View only ends admin, so the switch goes off with it.
                isAdmin = false;
                refreshView();
                submit();
                if (is4FakeSetPermission()) {
                    THStatisticsUtils.recordEventOnlyToOurServer("family_add_family_page_change_album_permission"
                            , isSet4Myself() ? "myself" : "baby", albumPermission);
                }
                break;
            case R.id.swAdmin:
            case R.id.permission_admin_btn:
                // Setting the switch from !isAdmin instead of toggling it gives the same state
                // whether the tap hit the switch, which has already flipped itself, or the
                // separate button.
                swAdmin.setChecked(!isAdmin);
                isAdmin = swAdmin.isChecked();
                // Turning admin off falls back to upload, not to the earlier choice.
                if (isAdmin) {
                    albumPermission = "can_manage";
                } else {
                    albumPermission = "can_upload";
                }
                refreshView();
                submit();
                if (is4FakeSetPermission()) {
                    THStatisticsUtils.recordEventOnlyToOurServer("family_add_family_page_change_admin_permission"
                            , isSet4Myself() ? "myself" : "baby", isAdmin ? "true" : "false");
                }
                break;
        }
    }

    /** vm.targetMember.getMId() 不经过server请求 */
    private boolean is4FakeSetPermission(){
        // True when there is no model, or when the target's id is null or "0".
        return vm == null || vm.targetMember.getMId() == null || "0".equals(vm.targetMember.getMId());
    }

    private boolean isSet4Myself(){
        // Compares the user id, as a string, with both of the main member's ids.
        return vm != null &&
                (("" + UserProvider.getUserId()).equals(vm.mainMember.getMId()) ||
                ("" + UserProvider.getUserId()).equals(vm.mainMember.getIMId()));
    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    public int onCreateBase() {
        return R.layout.a_relation_permission_setting;
    }

    /**
     * Sent as a sticky EventBus event, so its members never pass through the Intent.
     */
    static class ViewModel {
        IMember mainMember;
        IMember targetMember;
        boolean hideAdminOpt;// 隐藏修改 管理员
    }

}
