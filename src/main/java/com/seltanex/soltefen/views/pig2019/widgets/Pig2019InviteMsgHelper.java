package com.seltanex.soltefen.views.pig2019.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.activity.ActivityBase;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.SNSShareHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.familytree.circle.recommend.RecommendModel;
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean;
import com.seltanex.soltefen.views.familytree.model.UserEntity;
import com.seltanex.soltefen.views.familytree.model.UserRelation;
import com.seltanex.soltefen.views.familytree.model.UserRelationsServerModel;
import com.seltanex.soltefen.views.familytree.recommend.FamilyRecommendActivity;
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse;
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean;
import com.seltanex.soltefen.views.invite.model.PostInvitationBean;
import com.seltanex.soltefen.views.notification.NotificationManager;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Singleton that keeps the pending email invitations, the recommended members and an unread count.
 * Read markers are stored in a private prefs file under "R_"+id and "I_"+id.
 */
public class Pig2019InviteMsgHelper implements NotificationManager.NotificationManagerListener {
    private int mUnreadMsgCount = 0;
    public static final String KEY_LAST_INVITE_MSG_TIME = "key_last_invite_msg_time";
    private long latestMsgTime = 0;
    //当前未读消息表述
    private List<UserRelation> mRecommendMembers;
    private List<InvitationForFamiHouse.Invitation> mInvitationMembers;
    private SharedPreferences mSP;

    private PublishSubject inviteSub;

    /**
     * Holder idiom: the instance is created on the first call, and class initialisation makes that
     * thread-safe.
     */
    public static Pig2019InviteMsgHelper getInstance() {
        return HolderClass.INSTANCE;
    }

    private Pig2019InviteMsgHelper() {
        // Reads prefs here, so the first getInstance() needs SolteFenApplication to exist already.
        latestMsgTime = getSP().getLong(KEY_LAST_INVITE_MSG_TIME, 0);
    }

    /**
     * 有新未读消息的数目
     */
    public int getUnreadMsgCount() {
        return mUnreadMsgCount;
    }

    /**
     * 待处理的总数
     */
    public int getWaiting4ProcessItemCount() {
        // Counts both lists whether read or not. A null list counts as zero.
        int itemCount = 0;
        if (mRecommendMembers != null) itemCount = mRecommendMembers.size();
        if (mInvitationMembers != null) itemCount += mInvitationMembers.size();

        return itemCount;
    }

    /**
     * 保存最近收到未读消息时间
     */
    public long getLatestMsgTime() {
        // Side effect: this raises latestMsgTime to the newest item date and persists it. It never
        // lowers the value. For invitations, updated_at takes precedence over created_at.
        if (this.mRecommendMembers != null) {
            for (UserRelation rec : this.mRecommendMembers) {
                if (rec.getCreatedDate() != null && rec.getCreatedDate().getTime() > latestMsgTime) {
                    latestMsgTime = rec.getCreatedDate().getTime();
                }
            }
        }
        if (this.mInvitationMembers != null) {
            for (InvitationForFamiHouse.Invitation invite : this.mInvitationMembers) {
                Date created_at = invite.updated_at;
                if (created_at == null) created_at = invite.created_at;
                if (created_at != null && created_at.getTime() > latestMsgTime) {
                    latestMsgTime = created_at.getTime();
                }
            }
        }
        if (latestMsgTime > 0) {
            getSP().edit().putLong(KEY_LAST_INVITE_MSG_TIME, this.latestMsgTime).apply();
        }
        return latestMsgTime;
    }

    /**
     * 微信邀请
     */
    public boolean inviteByWechat(Context context, String from4Statistics) {
        // Passing the current user id means the babies reset in inviteBySource is skipped.
        return this.inviteByWechat(context, "" + UserProvider.getUserId(), from4Statistics);
    }

    /**
     * 微信邀请好友
     */
    public boolean inviteByWechat(Context context, String memberId, String from4Statistics) {
        return this.inviteBySource(context, memberId, "wechat", true, null, from4Statistics);
    }

    /**
     * 邀请
     */
    public boolean inviteBySource(Context context, String memberId, String source, boolean family, InviteBabyPermissionBean beanPermission, String from4Statistics) {
        return inviteBySource(context, memberId, source, family, null, beanPermission, from4Statistics);
    }

