/*
 * Shows pending relation items one at a time, each either an incoming invitation or a recommended
 * member, and hands the user's confirm or ignore choice to FamilyRecommendPresenter.
 * launchActivity posts an EnterBean as a sticky EventBus event, and getIntentDataInActivityBase
 * consumes it on creation. loadDataOnCreate either passes preloaded items straight to
 * presenter.loadData or fetches recommendations and then invitations, appending both to
 * enterBean.data. showWithData renders a single RecommendModel by branching to showInvite or
 * showRecommend. The static pageShown flag is set in onResume and cleared in onStop, which stops
 * launchActivity from opening a second copy while one is visible.
 */
package com.seltanex.soltefen.views.familytree.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.im.permission.RelationPermissionSettingActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.widgets.THToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyRecommendActivity extends BaseActivityV2 {

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // Removing the sticky event means a recreated activity gets null here and finishes, rather
        // than replaying an old payload.
        enterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);

        if(enterBean == null)
            finish();
    }

    /**
     * Payload passed through EventBus. The String constructor leaves data null, so
     * loadDataOnCreate fetches items from the network. The RecommendModel constructor wraps one
     * item, so the page shows it without fetching.
     */
    public static class EnterBean {
        public List<RecommendModel> data;
        public String fromWhere;
        public int unReadCount;

        public EnterBean(String fromWhere) {
            this.fromWhere = fromWhere;
        }
        public EnterBean(RecommendModel model) {
            this.data = new ArrayList<>();
            data.add(model);
        }
    }

    public EnterBean enterBean;
    /**
     * Role key shown in the permission label and sent to the permission screen. showInvite sets it
     * only while it is null, to "can_upload" for family invites or "can_view" otherwise, so later
     * invites keep the first value. onActivityResult replaces it with the user's choice.
     */
    public String mDefaultPermission;
    private FamilyRecommendPresenter presenter;

    @BindView(R.id.family_recommend_avatar)
    ImageView mAvatarIV;
    @BindView(R.id.family_recommend_name)
    TextView mNameTV;
    @BindView(R.id.family_recommend_phone)
    TextView mPhoneTV;
    @BindView(R.id.family_recommend_desc)
    TextView mDescTV;
    @BindView(R.id.family_recommend_permission_tv)
    TextView mPermissionTV;
    @BindView(R.id.family_recommend_rv)
    RecyclerView mRV;
    @BindView(R.id.family_recommend_tips)
    TextView mTips;

    @BindView(R.id.family_recommend_bottom_menu)
    ViewGroup mBottomMenu;
    @BindView(R.id.family_recommend_invite)
    TextView mConfirmBtn;
    @BindView(R.id.family_recommend_ignore)
    TextView mIgnoreBtn;

    private DragToOffHelper dtoHelper;

    /**
     * Taken from whichever invite or member was last rendered, and passed to presenter.confirm.
     */
    private boolean addToFamily;
    private String avatarUrl;

    /**
     * Static so that launchActivity can check it without an instance.
     */
    private static boolean pageShown = false;

    @Override
    protected void initActivityBaseView() {
        mRV.setLayoutManager(new LinearLayoutManager(this));

        presenter = new FamilyRecommendPresenter(this);

        if(enterBean != null) {
            // All three named origins hide the back button. Together with the empty onBackPressed,
            // the user has to act on the item.
            if (isFromRegister()) {
                GlobalData.gIsFromRegisterByFamily = 1;
                hideBackBtn();
                THStatisticsUtils.recordEventOnlyToFB("login_register_request");
            } else if("normal".equals(enterBean.fromWhere)) {
                hideBackBtn();
            } else if("email".equals(enterBean.fromWhere)) {
                hideBackBtn();
            }
        }

        // The null guard is needed because finish() in getIntentDataInActivityBase does not stop
        // the rest of creation.
        THStatisticsUtils.recordEventOnlyToFB("family_invitation_page", "from", enterBean!=null ? enterBean.fromWhere : null);
    }

    /**
     * Dereferences enterBean, so it must only be called once enterBean is known to be non-null.
     */
    public boolean isFromRegister() {
        return "register".equals(enterBean.fromWhere);
    }

    @Override
    protected void onStop() {
        super.onStop();

        pageShown = false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void loadDataOnCreate() {
        if(enterBean == null) {
            finish();
            return;
        }

        // Preloaded items skip the network requests entirely.
        if(enterBean.data != null && !enterBean.data.isEmpty()) {
            presenter.loadData();
        } else {
            // Recommendations are requested first. Invitations are requested after any
            // recommendation success, even a non-empty one, so presenter.loadData can run twice.
            // Example: 2 recommendations and 0 invitations leave 2 items and the page stays open.
            // 0 and 0 show the relation_exist toast and finish. A failed recommendation request
            // finishes without trying invitations.
            presenter.loadRecommendData(new DataCallback<List<RecommendModel>>() {
                @Override
                public void dataLoadSuccess(List<RecommendModel> data, Object... ext) {
                    if(enterBean.data == null) {
                        enterBean.data = new ArrayList<>();
                    }
                    if(data != null && !data.isEmpty()) {
                        enterBean.data.addAll(data);
                        presenter.loadData();
                    }

                    presenter.loadInviteData(new DataCallback<List<RecommendModel>>() {
                        @Override
                        public void dataLoadSuccess(List<RecommendModel> data, Object... ext) {
                            if(enterBean.data == null) {
                                enterBean.data = new ArrayList<>();
                            }
                            // An empty invitation result closes the page with the relation-exists
                            // toast, unless the recommendation call above added items.
                            if(data != null && !data.isEmpty()) {
                                enterBean.data.addAll(data);
                                presenter.loadData();
                            } else if(enterBean.data.isEmpty()) {
                                clearClipboard();
                                THStatisticsUtils.recordEventOnlyToFB("relation_exist");
                                THToast.show(R.string.relation_exist);
                                finish();
                            }
                        }

                        @Override
                        public void dataLoadFail(Object... ext) {
                            // enterBean.data is non-null here because the outer success callback
                            // created it. The page closes only if no recommendations were
                            // collected.
                            if(enterBean.data.isEmpty()) {
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void dataLoadFail(Object... ext) {
                    finish();
                }
            });
        }
    }

    /**
     * Resets the layout for a fresh item, then shakes the confirm button once after a 1000 ms
     * delay.
     */
    public void showWithData(RecommendModel model) {
        mTips.setVisibility(View.GONE);
        mRV.setVisibility(View.VISIBLE);
        mPermissionTV.setVisibility(View.GONE);
        mConfirmBtn.setVisibility(View.VISIBLE);
        mIgnoreBtn.setVisibility(View.VISIBLE);
        mConfirmBtn.postDelayed(() -> mConfirmBtn.startAnimation(AnimationUtils.loadAnimation(FamilyRecommendActivity.this, R.anim.shake_twice_anim)), 1000);

        if(model.invitation != null) {
            showInvite(model.invitation);
        } else {
            showRecommend(model.member);
        }
    }

    IMember permissionWithMeFakeMember;
    /**
     * Picks one of three branches. Register or normal origin lists every granted baby. A non-empty
     * invitee_babies list sets the default permission and lists those babies. Any other case lists
     * only the granted babies not already known locally, and may ignore the invite automatically.
     */
    private void showInvite(InvitationForFamiHouse.Invitation invite) {
        this.addToFamily = invite.isFamily();
        setTitle(invite.isFamily() ? R.string.family_member_request : R.string.add_friends);
        avatarUrl = invite.from_user.getAvatar();
        ImageLoaderHelper.getInstance().showCircle(invite.from_user.getAvatar(), mAvatarIV);
        mNameTV.setText(invite.from_user.getName());
        mPhoneTV.setText(invite.from_user.email);

        Global.getString("female".equals(invite.from_user.gender) ? R.string.cap_she : R.string.cap_he);

        if(isFromRegister() || "normal".equals(enterBean.fromWhere)) {
            mDescTV.setText(invite.long_message);
            List<InviteBabyPermissionBean> babies = new ArrayList<>();
            if(invite.babies != null) {
                babies.addAll(invite.babies);
            }
            if(babies.isEmpty()) {
                mRV.setVisibility(View.GONE);
            }else{
                if(mRV.getAdapter() == null) {
                    FamilyRecommendAuthorizedToMeAdapter adapter = new FamilyRecommendAuthorizedToMeAdapter();
                    adapter.setData(babies);
                    mRV.setAdapter(adapter);
                }else{
                    ((FamilyRecommendAuthorizedToMeAdapter) mRV.getAdapter()).setData(babies);
                    mRV.getAdapter().notifyDataSetChanged();
                }
            }
        }else if(invite.invitee_babies != null && !invite.invitee_babies.isEmpty()){
            mDescTV.setText(invite.long_message);

            if(mDefaultPermission == null) {
                if (invite.isFamily()) {
                    mDefaultPermission = "can_upload";
                } else {
                    mDefaultPermission = "can_view";
                }
            }

            // The permission label appears only when the invitation flags permission_nil.
            // showWithData hid it beforehand.
            if(invite.permission_nil) {
                refreshAlbumPermission();
            }

            if(mRV.getAdapter() == null) {
                FamilyRecommendAuthorizedToMeAdapter adapter = new FamilyRecommendAuthorizedToMeAdapter();
                adapter.setData(invite.invitee_babies);
                mRV.setAdapter(adapter);
            } else {
                ((FamilyRecommendAuthorizedToMeAdapter) mRV.getAdapter()).setData(invite.invitee_babies);
                mRV.getAdapter().notifyDataSetChanged();
            }
        }else {
            mDescTV.setText(invite.long_message);

            List<InviteBabyPermissionBean> babies = new ArrayList<>();
            if(invite.babies != null) {
                babies.addAll(invite.babies);

                //检查自己的所有baby和家庭是否已经提前包含了这些被授予权限的宝宝
                for(Iterator<InviteBabyPermissionBean> iter = babies.iterator();iter.hasNext();) {
                    InviteBabyPermissionBean babyPermission = iter.next();

                    // A non-null lookup by id means this baby is already among the user's members,
                    // so the iterator removes it. Iterator.remove avoids a
                    // ConcurrentModificationException.
                    IMember me = MemberProvider.getInstance().getMemberById(""+babyPermission.id);
                    if(me != null) {
                        iter.remove();
                    }
                }
            }

            if(babies.isEmpty()) {
                mRV.setVisibility(View.GONE);
            }else{
                if(mRV.getAdapter() == null) {
                    FamilyRecommendAuthorizedToMeAdapter adapter = new FamilyRecommendAuthorizedToMeAdapter();
                    adapter.setData(babies);
                    mRV.setAdapter(adapter);
                }else{
                    ((FamilyRecommendAuthorizedToMeAdapter) mRV.getAdapter()).setData(babies);
                    mRV.getAdapter().notifyDataSetChanged();
                }
            }

            // Auto-ignore case. Example: the inviter is already family, the invite is a family
            // invite, and filtering left no babies, so presenter.ignore is called. The early
            // return skips the padding and the permissionWithMeFakeMember assignment.
            if(invite.invitee != null && invite.invitee.isCurrentUser()) {
                IMember user = MemberProvider.getInstance().getMemberById(invite.from_user.id+"");
                if(user != null) {
                    if((user.isOurFamily() && invite.isFamily())
                            || (!user.isOurFamily() && !invite.isFamily())) {

                        if(babies.isEmpty()) {
                            presenter.ignore();
                            return;
                        }

                    }
                }
            }
        }

        // With exactly one list row, the leftover screen height goes into bottom padding. Example
        // at 3 px per dp: a 2400 px screen minus an 80 px status bar, a 160 px action bar and 1650
        // px (550 dp) gives 510 px. That exceeds 15 px (5 dp), so the bottom padding becomes 510
        // px.
        if(mRV != null && mRV.getAdapter() != null && mRV.getAdapter().getItemCount() == 1) {
            int needDistance = DeviceUtils.screenHPixels - DeviceUtils.statusBarHeight - DeviceUtils.getActionBarHeight() - DeviceUtils.dpToPx(550);
            if(needDistance > DeviceUtils.dpToPx(5)) {
                mBottomMenu.setPadding(0, DeviceUtils.dpToPx(20), 0, needDistance);
            }
        }

        permissionWithMeFakeMember = invite.getPermissionWithMeFakeMember();
    }

    /**
     * Text precedence: a non-empty long_reason replaces the whole description. A non-empty reason
     * replaces the "yours" relation phrase. Adopted members show phone or email. Other members
     * show their birthday or age and a gendered pronoun.
     */
    private void showRecommend(IMember member) {
        this.addToFamily = member.isOurFamily();
        setTitle(member.isOurFamily() ? R.string.family_member_recommend : R.string.friend_member_recommend);
        avatarUrl = member.getMAvatar();
        member.showMemberAvatar(mAvatarIV);
        mNameTV.setText(member.getMName());
        String relation;
        if(member instanceof UserRelation && !TextUtils.isEmpty(((UserRelation)member).reason)) {
            relation = ((UserRelation)member).reason;
        } else {
            relation = Global.getString(R.string.yours_sb, member.getDisplayRelation());
        }
        if(member.isAdopted()) {
            mPhoneTV.setText(member.getPhoneOrEmail());
            mDescTV.setText(Global.getString(R.string.family_recommend_desc, member.getMName(), relation, member.isOurFamily() ? Global.getString(R.string.relation_family) : Global.getString(R.string.friend)));
        } else {
            mPhoneTV.setText(member.getMDisplayBirthdayAge());
            mDescTV.setText(Global.getString(R.string.family_recommend_desc2, member.getMName(), relation, member.isOurFamily() ? Global.getString(R.string.relation_family) : Global.getString(R.string.friend), Global.getString("female".equals(member.getMGender()) ? R.string.cap_she : R.string.cap_he)));
        }
        if(member instanceof UserRelation && !TextUtils.isEmpty(((UserRelation)member).long_reason)) {
            mDescTV.setText(((UserRelation)member).long_reason);
        }

        mRV.setVisibility(View.GONE);

        mConfirmBtn.setText(member.isOurFamily() ? Global.getString(R.string.add_to_my_family) : Global.getString(R.string.add_to_my_family_relative, Global.getString(R.string.friend)));
    }

    /**
     * Makes the tips visible but finishes immediately afterwards.
     */
    public void showRecommendProcessedView() {
        mTips.setVisibility(View.VISIBLE);

        finish();
    }

    @OnClick(R.id.family_recommend_avatar)
    void clickAvatarView(View view) {
        // Does nothing without an avatar URL. The drag-to-dismiss helper is created on the first
        // tap and reused.
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (dtoHelper == null) {
                dtoHelper = new DragToOffHelper(this);
            }
            dtoHelper.showSinglePhoto(mAvatarIV, avatarUrl);
        }
    }

    void clickPermissionWithMe(View v) {
        // Opens permission settings for the current user's member record against
        // permissionWithMeFakeMember, which is null until an invitation has been rendered.
        RelationPermissionSettingActivity.launchActivity(v.getContext(), MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId()), permissionWithMeFakeMember);
        THStatisticsUtils.recordEventOnlyToOurServer("login_registered_family_recommend_change_permission", null);
    }

    @OnClick(R.id.family_recommend_ignore)
    void clickIgnoreBtn(View view) {
        presenter.ignore();

        clearClipboard();
    }

    @OnClick(R.id.family_recommend_invite)
    void clickConfirmBtn(View view) {
        presenter.confirm(addToFamily);

        clearClipboard();
    }

    @OnClick(R.id.family_recommend_permission_tv)
    void clickPermissionBtn(View v) {
        // The chosen role comes back through onActivityResult under
        // RelationPermissionSettingActivity.REQUEST_CODE.
        RelationPermissionSettingActivity.launchActivity(this, mDefaultPermission);
    }

    private void refreshAlbumPermission() {
        // Only invitations carry a permission, so the label is left alone for recommendations.
        if(presenter.getCurrentRecommendModel().invitation == null)
            return;

        if (presenter.getCurrentRecommendModel().invitation.isFamily()) {
            // Html.fromHtml renders the role name in a colored font span after the localized
            // prompt.
            mPermissionTV.setText(Html.fromHtml(Global.getString(R.string.add_family_permission) + " <font color='#64beff'>" + Role.getRole(mDefaultPermission) + " ></font>"));
        } else {
            mPermissionTV.setText(Html.fromHtml(Global.getString(R.string.add_friends_permission) + " <font color='#64beff'>" + Role.getRole(mDefaultPermission) + " ></font>"));
        }
        mPermissionTV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result for the permission request has no break, so it falls into case 1001 and
        // advances the presenter. An OK result updates the label and returns without advancing.
        switch (requestCode) {
            case RelationPermissionSettingActivity.REQUEST_CODE:
                if(resultCode == RESULT_OK) {
                    mDefaultPermission = data.getStringExtra("permission");
                    refreshAlbumPermission();
                    return;
                }
            case 1001:
                presenter.processToNext();
                break;
        }
    }

    /**
     * Set in onPause, so every resume after a pause reloads once. The first resume after creation
     * does not reload.
     */
    boolean canReloadData = false;
    @Override
    protected void onResume() {
        super.onResume();

        pageShown = true;

        if(canReloadData) {
            presenter.reload();
            canReloadData = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        canReloadData = true;
    }

    public static void launchActivity(Context context, EnterBean enterBean) {
        // Returns without posting anything when a copy is already visible or there is no context.
        if(pageShown || context == null)
            return;

        Intent intent = new Intent(context, FamilyRecommendActivity.class);
        // Posted before the start so that getIntentDataInActivityBase finds it when the activity
        // is created.
        EventBus.getDefault().postSticky(enterBean);
        try {
            // An Activity context starts the page with request code 302, so the result returns to
            // the caller. Other contexts use a plain start.
            if(context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 302);
            }else{
                context.startActivity(intent);
            }
        }catch (Throwable throwable) {
        }
    }

    /**
     * Layout inflated by the base activity. Its view ids must match the bindings in
     * FamilyRecommendActivity_ViewBinding.
     */
    @Override
    public int onCreateBase() {
        return R.layout.family_recommend_activity;
    }
}
