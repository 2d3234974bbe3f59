/*
 * Shows a full-width dialog with a horizontal row of members the user can upload for or is, plus a
 * privacy list and a family-member strip for the selected member. showDialog builds the member
 * list and calls setData before show, because initView reads member, members and the listeners
 * when the view is created. A row tap updates the shared Adapter's selection, hands the member to
 * the caller's callback and reruns refreshFamilyMembers. That method reloads privacy and family
 * members, either from the member's own array or from the server. Picking a privacy option saves
 * it and posts a WaterMarkPrivacyChangeEvent on EventBus.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseRecycleViewAdapter;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.listener.DialogVisibleListener;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.familytree.model.UserLite;
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity;
import com.seltanex.soltefen.views.mice2020.dialog.VideoBaseDialog;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.PigUploadPermissionAdapter;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraSwitchWaterMarkDialog extends VideoBaseDialog {
    @BindView(R.id.camera_switch_water_mark_line)
    View markLine;
    @BindView(R.id.camera_switch_water_mark_rv)
    RecyclerView mRV;
    @BindView(R.id.water_mark_invite_btn)
    View inviteBtn;
    @BindView(R.id.water_mark_privacy_rv)
    RecyclerView mPrivacyRV;
    @BindView(R.id.tvGaMembersCount)
    TextView tvGaMembersCount;
    @BindView(R.id.btnInviteGa)
    TextView btnInviteGa;
    @BindView(R.id.RVGaMembers)
    RecyclerView RVGaMembers;


    /**
     * Row holder for one member, or an add tile when the item is null; a tap on the add tile does
     * nothing here because onClick ignores null data.
     */
    public static class VH extends BaseViewHolder<IMember> implements View.OnClickListener {
        @BindView(R.id.camera_switch_water_mark_item)
        ViewGroup mRoot;
        @BindView(R.id.camera_switch_water_mark_iv)
        ImageView iv;
        @BindView(R.id.camera_switch_water_mark_tv)
        TextView tv;
        @BindView(R.id.camera_switch_water_mark_ind_1)
        View ind1;
        @BindView(R.id.camera_switch_water_mark_ind_2)
        View ind2;
        @BindView(R.id.ivAddAlbum)
        View ivAddAlbum;

        Adapter adapter;

        public VH(View itemView) {
            super(itemView);
            mRoot.setOnClickListener(this);
        }

        /**
         * Each branch sets the visibility of the views it uses, since recycled holders keep
         * whatever the previous row left. The adapter is stored so that onClick can change the
         * shared selection.
         */
        public void bindData(IMember data, Adapter adapter) {
            super.bindData(data);
            this.adapter = adapter;
            if (data != null) {
                ivAddAlbum.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                data.showMemberAvatar(iv);
                tv.setText(data.getMDisplayName());

                // Selection is matched by member id, not object identity, so a member instance
                // from another list still shows as selected.
                if (adapter != null && adapter.selectedMember != null && adapter.selectedMember.getMId().equals(data.getMId())) {
                    ind1.setVisibility(View.VISIBLE);
                    ind2.setVisibility(View.GONE);
                    iv.setBackgroundResource(R.drawable.avatar_ring_camera);
                } else {
                    iv.setBackground(null);
                    ind1.setVisibility(View.GONE);
                    ind2.setVisibility(View.VISIBLE);
                }
            } else {
                ivAddAlbum.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                tv.setText(R.string.add);
            }
        }

        @Override
        public void onClick(View v) {
            // Setting the selection on the adapter and redrawing every row moves the ring and
            // indicator off the previously selected row before the callback runs.
            if (mData != null) {
                adapter.selectedMember = mData;
                adapter.notifyDataSetChanged();

                if (adapter.callback != null)
                    adapter.callback.dataLoadSuccess(mData);
            }
        }
    }

    /**
     * Holds the member rows, the tap callback and the selected member; each VH reads the selection
     * straight from here during bind and changes it on click.
     */
    public static class Adapter extends BaseRecycleViewAdapter<IMember, VH> {
        private DataCallback<IMember> callback;
        private IMember selectedMember;

        public void setData(List<IMember> data, DataCallback<IMember> callback) {
            super.setData(data);
            this.callback = callback;
        }

        /**
         * Redraws every row so that rows whose id matches sm show as selected; null leaves none
         * selected.
         */
        public void setSelected(IMember sm) {
            selectedMember = sm;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public VH createNewViewHolder(View rootView, int viewType) {
            return new VH(rootView);
        }

        @Override
        public void onBaseBindViewHolder(VH holder, int position) {
            holder.bindData(getDataWithPosition(position), this);
        }

        @Override
        public int setLayoutContent(int viewType) {
            return R.layout.camera_switch_water_mark_item;
        }
    }

    /**
     * Selected member, set by setData and replaced on every row tap.
     */
    private IMember member;
    private List<IMember> members;
    private DialogVisibleListener vLis;
    private DataCallback<IMember> callback;
    /**
     * Privacy state for the selected member, built in initView with an empty member id that
     * refreshFamilyMembers fills in.
     */
    private PigUploadPermissionActivity.EnterBean familyPrivacy;
    private PigUploadPermissionAdapter privacyAdapter;
    private final List<IMember> gaMembers = new ArrayList<>();

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        setCustomWidthAndHeight(DeviceUtils.screenWPixels, DeviceUtils.dpToPx(620));
        mRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        Adapter adapter = new Adapter();
        // The tap callback calls the caller's callback before refreshing. It passes getView(),
        // which may be null; refreshFamilyMembers then skips the views looked up from the root.
        adapter.setData(members, new DataCallback<IMember>() {
            @Override
            public void dataLoadSuccess(IMember data, Object... args) {
                member = data;
                if (callback != null)
                    callback.dataLoadSuccess(data);
                refreshFamilyMembers(getView());
            }

            @Override
            public void dataLoadFail(Object... args) {
            }
        });
        adapter.setSelected(member);
        mRV.setAdapter(adapter);

        if (members != null) {
            // Each row counts as 88dp wide, so when the rows fit, the line sits just after the
            // last one. At density 3, four members give 4 × 88dp = 1056px, which on a 1080px
            // screen puts the line at a 1056px left margin; five give 1320px and hide it.
            int sz = members.size() * DeviceUtils.dpToPx(88);
            if (sz < DeviceUtils.screenWPixels) {
                ViewHelper.resetLayoutParams(markLine).setLeftMargin(sz).requestLayout();
                markLine.setVisibility(View.VISIBLE);
            } else {
                markLine.setVisibility(View.GONE);
            }
        }

        mPrivacyRV.setLayoutManager(new LinearLayoutManager(getContext()));
        familyPrivacy = new PigUploadPermissionActivity.EnterBean("", "CameraSwitchWaterMarkDialog");
        privacyAdapter = new PigUploadPermissionAdapter(familyPrivacy);
        privacyAdapter.setMode(1);
        mPrivacyRV.setAdapter(privacyAdapter);
        // On a privacy pick the type is updated before saveType is called, and the event carries
        // the raw privacy string.
        privacyAdapter.mPrivacyChangeListener = privacy -> {
            refreshPrivacy(privacy);
            familyPrivacy.saveType();
            EventBus.getDefault().post(new WaterMarkPrivacyChangeEvent(privacy));
        };

        // Initial fill for the member passed to setData; nothing happens if it is null.
        refreshFamilyMembers(rootView);

        // Both invite buttons open the same screen for MemberProvider's current selected member,
        // which need not be the member picked here; they differ only in the source tag.
        inviteBtn.setOnClickListener(v -> InviteFamilyGuideActivity.launchActivity(getContext(), MemberProvider.getInstance().getCurrentSelectedMemberId(), null, null, "camera_1"));
        btnInviteGa.setOnClickListener(v -> InviteFamilyGuideActivity.launchActivity(getContext(), MemberProvider.getInstance().getCurrentSelectedMemberId(), null, null, "camera_2"));

        // Show is reported once the views are set up; onDismiss reports the matching dismiss.
        if (vLis != null)
            vLis.onDialogShow();
    }

    /**
     * Reloads everything tied to the selected member: the invite button only for children, the
     * privacy type from the member's stored privacy, the group-album section only for own children
     * or pets, and the family-member list.
     */
    private void refreshFamilyMembers(View rootView) {
        if (member == null)
            return;
        inviteBtn.setVisibility(member.isChild() ? View.VISIBLE : View.GONE);
        familyPrivacy.setMemberId(member.getMId());
        refreshPrivacy(familyPrivacy.getPrivacy());

        if (rootView != null) {
            rootView.findViewById(R.id.water_mark_privacy_root).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.loGroupAlbum).setVisibility(member.isMyChildOrPet() ? View.VISIBLE : View.GONE);
        }
        privacyAdapter.setMyselfPrivateOnly(false);

        // A non-empty family array is used directly unless its first entry is a UserLite; a null,
        // empty or UserLite array is fetched from the server instead.
        if (member.getFamilyMembers() != null
                && member.getFamilyMembers().length > 0
                && !(member.getFamilyMembers()[0] instanceof UserLite)) {
            List<IMember> list = new ArrayList<>();
            list.addAll(Arrays.asList(member.getFamilyMembers()));
            privacyAdapter.setFamilyMembers(false, list);
            if (member.isMyChildOrPet())
                refreshGaMembers(list);
        } else {
            FamilyServerFactory.getFamilyDetailById(member.getMId(), new THDataCallback<FamilyRelation>() {
                @Override
                public void dataLoadSuccess(int totalCount, FamilyRelation data) {
                    if (data == null)
                        return;
                    IMember[] members = data.getFamilyMembers();
                    // A response is dropped when its id no longer matches member, so a late reply
                    // for a member the user has since tapped away from changes nothing.
                    if (members == null || members.length < 1 || !data.getMId().equals(member.getMId()))
                        return;
                    List<IMember> list = new ArrayList<>();
                    list.addAll(Arrays.asList(members));
                    privacyAdapter.setFamilyMembers(false, list);
                    // The fetched families are written back onto the member, and the provider
                    // cache is updated from the response.
                    member.setFamilyMembers(data.families);
                    MemberProvider.getInstance().updateMemberCache(data);
                    if (member.isMyChildOrPet()) {
                        // groupType from the server is copied onto the member's user entity before
                        // the strip is refreshed.
                        member.getUserEntity().groupType = data.user.groupType;
                        refreshGaMembers(list);
                    }
                }

                @Override
                public void dataLoadFail(int totalCount, ServerError serverError) {
                }
            });
        }
    }

    /**
     * With two or more family members the label shows their count; with one or none it shows an
     * invite tip, one wording for own children and another otherwise. The strip is 30dp wide per
     * member, capped at eight: 5 members give 150dp, 12 give 240dp.
     */
    private void refreshGaMembers(List<IMember> gaMembers) {
        if (gaMembers.size() > 1) {
            tvGaMembersCount.setText(Global.getString(R.string.ga_member_count2, gaMembers.size()));
        } else {
            if (member.isMyChild()) {
                tvGaMembersCount.setText(R.string.invite_ga_member_tip_baby);
                btnInviteGa.setText(R.string.invite_ga_member);
            } else {
                tvGaMembersCount.setText(R.string.invite_ga_member_tip);
                btnInviteGa.setText(R.string.invite_ga_member);
            }
        }

        // The parameter shadows the field, so this replaces the field's contents with the passed
        // list.
        this.gaMembers.clear();
        this.gaMembers.addAll(gaMembers);
        if (gaMembers.size() > 8) {
            ViewUtils.setViewWH(RVGaMembers, DeviceUtils.dpToPx(30) * 8, DeviceUtils.dpToPx(30));
        } else {
            ViewUtils.setViewWH(RVGaMembers, DeviceUtils.dpToPx(30) * gaMembers.size(), DeviceUtils.dpToPx(30));
        }
    }

    private void refreshPrivacy(String privacy) {
        // A null or empty privacy counts as "private".
        if (TextUtils.isEmpty(privacy))
            privacy = "private";
        switch (privacy) {
            // Unknown strings share the branch with "private" and map to TYPE_FAMILY; for example
            // "custom" gives TYPE_CUSTOM, while "other" gives TYPE_FAMILY.
            default:
            case "private":
                familyPrivacy.type = PigUploadPermissionActivity.EnterBean.TYPE_FAMILY;
                break;
            case "myself":
                familyPrivacy.type = PigUploadPermissionActivity.EnterBean.TYPE_MYSELF;
                break;
            case "parents":
                familyPrivacy.type = PigUploadPermissionActivity.EnterBean.TYPE_PARENTS;
                break;
            case "public":
                familyPrivacy.type = PigUploadPermissionActivity.EnterBean.TYPE_PUBLIC;
                break;
            case "custom":
                familyPrivacy.type = PigUploadPermissionActivity.EnterBean.TYPE_CUSTOM;
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (vLis != null)
            vLis.onDialogDismiss();
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.camera_switch_water_mark_dialog;
    }

    /**
     * Must be called before the dialog is shown, since initView reads these fields.
     */
    public void setData(IMember member, List<IMember> members, DialogVisibleListener vLis, DataCallback<IMember> callback) {
        this.member = member;
        this.members = members;
        this.vLis = vLis;
        this.callback = callback;
    }

    /**
     * Does nothing for a null member. Members follow getServerTimelineSort order. Ids with no
     * member found are skipped, as are members the user can neither upload for nor is.
     */
    public static void showDialog(FragmentManager fm, IMember member, DialogVisibleListener vLis, DataCallback<IMember> callback) {
        if (member == null)
            return;

        List<IMember> list = new ArrayList<>();
        for (String mid : MemberProvider.getInstance().getServerTimelineSort()) {
            IMember m = MemberProvider.getInstance().getMemberById(mid);
            if (m != null && (m.canUpload() || m.isMyself())) {
                list.add(m);
            }
        }

        CameraSwitchWaterMarkDialog dlg = new CameraSwitchWaterMarkDialog();
        dlg.setData(member, list, vLis, callback);
        dlg.show(fm);
    }
}