    /**
     * 邀请
     */
    public boolean inviteBySource(Context context, String memberId, String source, boolean family, String relation, InviteBabyPermissionBean beanPermission, String from4Statistics) {
        // Always returns true. The outcome only shows up later in the share flow. The progress
        // dialog is shown only for an ActivityBase and is hidden in both callbacks.
        THStatisticsUtils.recordEventOnlyToFB("family_add_family_group_btn_click", "from", from4Statistics);
        if (context instanceof ActivityBase)
            ((ActivityBase) context).showDataLoadProgressDialog();

        PostInvitationBean post = new PostInvitationBean();
        post.user_id = "" + UserProvider.getUserId();
        post.family_invitation = new PostInvitationBean.InnerFamilyInvitation();
        post.family_invitation.family = family;
        post.family_invitation.source = source;

        if (!TextUtils.isEmpty(relation))
            post.family_invitation.relation = relation;
        if (beanPermission != null) {
            post.family_invitation.permission = beanPermission.permission;
            post.family_invitation.babies = beanPermission.babies;

            // When inviting for someone other than the current user with no babies given, a single
            // entry with memberId's id is sent. A non-numeric memberId makes Long.valueOf throw.
            if (!(UserProvider.getUserId() + "").equals(memberId)) {
                //根据memberId重置权限
                post.family_invitation.babies = beanPermission.babies;
                if (post.family_invitation.babies == null || post.family_invitation.babies.isEmpty()) {
                    post.family_invitation.babies = new ArrayList<>();
                    InviteBabyPermissionBean bean = new InviteBabyPermissionBean(new UserEntity());
                    bean.id = memberId != null ? Long.valueOf(memberId) : UserProvider.getUserId();
                    post.family_invitation.babies.add(bean);
                }
            }
        }
        THStatisticsUtils.recordEventOnlyToFB("req_invite_from_ser");
        FamilyServerFactory.invite(post, new THDataCallback<MemberInvitationBean>() {
            @Override
            public void dataLoadSuccess(int code, MemberInvitationBean data) {
                THStatisticsUtils.recordEventOnlyToFB("req_invite_from_ser_ed", "state", "ok");
                if (context instanceof ActivityBase)
                    ((ActivityBase) context).hideProgressDialog();

                // The dialog is already hidden at this point, so a null body only skips sharing.
                if (data == null) return;

                //分流
                if ("facebook".equals(source) && DeviceUtils.isFacebookMessageInstalled()) {
                    SNSShareHelper.sendWebToFBMessenger((Activity) context,
                            data.url, data.title, data.content, data.avatar);
                } else if ("sms".equals(source)) {
                    SNSShareHelper.shareTextToSMS(context, null,
                            data.short_message);
                } else {
                    SNSShareHelper.shareActionReport(data.url);
                    SNSShareHelper.shareTextToSystem(context,
                            data.short_message);
                }
            }

            @Override
            public void dataLoadFail(int code, ServerError error) {
                THStatisticsUtils.recordEventOnlyToFB("req_invite_from_ser_ed", "state", "err");
                if (context instanceof ActivityBase)
                    ((ActivityBase) context).hideProgressDialog();
            }
        });

        return true;
    }

    /**
     * Completing the subject ends the throttled subscription. The next refresh() builds a new one.
     */
    public void release() {
        if (this.inviteSub != null) {
            this.inviteSub.onCompleted();
            this.inviteSub = null;
        }
    }

    public void refresh() {
        refresh(null);
    }

    public void refresh(Context context) {
        if (!UserProvider.hasUser()) return;

        // The subject and its subscriber are created once. The subscriber keeps the context of
        // this first call, and later calls' contexts are ignored until release(). throttleLast(10
        // s) collapses bursts of refresh() into one fetch at the end of each window, so even a
        // single call waits up to 10 s.
        if (this.inviteSub == null) {
            this.inviteSub = PublishSubject.create();
            this.inviteSub.throttleLast(10, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new BaseRxSubscriber() {
                        @Override
                        public void onNext(Object arg0) {
                            FamilyRecommendActivity.EnterBean bean = new FamilyRecommendActivity.EnterBean("email");
                            bean.data = new ArrayList<>();

                            //优先获取邮件邀请
                            int unReadCount = 0;
                            // Both lists are cleared before each fetch, so a failed fetch leaves
                            // null instead of stale data.
                            mInvitationMembers = null;
                            InvitationForFamiHouse invitations = FamilyServerFactory.getInvitations();
                            if (null != invitations) {
                                mInvitationMembers = invitations.family_invitations;
                                if (mInvitationMembers != null) {
                                    for (InvitationForFamiHouse.Invitation data : mInvitationMembers) {
                                        // Every invitation can count as unread, but only those
                                        // with babies are offered on the recommend screen.
                                        if (!Pig2019InviteMsgHelper.this.isInvitationMemberInfoRead(data)) {
                                            unReadCount = unReadCount + 1;
                                        }
                                        if (null != data && null != data.babies) {
                                            bean.data.add(new RecommendModel(data));
                                        }
                                    }
                                }
                            }

                            mRecommendMembers = null;
                            UserRelationsServerModel mServerModel = FamilyServerFactory.getRecommends();
                            if (null != mServerModel) {
                                mRecommendMembers = mServerModel.list;
                                if (mRecommendMembers != null) {
                                    for (UserRelation data : mRecommendMembers) {
                                        if (!Pig2019InviteMsgHelper.this.isUserRelationMemberInfoRead(data)) {
                                            unReadCount = unReadCount + 1;
                                        }
                                    }
                                }
                            }

                            CollectionUtils.getSize(mInvitationMembers);
                            CollectionUtils.getSize(mRecommendMembers);

                            //设置未读消息数目
                            mUnreadMsgCount = unReadCount;
                            EventBus.getDefault().post(new Pig2019InviteAndRecommendUpdateEvent());

                            ThreadHelper.runOnUI(() -> {
                                if (context != null && !bean.data.isEmpty()) {
                                    FamilyRecommendActivity.launchActivity(context, bean);
                                }
                            });
                        }
                    });
        }
        // The value only acts as a trigger.
        this.inviteSub.onNext(0);
    }

