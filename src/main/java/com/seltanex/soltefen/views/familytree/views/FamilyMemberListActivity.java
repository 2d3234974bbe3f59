/*
 * Shows the family members of one main member. The current user gets a row of their own, and an
 * adapter lists everyone else with invite actions. Callers go through `launchActivity`, which
 * hands the data over as a sticky EventBus event. `getIntentDataInActivityBase` reads that event
 * into fields, and `loadDataOnCreate` builds the views from those fields. `onDestroy` drops the
 * event once the page finishes. The fields start as defaults, so a missing event leaves an empty
 * list and a null main member.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ext.ResourceExtKt;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.familytree.memberlist.FamilyDetailActivity;
import com.seltanex.soltefen.views.familytree.views.helper.MemberFamilyAdapter;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberListActivity extends BaseActivityV2 {

    private View actionBar;
    private RecyclerView familyMemberList;

    private TextView fhdTip;
    private View myselfRow;
    private TextView myselfDesc;

    private IMember mainMember;
    /**
     * Starts empty so `loadDataOnCreate` still works when no sticky event was found.
     */
    private ArrayList<IMember> familyMembers = new ArrayList<>();
    private String from;
    /**
     * The number of leading entries in `familyMembers` that count as existing family. It decides
     * which invite path a row click takes.
     */
    private int originalFamilyCount;
    private FamilyMemberListEnterBean enterBean;

    /**
     * Value holder sent through EventBus. Its fields are final, but the list inside it can still
     * be changed.
     */
    private static final class FamilyMemberListEnterBean {
        final IMember mainMember;
        final ArrayList<IMember> familyMembers;
        final String from;
        final int originalFamilyCount;

        FamilyMemberListEnterBean(IMember mainMember, ArrayList<IMember> familyMembers, String from, int originalFamilyCount) {
            this.mainMember = mainMember;
            this.familyMembers = familyMembers;
            this.from = from;
            this.originalFamilyCount = originalFamilyCount;
        }
    }

    /**
     * 从指定页面移动bean data到{@link #getIntentDataInActivityBase(Bundle)};<br/>
     * sticky事件在页面结束时于{@link #onDestroy()}中删除。
     */
    public static void launchActivity(Context context, IMember mainMember, ArrayList<IMember> familyMembers, String from, int originalFamilyCount){
        // A sticky post replaces any earlier sticky event of the same class, so the latest launch
        // wins.
        EventBus.getDefault().postSticky(new FamilyMemberListEnterBean(mainMember, familyMembers, from, originalFamilyCount));
        Intent intent = new Intent(context, FamilyMemberListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onCreateBase() {
        return R.layout.family_member_list_activity;
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        FamilyMemberListEnterBean bean = EventBus.getDefault().getStickyEvent(FamilyMemberListEnterBean.class);
        if (bean != null) {
            // A copy stays as the sticky event until this page finishes, so a recreated page reads
            // the list as it was before the user's own entry was removed.
            if (savedInstanceState == null) {
                enterBean = new FamilyMemberListEnterBean(bean.mainMember, new ArrayList<>(bean.familyMembers), bean.from, bean.originalFamilyCount);
                EventBus.getDefault().postSticky(enterBean);
                // This keeps the caller's own list object, so removing the current user later also
                // changes the list the caller passed in.
                familyMembers = bean.familyMembers;
            } else {
                enterBean = bean;
                // On recreation the page takes its own copy, so the sticky copy stays whole for
                // further recreations.
                familyMembers = new ArrayList<>(bean.familyMembers);
            }
            mainMember = bean.mainMember;
            from = bean.from;
            originalFamilyCount = bean.originalFamilyCount;
        }
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();

        ResourceExtKt.insetsFull(findViewById(R.id.family_member_list_root));

        actionBar = findViewById(R.id.family_member_list_action_bar);
        // Elevation starts flat and grows with scrolling in the listener below.
        actionBar.setElevation(0);

        findViewById(R.id.family_member_list_back).setOnClickListener(v -> finish());

        NestedScrollView scrollView = findViewById(R.id.family_member_list_scroll);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The ratio is scroll offset over action bar height, capped at 1. For example, with a
            // 168px bar and scrollY 84, the ratio is 0.5 and the bar gets half the shadow
            // dimension. Any scroll from 168px on gives the full shadow.
            float ratio = Math.min(1f, scrollY / ((float) DeviceUtils.getActionBarHeight()));
            actionBar.setElevation(ResourceUtils.getDimension(R.dimen.action_bar_shadow) * ratio);
        });

        familyMemberList = findViewById(R.id.family_member_list_rv);
        familyMemberList.setLayoutManager(new LinearLayoutManager(this));
        familyMemberList.setNestedScrollingEnabled(false);

        fhdTip = findViewById(R.id.family_member_list_fhd_tip);
        myselfRow = findViewById(R.id.family_member_list_myself);
        myselfDesc = findViewById(R.id.family_member_list_myself_desc);
    }

    @Override
    protected void loadDataOnCreate() {
        // The event is recorded only for a live page whose main member has a positive baby id.
        if (!isFinishing() && mainMember != null && mainMember.getBabyId() > 0) {
            THStatisticsUtils.recordEvent(mainMember.getBabyId(), "family_member_list_enter");
        }
        // The set compares by object identity, not `equals`. It is filled before the current user
        // is removed. The `min` keeps the sublist in range: a count of 10 with 5 members takes all
        // 5, and a count of 3 takes the first 3.
        Set<IMember> originalFamily = Collections.newSetFromMap(new IdentityHashMap<>());
        originalFamily.addAll(familyMembers.subList(0, Math.min(originalFamilyCount, familyMembers.size())));
        IMember myselfMember = null;
        // Picks the first non-null member marked as the current user. Null entries are skipped.
        for (IMember member : familyMembers) {
            if (member != null && member.isMyself()) {
                myselfMember = member;
                break;
            }
        }
        if (myselfMember != null) {
            // The current user is taken out of the adapter's list and shown only in the dedicated
            // row.
            familyMembers.remove(myselfMember);
            myselfDesc.setText(getMemberDescription(myselfMember));
            IMember myself = myselfMember;
            myselfRow.setOnClickListener(v -> {
                // The row does nothing unless the main member is an admin. A child opens the
                // member detail page, and anyone else opens the family detail page.
                if (mainMember == null || !mainMember.isAdmin()) {
                    return;
                }
                if (myself.isChild()) {
                    MemberDetailActivity.launchActivity(this, myself.getMId());
                    return;
                }
                FamilyDetailActivity.launchActivity(this, mainMember, myself);
            });
        } else {
            myselfDesc.setText("");
            myselfRow.setOnClickListener(null);
        }
        IMember[] familyMemberIds = mainMember == null ? null : mainMember.getFamilyMembers();

        // The tip is shown only when every condition holds. Otherwise its visibility stays as the
        // layout sets it.
        if(DeviceUtils.isKorea()
                && mainMember != null
                && mainMember.isChild()
                && !mainMember.isOnlyCanView()
                && familyMemberIds != null
                && familyMemberIds.length > 0) {
            fhdTip.setVisibility(View.VISIBLE);
            // 非VIP且家庭成员不超过1人时显示邀请提示，其他情况显示FHD说明
            fhdTip.setText(
                    (mainMember.isMVIP() || mainMember.getFamilyMembersCount() > 1)
                            ? R.string.family_detail_support_fhd : R.string.register_invite_fhd_tip);
        }

        MemberFamilyAdapter adapter = new MemberFamilyAdapter();
        adapter.setMainMember(mainMember);
        // A click on a member in the first `originalFamilyCount` entries opens the invite guide
        // with that member's relationship. A click on a later member without a relationship opens
        // the guide with no relation. Any other click builds a can_upload permission bean and
        // starts a share invite.
        adapter.setOnInviteClick(familyMember -> {
            if (mainMember == null || isFinishing()) {
                return Unit.INSTANCE;
            }
            if(originalFamily.contains(familyMember)) {
                InviteFamilyGuideActivity.launchActivity(
                        this,
                        mainMember.getMId(),
                        null,
                        familyMember == null ? null : familyMember.getMRelationship(),
                        "detail_item");
                return Unit.INSTANCE;
            }
            String relation = familyMember == null ? null : familyMember.getMRelationship();
            if(relation == null) {
                //不设置关系
                THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide", "relation", "other");
                InviteFamilyGuideActivity.launchActivity(this, mainMember.getMId(), null, null,"detail");
            } else {
                THStatisticsUtils.recordEventOnlyToFB("A_md_invite_guide", "relation", relation);
                InviteBabyPermissionBean bean = new InviteBabyPermissionBean(mainMember);
                bean.permission = "can_upload";
                bean.relation = relation;
                ArrayList<InviteBabyPermissionBean> list = new ArrayList<>();
                list.add(bean);
                InviteBabyPermissionBean sbsPermissionBean = new InviteBabyPermissionBean("can_upload", list);
                // The user id is turned into a string by concatenation. `from` passes the launch
                // source through to the invite helper.
                Pig2019InviteMsgHelper.getInstance().inviteBySource(this, UserProvider.getUserId() + "", "SHARE_MORE", true, sbsPermissionBean, from);
            }
            return Unit.INSTANCE;
        });
        // The adapter gets the list after the current user was removed.
        adapter.setData(familyMembers);
        familyMemberList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The event is removed when the page finishes so a later launch cannot pick up stale data.
        if (isFinishing() && enterBean != null) {
            EventBus.getDefault().removeStickyEvent(enterBean);
        }
        super.onDestroy();
    }

    /**
     * With no main member, or one in the user's own family, the text is relation and role.
     * Otherwise children, and everyone when the main member is not an admin, show only the friend
     * label. Adults seen by an admin show the friend label with their role.
     */
    private String getMemberDescription(IMember member) {
        if (mainMember == null || mainMember.isOurFamily()) {
            return member.getMDisplayRelation4Baby() + " | " + Role.getRole(member.getPermission());
        }
        if (member.isChild() || !mainMember.isAdmin()) {
            return getString(R.string.friend);
        }
        return getString(R.string.friend) + " | " + Role.getRole(member.getPermission());
    }
}
