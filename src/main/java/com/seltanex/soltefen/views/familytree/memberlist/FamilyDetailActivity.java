package com.seltanex.soltefen.views.familytree.memberlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.create.widget.NewSelectRelationDialog;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.widgets.THToast;

import okhttp3.ResponseBody;

/**
 * An adult family member of a main member (a baby), as the main member's admin sees it: who they
 * are, a pending invitation that can be sent again, their relation and remark name, and what they
 * may do with the album (admin, upload, or view only). Every change is sent to the server at once.
 */
public class FamilyDetailActivity extends BaseActivityV2 {

    private static final String KEY_MAIN_MEMBER_ID = "main_member_id";
    private static final String KEY_MEMBER_ID = "member_id";

    ImageView mAvatarIV;
    TextView mNameTV;
    TextView mDescTV;
    TextView tvPending;
    View btnResend;
    ViewGroup relationBtn;
    TextView relationTV;
    TextView relationTV2;
    View loRemark;
    TextView tvRemark;
    Switch adminSwitch;
    ViewGroup adminBtn;
    ViewGroup permission1;
    ViewGroup permission2;
    ImageView permissionC1;
    ImageView permissionC2;
    TextView permissionTv1;
    TextView permissionTv2;
    TextView permissionTitleTips;

    private String mMainMemberId;
    private String mMemberId;
    private IMember mMainMember;
    private IMember mMember;

    public static void launchActivity(Context context, IMember mainMember, IMember member) {
        if (member == null) {
            return;
        }
        context.startActivity(getLaunchActivityIntent(context, mainMember == null ? null : mainMember.getMId(), member.getMId()));
    }

    public static Intent getLaunchActivityIntent(Context context, String mainMemberId, String memberId) {
        Intent intent = new Intent(context, FamilyDetailActivity.class);
        intent.putExtra(KEY_MAIN_MEMBER_ID, mainMemberId);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        return intent;
    }

    @Override
    public int onCreateBase() {
        return R.layout.family_detail_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mMainMemberId = getIntent().getStringExtra(KEY_MAIN_MEMBER_ID);
        mMemberId = getIntent().getStringExtra(KEY_MEMBER_ID);
    }

    @Override
    protected void initActivityBaseView() {
        mMainMember = TextUtils.isEmpty(mMainMemberId) ? null : MemberProvider.getInstance().getMemberById(mMainMemberId);
        mMember = TextUtils.isEmpty(mMemberId) ? null : MemberProvider.getInstance().getMemberById(mMemberId);
        refreshView();
    }

    @Override
    protected void loadDataOnCreate() {
        if (TextUtils.isEmpty(mMemberId)) {
            finish();
            return;
        }
        FamilyServerFactory.getFamilyDetailById(mMemberId, mMainMemberId, new THDataCallback<FamilyRelation>() {
            @Override
            public void dataLoadSuccess(int code, FamilyRelation relation) {
                if (isFinishing() || relation == null || relation.user == null) {
                    return;
                }
                mMember = relation;
                refreshView();
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                if (mMember == null && !isFinishing()) {
                    THToast.show(R.string.data_load_failed);
                    finish();
                }
            }
        });
    }

    private String mainName() {
        return mMainMember == null ? "" : mMainMember.getMDisplayName();
    }

    private void refreshView() {
        if (mMember == null) {
            return;
        }
        mMember.showMemberAvatar(mAvatarIV);
        mNameTV.setText(mMember.getMName());
        String desc = mMember.getPhoneOrEmail();
        mDescTV.setText(desc);
        mDescTV.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

        boolean pending = mMember.isPending();
        tvPending.setVisibility(pending ? View.VISIBLE : View.GONE);
        btnResend.setVisibility(pending ? View.VISIBLE : View.GONE);

        relationTV.setText(mMember.getDisplayRelation());
        relationTV2.setText(mainName());
        tvRemark.setText(mMember.getRemarksName());

        String permission = mMember.getPermission();
        boolean admin = "can_manage".equals(permission);
        adminSwitch.setChecked(admin);
        permissionTitleTips.setText(mMember.getPermissionDesc(false));
        permissionTv1.setText(Global.getString(R.string.setting_permission_album_sub_desc_1, mainName()));
        permissionTv2.setText(Global.getString(R.string.setting_permission_album_sub_desc_2, mainName()));
        // An admin may always upload, so the first choice shows as checked and dimmed.
        boolean canUpload = admin || "can_upload".equals(permission);
        permissionC1.setVisibility(canUpload ? View.VISIBLE : View.INVISIBLE);
        permissionC2.setVisibility(!canUpload && "can_view".equals(permission) ? View.VISIBLE : View.INVISIBLE);
        permission1.setAlpha(admin ? 0.4f : 1f);
        permission2.setAlpha(admin ? 0.4f : 1f);
    }