    /**
     * A null item counts as unread.
     */
    public boolean isUserRelationMemberInfoRead(UserRelation data) {
        if (data == null) return false;

        return isMemberInfoRead("R_" + data.id);
    }

    public boolean isInvitationMemberInfoRead(InvitationForFamiHouse.Invitation data) {
        if (data == null) return false;

        return isMemberInfoRead("I_" + data.id);
    }

    private boolean isMemberInfoRead(String id) {
        // Presence of the key alone means read. Only true is ever written.
        return getSP().contains(id);
    }

    public void setUserRelationMemberInfoRead(UserRelation data) {
        if (data == null) return;
        // The already-read guard stops the count from being decremented twice. The count drops
        // only if the item is in the current list, matching how refresh counted it.
        if (getSP().getBoolean("R_" + data.id, false)) return;

        if (mRecommendMembers != null) {
            for (int i = 0; i < mRecommendMembers.size(); i++) {
                if (mRecommendMembers.get(i).id == data.id) {
                    mUnreadMsgCount--;
                    break;
                }
            }
        }

        setMemberInfoRead("R_" + data.id);
    }

    public void setInvitationMemberInfoRead(InvitationForFamiHouse.Invitation data) {
        if (data == null) return;
        if (getSP().getBoolean("I_" + data.id, false)) return;

        if (mInvitationMembers != null) {
            for (int i = 0; i < mInvitationMembers.size(); i++) {
                if (mInvitationMembers.get(i).id == data.id) {
                    mUnreadMsgCount--;
                    break;
                }
            }
        }
        setMemberInfoRead("I_" + data.id);
    }

    private void setMemberInfoRead(String id) {
        getSP().edit().putBoolean(id, true).apply();

        EventBus.getDefault().post(new Pig2019InviteAndRecommendUpdateEvent());
    }

    public static class Pig2019InviteAndRecommendUpdateEvent {
    }

    /**
     * All read markers and the saved latest time share one prefs file, so this clears them all.
     * The in-memory latestMsgTime is kept, and the next getLatestMsgTime() writes it back.
     */
    public void clearData() {
        mRecommendMembers = null;
        mInvitationMembers = null;
        mUnreadMsgCount = 0;

        getSP().edit().clear().apply();

        release();
    }

    public SharedPreferences getSP() {
        if (mSP == null)
            mSP = SolteFenApplication.getInstance().getSharedPreferences("pig_invite_and_recommend_members", Context.MODE_PRIVATE);
        return mSP;
    }

    @Override
    public void onNotificationV2LoadDone(NotificationManager.NotificationManagerListener who, List<NotificationV2Model> items, boolean hasNext) {
        // An absent or zero NOTIFICATION_V2_SINCE means notifications were never checked. The
        // listener removes itself, so this runs once per registration.
        long lastCheckDate = SharedPreferenceProvider.getInstance().getUserSP().getLong("NOTIFICATION_V2_SINCE", Long.valueOf(0L));
        if (lastCheckDate == 0) {
            NotificationManager.getInstance().isReallyFirstLoadData = -1;
        }

        NotificationManager.getInstance().removeListener(this);
    }

    private static final class HolderClass {
        private final static Pig2019InviteMsgHelper INSTANCE = new Pig2019InviteMsgHelper();
    }
}
