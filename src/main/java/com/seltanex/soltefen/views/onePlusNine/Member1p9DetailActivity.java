/*
 * Shows one family member's profile: avatar, name, phone or age, the family list with invite
 * shortcuts, and this month's upload statistics. The member comes either from a sticky
 * MemberDetailEnterBean or from the "id" extra in getIntentDataInActivityBase. loadDataOnCreate
 * then registers with EventBus, renders any cached member through setData and calls
 * loadDataFromServer, which fetches the family detail for setData and the statistics for
 * setBaby1p9Detail. The isPostEventeByMyself flag is shared between the places that post
 * MemberUpdateEvent and the subscriber that reads it, so this screen does not reload because of
 * its own posts. Picked avatar and cover images come back through onActivityResult, which updates
 * the screen first and then syncs the change to the server.
 */
package com.seltanex.soltefen.views.onePlusNine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.FeatureConfig;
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
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.views.MyInfo.edit.EditUserInfoActivity;
import com.seltanex.soltefen.views.MyInfo.event.UserInfoUpdatedEvent;
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.baby.MemberQRCodeActivity;
import com.seltanex.soltefen.views.familytree.events.MemberCacheRefreshEvent;
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity;
import com.seltanex.soltefen.views.familytree.views.MemberDetailMoreActivity;
import com.seltanex.soltefen.views.familytree.views.MemberEditActivity;
import com.seltanex.soltefen.views.familytree.views.helper.MemberFamilyAdapter;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import velvenor.freedom.media.recorder.GetMediaContent.GetMediaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Member1p9DetailActivity extends BaseActivityV2 {
    /**
     * Request code that onActivityResult checks for a cover image result; a result with this code
     * and a non-empty output file is uploaded as the member's background through
     * FamilyServerFactory.updateBackground.
     */
    public static final int BABY_INFO_CHANGE_COVER_GET_PHOTO = 26;

    /**
     * Custom action bar container. Its height and top padding are set in initActivityBaseView, and
     * its elevation follows the scroll position.
     */
    @BindView(R.id.member_detail_ab_root)
    ViewGroup abRoot;
    @BindView(R.id.member_detail_ab_back)
    ImageView backBtn;
    @BindView(R.id.member_detail_ab_more)
    ImageView moreBtn;
    @BindView(R.id.member_detail_ab_qr)
    ImageView qrBtn;
    @BindView(R.id.member_detail_avatar_iv)
    ImageView mAvatarIV;
    @BindView(R.id.member_detail_name_tv)
    TextView mNameTV;
    @BindView(R.id.member_detail_phone_tv)
    TextView mPhoneTV;
    /**
     * Family member list, wrapped by the loading holder so it shows a loading state until the
     * family detail request finishes.
     */
    @BindView(R.id.member_detail_children_rv)
    RecyclerView mRV;
    /**
     * Invite guide panel; showOrHideInviteFamilyGuide decides between VISIBLE and INVISIBLE.
     */
    @BindView(R.id.family_invite_guide)
    ViewGroup emptyRoot;
    @BindView(R.id.member_add_btn)
    View addFamilyBtn;
    @BindView(R.id.btnChangeAvatar)
    TextView btnChangeAvatar;
    @BindView(R.id.icArrow1)
    View icArrow1;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tvPhotoCount)
    TextView tvPhotoCount;
    @BindView(R.id.tvVideoCount)
    TextView tvVideoCount;
    @BindView(R.id.tvDiaryCount)
    TextView tvDiaryCount;
    @BindView(R.id.tvCurMonth)
    TextView tvCurMonth;
    @BindView(R.id.tvCurYear)
    TextView tvCurYear;
    @BindView(R.id.layoutBlock)
    View layoutBlock;
    @BindView(R.id.ivCrown)
    ImageView ivCrown;
    @BindView(R.id.tvCrown)
    TextView tvCrown;
    @BindView(R.id.tvCurMonthCount)
    TextView tvCurMonthCount;
    @BindView(R.id.tvCurMonthUploads)
    TextView tvCurMonthUploads;
    @BindView(R.id.tvCurMonthSocials)
    TextView tvCurMonthSocials;
    @BindView(R.id.tvCurMonthMembers)
    TextView tvCurMonthMembers;
    /**
     * Day grid for the current month with seven columns, fed by recordsAdapter.
     */
    @BindView(R.id.rvRecords)
    RecyclerView rvRecords;
    @BindView(R.id.btnToggle)
    ImageView btnToggle;
    @BindView(R.id.layoutVipStorage)
    View layoutVipStorage;
    @BindView(R.id.tvBabyUpgrade)
    TextView tvBabyUpgrade;
    @BindView(R.id.loHint)
    View loHint;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHintTitle)
    TextView tvHintTitle;
    @BindView(R.id.tvHintDesc)
    TextView tvHintDesc;
    @BindView(R.id.ivSlogan)
    View ivSlogan;
    @BindView(R.id.tvSlogan)
    TextView tvSlogan;
    @BindView(R.id.tvSloganDesc)
    TextView tvSloganDesc;
    @BindView(R.id.loCrown)
    View loCrown;
    @BindView(R.id.tvVipDetail)
    TextView tvVipDetail;
    @BindView(R.id.fakeHintBg)
    View fakeHintBg;

    /**
     * Gradient from transparent to white. It is only sampled at 1.0, so the action bar background
     * is always fully white.
     */
    private final ColorGradientUtils mColorGradientUtil = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.transparent),
            ResourceUtils.getColorResource(R.color.white));
    /**
     * Gradient from white to dark gray, sampled at 1.0 to get the tint for the back, QR and more
     * icons.
     */
    private final ColorGradientUtils mColorGradientUtil2 = new ColorGradientUtils(ResourceUtils.getColorResource(R.color.white),
            ResourceUtils.getColorResource(R.color.th_gray_dark));

    /**
     * Loading wrapper around mRV; loadDataOnCreate switches it to loading, and both outcomes of
     * the family detail request switch it back to content.
     */
    private THLoadingHelper.Holder holder;
    /**
     * Last statistics response. It stays null until getBaby1p9Detail succeeds, and
     * setUploadMembers reads it.
     */
    private Member1p9DetailServerModel model;
    /**
     * Whether the month grid is expanded. toggleMonthRecords flips it before applying it, so
     * setting it to true and then toggling leaves the grid collapsed.
     */
    private boolean expandMonthRecords = false;

    /**
     * Member currently shown. setData replaces it on every refresh, and it can be null when
     * neither the sticky bean nor the cache supplied one.
     */
    IMember mIMember;
    /**
     * Id used for the server requests; it comes from the "id" extra or from the sticky member.
     */
    String mMemberId;
    Member1p9RecordsAdapter recordsAdapter;
    /**
     * The sticky MemberDetailEnterBean posted by launchActivity takes priority over the "id"
     * extra. With neither a bean nor an id, the activity finishes.
     */
    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mMemberId = getIntent().getStringExtra("id");
        MemberDetailActivity.MemberDetailEnterBean bean = EventBus.getDefault().getStickyEvent(MemberDetailActivity.MemberDetailEnterBean.class);
        if(bean != null) {
            mIMember = bean.member;
            mMemberId = mIMember.getMId();
            // The sticky event is removed once it is read, so a later launch that carries only an
            // id does not pick up this member again.
            EventBus.getDefault().removeStickyEvent(MemberDetailActivity.MemberDetailEnterBean.class);
        } else if(!TextUtils.isEmpty(mMemberId)) {
            // The cache lookup can return null. loadDataOnCreate then skips the first setData, but
            // the server request still runs with mMemberId.
            mIMember = MemberProvider.getInstance().getMemberById(mMemberId);
        } else {
            finish();
        }
    }

    /**
     * Sets up the immersive bars, the family list, the scroll shadow, the month grid and the
     * toolbar buttons. FeatureConfig decides whether the slogan and storage entries are shown.
     */
    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .init();

        // The bar is as tall as the status bar plus the action bar, and it gets top padding equal
        // to the status bar height. Its background reaches under the transparent status bar while
        // the buttons sit below it.
        ViewHelper.resetLayoutParams(abRoot)
                .setHeight(ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getActionBarHeight(this))
                .requestLayout();
        abRoot.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // The holder wraps mRV before the layout manager and adapter are attached. Later code
        // casts mRV.getAdapter() to MemberFamilyAdapter, which relies on the adapter set here.
        holder = THLoadingHelper.getDefault().wrap(mRV);
        mRV.setLayoutManager(new LinearLayoutManager(this));
        final MemberFamilyAdapter adapter = new MemberFamilyAdapter();
        mRV.setAdapter(adapter);

        // The background is fixed at white, so the status bar is switched to dark font to stay
        // readable.
        abRoot.setBackgroundColor(mColorGradientUtil.getColor(1.0f));
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        int color = mColorGradientUtil2.getColor(1.0f);
        backBtn.setColorFilter(color);
        qrBtn.setColorFilter(color);
        moreBtn.setColorFilter(color);
        final NestedScrollView nsv = findViewById(R.id.member_detail_root_sv);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shadow strength is the scroll offset divided by the action bar height, capped at
                // 1. For example, with a 56 px bar, scrollY 28 gives 0.5, which is half of the
                // action_bar_shadow dimension, and any scrollY of 56 or more gives the full
                // shadow.
                float f = (float) v.getScrollY() / DeviceUtils.getActionBarHeight();
                if (f > 1.0f) {
                    f = 1.0f;
                }
                float progress = f;
                abRoot.setElevation(progress * ResourceUtils.getDimension(R.dimen.action_bar_shadow));
            }
        });
        recordsAdapter = new Member1p9RecordsAdapter();
        // Thirty zero entries so the grid has cells before the server's days arrive;
        // setBaby1p9Detail replaces them.
        int s[] = new int[30];
        recordsAdapter.setData(s);
        Calendar calendar = Calendar.getInstance();
        // Month name in the default locale, the year prefixed with a slash, and today's day of the
        // month passed to the adapter so it can mark today.
        tvCurMonth.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        tvCurYear.setText("/" + calendar.get(Calendar.YEAR));
        recordsAdapter.setToday(calendar.get(Calendar.DATE));
        rvRecords.setLayoutManager(new GridLayoutManager(this, 7));
        rvRecords.setAdapter(recordsAdapter);

        backBtn.setOnClickListener(view -> finish());
        qrBtn.setOnClickListener(v -> {
            // AntiShakeUtils drops rapid repeat taps so the QR screen is not opened twice.
            if(AntiShakeUtils.isInvalidClick(v)) return;
            if(mIMember != null) {
                MemberQRCodeActivity.Companion.launchActivity(this, mIMember.getMId(), true,
                        "baby_detail");
            }
        });
        moreBtn.setOnClickListener(v -> {
            Intent intent = new Intent(Member1p9DetailActivity.this, MemberDetailMoreActivity.class);
            // The more screen receives the member through the same sticky bean this screen reads.
            // Request code 10001 makes onActivityResult finish this screen when that screen
            // returns RESULT_OK.
            EventBus.getDefault().postSticky(new MemberDetailActivity.MemberDetailEnterBean(mIMember));
            startActivityForResult(intent, 10001);
        });
        // The grid, crown layout and toggle start hidden.
        rvRecords.setVisibility(View.GONE);
        loCrown.setVisibility(View.GONE);
        btnToggle.setVisibility(View.GONE);
        // The feature flag shows or hides the slogan and storage entries together.
        // loadDataFromServer can still hide the storage entry for a member whose data was deleted.
        if(FeatureConfig.isOnePlusNineCheckInEnabled()) {
            ivSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setVisibility(View.VISIBLE);
            tvSloganDesc.setVisibility(View.VISIBLE);
            layoutVipStorage.setVisibility(View.VISIBLE);
        } else {
            ivSlogan.setVisibility(View.GONE);
            tvSlogan.setVisibility(View.GONE);
            tvSloganDesc.setVisibility(View.GONE);
            layoutVipStorage.setVisibility(View.GONE);
        }
    }

    /**
     * Offers invite shortcuts for missing close relatives. The guide applies only to a child with
     * at least one family member whom the user can do more than view.
     */
    private void showOrHideInviteFamilyGuide() {
        // In any excluded case, only buttons and dividers 4 to 7 are hidden, and the panel becomes
        // INVISIBLE rather than GONE, so it still takes up layout space.
        if(mIMember == null || !mIMember.isChild() || mIMember.getFamilyMembers() == null || mIMember.getFamilyMembers().length <=0 || mIMember.isOnlyCanView()) {
            findViewById(R.id.family_invite_guide_btn4).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div4).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn5).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div5).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn6).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div6).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_btn7).setVisibility(View.GONE);
            findViewById(R.id.family_invite_guide_div7).setVisibility(View.GONE);
            emptyRoot.setVisibility(View.INVISIBLE);
            return;
        }

        // Only four relations are tracked. grandma_law and grandpa_law are matched but set no
        // flag, so they are neither counted as present nor offered for invitation.
        boolean hasMom = false;
        boolean hasDad = false;
        boolean hasGrandma = false;
        boolean hasGrandpa = false;

        IMember[] familyList = mIMember.getFamilyMembers();
        for (IMember member : familyList) {
            if ("mom".equals(member.getMRelationship())) {
                hasMom = true;
            } else if ("dad".equals(member.getMRelationship())) {
                hasDad = true;
            } else if ("grandma".equals(member.getMRelationship())) {
                hasGrandma = true;
            } else if ("grandpa".equals(member.getMRelationship())) {
                hasGrandpa = true;
            } else if ("grandma_law".equals(member.getMRelationship())) {
            } else if ("grandpa_law".equals(member.getMRelationship())) {
            }
        }

        // Missing relations are collected in the fixed order mom, dad, grandma, grandpa, so the
        // list holds at most four entries.
        List<String> list = new ArrayList<>();
        if (!hasMom) {
            list.add("mom");
        }
        if (!hasDad) {
            list.add("dad");
        }
        if (!hasGrandma) {
            list.add("grandma");
        }
        if (!hasGrandpa) {
            list.add("grandpa");
        }

        TextView[] views = {findViewById(R.id.family_invite_guide_tv1),
                findViewById(R.id.family_invite_guide_tv2),
                findViewById(R.id.family_invite_guide_tv3),
                findViewById(R.id.family_invite_guide_tv4),
                findViewById(R.id.family_invite_guide_tv5),
                findViewById(R.id.family_invite_guide_tv6),
                findViewById(R.id.family_invite_guide_tv7)};
        LinearLayout[] btns = {findViewById(R.id.family_invite_guide_btn1),
                findViewById(R.id.family_invite_guide_btn2),
                findViewById(R.id.family_invite_guide_btn3),
                findViewById(R.id.family_invite_guide_btn4),
                findViewById(R.id.family_invite_guide_btn5),
                findViewById(R.id.family_invite_guide_btn6),
                findViewById(R.id.family_invite_guide_btn7)};
        View[] divs = {findViewById(R.id.family_invite_guide_div1),
                findViewById(R.id.family_invite_guide_div2),
                findViewById(R.id.family_invite_guide_div3),
                findViewById(R.id.family_invite_guide_div4),
                findViewById(R.id.family_invite_guide_div5),
                findViewById(R.id.family_invite_guide_div6),
                findViewById(R.id.family_invite_guide_div7)};

        // Each of the seven slots gets one of three roles: the first list.size() slots get a
        // relation, the next slot gets "other family", and the rest are hidden. For example, a
        // family with mom and grandpa gives [dad, grandma]: slots 0 and 1 show those relations,
        // slot 2 shows other, and slots 3 to 6 are hidden. Because the list never exceeds four,
        // slots 5 and 6 are always hidden on this path.
        for (int i = 0; i < 7; i++) {
            if(i < list.size()) {
                String relation = list.get(i);
                views[i].setText(StringHelper.getRelationVisibleByKey(relation));
                // The relation is stored in the view tag, and the listener reads it back from the
                // tag.
                btns[i].setTag(relation);
                btns[i].setVisibility(View.VISIBLE);
                divs[i].setVisibility(View.VISIBLE);
                btns[i].setOnClickListener(v -> {
                    String tag = (String) v.getTag();
                    THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide", "relation", tag);
                    // The invite grants can_upload on this member together with the chosen
                    // relation; the caller's "from" extra is passed on as the source.
                    InviteBabyPermissionBean permissionBean = new InviteBabyPermissionBean("can_upload", getShareMemberList("can_upload", tag));
                    Pig2019InviteMsgHelper.getInstance().inviteBySource(Member1p9DetailActivity.this, UserProvider.getUserId() + "", "SHARE_MORE", true, permissionBean, getIntent().getStringExtra("from"));
                });
            } else if(i == list.size()) {
                // The "other family" slot clears the tag and opens the general invite guide for
                // this member.
                views[i].setText(R.string.other_family);
                btns[i].setTag(null);
                btns[i].setVisibility(View.VISIBLE);
                divs[i].setVisibility(View.VISIBLE);
                btns[i].setOnClickListener(v -> {
                    THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide", "relation", "other");
                    InviteFamilyGuideActivity.launchActivity(Member1p9DetailActivity.this, mIMember.getMId(), null, null, "detail");
                });
            } else {
                btns[i].setVisibility(View.GONE);
                divs[i].setVisibility(View.GONE);
            }
        }
        ((TextView)findViewById(R.id.tvFHDTip)).setVisibility(View.INVISIBLE);
        emptyRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a one-element list that pairs the current member with the given permission and
     * relation key. It reads mIMember when a button is clicked, not when the listener was created.
     */
    private List<InviteBabyPermissionBean> getShareMemberList(String permission, String relationKey) {
        List<InviteBabyPermissionBean> relations = new ArrayList<>();
        InviteBabyPermissionBean relation = new InviteBabyPermissionBean(mIMember);
        relation.permission = permission;
        relation.relation = relationKey;
        relations.add(relation);
        return relations;
    }

    /**
     * EventBus registration happens in loadDataOnCreate, so the check avoids unregistering a
     * screen that never registered, for example one that finished early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The drag-to-dismiss helper gets the first chance at the back press. The activity stays open
     * only when the helper reports that it handled it.
     */
    @Override
    public void onBackPressed() {
        if(dtoHelper != null && dtoHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Registering before any request starts lets this screen receive the events the load triggers.
     * The cached member is drawn at once, and the server data then refreshes it.
     */
    @Override
    protected void loadDataOnCreate() {
        EventBus.getDefault().register(this);
        if(mIMember != null) {
            setData(mIMember);
        }

        holder.showLoading();

        loadDataFromServer();
        dtoHelper = new DragToOffHelper(this);
        // This runs even when no cached member was set. In that case mIMember is null and the
        // guide stays hidden until setData runs with the server bean.
        showOrHideInviteFamilyGuide();
    }

    /**
     * Starts the family detail request, and then, if the member is cached, fills in the
     * VIP-dependent text and starts the statistics request. The two requests run independently.
     */
    private void loadDataFromServer() {
        FamilyServerFactory.getFamilyDetailById(mMemberId, new THDataCallback<FamilyRelation>() {
            @Override
            public void dataLoadSuccess(int code, FamilyRelation bean) {
                // Only a member already in the cache is updated. The screen is updated either way.
                IMember old = MemberProvider.getInstance().getMemberById(mMemberId);
                if (old != null) {
                    old.setRemarksName(bean.getRemarksName());
                    old.setMFamily(bean.family);
                    MemberProvider.getInstance().updateMemberCache(old);
                }
                ((MemberFamilyAdapter)mRV.getAdapter()).setMainMember(bean);
                // Refreshes the whole member cache. On success it sets the flag before posting
                // MemberUpdateEvent, so this screen's own subscriber does not reload again.
                MemberProvider.getInstance().refreshFromServer("member_datail", new DataCallback() {
                    @Override
                    public void dataLoadSuccess(Object data, Object... objects) {
                        isPostEventeByMyself = true;
                        EventBus.getDefault().post(new MemberUpdateEvent(bean));
                    }

                    @Override
                    public void dataLoadFail(Object... objects) {

                    }
                });
                holder.showContent();
                // The server bean replaces the cached member on screen. This is also the point
                // where a null mIMember from launch gets filled.
                setData(bean);
                invalidateOptionsMenu();
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                THToast.show(R.string.data_load_failed);
                holder.showContent();
                // A failed family request closes the screen after the toast.
                finish();
            }
        });

        // The statistics section needs the cached member for its VIP state and baby id. Without
        // one, only the family request runs.
        IMember member = MemberProvider.getInstance().getMemberById(mMemberId);
        if(member == null) return;
        // The blocking layer and crown alpha are reset first because this method runs again after
        // update and purchase events.
        layoutBlock.setVisibility(View.GONE);
        loCrown.setAlpha(1);
        if(member.isMVIP()) {
            // VIP members get fixed text and the VIP state label. Others get the slogan resources,
            // the buy button label, and possibly the blocked state below.
            tvSlogan.setText("本月上傳記錄");
            tvSloganDesc.setText("全家每天可無限制上傳記錄寶寶的成長");
            tvVipDetail.setText(R.string.vip_baby_state);
        } else {
            tvSlogan.setText(R.string.vip_1plus9_slogan);
            tvSloganDesc.setText("全家人都能使用Bebememo透過多種方式記錄孩子的成長。連續每個月保持記錄成長，即可持續享用免費存儲服務");
            tvVipDetail.setText(R.string.vip_1plus9_buy_btn);
            // A data_deleted status in the baby config shows the blocking layer over the
            // statistics, dims the crown to 20% opacity and hides the storage entry.
            if (mIMember.getBaby() != null && mIMember.getBaby().config != null
                    && "data_deleted".equals(mIMember.getBaby().config.flexible_coversion_1v9_status)) {
                layoutBlock.setVisibility(View.VISIBLE);
                loCrown.setAlpha(0.2f);
                layoutVipStorage.setVisibility(View.GONE);
            }
        }
        // Setting the state to true and then toggling collapses the grid on every load.
        expandMonthRecords = true;
        toggleMonthRecords();
        // A failed statistics request changes nothing, so the figures from the previous load stay
        // on screen.
        BabyServerFactory.getBaby1p9Detail(member.getBabyId(), new THDataCallback<Member1p9DetailServerModel>() {
            @Override
            public void dataLoadSuccess(int code, Member1p9DetailServerModel bean) {
                setBaby1p9Detail(bean);
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {

            }
        });
    }

    /**
     * Renders a member into the header and the family list. A null member finishes the activity;
     * onResume can pass null when the cache no longer holds this member.
     */
    private void setData(IMember member) {
        mIMember = member;
        if(member == null) {
            finish();
            return;
        }
        // The QR button is shown only for children.
        qrBtn.setVisibility(member.isChild() ? View.VISIBLE : View.GONE);
        // An empty avatar or one that is not a server URI is drawn by the member itself, which
        // covers a local path set right after picking. Server URIs load as a circle through
        // ImageLoaderHelper.
        if(TextUtils.isEmpty(mIMember.getMAvatar()) || !THUploadTask.isTHServerUri(member.getMAvatar())) {
            mIMember.showMemberAvatar(mAvatarIV);
        } else {
            ImageLoaderHelper.getInstance().showCircle(mIMember.getMAvatar(), mAvatarIV);
        }
        mNameTV.setText(mIMember.getMName());
        tvBabyUpgrade.setText(mIMember.isMVIP() ? R.string.vip_1plus9_vip_baby : R.string.vip_1plus9_vip_baby_upgrade);
        // Adopted members show their phone, formatted for display, or phone-or-email when the
        // phone is empty. Other members show their birthday and age text.
        if(mIMember.isAdopted()) {
            if(TextUtils.isEmpty(mIMember.getMPhone())) {
                mPhoneTV.setText(mIMember.getPhoneOrEmail());
            } else {
                mPhoneTV.setText(StringHelper.showPrettyPhoneNum(mIMember.getMPhone()));
            }
        } else {
            mPhoneTV.setText(mIMember.getMDisplayBirthdayAge());
        }

        // Admins and the user's own profile get the change-avatar controls. A tap on the avatar
        // itself is checked separately by canEditProfile, which looks only at admin.
        if(mIMember.isAdmin() || mIMember.isMyself()) {
            findViewById(R.id.member_detail_change_avatar_ic).setVisibility(View.VISIBLE);
            btnChangeAvatar.setVisibility(View.VISIBLE);
            icArrow1.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.member_detail_change_avatar_ic).setVisibility(View.GONE);
            btnChangeAvatar.setVisibility(View.GONE);
            icArrow1.setVisibility(View.GONE);
        }

        // Confirmed family members come first and pending ones after. A null or empty array adds
        // nothing.
        IMember[] mList = mIMember.getFamilyMembers();
        IMember[] pList = mIMember.getPendingFamilyMembers();
        List<IMember> dataList = new ArrayList<>();
        if(mList != null && mList.length > 0) {
            dataList.addAll(Arrays.asList(mList));
        }
        if(pList != null && pList.length > 0) {
            dataList.addAll(Arrays.asList(pList));
        }

        ((MemberFamilyAdapter)mRV.getAdapter()).setData(dataList);
        // The section title is hidden when both arrays are empty.
        if(dataList.isEmpty()) {
            findViewById(R.id.member_detail_family_list_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.member_detail_family_list_title).setVisibility(View.VISIBLE);
        }
        // Both calls read mIMember, so they must run after it is reassigned above.
        showOrHideInviteFamilyGuide();
        setUploadMembers();
    }

    /**
     * Each section missing from the response leaves its counters at zero, and a null response
     * shows all zeros. The compare rate is a fraction turned into a truncated percent: 0.876
     * becomes 87.
     */
    private void setBaby1p9Detail(Member1p9DetailServerModel member) {
        this.model = member;
        int total = 0;
        int ratio = 0;
        int photo = 0;
        int video = 0;
        int text = 0;
        int days = 0;
        int uploadPhoto = 0;
        int uploadVideo = 0;
        int uploadText = 0;
        int comments = 0;
        int likes = 0;
        if(member != null) {
            total = member.uploadDaysCount;
            ratio = (int)(member.compareRate * 100f);
            if(member.uploadCounts != null) {
                photo = member.uploadCounts.picture;
                video = member.uploadCounts.video;
                text = member.uploadCounts.text;
            }
            if(member.uploadDaysInMonth != null) {
                days = member.uploadDaysInMonth.uploadEventsCount;
                // The server's day array replaces the thirty-zero placeholder set in
                // initActivityBaseView.
                recordsAdapter.setData(member.uploadDaysInMonth.days);
                recordsAdapter.notifyDataSetChanged();
            }
            if(member.uploadCountsInMonth != null) {
                uploadPhoto = member.uploadCountsInMonth.picture;
                uploadVideo = member.uploadCountsInMonth.video;
                uploadText = member.uploadCountsInMonth.text;
            }
            if(member.socialCountsInMonth != null) {
                comments = member.socialCountsInMonth.comments;
                likes = member.socialCountsInMonth.likes;
            }
            // model is assigned at the top of this method, so setUploadMembers already sees this
            // response.
            setUploadMembers();

            if(member.hint != null) {
                loHint.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().show(member.hint.icon, ivHint);
                tvHintTitle.setText(member.hint.title);
                tvHintDesc.setText(member.hint.description);
                // Color.parseColor throws IllegalArgumentException on a malformed string. When
                // that happens, colors applied before the bad one stay and the ones after it are
                // skipped.
                try {
                    if (!TextUtils.isEmpty(member.hint.title_color)) {
                        int color = Color.parseColor(member.hint.title_color);
                        tvHintTitle.setTextColor(color);
                    }
                    if (!TextUtils.isEmpty(member.hint.description_color)) {
                        int color = Color.parseColor(member.hint.description_color);
                        tvHintDesc.setTextColor(color);
                    }
                    if (!TextUtils.isEmpty(member.hint.detail_background)) {
                        int color = Color.parseColor(member.hint.detail_background);
                        fakeHintBg.setBackgroundTintList(ColorStateList.valueOf(color));
                    }
                    if (!TextUtils.isEmpty(member.hint.detail_border)) {
                        int color = Color.parseColor(member.hint.detail_border);
                        loHint.setBackgroundTintList(ColorStateList.valueOf(color));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                loHint.setVisibility(View.GONE);
            }
        }
        // These labels are written even when the response is null, which resets them to zero.
        tvTotalCount.setText(String.valueOf(total));
        tvPhotoCount.setText(String.valueOf(photo));
        tvVideoCount.setText(String.valueOf(video));
        tvDiaryCount.setText(String.valueOf(text));
        tvCurMonthCount.setText(ResourceUtils.getString(R.string.n_days, days));
        tvCrown.setText(ResourceUtils.getString(R.string.vip_1plus9_beyond_percent_family, ratio + "%"));
        // The good crown shows whenever there was at least one upload day this month.
        ivCrown.setImageResource(days > 0 ? R.drawable.ic_1plus9_crown_good : R.drawable.ic_1plus9_crown_bad);

        // Counts are wrapped in bold black font tags inside the template string, and Html.fromHtml
        // with flag 0 uses legacy mode. For example, 3 photos becomes a bold " 3" followed by the
        // photo counter word, then the photo label.
        tvCurMonthUploads.setText(Html.fromHtml(ResourceUtils.getString(R.string.vip_1plus9_monthly_stats_uploads,
                "<font color='#000000'><b> " + uploadPhoto + ResourceUtils.getString(R.string.counter_word_photo) + " </b></font>" + ResourceUtils.getString(R.string.label_search_photo) +
                " + <font color='#000000'><b> " + uploadVideo + ResourceUtils.getString(R.string.counter_word_video) + " </b></font>" + ResourceUtils.getString(R.string.label_search_video) +
                " + <font color='#000000'><b> " + uploadText + ResourceUtils.getString(R.string.counter_word_diary) + " </b></font>" + ResourceUtils.getString(R.string.label_search_diary)), 0));

        // An English locale appends "s" to the like and comment labels. The suffix is added
        // whatever the count is.
        String plural = DeviceUtils.isEnglish() ? "s" : "";
        tvCurMonthSocials.setText(Html.fromHtml(ResourceUtils.getString(R.string.vip_1plus9_monthly_stats_socials,
                "<font color='#000000'><b> " + likes + ResourceUtils.getString(R.string.counter_word_social) + " </b></font>" + ResourceUtils.getString(R.string.like) + plural +
                        " + <font color='#000000'><b> " + comments + ResourceUtils.getString(R.string.counter_word_social) + " </b></font>" + ResourceUtils.getString(R.string.comment) + plural), 0));
    }

    /**
     * Turns this month's uploader ids into family relation labels joined with "、". For example,
     * uploaders 12 and 34, both in the family, give "labelA、labelB". Uploaders not found in the
     * family are skipped, and the trailing separator is removed. With no match, the "none" string
     * is shown.
     */
    private void setUploadMembers() {
        String members = null;
        if(model != null && model.uploadUsersInMonth != null && !model.uploadUsersInMonth.isEmpty()
                && mIMember.getFamilyMembers() != null) {
            StringBuilder builder = new StringBuilder();
            for(Member1p9DetailServerModel.UploadUserModel user : model.uploadUsersInMonth) {
                for(IMember one : mIMember.getFamilyMembers()) {
                    // Server ids are numbers and member ids are strings, so the comparison is done
                    // on string values.
                    if(one.getMId().equals(String.valueOf(user.user_id))) {
                        builder.append(one.getMDisplayRelation4Baby());
                        builder.append("、");
                    }
                }
            }
            if(builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            members = builder.toString();
        }
        if(!TextUtils.isEmpty(members)) {
            tvCurMonthMembers.setText(Html.fromHtml(ResourceUtils.getString(R.string.vip_1plus9_monthly_stats_members, members), 0));
        } else {
            tvCurMonthMembers.setText(R.string.vip_1plus9_monthly_record_none);
        }
    }

    /**
     * Flips the state, sets the adapter's expansion and arrow icon to match, and redraws the grid.
     */
    private void toggleMonthRecords() {
        expandMonthRecords = !expandMonthRecords;
        if(expandMonthRecords) {
            recordsAdapter.setExpand(true);
            btnToggle.setImageResource(R.drawable.ic_1plus9_arrow_up);
        } else {
            recordsAdapter.setExpand(false);
            btnToggle.setImageResource(R.drawable.ic_1plus9_arrow_down);
        }
        recordsAdapter.notifyDataSetChanged();
    }

    /**
     * Every resume redraws the member from the cache by id. If the cache no longer has that id,
     * setData receives null and the screen finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRV.getAdapter().notifyDataSetChanged();
        if(mIMember != null) {
            setData(MemberProvider.getInstance().getMemberById(mIMember.getMId()));
        }
    }

    /**
     * Reloads only for an event about this member that this screen did not post and that is not
     * avatar-only. The flag is cleared by whichever event arrives next, whatever member it
     * concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberUpdateEvent updateEvent) {
        boolean updatedByMyself = isPostEventeByMyself;
        isPostEventeByMyself = false;
        boolean b = !updatedByMyself
                && mIMember != null && mIMember.getMId().equals(updateEvent.member.getMId())
                && !updateEvent.forAvatarUpdate;
        if (b) {
            loadDataFromServer();
            return;
        }
    }

    /**
     * A change to the user's own info reloads the screen only when it shows the user's own
     * profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdatedEvent event) {
        if (mIMember != null && mIMember.isMyself()) {
            loadDataFromServer();
        }
    }

    /**
     * Any purchase reloads the screen so the VIP state and statistics are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        loadDataFromServer();
    }

    /**
     * Copies the phone or email to the clipboard. It returns true, consuming the long press, only
     * when there was something to copy.
     */
    @OnLongClick(R.id.member_detail_phone_tv)
    boolean copyPhoneNum(View v) {
        String result = null;
        if(mIMember != null) {
            result = mIMember.getPhoneOrEmail();
        }
        if(!TextUtils.isEmpty(result)) {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("phoneNum", result);
            cm.setPrimaryClip(mClipData);
            THToast.show(R.string.copyToClipboardDone);
            return true;
        }
        return false;
    }

    /**
     * Tapping the avatar lets an admin pick a new square image and shows everyone else the full
     * photo. The change-avatar button, the name and the invite guide text reach the default
     * branch: the user's own profile opens user editing, and an admin who can do more than view
     * opens member editing.
     */
    @OnClick({R.id.member_detail_avatar_iv, R.id.btnChangeAvatar, R.id.member_detail_name_tv,
            R.id.member_add_btn, R.id.family_invite_guide_btn_tv, R.id.btnToggle, R.id.layoutBlock, R.id.tvRecent,
            R.id.btnUpgrade, R.id.layoutVipStorage, R.id.ivSlogan, R.id.tvSlogan, R.id.tvSloganDesc})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.member_detail_avatar_iv:
                if(mIMember != null) {
                    if(canEditProfile()) {
                        GetMediaActivity.launchToSquareActivity(this);
                    } else {
                        dtoHelper.showSinglePhoto(mAvatarIV, mIMember.getMAvatar());
                    }
                }
                break;
            default:
                if(mIMember != null && mIMember.isMyself()) {
                    EditUserInfoActivity.launchActivity(this);
                } else if(mIMember != null && mIMember.isAdmin() && !mIMember.isOnlyCanView()) {
                    MemberEditActivity.launchActivity(this, mIMember);
                }
                break;
            // The add button opens the general invite guide for this member.
            case R.id.member_add_btn: {
                InviteFamilyGuideActivity.launchActivity(Member1p9DetailActivity.this, mIMember.getMId(), null, null, "detail");
            }
            break;
            case R.id.btnToggle:
                toggleMonthRecords();
                break;
            // The upgrade button, the blocking layer and the storage entry all open the VIP detail
            // page with "storage" as the source.
            case R.id.btnUpgrade:
            case R.id.layoutBlock:
            case R.id.layoutVipStorage:
                VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, mIMember.getBabyId(), "storage");
                break;
            // Any part of the slogan opens the rules popup.
            case R.id.ivSlogan:
            case R.id.tvSlogan:
            case R.id.tvSloganDesc:
                new Rule1p9Popup(this).show();
                break;
            case R.id.tvRecent:
                RecentVisitActivity.launchActivity(this, mIMember);
                break;
        }
    }

    /**
     * Only admins may replace the avatar from the avatar tap; a null member counts as no
     * permission.
     */
    private boolean canEditProfile() {
        if(mIMember == null) return false;
        return mIMember.isAdmin();
    }

    /**
     * Set just before this screen posts a MemberUpdateEvent. The subscriber reads it and clears
     * it, which stops the screen's own posts from causing a reload.
     */
    boolean isPostEventeByMyself = false;

    /**
     * Media results carry an "output" file path, and only an existing, non-empty file is used.
     * Request 8000 updates the avatar, the cover request code updates the background, and other
     * results fall through to the checks below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String outputPath = data.getStringExtra("output");
            if (outputPath != null) {
                File file = new File(outputPath);
                if (file.exists() && file.length() > 0) {
                    if (requestCode == 8000) {
                        // The previous avatar is kept so that a failed upload can restore it.
                        final String oldAvatar = mIMember.getMAvatar();
                        mIMember.setMAvatar(outputPath);
                        mIMember.showMemberAvatar(mAvatarIV);
                        isPostEventeByMyself = true;
                        // The avatar changes on screen and in other listeners before the server
                        // confirms it. The event is marked as avatar-only.
                        EventBus.getDefault().post(new MemberUpdateEvent(true, mIMember));
                        // Face features are cleared on a background thread, and any error there is
                        // ignored.
                        ThreadHelper.runOnBG(() -> {
                            try {
                                mIMember.clearFaceFeature();
                            } catch (Throwable e) {
                                //no op
                            }
                        });
                        FamilyServerFactory.update(mIMember, new THDataCallback<UserRelation>() {
                            @Override
                            public void dataLoadSuccess(int statusCode, UserRelation bean) {
                                // On success the cache takes the server's copy, and for the user's
                                // own profile the signed-in user is replaced too.
                                MemberProvider.getInstance().updateMemberCache(bean);
                                if(bean.isMyself()) {
                                    UserProvider.setUser(bean.withUser);
                                }
                                EventBus.getDefault().post(new MemberCacheRefreshEvent());
                            }

                            @Override
                            public void dataLoadFail(int statusCode, ServerError error) {
                                // On failure the old avatar is restored and announced with the
                                // same avatar-only event.
                                mIMember.setMAvatar(oldAvatar);
                                mIMember.showMemberAvatar(mAvatarIV);
                                isPostEventeByMyself = true;
                                EventBus.getDefault().post(new MemberUpdateEvent(true, mIMember));
                                THToast.show(R.string.shop_upload_photos_failed);
                            }
                        });
                    } else if (requestCode == BABY_INFO_CHANGE_COVER_GET_PHOTO) {
                        // The cover upload shows a progress dialog, which both outcomes dismiss.
                        showDataLoadProgressDialog();
                        FamilyServerFactory.updateBackground(mMemberId, outputPath, new THDataCallback<UserRelation>() {
                            @Override
                            public void dataLoadSuccess(int statusCode, UserRelation bean) {
                                MemberProvider.getInstance().updateMemberCache(bean);
                                isPostEventeByMyself = true;
                                EventBus.getDefault().post(new MemberUpdateEvent(bean));
                                hideProgressDialog();
                                THToast.show(R.string.prompt_update_successfully);
                            }

                            @Override
                            public void dataLoadFail(int statusCode, ServerError error) {
                                hideProgressDialog();
                                THToast.show(R.string.shop_upload_photos_failed);
                            }
                        });
                    }
                }
                // Any OK result with an output path returns here, even when the file is missing or
                // the request code matches neither branch.
                return;
            }
        }
        // Request 1901 reloads on success. Request 10001, the more screen, closes this screen on
        // success.
        if(requestCode == 1901 && resultCode == RESULT_OK) {
            loadDataFromServer();
        } else if(requestCode == 10001) {
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Public entry by id. It uses the cached member when one exists.
     */
    public static void launchActivity(Context context, String id) {
        launchActivity(context, id, null, null);
    }

    public static void launchActivity(Context context, IMember member) {
        launchActivity(context, member, false, true);
    }

    /**
     * A cached member with no relation takes the sticky-event path. Otherwise the id, relation and
     * code travel as extras, and the member is resolved in getIntentDataInActivityBase.
     */
    private static void launchActivity(Context context, String id, String code, String relation) {
        IMember member = MemberProvider.getInstance().getMemberById(id);
        if(member != null && TextUtils.isEmpty(relation)) {
            launchActivity(context, member);
        } else {
            Intent intent = new Intent(context, Member1p9DetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("key_name", relation);
            intent.putExtra("key", code);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the member through a sticky event read by getIntentDataInActivityBase. "from" holds
     * the caller's simple class name and is later passed to the invite helper.
     */
    private static void launchActivity(Context context, IMember member, boolean guide, boolean showEvents) {
        Intent intent = new Intent(context, Member1p9DetailActivity.class);
        intent.putExtra("flag", guide);
        intent.putExtra("from", context.getClass().getSimpleName());
        intent.putExtra("tag_show_events", showEvents);
        EventBus.getDefault().postSticky(new MemberDetailActivity.MemberDetailEnterBean(member));
        context.startActivity(intent);
    }

    /**
     * Builds an intent with only the id, so the member is resolved from the cache when the screen
     * starts.
     */
    public static Intent getLaunchIntent(Context context, String memberId) {
        Intent intent = new Intent(context, Member1p9DetailActivity.class);
        intent.putExtra("id", memberId);
        return intent;
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    public int onCreateBase() {
        return R.layout.member_1p9_detail_activity;
    }

// <editor-fold desc="Dtd helper">
    DragToOffHelper dtoHelper;
// </editor-fold>
}
