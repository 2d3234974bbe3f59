/*
 * Lets the user pick which members a batch of moments or a diary post goes to, and which privacy
 * setting applies, then hands the result on. The input arrives as a sticky EnterBean posted by
 * launchActivity and removed in getIntentDataInActivityBase, so only one of moments or diary is
 * set. loadDataOnCreate builds the member list, whose order and first selection come from
 * orderMemberList, and the privacy list; each selection change re-runs the button check and
 * refreshUploaderFamily, which narrows the privacy adapter's family list. On upload, postUpload
 * either forwards the diary to UploadDiaryActivity as a sticky event or writes the moments to the
 * local database, links them to per-day events and reloads the upload task manager.
 */
package com.seltanex.soltefen.views.ImageTag.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.moment.MomentPostOffice;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.monitor.THMonitorUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA;
import com.seltanex.soltefen.repository.db.dba.UploadTimeDBA;
import com.seltanex.soltefen.repository.db.models.UploadTimeDTO;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.seltanex.soltefen.views.ImageTag.upload.adapter.AddTagUploaderAdapter;
import com.seltanex.soltefen.views.ImageTag.upload.event.ClearMainAIRefreshCacheEvent;
import com.seltanex.soltefen.views.ImageTag.upload.event.FinishPhotoGridEvent;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.diary.UploadDiaryActivity;
import com.seltanex.soltefen.views.diary.events.DiaryPostEvent;
import com.seltanex.soltefen.views.familytree.model.FamilyRelation;
import com.seltanex.soltefen.views.home.list.presenters.HomeNotificationHintPresenter;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.adapter.PigUploadPermissionAdapter;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class UploadSettingActivity extends BaseActivityV2 {
    /**
     * Only one of moments and diary is filled from the EnterBean and the other stays null; later
     * code branches on diary != null to choose between the diary path and the moments path.
     */
    List<NMoment> moments;
    DiaryPostEvent diary;

    @BindView(R.id.upload_btn)
    TextView uploadBtn;
    @BindView(R.id.RVMembers)
    RecyclerView mUploaderRV;
    /**
     * The selection in this adapter drives the upload button state, the privacy family list and
     * the members postUpload sends to.
     */
    AddTagUploaderAdapter mUploaderAdapter;//上传到
    @BindView(R.id.upload_setting_privacy_rv)
    RecyclerView mPrivacyRV;
    PigUploadPermissionAdapter mPrivacyAdapter;
    @BindView(R.id.show_more_tv)
    TextView showMoreMembersTv;//显示更多宝宝
    @BindView(R.id.show_more_privacy_tv)
    TextView showMorePrivacyTv;
    @BindView(R.id.upload_setting_sv)
    NestedScrollView mSV;

    /**
     * The privacy adapter is built from this same object, and postUpload saves it and hands it to
     * the diary. It is taken from the diary when one is being posted; otherwise initUploaderView
     * creates it.
     */
    PigUploadPermissionActivity.EnterBean familyPrivacy;//隐私设置
    /**
     * Filled by orderMemberList and looked up again only while null. The member placed first is
     * also added to initSelected, so it starts selected.
     */
    IMember currentUser;
    HashSet<IMember> initSelected = new HashSet<>();

    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.upload_to_tv)
    TextView mUploadTitle;

    /**
     * Sticky-event payload carrying either the moments list or a diary post into the activity;
     * each constructor fills one field and leaves the other null.
     */
    public static class EnterBean {
        public List<NMoment> moments;
        public DiaryPostEvent diary;

        public EnterBean(List<NMoment> moments) {
            this.moments = moments;
        }

        public EnterBean(DiaryPostEvent e) {
            diary = e;
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // removeStickyEvent both reads and clears the payload, so a later launch does not see
        // stale data. With no usable payload the screen closes at once.
        EnterBean e = EventBus.getDefault().removeStickyEvent(EnterBean.class);
        // && binds tighter than ||, so this reads: no bean, or a bean with neither a diary nor
        // moments.
        if (e == null || e.diary == null && e.moments == null) {
            finish();

        } else {
            if (e.diary != null) {
                diary = e.diary;
                // A diary keeps its earlier privacy choice; for moments familyPrivacy stays null
                // here and initUploaderView builds one.
                familyPrivacy = diary.mFamilyPrivacy;
            } else {
                moments = e.moments;
            }
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_upload_setting;
    }

    @Override
    protected void initActivityBaseView() {
        setTitle(R.string.post);
    }

    @Override
    protected void loadDataOnCreate() {
        // initUploaderView has to run first because checkUploadBtnEnable reads the adapters it
        // creates. When no members exist both adapters stay null and the button check does
        // nothing.
        initUploaderView();
        checkUploadBtnEnable();

        if (diary != null) {
            uploadBtn.setText(R.string.post);
            numTv.setText(R.string.diary);

        } else {
            uploadBtn.setText(R.string.upload);

            if (moments == null) {
                numTv.setText(Global.getString(R.string.photos_count, 0));

            } else {
                // Each count chooses a singular or plural string. For example, 1 photo and 3
                // videos give the photos_count_1 text for 1 and the videos_count_2 text for 3,
                // joined by " + ". A list of only videos shows just the video text.
                int photoCount = 0;
                int videoCount = 0;
                for (NMoment moment : moments) {
                    if (moment.isVideo()) {
                        videoCount++;
                    } else {
                        photoCount++;
                    }
                }

                if (photoCount == 0) {
                    int rid = R.string.videos_count_1;
                    if (videoCount >= 2) {
                        rid = R.string.videos_count_2;
                    }
                    numTv.setText(Global.getString(rid, videoCount));

                } else if (videoCount == 0) {
                    int rid = R.string.photos_count_1;
                    if (photoCount >= 2) {
                        rid = R.string.photos_count_2;
                    }
                    numTv.setText(Global.getString(rid, photoCount));

                } else {
                    int photoRid = R.string.photos_count_1;
                    if (photoCount >= 2) {
                        photoRid = R.string.photos_count_2;
                    }
                    int videoRid = R.string.videos_count_1;
                    if (videoCount >= 2) {
                        videoRid = R.string.videos_count_2;
                    }
                    numTv.setText(Global.getString(photoRid, photoCount) + " + " + Global.getString(videoRid, videoCount));
                }
            }
        }

        mSV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Elevation grows linearly with scroll up to one action-bar height. Scrolling half
                // that height gives half the action_bar_shadow dimension, and any larger scroll is
                // capped at the full value.
                float elevationRate = (float) v.getScrollY() / DeviceUtils.getActionBarHeight();
                if (elevationRate > 1)
                    elevationRate = 1;
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setElevation(ResourceUtils.getDimension(R.dimen.action_bar_shadow) * elevationRate);
                }
            }
        });
    }

    private void initUploaderView() {
        Collection<IMember> canUploadMembers = MemberProvider.getInstance().getCanUploadMembers();
        List<IMember> timelineShowMembers = MemberProvider.getInstance().getTimelineShowMembers();
        // The method returns early, leaving both adapters null, only when there are neither
        // uploadable members nor timeline members.
        if (canUploadMembers == null || canUploadMembers.size() == 0) {
            if (timelineShowMembers == null || timelineShowMembers.isEmpty()) {
                return;
            }
        }
        mUploaderRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // orderMemberList fills initSelected as a side effect, so it must run before the next line
        // reads that set.
        mUploaderAdapter = new AddTagUploaderAdapter(orderMemberList(canUploadMembers), true);
        mUploaderAdapter.setSelectedMember(new ArrayList<>(initSelected));
        mUploaderRV.setAdapter(mUploaderAdapter);
        mUploaderAdapter.setChangeListener(new AddTagUploaderAdapter.onSelectedArrayChangeListener() {
            @Override
            public void onChanged(IMember selectedMember, HashSet<IMember> selectedArray) {
                checkUploadBtnEnable();
                refreshUploaderFamily();
            }
        });
        // A new privacy bean is tied to a member id only when exactly one member is selected at
        // start; with none or several selected it gets an empty id.
        if (familyPrivacy == null) {
            List<IMember> selectedMember = mUploaderAdapter.getSelectedMember();
            if (selectedMember == null || selectedMember.size() != 1) {
                familyPrivacy = new PigUploadPermissionActivity.EnterBean("");
            } else {
                familyPrivacy = new PigUploadPermissionActivity.EnterBean(selectedMember.get(0).getMId());
            }
        }
        // initPrivacyView needs familyPrivacy, which the block above guarantees is set.
        initPrivacyView();

        // Called once directly so the privacy list reflects the first selection before any change
        // event fires.
        refreshUploaderFamily();
    }

    private void initPrivacyView() {
        mPrivacyRV.setLayoutManager(new LinearLayoutManager(this));
        mPrivacyAdapter = new PigUploadPermissionAdapter(familyPrivacy);
        mPrivacyRV.setAdapter(mPrivacyAdapter);
        // For privacy types 3 and 4 the full list is shown at once and the show-more link is
        // hidden.
        if (familyPrivacy.type == 3 || familyPrivacy.type == 4) {
            mPrivacyAdapter.expandList();
            showMorePrivacyTv.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新family列表
     */
    private void refreshUploaderFamily() {
        //当没有宝宝被选中，就不要显示宝宝和家庭的列表，
        List<IMember> selectedMember = mUploaderAdapter.getSelectedMember();

        // Both restrictions are cleared on every refresh and set again below only when the current
        // selection calls for them.
        mPrivacyAdapter.setMyselfPrivateOnly(false);
        mPrivacyAdapter.setGroupPublicOnly(false);

        //未选中，清除全部数据
        if (selectedMember == null || selectedMember.isEmpty()) {
            mPrivacyAdapter.setFamilyMembers(false, null);
            mPrivacyAdapter.setShowCustom(false);


        } else {
            boolean hasNoFamily = false;
            for (IMember member : selectedMember) {
                // A member without cached family data triggers a server fetch. On success the
                // callback stores the families, updates the member cache and calls this method
                // again, so the family list is filled only once every selected member has data. A
                // failed fetch leaves the list as it was.
                if (member.getFamilyMembers() == null || member.getFamilyMembers().length < 1) {
                    hasNoFamily = true;
                    //在线获取家庭成员
                    FamilyServerFactory.getFamilyDetailById(member.getMId(), new THDataCallback<FamilyRelation>() {
                        @Override
                        public void dataLoadSuccess(int nextStartIndex, FamilyRelation data) {
                            member.setFamilyMembers(data.families);
                            MemberProvider.getInstance().updateMemberCache(data);
                            //回调回来递归刷新一次
                            refreshUploaderFamily();
                        }

                        @Override
                        public void dataLoadFail(int errorCode, ServerError error) {
                        }
                    });
                }
            }
            if (!hasNoFamily) {
                //所有选中的成员都已有家庭成员数据

                boolean isChkingAll = false;
                List<IMember> list = new ArrayList<>();//关联的家
                // With one member, the privacy bean is bound to that member's id. If that member
                // is the user's own entry, the adapter's myself-private-only flag is set instead
                // of listing families.
                if (selectedMember.size() == 1) {
                    mPrivacyAdapter.getBean().setMemberId(selectedMember.get(0).getMId());
                    if (selectedMember.get(0).isMyself()) {
                        mPrivacyAdapter.setMyselfPrivateOnly(true);

                    } else {
                        list.addAll(Arrays.asList(selectedMember.get(0).getFamilyMembers()));
                    }

                } else {
                    // With several members the bean is unbound. Entries that are the user are
                    // skipped; when the list is empty a member's families seed it, and otherwise
                    // retainAll keeps only entries equal to one in that member's families. For
                    // example, families {A,B} then {B,C} leave {B}.
                    mPrivacyAdapter.getBean().setMemberId(null);
                    isChkingAll = true;
                    //查看多个宝宝都所在的家
                    for (IMember member : selectedMember) {
                        if (member.isMyself()) {//过滤自己
                            continue;
                        }
                        if (list.isEmpty()) {
                            list.addAll(Arrays.asList(member.getFamilyMembers()));
                            continue;
                        }

                        List<IMember> memberFamilies = new ArrayList<>();
                        memberFamilies.addAll(Arrays.asList(member.getFamilyMembers()));

                        list.retainAll(memberFamilies);
                    }
                }
                mPrivacyAdapter.setFamilyMembers(isChkingAll, list);
            }

            // The custom privacy option is offered only when exactly one member is selected.
            mPrivacyAdapter.setShowCustom(selectedMember.size() == 1);

        }
    }

    /**
     * 当没有宝宝选中时上传按钮不可用
     */
    private void checkUploadBtnEnable() {
        if (mUploaderAdapter != null && (mUploaderAdapter.getSelectedMember() != null && !mUploaderAdapter.getSelectedMember().isEmpty()
                || mUploaderAdapter.getSelectedMember().size() > 0)) {
            uploadBtn.setAlpha(1);
            uploadBtn.setEnabled(true);
            // If any selected member is someone other than the user and is adopted, the adapter's
            // myself-only flag is cleared and the method returns. Otherwise, including a selection
            // of only the user, the flag is set.
            for (IMember member : mUploaderAdapter.getSelectedMember()) {
                if (member != null && !member.isMyself() && member.isAdopted()) {
                    mPrivacyAdapter.setMyselfPrivacyJustMyself(false);
                    return;
                }
            }
            mPrivacyAdapter.setMyselfPrivacyJustMyself(true);
        } else if (mPrivacyAdapter != null) {
            // The disabled state is drawn at 0.6 alpha.
            uploadBtn.setAlpha((float) 0.6);
            uploadBtn.setEnabled(false);
            mPrivacyAdapter.setMyselfPrivacyJustMyself(true);
        }
    }

    /**
     * Returns false without an adapter and true when members are selected. With nothing selected
     * it still passes for a diary or for non-empty moments, and postUpload then shows the
     * no-selection toast.
     */
    private boolean checkPost() {
        if (mUploaderAdapter == null) {
            return false;
        }
        if (!mUploaderAdapter.getSelectedMember().isEmpty()) {
            return true;
        }
        return diary != null || moments.size() != 0;
    }

    /**
     * The first member comes from GlobalData.gDefaultToUploaderMemberId, or else from the
     * LATEST_UPLOAD_MEMBER_ID preference that postUpload writes. If neither gives a member, a copy
     * of the given collection is returned in its own order and nothing is preselected. Otherwise
     * the passed collection is not used.
     */
    private List<IMember> orderMemberList(Collection<IMember> memberList) {
        if (currentUser == null) {
            currentUser = MemberProvider.getInstance().getMemberById(GlobalData.gDefaultToUploaderMemberId);

        }
        String curMId = null;
        Set<String> checkChild = new HashSet<>();
        if (currentUser == null) {
            curMId = SharedPreferenceProvider.getInstance().getUserSPString("LATEST_UPLOAD_MEMBER_ID", null);
            if (curMId != null)
                currentUser = MemberProvider.getInstance().getMemberById(curMId);
        }

        //都没有，返回原列表
        if (currentUser == null) {
            return memberList == null ? new ArrayList<>() : new ArrayList<>(memberList);
        }

        List<IMember> resultList = new ArrayList<>();
        initSelected.add(currentUser);
        resultList.add(currentUser);
        checkChild.add(currentUser.getMId());

        // After the first member, members follow the server timeline order. Only members that can
        // upload are kept, and checkChild drops ids already added.
        List<String> timeline = MemberProvider.getInstance().getServerTimelineSort();
        for (String mId : timeline) {
            if (!checkChild.contains(mId)) {
                IMember member = MemberProvider.getInstance().getMemberById(mId);
                if (member != null && member.canUpload()) {
                    resultList.add(member);
                    checkChild.add(member.getMId());
                }
            }
        }

        // The show-more link appears only for more than three members: 4 members show it, 3 hide
        // it.
        showMoreMembersTv.setVisibility(resultList.size() > 3 ? View.VISIBLE : View.GONE);
        return resultList;
    }

    @OnClick({R.id.show_more_tv, R.id.upload_btn, R.id.show_more_privacy_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each show-more link hides itself and expands its own adapter.
            case R.id.show_more_privacy_tv:
                showMorePrivacyTv.setVisibility(View.GONE);
                if (mPrivacyAdapter != null) {
                    mPrivacyAdapter.expandList();
                }
                break;
            case R.id.show_more_tv:
                showMoreMembersTv.setVisibility(View.GONE);
                mUploaderAdapter.expandList();
                break;
            case R.id.upload_btn:
                // Repeated taps are filtered first, then checkPost guards. The selection check
                // runs on an IO thread; when it passes, the AI scan is stopped and postUpload runs
                // on that same thread.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    break;
                }
                if (!checkPost()) {//检查上传有效
                    break;
                }
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

                showDataLoadProgressDialog();
                ThreadHelper.runOnIO(() -> {
                    hideProgressDialog();
                    // When checkSelectedBabiesInBG returns false, the offline-edit toast is shown
                    // and nothing is posted.
                    if (!mUploaderAdapter.checkSelectedBabiesInBG())
                        THToast.show(R.string.offline_edit_tip);
                    else {
                        SolteFenAI.getInstance().stopScan();
                        postUpload();
                    }
                });
                break;
        }
    }

    /**
     * Runs on the IO thread started in onClick, so screen changes go through ThreadHelper.runOnUI.
     * It checks the selection, stops at the first member whose baby needs payment, records
     * statistics and saves preferences, then takes either the diary path or the moments path.
     */
    public void postUpload() {
        List<IMember> selectedMember = mUploaderAdapter.getSelectedMember();
        if (CollectionUtils.isEmpty(selectedMember)) {
            THToast.show(R.string.no_selected);
            return;
        }

        for (IMember item : selectedMember) {
            // The first selected member whose baby needs money opens the VIP page for that baby
            // and ends the upload before anything is saved.
            if (item != null && item.getBaby() != null && item.getBaby().isNeedMoney()) {
                ThreadHelper.runOnUI(() -> VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(UploadSettingActivity.this, item.getBaby().getId(), "post_photos"));
                return;
            }
        }

        THStatisticsUtils.recordEventOnlyToOurServer("upload_set_click_upload", "" + selectedMember.size(), mPrivacyAdapter.getPrivacyType());
        if (diary == null && GlobalData.isFromMyselfTimeAIGuide)
            THStatisticsUtils.recordEvent("upload_self_preview_set_click_upload");

        // The saved privacy and LATEST_UPLOAD_MEMBER_ID carry over to the next visit;
        // orderMemberList reads that id to choose the first, preselected member.
        familyPrivacy.saveType();
        SharedPreferenceProvider.getInstance().putUserSPString("PrivacySpinner_privacy", familyPrivacy.getPrivacy());
        SharedPreferenceProvider.getInstance().putUserSPString("LATEST_UPLOAD_MEMBER_ID", selectedMember.get(0).getMId());

        // The result is set before branching, so a caller that used startActivityForResult gets
        // RESULT_OK on both paths.
        setResult(RESULT_OK);
        if (diary != null) {
            diary.toMembers = selectedMember;
            if (diary.moment != null) {
                // The diary's moment and each of its rich-text items are moved to the first
                // selected member's baby, while the full selection travels in toMembers.
                long uploadBabyId = selectedMember.get(0).getBabyId();
                diary.moment.baby_id = uploadBabyId;
                if (diary.moment.fields != null && diary.moment.fields.moments != null) {
                    for (RichMetaDataModel item : diary.moment.fields.moments) {
                        item.baby_id = uploadBabyId;
                    }
                }
            }
            diary.mFamilyPrivacy = familyPrivacy;
            // The diary is posted as a sticky event for UploadDiaryActivity to pick up, the same
            // way this screen got its input. The default-uploader id is cleared so it does not
            // steer the next visit.
            EventBus.getDefault().postSticky(diary);
            GlobalData.gDefaultToUploaderMemberId = null;
            ThreadHelper.runOnUI(() -> {
                Intent i = new Intent(UploadSettingActivity.this, UploadDiaryActivity.class);
                // The action_from flag is passed through, defaulting to false.
                i.putExtra("action_from", getIntent().getBooleanExtra("action_from", false));
                startActivity(i);
                finish();
            });
        } else {
            if (!CollectionUtils.isEmpty(moments)) {
                THStatisticsUtils.recordEventOnlyToFB("A_create_m_count", moments.size());
                THMonitorUtils monitor;
                // -1 is the fallback when neither the current member nor the selection supplies a
                // baby. Moments left with it are dropped later, because parseSimpleUploadHelper
                // skips non-positive baby ids.
                long uploadBabyId = -1;
                OfflineDataCacheHelperOrm mDB = OfflineDataCacheHelperOrm.getHelper();

                IMember member = MemberProvider.getInstance().getCurrentSelectedMember();
                if (member != null) {
                    uploadBabyId = member.getBabyId();
                }
                boolean isFirst = false;
                // This guards against a null current member or an empty selection. The first
                // selected member's baby is used even when the current member is null. isFirst is
                // true when the current member is also the first selected member.
                try {
                    uploadBabyId = mUploaderAdapter.getSelectedMember().get(0).getBabyId();
                    isFirst = member.getMId().equals(mUploaderAdapter.getSelectedMember().get(0).getMId());
                } catch (Throwable ignored) {
                }

                try {
                    List<NMoment> list4FastInsert = new ArrayList<>();
                    List<UploadTimeDTO> list4FastInsertUploadTime = new ArrayList<>();
                    HashMap<String, NEvents> tmpEvents = new HashMap<>();
                    long thisUploadTime = System.currentTimeMillis();
                    int momentsTagMax = 0;
                    long latestTaken = 0;

                    // Each moment without a baby gets uploadBabyId. Its tags are serialised into
                    // tag_str, and the adapter's privacy bean is applied unless the moment has its
                    // own non-empty edited privacy.
                    for (NMoment m : moments) {
                        if (m.baby_id <= 0)
                            m.baby_id = uploadBabyId;
                        m.clearNeedTags();
                        m.tag_str = Global.getGson().toJson(m.tags);
                        if (m.getNotNullTags().size() > momentsTagMax) {
                            momentsTagMax = m.tags.size();
                        }

                        if (m.taken_at_gmt > latestTaken) {
                            latestTaken = m.taken_at_gmt;
                        }

                        if (!m.hasEditPrivacy || TextUtils.isEmpty(m.getPrivacy())) {
                            m.setPrivacy(mPrivacyAdapter.getBean());
                        }

                        // mark_path joins the id, baby, user, taken time, local path and a
                        // trailing 0 with '|'. Each clone below rebuilds it with its own id and
                        // baby.
                        m.mark_path = m.id + "|" + m.baby_id + "|" + m.user_id + "|" + m.taken_at_gmt + "|" + m.local_res_path + "|" + "0";

                        // A moment with no uploaders of its own is sent to every selected member.
                        if (CollectionUtils.isEmpty(m.uploaders))
                            m.uploaders = mUploaderAdapter.getSelectedMember();
                        // 多个上传对象时，为每个其他宝宝复制一份
                        if (m.uploaders != null && m.uploaders.size() > 1) {
                            // With several uploaders, the moment itself is used for the member
                            // whose baby matches its baby_id. Every other member gets a clone with
                            // a fresh UUID as both id and client_id, that member's baby and
                            // recomputed date fields. So a moment with baby_id 5 sent to babies 5
                            // and 7 yields the original for 5 and one copy for 7.
                            for (IMember mm : m.uploaders) {
                                if (mm == null)
                                    continue;

                                NMoment target = m;
                                if (mm.getBabyId() != m.baby_id) {
                                    NMoment copy = m.clone();
                                    copy.id = UUID.randomUUID() + "";
                                    copy.client_id = copy.id;
                                    copy.baby_id = mm.getBabyId();
                                    copy.setDateToMoment();
                                    copy.mark_path = copy.id + "|" + copy.baby_id + "|" + copy.user_id + "|" + copy.taken_at_gmt + "|" + copy.local_res_path + "|" + "0";

                                    if (!isFirst && member != null && member.getMId().equals(mm.getMId())) {
                                        isFirst = true;
                                        target = copy;
                                    } else {
                                        target = copy;
                                    }
                                }
                                parseSimpleUploadHelper(thisUploadTime, mDB, target, list4FastInsert, list4FastInsertUploadTime, tmpEvents);
                            }

                        } else {
                            parseSimpleUploadHelper(thisUploadTime, mDB, m, list4FastInsert, list4FastInsertUploadTime, tmpEvents);
                        }
                    }

                    // Each selected member's baby is registered with MomentPostOffice as an
                    // uploader.
                    if (!CollectionUtils.isEmpty(mUploaderAdapter.getSelectedMember())) {
                        for (IMember m : mUploaderAdapter.getSelectedMember()) {
                            MomentPostOffice.addUploader(m.getBabyId());
                        }
                    }

                    // All new moments are written in one batch before the events are recounted, so
                    // the day queries below can see them.
                    NMomentFactory.getInstance().warn_addSuperUltraFast(mDB, list4FastInsert);

                    // 重新统计每个事件的照片和视频数目
                    for (NEvents e : tmpEvents.values()) {
                        // Counts are rebuilt from every moment stored for that event's day and
                        // baby, not only from this batch. An event whose query returns nothing
                        // keeps its old counts.
                        List<NMoment> tmp = NMomentFactory.getInstance().getMomentsByMD(mDB, e.months, e.days, e.baby_id, true);
                        if (tmp != null && !tmp.isEmpty()) {
                            int videoCount = 0;
                            int photoCount = 0;
                            for (NMoment m : tmp) {
                                if (m.isVideo())
                                    videoCount++;
                                else
                                    photoCount++;
                            }
                            e.pictures_count = photoCount;
                            e.videos_count = videoCount;
                            NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(mDB, e);
                        }
                    }

                    // The uploaded-mark records are written by a separate IO task, while the
                    // upload times are stored here directly.
                    asyncSaveMomentUploadMask(list4FastInsert);
                    UploadTimeDBA.getInstance().addDataList(list4FastInsertUploadTime);

                    Global.saveLastUploadPhotoTime(BabyProvider.getInstance().getCurrentBabyId());
                    GlobalData.gDefaultToUploaderMemberId = null;

                    // The task manager reloads so that it picks up the new rows;
                    // FinishPhotoGridEvent is then posted on the bus.
                    THUploadTaskManager.getInstance().reloadAllData();

                    EventBus.getDefault().post(new FinishPhotoGridEvent());
                } catch (Throwable ignore) {
                    // Any failure in the batch is only reported as A_simple_upload_error. The
                    // finally block still closes the database, refreshes home hints and reports
                    // the moment count.
                    THStatisticsUtils.recordEventOnlyToOurServer("A_simple_upload_error", ignore.toString());

                } finally {
                    if (mDB != null)
                        mDB.close();
                    HomeNotificationHintPresenter.getInstance().refresh();
                    monitor = new THMonitorUtils();
                    monitor.reportUserUpload(moments.size());
                }

            }

            // The screen closes on the UI thread whether or not the moments were saved.
            ThreadHelper.runOnUI(() -> finish());
        }
    }

    private static void parseSimpleUploadHelper(long thisUploadTime, OfflineDataCacheHelperOrm mDB, NMoment tmp, List<NMoment> list4FastInsert, List<UploadTimeDTO> list4FastInsertUploadTime, HashMap<String, NEvents> tmpEvents) {
        // Moments without a positive baby id are skipped, and so is any moment that already has an
        // unuploaded copy for the same user, baby and local path.
        if (tmp.baby_id <= 0)
            return;

        if (!NMomentFactory.getInstance().checkHasSameUnuploadMoment(tmp.user_id + "", tmp.baby_id, tmp.local_res_path)) {
            list4FastInsert.add(tmp);
            // Each queued moment gets an UploadTimeDTO stamped with the upload time shared by the
            // whole batch.
            list4FastInsertUploadTime.add(new UploadTimeDTO(tmp.baby_id, tmp.client_id, thisUploadTime));
            MomentPostOffice.putEventsCaption(tmp.id, tmp.event_caption);

            long taken = tmp.getTaken_at_gmt();
            // Events are cached per baby and day. For baby 5 the key is "5_" followed by the
            // getYYYYMMDD value of the taken time, so moments from one day share a single lookup.
            String mapKey = tmp.baby_id + "_" + (int) DateHelper.getYYYYMMDD(taken);

            try {
                NEvents e = tmpEvents.get(mapKey);
                // On a cache miss, the stored event for that date is used, or a lite event is
                // created. A failure here is swallowed, leaving event_id unchanged while the
                // moment stays queued.
                if (e == null) {
                    e = NEventsFactory.getInstance().getEventByDate(tmp.baby_id, mDB, taken);
                    if (e == null) {
                        //创建新的本地事件
                        e = MomentPostOffice.createLiteEvent(mDB, tmp.baby_id, taken, tmp.relation);
                    }
                    tmpEvents.put(mapKey, e);
                }
                tmp.event_id = e.id;
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Turns each non-null moment into an NMomentUploaded record on an IO thread, stores them in
     * one call, then posts ClearMainAIRefreshCacheEvent. The list is read when the task runs, not
     * at the call.
     */
    public static void asyncSaveMomentUploadMask(List<NMoment> list) {
        ThreadHelper.runOnIO(() -> {
            List<NMomentUploaded> uploadedMoments = new ArrayList<>();
            for (NMoment nMoment : list) {
                if (nMoment == null) continue;
                NMomentUploaded mu = new NMomentUploaded(nMoment);
                uploadedMoments.add(mu);
            }
            NMomentUploadedDaoOfflineDBA.getInstance().addDataList(uploadedMoments);
            EventBus.getDefault().post(new ClearMainAIRefreshCacheEvent());
        });
    }

    /**
     * The payload is posted as a sticky event before starting, because the activity reads it in
     * getIntentDataInActivityBase rather than from the Intent. From an Activity the screen starts
     * for a result with request code 8003; from any other context it is a plain start.
     */
    public static void launchActivity(Context context, List<NMoment> list) {
        Intent i = new Intent(context, UploadSettingActivity.class);
        EventBus.getDefault().postSticky(new EnterBean(list));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, 8003);
        } else {
            context.startActivity(i);
        }
    }

    /**
     * Works like the list launcher but carries a diary post.
     */
    public static void launchActivity(Context context, DiaryPostEvent list) {
        Intent i = new Intent(context, UploadSettingActivity.class);
        EventBus.getDefault().postSticky(new EnterBean(list));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, 8003);
        } else {
            context.startActivity(i);
        }
    }

}
