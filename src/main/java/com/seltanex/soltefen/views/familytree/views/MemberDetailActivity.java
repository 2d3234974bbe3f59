/*
 * Shows one family member's detail screen: header, avatar, name, phone or age, family list,
 * invitation guide, recent visitors, and entry points for storage and letters. The member arrives
 * either as a sticky MemberDetailEnterBean posted by the static launch helpers or as an "id"
 * extra, and getIntentDataInActivityBase resolves which one to use. loadDataOnCreate then
 * registers on the EventBus, renders any member it already has, and fetches fresh detail from the
 * server. setData renders a member and stores it in mIMember, which the click handlers, event
 * handlers and activity results all read. The isPostEventeByMyself flag makes the activity skip
 * the next MemberUpdateEvent it receives after posting one itself.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.dragToOff.DragToOffHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.RecentVisitServerBean;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.views.MyInfo.edit.EditUserInfoActivity;
import com.seltanex.soltefen.views.MyInfo.event.UserInfoUpdatedEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.baby.MemberQRCodeActivity;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.views.helper.MemberFamilyAdapter;
import com.seltanex.soltefen.views.familytree.widgets.FamilyMemberAvatarListView;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.letter.FutureLetterGuideActivity;
import com.seltanex.soltefen.views.letter.FutureLetterListActivity;
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper;
import com.seltanex.soltefen.views.notification.RecentVisitManager;
import com.seltanex.soltefen.views.notification.beans.RecentVisitBean;
import com.seltanex.soltefen.views.notification.view.RecentVisitActivity;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.state.THLoadingHelper;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.ColorGradientUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberDetailActivity extends BaseActivityV2 {
    /**
     * Request code for the cover picker. In onActivityResult, a returned "output" image with this
     * code is uploaded through updateBackground as the member's new background.
     */
    public static final int BABY_INFO_CHANGE_COVER_GET_PHOTO = 26;

    @BindView(R.id.member_detail_ab_bg)
    ImageView bgBtn;
    @BindView(R.id.member_detail_ab_back)
    ImageView backBtn;
    @BindView(R.id.member_detail_ab_qr)
    ImageView qrBtn;
    @BindView(R.id.member_detail_ab_more)
    ImageView moreBtn;

    @BindView(R.id.member_detail_avatar_iv)
    ImageView mAvatarIV;
    @BindView(R.id.member_detail_bg_iv)
    ImageView memberBGIV;

    @BindView(R.id.member_detail_name_tv)
    TextView mNameTV;
    @BindView(R.id.member_detail_phone_tv)
    TextView mPhoneTV;

    @BindView(R.id.member_detail_children_rv)
    RecyclerView mRV;
    @BindView(R.id.member_add_btn)
    View addFamilyBtn;
    @BindView(R.id.member_detail_ab_root)
    ViewGroup abRoot;
    @BindView(R.id.family_invite_guide)
    ViewGroup emptyRoot;

    @BindView(R.id.btnChangeAvatar)
    View btnChangeAvatar;

    @BindView(R.id.layoutRecent)
    ViewGroup layoutRecent;
    @BindView(R.id.recent_tv)
    TextView recentTv;
    @BindView(R.id.avatars_view)
    FamilyMemberAvatarListView recentAvatarList;
    @BindView(R.id.layoutVipStorage)
    ViewGroup layoutVipStorage;
    @BindView(R.id.layoutFutureLetter)
    ViewGroup layoutFutureLetter;

    /**
     * Id used for the server fetch and the background upload. It comes from the "id" extra, but
     * the sticky bean's member id replaces it when a bean is present.
     */
    String mMemberId;
    /**
     * Member currently shown. It is replaced on every setData and stays null until the first
     * render when the screen is entered by id alone.
     */
    IMember mIMember;
    /**
     * Gradient for the action bar background, from transparent at the top of the page to white
     * once scrolled by one action bar height.
     */
    private final ColorGradientUtils mColorGradientUtil = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.transparent), ResourceUtils.getColorResource(R.color.white));
    /**
     * Gradient for the header icon tint, from white over the cover image to dark gray over the
     * white bar.
     */
    private final ColorGradientUtils mColorGradientUtil2 = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.white), ResourceUtils.getColorResource(R.color.th_gray_dark));
    /**
     * Loading-state wrapper around the family list. showLoading is called before the first fetch,
     * and showContent runs after either a success or a failure.
     */
    private THLoadingHelper.Holder holder;

    /**
     * Keeps the recent-visitor request to one per activity, even though setData runs again after
     * every server load.
     */
    private boolean isLoadedRecentVisitData;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The sticky bean wins over the extra: when it is present, both the member and the id come
        // from it.
        mMemberId = getIntent().getStringExtra("id");
        MemberDetailEnterBean bean = EventBus.getDefault().getStickyEvent(MemberDetailEnterBean.class);
        if(bean != null){
            mIMember = bean.member;
            mMemberId = mIMember.getMId();
            // Removing the sticky event after reading it stops a later id-only launch from picking
            // up this stale member.
            EventBus.getDefault().removeStickyEvent(MemberDetailEnterBean.class);
        }
        // With neither an id extra nor a bean, there is nothing to load, so the screen closes at
        // once.
        if(TextUtils.isEmpty(mMemberId))
            finish();
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .init();

        // The bar root spans the status bar plus the action bar, and its top padding equals the
        // status bar height, so the icons sit below the transparent status bar. For example, a 24
        // status bar and a 56 action bar give a height of 80 with a top padding of 24.
        ViewHelper.resetLayoutParams(abRoot).setHeight(ImmersionBar.getStatusBarHeight(this) +
                ImmersionBar.getActionBarHeight(this)).requestLayout();
        abRoot.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // The recycler view is wrapped first, so that the loading state shown in loadDataOnCreate
        // covers the list area.
        holder = THLoadingHelper.getDefault().wrap(mRV);

        mRV.setLayoutManager(new LinearLayoutManager(this));
        MemberFamilyAdapter adapter = new MemberFamilyAdapter();
        mRV.setAdapter(adapter);

        // A missing user or a missing creation time leaves the letter entry visible. created_at is
        // compared in epoch milliseconds against the fixed cutoff below.
        User curUser = UserProvider.getUser();
        //2024.03.15 以后的注册用户，不显示未来信件
        if (curUser != null && curUser.created_at != null && curUser.created_at.getTime() > 1710432000000L) {
            layoutFutureLetter.setVisibility(View.GONE);
        }


        ((NestedScrollView) findViewById(R.id.member_detail_root_sv)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll progress is scrollY divided by the action bar height, capped at 1. For
                // example, with a 56 px bar, a scroll of 28 gives 0.5: half-tinted icons, a
                // half-opaque white background and half the shadow elevation. A scroll of 112
                // gives 2, which is capped to 1.
                float fraction = (float)v.getScrollY()/DeviceUtils.getActionBarHeight();
                if( fraction > 1.0f)
                    fraction = 1;

                backBtn.setColorFilter(mColorGradientUtil2.getColor(fraction));
                bgBtn.setColorFilter(mColorGradientUtil2.getColor(fraction));
                qrBtn.setColorFilter(mColorGradientUtil2.getColor(fraction));
                moreBtn.setColorFilter(mColorGradientUtil2.getColor(fraction));
                abRoot.setBackgroundColor(mColorGradientUtil.getColor(fraction));
                abRoot.setElevation(fraction* ResourceUtils.getDimension(R.dimen.action_bar_shadow));

                // The status bar font switches to dark once the bar is more than 80% white, so it
                // stays readable. ImmersionBar is re-initialised on every scroll callback.
                ImmersionBar.with(MemberDetailActivity.this)
                        .statusBarDarkFont(fraction>0.8f)
                        .init();
            }
        });

        backBtn.setOnClickListener(v->finish());
        qrBtn.setOnClickListener(v->{
            // AntiShakeUtils rejects rapid repeated taps. Nothing opens until a member has been
            // loaded.
            if(AntiShakeUtils.isInvalidClick(v))
                return;

            if(mIMember != null) {
                MemberQRCodeActivity.Companion.launchActivity(
                        MemberDetailActivity.this,
                        mIMember.getMId(),
                        true,
                        "baby_detail");
            }
        });
        bgBtn.setOnClickListener((v)->{
            if(AntiShakeUtils.isInvalidClick(v))
                return;

            if (mIMember != null)
                MemberBGActivity.Companion.launchActivity(MemberDetailActivity.this, mIMember.getMId());
        });

        // Hands the current member to the more screen through the same sticky-bean route that
        // launchActivity uses. A RESULT_OK for this request code closes this screen in
        // onActivityResult.
        moreBtn.setOnClickListener(v->{
            Intent intent = new Intent(MemberDetailActivity.this, MemberDetailMoreActivity.class);
            EventBus.getDefault().postSticky(new MemberDetailEnterBean(mIMember));
            MemberDetailActivity.this.startActivityForResult(intent,MemberDetailMoreActivity.REQUEST_CODE_DELETE_REMOVE_BABY);
        });
    }

    /**
     * Shows the guide only for a child member who has at least one family member and is not
     * view-only. Missing relations are collected in the fixed order mom, dad, grandma, grandpa,
     * and each one fills a slot; the slot after them becomes "other family", and the remaining
     * slots are hidden. For example, a family with mom and grandpa puts dad and grandma in slots 1
     * and 2, "other" in slot 3, and hides slots 4 to 7. At most four relations plus "other" are
     * placed, so slots 6 and 7 always end up hidden on this path.
     */
    private void showOrHideInviteFamilyGuide(){
        if(mIMember != null && mIMember.isChild() &&
                mIMember.getFamilyMembers() != null && mIMember.getFamilyMembers().length > 0 &&
                !mIMember.isOnlyCanView()){
            //家庭成员中还没有的妈妈/爸爸/奶奶/爷爷，作为邀请引导显示
            boolean hasMom = false, hasDad = false, hasGrandMa = false, hasGrandPa = false;
            IMember[] members = mIMember.getFamilyMembers();
            for(IMember im : members){
                // Relationships are matched by exact string, with the literal first, so a null
                // relationship counts as none of the four.
                if("mom".equals(im.getMRelationship())){
                    hasMom = true;
                }else if("dad".equals(im.getMRelationship())) {
                    hasDad = true;
                }else if("grandma".equals(im.getMRelationship())) {
                    hasGrandMa = true;
                } else if("grandpa".equals(im.getMRelationship())) {
                    hasGrandPa = true;
                }
            }

            List<String> relationsToInvite = new ArrayList<>();
            if(!hasMom){
                relationsToInvite.add("mom");
            }
            if(!hasDad){
                relationsToInvite.add("dad");
            }
            if(!hasGrandMa){
                relationsToInvite.add("grandma");
            }
            if(!hasGrandPa){
                relationsToInvite.add("grandpa");
            }

                TextView tv1 = findViewById(R.id.family_invite_guide_tv1);
                TextView tv2 = findViewById(R.id.family_invite_guide_tv2);
                TextView tv3 = findViewById(R.id.family_invite_guide_tv3);
                TextView tv4 = findViewById(R.id.family_invite_guide_tv4);
                TextView tv5 = findViewById(R.id.family_invite_guide_tv5);
                TextView tv6 = findViewById(R.id.family_invite_guide_tv6);
                TextView tv7 = findViewById(R.id.family_invite_guide_tv7);
                TextView[] tvs = new TextView[]{tv1,tv2,tv3,tv4,tv5,tv6,tv7};

                LinearLayout bnt1 = findViewById(R.id.family_invite_guide_btn1);
                LinearLayout bnt2 = findViewById(R.id.family_invite_guide_btn2);
                LinearLayout bnt3 = findViewById(R.id.family_invite_guide_btn3);
                LinearLayout bnt4 = findViewById(R.id.family_invite_guide_btn4);
                LinearLayout bnt5 = findViewById(R.id.family_invite_guide_btn5);
                LinearLayout bnt6 = findViewById(R.id.family_invite_guide_btn6);
                LinearLayout bnt7 = findViewById(R.id.family_invite_guide_btn7);
                LinearLayout[] bnts = new LinearLayout[]{bnt1,bnt2,bnt3,bnt4,bnt5,bnt6,bnt7};

                View div1 = findViewById(R.id.family_invite_guide_div1);
                View div2 = findViewById(R.id.family_invite_guide_div2);
                View div3 = findViewById(R.id.family_invite_guide_div3);
                View div4 = findViewById(R.id.family_invite_guide_div4);
                View div5 = findViewById(R.id.family_invite_guide_div5);
                View div6 = findViewById(R.id.family_invite_guide_div6);
                View div7 = findViewById(R.id.family_invite_guide_div7);
                View[] divs = new View[]{div1,div2,div3,div4,div5,div6,div7};

                for (int i = 0; i < 7; i++){
                    if(i < relationsToInvite.size()){
                        String rel = relationsToInvite.get(i);
                        tvs[i].setText(StringHelper.getRelationVisibleByKey(rel));
                        // The relation is kept in the view tag, and the click listener reads it
                        // back from there.
                        bnts[i].setTag(rel);
                        bnts[i].setVisibility(View.VISIBLE);
                        divs[i].setVisibility(View.VISIBLE);
                        bnts[i].setOnClickListener((View v) -> {
                            String relation = (String) v.getTag();
                            THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide","relation",relation);

                            // The invite carries a one-entry list that grants "can_upload" to the
                            // tapped relation. The current user id and this screen's "from" extra
                            // are passed along to the invite helper.
                            InviteBabyPermissionBean baby = new InviteBabyPermissionBean("can_upload", getShareMemberList("can_upload",relation));
                            Pig2019InviteMsgHelper.getInstance().inviteBySource(MemberDetailActivity.this, UserProvider.getUserId() + "", "SHARE_MORE", true, baby, this.getIntent().getStringExtra("from"));
                        });

                    }else if(i == relationsToInvite.size()){
                        tvs[i].setText(R.string.other_family);
                        // The "other" slot has its tag cleared and opens the general invite guide
                        // instead of sending a relation-specific invite.
                        bnts[i].setTag(null);
                        bnts[i].setVisibility(View.VISIBLE);
                        divs[i].setVisibility(View.VISIBLE);

                        bnts[i].setOnClickListener(v->{
                            THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide","relation","other");
                            InviteFamilyGuideActivity.launchActivity(MemberDetailActivity.this, mIMember.getMId(), null, null, "detail");
                        });

                    }else{
                        bnts[i].setVisibility(View.GONE);
                        divs[i].setVisibility(View.GONE);
                    }
                }

                // The registration tip is shown only when the member is not VIP and has at most
                // one family member; otherwise the support tip is used.
                String fhdTip = !mIMember.isMVIP() && mIMember.getFamilyMembersCount() <= 1 ? Global.getString(R.string.register_invite_fhd_tip) : Global.getString(R.string.family_detail_support_fhd);
                TextView tvSupportFHDTip = ((TextView)findViewById(R.id.tvFHDTip));
                tvSupportFHDTip.setText(fhdTip);
                emptyRoot.setVisibility(View.VISIBLE);
        }else{
            // Only slots 4 to 7 are hidden individually. Slots 1 to 3 keep their old state, but
            // INVISIBLE on the root hides the whole guide while keeping its space in the layout.
            findViewById(R.id.family_invite_guide_btn4).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div4).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn5).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div5).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn6).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div6).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn7).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div7).setVisibility(View.GONE);
            emptyRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns a one-element list that wraps the current member with the given permission and
     * relation.
     */
    private List<InviteBabyPermissionBean> getShareMemberList(String permission, String relation) {
        List<InviteBabyPermissionBean> shareMemberList = new ArrayList<>();
        InviteBabyPermissionBean curR = new InviteBabyPermissionBean(mIMember);
        curR.permission = permission;
        curR.relation = relation;
        shareMemberList.add(curR);
        return shareMemberList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only in loadDataOnCreate, so the check avoids unregistering an
        // instance that never registered.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Created in loadDataOnCreate. Back presses go to it first so it can close its full-screen
     * photo; the null check covers a back press before it exists.
     */
    DragToOffHelper dtoHelper;
    @Override
    public void onBackPressed() {
        if(dtoHelper == null || !dtoHelper.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void loadDataOnCreate() {
        // Registering before the first render and fetch means update events posted while the data
        // loads still reach this screen.
        EventBus.getDefault().register(this);
        if(mIMember != null)
            setData(mIMember);

        holder.showLoading();
        loadDataFromServer();
        dtoHelper = new DragToOffHelper(this);

        // Also runs when no cached member was given; mIMember is then null, so the guide stays
        // hidden until the server detail arrives.
        showOrHideInviteFamilyGuide();
    }

    private void loadDataFromServer() {
        // On success, the detail goes to the adapter and to setData, and a full member refresh is
        // started. On failure, the screen shows a toast and closes.
        FamilyServerFactory.getFamilyDetailById(mMemberId, new THDataCallback<FamilyRelation>() {
            @Override
            public void dataLoadSuccess(int flag, FamilyRelation member) {
                // The server detail is applied to the cache only if the member is already cached.
                // The screen is updated either way.
                IMember cache = MemberProvider.getInstance().getMemberById(mMemberId);
                if(cache != null) {
                    cache.setRemarksName(member.getRemarksName());
                    cache.setMFamily(member.family);

                    MemberProvider.getInstance().updateMemberCache(cache);
                }
                ((MemberFamilyAdapter)mRV.getAdapter()).setMainMember(member);
                // When the full refresh finishes, an update event is posted for other screens. The
                // flag makes this screen ignore it; otherwise onEvent would call
                // loadDataFromServer again for its own post.
                MemberProvider.getInstance().refreshFromServer("member_datail", new DataCallback() {
                    @Override
                    public void dataLoadSuccess(Object obj, Object... objArgs) {
                        isPostEventeByMyself = true;
                        EventBus.getDefault().post(new MemberUpdateEvent(member));
                    }

                    @Override
                    public void dataLoadFail(Object... objArgs) {

                    }
                });

                holder.showContent();
                setData(member);
                // Rebuilds the options menu for the newly loaded member.
                MemberDetailActivity.this.invalidateOptionsMenu();
            }

            @Override
            public void dataLoadFail(int flag, ServerError error) {
                THToast.show(R.string.data_load_failed);
                holder.showContent();
                finish();
            }
        });
    }

    /**
     * Stores and renders the member; a null member closes the screen. The QR button appears only
     * for children, and the background button only for admins.
     */
    private void setData(IMember member){
        mIMember = member;
        if(mIMember == null){
            this.finish();
            return;
        }

        qrBtn.setVisibility(mIMember.isChild() ? View.VISIBLE : View.GONE);
        bgBtn.setVisibility(mIMember.isAdmin() ? View.VISIBLE : View.GONE);

        // Avatars already on the app's server are drawn as circles by the image loader. Empty or
        // other avatars go through the member's own avatar display.
        if(!TextUtils.isEmpty(mIMember.getMAvatar()) && THUploadTask.isTHServerUri(member.getMAvatar()))
            ImageLoaderHelper.getInstance().showCircle(mIMember.getMAvatar(), mAvatarIV);
        else
            mIMember.showMemberAvatar(mAvatarIV);

        mIMember.showBG(memberBGIV);
        mNameTV.setText(mIMember.getMName());

        mIMember.showVIPDiamond(mNameTV);
        // Adopted members show a formatted phone number, or their phone-or-email text when no
        // phone is set. Other members show their birthday and age text.
        if(mIMember.isAdopted()){
            if(TextUtils.isEmpty(mIMember.getMPhone()))
                mPhoneTV.setText(mIMember.getPhoneOrEmail());
            else
                mPhoneTV.setText(StringHelper.showPrettyPhoneNum(mIMember.getMPhone()));
        }
        else
            mPhoneTV.setText(mIMember.getMDisplayBirthdayAge());

        // Recent visitors are shown only to admins, and initRecentView loads them once even if
        // setData runs again.
        if(mIMember.isAdmin()){
            layoutRecent.setVisibility(View.VISIBLE);
            initRecentView();
        } else {
            layoutRecent.setVisibility(View.GONE);
        }

        if(mIMember.isAdmin() || mIMember.isMyself()){
            findViewById(R.id.member_detail_change_avatar_ic).setVisibility(View.VISIBLE);
            btnChangeAvatar.setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.member_detail_change_avatar_ic).setVisibility(View.GONE);
            btnChangeAvatar.setVisibility(View.GONE);
        }

        // The list holds the real family members followed by the pending ones. Either array may be
        // null or empty, and the list title is hidden when both are.
        IMember[] realFm = mIMember.getFamilyMembers();
        IMember[] pendFm = mIMember.getPendingFamilyMembers();
        List<IMember> list = new ArrayList<>();
        if (realFm != null && realFm.length > 0)
            list.addAll(Arrays.asList(realFm));
        if (pendFm != null && pendFm.length > 0)
            list.addAll(Arrays.asList(pendFm));
        ((MemberFamilyAdapter)mRV.getAdapter()).setData(list);
        if(list.isEmpty())
            findViewById(R.id.member_detail_family_list_title).setVisibility(View.GONE);
        else
            findViewById(R.id.member_detail_family_list_title).setVisibility(View.VISIBLE);

        showOrHideInviteFamilyGuide();

        if(!member.isChild())
            addFamilyBtn.setVisibility(View.GONE);
        else{
            // The add button is shown only for a child member who is not view-only and whose
            // adapter reports more than three items. The count is read after the list has been
            // handed to the adapter.
            if(mRV.getAdapter().getItemCount() > 3 && !member.isOnlyCanView())
                addFamilyBtn.setVisibility(View.VISIBLE);
            else
                addFamilyBtn.setVisibility(View.GONE);
        }
    }

    private void initRecentView() {
        if(isLoadedRecentVisitData) {
            return;
        }
        isLoadedRecentVisitData = true;
        // The flag is set before the asynchronous load, so a second setData during loading does
        // not start another request. A result with a null list leaves the avatar row unchanged.
        RecentVisitManager.getInstance().loadBabyRecentData(mIMember.getBabyId(), 0, new RecentVisitManager.RecentVisitManagerListener() {
            @Override
            public void onRecentVisitLoadDone(RecentVisitServerBean beanResult) {
                if(beanResult != null && beanResult.list != null) {
                    recentAvatarList.setNeedFirstAvatarSpace(false);
                    recentAvatarList.setData(convert2MemberList(beanResult.list));
                }
            }

            @Override
            public void onRecentVisitUnreadCountGet(int count) {
            }
        });
    }

    /**
     * Maps each visit to a UserEntity that holds only id, name and avatar, so the avatar list can
     * draw it. Order is kept, and an empty list gives an empty array.
     */
    private IMember[] convert2MemberList(List<RecentVisitBean> list) {
        List<IMember> memberList = new ArrayList<>();
        for (RecentVisitBean bean : list) {
            UserEntity memberEntity = new UserEntity();
            memberEntity.id = bean.visitor_id;
            memberEntity.display_name = bean.visitor_name;
            memberEntity.setMAvatar(bean.visitor_avatar);
            memberList.add(memberEntity);
        }
        return memberList.toArray(new IMember[memberList.size()]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every family row each time the screen returns to the foreground, picking up
        // cached changes without a server fetch.
        mRV.getAdapter().notifyDataSetChanged();
    }

    @OnLongClick(R.id.member_detail_phone_tv)
    boolean copyPhoneNum(View v){
        String phone = mIMember != null ? mIMember.getPhoneOrEmail() : null;
        if(!TextUtils.isEmpty(phone)){
            ClipboardManager cm = (ClipboardManager)v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("phoneNum", phone);
            cm.setPrimaryClip(data);
            THToast.show(R.string.copyToClipboardDone);
            return true;
        }

        return false;
    }

    @OnClick({R.id.member_add_btn, R.id.member_detail_name_tv, R.id.member_detail_avatar_iv,
            R.id.layoutRecent, R.id.layoutVipStorage, R.id.btnChangeAvatar, R.id.layoutFutureLetter})
    void onViewClick(View v){
        // One handler serves all the bound views. The name text and the change-avatar button fall
        // through to the default branch.
        switch (v.getId()){
            case R.id.layoutFutureLetter:
                THStatisticsUtils.recordEvent(mIMember.getBabyId(), "timeline_capsule_entry");
                Global.setTimeCapsuleRedBadge(mIMember.getBabyId(), false);
                // A member with no capsules who can upload opens the guide; any other case opens
                // the list. For example, a count of 0 for a view-only member still opens the list.
                long count = TimeCapsuleHelper.INSTANCE.getTimeCapsuleCount(mIMember.getBabyId());
                if (count == 0 && mIMember.canUpload()) {
                    FutureLetterGuideActivity.Companion.launchActivity(this, mIMember.getBabyId());
                } else {
                    FutureLetterListActivity.Companion.launchActivity(this, mIMember.getBabyId());
                }
                break;
            case R.id.layoutRecent:
                RecentVisitActivity.launchActivity(this, mIMember);
                break;
            case R.id.layoutVipStorage:
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, mIMember.getBabyId(), "storage");
                break;
            case R.id.member_detail_avatar_iv:
                if(mIMember != null){
                    // Admins pick a new square photo. Everyone else sees the current avatar full
                    // screen through dtoHelper.
                    if(canEditProfile())
                        GetMediaActivity.launchToSquareActivity(this);
                    else
                        dtoHelper.showSinglePhoto(mAvatarIV, mIMember.getMAvatar());
                }
                break;
            case R.id.member_add_btn:
                InviteFamilyGuideActivity.launchActivity(this, mIMember.getMId(), null, null, "detail");
                break;
            default:
                // The user's own entry opens the account editor. Another member opens the member
                // editor only for an admin who is not view-only.
                if(mIMember != null && mIMember.isMyself())
                    EditUserInfoActivity.launchActivity(this);
                else if(mIMember != null && mIMember.isAdmin() && !mIMember.isOnlyCanView())
                    MemberEditActivity.launchActivity(this, mIMember);
                break;
        }
    }

    private boolean canEditProfile(){
        return mIMember != null && mIMember.isAdmin();
    }

    /**
     * Set just before this activity posts a MemberUpdateEvent. The next event received clears it
     * and is skipped, so exactly one event is ignored per set.
     */
    boolean isPostEventeByMyself = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberUpdateEvent event){
        boolean temp = isPostEventeByMyself;
        isPostEventeByMyself = false;
        if(temp)
            return;

        // Only events for the displayed member count. A full update reloads from the server; an
        // avatar update only redraws the background image.
        if(mIMember != null && mIMember.getMId().equals(event.member.getMId())) {
            if(!event.forAvatarUpdate)
                loadDataFromServer();
            else
                mIMember.showBG(memberBGIV);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdatedEvent event){
        // Reloads only when this screen shows the signed-in user.
        if(mIMember != null && mIMember.isMyself()) {
            loadDataFromServer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image results whose file is missing or empty are ignored.
        if (resultCode == RESULT_OK && data != null) {
            // Any result carrying an existing, non-empty "output" file is handled here and
            // returns, so the request-code checks at the end never see it.
            String imagePath = data.getStringExtra("output");
            if (imagePath != null) {
                File file = new File(imagePath);
                if (!file.exists() || file.length() <= 0) {
                    return;
                }
                // For request code 8000 the avatar changes optimistically: it is shown locally and
                // announced to other screens before the upload. The old avatar is kept so it can
                // be restored on failure.
                if (requestCode == 8000) {
                    final String oldAvatar = mIMember.getMAvatar();
                    mIMember.setMAvatar(imagePath);
                    mIMember.showMemberAvatar(mAvatarIV);

                    isPostEventeByMyself = true;
                    EventBus.getDefault().post(new MemberUpdateEvent(true, mIMember));
                    // Clearing the face feature runs on a background thread, and any throwable is
                    // swallowed so it cannot break the avatar update.
                    ThreadHelper.runOnBG(() -> {
                        try {
                            mIMember.clearFaceFeature();
                        } catch (Throwable th) {

                        }
                    });

                    // On success the cache, and the current user if this is their own entry, take
                    // the server copy. On failure the previous avatar is restored.
                    FamilyServerFactory.update(mIMember, new THDataCallback<UserRelation>() {
                        @Override
                        public void dataLoadSuccess(int flag, UserRelation bean) {
                            MemberProvider.getInstance().updateMemberCache(bean);
                            // When the member is the signed-in user, the stored user is also
                            // replaced with the server's copy.
                            if(bean.isMyself()){
                                UserProvider.setUser(bean.withUser);
                            }
                            EventBus.getDefault().post(new MemberCacheRefreshEvent());
                        }

                        @Override
                        public void dataLoadFail(int flag, ServerError error) {
                            mIMember.setMAvatar(oldAvatar);
                            mIMember.showMemberAvatar(mAvatarIV);
                            isPostEventeByMyself = true;
                            EventBus.getDefault().post(new MemberUpdateEvent(true, mIMember));
                            THToast.show(R.string.shop_upload_photos_failed);
                        }
                    });
                } else if(requestCode == BABY_INFO_CHANGE_COVER_GET_PHOTO) {
                    // The background upload shows a progress dialog throughout. On failure only a
                    // toast appears, because nothing was changed locally beforehand.
                    showDataLoadProgressDialog();
                    FamilyServerFactory.updateBackground(mMemberId, imagePath, new THDataCallback<UserRelation>() {
                        @Override
                        public void dataLoadSuccess(int flag, UserRelation baby) {
                            MemberProvider.getInstance().updateMemberCache(baby);

                            isPostEventeByMyself = true;
                            EventBus.getDefault().post(new MemberUpdateEvent(baby));

                            hideProgressDialog();
                            THToast.show(R.string.prompt_update_successfully);
                        }

                        @Override
                        public void dataLoadFail(int flag, final ServerError error) {
                            hideProgressDialog();
                            THToast.show(R.string.shop_upload_photos_failed);
                        }
                    });
                }
                return;
            }
        }

        // Request code 1901 with RESULT_OK triggers a reload. A RESULT_OK from the more screen's
        // request closes this screen.
        if(requestCode == 1901 && resultCode == RESULT_OK) {
            loadDataFromServer();
        } else if(requestCode == MemberDetailMoreActivity.REQUEST_CODE_DELETE_REMOVE_BABY && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    /**
     * Opens the screen by id with no follow data. A cached member is passed directly; otherwise
     * the screen fetches by id.
     */
    public static void launchActivity(Context context, String memberId){
        MemberDetailActivity.launchActivity(context, memberId, null, null);
    }

    public static void launchActivity(Context context, IMember member){
        MemberDetailActivity.launchActivity(context, member, false, true);
    }

    /**
     * The cached member is used only when followStatus is empty. Otherwise the intent carries the
     * id plus the follow values under "key_name" and "key".
     */
    private static void launchActivity(Context context, String memberId, String followId, String followStatus) {
        IMember m = MemberProvider.getInstance().getMemberById(memberId);
        if (m != null && TextUtils.isEmpty(followStatus)) {
            MemberDetailActivity.launchActivity(context, m);
        } else {
            Intent i = new Intent(context, MemberDetailActivity.class);
            i.putExtra("id", memberId);
            i.putExtra("key_name", followStatus);
            i.putExtra("key", followId);
            context.startActivity(i);
        }
    }

    /**
     * The member travels as a sticky event that getIntentDataInActivityBase consumes. "from"
     * records the caller's simple class name, which the invite guide later passes on.
     */
    private static void launchActivity(Context context, IMember member, boolean flag, boolean showEvents){
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("from", context.getClass().getSimpleName());
        intent.putExtra("tag_show_events", showEvents);

        EventBus.getDefault().postSticky(new MemberDetailEnterBean(member));
        context.startActivity(intent);
    }

    /**
     * Builds an id-only intent for callers that start the activity themselves. Without a sticky
     * bean, the first render waits for the server fetch.
     */
    public static Intent getLaunchIntent(Context context, String mid){
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("id", mid);
        return intent;
    }
    @Override
    public int onCreateBase() {
        return R.layout.member_detail_activity;
    }

    /**
     * Carries an IMember to the next screen as a sticky event instead of through intent extras. It
     * is used to open both this screen and the more screen.
     */
    public static class MemberDetailEnterBean{
        public IMember member;
        public MemberDetailEnterBean(IMember member){
            this.member = member;
        }
    }
}