    void clickAvatar(ImageView v) {
        // The avatar is only shown here; there is nothing to open.
    }

    boolean copyPhoneNum(View v) {
        String text = mDescTV.getText() == null ? null : mDescTV.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        DeviceUtils.copy2Clipboard(text);
        THToast.show(R.string.copied);
        return true;
    }

    void clickResend(View v) {
        if (mMember == null) {
            return;
        }
        showDataLoadProgressDialog();
        FamilyServerFactory.resend4Pending(mMember.getMId(), mMainMemberId, new THDataCallback<ResponseBody>() {
            @Override
            public void dataLoadSuccess(int code, ResponseBody body) {
                hideProgressDialog();
                THToast.show(R.string.sent);
            }

            @Override
            public void dataLoadFail(int code, ServerError serverError) {
                hideProgressDialog();
                THToast.show(R.string.data_load_failed);
            }
        });
    }

    void clickRelationBtn(View v) {
        if (mMember == null) {
            return;
        }
        NewSelectRelationDialog.showDialog(getSupportFragmentManager(), Global.getString(R.string.set_relationship), null, null,
                mMember.getMGender(), mMember.getMRelationship(), relationship -> {
                    if (TextUtils.isEmpty(relationship) || relationship.equals(mMember.getMRelationship())) {
                        return;
                    }
                    showDataLoadProgressDialog();
                    FamilyServerFactory.updateRelation(mMember.getMId(), mMainMemberId, relationship, null, new UpdateCallback());
                });
    }

    void clickRemarkBtn(View v) {
        if (mMember == null) {
            return;
        }
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setText(mMember.getRemarksName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.remark)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String remark = input.getText().toString().trim();
                    showDataLoadProgressDialog();
                    FamilyServerFactory.updateRemarkName(mMember.getMId(), mMainMemberId, remark, new UpdateCallback());
                })
                .show();
    }

    /**
     * The admin switch and the two album permissions (upload, view only).
     */
    void clickBtn(View v) {
        if (mMember == null) {
            return;
        }
        String permission = mMember.getPermission();
        boolean admin = "can_manage".equals(permission);
        String newPermission;
        if (v == adminBtn) {
            newPermission = admin ? "can_upload" : "can_manage";
        } else if (admin) {
            // The album choices are fixed while the member is an admin.
            return;
        } else if (v == permission1) {
            newPermission = "can_upload";
        } else {
            newPermission = "can_view";
        }
        if (newPermission.equals(permission)) {
            return;
        }
        showDataLoadProgressDialog();
        FamilyServerFactory.modifyRelationPermission(mMainMemberId, mMember.getMId(), newPermission, new UpdateCallback() {
            @Override
            public void dataLoadSuccess(int code, UserRelation userRelation) {
                mMember.setPermission(newPermission);
                super.dataLoadSuccess(code, userRelation);
            }
        });
    }

    /**
     * After a change the member is read again from the server.
     */
    private class UpdateCallback extends THDataCallback<UserRelation> {
        @Override
        public void dataLoadSuccess(int code, UserRelation userRelation) {
            hideProgressDialog();
            if (isFinishing()) {
                return;
            }
            refreshView();
            loadDataOnCreate();
        }

        @Override
        public void dataLoadFail(int code, ServerError serverError) {
            hideProgressDialog();
            THToast.show(R.string.data_load_failed);
        }
    }
}
